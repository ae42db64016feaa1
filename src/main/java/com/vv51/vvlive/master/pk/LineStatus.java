package com.vv51.vvlive.master.pk;

/**
 * A user on a link-mic line, as the room's line status reports it: the line's sequence number and
 * the position (0 main, 1 sub) where the user's picture is shown.
 */
public class LineStatus {
    private final long userId;
    private final int lineSeq;
    public final int showPos;

    public LineStatus(long userId, int lineSeq, int showPos) {
        this.userId = userId;
        this.lineSeq = lineSeq;
        this.showPos = showPos;
    }

    public long getUserId() {
        return userId;
    }

    public int getLineSeq() {
        return lineSeq;
    }

    public int getShowPos() {
        return showPos;
    }
}
