/*
 * Defines two protobuf-lite message types with their builders: GiftReq, whose five fields (two
 * long ids, two ints and a name) must all be set, and GiftRsp, which needs only an int result and
 * has six optional long and float fields. A built message does not change. Callers fill a nested
 * Builder, whose setters store a value and mark a presence bit in bitField0_; build() copies the
 * values and the set bits into a new message and throws if a required bit is missing. Bytes come
 * in through PARSER, whose parsePartialFrom runs a tag-switch constructor; the static parseFrom
 * helpers and the builder's stream merge both use it. Output holds only fields whose bit is set,
 * in field-number order, and each message caches its encoded size and its required-field check.
 */
package com.vv51.vvlive.improto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only a namespace for the nested types; it holds no state, and its private constructor keeps it
 * from being instantiated.
 */
public final class MessageGift {
    private MessageGift() {
    }

    /**
     * Has no body because neither message declares extensions, so registering does nothing and any
     * registry, an empty one included, can be passed to the parse methods.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by GiftReq and its Builder, so code that only reads fields can take
     * either a finished message or one still being filled. Each has method reports the presence
     * bit; each get method returns the stored value, which is 0 or "" for a field never set.
     */
    public interface GiftReqOrBuilder extends MessageLiteOrBuilder {
        int getGiftCount();

        String getGiftName();

        com.google.protobuf.ByteString getGiftNameBytes();

        int getGiftid();

        long getReceiverUid();

        long getSenderUid();

        boolean hasGiftCount();

        boolean hasGiftName();

        boolean hasGiftid();

        boolean hasReceiverUid();

        boolean hasSenderUid();
    }

    /**
     * Request message. All five fields count as required: isInitialized, build() and the checking
     * parseFrom overloads fail unless every presence bit is set.
     */
    public static final class GiftReq extends GeneratedMessageLite implements GiftReqOrBuilder {
        /**
         * Wire field numbers. Each wire tag is the number shifted left three bits plus a wire
         * type, so giftid (3, varint) arrives as tag 24 and giftName (5, length-delimited) as tag
         * 42.
         */
        public static final int GIFTID_FIELD_NUMBER = 3;
        public static final int GIFT_COUNT_FIELD_NUMBER = 4;
        public static final int GIFT_NAME_FIELD_NUMBER = 5;
        public static final int RECEIVER_UID_FIELD_NUMBER = 2;
        public static final int SENDER_UID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        /**
         * The parser behind every parseFrom helper and the builder's stream merge.
         * parsePartialFrom returns a message even when required fields are absent; the
         * required-field check happens in AbstractParser's parseFrom or in the caller.
         */
        public static Parser<GiftReq> PARSER = new com.google.protobuf.AbstractParser<GiftReq>() {
            @Override
            public GiftReq parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new GiftReq(input, extensionRegistry);
            }
        };
        /**
         * Shared empty instance, built with the constructor that skips field setup; the static
         * block below then fills its defaults. getDefaultInstance returns it, and the builder's
         * mergeFrom compares against it to skip work.
         */
        private static final GiftReq defaultInstance = new GiftReq(true);
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true. It is computed once
         * because a built message does not change.
         */
        private byte memoizedIsInitialized;
        /**
         * Cache for getSerializedSize; -1 means not yet computed.
         */
        private int memoizedSerializedSize;
        /**
         * One presence bit per field: 1 senderUid, 2 receiverUid, 4 giftid, 8 giftCount, 16
         * giftName. A value is written and counted in the size only when its bit is set.
         */
        private int bitField0_;
        private int giftCount_;
        /**
         * Holds either a String or a ByteString; the getters convert between them on demand and
         * may store the converted form back here.
         */
        private Object giftName_;
        private int giftid_;
        private long receiverUid_;
        private long senderUid_;

        static {
            // Runs after defaultInstance is assigned, since static initializers run in textual
            // order, so the default instance's giftName_ becomes "" instead of staying null.
            defaultInstance.initFields();
        }

