/*
 * Response to an automatic login that bundles the user's UserInfo and Token with counts and ids.
 * Every field is private and has one getter and one setter, with no checks or conversion. The
 * primitive fields default to 0 when unset, so a firstLogin or timeInterval of 0 looks the same as
 * a missing value. The ids userId and userIdExt are stored separately, so setting one leaves the
 * other unchanged.
 */
package com.vv51.vvlive.master.proto.rsp;

public class AutoLoginForCloudTestRsp extends VVProtoRsp {
    private UserInfo userInfo;
    private Token token;
    private long liveCount;
    private int timeInterval;
    private long userIdExt;
    private long userId;
    private int firstLogin;

    public int getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(int firstLogin) {
        this.firstLogin = firstLogin;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public long getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(long liveCount) {
        this.liveCount = liveCount;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public long getUserIdExt() {
        return userIdExt;
    }

    public void setUserIdExt(long userIdExt) {
        this.userIdExt = userIdExt;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
