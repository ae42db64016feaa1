/*
 * Carries one post comment: its id and post id, the text, the commenter, the user it answers, any
 * @-mentioned users, the parent comment it replies to, and the time. All fields are reference or
 * wrapper types and can be null. Only the parent's text and deletion state have setters.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;
import java.util.List;

/**
 * 动态评论
 */
public class UserComment implements Serializable {

    private String id;
    private String contentId;
    private String comment;
    private Long commentUserId;
    private UserSimpleInfo commentUserSimpleInfo;
    private UserSimpleInfo receiveCommentUserSimpleInfo;
    /**
     * May be null; the getter returns this list itself.
     */
    private List<UserSimpleInfo> atUserSimpleInfos;
    /**
     * The parent id has no setter, unlike the parent's text.
     */
    private String parentCommentId;
    private String parentComment;
    /** 1 表示被回复的评论已删除 */
    private Short parentCommentDelState;
    private Long createTime;

    public String getId() {
        return id;
    }

    public String getContentId() {
        return contentId;
    }

    public String getComment() {
        return comment;
    }

    public Long getCommentUserId() {
        return commentUserId;
    }

    public UserSimpleInfo getCommentUserSimpleInfo() {
        return commentUserSimpleInfo;
    }

    public UserSimpleInfo getReceiveCommentUserSimpleInfo() {
        return receiveCommentUserSimpleInfo;
    }

    public List<UserSimpleInfo> getAtUserSimpleInfos() {
        return atUserSimpleInfos;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getParentComment() {
        return parentComment;
    }

    /**
     * Together with setParentCommentDelState, the only way to change a comment after it is built.
     */
    public void setParentComment(String parentComment) {
        this.parentComment = parentComment;
    }

    public Short getParentCommentDelState() {
        return parentCommentDelState;
    }

    public void setParentCommentDelState(Short parentCommentDelState) {
        this.parentCommentDelState = parentCommentDelState;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
