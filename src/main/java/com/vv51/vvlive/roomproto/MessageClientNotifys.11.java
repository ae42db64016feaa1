package com.vv51.vvlive.roomproto;

import com.b.b.f;
import com.b.b.h;
import com.b.b.j;
import com.b.b.n;
import com.b.b.o;
import com.b.b.p;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageClientNotifys {

    public static final class ClientNotifyRoomState extends h implements ClientNotifyRoomStateOrBuilder {
        public static final class Builder extends h.a_2<ClientNotifyRoomState, Builder>
                implements ClientNotifyRoomStateOrBuilder {
            /**
             * Presence bits for builder fields, one per field from 1 (nextNotify) to 4096
             * (bulletscreenShutdown). Bit 256 is the exception: it records that shutupUsers_ is a
             * private mutable copy, not that the field is present.
             */
            private int bitField0_;

            private int nextNotify_;

            private long anchorTicket_;

            private long contributor_;

            private int userCount_;

            private long receiverTotalTicket_;

            private MessageCommonMessages.RoomLineStatus linestatus_;

            private long contributorLive_;

            private AnchorHeadEffect anchorHeadEffect_;

            private List<Long> shutupUsers_;

            private MessageCommonMessages.PKState pkstate_;

            private MessageCommonMessages.LineListState lineliststate_;

            private boolean chatShutdown_;

            private boolean bulletscreenShutdown_;

            public n buildPartial() {
                return buildPartial_2();
            }

            @Override
            public n.a_2 clear() {
                return clear_2();
            }

            @Override
            public n.a_2 clone() {
                return clone_2();
            }

            @Override
            public n getDefaultInstanceForType() {
                return getDefaultInstanceForType_2();
            }

            private static Builder create() {
                return new Builder();
            }

            // Rethrows any throwable without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
                throw (T) th;
            }

            /**
             * Resets every field to its default and clears its presence bit. Each mask is the
             * complement of one bit, e.g. -2 == ~1 and -4097 == ~4096. The list goes back to the
             * shared empty list with the ownership bit cleared.
             */
            @Override
            public Builder clear_2() {
                super.clear_2();
                this.nextNotify_ = 0;
                this.bitField0_ &= -2;
                this.anchorTicket_ = 0;
                this.bitField0_ &= -3;
                this.contributor_ = 0;
                this.bitField0_ &= -5;
                this.userCount_ = 0;
                this.bitField0_ &= -9;
                this.receiverTotalTicket_ = 0;
                this.bitField0_ &= -17;
                this.linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
                this.bitField0_ &= -33;
                this.contributorLive_ = 0;
                this.bitField0_ &= -65;
                this.anchorHeadEffect_ = AnchorHeadEffect.getDefaultInstance();
                this.bitField0_ &= -129;
                this.shutupUsers_ = Collections.emptyList();
                this.bitField0_ &= -257;
                this.pkstate_ = MessageCommonMessages.PKState.getDefaultInstance();
                this.bitField0_ &= -513;
                this.lineliststate_ = MessageCommonMessages.LineListState.getDefaultInstance();
                this.bitField0_ &= -1025;
                this.chatShutdown_ = false;
                this.bitField0_ &= -2049;
                this.bulletscreenShutdown_ = false;
                this.bitField0_ &= -4097;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Message fields start as their default instances rather than null, so getters never
             * return null even before anything is set.
             */
            private Builder() {
                this.linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
                this.anchorHeadEffect_ = AnchorHeadEffect.getDefaultInstance();
                this.shutupUsers_ = Collections.emptyList();
                this.pkstate_ = MessageCommonMessages.PKState.getDefaultInstance();
                this.lineliststate_ = MessageCommonMessages.LineListState.getDefaultInstance();
                maybeForceBuilderInitialization();
            }

            /**
             * Builds a partial message and merges it into a fresh builder. This has a side effect
             * on this builder: its shutupUsers list is frozen and will be copied on the next
             * write.
             */
            @Override
            public Builder clone_2() {
                return create().mergeFrom(buildPartial_2());
            }

            @Override
            public ClientNotifyRoomState getDefaultInstanceForType_2() {
                return ClientNotifyRoomState.getDefaultInstance();
            }

            /**
             * Fails if nextNotify or anchorTicket is unset, or if a present nested message is
             * itself uninitialized. Use buildPartial_2 to get a message without that check.
             */
            @Override
            public ClientNotifyRoomState build() {
                ClientNotifyRoomState result = buildPartial_2();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every field and translates the builder's presence bits to the message layout.
             * For example, builder bits 1|2|512 (nextNotify, anchorTicket, pkstate) become message
             * bits 1|2|256.
             */
            public ClientNotifyRoomState buildPartial_2() {
                ClientNotifyRoomState result = new ClientNotifyRoomState(this);
                int from_bitField0 = this.bitField0_;
                // Bit 1 is seeded directly and then dropped if nextNotify was never set, so later
                // bits can be ORed in.
                int to_bitField0 = 1;
                if ((from_bitField0 & 1) != 1) {
                    to_bitField0 = 0;
                }
                result.nextNotify_ = this.nextNotify_;
                if ((from_bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }
                result.anchorTicket_ = this.anchorTicket_;
                if ((from_bitField0 & 4) == 4) {
                    to_bitField0 |= 4;
                }
                result.contributor_ = this.contributor_;
                if ((from_bitField0 & 8) == 8) {
                    to_bitField0 |= 8;
                }
                result.userCount_ = this.userCount_;
                if ((from_bitField0 & 16) == 16) {
                    to_bitField0 |= 16;
                }
                result.receiverTotalTicket_ = this.receiverTotalTicket_;
                if ((from_bitField0 & 32) == 32) {
                    to_bitField0 |= 32;
                }
                result.linestatus_ = this.linestatus_;
                if ((from_bitField0 & 64) == 64) {
                    to_bitField0 |= 64;
                }
                result.contributorLive_ = this.contributorLive_;
                if ((from_bitField0 & 128) == 128) {
                    to_bitField0 |= 128;
                }
                result.anchorHeadEffect_ = this.anchorHeadEffect_;
                // Freezes the list and drops the ownership bit before the message takes it.
                // Builder and message then share one unmodifiable list, and the next builder write
                // copies it first instead of changing the built message.
                if ((this.bitField0_ & 256) == 256) {
                    this.shutupUsers_ = Collections.unmodifiableList(this.shutupUsers_);
                    this.bitField0_ &= -257;
                }
                result.shutupUsers_ = this.shutupUsers_;
                // From here each builder bit maps to the message bit one position lower, because
                // builder bit 256 is the list ownership bit.
                if ((from_bitField0 & 512) == 512) {
                    to_bitField0 |= 256;
                }
                result.pkstate_ = this.pkstate_;
                if ((from_bitField0 & 1024) == 1024) {
                    to_bitField0 |= 512;
                }
                result.lineliststate_ = this.lineliststate_;
                if ((from_bitField0 & 2048) == 2048) {
                    to_bitField0 |= 1024;
                }
                result.chatShutdown_ = this.chatShutdown_;
                if ((from_bitField0 & 4096) == 4096) {
                    to_bitField0 |= 2048;
                }
                result.bulletscreenShutdown_ = this.bulletscreenShutdown_;
                // Assigned last so the message's presence bits match exactly what was copied
                // above.
                result.bitField0_ = to_bitField0;
                return result;
            }

            /**
             * Scalars and booleans set in other overwrite this builder's values. Nested messages
             * are merged field by field. shutupUsers entries are appended, so duplicates are kept.
             */
            @Override
            public Builder mergeFrom(ClientNotifyRoomState other) {
                // This is an identity check against the default instance, which carries nothing to
                // merge.
                if (other == ClientNotifyRoomState.getDefaultInstance()) {
                    return this;
                }
                if (other.hasNextNotify()) {
                    setNextNotify(other.getNextNotify());
                }
                if (other.hasAnchorTicket()) {
                    setAnchorTicket(other.getAnchorTicket());
                }
                if (other.hasContributor()) {
                    setContributor(other.getContributor());
                }
                if (other.hasUserCount()) {
                    setUserCount(other.getUserCount());
                }
                if (other.hasReceiverTotalTicket()) {
                    setReceiverTotalTicket(other.getReceiverTotalTicket());
                }
                if (other.hasLinestatus()) {
                    mergeLinestatus(other.getLinestatus());
                }
                if (other.hasContributorLive()) {
                    setContributorLive(other.getContributorLive());
                }
                if (other.hasAnchorHeadEffect()) {
                    mergeAnchorHeadEffect(other.getAnchorHeadEffect());
                }
                // An empty incoming list leaves this one untouched.
                if (!other.shutupUsers_.isEmpty()) {
                    if (this.shutupUsers_.isEmpty()) {
                        // Adopts the other message's list without copying it and marks it as not
                        // owned. The next add or set must copy it first, so the other message is
                        // never changed.
                        this.shutupUsers_ = other.shutupUsers_;
                        this.bitField0_ &= -257;
                    } else {
                        ensureShutupUsersIsMutable();
                        this.shutupUsers_.addAll(other.shutupUsers_);
                    }
                }
                if (other.hasPkstate()) {
                    mergePkstate(other.getPkstate());
                }
                if (other.hasLineliststate()) {
                    mergeLineliststate(other.getLineliststate());
                }
                if (other.hasChatShutdown()) {
                    setChatShutdown(other.getChatShutdown());
                }
                if (other.hasBulletscreenShutdown()) {
                    setBulletscreenShutdown(other.getBulletscreenShutdown());
                }
                return this;
            }

            /**
             * nextNotify and anchorTicket are required. Nested messages are checked only when
             * present. An empty shutupUsers list and the optional scalars never fail this.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasNextNotify()) {
                    return false;
                }
                if (!hasAnchorTicket()) {
                    return false;
                }
                if (hasLinestatus() && !getLinestatus().isInitialized()) {
                    return false;
                }
                if (hasAnchorHeadEffect() && !getAnchorHeadEffect().isInitialized()) {
                    return false;
                }
                if (hasPkstate() && !getPkstate().isInitialized()) {
                    return false;
                }
                // This is the last nested check, returning true when lineliststate is absent or
                // initialized.
                if (!hasLineliststate() || getLineliststate().isInitialized()) {
                    return true;
                }
                return false;
            }

            /**
             * Parses a message from the input and merges it into this builder. Any throwable
             * escapes unchecked through rethrowUnchecked, so this method declares nothing.
             */
            @Override
            public Builder mergeFrom(com.b.b.d input, f extensionRegistry) {
                try {
                    ClientNotifyRoomState unfinishedMessage = null;
                    ClientNotifyRoomState parsedMessage;
                    try {
                        try {
                            if (false) {
                                throw (j) null;
                            }
                            parsedMessage = ClientNotifyRoomState.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (j e) {
                            // On a parse failure of type j, the message obtained from the
                            // exception is kept so that the fields read before the error still
                            // reach this builder.
                            unfinishedMessage = (ClientNotifyRoomState) e.a();
                            throw e;
                        }
                    } catch (Throwable th) {
                        // Keep whatever was read before the failure.
                        if (unfinishedMessage != null) {
                            mergeFrom(unfinishedMessage);
                        }
                        throw th;
                    }
                    // A successful parse is merged, not assigned, so fields already in the builder
                    // stay unless the parsed message sets them.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrowUnchecked(undeclared);
                }
            }

            @Override
            public boolean hasNextNotify() {
                if ((this.bitField0_ & 1) == 1) {
                    return true;
                }
                return false;
            }

            @Override
            public int getNextNotify() {
                return this.nextNotify_;
            }

            /**
             * Setting any value, including 0, marks the field present. Only clearNextNotify makes
             * it absent again.
             */
            public Builder setNextNotify(int value) {
                this.bitField0_ |= 1;
                this.nextNotify_ = value;
                return this;
            }

            public Builder clearNextNotify() {
                this.bitField0_ &= -2;
                this.nextNotify_ = 0;
                return this;
            }

            @Override
            public boolean hasAnchorTicket() {
                if ((this.bitField0_ & 2) == 2) {
                    return true;
                }
                return false;
            }

            @Override
            public long getAnchorTicket() {
                return this.anchorTicket_;
            }

            public Builder setAnchorTicket(long value) {
                this.bitField0_ |= 2;
                this.anchorTicket_ = value;
                return this;
            }

            public Builder clearAnchorTicket() {
                this.bitField0_ &= -3;
                this.anchorTicket_ = 0;
                return this;
            }

            @Override
            public boolean hasContributor() {
                if ((this.bitField0_ & 4) == 4) {
                    return true;
                }
                return false;
            }

            @Override
            public long getContributor() {
                return this.contributor_;
            }

            public Builder setContributor(long value) {
                this.bitField0_ |= 4;
                this.contributor_ = value;
                return this;
            }

            public Builder clearContributor() {
                this.bitField0_ &= -5;
                this.contributor_ = 0;
                return this;
            }

            @Override
            public boolean hasUserCount() {
                if ((this.bitField0_ & 8) == 8) {
                    return true;
                }
                return false;
            }

            @Override
            public int getUserCount() {
                return this.userCount_;
            }

            public Builder setUserCount(int value) {
                this.bitField0_ |= 8;
                this.userCount_ = value;
                return this;
            }

            public Builder clearUserCount() {
                this.bitField0_ &= -9;
                this.userCount_ = 0;
                return this;
            }

            @Override
            public boolean hasReceiverTotalTicket() {
                if ((this.bitField0_ & 16) == 16) {
                    return true;
                }
                return false;
            }

            @Override
            public long getReceiverTotalTicket() {
                return this.receiverTotalTicket_;
            }

            public Builder setReceiverTotalTicket(long value) {
                this.bitField0_ |= 16;
                this.receiverTotalTicket_ = value;
                return this;
            }

            public Builder clearReceiverTotalTicket() {
                this.bitField0_ &= -17;
                this.receiverTotalTicket_ = 0;
                return this;
            }

            @Override
            public boolean hasLinestatus() {
                if ((this.bitField0_ & 32) == 32) {
                    return true;
                }
                return false;
            }

            @Override
            public MessageCommonMessages.RoomLineStatus getLinestatus() {
                return this.linestatus_;
            }

            /**
             * Null is rejected with NullPointerException before any state changes, so the presence
             * bit stays as it was.
             */
            public Builder setLinestatus(MessageCommonMessages.RoomLineStatus value) {
                if (value != null) {
                    this.linestatus_ = value;
                    this.bitField0_ |= 32;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Calls build() on the given builder, so an uninitialized nested value throws here and
             * leaves this field unchanged.
             */
            public Builder setLinestatus(MessageCommonMessages.RoomLineStatus.Builder builderForValue) {
                this.linestatus_ = builderForValue.build();
                this.bitField0_ |= 32;
                return this;
            }

            /**
             * If the field is absent or still the shared default, the incoming value replaces it.
             * Otherwise the two are merged into a new instance and the old one is left untouched.
             * Either way the field becomes present.
             */
            public Builder mergeLinestatus(MessageCommonMessages.RoomLineStatus value) {
                if ((this.bitField0_ & 32) != 32
                        || this.linestatus_ == MessageCommonMessages.RoomLineStatus.getDefaultInstance()) {
                    this.linestatus_ = value;
                } else {
                    this.linestatus_ = MessageCommonMessages.RoomLineStatus.newBuilder(this.linestatus_)
                            .mergeFrom(value).buildPartial_2();
                }
                this.bitField0_ |= 32;
                return this;
            }

            public Builder clearLinestatus() {
                this.linestatus_ = MessageCommonMessages.RoomLineStatus.getDefaultInstance();
                this.bitField0_ &= -33;
                return this;
            }

            @Override
            public boolean hasContributorLive() {
                if ((this.bitField0_ & 64) == 64) {
                    return true;
                }
                return false;
            }

            @Override
            public long getContributorLive() {
                return this.contributorLive_;
            }

            public Builder setContributorLive(long value) {
                this.bitField0_ |= 64;
                this.contributorLive_ = value;
                return this;
            }

            public Builder clearContributorLive() {
                this.bitField0_ &= -65;
                this.contributorLive_ = 0;
                return this;
            }

            @Override
            public boolean hasAnchorHeadEffect() {
                if ((this.bitField0_ & 128) == 128) {
                    return true;
                }
                return false;
            }

            @Override
            public AnchorHeadEffect getAnchorHeadEffect() {
                return this.anchorHeadEffect_;
            }

            public Builder setAnchorHeadEffect(AnchorHeadEffect value) {
                if (value != null) {
                    this.anchorHeadEffect_ = value;
                    this.bitField0_ |= 128;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setAnchorHeadEffect(AnchorHeadEffect.Builder builderForValue) {
                this.anchorHeadEffect_ = builderForValue.build();
                this.bitField0_ |= 128;
                return this;
            }

            /**
             * Same replace-or-merge rule as mergeLinestatus.
             */
            public Builder mergeAnchorHeadEffect(AnchorHeadEffect value) {
                if ((this.bitField0_ & 128) != 128 || this.anchorHeadEffect_ == AnchorHeadEffect.getDefaultInstance()) {
                    this.anchorHeadEffect_ = value;
                } else {
                    this.anchorHeadEffect_ = AnchorHeadEffect.newBuilder(this.anchorHeadEffect_).mergeFrom(value).buildPartial_2();
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder clearAnchorHeadEffect() {
                this.anchorHeadEffect_ = AnchorHeadEffect.getDefaultInstance();
                this.bitField0_ &= -129;
                return this;
            }

            /**
             * Copies into a new ArrayList only when this builder does not yet own the list, such
             * as the shared empty list, a list adopted in mergeFrom, or one frozen by
             * buildPartial_2. This is copy-on-write.
             */
            private void ensureShutupUsersIsMutable() {
                if ((this.bitField0_ & 256) != 256) {
                    this.shutupUsers_ = new ArrayList<>(this.shutupUsers_);
                    this.bitField0_ |= 256;
                }
            }

            /**
             * Callers get a read-only view and cannot bypass the ownership bit.
             */
            @Override
            public List<Long> getShutupUsersList() {
                return Collections.unmodifiableList(this.shutupUsers_);
            }

            @Override
            public int getShutupUsersCount() {
                return this.shutupUsers_.size();
            }

            /**
             * An index outside 0..count-1 throws from List.get.
             */
            @Override
            public long getShutupUsers(int index) {
                return this.shutupUsers_.get(index).longValue();
            }

            /**
             * Only replaces an existing entry. An index outside 0..count-1 throws and the list is
             * not grown.
             */
            public Builder setShutupUsers(int index, long value) {
                ensureShutupUsersIsMutable();
                this.shutupUsers_.set(index, Long.valueOf(value));
                return this;
            }

            public Builder addShutupUsers(long value) {
                ensureShutupUsersIsMutable();
                this.shutupUsers_.add(Long.valueOf(value));
                return this;
            }

            /**
             * Appends in iteration order after taking ownership of the list.
             */
            public Builder addAllShutupUsers(Iterable<? extends Long> values) {
                ensureShutupUsersIsMutable();
                h.a_2.addAll(values, this.shutupUsers_);
                return this;
            }

            /**
             * Goes back to the shared empty list instead of emptying the current one, which may be
             * shared with a built message.
             */
            public Builder clearShutupUsers() {
                this.shutupUsers_ = Collections.emptyList();
                this.bitField0_ &= -257;
                return this;
            }

            @Override
            public boolean hasPkstate() {
                if ((this.bitField0_ & 512) == 512) {
                    return true;
                }
                return false;
            }

            @Override
            public MessageCommonMessages.PKState getPkstate() {
                return this.pkstate_;
            }

            public Builder setPkstate(MessageCommonMessages.PKState value) {
                if (value != null) {
                    this.pkstate_ = value;
                    this.bitField0_ |= 512;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setPkstate(MessageCommonMessages.PKState.Builder builderForValue) {
                this.pkstate_ = builderForValue.build();
                this.bitField0_ |= 512;
                return this;
            }

            /**
             * Same replace-or-merge rule as mergeLinestatus.
             */
            public Builder mergePkstate(MessageCommonMessages.PKState value) {
                if ((this.bitField0_ & 512) != 512 || this.pkstate_ == MessageCommonMessages.PKState.getDefaultInstance()) {
                    this.pkstate_ = value;
                } else {
                    this.pkstate_ = MessageCommonMessages.PKState.newBuilder(this.pkstate_).mergeFrom(value).buildPartial_2();
                }
                this.bitField0_ |= 512;
                return this;
            }

            public Builder clearPkstate() {
                this.pkstate_ = MessageCommonMessages.PKState.getDefaultInstance();
                this.bitField0_ &= -513;
                return this;
            }

            @Override
            public boolean hasLineliststate() {
                if ((this.bitField0_ & 1024) == 1024) {
                    return true;
                }
                return false;
            }

            @Override
            public MessageCommonMessages.LineListState getLineliststate() {
                return this.lineliststate_;
            }

            public Builder setLineliststate(MessageCommonMessages.LineListState value) {
                if (value != null) {
                    this.lineliststate_ = value;
                    this.bitField0_ |= 1024;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setLineliststate(MessageCommonMessages.LineListState.Builder builderForValue) {
                this.lineliststate_ = builderForValue.build();
                this.bitField0_ |= 1024;
                return this;
            }

            /**
             * Same replace-or-merge rule as mergeLinestatus.
             */
            public Builder mergeLineliststate(MessageCommonMessages.LineListState value) {
                if ((this.bitField0_ & 1024) != 1024
                        || this.lineliststate_ == MessageCommonMessages.LineListState.getDefaultInstance()) {
                    this.lineliststate_ = value;
                } else {
                    this.lineliststate_ = MessageCommonMessages.LineListState.newBuilder(this.lineliststate_)
                            .mergeFrom(value).buildPartial_2();
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder clearLineliststate() {
                this.lineliststate_ = MessageCommonMessages.LineListState.getDefaultInstance();
                this.bitField0_ &= -1025;
                return this;
            }

            @Override
            public boolean hasChatShutdown() {
                if ((this.bitField0_ & 2048) == 2048) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean getChatShutdown() {
                return this.chatShutdown_;
            }

            /**
             * false is a real value here. It marks the field present, unlike clearChatShutdown.
             */
            public Builder setChatShutdown(boolean value) {
                this.bitField0_ |= 2048;
                this.chatShutdown_ = value;
                return this;
            }

            public Builder clearChatShutdown() {
                this.bitField0_ &= -2049;
                this.chatShutdown_ = false;
                return this;
            }

            @Override
            public boolean hasBulletscreenShutdown() {
                if ((this.bitField0_ & 4096) == 4096) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean getBulletscreenShutdown() {
                return this.bulletscreenShutdown_;
            }

            /**
             * false is a real value here. It marks the field present, unlike
             * clearBulletscreenShutdown.
             */
            public Builder setBulletscreenShutdown(boolean value) {
                this.bitField0_ |= 4096;
                this.bulletscreenShutdown_ = value;
                return this;
            }

            public Builder clearBulletscreenShutdown() {
                this.bitField0_ &= -4097;
                this.bulletscreenShutdown_ = false;
                return this;
            }
        }

        /**
         * Parses without checking the required fields, so a parsed message may lack nextNotify or
         * anchorTicket.
         */
        public static p<ClientNotifyRoomState> PARSER = new com.b.b.b_2<ClientNotifyRoomState>() {
            @Override
            public ClientNotifyRoomState parsePartialFrom(com.b.b.d input, f extensionRegistry) {
                return new ClientNotifyRoomState(input, extensionRegistry);
            }
        };

        /**
         * Presence bits in the built message. There is no list bit here, so fields after
         * shutupUsers sit one bit lower than in the builder: pkstate 256, lineliststate 512,
         * chatShutdown 1024, bulletscreenShutdown 2048.
         */
        private int bitField0_;

        private int nextNotify_;

        private long anchorTicket_;

        private long contributor_;

        private int userCount_;

        private long receiverTotalTicket_;

        private MessageCommonMessages.RoomLineStatus linestatus_;

        private long contributorLive_;

        private AnchorHeadEffect anchorHeadEffect_;

        private List<Long> shutupUsers_;

        private MessageCommonMessages.PKState pkstate_;

        private MessageCommonMessages.LineListState lineliststate_;

        private boolean chatShutdown_;

        private boolean bulletscreenShutdown_;
    }

    /**
     * Read accessors shared by the built message and its Builder. has* reports presence, and get*
     * returns 0, false or the default instance when absent.
     */
    public interface ClientNotifyRoomStateOrBuilder extends o {
        long getAnchorTicket();

        AnchorHeadEffect getAnchorHeadEffect();

        boolean getBulletscreenShutdown();

        boolean getChatShutdown();

        long getContributor();

        long getContributorLive();

        MessageCommonMessages.LineListState getLineliststate();

        MessageCommonMessages.RoomLineStatus getLinestatus();

        int getNextNotify();

        MessageCommonMessages.PKState getPkstate();

        long getReceiverTotalTicket();

        long getShutupUsers(int i);

        int getShutupUsersCount();

        List<Long> getShutupUsersList();

        int getUserCount();

        boolean hasAnchorTicket();

        boolean hasAnchorHeadEffect();

        boolean hasBulletscreenShutdown();

        boolean hasChatShutdown();

        boolean hasContributor();

        boolean hasContributorLive();

        boolean hasLineliststate();

        boolean hasLinestatus();

        boolean hasNextNotify();

        boolean hasPkstate();

        boolean hasReceiverTotalTicket();

        boolean hasUserCount();
    }
}
