/*
 * Serializable record of a user who follows a sender, with profile, update time and follow ids and
 * state.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

public class UserFollowSender implements Serializable
{

    public Long userID;

    public String nickName;

    public String userImg;

    /**
     * Boxed values; they stay null when not present.
     */
    public Short gender;

    public Short level;

    public Long updateTime;

    public Long followUserID;

    public Long followUserIDExt;

    public  Integer followState;
}
