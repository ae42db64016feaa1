/*
 * Response listing live room counts by area. The list is public and is also reached through its
 * getter and setter.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 请求各个地理位置的直播间个数列表的返回
 */
public class GetAreaLiveNumListRsp extends VVProtoRsp {
    public List<AreaLiveNum> location;

    public List<AreaLiveNum> getLocation() {
        return location;
    }

    public void setLocation(List<AreaLiveNum> location) {
        this.location = location;
    }
}
