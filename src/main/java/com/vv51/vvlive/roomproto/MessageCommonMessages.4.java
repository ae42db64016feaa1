package com.vv51.vvlive.roomproto;

import com.b.b.e;
import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.o;
import com.b.b.p;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the ClientFreeGift message type with its read-only view, its wire parser and its mutable
 * builder.
 */
public final class MessageCommonMessages {

    public interface ClientFreeGiftOrBuilder extends o {

        boolean hasGiftId();

        long getGiftId();

        boolean hasGiftCount();

        long getGiftCount();

        boolean hasMessage();

        String getMessage();

        com.b.b.c getMessageBytes();

        boolean hasTickCount();

        int getTickCount();
    }

    /**
     * Immutable message with four optional fields; giftId and giftCount are required before
     * build() succeeds. Field presence lives in bitField0_, separate from the values, so an
     * explicit 0 and an absent field can be told apart.
     */
    public static final class ClientFreeGift extends h implements ClientFreeGiftOrBuilder {
        private static final long serialVersionUID = 0L;
        public static p<ClientFreeGift> PARSER = new com.b.b.b_2<ClientFreeGift>() {
            @Override
            public ClientFreeGift parsePartialFrom(com.b.b.d input, f extensionRegistry) {
                return new ClientFreeGift(input, extensionRegistry);
            }
        };
        /**
         * Built through the no-init constructor. Its field values stay at Java defaults (message_
         * null) until the static block below runs initFields.
         */
        private static final ClientFreeGift defaultInstance = new ClientFreeGift(true);
        /**
         * Tri-state cache: -1 not yet checked, 0 missing a required field, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Presence bits: 1 giftId, 2 giftCount, 4 message, 8 tickCount.
         */
        private int bitField0_;
        public static final int GIFT_ID_FIELD_NUMBER = 1;
        private long giftId_;
        public static final int GIFT_COUNT_FIELD_NUMBER = 2;
        private long giftCount_;
        public static final int MESSAGE_FIELD_NUMBER = 3;
        /**
         * Holds either a String or a com.b.b.c. Each getter converts on demand and may swap the
         * stored form.
         */
        private Object message_;
        public static final int TICK_COUNT_FIELD_NUMBER = 4;
        private int tickCount_;

        static {
            defaultInstance.initFields();
        }

        private ClientFreeGift(h.a_2 builder) {
            super(builder);
        }

        /**
         * Skips initFields. This is used only for the shared default instance, which the static
         * block fills afterwards.
         */
        private ClientFreeGift(boolean noInit) {
        }

        public static ClientFreeGift getDefaultInstance() {
            return defaultInstance;
        }

        public ClientFreeGift getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses fields until tag 0. A field that repeats overwrites the earlier value. Unknown
         * tags go to parseUnknownField, and a false result from it also stops the loop.
         */
        private ClientFreeGift(com.b.b.d input, f extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // A tag is fieldNumber << 3 | wireType. For example, 8 = 1 << 3 | 0,
                            // 26 = 3 << 3 | 2 and 32 = 4 << 3 | 0.
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    bitField0_ |= 1;
                                    giftId_ = input.f();
                                    break;
                                case 16:
                                    bitField0_ |= 2;
                                    giftCount_ = input.f();
                                    break;
                                case 26:
                                    bitField0_ |= 4;
                                    message_ = input.l();
                                    break;
                                case 32:
                                    bitField0_ |= 8;
                                    tickCount_ = input.g();
                                    break;
                                default:
                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (j parseError) {
                            // The message parsed so far is attached to the error.
                            // Builder.mergeFrom reads it back and keeps that partial data.
                            throw parseError.a(this);
                        } catch (IOException ioError) {
                            throw new j(ioError.getMessage()).a(this);
                        }
                    } catch (Throwable thrown) {
                        // Runs on the failure path too, so a half-parsed message is finished the
                        // same way as a complete one.
                        makeExtensionsImmutable();
                        throw thrown;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable thrown) {
                // Sends every failure on without a throws clause. Parse errors therefore reach
                // callers unchanged.
                throw rethrowUnchecked(thrown);
            }
        }

