/*
 * Drives an Android MediaPlayer taken from the app's PlayerManager and, when an Activity is given,
 * renders it into a TextureView centred in a RelativeLayout holder. Preparation needs a data
 * source and, with an Activity, a ready surface, so both play() and onSurfaceTextureAvailable try
 * to start it. MediaPlayer listener callbacks update flags and post messages to a Handler, which
 * calls the PlayerCallback, polls progress every 40 ms and sends watch and buffer statistics to
 * EventReporter. create() must run before play(); release() ends playback, and create() must run
 * again before the controller is reused.
 */
package com.vv51.vvlive.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.player.PlayerManager;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.DeviceInfo;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

public class PlayerController implements Player {
    private int width, height;
    private Logger2 logger = Logger2.getLogger(PlayerController.class);
    private Activity activity;
    private VideoTextureView videoView;
    private MediaPlayer mediaPlayer = null;
    /**
     * Statistics switch: watch and buffer reports are sent only while this is above zero, and it
     * is passed along with each watch report.
     */
    private int reportTime = 0;
    private Player.PlayerCallback callback = null;
    /**
     * Offset in seconds that onPrepared seeks to before starting.
     */
    private int startSeconds = 0;
    /**
     * Position in seconds reported by stop(); reset to 0 on completion.
     */
    private int lastSeconds = 0;
    /**
     * Whole seconds rounded up from the player's millisecond duration in MSG_READY, e.g. 61500 ms
     * gives 61.5 and then 62; stays 0 until then.
     */
    private int durationSeconds = 0;
    /**
     * Set by play() and consumed by MSG_READY to measure how long preparation took.
     */
    private long startTimeMillis;
    private boolean surfaceReady = false;
    /**
     * True from onPrepared until stop, completion, error or release; most controls do nothing
     * while it is false.
     */
    private boolean prepared = false;
    private boolean released = false;
    /**
     * Guards against calling setDataSource a second time when a new surface arrives after the
     * source was already set.
     */
    private boolean sourceSet = false;
    /**
     * Marks the seek issued by onPrepared so its completion is posted with arg1 1.
     */
    private boolean initialSeek = false;
    private boolean active = false;
    /**
     * Set on the player's error callback and checked on the handler, so it is volatile; while
     * true, ready and start-play messages are ignored.
     */
    private volatile boolean errored = false;
    /**
     * Surface wrapping the current texture; each replacement or teardown releases the previous
     * one.
     */
    private Surface surface = null;
    private String dataSource, reportId;
    private int videoWidth, videoHeight;

