/*
 * Response holding the list of BulletGiftInfo gifts.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetBulletGiftRsp extends VVProtoRsp {
    /**
     * 0:气球；1：蛋糕；2：点赞；
     * */
    public List<BulletGiftInfo> gifts;
}
