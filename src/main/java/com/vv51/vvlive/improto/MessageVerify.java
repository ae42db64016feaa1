/*
 * Defines protocol-buffer lite messages for an unlock verification exchange: a request carrying
 * two text codes and an integer unlock type, a response carrying an integer result, and an enum
 * numbering two unlock kinds. Each message is built either by its nested Builder (set fields, then
 * build or buildPartial) or by its static PARSER, which reads tagged fields from a
 * CodedInputStream. Field presence lives in a bitField0_ mask that the has-methods, isInitialized,
 * writeTo and getSerializedSize all read. Every field is required, so build and the parseFrom
 * methods reject a message with any bit unset. Text fields sit in Object slots that switch lazily
 * between String and ByteString.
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

/**
 * Holder for the nested types. The private constructor means it is never instantiated.
 */
public final class MessageVerify {
    private MessageVerify() {
    }

    /**
     * Neither message declares extensions, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }


    /**
     * Each constant carries its wire number, returned by getNumber. The request message stores its
     * unlock type as a plain int and does not convert through this enum.
     */
    public enum UnlockType implements Internal.EnumLite {
        UnlockType_Login(0, 0),
        UnlockType_AddFriend(1, 1),
        ;

        public static final int UnlockType_Login_VALUE = 0;
        public static final int UnlockType_AddFriend_VALUE = 1;

        /**
         * Lookup used by protobuf code to map a wire number to a constant. It delegates to
         * valueOf, so an unknown number yields null.
         */
        private static Internal.EnumLiteMap<UnlockType> internalValueMap = new Internal.EnumLiteMap<UnlockType>() {
            @Override
            public UnlockType findValueByNumber(int number) {
                return UnlockType.valueOf(number);
            }
        };
        private final int value;

        public final int getNumber() { return value; }

        /**
         * Only 0 and 1 map to constants. Any other number, for example valueOf(2), returns null,
         * so callers must check for null.
         */
        public static UnlockType valueOf(int value) {
            switch (value) {
                case 0:
                    return UnlockType_Login;
                case 1:
                    return UnlockType_AddFriend;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<UnlockType> internalGetValueMap() {
            return internalValueMap;
        }


        /**
         * Only the second argument is stored. getNumber returns it.
         */
        UnlockType(int index, int value) {
            this.value = value;
        }

    }

    public interface UnlockVerifyReqOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasVerifyCode();

        String getVerifyCode();

        ByteString getVerifyCodeBytes();

        boolean hasRandomCode();

        String getRandomCode();

        ByteString getRandomCodeBytes();

        boolean hasUnlockType();

        int getUnlockType();
    }


    /**
     * Immutable request message with required fields verify code (1), random code (2) and unlock
     * type (3). Instances come from Builder.buildPartial, from the stream constructor via PARSER,
     * or from the shared default instance.
     */
    public static final class UnlockVerifyReq extends
            GeneratedMessageLite implements UnlockVerifyReqOrBuilder {
        public static final int VERIFY_CODE_FIELD_NUMBER = 1;
        public static final int RANDOM_CODE_FIELD_NUMBER = 2;
        public static final int UNLOCK_TYPE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty instance. Builders compare against it by identity to skip merges, and clear
         * methods read their defaults from it.
         */
        private static final UnlockVerifyReq defaultInstance;
        /**
         * parsePartialFrom returns whatever was read, even if required fields are missing. The
         * parseFrom methods inherited from AbstractParser call it and then reject a result whose
         * isInitialized is false.
         */
        public static Parser<UnlockVerifyReq> PARSER = new AbstractParser<UnlockVerifyReq>() {
            @Override
            public UnlockVerifyReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                return new UnlockVerifyReq(input, extensionRegistry);
            }
        };

        static {
            // The noInit constructor leaves the text slots null, so initFields must run before the
            // instance is handed out. Otherwise getVerifyCode would hit a null cast.
            defaultInstance = new UnlockVerifyReq(true);
            defaultInstance.initFields();
        }

