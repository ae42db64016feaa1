/*
 * Phone-number login screen: the user picks a country code, requests an SMS code, types the
 * four-character code and logs in through PhoneLoginModel, which calls back through the
 * PhoneLoginContract.View2 methods. Two text watchers gate the buttons: under +86 the verify
 * button needs at least 11 characters, while for other codes it is enabled at once. Requesting a
 * code snapshots countryCode and phoneNum, and login() later sends those snapshots, so a login
 * needs a prior code request. A VerifyCountDownTimer started by startCountDown keeps the verify
 * button disabled, and its remaining seconds carry across onStop and onStart by building a new
 * timer. The chosen country comes back from PhoneLoginCountriesListActivity through
 * onActivityResult.
 */
package com.vv51.vvlive.ui.login.phonelogin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.login.LoginActivity;
import com.vv51.vvlive.ui.login.phonelogin.presenter.PhoneLoginModel;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.InputMethodUtil;
import com.vv51.vvlive.vvbase.util.ViewUtils;

/**
 * 手机号登录
 */
public class PhoneLoginActivity extends SwideBackActivityRoot implements PhoneLoginContract.View2 {

    //region 变量
    private final Logger2 logger = Logger2.getLogger(PhoneLoginActivity.class);

    /**
     * Request code that ties the startActivityForResult call for the country picker to the check
     * in onActivityResult.
     */
    private static int countryRequestCode = 1;
    private LinearLayout contentLayout;
    private TextView areaNameView;
    private TextView countryCodeView;
    private RelativeLayout chooseAreaLayout;
    private EditText phoneNumEdit;
    private Button verifyButton;
    private EditText verifyCodeEdit;
    private TextView verifyTipView;
    private Button loginButton;
    private ImageView backButton;
    private TextView titleView;

    /**
     * Countdown for resending a code; it is replaced rather than restarted, because each start or
     * resume builds a new instance with the duration it needs.
     */
    private VerifyCountDownTimer verifyTimer;

    /**
     * Set on every tick and cleared in onFinish; while it is true the phone watcher leaves both
     * buttons alone, so typing cannot re-enable the verify button mid-countdown.
     */
    private boolean timerRunning;
    /**
     * Whole seconds left at the last tick, or 0 once finished; onStart resumes the countdown only
     * when this is non-zero.
     */
    private long remainingSeconds;
    private View contentView;
    private View contentRoot;

    /**
     * These hold the values captured when a code was requested, not the live field contents; they
     * stay null until the first request, which login() treats as no code fetched yet.
     */
    private String countryCode = null;
    private String phoneNum = null;

    private PhoneLoginModel presenter;

    /**
     * Last text seen by each watcher; phoneText is only updated while the code is +86 and no
     * countdown runs, and onActivityResult reads it to decide the verify button state.
     */
    private CharSequence verifyCodeText;
    private CharSequence phoneText;
    //endregion

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated into contentView so the system UI flag can be set on it; the flag
        // is only applied from Lollipop on.
        contentView = View.inflate(this, R.layout.phone_login, null);
        setContentView(contentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        presenter = new PhoneLoginModel(getApplication(), PhoneLoginActivity.this);

        // findViews must run first because setupViews and bindListeners dereference the view
        // fields it fills.
        findViews();
        setupViews();

        bindListeners();
    }

    @Override
    protected void onActivityResult(int requestCodeInfo, int resultCodeInfo, Intent dataInfo) {
        // Only a successful return from the country picker is handled; a cancelled pick keeps the
        // previous country, filter and button state.
        if (requestCodeInfo == countryRequestCode && resultCodeInfo == RESULT_OK) {
            applyCountryResult(dataInfo);
            // For +86 the field is capped at 11 characters and the button follows phoneText:
            // enabled at 11 or more, disabled when shorter or when no number was typed under +86.
            if (countryCodeView.getText().equals("+86")) {
                phoneNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                if (phoneText != null && phoneText.length() >= 11) {
                    verifyButton.setPressed(false);
                    verifyButton.setEnabled(true);
                    verifyButton.setBackgroundResource(R.drawable.phone_login_verify);
                } else {
                    verifyButton.setPressed(true);
                    verifyButton.setEnabled(false);
                    verifyButton.setBackgroundResource(R.drawable.phone_login_verify_disable);
                }
            } else {
                // Other countries get a 50-character cap and the verify button enabled whatever
                // number is typed.
                phoneNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                verifyButton.setPressed(false);
                verifyButton.setEnabled(true);
                verifyButton.setBackgroundResource(R.drawable.phone_login_verify);
            }
        }
    }


