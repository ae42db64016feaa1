// Stand-in for the maker's video view library (com.vv51.player.media, over native ijkplayer),
// which cannot be had: a video view whose player opens nothing. It keeps the path and the
// listeners, shows its render view, and reports no playback, no position and no traffic; no
// listener is ever called.
package com.vv51.player.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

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
        videoPath = path;
    }

    public void setVideoPath(String path, String host) {
        videoPath = path;
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public boolean canPause() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public void seekTo(int msec) {
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void release(boolean clearTargetState) {
        videoPath = null;
    }

    public void shutdown() {
    }

    public void stopPlayback() {
        videoPath = null;
    }

    public void stopBackgroundPlay() {
    }

    public void enterBackground() {
    }

    public void toggle_mutex(boolean mute) {
    }

    public void setIsLivePlayer(boolean isLivePlayer) {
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
        return 0;
    }

    public int getRecvHttpDuration() {
        return 0;
    }

    public long getPrepareTime() {
        return 0;
    }

    public int getHttpCode() {
        return 0;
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
