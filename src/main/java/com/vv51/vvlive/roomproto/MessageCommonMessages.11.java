package com.vv51.vvlive.roomproto;

import com.b.b.h;
import com.b.b.o;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageCommonMessages {
  public static final class UserInfo extends
      h implements UserInfoOrBuilder {

    private int bitField0_;
    private List<Integer> vip_;
    private List<Integer> medals_;
    private int starLiveState_;
    private int family_;

    public static final class Builder extends
        h.a_2<
          UserInfo, Builder> implements UserInfoOrBuilder {

      /**
       * Bits 0x02000000 and 0x04000000 record that starLiveState and family were set. Bits
       * 0x08000000 and 0x10000000 record that vip_ and medals_ are this builder's own ArrayList
       * copies.
       */
      private int bitField0_;
      private int family_;
      private int starLiveState_;
      private List<Integer> vip_ = Collections.emptyList();
      private List<Integer> medals_ = Collections.emptyList();

      /**
       * Setting 0 still marks the field present. Only clearStarLiveState removes presence.
       */
      public Builder setStarLiveState(int value) {
        bitField0_ |= 0x02000000;
        starLiveState_ = value;
        return this;
      }
      public Builder clearStarLiveState() {
        bitField0_ = (bitField0_ & ~0x02000000);
        starLiveState_ = 0;
        return this;
      }

      /**
       * This tells an explicit setFamily(0) apart from a family that was never set, since
       * getFamily returns 0 in both cases.
       */
      @Override
      public boolean hasFamily() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
      }
      @Override
      public int getFamily() {
        return family_;
      }
      public Builder setFamily(int value) {
        bitField0_ |= 0x04000000;
        family_ = value;
        return this;
      }
      public Builder clearFamily() {
        bitField0_ = (bitField0_ & ~0x04000000);
        family_ = 0;
        return this;
      }

      // Copies the list on the first change, so the shared empty list is never modified.
      private void ensureVipIsMutable() {
        if (!((bitField0_ & 0x08000000) == 0x08000000)) {
          vip_ = new ArrayList<Integer>(vip_);
          bitField0_ |= 0x08000000;
        }
      }
      /**
       * This is a read-only view of the current list, so later adds show through it. After
       * clearVip swaps in a new list, an earlier view keeps showing the old contents.
       */
      @Override
      public List<Integer> getVipList() {
        return Collections.unmodifiableList(vip_);
      }
      @Override
      public int getVipCount() {
        return vip_.size();
      }
      @Override
      public int getVip(int index) {
        return vip_.get(index);
      }
      /**
       * The index must be below getVipCount(). On an empty list this throws
       * IndexOutOfBoundsException even after the copy.
       */
      public Builder setVip(
          int index, int value) {
        ensureVipIsMutable();
        vip_.set(index, value);
        return this;
      }
      public Builder addVip(int value) {
        ensureVipIsMutable();
        vip_.add(value);
        return this;
      }
      public Builder addAllVip(
          Iterable<? extends Integer> values) {
        ensureVipIsMutable();
        h.a_2.addAll(
            values, vip_);
        return this;
      }
      /**
       * Clearing the bit makes the next change copy again rather than write into the shared empty
       * list.
       */
      public Builder clearVip() {
        vip_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x08000000);
        return this;
      }

      // Copies the list on the first change, so the shared empty list is never modified.
      private void ensureMedalsIsMutable() {
        if (!((bitField0_ & 0x10000000) == 0x10000000)) {
          medals_ = new ArrayList<Integer>(medals_);
          bitField0_ |= 0x10000000;
        }
      }
      @Override
      public List<Integer> getMedalsList() {
        return Collections.unmodifiableList(medals_);
      }
      @Override
      public int getMedalsCount() {
        return medals_.size();
      }
      @Override
      public int getMedals(int index) {
        return medals_.get(index);
      }
      /**
       * Medals follow the same rules as vip, using bit 0x10000000.
       */
      public Builder setMedals(
          int index, int value) {
        ensureMedalsIsMutable();
        medals_.set(index, value);
        return this;
      }
      public Builder addMedals(int value) {
        ensureMedalsIsMutable();
        medals_.add(value);
        return this;
      }
      public Builder addAllMedals(
          Iterable<? extends Integer> values) {
        ensureMedalsIsMutable();
        h.a_2.addAll(
            values, medals_);
        return this;
      }
      public Builder clearMedals() {
        medals_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x10000000);
        return this;
      }

    }
  }

  /**
   * Repeated fields such as userTitleImage, vip and medals have no has method. An unset one reads
   * as an empty list with count 0.
   */
  public interface UserInfoOrBuilder
      extends o {

    boolean hasUserid();
    long getUserid();

    boolean hasUserimg();
    String getUserimg();
    com.b.b.c getUserimgBytes();

    boolean hasNickname();
    String getNickname();
    com.b.b.c getNicknameBytes();

    boolean hasGender();
    int getGender();

    boolean hasLevel();
    int getLevel();

    boolean hasUseridext();
    long getUseridext();

    boolean hasExperience();
    long getExperience();

    List<Integer> getUserTitleImageList();
    int getUserTitleImageCount();
    int getUserTitleImage(int index);

    boolean hasAudit();
    int getAudit();

    boolean hasHometown();
    String getHometown();
    com.b.b.c getHometownBytes();

    boolean hasManagerCode();
    int getManagerCode();

    boolean hasJobs();
    String getJobs();
    com.b.b.c getJobsBytes();

    boolean hasConstellation();
    String getConstellation();
    com.b.b.c getConstellationBytes();

    boolean hasBirthday();
    long getBirthday();

    boolean hasState();
    int getState();

    boolean hasPosition();
    String getPosition();
    com.b.b.c getPositionBytes();

    boolean hasCreateTime();
    long getCreateTime();

    boolean hasUpdateTime();
    long getUpdateTime();

    boolean hasLoveState();
    String getLoveState();
    com.b.b.c getLoveStateBytes();

    boolean hasTelephone();
    String getTelephone();
    com.b.b.c getTelephoneBytes();

    boolean hasSaleNumberState();
    int getSaleNumberState();

    boolean hasLastVisitTime();
    long getLastVisitTime();

    boolean hasFans();
    long getFans();

    boolean hasFollowCount();
    long getFollowCount();

    boolean hasDescription();
    String getDescription();
    com.b.b.c getDescriptionBytes();

    List<Integer> getVipList();
    int getVipCount();
    int getVip(int index);

    boolean hasStarLiveState();
    int getStarLiveState();

    boolean hasFamily();
    int getFamily();

    List<Integer> getMedalsList();
    int getMedalsCount();
    int getMedals(int index);
  }

}
