// Stand-in for ijkplayer (the maker's fork, native), which cannot be had: a player that has opened
// nothing, so it has no duration, no video size and no header timing.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer implements IMediaPlayer {
    /** The text of an error code. */
    public static String getErrorStr(int error) {
        return "error " + error;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public int getRecvHttpHeaderDuration() {
        return 0;
    }
}
