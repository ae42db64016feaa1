package com.vv51.vvlive.roomproto;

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

    public interface ClientNotifyRoomClosedOrBuilder
            extends o {

        public boolean hasLiveid();

        public long getLiveid();

    }

    /**
     * Notification message with a single required liveid field; it is not changed once built or
     * parsed.
     */
    public static final class ClientNotifyRoomClosed extends
            h implements ClientNotifyRoomClosedOrBuilder {

        private ClientNotifyRoomClosed(h.a_2 builder) {
            super(builder);
        }

        private ClientNotifyRoomClosed(boolean noInit) {
        }

        private static final ClientNotifyRoomClosed defaultInstance;

        public static ClientNotifyRoomClosed getDefaultInstance() {
            return defaultInstance;
        }

        public ClientNotifyRoomClosed getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads until tag 0 or a stop from parseUnknownField. If liveid appears more than once,
         * the last value wins.
         */
        private ClientNotifyRoomClosed(com.b.b.d input, f extensionRegistry) {
            try {
                initFields();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tags this switch does not know go to parseUnknownField, and a false
                            // return ends the loop just like tag 0. The default label sitting
                            // before case 8 has no effect on matching.
                            default: {
                                if (!parseUnknownField(input,
                                        extensionRegistry, tag
                                )) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field number 1 with wire type 0, a varint. Setting the
                            // has-bit lets hasLiveid tell a sent 0 from an absent field.
                            case 8: {
                                bitField0_ |= 0x00000001;
                                liveid_ = input.f();
                                break;
                            }
                        }
                    }
                } catch (j e) {
                    throw e.a(this);
                } catch (IOException e) {
                    throw new j(
                            e.getMessage()).a(this);
                } finally {
                    // Runs whether parsing succeeds or fails.
                    makeExtensionsImmutable();
                }
            } catch (Throwable thrown) {
                // Catching Throwable and rethrowing it through sneakyThrow lets checked exceptions
                // escape a constructor that declares none.
                throw sneakyThrow(thrown);
            }
        }

        public static p<ClientNotifyRoomClosed> PARSER = new com.b.b.b_2<ClientNotifyRoomClosed>() {
            public ClientNotifyRoomClosed parsePartialFrom(
                    com.b.b.d input,
                    f extensionRegistry
            ) {
                return new ClientNotifyRoomClosed(input, extensionRegistry);
            }
        };


        public p<ClientNotifyRoomClosed> getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 records whether liveid was present, since liveid_ alone cannot tell a sent 0
         * from absence.
         */
        private int bitField0_;
        public static final int LIVEID_FIELD_NUMBER = 1;
        private long liveid_;

        public boolean hasLiveid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getLiveid() {
            return liveid_;
        }

        private void initFields() {
            liveid_ = 0L;
        }

        /**
         * -1 means not yet computed, 0 false and 1 true. The cache holds only because the message
         * is not changed after construction.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // liveid is the one field this message requires. Without it the message reports not
            // initialized, and build() throws.
            if (!hasLiveid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(e output)
                throws IOException {
            // Fills the size cache before writing; the returned value is unused.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.b(1, liveid_);
            }
        }

        /**
         * -1 means not yet computed; later calls return the cached size.
         */
        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += e
                        .d(1, liveid_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static ClientNotifyRoomClosed parseFrom(
                com.b.b.c data
        )
                throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomClosed parseFrom(
                com.b.b.c data,
                f extensionRegistry
        )
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomClosed parseFrom(byte[] data)
                throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomClosed parseFrom(
                byte[] data,
                f extensionRegistry
        )
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomClosed parseFrom(InputStream input)
                throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyRoomClosed parseFrom(
                InputStream input,
                f extensionRegistry
        )
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientNotifyRoomClosed parseDelimitedFrom(InputStream input)
                throws j {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientNotifyRoomClosed parseDelimitedFrom(
                InputStream input,
                f extensionRegistry
        )
                throws j {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientNotifyRoomClosed parseFrom(com.b.b.d input)
                throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyRoomClosed parseFrom(
                com.b.b.d input,
                f extensionRegistry
        )
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ClientNotifyRoomClosed prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable without having to declare it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }


        /**
         * Mutable builder; bit 0x1 of bitField0_ tracks whether liveid was set.
         */
        public static final class Builder extends
                h.a_2<
                        ClientNotifyRoomClosed, Builder>
                implements ClientNotifyRoomClosedOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                liveid_ = 0L;
                // Resets both the value and the has-bit, so the field reads as absent.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                // Goes through buildPartial, so cloning works even while liveid is unset.
                return create().mergeFrom(buildPartial());
            }

            public ClientNotifyRoomClosed getDefaultInstanceForType() {
                return ClientNotifyRoomClosed.getDefaultInstance();
            }

            public ClientNotifyRoomClosed build() {
                ClientNotifyRoomClosed result = buildPartial();
                // Throws when a required field is missing: here, liveid was never set.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ClientNotifyRoomClosed buildPartial() {
                ClientNotifyRoomClosed result = new ClientNotifyRoomClosed(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // The value is copied even when unset; it is then the builder's default 0, and the
                // has-bit stays clear.
                result.liveid_ = liveid_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(ClientNotifyRoomClosed other) {
                // Merging the default instance changes nothing, so it returns early.
                if (other == ClientNotifyRoomClosed.getDefaultInstance()) return this;
                // liveid is copied only when set, so an absent field never overwrites a value
                // already in this builder.
                if (other.hasLiveid()) {
                    setLiveid(other.getLiveid());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasLiveid()) {

                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    com.b.b.d input,
                    f extensionRegistry
            ) {
                try {
                    ClientNotifyRoomClosed parsedMessage = null;
                    try {
                        if (false) {
                            // lets the parse exception be caught below
                            throw (j) null;
                        }
                        // On a caught j, the message obtained from it by a() is merged in the
                        // finally block when non-null, before the exception is rethrown. Fields
                        // read before the failure therefore stay in this builder.
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (j e) {
                        parsedMessage = (ClientNotifyRoomClosed) e.a();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable thrown) {
                    // Rethrows the same throwable unchanged, although the method declares no
                    // checked exceptions.
                    throw sneakyThrow(thrown);
                }
            }

            private int bitField0_;
            private long liveid_;

            public boolean hasLiveid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public long getLiveid() {
                return liveid_;
            }

            public Builder setLiveid(long value) {
                bitField0_ |= 0x00000001;
                liveid_ = value;
                return this;
            }

            public Builder clearLiveid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                liveid_ = 0L;
                return this;
            }

            // Rethrows any throwable without having to declare it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        static {
            // The no-init constructor skips the builder, so initFields sets liveid to 0 here. The
            // has-bit stays clear, so the default instance is not initialized.
            defaultInstance = new ClientNotifyRoomClosed(true);
            defaultInstance.initFields();
        }
    }

    public interface ClientNotifyRoomBroadCastOrBuilder
            extends o {

        public List<MessageCommonMessages.RoomBroadCast>
        getBroadcastsList();

        public MessageCommonMessages.RoomBroadCast getBroadcasts(int index);

        public int getBroadcastsCount();

    }

    /**
     * Notification message with a repeated list of RoomBroadCast entries; it is not changed once
     * built or parsed.
     */
    public static final class ClientNotifyRoomBroadCast extends
            h implements ClientNotifyRoomBroadCastOrBuilder {

        private ClientNotifyRoomBroadCast(h.a_2 builder) {
            super(builder);
        }

        private ClientNotifyRoomBroadCast(boolean noInit) {
        }

        private static final ClientNotifyRoomBroadCast defaultInstance;

        public static ClientNotifyRoomBroadCast getDefaultInstance() {
            return defaultInstance;
        }

        public ClientNotifyRoomBroadCast getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads until tag 0 or a stop from parseUnknownField. Elements keep their wire order.
         */
        private ClientNotifyRoomBroadCast(com.b.b.d input, f extensionRegistry) {
            try {
                initFields();
                int mutable_bitField0_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(input,
                                        extensionRegistry, tag
                                )) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field number 1 with wire type 2, one length-delimited
                            // element. Repeated occurrences append in arrival order.
                            case 10: {
                                // The list starts as the shared immutable empty list from
                                // initFields, so the first element allocates a fresh ArrayList.
                                // The bit records that this happened during this parse.
                                if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                    broadcasts_ = new ArrayList<MessageCommonMessages.RoomBroadCast>();
                                    mutable_bitField0_ |= 0x00000001;
                                }
                                broadcasts_.add(
                                        input.a(
                                                MessageCommonMessages.RoomBroadCast.PARSER,
                                                extensionRegistry
                                        )
                                );
                                break;
                            }
                        }
                    }
                } catch (j e) {
                    throw e.a(this);
                } catch (IOException e) {
                    throw new j(
                            e.getMessage()).a(this);
                } finally {
                    // Runs on failure too, so the list stays read-only even when parsing stops
                    // partway. Only a list allocated during this parse needs wrapping.
                    if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                        broadcasts_ = Collections.unmodifiableList(broadcasts_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static p<ClientNotifyRoomBroadCast> PARSER = new com.b.b.b_2<ClientNotifyRoomBroadCast>() {
            public ClientNotifyRoomBroadCast parsePartialFrom(
                    com.b.b.d input,
                    f extensionRegistry
            ) {
                return new ClientNotifyRoomBroadCast(input, extensionRegistry);
            }
        };


        public p<ClientNotifyRoomBroadCast> getParserForType() {
            return PARSER;
        }

        public static final int BROADCASTS_FIELD_NUMBER = 1;
        private List<MessageCommonMessages.RoomBroadCast> broadcasts_;

        /**
         * Returns the internal list itself. After parsing or building it is read-only or the
         * shared empty list.
         */
        public List<MessageCommonMessages.RoomBroadCast> getBroadcastsList() {
            return broadcasts_;
        }

        public List<? extends MessageCommonMessages.RoomBroadCastOrBuilder>
        getBroadcastsOrBuilderList() {
            return broadcasts_;
        }

        public int getBroadcastsCount() {
            return broadcasts_.size();
        }

        public MessageCommonMessages.RoomBroadCast getBroadcasts(int index) {
            return broadcasts_.get(index);
        }

        public MessageCommonMessages.RoomBroadCastOrBuilder getBroadcastsOrBuilder(
                int index
        ) {
            return broadcasts_.get(index);
        }

        private void initFields() {
            // Shared immutable empty list; a parse replaces it before adding anything.
            broadcasts_ = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // An empty list passes; otherwise every element must itself be initialized.
            for (int i = 0; i < getBroadcastsCount(); i++) {
                if (!getBroadcasts(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(e output)
                throws IOException {
            getSerializedSize();
            // Elements are written in list order, each as field 1.
            for (int i = 0; i < broadcasts_.size(); i++) {
                output.a(1, broadcasts_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < broadcasts_.size(); i++) {
                size += e
                        .b(1, broadcasts_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static ClientNotifyRoomBroadCast parseFrom(
                com.b.b.c data
        )
                throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomBroadCast parseFrom(
                com.b.b.c data,
                f extensionRegistry
        )
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomBroadCast parseFrom(byte[] data)
                throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyRoomBroadCast parseFrom(
                byte[] data,
                f extensionRegistry
        )
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyRoomBroadCast parseFrom(InputStream input)
                throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyRoomBroadCast parseFrom(
                InputStream input,
                f extensionRegistry
        )
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientNotifyRoomBroadCast parseDelimitedFrom(InputStream input)
                throws j {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientNotifyRoomBroadCast parseDelimitedFrom(
                InputStream input,
                f extensionRegistry
        )
                throws j {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientNotifyRoomBroadCast parseFrom(com.b.b.d input)
                throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyRoomBroadCast parseFrom(
                com.b.b.d input,
                f extensionRegistry
        )
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ClientNotifyRoomBroadCast prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable without having to declare it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }


        /**
         * Mutable builder whose list is copied lazily, on the first change after sharing.
         */
        public static final class Builder extends
                h.a_2<
                        ClientNotifyRoomBroadCast, Builder>
                implements ClientNotifyRoomBroadCastOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                // Same replacement as clearBroadcasts, done after the base clear.
                broadcasts_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                // buildPartial freezes and shares the list, so both builders copy before their
                // next change.
                return create().mergeFrom(buildPartial());
            }

            public ClientNotifyRoomBroadCast getDefaultInstanceForType() {
                return ClientNotifyRoomBroadCast.getDefaultInstance();
            }

            public ClientNotifyRoomBroadCast build() {
                ClientNotifyRoomBroadCast result = buildPartial();
                // Throws when any broadcast element is not initialized.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ClientNotifyRoomBroadCast buildPartial() {
                ClientNotifyRoomBroadCast result = new ClientNotifyRoomBroadCast(this);
                int from_bitField0_ = bitField0_;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    // Freezes the owned list and hands it to the result. Clearing the bit
                    // afterwards makes any later edit on this builder copy first instead of
                    // changing the built message.
                    broadcasts_ = Collections.unmodifiableList(broadcasts_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.broadcasts_ = broadcasts_;
                return result;
            }

            public Builder mergeFrom(ClientNotifyRoomBroadCast other) {
                if (other == ClientNotifyRoomBroadCast.getDefaultInstance()) return this;
                if (!other.broadcasts_.isEmpty()) {
                    // An empty builder list simply adopts the other message's list without
                    // copying. The cleared bit forces a copy before any later add, so the other
                    // message is never changed.
                    if (broadcasts_.isEmpty()) {
                        broadcasts_ = other.broadcasts_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureBroadcastsIsMutable();
                        broadcasts_.addAll(other.broadcasts_);
                    }
                }
                return this;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getBroadcastsCount(); i++) {
                    if (!getBroadcasts(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                    com.b.b.d input,
                    f extensionRegistry
            ) {
                try {
                    ClientNotifyRoomBroadCast parsedMessage = null;
                    try {
                        if (false) {
                            // lets the parse exception be caught below
                            throw (j) null;
                        }
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (j e) {
                        parsedMessage = (ClientNotifyRoomBroadCast) e.a();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            private int bitField0_;

            private List<MessageCommonMessages.RoomBroadCast> broadcasts_ =
                    Collections.emptyList();

            /**
             * Bit 0x1 set means broadcasts_ is an ArrayList this builder alone owns. When the bit
             * is clear, the list may be shared with a built or merged message, so it is copied
             * before the first change.
             */
            private void ensureBroadcastsIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    broadcasts_ = new ArrayList<MessageCommonMessages.RoomBroadCast>(broadcasts_);
                    bitField0_ |= 0x00000001;
                }
            }


            /**
             * Read-only view, so callers cannot change builder state through it.
             */
            public List<MessageCommonMessages.RoomBroadCast> getBroadcastsList() {
                return Collections.unmodifiableList(broadcasts_);
            }

            public int getBroadcastsCount() {
                return broadcasts_.size();
            }

            public MessageCommonMessages.RoomBroadCast getBroadcasts(int index) {
                return broadcasts_.get(index);
            }

            public Builder setBroadcasts(
                    int index, MessageCommonMessages.RoomBroadCast value
            ) {
                // A null element is rejected before the list is copied, leaving the builder
                // unchanged. The index must be within 0 to count-1, or the ArrayList throws.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBroadcastsIsMutable();
                broadcasts_.set(index, value);
                return this;
            }

            public Builder setBroadcasts(
                    int index, MessageCommonMessages.RoomBroadCast.Builder builderForValue
            ) {
                ensureBroadcastsIsMutable();
                broadcasts_.set(index, builderForValue.build());
                return this;
            }

            public Builder addBroadcasts(MessageCommonMessages.RoomBroadCast value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBroadcastsIsMutable();
                broadcasts_.add(value);
                return this;
            }

            /**
             * The index may range from 0 to count inclusive; count appends.
             */
            public Builder addBroadcasts(
                    int index, MessageCommonMessages.RoomBroadCast value
            ) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBroadcastsIsMutable();
                broadcasts_.add(index, value);
                return this;
            }

            public Builder addBroadcasts(
                    MessageCommonMessages.RoomBroadCast.Builder builderForValue
            ) {
                ensureBroadcastsIsMutable();
                broadcasts_.add(builderForValue.build());
                return this;
            }

            public Builder addBroadcasts(
                    int index, MessageCommonMessages.RoomBroadCast.Builder builderForValue
            ) {
                ensureBroadcastsIsMutable();
                broadcasts_.add(index, builderForValue.build());
                return this;
            }

            public Builder addAllBroadcasts(
                    Iterable<? extends MessageCommonMessages.RoomBroadCast> values
            ) {
                // Makes the list owned by this builder before anything is appended.
                ensureBroadcastsIsMutable();
                h.a_2.addAll(values, broadcasts_);
                return this;
            }

            public Builder clearBroadcasts() {
                // Replaces the list rather than clearing it in place, since it may be shared with
                // a built message.
                broadcasts_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Copies a shared list first, so the original stays intact. An out-of-range index
             * throws after that copy.
             */
            public Builder removeBroadcasts(int index) {
                ensureBroadcastsIsMutable();
                broadcasts_.remove(index);
                return this;
            }

            // Rethrows any throwable without having to declare it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        static {
            // The default instance holds the shared empty list and so counts as initialized.
            defaultInstance = new ClientNotifyRoomBroadCast(true);
            defaultInstance.initFields();
        }
    }

}
