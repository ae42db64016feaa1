/*
 * Holds a small set of user profile fields that can be passed between screens, built from several
 * server response types and converted back into a UserInfo. Each static factory copies only the
 * fields its source type provides and leaves the rest null, and toUserInfo copies all nine fields
 * into a new UserInfo, nulls included. FansListFragment builds one from a UserInfo to open a
 * user's profile.
 */
package com.vv51.vvlive.ui.social.friendzone;

import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.master.proto.rsp.TopicPageHeadInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

public class UserProfileData {

    public Long userId;
    public Long userIdExt;
    public String nickName;
    /**
     * gender and level have no getters; toUserInfo is the only way to read them back out.
     */
    private Short gender;
    private Short level;
    public String description;
    public Long birthday;
    public Short saleNumberState;
    public Short starLiveState;

    /**
     * Unlike the other setters, these two return void and cannot be chained.
     */
    public void setSaleNumberState(Short saleNumberState) {
        this.saleNumberState = saleNumberState;
    }

    public void setStarLiveState(Short starLiveState) {
        this.starLiveState = starLiveState;
    }

    /**
     * Returns this so calls can be chained.
     */
    public UserProfileData setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public UserProfileData setUserIdExt(Long userIdExt) {
        this.userIdExt = userIdExt;
        return this;
    }

    public UserProfileData setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UserProfileData setGender(Short gender) {
        this.gender = gender;
        return this;
    }

    public UserProfileData setLevel(Short level) {
        this.level = level;
        return this;
    }

    public UserProfileData setDescription(String description) {
        this.description = description;
        return this;
    }

    public UserProfileData setBirthday(Long birthday) {
        this.birthday = birthday;
        return this;
    }

    /**
     * Fields the factory did not set stay null in the UserInfo; for example, one built from a
     * SendTicket has no description, birthday, sale-number state or star-live state, so code
     * reading those fields must allow for null.
     */
    public UserInfo toUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserID(userId);
        userInfo.setUserIDExt(userIdExt);
        userInfo.setGender(gender);
        userInfo.setLevel(level);
        userInfo.setBirthday(birthday);
        userInfo.setNickName(nickName);
        userInfo.setDescription(description);
        userInfo.setSaleNumberState(saleNumberState);
        userInfo.setStarLiveState(starLiveState);
        return userInfo;
    }

    /**
     * Copies the same nine fields that toUserInfo writes, so a round trip through both keeps
     * exactly those nine and drops every other UserInfo field.
     */
    public static UserProfileData fromUserInfo(UserInfo userInfo) {
        UserProfileData luaUserInfo = new UserProfileData();
        luaUserInfo.setUserId(userInfo.getUserID());
        luaUserInfo.setUserIdExt(userInfo.getUserIDExt());
        luaUserInfo.setGender(userInfo.getGender());
        luaUserInfo.setLevel(userInfo.getLevel());
        luaUserInfo.setBirthday(userInfo.getBirthday());
        luaUserInfo.setNickName(userInfo.getNickName());
        luaUserInfo.setDescription(userInfo.getDescription());
        luaUserInfo.setSaleNumberState(userInfo.getSaleNumberState());
        luaUserInfo.setStarLiveState(userInfo.getStarLiveState());
        return luaUserInfo;
    }

    /**
     * Copies five fields: id, extended id, gender, level and nickname.
     */
    public static UserProfileData fromSendTicket(SendTicket sendTicket) {
        UserProfileData luaUserInfo = new UserProfileData();
        luaUserInfo.setUserId(sendTicket.getUserId());
        luaUserInfo.setUserIdExt(sendTicket.getUserIdExt());
        luaUserInfo.setGender(sendTicket.getGender());
        luaUserInfo.setLevel(sendTicket.getLevel());
        luaUserInfo.setNickName(sendTicket.getNickName());
        return luaUserInfo;
    }

    /**
     * Reads the public fields of PushLiveInfo directly. All fields except birthday are set.
     */
    public static UserProfileData fromPushLiveInfo(PushLiveInfo pushLiveInfo) {
        UserProfileData luaUserInfo = new UserProfileData();
        luaUserInfo.setUserId(pushLiveInfo.userID);
        luaUserInfo.setUserIdExt(pushLiveInfo.userIDExt);
        luaUserInfo.setGender(pushLiveInfo.gender);
        luaUserInfo.setLevel(pushLiveInfo.level);
        luaUserInfo.setNickName(pushLiveInfo.nickName);
        luaUserInfo.setDescription(pushLiveInfo.description);
        luaUserInfo.setSaleNumberState(pushLiveInfo.saleNumberState);
        luaUserInfo.setStarLiveState(pushLiveInfo.starLiveState);

        return luaUserInfo;
    }

    /**
     * Sets only id, gender, level and nickname; userIdExt stays null.
     */
    public static UserProfileData fromTopicPageHead(TopicPageHeadInfo topicPageHeadInfo) {
        UserProfileData luaUserInfo = new UserProfileData();
        luaUserInfo.setUserId(topicPageHeadInfo.userID);
        luaUserInfo.setGender(topicPageHeadInfo.gender);
        luaUserInfo.setLevel(topicPageHeadInfo.level);
        luaUserInfo.setNickName(topicPageHeadInfo.nickName);
        return luaUserInfo;
    }

}
