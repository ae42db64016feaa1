package com.vv51.vvlive.vvbase.open_api.models.user;

/**
 * WeChat's user info answer, filled by Gson (field names as WeChat sends them); sex is 1 for male.
 */
public class WeixinUser {
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
