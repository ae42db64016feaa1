/*
 * Defines a protobuf-lite chat message with six numbered wire fields, a numeric kind enum, and the
 * builder used to assemble the message. Incoming bytes go through PARSER, whose parsePartialFrom
 * runs the private streaming constructor; that constructor fills the fields and sets one presence
 * bit per field in bitField0_, and every static parseFrom and parseDelimitedFrom overload
 * delegates to that parser. Outgoing data runs the other way: a Builder collects values and
 * presence bits, build or buildPartial copies them into a new ChatMessage, and writeTo emits only
 * the fields whose bit is set. ChatMessage has no setters, and it caches its serialized size, its
 * validity check and the String or ByteString form of its text field.
 */
package com.vv51.vvlive.improto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder class only; the private constructor prevents instances.
 */
public final class MessageChatMessage {
    private MessageChatMessage() {
    }

    /**
     * The body is empty, so calling it leaves the given registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Maps the wire numbers of chat kinds to constants. The numbers are not contiguous: the first
     * five run from 0 to 4 in declaration order, while CMT_ping jumps to 100, so conversions must
     * use getNumber or valueOf rather than ordinal().
     */
    public enum ChatMessageType implements Internal.EnumLite {
        CMT_chat(0, 0),
        CMT_robot(1, 1),
        CMT_gift(2, 2),
        CMT_follow(3, 3),
        CMT_official(4, 4),
        CMT_ping(5, 100);

        public static final int CMT_chat_VALUE = 0;
        public static final int CMT_robot_VALUE = 1;
        public static final int CMT_gift_VALUE = 2;
        public static final int CMT_follow_VALUE = 3;
        public static final int CMT_official_VALUE = 4;
        public static final int CMT_ping_VALUE = 100;
        /**
         * Lookup table handed to protobuf through internalGetValueMap; it delegates to valueOf, so
         * an unknown number such as 7 also yields null here.
         */
        private static Internal.EnumLiteMap<ChatMessageType> internalValueMap = new Internal.EnumLiteMap<ChatMessageType>() {
            @Override
            public ChatMessageType findValueByNumber(int number) {
                return ChatMessageType.valueOf(number);
            }
        };
        private final int value;

        /**
         * Converts a wire number back to a constant through explicit cases. For example, 100 gives
         * CMT_ping, while 5, which is CMT_ping's ordinal, falls through to default and returns
         * null, as does any other unlisted number. Callers must handle null.
         */
        public static ChatMessageType valueOf(int number) {
            switch (number) {
                case 0:
                    return CMT_chat;
                case 1:
                    return CMT_robot;
                case 2:
                    return CMT_gift;
                case 3:
                    return CMT_follow;
                case 4:
                    return CMT_official;
                case 100:
                    return CMT_ping;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ChatMessageType> internalGetValueMap() {
            return internalValueMap;
        }

        public final int getNumber() {
            return this.value;
        }

        /**
         * The stored value is the wire number that getNumber returns, for example 100 for
         * CMT_ping.
         */
        private ChatMessageType(int index, int value) {
            this.value = value;
        }
    }

    /**
     * Read-only view shared by ChatMessage and its Builder, so code can inspect either one. Each
     * hasX reports whether the field was explicitly set, while the matching getX returns 0 or
     * empty text when it was not.
     */
    public interface ChatMessageOrBuilder extends MessageLiteOrBuilder {
        long getDstuid();

        String getMessage();

        com.google.protobuf.ByteString getMessageBytes();

        long getMid();

        long getSrcuid();

        long getTimestamp();

        int getType();

        boolean hasDstuid();

        boolean hasMessage();

        boolean hasMid();

        boolean hasSrcuid();

        boolean hasTimestamp();

        boolean hasType();
    }

    /**
     * Message whose six fields each have a presence bit in bitField0_: 1 for mid, 2 for srcuid, 4
     * for dstuid, 8 for message, 16 for type and 32 for timestamp. Presence, not value, decides
     * what is written and what isInitialized accepts, so a field set to 0 still counts and is
     * still serialized.
     */
    public static final class ChatMessage extends GeneratedMessageLite implements ChatMessageOrBuilder {
        /**
         * Shared empty instance, built with the constructor that does no parsing; the static block
         * below fills in its field defaults. Static initializers run in textual order, so this
         * field is assigned before that block runs.
         */
        private static final ChatMessage defaultInstance = new ChatMessage(true);
        /**
         * Parsing entry point used by every static parseFrom overload and by Builder.mergeFrom.
         * parsePartialFrom itself does not check required fields; the parseFrom methods inherited
         * from AbstractParser add that check after it.
         */
        public static Parser<ChatMessage> PARSER = new com.google.protobuf.AbstractParser<ChatMessage>() {
            @Override
            public ChatMessage parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new ChatMessage(input, extensionRegistry);
            }
        };
        /**
         * Wire field numbers. The same numbers also appear as literals in the parsing switch,
         * writeTo and getSerializedSize, so changing one here means changing all of those as well.
         */
        public static final int DSTUID_FIELD_NUMBER = 3;
        public static final int MESSAGE_FIELD_NUMBER = 4;
        public static final int MID_FIELD_NUMBER = 1;
        public static final int SRCUID_FIELD_NUMBER = 2;
        public static final int TIMESTAMP_FIELD_NUMBER = 6;
        public static final int TYPE_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0;
        /**
         * Presence bits for the six fields, assigned as listed on the class; both the parsing
         * constructor and Builder.buildPartialMessage set it.
         */
        private int bitField0_;
        private long dstuid_;
        /**
         * Cached isInitialized result: -1 means not yet computed, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached byte count from getSerializedSize; -1 means not yet computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Holds either a String or a ByteString for field 4. The getters swap it to the form last
         * requested, so repeated calls skip the conversion.
         */
        private Object message_;
        private long mid_;
        private long srcuid_;
        private long timestamp_;
        private int type_;

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceTyped();
        }

