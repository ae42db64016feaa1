package com.vv51.vvlive.roomproto;

import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.p;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageCommonMessages {


    /**
     * One user record read from the wire. Singular fields track presence with bits, string fields
     * hold either a String or bytes, and three repeated int fields are kept as lists.
     */
    public static final class UserInfo extends h implements UserInfoOrBuilder {
        // Parses the message from the stream; each tag is (field number << 3) | wire type.
        private UserInfo(com.b.b.d input, f extensionRegistry) {
            try {
                // Defaults must be set before any field is read. Absent fields then read as 0, ""
                // or an empty list, never as null.
                initFields();
                int mutable_bitField0_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.a();
                        switch (tag) {
                            // Tag 0 ends the loop, because no field has number 0.
                            case 0:
                                done = true;
                                break;
                            // Tags not listed below go to parseUnknownField, and a false result
                            // also ends the loop. The default label sits first but still matches
                            // only tags without a case of their own.
                            default: {
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 = 1 << 3 | 0 is field 1 with wire type 0. Each case sets its
                            // presence bit before storing the value, so has* reports true even
                            // when the value sent equals the default.
                            case 8: {
                                bitField0_ |= 0x00000001;
                                userid_ = input.f();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                useridext_ = input.f();
                                break;
                            }
                            case 26: {
                                bitField0_ |= 0x00000004;
                                userimg_ = input.l();
                                break;
                            }
                            case 34: {
                                bitField0_ |= 0x00000008;
                                nickname_ = input.l();
                                break;
                            }
                            case 40: {
                                bitField0_ |= 0x00000010;
                                audit_ = input.g();
                                break;
                            }
                            case 48: {
                                bitField0_ |= 0x00000020;
                                gender_ = input.g();
                                break;
                            }
                            case 56: {
                                bitField0_ |= 0x00000040;
                                level_ = input.g();
                                break;
                            }
                            case 64: {
                                bitField0_ |= 0x00000080;
                                state_ = input.g();
                                break;
                            }
                            case 74: {
                                bitField0_ |= 0x00000100;
                                position_ = input.l();
                                break;
                            }
                            case 82: {
                                bitField0_ |= 0x00000200;
                                description_ = input.l();
                                break;
                            }
                            case 90: {
                                bitField0_ |= 0x00000400;
                                telephone_ = input.l();
                                break;
                            }
                            case 96: {
                                bitField0_ |= 0x00000800;
                                birthday_ = input.f();
                                break;
                            }
                            case 106: {
                                bitField0_ |= 0x00001000;
                                constellation_ = input.l();
                                break;
                            }
                            case 114: {
                                bitField0_ |= 0x00002000;
                                loveState_ = input.l();
                                break;
                            }
                            case 122: {
                                bitField0_ |= 0x00004000;
                                hometown_ = input.l();
                                break;
                            }
                            case 130: {
                                bitField0_ |= 0x00008000;
                                jobs_ = input.l();
                                break;
                            }
                            case 136: {
                                bitField0_ |= 0x00010000;
                                followCount_ = input.f();
                                break;
                            }
                            case 144: {
                                bitField0_ |= 0x00020000;
                                fans_ = input.f();
                                break;
                            }
                            case 152: {
                                bitField0_ |= 0x00040000;
                                experience_ = input.f();
                                break;
                            }
                            case 160: {
                                bitField0_ |= 0x00080000;
                                createTime_ = input.f();
                                break;
                            }
                            case 168: {
                                bitField0_ |= 0x00100000;
                                updateTime_ = input.f();
                                break;
                            }
                            case 176: {
                                bitField0_ |= 0x00200000;
                                lastVisitTime_ = input.f();
                                break;
                            }
                            case 184: {
                                bitField0_ |= 0x00400000;
                                managerCode_ = input.g();
                                break;
                            }
                            case 192: {
                                // Field 24 (tag 192 = 24 << 3 | 0) arrives one value per entry.
                                // The list is created only on the first value, because initFields
                                // left an immutable empty list, and add on that list throws
                                // UnsupportedOperationException.
                                if ((mutable_bitField0_ & 0x00800000) != 0x00800000) {
                                    userTitleImage_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x00800000;
                                }
                                userTitleImage_.add(input.g());
                                break;
                            }
                            // Tag 194 = 24 << 3 | 2 is the length-delimited form of field 24,
                            // which carries many values in one entry. Values from both forms land
                            // in the same list in wire order.
                            case 194: {
                                int length = input.d(input.s());
                                // A list already created by either form of field 24 is reused, so
                                // values split across several entries all accumulate.
                                if ((mutable_bitField0_ & 0x00800000) != 0x00800000 && input.w() > 0) {
                                    userTitleImage_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x00800000;
                                }
                                while (input.w() > 0) {
                                    userTitleImage_.add(input.g());
                                }
                                input.e(length);
                                break;
                            }
                            case 200: {
                                // This bit in bitField0_ marks saleNumberState. The same value in
                                // mutable_bitField0_ marks the userTitleImage list instead, and
                                // the two bit sets are never combined.
                                bitField0_ |= 0x00800000;
                                saleNumberState_ = input.g();
                                break;
                            }

                            case 208: {
                                bitField0_ |= 0x01000000;
                                starLiveState_ = input.g();
                                break;
                            }

                            case 216: {
                                bitField0_ |= 0x02000000;
                                family_ = input.g();
                                break;
                            }
                            // Field 28 (tag 224 = 28 << 3 | 0). Tag 226 is its length-delimited
                            // form, and both forms append to vip_.
                            case 224: {
                                if ((mutable_bitField0_ & 0x08000000) != 0x08000000) {
                                    vip_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x08000000;
                                }
                                vip_.add(input.g());
                                break;
                            }
                            case 226: {
                                int length = input.d(input.s());
                                if ((mutable_bitField0_ & 0x08000000) != 0x08000000 && input.w() > 0) {
                                    vip_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x08000000;
                                }
                                while (input.w() > 0) {
                                    vip_.add(input.g());
                                }
                                input.e(length);
                                break;
                            }
                            // Field 29 (tag 232 = 29 << 3 | 0). Tag 234 is its length-delimited
                            // form, and both forms append to medals_.
                            case 232: {
                                if ((mutable_bitField0_ & 0x10000000) != 0x10000000) {
                                    medals_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x10000000;
                                }
                                medals_.add(input.g());
                                break;
                            }
                            case 234: {
                                int length = input.d(input.s());
                                if ((mutable_bitField0_ & 0x10000000) != 0x10000000 && input.w() > 0) {
                                    medals_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x10000000;
                                }
                                while (input.w() > 0) {
                                    medals_.add(input.g());
                                }
                                input.e(length);
                                break;
                            }
                        }
                    }
                } catch (j e) {
                    throw e.a(this);
                } catch (IOException e) {
                    // Other I/O failures are rethrown as j, the type caught just above, so callers
                    // see a single failure type.
                    throw new j(
                            e.getMessage()).a(this);
                } finally {
                    // This runs on success and on failure alike, so any list built so far is
                    // always frozen. Lists that were never created stay the immutable empty list
                    // from initFields.
                    if ((mutable_bitField0_ & 0x00800000) == 0x00800000) {
                        userTitleImage_ = Collections.unmodifiableList(userTitleImage_);
                    }
                    if ((mutable_bitField0_ & 0x08000000) == 0x08000000) {
                        vip_ = Collections.unmodifiableList(vip_);
                    }
                    if ((mutable_bitField0_ & 0x10000000) == 0x10000000) {
                        medals_ = Collections.unmodifiableList(medals_);
                    }
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                // Lets the checked parse exception escape without a throws clause.
                throw rethrow$(undeclared);
            }
        }

        @Override
        public p<UserInfo> getParserForType() {
            return PARSER;
        }

        /**
         * One presence bit per singular field, in read order: userid is 0x1, useridext 0x2, and so
         * on up to family at 0x02000000. The repeated fields have no bit here; their state is the
         * list itself.
         */
        private int bitField0_;
        private long userid_;

        @Override
        public boolean hasUserid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public long getUserid() {
            return userid_;
        }

        private long useridext_;

        @Override
        public boolean hasUseridext() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public long getUseridext() {
            return useridext_;
        }

        private Object userimg_;

        @Override
        public boolean hasUserimg() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        // String fields hold either a String or raw bytes; valid UTF-8 is cached as a String.
        @Override
        public String getUserimg() {
            Object ref = userimg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.b.b.c bs =
                        (com.b.b.c) ref;
                String s = bs.e();
                if (bs.f()) {
                    userimg_ = s;
                }
                return s;
            }
        }

        /**
         * Converting stores the bytes in place of the String, so the field holds whichever form
         * was asked for last. A later getUserimg decodes the bytes again.
         */
        @Override
        public com.b.b.c
        getUserimgBytes() {
            Object ref = userimg_;
            if (ref instanceof String) {
                com.b.b.c b =
                        com.b.b.c.a((String) ref);
                userimg_ = b;
                return b;
            } else {
                return (com.b.b.c) ref;
            }
        }

        private Object nickname_;

        @Override
        public boolean hasNickname() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public String getNickname() {
            Object ref = nickname_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.b.b.c bs =
                        (com.b.b.c) ref;
                String s = bs.e();
                if (bs.f()) {
                    nickname_ = s;
                }
                return s;
            }
        }

        /**
         * Same String-to-bytes swap as getUserimgBytes; every string field below follows this
         * pattern.
         */
        @Override
        public com.b.b.c
        getNicknameBytes() {
            Object ref = nickname_;
            if (ref instanceof String) {
                com.b.b.c b =
                        com.b.b.c.a((String) ref);
                nickname_ = b;
                return b;
            } else {
                return (com.b.b.c) ref;
            }
        }

        private int audit_;

        @Override
        public boolean hasAudit() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public int getAudit() {
            return audit_;
        }

        private int gender_;

        @Override
        public boolean hasGender() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public int getGender() {
            return gender_;
        }

        private int level_;

        @Override
        public boolean hasLevel() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @Override
        public int getLevel() {
            return level_;
        }

        private int state_;

        @Override
        public boolean hasState() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        @Override
        public int getState() {
            return state_;
        }

        private Object position_;

        @Override
        public boolean hasPosition() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        @Override
        public String getPosition() {
            Object ref = position_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.b.b.c bs =
                        (com.b.b.c) ref;
                String s = bs.e();
                if (bs.f()) {
                    position_ = s;
                }
                return s;
            }
        }

        @Override
        public com.b.b.c
        getPositionBytes() {
            Object ref = position_;
            if (ref instanceof String) {
                com.b.b.c b =
                        com.b.b.c.a((String) ref);
                position_ = b;
                return b;
            } else {
                return (com.b.b.c) ref;
            }
        }

        private Object description_;

        @Override
        public boolean hasDescription() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        @Override
        public String getDescription() {
            Object ref = description_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.b.b.c bs =
                        (com.b.b.c) ref;
                String s = bs.e();
                if (bs.f()) {
                    description_ = s;
                }
                return s;
            }
        }

        @Override
        public com.b.b.c
        getDescriptionBytes() {
            Object ref = description_;
            if (ref instanceof String) {
                com.b.b.c b =
                        com.b.b.c.a((String) ref);
                description_ = b;
                return b;
            } else {
                return (com.b.b.c) ref;
            }
        }

        private Object telephone_;

        @Override
        public boolean hasTelephone() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        @Override
        public String getTelephone() {
            Object ref = telephone_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.b.b.c bs =
                        (com.b.b.c) ref;
                String s = bs.e();
                if (bs.f()) {
                    telephone_ = s;
                }
                return s;
            }
        }

        @Override
        public com.b.b.c
        getTelephoneBytes() {
            Object ref = telephone_;
            if (ref instanceof String) {
                com.b.b.c b =
                        com.b.b.c.a((String) ref);
                telephone_ = b;
                return b;
            } else {
                return (com.b.b.c) ref;
            }
        }

        private long birthday_;

        @Override
        public boolean hasBirthday() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        @Override
        public long getBirthday() {
            return birthday_;
        }

        private Object constellation_;

        @Override
        public boolean hasConstellation() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        @Override
        public String getConstellation() {
            Object ref = constellation_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.b.b.c bs =
                        (com.b.b.c) ref;
                String s = bs.e();
                if (bs.f()) {
                    constellation_ = s;
                }
                return s;
            }
        }

        @Override
        public com.b.b.c
        getConstellationBytes() {
            Object ref = constellation_;
            if (ref instanceof String) {
                com.b.b.c b =
                        com.b.b.c.a((String) ref);
                constellation_ = b;
                return b;
            } else {
                return (com.b.b.c) ref;
            }
        }

        private Object loveState_;

        @Override
        public boolean hasLoveState() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        @Override
        public String getLoveState() {
            Object ref = loveState_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.b.b.c bs =
                        (com.b.b.c) ref;
                String s = bs.e();
                if (bs.f()) {
                    loveState_ = s;
                }
                return s;
            }
        }

        @Override
        public com.b.b.c
        getLoveStateBytes() {
            Object ref = loveState_;
            if (ref instanceof String) {
                com.b.b.c b =
                        com.b.b.c.a((String) ref);
                loveState_ = b;
                return b;
            } else {
                return (com.b.b.c) ref;
            }
        }

        private Object hometown_;

        @Override
        public boolean hasHometown() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        @Override
        public String getHometown() {
            Object ref = hometown_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.b.b.c bs =
                        (com.b.b.c) ref;
                String s = bs.e();
                if (bs.f()) {
                    hometown_ = s;
                }
                return s;
            }
        }

        @Override
        public com.b.b.c
        getHometownBytes() {
            Object ref = hometown_;
            if (ref instanceof String) {
                com.b.b.c b =
                        com.b.b.c.a((String) ref);
                hometown_ = b;
                return b;
            } else {
                return (com.b.b.c) ref;
            }
        }

        private Object jobs_;

        @Override
        public boolean hasJobs() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        @Override
        public String getJobs() {
            Object ref = jobs_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.b.b.c bs =
                        (com.b.b.c) ref;
                String s = bs.e();
                if (bs.f()) {
                    jobs_ = s;
                }
                return s;
            }
        }

        @Override
        public com.b.b.c
        getJobsBytes() {
            Object ref = jobs_;
            if (ref instanceof String) {
                com.b.b.c b =
                        com.b.b.c.a((String) ref);
                jobs_ = b;
                return b;
            } else {
                return (com.b.b.c) ref;
            }
        }

        private long followCount_;

        @Override
        public boolean hasFollowCount() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        @Override
        public long getFollowCount() {
            return followCount_;
        }

        private long fans_;

        @Override
        public boolean hasFans() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        @Override
        public long getFans() {
            return fans_;
        }

        private long experience_;

        @Override
        public boolean hasExperience() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        @Override
        public long getExperience() {
            return experience_;
        }

        private long createTime_;

        @Override
        public boolean hasCreateTime() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        @Override
        public long getCreateTime() {
            return createTime_;
        }

        private long updateTime_;

        @Override
        public boolean hasUpdateTime() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }

        @Override
        public long getUpdateTime() {
            return updateTime_;
        }

        private long lastVisitTime_;

        @Override
        public boolean hasLastVisitTime() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }

        @Override
        public long getLastVisitTime() {
            return lastVisitTime_;
        }

        private int managerCode_;

        @Override
        public boolean hasManagerCode() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }

        @Override
        public int getManagerCode() {
            return managerCode_;
        }

        private List<Integer> userTitleImage_;

        /**
         * After parsing, this is an unmodifiable list or the immutable empty list, so callers
         * cannot add to it.
         */
        @Override
        public List<Integer> getUserTitleImageList() {
            return userTitleImage_;
        }

        @Override
        public int getUserTitleImageCount() {
            // Never null, since initFields or the parse always leaves a list. The count is 0 when
            // field 24 never arrived.
            return userTitleImage_.size();
        }

        @Override
        public int getUserTitleImage(int index) {
            // Throws IndexOutOfBoundsException when index is outside 0 to count minus 1. The
            // stored Integer is unboxed to int.
            return userTitleImage_.get(index);
        }


        /**
         * This is read from field 25 (tag 200 = 25 << 3 | 0), even though its presence bit
         * directly follows managerCode.
         */
        private int saleNumberState_;

        @Override
        public boolean hasSaleNumberState() {
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }

        @Override
        public int getSaleNumberState() {
            return saleNumberState_;
        }


        private int starLiveState_;

        @Override
        public boolean hasStarLiveState() {
            return ((bitField0_ & 0x01000000) == 0x01000000);
        }

        @Override
        public int getStarLiveState() {
            return starLiveState_;
        }


        private int family_;

        @Override
        public boolean hasFamily() {
            return ((bitField0_ & 0x02000000) == 0x02000000);
        }

        @Override
        public int getFamily() {
            return family_;
        }


        private List<Integer> vip_;

        @Override
        public List<Integer> getVipList() {
            return vip_;
        }

        @Override
        public int getVipCount() {
            return vip_.size();
        }

        @Override
        public int getVip(int index) {
            return vip_.get(index);
        }


        private List<Integer> medals_;

        @Override
        public List<Integer> getMedalsList() {
            return medals_;
        }

        @Override
        public int getMedalsCount() {
            return medals_.size();
        }

        @Override
        public int getMedals(int index) {
            return medals_.get(index);
        }

        private void initFields() {
            userid_ = 0L;
            useridext_ = 0L;
            userimg_ = "";
            nickname_ = "";
            audit_ = 0;
            gender_ = 0;
            level_ = 0;
            state_ = 0;
            position_ = "";
            description_ = "";
            telephone_ = "";
            birthday_ = 0L;
            constellation_ = "";
            loveState_ = "";
            hometown_ = "";
            jobs_ = "";
            followCount_ = 0L;
            fans_ = 0L;
            experience_ = 0L;
            createTime_ = 0L;
            updateTime_ = 0L;
            lastVisitTime_ = 0L;
            managerCode_ = 0;
            userTitleImage_ = Collections.emptyList();

            saleNumberState_ = 0;
            starLiveState_ = 0;
            family_ = 0;
            vip_ = Collections.emptyList();
            medals_ = Collections.emptyList();
        }

        /**
         * -1 means not yet checked, 0 means false and 1 means true. The answer is computed once
         * and then reused.
         */
        private byte memoizedIsInitialized = -1;

        // Only userid is required.
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // A message without field 1 is reported as not initialized, whatever other fields it
            // carries.
            if (!hasUserid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        private int memoizedSerializedSize = -1;


        /**
         * Each call builds a new UserInfo straight from the stream. isInitialized is not called
         * here, so a message without userid still parses.
         */
        public static p<UserInfo> PARSER =
                new com.b.b.b_2<UserInfo>() {
                    @Override
                    public UserInfo parsePartialFrom(
                            com.b.b.d input,
                            f extensionRegistry) {
                        return new UserInfo(input, extensionRegistry);
                    }
                };
    }

}
