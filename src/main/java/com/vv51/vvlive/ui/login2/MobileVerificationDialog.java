/*
 * Shows a modal dialog that asks the user to confirm a phone number with a texted code, then posts
 * a result event on the EventBus when it closes. showIfAllowed stores the caller's event in a
 * static slot and opens the dialog. onCreateDialog binds views, creates the presenter (which
 * registers itself through setPresenter) and wires text watchers that gate the auth button. The
 * presenter then drives countdown, spinner and success display through the View2 callbacks. After
 * success, a delayed handler message calls dismissWithResult, which stops timers and animation and
 * posts either the stored event or a CANCEL event, depending on the user's phone state.
 */
package com.vv51.vvlive.ui.login2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.MobileVerificationResultEvent;
import com.vv51.vvlive.ui.dialog.BaseDialog;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.event.EventBus;

/**
 * 手机号验证对话框的 View 实现。
 */
public class MobileVerificationDialog extends BaseDialog implements MobileVerificationContract.View2 {


    private static Logger2 log5 = Logger2.getLogger(MobileVerificationDialog.class);
    private MobileVerificationContract.Presenter presenter;
    /**
     * This is a minimum length, not an exact one: isMobileValid accepts any text of 11 or more
     * characters.
     */
    private final int phoneLength = 11;
    /**
     * This is a minimum length: a code of 4 or more characters counts as valid.
     */
    private final int codeLength = 4;

    private TextView describeView;
    private EditText mobileCodeEdit;
    private View validationCodeLayout;
    private TextView getCodeButton;
    private EditText validationCodeEdit;
    private View exitButton;
    private TextView errorTipView;
    private View authButtonLayout;
    private ImageView authStateIcon;
    private TextView authButtonText;

    /**
     * The tick is in milliseconds, so with countdownSeconds it gives a 60-second timer that
     * updates once per second.
     */
    private final int tickInterval = 1000;
    private final int countdownSeconds = 60;
    /**
     * This is the time in milliseconds between showing the success state and the automatic
     * dismissal through the handler.
     */
    private final int successDelay = 2000;
    /**
     * It serves as both the length of one spin of the loading icon and the delay before the result
     * is published after dismissal.
     */
    private final int animDuration = 500;
    /**
     * resetRotate uses it as both the target angle and the duration.
     */
    private final int zeroValue = 0;

    private ObjectAnimator rotateAnimator;
    private CountDownTimer countDownTimer;
    /**
     * It is static, so it outlives any one dialog instance: showIfAllowed sets it and
     * takePendingResult clears it. While it is non-null, showIfAllowed opens no new dialog.
     */
    private static MobileVerificationResultEvent pendingResult = null;
    /**
     * These hold the latest text of the two inputs, captured by the watchers, and stay null until
     * the user types. The auth button is enabled only once both are non-null and long enough.
     */
    private CharSequence mobileText, codeText;
    /**
     * CANCEL is posted in place of the stored event when the user's phone state is not 1 at close.
     */
    public enum ResultSource {
        PUBLIC_MESSAGE,
        BULLET,
        COMMENT_FROM_DYNAMIC,
        COMMENT_FROM_PERSON_DYNAMIC,
        COMMENT_FROM_DYNAMIC_DETAIL,
        COMMENT_FROM_H5_DYNAMIC_DETAIL,
        CONTENT,
        SHARE_CONTENT,
        CANCEL
    }

    public MobileVerificationDialog() {
    }

    @Override
    public void setPresenter(Object object) {
        // The presenter's constructor calls this. Any object that is not a
        // MobileVerificationContract.Presenter fails the cast.
        attachPresenter((MobileVerificationContract.Presenter) object);
    }

