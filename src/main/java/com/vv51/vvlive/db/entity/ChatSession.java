/*
 * Row type for the contact table, holding a user's profile fields, a follow flag and VIP data kept
 * as a JSON string. Four factories build rows: two copy a server UserInfo and differ only in
 * followFlag 1 or 0, and two make placeholders from a bare user id. toUserInfo maps a row back to
 * a partial UserInfo, so nickName, family, VIP data and level round-trip while the other fields do
 * not.
 */
package com.vv51.vvlive.db.entity;

import com.vv51.vvlive.db.IntArrayJsonUtil;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.io.Serializable;

public class ChatSession implements Serializable {
    private Long id;
    
    private Long userId;
    
    private Long userIdExt;
    
    private String userImg;
    
    private String nickName;
    
    private Short gender;
    
    private Short level;
    
    private String remark;
    
    private String sortKey;
    
    private String description;
    
    /**
     * The factories set 1 for followed and 0 for unfollowed.
     */
    private int followFlag;

    private Integer familyId;
    
    /**
     * JSON text from IntArrayJsonUtil, or an empty string when there is no VIP data.
     */
    private String vipInfo;

    public ChatSession() {
    }

    public ChatSession(Long id, Long userId, Long userIdExt, String userImg, String nickName, Short gender, Short level,
			String remark, String sortKey, String description, int followFlag, Integer familyId, String vipInfo) {
		this.id = id;
		this.userId = userId;
		this.userIdExt = userIdExt;
		this.userImg = userImg;
		this.nickName = nickName;
		this.gender = gender;
		this.level = level;
		this.remark = remark;
		this.sortKey = sortKey;
		this.description = description;
		this.followFlag = followFlag;
		this.familyId = familyId;
		this.vipInfo = vipInfo;
	}

	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserIdExt() {
		return userIdExt;
	}

	public void setUserIdExt(Long userIdExt) {
		this.userIdExt = userIdExt;
	}

	public String getUserImg() {
        return userImg;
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

    public Short getGender() {
        return gender;
    }

    public void setGender(Short gender) {
        this.gender = gender;
    }

    public Short getLevel() {
        return level;
    }

    public void setLevel(Short level) {
        this.level = level;
    }

    /**
     * remark and sortKey are stored in the LEVEL_IMG_URL and VIP_IMG_URL columns.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

	public String getSortKey() {
		return sortKey;
	}

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getFollowFlag() {
		return followFlag;
	}

	public void setFollowFlag(int followFlag) {
		this.followFlag = followFlag;
	}

	public Integer getFamilyId() {
		return familyId;
	}

	public void setFamilyId(Integer familyId) {
		this.familyId = familyId;
	}

	public String getVipInfo() {
		return vipInfo;
	}

	public void setVipInfo(String vipInfo) {
		this.vipInfo = vipInfo;
	}
	
	/**
	 * id, remark and sortKey are left null.
	 */
	public static ChatSession fromFollowedUserInfo(UserInfo userInfo) {
		ChatSession ce = new ChatSession();
		ce.setUserId(userInfo.getUserID());
		ce.setUserIdExt(userInfo.getUserIDExt());
		ce.setUserImg(userInfo.getUserImg());
		ce.setNickName(userInfo.getNickName());
		ce.setGender(userInfo.getGender());
		ce.setLevel(userInfo.getLevel());
		ce.setDescription(userInfo.getDescription());
		ce.setFollowFlag(1);
		ce.setFamilyId(userInfo.getFamily());
		ce.setVipInfo(IntArrayJsonUtil.encodeIntArray(userInfo.getVip()));
		
		return ce;
	}
	
	/**
	 * Placeholder for a user known only by id: userIdExt -1, empty strings, gender 1, level 0,
	 * familyId 0, empty vipInfo and followFlag 0.
	 */
	public static ChatSession createUnfollowed(long userId) {
    	ChatSession ce = new ChatSession();
    	ce.setUserId(userId);
    	ce.setUserIdExt(-1l);
    	ce.setUserImg("");
    	ce.setNickName("");
    	ce.setGender((short)1);
    	ce.setLevel((short)0);
    	ce.setDescription("");
    	ce.setFollowFlag(0);
    	ce.setFamilyId(0);
    	ce.setVipInfo("");
		return ce;
	}
	
	public static ChatSession fromUnfollowedUserInfo(UserInfo userInfo) {
		ChatSession ce = new ChatSession();
		ce.setUserId(userInfo.getUserID());
		ce.setUserIdExt(userInfo.getUserIDExt());
		ce.setUserImg(userInfo.getUserImg());
		ce.setNickName(userInfo.getNickName());
		ce.setGender(userInfo.getGender());
		ce.setLevel(userInfo.getLevel());
		ce.setDescription(userInfo.getDescription());
		ce.setFollowFlag(0);
		ce.setFamilyId(userInfo.getFamily());
		ce.setVipInfo(IntArrayJsonUtil.encodeIntArray(userInfo.getVip()));
		
		return ce;
	}
	
	/**
	 * Same placeholder values as createUnfollowed except followFlag 1.
	 */
	public static ChatSession createFollowed(long userId) {
		ChatSession contactEntity = new ChatSession();
		contactEntity.setUserId(userId);
		contactEntity.setUserIdExt(-1l);;
		contactEntity.setUserImg("");
		contactEntity.setNickName("");
		contactEntity.setGender((short)1);
		contactEntity.setLevel((short)0);
		contactEntity.setDescription("");
		contactEntity.setFollowFlag(1);
		contactEntity.setFamilyId(0);
		contactEntity.setVipInfo("");
		return contactEntity;
	}

	@Override
	public String toString() {
		return "ContactEntity{" +
				"id=" + id +
				'}';
	}
	
	/**
	 * Only four fields are copied; userId, image, gender and description keep UserInfo's defaults.
	 * An empty vipInfo decodes to an empty array, not null.
	 */
	public UserInfo toUserInfo() {
		UserInfo userInfo = new UserInfo();
		userInfo.setNickName(getNickName());
		userInfo.setFamily(getFamilyId());
		userInfo.setVip(IntArrayJsonUtil.decodeIntArray(getVipInfo()));
		userInfo.setLevel(getLevel());
		
		return userInfo;
	}
	
}