        /**
         * Has-bits: 1 means verify code is set, 2 means random code is set, 4 means unlock type is
         * set. A field whose bit is clear still holds its default value.
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString. The getters swap one for the other and cache the
         * result.
         */
        private Object verifyCode_;
        private Object randomCode_;
        private int unlockType_;
        /**
         * Cached isInitialized answer: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached encoded length, or -1 while it has not been computed.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Fields and has-bits are filled in afterwards by Builder.buildPartial.
         */
        private UnlockVerifyReq(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private UnlockVerifyReq(boolean noInit) {
        }

        public static UnlockVerifyReq getDefaultInstance() {
            return defaultInstance;
        }

        public UnlockVerifyReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads fields until readTag returns 0 at end of input, or until parseUnknownField reports
         * an end-group tag. A field that appears twice keeps its last value. Unknown fields are
         * skipped rather than rejected.
         */
        private UnlockVerifyReq(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            // Defaults are set first, so fields absent from the input read as "" or 0 with their
            // has-bits clear.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();

                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            // Skips the value of a field this message does not know. It returns
                            // false only on an end-group tag, which ends this message.
                            if (!parseUnknownField(
                                    input, extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (length-delimited), since (1 << 3) |
                        // 2 = 10. Likewise 18 is field 2, and 24 is field 3 with wire type 0
                        // (varint).
                        case 10: {
                            bitField0_ |= 1;
                            // The raw bytes are stored without decoding. getVerifyCode turns them
                            // into text on first read.
                            verifyCode_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 2;
                            randomCode_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 4;
                            // Any int32 is accepted here, including numbers that
                            // UnlockType.valueOf maps to null, such as 7.
                            unlockType_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                // Attaching the partly filled message lets Builder.mergeFrom keep the fields read
                // before the error.
                throw sneakyThrow(ex.setUnfinishedMessage(this));
            } catch (IOException ex) {
                // IOExceptions are rewrapped as InvalidProtocolBufferException with the same message, so callers of the parser
                // only deal with InvalidProtocolBufferException.
                throw sneakyThrow(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs on success and on failure alike, so the instance is finalized in both
                // cases.
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<UnlockVerifyReq> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasVerifyCode() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public String getVerifyCode() {
            // Decodes stored bytes on demand. The String replaces the bytes only when they are
            // valid UTF-8. Invalid bytes are decoded again on every call with replacement
            // characters, and the original bytes are kept, so writing the message reproduces them
            // exactly.
            Object ref = verifyCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    verifyCode_ = text;
                }
                return text;
            }
        }

        @Override
        public ByteString getVerifyCodeBytes() {
            Object ref = verifyCode_;
            // Converts the String once and caches the ByteString in its place. Later writes reuse it, and
            // getVerifyCode then decodes from it.
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8(
                        (String) ref);
                verifyCode_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasRandomCode() {
            return (bitField0_ & 2) == 2;
        }

        @Override
        public String getRandomCode() {
            // Same lazy decoding and caching rule as getVerifyCode, applied to the random code
            // slot.
            Object ref = randomCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String text = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    randomCode_ = text;
                }
                return text;
            }
        }

        @Override
        public ByteString getRandomCodeBytes() {
            // Encodes a stored String once and keeps the ByteString in its place, as
            // getVerifyCodeBytes does.
            Object ref = randomCode_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8(
                        (String) ref);
                randomCode_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasUnlockType() {
            return (bitField0_ & 4) == 4;
        }

        @Override
        public int getUnlockType() {
            // Returns the raw number, 0 when unset. Use hasUnlockType to tell an unset value from
            // an explicit 0.
            return unlockType_;
        }

        /**
         * Default values for every field. Both the default instance and the parse constructor
         * depend on these being in place before any getter runs.
         */
        private void initFields() {
            verifyCode_ = "";
            randomCode_ = "";
            unlockType_ = 0;
        }

        @Override
        public final boolean isInitialized() {
            // The answer can be cached because the fields of a finished message are not
            // reassigned, apart from swapping between String and ByteString forms of the same
            // text.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // All three fields are required. For example, a message holding only both codes fails
            // at the unlock-type check and caches 0.
            if (!hasVerifyCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRandomCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUnlockType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(
                CodedOutputStream output)
                throws IOException {
            // Computing the size first also converts both text slots to ByteStrings and caches
            // them, so the writes below reuse those bytes.
            getSerializedSize();
            // Only fields whose has-bit is set are written, in field-number order. An unset field
            // is omitted even though it holds "" or 0.
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, getVerifyCodeBytes());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeBytes(2, getRandomCodeBytes());
            }
            if ((bitField0_ & 4) == 4) {
                output.writeInt32(3, unlockType_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Sizes add up per set field. For example, a verify code "abcd" costs 1 tag byte, 1
            // length byte and 4 data bytes, 6 in total. Unlock type 1 costs 2 bytes. A negative
            // int32 is written as a 10-byte varint, 11 bytes with its tag.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream
                        .computeBytesSize(1, getVerifyCodeBytes());
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream
                        .computeBytesSize(2, getRandomCodeBytes());
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream
                        .computeInt32Size(3, unlockType_);
            }
            // Cached because the has-bits and values do not change after construction.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload delegates to PARSER. It throws InvalidProtocolBufferException
         * on malformed input or when a required field is missing.
         */
        public static UnlockVerifyReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnlockVerifyReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnlockVerifyReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnlockVerifyReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnlockVerifyReq parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UnlockVerifyReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then that many bytes. If the stream is already at its
         * end, the result is null rather than an exception.
         */
        public static UnlockVerifyReq parseDelimitedFrom(
                InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UnlockVerifyReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UnlockVerifyReq parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UnlockVerifyReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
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
         * Starts a builder holding the prototype's set fields. Unset fields stay at their defaults
         * with their bits clear.
         */
        public static Builder newBuilder(
                UnlockVerifyReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of the message, with the same field slots and has-bit layout.
         * Setters set the bit, clear methods reset both the value and the bit, and buildPartial
         * copies the state into a new message.
         */
        public static final class Builder
                extends
                GeneratedMessageLite.Builder<UnlockVerifyReq, Builder>
                implements
                UnlockVerifyReqOrBuilder {

            private int bitField0_;
            /**
             * Starts at "" so that buildPartial never copies a null into the message.
             */
            private Object verifyCode_ = "";
            private Object randomCode_ = "";
            private int unlockType_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Each value is reset together with its has-bit, so a later buildPartial sees
             * defaults and reports the fields absent.
             */
            @Override
            public Builder clear() {
                super.clear();
                verifyCode_ = "";
                bitField0_ = (bitField0_ & ~1);
                randomCode_ = "";
                bitField0_ = (bitField0_ & ~2);
                unlockType_ = 0;
                bitField0_ = (bitField0_ & ~4);
                return this;
            }

            @Override
            public Builder clone() {
                // Copies through a partial message, so a clone keeps exactly the fields that are
                // set and their has-bits, even when required ones are missing.
                return create().mergeFrom(
                        buildPartial());
            }

            @Override
            public UnlockVerifyReq getDefaultInstanceForType() {
                return UnlockVerifyReq
                        .getDefaultInstance();
            }

            /**
             * Throws when any required field is unset. buildPartial returns the incomplete
             * message instead.
             */
            @Override
            public UnlockVerifyReq build() {
                UnlockVerifyReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            /**
             * Each value is copied whether or not its has-bit is set. Unset fields still hold ""
             * or 0, because the initial values, clear and the clear methods keep them at the
             * defaults. Only bits that are set are carried into the result.
             */
            public UnlockVerifyReq buildPartial() {
                UnlockVerifyReq result = new UnlockVerifyReq(this);
                int fromBitField0 = bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) == 1) {
                    toBitField0 |= 1;
                }
                // The String or ByteString object is shared with the message, not copied. Both
                // types are immutable.
                result.verifyCode_ = verifyCode_;
                if ((fromBitField0 & 2) == 2) {
                    toBitField0 |= 2;
                }
                result.randomCode_ = randomCode_;
                if ((fromBitField0 & 4) == 4) {
                    toBitField0 |= 4;
                }
                result.unlockType_ = unlockType_;
                result.bitField0_ = toBitField0;
                return result;
            }

            @Override
            public Builder mergeFrom(
                    UnlockVerifyReq other) {
                // The default instance has no fields set, so merging it would change nothing.
                if (other == UnlockVerifyReq.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other overwrite this builder. For example, a builder
                // holding unlock type 1 that merges a message with only verify code "x" ends up
                // holding both values.
                if (other.hasVerifyCode()) {
                    bitField0_ |= 1;
                    // The stored String or ByteString is taken over as it is, without conversion.
                    verifyCode_ = other.verifyCode_;
                }
                if (other.hasRandomCode()) {
                    bitField0_ |= 2;
                    randomCode_ = other.randomCode_;
                }
                if (other.hasUnlockType()) {
                    // setUnlockType sets has-bit 4 as well as storing the value.
                    setUnlockType(other.getUnlockType());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasVerifyCode()) {
                    return false;
                }
                if (!hasRandomCode()) {
                    return false;
                }
                if (!hasUnlockType()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                // Parsing goes through parsePartialFrom, so required fields are not checked yet.
                // build checks them later.
                UnlockVerifyReq parsedMessage = null;
                try {
                    parsedMessage = UnlockVerifyReq.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ex) {
                    // On failure, the fields read so far are recovered from the exception. The
                    // finally block merges them in before the exception propagates, so the builder
                    // keeps a partial result.
                    parsedMessage =
                            (UnlockVerifyReq) ex.getUnfinishedMessage();
                    throw sneakyThrow(ex);
                } finally {
                    // Null only if parsing failed before a message was produced. In that case
                    // there is nothing to merge.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasVerifyCode() {
                return (bitField0_ & 1) == 1;
            }

            @Override
            public String getVerifyCode() {
                Object ref = verifyCode_;
                // Any non-String value is replaced by its decoded text on read, without the
                // bytes.isValidUtf8() check the message does.
                return !(ref instanceof String) ? (String) (verifyCode_ = ((ByteString) ref).toStringUtf8())
                        : (String) ref;
            }

            @Override
            public ByteString getVerifyCodeBytes() {
                // Same caching as the message's getVerifyCodeBytes. A String is encoded once and
                // stored in place of itself.
                Object ref = verifyCode_;
                if (ref instanceof String) {
                    ByteString bytes =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    verifyCode_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setVerifyCode(
                    String value) {
                // A null value is rejected before anything changes, so the has-bit and the old
                // value stay as they were.
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                verifyCode_ = value;
                return this;
            }

            public Builder clearVerifyCode() {
                bitField0_ = (bitField0_ & ~1);
                // Resets to the default instance's value, which initFields set to "".
                verifyCode_ = getDefaultInstance()
                        .getVerifyCode();
                return this;
            }

            public Builder setVerifyCodeBytes(
                    ByteString value) {
                // Stores the ByteString directly. getVerifyCode decodes it on the next read.
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 1;
                verifyCode_ = value;
                return this;
            }

            @Override
            public boolean hasRandomCode() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            public String getRandomCode() {
                Object ref = randomCode_;
                // Same read-and-replace behavior as getVerifyCode in this builder, without the
                // UTF-8 validity check.
                return !(ref instanceof String) ? (String) (randomCode_ = ((ByteString) ref)
                        .toStringUtf8()) : (String) ref;
            }

            @Override
            public ByteString getRandomCodeBytes() {
                Object ref = randomCode_;
                if (ref instanceof String) {
                    ByteString bytes =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    randomCode_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setRandomCode(
                    String value) {
                // Rejects null with no state change, like setVerifyCode.
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                randomCode_ = value;
                return this;
            }

            public Builder clearRandomCode() {
                bitField0_ = (bitField0_ & ~2);
                // Reads the default, "", from the shared default instance.
                randomCode_ = getDefaultInstance()
                        .getRandomCode();
                return this;
            }

            public Builder setRandomCodeBytes(
                    ByteString value) {
                // Stores the bytes as given. getRandomCode decodes them on the next read.
                if (value == null) { throw new NullPointerException(); }
                bitField0_ |= 2;
                randomCode_ = value;
                return this;
            }

            @Override
            public boolean hasUnlockType() {
                return (bitField0_ & 4) == 4;
            }

            @Override
            public int getUnlockType() {
                return unlockType_;
            }

            /**
             * Any int is accepted and marks the field present. Nothing checks it against
             * UnlockType.
             */
            public Builder setUnlockType(int value) {
                bitField0_ |= 4;
                unlockType_ = value;
                return this;
            }

            public Builder clearUnlockType() {
                bitField0_ = (bitField0_ & ~4);
                // Clearing both the bit and the value keeps the rule that an unset field holds its
                // default.
                unlockType_ = 0;
                return this;
            }

        }
    }

    public interface UnlockVerifyRspOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasResult();

        int getResult();
    }


    /**
     * Immutable response message with a single required int32 result in field 1. Its construction,
     * caching and parsing follow the same pattern as UnlockVerifyReq.
     */
    public static final class UnlockVerifyRsp extends
            GeneratedMessageLite implements UnlockVerifyRspOrBuilder {
        public static final int RESULT_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final UnlockVerifyRsp defaultInstance;
        /**
         * Returns the message as read, even without a result. The inherited parseFrom methods
         * reject it when the result is missing.
         */
        public static Parser<UnlockVerifyRsp> PARSER = new AbstractParser<UnlockVerifyRsp>() {
            @Override
            public UnlockVerifyRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                return new UnlockVerifyRsp(input, extensionRegistry);
            }
        };

        static {
            // Built with the noInit constructor, then given its default result of 0.
            defaultInstance = new UnlockVerifyRsp(true);
            defaultInstance.initFields();
        }

        /**
         * Has-bit 1 means the result is set.
         */
        private int bitField0_;
        /**
         * 0 when unset. hasResult distinguishes this from an explicit 0.
         */
        private int result_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private UnlockVerifyRsp(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private UnlockVerifyRsp(boolean noInit) {
        }

        public static UnlockVerifyRsp getDefaultInstance() {
            return defaultInstance;
        }

        public UnlockVerifyRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        private UnlockVerifyRsp(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            // Reads tags until end of input or an end-group tag. Unknown fields are skipped, and a
            // repeated result keeps its last value.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();

                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with wire type 0 (varint), since (1 << 3) | 0 = 8.
                        case 8: {
                            bitField0_ |= 1;
                            result_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                // The partial message travels with the exception so that Builder.mergeFrom can
                // keep what was read.
                throw sneakyThrow(ex.setUnfinishedMessage(this));
            } catch (IOException ex) {
                // Callers of the parser see only InvalidProtocolBufferException, with the partial
                // message attached.
                throw sneakyThrow(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<UnlockVerifyRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasResult() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public int getResult() {
            return result_;
        }

        private void initFields() {
            result_ = 0;
        }

        @Override
        public final boolean isInitialized() {
            // The result is the only required field. The answer is cached using the same -1/0/1
            // scheme as the request.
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

        @Override
        public void writeTo(
                CodedOutputStream output)
                throws IOException {
            // The result is written only when its has-bit is set. An unset result leaves an empty
            // encoding.
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeInt32(1, result_);
            }
        }

        @Override
        public int getSerializedSize() {
            // For example, result 0 encodes as 2 bytes (tag 8, then 0), result 300 as 3 bytes, and
            // any negative result as 11 bytes. The size is 0 when the result is unset.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream
                        .computeInt32Size(1, result_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static UnlockVerifyRsp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Each overload delegates to PARSER and fails when the result field is absent or the
            // input is malformed.
            return PARSER.parseFrom(data);
        }

        public static UnlockVerifyRsp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnlockVerifyRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnlockVerifyRsp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnlockVerifyRsp parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UnlockVerifyRsp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static UnlockVerifyRsp parseDelimitedFrom(
                InputStream input)
                throws InvalidProtocolBufferException {
            // Reads a varint length prefix first, and returns null when the stream is already at
            // its end.
            return PARSER.parseDelimitedFrom(input);
        }

        public static UnlockVerifyRsp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UnlockVerifyRsp parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static UnlockVerifyRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(
                UnlockVerifyRsp prototype) {
            // Copies the result only when the prototype has it set.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable builder holding the result and its has-bit until buildPartial copies them into a
         * message.
         */
        public static final class Builder
                extends
                GeneratedMessageLite.Builder<UnlockVerifyRsp, Builder>
                implements
                UnlockVerifyRspOrBuilder {

            private int bitField0_;
            private int result_;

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
                // Resets both the value and its has-bit, so a later build fails until setResult is
                // called again.
                super.clear();
                result_ = 0;
                bitField0_ = (bitField0_ & ~1);
                return this;
            }

            @Override
            public Builder clone() {
                // Goes through buildPartial, so an unset result stays unset in the clone.
                return create().mergeFrom(
                        buildPartial());
            }

            @Override
            public UnlockVerifyRsp getDefaultInstanceForType() {
                return UnlockVerifyRsp
                        .getDefaultInstance();
            }

            @Override
            public UnlockVerifyRsp build() {
                // Throws when the result was never set. buildPartial would return the incomplete
                // message instead.
                UnlockVerifyRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result);
                }
                return result;
            }

            public UnlockVerifyRsp buildPartial() {
                // The value is copied whether or not it is set. Only the has-bit decides whether
                // it is treated as present.
                UnlockVerifyRsp result = new UnlockVerifyRsp(this);
                int fromBitField0 = bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) == 1) {
                    toBitField0 |= 1;
                }
                result.result_ = result_;
                result.bitField0_ = toBitField0;
                return result;
            }

            @Override
            public Builder mergeFrom(
                    UnlockVerifyRsp other) {
                // Identity check against the shared empty instance, which has nothing to merge.
                if (other == UnlockVerifyRsp.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResult()) {
                    // Only a result that other has set overwrites this builder's value.
                    setResult(other.getResult());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Checked on every call, because the builder can still change.
                if (!hasResult()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                // On a parse failure, the partial message taken from the exception is still merged
                // in the finally block before the exception propagates.
                UnlockVerifyRsp parsedMessage = null;
                try {
                    parsedMessage = UnlockVerifyRsp.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ex) {
                    parsedMessage =
                            (UnlockVerifyRsp) ex.getUnfinishedMessage();
                    throw sneakyThrow(ex);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasResult() {
                return (bitField0_ & 1) == 1;
            }

            @Override
            public int getResult() {
                return result_;
            }

            public Builder setResult(int value) {
                // Any int is accepted and marks the result present.
                bitField0_ |= 1;
                result_ = value;
                return this;
            }

            public Builder clearResult() {
                // Clears the bit and restores 0, so buildPartial then produces a message without a
                // result.
                bitField0_ = (bitField0_ & ~1);
                result_ = 0;
                return this;
            }

        }
    }

}