    /**
     * Stores only the references; create() must follow, since mediaPlayer stays null until then.
     */
    public PlayerController(Activity activity, Player.PlayerCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void setLooping(boolean looping) {
        if (null != mediaPlayer) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * Starts asynchronous preparation when its inputs exist; the result arrives in onPrepared.
     * Without an Activity no surface is waited for, only a source; with one, both a source and a
     * ready surface are required, otherwise this returns and onSurfaceTextureAvailable calls it
     * again later.
     */
    private void startPreparing() {
        logger.debug("start");
        if (activity == null && TextFormat.isEmpty(dataSource)) {
            logger.debug("path is null return");
            return;
        } else if (activity != null && (TextFormat.isEmpty(dataSource) || !surfaceReady)) {
            logger.debug("path is null or surface isn't created return");
            return;
        }
        try {
            logger.debug("setting datasource to mediaplayer");
            mediaPlayer.setDataSource(dataSource);
            sourceSet = true;
            logger.debug("datasource is setted in mediaplayer and preparing mediaplayer");
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            logger.debug("start exception : " + e.toString());
            // A failure to set the source or prepare is reported through the same error path as
            // player errors, with 1000 as the error code.
            handler.sendMessage(handler.obtainMessage(MSG_ERROR, 1000, 0));
        }
        // Cleared after the try even when it failed, so an earlier error no longer blocks the
        // ready and start-play messages of this attempt.
        errored = false;
    }

    private static final int MSG_TICK = 1;
    private static final int MSG_COMPLETE = 2;
    private static final int MSG_READY = 3;
    private static final int MSG_ERROR = 4;
    private static final int MSG_STOP = 5;
    private static final int MSG_STARTPLAY = 6;
    /**
     * Every PlayerCallback call happens here, on the looper of the thread that constructed the
     * controller, whatever thread the MediaPlayer listeners run on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Progress poll: while the callback is not ready or the player is paused it only
                // reschedules itself 40 ms later; otherwise it reports whole seconds and
                // milliseconds, e.g. position 12345 gives onProgress(12, 12345). The loop ends
                // once mediaPlayer or callback is null.
                case MSG_TICK:
                    if (mediaPlayer != null && callback != null) {
                        if (!callback.isReady()) {
                            handler.sendEmptyMessageDelayed(MSG_TICK, 40);
                            break;
                        }
                        try {
                            if (!mediaPlayer.isPlaying()) {
                                handler.sendEmptyMessageDelayed(MSG_TICK, 40);
                                break;
                            }
                        } catch (IllegalStateException e) {
                            logger.warn("player exception stop and destroy");
                            stop();
                            release();
                            break;
                        }
                        int position = mediaPlayer.getCurrentPosition();
                        callback.onProgress(position / 1000, position);
                        handler.sendEmptyMessageDelayed(MSG_TICK, 40);
                    }
                    break;
                // Completion notifies the owner and, when reporting is on, reports the full
                // duration as watched time.
                case MSG_COMPLETE:
                    if (mediaPlayer != null && callback != null)
                        callback.onComplete();
                    logger.warn("todo report : " + reportTime);
                    if (reportTime > 0) {
                        logger.warn("play time length : " + durationSeconds);
                        EventReporter.reportWatchVideo(durationSeconds, reportTime);
                    }
                    break;
                // Preparation finished: the elapsed milliseconds since play() are reported as
                // buffer time when a report id is set, the duration is cached in seconds while
                // onDuration receives milliseconds, and the progress loop starts.
                case MSG_READY:
                    if (mediaPlayer != null && callback != null && !errored) {
                        int time = (int) (System.currentTimeMillis() - startTimeMillis);
                        startTimeMillis = 0;
                        if (!TextFormat.isEmpty(reportId) && reportTime > 0) {
                            EventReporter.reportVideoBufferTime(getDataSource(), reportId, time);
                        }
                        try {
                            double len = mediaPlayer.getDuration() * 0.001;
                            durationSeconds = (int) Math.ceil(len);
                            callback.onDuration(mediaPlayer.getDuration());
                        }catch (IllegalStateException e){
                            logger.warn("palyer STATE ERROR." + e.getMessage());
                        }
                        handler.sendEmptyMessage(MSG_TICK);
                    }
                    break;
                // arg1 is the MediaPlayer error code, or 1000 when startPreparing failed.
                case MSG_ERROR:
                    if (mediaPlayer != null && callback != null)
                        callback.onError(msg.arg1);
                    break;
                case MSG_STOP:
                    if (mediaPlayer != null && callback != null) {
                    }
                    break;
                case MSG_STARTPLAY:
                    // Posted after each seek completes, so onReady fires once the position has
                    // been applied. Only the initial seek (arg1 1) starts playback.
                    if (mediaPlayer != null && callback != null && !errored) {
                        try {
                            if (msg.arg1 == 1 && !mediaPlayer.isPlaying())
                                mediaPlayer.start();
                        }catch (IllegalStateException e){
                            logger.warn("palyer STATE ERROR." + e.getMessage());
                        }

                        callback.onReady();
                    }
                    break;
            }
            return false;
        }
    });

    private void onIdle() {

    }

    /**
     * Requires create() with an Activity so videoView exists, and a layout containing a
     * RelativeLayout with id player_holder. The view is first detached from any previous parent
     * (assumed to be a RelativeLayout), the holder is emptied, and the view is added centred at
     * wrap_content size.
     */
    @Override
    public void attachView(View layout) {
        if (videoView.getParent() != null)
            ((RelativeLayout) videoView.getParent()).removeView(videoView);
        RelativeLayout player_holder = (RelativeLayout) layout
                .findViewById(R.id.player_holder);
        player_holder.removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        player_holder.addView(videoView, lp);
    }

    /**
     * Builds the texture view, when an Activity is given, and the MediaPlayer, routing all five
     * listener types to one MediaEventListener. Resetting released and sourceSet lets a released
     * controller be created again.
     */
    @Override
    public void create() {
        logger.debug("create");
        if (activity != null) {
            activity.getWindow().setFormat(PixelFormat.UNKNOWN);
            videoView = new VideoTextureView(activity);
            videoView.setSurfaceTextureListener(surfaceListener);

        }
        mediaPlayer = getPlayerFactory().getMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MediaEventListener mediaEventListener = new MediaEventListener();
        mediaPlayer.setOnCompletionListener(mediaEventListener);
        mediaPlayer.setOnErrorListener(mediaEventListener);
        mediaPlayer.setOnPreparedListener(mediaEventListener);
        mediaPlayer.setOnSeekCompleteListener(mediaEventListener);
        mediaPlayer.setOnBufferingUpdateListener(mediaEventListener);
        released = false;
        sourceSet = false;
    }

    @Override
    public void mute(){
        if (mediaPlayer != null){
            mediaPlayer.setVolume(0, 0);
        }
    }
    @Override
    public void unmute(){
        if (mediaPlayer != null){
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    /**
     * The MediaPlayer is obtained from, and handed back to, this manager rather than being
     * released here directly.
     */
    private PlayerManager getPlayerFactory() {
        return AppCore.getInstance().getAppComponent().getPlayerManager();
    }

    /**
     * stop() runs first, while prepared is still set, so the watched time gets reported before the
     * player is dropped. Setting released makes late listener callbacks post nothing, and clearing
     * surfaceReady makes the next create() wait for a fresh surface.
     */
    @Override
    public void release() {
        logger.debug("destroy");
        onIdle();
        stop();
        prepared = false;
        if (mediaPlayer != null) {
            logger.debug("onPlay");
            reportId = "";
            getPlayerFactory().releasePlayer();
            mediaPlayer = null;
        }
        if (videoView != null && videoView.getParent() != null) {
            ((RelativeLayout) videoView.getParent()).removeView(videoView);
            videoView.setSurfaceTextureListener(null);
            videoView = null;
        }
        released = true;
        surfaceReady = false;
    }

    /**
     * Records the source, the start offset in seconds and the start time, then tries to prepare;
     * if the surface is not ready yet, preparation is deferred to onSurfaceTextureAvailable.
     */
    @Override
    public void play(String dataSource, int position) {
        if (mediaPlayer == null) {
            logger.debug("null mediaplayer to start and return");
        }
        logger.debug("starting mediaplayer, src : " + dataSource);
        this.dataSource = dataSource;
        this.startSeconds = position;
        startTimeMillis = System.currentTimeMillis();
        startPreparing();
        logger.debug("mediaplayer started");
    }

    /**
     * Only acts on a prepared player. The position is kept only when at least 5 seconds remain,
     * e.g. with a 62-second duration position 57 is stored but 58 leaves the previous value, and
     * that value is reported as watched time before stopping.
     */
    @Override
    public void stop() {
        if (mediaPlayer != null && prepared) {
            try {
                int pos = mediaPlayer.getCurrentPosition() / 1000;
                if (pos + 5 <= durationSeconds) {
                    lastSeconds = pos;
                }
                logger.warn("stop play time len : " + lastSeconds);
                EventReporter.reportWatchVideo(lastSeconds, reportTime);
                logger.debug("stoping MediaPlayer");
                mediaPlayer.stop();
                prepared = false;
                logger.debug("mediaPlayer stopped");
            } catch (Exception e) {
                e.printStackTrace();
                logger.warn("Meida Player state is Error: " + e.getStackTrace().toString());
                if (mediaPlayer != null) {
                    logger.debug("onPlay");
                    reportId = "";
                    getPlayerFactory().releasePlayer();
                    mediaPlayer = null;
                }
                if (videoView != null && videoView.getParent() != null) {
                    ((RelativeLayout) videoView.getParent()).removeView(videoView);
                    videoView.setSurfaceTextureListener(null);
                    videoView = null;
                }
                released = true;
                surfaceReady = false;
            }
        } else {
            logger.debug("player is null or  not prepared");
        }
    }

    /**
     * Returns true only when a playing, prepared player was actually paused.
     */
    @Override
    public boolean pause() {
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                logger.debug("mediaPlayer begin pause");
                mediaPlayer.pause();
                logger.debug("mediaPlayer begin paused");
                return true;
            }
        } else {
            logger.debug("player is null or  not prepared");
        }
        return false;
    }
    /**
     * Returns true when playback is now running; false when it was paused or the player is missing
     * or unprepared.
     */
    public boolean togglePlayPause() {
        logger.debug("pauseResume");
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                logger.debug("pausing mediaplayer");
                mediaPlayer.pause();
                logger.debug("paused mediaplayer");
                return false;
            } else {
                logger.debug("starting mediaplayer");
                mediaPlayer.start();
                logger.debug("started mediaplayer");
                return true;
            }
        } else {
            logger.debug("mediaplayer null or not prepared");
        }
        return false;
    }
    /**
     * Starts the player without checking prepared, then reattaches the saved surface if one
     * exists.
     */
    @Override
    public void resume(){
        if (null != mediaPlayer) {
            mediaPlayer.start();
            // Reattaches the surface saved in onSurfaceTextureAvailable.
            if (null != surface) {
                mediaPlayer.setSurface(surface);
            }
        } else {
            logger.error("m_MediaPlayer is null!");
        }
    }
    @Override
    public void pauseQuietly() {
        if (mediaPlayer != null && prepared) {
            onIdle();
        } else {
            logger.debug("mediaplayer null or not prepared");
        }
    }

