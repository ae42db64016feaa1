/*
 * Response carrying two plain strings: a merchant id and a business number.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetZMInitializeInfoForTestRsp extends VVProtoRsp {
    public String merchantid;
    public String biz_no;
}
