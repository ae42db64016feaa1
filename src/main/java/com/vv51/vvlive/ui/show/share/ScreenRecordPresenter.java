/*
 * Drives screen recording and screenshots for the record dialog: startRecord builds a video config
 * and recorder, setSaveVideo(false) builds an image-render recorder for one frame, and the
 * recorder listener callbacks carry the work from there. During video recording onStart also
 * starts a PCM audio capture on the player and a CountDownTimer that measures recorded time
 * against a 120-second cap; stopRecord or the timer's end calls finishRecording, and onEnd muxes
 * audio and video, removes intermediate files and opens a preview. saveAsVideo, state, cancelled
 * and dismissed are shared between UI calls, listener callbacks and EventBus handlers, and they
 * pick the branch each callback takes. The constructor registers with two event buses, and release
 * must be called to unregister.
 */
package com.vv51.vvlive.ui.show.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.vv51.player.media.IjkVideoView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.event.NetTypeChangeEvent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.WaitProgressDialog;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.event.EmptyHolder;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.LineReqHolder;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.DateFormatUtil;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvav.screenrecord.IScreenRecorder;
import com.vv51.vvlive.vvav.screenrecord.ScreenRecordConfig;
import com.vv51.vvlive.vvav.screenrecord.ScreenRecorderFactory;
import com.vv51.vvlive.vvbase.NetworkUtils.NetworkType;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;

import de.greenrobot.event.EventBus;

public class ScreenRecordPresenter implements RecordContract.RecordPresenter {

    private final Logger2 logger = Logger2.getLogger(ScreenRecordPresenter.class);

    // 一次录制最大允许时间
    private final int maxRecordSeconds = 120;
    /**
     * Whole seconds recorded in the current run; it only grows during a run (see onTick) and
     * stopRecord compares it with the 3-second minimum.
     */
    private long recordedSeconds = 0;
    /**
     * Subtracted from the cap when the timer is built; every assignment in this class sets it to
     * zero, so the countdown starts from the full 120 s.
     */
    private long elapsedSeconds = 0;
    // 计时间隔
    private final int tickInterval = 50;
    // 最大的已录制时间
    private long recordedMillis = 0;
    private final int maxRecordMillis = maxRecordSeconds * 1000;
    // 最小需要录制的时间
    private final int minRecordSeconds = 3;
    // 当前录制状态
    private RecordState state = RecordState.IDLE;
    // 空闲存储空间的最小值
    private final int minFreeSpace = 50 * 1024 * 1024;

    // 系统录屏配置
    private IScreenRecorder screenRecorder;
    /**
     * One listener serves the video and screenshot recorders alike; most callbacks branch on
     * saveAsVideo.
     */
    private final IScreenRecorder.OnScreenRecorderListener recorderListener;
    private ScreenRecordConfig recordConfig;
    /**
     * Reused for every config; buildVideoConfig and buildScreenshotConfig each set path and name
     * on it before building.
     */
    private final ScreenRecordConfig.Builder configBuilder;

    /**
     * Derived from the recorder's output file name in onStart; muxFile is later renamed in
     * deleteTempFiles.
     */
    private String pcmFile;
    private String muxFile;

    // 合成音视频工具类
    private AVTools avTools;
    // 是否因房间事件关闭了录制页面
    private boolean dismissed;
   // 用户是否点击了取消按钮
    private boolean cancelled;
    // 等待弹窗
    private WaitProgressDialog waitingDialog;
    // 是否保存为视频分享
    private boolean saveAsVideo;

    private RecordContract.RecordView view;

    private RecordVideoDialog dialog;
    private ShowHost showPage;
    private FragmentActivityRoot activity;
    private final IjkVideoView videoView;

    /**
     * Used by onPrepare to block the recorder's calling thread until the gift view's GL thread has
     * run a queued event.
     */
    private final Object lock = new Object();
    private Handler handler;

    /**
     * Taken in onPrepare and logged in the message 2 handler to show how long the gift animation
     * stayed paused.
     */
    private long pauseNanoTime;
    private long pauseMillis;

    private CountDownTimer countDownTimer;