        /**
         * Mutable builder with its own copies of the fields and presence bits. A built message
         * takes copies of the values, and only the immutable giftName_ object is shared by
         * reference.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GiftReq, Builder> implements GiftReqOrBuilder {
            private int bitField0_;
            private int giftCount_;
            /**
             * Starts as "" so getGiftName on a fresh builder returns an empty string and never
             * casts a null.
             */
            private Object giftName_ = "";
            private int giftid_;
            private long receiverUid_;
            private long senderUid_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Empty; these messages have no nested message fields whose builders would need to be
             * created up front.
             */
            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each value and drops its presence bit. Each mask is the complement of the
             * field's bit: -2 is ~1 and clears only senderUid, -17 is ~16 and clears only
             * giftName. After this, build() throws until all five fields are set again.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.senderUid_ = 0;
                this.bitField0_ &= -2;
                this.receiverUid_ = 0;
                this.bitField0_ &= -3;
                this.giftid_ = 0;
                this.bitField0_ &= -5;
                this.giftCount_ = 0;
                this.bitField0_ &= -9;
                this.giftName_ = "";
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public Builder clone() {
                // The builder's current state goes through buildPartial, then into a fresh
                // builder. The copy gets the same set fields; unset fields stay at their cleared
                // zero values.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public GiftReq getDefaultInstanceForType() {
                // Gives the shared empty message, whose fields read as 0 and "" with no presence
                // bits.
                return GiftReq.getDefaultInstance();
            }

