/*
 * Mutable holder for four values: the constructors and setters copy arguments straight into the
 * fields without checking them, and the no-argument constructor leaves all four null.
 */
package com.vv51.vvlive.db_global.entity;

/**
 * The users whose dynamics the login user may not see, as a "[id,...]" list, with the sync timestamp.
 */
public class CannotReadUsers {

    private Long id;
    private Long targetUserId;
    private String reason;
    /**
     * Boxed Long, so it stays null until it is set; unboxing it into a long while it is null
     * throws NullPointerException.
     */
    private Long createTime;

    public CannotReadUsers() {
    }

    public CannotReadUsers(Long id, Long targetUserId, String reason, Long createTime) {
        this.id = id;
        this.targetUserId = targetUserId;
        this.reason = reason;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