        /**
         * Used by Builder.buildPartialMessage, which then copies every field in directly.
         */
        private ChatMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves fields at Java defaults, including a null message_. Only defaultInstance is built
         * this way, and initFields then replaces those values.
         */
        private ChatMessage(boolean noInit) {
        }

        static {
            defaultInstance.initFields();
        }

        public static ChatMessage getDefaultInstance() {
            return defaultInstance;
        }

        public ChatMessage getDefaultInstanceTyped() {
            return defaultInstance;
        }

        /**
         * Reads tags until the end of the input and stores each known field while setting its
         * presence bit. A tag combines field number and wire type as number*8+type: 8 is field 1
         * as a varint, 34 is field 4 as length-delimited (4*8+2), and 48 is field 6 as a varint. A
         * field seen twice keeps its last value.
         */
        private ChatMessage(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                // Sets defaults first, so fields absent from the input read as 0 or empty text
                // rather than null.
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of the input, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.bitField0_ |= 1;
                                    this.mid_ = input.readInt64();
                                    break;
                                case 16:
                                    this.bitField0_ |= 2;
                                    // readUInt64 yields a Java long, so values above
                                    // Long.MAX_VALUE appear negative.
                                    this.srcuid_ = input.readUInt64();
                                    break;
                                case 24:
                                    this.bitField0_ |= 4;
                                    this.dstuid_ = input.readUInt64();
                                    break;
                                case 34:
                                    this.bitField0_ |= 8;
                                    // Stores the raw bytes without decoding; getMessage converts
                                    // them to text on demand.
                                    this.message_ = input.readBytes();
                                    break;
                                case 40:
                                    this.bitField0_ |= 16;
                                    this.type_ = input.readUInt32();
                                    break;
                                case 48:
                                    this.bitField0_ |= 32;
                                    this.timestamp_ = input.readUInt64();
                                    break;
                                default:
                                    // Unknown tags are skipped. parseUnknownField returns false on
                                    // an end-group tag, which also stops the loop.
                                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the fields read so far, so Builder.mergeFrom can keep them
                            // when the input is truncated or malformed.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // Runs on every failure path as well as after normal completion.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared) {
                // Lets the checked InvalidProtocolBufferException leave a constructor that
                // declares no exceptions; callers of PARSER receive that same exception object.
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public Parser<ChatMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasMid() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public long getMid() {
            return this.mid_;
        }

        @Override
        public boolean hasSrcuid() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public long getSrcuid() {
            return this.srcuid_;
        }

        @Override
        public boolean hasDstuid() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public long getDstuid() {
            return this.dstuid_;
        }

        @Override
        public boolean hasMessage() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Returns the text, decoding the stored bytes as UTF-8 when needed.
         */
        @Override
        public String getMessage() {
            Object ref = this.message_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String replaces the bytes only when bs.isValidUtf8() is true. Otherwise every call
            // decodes again.
            if (bs.isValidUtf8()) {
                this.message_ = s;
            }
            return s;
        }

        @Override
        public com.google.protobuf.ByteString getMessageBytes() {
            Object ref = this.message_;
            if (!(ref instanceof String)) {
                return (com.google.protobuf.ByteString) ref;
            }
            // Encodes the text once and keeps the bytes. getSerializedSize and writeTo both call
            // this, so they share one encoding.
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            this.message_ = b;
            return b;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public int getType() {
            return this.type_;
        }

        @Override
        public boolean hasTimestamp() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        /**
         * Default values. message_ starts as the empty string, so the String branch of getMessage
         * serves it without decoding.
         */
        private void initFields() {
            this.mid_ = 0;
            this.srcuid_ = 0;
            this.dstuid_ = 0;
            this.message_ = "";
            this.type_ = 0;
            this.timestamp_ = 0;
        }

        /**
         * Requires mid, srcuid, dstuid, message and type to be present; timestamp is optional. The
         * first result is cached in memoizedIsInitialized, and later calls return it directly. For
         * example, a message parsed with only fields 1 to 4 fails on hasType and caches 0.
         */
        @Override
        public final boolean isInitialized() {
            boolean z = true;
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized != 1) {
                    z = false;
                }
                return z;
            } else if (!hasMid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasSrcuid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasDstuid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasMessage()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the size first. That step also converts message_ to bytes
            // through getMessageBytes, so the write below reuses the conversion.
            getSerializedSize();
            // Fields are written in field-number order, and each one only when its presence bit is
            // set.
            if ((this.bitField0_ & 1) == 1) {
                // writeInt64 encodes a negative mid as a full ten-byte varint.
                output.writeInt64(1, this.mid_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt64(2, this.srcuid_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt64(3, this.dstuid_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getMessageBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeUInt32(5, this.type_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeUInt64(6, this.timestamp_);
            }
        }

        /**
         * Sums the encoded sizes of the present fields and caches the total. For example, mid 5,
         * type 100 and a two-byte message give 2 + 2 + 4 = 8 bytes: each number takes one tag byte
         * plus one varint byte, and the text takes a tag byte, a length byte and its two bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeInt64Size(1, this.mid_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeUInt64Size(2, this.srcuid_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeUInt64Size(3, this.dstuid_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeBytesSize(4, getMessageBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeUInt32Size(5, this.type_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size2 += CodedOutputStream.computeUInt64Size(6, this.timestamp_);
            }
            int size3 = size2;
            // This is the only place the cache is assigned, and ChatMessage has no setters that
            // would change the size afterwards.
            this.memoizedSerializedSize = size2;
            return size3;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            // Delegates Java serialization to the base class.
            return super.writeReplace();
        }

        /**
         * These overloads differ only in the input source and an optional extension registry; each
         * one delegates to PARSER.
         */
        public static ChatMessage parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ChatMessage parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ChatMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ChatMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ChatMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ChatMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes, so several messages can
         * follow one another in one stream.
         */
        public static ChatMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ChatMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ChatMessage parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ChatMessage parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Starts a builder holding only the fields that are present in prototype.
         */
        public static Builder newBuilder(ChatMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked, and T is inferred as an unchecked type at each call
            // site, so any Throwable passes through. The method never returns; the
            // RuntimeException return type only lets callers write throw in front of the call.
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of ChatMessage with the same fields and presence bits. Setters set a
         * field's bit, clear methods unset it and restore the default, and build copies the state
         * into a new message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ChatMessage, Builder> implements ChatMessageOrBuilder {
            private int bitField0_;
            private long dstuid_;
            /**
             * Starts as empty text, matching ChatMessage's default.
             */
            private Object message_ = "";
            private long mid_;
            private long srcuid_;
            private long timestamp_;
            private int type_;

            public ChatMessage buildPartial() {
                return buildPartialMessage();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field and its bit. Each negative mask is the complement of one bit; for
             * instance, -9 is ~8, so applying it to 63 (all six bits set) leaves 55.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.mid_ = 0;
                this.bitField0_ &= -2;
                this.srcuid_ = 0;
                this.bitField0_ &= -3;
                this.dstuid_ = 0;
                this.bitField0_ &= -5;
                this.message_ = "";
                this.bitField0_ &= -9;
                this.type_ = 0;
                this.bitField0_ &= -17;
                this.timestamp_ = 0;
                this.bitField0_ &= -33;
                return this;
            }

            /**
             * Copies through a partial build, so only present fields carry over. The text object
             * is shared rather than copied, and both of its possible forms are immutable.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartialMessage());
            }

            @Override
            public ChatMessage getDefaultInstanceForType() {
                return ChatMessage.getDefaultInstance();
            }

            /**
             * Throws when a required field (mid, srcuid, dstuid, message or type) is missing;
             * buildPartial skips this check.
             */
            @Override
            public ChatMessage build() {
                ChatMessage result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every value, set or not, but carries over only the presence bits that are
             * set, so an unset field arrives with its default and reads as absent. For example, a
             * builder with only mid and type set yields bitField0_ 17 (1 | 16).
             */
            public ChatMessage buildPartialMessage() {
                ChatMessage result = new ChatMessage(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.mid_ = this.mid_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.srcuid_ = this.srcuid_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.dstuid_ = this.dstuid_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.message_ = this.message_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.type_ = this.type_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.timestamp_ = this.timestamp_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites only the fields present in other and leaves the rest of this builder as
             * it is; merging the default instance changes nothing. The text field is copied as the
             * raw stored object, so it stays as bytes or a String without decoding.
             */
            @Override
            public Builder mergeFrom(ChatMessage other) {
                if (other != ChatMessage.getDefaultInstance()) {
                    if (other.hasMid()) {
                        setMid(other.getMid());
                    }
                    if (other.hasSrcuid()) {
                        setSrcuid(other.getSrcuid());
                    }
                    if (other.hasDstuid()) {
                        setDstuid(other.getDstuid());
                    }
                    if (other.hasMessage()) {
                        this.bitField0_ |= 8;
                        this.message_ = other.message_;
                    }
                    if (other.hasType()) {
                        setType(other.getType());
                    }
                    if (other.hasTimestamp()) {
                        setTimestamp(other.getTimestamp());
                    }
                    return this;
                }
                return this;
            }

            /**
             * Checks the same required set as ChatMessage.isInitialized but recomputes it on each
             * call, since the builder can still change.
             */
            @Override
            public final boolean isInitialized() {
                return hasMid() && hasSrcuid() && hasDstuid() && hasMessage() && hasType();
            }

            /**
             * On a parse error, the fields read before the failure are merged into this builder
             * before the exception is rethrown, so a caller that catches it still sees them.
             */
            @Override
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    ChatMessage chatMessage = null;
                    ChatMessage parsedMessage;
                    try {
                        try {
                            parsedMessage = ChatMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            chatMessage = (ChatMessage) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (chatMessage != null) {
                            mergeFrom(chatMessage);
                        }
                        throw th;
                    }
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public boolean hasMid() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public long getMid() {
                return this.mid_;
            }

            /**
             * Setters mark the field present even for 0, so setMid(0) makes hasMid true and causes
             * field 1 to be written.
             */
            public Builder setMid(long value) {
                this.bitField0_ |= 1;
                this.mid_ = value;
                return this;
            }

            public Builder clearMid() {
                this.bitField0_ &= -2;
                this.mid_ = 0;
                return this;
            }

            @Override
            public boolean hasSrcuid() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public long getSrcuid() {
                return this.srcuid_;
            }

            public Builder setSrcuid(long value) {
                this.bitField0_ |= 2;
                this.srcuid_ = value;
                return this;
            }

            public Builder clearSrcuid() {
                this.bitField0_ &= -3;
                this.srcuid_ = 0;
                return this;
            }

            @Override
            public boolean hasDstuid() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public long getDstuid() {
                return this.dstuid_;
            }

            public Builder setDstuid(long value) {
                this.bitField0_ |= 4;
                this.dstuid_ = value;
                return this;
            }

            public Builder clearDstuid() {
                this.bitField0_ &= -5;
                this.dstuid_ = 0;
                return this;
            }

            @Override
            public boolean hasMessage() {
                return (this.bitField0_ & 8) == 8;
            }

            /**
             * Unlike ChatMessage.getMessage, this replaces the stored bytes with the decoded text
             * whether or not they were valid UTF-8. A later getMessageBytes therefore re-encodes
             * that text rather than returning the original bytes.
             */
            @Override
            public String getMessage() {
                Object ref = this.message_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                this.message_ = s;
                return s;
            }

            @Override
            public com.google.protobuf.ByteString getMessageBytes() {
                Object ref = this.message_;
                if (!(ref instanceof String)) {
                    return (com.google.protobuf.ByteString) ref;
                }
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.message_ = b;
                return b;
            }

            /**
             * A null value throws NullPointerException before anything changes.
             */
            public Builder setMessage(String value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.message_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Restores the default instance's text, which is the empty string set by its
             * initFields.
             */
            public Builder clearMessage() {
                this.bitField0_ &= -9;
                this.message_ = ChatMessage.getDefaultInstance().getMessage();
                return this;
            }

            /**
             * Stores the bytes as given, with no UTF-8 check; decoding happens only when
             * getMessage is called.
             */
            public Builder setMessageBytes(com.google.protobuf.ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.message_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public int getType() {
                return this.type_;
            }

            /**
             * Accepts any int. The number is not checked against ChatMessageType, so a value such
             * as 7 is kept and written.
             */
            public Builder setType(int value) {
                this.bitField0_ |= 16;
                this.type_ = value;
                return this;
            }

            public Builder clearType() {
                this.bitField0_ &= -17;
                this.type_ = 0;
                return this;
            }

            @Override
            public boolean hasTimestamp() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public long getTimestamp() {
                return this.timestamp_;
            }

            /**
             * timestamp is the one field that build does not require.
             */
            public Builder setTimestamp(long value) {
                this.bitField0_ |= 32;
                this.timestamp_ = value;
                return this;
            }

            public Builder clearTimestamp() {
                this.bitField0_ &= -33;
                this.timestamp_ = 0;
                return this;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Same unchecked-cast rethrow as in ChatMessage, used by mergeFrom to pass parse
                // exceptions on to the caller.
                throw (T) thrown;
            }
        }
    }
}
