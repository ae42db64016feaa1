package com.vv51.vvlive.roomproto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageCommonMessages {

    /**
     * Lite protobuf message with 26 fields. Scalar and string presence is tracked in bitField0_,
     * the string fields hold a String or a ByteString, and the repeated ints are kept in
     * userTitleImage_.
     */
    public static final class UserInfo extends GeneratedMessageLite implements UserInfoOrBuilder {
        /**
         * Builds a UserInfo straight from the stream. As a partial parse, it does not check
         * whether the result is fully initialized.
         */
        public static Parser<UserInfo> PARSER = new AbstractParser<UserInfo>() {
            @Override
            public UserInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new UserInfo(input, extensionRegistry);
            }
        };
        /**
         * One presence bit per field, numbered the same way as in the Builder.
         */
        private int bitField0_;
        private long userid_;
        /**
         * Repeated int field. Order and duplicates are kept as received.
         */
        private List<Integer> userTitleImage_;
        private long useridext_;
        /**
         * Holds whichever form, String or ByteString, was last produced. The same holds for the
         * other Object-typed fields.
         */
        private Object userimg_;
        private Object nickname_;
        private int audit_;
        private int gender_;
        private int level_;
        private int state_;
        private Object position_;
        private Object description_;
        private Object telephone_;
        private long birthday_;
        private Object constellation_;
        private Object loveState_;
        private Object hometown_;
        private Object jobs_;
        private long followCount_;
        private long fans_;
        private long experience_;
        private long createTime_;
        private long updateTime_;
        private long lastVisitTime_;
        private int managerCode_;
        private int saleNumberState_;
        private int starLiveState_;

        /**
         * Mutable counterpart of UserInfo. Even the string getters write to fields while caching,
         * so nothing here guards a builder that is read from several threads at once.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserInfo, Builder> implements UserInfoOrBuilder {
            private int audit_;
            private long birthday_;
            /**
             * Bit n marks presence of one field. Bit 0 (1) is userid, bit 1 (2) useridext, bit 2
             * (4) userimg, and so on up to bit 22 (4194304) managerCode. Bit 24 (16777216) is
             * saleNumberState and bit 25 (33554432) starLiveState. Bit 23 is the list-mutability
             * flag described at ensureUserTitleImageIsMutable.
             */
            private int bitField0_;
            private long createTime_;
            private long experience_;
            private long fans_;
            private long followCount_;
            private int gender_;
            private long lastVisitTime_;
            private int level_;
            private int managerCode_;
            private int saleNumberState_;
            private int starLiveState_;
            private int state_;
            private long updateTime_;
            private long userid_;
            private long useridext_;
            /**
             * String fields start as "", so a fresh builder's string getters return an empty
             * string and never null. Their presence bits are still clear.
             */
            private Object userimg_ = "";
            private Object nickname_ = "";
            private Object position_ = "";
            private Object description_ = "";
            private Object telephone_ = "";
            private Object constellation_ = "";
            private Object loveState_ = "";
            private Object hometown_ = "";
            private Object jobs_ = "";
            /**
             * Starts as the shared immutable empty list. Nothing may change it until
             * ensureUserTitleImageIsMutable has swapped in a copy.
             */
            private List<Integer> userTitleImage_ = Collections.emptyList();

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    UserInfo unfinished = null;
                    UserInfo parsed;
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            parsed = UserInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            // Keep whatever was read before the failure, then rethrow.
                            unfinished = (UserInfo) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable error) {
                        // Fields read before a parse failure are merged into this builder before
                        // the exception propagates. A failed call can therefore leave the builder
                        // partly updated rather than unchanged.
                        if (unfinished != null) {
                            mergeFrom(unfinished);
                        }
                        throw error;
                    }
                    // Only a completed parse gets here. Its result is merged into the builder's
                    // existing state instead of replacing it.
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean hasUserid() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public long getUserid() {
                return this.userid_;
            }

            public Builder setUserid(long value) {
                // Presence is set even when the value is 0. After setUserid(0), hasUserid() is
                // true, although getUserid() returns the same 0 it returns after clearUserid().
                this.bitField0_ |= 1;
                this.userid_ = value;
                return this;
            }

            public Builder clearUserid() {
                // Each clear mask is the complement of its field's bit. -2 is ~1 in two's
                // complement, so only bit 0 drops and every other presence bit stays. Likewise -3
                // is ~2 and -5 is ~4, through -16777217, which is ~16777216.
                this.bitField0_ &= -2;
                this.userid_ = 0;
                return this;
            }

            @Override
            public boolean hasUseridext() {
                // Bit 1 (value 2) belongs to useridext. The pattern (bits & mask) == mask tests
                // exactly one bit.
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public long getUseridext() {
                return this.useridext_;
            }

            public Builder setUseridext(long value) {
                this.bitField0_ |= 2;
                this.useridext_ = value;
                return this;
            }

            public Builder clearUseridext() {
                this.bitField0_ &= -3;
                this.useridext_ = 0;
                return this;
            }

            @Override
            public boolean hasUserimg() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public String getUserimg() {
                // Every string field holds either a String or a ByteString. The getter decodes
                // once and stores the String back into the field, so repeated calls skip the
                // decoding.
                Object ref = this.userimg_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.userimg_ = s;
                return s;
            }

            @Override
            public ByteString getUserimgBytes() {
                // Converting the other way also overwrites the field. Alternating getUserimg() and
                // getUserimgBytes() therefore re-decodes or re-encodes on every switch.
                Object ref = this.userimg_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.userimg_ = b;
                return b;
            }

            public Builder setUserimg(String value) {
                // A null argument is rejected before the presence bit changes, so the failed call
                // leaves the builder as it was.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.userimg_ = value;
                return this;
            }

            public Builder clearUserimg() {
                this.bitField0_ &= -5;
                // Clearing takes the default instance's value rather than a literal, so a cleared
                // field reads the same as on an unset UserInfo.
                this.userimg_ = UserInfo.getDefaultInstance().getUserimg();
                return this;
            }

            /**
             * The bytes are stored without any UTF-8 check. If they are not valid UTF-8,
             * getUserimg() decodes them with replacement characters and caches that String. A
             * later getUserimgBytes() then re-encodes that String and returns bytes that differ
             * from the ones set here.
             */
            public Builder setUserimgBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.userimg_ = value;
                return this;
            }

            @Override
            public boolean hasNickname() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public String getNickname() {
                Object ref = this.nickname_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.nickname_ = s;
                return s;
            }

            @Override
            public ByteString getNicknameBytes() {
                Object ref = this.nickname_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.nickname_ = b;
                return b;
            }

            public Builder setNickname(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.nickname_ = value;
                return this;
            }

            public Builder clearNickname() {
                this.bitField0_ &= -9;
                // Same default-instance reset as clearUserimg, applied to bit 3 (8).
                this.nickname_ = UserInfo.getDefaultInstance().getNickname();
                return this;
            }

            public Builder setNicknameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.nickname_ = value;
                return this;
            }

            @Override
            public boolean hasAudit() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public int getAudit() {
                return this.audit_;
            }

            public Builder setAudit(int value) {
                this.bitField0_ |= 16;
                this.audit_ = value;
                return this;
            }

            public Builder clearAudit() {
                this.bitField0_ &= -17;
                this.audit_ = 0;
                return this;
            }

            @Override
            public boolean hasGender() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public int getGender() {
                return this.gender_;
            }

            public Builder setGender(int value) {
                this.bitField0_ |= 32;
                this.gender_ = value;
                return this;
            }

            public Builder clearGender() {
                this.bitField0_ &= -33;
                this.gender_ = 0;
                return this;
            }

            @Override
            public boolean hasLevel() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public int getLevel() {
                return this.level_;
            }

            public Builder setLevel(int value) {
                this.bitField0_ |= 64;
                this.level_ = value;
                return this;
            }

            public Builder clearLevel() {
                this.bitField0_ &= -65;
                this.level_ = 0;
                return this;
            }

            @Override
            public boolean hasState() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override
            public int getState() {
                return this.state_;
            }

            public Builder setState(int value) {
                this.bitField0_ |= 128;
                this.state_ = value;
                return this;
            }

            public Builder clearState() {
                this.bitField0_ &= -129;
                this.state_ = 0;
                return this;
            }

            @Override
            public boolean hasPosition() {
                return (this.bitField0_ & 256) == 256;
            }

            @Override
            public String getPosition() {
                Object ref = this.position_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.position_ = s;
                return s;
            }

            @Override
            public ByteString getPositionBytes() {
                Object ref = this.position_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.position_ = b;
                return b;
            }

            public Builder setPosition(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.position_ = value;
                return this;
            }

            public Builder clearPosition() {
                this.bitField0_ &= -257;
                this.position_ = UserInfo.getDefaultInstance().getPosition();
                return this;
            }

            public Builder setPositionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.position_ = value;
                return this;
            }

            @Override
            public boolean hasDescription() {
                return (this.bitField0_ & 512) == 512;
            }

            @Override
            public String getDescription() {
                Object ref = this.description_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.description_ = s;
                return s;
            }

            @Override
            public ByteString getDescriptionBytes() {
                Object ref = this.description_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.description_ = b;
                return b;
            }

            public Builder setDescription(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 512;
                this.description_ = value;
                return this;
            }

            public Builder clearDescription() {
                this.bitField0_ &= -513;
                this.description_ = UserInfo.getDefaultInstance().getDescription();
                return this;
            }

            public Builder setDescriptionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 512;
                this.description_ = value;
                return this;
            }

            @Override
            public boolean hasTelephone() {
                return (this.bitField0_ & 1024) == 1024;
            }

            @Override
            public String getTelephone() {
                Object ref = this.telephone_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.telephone_ = s;
                return s;
            }

            @Override
            public ByteString getTelephoneBytes() {
                Object ref = this.telephone_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.telephone_ = b;
                return b;
            }

            public Builder setTelephone(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1024;
                this.telephone_ = value;
                return this;
            }

            public Builder clearTelephone() {
                this.bitField0_ &= -1025;
                this.telephone_ = UserInfo.getDefaultInstance().getTelephone();
                return this;
            }

            public Builder setTelephoneBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1024;
                this.telephone_ = value;
                return this;
            }

            @Override
            public boolean hasBirthday() {
                return (this.bitField0_ & 2048) == 2048;
            }

            @Override
            public long getBirthday() {
                return this.birthday_;
            }

            public Builder setBirthday(long value) {
                this.bitField0_ |= 2048;
                this.birthday_ = value;
                return this;
            }

            public Builder clearBirthday() {
                this.bitField0_ &= -2049;
                this.birthday_ = 0;
                return this;
            }

            @Override
            public boolean hasConstellation() {
                return (this.bitField0_ & 4096) == 4096;
            }

            @Override
            public String getConstellation() {
                Object ref = this.constellation_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.constellation_ = s;
                return s;
            }

            @Override
            public ByteString getConstellationBytes() {
                Object ref = this.constellation_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.constellation_ = b;
                return b;
            }

            public Builder setConstellation(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4096;
                this.constellation_ = value;
                return this;
            }

            public Builder clearConstellation() {
                this.bitField0_ &= -4097;
                this.constellation_ = UserInfo.getDefaultInstance().getConstellation();
                return this;
            }

            public Builder setConstellationBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4096;
                this.constellation_ = value;
                return this;
            }

            @Override
            public boolean hasLoveState() {
                return (this.bitField0_ & 8192) == 8192;
            }

            @Override
            public String getLoveState() {
                Object ref = this.loveState_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.loveState_ = s;
                return s;
            }

            @Override
            public ByteString getLoveStateBytes() {
                Object ref = this.loveState_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.loveState_ = b;
                return b;
            }

            public Builder setLoveState(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8192;
                this.loveState_ = value;
                return this;
            }

            public Builder clearLoveState() {
                this.bitField0_ &= -8193;
                this.loveState_ = UserInfo.getDefaultInstance().getLoveState();
                return this;
            }

            public Builder setLoveStateBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8192;
                this.loveState_ = value;
                return this;
            }

            @Override
            public boolean hasHometown() {
                return (this.bitField0_ & 16384) == 16384;
            }

            @Override
            public String getHometown() {
                Object ref = this.hometown_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.hometown_ = s;
                return s;
            }

            @Override
            public ByteString getHometownBytes() {
                Object ref = this.hometown_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.hometown_ = b;
                return b;
            }

            public Builder setHometown(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16384;
                this.hometown_ = value;
                return this;
            }

            public Builder clearHometown() {
                this.bitField0_ &= -16385;
                this.hometown_ = UserInfo.getDefaultInstance().getHometown();
                return this;
            }

            public Builder setHometownBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16384;
                this.hometown_ = value;
                return this;
            }

            @Override
            public boolean hasJobs() {
                return (this.bitField0_ & 32768) == 32768;
            }

            @Override
            public String getJobs() {
                Object ref = this.jobs_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.jobs_ = s;
                return s;
            }

            @Override
            public ByteString getJobsBytes() {
                Object ref = this.jobs_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.jobs_ = b;
                return b;
            }

            public Builder setJobs(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32768;
                this.jobs_ = value;
                return this;
            }

            public Builder clearJobs() {
                this.bitField0_ &= -32769;
                this.jobs_ = UserInfo.getDefaultInstance().getJobs();
                return this;
            }

            public Builder setJobsBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32768;
                this.jobs_ = value;
                return this;
            }

            @Override
            public boolean hasFollowCount() {
                return (this.bitField0_ & 65536) == 65536;
            }

            @Override
            public long getFollowCount() {
                return this.followCount_;
            }

            public Builder setFollowCount(long value) {
                this.bitField0_ |= 65536;
                this.followCount_ = value;
                return this;
            }

            public Builder clearFollowCount() {
                this.bitField0_ &= -65537;
                this.followCount_ = 0;
                return this;
            }

            @Override
            public boolean hasFans() {
                return (this.bitField0_ & 131072) == 131072;
            }

            @Override
            public long getFans() {
                return this.fans_;
            }

            public Builder setFans(long value) {
                this.bitField0_ |= 131072;
                this.fans_ = value;
                return this;
            }

            public Builder clearFans() {
                this.bitField0_ &= -131073;
                this.fans_ = 0;
                return this;
            }

            @Override
            public boolean hasExperience() {
                return (this.bitField0_ & 262144) == 262144;
            }

            @Override
            public long getExperience() {
                return this.experience_;
            }

            public Builder setExperience(long value) {
                this.bitField0_ |= 262144;
                this.experience_ = value;
                return this;
            }

            public Builder clearExperience() {
                this.bitField0_ &= -262145;
                this.experience_ = 0;
                return this;
            }

            @Override
            public boolean hasCreateTime() {
                return (this.bitField0_ & 524288) == 524288;
            }

            @Override
            public long getCreateTime() {
                return this.createTime_;
            }

            public Builder setCreateTime(long value) {
                this.bitField0_ |= 524288;
                this.createTime_ = value;
                return this;
            }

            public Builder clearCreateTime() {
                this.bitField0_ &= -524289;
                this.createTime_ = 0;
                return this;
            }

            @Override
            public boolean hasUpdateTime() {
                return (this.bitField0_ & 1048576) == 1048576;
            }

            @Override
            public long getUpdateTime() {
                return this.updateTime_;
            }

            public Builder setUpdateTime(long value) {
                this.bitField0_ |= 1048576;
                this.updateTime_ = value;
                return this;
            }

            public Builder clearUpdateTime() {
                this.bitField0_ &= -1048577;
                this.updateTime_ = 0;
                return this;
            }

            @Override
            public boolean hasLastVisitTime() {
                return (this.bitField0_ & 2097152) == 2097152;
            }

            @Override
            public long getLastVisitTime() {
                return this.lastVisitTime_;
            }

            public Builder setLastVisitTime(long value) {
                this.bitField0_ |= 2097152;
                this.lastVisitTime_ = value;
                return this;
            }

            public Builder clearLastVisitTime() {
                this.bitField0_ &= -2097153;
                this.lastVisitTime_ = 0;
                return this;
            }

            @Override
            public boolean hasManagerCode() {
                return (this.bitField0_ & 4194304) == 4194304;
            }

            @Override
            public int getManagerCode() {
                return this.managerCode_;
            }

            public Builder setManagerCode(int value) {
                this.bitField0_ |= 4194304;
                this.managerCode_ = value;
                return this;
            }

            public Builder clearManagerCode() {
                this.bitField0_ &= -4194305;
                this.managerCode_ = 0;
                return this;
            }

            // Copies the shared empty list into a private mutable one before the first change.
            private void ensureUserTitleImageIsMutable() {
                // In the builder, bit 23 (8388608 = 1 << 23) does not record that the list was
                // set. It records that userTitleImage_ is already a private ArrayList. While the
                // bit is clear, the field may still be the shared Collections.emptyList(), which
                // throws on any change, so every list mutator calls this method first.
                if ((this.bitField0_ & 8388608) != 8388608) {
                    // The copy keeps any elements already present, so a builder that got its list
                    // from elsewhere does not lose them on the first change.
                    this.userTitleImage_ = new ArrayList<>(this.userTitleImage_);
                    this.bitField0_ |= 8388608;
                }
            }

            /**
             * The returned view is read-only but tracks the current list object. Later adds
             * through this builder show up in it. After a clear, the field holds a different list,
             * and an earlier view keeps showing the old contents.
             */
            @Override
            public List<Integer> getUserTitleImageList() {
                return Collections.unmodifiableList(this.userTitleImage_);
            }

            @Override
            public int getUserTitleImageCount() {
                return this.userTitleImage_.size();
            }

            @Override
            public int getUserTitleImage(int index) {
                // Any index outside 0..count-1 throws IndexOutOfBoundsException, including every
                // index on an empty list.
                return this.userTitleImage_.get(index).intValue();
            }

            /**
             * Ensuring mutability runs before the index check. A set with a bad index still leaves
             * a private copy behind with bit 23 set. ArrayList.set throws
             * IndexOutOfBoundsException outside 0..count-1 and never grows the list.
             */
            public Builder setUserTitleImage(int index, int value) {
                ensureUserTitleImageIsMutable();
                this.userTitleImage_.set(index, Integer.valueOf(value));
                return this;
            }

            /**
             * Each value is boxed with Integer.valueOf and appended. Duplicates are kept, and
             * order follows the order of the calls.
             */
            public Builder addUserTitleImage(int value) {
                ensureUserTitleImageIsMutable();
                this.userTitleImage_.add(Integer.valueOf(value));
                return this;
            }

            /**
             * Appends after the entries already present and does not replace them.
             */
            public Builder addAllUserTitleImage(Iterable<? extends Integer> values) {
                ensureUserTitleImageIsMutable();
                // Goes through the library's addAll helper rather than List.addAll. The target is
                // always the private ArrayList ensured just above.
                GeneratedMessageLite.Builder.addAll(values, this.userTitleImage_);
                return this;
            }

            public Builder clearUserTitleImage() {
                // Going back to the shared empty list has to go together with clearing bit 23. If
                // the bit stayed set, the next add would skip the copy and fail on the immutable
                // list.
                this.userTitleImage_ = Collections.emptyList();
                this.bitField0_ &= -8388609;
                return this;
            }

            @Override
            public boolean hasSaleNumberState() {
                return (this.bitField0_ & 16777216) == 16777216;
            }

            @Override
            public int getSaleNumberState() {
                return this.saleNumberState_;
            }

            public Builder setSaleNumberState(int value) {
                this.bitField0_ |= 16777216;
                this.saleNumberState_ = value;
                return this;
            }

            public Builder clearSaleNumberState() {
                this.bitField0_ &= -16777217;
                this.saleNumberState_ = 0;
                return this;
            }

            @Override
            public boolean hasStarLiveState() {
                // Bit 25 (33554432) is the highest presence bit in use. All 26 bits fit in one int
                // with six to spare.
                return (this.bitField0_ & 33554432) == 33554432;
            }

            @Override
            public int getStarLiveState() {
                return this.starLiveState_;
            }
        }
    }
}