        @Override
        public p<ClientFreeGift> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasGiftId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public long getGiftId() {
            return this.giftId_;
        }

        @Override
        public boolean hasGiftCount() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public long getGiftCount() {
            return this.giftCount_;
        }

        @Override
        public boolean hasMessage() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public String getMessage() {
            // The decoded String is cached back only when bs.f() is true. Otherwise the bytes are
            // decoded again on every call.
            Object ref = this.message_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.b.b.c bs = (com.b.b.c) ref;
                String s = bs.e();
                if (bs.f()) {
                    this.message_ = s;
                }
                return s;
            }
        }

        @Override
        public com.b.b.c getMessageBytes() {
            // Caches the converted form, so later calls to writeTo and getSerializedSize reuse it.
            Object ref = this.message_;
            if (ref instanceof String) {
                com.b.b.c b = com.b.b.c.a((String) ref);
                this.message_ = b;
                return b;
            } else {
                return (com.b.b.c) ref;
            }
        }

        @Override
        public boolean hasTickCount() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public int getTickCount() {
            return this.tickCount_;
        }

        private void initFields() {
            this.giftId_ = 0L;
            this.giftCount_ = 0L;
            this.message_ = "";
            this.tickCount_ = 0;
        }

        /**
         * Only giftId and giftCount decide completeness. message and tickCount may be absent.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == -1) {
                if (!this.hasGiftId()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!this.hasGiftCount()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }
            return b == 1;
        }

        @Override
        public void writeTo(e e) throws IOException {
            // Fills memoizedSerializedSize before any bytes are written.
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                e.b(1, this.giftId_);
            }

            if ((this.bitField0_ & 2) == 2) {
                e.b(2, this.giftCount_);
            }

            // Fields are written only when their presence bit is set, so an unset message writes
            // nothing rather than "".
            if ((this.bitField0_ & 4) == 4) {
                e.a(3, this.getMessageBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
                e.a(4, this.tickCount_);
            }

        }

        @Override
        public int getSerializedSize() {
            // The size is computed once. This is correct only because the message never changes
            // after it is built.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += e.d(1, this.giftId_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += e.d(2, this.giftCount_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += e.b(3, this.getMessageBytes());
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += e.d(4, this.tickCount_);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static ClientFreeGift parseFrom(com.b.b.c data) throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientFreeGift parseFrom(com.b.b.c data, f extensionRegistry) throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientFreeGift parseFrom(byte[] data) throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientFreeGift parseFrom(byte[] data, f extensionRegistry) throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientFreeGift parseFrom(InputStream input) throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientFreeGift parseFrom(InputStream input, f extensionRegistry) throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientFreeGift parseDelimitedFrom(InputStream input) throws j {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientFreeGift parseDelimitedFrom(InputStream input, f extensionRegistry) throws j {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientFreeGift parseFrom(com.b.b.d inputStream) throws j {
            return PARSER.parseFrom(inputStream);
        }

        public static ClientFreeGift parseFrom(com.b.b.d inputStream, f extensionRegistry) throws j {
            return PARSER.parseFrom(inputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ClientFreeGift prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable builder. Each setter sets the matching presence bit and each clear method
         * removes it, so build() can check the required fields.
         */
        public static final class Builder extends h.a_2<ClientFreeGift, Builder> implements ClientFreeGiftOrBuilder {
            private int bitField0_;
            private long giftId_;
            private long giftCount_;
            private Object message_;
            private int tickCount_;

            private Builder() {
                this.message_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.giftId_ = 0L;
                // -2 is ~1 and clears only the giftId bit. Likewise -3 clears 2, -5 clears 4 and
                // -9 clears 8.
                this.bitField0_ &= -2;
                this.giftCount_ = 0L;
                this.bitField0_ &= -3;
                this.message_ = "";
                this.bitField0_ &= -5;
                this.tickCount_ = 0;
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public Builder clone() {
                // Copies through buildPartial, so cloning works even while required fields are
                // still missing.
                return create().mergeFrom(this.buildPartial());
            }

            @Override
            public ClientFreeGift getDefaultInstanceForType() {
                return ClientFreeGift.getDefaultInstance();
            }

            @Override
            public ClientFreeGift build() {
                ClientFreeGift result = this.buildPartial();
                if (!result.isInitialized()) {
                    // Fails if giftId or giftCount was never set. Use buildPartial to get the
                    // message without this check.
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Values are copied whether or not their bit is set. Only the presence bits decide
             * what hasX reports and what gets serialized. message_ is shared with the result in
             * whichever form it currently holds.
             */
            public ClientFreeGift buildPartial() {
                ClientFreeGift result = new ClientFreeGift(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.giftId_ = this.giftId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.giftCount_ = this.giftCount_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.message_ = this.message_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.tickCount_ = this.tickCount_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(ClientFreeGift other) {
                // Merging the default instance changes nothing, so it returns early.
                if (other == ClientFreeGift.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasGiftId()) {
                        this.setGiftId(other.getGiftId());
                    }

                    if (other.hasGiftCount()) {
                        this.setGiftCount(other.getGiftCount());
                    }

                    if (other.hasMessage()) {
                        this.bitField0_ |= 4;
                        // Copies the stored form directly, which avoids decoding or encoding the
                        // string.
                        this.message_ = other.message_;
                    }

                    // Only fields present in other overwrite this builder. Absent ones keep their
                    // current values.
                    if (other.hasTickCount()) {
                        this.setTickCount(other.getTickCount());
                    }

                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                if (!this.hasGiftId()) {
                    return false;
                } else {
                    return this.hasGiftCount();
                }
            }

            @Override
            public Builder mergeFrom(com.b.b.d input, f extensionRegistry) {
                ClientFreeGift parsedMessage = null;

                try {
                    // lets the compiler accept the catch below
                    if (false) {
                        throw (j) null;
                    }
                    // If parsing fails, the partial message is taken from the error. The finally
                    // block merges it before the error propagates, so the builder keeps every
                    // field read before the failure.
                    parsedMessage = ClientFreeGift.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (j parseError) {
                    parsedMessage = (ClientFreeGift) parseError.a();
                    throw rethrowUnchecked(parseError);
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public boolean hasGiftId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public long getGiftId() {
                return this.giftId_;
            }

            public Builder setGiftId(long value) {
                this.bitField0_ |= 1;
                this.giftId_ = value;
                return this;
            }

            public Builder clearGiftId() {
                this.bitField0_ &= -2;
                this.giftId_ = 0L;
                return this;
            }

            @Override
            public boolean hasGiftCount() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public long getGiftCount() {
                return this.giftCount_;
            }

            public Builder setGiftCount(long value) {
                this.bitField0_ |= 2;
                this.giftCount_ = value;
                return this;
            }

            public Builder clearGiftCount() {
                this.bitField0_ &= -3;
                this.giftCount_ = 0L;
                return this;
            }

            @Override
            public boolean hasMessage() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getMessage() {
                Object ref = this.message_;
                if (!(ref instanceof String)) {
                    com.b.b.c bs = (com.b.b.c) ref;
                    // Unlike the message class, the builder always caches the decoded String.
                    String s = bs.e();
                    this.message_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public com.b.b.c getMessageBytes() {
                Object ref = this.message_;
                if (ref instanceof String) {
                    com.b.b.c b = com.b.b.c.a((String) ref);
                    this.message_ = b;
                    return b;
                } else {
                    return (com.b.b.c) ref;
                }
            }

            /**
             * null is rejected; use clearMessage to unset the field.
             */
            public Builder setMessage(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.message_ = value;
                    return this;
                }
            }

            public Builder clearMessage() {
                this.bitField0_ &= -5;
                // Resets to the default instance's value, which initFields makes "".
                this.message_ = ClientFreeGift.getDefaultInstance().getMessage();
                return this;
            }

            public Builder setMessageBytes(com.b.b.c value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.message_ = value;
                    return this;
                }
            }

            @Override
            public boolean hasTickCount() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getTickCount() {
                return this.tickCount_;
            }

            public Builder setTickCount(int value) {
                this.bitField0_ |= 8;
                this.tickCount_ = value;
                return this;
            }

            public Builder clearTickCount() {
                this.bitField0_ &= -9;
                this.tickCount_ = 0;
                return this;
            }

            // Throws a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
