package com.vv51.vvlive.roomproto;

import com.b.b.e;
import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.p;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class MessageClientNotifys {

    /**
     * Message with fields numbered 1 to 13. Field 9, shutupUsers_, is a list; every other field
     * records whether it is set with one bit in bitField0_.
     */
    public static final class ClientNotifyRoomState extends h
            implements ClientNotifyRoomStateOrBuilder {

        /**
         * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser,
         * which builds the message through the constructor that reads from input.
         */
        public static p<ClientNotifyRoomState> PARSER = new com.b.b.b_2<ClientNotifyRoomState>() {
            @Override
            public ClientNotifyRoomState parsePartialFrom(com.b.b.d input, f extensionRegistry) {
                return new ClientNotifyRoomState(input, extensionRegistry);
            }
        };

        /**
         * Cached result of isInitialized: 1 means true, 0 means false, and any other value means
         * it has not been computed yet.
         */
        private byte memoizedIsInitialized;

        /**
         * Bits 0x1 to 0x80 mark fields 1 to 8, and bits 0x100 to 0x800 mark fields 10 to 13. Field
         * 9 has no bit, so from field 10 on each mask sits one position below its field number,
         * e.g. field 10 uses 0x100.
         */
        private int bitField0_;

        private int nextNotify_;

        private long anchorTicket_;

        private long contributor_;

        private int userCount_;

        private long receiverTotalTicket_;

        private MessageCommonMessages.RoomLineStatus linestatus_;

        private long contributorLive_;

        private AnchorHeadEffect anchorHeadEffect_;

        private List<Long> shutupUsers_;

        private MessageCommonMessages.PKState pkstate_;

        private MessageCommonMessages.LineListState lineliststate_;

        private boolean chatShutdown_;

        private boolean bulletscreenShutdown_;

        @Override
        public boolean hasPkstate() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * Returns the stored value whether or not the field is set. Call hasPkstate() first to
         * tell an unset field from a default one.
         */
        @Override
        public MessageCommonMessages.PKState getPkstate() {
            return pkstate_;
        }

        @Override
        public boolean hasLineliststate() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        @Override
        public MessageCommonMessages.LineListState getLineliststate() {
            return lineliststate_;
        }

        @Override
        public boolean hasChatShutdown() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        @Override
        public boolean getChatShutdown() {
            return chatShutdown_;
        }

        @Override
        public boolean hasBulletscreenShutdown() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        @Override
        public boolean getBulletscreenShutdown() {
            return bulletscreenShutdown_;
        }

        /**
         * Sub-messages start as their default instances and the list starts as an empty list.
         * After this runs, their getters never return null even when the field is unset.
         */
        private void initFields() {
            nextNotify_ = 0;
            anchorTicket_ = 0L;
            contributor_ = 0L;
            userCount_ = 0;
            receiverTotalTicket_ = 0L;
            linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
            contributorLive_ = 0L;
            anchorHeadEffect_ = AnchorHeadEffect.getDefaultInstance();
            shutupUsers_ = Collections.emptyList();
            pkstate_ = MessageCommonMessages.PKState.getDefaultInstance();
            lineliststate_ = MessageCommonMessages.LineListState.getDefaultInstance();
            chatShutdown_ = false;
            bulletscreenShutdown_ = false;
        }

        @Override
        public final boolean isInitialized() {
            // -1 means the result has not been computed yet
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            // Only fields 1 and 2 are required. Unset optional sub-messages are not checked; a set
            // one must itself be initialized.
            if (!hasNextNotify()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAnchorTicket()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasLinestatus()) {
                if (!getLinestatus().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasAnchorHeadEffect()) {
                if (!getAnchorHeadEffect().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasPkstate()) {
                if (!getPkstate().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasLineliststate()) {
                if (!getLineliststate().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(e output) throws IOException {
            // Fills memoizedSerializedSize before any bytes are written; the returned value is not
            // used here.
            getSerializedSize();
            // Fields are written in ascending field-number order. A new field must take both its
            // place in this sequence and its own mask.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, nextNotify_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.b(2, anchorTicket_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.b(3, contributor_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(4, userCount_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.b(5, receiverTotalTicket_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.a(6, linestatus_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.b(7, contributorLive_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.a(8, anchorHeadEffect_);
            }
            // Field 9 has no presence bit: it writes one entry per id, in list order, and an empty
            // list writes nothing.
            for (int i = 0; i < shutupUsers_.size(); i++) {
                output.b(9, shutupUsers_.get(i).longValue());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.a(10, pkstate_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.a(11, lineliststate_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.a(12, chatShutdown_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.a(13, bulletscreenShutdown_);
            }
        }

        private int memoizedSerializedSize;

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += e.d(1, nextNotify_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += e.d(2, anchorTicket_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += e.d(3, contributor_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += e.d(4, userCount_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += e.d(5, receiverTotalTicket_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += e.b(6, linestatus_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += e.d(7, contributorLive_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += e.b(8, anchorHeadEffect_);
            }
            {
                // Example: with three ids, size grows by the three per-id amounts summed here plus
                // 3 for their tags.
                int dataSize = 0;
                for (int i = 0; i < shutupUsers_.size(); i++) {
                    dataSize += e.d(shutupUsers_
                            .get(i).longValue());
                }
                size += dataSize;
                // one tag byte per repeated element
                size += 1 * getShutupUsersList().size();
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += e.b(10, pkstate_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += e.b(11, lineliststate_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += e.b(12, chatShutdown_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += e.b(13, bulletscreenShutdown_);
            }
            // The cached size is returned on later calls without recomputing it, so it only stays
            // right while the fields stay unchanged.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static ClientNotifyRoomState parseFrom(com.b.b.c data) throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomState parseFrom(com.b.b.c data, f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomState parseFrom(byte[] data) throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomState parseFrom(byte[] data, f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomState parseFrom(InputStream data) throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomState parseFrom(InputStream data, f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomState parseDelimitedFrom(InputStream data) throws j {
            return PARSER.parseDelimitedFrom(data);
        }

        public static ClientNotifyRoomState parseDelimitedFrom(InputStream data,
                                                               f extensionRegistry) throws j {
            return PARSER.parseDelimitedFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomState parseFrom(com.b.b.d input) throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyRoomState parseFrom(com.b.b.d input,
                                                      f extensionRegistry) throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Returns a fresh builder with the values of prototype merged in.
         */
        public static Builder newBuilder(ClientNotifyRoomState prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Returns a builder that starts from this message's current values.
         */
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }
    }
}
