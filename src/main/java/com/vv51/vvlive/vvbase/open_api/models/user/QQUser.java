/*
 * Plain holder for a QQ user's profile: strings for city, province, nickname, gender, avatar links
 * and VIP marks, plus the ints is_lost and ret and the msg text. Most fields have only a setter.
 * Only nickname, gender, figureurl_qq_1 and figureurl_qq_2 have getters, so those four are the
 * only values other code can read back from an instance. No setter validates or converts its
 * input.
 */
package com.vv51.vvlive.vvbase.open_api.models.user;

/**
 * QQ's user info answer as QQAuthorizer copies it, field by field; gender is "男" for male.
 */
public class QQUser {
    private String city;
    private String province;
    private String nickname;
    private String gender;
    /**
     * figureurl, figureurl_1 and figureurl_2 are stored but can't be read back; among the avatar
     * links only the two figureurl_qq ones have getters.
     */
    private String figureurl;
    private String figureurl_1;
    private String figureurl_2;
    private String figureurl_qq_1;
    private String figureurl_qq_2;
    private String vip;
    private String level;
    private String is_yellow_vip;
    private String is_yellow_year_vip;
    private String yellow_vip_level;
    /**
     * is_lost and ret are ints, so an instance where they were never set reads them as 0, not
     * null.
     */
    private int is_lost;
    private int ret;
    private String msg;

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setFigureurl_1(String figureurl_1) {
        this.figureurl_1 = figureurl_1;
    }

    public void setFigureurl_2(String figureurl_2) {
        this.figureurl_2 = figureurl_2;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setIs_yellow_vip(String is_yellow_vip) {
        this.is_yellow_vip = is_yellow_vip;
    }

    public void setIs_yellow_year_vip(String is_yellow_year_vip) {
        this.is_yellow_year_vip = is_yellow_year_vip;
    }

    public void setYellow_vip_level(String yellow_vip_level) {
        this.yellow_vip_level = yellow_vip_level;
    }

    public void setIs_lost(int is_lost) {
        this.is_lost = is_lost;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
