/*
 * A plain serializable holder for one dynamic's id, its owner's id, its comment, forward and like
 * counts, and the user's like state. Every field is a boxed type, so a value the sender never set
 * comes back null. Callers must check for null before unboxing a count.
 */
package com.vv51.vvlive.model;

import java.io.Serializable;

/**
 * The counters of one dynamic that the detail page hands back to the list it was opened from.
 */
public class SimpleUserContent implements Serializable {

    private String id;
    private Long userId;
    private Long commentCount;
    private Long forwardCount;
    private Long likeCount;
    /**
     * A Short rather than a boolean, so it can carry more states than liked or not, or be null
     * when unknown.
     */
    private Short userLikeState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public Long getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(Long forwardCount) {
        this.forwardCount = forwardCount;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public Short getUserLikeState() {
        return userLikeState;
    }

    public void setUserLikeState(Short userLikeState) {
        this.userLikeState = userLikeState;
    }
}
