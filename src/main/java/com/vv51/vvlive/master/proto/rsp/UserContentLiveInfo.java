/*
 * Serializable holder for a live shared in a post: a live ID, a user ID and that user's simple
 * profile. It has getters only, with no setters.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

/**
 * 动态里分享的直播
 */
public class UserContentLiveInfo implements Serializable {

    private Long liveId;
    private Long userId;
    private UserSimpleInfo userSimpleInfo;

    public Long getLiveId() {
        return liveId;
    }

    public Long getUserId() {
        return userId;
    }

    public UserSimpleInfo getUserSimpleInfo() {
        return userSimpleInfo;
    }
}
