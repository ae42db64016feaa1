/*
 * Public-field data for a topic page header: the user's profile, an image and link, an audit value
 * and an ad description.
 */
package com.vv51.vvlive.master.proto.rsp;

public class TopicPageHeadInfo
{
    public Long userID;

    public String nickName;

    public Short gender;

    public Short level;

    public String userImg;

    public String imgURL;

    public String hrefURL;

    public int audit;

    public String adDesc;
}