            /**
             * Throws an unchecked UninitializedMessageException naming the result when any of the
             * five required bits is missing; buildPartial returns the incomplete message instead.
             */
            @Override
            public GiftReq build() {
                GiftReq result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every value, set or not, but carries over only the bits that are set, so
             * has*() on the result matches the builder. Example: with builder bits 5 (senderUid
             * and giftid), the result gets bitField0_ 5 even though receiverUid_ is copied as 0.
             * The builder keeps its state and can be built again.
             */
            public GiftReq buildPartial() {
                // The constructor only sets the caches to -1. The field assignments below finish
                // before the message is returned, so no cached size can go stale.
                GiftReq result = new GiftReq(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.senderUid_ = this.senderUid_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.receiverUid_ = this.receiverUid_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.giftid_ = this.giftid_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.giftCount_ = this.giftCount_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.giftName_ = this.giftName_;
                // Assigned after all values, so the result's bits are exactly the builder's set
                // fields at this moment.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites only the fields that other has set; fields unset in other keep this
             * builder's values. The default instance is skipped outright because it has no bits
             * set and would change nothing.
             */
            @Override
            public Builder mergeFrom(GiftReq other) {
                if (other == GiftReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSenderUid()) {
                    setSenderUid(other.getSenderUid());
                }
                if (other.hasReceiverUid()) {
                    setReceiverUid(other.getReceiverUid());
                }
                if (other.hasGiftid()) {
                    setGiftid(other.getGiftid());
                }
                if (other.hasGiftCount()) {
                    setGiftCount(other.getGiftCount());
                }
                // Copies the raw object, String or ByteString, instead of going through
                // setGiftName, so no UTF-8 conversion or null check happens during the merge.
                if (other.hasGiftName()) {
                    this.bitField0_ |= 16;
                    this.giftName_ = other.giftName_;
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Not cached, unlike the message's version, because builder fields can still
                // change between calls.
                return hasSenderUid() && hasReceiverUid() && hasGiftid() && hasGiftCount() && hasGiftName();
            }

            /**
             * Parses a whole new message from the stream and merges its set fields in. Fields
             * absent from the input keep their builder values, and a field that appears more than
             * once in the input ends with its last value. On failure the partly filled message is
             * merged before the exception propagates.
             */
            @Override
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    GiftReq parsedMessage = null;
                    GiftReq giftReq;
                    try {
                        try {
                            // parsePartialFrom does not check required fields, so input without,
                            // say, giftName still merges here without error.
                            giftReq = GiftReq.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (GiftReq) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        // merge whatever was parsed before the failure
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    // The parser either returns a new message or throws, so on this path giftReq
                    // is not null.
                    if (giftReq != null) {
                        mergeFrom(giftReq);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    // Rethrows the original Throwable unchanged, so callers see the same
                    // InvalidProtocolBufferException or error the parser raised, even though this
                    // method declares no checked exceptions.
                    throw rethrowUnchecked(undeclared);
                }
            }

            @Override
            public boolean hasSenderUid() {
                // The 1 bit marks senderUid as set; getSenderUid returns 0 when it is clear.
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public long getSenderUid() {
                return this.senderUid_;
            }

            /**
             * Sets the value and its bit together. A value of 0 still marks the field present, so
             * it is written and counts toward isInitialized.
             */
            public Builder setSenderUid(long value) {
                this.bitField0_ |= 1;
                this.senderUid_ = value;
                return this;
            }

            /**
             * Drops the 1 bit (mask -2 is ~1) and resets the value to 0; other fields are
             * untouched.
             */
            public Builder clearSenderUid() {
                this.bitField0_ &= -2;
                this.senderUid_ = 0;
                return this;
            }

            @Override
            public boolean hasReceiverUid() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public long getReceiverUid() {
                return this.receiverUid_;
            }

            public Builder setReceiverUid(long value) {
                this.bitField0_ |= 2;
                this.receiverUid_ = value;
                return this;
            }

            public Builder clearReceiverUid() {
                this.bitField0_ &= -3;
                this.receiverUid_ = 0;
                return this;
            }

            @Override
            public boolean hasGiftid() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public int getGiftid() {
                return this.giftid_;
            }

            /**
             * Any int is accepted. A negative value is later written by writeInt32 as a
             * sign-extended ten-byte varint.
             */
            public Builder setGiftid(int value) {
                this.bitField0_ |= 4;
                this.giftid_ = value;
                return this;
            }

            public Builder clearGiftid() {
                this.bitField0_ &= -5;
                this.giftid_ = 0;
                return this;
            }

            @Override
            public boolean hasGiftCount() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public int getGiftCount() {
                return this.giftCount_;
            }

            /**
             * No range check: a zero or negative count is stored and marked present.
             */
            public Builder setGiftCount(int value) {
                this.bitField0_ |= 8;
                this.giftCount_ = value;
                return this;
            }

            public Builder clearGiftCount() {
                this.bitField0_ &= -9;
                this.giftCount_ = 0;
                return this;
            }

            @Override
            public boolean hasGiftName() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public String getGiftName() {
                // Unlike the message's getGiftName, this stores the decoded String back into
                // giftName_ on every ByteString read, without checking isValidUtf8. After that,
                // getGiftNameBytes re-encodes the decoded text.
                Object ref = this.giftName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                this.giftName_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.ByteString getGiftNameBytes() {
                // Stores the UTF-8 encoding in giftName_, so repeated calls return the same
                // ByteString.
                Object ref = this.giftName_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.ByteString) ref;
                }
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.giftName_ = b;
                return b;
            }

            /**
             * Rejects null with NullPointerException before touching the presence bit, so a failed
             * call leaves the builder unchanged.
             */
            public Builder setGiftName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.giftName_ = value;
                return this;
            }

            /**
             * Clears bit 16 (mask -17 is ~16) and resets the name to the default instance's value,
             * which is "" once the static block has run.
             */
            public Builder clearGiftName() {
                this.bitField0_ &= -17;
                this.giftName_ = GiftReq.getDefaultInstance().getGiftName();
                return this;
            }

            /**
             * Stores the bytes as given without a UTF-8 check; the builder's getGiftName decodes
             * them only when asked.
             */
            public Builder setGiftNameBytes(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.giftName_ = value;
                return this;
            }

            /**
             * Throws the given Throwable as if it were unchecked: the cast to T is erased at run
             * time, so checked exceptions pass through without being declared. The
             * RuntimeException return type only lets callers write throw rethrowUnchecked(...),
             * which the compiler treats as ending the method.
             */
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
                throw (T) throwable;
            }
        }

        /**
         * Used by buildPartial; the builder fills the field values and bits after this returns.
         */
        private GiftReq(GeneratedMessageLite.Builder<GiftReq, ?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Only for the default instance. It leaves fields at JVM zero values, giftName_ null,
         * until the static block calls initFields.
         */
        private GiftReq(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static GiftReq getDefaultInstance() {
            // The same object every time; it compares by identity in Builder.mergeFrom.
            return defaultInstance;
        }

        public GiftReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tag after tag until tag 0 (end of input) or until parseUnknownField returns false.
         * Example tags: 8 is field 1 as a varint, 24 is field 3, and 42 is field 5 with wire type
         * 2, length-delimited. Each field is assigned as it arrives, so a field repeated in the
         * input keeps its last value.
         */
        private GiftReq(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            try {
                // Defaults go in first, so any field absent from the input reads as 0 or "".
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // The bit is set before the value is read. If readInt64
                                    // throws, the unfinished message carries the bit with the
                                    // value still 0.
                                    this.bitField0_ |= 1;
                                    this.senderUid_ = input.readInt64();
                                    break;
                                case 16:
                                    this.bitField0_ |= 2;
                                    this.receiverUid_ = input.readInt64();
                                    break;
                                case 24:
                                    this.bitField0_ |= 4;
                                    this.giftid_ = input.readInt32();
                                    break;
                                case 32:
                                    this.bitField0_ |= 8;
                                    this.giftCount_ = input.readInt32();
                                    break;
                                case 42:
                                    this.bitField0_ |= 16;
                                    // Kept as raw bytes; text decoding waits until getGiftName is
                                    // called.
                                    this.giftName_ = input.readBytes();
                                    break;
                                default:
                                    // Any other tag goes to parseUnknownField; true continues the
                                    // loop and false ends it, as the zero tag does.
                                    if (parseUnknownField(input, extensionRegistry, tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The half-filled message is passed to the thrown exception with
                            // a(this), and an IOException is wrapped the same way below. The
                            // builder's mergeFrom casts the exception's getUnfinishedMessage() to GiftReq and merges
                            // it before rethrowing.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            // Only the IOException's message text is carried over; the new
                            // exception is built from that string alone.
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // Runs on the failure path as well as after the loop, so a partial message
                        // leaves in the same state as a complete one.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared) {
                // Lets the InvalidProtocolBufferException escape unchanged although this
                // constructor declares no checked exceptions.
                throw rethrowUnchecked(undeclared);
            }
        }

        @Override
        public Parser<GiftReq> getParserForType() {
            // The same parser instance that the static parseFrom helpers use.
            return PARSER;
        }

        @Override
        public boolean hasSenderUid() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public long getSenderUid() {
            return this.senderUid_;
        }

        @Override
        public boolean hasReceiverUid() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public long getReceiverUid() {
            return this.receiverUid_;
        }

        @Override
        public boolean hasGiftid() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public int getGiftid() {
            return this.giftid_;
        }

        @Override
        public boolean hasGiftCount() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public int getGiftCount() {
            return this.giftCount_;
        }

        @Override
        public boolean hasGiftName() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * giftName_ holds either a String or bytes. The decoded text replaces the bytes only when
         * bs.isValidUtf8() returns true; otherwise the bytes are decoded again on every call.
         */
        @Override
        public String getGiftName() {
            Object ref = this.giftName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.giftName_ = s;
            }
            return s;
        }

        /**
         * Encodes a String once and stores the bytes, so writeTo and getSerializedSize, which both
         * call this, share one encoding.
         */
        @Override
        public com.google.protobuf.ByteString getGiftNameBytes() {
            Object ref = this.giftName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.giftName_ = b;
                return b;
            }
            return (com.google.protobuf.ByteString) ref;
        }

        /**
         * Sets every field to its default, so the parsing constructor and the default instance
         * start with giftName_ as "" instead of null.
         */
        private void initFields() {
            this.senderUid_ = 0;
            this.receiverUid_ = 0;
            this.giftid_ = 0;
            this.giftCount_ = 0;
            this.giftName_ = "";
        }

        /**
         * Checks the required bits in field order and caches the answer; the first missing field
         * ends the check. Example: a message with every bit but giftName stores 0 and returns
         * false, and later calls return false from the cache.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == -1) {
                if (!hasSenderUid()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasReceiverUid()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasGiftid()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasGiftCount()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (hasGiftName()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            } else if (b == 1) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Writes each set field in ascending field number, the same order used for sizing. Unset
         * fields are left out entirely: a message with only senderUid = 1 becomes two bytes, tag 8
         * then value 1.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Only fills memoizedSerializedSize; the returned value is not used here.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt64(1, this.senderUid_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt64(2, this.receiverUid_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.giftid_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt32(4, this.giftCount_);
            }
            if ((this.bitField0_ & 16) == 16) {
                // Goes through getGiftNameBytes rather than giftName_ because the field may still
                // hold a String that must be encoded.
                output.writeBytes(5, getGiftNameBytes());
            }
        }

        /**
         * Sums the encoded size of each set field and caches it. Example: senderUid 1, receiverUid
         * 2, giftid 3 and giftCount 1 take 2 bytes each (tag byte plus one value byte), and
         * giftName "ab" takes 4 (tag, length, two bytes), 12 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt64Size(1, this.senderUid_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt64Size(2, this.receiverUid_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt32Size(3, this.giftid_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, this.giftCount_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getGiftNameBytes());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization goes through the superclass's replacement object, which carries
            // the encoded bytes instead of the fields.
            return super.writeReplace();
        }

        public static GiftReq parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            // The parseFrom overloads go through AbstractParser, which parses and then throws
            // InvalidProtocolBufferException if any of the five required fields is absent, unlike
            // parsePartialFrom.
            return PARSER.parseFrom(data);
        }

        public static GiftReq parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GiftReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GiftReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GiftReq parseFrom(InputStream input) throws InvalidProtocolBufferException {
            // Reads to the end of the stream, so the stream must hold exactly this one message;
            // use parseDelimitedFrom to read several in a row.
            return PARSER.parseFrom(input);
        }

        public static GiftReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GiftReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            // Reads a varint length prefix and then that many bytes, so several messages can share
            // one stream; returns null if the stream is already at its end.
            return PARSER.parseDelimitedFrom(input);
        }

        public static GiftReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GiftReq parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static GiftReq parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from an empty builder with no bits set and giftName "".
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(GiftReq prototype) {
            // Copies only the fields set in prototype; the others stay at builder defaults.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Returns a separate mutable copy; changes to it do not affect this message.
            return newBuilder(this);
        }

        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * Read-only view shared by GiftRsp and its Builder. Only result is required; the other six
     * fields are optional and read as 0 or 0.0f when unset.
     */
    public interface GiftRspOrBuilder extends MessageLiteOrBuilder {
        float getGiftExpDoubleRate();

        long getGiftExperience();

        long getMid();

        int getResult();

        long getSenderDiamond();

        long getSenderExperience();

        long getTimestamp();

        boolean hasGiftExpDoubleRate();

        boolean hasGiftExperience();

        boolean hasMid();

        boolean hasResult();

        boolean hasSenderDiamond();

        boolean hasSenderExperience();

        boolean hasTimestamp();
    }

    /**
     * Response message. build() and the checking parseFrom overloads succeed once result is set,
     * whatever the other six fields hold.
     */
    public static final class GiftRsp extends GeneratedMessageLite implements GiftRspOrBuilder {
        /**
         * Wire field numbers, declared out of numeric order. The float field 7 uses wire type 5,
         * so its tag is 7 × 8 + 5 = 61; the others are varints with tags 8 to 48.
         */
        public static final int GIFT_EXPERIENCE_FIELD_NUMBER = 6;
        public static final int GIFT_EXP_DOUBLE_RATE_FIELD_NUMBER = 7;
        public static final int MID_FIELD_NUMBER = 2;
        public static final int RESULT_FIELD_NUMBER = 1;
        public static final int SENDER_DIAMOND_FIELD_NUMBER = 4;
        public static final int SENDER_EXPERIENCE_FIELD_NUMBER = 5;
        public static final int TIMESTAMP_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        /**
         * Parser behind every static parseFrom helper and the builder's stream merge; it skips the
         * required-field check, as GiftReq's does.
         */
        public static Parser<GiftRsp> PARSER = new com.google.protobuf.AbstractParser<GiftRsp>() {
            @Override
            public GiftRsp parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new GiftRsp(input, extensionRegistry);
            }
        };
        /**
         * Shared empty instance; its fields are set by the static block below, not by the
         * constructor.
         */
        private static final GiftRsp defaultInstance = new GiftRsp(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        /**
         * Presence bits: 1 result, 2 mid, 4 timestamp, 8 senderDiamond, 16 senderExperience, 32
         * giftExperience, 64 giftExpDoubleRate.
         */
        private int bitField0_;
        private long giftExperience_;
        private float giftExpDoubleRate_;
        private long mid_;
        private int result_;
        private long senderDiamond_;
        private long senderExperience_;
        private long timestamp_;

        static {
            // Runs after defaultInstance is assigned, giving the default instance its zero values.
            defaultInstance.initFields();
        }

        /**
         * Mutable builder holding its own values and presence bits; build() checks only the result
         * bit.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GiftRsp, Builder> implements GiftRspOrBuilder {
            private int bitField0_;
            private float giftExpDoubleRate_;
            private long giftExperience_;
            private long mid_;
            private int result_;
            private long senderDiamond_;
            private long senderExperience_;
            private long timestamp_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each value and drops its bit. The masks run from -2 (~1) for result to -65
             * (~64) for giftExpDoubleRate, each clearing just one field.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.result_ = 0;
                this.bitField0_ &= -2;
                this.mid_ = 0;
                this.bitField0_ &= -3;
                this.timestamp_ = 0;
                this.bitField0_ &= -5;
                this.senderDiamond_ = 0;
                this.bitField0_ &= -9;
                this.senderExperience_ = 0;
                this.bitField0_ &= -17;
                this.giftExperience_ = 0;
                this.bitField0_ &= -33;
                this.giftExpDoubleRate_ = 0.0f;
                this.bitField0_ &= -65;
                return this;
            }

            @Override
            public Builder clone() {
                // Goes through buildPartial, so the copy keeps the same set fields and shares no
                // mutable state with this builder.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public GiftRsp getDefaultInstanceForType() {
                return GiftRsp.getDefaultInstance();
            }

            @Override
            public GiftRsp build() {
                // Throws only when result is absent, since isInitialized checks nothing else.
                GiftRsp result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies all seven values but only the set bits. Example: a builder with result and
             * timestamp set (bits 1 and 4) yields bitField0_ 5.
             */
            public GiftRsp buildPartial() {
                GiftRsp result = new GiftRsp(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.result_ = this.result_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.mid_ = this.mid_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.timestamp_ = this.timestamp_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.senderDiamond_ = this.senderDiamond_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.senderExperience_ = this.senderExperience_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.giftExperience_ = this.giftExperience_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.giftExpDoubleRate_ = this.giftExpDoubleRate_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(GiftRsp other) {
                // The default instance has no bits set, so merging it would change nothing and is
                // skipped.
                if (other == GiftRsp.getDefaultInstance()) {
                    return this;
                }
                // Each copy goes through a setter, so it also sets that field's bit in this
                // builder; fields unset in other keep their current values.
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                if (other.hasMid()) {
                    setMid(other.getMid());
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasSenderDiamond()) {
                    setSenderDiamond(other.getSenderDiamond());
                }
                if (other.hasSenderExperience()) {
                    setSenderExperience(other.getSenderExperience());
                }
                if (other.hasGiftExperience()) {
                    setGiftExperience(other.getGiftExperience());
                }
                if (other.hasGiftExpDoubleRate()) {
                    setGiftExpDoubleRate(other.getGiftExpDoubleRate());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Not cached, because builder state can still change between calls.
                return hasResult();
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                // Same flow as GiftReq.Builder's stream merge: parse a new message, merge its set
                // fields, and on an InvalidProtocolBufferException merge the unfinished part first
                // and then rethrow.
                try {
                    GiftRsp parsedMessage = null;
                    GiftRsp giftRsp;
                    try {
                        try {
                            giftRsp = GiftRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (GiftRsp) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        // merge whatever was parsed before the failure
                        if (parsedMessage != null) {
                            // Keeps whatever fields were read before the failure, even if result
                            // was not among them.
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (giftRsp != null) {
                        mergeFrom(giftRsp);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrowUnchecked(undeclared);
                }
            }

            @Override
            public boolean hasResult() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public int getResult() {
                return this.result_;
            }

            /**
             * No range check on the value; setting it is enough for build() to succeed.
             */
            public Builder setResult(int value) {
                this.bitField0_ |= 1;
                this.result_ = value;
                return this;
            }

            public Builder clearResult() {
                this.bitField0_ &= -2;
                this.result_ = 0;
                return this;
            }

            @Override
            public boolean hasMid() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public long getMid() {
                return this.mid_;
            }

            public Builder setMid(long value) {
                this.bitField0_ |= 2;
                this.mid_ = value;
                return this;
            }

            public Builder clearMid() {
                this.bitField0_ &= -3;
                this.mid_ = 0;
                return this;
            }

            @Override
            public boolean hasTimestamp() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public long getTimestamp() {
                return this.timestamp_;
            }

            /**
             * Stored as a signed long but written as uint64: a negative value goes out as a large
             * unsigned number and reads back as the same negative long.
             */
            public Builder setTimestamp(long value) {
                this.bitField0_ |= 4;
                this.timestamp_ = value;
                return this;
            }

            public Builder clearTimestamp() {
                this.bitField0_ &= -5;
                this.timestamp_ = 0;
                return this;
            }

            @Override
            public boolean hasSenderDiamond() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public long getSenderDiamond() {
                return this.senderDiamond_;
            }

            public Builder setSenderDiamond(long value) {
                this.bitField0_ |= 8;
                this.senderDiamond_ = value;
                return this;
            }

            public Builder clearSenderDiamond() {
                this.bitField0_ &= -9;
                this.senderDiamond_ = 0;
                return this;
            }

            @Override
            public boolean hasSenderExperience() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public long getSenderExperience() {
                return this.senderExperience_;
            }

            public Builder setSenderExperience(long value) {
                this.bitField0_ |= 16;
                this.senderExperience_ = value;
                return this;
            }

            public Builder clearSenderExperience() {
                this.bitField0_ &= -17;
                this.senderExperience_ = 0;
                return this;
            }

            @Override
            public boolean hasGiftExperience() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public long getGiftExperience() {
                return this.giftExperience_;
            }

            public Builder setGiftExperience(long value) {
                this.bitField0_ |= 32;
                this.giftExperience_ = value;
                return this;
            }

            public Builder clearGiftExperience() {
                this.bitField0_ &= -33;
                this.giftExperience_ = 0;
                return this;
            }

            @Override
            public boolean hasGiftExpDoubleRate() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public float getGiftExpDoubleRate() {
                return this.giftExpDoubleRate_;
            }

            /**
             * Any float, NaN included, is stored and later written as four fixed bytes; 0.0f still
             * counts as set.
             */
            public Builder setGiftExpDoubleRate(float value) {
                this.bitField0_ |= 64;
                this.giftExpDoubleRate_ = value;
                return this;
            }

            /**
             * Drops bit 64 (mask -65 is ~64) and resets the rate to 0.0f.
             */
            public Builder clearGiftExpDoubleRate() {
                this.bitField0_ &= -65;
                this.giftExpDoubleRate_ = 0.0f;
                return this;
            }

            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
                throw (T) throwable;
            }
        }

        /**
         * Used by buildPartial, which fills the values and bits after this returns.
         */
        private GiftRsp(GeneratedMessageLite.Builder<GiftRsp, ?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Only for the default instance; the static block supplies its field defaults afterwards.
         */
        private GiftRsp(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        public static GiftRsp getDefaultInstance() {
            return defaultInstance;
        }

        public GiftRsp getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until tag 0 or until parseUnknownField returns false. Tags 8 to 48 are fields
         * 1 to 6 as varints (field number times 8), and 61 is field 7 as a fixed 32-bit float. A
         * field repeated in the input keeps its last value.
         */
        private GiftRsp(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            try {
                // Defaults go in first, so absent fields read as 0 or 0.0f.
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // The bit is set before the read, so if readInt32 throws, the
                                    // unfinished message reports result as present with value 0.
                                    this.bitField0_ |= 1;
                                    this.result_ = input.readInt32();
                                    break;
                                case 16:
                                    this.bitField0_ |= 2;
                                    this.mid_ = input.readInt64();
                                    break;
                                case 24:
                                    this.bitField0_ |= 4;
                                    // readUInt64 returns the raw 64 bits as a Java long, so a wire
                                    // value above Long.MAX_VALUE comes back negative.
                                    this.timestamp_ = input.readUInt64();
                                    break;
                                case 32:
                                    this.bitField0_ |= 8;
                                    this.senderDiamond_ = input.readInt64();
                                    break;
                                case 40:
                                    this.bitField0_ |= 16;
                                    this.senderExperience_ = input.readInt64();
                                    break;
                                case 48:
                                    this.bitField0_ |= 32;
                                    this.giftExperience_ = input.readInt64();
                                    break;
                                case 61:
                                    this.bitField0_ |= 64;
                                    // readFloat takes exactly four little-endian bytes, which
                                    // matches wire type 5 in tag 61.
                                    this.giftExpDoubleRate_ = input.readFloat();
                                    break;
                                default:
                                    if (parseUnknownField(input, extensionRegistry, tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // Runs on failure too, so the partial message attached to the exception
                        // leaves in the same state as a complete one.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared) {
                // Rethrows the parse exception unchanged, although this constructor declares no
                // checked exceptions.
                throw rethrowUnchecked(undeclared);
            }
        }

        @Override
        public Parser<GiftRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasResult() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getResult() {
            return this.result_;
        }

        @Override
        public boolean hasMid() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public long getMid() {
            return this.mid_;
        }

        @Override
        public boolean hasTimestamp() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        @Override
        public boolean hasSenderDiamond() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public long getSenderDiamond() {
            return this.senderDiamond_;
        }

        @Override
        public boolean hasSenderExperience() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public long getSenderExperience() {
            return this.senderExperience_;
        }

        @Override
        public boolean hasGiftExperience() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public long getGiftExperience() {
            return this.giftExperience_;
        }

        @Override
        public boolean hasGiftExpDoubleRate() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public float getGiftExpDoubleRate() {
            return this.giftExpDoubleRate_;
        }

        private void initFields() {
            this.result_ = 0;
            this.mid_ = 0;
            this.timestamp_ = 0;
            this.senderDiamond_ = 0;
            this.senderExperience_ = 0;
            this.giftExperience_ = 0;
            this.giftExpDoubleRate_ = 0.0f;
        }

        @Override
        public final boolean isInitialized() {
            // Only the result bit is checked. The answer is cached: -1 not computed, 0 false, 1
            // true.
            byte b = this.memoizedIsInitialized;
            if (b == -1) {
                if (hasResult()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                }
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (b == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing; the writes below do not read it.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.result_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt64(2, this.mid_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt64(3, this.timestamp_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt64(4, this.senderDiamond_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt64(5, this.senderExperience_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeInt64(6, this.giftExperience_);
            }
            if ((this.bitField0_ & 64) == 64) {
                // A float always takes a tag byte plus four fixed bytes, whatever its value.
                output.writeFloat(7, this.giftExpDoubleRate_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Example: result 0 and giftExpDoubleRate 1.5f set gives 2 bytes for result (tag 8,
            // value 0) plus 5 for the float (tag 61, four bytes), 7 in all. A negative result
            // costs 11, since int32 negatives are sign-extended to ten varint bytes.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.result_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt64Size(2, this.mid_);
            }
            if ((this.bitField0_ & 4) == 4) {
                // timestamp_ is sized with computeUInt64Size here, read with input.readUInt64() and written with
                // output.writeUInt64, which differs from the other long fields. The read, size and write
                // calls for field 3 must stay matched.
                size += CodedOutputStream.computeUInt64Size(3, this.timestamp_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt64Size(4, this.senderDiamond_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeInt64Size(5, this.senderExperience_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeInt64Size(6, this.giftExperience_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeFloatSize(7, this.giftExpDoubleRate_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Java serialization goes through the superclass's replacement object holding the
            // encoded bytes.
            return super.writeReplace();
        }

        public static GiftRsp parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            // Fails with InvalidProtocolBufferException only when result is absent; any of the
            // other six fields may be missing.
            return PARSER.parseFrom(data);
        }

        public static GiftRsp parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GiftRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GiftRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GiftRsp parseFrom(InputStream input) throws InvalidProtocolBufferException {
            // Reads to the end of the stream, so the stream must hold exactly one message.
            return PARSER.parseFrom(input);
        }

        public static GiftRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GiftRsp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            // Reads a varint length prefix and then that many bytes; returns null if the stream is
            // already at its end.
            return PARSER.parseDelimitedFrom(input);
        }

        public static GiftRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GiftRsp parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static GiftRsp parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from an empty builder with no bits set, so build() fails until setResult is
            // called.
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(GiftRsp prototype) {
            // Copies only the fields set in prototype; the others stay at builder defaults.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Returns a separate mutable copy; this message stays unchanged.
            return newBuilder(this);
        }

        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
            // Throws the given Throwable unchecked through an erased cast; the return type exists
            // only so callers can write throw rethrowUnchecked(...).
            throw (T) throwable;
        }
    }
}