    /**
     * Only forwards the given seconds to onProgress, with milliseconds as seconds times 1000, e.g.
     * 30 gives 30000; the player position is not changed.
     */
    @Override
    public void reportPosition(int seconds) {
        if (mediaPlayer != null && prepared) {
            if (callback != null)
                callback.onProgress(seconds, seconds * 1000);
        } else {
            logger.debug("mediaplayer null or not prepared");
        }
    }

    /**
     * Seconds are converted to milliseconds; when the seek completes, MSG_STARTPLAY is posted with
     * arg1 0, so onReady fires again but playback is not restarted.
     */
    @Override
    public void seekTo(int seconds) {
        if (mediaPlayer != null && prepared) {
            logger.debug("seeking mediaplayer");
            mediaPlayer.seekTo(seconds * 1000);
            logger.debug("seeked mediaplayer");
        } else {
            logger.debug("mediaplayer null or not prepared");
        }
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    /**
     * Returns false when no player exists or when the player throws on the query.
     */
    @Override
    public boolean isPlaying() {
        logger.debug("isPlaying");
        boolean isPlaying = false;
        if (mediaPlayer == null) {
            logger.debug("system player core is null or not prepared, return");
        } else {
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isPlaying;
    }

    /**
     * Seconds, rounded up; 0 until the player has reported ready.
     */
    @Override
    public int getDuration() {
        return durationSeconds;
    }

    public void setVolume(float volume) {
    }

    public void setVolume(float leftVolume, float rightVolume) {
        logger.debug("setVolume, leftVolume : " + leftVolume + " ; rightVolume : " + rightVolume);
        if (mediaPlayer == null) {
            logger.debug("system player core is null, return");
        } else {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * A value above zero turns on watch and buffer reporting.
     */
    @Override
    public void setReportTime(int reportTime) {
        this.reportTime = reportTime;
    }

    @Override
    public void clearCallback() {
        callback = null;
    }

    /**
     * Only an extension exactly equal to "mp4" counts, so the comparison is case-sensitive; an
     * empty path gives false.
     */
    @Override
    public boolean isSupportedFormat(String filepath) {
        if (TextFormat.isEmpty(filepath)) return false;
        return StorageUtil.getFileExtension(filepath).equals("mp4");
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setReportId(String id) {
        reportId = id;
    }

    /**
     * Needs a created player; mediaPlayer is not null-checked here or in getVideoHeight.
     */
    public int getVideoWidth(){
        return mediaPlayer.getVideoWidth();
    }

    public int getVideoHeight(){
        return mediaPlayer.getVideoHeight();
    }

    /**
     * MediaPlayer callbacks update the shared flags directly and hand all owner notifications to
     * the handler, posting nothing once released is set.
     */
    private class MediaEventListener implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            logger.debug("MediaPlayer Callback : onCompletion");

            // Clearing prepared here keeps a later stop() from reporting watch time a second time.
            prepared = false;
            lastSeconds = 0;
            if (!released)
                handler.sendEmptyMessage(MSG_COMPLETE);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            logger.warn("MediaPlayer Callback : onError : " + what + " : " + extra);
            prepared = false;
            errored = true;
            if (!released)
                handler.sendMessage(handler.obtainMessage(MSG_ERROR, what, 0));
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion.
            return true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @SuppressLint("NewApi")
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            if (!released) {
                logger.debug("mediaplayer is prepared and seeking to the start pos");
                initialSeek = true;
                mediaPlayer.seekTo(startSeconds * 1000);
                logger.debug("seeked mediaplayer");

                logger.debug("MediaPlayer Callback : onPrepared & starting MediaPlayer");
                mediaPlayer.start();
                if (DeviceInfo.getSdkVersion() >= 16) {
                    mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                }
                logger.debug("MediaPlayer Callback : onPrepared & MediaPlayer started");
                handler.sendEmptyMessage(MSG_READY);


                // The video size is passed to the view only when both dimensions are positive and
                // the view is attached.
                videoWidth = mediaPlayer.getVideoWidth();
                videoHeight = mediaPlayer.getVideoHeight();
                if (videoWidth > 0 && videoHeight > 0) {
                    if (videoView != null && videoView.getParent() != null) {
                        videoView.setVideoSize(videoWidth, videoHeight);
                    }
                }

            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (!released) {
                handler.sendMessage(handler.obtainMessage(MSG_STARTPLAY, initialSeek ? 1 : 0, 0));
                initialSeek = false;
                handler.sendEmptyMessage(MSG_TICK);
            }
        }
    }

    private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            logger.debug("onSurfaceTextureAvailable");
            if (released) {
                logger.debug("mediaplayer destroy, return");
                return;
            }
            surfaceReady = true;
            try {
                if (mediaPlayer != null) {
                    // Before preparation the surface is set and preparation starts now if the
                    // source has not been set yet. Afterwards the surface is only swapped in.
                    // Either way it is kept for resume().
                    Surface old = surface;
                    surface = new Surface(texture);
                    mediaPlayer.setSurface(surface);
                    if (!prepared) {
                        // The surface was missing when playback was requested, so prepare now.
                        if (!sourceSet)
                            startPreparing();
                        logger.debug("not prepared, re play");
                    } else {
                        logger.debug("have prepared, only set surface");
                    }
                    // The previous Surface is released only after the player has been switched to
                    // the new one.
                    if (old != null)
                        old.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            logger.debug("onSurfaceTextureSizeChanged");

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            logger.debug("onSurfaceTextureDestroyed");

            // The player is detached from the surface that is going away. Returning true lets
            // the TextureView release the SurfaceTexture.
            Surface old = surface;
            surface = null;
            if (mediaPlayer != null)
                try {
                    mediaPlayer.setSurface(null);
                } catch (Exception e) {
                    logger.warn("MediaPlayer.setSurface error!!!!");
                    e.printStackTrace();
                }
            if (old != null)
                old.release();

            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

}