    /**
     * 选择国家后返回
     */
    public void applyCountryResult(Intent data) {
        new Bundle();
        Bundle extras = data.getExtras();
        if (extras != null) {
            // Both keys must be non-null or the labels keep their old values; the keys match the
            // ones returnCountry in the picker puts into the result.
            if (extras.getString("countryName") != null && extras.getString("countryCode") != null) {
                areaNameView.setText(extras.getString("countryName"));
                countryCodeView.setText(extras.getString("countryCode"));
            }
        } else {
            logger.warn("extra = null!");
        }
    }

    //View Methods
    private void findViews() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        areaNameView = (TextView) findViewById(R.id.phone_login_txt_area_tv);
        countryCodeView = (TextView) findViewById(R.id.phone_login_txt_country_tv);
        chooseAreaLayout = (RelativeLayout) findViewById(R.id.phone_login_choose_area_ly);
        phoneNumEdit = (EditText) findViewById(R.id.phone_login_edit_phonenum_et);
        verifyButton = (Button) findViewById(R.id.phone_login_verify_bt);
        verifyCodeEdit = (EditText) findViewById(R.id.phone_login_edit_verifycode_et);
        verifyTipView = (TextView) findViewById(R.id.phone_login_txt_verifycode_tip_tv);
        loginButton = (Button) findViewById(R.id.phone_login_btn);

        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_header_title);
        // android.R.id.content is the activity's content frame, which showLoading uses as the
        // parent for the loading overlay.
        contentRoot = findViewById(android.R.id.content);
    }

    private void bindListeners() {
        // One click listener serves all four clickable views and dispatches on the view id.
        verifyButton.setOnClickListener(clickListener);
        chooseAreaLayout.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(this.clickListener);
        verifyCodeEdit.addTextChangedListener(verifyCodeWatcher);
        phoneNumEdit.addTextChangedListener(phoneWatcher);
    }

    private void setupViews() {
        // The starting state matches the default +86 country: login stays disabled until a
        // four-character code, verify stays disabled, and the number is capped at 11 characters.
        loginButton.setText("登录");
        loginButton.setEnabled(false);

        verifyButton.setPressed(true);
        verifyButton.setEnabled(false);
        verifyButton.setBackgroundResource(R.drawable.phone_login_verify_disable);

        phoneNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        areaNameView.setText("中国");
        countryCodeView.setText("+86");
        titleView.setText("手机号登录");
        // Created but not started; startCountDown replaces it with a fresh running timer once a
        // code is sent.
        verifyTimer = new VerifyCountDownTimer(60 * 1000, 1000);
    }

    /**
     * 清除登录痕迹跳往登录页面
     */
    @Override
    public void navigateToLogin() {
        // The countdown is cancelled first so its ticks stop touching this screen's buttons;
        // CLEAR_TOP with SINGLE_TOP brings back an existing LoginActivity and drops the activities
        // above it.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        Intent intent = new Intent(PhoneLoginActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void login() {
        // Checks run in order: network, then a previously requested number, then a captured
        // country code, then a non-empty typed code; only when every check passes is the overlay
        // shown and the request sent.
        if (presenter.checkNetwork()) {
            // phoneNum is set only by requestVerifyCode, so a user who typed a number but never
            // requested a code is stopped here with a toast.
            if (phoneNum == null || phoneNum.length() == 0) {
                logger.warn("还未成功获取验证码");
                ToastHelper.getInstance().showToastTextDuration("还未成功获取验证码", Toast.LENGTH_SHORT);
            } else if (countryCode == null || countryCode.length() == 0) {
                logger.warn("验证码位空");
            } else {
                if (verifyCodeEdit != null) {
                    String verifyCode = verifyCodeEdit.getText().toString();
                    if (countryCode.length() != 0 && phoneNum.length() != 0 && verifyCode.length() != 0) {
                        showLoading(true);
                        logger.debug("countryCode = " + countryCode + " phoneNum = " + phoneNum);
                        //埋点
                        try {
                            // The tracking call parses number and code as numbers; a non-numeric
                            // value throws, and the empty catch keeps that from stopping the login
                            // request.
                            EventReporter.reportBtnTelLogin(Long.valueOf(phoneNum), Integer.valueOf(verifyCode));
                        } catch (Exception e) {
                        }
                        // The login button stays unclickable until showLoginError re-enables it.
                        disableLoginButton();
                        presenter.login(1, phoneNum, verifyCode, countryCode);
                    } else {
                        logger.warn("phone num null!");
                    }
                }
            }
        } else {
            showNetworkError();
        }
    }

    /**
     * Snapshots country code and number for the later login. The verify button stays unclickable
     * until the countdown's onFinish or a failed request.
     */
    private void requestVerifyCode() {
        if (countryCodeView != null && phoneNumEdit != null) {
            countryCode = countryCodeView.getText().toString();
            phoneNum = phoneNumEdit.getText().toString();
            // An empty field is only logged and the button stays clickable, because
            // disableVerifyButton is reached only on the request path.
            if (countryCode.length() == 0 || phoneNum.length() == 0) {
                logger.warn("phone num null!");
            } else {
                logger.debug("countryCode = " + countryCode + " phoneNum = " + phoneNum);
                disableVerifyButton();
                presenter.requestVerifyCode(countryCode, phoneNum);
            }
        }
    }

    /**
     * These four helpers toggle clickability only, apart from setEnabled, which the watchers and
     * the timer drive; a tap needs the button both enabled and clickable.
     */
    private void disableVerifyButton() {
        if (verifyButton != null) {
            verifyButton.setClickable(false);
        }
    }

    private void enableVerifyButton() {
        if (verifyButton != null) {
            verifyButton.setClickable(true);
        }
    }

    private void disableLoginButton() {
        if (loginButton != null) {
            loginButton.setClickable(false);
        }
    }

    private void enableLoginButton() {
        if (loginButton != null) {
            loginButton.setClickable(true);
        }

    }

    @Override
    public void showNetworkError() {
        // Also called from login() when checkNetwork fails; unlocking the verify button undoes the
        // lock set in requestVerifyCode.
        enableVerifyButton();
        ToastHelper.getInstance().showToastRes(R.string.please_check_network);
    }

    /**
     * 获取验证码次数超过限制
     */
    @Override
    public void showGetCodeLimitDialog() {
        // The verify button is unlocked before the dialog opens, so a new request is possible once
        // it is closed.
        enableVerifyButton();

        // Selecting and cancelling both just dismiss the dialog; the tag names the fragment in the
        // support fragment manager.
        NormalDialog.newInstance(getString(R.string.global_tip),
                getString(R.string.phone_login_get_verify_to_much), 1)
                .setListener(new NormalDialog.NormalDialogListener() {
                    @Override
                    public void onSelected(Object obj) {
                        dismissOnCancel((NormalDialog) obj);
                    }

                    @Override
                    public void onCancelled(Object obj) {
                        dismissOnSelect((NormalDialog) obj);
                    }

                    public void dismissOnSelect(NormalDialog dlg) {
                        dlg.dismiss();
                    }

                    public void dismissOnCancel(NormalDialog dlg) {
                        dlg.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), "ShowVerifyTimesLimits");
    }

    /**
     * Shown for login error 10004; unlike the code-limit dialog it leaves the verify button alone,
     * since showLoginError has already re-enabled login.
     */
    public void showVerifyTooMuchDialog() {
        NormalDialog.newInstance(getString(R.string.global_tip),
                getString(R.string.phone_login_verify_to_much), 1)
                .setListener(new NormalDialog.NormalDialogListener() {
                    @Override
                    public void onSelected(Object obj) {
                        dismissOnCancel((NormalDialog) obj);
                    }

                    @Override
                    public void onCancelled(Object obj) {
                        dismissOnSelect((NormalDialog) obj);
                    }

                    public void dismissOnSelect(NormalDialog dlg) {
                        dlg.dismiss();
                    }

                    public void dismissOnCancel(NormalDialog dlg) {
                        dlg.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), "ShowVerifYErrorView");
    }

    /**
     * Shown for login error 10003; it uses the same fragment tag as showVerifyTooMuchDialog.
     */
    public void showWrongCodeDialog() {
        NormalDialog.newInstance(getString(R.string.global_tip),
                getString(R.string.phone_login_verify_code_error), 1)
                .setListener(new NormalDialog.NormalDialogListener() {
                    @Override
                    public void onSelected(Object obj) {
                        dismissOnCancel((NormalDialog) obj);
                    }

                    @Override
                    public void onCancelled(Object obj) {
                        dismissOnSelect((NormalDialog) obj);
                    }

                    public void dismissOnSelect(NormalDialog dlg) {
                        dlg.dismiss();
                    }

                    public void dismissOnCancel(NormalDialog dlg) {
                        dlg.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), "ShowVerifYErrorView");
    }

    /**
     * 服务器端故障或通信故障
     */
    @Override
    public void showCommError() {
        // Only the verify button is unlocked here; the login button is re-enabled only through
        // showLoginError.
        enableVerifyButton();
        ToastHelper.getInstance().showToastRes(R.string.wxpay_error_comm);
    }

    @Override
    public void showPhoneNumError() {
        // Unlocks the verify button so a corrected number can be submitted.
        enableVerifyButton();
        ToastHelper.getInstance().showToastRes(R.string.phone_login_phone_num_error);
    }

    @Override
    public void showLoginError(int errorCode) {
        // Login is unlocked before any dialog so a retry is possible after closing it; error codes
        // other than the two handled ones fall back to a generic toast.
        enableLoginButton();
        if (10003 == errorCode) {
            showWrongCodeDialog();//验证码错误
        } else if (10004 == errorCode) {
            showVerifyTooMuchDialog();// 验证码尝试过多
        } else {
            ToastHelper.getInstance().showToastRes(R.string.phone_login_error);
        }
    }

    public void showVerifyTip() {
        // The tip is shown only when it is INVISIBLE; a GONE tip stays hidden.
        if (verifyTipView != null && verifyTipView.getVisibility() == View.INVISIBLE) {
            verifyTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 填入验证码
     */
    @Override
    public void fillVerifyCode(String verifyCode) {
        if (verifyCodeEdit != null && verifyCode != null) {
            // Setting the text fires verifyCodeWatcher, so a filled four-character code enables
            // login without any typing.
            verifyCodeEdit.setText(verifyCode);
        }
    }

    public void attachPresenter(PhoneLoginContract.Presenter presenter) {

    }

    /**
     * 埋点
     */
    @Override
    public void finish() {
        // super.finish() runs before the report, so an empty or non-numeric field, which makes
        // parsing throw, cannot stop the screen from closing.
        super.finish();
        try {
            EventReporter.reportBtnTelLoginBack(Long.valueOf(phoneNumEdit.getText().toString()), Integer.valueOf(verifyCodeEdit.getText().toString()));
        } catch (Exception e) {
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((PhoneLoginContract.Presenter) presenter);
    }

    @Override
    public void startCountDown() {
        // Any running timer is cancelled before a fresh 60-second one starts, so a second request
        // does not leave two timers ticking the same button.
        showVerifyTip();
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        verifyTimer = new VerifyCountDownTimer(60 * 1000, 1000);
        verifyTimer.start();
    }

    @Override
    public void showLoading(boolean show) {
        // true lays a reload overlay over the content frame and false removes it; contentRoot must
        // already be set by findViews.
        if (show) {
            LoadingViews.showReload(this, (ViewGroup) contentRoot);
        } else {
            LoadingViews.hideLoading((ViewGroup) contentRoot);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A leftover timer is cancelled so the resumed one does not run beside it; on a first
        // start remainingSeconds is 0 and no timer starts.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        // Resumes from the saved seconds. For example, 37 seconds left when stopped gives a new
        // 37,000 ms timer.
        if (remainingSeconds != 0) {
            verifyTimer = new VerifyCountDownTimer(remainingSeconds * 1000, 1000);
            verifyTimer.start();
        }
    }

    @Override
    protected void onPause() {
        // 隐藏输入法窗口
        InputMethodUtil.hideSoftInput(this, phoneNumEdit);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // 隐藏输入法窗口
        InputMethodUtil.hideSoftInput(this, phoneNumEdit);
        super.onStop();

        // The timer stops while the screen is hidden, but remainingSeconds and timerRunning keep
        // their last values for onStart.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
    }

    //Listeners
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped before dispatch, which adds to the clickability locks
            // against double requests.
            if (ViewUtils.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.iv_back:
                    //消除计时器
                    if (verifyTimer != null) {
                        verifyTimer.cancel();
                    }
                    finish();
                    break;
                case R.id.phone_login_choose_area_ly:
                    Intent intent = new Intent(getBaseContext(), PhoneLoginCountriesListActivity.class);
                    // The picker's result comes back through onActivityResult under this request
                    // code.
                    startActivityForResult(intent, countryRequestCode);
                    break;
                case R.id.phone_login_verify_bt:
                    requestVerifyCode();
                    break;
                case R.id.phone_login_btn:
                    login();
                    break;
                default:
                    break;
            }
        }
    };

    //验证码输入
    private TextWatcher verifyCodeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Login is enabled only at exactly four characters; three or five both disable it and
            // switch to the disabled background.
            verifyCodeText = charSequence;
            if (verifyCodeText.length() == 4) {
                loginButton.setPressed(false);
                loginButton.setEnabled(true);
                loginButton.setBackgroundResource(R.drawable.bg_btn_bind_phonenum_next);
            } else {
                loginButton.setPressed(true);
                loginButton.setEnabled(false);
                loginButton.setBackgroundResource(R.drawable.phone_login_bt_disable);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    //手机号输入
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The whole body is skipped while the countdown runs, so the timer's disabled state
            // and seconds label are not overwritten.
            if (!timerRunning) {
                if (countryCodeView.getText().equals("+86")) {
                    int length;
                    phoneText = charSequence;
                    length = phoneText.length();
                    // Example: under +86, ten digits keep verify disabled and force login off, and
                    // the eleventh digit enables verify.
                    if (length >= 11) {
                        verifyButton.setPressed(false);
                        verifyButton.setEnabled(true);
                        verifyButton.setBackgroundResource(R.drawable.phone_login_verify);
                        // This also toggles login enabled, which still needs a four-character
                        // code.
                        loginButton.setEnabled(verifyCodeEdit.getText().length() == 4);
                    } else {
                        verifyButton.setPressed(true);
                        verifyButton.setEnabled(false);
                        verifyButton.setBackgroundResource(R.drawable.phone_login_verify_disable);
                        loginButton.setEnabled(false);
                    }
                } else {
                    // Non-+86 numbers have no length rule: every change enables verify, even when
                    // the field becomes empty.
                    verifyButton.setPressed(false);
                    verifyButton.setEnabled(true);
                    verifyButton.setBackgroundResource(R.drawable.phone_login_verify);
                    loginButton.setEnabled(verifyCodeEdit.getText().length() == 4);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    //获取验证码，即请求短信的倒计时
    class VerifyCountDownTimer extends CountDownTimer {

        /**
         * Ticks once a second, shows whole seconds on the verify button and records them for
         * onStart.
         */
        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Division truncates, so 37,450 ms left shows 37s; setEnabled(false) on every tick
            // keeps the button off even if onActivityResult turned it on.
            timerRunning = true;
            remainingSeconds = millisUntilFinished / 1000;
            verifyButton.setBackgroundResource(R.drawable.shape_phone_login_bg);
            verifyButton.setTextColor(ViewResourceUtil.getColorById(R.color.theme_main_color));
            verifyButton.setText(millisUntilFinished / 1000 + "s");
            verifyButton.setEnabled(false);
        }

        /**
         * 执行完毕，触发OnFinish方法
         */
        @Override
        public void onFinish() {
            // Restores the enabled look, label and clickability, and resetting remainingSeconds to
            // 0 stops onStart from resuming a finished countdown.
            timerRunning = false;
            remainingSeconds = 0;
            verifyButton.setBackgroundResource(R.drawable.phone_login_verify);
            verifyButton.setEnabled(true);
            verifyButton.setTextColor(ViewResourceUtil.getColorById(R.color.white));
            verifyButton.setText(R.string.charge_verify);
            enableVerifyButton();
        }
    }
}
