package com.vv51.vvlive.master.pk;

/**
 * A user waiting to take a link-mic line: the position asked for and the seconds left to accept.
 */
public class LinePrepare {
    private final long userId;
    private final int pos;
    private final int leftTime;

    public LinePrepare(long userId, int pos, int leftTime) {
        this.userId = userId;
        this.pos = pos;
        this.leftTime = leftTime;
    }

    public long getUserId() {
        return userId;
    }

    public int getPos() {
        return pos;
    }

    public int getLeftTime() {
        return leftTime;
    }
}
