/*
 * Response holding the user's remaining diamond balance as a long.
 */
package com.vv51.vvlive.master.proto.rsp;

public class MyDiamondsRsp extends VVProtoRsp {
    /**
     * 余额钻石
     */
    public long diamond;

}
