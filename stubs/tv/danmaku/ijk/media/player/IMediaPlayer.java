// Stand-in for ijkplayer (the maker's fork, native), which cannot be had: the player interface,
// its listeners and info codes.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_IO = -1004;

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp, long time);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnBufferEndListener {
        void onBufferEnd(IMediaPlayer mp, long time);
    }

    interface OnSeekForwardListener {
        void onSeekForward(IMediaPlayer mp, int count);
    }

    interface OnTimeOutListener {
        boolean onTimeOut(IMediaPlayer mp, int what, int extra);
    }

    interface OnRenderStartLisenner {
        void onRenderStart(IMediaPlayer mp, long time);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnConnectionListener {
        void onConnect(IMediaPlayer mp, String url, String ip, int port, int time);
    }

    interface OnOpenListener {
        void onOpen(IMediaPlayer mp, String url, int code, String message);
    }

    interface OnPlayEventListener {
        void onEvent(int event, int arg1, int arg2);
    }
}
