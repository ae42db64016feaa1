/*
 * Runs the small-video shooting screen as the view half of a presenter pair. onCreate builds the
 * presenter and a PlayerController. Every button and both volume seek bars are wired to presenter
 * calls. Presenter callbacks then move the screen between its idle, recording and recorded states.
 * After a clip is recorded, onVideoRecorded stores its path and startPreview plays it through the
 * PlayerController, whose onComplete restarts it while the player holder is visible. The
 * accompaniment level goes to the presenter, while the source level goes to the player and
 * sourceVolume. Lifecycle callbacks pause and resume the preview and the camera, and onDestroy or
 * onCloseRequested release the player.
 */
package com.vv51.vvlive.ui.shootingSmallVideo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.player.Player;
import com.vv51.vvlive.player.PlayerController;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.show.share.LoadRoomScreenRecordDialog;
import com.vv51.vvlive.ui.topicdynamic.TopicName;
import com.vv51.vvlive.utils.DeviceCapability;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DateFormatter;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.ViewUtils;

public class ShootingSmallVideoActivity extends FragmentActivityRoot implements ShootingSmallVideoContract.ShootingSmallVideoView {
    private static final Logger2 LOGGER = Logger2.getLogger(ShootingSmallVideoActivity.class);

    /**
     * Set in initPresenter or through setPresenter/attachPresenter, and set to null by
     * releasePresenter in onDestroy.
     */
    private ShootingSmallVideoContract.ShootingSmallVideoPresenter presenter;
    private ImageView backgroundView;
    private View rootLayout;
    private View surfaceLayout;
    private View deleteButton;
    private View nextButton;
    private View exitButton;
    private View flashButton;
    private View flipCameraButton;
    private View beautyButton;
    private ImageView musicIcon;
    private ImageView musicButton;
    private ImageView chooseMusicButton; //choose_music_in_recorded
    private View recordingButton;
    private View recordingStateView;
    private TextView recordingTimeText;
    private View recordingTimeLayout;
    private View confirmButton;
    private View downloadButton;
    private View audioButton;
    private ProgressBar progressBar;
    private View recordingTipLayout;
    private View threeAreaLayout;
    private View playerHolder;
    private View localVideoButton;
    /**
     * Plays back the recorded file for preview rather than recording. It is built in initRecorder,
     * torn down and re-created on each startPreview, and set to null once released in onDestroy or
     * onCloseRequested.
     */
    private PlayerController recorder;
    /**
     * Path handed over by onVideoRecorded; startPreview does nothing while it is null or empty.
     */
    private String videoPath;
    /**
     * Set when onPause paused a playing preview, so that the first of onStart or onResume resumes
     * it exactly once and clears the flag.
     */
    private boolean resumeOnStart = false;
    private AnimatorSet blinkAnimator;
    private LoadRoomScreenRecordDialog loadingDialog;
    private ImageView adjustTuneButton;
    private View adjustTuneLayout;
    private SeekBar sourceSoundSeekBar;
    private SeekBar accompanySeekBar;

    /**
     * Source-sound level from 0.0 to 1.0, equal to seek bar progress times 0.01. It is stored only
     * when the user releases the source bar, and is used to restore that bar and the player
     * volume.
     */
    private float sourceVolume = 0.5f;

