/*
 * Response listing followed lives as PushLiveInfo, plus a public integer useEdgeIP that defaults
 * to 0.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetFollowLiveListRsp extends VVProtoRsp {

    public List<PushLiveInfo> lives;
    public int useEdgeIP;

    public List<PushLiveInfo> getLives() {
        return lives;
    }

    public void setLives(List<PushLiveInfo> lives) {
        this.lives = lives;
    }

}
