/*
 * Runs a video clipping screen for one local video file. It sizes a horizontal strip of
 * thumbnails, fills that strip from a background thread, plays the video in a loop inside a chosen
 * time range, and on confirmation cuts that range into a new file and opens the publish page. The
 * constructor's measuring steps must run in order, because each one uses the previous result;
 * start() then sets the default range and begins playback. Slider handle pixels arrive through
 * updateCursorPosition and are mapped to seconds across totalWidth. Once validated they are stored
 * in startPos and endPos, which the playback loop, the cursor animation and the clip call all
 * read.
 */
package com.vv51.vvlive.ui.videoproduction;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.event.SyncEvent;
import com.vv51.vvlive.player.Player;
import com.vv51.vvlive.player.PlayerController;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.publishPage.PublishPageActivity;
import com.vv51.vvlive.utils.videoscan.VideoThumbnailHelper;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoProductionClipper implements VideoProductionContract.VideoProductionPresenter {

    /**
     * Root folder for thumbnail caches; each presenter writes into its own timestamped subfolder
     * below it.
     */
    public static final String thumbnailDir = StorageUtils.getExternalDirPath("/Cache/.VideoProductionThumb/");

    /**
     * Limits of a clip in seconds: at most 120 and at least 3.
     */
    private final static int maxClipSeconds = 120;
    private final static int maxClipMillis = 1000 * maxClipSeconds;
    private final static int minClipSeconds = 3;
    private final static float sampleIntervalMs = 3000.0f;

    private Logger2 logger = Logger2.getLogger(getClass());
    private VideoProductionContract.VideoProductionView callback;
    private String filePath;
    private Context context;
    /**
     * Strip items in display order: a blank padding item, the extracted frames, then a closing
     * blank item. Both the worker thread and the view touch it, so the view getters and the adding
     * methods lock on it.
     */
    private List<ThumbnailItem> thumbnails = new ArrayList<>();
    /**
     * Created on the constructing thread, so posts from the worker run there.
     */
    private Handler uiHandler = new Handler();
    /**
     * Set while a thumbnail run is in progress, so that loadKeyFrames does not start a second one.
     */
    private boolean generating = false;
    private int frameWidth = 0;
    private int screenWidth = 0;
    /**
     * Default only; computeScreenLayout replaces it with the number of whole frames that fit the
     * visible strip.
     */
    private int keyFrameCountPerScreen = 9;
    /**
     * Pixel width of the whole thumbnail strip, excluding the two blank padding items; pixel
     * offsets are converted to time by dividing by it.
     */
    private long totalWidth = 0;
    private long durationMillis;
    private String durationText;
    private boolean playing = false;
    /**
     * startPos and endPos are the validated selection in seconds; scrollPos is the last strip
     * scroll offset in pixels.
     */
    private int startPos = 0, endPos = 0, scrollPos = 0;
    private PlayerController player;
    private PlayState playState;
    /**
     * Taken once at construction, so each instance gets a distinct thumbnail subfolder.
     */
    private final String sessionDir = System.currentTimeMillis() + "/";
    /**
     * Last playback position reported by the player, used to place the cursor when resuming.
     */
    private long playPositionMs;
    /**
     * Pixel x of the left handle and of the right handle's inner edge, fed to the cursor
     * animation.
     */
    private int selectStartX = 0;
    private int selectEndX = 0;
    /**
     * Clip length shown to the user, in seconds.
     */
    private int clipSeconds = 0;
    private boolean cancelled = false;
    /**
     * startTime and endTime are raw seconds derived from the handles before validation;
     * isClipLongEnough checks them, both while sliding and on continue.
     */
    private int startTime = 0;
    private int endTime = 0;
    private static final long toastIntervalMillis = 3500;
    /**
     * Time of the last short-clip toast, used for throttling.
     */
    private long lastToastTime = 0;

    private enum PlayState {
        INIT,
        PLAYING,
        PAUSE,
        STOP,
        MANU_PAUSE,
    }


    /**
     * Order matters: computeScreenLayout divides by frameWidth, and loadDuration uses both
     * screenWidth and keyFrameCountPerScreen. If the duration cannot be read, the view is asked to
     * close, but construction still goes on to create the player.
     */
    public VideoProductionClipper(VideoProductionContract.VideoProductionView v, String path, Context c) {
        callback = v;
        filePath = path;
        context = c;
        logger.info("filePath: " + filePath);
        computeFrameWidth();
        computeScreenLayout();
        loadDuration();
        initPlayer ();
    }

    /**
     * Sets the default range before playback begins, so the loop check in onProgress already has
     * an end position.
     */
    @Override
    public void start() {
        logger.info("start!");
        initClipRange ();
        startPlayback(0);
        updateClipLength ();
    }

    private void initClipRange() {
        // Defaults the range to the whole video, capped at 120 s. For example, 45 000 ms gives 45
        // and 200 000 ms gives 120.
        int seconds = (int) (durationMillis / 1000 <= maxClipSeconds ? durationMillis / 1000 : maxClipSeconds);
        clipSeconds = seconds;
        endPos = seconds;
        endTime = seconds;
        // Records the handles at their initial widths as reported by the view.
        saveSelection(callback.getLeftWidth(), callback.getRightWidth());
    }

    /**
     * Extracts a frame of the source into the build folder and hands its path to the view.
     */
    private void saveFirstFrame() {
        VideoThumbnailHelper.saveScaledThumbnail(VideoThumbnailHelper.getThumbnailFrame(filePath), getFirstKeyframePath(), 1);
        callback.showFirstKeyFrame(getFirstKeyframePath());
    }

    /**
     * Shows the current length and starts the cursor animation across the selection.
     */
    private void updateClipLength() {
        notifyClipSeconds(clipSeconds);
        applyClipRange();
    }

    @Override
    public int getKeyFrameCount() {
        int size = 0;
        synchronized (thumbnails) {
            size = thumbnails.size();
        }
        return size;
    }

    /**
     * Returns null for an out-of-range index. Padding items return an empty path.
     */
    @Override
    public Object getKeyFrame(int pos) {
        String path = null;
        synchronized (thumbnails) {
            if (pos >= 0 && pos < thumbnails.size())
                path = thumbnails.get(pos).path;
            return path;
        }
    }

    @Override
    public int getKeyFrameWidth(int pos) {
        int width = 0;
        synchronized (thumbnails) {
            if (pos >= 0 && pos < thumbnails.size())
                width = thumbnails.get(pos).width;
            return width;
        }
    }

    /**
     * One strip entry: an image path (empty for padding) and its display width in pixels.
     */
    private static class ThumbnailItem {
        public String path;
        public int width;

        public ThumbnailItem(String p, int w) {
            path = p;
            width = w;
        }
    }

    /**
     * The player callback reports progress and answers isReady from the playing flag; the other
     * callbacks do nothing.
     */
    private void initPlayer() {
        player = new PlayerController((Activity) context, new Player.PlayerCallback() {
            @Override
            public void onReady() {
            }

            @Override
            public void onError(int i) {
            }

            @Override
            public boolean isReady() {
                return playing;
            }

            // Whenever playback reaches the selection's end second, it jumps back to the start,
            // which keeps playback looping inside the range. An endPos of 0 means no range yet.
            @Override
            public void onProgress(int second, int position) {
                playPositionMs = position;
                if (second >= endPos && endPos > 0) {
                    logger.info("second: " + second + " endPos:" + endPos);
                    restartPlayer();
                }
            }

            @Override
            public void onDuration(int duration) {
            }

            @Override
            public void onComplete() {

            }
        });
        setPlayState(PlayState.INIT);
    }

    private long toMillis(long seconds) {
        return seconds * 1000;
    }

    /**
     * Thumbnail names come from the current time in milliseconds, inside the session folder.
     */
    private String newThumbnailPath() {
        return getSessionDirPath() + System.currentTimeMillis() + ".jpg";
    }

    private String getSessionDirPath() {
        return thumbnailDir + sessionDir;
    }

    /**
     * Total horizontal padding of the strip: 32.5 dp on each side, converted to pixels.
     */
    private int getThumbnailPadding() {
        return DisplayUtil.dpToPx(context, 32.5f) * 2;
    }

    /**
     * A padding item is half the total padding wide, i.e. one side's 32.5 dp.
     */
    private void addBlankThumbnail() {
        synchronized (thumbnails) {
            thumbnails.add(new ThumbnailItem("", getThumbnailPadding() / 2));
        }
    }

    /**
     * Width of one thumbnail at the fixed item height, keeping the video's aspect ratio. For
     * example, a 1920×1080 video at a 60 px item height gives 60 × 1.777… = 106 px.
     */
    private void computeFrameWidth() {
        String path = filePath;
        float videoWidth = VideoThumbnailHelper.getVideoWidth(path);
        float videoHeight = VideoThumbnailHelper.getVideoHeight(path);
        float aspectRatio = videoWidth / videoHeight;
        float height = context.getResources().getDimension(R.dimen.video_production_item_height);
        frameWidth = (int) (height * aspectRatio);
        logger.info("videoWidth: " + videoWidth + " videoHeight: " + videoHeight + " aspectRatio: " + aspectRatio + " showWidthOneFrame: " + frameWidth);
    }

    /**
     * The visible strip width is the screen minus the padding. Integer division drops partial
     * frames, so 880 px with 106 px frames gives 8.
     */
    private void computeScreenLayout() {
        screenWidth = DisplayUtil.getScreenWidth(context) - getThumbnailPadding();
        keyFrameCountPerScreen = screenWidth / frameWidth;
        logger.info("showKeyFrameCountForScreenWidth: " + keyFrameCountPerScreen + " showWidthOneScreenWidth: " + screenWidth);
    }

    /**
     * Reads the duration in milliseconds. Long.parseLong throws if the string is not a number.
     */
    private void loadDuration() {
        String fileDuration = VideoThumbnailHelper.getDuration(filePath);
        durationText = fileDuration;
        if (TextFormat.isEmpty(fileDuration)) {
            logger.error("duration null");
            callback.close();
            return;
        }
        durationMillis = Long.parseLong(fileDuration);
        // A video of at most 120 s fits on one screen of strip. A longer one gets one frame per
        // getMillisPerFrame slice plus one. For example, 300 000 ms with 9 frames per screen gives
        // slices of 13 333 ms, so the count is 22 + 1 = 23; at 100 px per frame that is a 2 300 px
        // strip.
        if (durationMillis <= maxClipMillis) {
            totalWidth = screenWidth;
        } else {
            long count = (int) (durationMillis / getMillisPerFrame(durationMillis)) + 1;
            totalWidth = (long) ((float) count * frameWidth);
        }
        logger.info("videoTotalWidth: " + totalWidth);
    }

    /**
     * One screen of strip always spans at most 120 s. With 9 frames per screen, a 60 000 ms video
     * gives 6 666.7 ms per frame, and anything of 120 s or longer gives 13 333.3.
     */
    private float getMillisPerFrame(long durationMs) {
        return durationMs >= maxClipMillis ? maxClipMillis / (float) keyFrameCountPerScreen : durationMs / (float) keyFrameCountPerScreen;
    }

    /**
     * Shows the "too short" toast at most once every 3.5 s, however often sliding triggers the
     * check.
     */
    private void showShortTipThrottled() {
        if ((System.currentTimeMillis() - lastToastTime) > toastIntervalMillis) {
            ToastHelper.getInstance().showToastRes(R.string.video_production_clip_short_time_tip);
            lastToastTime = System.currentTimeMillis();
        }
    }

    /**
     * Checks the raw handle times, not the validated range.
     */
    private boolean isClipLongEnough() {
        if (endTime - startTime < minClipSeconds) {
            logger.error("pos duration is short, " + (endTime - startTime));
            showShortTipThrottled();
            return false;
        }
        return true;
    }

    /**
     * Nothing changes while the user is still touching; the final values are applied on a later
     * call.
     */
    @Override
    public void updateCursorPosition(int scrollPos, int position, int width, boolean playAfterAdjust) {
        if (callback.isTouching()) {
            return;
        }
        this.scrollPos = scrollPos;
        float start = scrollPos + position;
        // This simplifies to scrollPos plus the screen width minus the right handle width. For
        // example, scrollPos 0, position 100, width 150 and a 1080 px screen give start 100 and
        // end 930.
        float end = DisplayUtil.getScreenWidth(context) - width - position + start;
        if (start < 0)
            start = 0;
        if (end > totalWidth)
            end = totalWidth;
        // Maps pixels to whole seconds in proportion to the strip. With a 2 300 px strip over 300
        // 000 ms, 100 and 930 give 13 s and 121 s.
        startTime = (int) (start / totalWidth * durationMillis / 1000f);
        endTime = (int) (end / totalWidth * durationMillis / 1000f);
        if (!isClipLongEnough()) {
            return;
        }
        if (!validateRange(startTime, endTime)) {
            logger.error("time error, startTime: " + startTime + " tempEndTime: " + endTime);
            return;
        }
        // Runs only after validateRange has stored startPos and endPos, so the length comes from
        // the clamped range.
        updateClipSeconds(position, width);
        logger.info("start: " + start + " end: " + end + " videoTotalWidth: " + totalWidth + " startPos: " + startPos + " endPos: " + endPos);
        // Only a finished adjustment seeks to the new start, resumes if paused, and restarts the
        // cursor from the new handles.
        if (playAfterAdjust) {
            player.seekTo(startPos);
            resumePlayback();
            saveSelection(position, width);
            applyClipRange();
        }
    }

    private void updateClipSeconds(int position, int width) {
        clipSeconds = endPos - startPos;
        // When both handles sit at their initial widths, the shown length is the whole video
        // capped at 120 s rather than the difference.
        if (isMatchingSelection(position, width)) {
            clipSeconds = durationMillis >= maxClipMillis ? maxClipSeconds : (int) durationMillis / 1000;
        }
    }

    private void saveSelection(int position, int width) {
        selectStartX = position;
        // The right handle is stored as the screen x of its inner edge.
        selectEndX = DisplayUtil.getScreenWidth(context) - width;
    }

    private void applyClipRange() {
        updateClipView(selectStartX, selectEndX, clipSeconds * 1000);
    }

    private void updateClipView(float startX, float endX, long millis) {
        callback.startCursorAnim(startX, endX, millis);
    }

    /**
     * Stores the range in startPos and endPos only when it passes. A range longer than 120 s is
     * cut from the end: 0 to 150 becomes 0 to 120.
     */
    private boolean validateRange(long tempStartTime, long tempEndTime) {
        if (tempEndTime < tempStartTime) {
            logger.info("tempEndTime < tempStartTime");
            return false;
        }
        tempStartTime = tempStartTime < 0 ? 0 : tempStartTime;
        if (tempEndTime > durationMillis) {
            logger.warn("tempEndTime > lVideoDuration, tempEndTime: " + tempEndTime);
            tempEndTime = durationMillis;
        }
        long tempDiff = tempEndTime - tempStartTime;
        if (tempDiff > maxClipSeconds) {
            tempEndTime = tempEndTime - (tempDiff - maxClipSeconds);
            // Guards against an end pushed before the start by the cut.
            if (tempEndTime < tempStartTime) {
                logger.error("tempDiff: " + tempDiff + " tempEndTime: " + tempEndTime + " tempStartTime: " + tempStartTime);
                return false;
            }
        } else if (tempDiff < minClipSeconds) {
            logger.info("tempDiff < MIN_TIME, tempDiff: " + tempDiff);
            return false;
        }
        startPos = (int) tempStartTime;
        endPos = (int) tempEndTime;
        return true;
    }

    /**
     * True when the handles are exactly at the widths the view reports as their defaults.
     */
    private boolean isMatchingSelection(int position, int width) {
        return (position == callback.getLeftWidth()) && (width == callback.getRightWidth());
    }

    private void notifyClipSeconds(int second) {
        callback.showDuration(second);
    }

    /**
     * Reuses the last scroll offset, then refreshes the shown length even if the update returned
     * early.
     */
    @Override
    public void onSlideStateChanged(int position, int width, boolean playAfterAdjust) {
        updateCursorPosition(scrollPos, position, width, playAfterAdjust);
        notifyClipSeconds(clipSeconds);
    }

    @Override
    public void loadKeyFrames() {
        // Allows only one generation run at a time. The flag is cleared when setup fails or by the
        // worker thread.
        if (generating)
            return;
        generating = true;
        String path = filePath;
        if (TextFormat.isEmpty(path)) {
            logger.info("filePath null");
            generating = false;
            return;
        }
        String dirPath = getSessionDirPath();
        if (StorageUtil.createDir(dirPath) != 0) {
            logger.info("createDir false, path: " + getSessionDirPath());
            generating = false;
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Re-reads the duration on the worker thread rather than using the field.
                final String fileDuration = VideoThumbnailHelper.getDuration(filePath);
                if (TextFormat.isEmpty(fileDuration)) {
                    logger.error("duration null");
                    generating = false;
                    return;
                }
                long dur = Long.parseLong(fileDuration);
                logger.info("dur: " + dur);
                // Truncated to whole milliseconds. For example, a 60 000 ms video with 9 frames
                // per screen gives 6 666, so frames are taken at 6 666, 13 332 … 59 994: nine
                // frames.
                long scale = (long) getMillisPerFrame(dur);
                addBlankThumbnail();
                for (long i = scale; i <= dur; i += scale) {
                    // Checked once per frame, so a release stops the run before its next
                    // extraction.
                    if (cancelled)
                        return;
                    // The value passed to saveFrameAt is i multiplied by 1000.
                    long time = toMillis(i);
                    generateThumbnail(time, frameWidth);
                    logger.info("i: " + i + " time: " + time);
                }
                // The last frame fills whatever width the strip still lacks
                long lastThumbnailWidth = totalWidth - sumThumbnailWidths();
                if (lastThumbnailWidth > 0)
                    generateThumbnail(toMillis(dur), (int) lastThumbnailWidth);
                addBlankThumbnail();
                logger.info("duration:" + fileDuration + " scale: " + scale + " thumbnailList size: " + thumbnails.size());
                generating = false;
            }
        }).start();
    }

    /**
     * Starts at index 1 to skip the leading padding item, so the result is the frame widths added
     * so far.
     */
    private long sumThumbnailWidths() {
        long sum = 0;
        for (int i = 1; i < thumbnails.size(); i++) {
            sum += thumbnails.get(i).width;
        }
        return sum;
    }

    /**
     * Extraction runs on the calling worker thread. Only the view refresh is posted to the UI
     * handler, once per added frame.
     */
    private void generateThumbnail(final long time, final int width) {
        String path = newThumbnailPath();
        VideoThumbnailHelper.saveFrameAt(time, filePath, path);
        synchronized (thumbnails) {
            thumbnails.add(new ThumbnailItem(path, width));
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.notifyKeyFrameChanged();
            }
        });
    }

    /**
     * Sizes the player view and shows the first frame before creating the player and attaching it
     * to the view's holder. Playback is set to loop and starts at pos seconds.
     */
    private void startPlayback(int pos) {
        updateVideoSize();
        saveFirstFrame();
        if (player != null) {
            logger.info("startVideo, pos: " + pos);
            playing = true;
            player.create();
            player.attachView(callback.getPlayerHolder());
            setPlayState(PlayState.PLAYING);
            player.setLooping(true);
            player.play(filePath, pos);
        }
    }

    public void stopPlayback() {
        // Acts whenever a player exists, paused or playing. Once released, player is null, so
        // every later playback call does nothing.
        if (player != null) {
            logger.info("stopPlayVideo");
            playing = false;
            setPlayState(PlayState.STOP);
            player.release();
            callback.cancelCursorAnim();
            player = null;
        }
    }

    @Override
    public void pausePlayback() {
        // Acts only from PLAYING, so repeated calls do nothing.
        if (player != null && playState == PlayState.PLAYING) {
            setPlayState(PlayState.PAUSE);
            player.pause();
            playing = false;
            callback.pauseCursorAnim();
            logger.info("pausePlayer");
        }
    }

    @Override
    public void resumePlayback() {
        // Acts only from PAUSE; a stopped or released player is left alone.
        if (player != null && playState == PlayState.PAUSE) {
            logger.info("resumePlayer");
            playing = true;
            setPlayState(PlayState.PLAYING);
            player.resume();
            // The remaining time passed on is the time left until the end of the selection, never
            // below 0 (the position may still lie past a range just moved or looped).
            updateClipView(currentX(), endX(), Math.max(0, toMillis(endPos) - playPositionMs));
        }
    }

    private float currentX() {
        // Places the cursor between the handles in proportion to playback within the selection.
        // For example, handles at 100 and 600 with 15 000 of a 30 000 ms selection played give 350.
        return selectStartX + (playPositionMs - toMillis(startPos)) / (float) toMillis(getClipLength()) * (selectEndX - selectStartX);
    }

    private float endX() {
        return selectEndX;
    }

    /**
     * Called from onProgress. It does nothing while paused, so a paused player is not pulled back
     * to the start.
     */
    private void restartPlayer() {
        if (playState == PlayState.PAUSE) {
            return;
        }
        logger.info("restartPlayer");
        playing = true;
        setPlayState(PlayState.PLAYING);
        // Seeks to the selection start and restarts the cursor animation over the full clip
        // length.
        player.seekTo(startPos);
        player.resume();
        applyClipRange();
    }

    private void setPlayState(PlayState state) {
        playState = state;
        logger.info("setPlayState, " + state);
    }

    /**
     * Fits the video to the screen width. Landscape keeps the full width and scales the height, so
     * 1280×720 on a 1080 px screen gives 1080×607. Portrait scales the width by the aspect ratio,
     * so 720×1280 gives 607 wide at the holder height. Square keeps both.
     */
    private void updateVideoSize() {
        float width = DisplayUtil.getScreenWidth(context);
        float height = callback.getKeyFramePlayerHolderHeight();
        float videoWidth = VideoThumbnailHelper.getVideoWidth(filePath);
        float videoHeight = VideoThumbnailHelper.getVideoHeight(filePath);
        logger.info("width: " + width + " height: " + height + " videoWidth: " + videoWidth + " videoHeight: " + videoHeight);
        if (videoWidth > videoHeight) {
            height = videoHeight / videoWidth * width;
        } else if (videoWidth < videoHeight) {
            width = videoWidth / videoHeight * width;
        }
        logger.info("width: " + width + " height: " + height);
        callback.setVideoSize((int) width, (int) height);
    }

    private String getClipVideoPath() {
        return buildDir + "videoProduction.mp4";
    }

    private String getFirstKeyframePath() {
        return buildDir + "originVideoFirstKeyframe.jpg";
    }

    /**
     * Output folder for the clipped video, its cover and the source's first frame; the fixed file
     * names are reused on every run.
     */
    private static final String buildDir = StorageUtils.getExternalDirPath("/Cache/.VideoProductionBuildPath/");

    /**
     * Stops before pausing or showing the dialog if the folder cannot be created or the raw handle
     * range is under 3 s.
     */
    @Override
    public void onContinueClicked() {
        if (StorageUtil.createDir(buildDir) != 0) {
            logger.info("createDir false: " +  buildDir);
            return;
        }
        if (!isClipLongEnough()) {
            return;
        }
        pausePlayback();
        callback.showWaitingDialog();
        clipVideo();
    }

    /**
     * Prepares and starts the local video session, registers the result listener, then clips
     * between startPos and endPos converted to milliseconds.
     */
    private void clipVideo() {
        AVTools v = AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools();
        v.localVideoPrepare(filePath);
        v.localVideoStart();
        // This local shadows the view field, so the listener reaches the view through
        // VideoProductionClipper.this.
        AVTools.AVLocalVideoUploadCallback callback = new AVTools.AVLocalVideoUploadCallback() {

            @Override
            public void onLocalVideoError(int i) {
                logger.error("onLocalVideoError, errcode: " + i + " filePath: " + filePath);
                // On error the dialog is hidden and a toast shown; the screen stays open for
                // another try.
                VideoProductionClipper.this.callback.hideWaitingDialog();
                ToastHelper.getInstance().showToastRes(R.string.video_production_clip_false);
            }

            @Override
            public void onFinished() {
                logger.error("onFinished");
                onClipFinished();
            }

            @Override
            public void onCanceled() {
                VideoProductionClipper.this.callback.hideWaitingDialog();
                logger.info("onCanceled");
            }
        };
        v.setLocalVideoUploadCallback(callback);
        v.localClipVideo(startPos * 1000, endPos * 1000, getClipVideoPath());
    }

    /**
     * Length of the validated selection in whole seconds.
     */
    private int getClipLength() {
        return endPos - startPos;
    }

    private String getCoverPath() {
        return buildDir + "videoProduction.jpg";
    }

    /**
     * Runs after the clip file is written. It saves a cover from the clip's first frame, posts a
     * SyncEvent, closes this screen and opens the publish page with the clip's path, cover, length
     * and dimensions.
     */
    private void onClipFinished() {
        VideoThumbnailHelper.saveScaledThumbnail(VideoThumbnailHelper.getThumbnailFrame(getClipVideoPath()), getCoverPath(), 1);
        this.callback.hideWaitingDialog();
        EventBus.getDefault().post(new SyncEvent());
        callback.close();
        PublishPageActivity.startVideoPublish(callback.getActivity(), getClipVideoPath(), getCoverPath(), getClipLength(), 0L, 0L, VideoThumbnailHelper.getVideoWidth(getClipVideoPath()), VideoThumbnailHelper.getVideoHeight(getClipVideoPath()), false, false, true, null, (short) 4);
    }

    /**
     * Sets the cancel flag first, so a running thumbnail worker stops at its next frame. It then
     * releases the player and deletes the whole thumbnail root, not just this session's subfolder.
     */
    @Override
    public void releasePresenter() {
        cancelled = true;
        stopPlayback();
        StorageUtil.deleteFile(new File(thumbnailDir));
    }
}
