/*
 * Serializable record of a user who liked a post: the user ID, creation time and simple profile,
 * exposed only through getters.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

/**
 * 点赞用户
 */
public class UserLike implements Serializable {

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
}
