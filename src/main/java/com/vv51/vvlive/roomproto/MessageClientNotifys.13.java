package com.vv51.vvlive.roomproto;

import com.b.b.b_2;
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

/**
 * Each nested type below holds one notification; a field counts as present only when its bit in
 * bitField0_ is set, so a getter's zero or false alone does not mean the field was sent.
 */
public final class MessageClientNotifys {

    /**
     * Protobuf type {@code ClientNotifyLineUserOffline}
     */
    public static final class ClientNotifyLineUserOffline extends
            h implements ClientNotifyLineUserOfflineOrBuilder {
        // Use ClientNotifyLineUserOffline.newBuilder() to construct.
        private ClientNotifyLineUserOffline(h.a_2 builder) {
            // Values and presence bits are filled in by the Builder's buildPartial after this
            // returns.
            super(builder);
        }
        /**
         * Used only for the default instance; the static block then calls initFields so userinfo_
         * is never left null there.
         */
        private ClientNotifyLineUserOffline(boolean noInit) {
        }

        private static final ClientNotifyLineUserOffline defaultInstance;

        public static ClientNotifyLineUserOffline getDefaultInstance() {
            return defaultInstance;
        }

        public ClientNotifyLineUserOffline getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Bit 0x1 marks userid as present and bit 0x2 marks userinfo; other bits are unused.
         */
        private int bitField0_;
        public static final int USERID_FIELD_NUMBER = 1;
        private long userid_;

        public boolean hasUserid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getUserid() {
            return userid_;
        }

        public static final int USERINFO_FIELD_NUMBER = 2;
        private MessageCommonMessages.UserInfo userinfo_;

        public boolean hasUserinfo() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public MessageCommonMessages.UserInfo getUserinfo() {
            return userinfo_;
        }

        private void initFields() {
            userid_ = 0L;
            userinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
        }

        /**
         * -1 means not yet checked, 0 means missing a required field, 1 means complete. Caching is
         * sound because nothing here changes the fields after buildPartial returns the message.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            // userid is required, so the default instance and any message built without setUserid
            // fail this check.
            if (!hasUserid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // userinfo is optional, but when it is present it must itself be complete.
            if (hasUserinfo()) {
                if (!getUserinfo().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(e output) throws IOException {
            // Fills memoizedSerializedSize, including userinfo_, before any bytes are written;
            // keep this call ahead of the writes.
            getSerializedSize();
            // Only present fields are written, so an unset userid never goes out as 0.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.b(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, userinfo_);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Computed once and cached; -1 means not yet computed.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += e
                        .d(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += e
                        .b(2, userinfo_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static ClientNotifyLineUserOffline parseFrom(
                c data) throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyLineUserOffline parseFrom(
                c data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyLineUserOffline parseFrom(byte[] data) throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyLineUserOffline parseFrom(
                byte[] data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyLineUserOffline parseFrom(InputStream input) throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyLineUserOffline parseFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientNotifyLineUserOffline parseDelimitedFrom(InputStream input)
                throws j {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientNotifyLineUserOffline parseDelimitedFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientNotifyLineUserOffline parseFrom(d input) throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyLineUserOffline parseFrom(
                d input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(
                ClientNotifyLineUserOffline prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads until a tag of 0 or until parseUnknownField returns false. Unrecognized fields are
         * passed to parseUnknownField rather than ending the read.
         */
        private ClientNotifyLineUserOffline(d input,
                                            f extensionRegistry)
                throws j {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0). A repeated occurrence
                        // overwrites the earlier value.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            userid_ = input.f();
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). When userinfo already
                        // appeared earlier in the same input, the new occurrence is merged into
                        // the earlier one instead of replacing it.
                        case 18: {
                            MessageCommonMessages.UserInfo.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = userinfo_.toBuilder();
                            }
                            userinfo_ = input.a(
                                    MessageCommonMessages.UserInfo.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(userinfo_);
                                userinfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (j e) {
                // Both failure paths throw a j, the IOException case carrying only its message.
                throw e.a(this);
            } catch (IOException e) {
                throw new j(e.getMessage()).a(this);
            } finally {
                // In finally, so it runs on both success and failure.
                makeExtensionsImmutable();
            }
        }

