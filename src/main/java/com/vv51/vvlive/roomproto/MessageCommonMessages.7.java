package com.vv51.vvlive.roomproto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class MessageCommonMessages {
	public static interface RoomBroadCastOrBuilder extends MessageLiteOrBuilder {

        boolean hasColor();
        int getColor();

        boolean hasType();
        int getType();

        boolean hasMessage();
        String getMessage();
        ByteString
            getMessageBytes();

        boolean hasRichMessage();
        String getRichMessage();
        ByteString
            getRichMessageBytes();
    }

    /**
     * This is an immutable broadcast message with four fields. Instances come from a Builder or
     * from parsing.
     */
    public static final class RoomBroadCast extends
            GeneratedMessageLite implements RoomBroadCastOrBuilder {
        // Use RoomBroadCast.newBuilder() to construct.
        private RoomBroadCast(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        private RoomBroadCast(boolean noInit) {}
        
        private static final RoomBroadCast defaultInstance;
        public static RoomBroadCast getDefaultInstance() {
            return defaultInstance;
        }
        
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public RoomBroadCast getDefaultInstanceForType_2() {
            return defaultInstance;
        }
        
        private RoomBroadCast(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            // Defaults go in first, so fields absent from the input read as 0 or "" with their
            // has-bit clear.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    // Tags are the field number shifted left three bits plus the wire type. So 8
                    // and 16 are fields 1 and 2 as varints (type 0), and 26 and 34 are fields 3
                    // and 4 as length-delimited values (type 2; 3 << 3 | 2 = 26). The default
                    // label comes first, but Java dispatches by value, so its position changes
                    // nothing.
                    switch (tag) {
                        // A tag of 0 ends the loop; field number 0 is never valid, so no real
                        // field can produce it.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Any tag not listed goes to parseUnknownField. A false return stops
                            // reading and leaves the rest of the input unconsumed.
                            if (!parseUnknownField(input, extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // A field seen more than once keeps the last value read, since each
                            // case overwrites it; the has-bit is simply set again.
                            bitField0_ |= 0x00000001;
                            color_ = input.m();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            type_ = input.g();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            message_ = input.l();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            richMessage_ = input.l();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception, so a caller can recover
                // the fields read before the failure.
                throw rethrow$(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                // Plain I/O errors are rewrapped the same way, so they also reach callers as
                // InvalidProtocolBufferException carrying the partial message.
                throw rethrow$(new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // This runs on success and on failure, so a partial message handed out with an
                // exception is finalized too.
                makeExtensionsImmutable();
            }
        }
        
        /**
         * AbstractParser's parseFrom methods check isInitialized on the result. parsePartialFrom
         * alone does not, so messages built through it directly may lack required fields.
         */
        public static Parser<RoomBroadCast> PARSER =
        new AbstractParser<RoomBroadCast>() {
            public RoomBroadCast parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                return new RoomBroadCast(input, extensionRegistry);
            }
        };
            
        @Override
        public Parser<RoomBroadCast> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int COLOR_FIELD_NUMBER = 1;
        private int color_;
        /**
         * Bits 0x1, 0x2, 0x4 and 0x8 of bitField0_ record whether fields 1 to 4 are present. The
         * value fields alone can't tell an explicit 0 or "" from an absent field.
         */
        public boolean hasColor() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getColor() {
            return color_;
        }

        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;
        public boolean hasType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getType() {
            return type_;
        }

        public static final int MESSAGE_FIELD_NUMBER = 3;
        /**
         * This holds either a String or a ByteString. The getters below convert on demand and may
         * store the converted form back.
         */
        private Object message_;
        public boolean hasMessage() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getMessage() {
            Object ref = message_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = 
                    (ByteString) ref;
                // The decoded String is stored back only when bs.f() holds; otherwise message_
                // keeps its bytes and each call decodes again.
                String s = bs.e();
                if (bs.f()) {
                    message_ = s;
                }
                return s;
            }
        }
        public ByteString getMessageBytes() {
            Object ref = message_;
            // After this the field holds UTF-8 bytes, so writeTo and getSerializedSize reuse them
            // instead of encoding again. A later getMessage converts back.
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
                message_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int RICH_MESSAGE_FIELD_NUMBER = 4;
        private Object richMessage_;
        public boolean hasRichMessage() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getRichMessage() {
            Object ref = richMessage_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = 
                    (ByteString) ref;
                // Same rule as getMessage: the String is kept only when bs.f() holds.
                String s = bs.e();
                if (bs.f()) {
                    richMessage_ = s;
                }
                return s;
            }
        }
        public ByteString getRichMessageBytes() {
            Object ref = richMessage_;
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8((String) ref);
                richMessage_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            color_ = 0;
            type_ = 0;
            message_ = "";
            richMessage_ = "";
        }
        /**
         * -1 means not yet checked, 0 false and 1 true. The cache stays valid because a built
         * message has no setters.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Color, type and message are required. richMessage is never checked, so a valid
            // message may lack it.
            if (!hasColor()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMessage()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                                throws IOException {
            // This fills memoizedSerializedSize before any field is written. This method and
            // getSerializedSize test the same bits in the same order, so a field added to one must
            // be added to the other.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.b(1, color_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getMessageBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getRichMessageBytes());
            }
        }

        /**
         * -1 marks the size as not yet computed. Nothing resets it afterwards, so the first result
         * is returned from then on.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                  .e(1, color_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                  .d(2, type_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                  .computeBytesSize(3, getMessageBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                  .computeBytesSize(4, getRichMessageBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static RoomBroadCast parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static RoomBroadCast parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static RoomBroadCast parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static RoomBroadCast parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static RoomBroadCast parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static RoomBroadCast parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static RoomBroadCast parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static RoomBroadCast parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static RoomBroadCast parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static RoomBroadCast parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(RoomBroadCast prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        // Throws the given exception, checked or not, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
        
        static {
            // The noInit constructor sets no fields, so initFields supplies 0 and "" here.
            // bitField0_ stays 0, which gives an instance with no field present.
            defaultInstance = new RoomBroadCast(true);
            defaultInstance.initFields();
        }

        /**
         * This is the mutable counterpart of RoomBroadCast. It keeps its own has-bits and values
         * and copies them into a new message on each build.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<RoomBroadCast, Builder>
            implements RoomBroadCastOrBuilder {
            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            public MessageLite getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }
        
            public MessageLite.Builder clear() { return clear_2(); }
            public MessageLite.Builder clone() { return clone_2(); }
            public MessageLite buildPartial() { return buildPartial_2(); }

            public Builder clear_2() {
                super.clear_2();
                color_ = 0;
                // Each value goes back to its default and its has-bit is cleared, leaving the
                // builder equal to a fresh one.
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                message_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                richMessage_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public Builder clone_2() {
                // Going through buildPartial_2 lets a builder that lacks required fields be cloned
                // without an exception.
                return create().mergeFrom(buildPartial_2());
            }

            public RoomBroadCast getDefaultInstanceForType_2() {
                return RoomBroadCast.getDefaultInstance();
            }

            /**
             * This throws when color, type or message was never set; buildPartial_2 skips that
             * check.
             */
            public RoomBroadCast build() {
                RoomBroadCast result = buildPartial_2();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied even when their bit is clear, but only set bits are carried over,
             * so an unset field still reads as absent in the result. String and ByteString are
             * both immutable, so the builder and the result can share the same message_ and
             * richMessage_ objects.
             */
            public RoomBroadCast buildPartial_2() {
                RoomBroadCast result = new RoomBroadCast(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.color_ = color_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.message_ = message_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.richMessage_ = richMessage_;
                result.bitField0_ = to_bitField0_;
                return result;
            }
            
            public Builder mergeFrom(RoomBroadCast other) {
                // The default instance has no bits set, so merging it would change nothing; the
                // identity test only skips the work.
                if (other == RoomBroadCast.getDefaultInstance()) return this;
                if (other.hasColor()) {
                    setColor(other.getColor());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                // The stored object is copied as is, String or ByteString, with no conversion.
                // Merging only sets bits, so fields that are set here and absent in other keep
                // their values.
                if (other.hasMessage()) {
                    bitField0_ |= 0x00000004;
                    message_ = other.message_;
                }
                if (other.hasRichMessage()) {
                    bitField0_ |= 0x00000008;
                    richMessage_ = other.richMessage_;
                }
                return this;
            }

            /**
             * This applies the same required-field rule as the message, but the result is not
             * cached because the builder can still change.
             */
            public final boolean isInitialized() {
                if (!hasColor()) {
                    
                    return false;
                }
                if (!hasType()) {
                    
                    return false;
                }
                if (!hasMessage()) {
                    
                    return false;
                }
                return true;
            }
            
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                RoomBroadCast parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Whatever e.a() yields is merged in the finally block before the exception
                    // leaves, so fields parsed before the error stay in the builder.
                    parsedMessage = (RoomBroadCast) e.a();
                    throw rethrow$(e);
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private int color_ ;
            public boolean hasColor() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getColor() {
                return color_;
            }
            public Builder setColor(int value) {
                bitField0_ |= 0x00000001;
                color_ = value;
                
                return this;
            }
            public Builder clearColor() {
                bitField0_ = (bitField0_ & ~0x00000001);
                color_ = 0;
                
                return this;
            }

            private int type_ ;
            public boolean hasType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public int getType() {
                return type_;
            }
            public Builder setType(int value) {
                bitField0_ |= 0x00000002;
                type_ = value;
                
                return this;
            }
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                type_ = 0;
                
                return this;
            }

            private Object message_ = "";
            public boolean hasMessage() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getMessage() {
                Object ref = message_;
                // Unlike the message's getter, this one always stores the converted String back.
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.e();
                    message_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getMessageBytes() {
                Object ref = message_;
                if (ref instanceof String) {
                    ByteString b = 
                        ByteString.copyFromUtf8((String) ref);
                    message_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setMessage(
                    String value) {
                // A null would leave message_ holding neither a String nor a ByteString, and the
                // casts in the getters would fail.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                message_ = value;
                
                return this;
            }
            public Builder clearMessage() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // This restores the default "" rather than null, so message_ stays a String.
                message_ = getDefaultInstance().getMessage();
                
                return this;
            }
            public Builder setMessageBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                message_ = value;
                
                return this;
            }

            private Object richMessage_ = "";
            public boolean hasRichMessage() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getRichMessage() {
                Object ref = richMessage_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.e();
                    richMessage_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
                getRichMessageBytes() {
                Object ref = richMessage_;
                if (ref instanceof String) {
                    ByteString b = 
                        ByteString.copyFromUtf8((String) ref);
                    richMessage_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            public Builder setRichMessage(
                    String value) {
                // Same null rule as setMessage, for the same casts.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                richMessage_ = value;
                
                return this;
            }
            public Builder clearRichMessage() {
                bitField0_ = (bitField0_ & ~0x00000008);
                richMessage_ = getDefaultInstance().getRichMessage();
                
                return this;
            }
            public Builder setRichMessageBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                richMessage_ = value;
                
                return this;
            }

            // Throws the given exception, checked or not, without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public static final class UserInfo extends
            GeneratedMessageLite implements UserInfoOrBuilder {
        private UserInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
            // These fields have no initializer, so without these lines they would start at 0
            // rather than -1, the value RoomBroadCast uses for "not yet computed".
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }
        private UserInfo(boolean noInit) {
            // The noInit constructor needs the same -1 start as the builder constructor.
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }
        
        private static final UserInfo defaultInstance;
        public static UserInfo getDefaultInstance() {
            return defaultInstance;
        }
        
        public MessageLite getDefaultInstanceForType() {
            return getDefaultInstanceForType_2();
        }

        public UserInfo getDefaultInstanceForType_2() {
            return defaultInstance;
        }

        public static Parser<UserInfo> PARSER =
        new AbstractParser<UserInfo>() {
            public UserInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    {
                return new UserInfo(input, extensionRegistry);
            }
        };

        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;

        /**
         * Field numbers 1 to 29 identify each field on the wire. Changing one would break reading
         * data already encoded with the old number.
         */
        public static final int USERID_FIELD_NUMBER = 1;
        private long userid_;
        
        public static final int USERIDEXT_FIELD_NUMBER = 2;
        private long useridext_;
       
        public static final int USERIMG_FIELD_NUMBER = 3;
        private Object userimg_;
       
        public static final int NICKNAME_FIELD_NUMBER = 4;
        private Object nickname_;

        public static final int AUDIT_FIELD_NUMBER = 5;
        private int audit_;
        
        public static final int GENDER_FIELD_NUMBER = 6;
        private int gender_;
       
        public static final int LEVEL_FIELD_NUMBER = 7;
        private int level_;
        
        public static final int STATE_FIELD_NUMBER = 8;
        private int state_;

        public static final int POSITION_FIELD_NUMBER = 9;
        private Object position_;
       
        public static final int DESCRIPTION_FIELD_NUMBER = 10;
        private Object description_;
       
        public static final int TELEPHONE_FIELD_NUMBER = 11;
        private Object telephone_;
        
        public static final int BIRTHDAY_FIELD_NUMBER = 12;
        private long birthday_;

        public static final int CONSTELLATION_FIELD_NUMBER = 13;
        private Object constellation_;
       
        public static final int LOVESTATE_FIELD_NUMBER = 14;
        private Object loveState_;
       
        public static final int HOMETOWN_FIELD_NUMBER = 15;
        private Object hometown_;

        public static final int JOBS_FIELD_NUMBER = 16;
        private Object jobs_;
       
        public static final int FOLLOWCOUNT_FIELD_NUMBER = 17;
        private long followCount_;
       
        public static final int FANS_FIELD_NUMBER = 18;
        private long fans_;
       
        public static final int EXPERIENCE_FIELD_NUMBER = 19;
        private long experience_;
        
        public static final int CREATE_TIME_FIELD_NUMBER = 20;
        private long createTime_;
      
        public static final int UPDATE_TIME_FIELD_NUMBER = 21;
        private long updateTime_;
      
        public static final int LAST_VISIT_TIME_FIELD_NUMBER = 22;
        private long lastVisitTime_;
        
        public static final int MANAGER_CODE_FIELD_NUMBER = 23;
        private int managerCode_;
      
        public static final int USER_TITLE_IMAGE_FIELD_NUMBER = 24;
        /**
         * This list, like vip_ and medals_, holds the values of a repeated field.
         */
        private List<Integer> userTitleImage_;
      
        public static final int SALENUMBERSTATE_FIELD_NUMBER = 25;
        private int saleNumberState_;

        public static final int STARLIVESTATE_FIELD_NUMBER = 26;
        private int starLiveState_;
      
        public static final int FAMILY_FIELD_NUMBER = 27;
        private int family_;
        
        public static final int VIP_FIELD_NUMBER = 28;
        private List<Integer> vip_;
      
        public static final int MEDALS_FIELD_NUMBER = 29;
        private List<Integer> medals_;

        static {
            defaultInstance = new UserInfo(true);
            defaultInstance.initFields();
        }
    }
}
