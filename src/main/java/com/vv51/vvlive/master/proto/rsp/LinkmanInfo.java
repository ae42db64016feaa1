/*
 * Serializable contact record for a user: id, extension id, image, gender, name, level and VIP
 * data, with bean accessors and static converters. Instances are built from three sources: a
 * UserInfo, a UserFollowSender, or a stored MessageRecord. For a MessageRecord, the content yields
 * a user id that is looked up in the chat-session table through DatabaseManager. createUserInfo
 * goes the other way and copies a subset of fields back into a new UserInfo.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.vv51.vvlive.db.DatabaseManager;
import com.vv51.vvlive.db.IntArrayJsonUtil;
import com.vv51.vvlive.db.data.ChatMsgKeys;
import com.vv51.vvlive.db.entity.ChatSession;
import com.vv51.vvlive.db.entity.MessageRecord;

import java.io.Serializable;

/**
 * 最近联系人\我的关注状态\粉丝状态\搜索结果
 */
public class LinkmanInfo implements Serializable{
    public Long userID;

    public Long userIDExt;

    public String userImg;

    public Short gender;

    public String nickName;

    public String description;

    public String levelImgUrl;
    public String vipImgUrl;

    public String vipAuthName;

    public Short level;

    public int family;//家族状态

    /**
     * Plain array that setVip stores and getVip returns by reference. The chat-session converter
     * rebuilds it with IntArrayJsonUtil from the session's vip info.
     */
    public int[] vip;

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Long getUserIDExt() {
        return userIDExt;
    }

    public void setUserIDExt(Long userIDExt) {
        this.userIDExt = userIDExt;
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

    public String getVipImgUrl() {
        return vipImgUrl;
    }

    public void setVipImgUrl(String vipImgUrl) {
        this.vipImgUrl = vipImgUrl;
    }

    public Short getLevel() {
        return level;
    }

    public void setLevel(Short level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public int[] getVip() {
        return vip;
    }

    public void setVip(int[] vip) {
        this.vip = vip;
    }

    /**
     * Copies every field except vipAuthName from a UserInfo, including family and vip. A null info
     * throws NullPointerException on the first getter, before anything is returned.
     */
    public static LinkmanInfo UserInfotoLinkmanInfo(UserInfo info) {
        LinkmanInfo linkmanInfo = new LinkmanInfo();

        linkmanInfo.setUserID(info.getUserID());
        linkmanInfo.setUserIDExt(info.getUserIDExt());
        linkmanInfo.setNickName(info.getNickName());
        linkmanInfo.setUserImg(info.getUserImg());
        linkmanInfo.setGender(info.getGender());
        linkmanInfo.setLevelImgUrl(info.getLevelImgUrl());
        linkmanInfo.setVipImgUrl(info.getVipImgUrl());
        linkmanInfo.setLevel(info.getLevel());
        linkmanInfo.setDescription(info.getDescription());
        linkmanInfo.setFamily(info.getFamily());
        linkmanInfo.setVip(info.getVip());
        return linkmanInfo;
    }

    /**
     * Builds a contact from a follow record, taking the ids from followUserID and followUserIDExt.
     * Both image URLs and the description are set to empty strings, vipAuthName and vip stay null,
     * and family stays 0.
     */
    public static LinkmanInfo UserFollowSendertoLinkmanInfo(UserFollowSender sender) {
        LinkmanInfo linkmanInfo = new LinkmanInfo();

        linkmanInfo.setUserID(sender.followUserID);
        linkmanInfo.setUserIDExt(sender.followUserIDExt);
        linkmanInfo.setNickName(sender.nickName);
        linkmanInfo.setUserImg(sender.userImg);
        linkmanInfo.setGender(sender.gender);
        linkmanInfo.setLevelImgUrl("");
        linkmanInfo.setVipImgUrl("");
        linkmanInfo.setLevel(sender.level);
        linkmanInfo.setDescription("");
        return linkmanInfo;
    }

    /**
     * Parses a user id from the message content with ChatMsgKeys.parseMsgId and looks up the chat
     * session for that id. It returns null when no session exists. Some fields reuse session
     * columns under other names: levelImgUrl takes the session remark, vipImgUrl takes its sort
     * key, and family takes its family id.
     */
    public static LinkmanInfo RecentSessionEntitytoLinkmanInfo(MessageRecord messageRecord) {
        ChatSession chatSession = DatabaseManager.getInstance().getChatSessionDao()
                .findByUserId(ChatMsgKeys.parseMsgId(messageRecord.getContent()));
        LinkmanInfo linkmanInfo = null;
        if(chatSession != null) {
            linkmanInfo = new LinkmanInfo();

            linkmanInfo.setUserID(ChatMsgKeys.parseMsgId(messageRecord.getContent()));
            linkmanInfo.setUserIDExt(chatSession.getUserIdExt());
            linkmanInfo.setNickName(chatSession.getNickName());
            linkmanInfo.setUserImg(chatSession.getUserImg());
            linkmanInfo.setGender(chatSession.getGender());
            linkmanInfo.setLevelImgUrl(chatSession.getRemark());
            linkmanInfo.setVipImgUrl(chatSession.getSortKey());
            linkmanInfo.setLevel(chatSession.getLevel());
            linkmanInfo.setDescription(chatSession.getDescription());
            linkmanInfo.setFamily(chatSession.getFamilyId());
            linkmanInfo.setVip(IntArrayJsonUtil.decodeIntArray(chatSession.getVipInfo()));
        }
        return linkmanInfo;
    }

    /**
     * Copies only nickname, user id, family, vip and level into a new UserInfo. Image, gender,
     * extension id and the rest keep UserInfo's defaults, so a round trip through
     * UserInfotoLinkmanInfo loses them.
     */
    public UserInfo createUserInfo(){
        UserInfo info=new UserInfo();
        info.setNickName(this.getNickName());
        info.setUserID(this.getUserID());
        info.setFamily(this.getFamily());
        info.setVip(this.getVip());
        info.setLevel(this.getLevel());
        return info;
    }
}