    /**
     * The activity must be a FragmentActivityRoot, since it is cast without a check.
     */
    public ScreenRecordPresenter(RecordVideoDialog dialog, RecordContract.RecordView view, IjkVideoView videoView, Activity activity, ShowHost showPage) {
        this.view = view;
        this.videoView = videoView;
        this.dialog = dialog;
        this.showPage = showPage;
        this.activity = (FragmentActivityRoot) activity;
        this.avTools = AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools();
        this.configBuilder = ScreenRecorderFactory.newConfigBuilder(activity);

        // Bound to the looper of the thread that builds the presenter; listener callbacks send
        // messages here to reach that thread: message 0 cancels the timer and message 2 resumes
        // the gift animation view.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        cancelTimer();
                        break;
                    case 2:
                        ScreenRecordPresenter.this.showPage.getGiftAnimView().onResume();
                        logger.info("Pause time is " + (System.nanoTime() - pauseNanoTime) + " " + (System.currentTimeMillis() - pauseMillis));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        recorderListener = new IScreenRecorder.OnScreenRecorderListener() {
            @Override
            public void onPrepare(ScreenRecordConfig config) {
                // Pauses the gift animation, then waits until its GL thread has run a queued
                // runnable, so any frame in progress is done before capture begins; the lock is
                // held from before queueEvent until wait releases it, so notifyAll cannot fire
                // before the wait starts.
                pauseNanoTime = System.nanoTime();
                pauseMillis = System.currentTimeMillis();
                showPage.getGiftAnimView().onPause();
                synchronized (lock) {
                    showPage.getGiftAnimView().getGLSurfaceView().queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                        }
                    });
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart(long duration, ScreenRecordConfig config) {
                // Screenshot mode needs no audio track, UI switch or timer, so only video mode
                // acts here.
                if (saveAsVideo) {
                    String outputFile = config.getOutputFile();
                    // Drops the last four characters, the length of ".mp4": an output of a/b.mp4
                    // gives a/b.pcm and a/b-mux.mp4.
                    String file = outputFile.substring(0, outputFile.length() - ".mp4".length());
                    pcmFile = file + ".pcm";
                    muxFile = file + "-mux.mp4";
                    videoView.startRecorder(pcmFile);

                    // The view update and the new CountDownTimer must run on the UI thread, whose
                    // looper then delivers the timer ticks.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.onRecordStarted();
                            startTimer();
                        }
                    });
                }
            }

            @Override
            public void onResume(ScreenRecordConfig config) {
                // The gift view is resumed through the handler, on the thread that owns it.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onStop(long pauseTime, ScreenRecordConfig config) {
                if (saveAsVideo) {
                    // The audio capture stops together with the video, so both files cover the
                    // same span.
                    videoView.stopRecorder();
                }
            }

            @Override
            public void onCancel(ScreenRecordConfig config) {
                // Stops the timer and deletes the audio and raw video files of the cancelled run.
                handler.sendEmptyMessage(0);
                deleteTempFiles(pcmFile, config.getOutputFile());
            }

            @Override
            public void onEnd(ScreenRecordConfig config) {
                if (saveAsVideo) {
                    // Muxes the PCM audio and the recorded video into muxFile, saves a frame of
                    // it, then deleteTempFiles removes the raw files and renames a/b-mux.mp4 to
                    // a/b.mp4; the raw video is deleted before the rename, so the muxed file can
                    // take its name.
                    long muxStart = System.currentTimeMillis();
                    int result = avTools.muxAudioVideo(pcmFile, config.getOutputFile(), muxFile);
                    screenRecorder.saveVideoFrame(muxFile);
                    deleteTempFiles(pcmFile, config.getOutputFile());
                    logger.info("Mux end time is " + (System.currentTimeMillis() - muxStart) + ", result is " + result);
                    handler.sendEmptyMessage(0);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A dismissed or cancelled session gets no toast and no preview;
                            // otherwise setSaveVideo(true) shows the video preview.
                            if (!dismissed && !cancelled) {
                                ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.screenrecord_has_been_saved));
                                setSaveVideo(true);
                            }
                        }
                    });
                } else {
                    // Screenshot mode opens the preview with the first-frame image and an empty
                    // video path.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.screenshot_has_been_saved));
                            PreviewVideoOrScreenshotDialog previewVideoDialog = PreviewVideoOrScreenshotDialog.newInstance(config.getFirstFrameFile(), "", false, recordConfig.getWidth(), recordConfig.getHeight());
                            previewVideoDialog.attachPresenter(new PreviewPresenter(ScreenRecordPresenter.this.activity, previewVideoDialog, saveAsVideo, config.getFirstFrameFile(), "", config.getWidth(), config.getHeight(), recordedMillis, showPage));
                            previewVideoDialog.show(ScreenRecordPresenter.this.activity.getSupportFragmentManager(), "PreviewDialog");
                        }
                    });
                }
            }

            @Override
            public void onError(int code, @NonNull Exception e) {
                logger.error("error ", e);
                // Code 10000 stops the timer, shows the unsupported-device toast and closes the
                // dialog; other errors show a recording or capture error toast by mode, and every
                // error is reported.
                if (code == 10000) {
                    handler.sendEmptyMessage(0);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.getInstance().showToastText(activity.getString(R.string.phone_not_support_record));
                        }
                    });
                    dialog.dismissAllowingStateLoss();
                } else if (saveAsVideo) {
                    handler.sendEmptyMessage(0);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideWaitingDialog();
                            ToastHelper.getInstance().showToastText(activity.getString(R.string.screen_record_error));
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.getInstance().showToastText(activity.getString(R.string.screen_capture_error));
                        }
                    });
                }

                EventReporter.reportScreenRecordError(code, Log.getStackTraceString(e));
            }
        };

        // Both registrations are undone in release.
        EventBusManager.getInstance().register(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a path under external storage, with a file name made of a compact timestamp and the
     * millisecond remainder (time ending in 123 gives ".123"); the suffix is flv when screen
     * recording is flagged as supported, else mp4, matching the recorder that startRecord picks.
     */
    private ScreenRecordConfig buildVideoConfig() {
        long time = System.currentTimeMillis();
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "vvlive" +
                File.separator + "SmallVideo";
        String fileName = "vvlive" + DateFormatUtil.formatCompactTime(time) + "." + (time % 1000);
        String fileSuffix;
        if (ConfigManager.getInstance().isScreenRecordSupported()) {
            fileSuffix = "flv";
        } else {
            fileSuffix = "mp4";
        }

        return configBuilder
                .setFilePath(filePath)
                .setFileName(fileName)
                .setFileSuffix(fileSuffix)
                .build();
    }

    private ScreenRecordConfig buildScreenshotConfig() {
        long time = System.currentTimeMillis();
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "vvlive" +
                File.separator + "Screencapture";
        String fileName = "vvlive" + DateFormatUtil.formatCompactTime(time) + "." + (time % 1000);

        return configBuilder
                .setFilePath(filePath)
                .setFileName(fileName)
                .build();
    }

    // 时间刻度开始的点，根据屏幕宽度设置，3秒的时间间距
    private int getTimeLimitMargin() {
        // Integer division happens first: a 1080 px screen gives 1080 / 120 = 9 px per second,
        // times 3 = 27 px; a 720 px screen gives 18 px.
        int screenWidth = DisplayUtil.getScreenWidth(this.activity);
        return ((screenWidth / maxRecordSeconds) * minRecordSeconds);
    }

    /**
     * 删除合成视频的原始文件，删除视频合成过程的临时文件
     */
    private void deleteTempFiles(String audioFilename, String videoFilename) {
        logger.info("delete file audioFilename=" + audioFilename + ", videoFilename=" + videoFilename);
        File audioFile = audioFilename != null ? new File(audioFilename) : null;
        if (audioFile != null && audioFile.exists()) {
            if (!audioFile.delete()) {
                logger.info("delete audio fail!");
            }
        }
        File videoFile = new File(videoFilename);
        if (videoFile.exists()) {
            if (!videoFile.delete()) {
                logger.info("delete video fail!");
            }
        }

        String aacTempPath = recordConfig.getFilePath() + File.separator + "aacTemp.aac";
        File aacTempFile = new File(aacTempPath);
        if (aacTempFile.exists()) {
            if (!aacTempFile.delete()) {
                logger.info("delete acc temp fail!");
            }
        }

        File muxAudioVideoFile = muxFile != null ? new File(muxFile) : null;
        if (muxAudioVideoFile != null && muxAudioVideoFile.exists()) {
            // Strips "-mux" from the path, for example a/b-mux.mp4 becomes a/b.mp4; muxFile takes
            // the new path only if the rename succeeds.
            String targetPath = muxFile.replace("-mux", "");
            File targetFile = new File(targetPath);
            if (muxAudioVideoFile.renameTo(targetFile)) {
                muxFile = targetPath;
            }
        }
    }

    /**
     * Shown while the recorder stops and the file is built; hidden by setSaveVideo(true) or by a
     * video-mode error.
     */
    private void showWaitingDialog() {
        logger.debug("showWaitingDialog");
        waitingDialog = WaitProgressDialog.newInstance(ViewResourceUtil.getStringById(R.string.shooting_small_create_video_tip));
        waitingDialog.setBackgroundColor(R.color.link_line_frame_back);
        waitingDialog.setTextColor(R.color.white);
        waitingDialog.show(activity.getSupportFragmentManager(), "showWaitingDialog");
    }

    private void hideWaitingDialog() {
        logger.debug("hideWaitingDialog");
        if (null != waitingDialog) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public void start() {
        view.setTimeLimitMargin(getTimeLimitMargin());
    }

    private boolean hasEnoughSpace() {
        logger.debug("spaceSize: " + StorageUtil.getAvailableExternalSize());
        return StorageUtil.getAvailableExternalSize() >= minFreeSpace;
    }

    private void setState(RecordState newState) {
        this.state = newState;
        logger.debug("RecordingState: " + state);
    }

    //录制界面点击关闭、取消按钮
    @Override
    public void cancelRecord() {
        cancelled = true;
        if (screenRecorder != null) {
            screenRecorder.cancel();
        }
    }

    @Override
    public void startRecord() {
        if (state == RecordState.IDLE) {
            if (!hasEnoughSpace()) {
                ToastHelper.getInstance().showToastRes(R.string.shooting_small_video_no_space_tip);
            } else {
                setState(RecordState.RECORDING);
                // 开始录屏则计数归零
                elapsedSeconds = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    EventBusManager.getInstance().postSticky(new EmptyHolder());
                    recordConfig = buildVideoConfig();
                    cancelled = false;
                    if (ConfigManager.getInstance().isScreenRecordSupported()) {
                        screenRecorder = ScreenRecorderFactory.newMediaCodecScreenFlvRecorder(activity, recordConfig);
                    } else {
                        screenRecorder = ScreenRecorderFactory.newMediaCodecScreenRecorder(activity, recordConfig);
                    }
                    screenRecorder.setOnScreenRecorderListener(recorderListener);
                    screenRecorder.startRecord(activity);
                }
                saveAsVideo = true;
            }
        }
    }

    @Override
    public void stopRecord() {
        if (recordedSeconds < minRecordSeconds) {
            // 录制的最小时间值
            view.showTimeLimitWindow();
        } else if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
            // 结束录制，先取消倒计时
            cancelTimer();
            view.showLoading();
            finishRecording();
        }
    }

    /**
     * Also drops any pending message 0; countDownTimer is always null afterwards.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            handler.removeMessages(0);
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void setSaveVideo(boolean saveAsVideo) {
        this.saveAsVideo = saveAsVideo;

        if (this.saveAsVideo) {
            logger.info("coverurl ");
            hideWaitingDialog();
            PreviewVideoOrScreenshotDialog previewVideoDialog = PreviewVideoOrScreenshotDialog.newInstance(recordConfig.getFirstFrameFile(), muxFile, true, recordConfig.getWidth(), recordConfig.getHeight());
            previewVideoDialog.attachPresenter(new PreviewPresenter(activity, previewVideoDialog, this.saveAsVideo, recordConfig.getFirstFrameFile(), muxFile, recordConfig.getWidth(), recordConfig.getHeight(), recordedMillis, showPage));
            previewVideoDialog.show(activity.getSupportFragmentManager(), "PreviewDialog");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            EventBusManager.getInstance().postSticky(new EmptyHolder());
            recordConfig = buildScreenshotConfig();
            cancelled = false;
            screenRecorder = ScreenRecorderFactory.newImageRenderScreenRecorder(activity, recordConfig);
            screenRecorder.setOnScreenRecorderListener(recorderListener);
            screenRecorder.startRecord(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!this.saveAsVideo) {
            dialog.dismissAllowingStateLoss();
        }
        screenRecorder.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void release() {
        if (screenRecorder != null) {
            screenRecorder.stopRecord();
        }

        if (dismissed || cancelled) {
            // 录制页面中途被关闭，恢复显示模式
            recoverDisplayMode();
        }
        EventBusManager.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void reset() {
        if (screenRecorder != null) {
            screenRecorder.stopRecord();
        }
        setState(RecordState.IDLE);
        cancelTimer();
        this.recordedMillis = 0;
        this.recordedSeconds = 0;
        elapsedSeconds = 0;
        updateProgress();

    }


    /**
     * Code 30 always closes the dialog; code 78 does so only while RECORDING, after a failure
     * toast; both set dismissed, which makes release refresh the page and onEnd skip the preview.
     */
    public void onEventMainThread(EventHolder event) {
        if (event.code == 30) {
            dismissed = true;
            dialog.dismissAllowingStateLoss();
        }
        if (event.code == 78) {
            if (state == RecordState.RECORDING) {
                ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.record_room_video_failed));
                dismissed = true;
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
            }
        }
    }

    public void onEventMainThread(NetTypeChangeEvent event) {
        // When the previous network type was none, recording is cancelled and the dialog closed.
        if (NetworkType.NET_TYPE_NO == event.getOldNetType()) {
            cancelRecord();
            dialog.dismissAllowingStateLoss();
        }
    }

    public void onEventMainThread(LineReqHolder lineReqHolder) {
        // Any line request cancels the recording in progress.
        cancelRecord();
    }

    public void recoverDisplayMode() {
        logger.info("recovery displaymode recordroom");
        showPage.refresh();
    }


    private long secondsToMillis(long seconds) {
        return seconds * 1000;
    }

    private void updateProgress() {
        // Progress and time text get the same millisecond value; the 120000 ms cap fits easily in
        // an int.
        if (view != null) {
            view.setProgress((int) recordedMillis);
            view.updateRecordingTime((int) recordedMillis);
        }
    }

    /**
     * The waiting dialog appears only when a recorder exists to stop.
     */
    private void finishRecording() {
        logger.debug("buildingVideo");
        if (screenRecorder != null) {
            screenRecorder.stopRecord();
            showWaitingDialog();
        }
    }


    /**
     * Counts down (120 - elapsedSeconds) s, that is 120000 ms, in 50 ms ticks; an old timer is
     * cancelled first.
     */
    public void startTimer() {
        if (countDownTimer != null) {
            cancelTimer();
        }
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(secondsToMillis(maxRecordSeconds - elapsedSeconds), tickInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Recorded time is the cap minus the time left, kept from going down: 117400
                    // ms left gives 2600 ms recorded and 2 whole seconds.
                    ScreenRecordPresenter.this.recordedMillis = (maxRecordSeconds * 1000L - millisUntilFinished) > recordedMillis ? (maxRecordSeconds * 1000L - millisUntilFinished) : recordedMillis;
                    ScreenRecordPresenter.this.recordedSeconds = recordedMillis / 1000L > recordedSeconds ? (recordedMillis / 1000L) : recordedSeconds;

                    updateProgress();
                }

                @Override
                public void onFinish() {
                    logger.debug("onFinish");
                    // Pins the counters to exactly 120 s, then stops the recorder and shows
                    // loading without the minimum-length check.
                    recordedSeconds = maxRecordSeconds;
                    recordedMillis = secondsToMillis(recordedSeconds);
                    logger.info("recorderTimeMill " + recordedMillis);
                    updateProgress();
                    finishRecording();
                    view.showLoading();
                    countDownTimer = null;
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Only IDLE and RECORDING are ever assigned in this class; stopRecord also accepts PAUSE.
     */
    private enum RecordState {
        /**
         * 空闲
         */
        IDLE,
        /**
         * 暂停
         */
        PAUSE,
        /**
         * 录制中
         */
        RECORDING,
        /**
         * 构建视频中
         */
        BUILDING,
        /**
         * 录制完成
         */
        COMPLETED,
        /**
         * 重置
         */
        RESET
    }

}
