// Stand-in for the maker's video view library (com.vv51.player.media, over native ijkplayer),
// which cannot be had: a video view that opens its source on start (IjkMediaPlayer: a file, or a
// URL that answers), draws nothing, and plays on a clock (the phone's SystemClock.uptimeMillis).
// As a real player does, it calls back on the main thread: prepared (with the source's duration
// from its header), then render start (info 3 and onRenderStart) once it plays, progress through
// getCurrentPosition, and completion at the end (a live player has no end); a source it cannot
// open gives onError(1, -1004). Pause, start, seek, release and resume (which reopens) act on
// that clock.
package com.vv51.player.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Unlike a player over ijkplayer, which decodes and renders frames and reports changes in video
 * size, this stub never calls the buffer-end, seek-forward, timeout, connection, open, event,
 * video-size or surface-change listeners it stores. Its mute, recorder, background, aspect-ratio,
 * soft-decode, HUD and log-report calls have empty bodies, so they do nothing. The position it
 * reports comes only from uptime elapsed since play or seek, capped at the source's duration, and
 * not from decoded media.
 */
public class IjkVideoView extends FrameLayout {
    private String videoPath;
    private IRenderView renderView;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnBufferEndListener onBufferEndListener;
    private IMediaPlayer.OnSeekForwardListener onSeekForwardListener;
    private IMediaPlayer.OnTimeOutListener onTimeOutListener;
    private IMediaPlayer.OnConnectionListener onConnectionListener;
    private IMediaPlayer.OnOpenListener onOpenListener;
    private IMediaPlayer.OnPlayEventListener onEventListener;
    private IMediaPlayer.OnRenderStartLisenner onRenderStartListener;
    private IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnSurfaceChangeLisener onSurfaceChangeListener;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    /** The opened source; null before an open ends, and after release. */
    private IjkMediaPlayer player;
    /** Counts opens and releases, so that an open that ends after a newer one or a release is dropped. */
    private int generation;
    private boolean opening;
    private boolean wantPlay;
    private boolean playing;
    private boolean rendered;
    private boolean live;
    /** The position at the clock time since, while playing. */
    private long position;
    private long since;
    private long openedAt;
    private long prepareTime;
    private long downloaded;
    private int httpCode;
    private int receiveMs;