        public p<ClientNotifyLineUserOffline> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends
                h.a_2<ClientNotifyLineUserOffline, Builder>
                implements ClientNotifyLineUserOfflineOrBuilder {
            // Construct using ClientNotifyLineUserOffline.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to its default and clears its presence bit, so the builder
             * matches a fresh one.
             */
            public Builder clear() {
                super.clear();
                userid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                userinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Goes through buildPartial, so an incomplete builder can still be cloned.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ClientNotifyLineUserOffline getDefaultInstanceForType() {
                return ClientNotifyLineUserOffline.getDefaultInstance();
            }

            /**
             * Throws when userid is missing or a present userinfo is incomplete; use buildPartial
             * to skip that check.
             */
            public ClientNotifyLineUserOffline build() {
                ClientNotifyLineUserOffline result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether set or not, but only set bits carry over. An unset userid
             * therefore arrives as 0 with hasUserid false.
             */
            public ClientNotifyLineUserOffline buildPartial() {
                ClientNotifyLineUserOffline result = new ClientNotifyLineUserOffline(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.userid_ = userid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.userinfo_ = userinfo_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * The default instance has no bits set and would merge nothing, so it returns early.
             * Set scalars in other overwrite this builder; userinfo is merged field by field.
             */
            public Builder mergeFrom(ClientNotifyLineUserOffline other) {
                if (other == ClientNotifyLineUserOffline.getDefaultInstance())
                    return this;
                if (other.hasUserid()) {
                    setUserid(other.getUserid());
                }
                if (other.hasUserinfo()) {
                    mergeUserinfo(other.getUserinfo());
                }
                return this;
            }

            /**
             * Same rule as the message's isInitialized, but recomputed on every call because the
             * builder can still change.
             */
            public final boolean isInitialized() {
                if (!hasUserid()) {
                    return false;
                }
                if (hasUserinfo()) {
                    if (!getUserinfo().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * If parsing fails, whatever message e.a() returns is still merged in the finally
             * block before the exception propagates.
             */
            public Builder mergeFrom(
                    d input,
                    f extensionRegistry)
                    throws j {
                ClientNotifyLineUserOffline parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input,
                            extensionRegistry);
                } catch (j e) {
                    parsedMessage = (ClientNotifyLineUserOffline) e.a();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private long userid_;

            public boolean hasUserid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public long getUserid() {
                return userid_;
            }

            public Builder setUserid(long value) {
                bitField0_ |= 0x00000001;
                userid_ = value;

                return this;
            }

            public Builder clearUserid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                userid_ = 0L;

                return this;
            }

            /**
             * Starts as the default instance rather than null, so getUserinfo returns a usable
             * object before anything is set.
             */
            private MessageCommonMessages.UserInfo userinfo_ = MessageCommonMessages.UserInfo
                    .getDefaultInstance();

            public boolean hasUserinfo() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public MessageCommonMessages.UserInfo getUserinfo() {
                return userinfo_;
            }

            /**
             * A null value is rejected here; the presence bit is set only after the null check
             * passes.
             */
            public Builder setUserinfo(MessageCommonMessages.UserInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                userinfo_ = value;

                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder setUserinfo(MessageCommonMessages.UserInfo.Builder builderForValue) {
                userinfo_ = builderForValue.build();

                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Merges into the current value only when one was set and is not the shared default
             * instance; otherwise the argument simply becomes the value. Either way the field ends
             * up present.
             */
            public Builder mergeUserinfo(MessageCommonMessages.UserInfo value) {
                if (((bitField0_ & 0x00000002) == 0x00000002)
                        && userinfo_ != MessageCommonMessages.UserInfo
                        .getDefaultInstance()) {
                    userinfo_ = MessageCommonMessages.UserInfo.newBuilder(userinfo_).mergeFrom(value)
                            .buildPartial();
                } else {
                    userinfo_ = value;
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Restores the default instance and clears the bit, so hasUserinfo turns false again.
             */
            public Builder clearUserinfo() {
                userinfo_ = MessageCommonMessages.UserInfo.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload goes through this parser and the parsing
         * constructor.
         */
        public static p<ClientNotifyLineUserOffline> PARSER = new b_2<ClientNotifyLineUserOffline>() {
            public ClientNotifyLineUserOffline parsePartialFrom(
                    d input,
                    f extensionRegistry)
                    throws j {
                return new ClientNotifyLineUserOffline(input, extensionRegistry);
            }
        };

        static {
            // initFields must run after construction, since the noInit constructor leaves
            // userinfo_ null.
            defaultInstance = new ClientNotifyLineUserOffline(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by the message and its Builder.
     */
    public interface ClientNotifyLineUserOfflineOrBuilder extends
            o {

        boolean hasUserid();

        long getUserid();

        boolean hasUserinfo();

        MessageCommonMessages.UserInfo getUserinfo();
    }

    /**
     * Protobuf type {@code ClientNotifyAnchorState}
     */
    public static final class ClientNotifyAnchorState extends
            h implements ClientNotifyAnchorStateOrBuilder {
        // Use ClientNotifyAnchorState.newBuilder() to construct.
        private ClientNotifyAnchorState(h.a_2 builder) {
            super(builder);
        }
        private ClientNotifyAnchorState(boolean noInit) {
        }

        private static final ClientNotifyAnchorState defaultInstance;

        public static ClientNotifyAnchorState getDefaultInstance() {
            return defaultInstance;
        }

        public ClientNotifyAnchorState getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Bit 0x1 marks online as present.
         */
        private int bitField0_;
        public static final int ONLINE_FIELD_NUMBER = 1;
        private boolean online_;

        public boolean hasOnline() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns false both when online is unset and when it was sent as false; use hasOnline to
         * tell them apart.
         */
        public boolean getOnline() {
            return online_;
        }

        private void initFields() {
            online_ = false;
        }

        /**
         * -1 means not yet checked, 0 means online is missing, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            // online is required, so the default instance fails this check.
            if (!hasOnline()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(e output) throws IOException {
            // Fills memoizedSerializedSize before the field is written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, online_);
            }
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += e
                        .b(1, online_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static ClientNotifyAnchorState parseFrom(
                c data) throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyAnchorState parseFrom(
                c data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyAnchorState parseFrom(byte[] data) throws j {
            return PARSER.parseFrom(data);
        }

        public static ClientNotifyAnchorState parseFrom(
                byte[] data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientNotifyAnchorState parseFrom(InputStream input) throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyAnchorState parseFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ClientNotifyAnchorState parseDelimitedFrom(InputStream input)
                throws j {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ClientNotifyAnchorState parseDelimitedFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ClientNotifyAnchorState parseFrom(d input) throws j {
            return PARSER.parseFrom(input);
        }

        public static ClientNotifyAnchorState parseFrom(
                d input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(
                ClientNotifyAnchorState prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads until a tag of 0 or until parseUnknownField returns false; unrecognized tags do
         * not end the read.
         */
        private ClientNotifyAnchorState(d input,
                                        f extensionRegistry)
                throws j {
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0). A later occurrence
                        // overwrites an earlier one.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            online_ = input.j();
                            break;
                        }
                    }
                }
            } catch (j e) {
                // Both failure paths throw a j, the IOException case carrying only its message.
                throw e.a(this);
            } catch (IOException e) {
                throw new j(e.getMessage()).a(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public p<ClientNotifyAnchorState> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends
                h.a_2<ClientNotifyAnchorState, Builder> implements
                ClientNotifyAnchorStateOrBuilder {
            // Construct using ClientNotifyAnchorState.newBuilder()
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
                online_ = false;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ClientNotifyAnchorState getDefaultInstanceForType() {
                return ClientNotifyAnchorState.getDefaultInstance();
            }

            /**
             * Throws when online was never set, even though its default value is false.
             */
            public ClientNotifyAnchorState build() {
                ClientNotifyAnchorState result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * online_ is copied whether set or not, but the presence bit only when set.
             */
            public ClientNotifyAnchorState buildPartial() {
                ClientNotifyAnchorState result = new ClientNotifyAnchorState(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.online_ = online_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Returns early for the default instance, which has nothing set; otherwise a set
             * online in other overwrites this builder's value.
             */
            public Builder mergeFrom(ClientNotifyAnchorState other) {
                if (other == ClientNotifyAnchorState.getDefaultInstance())
                    return this;
                if (other.hasOnline()) {
                    setOnline(other.getOnline());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasOnline()) {
                    return false;
                }
                return true;
            }

            /**
             * On a parse failure, any message recovered from the exception is merged in the
             * finally block before rethrowing.
             */
            public Builder mergeFrom(
                    d input,
                    f extensionRegistry)
                    throws j {
                ClientNotifyAnchorState parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input,
                            extensionRegistry);
                } catch (j e) {
                    parsedMessage = (ClientNotifyAnchorState) e.a();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private boolean online_;

            public boolean hasOnline() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public boolean getOnline() {
                return online_;
            }

            public Builder setOnline(boolean value) {
                bitField0_ |= 0x00000001;
                online_ = value;

                return this;
            }

            /**
             * Clears the presence bit as well as the value, so build fails until setOnline is
             * called again.
             */
            public Builder clearOnline() {
                bitField0_ = (bitField0_ & ~0x00000001);
                online_ = false;

                return this;
            }
        }

        public static p<ClientNotifyAnchorState> PARSER = new b_2<ClientNotifyAnchorState>() {
            public ClientNotifyAnchorState parsePartialFrom(
                    d input,
                    f extensionRegistry)
                    throws j {
                return new ClientNotifyAnchorState(input, extensionRegistry);
            }
        };

        static {
            // initFields after the noInit constructor leaves online_ false and its presence bit
            // clear.
            defaultInstance = new ClientNotifyAnchorState(true);
            defaultInstance.initFields();
        }
    }

    public interface ClientNotifyAnchorStateOrBuilder extends
            o {

        boolean hasOnline();

        boolean getOnline();
    }

}
