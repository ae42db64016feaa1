/*
 * Same fields as LoginByOpenUserRsp, returned for a token login: ids, first-login flag, profile,
 * interval and token.
 */
package com.vv51.vvlive.master.proto.rsp;

public class LoginByTokenRsp extends VVProtoRsp {
    public long userId;
    public long userIdExt;
    /**
     * 首次登录标识
     */
    public int firstLogin;
    public UserInfo userInfo;
    public int timeInterval;
    public Token token;
}
