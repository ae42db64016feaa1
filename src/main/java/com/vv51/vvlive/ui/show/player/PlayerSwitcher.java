/*
 * Holds one PlaybackController for a video view and can replace it at runtime with an HTTP, UDP or
 * link-mic implementation. open stores the streamer and listener so that switchPlayer can reopen
 * each new controller with them. Every other public method forwards to the current controller,
 * which stays null until open, so those calls must come after open.
 */
package com.vv51.vvlive.ui.show.player;

import com.vv51.player.media.IjkVideoView;
import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.vvbase.log.Logger2;

public class PlayerSwitcher {

    public enum PlayerType {
        HTTP_PLAYER,
        UDP_PLAYER,
        LINK_MIC_PLAYER,
    }

    private static Logger2 LOG = Logger2.getLogger(PlayerSwitcher.class);

    private IjkVideoView videoView;
    private LiveStreamer edgeClient;
    private PlaybackController player;
    private PlaybackListener listener;

    public PlayerSwitcher(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    public void open(LiveStreamer edgeClient, PlaybackListener listener) {
        this.edgeClient = edgeClient;
        this.listener = listener;
        this.player = createPlayer();
        this.player.open(edgeClient, listener);
    }

    /**
     * Stored as well as forwarded, so a controller created by a later switchPlayer gets the new
     * listener.
     */
    public void setListener(PlaybackListener listener) {
        this.listener = listener;
        if (player != null) {
            player.setListener(listener);
        }
    }

    public void play() {
        player.start();
    }

    public void stop(boolean closeNow) {
        LOG.debug("stop, " + closeNow);
        player.stop(closeNow);
    }

    public void resume() {
        LOG.debug("resume");
        player.resume();
    }
    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void setMutex(boolean muted) {
        player.setMuted(muted);
    }

    public void switchPlayer(PlayerType playerType) {
        // HTTP and UDP stop the current controller at once before replacing it, but LINK_MIC
        // replaces it without stopping. In every case the new controller is opened with the stored
        // streamer and listener and started immediately.
        switch(playerType) {
            case HTTP_PLAYER:
                player.stop(true);
                player = new VideoPlayer(videoView);
                break;

            case UDP_PLAYER:
                player.stop(true);
                player = new UdpPlayer(videoView);
                break;

            case LINK_MIC_PLAYER:
                player = new LinkMicPlayer(videoView);
                break;
        }

        player.open(edgeClient, listener);
        player.start();
    }

    private RoomController getRoomInfo() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private PlaybackController createPlayer() {
        // Worked cases: a null edge IP gives VideoPlayer. An edge IP with useEdgeIP YES gives
        // UdpPlayer. An edge IP without YES gives VideoPlayer in normal builds but UdpPlayer when
        // TEST_BUILD is set.
        if(null == getRoomInfo().getPushLiveInfo().getEdgeServerIP()
                || ((getRoomInfo().getPushLiveInfo().getUseEdgeIP() != BeautyFilters.YesNo.YES) && !AppFlags.TEST_BUILD)) {
            return new VideoPlayer(videoView);

        } else {
            return new UdpPlayer(videoView);
        }
    }
}
