/*
 * Response refreshing the online head counts per live room as a list of LiveOnlineCountInfo
 * entries, plus an expiry time.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetRefreshLiveOnLineNumRsp extends VVProtoRsp {

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public List<LiveOnlineCountInfo> getLives() {
        return lives;
    }

    public void setLives(List<LiveOnlineCountInfo> lives) {
        this.lives = lives;
    }

    /**
     * 有效时间，秒
     */
    public int expireTime;
    /**
     * Package-private, so code outside this package must use getLives() and setLives().
     */
    List<LiveOnlineCountInfo> lives;

}
