/*
 * Plays the room's live stream URL through an IjkVideoView and reports each playback phase to
 * RoomPlayReporter, including open, connect, video size and surface changes. open installs the
 * callbacks, and start reads the URL and video IP from the room controller's push live info.
 * Errors, and timeouts on a high-speed network, are recovered by resuming the same view and
 * posting event code 78 on the event bus. In the stats, error code 10000 is tagged UNIMIC and all
 * other codes ERROR. stop(false) only sets closing, and the next error, timeout or info 701
 * callback performs the real stop.
 */
package com.vv51.vvlive.ui.show.player;

import com.vv51.player.media.IjkVideoView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.utils.RoomPlayReporter;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayer implements PlaybackController {

    private static Logger2 LOG = new Logger2(VideoPlayer.class.getName());

    private IjkVideoView videoView;

    /**
     * Records finish on every error that arrives outside a close. resume is recorded only when a
     * retry follows.
     */
    private RoomPlayReporter stats = new RoomPlayReporter();
    /**
     * Counts consecutive errors since the last prepare and drives the toast shown at three.
     */
    private int errorCount = 0;
    /**
     * Set by stop(false). While true, callbacks finish the stop instead of recovering.
     */
    private boolean closing = false;
    private PlaybackListener listener = null;

    public VideoPlayer(IjkVideoView video) {
        videoView = video;
    }

    @Override
    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void open(final LiveStreamer liveStreamer, final PlaybackListener listener) {
        // Callbacks read the listener through VideoPlayer.this, so setListener can replace it
        // after open.
        this.listener = listener;
        // Open and connect events pass the server address, timeout and URLs on to the reporter.
        videoView.setOnOpenListener(new IMediaPlayer.OnOpenListener() {
            @Override
            public void onOpen(IMediaPlayer mp, String ip, int timeout, String url) {
                stats.open(ip, timeout, url);
            }
        });
        videoView.setOnConnectionListener(new IMediaPlayer.OnConnectionListener() {
            @Override
            public void onConnect(IMediaPlayer mp, String url, String rtmp, int port, int timeout) {
                stats.connect(url, rtmp, port, timeout);
            }
        });
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp, long timeMs) {
                LOG.info("player onPrepared " + timeMs);
                errorCount = 0;
                // Prepare clears the error count and records the decoded video size.
                stats.onVideoSizePrepare(mp.getVideoWidth(), mp.getVideoHeight());
            }
        });
        videoView.setOnRenderStartLisener(new IMediaPlayer.OnRenderStartLisenner() {
            @Override
            public void onRenderStart(IMediaPlayer mp, long timeMs) {
                LOG.info("player onRenderStart " + timeMs);
                // On the first frame, the render time and HTTP receive duration are reported, then
                // the listener is notified.
                stats.prepare(timeMs, videoView.getRecvHttpDuration());
                if (VideoPlayer.this.listener != null) VideoPlayer.this.listener.onStart();
            }
        });
        videoView.setOnSeekForwardListener(new IMediaPlayer.OnSeekForwardListener() {
            @Override
            public void onSeekForward(IMediaPlayer mp, int timeMs) {
                stats.forward(timeMs);
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                LOG.info("player onError" + " what:" + what + " extra:" + extra);
                if (closing) {
                    stop(true);
                } else {
                    // Every error, 10000 included, reaches the listener before stats are recorded.
                    if (VideoPlayer.this.listener != null) VideoPlayer.this.listener.onError(what, extra);
                    // For example, what 10000 records finish UNIMIC and, if a retry follows,
                    // resume UNIMIC. what 1 records ERROR for both.
                    if(what == 10000){
                        stats.finish(RoomPlayReporter.FinishType.UNIMIC, videoView.getRecvHttpDuration(), videoView.getDownLoadSize(), what, extra);
                    }else {
                        stats.finish(RoomPlayReporter.FinishType.ERROR, videoView.getRecvHttpDuration(), videoView.getDownLoadSize(), what, extra);
                    }

                    // With no network, the player shuts down without a retry and the error is not
                    // counted.
                    if (!NetworkUtils.isNetworkAvailable(AppCore.getInstance().getContext())) {
                        videoView.shutdown();
                    } else {
                        errorCount++;
                        // The toast shows only on the third error since prepare. Later errors stay
                        // silent until the count is reset.
                        if (errorCount == 3) ToastHelper.getInstance().showToastRes(R.string.player_error);
                        if(what == 10000){
                            stats.resume(RoomPlayReporter.ResumeType.UNIMIC);
                        }else {
                            stats.resume(RoomPlayReporter.ResumeType.ERROR);
                        }

                        // Recovery reuses the same view and URL through resume instead of a
                        // stop-and-start.
                        resume();
                    }
                }
                return true;
            }
        });
        videoView.setOnTimeoutListener(new IMediaPlayer.OnTimeOutListener() {
            @Override
            public boolean onTimeOut(IMediaPlayer mp, int what, int extra) {
                LOG.info("player onTimeOut" + " what:" + what + " extra:" + extra);
                if (closing) {
                    stop(true);
                    return true;
                } else {
                    // On a high-speed network, a timeout shuts the view down, records finish and
                    // resume as TIMEOUT with zero codes, then resumes. Otherwise it returns false
                    // and leaves the player alone.
                    if (NetworkUtils.isHighSpeedNetwork(AppCore.getInstance().getContext())) {
                        LOG.verbose("player onTimeOut, but the net is good, try resume it.");
                        videoView.shutdown();
                        stats.finish(RoomPlayReporter.FinishType.TIMEOUT, videoView.getRecvHttpDuration(), videoView.getDownLoadSize(), 0, 0);
                        stats.resume(RoomPlayReporter.ResumeType.TIMEOUT);

                        resume();
                        return true;
                    } else {
                        LOG.verbose("player onTimeOut,the net is not good, do nothing.");
                        return false;
                    }
                }
            }
        });
        videoView.setOnBufferEndListener(new IMediaPlayer.OnBufferEndListener() {
            @Override
            public void onBufferEnd(IMediaPlayer mp, long timeMs) {
                LOG.info("player onBufferEnd duration:" + timeMs);
                stats.stuck(timeMs);
            }
        });

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    // Only info code 701 completes a pending close here. LinkMicPlayer also
                    // accepts 11001.
                    case 701:
                        if (closing) {
                            LOG.verbose("player setOnInfoListener , go to NORMAL_CLOSE");
                            stop(true);
                        }
                        break;
                }
                return false;
            }
        });

        videoView.setOnVideoSizeChangeLisener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
                 // Reports the player's current width and height rather than the callback
                 // arguments, and skips the report when the player is null.
                 if (iMediaPlayer != null) {
                    stats.onVideoSizeChange(iMediaPlayer.getVideoWidth(), iMediaPlayer.getVideoHeight());
                }
            }
        });
        videoView.setOnSurfaceChangeLisener(new IjkVideoView.OnSurfaceChangeLisener() {
            @Override
            public void onsurfacechange(int w, int h, int x, int y) {
                stats.onSurfaceChange(w,h,x,y);
            }

        });
    }

    @Override
    public void start() {
        // The URL and the video IP key are read from push live info on each call, so every start
        // uses the current values.
        String videoUrl = getRoomController().getPushLiveInfo().getStreamUrl();
        String key = getRoomController().getPushLiveInfo().getVideoIp();
        LOG.info(" start play " + videoUrl);
        // A null or empty URL shows a toast and leaves both the player and the stats untouched.
        if (videoUrl != null && !videoUrl.isEmpty()) {
            videoView.setIsLivePlayer(true);
            if (AppCore.getInstance().getAppComponent().getConfMaster().getIsUploadPlayerLog()) {
                videoView.setLogReport(AppCore.getInstance().getAppComponent().getConfMaster().getUploadLogFireDir(), 0);
            }
            videoView.setVideoPath(videoUrl,key);
            videoView.start();
            // Stats start only after playback starts, keyed by live ID and URL.
            stats.start(getRoomController().getPushLiveInfo().getLiveID(), videoUrl);
        } else {
            ToastHelper.getInstance().showToastRes(R.string.empty_playerUrl);
        }
    }

    @Override
    public void stop(boolean wait) {
        if (wait) {
            if (videoView != null) {
                // Shuts down and reports stats from the view's counters before releasing it, then
                // stops background play and notifies onStop.
                videoView.shutdown();
                stats.stop(videoView.getRecvHttpDuration(), videoView.getDownLoadSize());
                videoView.release(true);
                videoView.stopBackgroundPlay();
                if (listener != null) listener.onStop();
            }
        } else {
            // Deferred: the next error, timeout or info 701 callback runs stop(true).
            closing = true;
        }
    }

    @Override
    public void resume() {
        // Resumes and restarts the existing view, then posts an EventHolder with code 78 on the
        // event bus.
        videoView.resume();
        videoView.start();

        postState(78);
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public void setMuted(boolean mute) {
        videoView.toggle_mutex(mute);
    }

    private RoomController getRoomController() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private void postState(int state) {
        // A fresh EventHolder is created for each post.
        EventHolder holder = new EventHolder();
        holder.code = state;
        EventBusManager.getInstance().postEvent(holder);
    }
}
