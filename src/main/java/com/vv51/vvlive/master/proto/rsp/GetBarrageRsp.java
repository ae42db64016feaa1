/*
 * Response holding the list of barrage entries. The list is public and is also reached through a
 * getter and setter.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 弹幕内容返回
 *
 */
public class GetBarrageRsp extends VVProtoRsp {
    /**弹幕列表内容*/
    public List<BulletListInfo> items;

    public List<BulletListInfo> getItems() {
        return items;
    }

    public void setItems(List<BulletListInfo> items) {
        this.items = items;
    }
}
