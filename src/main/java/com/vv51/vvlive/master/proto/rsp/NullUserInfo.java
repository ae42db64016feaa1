/*
 * Provides one shared placeholder UserInfo whose inherited fields hold zero, empty-string or
 * empty-collection defaults instead of null. getInstance creates it lazily on the first call and
 * returns the same object afterwards. The private constructor fills in the defaults. Every setter
 * override shown ignores its argument, so calls through those setters leave the placeholder
 * exactly as it was built.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：空对象，用于初始化占位的默认对象
 */
public class NullUserInfo extends UserInfo {
	/**
	 * Volatile so that a thread reading a non-null reference outside the lock also sees the fields
	 * the constructor wrote.
	 */
	private static volatile NullUserInfo instance;
	
	public static NullUserInfo getInstance(){
		// The first check skips locking once the instance exists. The second check inside the lock
		// stops two threads that both saw null from building two instances.
		if(instance == null){
			synchronized (NullUserInfo.class) {
				if(instance == null){
					instance = new NullUserInfo();
				}
			}
		}
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain this object. It assigns the inherited
	 * fields directly instead of through the overridden setters, which would discard every value.
	 */
	private NullUserInfo(){
		userID = 0L;
		userIDExt = 0L;
		userImg = "";
		nickName = "";
		gender = 0;
		genderModifyCount = 0;
		birthday = 0L;
		loveState = "";
		hometown = "";
		jobs = "";
		coverImg = "";
		levelImgUrl = "";
		vipAuthName = "";
		customVipAuthName = "";
		vipImgUrl = "";
		audit = 0;
		telephone = "";
		constellation = "";
		followCount = 0L;
		fans = 0L;
		experience = 0L;
		playTimeCount = 0L;
		watchTimeCount = 0L;
		sendSize = 0L;
		bindTelePhone = "";
		updateTime = 0L;
		lastVisitTime = 0L;
		yingPiao = 0L;
		followState = 0;
		blackState = 0;
		state = 0;
		top1 = 0L;
		top2 = 0L;
		top3 = 0L;
		levelName = "";
		level = 0;
		position = "";
		description = "";
		createTime = 0L;
		protocolFlag = 0;
		identityAuthState = 0;
		userType = 0;
		realNameAuthState = 0;
		liveAuthState = 0;
		fansBase = 0L;
		deptID = 0L;
		saleNumberState = 0;
		starLiveState = 0;
		family = 0;
		blacklistLiveID = 0L;
		// A zero-length array and empty lists let callers iterate or read sizes without null
		// checks; each reports length or size 0.
		vip = new int[0];
		userTitleInfoList = new ArrayList<>();
		medals = new ArrayList<>();
		phoneNumState = 0;
	}
	
	/**
	 * No-op override: the argument is dropped and the default set in the constructor stays. The
	 * same holds for each setter below, including those taking lists or arrays.
	 */
	@Override
	public void setProtocolFlag(Short protocolFlag) {
	}
	
	@Override
	public void setUserID(Long userID) {
	}
	
	@Override
	public void setUserIDExt(Long userIDExt) {
	}
	
	@Override
	public void setUserImg(String userImg) {
	}
	
	@Override
	public void setNickName(String nickName) {
	}
	
	@Override
	public void setAudit(Short audit) {
	}
	
	@Override
	public void setGender(Short gender) {
	}
	
	@Override
	public void setLevel(Short level) {
	}
	
	@Override
	public void setState(Short state) {
	}
	
	@Override
	public void setPosition(String position) {
	}
	
	@Override
	public void setDescription(String description) {
	}
	
	@Override
	public void setTelephone(String telephone) {
	}
	
	@Override
	public void setBirthday(Long birthday) {
	}
	
	@Override
	public void setConstellation(String constellation) {
	}
	
	@Override
	public void setLoveState(String loveState) {
	}
	
	@Override
	public void setHometown(String hometown) {
	}
	
	@Override
	public void setJobs(String jobs) {
	}
	
	@Override
	public void setFollowCount(Long followCount) {
	}
	
	@Override
	public void setFans(Long fans) {
	}
	
	@Override
	public void setExperience(Long experience) {
	}
	
	@Override
	public void setCreateTime(Long createTime) {
	}
	
	@Override
	public void setUpdateTime(Long updateTime) {
	}
	
	@Override
	public void setLastVisitTime(Long lastVisitTime) {
	}
	
	@Override
	public void setPlayTimeCount(Long playTimeCount) {
	}
	
	@Override
	public void setWatchTimeCount(Long watchTimeCount) {
	}
	
	@Override
	public void setSendSize(Long sendSize) {
	}
	
	@Override
	public void setBindTelePhone(String bindTelePhone) {
	}
	
	@Override
	public void setYingPiao(Long yingPiao) {
	}
	
	@Override
	public void setFollowState(Integer followState) {
	}
	
	@Override
	public void setBlackState(Integer blackState) {
	}
	
	@Override
	public void setCoverImg(String coverImg) {
	}
	
	@Override
	public void setLevelImgUrl(String levelImgUrl) {
	}
	
	@Override
	public void setVipAuthName(String vipAuthName) {
	}
	
	@Override
	public void setCustomVipAuthName(String customVipAuthName) {
	}
	
	@Override
	public void setVipImgUrl(String vipImgUrl) {
	}
	
	@Override
	public void setTop1(Long top1) {
	}
	
	@Override
	public void setTop2(Long top2) {
	}
	
	@Override
	public void setTop3(Long top3) {
	}
	
	@Override
	public void setLevelName(String levelName) {
	}
	
	@Override
	public void setGenderModifyCount(Short genderModifyCount) {
	}
	
	@Override
	public void setIdentityAuthState(Short identityAuthState) {
	}
	
	@Override
	public void setUserType(Short userType) {
	}
	
	@Override
	public void setRealNameAuthState(Short realNameAuthState) {
	}
	
	@Override
	public void setLiveAuthState(Short liveAuthState) {
	}
	
	@Override
	public void setFansBase(Long fansBase) {
	}
	
	/**
	 * Takes a primitive int, matching the superclass signature; the argument is ignored like in
	 * every other override here.
	 */
	@Override
	public void setFamily(int family) {
	}
	
	@Override
	public void setVip(int[] vip) {
	}
	
	@Override
	public void setPhoneNumState(short phoneNumState) {
	}
	
	@Override
	public void setBlacklistLiveID(Long blacklistLiveID) {
	}
	
	@Override
	public void setSaleNumberState(Short saleNumberState) {
	}
	
	@Override
	public void setStarLiveState(Short starLiveState) {
	}
	
	/**
	 * Because the argument is ignored, the instance keeps its own empty list rather than any list
	 * a caller passes in.
	 */
	@Override
	public void setUserTitleInfoList(List<UserTitleInfo> userTitleInfoList) {
	}
	
	@Override
	public void setMedals(List<Integer> medals) {
	}
	
}
