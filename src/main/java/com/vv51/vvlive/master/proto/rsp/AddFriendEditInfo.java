/*
 * Holds one friend @-mentioned in a post: the user id, the shown name, and the start and end
 * offsets in the text. Start and end have getters only, so no code outside this class can change
 * them.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

/**
 * 发布动态时 @ 的好友：用户ID、显示名和它在正文中的位置
 */
public class AddFriendEditInfo implements Serializable {

    private Long userId;
    private String atName;
    private int start;
    private int end;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAtName() {
        return atName;
    }

    public void setAtName(String atName) {
        this.atName = atName;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
