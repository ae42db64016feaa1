/*
 * Holder for one cached message row, filled positionally by the full constructor or one field at a
 * time by setters, with no checks. Every field is boxed, so an object from the no-argument
 * constructor has all sixteen fields null until they are set.
 */
package com.vv51.vvlive.db_global.entity;

/**
 * A cached dynamic message (UserMsg) of the login user; the user infos are stored as JSON.
 */
public class UnReadDynamic {

    private Long id;
    /**
     * Identifies the login user the row belongs to, separately from userId and pushUserId, so rows
     * for different logins can sit side by side.
     */
    private Long loginUserId;
    /**
     * msgId and contentId are Strings, unlike the Long user ids, so they are compared with equals
     * and never by numeric value.
     */
    private String msgId;
    private Long userId;
    private Long pushUserId;
    private String contentId;
    private String comment;
    private String contentPic;
    /**
     * The four Short fields (contentDelState, commentDelState, type, contentType) are boxed.
     * Unboxing a null one throws NullPointerException. Comparing two of them with == is only
     * reliable for values in Short's cached range -128..127; for 200 and 200 it can be false.
     */
    private Short contentDelState;
    private Short commentDelState;
    private Short type;
    private Short contentType;
    private Long createTime;
    private Long updateTime;
    /**
     * userSimpleInfo and pushUserSimpleInfo hold JSON strings; this class never parses them, so
     * decoding and any failure on malformed JSON happen in the caller.
     */
    private String userSimpleInfo;
    private String pushUserSimpleInfo;

    public UnReadDynamic() {
    }

    /**
     * Arguments are taken by position. userId and pushUserId are adjacent Longs, the four state
     * and type values are consecutive Shorts, and createTime and updateTime are adjacent Longs, so
     * a swap within any of these groups compiles and silently stores values in the wrong fields.
     */
    public UnReadDynamic(Long id, Long loginUserId, String msgId, Long userId, Long pushUserId, String contentId, String comment, String contentPic, Short contentDelState, Short commentDelState, Short type, Short contentType, Long createTime, Long updateTime, String userSimpleInfo, String pushUserSimpleInfo) {
        this.id = id;
        this.loginUserId = loginUserId;
        this.msgId = msgId;
        this.userId = userId;
        this.pushUserId = pushUserId;
        this.contentId = contentId;
        this.comment = comment;
        this.contentPic = contentPic;
        this.contentDelState = contentDelState;
        this.commentDelState = commentDelState;
        this.type = type;
        this.contentType = contentType;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userSimpleInfo = userSimpleInfo;
        this.pushUserSimpleInfo = pushUserSimpleInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(Long loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getPushUserId() {
        return pushUserId;
    }

    public void setPushUserId(Long pushUserId) {
        this.pushUserId = pushUserId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public Short getCommentDelState() {
        return commentDelState;
    }

    public void setCommentDelState(Short commentDelState) {
        this.commentDelState = commentDelState;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public Short getContentType() {
        return contentType;
    }

    public void setContentType(Short contentType) {
        this.contentType = contentType;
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

    public String getUserSimpleInfo() {
        return userSimpleInfo;
    }

    public void setUserSimpleInfo(String userSimpleInfo) {
        this.userSimpleInfo = userSimpleInfo;
    }

    public String getPushUserSimpleInfo() {
        return pushUserSimpleInfo;
    }

    public void setPushUserSimpleInfo(String pushUserSimpleInfo) {
        this.pushUserSimpleInfo = pushUserSimpleInfo;
    }
}
