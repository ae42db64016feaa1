/*
 * Response for a lookup of one pack item by ID, held in items with a plain getter and setter.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetPackConfigByIDRsp extends VVProtoRsp
{

    /**
     * 包裹信息
     */
    public PackConfigInfo items;

    public PackConfigInfo getItems() {
        return items;
    }

    public void setItems(PackConfigInfo items) {
        this.items = items;
    }
}
