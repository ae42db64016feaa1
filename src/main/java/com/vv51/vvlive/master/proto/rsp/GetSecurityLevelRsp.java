/*
 * Response carrying the account's security level as an int from 0 to 3, with a getter and setter.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetSecurityLevelRsp extends VVProtoRsp {

    /**
     * 安全等级，0-无，1-低，2-中，3-高
     */
    public int securityLevel;

    public int getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }
}
