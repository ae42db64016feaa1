package com.vv51.vvlive.ui.show.player;

import com.vv51.player.media.IjkVideoView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.RoomPlayReporter;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class UdpPlayer implements PlaybackController {

    private static Logger2 LOG = new Logger2(UdpPlayer.class.getName());

    private IjkVideoView player;
    private LiveStreamer edgeClient;

    private RoomPlayReporter statistics = new RoomPlayReporter();
    /**
     * Counts errors that occur while the network is up, and goes back to 0 on each onPrepared.
     */
    private int errorCount = 0;
    /**
     * Set only by stop(false) and cleared by start(). Until then, the next error, timeout,
     * buffering start or info 11001 does the full stop instead of recovering.
     */
    private boolean stopPending = false;

    private PlaybackListener listener = null;
    /**
     * Rebuilt on every start from the room's current edge server info.
     */
    private String mediaUrl = null;

    public UdpPlayer(IjkVideoView player) {
        this.player = player;
    }

    @Override
    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void open(LiveStreamer edgeClient, PlaybackListener listener) {
        this.listener = listener;
        this.edgeClient = edgeClient;

        // A failed join only asks the listener to fall back to another player. Playback is not
        // restarted here.
        this.edgeClient.setJoinListener(
                new LiveStreamer.JoinListener() {
                    @Override
                    public void onJoinServer(boolean isSuc) {
                        if (!isSuc && UdpPlayer.this.listener != null) {
                            LOG.verbose("onJoinServer error. switch to httpplayer ");
                            UdpPlayer.this.listener.onPlayerFallback();
                        }
                    }
                }
        );

        // Clears any open and connection listeners left on the view, which PlayerSwitcher passes
        // to each controller it creates.
        player.setOnOpenListener(null);
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer imediaPlayer, long l) {
                LOG.info("player onPrepared " + l);
                errorCount = 0;
                statistics.onVideoSizePrepare(imediaPlayer.getVideoWidth(), imediaPlayer.getVideoHeight());
            }
        });
        player.setOnRenderStartLisener(new IMediaPlayer.OnRenderStartLisenner() {
            @Override
            public void onRenderStart(IMediaPlayer iMediaPlayer, long l) {
                LOG.info("player onRenderStart " + l);
                // The listener's onStart fires on the first rendered frame, not on prepare, after
                // the frame time has been passed to the edge client and statistics.
                UdpPlayer.this.edgeClient.setFirstFrameTime(l);
                statistics.prepare(l, player.getRecvHttpDuration());
                if (UdpPlayer.this.listener != null) {
                    UdpPlayer.this.listener.onStart();
                }
            }
        });
        player.setOnConnectionListener(null);
        player.setOnSeekForwardListener(new IMediaPlayer.OnSeekForwardListener() {
            @Override
            public void onSeekForward(IMediaPlayer iMediaPlayer, int offset) {
                statistics.forward(offset);
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                LOG.info("player onError what:" + what + " extra:" + extra);
                // With a deferred stop pending, the error only completes the stop; the listener is
                // not told and no recovery runs.
                if (stopPending) {
                    stop(true);
                } else {
                    if (UdpPlayer.this.listener != null) {
                        UdpPlayer.this.listener.onError(what, extra);
                    }
                    // Error code 10000 is recorded as UNIMIC and all other codes as ERROR; the
                    // resume type below is split the same way.
                    if (what == 10000) {
                        statistics.finish(RoomPlayReporter.FinishType.UNIMIC, player.getRecvHttpDuration(), player.getDownLoadSize(), what, extra);
                    } else {
                        statistics.finish(RoomPlayReporter.FinishType.ERROR, player.getRecvHttpDuration(), player.getDownLoadSize(), what, extra);
                    }
                    // Without a network the view is only shut down: no retry, and errorCount is
                    // not increased.
                    if (!NetworkUtils.isNetworkAvailable(AppCore.getInstance().getContext())) {
                        player.shutdown();
                    } else {
                        ++errorCount;
                        // The toast fires only on the third error. Errors 1 and 2 are silent, 3
                        // shows the toast, and 4 and later are silent again until onPrepared
                        // resets the count.
                        if (errorCount == 3) {
                            ToastHelper.getInstance().showToastRes(R.string.player_error);
                        }
                        if (what == 10000) {
                            statistics.resume(RoomPlayReporter.ResumeType.UNIMIC);
                        } else {
                            statistics.resume(RoomPlayReporter.ResumeType.ERROR);
                        }
                        // resume goes through stop(true), so the listener also gets onStop and
                        // statistics get a stop before playback restarts.
                        resume();
                    }
                }
                return true;
            }
        });
        player.setOnTimeoutListener(new IMediaPlayer.OnTimeOutListener() {
            @Override
            public boolean onTimeOut(IMediaPlayer iMediaPlayer, int what, int extra) {
                LOG.info("player onTimeOut what:" + what + " extra:" + extra);
                if (stopPending) {
                    stop(true);
                    return true;
                } else if (NetworkUtils.isHighSpeedNetwork(AppCore.getInstance().getContext())) {
                    LOG.verbose("player onTimeOut, but the net is good, try resume it.");
                    player.shutdown();
                    statistics.finish(RoomPlayReporter.FinishType.TIMEOUT, player.getRecvHttpDuration(), player.getDownLoadSize(), 0, 0);
                    statistics.resume(RoomPlayReporter.ResumeType.TIMEOUT);
                    resume();
                    return true;
                } else {
                    LOG.verbose("player onTimeOut,the net is not good, do nothing.");
                    return false;
                }
            }
        });
        player.setOnBufferEndListener(new IMediaPlayer.OnBufferEndListener() {
            @Override
            public void onBufferEnd(IMediaPlayer iMediaPlayer, long duration) {
                LOG.info("player onBufferEnd duration:" + duration);
                statistics.stuck(duration);
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int arg2) {
                switch (what) {
                    // Buffering start and info 11001 matter only when a deferred stop is pending;
                    // otherwise they are ignored, and false is returned in every case.
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (stopPending) {
                            LOG.verbose("player setOnInfoListener , go to NORMAL_CLOSE");
                            stop(true);
                        }
                        break;
                    case 11001:
                        if (stopPending) {
                            LOG.verbose("player setOnInfoListener , go to NORMAL_CLOSE");
                            stop(true);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        player.setOnVideoSizeChangeLisener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
                if (iMediaPlayer != null) {
                    statistics.onVideoSizeChange(iMediaPlayer.getVideoWidth(), iMediaPlayer.getVideoHeight());
                }
            }
        });
        player.setOnSurfaceChangeLisener(new IjkVideoView.OnSurfaceChangeLisener() {
            @Override
            public void onsurfacechange(int sourceWidth, int targetWidth, int soucreHeight, int targetHeight) {
                statistics.onSurfaceChange(sourceWidth, targetWidth, soucreHeight, targetHeight);
            }
        });
    }

    @Override
    public void start() {
        // Clears the deferred-stop flag, so a stop(false) requested before a restart, including
        // one made through resume, is dropped.
        stopPending = false;
        if (getRoomInfo().getPushLiveInfo().getUseEdgeIP() != BeautyFilters.YesNo.YES) {
        }

        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append("mem://").append("UDPPlayer")
                .append("/").append(getRoomInfo().getPushLiveInfo().getEdgeServerIP())
                .append("/").append(getRoomInfo().getPushLiveInfo().getEdgeServerMinPort())
                .append("/").append(getRoomInfo().getPushLiveInfo().getEdgeServerMaxPort())
                .append("/").append(getRoomInfo().getPushLiveInfo().getMediaID()).append("/").append(0);
        mediaUrl = urlBuffer.toString();

        LOG.info("initRoomWithoutLinkMic " + getRoomInfo().getPushLiveInfo().getEdgeServerIP());
        edgeClient.initClientTools();
        edgeClient.initRoom((int)getRoomInfo().getPushLiveInfo().getLiveID(), getRoomInfo().getUserId(),
                (int) getRoomInfo().getPushLiveInfo().getMediaID(), getRoomInfo().getPushLiveInfo().getEdgeServerIP(),
                getRoomInfo().getPushLiveInfo().getEdgeServerMinPort(), getRoomInfo().getPushLiveInfo().getEdgeServerMaxPort());
        edgeClient.setVolume(0);
        // The view uploads its log to the configured directory only when the config enables log
        // upload.
        if (AppCore.getInstance().getAppComponent().getConfMaster().getIsUploadPlayerLog()) {
            player.setLogReport(AppCore.getInstance().getAppComponent().getConfMaster().getUploadLogFireDir(), 0);
        }

        player.setIsLivePlayer(true);
        player.setVideoPath(mediaUrl);
        player.start();
        edgeClient.setBrightness(0);
        LOG.debug("starttime_ startPlayWithMediaClient :" + System.currentTimeMillis());
        statistics.start(getRoomInfo().getPushLiveInfo().getLiveID(), mediaUrl);
    }

    @Override
    public void stop(boolean closeNow) {
        LOG.debug("enter stop  " + closeNow);
        // Teardown order: the edge link-mic stops, the view shuts down, statistics read the view's
        // received duration and download size, and then the view is released. After that
        // background play and the pull stream stop and the listener gets onStop.
        if (closeNow) {
            if (player != null) {
                edgeClient.stopLinkMic(0);
                player.shutdown();
                statistics.stop(player.getRecvHttpDuration(), player.getDownLoadSize());
                player.release(true);
                player.stopBackgroundPlay();
                edgeClient.stopPullStream();
                if (listener != null) {
                    listener.onStop();
                }
            }
        } else {
            // Nothing is torn down and onStop is not called here; the flag only changes how the
            // next error, timeout or info event is handled.
            stopPending = true;
        }
    }

    @Override
    public void resume() {
        LOG.debug("enter resume  ");
        // A full teardown and a fresh start, with the URL and edge client room rebuilt from the
        // current room info.
        stop(true);
        start();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void setMuted(boolean muted) {
        player.toggle_mutex(muted);
    }

    private RoomController getRoomInfo() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }
}