    /**
     * Serves as the handler message code that hides the recording tip, and also as the zero value
     * for progress and time in resetRecord.
     */
    private final int MIN_PROGRESS = 0;
    /**
     * Milliseconds the recording tip stays visible after showRecordingTip queues its hide message.
     */
    private final int TIP_DELAY = 2000;
    /**
     * Bound to the looper of the thread that constructs the activity. Its only job is to hide the
     * recording tip when the delayed MIN_PROGRESS message arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MIN_PROGRESS:
                    if (recordingTipLayout != null) {
                        recordingTipLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Single listener shared by every button, dispatched on the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shooting_small_video_delete:
                    if (presenter != null) {
                        presenter.deleteLastClip();
                    }
                    break;
                case R.id.shooting_small_video_next:
                    if (presenter != null) {
                        // Both seek bars run from 0 to 100, so the presenter receives the chosen
                        // levels as percentages; untouched bars give 50 and 50.
                        presenter.nextStep(sourceSoundSeekBar.getProgress(), accompanySeekBar.getProgress());
                    }
                    break;
                case R.id.shooting_small_video_exit:
                    if (presenter != null) {
                        // A true result from deleteLastClip keeps the screen open, and only a
                        // false result closes it, the same rule the back key follows in onKeyDown.
                        // With no presenter the screen closes at once.
                        if (!presenter.deleteLastClip()) {
                            finish();
                        }
                    } else {
                        finish();
                    }
                    break;
                case R.id.shooting_small_video_flash:
                    if (presenter != null) {
                        presenter.toggleFlash();
                    }
                    break;
                case R.id.shooting_small_video_flip_camera:
                    if (presenter != null) {
                        presenter.switchCamera();
                    }
                    break;
                case R.id.shooting_small_video_beauty_btn:
                    if (presenter != null) {
                        presenter.toggleBeauty();
                    }
                    break;
                // The in-recording choose-music button and the main music button both open music
                // selection.
                case R.id.choose_music_in_recorded:
                case R.id.shooting_small_video_music_btn:
                    if(presenter != null){
                        presenter.chooseMusic();
                    }
                    break;
                case R.id.shooting_small_video_music:
                    if (presenter != null) {
                        presenter.toggleMusic();
                    }
                    break;
                case R.id.shooting_small_video_recording_btn:
                    if (presenter != null) {
                        presenter.toggleRecording();
                    }
                    break;
                case R.id.shooting_small_video_confirm:
                    if (presenter != null) {
                        presenter.confirmVideo();
                    }
                    break;
                case R.id.shooting_small_video_download:
                    if (presenter != null) {
                        presenter.downloadVideo(
                                sourceSoundSeekBar.getProgress(),
                                accompanySeekBar.getProgress());
                    }
                    break;
                case R.id.shooting_small_video_audio:
                    if (presenter != null) {
                        presenter.toggleSourceAudio();
                    }
                    break;
                case R.id.shooting_small_video_local_video_bt:
                    if(presenter != null){
                        presenter.switchLocalVideo();
                    }
                    break;
                case R.id.iv_adjust_tune:
                    // A tap hides an open volume panel. It opens the panel only when
                    // presenter.hasMusic() is true, so without music the tap does nothing.
                    if(adjustTuneLayout.getVisibility() == View.VISIBLE){
                        adjustTuneLayout.setVisibility(View.GONE);
                    }else if(presenter.hasMusic()){
                        adjustTuneLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 背景音乐和音源音量调节
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags act here, so programmatic setProgress calls in updateMusicIcon,
            // onVideoRecorded and startPreview never change volumes. Progress maps to volume by
            // 0.01, so 30 gives 0.3 on both channels. The source level is applied only when there
            // is both music and source audio.
            if (fromUser) {
                if (seekBar.getId() == R.id.sb_adjust_accompany) {//伴奏音量
                    presenter.setAccompanyProgress(progress);
                } else if (presenter.hasMusic() && presenter.hasSourceAudio()) { // 原生音量
                    recorder.setVolume(progress * 0.01f, progress * 0.01f);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Release repeats the last level. For the source bar it also stores the level in
            // sourceVolume, which onProgressChanged never does; letting go at 80 leaves
            // sourceVolume at 0.8.
            if (seekBar.getId() == R.id.sb_adjust_accompany) {// 伴奏音量
                presenter.setAccompanyProgress(seekBar.getProgress());
            } else if (presenter.hasMusic() && presenter.hasSourceAudio()) { // 原生音量
                recorder.setVolume(seekBar.getProgress() * 0.01f, seekBar.getProgress() * 0.01f);
                sourceVolume = seekBar.getProgress() * 0.01f;
            }
        }
    };

    /**
     * Contract hook that casts the untyped argument to the presenter interface, so anything else
     * throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((ShootingSmallVideoContract.ShootingSmallVideoPresenter) presenter);
    }

    public static void start(Activity activity) {
        // Same as start(activity, topic) with an empty topic.
        start(activity, "");
    }

    public static void start(Activity activity, String topic) {
        // Opens the screen only when the device reports both camera and microphone access;
        // otherwise it shows a toast and stays where it is.
        if (DeviceCapability.getInstance().canUseCamera()
                && DeviceCapability.getInstance().canRecordAudio()) {
            LOGGER.debug("topic: " + topic);
            // The topic travels as a sticky EventBus event instead of an intent extra, so a
            // subscriber registering later still receives the latest one. The bundle added to the
            // intent is empty.
            de.greenrobot.event.EventBus.getDefault().postSticky(new TopicName(topic));
            Intent intent = new Intent(activity, ShootingSmallVideoActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            ToastHelper.getInstance().showToastRes(R.string.camera_permission_forbid);
            LOGGER.warn("camera or micphone access is disabled");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initPresenter builds the presenter and the player before findViews,
        // and findViews must run before setBeautyVisible and the music icon setup, which touch
        // views. presenter.start runs only once the views are found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shooting_small_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initPresenter();
        findViews();
        setBeautyVisible(presenter.isBeautySupported());
        presenter.start();

        overridePendingTransition(R.anim.show_activity_in_anim, 0);

        //设置音乐功能的ICON
        if(presenter.hasMusic()){
            musicButton.setImageResource(R.drawable.music_choose_icon);
        }else {
            musicButton.setImageResource(R.drawable.music_access_icon);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeRecording runs here and in onStart and shares the resumeOnStart flag, so a paused
        // preview is resumed only once, by whichever call comes first.
        presenter.resumeCamera();
        resumeRecording();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LOGGER.info("onNewIntent");

        // A reused instance hands the new intent to the live presenter. If the presenter was
        // already released, a new one is constructed and started instead.
        if(presenter != null) {
            presenter.handleNewIntent(intent);
        }else {
            new ShootingSmallVideoPresenter(this, this);
            presenter.start();
        }
    }

    @Override
    public void updateMusicIcon(boolean  isOpen) {
        // Besides swapping the icon, resets the accompaniment bar to 50 and the source bar to the
        // saved sourceVolume, so 0.8 becomes 80. These code-driven setProgress calls change no
        // volume because the listener ignores non-user changes.
        if(isOpen) {
            musicButton.setImageResource(R.drawable.music_choose_icon);
        }else {
            musicButton.setImageResource(R.drawable.music_access_click);
        }
        //重置调整音量的SeekBar
        accompanySeekBar.setProgress(50);
        sourceSoundSeekBar.setProgress((int)(sourceVolume * 100));
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish so it applies to this closing transition.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    private void initPresenter() {
        // Builds the presenter with this activity as both context and view, then creates the
        // preview player.
        presenter = new ShootingSmallVideoPresenter(this, this);
        initRecorder();
    }

    private void setBeautyVisible(boolean visible) {
        if (visible) {
            beautyButton.setVisibility(View.VISIBLE);
        } else {
            beautyButton.setVisibility(View.GONE);
        }
    }

    private void initRecorder() {
        // The callback ignores every player event except completion, and isReady always reports
        // false.
        recorder = new PlayerController(this, new Player.PlayerCallback() {
            @Override
            public void onReady() {
            }

            @Override
            public void onError(int error) {
            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void onProgress(int progress, int duration) {
            }

            @Override
            public void onDuration(int duration) {
            }

            @Override
            public void onComplete() {
                //播放下一轮
                if (playerHolder.getVisibility() == View.VISIBLE) {
                    startPreview(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending tip messages are dropped first so the handler cannot touch views after
        // destruction. The presenter is released before the player, the player's callback is
        // cleared after release, and the recording dot is reset last.
        handler.removeCallbacksAndMessages(null);
        releasePresenter();
        if (recorder != null) {
            recorder.release();
            recorder.clearCallback();
            recorder = null;
        }
        stopBlinkAnimation();
        super.onDestroy();
    }

    private void releasePresenter() {
        // Calls releaseResources once and nulls the field, so the null checks in the click
        // handlers skip the presenter afterwards.
        if (presenter != null) {
            presenter.releaseResources();
            presenter = null;
        }
    }

    private void findViews() {
        rootLayout = findViewById(R.id.rl_container);
        surfaceLayout = findViewById(R.id.shooting_small_video_surface_ly);
        deleteButton = findViewById(R.id.shooting_small_video_delete);
        nextButton = findViewById(R.id.shooting_small_video_next);
        exitButton = findViewById(R.id.shooting_small_video_exit);
        flashButton = findViewById(R.id.shooting_small_video_flash);
        flipCameraButton = findViewById(R.id.shooting_small_video_flip_camera);
        beautyButton = findViewById(R.id.shooting_small_video_beauty_btn);
        musicIcon = (ImageView) findViewById(R.id.shooting_small_video_music);
        musicButton = (ImageView) findViewById(R.id.shooting_small_video_music_btn);
        recordingButton = findViewById(R.id.shooting_small_video_recording_btn);
        recordingTimeText = (TextView) findViewById(R.id.shooting_small_video_recording_time_tip);
        recordingTimeLayout = findViewById(R.id.shooting_small_video_recording_time_tip_ly);
        confirmButton = findViewById(R.id.shooting_small_video_confirm);
        downloadButton = findViewById(R.id.shooting_small_video_download);
        audioButton = findViewById(R.id.shooting_small_video_audio);
        recordingTipLayout = findViewById(R.id.shooting_small_video_recording_tip_ly);
        threeAreaLayout = findViewById(R.id.shooting_small_video_three_area);
        progressBar = (ProgressBar) findViewById(R.id.shooting_small_video_process);
        playerHolder = findViewById(R.id.player_holder);
        recordingStateView = findViewById(R.id.shooting_small_video_recording_state);
        localVideoButton = findViewById(R.id.shooting_small_video_local_video_bt);
        adjustTuneButton = (ImageView) findViewById(R.id.iv_adjust_tune);
        adjustTuneLayout = findViewById(R.id.ll_adjust_tune);
        sourceSoundSeekBar = (SeekBar) findViewById(R.id.sb_adjust_source_sound);
        accompanySeekBar = (SeekBar) findViewById(R.id.sb_adjust_accompany);
        chooseMusicButton = (ImageView) findViewById(R.id.choose_music_in_recorded);
        backgroundView = (ImageView) findViewById(R.id.shooting_small_video_bg);

        // Both bars run from 0 to 100 and start at 50, which matches the 0.01 volume scale and the
        // 0.5 default of sourceVolume.
        sourceSoundSeekBar.setOnSeekBarChangeListener(seekBarListener);
        sourceSoundSeekBar.setMax(100);
        sourceSoundSeekBar.setProgress(50);

        accompanySeekBar.setOnSeekBarChangeListener(seekBarListener);
        accompanySeekBar.setMax(100);
        accompanySeekBar.setProgress(50);

        adjustTuneButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        exitButton.setOnClickListener(clickListener);
        flashButton.setOnClickListener(clickListener);
        flipCameraButton.setOnClickListener(clickListener);
        beautyButton.setOnClickListener(clickListener);
        musicIcon.setOnClickListener(clickListener);
        musicButton.setOnClickListener(clickListener);
        recordingButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
        audioButton.setOnClickListener(clickListener);
        localVideoButton.setOnClickListener(clickListener);
        chooseMusicButton.setOnClickListener(clickListener);

        // A touch anywhere outside the open volume panel closes it and consumes that touch. While
        // the panel is closed, touches pass through.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean intercept = false;
                if (!ViewUtils.isTouchInView(motionEvent, adjustTuneLayout) && adjustTuneLayout.getVisibility() == View.VISIBLE) {
                    adjustTuneLayout.setVisibility(View.GONE);
                    intercept = true;
                }
                return intercept;
            }
        });
    }

    /**
     * Milliseconds for one fade-out and fade-in cycle of the recording dot.
     */
    private final int BLINK_DURATION = 1500;

