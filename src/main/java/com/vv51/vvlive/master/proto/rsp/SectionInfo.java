/*
 * Carries one video section: ids, author, media address, cover, size and length, the read, praise
 * and comment counters, and the user's like state. Every field except userId has a setter, so a
 * caller can fill in or update a section in place. All fields are wrapper or reference types and
 * can be null.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

/**
 * 视频段落信息
 */
public class SectionInfo implements Serializable {

    private String contentId;
    private String sectionIdExt;
    /**
     * Getter only, so userId cannot be changed from outside, even though userInfo can be replaced.
     */
    private Long userId;
    private UserSimpleInfo userInfo;
    private String mediaUrl;
    private String mediaCover;
    /**
     * Integer wrappers: a missing width or height reads as null, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer mediaWidth;
    private Integer mediaHeight;
    /**
     * Long, so a missing length is null rather than 0.
     */
    private Long mediaPlayLength;
    private Long readCount;
    private Long praiseCount;
    private Long commentCount;
    /**
     * Short wrapper that is null when unset; setUserLikeState and setPraiseCount change only this
     * object.
     */
    private Short userLikeState;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getSectionIdExt() {
        return sectionIdExt;
    }

    public void setSectionIdExt(String sectionIdExt) {
        this.sectionIdExt = sectionIdExt;
    }

    public Long getUserId() {
        return userId;
    }

    public UserSimpleInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Replaces the author object; userId, which is stored separately, stays as it was.
     */
    public void setUserInfo(UserSimpleInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaCover() {
        return mediaCover;
    }

    public void setMediaCover(String mediaCover) {
        this.mediaCover = mediaCover;
    }

    public Integer getMediaWidth() {
        return mediaWidth;
    }

    public void setMediaWidth(Integer mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public Integer getMediaHeight() {
        return mediaHeight;
    }

    public void setMediaHeight(Integer mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public Long getMediaPlayLength() {
        return mediaPlayLength;
    }

    public void setMediaPlayLength(Long mediaPlayLength) {
        this.mediaPlayLength = mediaPlayLength;
    }

    public Long getReadCount() {
        return readCount;
    }

    public void setReadCount(Long readCount) {
        this.readCount = readCount;
    }

    public Long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public Short getUserLikeState() {
        return userLikeState;
    }

    public void setUserLikeState(Short userLikeState) {
        this.userLikeState = userLikeState;
    }
}
