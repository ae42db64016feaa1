/*
 * Response to a phone-binding request that holds the bind state, security level and bound number.
 * The fields are public and also have getters and setters, so reading a field directly and calling
 * its getter give the same value. The int fields default to 0 and bingTelephone defaults to null.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 绑定手机号请求的返回
 *
 */
public class BindPhoneRsp extends VVProtoRsp {
    /***已绑定*/
    public int bindState;
    public int securityLevel;
    public String bingTelephone;

    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public int getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    public String getBingTelephone() {
        return bingTelephone;
    }

    public void setBingTelephone(String bingTelephone) {
        this.bingTelephone = bingTelephone;
    }
}