    private void startBlinkAnimation() {
        blinkAnimator = new AnimatorSet();

        // Each call builds a new set: alpha goes 1 to 0 to 1 over BLINK_DURATION and repeats until
        // stopBlinkAnimation cancels it.
        ObjectAnimator anim = ObjectAnimator.ofFloat(recordingStateView, "alpha", 1f, 0f, 1f);
        anim.setDuration(BLINK_DURATION);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        blinkAnimator.play(anim);

        blinkAnimator.setInterpolator(new LinearInterpolator());
        blinkAnimator.start();
    }

    private void stopBlinkAnimation() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
            blinkAnimator = null;
        }
        // Alpha is reset to fully opaque so a cancel in mid-fade does not leave the dot half
        // transparent.
        recordingStateView.setAlpha(1.0f);
    }

    @Override
    public void setSurfaceHeight(int height) {
        if (surfaceLayout != null) {
            // Only the container height changes; the width stays as laid out, and the log prints
            // the screen width next to the new height.
            ViewGroup.LayoutParams devideParams = surfaceLayout.getLayoutParams();
            devideParams.height = height;
            surfaceLayout.setLayoutParams(devideParams);
            LOGGER.debug("small video, width: " + DisplayUtil.getScreenWidth(this) + " height: " + devideParams.height);
        }
    }

    @Override
    public void setThreeAreaMargin(final int margin) {
        if (threeAreaLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) threeAreaLayout.getLayoutParams();
            layoutParams.leftMargin = margin;
            threeAreaLayout.setLayoutParams(layoutParams);
        }

        if (recordingTipLayout != null) {
            RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams) recordingTipLayout.getLayoutParams();
            layoutParams.leftMargin = margin;
            // The margin shifts both the three-area overlay and the recording tip, but the tip's
            // params are re-applied only for a margin of 0 or more.
            if (margin >= 0) {
                recordingTipLayout.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void showRecordingTip() {
        // Shows the tip and schedules its hiding TIP_DELAY ms later. While a hide message is
        // pending, no second one is queued, so repeated calls within 2000 ms do not extend the
        // display.
        if (recordingTipLayout != null) {
            if (recordingTipLayout.getVisibility() == View.GONE) {
                recordingTipLayout.setVisibility(View.VISIBLE);
            }

            if (!handler.hasMessages(MIN_PROGRESS)) {
                Message msg = Message.obtain();
                msg.what = MIN_PROGRESS;

                handler.sendMessageDelayed(msg, TIP_DELAY);
            }
        }
    }

    @Override
    public void showAudioClosed() {
        if (audioButton != null) {
            audioButton.setBackgroundResource(R.drawable.shooting_small_video_close_audio);
        }
    }

    @Override
    public void showAudioOpened() {
        if (audioButton != null) {
            audioButton.setBackgroundResource(R.drawable.shooting_small_video_open_audio);
        }
    }

    /**
     * The music icon shows only when music may be shown and is chosen, and the choose-music button
     * only when music may be shown but none is chosen. The switch button needs isMusicChosen and
     * is hidden again when there is no music.
     */
    @Override
    public void updateMusicControls(boolean isMusicChosen) {
        //是否可显示音乐图标
        if (presenter.canShowMusic() && presenter.hasMusic()){
            musicIcon.setVisibility(View.VISIBLE);
        }else {
            musicIcon.setVisibility(View.GONE);
        }
        //是否可见选择音乐按钮
        if(presenter.canShowMusic() && !presenter.hasMusic()){
            chooseMusicButton.setVisibility(View.VISIBLE);
            chooseMusicButton.setImageResource(R.drawable.music_access_icon);
        }
        else {
            chooseMusicButton.setVisibility(View.GONE);
        }

        //是否可见音乐切换按钮
        musicButton.setVisibility(isMusicChosen ? View.VISIBLE : View.GONE);
        if (isMusicChosen) {
            if (presenter.hasMusic()) {
                musicButton.setImageResource(R.drawable.music_choose_icon);
            } else {
                musicButton.setVisibility(View.GONE);
            }
        }

        // 是否可见音量调节按钮
        if(presenter.hasMusic()){
            // With music, the tune button and the audio button exclude each other based on
            // isMusicChosen; without music, only the audio button shows. The volume panel always
            // ends up closed.
            adjustTuneButton.setVisibility(isMusicChosen ? View.GONE : View.VISIBLE);
            audioButton.setVisibility(isMusicChosen ? View.VISIBLE : View.GONE);
        } else {
            adjustTuneButton.setVisibility(View.GONE);
            audioButton.setVisibility(View.VISIBLE);
        }
        adjustTuneLayout.setVisibility(View.GONE);
    }

    /**
     * Switches to the recorded state. It stores the path, closes the waiting dialog opened by
     * onVideoCreated, swaps record and confirm for download and next, and finally starts the first
     * preview.
     */
    @Override
    public void onVideoRecorded(String url) {
        this.videoPath = url;
        hideWaitingDialog();
        if (recordingButton != null) {
            recordingButton.setVisibility(View.GONE);
        }

        if (confirmButton != null) {
            confirmButton.setVisibility(View.GONE);
        }

        if (downloadButton != null) {
            downloadButton.setVisibility(View.VISIBLE);
        }

        // With music, the switch button gives way to an animated music icon. The AnimationDrawable
        // is started explicitly after being set, because it does not run by itself.
        if(presenter.hasMusic()){
            musicButton.setVisibility(View.GONE);
            if (musicIcon != null) {
                musicIcon.setVisibility(View.VISIBLE);
                musicIcon.setImageDrawable(getResources().getDrawable(R.drawable.animation_music_choose));
                AnimationDrawable musicOpenDrawable = (AnimationDrawable) musicIcon.getDrawable();
                musicOpenDrawable.start();
            }
        }else {
            if (musicButton != null) {
                musicButton.setVisibility(View.VISIBLE);
            }
            musicIcon.setVisibility(View.GONE);
        }

        if (nextButton != null) {
            nextButton.setVisibility(View.VISIBLE);
        }

        recordingTimeLayout.setVisibility(View.GONE);
        flashButton.setVisibility(View.GONE);
        flipCameraButton.setVisibility(View.GONE);
        progressBar.setProgress(0);
        threeAreaLayout.setVisibility(View.GONE);

        // With music, the volume panel button replaces the audio toggle; without music, the audio
        // toggle stays and the panel button is hidden.
        if(presenter.hasMusic()) {
            audioButton.setVisibility(View.GONE);
            adjustTuneButton.setVisibility(View.VISIBLE);
            adjustTuneLayout.setVisibility(View.GONE);
        } else {
            audioButton.setVisibility(View.VISIBLE);
            adjustTuneButton.setVisibility(View.GONE);
        }
        // Both bars go back to 50 before startPreview(true), which then overwrites the source bar
        // with sourceVolume or 0.
        accompanySeekBar.setProgress(50);
        sourceSoundSeekBar.setProgress(50);
        startPreview(true);
    }

    /**
     * Needs a non-empty videoPath and a live player. Each call tears down and re-creates the
     * player, attaches it to the content view and plays from position 0.
     */
    private void startPreview(boolean isFirst) {
        if (videoPath != null && !videoPath.equals("") && recorder != null) {
            playerHolder.setVisibility(View.VISIBLE);
            recorder.release();
            recorder.create();
            recorder.attachView(getWindow().getDecorView().findViewById(android.R.id.content));

            if (presenter.isPreviewMuted()) {
                pausePlayback();
            } else {
                resumePlayback();
            }

            // Only the first preview configures the source bar. With no source audio, the bar is
            // pinned at 0 and disabled with the disabled thumb. Otherwise it shows sourceVolume,
            // with 0.5 shown as 50, and is enabled.
            if (isFirst) {
                if (!presenter.hasSourceAudio()) {
                    pausePlayback();
                    sourceSoundSeekBar.setProgress(0);
                    sourceSoundSeekBar.setEnabled(false);
                    sourceSoundSeekBar.setThumb(getResources().getDrawable(R.drawable.adjust_volume_enable_thumb));
                } else {
                    resumePlayback();
                    sourceSoundSeekBar.setProgress((int) (sourceVolume * 100));
                    sourceSoundSeekBar.setEnabled(true);
                    sourceSoundSeekBar.setThumb(getResources().getDrawable(R.drawable.adjust_volume_thumb));
                }
            }

            // The final volume is 0 without source audio. With source audio, playback is unmuted
            // at sourceVolume on both channels, whatever the isPreviewMuted branch above chose.
            if (!presenter.hasSourceAudio()) {
                recorder.setVolume(0.0f);
            } else {
                resumePlayback();
                recorder.setVolume(sourceVolume, sourceVolume);
            }

            recorder.play(videoPath, 0);
            // The accompaniment level is pushed to the presenter once playback starts, and only
            // then is the presenter told that the preview is running.
            presenter.setAccompanyProgress(accompanySeekBar.getProgress());// 开始背景后，倒入设置的音量
            presenter.onPreviewStarted();
        }
    }

    /**
     * Calls mute on the player, not pause; resumePlayback calls unmute.
     */
    @Override
    public void pausePlayback() {
        if (recorder != null) {
            recorder.mute();
        }
    }

    @Override
    public void resumePlayback() {
        if (recorder != null) {
            recorder.unmute();
        }
    }

    /**
     * Hides the holder first so onComplete stops looping, then releases the player. The object
     * itself is kept so startPreview can re-create it.
     */
    private void hidePlayer() {
        playerHolder.setVisibility(View.GONE);
        if (recorder != null) {
            recorder.release();
        }
    }

    @Override
    public void onPreviewStopped() {
        hidePlayer();
    }

    /**
     * Acts only on a playing preview. It pauses the preview, tells the presenter, and flags
     * resumeOnStart for the next onStart or onResume.
     */
    private void pauseRecording() {
        if (recorder != null && recorder.isPlaying()) {
            recorder.pause();
            presenter.setPlaybackPaused(true);
            resumeOnStart = true;
        }
    }

    private void resumeRecording() {
        if (resumeOnStart) {
            resumeOnStart = false;
            if (recorder != null) {
                // togglePlayPause resumes the player paused in pauseRecording, which the flag
                // shows was playing at that point.
                recorder.togglePlayPause();
                presenter.setPlaybackPaused(false);
            }
        }
    }

    /**
     * Shows the progress dialog that setLoadingProgress updates and onVideoRecorded dismisses, and
     * stops the recording dot.
     */
    @Override
    public void onVideoCreated() {
        LOGGER.debug("createVideo");
        showWaitingDialog();
        stopBlinkAnimation();
    }

    /**
     * The preview is paused before the camera, and both happen before the superclass call.
     */
    @Override
    protected void onPause() {
        pauseRecording();
        presenter.pauseCamera();
        super.onPause();
    }

    /**
     * Resumes a preview paused in onPause before the superclass call; the later onResume then
     * finds the flag cleared.
     */
    @Override
    protected void onStart() {
        resumeRecording();
        super.onStart();
    }

    /**
     * Returns every control to the idle state before a first clip. The record icon is restored,
     * post-recording controls are hidden, and camera controls are shown. Progress and time go to 0
     * through MIN_PROGRESS, and the player is hidden and released.
     */
    @Override
    public void resetRecord() {
        LOGGER.debug("resetRecord");
        if (recordingButton != null) {
            recordingButton.setBackgroundResource(R.drawable.shooting_small_video_start_record_btn);
        }
        hidePlayer();
        recordingButton.setVisibility(View.VISIBLE);
        musicButton.setVisibility(View.VISIBLE);
        musicIcon.setVisibility(View.GONE);
        chooseMusicButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        setBeautyVisible(presenter.isBeautySupported());
        nextButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        recordingTimeLayout.setVisibility(View.VISIBLE);
        setRecordProgress(MIN_PROGRESS);
        setRecordingTime(MIN_PROGRESS);
        flashButton.setVisibility(View.VISIBLE);
        audioButton.setVisibility(View.GONE);
        flipCameraButton.setVisibility(View.VISIBLE);
        localVideoButton.setVisibility(View.VISIBLE);
        showAudioOpened();
        threeAreaLayout.setVisibility(View.GONE);
        adjustTuneButton.setVisibility(View.GONE);
        adjustTuneLayout.setVisibility(View.GONE);
        stopBlinkAnimation();
    }

    /**
     * Enters recording mode: the pause icon goes on the record button, confirm and delete appear,
     * and the beauty, music, flip and local-video buttons are hidden.
     */
    @Override
    public void onRecordingStarted() {
        LOGGER.debug("startRecording");
        if (recordingButton != null) {
            recordingButton.setBackgroundResource(R.drawable.shooting_small_video_pause_record_btn);
        }
        confirmButton.setVisibility(View.VISIBLE);
        beautyButton.setVisibility(View.GONE);
        musicButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.VISIBLE);
        threeAreaLayout.setVisibility(View.VISIBLE);
        flipCameraButton.setVisibility(View.GONE);
        localVideoButton.setVisibility(View.GONE);
        startBlinkAnimation();
    }

    /**
     * Only the button icon and the blink change; the other controls keep their recording-mode
     * visibility.
     */
    @Override
    public void onRecordingStopped() {
        if (recordingButton != null) {
            recordingButton.setBackgroundResource(R.drawable.shooting_small_video_start_record_btn);
        }
        stopBlinkAnimation();
    }

    /**
     * The closed and opened states re-enable the button that showFlashRefused disables.
     */
    @Override
    public void showFlashClosed() {
        if (flashButton != null) {
            flashButton.setEnabled(true);
            flashButton.setBackgroundResource(R.drawable.shooting_small_video_close_flash);
        }
    }

    @Override
    public void showFlashOpened() {
        if (flashButton != null) {
            flashButton.setEnabled(true);
            flashButton.setBackgroundResource(R.drawable.shooting_small_video_open_flash);
        }
    }

    /**
     * Shows a separate icon and disables the button, so toggleFlash cannot be reached until a
     * later closed or opened state.
     */
    @Override
    public void showFlashRefused() {
        if (flashButton != null) {
            flashButton.setBackgroundResource(R.drawable.shooting_small_video_refuse_flash);
            flashButton.setEnabled(false);
        }
    }

    @Override
    public void setRecordProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setRecordingTime(int seconds) {
        if (recordingTimeText != null) {
            // Only 0 to 120 seconds are displayed. Any other value leaves the previous text, so
            // 121 keeps the last valid time on screen.
            if (seconds >= 0 && seconds <= 120) {
                recordingTimeText.setText(DateFormatter.formatSeconds(seconds));
            }
        }
    }

    @Override
    public void showError(int resId) {
        // A resource id of 0 means there is no message and is skipped.
        if (resId != 0) {
            ToastHelper.getInstance().showToastRes(resId);
        }
    }

    @Override
    public void hideBackground() {
        backgroundView.setVisibility(View.GONE);
    }

    @Override
    public void showBackground() {
        backgroundView.setVisibility(View.VISIBLE);
    }

    /**
     * Releases and drops the player before finishing, so onDestroy finds recorder null and skips
     * that step.
     */
    @Override
    public void onCloseRequested() {
        if (recorder != null) {
            recorder.release();
            recorder.clearCallback();
            recorder = null;
        }
        finish();
    }

    /**
     * Back first tries to delete the last clip, and a true result consumes the key. A false
     * result, or having no presenter, lets the default handling close the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && presenter != null) {
            if (!presenter.deleteLastClip()) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A new dialog is created on each call and replaces the field that setLoadingProgress and
     * hideWaitingDialog use.
     */
    private void showWaitingDialog() {
        LOGGER.debug("showWaitingDialog");
        loadingDialog = LoadRoomScreenRecordDialog.newInstance();
        loadingDialog.show(this.getSupportFragmentManager(), "showLoadingVideoDialog");
    }

    /**
     * The download and synthesis overlays use the same loading view over the content area and
     * differ only in their text; both are hidden by the same call on that view.
     */
    @Override
    public void showDownloadProgress(boolean display) {
        if (display) {
            LoadingViews.showWaiting(this, (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), getResources().getString(R.string.shooting_download_video));
        } else {
            LoadingViews.hideLoading((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    @Override
    public void showSynthesisProgress(boolean display) {
        if (display) {
            LoadingViews.showWaiting(this, (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), getResources().getString(R.string.shooting_download_video_synthesis));
        } else {
            LoadingViews.hideLoading((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    /**
     * Ignored until showWaitingDialog has created a dialog.
     */
    @Override
    public void setLoadingProgress(int progress) {
        if (loadingDialog != null) {
            loadingDialog.updateProgress(progress);
        }
    }

    private void hideWaitingDialog() {
        LOGGER.debug("hideWaitingDialog");
        if (loadingDialog != null) {
            // Dismissing with state loss allowed avoids an exception if the result arrives after
            // the activity has saved its state.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Only stores the reference that the clicks and view callbacks use; any earlier presenter is
     * left as it is.
     */
    public void attachPresenter(ShootingSmallVideoContract.ShootingSmallVideoPresenter presenter) {
        this.presenter = presenter;
    }
}
