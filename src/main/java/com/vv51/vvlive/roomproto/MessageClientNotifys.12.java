package com.vv51.vvlive.roomproto;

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
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class MessageClientNotifys {

    public static final class AnchorHeadEffect extends GeneratedMessageLite implements
            AnchorHeadEffectOrBuilder {

        public static final int EFFECT_URL1_FIELD_NUMBER = 1;
        public static final int EFFECT_URL2_FIELD_NUMBER = 2;
        /**
         * Every static parseFrom and parseDelimitedFrom overload below goes through this parser.
         */
        public static Parser<AnchorHeadEffect> PARSER = new AbstractParser<AnchorHeadEffect>() {
            @Override
            public AnchorHeadEffect parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                return new AnchorHeadEffect(input, extensionRegistry);
            }
        };

        private static final AnchorHeadEffect defaultInstance;

        private static final long serialVersionUID = 0L;

        static {
            // The no-init constructor skips parsing. initFields then sets both values to the empty
            // string with no presence bits set.
            defaultInstance = new AnchorHeadEffect(true);
            defaultInstance.initFields();
        }

        private int bitField0_;
        private Object effectUrl1_;
        private Object effectUrl2_;
        private int memoizedSerializedSize = -1;
        private byte memoizedIsInitialized = -1;

        private AnchorHeadEffect(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private AnchorHeadEffect(boolean noInit) {
        }

        private AnchorHeadEffect(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2, length-delimited (1 << 3 | 2);
                            // tag 18 below is field 2 the same way (2 << 3 | 2). Changing a field
                            // number or type means changing these case labels too.
                            case 10:
                                bitField0_ |= 0x00000001;
                                effectUrl1_ = input.readBytes();
                                break;
                            case 18:
                                bitField0_ |= 0x00000002;
                                effectUrl2_ = input.readBytes();
                                break;
                            default:
                                // Unknown fields are skipped so newer senders can add fields. A
                                // false return means an end-group tag was read, which ends this
                                // message.
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching the partly filled message lets Builder.mergeFrom keep the fields
                    // read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    makeExtensionsImmutable();
                }
            } catch (Throwable t) {
                // The constructor declares no checked exceptions, so
                // InvalidProtocolBufferException is rethrown undeclared and still reaches the
                // caller as itself.
                throw sneakyThrow(t);
            }
        }

        public static AnchorHeadEffect getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(AnchorHeadEffect prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static AnchorHeadEffect parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AnchorHeadEffect parseDelimitedFrom(InputStream input,
                                                          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static AnchorHeadEffect parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnchorHeadEffect parseFrom(ByteString data,
                                                 ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnchorHeadEffect parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AnchorHeadEffect parseFrom(byte[] data,
                                                 ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AnchorHeadEffect parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static AnchorHeadEffect parseFrom(CodedInputStream input,
                                                 ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AnchorHeadEffect parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static AnchorHeadEffect parseFrom(InputStream input,
                                                 ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public boolean hasEffectUrl1() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        @Override
        public String getEffectUrl1() {
            Object ref = effectUrl1_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String is cached only when the bytes are valid UTF-8. Invalid bytes
                // stay as the raw ByteString so that re-serializing sends them back unchanged, and
                // each call decodes again.
                if (bs.isValidUtf8()) {
                    effectUrl1_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getEffectUrl1Bytes() {
            Object ref = effectUrl1_;
            if (ref instanceof String) {
                // The encoded form replaces the cached String, so later serialization reuses it.
                // The next getEffectUrl1 call decodes it again.
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                effectUrl1_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasEffectUrl2() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        @Override
        public String getEffectUrl2() {
            Object ref = effectUrl2_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    effectUrl2_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getEffectUrl2Bytes() {
            Object ref = effectUrl2_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                effectUrl2_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final boolean isInitialized() {
            // The memo holds -1 for not yet checked, 0 for missing a required field, and 1 for
            // complete.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // Both fields are required. A message parsed with either one absent reports false
            // here, even though parsePartialFrom returned it.
            if (!hasEffectUrl1()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasEffectUrl2()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computing the size first turns each String field into a cached ByteString, so the
            // writes below encode nothing a second time.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getEffectUrl1Bytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getEffectUrl2Bytes());
            }
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size is not computed yet. Caching is sound only because a
            // built message is never changed afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each field costs a tag byte, a varint length and the bytes themselves. A 20-byte
                // value takes 1 + 1 + 20 = 22 bytes.
                size += CodedOutputStream
                        .computeBytesSize(1, getEffectUrl1Bytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getEffectUrl2Bytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public Parser<AnchorHeadEffect> getParserForType() {
            return PARSER;
        }

        public AnchorHeadEffect getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parsed fields start as empty strings, so the getters never return null for an absent
         * field.
         */
        private void initFields() {
            effectUrl1_ = "";
            effectUrl2_ = "";
        }

        // Rethrows any throwable without declaring it as checked.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<AnchorHeadEffect, Builder>
                implements AnchorHeadEffectOrBuilder {

            private int bitField0_;
            private Object effectUrl1_ = "";
            private Object effectUrl2_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                effectUrl1_ = "";
                // Each value is reset together with its presence bit, so has*() and the getters
                // stay consistent after clear.
                bitField0_ = (bitField0_ & ~0x00000001);
                effectUrl2_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Builder clone() {
                // Cloning goes through buildPartial, so a builder still missing required fields
                // can be copied without throwing.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public AnchorHeadEffect getDefaultInstanceForType() {
                return AnchorHeadEffect.getDefaultInstance();
            }

            @Override
            public AnchorHeadEffect build() {
                // build rejects a message lacking either required field. Use buildPartial to get
                // an incomplete one.
                AnchorHeadEffect result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public AnchorHeadEffect buildPartial() {
                AnchorHeadEffect result = new AnchorHeadEffect(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied whether or not their bit is set; only the presence bits decide
                // what has*() reports and what gets serialized. An unset field carries the empty
                // string.
                result.effectUrl1_ = effectUrl1_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.effectUrl2_ = effectUrl2_;
                // Bit 0x1 marks effectUrl1 as present and bit 0x2 marks effectUrl2.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(AnchorHeadEffect other) {
                // This is an identity check on the shared default instance. Merging it would
                // change nothing, because none of its presence bits are set.
                if (other == AnchorHeadEffect.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other are copied, and they overwrite this builder's
                // values. Absent fields leave the builder's current values as they are.
                if (other.hasEffectUrl1()) {
                    bitField0_ |= 0x00000001;
                    effectUrl1_ = other.effectUrl1_;
                }
                if (other.hasEffectUrl2()) {
                    bitField0_ |= 0x00000002;
                    effectUrl2_ = other.effectUrl2_;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return hasEffectUrl1()
                        && hasEffectUrl2();
            }

            @Override
            public Builder mergeFrom(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry) {
                try {
                    AnchorHeadEffect parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (AnchorHeadEffect) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // The finally block merges whatever was parsed, even when parsing fails,
                        // before the exception is rethrown. After a failure the builder holds a
                        // mix of its old fields and the fields read before the error.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            @Override
            public boolean hasEffectUrl1() {
                return (((bitField0_ & 0x00000001) == 0x00000001));
            }

            @Override
            public String getEffectUrl1() {
                Object ref = effectUrl1_;
                // Unlike the message getter, the builder caches the decoded String even for
                // invalid UTF-8. Reading the value through this getter before build therefore
                // replaces the raw bytes with their decoded form.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    effectUrl1_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getEffectUrl1Bytes() {
                Object ref = effectUrl1_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    effectUrl1_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setEffectUrl1(String value) {
                // Null is rejected here, so a field value is never null.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                effectUrl1_ = value;

                return this;
            }

            public Builder clearEffectUrl1() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Clearing restores the default's value, the empty string, and drops the presence
                // bit so the field is not serialized.
                effectUrl1_ = getDefaultInstance().getEffectUrl1();
                return this;
            }

            /**
             * The bytes are stored as given, with no UTF-8 check. Invalid input surfaces later
             * only through the decoding getters.
             */
            public Builder setEffectUrl1Bytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                effectUrl1_ = value;

                return this;
            }

            @Override
            public boolean hasEffectUrl2() {
                return (((bitField0_ & 0x00000002) == 0x00000002));
            }

            @Override
            public String getEffectUrl2() {
                Object ref = effectUrl2_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    effectUrl2_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getEffectUrl2Bytes() {
                Object ref = effectUrl2_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    effectUrl2_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setEffectUrl2(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                effectUrl2_ = value;

                return this;
            }

            public Builder clearEffectUrl2() {
                bitField0_ = (bitField0_ & ~0x00000002);
                effectUrl2_ = getDefaultInstance().getEffectUrl2();
                return this;
            }

            public Builder setEffectUrl2Bytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                effectUrl2_ = value;

                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            // Rethrows any throwable without declaring it as checked.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }

    }

    public interface AnchorHeadEffectOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasEffectUrl1();

        String getEffectUrl1();

        ByteString getEffectUrl1Bytes();

        boolean hasEffectUrl2();

        String getEffectUrl2();

        ByteString getEffectUrl2Bytes();
    }

}