    public interface OnSurfaceChangeLisener {
        void onsurfacechange(int format, int width, int height, int sarNum);
    }

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, boolean useTextureView) {
        super(context);
    }

    public void setVideoPath(String path) {
        release(false);
        videoPath = path;
    }

    public void setVideoPath(String path, String host) {
        setVideoPath(path);
    }

    public void start() {
        wantPlay = true;
        if (player != null) {
            play();
        } else if (!opening) {
            open();
        }
    }

    public void pause() {
        wantPlay = false;
        if (playing) {
            position = position();
            playing = false;
            main.removeCallbacks(completion);
        }
    }

    /** Opens the source again when it is not open (after a release, a shutdown or an error). */
    public void resume() {
        if (player == null && !opening) {
            open();
        }
    }

    public boolean canPause() {
        return player != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int msec) {
        long duration = player == null || live ? 0 : player.getDuration();
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        since = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : (int) position();
    }

    public void release(boolean clearTargetState) {
        generation++;
        opening = false;
        main.removeCallbacks(completion);
        player = null;
        playing = false;
        rendered = false;
        position = 0;
        if (clearTargetState) {
            wantPlay = false;
        }
    }

    public void shutdown() {
        release(true);
    }

    public void stopPlayback() {
        release(true);
    }

    private void open() {
        if (videoPath == null) {
            return;
        }
        final int opened = ++generation;
        final String path = videoPath;
        final IjkMediaPlayer source = new IjkMediaPlayer();
        opening = true;
        openedAt = SystemClock.uptimeMillis();
        new Thread(() -> {
            boolean ok = source.open(path);
            main.post(() -> {
                if (opened == generation) {
                    onOpened(source, ok);
                }
            });
        }, "IjkVideoView open").start();
    }

    private void onOpened(IjkMediaPlayer source, boolean ok) {
        opening = false;
        downloaded = source.getDownloaded();
        httpCode = source.getHttpCode();
        receiveMs = source.getReceiveMs();
        if (!ok) {
            if (onErrorListener != null) {
                onErrorListener.onError(source, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
            }
            return;
        }
        player = source;
        prepareTime = SystemClock.uptimeMillis() - openedAt;
        seekTo((int) position); // a seek asked for before the source was open
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(source, prepareTime);
        }
        if (player == source && wantPlay) {
            play();
        }
    }

    private void play() {
        if (playing) {
            return;
        }
        long duration = live ? 0 : player.getDuration();
        if (duration > 0 && position >= duration) {
            position = 0; // played to the end: from the start again
        }
        playing = true;
        since = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!rendered) {
            rendered = true;
            if (onInfoListener != null) {
                onInfoListener.onInfo(player, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
            if (onRenderStartListener != null && player != null) {
                onRenderStartListener.onRenderStart(player, prepareTime);
            }
        }
    }

    private long position() {
        long at = position + (playing ? SystemClock.uptimeMillis() - since : 0);
        long duration = player == null || live ? 0 : player.getDuration();
        return duration > 0 ? Math.min(at, duration) : at;
    }

    private void scheduleCompletion() {
        main.removeCallbacks(completion);
        long duration = player == null || live ? 0 : player.getDuration();
        if (playing && duration > 0) {
            main.postDelayed(completion, Math.max(0, duration - position()));
        }
    }

    private void complete() {
        position = position();
        playing = false;
        wantPlay = false;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(player);
        }
    }

    public void stopBackgroundPlay() {
    }

    public void enterBackground() {
    }

    public void toggle_mutex(boolean mute) {
    }

    public void setIsLivePlayer(boolean isLivePlayer) {
        live = isLivePlayer;
    }

    public void setForcesoftDecode(boolean forceSoftDecode) {
    }

    public void setAspectRatio(int aspectRatio) {
    }

    public void setHudView(TableLayout hudView) {
    }

    public void setLogReport(String logDir, int level) {
    }

    public void setPlayerRenderView(IRenderView renderView) {
        if (this.renderView != null) {
            removeView(this.renderView.getView());
        }
        this.renderView = renderView;
        if (renderView != null) {
            addView(renderView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public IRenderView getRenderView() {
        return renderView;
    }

    public long getDownLoadSize() {
        return downloaded;
    }

    public int getRecvHttpDuration() {
        return receiveMs;
    }

    public long getPrepareTime() {
        return prepareTime;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void startRecorder(String path) {
    }

    public void stopRecorder() {
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnBufferEndListener(IMediaPlayer.OnBufferEndListener l) {
        onBufferEndListener = l;
    }

    public void setOnSeekForwardListener(IMediaPlayer.OnSeekForwardListener l) {
        onSeekForwardListener = l;
    }

    public void setOnTimeoutListener(IMediaPlayer.OnTimeOutListener l) {
        onTimeOutListener = l;
    }

    public void setOnConnectionListener(IMediaPlayer.OnConnectionListener l) {
        onConnectionListener = l;
    }

    public void setOnOpenListener(IMediaPlayer.OnOpenListener l) {
        onOpenListener = l;
    }

    public void setOnEventLisener(IMediaPlayer.OnPlayEventListener l) {
        onEventListener = l;
    }

    public void setOnRenderStartLisener(IMediaPlayer.OnRenderStartLisenner l) {
        onRenderStartListener = l;
    }

    public void setOnVideoSizeChangeLisener(IMediaPlayer.OnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }

    public void setOnSurfaceChangeLisener(OnSurfaceChangeLisener l) {
        onSurfaceChangeListener = l;
    }
}
