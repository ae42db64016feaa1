/*
 * Holds one user's profile as the server reports it, mostly in boxed fields that stay null when a
 * value was not sent, and is Serializable so it can be passed or stored whole. Most getters return
 * the field as it is, but several put a default in place of null: 0 for protocol flag, gender,
 * level and follow state, 0L for the two id getters ending in v, an empty string for the avatar,
 * and -1 for the real-name and live auth states. Callers that need a plain number should use those
 * defaulting getters, since the others may return null. setRoomUserInfoIcon overwrites the family,
 * vip and medal fields with what the room server sends at room login, so after it runs those
 * fields hold the room's values.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.vv51.vvlive.roomproto.MessageCommonMessages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 登陆用户信息
public class UserInfo implements Serializable {
  /**
   * 用户ID
   */
  public Long userID;

  /**
   * 扩展ID
   */
  public Long userIDExt;

  /**
   * 用户头像
   */
  public String userImg;

  /**
   * 用户昵称
   */
  public String nickName;

  /**
   * 昵称审核状态
   */
  public Short audit;

  /**
   * 性别
   */
  public Short gender;

  /**
   * 等级
   */
  public Short level;

  /**
   * 状态
   */
  public Short state;

  /**
   * 个性签名
   */
  public String position;

  /**
   * 说明
   */
  public String description;

  /**
   * 电话
   */
  public String telephone;

  /**
   * 生日
   */
  public Long birthday;

  /**
   * 星座
   */
  public String constellation;

  /**
   * 恋爱状态
   */
  public String loveState;

  /**
   * 家乡
   */
  public String hometown;

  /**
   * 工作
   */
  public String jobs;

  /**
   * 关注数
   */
  public Long followCount;

  /**
   * 粉丝数
   */
  public Long fans;

  /**
   * 经验值
   */
  public Long experience;

  /**
   * 创建时间
   */
  public Long createTime;

  /**
   * 资料更新时间
   */
  public Long updateTime;

  /**
   * 上次登录时间
   */
  public Long lastVisitTime;

  /**
   * 累计上麦时长
   */
  public Long playTimeCount;

  /**
   * 累计观看时长
   */
  public Long watchTimeCount;

  /**
   * 累计送出数量
   */
  public Long sendSize;

  /**
   * 等级名
   */
  public String levelName;

  /**
   * 等级图标
   */
  public String levelImgUrl;

  /**
   * 绑定手机号
   */
  public String bindTelePhone;

  public Long yingPiao;

  /**
   * 用户认证显示
   */
  public String vipAuthName;

  /**
   * 自定义头衔
   */
  public String customVipAuthName;

  public String vipImgUrl;

  public Long top1;

  public Long top2;

  public Long top3;

  public Long fansBase;

  /** 性别修改次数 */
  public Short genderModifyCount;

  /** 身份认证状态 */
  public Short identityAuthState;

  /** 用户类型 */
  public Short userType;

  /** 实名认证状态 */
  public Short realNameAuthState;

  /** 直播认证状态 */
  public Short liveAuthState;

  /**
   * Boxed like the other optional fields; read it through getProtocolFlag to get 0 when the server
   * left it out.
   */
  public Short protocolFlag;

  /**
   * Unboxes to a primitive short, so callers never see null: an unset flag reads as 0, a sent 1
   * reads as 1.
   */
  public short getProtocolFlag() {
    return protocolFlag == null ? 0 : protocolFlag;
  }

  public void setProtocolFlag(Short protocolFlag) {
    this.protocolFlag = protocolFlag;
  }

  /**
   * May return null; use getUserIDv where a plain number is needed.
   */
  public Long getUserID() {
    return userID;
  }

  /**
   * The primitive form of the id: null becomes 0L, so a profile whose id was never filled reads as
   * id 0 instead of throwing on unboxing.
   */
  public long getUserIDv() {
    return userID == null ? 0L : userID;
  }

  public void setUserID(Long userID) {
    this.userID = userID;
  }

  public Long getUserIDExt() {
    return userIDExt;
  }

  /**
   * Same rule as getUserIDv for the extension id: null gives 0L.
   */
  public long getUserIDExtv() {
    return userIDExt == null ? 0L : userIDExt;
  }

  public void setUserIDExt(Long userIDExt) {
    this.userIDExt = userIDExt;
  }

  /**
   * Null becomes the empty string, so image loaders and string joins can take the result without a
   * null check; other string getters such as getNickName still return null.
   */
  public String getUserImg() {
    return userImg == null ? "" : userImg;
  }

  public void setUserImg(String userImg) {
    this.userImg = userImg;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public Short getAudit() {
    return audit;
  }

  public void setAudit(Short audit) {
    this.audit = audit;
  }

  /**
   * Declared as Short yet never returns null: the conditional yields 0 for an unset gender, and
   * that value is boxed again.
   */
  public Short getGender() {
    return gender == null ? 0 : gender;
  }

  public void setGender(Short gender) {
    this.gender = gender;
  }

  /**
   * Like getGender, an unset level reads as 0, so level comparisons need no null check.
   */
  public Short getLevel() {
    return level == null ? 0 : level;
  }

  public void setLevel(Short level) {
    this.level = level;
  }

  public Short getState() {
    return state;
  }

  public void setState(Short state) {
    this.state = state;
  }

  public String getPosition() {
    return position;
  }

  public void setPosition(String position) {
    this.position = position;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getTelephone() {
    return telephone;
  }

  public void setTelephone(String telephone) {
    this.telephone = telephone;
  }

  public Long getBirthday() {
    return birthday;
  }

  public void setBirthday(Long birthday) {
    this.birthday = birthday;
  }

  public String getConstellation() {
    return constellation;
  }

  public void setConstellation(String constellation) {
    this.constellation = constellation;
  }

  public String getLoveState() {
    return loveState;
  }

  public void setLoveState(String loveState) {
    this.loveState = loveState;
  }

  public String getHometown() {
    return hometown;
  }

  public void setHometown(String hometown) {
    this.hometown = hometown;
  }

  public String getJobs() {
    return jobs;
  }

  public void setJobs(String jobs) {
    this.jobs = jobs;
  }

  public Long getFollowCount() {
    return followCount;
  }

  public void setFollowCount(Long followCount) {
    this.followCount = followCount;
  }

  public Long getFans() {
    return fans;
  }

  public void setFans(Long fans) {
    this.fans = fans;
  }

  public Long getExperience() {
    return experience;
  }

  public void setExperience(Long experience) {
    this.experience = experience;
  }

  public Long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }

  public Long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(Long updateTime) {
    this.updateTime = updateTime;
  }

  public Long getLastVisitTime() {
    return lastVisitTime;
  }

  public void setLastVisitTime(Long lastVisitTime) {
    this.lastVisitTime = lastVisitTime;
  }

  public Long getPlayTimeCount() {
    return playTimeCount;
  }

  public void setPlayTimeCount(Long playTimeCount) {
    this.playTimeCount = playTimeCount;
  }

  public Long getWatchTimeCount() {
    return watchTimeCount;
  }

  public void setWatchTimeCount(Long watchTimeCount) {
    this.watchTimeCount = watchTimeCount;
  }

  public Long getSendSize() {
    return sendSize;
  }

  public void setSendSize(Long sendSize) {
    this.sendSize = sendSize;
  }

  public String getBindTelePhone() {
    return bindTelePhone;
  }

  public void setBindTelePhone(String bindTelePhone) {
    this.bindTelePhone = bindTelePhone;
  }

  /**
   * Boxed, so null means the server sent no value; getFollowState reads that as 0, while
   * getBlackState passes the null through.
   */
  public Integer followState;
  public Integer blackState;

  public Long getYingPiao() {
    return yingPiao;
  }

  public void setYingPiao(Long yingPiao) {
    this.yingPiao = yingPiao;
  }

  /**
   * Null reads as 0, the same as a 0 sent by the server, so this getter cannot tell the two cases
   * apart.
   */
  public Integer getFollowState() {
    return followState == null ? 0 : followState;
  }

  public void setFollowState(Integer followState) {
    this.followState = followState;
  }

  /**
   * Unlike getFollowState, this returns null when unset, so callers must check before unboxing.
   */
  public Integer getBlackState() {
    return blackState;
  }

  public void setBlackState(Integer blackState) {
    this.blackState = blackState;
  }

  public String coverImg;

  public String getCoverImg() {
    return coverImg;
  }

  public void setCoverImg(String coverImg) {
    this.coverImg = coverImg;
  }

  public String getLevelImgUrl() {
    return levelImgUrl;
  }

  public void setLevelImgUrl(String levelImgUrl) {
    this.levelImgUrl = levelImgUrl;
  }

  public String getVipAuthName() {
    return vipAuthName;
  }

  public void setVipAuthName(String vipAuthName) {
    this.vipAuthName = vipAuthName;
  }

  public String getCustomVipAuthName() {
    return customVipAuthName;
  }

  public void setCustomVipAuthName(String customVipAuthName) {
    this.customVipAuthName = customVipAuthName;
  }

  public String getVipImgUrl() {
    return vipImgUrl;
  }

  public void setVipImgUrl(String vipImgUrl) {
    this.vipImgUrl = vipImgUrl;
  }

  public Long getTop1() {
    return top1;
  }

  public void setTop1(Long top1) {
    this.top1 = top1;
  }

  public Long getTop2() {
    return top2;
  }

  public void setTop2(Long top2) {
    this.top2 = top2;
  }

  public Long getTop3() {
    return top3;
  }

  public void setTop3(Long top3) {
    this.top3 = top3;
  }

  public String getLevelName() {
    return levelName;
  }

  public void setLevelName(String levelName) {
    this.levelName = levelName;
  }

  public Short getGenderModifyCount() {
    return this.genderModifyCount;
  }

  public void setGenderModifyCount(Short genderModifyCount) {
    this.genderModifyCount = genderModifyCount;
  }

  public Short getIdentityAuthState() {
    return this.identityAuthState;
  }

  public void setIdentityAuthState(Short identityAuthState) {
    this.identityAuthState = identityAuthState;
  }

  public Short getUserType() {
    return this.userType;
  }

  public void setUserType(Short userType) {
    this.userType = userType;
  }

  /**
   * Null reads as -1 rather than 0, so an auth state the server never sent stays distinct from a
   * sent 0.
   */
  public short getRealNameAuthState() {
    return realNameAuthState == null ? -1 : realNameAuthState;
  }

  public void setRealNameAuthState(Short realNameAuthState) {
    this.realNameAuthState = realNameAuthState;
  }

  /**
   * Same rule as getRealNameAuthState: an unset live auth state reads as -1.
   */
  public short getLiveAuthState() {
    return liveAuthState == null ? -1 : liveAuthState;
  }

  public Long getFansBase() {
    return fansBase;
  }

  public void setFansBase(Long fansBase) {
    this.fansBase = fansBase;
  }

  /**
   * userID is unboxed and compared with id by value, so userID must be set before this is called;
   * with userID 1001, isMyselfId(1001) is true and isMyselfId(1002) is false.
   */
  public boolean isMyselfId(long id) {
    return id == userID;
  }

  /** 家族ID，0为未加入 */
  public int family;

  /** 贵族类型 */
  public int[] vip;

  /** 勋章ID */
  public List<Integer> medals;

  /** 头衔 */
  public List<UserTitleInfo> userTitleInfoList;

  public Long deptID;

  /** 靓号状态 */
  public Short saleNumberState;

  /** 明星直播状态 */
  public Short starLiveState;

  /** 拉黑所在直播ID，0为未拉黑 */
  public Long blacklistLiveID;

  /** 手机号绑定状态，1为已绑定 */
  public short phoneNumState;

  /** 粉丝榜显示状态 */
  public short fansRankState;

  /** 粉丝月榜显示状态 */
  public short fansRankMonthState;

  /**
   * String.valueOf takes the Long as an Object, so a null userID yields the text "null", not an
   * empty string.
   */
  public String getStringUserID() {
    return String.valueOf(userID);
  }

  public void setLiveAuthState(Short liveAuthState) {
    this.liveAuthState = liveAuthState;
  }

  public int getFamily() {
    return family;
  }

  public void setFamily(int family) {
    this.family = family;
  }

  /**
   * Returns the array held here, not a copy, so a caller that writes into it changes this profile.
   */
  public int[] getVip() {
    return vip;
  }

  public void setVip(int[] vip) {
    this.vip = vip;
  }

  public List<Integer> getMedals() {
    return medals;
  }

  public void setMedals(List<Integer> medals) {
    this.medals = medals;
  }

  public List<UserTitleInfo> getUserTitleInfoList() {
    return userTitleInfoList;
  }

  public void setUserTitleInfoList(List<UserTitleInfo> userTitleInfoList) {
    this.userTitleInfoList = userTitleInfoList;
  }

  public Short getSaleNumberState() {
    return saleNumberState;
  }

  public void setSaleNumberState(Short saleNumberState) {
    this.saleNumberState = saleNumberState;
  }

  public Short getStarLiveState() {
    return starLiveState;
  }

  public void setStarLiveState(Short starLiveState) {
    this.starLiveState = starLiveState;
  }

  public Long getBlacklistLiveID() {
    return blacklistLiveID;
  }

  public void setBlacklistLiveID(Long blacklistLiveID) {
    this.blacklistLiveID = blacklistLiveID;
  }

  public short getPhoneNumState() {
    return phoneNumState;
  }

  public void setPhoneNumState(short phoneNumState) {
    this.phoneNumState = phoneNumState;
  }

  public short getFansRankState() {
    return fansRankState;
  }

  public void setFansRankState(short fansRankState) {
    this.fansRankState = fansRankState;
  }

  public short getFansRankMonthState() {
    return fansRankMonthState;
  }

  public void setFansRankMonthState(short fansRankMonthState) {
    this.fansRankMonthState = fansRankMonthState;
  }

  /**
   * Takes the family, vip and medal icons that the room server reports for this user at room
   * login. Null leaves them unchanged.
   */
  public void setRoomUserInfoIcon(MessageCommonMessages.UserInfo info) {
    // A null message leaves family, vip and medals as they were, for example as the login profile
    // set them.
    if (info == null) {
      return;
    }
    // Overwrites family even when the room reports 0, which the field's comment reads as not in a
    // family.
    setFamily(info.getFamily());
    List<Integer> vipList = info.getVipList();
    // The array is sized to the list, so every entry is copied in order: a vip list [3, 5] becomes
    // {3, 5}, and an empty list gives an empty array rather than null.
    int[] vipArray = new int[vipList.size()];
    for (int i = 0; i < vipArray.length; i++) {
      // Each Integer is unboxed into its int slot.
      vipArray[i] = vipList.get(i);
    }
    setVip(vipArray);
    // The medals go into a new ArrayList owned by this object, so later changes through getMedals
    // do not touch the message's list.
    setMedals(new ArrayList<>(info.getMedalsList()));
  }
}
