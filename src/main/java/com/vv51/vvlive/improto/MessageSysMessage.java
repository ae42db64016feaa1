// Generated-style protobuf (2.5 lite) classes for the IM system message messages, on the com.google.protobuf runtime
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
 * Groups the system broadcast, live broadcast, common message and acknowledgement message types
 * and cannot be instantiated; only SystemBroadcastNotify and LiveBroadcastNotify declare fields,
 * an int64 mid and a string message, while each other type is empty, encodes to zero bytes and
 * skips any field it reads.
 */
public final class MessageSysMessage {
    private MessageSysMessage() {}
    /**
     * No extensions exist in this file, so the registry passed in is left as it was.
     */
    public static void registerAllExtensions(
        ExtensionRegistryLite registry) {
    }

    /**
     * Empty accessor interface implemented by SystemBroadcastReq and its Builder; the request
     * declares no fields.
     */
    public interface SystemBroadcastReqOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code SystemBroadcastReq}
     */
    public static final class SystemBroadcastReq extends
        GeneratedMessageLite implements SystemBroadcastReqOrBuilder {
        // Use SystemBroadcastReq.newBuilder() to construct.
        private SystemBroadcastReq(GeneratedMessageLite.Builder builder) {
            // Builder-to-message constructor called from buildPartial; with no fields it does
            // nothing beyond the base constructor.
            super(builder);
        }

        /**
         * No-input constructor reserved for creating defaultInstance in the static block.
         */
        private SystemBroadcastReq(boolean noInit) {
        }

        private static final SystemBroadcastReq defaultInstance;

        public static SystemBroadcastReq getDefaultInstance() {
            return defaultInstance;
        }

        public SystemBroadcastReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads the request from a stream; since no field numbers are recognised, every tag other
         * than the terminating 0 is skipped via parseUnknownField, so a request carrying
         * unexpected fields still parses as empty.
         */
        private SystemBroadcastReq(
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
                // Tagging the exception with this half-built request lets Builder.mergeFrom
                // recover it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are converted so parsing throws a single exception type, again
                // with the partial request attached.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared parser that every parseFrom and stream merge for this type uses; each call
         * allocates a new request.
         */
        public static Parser<SystemBroadcastReq> PARSER =
            new AbstractParser<SystemBroadcastReq>() {
                public SystemBroadcastReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new SystemBroadcastReq(input, extensionRegistry);
                }
            };

        @Override
        public Parser<SystemBroadcastReq> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Always true: the first call caches 1 in memoizedIsInitialized and later calls return
         * from the cache.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Serializes nothing after caching the size, so a written SystemBroadcastReq is an empty
         * body.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        /**
         * Caches 0 on first use; the -1 sentinel marks a size not yet computed.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Whole-array parse; bytes that are not a valid encoding raise
         * InvalidProtocolBufferException.
         */
        public static SystemBroadcastReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(SystemBroadcastReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code SystemBroadcastReq}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                SystemBroadcastReq, Builder>
            implements SystemBroadcastReqOrBuilder {
            // Construct using SystemBroadcastReq.newBuilder()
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

            /**
             * Copies via buildPartial into a fresh builder, giving an independent builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SystemBroadcastReq getDefaultInstanceForType() {
                return SystemBroadcastReq.getDefaultInstance();
            }

            /**
             * build checks isInitialized, which is always true here, so it returns the same result
             * buildPartial would.
             */
            public SystemBroadcastReq build() {
                SystemBroadcastReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public SystemBroadcastReq buildPartial() {
                SystemBroadcastReq result = new SystemBroadcastReq(this);
                return result;
            }

            /**
             * Nothing to merge: the default-instance check and the fall-through both return this
             * builder.
             */
            public Builder mergeFrom(SystemBroadcastReq other) {
                if (other == SystemBroadcastReq.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                SystemBroadcastReq parsedMessage = null;
                try {
                    // Parses into a new request; after a failure the partial result is still
                    // merged by the finally block before the exception is rethrown.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SystemBroadcastReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.SystemBroadcastReq)
        }

        static {
            // Static setup of the shared default request; initFields has no fields to set.
            defaultInstance = new SystemBroadcastReq(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.SystemBroadcastReq)
    }

    /**
     * Interface for SystemBroadcastRsp and its Builder with no field accessors.
     */
    public interface SystemBroadcastRspOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code SystemBroadcastRsp}
     */
    public static final class SystemBroadcastRsp extends
        GeneratedMessageLite implements SystemBroadcastRspOrBuilder {
        // Use SystemBroadcastRsp.newBuilder() to construct.
        private SystemBroadcastRsp(GeneratedMessageLite.Builder builder) {
            // Turns a Builder into a message; there is no builder state to copy because the reply
            // declares no fields.
            super(builder);
        }

        private SystemBroadcastRsp(boolean noInit) {
        }

        /**
         * The one shared empty reply, set in the static block before any getter can return it.
         */
        private static final SystemBroadcastRsp defaultInstance;

        public static SystemBroadcastRsp getDefaultInstance() {
            return defaultInstance;
        }

        public SystemBroadcastRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Stream constructor used by PARSER: the loop ends on tag 0, the end of input, or when
         * parseUnknownField returns false for an end-group tag, and every other tag is skipped,
         * which is how a reply with unknown fields still yields an empty object.
         */
        private SystemBroadcastRsp(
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
                // Keeps the partially read reply inside the exception for the builder's stream
                // merge.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Always runs, so a failed parse still finishes with extensions made immutable.
                makeExtensionsImmutable();
            }
        }

        /**
         * Every parse of this reply type goes through this object, which creates a new
         * SystemBroadcastRsp per call.
         */
        public static Parser<SystemBroadcastRsp> PARSER =
            new AbstractParser<SystemBroadcastRsp>() {
                public SystemBroadcastRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new SystemBroadcastRsp(input, extensionRegistry);
                }
            };

        @Override
        public Parser<SystemBroadcastRsp> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        /**
         * Tri-state cache: -1 unchecked and 1 initialized; a stored 0 would make isInitialized
         * return false, but this type never stores it.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes no bytes; only the size cache is filled as a side effect.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        /**
         * Starts at -1 so the first getSerializedSize call computes the size, which is always 0.
         */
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
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static SystemBroadcastRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Prototype copy: merging the default instance returns early, and any other instance has
         * nothing to copy either.
         */
        public static Builder newBuilder(SystemBroadcastRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code SystemBroadcastRsp}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                SystemBroadcastRsp, Builder>
            implements SystemBroadcastRspOrBuilder {
            // Construct using SystemBroadcastRsp.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets only base builder state, as there are no fields.
             */
            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SystemBroadcastRsp getDefaultInstanceForType() {
                return SystemBroadcastRsp.getDefaultInstance();
            }

            public SystemBroadcastRsp build() {
                SystemBroadcastRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Creates the reply straight from this builder; there are no presence bits or values
             * to transfer.
             */
            public SystemBroadcastRsp buildPartial() {
                SystemBroadcastRsp result = new SystemBroadcastRsp(this);
                return result;
            }

            public Builder mergeFrom(SystemBroadcastRsp other) {
                if (other == SystemBroadcastRsp.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error the catch takes the unfinished reply, the finally block merges it
             * if non-null, and then the exception propagates.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                SystemBroadcastRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SystemBroadcastRsp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.SystemBroadcastRsp)
        }

        static {
            // One-time creation of the default reply during class initialization.
            defaultInstance = new SystemBroadcastRsp(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.SystemBroadcastRsp)
    }

    /**
     * Read access shared by SystemBroadcastNotify and its Builder: an int64 mid in field 1 and a
     * string message in field 2, each with a has-method that reports whether the field was set,
     * independent of its value.
     */
    public interface SystemBroadcastNotifyOrBuilder extends
        MessageLiteOrBuilder {

        boolean hasMid();

        long getMid();

        boolean hasMessage();

        String getMessage();

        ByteString
        getMessageBytes();
    }

    /**
     * Protobuf type {@code SystemBroadcastNotify}
     */
    public static final class SystemBroadcastNotify extends
        GeneratedMessageLite implements SystemBroadcastNotifyOrBuilder {
        // Use SystemBroadcastNotify.newBuilder() to construct.
        private SystemBroadcastNotify(GeneratedMessageLite.Builder builder) {
            // Used by Builder.buildPartial, which sets mid_, message_ and bitField0_ on the new
            // message right after this call.
            super(builder);
        }

        /**
         * Leaves fields at Java defaults; the static block calls initFields on the default
         * instance afterwards.
         */
        private SystemBroadcastNotify(boolean noInit) {
        }

        private static final SystemBroadcastNotify defaultInstance;

        public static SystemBroadcastNotify getDefaultInstance() {
            return defaultInstance;
        }

        public SystemBroadcastNotify getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses field by field: readTag yields (field number << 3) | wire type, so field 1 as a
         * varint arrives as 8 and field 2 as length-delimited bytes as 18, while tag 0 ends the
         * input.
         */
        private SystemBroadcastNotify(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // Defaults are set before the loop, so a field absent from the input keeps its default
            // value and its presence bit stays clear.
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
                            // Unknown field numbers are skipped; parseUnknownField returns false
                            // on an end-group tag, which stops the loop.
                            if (!parseUnknownField(input,
                                                   extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field 1, wire type 0: (1 << 3) | 0 = 8. A repeated occurrence overwrites
                        // the earlier value, so the last mid in the input wins.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // readInt64 decodes a varint; negative values occupy ten bytes on the
                            // wire.
                            mid_ = input.readInt64();
                            break;
                        }
                        // Field 2, wire type 2: (2 << 3) | 2 = 18. The bytes are kept undecoded as
                        // a ByteString, and conversion to String waits until getMessage.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            message_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The exception carries this partly filled notify, so fields read before the error
                // can still be merged by the builder.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain IOExceptions are rewrapped with the partial message attached, keeping one
                // exception type for callers.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Executed whether or not parsing threw.
                makeExtensionsImmutable();
            }
        }

        /**
         * Entry point for parseFrom and the builder's stream merge; each call builds a new notify
         * through the parsing constructor.
         */
        public static Parser<SystemBroadcastNotify> PARSER =
            new AbstractParser<SystemBroadcastNotify>() {
                public SystemBroadcastNotify parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new SystemBroadcastNotify(input, extensionRegistry);
                }
            };

        @Override
        public Parser<SystemBroadcastNotify> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 for mid and 0x2 for message. They are set by parsing or copied from
         * the builder, never derived from the values.
         */
        private int bitField0_;
        /**
         * Field numbers as used in tags: mid is field 1 and message is field 2.
         */
        public static final int MID_FIELD_NUMBER = 1;
        private long mid_;
        /**
         * True only when bit 0x1 is set, so a mid explicitly set or parsed as 0 still counts as
         * present.
         */
        public boolean hasMid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getMid() {
            return mid_;
        }

        public static final int MESSAGE_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString; the accessors below convert between the two and
         * cache the converted form.
         */
        private Object message_;
        public boolean hasMessage() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Returns a cached String directly; otherwise decodes the bytes as UTF-8 and caches the
         * String only if the bytes are valid UTF-8, so malformed bytes are decoded again on every
         * call and stay available unchanged to getMessageBytes.
         */
        public String getMessage() {
            Object ref = message_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = 
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    message_ = s;
                }
                return s;
            }
        }
        /**
         * Reverse of getMessage: a String is encoded to UTF-8 and the ByteString replaces it in
         * message_, so later size and write calls do not encode it again.
         */
        public ByteString
            getMessageBytes() {
            Object ref = message_;
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8(
                        (String) ref);
                message_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Sets field defaults without touching presence bits, so the defaults read back while
         * hasMid and hasMessage stay false.
         */
        private void initFields() {
            mid_ = 0L;
            message_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Always true after the first call, as neither field is required.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Calls getSerializedSize first, which also leaves message_ in ByteString form, then
         * writes only fields whose presence bit is set, mid before message in field-number order.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Writes tag 8 and then mid as a varint.
                output.writeInt64(1, mid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Writes tag 18, the byte length as a varint, then the UTF-8 bytes.
                output.writeBytes(2, getMessageBytes());
            }
        }

        /**
         * -1 until the first size computation; a built notify's field values are not changed
         * afterwards, so the cached size stays valid.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag byte plus the varint of mid: for mid 300 that is 1 + 2 = 3 bytes, while a
                // negative mid costs 1 + 10.
                size += CodedOutputStream
                    .computeInt64Size(1, mid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Tag, length varint and the bytes: a 5-byte message costs 1 + 1 + 5 = 7, so a
                // notify with both fields set and mid 300 totals 10 bytes.
                size += CodedOutputStream
                    .computeBytesSize(2, getMessageBytes());
            }
            // Cached so writeTo and repeated size queries reuse the sum.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a full byte array into a notify; input that ends inside a field or has an invalid
         * tag throws InvalidProtocolBufferException.
         */
        public static SystemBroadcastNotify parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * New builder seeded from the prototype; only the fields present in it are copied.
         */
        public static Builder newBuilder(SystemBroadcastNotify prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code SystemBroadcastNotify}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                SystemBroadcastNotify, Builder>
            implements SystemBroadcastNotifyOrBuilder {
            // Construct using SystemBroadcastNotify.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets both fields to their defaults and clears both presence bits, so a cleared
             * builder builds a notify where hasMid and hasMessage are false.
             */
            public Builder clear() {
                super.clear();
                mid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                message_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * A buildPartial snapshot merged into a fresh builder; only fields marked present
             * carry over.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public SystemBroadcastNotify getDefaultInstanceForType() {
                return SystemBroadcastNotify.getDefaultInstance();
            }

            /**
             * isInitialized is always true, so build never throws here and returns what
             * buildPartial returns.
             */
            public SystemBroadcastNotify build() {
                SystemBroadcastNotify result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both values unconditionally and translates each presence bit, so a field the
             * builder never set arrives with its default value and a clear bit.
             */
            public SystemBroadcastNotify buildPartial() {
                SystemBroadcastNotify result = new SystemBroadcastNotify(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.mid_ = mid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                // The reference is shared with the new message; a later setMessage on the builder
                // replaces the builder's reference without affecting the built message.
                result.message_ = message_;
                // Presence bits are assigned last, after both values, from the translated copy.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Merges field by field: present fields in other overwrite the builder's values and
             * set its bits, absent ones leave the builder untouched, and the default instance is
             * skipped outright.
             */
            public Builder mergeFrom(SystemBroadcastNotify other) {
                if (other == SystemBroadcastNotify.getDefaultInstance()) return this;
                if (other.hasMid()) {
                    setMid(other.getMid());
                }
                if (other.hasMessage()) {
                    bitField0_ |= 0x00000002;
                    // Copies the raw stored form, String or ByteString, without decoding; the
                    // conversion happens on the next read.
                    message_ = other.message_;

                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses with PARSER, then merges; if parsing fails, the catch recovers the unfinished
             * notify and the finally block merges it before the exception leaves, so fields read
             * before the error still reach the builder.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                SystemBroadcastNotify parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SystemBroadcastNotify) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * The builder's own presence bits, with the same layout as the message: 0x1 for mid,
             * 0x2 for message.
             */
            private int bitField0_;

            private long mid_ ;
            public boolean hasMid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public long getMid() {
                return mid_;
            }
            /**
             * Accepts any long, 0 and negatives included, and marks mid present.
             */
            public Builder setMid(long value) {
                mid_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Starts as a String and may switch to a ByteString after getMessageBytes or a merge.
             */
            private Object message_ = "";
            public boolean hasMessage() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * Decodes a ByteString as UTF-8 and always caches the resulting String, without the
             * validity check the message's getMessage makes.
             */
            public String getMessage() {
                Object ref = message_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    message_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Encodes a cached String to UTF-8 and keeps the ByteString for later calls.
             */
            public ByteString
                getMessageBytes() {
                Object ref = message_;
                if (ref instanceof String) {
                    ByteString b = 
                        ByteString.copyFromUtf8(
                            (String) ref);
                    message_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * Rejects null with NullPointerException before changing any state; any other String
             * is stored and marks message present.
             */
            public Builder setMessage(String value) {
                if (value == null) {
                throw new NullPointerException();
              }
                message_ = value;

                bitField0_ |= 0x00000002;
                return this;
            }

            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.SystemBroadcastNotify)
        }

        static {
            // Default notify: fields set by initFields, presence bits clear, and shared by every
            // getDefaultInstance call.
            defaultInstance = new SystemBroadcastNotify(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.SystemBroadcastNotify)
    }

    /**
     * Interface for LiveBroadcastReq and its Builder with no accessors; the live broadcast request
     * has no fields.
     */
    public interface LiveBroadcastReqOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code LiveBroadcastReq}
     */
    public static final class LiveBroadcastReq extends
        GeneratedMessageLite implements LiveBroadcastReqOrBuilder {
        // Use LiveBroadcastReq.newBuilder() to construct.
        private LiveBroadcastReq(GeneratedMessageLite.Builder builder) {
            // Message construction from a builder, reached through buildPartial; nothing follows
            // the base call because there is no field state.
            super(builder);
        }

        private LiveBroadcastReq(boolean noInit) {
        }

        /**
         * Final reference fixed by the static block; every default-instance getter of this type
         * and its builder returns it.
         */
        private static final LiveBroadcastReq defaultInstance;

        public static LiveBroadcastReq getDefaultInstance() {
            return defaultInstance;
        }

        public LiveBroadcastReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until 0 signals the end of input; each other tag is passed to
         * parseUnknownField and skipped, so content under any field number leaves the request
         * empty.
         */
        private LiveBroadcastReq(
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
                // Rethrows with this partly read request attached, which Builder.mergeFrom later
                // takes from the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The finally clause freezes extensions on every exit from the constructor.
                makeExtensionsImmutable();
            }
        }

        /**
         * Public parser for this request; each call to parsePartialFrom returns a new instance.
         */
        public static Parser<LiveBroadcastReq> PARSER =
            new AbstractParser<LiveBroadcastReq>() {
                public LiveBroadcastReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new LiveBroadcastReq(input, extensionRegistry);
                }
            };

        @Override
        public Parser<LiveBroadcastReq> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        /**
         * Starts at -1; isInitialized replaces it with 1 on first use.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Empty body: after the size is cached, no byte reaches the stream.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // With no fields the running total never grows past 0.
            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static LiveBroadcastReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Merging a prototype into a new builder copies nothing, as the request has no fields, so
         * the builder equals one from newBuilder().
         */
        public static Builder newBuilder(LiveBroadcastReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code LiveBroadcastReq}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                LiveBroadcastReq, Builder>
            implements LiveBroadcastReqOrBuilder {
            // Construct using LiveBroadcastReq.newBuilder()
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

            /**
             * A fresh builder merged with buildPartial's snapshot; changes to one do not reach the
             * other.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public LiveBroadcastReq getDefaultInstanceForType() {
                return LiveBroadcastReq.getDefaultInstance();
            }

            public LiveBroadcastReq build() {
                LiveBroadcastReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public LiveBroadcastReq buildPartial() {
                LiveBroadcastReq result = new LiveBroadcastReq(this);
                return result;
            }

            /**
             * Both paths return this builder untouched: the default instance is skipped and any
             * other request has no fields to merge.
             */
            public Builder mergeFrom(LiveBroadcastReq other) {
                if (other == LiveBroadcastReq.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                LiveBroadcastReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers whatever the failed parse produced; the finally block merges it
                    // when non-null, then the exception continues.
                    parsedMessage = (LiveBroadcastReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.LiveBroadcastReq)
        }

        static {
            // The default request is created during class initialization, before any getter can be
            // called.
            defaultInstance = new LiveBroadcastReq(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.LiveBroadcastReq)
    }

    /**
     * Accessor interface for the live broadcast reply and its Builder, left empty because the
     * reply has no fields.
     */
    public interface LiveBroadcastRspOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code LiveBroadcastRsp}
     */
    public static final class LiveBroadcastRsp extends
        GeneratedMessageLite implements LiveBroadcastRspOrBuilder {
        // Use LiveBroadcastRsp.newBuilder() to construct.
        private LiveBroadcastRsp(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Constructor without input or builder, kept for the default instance made in the static
         * block.
         */
        private LiveBroadcastRsp(boolean noInit) {
        }

        private static final LiveBroadcastRsp defaultInstance;

        public static LiveBroadcastRsp getDefaultInstance() {
            return defaultInstance;
        }

        public LiveBroadcastRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Stream constructor behind PARSER: it ends at tag 0 or when parseUnknownField returns
         * false on an end-group tag, and skips every other field because none belong to this
         * reply.
         */
        private LiveBroadcastRsp(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // Runs initFields before reading, which sets nothing for a type without fields.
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
                // Stores the incomplete reply on the exception, so the builder's stream merge can
                // still use it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Converts other I/O errors into the single exception type the parser declares.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Builds a fresh LiveBroadcastRsp from each stream it is given.
         */
        public static Parser<LiveBroadcastRsp> PARSER =
            new AbstractParser<LiveBroadcastRsp>() {
                public LiveBroadcastRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new LiveBroadcastRsp(input, extensionRegistry);
                }
            };

        @Override
        public Parser<LiveBroadcastRsp> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        private byte memoizedIsInitialized = -1;
        /**
         * The byte cache makes repeat calls cheap; the result is true in every case since no field
         * is required.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
            throws IOException {
            // Fills the size cache even though nothing is written afterwards.
            getSerializedSize();
        }

        /**
         * -1 marks a size not yet computed; the computed value is 0.
         */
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
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a byte array via PARSER; bytes that are not a valid encoding throw
         * InvalidProtocolBufferException.
         */
        public static LiveBroadcastRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(LiveBroadcastRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code LiveBroadcastRsp}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                LiveBroadcastRsp, Builder>
            implements LiveBroadcastRspOrBuilder {
            // Construct using LiveBroadcastRsp.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Only base builder state is reset; there are no fields here.
             */
            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public LiveBroadcastRsp getDefaultInstanceForType() {
                return LiveBroadcastRsp.getDefaultInstance();
            }

            /**
             * The initialization check always passes for this reply, so build never throws.
             */
            public LiveBroadcastRsp build() {
                LiveBroadcastRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public LiveBroadcastRsp buildPartial() {
                LiveBroadcastRsp result = new LiveBroadcastRsp(this);
                return result;
            }

            public Builder mergeFrom(LiveBroadcastRsp other) {
                if (other == LiveBroadcastRsp.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses and merges; if the parse fails, the partial result is merged in the finally
             * block before the exception leaves this method.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                LiveBroadcastRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveBroadcastRsp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.LiveBroadcastRsp)
        }

        static {
            // Sets up the shared default reply once; initFields adds nothing.
            defaultInstance = new LiveBroadcastRsp(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.LiveBroadcastRsp)
    }

    /**
     * Accessors common to LiveBroadcastNotify and its Builder: mid, a 64-bit value in field 1, and
     * message, a string in field 2, each paired with a presence check.
     */
    public interface LiveBroadcastNotifyOrBuilder extends
        MessageLiteOrBuilder {

        boolean hasMid();

        long getMid();

        boolean hasMessage();

        String getMessage();

        ByteString
        getMessageBytes();
    }

    /**
     * Protobuf type {@code LiveBroadcastNotify}
     */
    public static final class LiveBroadcastNotify extends
        GeneratedMessageLite implements LiveBroadcastNotifyOrBuilder {
        // Use LiveBroadcastNotify.newBuilder() to construct.
        private LiveBroadcastNotify(GeneratedMessageLite.Builder builder) {
            // Called from Builder.buildPartial, which fills mid_, message_ and the presence bits
            // after the base constructor returns.
            super(builder);
        }

        /**
         * Skips initFields; the static block runs it explicitly on the instance made here.
         */
        private LiveBroadcastNotify(boolean noInit) {
        }

        private static final LiveBroadcastNotify defaultInstance;

        public static LiveBroadcastNotify getDefaultInstance() {
            return defaultInstance;
        }

        public LiveBroadcastNotify getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Stream parsing: tag 8 is mid, tag 18 is message, 0 is the end of input, and any other
         * tag is skipped as unknown.
         */
        private LiveBroadcastNotify(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // Gives both fields their defaults first, so a field missing from the stream keeps
            // that default with its presence bit clear.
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
                            // Skips unrecognised fields; a false return means an end-group tag was
                            // met and parsing of this message stops.
                            if (!parseUnknownField(input,
                                                   extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with wire type 0, a varint: (1 << 3) | 0. If mid
                        // appears twice, the second value replaces the first.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            mid_ = input.readInt64();
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2: (2 << 3) | 2. The raw bytes are
                        // stored and decoded only in getMessage, so invalid UTF-8 does not fail
                        // the parse.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            message_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Carries the partially parsed notify out with the exception for the builder's
                // recovery path.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Non-protocol read errors become InvalidProtocolBufferException, also holding the
                // partial notify.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Creates a new LiveBroadcastNotify per parse call by running the stream constructor.
         */
        public static Parser<LiveBroadcastNotify> PARSER =
            new AbstractParser<LiveBroadcastNotify>() {
                public LiveBroadcastNotify parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new LiveBroadcastNotify(input, extensionRegistry);
                }
            };

        @Override
        public Parser<LiveBroadcastNotify> getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 records that mid was set and bit 0x2 that message was; the has-methods test only
         * these bits.
         */
        private int bitField0_;
        public static final int MID_FIELD_NUMBER = 1;
        private long mid_;
        /**
         * Reports presence, not value: a parsed mid of 0 returns true here, while a notify without
         * field 1 returns false and getMid gives the default.
         */
        public boolean hasMid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getMid() {
            return mid_;
        }

        public static final int MESSAGE_FIELD_NUMBER = 2;
        /**
         * Stored as String or ByteString, whichever form was last produced; both accessors switch
         * it to the form they return.
         */
        private Object message_;
        public boolean hasMessage() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Decodes bytes to a String on demand; the String replaces the bytes only when they are
         * valid UTF-8, otherwise the original bytes are kept and decoded again on the next call.
         */
        public String getMessage() {
            Object ref = message_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = 
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    message_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes a String to UTF-8 once and caches the ByteString, which the size and write
         * methods then reuse.
         */
        public ByteString
            getMessageBytes() {
            Object ref = message_;
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8(
                        (String) ref);
                message_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field defaults for parsing and for the default instance; presence bits are not touched,
         * so the defaults read as absent.
         */
        private void initFields() {
            mid_ = 0L;
            message_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Neither field is required, so the cached answer is 1 once computed.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fills the size cache first, which also leaves message_ as bytes, then emits each present
         * field in field order; absent fields produce no bytes.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag 8 followed by mid as a varint; a negative mid takes ten varint bytes.
                output.writeInt64(1, mid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Tag 18, then the length, then the bytes from getMessageBytes.
                output.writeBytes(2, getMessageBytes());
            }
        }

        /**
         * Unset until the first getSerializedSize; a built notify's fields do not change, so the
         * cached size is reused.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // One tag byte plus the varint: mid 1 takes 1 + 1 = 2 bytes, mid 128 takes 1 + 2 =
                // 3.
                size += CodedOutputStream
                    .computeInt64Size(1, mid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // One tag byte, the length varint and the bytes: a 200-byte message takes 1 + 2 +
                // 200 = 203 bytes, since a length of 200 needs two varint bytes.
                size += CodedOutputStream
                    .computeBytesSize(2, getMessageBytes());
            }
            // Total of the present fields only; a notify with neither field set has size 0.
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Array parse through PARSER; a malformed array throws instead of returning a notify.
         */
        public static LiveBroadcastNotify parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(LiveBroadcastNotify prototype) {
            // Copies into a fresh builder whatever fields the prototype marks present.
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code LiveBroadcastNotify}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                LiveBroadcastNotify, Builder>
            implements LiveBroadcastNotifyOrBuilder {
            // Construct using LiveBroadcastNotify.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Restores both defaults and clears bits 0x1 and 0x2, so the builder's has-methods
             * report false afterwards.
             */
            public Builder clear() {
                super.clear();
                mid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                message_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Independent copy of this builder made from a buildPartial snapshot; absent fields
             * stay absent in the clone.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public LiveBroadcastNotify getDefaultInstanceForType() {
                return LiveBroadcastNotify.getDefaultInstance();
            }

            /**
             * With no required fields the initialization check passes, so build returns the
             * buildPartial result.
             */
            public LiveBroadcastNotify build() {
                LiveBroadcastNotify result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied as they stand and presence bits are rebuilt bit by bit from the
             * builder's; the result shares the message_ reference.
             */
            public LiveBroadcastNotify buildPartial() {
                LiveBroadcastNotify result = new LiveBroadcastNotify(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.mid_ = mid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.message_ = message_;
                // Bits go onto the result after both values, matching what the builder had set.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Present fields in other win over the builder's, and fields other lacks are left as
             * they were; for example a builder with mid 5 merged with an other holding only
             * message keeps mid 5 and takes the message.
             */
            public Builder mergeFrom(LiveBroadcastNotify other) {
                if (other == LiveBroadcastNotify.getDefaultInstance()) return this;
                if (other.hasMid()) {
                    setMid(other.getMid());
                }
                if (other.hasMessage()) {
                    bitField0_ |= 0x00000002;
                    // The stored String or ByteString is copied as is, with no decoding.
                    message_ = other.message_;

                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Stream merge: on success the parsed notify is merged, and on failure the partially
             * parsed one is merged in the finally block before the exception is rethrown.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                LiveBroadcastNotify parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveBroadcastNotify) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Presence bits of the builder, 0x1 for mid and 0x2 for message.
             */
            private int bitField0_;

            private long mid_ ;
            public boolean hasMid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public long getMid() {
                return mid_;
            }
            /**
             * Stores any long and sets bit 0x1, so even 0 counts as present.
             */
            public Builder setMid(long value) {
                mid_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Initial String value; getMessageBytes or a merge can replace it with a ByteString.
             */
            private Object message_ = "";
            public boolean hasMessage() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * Decodes a ByteString and caches the String without checking UTF-8 validity, a check
             * the message's getMessage makes before caching.
             */
            public String getMessage() {
                Object ref = message_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                        .toStringUtf8();
                    message_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * Converts a String to UTF-8 bytes once and keeps them.
             */
            public ByteString
                getMessageBytes() {
                Object ref = message_;
                if (ref instanceof String) {
                    ByteString b = 
                        ByteString.copyFromUtf8(
                            (String) ref);
                    message_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * A null value throws NullPointerException and leaves the builder as it was; otherwise
             * the String is stored and bit 0x2 set.
             */
            public Builder setMessage(String value) {
                if (value == null) {
                throw new NullPointerException();
              }
                message_ = value;

                bitField0_ |= 0x00000002;
                return this;
            }

            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.LiveBroadcastNotify)
        }

        static {
            // The default notify, built at class initialization with defaults and no presence
            // bits.
            defaultInstance = new LiveBroadcastNotify(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.LiveBroadcastNotify)
    }

    /**
     * No accessors: NoPushCommonMsgReq declares no fields, so this interface only ties the message
     * and its Builder to MessageLiteOrBuilder.
     */
    public interface NoPushCommonMsgReqOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code NoPushCommonMsgReq}
     */
    public static final class NoPushCommonMsgReq extends
        GeneratedMessageLite implements NoPushCommonMsgReqOrBuilder {
        // Use NoPushCommonMsgReq.newBuilder() to construct.
        private NoPushCommonMsgReq(GeneratedMessageLite.Builder builder) {
            // Receives the builder from buildPartial; the request has no fields, so construction
            // ends with the base call.
            super(builder);
        }

        /**
         * Plain constructor used only for the default instance.
         */
        private NoPushCommonMsgReq(boolean noInit) {
        }

        private static final NoPushCommonMsgReq defaultInstance;

        public static NoPushCommonMsgReq getDefaultInstance() {
            return defaultInstance;
        }

        public NoPushCommonMsgReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses a request from a stream by skipping fields: tag 0 ends the loop, and
         * parseUnknownField consumes every other tag, returning false only for an end-group tag.
         */
        private NoPushCommonMsgReq(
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
                // The unfinished request rides on the exception, making partial recovery possible
                // in Builder.mergeFrom.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Executes on normal completion and on either exception path.
                makeExtensionsImmutable();
            }
        }

        /**
         * Stream-to-request parser; parseFrom(byte[]) and the builder's stream merge both call it.
         */
        public static Parser<NoPushCommonMsgReq> PARSER =
            new AbstractParser<NoPushCommonMsgReq>() {
                public NoPushCommonMsgReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new NoPushCommonMsgReq(input, extensionRegistry);
                }
            };

        @Override
        public Parser<NoPushCommonMsgReq> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        /**
         * Cache for the initialization answer, which becomes 1 on the first query and never
         * changes.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Produces no output bytes: the request serializes as an empty body.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        /**
         * Computes 0 once, caches it, and returns the cached 0 afterwards.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization identifier fixed at 0; writeReplace below defers to the base class.
         */
        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static NoPushCommonMsgReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Prototype-seeded builder; since nothing can be copied, the prototype only matters for
         * the default-instance check in mergeFrom.
         */
        public static Builder newBuilder(NoPushCommonMsgReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code NoPushCommonMsgReq}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                NoPushCommonMsgReq, Builder>
            implements NoPushCommonMsgReqOrBuilder {
            // Construct using NoPushCommonMsgReq.newBuilder()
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

            /**
             * Clone via buildPartial and a merge into a new builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public NoPushCommonMsgReq getDefaultInstanceForType() {
                return NoPushCommonMsgReq.getDefaultInstance();
            }

            /**
             * Never throws, because isInitialized cannot return false for this request.
             */
            public NoPushCommonMsgReq build() {
                NoPushCommonMsgReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public NoPushCommonMsgReq buildPartial() {
                NoPushCommonMsgReq result = new NoPushCommonMsgReq(this);
                return result;
            }

            /**
             * The early return for the default instance and the final return have the same outcome
             * here.
             */
            public Builder mergeFrom(NoPushCommonMsgReq other) {
                if (other == NoPushCommonMsgReq.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                NoPushCommonMsgReq parsedMessage = null;
                try {
                    // Parse failures fall to the catch, which takes the unfinished request so the
                    // finally block can merge it.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NoPushCommonMsgReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.NoPushCommonMsgReq)
        }

        static {
            // Static creation of the default request, followed by a field initialisation that sets
            // nothing.
            defaultInstance = new NoPushCommonMsgReq(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.NoPushCommonMsgReq)
    }

    /**
     * Empty read interface for NoPushCommonMsgRsp and its Builder; the reply has no fields.
     */
    public interface NoPushCommonMsgRspOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code NoPushCommonMsgRsp}
     */
    public static final class NoPushCommonMsgRsp extends
        GeneratedMessageLite implements NoPushCommonMsgRspOrBuilder {
        // Use NoPushCommonMsgRsp.newBuilder() to construct.
        private NoPushCommonMsgRsp(GeneratedMessageLite.Builder builder) {
            // Builder-based constructor called by buildPartial; it copies nothing after the base
            // constructor.
            super(builder);
        }

        private NoPushCommonMsgRsp(boolean noInit) {
        }

        /**
         * Single shared default reply, created in the static block.
         */
        private static final NoPushCommonMsgRsp defaultInstance;

        public static NoPushCommonMsgRsp getDefaultInstance() {
            return defaultInstance;
        }

        public NoPushCommonMsgRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Consumes a stream without keeping anything: the loop stops at tag 0, and every other tag
         * is skipped through parseUnknownField, whose false return on an end-group tag also stops
         * it.
         */
        private NoPushCommonMsgRsp(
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
                // Hands the partial reply back through the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures surface as InvalidProtocolBufferException with the partial
                // reply attached.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns a new reply per parse by running the stream constructor.
         */
        public static Parser<NoPushCommonMsgRsp> PARSER =
            new AbstractParser<NoPushCommonMsgRsp>() {
                public NoPushCommonMsgRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new NoPushCommonMsgRsp(input, extensionRegistry);
                }
            };

        @Override
        public Parser<NoPushCommonMsgRsp> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            // Returns early from the cache after the first call, which caches 1 and answers true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * The reply carries nothing, so writeTo only computes the cached size.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // The size starts and stays at 0: no field adds to it.
            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Byte-array parse; corrupt input throws rather than producing a reply.
         */
        public static NoPushCommonMsgRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(NoPushCommonMsgRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code NoPushCommonMsgRsp}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                NoPushCommonMsgRsp, Builder>
            implements NoPushCommonMsgRspOrBuilder {
            // Construct using NoPushCommonMsgRsp.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls the base clear; this builder keeps no field state of its own.
             */
            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public NoPushCommonMsgRsp getDefaultInstanceForType() {
                return NoPushCommonMsgRsp.getDefaultInstance();
            }

            /**
             * build matches buildPartial here, since the initialization check is always true.
             */
            public NoPushCommonMsgRsp build() {
                NoPushCommonMsgRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Creates the reply directly from the builder; no presence bits or values exist to
             * copy.
             */
            public NoPushCommonMsgRsp buildPartial() {
                NoPushCommonMsgRsp result = new NoPushCommonMsgRsp(this);
                return result;
            }

            public Builder mergeFrom(NoPushCommonMsgRsp other) {
                if (other == NoPushCommonMsgRsp.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges a stream: whatever parsed, fully or partly, is merged, and a parse exception
             * is rethrown after the merge.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                NoPushCommonMsgRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NoPushCommonMsgRsp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.NoPushCommonMsgRsp)
        }

        static {
            // Creation of the default reply when the class initializes.
            defaultInstance = new NoPushCommonMsgRsp(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.NoPushCommonMsgRsp)
    }

    /**
     * Accessor interface with nothing to access: NoPushCommonMsgNotify has no fields, unlike the
     * two broadcast notifies in this file.
     */
    public interface NoPushCommonMsgNotifyOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code NoPushCommonMsgNotify}
     */
    public static final class NoPushCommonMsgNotify extends
        GeneratedMessageLite implements NoPushCommonMsgNotifyOrBuilder {
        // Use NoPushCommonMsgNotify.newBuilder() to construct.
        private NoPushCommonMsgNotify(GeneratedMessageLite.Builder builder) {
            // Used by buildPartial; the notify holds no data besides what the base class keeps.
            super(builder);
        }

        /**
         * Creates the default instance without parsing; the static block calls it.
         */
        private NoPushCommonMsgNotify(boolean noInit) {
        }

        private static final NoPushCommonMsgNotify defaultInstance;

        public static NoPushCommonMsgNotify getDefaultInstance() {
            return defaultInstance;
        }

        public NoPushCommonMsgNotify getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses a notify by walking tags to the end of input (tag 0) and skipping each one,
         * because the notify declares no field numbers; content sent under any field is not kept.
         */
        private NoPushCommonMsgNotify(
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
                // Attaches the partially parsed notify before rethrowing.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Extensions are made immutable even if the loop threw.
                makeExtensionsImmutable();
            }
        }

        /**
         * Parser used for every NoPushCommonMsgNotify parse; each call constructs a new notify.
         */
        public static Parser<NoPushCommonMsgNotify> PARSER =
            new AbstractParser<NoPushCommonMsgNotify>() {
                public NoPushCommonMsgNotify parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new NoPushCommonMsgNotify(input, extensionRegistry);
                }
            };

        @Override
        public Parser<NoPushCommonMsgNotify> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        /**
         * -1 means unchecked; after the first isInitialized call it holds 1.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes nothing; only getSerializedSize runs, to fill its cache.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        /**
         * Cached size, -1 until first computed and then 0.
         */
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
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a complete byte array; invalid encodings throw.
         */
        public static NoPushCommonMsgNotify parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * New builder merged with the prototype; nothing is copied because the notify has no
         * fields.
         */
        public static Builder newBuilder(NoPushCommonMsgNotify prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code NoPushCommonMsgNotify}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                NoPushCommonMsgNotify, Builder>
            implements NoPushCommonMsgNotifyOrBuilder {
            // Construct using NoPushCommonMsgNotify.newBuilder()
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

            /**
             * Builds a snapshot and merges it into a new builder to give an independent copy.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public NoPushCommonMsgNotify getDefaultInstanceForType() {
                return NoPushCommonMsgNotify.getDefaultInstance();
            }

            public NoPushCommonMsgNotify build() {
                NoPushCommonMsgNotify result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public NoPushCommonMsgNotify buildPartial() {
                NoPushCommonMsgNotify result = new NoPushCommonMsgNotify(this);
                return result;
            }

            /**
             * Returns this builder whether other is the default instance or not.
             */
            public Builder mergeFrom(NoPushCommonMsgNotify other) {
                if (other == NoPushCommonMsgNotify.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                // Null unless the parser returns or the exception carries a partial notify; merged
                // in the finally block only when non-null.
                NoPushCommonMsgNotify parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NoPushCommonMsgNotify) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.NoPushCommonMsgNotify)
        }

        static {
            // Creates the shared default notify once at class initialization.
            defaultInstance = new NoPushCommonMsgNotify(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.NoPushCommonMsgNotify)
    }

    /**
     * CommonMsgReq and its Builder implement this interface, which declares nothing since the
     * request has no fields.
     */
    public interface CommonMsgReqOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code CommonMsgReq}
     */
    public static final class CommonMsgReq extends
        GeneratedMessageLite implements CommonMsgReqOrBuilder {
        // Use CommonMsgReq.newBuilder() to construct.
        private CommonMsgReq(GeneratedMessageLite.Builder builder) {
            // Takes the builder in buildPartial; there is no field to transfer.
            super(builder);
        }

        private CommonMsgReq(boolean noInit) {
        }

        /**
         * Default request, assigned once in the static block and read by getDefaultInstance.
         */
        private static final CommonMsgReq defaultInstance;

        public static CommonMsgReq getDefaultInstance() {
            return defaultInstance;
        }

        public CommonMsgReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Stream constructor: every tag except the end marker 0 is skipped by parseUnknownField,
         * leaving the request empty whatever the input contained.
         */
        private CommonMsgReq(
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
                // Rethrows with the request attached as the unfinished message.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps other I/O errors into the parser's exception type.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Parser object; each parse allocates a new request.
         */
        public static Parser<CommonMsgReq> PARSER =
            new AbstractParser<CommonMsgReq>() {
                public CommonMsgReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new CommonMsgReq(input, extensionRegistry);
                }
            };

        @Override
        public Parser<CommonMsgReq> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Initialization is memoized; with no required fields the answer is always true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * After caching the size nothing is written, so the request has an empty encoding.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Running total of field sizes, which stays 0 as there are no fields.
            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a full array with PARSER, throwing on malformed data.
         */
        public static CommonMsgReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(CommonMsgReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code CommonMsgReq}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                CommonMsgReq, Builder>
            implements CommonMsgReqOrBuilder {
            // Construct using CommonMsgReq.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Delegates to the base clear; there are no fields to reset.
             */
            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CommonMsgReq getDefaultInstanceForType() {
                return CommonMsgReq.getDefaultInstance();
            }

            /**
             * Checks initialization, which always passes, then returns the built request.
             */
            public CommonMsgReq build() {
                CommonMsgReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public CommonMsgReq buildPartial() {
                CommonMsgReq result = new CommonMsgReq(this);
                return result;
            }

            /**
             * No fields means merging leaves this builder exactly as it was.
             */
            public Builder mergeFrom(CommonMsgReq other) {
                if (other == CommonMsgReq.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                // Holds the parsed request or, after a parse error, the partial one from the
                // exception, for the merge in the finally block.
                CommonMsgReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CommonMsgReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.CommonMsgReq)
        }

        static {
            // Creates the default request during class initialization.
            defaultInstance = new CommonMsgReq(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.CommonMsgReq)
    }

    /**
     * Empty accessor interface for the common message reply and its Builder.
     */
    public interface CommonMsgRspOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code CommonMsgRsp}
     */
    public static final class CommonMsgRsp extends
        GeneratedMessageLite implements CommonMsgRspOrBuilder {
        // Use CommonMsgRsp.newBuilder() to construct.
        private CommonMsgRsp(GeneratedMessageLite.Builder builder) {
            // Base construction from the builder; the reply keeps no fields to copy.
            super(builder);
        }

        /**
         * Constructor for the static default reply; it reads no input.
         */
        private CommonMsgRsp(boolean noInit) {
        }

        private static final CommonMsgRsp defaultInstance;

        public static CommonMsgRsp getDefaultInstance() {
            return defaultInstance;
        }

        public CommonMsgRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Walks the stream's tags: 0 ends it, and parseUnknownField skips all others and ends it
         * on an end-group tag, so the reply stays empty.
         */
        private CommonMsgRsp(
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
                // Keeps the partial reply with the exception for recovery by the builder.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Always executed, whether the loop finished or threw.
                makeExtensionsImmutable();
            }
        }

        /**
         * Parses streams into new CommonMsgRsp instances for parseFrom and Builder.mergeFrom.
         */
        public static Parser<CommonMsgRsp> PARSER =
            new AbstractParser<CommonMsgRsp>() {
                public CommonMsgRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new CommonMsgRsp(input, extensionRegistry);
                }
            };

        @Override
        public Parser<CommonMsgRsp> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        /**
         * Holds -1 until isInitialized runs and 1 afterwards.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes no fields because none exist; only the size cache is filled.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        /**
         * Returns the cached 0 after the first computation.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static CommonMsgRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(CommonMsgRsp prototype) {
            // Prototype merge into a new builder; nothing carries over, as the reply has no
            // fields.
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code CommonMsgRsp}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                CommonMsgRsp, Builder>
            implements CommonMsgRspOrBuilder {
            // Construct using CommonMsgRsp.newBuilder()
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

            /**
             * Snapshot-and-merge copy of this builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CommonMsgRsp getDefaultInstanceForType() {
                return CommonMsgRsp.getDefaultInstance();
            }

            public CommonMsgRsp build() {
                CommonMsgRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Builds the reply from this builder without copying fields, since none exist.
             */
            public CommonMsgRsp buildPartial() {
                CommonMsgRsp result = new CommonMsgRsp(this);
                return result;
            }

            public Builder mergeFrom(CommonMsgRsp other) {
                if (other == CommonMsgRsp.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * A failed parse still merges its partial reply in the finally block before the
             * exception propagates.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                CommonMsgRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CommonMsgRsp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.CommonMsgRsp)
        }

        static {
            // Shared default reply created at class initialization.
            defaultInstance = new CommonMsgRsp(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.CommonMsgRsp)
    }

    /**
     * CommonMsgNotify declares no fields, so its accessor interface is empty.
     */
    public interface CommonMsgNotifyOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code CommonMsgNotify}
     */
    public static final class CommonMsgNotify extends
        GeneratedMessageLite implements CommonMsgNotifyOrBuilder {
        // Use CommonMsgNotify.newBuilder() to construct.
        private CommonMsgNotify(GeneratedMessageLite.Builder builder) {
            // buildPartial's constructor; only the base class receives the builder.
            super(builder);
        }

        private CommonMsgNotify(boolean noInit) {
        }

        /**
         * Default notify, set in the static block and returned by both default-instance getters.
         */
        private static final CommonMsgNotify defaultInstance;

        public static CommonMsgNotify getDefaultInstance() {
            return defaultInstance;
        }

        public CommonMsgNotify getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses a stream into an empty notify: tag 0 ends the loop, and any field present is
         * skipped via parseUnknownField, which returns false to end the loop on an end-group tag.
         */
        private CommonMsgNotify(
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
                // Attaches the half-read notify so the builder can merge it despite the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // I/O errors other than protocol errors are rewrapped, still carrying the partial
                // notify.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Public parser creating one new notify per parse.
         */
        public static Parser<CommonMsgNotify> PARSER =
            new AbstractParser<CommonMsgNotify>() {
                public CommonMsgNotify parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new CommonMsgNotify(input, extensionRegistry);
                }
            };

        @Override
        public Parser<CommonMsgNotify> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            // The first call caches 1, and every call returns true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * The encoding is empty, so this only triggers the size computation.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // No fields contribute, so the size is 0.
            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Array parse; malformed bytes throw InvalidProtocolBufferException.
         */
        public static CommonMsgNotify parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(CommonMsgNotify prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code CommonMsgNotify}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                CommonMsgNotify, Builder>
            implements CommonMsgNotifyOrBuilder {
            // Construct using CommonMsgNotify.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets base builder state only.
             */
            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CommonMsgNotify getDefaultInstanceForType() {
                return CommonMsgNotify.getDefaultInstance();
            }

            /**
             * build cannot throw here, as the notify is always initialized.
             */
            public CommonMsgNotify build() {
                CommonMsgNotify result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public CommonMsgNotify buildPartial() {
                CommonMsgNotify result = new CommonMsgNotify(this);
                return result;
            }

            /**
             * Nothing to merge from another notify; this builder is returned unchanged.
             */
            public Builder mergeFrom(CommonMsgNotify other) {
                if (other == CommonMsgNotify.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                CommonMsgNotify parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the unfinished notify from the exception so the finally block can
                    // merge it before rethrowing.
                    parsedMessage = (CommonMsgNotify) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.CommonMsgNotify)
        }

        static {
            // Default notify created once when the class initializes.
            defaultInstance = new CommonMsgNotify(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.CommonMsgNotify)
    }

    /**
     * Accessor interface for the acknowledgement request and its Builder; with no fields it has no
     * methods.
     */
    public interface NoPushCommonMsgAckReqOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code NoPushCommonMsgAckReq}
     */
    public static final class NoPushCommonMsgAckReq extends
        GeneratedMessageLite implements NoPushCommonMsgAckReqOrBuilder {
        // Use NoPushCommonMsgAckReq.newBuilder() to construct.
        private NoPushCommonMsgAckReq(GeneratedMessageLite.Builder builder) {
            // Used from buildPartial; the acknowledgement request has no fields to copy.
            super(builder);
        }

        private NoPushCommonMsgAckReq(boolean noInit) {
        }

        /**
         * Shared default acknowledgement request, created in the static block.
         */
        private static final NoPushCommonMsgAckReq defaultInstance;

        public static NoPushCommonMsgAckReq getDefaultInstance() {
            return defaultInstance;
        }

        public NoPushCommonMsgAckReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads the acknowledgement request from a stream, skipping each field until tag 0 or an
         * end-group tag, so the result is always empty.
         */
        private NoPushCommonMsgAckReq(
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
                // Passes the partial request out with the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Rewraps a plain I/O error as InvalidProtocolBufferException with the partial
                // request.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Each parse through this object yields a new NoPushCommonMsgAckReq.
         */
        public static Parser<NoPushCommonMsgAckReq> PARSER =
            new AbstractParser<NoPushCommonMsgAckReq>() {
                public NoPushCommonMsgAckReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new NoPushCommonMsgAckReq(input, extensionRegistry);
                }
            };

        @Override
        public Parser<NoPushCommonMsgAckReq> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        /**
         * Memo byte for isInitialized: -1 before the first call and 1 after.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * No fields, no output: only the size cache is filled.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Nothing adds to the size, so 0 is cached.
            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Whole-array parse through PARSER; invalid input throws.
         */
        public static NoPushCommonMsgAckReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Merges the prototype into a new builder; as there are no fields, only the
         * default-instance check runs.
         */
        public static Builder newBuilder(NoPushCommonMsgAckReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code NoPushCommonMsgAckReq}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                NoPushCommonMsgAckReq, Builder>
            implements NoPushCommonMsgAckReqOrBuilder {
            // Construct using NoPushCommonMsgAckReq.newBuilder()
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

            /**
             * Copy of this builder via buildPartial and a merge into a new one.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public NoPushCommonMsgAckReq getDefaultInstanceForType() {
                return NoPushCommonMsgAckReq.getDefaultInstance();
            }

            /**
             * The always-true initialization check means build returns the buildPartial result.
             */
            public NoPushCommonMsgAckReq build() {
                NoPushCommonMsgAckReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public NoPushCommonMsgAckReq buildPartial() {
                NoPushCommonMsgAckReq result = new NoPushCommonMsgAckReq(this);
                return result;
            }

            /**
             * Returns this builder unchanged in both branches.
             */
            public Builder mergeFrom(NoPushCommonMsgAckReq other) {
                if (other == NoPushCommonMsgAckReq.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                // Ends up holding the parsed or partially parsed request, merged in the finally
                // block when non-null.
                NoPushCommonMsgAckReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NoPushCommonMsgAckReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.NoPushCommonMsgAckReq)
        }

        static {
            // Default acknowledgement request, built once at class initialization.
            defaultInstance = new NoPushCommonMsgAckReq(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.NoPushCommonMsgAckReq)
    }

    /**
     * Empty interface shared by the acknowledgement reply and its Builder.
     */
    public interface NoPushCommonMsgAckRspOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code NoPushCommonMsgAckRsp}
     */
    public static final class NoPushCommonMsgAckRsp extends
        GeneratedMessageLite implements NoPushCommonMsgAckRspOrBuilder {
        // Use NoPushCommonMsgAckRsp.newBuilder() to construct.
        private NoPushCommonMsgAckRsp(GeneratedMessageLite.Builder builder) {
            // Constructs from a builder in buildPartial; there is nothing to copy.
            super(builder);
        }

        /**
         * Creates the default reply without reading input; called from the static block.
         */
        private NoPushCommonMsgAckRsp(boolean noInit) {
        }

        private static final NoPushCommonMsgAckRsp defaultInstance;

        public static NoPushCommonMsgAckRsp getDefaultInstance() {
            return defaultInstance;
        }

        public NoPushCommonMsgAckRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Stream constructor for the acknowledgement reply: reads until tag 0, skips every field
         * through parseUnknownField, and stops early if that call meets an end-group tag.
         */
        private NoPushCommonMsgAckRsp(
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
                // Lets Builder.mergeFrom retrieve the partial reply from the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The finally clause runs on every path out of the parse.
                makeExtensionsImmutable();
            }
        }

        /**
         * Parser used by parseFrom and the builder; it builds a new reply each time.
         */
        public static Parser<NoPushCommonMsgAckRsp> PARSER =
            new AbstractParser<NoPushCommonMsgAckRsp>() {
                public NoPushCommonMsgAckRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new NoPushCommonMsgAckRsp(input, extensionRegistry);
                }
            };

        @Override
        public Parser<NoPushCommonMsgAckRsp> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            // Answer cached in memoizedIsInitialized; always true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Serializes as zero bytes; the call to getSerializedSize only fills the cache.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        /**
         * A -1 check, then a computed and cached size of 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses the given array; an invalid encoding throws.
         */
        public static NoPushCommonMsgAckRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(NoPushCommonMsgAckRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code NoPushCommonMsgAckRsp}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                NoPushCommonMsgAckRsp, Builder>
            implements NoPushCommonMsgAckRspOrBuilder {
            // Construct using NoPushCommonMsgAckRsp.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * No field state to reset beyond what the base builder clears.
             */
            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public NoPushCommonMsgAckRsp getDefaultInstanceForType() {
                return NoPushCommonMsgAckRsp.getDefaultInstance();
            }

            /**
             * Returns the built reply; the initialization check never fails for this type.
             */
            public NoPushCommonMsgAckRsp build() {
                NoPushCommonMsgAckRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Builds from this builder; there are no values or presence bits to move.
             */
            public NoPushCommonMsgAckRsp buildPartial() {
                NoPushCommonMsgAckRsp result = new NoPushCommonMsgAckRsp(this);
                return result;
            }

            public Builder mergeFrom(NoPushCommonMsgAckRsp other) {
                if (other == NoPushCommonMsgAckRsp.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error the partial reply is merged first, in the finally block, and the
             * error is then rethrown.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                NoPushCommonMsgAckRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NoPushCommonMsgAckRsp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.NoPushCommonMsgAckRsp)
        }

        static {
            // Default acknowledgement reply created during class initialization.
            defaultInstance = new NoPushCommonMsgAckRsp(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.NoPushCommonMsgAckRsp)
    }

    /**
     * CommonMsgAckReq has no fields, so the interface it and its Builder share declares nothing.
     */
    public interface CommonMsgAckReqOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code CommonMsgAckReq}
     */
    public static final class CommonMsgAckReq extends
        GeneratedMessageLite implements CommonMsgAckReqOrBuilder {
        // Use CommonMsgAckReq.newBuilder() to construct.
        private CommonMsgAckReq(GeneratedMessageLite.Builder builder) {
            // Called by buildPartial; only the base constructor sees the builder.
            super(builder);
        }

        private CommonMsgAckReq(boolean noInit) {
        }

        /**
         * Default request, assigned in the static block before use.
         */
        private static final CommonMsgAckReq defaultInstance;

        public static CommonMsgAckReq getDefaultInstance() {
            return defaultInstance;
        }

        public CommonMsgAckReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Parses by skipping: every tag other than 0 is handed to parseUnknownField, and the loop
         * ends at the end of input or on an end-group tag.
         */
        private CommonMsgAckReq(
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
                // Records this partial request on the exception before rethrowing.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Converts plain I/O errors to InvalidProtocolBufferException with the partial
                // request attached.
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared parser that allocates a new request on each parse.
         */
        public static Parser<CommonMsgAckReq> PARSER =
            new AbstractParser<CommonMsgAckReq>() {
                public CommonMsgAckReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new CommonMsgAckReq(input, extensionRegistry);
                }
            };

        @Override
        public Parser<CommonMsgAckReq> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        /**
         * Unset marker -1 until isInitialized first runs.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Empty encoding: writes no bytes after caching the size.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Stays 0 because the request has no fields to size.
            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses an entire byte array; malformed bytes throw.
         */
        public static CommonMsgAckReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * New builder from a prototype; with no fields, nothing is copied.
         */
        public static Builder newBuilder(CommonMsgAckReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code CommonMsgAckReq}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                CommonMsgAckReq, Builder>
            implements CommonMsgAckReqOrBuilder {
            // Construct using CommonMsgAckReq.newBuilder()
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

            /**
             * Independent copy via buildPartial merged into a new builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CommonMsgAckReq getDefaultInstanceForType() {
                return CommonMsgAckReq.getDefaultInstance();
            }

            /**
             * The request is always initialized, so build never throws.
             */
            public CommonMsgAckReq build() {
                CommonMsgAckReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public CommonMsgAckReq buildPartial() {
                CommonMsgAckReq result = new CommonMsgAckReq(this);
                return result;
            }

            /**
             * Merging another request changes nothing in this builder.
             */
            public Builder mergeFrom(CommonMsgAckReq other) {
                if (other == CommonMsgAckReq.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                CommonMsgAckReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the unfinished request from the exception for the finally-block merge.
                    parsedMessage = (CommonMsgAckReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.CommonMsgAckReq)
        }

        static {
            // Creates the default request once at class initialization.
            defaultInstance = new CommonMsgAckReq(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.CommonMsgAckReq)
    }

    /**
     * Empty accessor interface for CommonMsgAckRsp and its Builder.
     */
    public interface CommonMsgAckRspOrBuilder extends
        MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code CommonMsgAckRsp}
     */
    public static final class CommonMsgAckRsp extends
        GeneratedMessageLite implements CommonMsgAckRspOrBuilder {
        // Use CommonMsgAckRsp.newBuilder() to construct.
        private CommonMsgAckRsp(GeneratedMessageLite.Builder builder) {
            // Constructor used by buildPartial; the reply has no fields, so the builder is used
            // only by the base class.
            super(builder);
        }

        /**
         * Input-free constructor for the static default reply.
         */
        private CommonMsgAckRsp(boolean noInit) {
        }

        private static final CommonMsgAckRsp defaultInstance;

        public static CommonMsgAckRsp getDefaultInstance() {
            return defaultInstance;
        }

        public CommonMsgAckRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads the stream to its end at tag 0, skipping each field with parseUnknownField; an
         * end-group tag makes that call return false and stops the loop early.
         */
        private CommonMsgAckRsp(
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
                // Rethrows with the partial reply attached for the builder.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Finishes with extensions frozen, whether parsing succeeded or not.
                makeExtensionsImmutable();
            }
        }

        /**
         * Parser behind parseFrom and Builder.mergeFrom; returns a new reply per call.
         */
        public static Parser<CommonMsgAckRsp> PARSER =
            new AbstractParser<CommonMsgAckRsp>() {
                public CommonMsgAckRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                    return new CommonMsgAckRsp(input, extensionRegistry);
                }
            };

        @Override
        public Parser<CommonMsgAckRsp> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            // Returns from the cache after the first call, which stores 1.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Nothing is written; the reply has an empty encoding.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            getSerializedSize();
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            // The cached 0 is returned on every call after the first.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static CommonMsgAckRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Builder seeded from a prototype; there is nothing to copy for a field-less reply.
         */
        public static Builder newBuilder(CommonMsgAckRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Protobuf type {@code CommonMsgAckRsp}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
                CommonMsgAckRsp, Builder>
            implements CommonMsgAckRspOrBuilder {
            // Construct using CommonMsgAckRsp.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Clears base builder state only.
             */
            public Builder clear() {
                super.clear();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public CommonMsgAckRsp getDefaultInstanceForType() {
                return CommonMsgAckRsp.getDefaultInstance();
            }

            /**
             * The initialization check never fails, so build returns the reply from buildPartial.
             */
            public CommonMsgAckRsp build() {
                CommonMsgAckRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public CommonMsgAckRsp buildPartial() {
                CommonMsgAckRsp result = new CommonMsgAckRsp(this);
                return result;
            }

            /**
             * Returns this builder as is; the reply has no fields to merge.
             */
            public Builder mergeFrom(CommonMsgAckRsp other) {
                if (other == CommonMsgAckRsp.getDefaultInstance()) return this;
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                // Set from the parse result or, on error, from the exception's unfinished reply,
                // then merged in the finally block if non-null.
                CommonMsgAckRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CommonMsgAckRsp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            // @@protoc_insertion_point(builder_scope:com.vv51.vvlive.improto.CommonMsgAckRsp)
        }

        static {
            // Default reply, created during class initialization.
            defaultInstance = new CommonMsgAckRsp(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:com.vv51.vvlive.improto.CommonMsgAckRsp)
    }

}
