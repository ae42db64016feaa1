/*
 * Response listing a user's lives as MyLiveListInfo entries, with a getter and setter for the
 * list.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetUserLiveListRsp extends VVProtoRsp
{

    /**
     * 直播列表
     */
    public List<MyLiveListInfo> lives;

    public List<MyLiveListInfo> getLives() {
        return lives;
    }

    public void setLives(List<MyLiveListInfo> lives) {
        this.lives = lives;
    }
}
