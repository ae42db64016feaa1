/*
 * Response for a topic page's header, whose fields toTopicPageHeadInfo() copies into a
 * TopicPageHeadInfo.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetTopicPageHeadRsp extends VVProtoRsp {
    public Long userID; //用户id
    public String nickName; //用户昵称
    public String imgURL; // 图片url
    public Short gender; // 用户性别，0男1女
    public int audit; // 0不是主播，1是主播
    public String hrefURL; // 跳转url地址
    public String userImg; //主播图片地址
    public String adDesc; //明星站广告语

    /**
     * Builds a new TopicPageHeadInfo on each call and copies all eight fields into it one to one,
     * so reassigning this response's fields afterwards does not reach a result that was already
     * built.
     */
    public TopicPageHeadInfo toTopicPageHeadInfo(){
        TopicPageHeadInfo topicPageHeadInfo = new TopicPageHeadInfo();
        topicPageHeadInfo.userID = this.userID;
        topicPageHeadInfo.nickName = this.nickName;
        topicPageHeadInfo.imgURL = this.imgURL;
        topicPageHeadInfo.gender = this.gender;
        topicPageHeadInfo.audit = this.audit;
        topicPageHeadInfo.hrefURL = this.hrefURL;
        topicPageHeadInfo.userImg = this.userImg;
        topicPageHeadInfo.adDesc = this.adDesc;
        return topicPageHeadInfo;
    }
}
