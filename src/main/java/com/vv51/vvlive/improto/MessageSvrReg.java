/*
 * Defines four protobuf-lite wire messages for server registration: two requests that carry string
 * identifiers, two responses that carry a SvrRegResult status, and that status enum. A built
 * message is immutable. Callers fill its nested Builder with setters and call build(), which
 * rejects a message missing a required field, then serialize it with writeTo. Incoming bytes go
 * through the static PARSER, whose private parsing constructor reads tagged fields until the input
 * ends. Each field's presence is tracked in a bitField0_ mask that the builder copies into the
 * message and that hasX, isInitialized, getSerializedSize and writeTo all consult. String fields
 * are held as either a String or a ByteString and are converted lazily in whichever direction a
 * getter asks for.
 */
package com.vv51.vvlive.improto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class MessageSvrReg {
    private MessageSvrReg() {
    }

    /**
     * Has an empty body because none of the messages below declare extensions. A registry passed
     * to the parse methods still reaches parseUnknownField.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read-only view shared by IMSvrRegReq and its Builder, so code that only reads svrid and
     * routerid can accept either a built message or a builder that is still being filled.
     */
    public interface IMSvrRegReqOrBuilder extends MessageLiteOrBuilder {

        boolean hasSvrid();

        String getSvrid();

        ByteString getSvridBytes();

        boolean hasRouterid();

        String getRouterid();

        ByteString getRouteridBytes();
    }

    /**
     * Request with two required string fields: svrid is field 1 with presence bit 0x1, and
     * routerid is field 2 with presence bit 0x2. Everything else in the class serves building,
     * parsing and encoding those two values.
     */
    public static final class IMSvrRegReq extends GeneratedMessageLite
            implements IMSvrRegReqOrBuilder {

        /**
         * Used by buildPartial, which assigns the fields and bits after this returns.
         */
        private IMSvrRegReq(GeneratedMessageLite.Builder<?, ?> builder) {
            super(builder);
        }

        /**
         * Called only by the static initializer to create the default instance. It leaves the
         * field references null until initFields() fills them in.
         */
        private IMSvrRegReq(boolean noInit) {
        }

        private static final long serialVersionUID = 0L;
        /**
         * Shared instance with no presence bits set and both strings empty. mergeFrom compares
         * against it by identity to skip work, and clearSvrid and clearRouterid read their reset
         * values from it.
         */
        private static final IMSvrRegReq defaultInstance;

        public static IMSvrRegReq getDefaultInstance() {
            return defaultInstance;
        }

        public IMSvrRegReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Bit 0x1 marks svrid as present and bit 0x2 marks routerid. The getters still return ""
         * when a bit is clear, so test presence with hasSvrid or hasRouterid rather than by
         * comparing against "".
         */
        private int bitField0_;
        public static final int SVRID_FIELD_NUMBER = 1;
        /**
         * Holds either a String, when set through a builder or after a successful decode, or a
         * ByteString, as read by the parser or after getSvridBytes. The getters switch it between
         * the two forms without changing the text it represents.
         */
        private Object svrid_;

        public boolean hasSvrid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Example: the parser stores the three bytes of "abc" as a ByteString. The first call
         * decodes them to "abc" and keeps that String, so later calls take the first branch and
         * skip decoding.
         */
        public String getSvrid() {
            Object ref = svrid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String replaces the stored bytes only when bs.isValidUtf8() is true. Otherwise
                // svrid_ keeps the bytes form and every call decodes again.
                if (bs.isValidUtf8()) {
                    svrid_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a String value to UTF-8 once and keeps the ByteString. getSerializedSize, which
         * runs before writeTo writes anything, therefore leaves writeTo an already encoded value.
         * A later getSvrid call turns it back into a String.
         */
        public ByteString getSvridBytes() {
            Object ref = svrid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                svrid_ = (Object) b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 2 uses the same String/ByteString scheme as svrid_, with presence bit 0x2 and wire
         * tag 18.
         */
        public static final int ROUTERID_FIELD_NUMBER = 2;
        private Object routerid_;

        public boolean hasRouterid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getRouterid() {
            Object ref = routerid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    routerid_ = s;
                }
                return s;
            }
        }

        public ByteString getRouteridBytes() {
            Object ref = routerid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                routerid_ = (Object) b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Sets both strings to "" so that an absent field reads as empty rather than null. The
         * parsing constructor and the static initializer call it before any field is read.
         */
        private void initFields() {
            svrid_ = "";
            routerid_ = "";
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means a required field is missing,
         * 1 means both are present. The cache stays valid because the presence bits are never
         * written again once buildPartial or the parsing constructor has returned.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * A message parsed from bytes that lack svrid or routerid comes out of parsePartialFrom
         * with this returning false. The AbstractParser parseFrom methods throw for such a message
         * instead of returning it.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasSvrid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRouterid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each present field as a length-delimited entry in field-number order, and absent
         * fields produce no bytes. The leading getSerializedSize call fills the size cache and
         * converts the strings to bytes; its return value is discarded.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getSvridBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getRouteridBytes());
            }
        }

        /**
         * Size cache, -1 until first computed. It stays valid for the life of the message because
         * the field contents never change after construction.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Example: svrid "ab" and routerid "xyz" cost 1 tag byte + 1 length byte + 2 = 4 bytes for
         * field 1 and 1 + 1 + 3 = 5 bytes for field 2, 9 bytes in total. A message with no
         * presence bits has size 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getSvridBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getRouteridBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization replacement to GeneratedMessageLite unchanged.
         */
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload forwards to PARSER. The delimited
         * variants first read a varint length prefix and then parse exactly that many bytes. The
         * forms without a registry treat every unknown field the same way as the registry forms.
         */
        public static IMSvrRegReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IMSvrRegReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IMSvrRegReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IMSvrRegReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IMSvrRegReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static IMSvrRegReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static IMSvrRegReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static IMSvrRegReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static IMSvrRegReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static IMSvrRegReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Each call creates a separate, empty Builder; builders are never shared between callers.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts a builder pre-filled with the prototype's set fields.
         * toBuilder().setSvrid(x).build() therefore yields a changed copy and leaves the original
         * message as it was.
         */
        public static Builder newBuilder(IMSvrRegReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of IMSvrRegReq with its own bitField0_ and field storage. build()
         * and buildPartial() copy that state into a new message, so the builder can be changed and
         * reused afterwards without affecting messages already built.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        IMSvrRegReq, Builder>
                implements IMSvrRegReqOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Runs the superclass reset, then sets both strings back to "" and clears their bits,
             * leaving the builder as it was when first created.
             */
            public Builder clear() {
                super.clear();
                svrid_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                routerid_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Copies through an intermediate partial message, so fields that were never set stay
             * unset in the copy and no required-field check is made.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public IMSvrRegReq getDefaultInstanceForType() {
                return IMSvrRegReq.getDefaultInstance();
            }

            /**
             * Throws the exception from newUninitializedMessageException when svrid or routerid
             * was never set. Use buildPartial to get a message regardless of missing fields.
             */
            public IMSvrRegReq build() {
                IMSvrRegReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Copies the presence bits one by one and the field references unconditionally.
             * Sharing the references is possible because String and ByteString values are
             * immutable. An unset field carries its "" value across but keeps its bit clear.
             */
            public IMSvrRegReq buildPartial() {
                IMSvrRegReq result = new IMSvrRegReq(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.svrid_ = svrid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.routerid_ = routerid_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(IMSvrRegReq other) {
                // The default instance has no bits set, so merging it would change nothing;
                // returning early skips the checks.
                if (other == IMSvrRegReq.getDefaultInstance()) return this;
                // A field present in other overwrites the builder's value; absent fields leave it
                // as it is. The stored form, String or ByteString, is taken over unchanged.
                if (other.hasSvrid()) {
                    bitField0_ |= 0x00000001;
                    svrid_ = other.svrid_;
                }
                if (other.hasRouterid()) {
                    bitField0_ |= 0x00000002;
                    routerid_ = other.routerid_;
                }
                return this;
            }

            /**
             * The builder's own check is not cached, because its bits change with every setter and
             * clear call.
             */
            public final boolean isInitialized() {
                if (!hasSvrid()) {
                    return false;
                }
                if (!hasRouterid()) {
                    return false;
                }
                return true;
            }

            /**
             * Parses a whole message from input into a fresh instance and merges it in. If parsing
             * fails partway, the finally block still merges the partial message taken from the
             * exception before the exception propagates. The builder therefore keeps every field
             * read before the error.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                IMSvrRegReq parsedMessage = null;
                try {
                    // keeps the checked catch below legal
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (IMSvrRegReq) e.getUnfinishedMessage();
                    throw sneakyThrow(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder presence bits, 0x1 for svrid and 0x2 for routerid. They use the same layout
             * as the message mask so buildPartial can copy them bit for bit.
             */
            private int bitField0_;

            private Object svrid_ = "";

            public boolean hasSvrid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public String getSvrid() {
                Object ref = svrid_;
                // Unlike the message getter, the builder stores the decoded String
                // unconditionally, without a bs.isValidUtf8() check.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    svrid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Stores the encoded form back, so a following build() passes a ByteString to the
             * message and its serialization does not encode the text again.
             */
            public ByteString getSvridBytes() {
                Object ref = svrid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    svrid_ = (Object) b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null with NullPointerException and otherwise marks the field present. An
             * empty string counts as set, so hasSvrid() becomes true even for "".
             */
            public Builder setSvrid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                svrid_ = value;
                return this;
            }

            /**
             * Clears bit 0x1 and restores "", read from the default instance. hasSvrid() is then
             * false, and build() fails until svrid is set again.
             */
            public Builder clearSvrid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                svrid_ = getDefaultInstance().getSvrid();
                return this;
            }

            /**
             * Makes no UTF-8 check: the bytes are kept and later written out unchanged, and only
             * the getters decode them.
             */
            public Builder setSvridBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                svrid_ = value;
                return this;
            }

            /**
             * routerid_ is stored the same way as svrid_, tracked by bit 0x2.
             */
            private Object routerid_ = "";

            public boolean hasRouterid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getRouterid() {
                Object ref = routerid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    routerid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getRouteridBytes() {
                Object ref = routerid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    routerid_ = (Object) b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Follows the same rules as setSvrid but sets bit 0x2: null throws, and "" still
             * counts as present.
             */
            public Builder setRouterid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                routerid_ = value;
                return this;
            }

            /**
             * Clears bit 0x2 and restores "", so build() fails until routerid is set again.
             */
            public Builder clearRouterid() {
                bitField0_ = (bitField0_ & ~0x00000002);
                routerid_ = getDefaultInstance().getRouterid();
                return this;
            }

            public Builder setRouteridBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                routerid_ = value;
                return this;
            }
        }

        static {
            // Runs once when the class loads. It uses the no-init constructor plus initFields, and
            // every getDefaultInstance caller then shares this object.
            defaultInstance = new IMSvrRegReq(true);
            defaultInstance.initFields();
        }

        /**
         * Shared parser. It fills a message through the private parsing constructor, which throws
         * InvalidProtocolBufferException on bad input.
         */
        public static Parser<IMSvrRegReq> PARSER = new AbstractParser<IMSvrRegReq>() {
            // Each call reads one complete message through the parsing constructor and returns it
            // even if required fields are missing.
            public IMSvrRegReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                return new IMSvrRegReq(input, extensionRegistry);
            }
        };

        /**
         * Returns the same shared PARSER for every instance.
         */
        @Override
        public Parser<IMSvrRegReq> getParserForType() {
            return PARSER;
        }

        /**
         * Reads tags until readTag returns 0 at the end of input. A tag packs the field number and
         * wire type as (number << 3) | type, so 10 is field 1 length-delimited and 18 is field 2
         * length-delimited. When a field appears twice, the later value replaces the earlier one.
         * Other tags go to parseUnknownField, which skips them; when it returns false, as for an
         * end-group tag, the loop ends.
         */
        private IMSvrRegReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            // Runs first so that fields absent from the input read as "" rather than null.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // The default branch comes before the case labels, but Java matches by
                        // value, so tags 10 and 18 still reach their own cases.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            // Keeps the raw bytes; UTF-8 decoding waits until getSvrid is called.
                            svrid_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            routerid_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the fields read so far to the exception, so a Builder's mergeFrom can
                // recover them.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                // An I/O failure becomes an InvalidProtocolBufferException with the same message text, carrying the partial
                // message like any other parse failure.
                throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs after both a successful and a failed parse.
                makeExtensionsImmutable();
            }
        }

    }

    /**
     * Read-only view of the single result field, shared by IMSvrRegRsp and its Builder.
     */
    public interface IMSvrRegRspOrBuilder extends MessageLiteOrBuilder {

        boolean hasResult();

        SvrRegResult getResult();
    }

    /**
     * Response with one required enum field: result is field 1, tracked by presence bit 0x1. The
     * building, caching and parsing steps follow the same pattern as IMSvrRegReq, applied to an
     * enum instead of strings.
     */
    public static final class IMSvrRegRsp extends GeneratedMessageLite
            implements IMSvrRegRspOrBuilder {

        private IMSvrRegRsp(GeneratedMessageLite.Builder<?, ?> builder) {
            super(builder);
        }

        /**
         * Called only by the static initializer, which then fills result_ through initFields.
         */
        private IMSvrRegRsp(boolean noInit) {
        }

        private static final long serialVersionUID = 0L;
        private static final IMSvrRegRsp defaultInstance;

        public static IMSvrRegRsp getDefaultInstance() {
            return defaultInstance;
        }

        public IMSvrRegRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        public static final int RESULT_FIELD_NUMBER = 1;
        /**
         * Never null once initialized, because initFields, the builder and the parser only ever
         * assign enum constants to it.
         */
        private SvrRegResult result_;

        public boolean hasResult() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns RegResult_e_success when the field is absent. Check hasResult() first to tell a
         * missing status from a success that was actually sent.
         */
        public SvrRegResult getResult() {
            return result_;
        }

        private void initFields() {
            result_ = SvrRegResult.RegResult_e_success;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * result is the only required field. A parsed response that lacks it, or that carries an
         * enum number valueOf does not know, returns false here.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the constant's wire number, not its ordinal. For example, RegResult_e_id_in_use
         * goes out as tag byte 8 followed by value 2.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, result_.getNumber());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Every listed number from 1 to 6 fits in one varint byte. A present result therefore
         * costs 1 tag byte + 1 value byte = 2 bytes, and an absent one costs 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeEnumSize(1, result_.getNumber());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * As with the request, these forward to PARSER. The non-partial forms throw
         * InvalidProtocolBufferException when the bytes are malformed or when result ends up
         * unset.
         */
        public static IMSvrRegRsp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IMSvrRegRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IMSvrRegRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IMSvrRegRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IMSvrRegRsp parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static IMSvrRegRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static IMSvrRegRsp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static IMSvrRegRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static IMSvrRegRsp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static IMSvrRegRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(IMSvrRegRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of IMSvrRegRsp. It holds one enum and one presence bit, which
         * buildPartial copies into a new message on each call.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        IMSvrRegRsp, Builder>
                implements IMSvrRegRspOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Puts result back to the success constant and clears bit 0x1, so hasResult() is false
             * afterwards.
             */
            public Builder clear() {
                super.clear();
                result_ = SvrRegResult.RegResult_e_success;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public IMSvrRegRsp getDefaultInstanceForType() {
                return IMSvrRegRsp.getDefaultInstance();
            }

            /**
             * Throws when setResult was never called or the result was cleared. Reading the
             * default success value alone does not satisfy this check.
             */
            public IMSvrRegRsp build() {
                IMSvrRegRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Copies bit 0x1 and the enum reference; the constant is shared, not copied.
             */
            public IMSvrRegRsp buildPartial() {
                IMSvrRegRsp result = new IMSvrRegRsp(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.result_ = result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Goes through setResult, so the merged value passes the same null check as a direct
             * call.
             */
            public Builder mergeFrom(IMSvrRegRsp other) {
                if (other == IMSvrRegRsp.getDefaultInstance()) return this;
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasResult()) {
                    return false;
                }
                return true;
            }

            /**
             * Merges whatever the parser read. A failed parse still merges the partial response
             * before the exception is rethrown.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                IMSvrRegRsp parsedMessage = null;
                try {
                    // keeps the checked catch below legal
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (IMSvrRegRsp) e.getUnfinishedMessage();
                    throw sneakyThrow(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            /**
             * Starts at the success constant with its bit clear, matching the message's default.
             */
            private SvrRegResult result_ = SvrRegResult.RegResult_e_success;

            public boolean hasResult() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public SvrRegResult getResult() {
                return result_;
            }

            /**
             * Rejects null because result_ must always hold a constant; use clearResult to unset
             * the field instead.
             */
            public Builder setResult(SvrRegResult value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                result_ = value;
                return this;
            }

            /**
             * Clears bit 0x1 and restores the success constant; build() then fails until a result
             * is set again.
             */
            public Builder clearResult() {
                bitField0_ = (bitField0_ & ~0x00000001);
                result_ = SvrRegResult.RegResult_e_success;
                return this;
            }
        }

        static {
            // Runs once at class load and gives every getDefaultInstance caller the same unset
            // response.
            defaultInstance = new IMSvrRegRsp(true);
            defaultInstance.initFields();
        }

        public static Parser<IMSvrRegRsp> PARSER = new AbstractParser<IMSvrRegRsp>() {
            public IMSvrRegRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                return new IMSvrRegRsp(input, extensionRegistry);
            }
        };

        @Override
        public Parser<IMSvrRegRsp> getParserForType() {
            return PARSER;
        }

        /**
         * Tag 8 is field 1 as a varint. readEnum yields the raw number, and SvrRegResult.valueOf
         * maps it to a constant. A number outside 1..6 maps to null, and the value is then
         * dropped: result_ keeps its default and bit 0x1 stays clear. For example, the bytes 08 07
         * leave hasResult() false and the message uninitialized.
         */
        private IMSvrRegRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            int rawValue = input.readEnum();
                            SvrRegResult value = SvrRegResult.valueOf(rawValue);
                            if (value != null) {
                                bitField0_ |= 0x00000001;
                                result_ = value;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Passes the partially read response on with the exception for a Builder's
                // mergeFrom to recover.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

    }

    /**
     * Read-only view of the four BusiSvrRegReq fields, shared by the message and its Builder.
     */
    public interface BusiSvrRegReqOrBuilder extends MessageLiteOrBuilder {

        boolean hasSvrid();

        String getSvrid();

        ByteString getSvridBytes();

        boolean hasName();

        String getName();

        ByteString getNameBytes();

        boolean hasRouterid();

        String getRouterid();

        ByteString getRouteridBytes();

        boolean hasWeight();

        int getWeight();
    }

    /**
     * Request with three required strings and one optional int: svrid is field 1, name is field 2,
     * routerid is field 3 and weight is field 4. Their presence bits are 0x1, 0x2, 0x4 and 0x8 in
     * that order.
     */
    public static final class BusiSvrRegReq extends GeneratedMessageLite
            implements BusiSvrRegReqOrBuilder {

        private BusiSvrRegReq(GeneratedMessageLite.Builder<?, ?> builder) {
            super(builder);
        }

        /**
         * Called only by the static initializer before initFields sets the default values.
         */
        private BusiSvrRegReq(boolean noInit) {
        }

        private static final long serialVersionUID = 0L;
        private static final BusiSvrRegReq defaultInstance;

        public static BusiSvrRegReq getDefaultInstance() {
            return defaultInstance;
        }

        public BusiSvrRegReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence mask for the four fields. It is the only record of whether weight was sent,
         * since an explicit 0 and an absent weight have the same value.
         */
        private int bitField0_;
        public static final int SVRID_FIELD_NUMBER = 1;
        private Object svrid_;

        public boolean hasSvrid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public String getSvrid() {
            Object ref = svrid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    svrid_ = s;
                }
                return s;
            }
        }

        public ByteString getSvridBytes() {
            Object ref = svrid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                svrid_ = (Object) b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private Object name_;

        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }

        public ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                name_ = (Object) b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ROUTERID_FIELD_NUMBER = 3;
        private Object routerid_;

        public boolean hasRouterid() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public String getRouterid() {
            Object ref = routerid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    routerid_ = s;
                }
                return s;
            }
        }

        public ByteString getRouteridBytes() {
            Object ref = routerid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                routerid_ = (Object) b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int WEIGHT_FIELD_NUMBER = 4;
        /**
         * Defaults to 0. Because weight is optional, hasWeight() is the only way to distinguish an
         * explicit 0 from a missing field.
         */
        private int weight_;

        public boolean hasWeight() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getWeight() {
            return weight_;
        }

        /**
         * Sets the three strings to "" and weight to 0, so every getter returns a non-null value
         * even before any field is set or parsed.
         */
        private void initFields() {
            svrid_ = "";
            name_ = "";
            routerid_ = "";
            weight_ = 0;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * weight is not checked here, so a message without it still builds and parses; only svrid,
         * name and routerid are required.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasSvrid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRouterid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in number order 1 to 4. The three strings are length-delimited, and weight
         * is written as a plain int32 varint.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getSvridBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getRouteridBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, weight_);
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: svrid "s1", name "n", routerid "r9" and weight 5 cost (1+1+2) + (1+1+1) +
         * (1+1+2) + (1+1) = 13 bytes. A negative weight is sign-extended to 64 bits and takes 10
         * value bytes, so weight -1 on its own adds 11.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getSvridBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getRouteridBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(4, weight_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * These overloads forward to PARSER. The non-partial forms throw when any of the three
         * required strings is missing.
         */
        public static BusiSvrRegReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BusiSvrRegReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BusiSvrRegReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BusiSvrRegReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BusiSvrRegReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static BusiSvrRegReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static BusiSvrRegReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static BusiSvrRegReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static BusiSvrRegReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static BusiSvrRegReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(BusiSvrRegReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of BusiSvrRegReq that keeps its own four fields and presence bits
         * until build or buildPartial copies them out.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        BusiSvrRegReq, Builder>
                implements BusiSvrRegReqOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to its default and clears all four bits, in the same order as the
             * fields are declared.
             */
            public Builder clear() {
                super.clear();
                svrid_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                routerid_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                weight_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public BusiSvrRegReq getDefaultInstanceForType() {
                return BusiSvrRegReq.getDefaultInstance();
            }

            /**
             * Fails when any of svrid, name or routerid is unset; a missing weight does not stop
             * the build.
             */
            public BusiSvrRegReq build() {
                BusiSvrRegReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Copies all four bits and values. clear and clearWeight reset weight_ to 0 and only
             * setWeight changes it, so an unset weight always arrives as 0.
             */
            public BusiSvrRegReq buildPartial() {
                BusiSvrRegReq result = new BusiSvrRegReq(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.svrid_ = svrid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.routerid_ = routerid_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.weight_ = weight_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Takes the three strings over in their stored form, String or ByteString. weight goes
             * through setWeight, which also sets bit 0x8.
             */
            public Builder mergeFrom(BusiSvrRegReq other) {
                if (other == BusiSvrRegReq.getDefaultInstance()) return this;
                if (other.hasSvrid()) {
                    bitField0_ |= 0x00000001;
                    svrid_ = other.svrid_;
                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000002;
                    name_ = other.name_;
                }
                if (other.hasRouterid()) {
                    bitField0_ |= 0x00000004;
                    routerid_ = other.routerid_;
                }
                if (other.hasWeight()) {
                    setWeight(other.getWeight());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasSvrid()) {
                    return false;
                }
                if (!hasName()) {
                    return false;
                }
                if (!hasRouterid()) {
                    return false;
                }
                return true;
            }

            /**
             * Merges the fully or partially parsed request. On failure, the partial message is
             * merged before the exception leaves this method.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                BusiSvrRegReq parsedMessage = null;
                try {
                    // keeps the checked catch below legal
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BusiSvrRegReq) e.getUnfinishedMessage();
                    throw sneakyThrow(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder presence bits, using the same 0x1 to 0x8 layout as the message so
             * buildPartial can copy them directly.
             */
            private int bitField0_;

            private Object svrid_ = "";

            public boolean hasSvrid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Decodes stored bytes once and keeps the String. Unlike the message getter, it keeps
             * the result even when the bytes are not valid UTF-8.
             */
            public String getSvrid() {
                Object ref = svrid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    svrid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSvridBytes() {
                Object ref = svrid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    svrid_ = (Object) b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws NullPointerException; any other value, including "", sets bit 0x1.
             */
            public Builder setSvrid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                svrid_ = value;
                return this;
            }

            /**
             * Clears bit 0x1 and restores "" from the default instance.
             */
            public Builder clearSvrid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                svrid_ = getDefaultInstance().getSvrid();
                return this;
            }

            /**
             * Keeps the given bytes without a UTF-8 check and marks svrid present.
             */
            public Builder setSvridBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                svrid_ = value;
                return this;
            }

            private Object name_ = "";

            public boolean hasName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Uses the same decode-and-keep rule as getSvrid above, applied to name_.
             */
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = (Object) b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws; otherwise bit 0x2 is set and name counts as present even when empty.
             */
            public Builder setName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;
                return this;
            }

            /**
             * Clears bit 0x2 and restores "", so build() fails until name is set again.
             */
            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = getDefaultInstance().getName();
                return this;
            }

            /**
             * Stores the bytes unchecked under bit 0x2.
             */
            public Builder setNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                name_ = value;
                return this;
            }

            private Object routerid_ = "";

            public boolean hasRouterid() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getRouterid() {
                Object ref = routerid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    routerid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getRouteridBytes() {
                Object ref = routerid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    routerid_ = (Object) b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws; otherwise bit 0x4 is set. Note that in this message routerid uses bit
             * 0x4, not 0x2 as in IMSvrRegReq.
             */
            public Builder setRouterid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                routerid_ = value;
                return this;
            }

            /**
             * Clears bit 0x4 and restores "" from the default instance.
             */
            public Builder clearRouterid() {
                bitField0_ = (bitField0_ & ~0x00000004);
                routerid_ = getDefaultInstance().getRouterid();
                return this;
            }

            /**
             * Stores the bytes unchecked under bit 0x4.
             */
            public Builder setRouteridBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                routerid_ = value;
                return this;
            }

            private int weight_;

            public boolean hasWeight() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getWeight() {
                return weight_;
            }

            /**
             * Accepts any int, including 0 and negative values, with no range check, and marks bit
             * 0x8.
             */
            public Builder setWeight(int value) {
                bitField0_ |= 0x00000008;
                weight_ = value;
                return this;
            }

            /**
             * Clears bit 0x8 and resets the value to 0, so hasWeight() is false afterwards.
             */
            public Builder clearWeight() {
                bitField0_ = (bitField0_ & ~0x00000008);
                weight_ = 0;
                return this;
            }
        }

        static {
            // Runs once at class load; the shared default has all three strings empty and weight
            // 0, with no presence bits set.
            defaultInstance = new BusiSvrRegReq(true);
            defaultInstance.initFields();
        }

        public static Parser<BusiSvrRegReq> PARSER = new AbstractParser<BusiSvrRegReq>() {
            public BusiSvrRegReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                return new BusiSvrRegReq(input, extensionRegistry);
            }
        };

        @Override
        public Parser<BusiSvrRegReq> getParserForType() {
            return PARSER;
        }

        /**
         * Tags 10, 18 and 26 are fields 1 to 3, length-delimited. Tag 32 is field 4 as a varint,
         * since (4 << 3) | 0 = 32. readInt32 keeps the low 32 bits of the varint, so a negative
         * weight written as 10 bytes reads back as the same int.
         */
        private BusiSvrRegReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            svrid_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            name_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            routerid_ = input.readBytes();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            weight_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Passes the partially read request on with the exception so a Builder can merge
                // what was read.
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

    }

    /**
     * Read-only view of the result field, shared by BusiSvrRegRsp and its Builder.
     */
    public interface BusiSvrRegRspOrBuilder extends MessageLiteOrBuilder {

        boolean hasResult();

        SvrRegResult getResult();
    }

    /**
     * Encodes exactly like IMSvrRegRsp: one required SvrRegResult at field 1. Bytes written by
     * either class therefore parse as the other.
     */
    public static final class BusiSvrRegRsp extends GeneratedMessageLite
            implements BusiSvrRegRspOrBuilder {

        private BusiSvrRegRsp(GeneratedMessageLite.Builder<?, ?> builder) {
            super(builder);
        }

        private BusiSvrRegRsp(boolean noInit) {
        }

        private static final long serialVersionUID = 0L;
        private static final BusiSvrRegRsp defaultInstance;

        public static BusiSvrRegRsp getDefaultInstance() {
            return defaultInstance;
        }

        public BusiSvrRegRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        public static final int RESULT_FIELD_NUMBER = 1;
        private SvrRegResult result_;

        public boolean hasResult() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns RegResult_e_success when the field is absent, so check hasResult() before
         * trusting the value.
         */
        public SvrRegResult getResult() {
            return result_;
        }

        private void initFields() {
            result_ = SvrRegResult.RegResult_e_success;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * A response whose result number was unrecognized when parsed has bit 0x1 clear and fails
         * here.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the enum's wire number under tag 8, or nothing when result is unset.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, result_.getNumber());
            }
        }

        private int memoizedSerializedSize = -1;

        /**
         * Costs 2 bytes when result is present and 0 bytes when it is not, because every number
         * from 1 to 6 fits in one varint byte.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeEnumSize(1, result_.getNumber());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * These forward to PARSER; the non-partial forms reject a response without a result.
         */
        public static BusiSvrRegRsp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BusiSvrRegRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BusiSvrRegRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BusiSvrRegRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BusiSvrRegRsp parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static BusiSvrRegRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static BusiSvrRegRsp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static BusiSvrRegRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static BusiSvrRegRsp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static BusiSvrRegRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(BusiSvrRegRsp prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of BusiSvrRegRsp. Its fields, defaults and rules match the
         * IMSvrRegRsp builder.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        BusiSvrRegRsp, Builder>
                implements BusiSvrRegRspOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Restores the success constant and clears bit 0x1.
             */
            public Builder clear() {
                super.clear();
                result_ = SvrRegResult.RegResult_e_success;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public BusiSvrRegRsp getDefaultInstanceForType() {
                return BusiSvrRegRsp.getDefaultInstance();
            }

            /**
             * Throws when no result was set, even though getResult would return the success
             * default.
             */
            public BusiSvrRegRsp build() {
                BusiSvrRegRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            public BusiSvrRegRsp buildPartial() {
                BusiSvrRegRsp result = new BusiSvrRegRsp(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.result_ = result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies the result through setResult, so only a present field is merged.
             */
            public Builder mergeFrom(BusiSvrRegRsp other) {
                if (other == BusiSvrRegRsp.getDefaultInstance()) return this;
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasResult()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                BusiSvrRegRsp parsedMessage = null;
                try {
                    // keeps the checked catch below legal
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BusiSvrRegRsp) e.getUnfinishedMessage();
                    throw sneakyThrow(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private SvrRegResult result_ = SvrRegResult.RegResult_e_success;

            public boolean hasResult() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public SvrRegResult getResult() {
                return result_;
            }

            /**
             * Null is rejected; call clearResult to unset the field.
             */
            public Builder setResult(SvrRegResult value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                result_ = value;
                return this;
            }

            /**
             * Clears bit 0x1 and restores the success constant.
             */
            public Builder clearResult() {
                bitField0_ = (bitField0_ & ~0x00000001);
                result_ = SvrRegResult.RegResult_e_success;
                return this;
            }
        }

        static {
            // Runs once at class load and produces the shared, unset response.
            defaultInstance = new BusiSvrRegRsp(true);
            defaultInstance.initFields();
        }

        public static Parser<BusiSvrRegRsp> PARSER = new AbstractParser<BusiSvrRegRsp>() {
            public BusiSvrRegRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                return new BusiSvrRegRsp(input, extensionRegistry);
            }
        };

        @Override
        public Parser<BusiSvrRegRsp> getParserForType() {
            return PARSER;
        }

        /**
         * Reads tag 8 as an enum number. Numbers valueOf does not know are dropped, leaving
         * hasResult() false, just as in IMSvrRegRsp.
         */
        private BusiSvrRegRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            int rawValue = input.readEnum();
                            SvrRegResult value = SvrRegResult.valueOf(rawValue);
                            if (value != null) {
                                bitField0_ |= 0x00000001;
                                result_ = value;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw sneakyThrow(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

    }

    /**
     * Status codes carried by both responses. Each constant's wire number is its second
     * constructor argument, from 1 for RegResult_e_success to 6 for RegResult_e_server, and
     * getNumber returns that number.
     */
    public enum SvrRegResult
            implements Internal.EnumLite {
        RegResult_e_success(0, 1),
        RegResult_e_id_in_use(1, 2),
        RegResult_e_id_invalid(2, 3),
        RegResult_e_routerid(3, 4),
        RegResult_e_parse_failed(4, 5),
        RegResult_e_server(5, 6),
        ;

        /**
         * Lookup object the protobuf runtime uses to map wire numbers to constants. It defers to
         * valueOf, so unknown numbers yield null here as well.
         */
        private static Internal.EnumLiteMap<SvrRegResult>
                internalValueMap =
                new Internal.EnumLiteMap<SvrRegResult>() {
                    public SvrRegResult findValueByNumber(int number) {
                        return SvrRegResult.valueOf(number);
                    }
                };

        public final int getNumber() {
            return value;
        }

        /**
         * Maps a wire number back to its constant; for example, 4 gives RegResult_e_routerid. Any
         * other number, 0 or 7 included, returns null, and both response parsers then treat the
         * field as absent.
         */
        public static SvrRegResult valueOf(int value) {
            switch (value) {
                case 1:
                    return RegResult_e_success;
                case 2:
                    return RegResult_e_id_in_use;
                case 3:
                    return RegResult_e_id_invalid;
                case 4:
                    return RegResult_e_routerid;
                case 5:
                    return RegResult_e_parse_failed;
                case 6:
                    return RegResult_e_server;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<SvrRegResult>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Wire number for the constant, fixed at construction and returned by getNumber.
         */
        private final int value;
        /**
         * These int constants equal the matching getNumber results, for use where a compile-time
         * int is needed, such as switch labels over raw wire numbers.
         */
        public static final int RegResult_e_success_VALUE = 1;
        public static final int RegResult_e_id_in_use_VALUE = 2;
        public static final int RegResult_e_id_invalid_VALUE = 3;
        public static final int RegResult_e_routerid_VALUE = 4;
        public static final int RegResult_e_parse_failed_VALUE = 5;
        public static final int RegResult_e_server_VALUE = 6;

        SvrRegResult(int index, int value) {
            this.value = value;
        }
    }

}
