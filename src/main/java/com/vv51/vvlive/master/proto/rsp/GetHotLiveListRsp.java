/*
 * Response listing hot lives as PushLiveInfo, with integer useEdgeIP and expireTime values.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetHotLiveListRsp extends VVProtoRsp{

    public List<PushLiveInfo> lives;
    public int useEdgeIP;
    /**
     * A primitive, so an absent expireTime reads as 0. useEdgeIP has no accessors and is read
     * directly.
     */
    public int expireTime;

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public List<PushLiveInfo> getLives() {
        return lives;
    }

    public void setLives(List<PushLiveInfo> lives) {
        this.lives = lives;
    }
}
