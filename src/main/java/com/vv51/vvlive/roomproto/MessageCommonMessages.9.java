package com.vv51.vvlive.roomproto;

import com.b.b.e;
import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.p;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Container class for the UserInfo message and its builder.
 */
public final class MessageCommonMessages {

    /**
     * Immutable user record. Only userid is required (see isInitialized). The other scalar and
     * string fields each have a presence bit in bitField0_. The three integer lists have no
     * presence bit, so an empty list counts as absent.
     */
    public static final class UserInfo extends h
            implements UserInfoOrBuilder {
        /**
         * Every parseFrom and parseDelimitedFrom overload below goes through this object, and each
         * parse builds a fresh UserInfo from the input.
         */
        public static p<UserInfo> PARSER = new com.b.b.b_2<UserInfo>() {
            @Override
            public UserInfo parsePartialFrom(
                    com.b.b.d input,
                    f extensionRegistry) {
                return new UserInfo(input, extensionRegistry);
            }
        };

        /**
         * A value of -1 means the size has not been computed yet. Any other value is returned as
         * is by getSerializedSize.
         */
        private int memoizedSerializedSize;
        /**
         * Message presence bits: 0x00000001 through 0x00400000 cover the fields written with
         * numbers 1 to 23, in that order. 0x00800000, 0x01000000 and 0x02000000 cover 25, 26 and
         * 27. This differs from the Builder's layout, which buildPartial converts.
         */
        private int bitField0_;
        private long userid_;
        private List<Integer> userTitleImage_;
        private List<Integer> vip_;
        private List<Integer> medals_;
        private long useridext_;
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
        private int family_;

        @Override
        public final void writeTo(e output)
                                            throws IOException {
            // Fills memoizedSerializedSize before any bytes are written. The returned value itself
            // is not needed here.
            getSerializedSize();
            // Fields are written in ascending number order, with each list placed at its own
            // number (24 between 23 and 25, then 28 and 29). getSerializedSize adds the same
            // fields under the same conditions, and the two must stay in step.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.b(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.b(2, useridext_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, getUserimgBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(4, getNicknameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.a(5, audit_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.a(6, gender_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.a(7, level_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.a(8, state_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.a(9, getPositionBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.a(10, getDescriptionBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.a(11, getTelephoneBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.b(12, birthday_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.a(13, getConstellationBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.a(14, getLoveStateBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.a(15, getHometownBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.a(16, getJobsBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.b(17, followCount_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.b(18, fans_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.b(19, experience_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.b(20, createTime_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.b(21, updateTime_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.b(22, lastVisitTime_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.a(23, managerCode_);
            }
            // Lists are written whenever they are non-empty, one entry per element, all under
            // number 24. An empty list writes nothing.
            for (int i = 0; i < userTitleImage_.size(); i++) {
                output.a(24, userTitleImage_.get(i));
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                output.a(25, saleNumberState_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                output.a(26, starLiveState_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                output.a(27, family_);
            }
            for (int i = 0; i < vip_.size(); i++) {
                output.a(28, vip_.get(i));
            }
            for (int i = 0; i < medals_.size(); i++) {
                output.a(29, medals_.get(i));
            }
        }

        @Override
        public final int getSerializedSize() {
            // The size is computed once and cached, so it is only correct if the message's fields
            // are not changed after the first call.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += e.d(1, userid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += e.d(2, useridext_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += e.b(3, getUserimgBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += e.b(4, getNicknameBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += e.d(5, audit_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += e.d(6, gender_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += e.d(7, level_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += e.d(8, state_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += e.b(9, getPositionBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += e.b(10, getDescriptionBytes());
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += e.b(11, getTelephoneBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += e.d(12, birthday_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += e.b(13, getConstellationBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += e.b(14, getLoveStateBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += e.b(15, getHometownBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += e.b(16, getJobsBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += e.d(17, followCount_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += e.d(18, fans_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += e.d(19, experience_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += e.d(20, createTime_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += e.d(21, updateTime_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += e.d(22, lastVisitTime_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += e.d(23, managerCode_);
            }
            {
                // Each list element costs its own encoded size plus a fixed 2 per element,
                // matching the one-entry-per-element writes in writeTo.
                int dataSize = 0;
                for (int i = 0; i < userTitleImage_.size(); i++) {
                    dataSize += e
                        .e(userTitleImage_.get(i));
                }
                size += dataSize;
                // For example, three title images whose encoded sizes are 1 each add 3 + 2 * 3 =
                // 9.
                size += 2 * getUserTitleImageList().size();
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += e.d(25, saleNumberState_);
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                size += e.d(26, starLiveState_);
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                size += e.d(27, family_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < vip_.size(); i++) {
                    dataSize += e
                        .e(vip_.get(i));
                }
                size += dataSize;
                size += 2 * getVipList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < medals_.size(); i++) {
                    dataSize += e
                        .e(medals_.get(i));
                }
                size += dataSize;
                size += 2 * getMedalsList().size();
            }
            // Caches the total so later calls, including the one at the start of writeTo, return
            // without recomputing.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        /**
         * All overloads delegate to PARSER, and malformed input surfaces as the declared j
         * exception.
         */
        public static UserInfo parseFrom(
                com.b.b.c data)
                throws j {
            return PARSER.parseFrom(data);
        }
        public static UserInfo parseFrom(
                com.b.b.c data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static UserInfo parseFrom(byte[] data)
                throws j {
            return PARSER.parseFrom(data);
        }
        public static UserInfo parseFrom(
                byte[] data,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static UserInfo parseFrom(InputStream input)
                throws j {
            return PARSER.parseFrom(input);
        }
        public static UserInfo parseFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static UserInfo parseDelimitedFrom(InputStream input)
                throws j {
            return PARSER.parseDelimitedFrom(input);
        }
        public static UserInfo parseDelimitedFrom(
                InputStream input,
                f extensionRegistry)
                throws j {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static UserInfo parseFrom(com.b.b.d input)
                throws j {
            return PARSER.parseFrom(input);
        }
        public static UserInfo parseFrom(
                com.b.b.d input,
                f extensionRegistry)
                throws j {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Starts from an empty builder and merges the prototype in. Lists may end up shared with
         * the prototype rather than copied (see mergeFrom).
         */
        public static Builder newBuilder(UserInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() { return newBuilder(this); }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // Always throws. The RuntimeException return type only lets call sites write throw
            // rethrow$(x), so the compiler treats that path as ended.
            throw (T) thrown;
        }

        /**
         * Mutable builder for UserInfo. Scalars and strings are overwritten by setters and merges,
         * while the three lists are appended to.
         */
        public static final class Builder extends
                h.a_2<
                                        UserInfo, Builder>
                implements UserInfoOrBuilder {
            private int audit_;
            private long birthday_;
            /**
             * Builder bit layout: 0x00000001 to 0x00400000 match the message's bits. 0x00800000
             * marks userTitleImage_ as the builder's own list. saleNumberState, starLiveState and
             * family sit one bit higher than in the message (0x01000000, 0x02000000, 0x04000000).
             * 0x08000000 and 0x10000000 mark vip_ and medals_ as owned.
             */
            private int bitField0_;
            private long createTime_;
            private long experience_;
            private int family_;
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
             * String fields start as "" and stay that way until set or merged. Their presence bit
             * stays clear until then.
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
             * Lists start as the shared immutable empty list with their ownership bits clear, so
             * the builder does not add to them directly.
             */
            private List<Integer> userTitleImage_ = Collections.emptyList();
            private List<Integer> vip_ = Collections.emptyList();
            private List<Integer> medals_ = Collections.emptyList();

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {}
            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // Resets every field to its default and clears its bit, including the three list
                // ownership bits. This means a list handed out earlier is dropped rather than
                // emptied.
                super.clear();
                userid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                useridext_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                userimg_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                nickname_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                audit_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                gender_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                level_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                state_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                position_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                description_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                telephone_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                birthday_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000800);
                constellation_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                loveState_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                hometown_ = "";
                bitField0_ = (bitField0_ & ~0x00004000);
                jobs_ = "";
                bitField0_ = (bitField0_ & ~0x00008000);
                followCount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00010000);
                fans_ = 0L;
                bitField0_ = (bitField0_ & ~0x00020000);
                experience_ = 0L;
                bitField0_ = (bitField0_ & ~0x00040000);
                createTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00080000);
                updateTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00100000);
                lastVisitTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00200000);
                managerCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00400000);
                userTitleImage_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00800000);
                saleNumberState_ = 0;
                bitField0_ = (bitField0_ & ~0x01000000);
                starLiveState_ = 0;
                bitField0_ = (bitField0_ & ~0x02000000);
                family_ = 0;
                bitField0_ = (bitField0_ & ~0x04000000);
                vip_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x08000000);
                medals_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x10000000);
                return this;
            }

            @Override
            public Builder clone() {
                // Copies through buildPartial, so cloning works even when userid is unset. It also
                // wraps this builder's lists and shares them with the clone.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public UserInfo getDefaultInstanceForType() {
                return UserInfo.getDefaultInstance();
            }

            @Override
            public UserInfo build() {
                // Fails with newUninitializedMessageException when userid was never set. Use
                // buildPartial to skip that check.
                UserInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every field into a new message and translates the builder's presence bits
             * into the message layout. No required-field check is made here.
             */
            public UserInfo buildPartial() {
                UserInfo result = new UserInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Scalars and strings are copied whether or not their bit is set. Presence is
                // carried only by to_bitField0_, so an unset field keeps its default value.
                result.userid_ = userid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.useridext_ = useridext_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.userimg_ = userimg_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.nickname_ = nickname_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.audit_ = audit_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.gender_ = gender_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.level_ = level_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.state_ = state_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.position_ = position_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.description_ = description_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.telephone_ = telephone_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.birthday_ = birthday_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.constellation_ = constellation_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.loveState_ = loveState_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.hometown_ = hometown_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.jobs_ = jobs_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.followCount_ = followCount_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.fans_ = fans_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.experience_ = experience_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.createTime_ = createTime_;
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.updateTime_ = updateTime_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.lastVisitTime_ = lastVisitTime_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.managerCode_ = managerCode_;
                // When the builder owns the list, it is wrapped read-only and the ownership bit is
                // cleared. From then on the builder and the returned message hold the same list
                // object.
                if (((bitField0_ & 0x00800000) == 0x00800000)) {
                    userTitleImage_ = Collections.unmodifiableList(
                            userTitleImage_);
                    bitField0_ = (bitField0_ & ~0x00800000);
                }
                result.userTitleImage_ = userTitleImage_;
                // Bits above 0x00800000 shift down one place. For example, the builder's family
                // bit 0x04000000 becomes 0x02000000 in the message. The list ownership bits are
                // never carried over.
                if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.saleNumberState_ = saleNumberState_;
                if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
                    to_bitField0_ |= 0x01000000;
                }
                result.starLiveState_ = starLiveState_;
                if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
                    to_bitField0_ |= 0x02000000;
                }
                result.family_ = family_;
                if (((bitField0_ & 0x08000000) == 0x08000000)) {
                    vip_ = Collections.unmodifiableList(vip_);
                    bitField0_ = (bitField0_ & ~0x08000000);
                }
                result.vip_ = vip_;
                if (((bitField0_ & 0x10000000) == 0x10000000)) {
                    medals_ = Collections.unmodifiableList(medals_);
                    bitField0_ = (bitField0_ & ~0x10000000);
                }
                result.medals_ = medals_;
                // The message gets only the translated presence bits, never the builder's
                // ownership bits.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(UserInfo other) {
                // Merging the default instance changes nothing, so it returns early.
                if (other == UserInfo.getDefaultInstance()) return this;
                if (other.hasUserid()) {
                    setUserid(other.getUserid());
                }
                if (other.hasUseridext()) {
                    setUseridext(other.getUseridext());
                }
                if (other.hasUserimg()) {
                    // Sets the presence bit and copies the stored object unchanged, without going
                    // through the getter.
                    bitField0_ |= 0x00000004;
                    userimg_ = other.userimg_;
                }
                if (other.hasNickname()) {
                    bitField0_ |= 0x00000008;
                    nickname_ = other.nickname_;
                }
                if (other.hasAudit()) {
                    setAudit(other.getAudit());
                }
                if (other.hasGender()) {
                    setGender(other.getGender());
                }
                if (other.hasLevel()) {
                    setLevel(other.getLevel());
                }
                if (other.hasState()) {
                    setState(other.getState());
                }
                if (other.hasPosition()) {
                    bitField0_ |= 0x00000100;
                    position_ = other.position_;
                }
                if (other.hasDescription()) {
                    bitField0_ |= 0x00000200;
                    description_ = other.description_;
                }
                if (other.hasTelephone()) {
                    bitField0_ |= 0x00000400;
                    telephone_ = other.telephone_;
                }
                if (other.hasBirthday()) {
                    setBirthday(other.getBirthday());
                }
                if (other.hasConstellation()) {
                    bitField0_ |= 0x00001000;
                    constellation_ = other.constellation_;
                }
                if (other.hasLoveState()) {
                    bitField0_ |= 0x00002000;
                    loveState_ = other.loveState_;
                }
                if (other.hasHometown()) {
                    bitField0_ |= 0x00004000;
                    hometown_ = other.hometown_;
                }
                if (other.hasJobs()) {
                    bitField0_ |= 0x00008000;
                    jobs_ = other.jobs_;
                }
                if (other.hasFollowCount()) {
                    setFollowCount(other.getFollowCount());
                }
                if (other.hasFans()) {
                    setFans(other.getFans());
                }
                if (other.hasExperience()) {
                    setExperience(other.getExperience());
                }
                if (other.hasCreateTime()) {
                    setCreateTime(other.getCreateTime());
                }
                if (other.hasUpdateTime()) {
                    setUpdateTime(other.getUpdateTime());
                }
                if (other.hasLastVisitTime()) {
                    setLastVisitTime(other.getLastVisitTime());
                }
                if (other.hasManagerCode()) {
                    setManagerCode(other.getManagerCode());
                }
                // Non-empty lists from other are appended after this builder's entries, and
                // duplicates are kept. An empty list in other leaves this one untouched.
                if (!other.userTitleImage_.isEmpty()) {
                    if (userTitleImage_.isEmpty()) {
                        // When this builder's list is empty, it takes other's list object instead
                        // of copying it. Clearing the ownership bit records that the list is
                        // shared.
                        userTitleImage_ = other.userTitleImage_;
                        bitField0_ = (bitField0_ & ~0x00800000);
                    } else {
                        // The list here is non-empty and may be shared with a built message, so it
                        // must be made mutable before addAll.
                        ensureUserTitleImageIsMutable();
                        userTitleImage_.addAll(other.userTitleImage_);
                    }

                }
                if (other.hasSaleNumberState()) {
                    setSaleNumberState(other.getSaleNumberState());
                }
                if (other.hasStarLiveState()) {
                    setStarLiveState(other.getStarLiveState());
                }
                if (other.hasFamily()) {
                    setFamily(other.getFamily());
                }
                if (!other.vip_.isEmpty()) {
                    if (vip_.isEmpty()) {
                        vip_ = other.vip_;
                        bitField0_ = (bitField0_ & ~0x08000000);
                    } else {
                        ensureVipIsMutable();
                        vip_.addAll(other.vip_);
                    }

                }
                if (!other.medals_.isEmpty()) {
                    if (medals_.isEmpty()) {
                        medals_ = other.medals_;
                        bitField0_ = (bitField0_ & ~0x10000000);
                    } else {
                        ensureMedalsIsMutable();
                        medals_.addAll(other.medals_);
                    }

                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // userid is the only field checked. Every other field may be absent in a built
                // message.
                if (!hasUserid()) {

                    return false;
                }
                return true;
            }
        }

    }

}
