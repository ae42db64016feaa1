// Generated-style protobuf (2.5 lite) classes for the IM heartbeat messages, on the com.b.b runtime
// names like the other improto message files. IMCommandCenter sends each request under its
// command number and parses the reply and notify bodies into these types.
package com.vv51.vvlive.improto;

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

public final class MessageHeartBeat {
    private MessageHeartBeat() {}
    public static void registerAllExtensions(
        f registry) {
    }

    public interface HeartBeatReqOrBuilder extends
        o {
    }

    /**
     * Protobuf type {@code HeartBeatReq}
     */
    public static final class HeartBeatReq extends
        h implements HeartBeatReqOrBuilder {
        // Use HeartBeatReq.newBuilder() to construct.
        private HeartBeatReq(h.a_2 builder) {
            super(builder);
        }

        private HeartBeatReq(boolean noInit) {
        }

        private static final HeartBeatReq defaultInstance;

        public static HeartBeatReq getDefaultInstance() {
            return defaultInstance;
        }

        public HeartBeatReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        private HeartBeatReq(
            d input,
            f extensionRegistry)
            throws j {
            initFields();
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
                                                   extensionRegistry, tag)) {
                                done = true;
                            }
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
                makeExtensionsImmutable();
            }
        }

        public static p<HeartBeatReq> PARSER =
            new b_2<HeartBeatReq>() {
                public HeartBeatReq parsePartialFrom(
                    d input,
                    f extensionRegistry)
                    throws j {
                    return new HeartBeatReq(input, extensionRegistry);
                }
            };

        @Override
        public p<HeartBeatReq> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(e output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static HeartBeatReq parseFrom(byte[] data)
            throws j {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(HeartBeatReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code HeartBeatReq}
         */
        public static final class Builder extends
            h.a_2<
                HeartBeatReq, Builder>
            implements HeartBeatReqOrBuilder {
            // Construct using HeartBeatReq.newBuilder()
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
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public HeartBeatReq getDefaultInstanceForType() {
                return HeartBeatReq.getDefaultInstance();
            }

            public HeartBeatReq build() {
                HeartBeatReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public HeartBeatReq buildPartial() {
                HeartBeatReq result = new HeartBeatReq(this);
                return result;
            }

            public Builder mergeFrom(HeartBeatReq other) {
                if (other == HeartBeatReq.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                d input,
                f extensionRegistry)
                throws IOException {
                HeartBeatReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (j e) {
                    parsedMessage = (HeartBeatReq) e.a();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.HeartBeatReq)
        }

        static {
            defaultInstance = new HeartBeatReq(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.HeartBeatReq)
    }

    public interface HeartBeatRspOrBuilder extends
        o {
    }

    /**
     * Protobuf type {@code HeartBeatRsp}
     */
    public static final class HeartBeatRsp extends
        h implements HeartBeatRspOrBuilder {
        // Use HeartBeatRsp.newBuilder() to construct.
        private HeartBeatRsp(h.a_2 builder) {
            super(builder);
        }

        private HeartBeatRsp(boolean noInit) {
        }

        private static final HeartBeatRsp defaultInstance;

        public static HeartBeatRsp getDefaultInstance() {
            return defaultInstance;
        }

        public HeartBeatRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        private HeartBeatRsp(
            d input,
            f extensionRegistry)
            throws j {
            initFields();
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
                                                   extensionRegistry, tag)) {
                                done = true;
                            }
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
                makeExtensionsImmutable();
            }
        }

        public static p<HeartBeatRsp> PARSER =
            new b_2<HeartBeatRsp>() {
                public HeartBeatRsp parsePartialFrom(
                    d input,
                    f extensionRegistry)
                    throws j {
                    return new HeartBeatRsp(input, extensionRegistry);
                }
            };

        @Override
        public p<HeartBeatRsp> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(e output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static HeartBeatRsp parseFrom(byte[] data)
            throws j {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(HeartBeatRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code HeartBeatRsp}
         */
        public static final class Builder extends
            h.a_2<
                HeartBeatRsp, Builder>
            implements HeartBeatRspOrBuilder {
            // Construct using HeartBeatRsp.newBuilder()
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
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public HeartBeatRsp getDefaultInstanceForType() {
                return HeartBeatRsp.getDefaultInstance();
            }

            public HeartBeatRsp build() {
                HeartBeatRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public HeartBeatRsp buildPartial() {
                HeartBeatRsp result = new HeartBeatRsp(this);
                return result;
            }

            public Builder mergeFrom(HeartBeatRsp other) {
                if (other == HeartBeatRsp.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                d input,
                f extensionRegistry)
                throws IOException {
                HeartBeatRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (j e) {
                    parsedMessage = (HeartBeatRsp) e.a();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.HeartBeatRsp)
        }

        static {
            defaultInstance = new HeartBeatRsp(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.HeartBeatRsp)
    }

}
