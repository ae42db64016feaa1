// Generated-style protobuf (2.5 lite) classes for the IM heartbeat messages, on the com.google.protobuf runtime
// names like the other improto message files. IMCommandCenter sends each request under its
// command number and parses the reply and notify bodies into these types.
package com.vv51.vvlive.improto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holds the two heartbeat message types and cannot be instantiated; neither type declares a field,
 * so every instance serializes to zero bytes and any well-formed input parses to a message with
 * nothing set, its tags skipped as unknown.
 */
public final class MessageHeartBeat {
    private MessageHeartBeat() {}
    /**
     * Leaves the registry unchanged, since no extensions are declared in this file.
     */
    public static void registerAllExtensions(
        ExtensionRegistryLite registry) {
    }

    /**
     * Read-side view shared by HeartBeatReq and its Builder; it adds no accessors because the
     * message carries no fields.
     */
    public interface HeartBeatReqOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code HeartBeatReq}
     */
    public static final class HeartBeatReq extends
        GeneratedMessageLite implements HeartBeatReqOrBuilder {
        // Use HeartBeatReq.newBuilder() to construct.
        private HeartBeatReq(GeneratedMessageLite.Builder builder) {
            // Reached through Builder.buildPartial; the base constructor receives the builder, and
            // there are no field values to copy afterwards.
            super(builder);
        }

        /**
         * Called from the static block to make the shared default instance without reading any
         * input.
         */
        private HeartBeatReq(boolean noInit) {
        }

        private static final HeartBeatReq defaultInstance;

        public static HeartBeatReq getDefaultInstance() {
            return defaultInstance;
        }

        public HeartBeatReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parsing path used by PARSER: reads tags until readTag returns 0 at end of input or
         * parseUnknownField reports an end-group tag by returning false, skipping every other
         * field since this type has none of its own.
         */
        private HeartBeatReq(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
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
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read message so Builder.mergeFrom(CodedInputStream, ...) can
                // still merge what was read before the exception propagates.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // A plain read failure is rewrapped so parsing only ever throws
                // InvalidProtocolBufferException, again with the partial message attached.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so even a partial message leaves construction
                // with its extensions frozen.
                makeExtensionsImmutable();
            }
        }

        /**
         * Each parse call creates a fresh instance through the parsing constructor;
         * parseFrom(byte[]) and the builder's stream merge both go through this object.
         */
        public static Parser<HeartBeatReq> PARSER =
            new AbstractParser<HeartBeatReq>() {
                public HeartBeatReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new HeartBeatReq(input, extensionRegistry);
                }
            };

        @Override
        public Parser<HeartBeatReq> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        /**
         * Cache for isInitialized: -1 means not yet checked and 1 means initialized; with no
         * required fields it only ever moves from -1 to 1.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Computes and caches the size first, then writes nothing, because there are no fields;
         * the output stream receives no bytes.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        /**
         * Returns the cached size after the first call; the computed size is always 0 for this
         * type.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Java serialization is handed to the base class's replacement object, with
         * serialVersionUID fixed at 0.
         */
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole byte array through PARSER; malformed data throws
         * InvalidProtocolBufferException rather than returning a message.
         */
        public static HeartBeatReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Starts a builder and merges the prototype into it; for the default instance mergeFrom
         * returns at once, and for any other instance there is still nothing to copy.
         */
        public static Builder newBuilder(HeartBeatReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code HeartBeatReq}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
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
                // Snapshots this builder with buildPartial and merges that into a new builder, so
                // the clone and the original change independently.
                return create().mergeFrom(buildPartial());
            }

            public HeartBeatReq getDefaultInstanceForType() {
                return HeartBeatReq.getDefaultInstance();
            }

            /**
             * isInitialized is always true for this type, so build never reaches the
             * uninitialized-message exception.
             */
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

            /**
             * The identity check against the default instance is a short cut; with no fields both
             * branches return the builder unchanged.
             */
            public Builder mergeFrom(HeartBeatReq other) {
                if (other == HeartBeatReq.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                // If parsing fails, the catch swaps in the exception's unfinished message, which
                // the finally block merges before the exception leaves; a null there merges
                // nothing.
                HeartBeatReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HeartBeatReq) e.getUnfinishedMessage();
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
            // Built through the no-input constructor, then initFields runs, which sets nothing
            // here; getDefaultInstance hands out this one shared object.
            defaultInstance = new HeartBeatReq(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.HeartBeatReq)
    }

    /**
     * Read-side interface of HeartBeatRsp and its Builder, empty because the reply carries no
     * fields.
     */
    public interface HeartBeatRspOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code HeartBeatRsp}
     */
    public static final class HeartBeatRsp extends
        GeneratedMessageLite implements HeartBeatRspOrBuilder {
        // Use HeartBeatRsp.newBuilder() to construct.
        private HeartBeatRsp(GeneratedMessageLite.Builder builder) {
            // Only Builder.buildPartial calls this; after the base constructor there is no field
            // state to take from the builder.
            super(builder);
        }

        private HeartBeatRsp(boolean noInit) {
        }

        /**
         * Shared empty reply, assigned once in the static block and returned by both
         * default-instance getters and by the builder's getDefaultInstanceForType.
         */
        private static final HeartBeatRsp defaultInstance;

        public static HeartBeatRsp getDefaultInstance() {
            return defaultInstance;
        }

        public HeartBeatRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Consumes the input tag by tag: tag 0 marks the end, and everything else goes to
         * parseUnknownField, which skips it and returns false only on an end-group tag, ending the
         * loop.
         */
        private HeartBeatRsp(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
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
            } catch (InvalidProtocolBufferException e) {
                // The partial reply travels inside the exception, letting the builder's stream
                // merge keep whatever was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes extensions whether parsing succeeded or threw.
                makeExtensionsImmutable();
            }
        }

        /**
         * Parser object: each parsePartialFrom builds a new HeartBeatRsp from the stream, and
         * parseFrom(byte[]) delegates here.
         */
        public static Parser<HeartBeatRsp> PARSER =
            new AbstractParser<HeartBeatRsp>() {
                public HeartBeatRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new HeartBeatRsp(input, extensionRegistry);
                }
            };

        @Override
        public Parser<HeartBeatRsp> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            // The first call stores 1 in the cache; later calls return from the cached byte
            // without rechecking.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * The only effect is filling the size cache; with no fields the stream receives no bytes
         * for this reply.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Zero is stored in the cache, so later calls stop at the -1 check.
            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static HeartBeatRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies a prototype into a new builder; for this field-less type the result matches a
         * builder made by newBuilder().
         */
        public static Builder newBuilder(HeartBeatRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code HeartBeatRsp}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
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

            /**
             * Clears the base builder state; there are no fields of its own to reset.
             */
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

            /**
             * Builds and checks initialization; the check always passes, so this never throws for
             * HeartBeatRsp.
             */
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

            /**
             * Returns the same builder whether or not other is the default instance, since there
             * is no field to merge.
             */
            public Builder mergeFrom(HeartBeatRsp other) {
                if (other == HeartBeatRsp.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                // Set by the parser on success or, on failure, from the exception's unfinished
                // message; merged in the finally block when non-null, before any exception leaves
                // the method.
                HeartBeatRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HeartBeatRsp) e.getUnfinishedMessage();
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
            // Class initialization creates the default reply via the boolean constructor; the
            // initFields call that follows sets nothing.
            defaultInstance = new HeartBeatRsp(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.HeartBeatRsp)
    }

}