    /**
     * It returns true both when a result is already pending (no new dialog is opened) and when it
     * opens one. It returns false only when the entry state check fails. For example, with
     * mD_commentReplyEnterState 1 and phone state 0 it shows the dialog; with phone state 1 it
     * returns false.
     */
    public static boolean showIfAllowed(int mD_commentReplyEnterState, FragmentActivity context, MobileVerificationResultEvent event) {
        boolean show = true;
        if (pendingResult != null) {
            log5.debug("event != null true");
        } else if (!isShowMobileVerificationDialog(mD_commentReplyEnterState)) {
            show = false;
            log5.debug("!isShowMobileVerificationDialog(state) false");
        } else {
            // The event is stored before showing, so dismissal can hand it back through
            // takePendingResult.
            pendingResult = event;
            MobileVerificationDialog dialog = new MobileVerificationDialog();
            dialog.show(context.getSupportFragmentManager(), "mobile_verification");
            log5.debug("new MobileVerificationDialog true");
        }
        return show;
    }

    public void attachPresenter(MobileVerificationContract.Presenter newPresenter) {
        presenter = newPresenter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_mobile_verification, null);
        Dialog dialog = createDialog(view);
        // Touching outside does not close the dialog, and the key listener swallows back. The only
        // ways out are the exit button or the automatic dismissal after success.
        dialog.setCanceledOnTouchOutside(false);
        // 屏蔽返回键
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes only the back key; every other key falls through to
                // normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        // The order matters: views must be bound before any view method runs. The presenter must
        // exist before the listeners can call it and before fillSavedPhone.
        bindViews(view);
        // The new instance is not kept here; its constructor assigns itself to the presenter field
        // through setPresenter.
        new MobileVerificationPresenter(this);
        bindListeners();
        disableAuthButton();

