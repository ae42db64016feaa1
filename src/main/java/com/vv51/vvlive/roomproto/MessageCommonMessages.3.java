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

import java.io.InputStream;

public final class MessageCommonMessages {

    /**
     * Protocol-buffer lite message with six required long fields (1 to 6) and an optional nested
     * UserInfo (7). Instances are built through Builder or parsed through PARSER.
     */
    public static final class PKState extends
            GeneratedMessageLite implements PKStateOrBuilder {
        // Use PKState.newBuilder() to construct.
        private PKState(GeneratedMessageLite.Builder builder) {
            super(builder);
        }
        /**
         * Skips initFields. Used for the default instance, whose fields are initialised separately
         * in the static block.
         */
        private PKState(boolean noInit) {}

        private static final PKState defaultInstance;
        public static PKState getDefaultInstance() {
            return defaultInstance;
        }

        public PKState getDefaultInstanceForType() {
            return defaultInstance;
        }

        private PKState(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are assigned before reading so any field absent from the input still holds
            // 0 or the UserInfo default instance.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // next field tag; 0 marks the end of the input
                    int tag = input.a();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // The place of default among the case labels does not change matching.
                    // Unrecognised tags go to parseUnknownField, and a false return from it also
                    // ends the loop.
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Each tag is field number << 3 | wire type. 8 is field 1 with wire type 0 (1
                    // << 3 | 0), and 16, 24, 32, 40 and 48 are fields 2 to 6 the same way.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        pkId_ = input.f();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        anchorGift_ = input.f();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        userGift_ = input.f();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        anchorGiftCount_ = input.f();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        userGiftCount_ = input.f();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        leftTime_ = input.f();
                        break;
                    }
                    // Tag 58 is field 7 with wire type 2 (7 << 3 | 2), a length-prefixed nested
                    // message. If field 7 was already read, the new occurrence is merged into the
                    // earlier one rather than replacing it, so a repeated singular message field
                    // accumulates.
                    case 58: {
                        UserInfo.Builder subBuilder = null;
                        if (((bitField0_ & 0x00000040) == 0x00000040)) {
                            subBuilder = userInfo_.toBuilder();
                        }
                        userInfo_ = input.readMessage(UserInfo.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(userInfo_);
                            userInfo_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception so Builder.mergeFrom can
                // still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is rethrown as InvalidProtocolBufferException so callers
                // only handle one exception type, with the same partial message attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on every failure path, so even a partial message is left
                // immutable.
                makeExtensionsImmutable();
            }
        }
        /**
         * parsePartialFrom does not check required fields. The AbstractParser parseFrom methods
         * check them and throw when one is missing.
         */
        public static Parser<PKState> PARSER =
                new AbstractParser<PKState>() {
            @Override
            public PKState parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PKState(input, extensionRegistry);
            }
        };

        @Override
        public Parser<PKState> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x01 pkId, 0x02 anchorGift, 0x04 userGift, 0x08 anchorGiftCount, 0x10
         * userGiftCount, 0x20 leftTime, 0x40 userInfo. A set bit marks the field present even when
         * its value is 0.
         */
        private int bitField0_;
        public static final int PK_ID_FIELD_NUMBER = 1;
        private long pkId_;
        @Override
        public boolean hasPkId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public long getPkId() {
            return pkId_;
        }

        public static final int ANCHOR_GIFT_FIELD_NUMBER = 2;
        private long anchorGift_;
        @Override
        public boolean hasAnchorGift() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public long getAnchorGift() {
            return anchorGift_;
        }

        public static final int USER_GIFT_FIELD_NUMBER = 3;
        private long userGift_;
        @Override
        public boolean hasUserGift() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public long getUserGift() {
            return userGift_;
        }

        public static final int ANCHOR_GIFT_COUNT_FIELD_NUMBER = 4;
        private long anchorGiftCount_;
        @Override
        public boolean hasAnchorGiftCount() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        @Override
        public long getAnchorGiftCount() {
            return anchorGiftCount_;
        }

        public static final int USER_GIFT_COUNT_FIELD_NUMBER = 5;
        private long userGiftCount_;
        @Override
        public boolean hasUserGiftCount() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        @Override
        public long getUserGiftCount() {
            return userGiftCount_;
        }

        public static final int LEFT_TIME_FIELD_NUMBER = 6;
        private long leftTime_;
        @Override
        public boolean hasLeftTime() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        @Override
        public long getLeftTime() {
            return leftTime_;
        }

        public static final int USER_INFO_FIELD_NUMBER = 7;
        private UserInfo userInfo_;
        @Override
        public boolean hasUserInfo() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        @Override
        public UserInfo getUserInfo() {
            return userInfo_;
        }

        private void initFields() {
            pkId_ = 0L;
            anchorGift_ = 0L;
            userGift_ = 0L;
            anchorGiftCount_ = 0L;
            userGiftCount_ = 0L;
            leftTime_ = 0L;
            // Defaults to the shared empty UserInfo rather than null, so getUserInfo returns a
            // message even when field 7 is absent.
            userInfo_ = UserInfo.getDefaultInstance();
        }
        /**
         * Tri-state cache: -1 not yet checked, 0 missing a required field, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Fields 1 to 6 are required. Field 7 is optional, but when present it must itself be
            // complete.
            if (!hasPkId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAnchorGift()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUserGift()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAnchorGiftCount()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUserGiftCount()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLeftTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasUserInfo()) {
                if (!getUserInfo().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Computes and caches the sizes first, including field 7's, which the nested write
            // needs for its length prefix.
            getSerializedSize();
            // Only present fields are written, in field-number order, so an unset field and one
            // explicitly set to 0 serialize differently.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.b(1, pkId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.b(2, anchorGift_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.b(3, userGift_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.b(4, anchorGiftCount_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.b(5, userGiftCount_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.b(6, leftTime_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.a(7, userInfo_);
            }
        }

        /**
         * -1 means not yet computed. The cached size stays valid because a PKState's fields are
         * only assigned while parsing or inside buildPartial, before the instance is returned.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .d(1, pkId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .d(2, anchorGift_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .d(3, userGift_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .d(4, anchorGiftCount_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .d(5, userGiftCount_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .d(6, leftTime_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .b(7, userInfo_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization is routed through the superclass's writeReplace.
         */
        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }


