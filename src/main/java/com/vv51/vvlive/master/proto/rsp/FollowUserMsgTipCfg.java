/*
 * Tip settings for a followed user, with profile fields kept as boxed values and arrays.
 */
package com.vv51.vvlive.master.proto.rsp;

public class FollowUserMsgTipCfg {
    public Long userId;
    public String userImg;
    public String nickName;
    public Short gender;
    public Short level;
    public Boolean tipMsg;
    public int family;
    public int[] vip;

    /**
     * Builds a new UserInfo that copies only nickName, family, vip and level. It does not carry
     * over userId, userImg, gender or tipMsg.
     */
    public UserInfo createUserInfo() {
        UserInfo mUserInfo = new UserInfo();
        mUserInfo.setNickName(nickName);
        mUserInfo.setFamily(family);
        mUserInfo.setVip(vip);
        mUserInfo.setLevel(level);
        return mUserInfo;
    }
}
