/*
 * Shows the screen-recording dialog as the view half of RecordContract: button taps and the back
 * key go to a RecordPresenter, and the presenter drives the UI back through the RecordView
 * callbacks. The layout moves between an idle state (start and screenshot buttons), a recording
 * state (progress bar, time text, blinking stop indicator) and a loading state, and isRecording
 * tracks whether the recording state is up. A presenter must be bound through setPresenter or
 * bindPresenter before onActivityCreated, because that method calls presenter.start(). An
 * app-lifecycle observer flags a move to the background, and the next onResume then cancels
 * recording and dismisses the dialog.
 */
package com.vv51.vvlive.ui.show.share;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.AppLifecycleState;
import com.vv51.vvlive.ui.dialog.BaseDialogFragment;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class RecordVideoDialog extends BaseDialogFragment implements RecordContract.RecordView {

    /**
     * Reuses the logger field inherited from the base dialog fragment.
     */
    private final Logger2 logger = log;

    /**
     * True from onRecordStarted until resetRecordUi; decides whether cancel and back reset the
     * recording UI or send event 75 instead.
     */
    private boolean isRecording = false;
    /**
     * Set only by the lifecycle observer and read in onResume.
     */
    private boolean inBackground = false;
    private Observer stateObserver;

    private RelativeLayout beginRecordLayout;
    private RelativeLayout recordStateLayout;
    private ImageView recordStateAnim;
    private ImageView timeLimitImage;
    private RelativeLayout timeLimitWindow;
    private TextView cancelText;
    private TextView screenshotText;
    private TextView loadingText;
    private TextView recordingTimeText;

    private AnimatorSet blinkAnimator;
    /**
     * One full alpha cycle of 1 to 0 to 1 in milliseconds, so each fade takes 1000 ms.
     */
    private final int blinkDuration = 2000;

    private ProgressBar progressBar;

    // 录制加载失败的提示
    private TextView loadingFailedText;

    /**
     * Must be bound before onActivityCreated and before any click, since both call it without a
     * null check.
     */
    private RecordContract.RecordPresenter presenter;

    /**
     * One listener shared by the four clickable views and dispatched by view id; it is attached in
     * onActivityCreated.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // 开始录制按钮
                case R.id.iv_room_begin_record_video:
                    presenter.startRecord();
                    break;
                //录制界面点击关闭、取消按钮
                case R.id.tv_cancel_room_record_video:
                    // While recording, cancel only returns to the idle layout (resetRecordUi also
                    // cancels and resets the presenter) and keeps the dialog open.
                    if (isRecording) {
                        resetRecordUi();
                    } else {
                        RecordVideoDialog.this.sendEvent(75);
                        presenter.cancelRecord();
                    }
                    break;
                //屏幕截屏按钮
                case R.id.tv_screenshot:
                    // Switching the presenter to screenshot mode makes it start a single-frame
                    // capture instead of a video.
                    presenter.setSaveVideo(false);
                    break;
                //点击停止按钮
                case R.id.rl_room_state_record_video:
                    // The presenter may refuse to stop under the minimum length and call
                    // showTimeLimitWindow instead.
                    presenter.stopRecord();
                    break;
                default:
                    break;
            }

        }
    };


    @Override
    public void setPresenter(Object presenter) {
        // Any object that is not a RecordPresenter fails this cast with a ClassCastException.
        this.bindPresenter((RecordContract.RecordPresenter) presenter);
    }

    public static RecordVideoDialog newInstance() {
        return new RecordVideoDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createOwnedDialog();
        // Touches outside the dialog do not cancel it, so a stray tap cannot drop a recording in
        // progress.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.push_bottom_chat_dialog;

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the dialog window hosts the root view.
        return inflater.inflate(R.layout.dialog_room_record_video, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The event argument is unboxed as an int and compared with the GO_BACKGROUND ordinal;
        // other events are ignored.
        stateObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (o instanceof AppLifecycleState && ((int)arg == AppLifecycleState.LifecycleEvent.GO_BACKGROUND.ordinal())) {
                    logger.info(" GO_BACKGROUND  ");
                    inBackground = true;
                }
            }
        };
        // Registered here and removed again in onDestroy.
        AppLifecycleState.getInstance().addObserver(stateObserver);

        FragmentActivity activity = getActivity();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        beginRecordLayout = (RelativeLayout) view.findViewById(R.id.iv_room_begin_record_video);
        recordStateLayout = (RelativeLayout) view.findViewById(R.id.rl_room_state_record_video);
        recordStateAnim = (ImageView) view.findViewById(R.id.iv_room_state_record_video_anim);
        timeLimitImage = (ImageView) view.findViewById(R.id.iv_room_record_video_time_limit);
        timeLimitWindow = (RelativeLayout) view.findViewById(R.id.rl_video_record_time_limit_window);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel_room_record_video);
        screenshotText = (TextView) view.findViewById(R.id.tv_screenshot);
        loadingText = (TextView) view.findViewById(R.id.tv_loading_video);
        loadingFailedText = (TextView) view.findViewById(R.id.rl_loading_video_failed);
        progressBar = (ProgressBar) view.findViewById(R.id.room_record_video_progress);
        recordingTimeText = (TextView) view.findViewById(R.id.shooting_small_video_recording_time_tip);

        // The view starts in the idle layout: only the start, cancel and screenshot controls stay
        // visible.
        recordingTimeText.setVisibility(View.GONE);
        recordStateLayout.setVisibility(View.GONE);
        timeLimitImage.setVisibility(View.GONE);
        timeLimitWindow.setVisibility(View.GONE);
        loadingFailedText.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);


        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                logger.info("onkey " + keyCode + " keyevent " + keyEvent + " isrecord " + isRecording);
                // Only ACTION_DOWN of the back key is handled, so one press acts once; returning
                // true consumes it, and every other key returns false and passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN ) {
                    if (isRecording) {
                        resetRecordUi();
                    } else {
                        RecordVideoDialog.this.sendEvent(75);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Cancels and then resets the presenter (recorder stopped, timer and counters zeroed),
     * restores the idle layout, stops the blink and clears the time text to 00:00; isRecording is
     * cleared last.
     */
    public void resetRecordUi(){
        presenter.cancelRecord();
        presenter.reset();
        screenshotText.setVisibility(View.VISIBLE);
        beginRecordLayout.setVisibility(View.VISIBLE);
        recordStateLayout.setVisibility(View.GONE);
        timeLimitImage.setVisibility(View.GONE);
        timeLimitWindow.setVisibility(View.GONE);
        loadingFailedText.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        stopBlink();
        recordingTimeText.setVisibility(View.GONE);
        recordingTimeText.setText("00:00");
        isRecording = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are attached only once the presenter is expected to be bound;
        // presenter.start() then places the time-limit marker through setTimeLimitMargin.
        beginRecordLayout.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        screenshotText.setOnClickListener(clickListener);
        recordStateLayout.setOnClickListener(clickListener);

        presenter.start();
    }

    @Override
    public void updateRecordingTime(int recordingTimeMill) {
        if (recordingTimeText != null) {
            if (recordingTimeMill >= 0) {
                int totalSeconds = recordingTimeMill / 1000;
                recordingTimeText.setText(String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60));
            }
        }
    }

    private void startBlink() {
        // Each call builds a new AnimatorSet; the infinite repeat keeps the indicator blinking
        // until stopBlink cancels it.
        blinkAnimator = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(recordStateAnim, "alpha", 1f, 0f, 1f);
        alpha.setDuration(blinkDuration);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        blinkAnimator.play(alpha);
        blinkAnimator.setInterpolator(new LinearInterpolator());
        blinkAnimator.start();
    }

    /**
     * Can be called when no blink is running; alpha is reset to 1 so the indicator is not left
     * half faded.
     */
    private void stopBlink() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
            blinkAnimator = null;
        }
        recordStateAnim.setAlpha(1f);
    }

    public void bindPresenter(RecordContract.RecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTimeLimitMargin(int leftMargin) {
        if (timeLimitImage != null) {
            RelativeLayout.LayoutParams signalParams = (RelativeLayout.LayoutParams) timeLimitImage.getLayoutParams();
            signalParams.leftMargin = leftMargin;
            timeLimitImage.setLayoutParams(signalParams);
        }
        if (timeLimitWindow != null) {
            RelativeLayout.LayoutParams windowParams = (RelativeLayout.LayoutParams) timeLimitWindow.getLayoutParams();
            windowParams.leftMargin = DisplayUtil.dpToPx(getContext(), 1.0f) + leftMargin;
            if (leftMargin >= 0) {
                timeLimitWindow.setLayoutParams(windowParams);
            }
        }
    }

    @Override
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onRecordStarted() {
        isRecording = true;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        timeLimitImage.setVisibility(View.VISIBLE);
        recordingTimeText.setVisibility(View.VISIBLE);
        screenshotText.setVisibility(View.GONE);
        beginRecordLayout.setVisibility(View.GONE);
        recordStateLayout.setVisibility(View.VISIBLE);
        startBlink();
    }

    @Override
    public void showLoading() {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        screenshotText.setVisibility(View.GONE);
        recordStateLayout.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
        sendEvent(75);
    }

    @Override
    public void showTimeLimitWindow() {
        // Shows the minimum-length hint and hides it 2000 ms later; each call posts its own hide.
        timeLimitWindow.setVisibility(View.VISIBLE);
        if (timeLimitWindow.getVisibility() == View.VISIBLE) {
            timeLimitWindow.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timeLimitWindow.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroy() {
        // The observer is removed because the AppLifecycleState instance would otherwise keep
        // this fragment reachable.
        AppLifecycleState.getInstance().deleteObserver(stateObserver);
        // Runs before presenter.release(), which stops the recorder and unregisters the presenter
        // from its event buses; a bound presenter is assumed here.
        sendEvent(75);
        stopBlink();
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // A visit to the background ends the session: the recording is cancelled and the dialog
        // closes instead of resuming.
        if (inBackground) {
            presenter.cancelRecord();
            this.dismiss();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the presenter, which hands it to the screen recorder.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