        public static PKState parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PKState parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PKState parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PKState parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PKState parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static PKState parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a length prefix before the message, so several messages can be read one after
         * another from the same stream.
         */
        public static PKState parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static PKState parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static PKState parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static PKState parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies only the fields present in prototype. The builder's other fields keep their
         * defaults.
         */
        public static Builder newBuilder(PKState prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable counterpart of PKState. It keeps its own presence bits, which buildPartial
         * copies into each new PKState.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PKState, Builder>
                implements PKStateOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every value to its default and clears its presence bit, so the builder
             * reports no fields set.
             */
            @Override
            public Builder clear() {
                super.clear();
                pkId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                anchorGift_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                userGift_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                anchorGiftCount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                userGiftCount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                leftTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                userInfo_ = UserInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            @Override
            public Builder clone() {
                // Goes through buildPartial so cloning an incomplete builder does not throw.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public PKState getDefaultInstanceForType() {
                return PKState.getDefaultInstance();
            }

            @Override
            public PKState build() {
                PKState result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Does not check required fields. Every value is copied regardless of presence, but
             * only the set bits are carried over, so unset fields keep their 0L defaults and
             * report absent.
             */
            public PKState buildPartial() {
                PKState result = new PKState(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.pkId_ = pkId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.anchorGift_ = anchorGift_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.userGift_ = userGift_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.anchorGiftCount_ = anchorGiftCount_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.userGiftCount_ = userGiftCount_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.leftTime_ = leftTime_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.userInfo_ = userInfo_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(PKState other) {
                // Merging the default instance is a no-op because it has no presence bits.
                if (other == PKState.getDefaultInstance()) return this;
                if (other.hasPkId()) {
                    setPkId(other.getPkId());
                }
                if (other.hasAnchorGift()) {
                    setAnchorGift(other.getAnchorGift());
                }
                if (other.hasUserGift()) {
                    setUserGift(other.getUserGift());
                }
                if (other.hasAnchorGiftCount()) {
                    setAnchorGiftCount(other.getAnchorGiftCount());
                }
                if (other.hasUserGiftCount()) {
                    setUserGiftCount(other.getUserGiftCount());
                }
                if (other.hasLeftTime()) {
                    setLeftTime(other.getLeftTime());
                }
                if (other.hasUserInfo()) {
                    // Field 7 is merged into any existing value. The scalar fields above simply
                    // overwrite.
                    mergeUserInfo(other.getUserInfo());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasPkId()) {
                    return false;
                }
                if (!hasAnchorGift()) {
                    return false;
                }
                if (!hasUserGift()) {
                    return false;
                }
                if (!hasAnchorGiftCount()) {
                    return false;
                }
                if (!hasUserGiftCount()) {
                    return false;
                }
                if (!hasLeftTime()) {
                    return false;
                }
                if (hasUserInfo()) {
                    if (!getUserInfo().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // On a parse error, whatever was read before the failure is still merged before
                // the exception propagates. On success, the finally block merges the whole
                // message.
                PKState parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PKState) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private long pkId_ ;
            @Override
            public boolean hasPkId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            @Override
            public long getPkId() {
                return pkId_;
            }
            public Builder setPkId(long value) {
                bitField0_ |= 0x00000001;
                pkId_ = value;

                return this;
            }
            public Builder clearPkId() {
                // Clears presence as well as the value. After this, the field is no longer written
                // and build fails until it is set again.
                bitField0_ = (bitField0_ & ~0x00000001);
                pkId_ = 0L;

                return this;
            }

            private long anchorGift_ ;
            @Override
            public boolean hasAnchorGift() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            @Override
            public long getAnchorGift() {
                return anchorGift_;
            }
            public Builder setAnchorGift(long value) {
                bitField0_ |= 0x00000002;
                anchorGift_ = value;

                return this;
            }
            public Builder clearAnchorGift() {
                bitField0_ = (bitField0_ & ~0x00000002);
                anchorGift_ = 0L;

                return this;
            }

            private long userGift_ ;
            @Override
            public boolean hasUserGift() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            @Override
            public long getUserGift() {
                return userGift_;
            }
            public Builder setUserGift(long value) {
                bitField0_ |= 0x00000004;
                userGift_ = value;

                return this;
            }
            public Builder clearUserGift() {
                bitField0_ = (bitField0_ & ~0x00000004);
                userGift_ = 0L;

                return this;
            }

            private long anchorGiftCount_ ;
            @Override
            public boolean hasAnchorGiftCount() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            @Override
            public long getAnchorGiftCount() {
                return anchorGiftCount_;
            }
            public Builder setAnchorGiftCount(long value) {
                bitField0_ |= 0x00000008;
                anchorGiftCount_ = value;

                return this;
            }
            public Builder clearAnchorGiftCount() {
                bitField0_ = (bitField0_ & ~0x00000008);
                anchorGiftCount_ = 0L;

                return this;
            }

            private long userGiftCount_ ;
            @Override
            public boolean hasUserGiftCount() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            @Override
            public long getUserGiftCount() {
                return userGiftCount_;
            }
            public Builder setUserGiftCount(long value) {
                bitField0_ |= 0x00000010;
                userGiftCount_ = value;

                return this;
            }
            public Builder clearUserGiftCount() {
                bitField0_ = (bitField0_ & ~0x00000010);
                userGiftCount_ = 0L;

                return this;
            }

            private long leftTime_ ;
            @Override
            public boolean hasLeftTime() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            @Override
            public long getLeftTime() {
                return leftTime_;
            }
            public Builder setLeftTime(long value) {
                bitField0_ |= 0x00000020;
                leftTime_ = value;

                return this;
            }
            public Builder clearLeftTime() {
                bitField0_ = (bitField0_ & ~0x00000020);
                leftTime_ = 0L;

                return this;
            }

            private UserInfo userInfo_ = UserInfo.getDefaultInstance();

            @Override
            public boolean hasUserInfo() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            @Override
            public UserInfo getUserInfo() {
                return userInfo_;
            }
            public Builder setUserInfo(UserInfo value) {
                // Null is rejected here. To unset the field, use clearUserInfo.
                if (value == null) {
                    throw new NullPointerException();
                }
                userInfo_ = value;

                bitField0_ |= 0x00000040;
                return this;
            }
            public Builder setUserInfo(
                    UserInfo.Builder builderForValue) {
                userInfo_ = builderForValue.build();

                bitField0_ |= 0x00000040;
                return this;
            }
            public Builder mergeUserInfo(UserInfo value) {
                // Merges only when this builder already holds a non-default userInfo. Otherwise
                // value is taken as is, which gives the same result as merging into an empty
                // message.
                if (((bitField0_ & 0x00000040) == 0x00000040) &&
                        userInfo_ != UserInfo.getDefaultInstance()) {
                    userInfo_ =
                            UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial();
                } else {
                    userInfo_ = value;
                }

                bitField0_ |= 0x00000040;
                return this;
            }
            public Builder clearUserInfo() {
                userInfo_ = UserInfo.getDefaultInstance();

                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }
        }

        static {
            // The default instance has no presence bits set, so every has method returns false and
            // every value is 0 or empty.
            defaultInstance = new PKState(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read access shared by PKState and its Builder. Each has method reports presence, and each
     * get method returns the value or its default.
     */
    public interface PKStateOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasPkId();
        long getPkId();

        boolean hasAnchorGift();
        long getAnchorGift();

        boolean hasUserGift();
        long getUserGift();

        boolean hasAnchorGiftCount();
        long getAnchorGiftCount();

        boolean hasUserGiftCount();
        long getUserGiftCount();

        boolean hasLeftTime();
        long getLeftTime();

        boolean hasUserInfo();
        UserInfo getUserInfo();
    }

}
