/*
 * Plays a link-mic stream through an IjkVideoView by building an in-memory URL from the
 * LiveStreamer's server, media type, bitrate and stream type, plus an anchor flag. open wires the
 * player callbacks and must be called before start, because start and stop both read linkInfo.
 * Errors are reported to the listener and to RoomPlayReporter. While the network is up, the player
 * then recovers by running a full stop-and-start restart. A non-waiting stop only sets closing;
 * the teardown itself happens in the next error, timeout or matching info callback.
 */
package com.vv51.vvlive.ui.show.player;

import com.vv51.player.media.IjkVideoView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.RoomPlayReporter;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LinkMicPlayer implements PlaybackController {

    private static Logger2 LOG = new Logger2(LinkMicPlayer.class.getName());

    private LiveStreamer linkInfo;
    private IjkVideoView videoView;

    /**
     * Collects playback metrics. The callbacks below feed its start, prepare, forward, stuck,
     * finish, resume and stop phases.
     */
    private RoomPlayReporter stats = new RoomPlayReporter();
    /**
     * Counts errors since the last prepare. onPrepared resets it, so the toast fires only on the
     * third failure in a row.
     */
    private int errorCount = 0;
    /**
     * Set by stop(false). While true, callbacks finish the teardown instead of recovering.
     */
    private boolean closing = false;
    private PlaybackListener listener = null;
    private String playUrl = null;
    /**
     * Set in start to 1 when the room controller is in anchor mode, otherwise 0. It is reused as
     * the last URL segment and passed to stopLinkMic.
     */
    private int playMode = 0;

    public LinkMicPlayer(IjkVideoView video) {
        videoView = video;
    }

    @Override
    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void open(final LiveStreamer linkInfo, final PlaybackListener listener) {
        // Both are kept for later use. start and stop dereference linkInfo, and the callbacks read
        // the listener through the outer instance, so setListener can swap it.
        this.linkInfo = linkInfo;
        this.listener = listener;
        // Open, connection, video-size and surface callbacks are cleared, so none of those events
        // reach the stats here.
        videoView.setOnOpenListener(null);
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp, long timeMs) {
                LOG.info("player onPrepared " + timeMs);
                errorCount = 0;
            }
        });
        videoView.setOnRenderStartLisener(new IMediaPlayer.OnRenderStartLisenner() {
            @Override
            public void onRenderStart(IMediaPlayer mp, long timeMs) {
                LOG.info("player onRenderStart " + timeMs);
                // Render start marks the first frame. The reporter gets the render time and the
                // HTTP receive duration, then the listener is told that playback started.
                stats.prepare(timeMs, videoView.getRecvHttpDuration());
                if (LinkMicPlayer.this.listener != null) LinkMicPlayer.this.listener.onStart();
            }
        });
        videoView.setOnConnectionListener(null);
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
                // While closing, any error completes the deferred stop instead of retrying.
                if (closing) {
                    stop(true);
                } else {
                    // An error whose what equals 10000 is only logged. It causes no listener call,
                    // no stats and no retry.
                    if(what!= 10000){
                        if (LinkMicPlayer.this.listener != null) LinkMicPlayer.this.listener.onError(what, extra);
                        stats.finish(RoomPlayReporter.FinishType.ERROR, videoView.getRecvHttpDuration(), videoView.getDownLoadSize(), what, extra);

                        // With no network, the player is shut down and left idle, and the error is
                        // not counted.
                        if (!NetworkUtils.isNetworkAvailable(AppCore.getInstance().getContext())) {
                            videoView.shutdown();
                        } else {
                            errorCount++;
                            // The toast fires exactly when the count reaches 3. Errors one and two
                            // stay silent, the third shows it, and a fourth or later does not,
                            // until a prepare resets the count.
                            if (errorCount == 3) ToastHelper.getInstance().showToastRes(R.string.player_error);

                            stats.resume(RoomPlayReporter.ResumeType.ERROR);

                            // Recovery releases the view and builds a fresh URL through restart,
                            // rather than resuming the same view.
                            restart();
                        }
                    }

                }
                return true;
            }
        });
        videoView.setOnTimeoutListener(new IMediaPlayer.OnTimeOutListener() {
            @Override
            public boolean onTimeOut(IMediaPlayer mp, int what, int extra) {
                LOG.info("player onTimeOut" + " what:" + what + " extra:" + extra);
                // Outside a close, a timeout is only logged and false is returned, so no recovery
                // is attempted here.
                if (closing) {
                    stop(true);
                } else {
                    LOG.verbose("player onTimeOut,the net is not good, do nothing.");
                    return false;
                }
                return true;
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
                    // Info codes 701 and 11001 both complete a pending close. Other codes are
                    // ignored, and false is returned in every case.
                    case 701:
                        if (closing) {
                            LOG.verbose("player setOnInfoListener , go to NORMAL_CLOSE");
                            stop(true);
                        }
                        break;
                    case 11001:
                        if (closing) {
                            LOG.verbose("player setOnInfoListener , go to NORMAL_CLOSE");
                            stop(true);
                        }
                        break;
                }
                return false;
            }
        });

        videoView.setOnVideoSizeChangeLisener(null);
        videoView.setOnSurfaceChangeLisener(null);
    }

    @Override
    public void start() {
        getLiveInfo().getPushLiveInfo();
        playMode = getLiveInfo().isAnchorMode() ? 1 : 0;

        StringBuffer sb = new StringBuffer();
        sb.append("mem://")
                .append("LinkMicPlayer")
                .append("/")
                .append(linkInfo.getServerIP()).append("/")
                .append(linkInfo.getMediaType()).append("/")
                .append(linkInfo.getBitrate()).append("/")
                .append(linkInfo.getStreamType()).append("/")
                .append(playMode);
        playUrl = sb.toString();

        linkInfo.setVolume(playMode);

        // 上报日志路径
        if(AppCore.getInstance().getAppComponent().getConfMaster().getIsUploadPlayerLog()) {
            videoView.setLogReport(AppCore.getInstance().getAppComponent().getConfMaster().getUploadLogFireDir(), 0);
        }

        // The view is marked as a live player and forced to software decoding before the path is
        // set and playback starts.
        videoView.setIsLivePlayer(true);
        videoView.setForcesoftDecode(true);

        videoView.setVideoPath(playUrl);
        videoView.start();

        linkInfo.setBrightness(playMode);
        LOG.debug("starttime_ startPlayWithMediaClient :"+ System.currentTimeMillis());

        // Stats start after the player starts, keyed by the room's live ID and the built URL.
        stats.start(getLiveInfo().getPushLiveInfo().getLiveID(), playUrl);
    }

    @Override
    public void stop(boolean wait) {
        // With wait true, teardown runs at once: stop the link mic, shut down, report stats from
        // the view's counters before releasing it, stop background play, then tell the listener.
        if (wait) {
            if (videoView != null) {
                linkInfo.stopLinkMic(playMode);

                videoView.shutdown();

                stats.stop(videoView.getRecvHttpDuration(), videoView.getDownLoadSize());
                videoView.release(true);
                videoView.stopBackgroundPlay();

                if (listener != null) listener.onStop();
            }
        } else {
            // With wait false, only the request is recorded, and the callbacks in open perform the
            // stop later.
            closing = true;
        }
    }

    /**
     * Intentionally empty, because recovery in this player goes through restart.
     */
    @Override
    public void resume() {

    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public void setMuted(boolean mute) {
        videoView.toggle_mutex(mute);
    }

    private RoomController getLiveInfo() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /**
     * Runs a full cycle. stop(true) stops the link mic and fires onStop, then start rebuilds the
     * URL and calls stats.start again.
     */
    private void restart() {
        stop(true);
        start();
    }
}
