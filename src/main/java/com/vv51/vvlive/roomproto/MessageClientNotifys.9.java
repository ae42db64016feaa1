package com.vv51.vvlive.roomproto;

import com.b.b.c;
import com.b.b.d;
import com.b.b.e;
import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.o;
import com.b.b.p;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageClientNotifys {

    /**
     * A message with the single required field userid (field 1). Instances are immutable; changes
     * go through Builder.
     */
    public static final class ClientNotifyLogout extends h implements ClientNotifyLogoutOrBuilder {
        public static p<ClientNotifyLogout> PARSER = new com.b.b.b_2<ClientNotifyLogout>() {

            @Override
            public ClientNotifyLogout parsePartialFrom(d input, f extensionRegistry) {
                return new ClientNotifyLogout(input, extensionRegistry);
            }
        };
        public static final int USERID_FIELD_NUMBER = 1;
        private static final ClientNotifyLogout defaultInstance = new ClientNotifyLogout(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private long userid_;

        private ClientNotifyLogout(h.a_2 builder) {
            super(builder);
        }

        /**
         * Used only for defaultInstance. Fields are filled by the static block, not here.
         */
        private ClientNotifyLogout(boolean noInit) {
        }

        static {
            // This must stay below the declaration of defaultInstance. Static initializers run in
            // text order, so if it moved above, defaultInstance would still be null here.
            defaultInstance.initFields();
        }

        public static ClientNotifyLogout getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ClientNotifyLogout getDefaultInstanceForType() {
            return defaultInstance;
        }

        private ClientNotifyLogout(d input, f extensionRegistry) {
            try {
                int tag;
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            tag = input.a();
                            // A tag of 0 is never a valid field key, so it ends the loop as end of
                            // input.
                            if (tag != 0) {
                                // Tag 8 is (field 1 << 3) | wire type 0. That is userid as a
                                // varint, and a repeat overwrites it, so the last value wins.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    this.userid_ = input.f();
                                } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (j e) {
                            // The partly filled message is attached to the exception, so callers
                            // can recover the fields read so far.
                            throw e.a(this);
                        } catch (IOException e2) {
                            // Wraps any other I/O failure in the parse exception type and attaches
                            // the partial message in the same way.
                            throw new j(e2.getMessage()).a(this);
                        }
                    } catch (Throwable th) {
                        // This runs on the failure path too, so a message that escapes with an
                        // exception is left in the same frozen state as one that parsed fully.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                // The constructor cannot declare checked exceptions, so they are rethrown
                // unchecked.
                throw rethrow$(undeclared$);
            }
        }

        @Override
        public p<ClientNotifyLogout> getParserForType() {
            return PARSER;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLogoutOrBuilder
        public boolean hasUserid() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLogoutOrBuilder
        public long getUserid() {
            // Returns 0 when absent. Use hasUserid to tell unset from an explicit 0.
            return this.userid_;
        }

        private void initFields() {
            this.userid_ = 0;
        }

        @Override
        public final boolean isInitialized() {
            // The result is cached: -1 means unknown, 0 means false, 1 means true. Caching is
            // valid because a built message never changes.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // userid is required. A message without it reports uninitialized even if it parsed.
            if (!hasUserid()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(e output) throws IOException {
            // Computes and caches the size before writing. The bytes written below do not depend
            // on the result.
            getSerializedSize();
            // An absent userid writes nothing, which is not the same as writing 0.
            if ((this.bitField0_ & 1) == 1) {
                output.b(1, this.userid_);
            }
        }

        @Override
        public int getSerializedSize() {
            // The cached size assumes the message is immutable after construction. An empty
            // message has size 0.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + e.d(1, this.userid_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static ClientNotifyLogout parseFrom(c data) throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyLogout parseFrom(c data, f extensionRegistry) throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyLogout parseFrom(byte[] data) throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyLogout parseFrom(byte[] data, f extensionRegistry) throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyLogout parseFrom(InputStream input) throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyLogout parseFrom(InputStream input, f extensionRegistry) throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientNotifyLogout parseDelimitedFrom(InputStream input) throws j {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientNotifyLogout parseDelimitedFrom(InputStream input, f extensionRegistry) throws j {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientNotifyLogout parseFrom(d input) throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyLogout parseFrom(d input, f extensionRegistry) throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ClientNotifyLogout prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable, checked or not, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder extends h.a_2<ClientNotifyLogout, Builder> implements ClientNotifyLogoutOrBuilder {
            private int bitField0_;
            private long userid_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.userid_ = 0;
                // -2 is all bits but bit 0, so this clears only userid's presence bit.
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clone() {
                // Copies through buildPartial, so cloning an incomplete builder does not throw.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ClientNotifyLogout getDefaultInstanceForType() {
                return ClientNotifyLogout.getDefaultInstance();
            }

            @Override
            public ClientNotifyLogout build() {
                // Fails if userid was never set. Use buildPartial to get a message without that
                // check.
                ClientNotifyLogout result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public ClientNotifyLogout buildPartial() {
                ClientNotifyLogout result = new ClientNotifyLogout(this);
                // userid_ is copied even when unset (then it is 0), but the presence bit is
                // carried over only if it was set.
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.userid_ = this.userid_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(ClientNotifyLogout other) {
                // Only fields present in other are copied. Merging the default instance changes
                // nothing.
                if (other != ClientNotifyLogout.getDefaultInstance() && other.hasUserid()) {
                    setUserid(other.getUserid());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Checks the builder before build, using the same required-field rule as the
                // message.
                return hasUserid();
            }

            @Override
            public Builder mergeFrom(d input, f extensionRegistry) {
                try {
                    ClientNotifyLogout clientNotifyLogout = null;
                    ClientNotifyLogout parsedMessage;
                    try {
                        try {
                            if (false) {
                                throw (j) null;
                            }
                            // On success the whole parsed message is merged. A failure is handled
                            // by the catch blocks instead and is always rethrown.
                            parsedMessage = ClientNotifyLogout.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (j e) {
                            // The exception carries the message as far as it was parsed. Merging
                            // it before rethrowing keeps the fields that were read before the
                            // failure.
                            clientNotifyLogout = (ClientNotifyLogout) e.a();
                            throw e;
                        }
                    } catch (Throwable th) {
                        // Whatever was recovered is merged before the exception leaves, so the
                        // builder can hold a partial state after a failed merge.
                        if (clientNotifyLogout != null) {
                            mergeFrom(clientNotifyLogout);
                        }
                        throw th;
                    }
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLogoutOrBuilder
            public boolean hasUserid() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLogoutOrBuilder
            public long getUserid() {
                return this.userid_;
            }

            public Builder setUserid(long value) {
                // Setting any value, 0 included, marks userid as present.
                this.bitField0_ |= 1;
                this.userid_ = value;
                return this;
            }

            public Builder clearUserid() {
                this.bitField0_ &= -2;
                this.userid_ = 0;
                return this;
            }

            // Rethrows any throwable, checked or not, without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface ClientNotifyLogoutOrBuilder extends o {
        long getUserid();

        boolean hasUserid();
    }

    /**
     * Room state message. Every field is optional; only shutupUsers (field 9) is repeated.
     */
    public static final class ClientNotifyRoomState extends h implements ClientNotifyRoomStateOrBuilder {
        public static final int ANCHOR_HEAD_EFFECT_FIELD_NUMBER = 8;
        public static final int ANCHOR_TICKET_FIELD_NUMBER = 2;
        public static final int BULLETSCREEN_SHUTDOWN_FIELD_NUMBER = 13;
        public static final int CHAT_SHUTDOWN_FIELD_NUMBER = 12;
        public static final int CONTRIBUTOR_FIELD_NUMBER = 3;
        public static final int CONTRIBUTOR_LIVE_FIELD_NUMBER = 7;
        public static final int LINELISTSTATE_FIELD_NUMBER = 11;
        public static final int LINESTATUS_FIELD_NUMBER = 6;
        public static final int NEXT_NOTIFY_FIELD_NUMBER = 1;
        public static p<ClientNotifyRoomState> PARSER = new com.b.b.b_2<ClientNotifyRoomState>() {

            @Override
            public ClientNotifyRoomState parsePartialFrom(d input, f extensionRegistry) {
                // Every parse path goes through this constructor. Partial results are attached to
                // parse exceptions.
                return new ClientNotifyRoomState(input, extensionRegistry);
            }
        };
        public static final int PKSTATE_FIELD_NUMBER = 10;
        public static final int RECEIVERTOTALTICKET_FIELD_NUMBER = 5;
        public static final int SHUTUP_USERS_FIELD_NUMBER = 9;
        public static final int USER_COUNT_FIELD_NUMBER = 4;
        private static final ClientNotifyRoomState defaultInstance = new ClientNotifyRoomState(true);
        private static final long serialVersionUID = 0;
        private long anchorTicket_;
        private AnchorHeadEffect anchorHeadEffect_;
        /**
         * Presence bits: 1 nextNotify, 2 anchorTicket, 4 contributor, 8 userCount, 16
         * receiverTotalTicket, 32 linestatus, 64 contributorLive, 128 anchorHeadEffect, 256
         * pkstate, 512 lineliststate, 1024 chatShutdown, 2048 bulletscreenShutdown. shutupUsers
         * has no presence bit.
         */
        private int bitField0_;
        private boolean bulletscreenShutdown_;
        private boolean chatShutdown_;
        private long contributor_;
        private long contributorLive_;
        private MessageCommonMessages.LineListState lineliststate_;
        private MessageCommonMessages.RoomLineStatus linestatus_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int nextNotify_;
        private MessageCommonMessages.PKState pkstate_;
        private long receiverTotalTicket_;
        private List<Long> shutupUsers_;
        private int userCount_;

        private ClientNotifyRoomState(h.a_2 builder) {
            super(builder);
            // These sentinels are set in every constructor because the fields have no
            // initializers. -1 means "not yet computed".
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private ClientNotifyRoomState(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        static {
            defaultInstance.initFields();
        }

        public static ClientNotifyRoomState getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ClientNotifyRoomState getDefaultInstanceForType() {
            return defaultInstance;
        }

        private ClientNotifyRoomState(d input, f extensionRegistry) {
            try {
                int tag;
                this.memoizedIsInitialized = -1;
                this.memoizedSerializedSize = -1;
                initFields();
                // Tracks which repeated lists this parse created. It is separate from bitField0_,
                // so its 256 bit (shutupUsers) does not clash with bit 256 of bitField0_
                // (pkstate).
                int mutable_bitField0_ = 0;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            tag = input.a();
                            // Each tag is (field number << 3) | wire type. For example, 50 = (6 <<
                            // 3) | 2 is linestatus as a length-delimited message, and 104 = (13 <<
                            // 3) | 0 is bulletscreenShutdown as a varint.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.bitField0_ |= 1;
                                    this.nextNotify_ = input.g();
                                    break;
                                case 16:
                                    this.bitField0_ |= 2;
                                    this.anchorTicket_ = input.f();
                                    break;
                                case 24:
                                    this.bitField0_ |= 4;
                                    this.contributor_ = input.f();
                                    break;
                                case 32:
                                    this.bitField0_ |= 8;
                                    this.userCount_ = input.g();
                                    break;
                                case 40:
                                    this.bitField0_ |= 16;
                                    this.receiverTotalTicket_ = input.f();
                                    break;
                                case 50:
                                    MessageCommonMessages.RoomLineStatus.Builder subBuilder = null;
                                    // If linestatus was already seen, the new occurrence is merged
                                    // into the earlier one rather than replacing it. Scalar fields
                                    // simply take the last value.
                                    if ((this.bitField0_ & 32) == 32) {
                                        subBuilder = this.linestatus_.toBuilder();
                                    }
                                    this.linestatus_ = input.a(MessageCommonMessages.RoomLineStatus.PARSER, extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.linestatus_);
                                        this.linestatus_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 32;
                                    break;
                                case 56:
                                    this.bitField0_ |= 64;
                                    this.contributorLive_ = input.f();
                                    break;
                                case 66:
                                    AnchorHeadEffect.Builder subBuilder2 = null;
                                    if ((this.bitField0_ & 128) == 128) {
                                        subBuilder2 = this.anchorHeadEffect_.toBuilder();
                                    }
                                    this.anchorHeadEffect_ = input.a(AnchorHeadEffect.PARSER, extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom(this.anchorHeadEffect_);
                                        this.anchorHeadEffect_ = subBuilder2.buildPartial();
                                    }
                                    this.bitField0_ |= 128;
                                    break;
                                // Tag 72 is field 9 unpacked, one value per tag. Tag 74 below is
                                // the same field packed, and both append to the same list in
                                // arrival order.
                                case 72:
                                    // The list is created only when the first element arrives.
                                    // Until then shutupUsers_ keeps whatever initFields set.
                                    if ((mutable_bitField0_ & 256) != 256) {
                                        this.shutupUsers_ = new ArrayList<>();
                                        mutable_bitField0_ |= 256;
                                    }
                                    this.shutupUsers_.add(Long.valueOf(input.f()));
                                    break;
                                case 74:
                                    // Packed encoding: read values until the pushed length limit is reached.
                                    int length = input.d(input.s());
                                    // An empty packed run creates no list.
                                    if ((mutable_bitField0_ & 256) != 256 && input.w() > 0) {
                                        this.shutupUsers_ = new ArrayList<>();
                                        mutable_bitField0_ |= 256;
                                    }
                                    while (input.w() > 0) {
                                        this.shutupUsers_.add(Long.valueOf(input.f()));
                                    }
                                    input.e(length);
                                    break;
                                case 82:
                                    MessageCommonMessages.PKState.Builder subBuilder3 = null;
                                    if ((this.bitField0_ & 256) == 256) {
                                        subBuilder3 = this.pkstate_.toBuilder();
                                    }
                                    this.pkstate_ = input.a(MessageCommonMessages.PKState.PARSER, extensionRegistry);
                                    if (subBuilder3 != null) {
                                        subBuilder3.mergeFrom(this.pkstate_);
                                        this.pkstate_ = subBuilder3.buildPartial();
                                    }
                                    this.bitField0_ |= 256;
                                    break;
                                case 90:
                                    MessageCommonMessages.LineListState.Builder subBuilder4 = null;
                                    if ((this.bitField0_ & 512) == 512) {
                                        subBuilder4 = this.lineliststate_.toBuilder();
                                    }
                                    this.lineliststate_ = input.a(MessageCommonMessages.LineListState.PARSER, extensionRegistry);
                                    if (subBuilder4 != null) {
                                        subBuilder4.mergeFrom(this.lineliststate_);
                                        this.lineliststate_ = subBuilder4.buildPartial();
                                    }
                                    this.bitField0_ |= 512;
                                    break;
                                case 96:
                                    this.bitField0_ |= 1024;
                                    this.chatShutdown_ = input.j();
                                    break;
                                case 104:
                                    this.bitField0_ |= 2048;
                                    this.bulletscreenShutdown_ = input.j();
                                    break;
                                default:
                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                        } catch (j e) {
                            throw e.a(this);
                        } catch (IOException e2) {
                            throw new j(e2.getMessage()).a(this);
                        }
                    } catch (Throwable th) {
                        // Only a list that this parse created is frozen, and this happens even
                        // when parsing fails.
                        if ((mutable_bitField0_ & 256) == 256) {
                            this.shutupUsers_ = Collections.unmodifiableList(this.shutupUsers_);
                        }
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                // Lists built during parsing are exposed unmodifiable, so getShutupUsersList on a
                // parsed message cannot be used to change it.
                if ((mutable_bitField0_ & 256) == 256) {
                    this.shutupUsers_ = Collections.unmodifiableList(this.shutupUsers_);
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        @Override
        public p<ClientNotifyRoomState> getParserForType() {
            return PARSER;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasNextNotify() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public int getNextNotify() {
            return this.nextNotify_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasAnchorTicket() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public long getAnchorTicket() {
            return this.anchorTicket_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasContributor() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public long getContributor() {
            return this.contributor_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasUserCount() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public int getUserCount() {
            return this.userCount_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasReceiverTotalTicket() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public long getReceiverTotalTicket() {
            return this.receiverTotalTicket_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasLinestatus() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public MessageCommonMessages.RoomLineStatus getLinestatus() {
            return this.linestatus_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasContributorLive() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public long getContributorLive() {
            return this.contributorLive_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public boolean hasAnchorHeadEffect() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public AnchorHeadEffect getAnchorHeadEffect() {
            return this.anchorHeadEffect_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public List<Long> getShutupUsersList() {
            return this.shutupUsers_;
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public int getShutupUsersCount() {
            // Relies on shutupUsers_ being non-null, which holds when initFields has run.
            return this.shutupUsers_.size();
        }

        @Override // com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomStateOrBuilder
        public long getShutupUsers(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
            return this.shutupUsers_.get(index).longValue();
        }
    }
}
