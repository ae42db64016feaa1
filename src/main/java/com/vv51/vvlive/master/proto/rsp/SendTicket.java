/*
 * Describes one user in a ticket-sending list: profile, level, VIP and family data, the number of
 * tickets sent and follow state. The gender and level getters turn a missing value into 0 rather
 * than null. createUserInfo builds a UserInfo from a subset of these fields.
 */
package com.vv51.vvlive.master.proto.rsp;

public class SendTicket
{
    /**
     * Boxed, so it stays null when no value has been set.
     */
    private Long userId;

    private String userImg;

    private String nickName;

    private Short gender;//女：1，男：2，不洗脑：0

    private Short level;

    private String levelName;

    private String levelImgUrl;

    private String imgUrl;

    /**
     * Boxed total; its getter returns null rather than 0 when unset.
     */
    private Long sentTickets;

    /**
     * Its getter returns the raw boxed value, so it may be null, unlike gender and level.
     */
    private Integer followState;

    private String vipAuthName;

    private String customVipAuthName;

    private String vipImgUrl;

    private Long userIdExt;

    /**
     * Stored and returned by reference; the getter exposes the same array the setter received.
     */
    private int[] vip;

    private int family;

    public Long getUserId()
    {
        return userId;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    public String getUserImg()
    {
        return userImg;
    }

    public void setUserImg(String userImg)
    {
        this.userImg = userImg;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    /**
     * Converts a null gender to 0, which matches the "0" case in the field's comment. Callers
     * therefore never get null here even when the field was never set.
     */
    public Short getGender()
    {
        if (null == gender)
        {
            return 0;
        }
        else
        {
            return gender;
        }

    }

    public void setGender(Short gender)
    {
        this.gender = gender;
    }

    /**
     * Same null-to-0 rule as getGender: an unset level reads as 0.
     */
    public Short getLevel()
    {
        if (null == level)
        {
            return 0;
        }
        else
        {
            return level;
        }

    }

    public Integer getFollowState()
    {
        return followState;
    }

    public void setLevel(Short level)
    {
        this.level = level;
    }

    public String getLevelName()
    {
        return levelName;
    }

    public void setLevelName(String levelName)
    {
        this.levelName = levelName;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public Long getSentTickets()
    {
        return sentTickets;
    }

    public void setSentTickets(Long sentTickets)
    {
        this.sentTickets = sentTickets;
    }

    public void setFollowState(Integer followState)
    {
        this.followState = followState;
    }

    public String getLevelImgUrl()
    {
        return levelImgUrl;
    }

    public void setLevelImgUrl(String levelImgUrl)
    {
        this.levelImgUrl = levelImgUrl;
    }

    public String getVipAuthName()
    {
        return vipAuthName;
    }

    public void setVipAuthName(String vipAuthName)
    {
        this.vipAuthName = vipAuthName;
    }

    public String getCustomVipAuthName()
    {
        return customVipAuthName;
    }

    public void setCustomVipAuthName(String customVipAuthName)
    {
        this.customVipAuthName = customVipAuthName;
    }

    public String getVipImgUrl()
    {
        return vipImgUrl;
    }

    public void setVipImgUrl(String vipImgUrl)
    {
        this.vipImgUrl = vipImgUrl;
    }

    public Long getUserIdExt()
    {
        return userIdExt;
    }

    public void setUserIdExt(Long userIdExt)
    {
        this.userIdExt = userIdExt;
    }

    public int getFamily()
    {
        return family;
    }

    public void setFamily(int family)
    {
        this.family = family;
    }

    public int[] getVip()
    {
        return vip;
    }

    public void setVip(int[] vip)
    {
        this.vip = vip;
    }

    /**
     * Copies only user id, nickname, family, vip and level into a new UserInfo. Level goes through
     * getLevel, so a null level arrives as 0. The vip array is passed as the same reference getVip
     * returns. Images, gender, tickets and VIP names are not carried over.
     */
    public UserInfo createUserInfo()
    {
        UserInfo info = new UserInfo();
        info.setUserID(getUserId());
        info.setNickName(getNickName());
        info.setFamily(getFamily());
        info.setVip(getVip());
        info.setLevel(getLevel());
        return info;
    }
}
