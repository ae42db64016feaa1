/*
 * Serializable record of a user who forwarded a post: the user ID, creation time and simple
 * profile, read through getters.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

/**
 * 转发用户
 */
public class UserFoward implements Serializable {

    private Long userId;
    private Long createTime;
    private UserSimpleInfo userSimpleInfo;

    public Long getUserId() {
        return userId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public UserSimpleInfo getUserSimpleInfo() {
        return userSimpleInfo;
    }

    /**
     * A partial UserInfo from the forwarding user's simple info, for identity views.
     */
    public UserInfo createUserInfo() {
        // With no simple profile, a blank UserInfo is used. Either way, setUserID then writes this
        // record's userId into the result, even when userId is null.
        UserInfo info = userSimpleInfo == null ? new UserInfo() : userSimpleInfo.createUserInfo();
        info.setUserID(userId);
        return info;
    }
}
