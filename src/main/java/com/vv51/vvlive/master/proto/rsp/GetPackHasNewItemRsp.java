/*
 * Response reporting whether the pack has a new item, as a single coded int read through
 * getHasNew().
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetPackHasNewItemRsp extends VVProtoRsp
{

    /**
     * 是否有新礼物，
     * 0 否，1有等级礼物，2有背景，3有礼物，4有座驾
     */
    private int hasNew;

    public int getHasNew() {
        return hasNew;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }
}
