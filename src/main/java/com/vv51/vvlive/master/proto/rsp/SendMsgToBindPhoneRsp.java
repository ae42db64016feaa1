/*
 * Response with two public int state codes and the phone number, which is read only through its
 * getter.
 */
package com.vv51.vvlive.master.proto.rsp;

public class SendMsgToBindPhoneRsp extends VVProtoRsp {

    /** 0：手机号未被绑定 */
    public int bindState;

    /** 0：验证码已发送 */
    public int sendState;

    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