        // Despite the name, this puts the configured description text into describeView through
        // logLifecycle.
        presenter.fillSavedPhone();
        return dialog;
    }


    @Override
    public void showCodeButtonActive() {
        getCodeButton.setTextColor(ViewResourceUtil.getColorById(R.color.color_ff6157));
    }

    @Override
    public void showCodeButtonInactive() {
        getCodeButton.setTextColor(ViewResourceUtil.getColorById(R.color.color_7dff6157));
    }

    @Override
    public void enableAuthButton() {
        authButtonLayout.setEnabled(true);
        authButtonLayout.setBackgroundResource(R.drawable.bg_btn_immediate_authentication);
    }

    public void disableAuthButton() {
        authButtonLayout.setBackgroundResource(R.drawable.immediate_authentication_bg_unclick);
        authButtonLayout.setEnabled(false);
    }

    @Override
    public void disableMobileInput() {
        // TYPE_NULL stops keyboard editing of the phone number while the countdown runs.
        mobileCodeEdit.setInputType(InputType.TYPE_NULL);
        mobileCodeEdit.setTextColor(ViewResourceUtil.getColorById(R.color.color_7D222222));
    }

    public void enableMobileInput() {
        mobileCodeEdit.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        mobileCodeEdit.setTextColor(ViewResourceUtil.getColorById(R.color.color_222222));
    }

    @Override
    public void startCountdown() {
        // The full 60s is shown before the timer starts.
        updateCountdownText(countdownSeconds);
        countDownTimer = new CountDownTimer(countdownSeconds * 1000L, tickInterval * 1L) {
            @Override
            public void onTick(long millisUntilFinished) {
                log5.debug("millisUntilFinished: " + millisUntilFinished);
                // Integer division truncates, so 59,400 ms left shows "59s".
                updateCountdownText(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                log5.debug("onFinish");
                // The button text and phone input are restored, and the presenter goes back to
                // IDLE, so a new code can be requested.
                resetCodeButton();
                presenter.resetState();
            }
        }.start();
    }


    @Override
    public void focusValidationCode() {
        if (validationCodeEdit != null) {
            validationCodeEdit.requestFocus();
        }
    }

    @Override
    public void showVerifying() {
        // The button is disabled so a second tap cannot submit again while the request is in
        // flight.
        authButtonLayout.setEnabled(false);
        authStateIcon.setBackgroundResource(R.drawable.mobile_verification_loading);
        authStateIcon.setVisibility(View.VISIBLE);
        authButtonText.setText(R.string.verifying);
        startRotate();
    }

    @Override
    public void showVerifySuccess() {
        // Stopping the spinner and snapping the icon back to 0 degrees keeps the success icon
        // upright.
        resetRotate();
        authStateIcon.setBackgroundResource(R.drawable.mobile_verification_success_icon);
        authStateIcon.setVisibility(View.VISIBLE);
        authButtonText.setText(R.string.success_verifying);
        // Message 0 reaches the handler after 2000 ms and dismisses the dialog.
        handler.sendEmptyMessageDelayed(0, successDelay);
    }

    @Override
    public void showPhoneError() {
        validationCodeLayout.setBackgroundResource(R.drawable.shape_edit_mobile_code_error_bg);
        errorTipView.setText(R.string.plz_input_right_phone);
        errorTipView.setVisibility(View.VISIBLE);
        mobileCodeEdit.requestFocus();
        // The button stays disabled until an edit of the phone field re-runs the validity check.
        disableAuthButton();
    }

    @Override
    public void showCodeError() {
        validationCodeEdit.setBackgroundResource(R.drawable.shape_edit_mobile_code_error_bg);
        errorTipView.setText(R.string.plz_input_right_authcode);
        errorTipView.setVisibility(View.VISIBLE);
        disableAuthButton();
        // This restores the button label and stops the spinner after a failed submit.
        showAuthIdle();
    }

    @Override
    public void logLifecycle(String text) {
        // For null or empty text, describeView keeps whatever the layout gave it.
        if (text == null || text.equals("")) {
            return;
        }
        describeView.setText(text);
    }

    @Override
    public void fillValidationCode(String code) {
        validationCodeEdit.setText(code);
    }


    /**
     * Both the countdown's onFinish and the presenter's failure path call this, so the code button
     * returns to its label and the phone field becomes editable again.
     */
    @Override
    public void resetCodeButton() {
        getCodeButton.setText(ViewResourceUtil.getStringById(R.string.get_validation_code));
        enableMobileInput();
        countDownTimer.cancel();
    }

    /**
     * It returns the event and clears the slot in one step, so the event is delivered once and a
     * later showIfAllowed can open a new dialog.
     */
    public MobileVerificationResultEvent takePendingResult() {
        MobileVerificationResultEvent result = pendingResult;
        pendingResult = null;
        return result;
    }

    @Override
    public void showAuthIdle() {
        authButtonText.setText(R.string.immediate_authentication);
        authStateIcon.setVisibility(View.GONE);
        cancelRotate();
    }

    /**
     * The error tip is shared by both fields, so clearing either error hides it.
     */
    private void clearPhoneError() {
        validationCodeLayout.setBackgroundResource(R.drawable.shape_edit_mobile_code_bg);
        errorTipView.setVisibility(View.GONE);
    }

    private void clearCodeError() {
        validationCodeEdit.setBackgroundResource(R.drawable.shape_edit_mobile_code_bg);
        errorTipView.setVisibility(View.GONE);
    }

    private void startRotate() {
        // The animator makes one full turn every 500 ms and repeats until it is cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(authStateIcon, "rotation", 0, 360);
        rotateAnimator.setDuration(animDuration);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    // 用零时长动画把图标复位到 0 度
    private void resetRotate() {
        // Assigning the field replaces the spinning animator, so later cancelRotate calls act on
        // this one.
        cancelRotate();
        rotateAnimator = ObjectAnimator.ofFloat(authStateIcon, "rotation", 0, zeroValue);
        rotateAnimator.setDuration(zeroValue);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    private void cancelRotate() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void dismissWithResult() {
        // Removing message 0 stops a pending success dismissal from running this a second time if
        // the exit button was pressed during the delay.
        handler.removeMessages(0);
        cancelCountdown();
        cancelRotate();
        // Keyboards are hidden while the views still have window tokens.
        hideKeyboards();
        // Allowing state loss lets the dismissal go through even after the activity has saved its
        // state.
        dismissAllowingStateLoss();
        // The result is taken now and captured, because the static slot is cleared here and a new
        // dialog could refill it during the delay.
        final MobileVerificationResultEvent result = takePendingResult();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                publishResult(result);
            }
        }, animDuration);
    }

    private void publishResult(MobileVerificationResultEvent result) {
        // A phone state of 1 means verified; the presenter sets it on a successful submit. Only
        // then is the caller's event posted; otherwise CANCEL goes out.
        if (AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getPhoneNumState() == 1) {
            EventBus.getDefault().post(result);
        } else {
            EventBus.getDefault().post(new MobileVerificationResultEvent(ResultSource.CANCEL));
        }
    }

    private void hideKeyboards() {
        hideSoftInput(getContext(), mobileCodeEdit);
        hideSoftInput(getContext(), validationCodeEdit);
    }

    private void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the view is attached to a window.
        if (view.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void bindViews(View view) {
        describeView = (TextView) view.findViewById(R.id.mobile_verification_describe);
        mobileCodeEdit = (EditText) view.findViewById(R.id.mobile_verification_edit_mobile_code_ev);
        validationCodeLayout = view.findViewById(R.id.mobile_verification_get_validation_code_ly);
        getCodeButton = (TextView) view.findViewById(R.id.mobile_verification_get_validation_code);
        validationCodeEdit = (EditText) view.findViewById(R.id.mobile_verification_edit_validation_code_tv);
        exitButton = view.findViewById(R.id.mobile_verification_exit_btn);
        errorTipView = (TextView) view.findViewById(R.id.mobile_verification_edit_validation_code_error_tip_tv);
        authButtonLayout = view.findViewById(R.id.mobile_verification_authentication_ly);
        authStateIcon = (ImageView) view.findViewById(R.id.mobile_verification_authentication_state_iv);
        authButtonText = (TextView) view.findViewById(R.id.mobile_verification_authentication_btn);
    }

    private void bindListeners() {
        getCodeButton.setOnClickListener(clickListener);
        exitButton.setOnClickListener(clickListener);
        authButtonLayout.setOnClickListener(clickListener);

        mobileCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After 11 characters are typed, the presenter is told the number is valid. The
                // auth button is enabled only if the code is also at least 4 characters long.
                mobileText = s;
                if (isMobileValid()) {
                    presenter.onMobileValidityChanged(true);
                    if (isCodeValid()) {
                        enableAuthButton();
                    }
                } else {
                    presenter.onMobileValidityChanged(false);
                    disableAuthButton();
                }
                // Any edit of the phone field hides the error shown by showPhoneError.
                clearPhoneError();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        validationCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeText = s;
                // Both inputs are rechecked, so deleting a digit from either one disables the
                // button again.
                if (isCodeValid() && isMobileValid()) {
                    enableAuthButton();
                } else {
                    disableAuthButton();
                }
                clearCodeError();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mobile_verification_authentication_ly:
                    // This branch is reachable only while the button is enabled, which requires
                    // both texts to be non-null.
                    presenter.submitVerification(mobileText.toString(), codeText.toString());
                    break;
                case R.id.mobile_verification_exit_btn:
                    dismissWithResult();
                    break;
                case R.id.mobile_verification_get_validation_code:
                    // The presenter decides whether to send. It refuses while the number is
                    // invalid or the state is not IDLE.
                    if (mobileText != null) {
                        presenter.requestVerificationCode(mobileText.toString());
                    }
                    break;
            }
        }
    };

    private boolean isMobileValid() {
        return mobileText != null && mobileText.length() >= phoneLength;
    }

    private boolean isCodeValid() {
        return codeText != null && codeText.length() >= codeLength;
    }

    private void updateCountdownText(long seconds) {
        if (getCodeButton != null) {
            getCodeButton.setText(seconds + "s");
        }
    }

    private static boolean isShowMobileVerificationDialog(int state) {
        // The debug line appends a stack trace to show where the check was called from.
        log5.debug("state: " + state + " phoneNumState: " + AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getPhoneNumState() + Log.getStackTraceString(new Exception()));
        // The dialog is needed only for entry state 1 when the user's phone is not yet verified.
        return state == 1 && AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getPhoneNumState() != 1;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissWithResult();
                    break;
            }
        }
    };
}
