/*
 * Serializable message about a post, such as a comment, like, forward or mention. It names two
 * users, each as an ID plus a simple profile, and the post by ID, type, picture and deletion
 * state. It also holds an optional comment with its own deletion state, and creation and update
 * times. Most fields have plain getters and setters. articleIdExt and forwardContentId have
 * getters only, so nothing in this class can set them.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

/**
 * 动态消息（评论、点赞、转发、@ 等）
 */
public class UserMsg implements Serializable {

    /**
     * The message ID is a String, unlike the numeric user IDs.
     */
    private String id;
    private Short type;
    private Long userId;
    private UserSimpleInfo userSimpleInfo;
    /**
     * Pairs with pushUserSimpleInfo as userId pairs with userSimpleInfo. The setters change each
     * one separately, so nothing keeps an ID and its profile matching.
     */
    private Long pushUserId;
    private UserSimpleInfo pushUserSimpleInfo;
    private String contentId;
    /** 5、6 为 PC 动态，7 为 VP 汇文章 */
    private Short contentType;
    private String contentPic;
    /**
     * Separate from commentDelState, so the post and the comment carry their own deletion states.
     */
    private Short contentDelState;
    private String comment;
    private Short commentDelState;
    private String articleIdExt;
    private String forwardContentId;
    /**
     * Both timestamps are boxed Longs and stay null until set.
     */
    private Long createTime;
    private Long updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public UserSimpleInfo getUserSimpleInfo() {
        return userSimpleInfo;
    }

    public void setUserSimpleInfo(UserSimpleInfo userSimpleInfo) {
        this.userSimpleInfo = userSimpleInfo;
    }

    public Long getPushUserId() {
        return pushUserId;
    }

    public void setPushUserId(Long pushUserId) {
        this.pushUserId = pushUserId;
    }

    public UserSimpleInfo getPushUserSimpleInfo() {
        return pushUserSimpleInfo;
    }

    public void setPushUserSimpleInfo(UserSimpleInfo pushUserSimpleInfo) {
        this.pushUserSimpleInfo = pushUserSimpleInfo;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public Short getContentType() {
        return contentType;
    }

    public void setContentType(Short contentType) {
        this.contentType = contentType;
    }

    public String getContentPic() {
        return contentPic;
    }

    public void setContentPic(String contentPic) {
        this.contentPic = contentPic;
    }

    public Short getContentDelState() {
        return contentDelState;
    }

    public void setContentDelState(Short contentDelState) {
        this.contentDelState = contentDelState;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Short getCommentDelState() {
        return commentDelState;
    }

    public void setCommentDelState(Short commentDelState) {
        this.commentDelState = commentDelState;
    }

    public String getArticleIdExt() {
        return articleIdExt;
    }

    public String getForwardContentId() {
        return forwardContentId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
