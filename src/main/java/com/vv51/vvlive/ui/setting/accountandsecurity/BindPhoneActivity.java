/*
 * Lets the user bind a phone number with an SMS code, acting as the view for BindPhonePresenter.
 * onCreate builds the presenter, which registers itself through setPresenter, and then sets up the
 * views, defaults and listeners. Tapping the verify button checks for an 11-character number and
 * asks the presenter to send a code, and onCodeSent starts a 60-second countdown that disables
 * that button. The bind button stays disabled until the code field holds exactly 4 characters, and
 * a successful bind returns the level and phone to the caller with RESULT_OK.
 */
package com.vv51.vvlive.ui.setting.accountandsecurity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.login.phonelogin.PhoneLoginCountriesListActivity;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * 绑定手机号
 *
 */
public class BindPhoneActivity extends SwideBackActivityRoot implements BindPhoneContract.View2 {
	
	private final static Logger2 LOG = Logger2.getLogger(BindPhoneActivity.class);

	/** 国家列表页面返回时的 request code */
	private static int countryRequestCode = 1;

	private TextView countryNameText;
	private TextView countryCodeText;
	private RelativeLayout chooseAreaLayout;
	private EditText phoneEdit;
	private Button verifyButton;
	private EditText verifyCodeEdit;
	private TextView verifyTipText;
	private Button loginButton;
	private ImageView backButton;
	private TextView titleText;
	
	private View rootView;

	private BindPhonePresenter presenter;

	/** 获取验证码 按钮 倒计时 */
	private SendCodeTimer countDownTimer;
    /**
     * Seconds left on the countdown as of the last tick; 0 means no countdown is pending, and
     * onStart uses a non-zero value to restart the timer.
     */
    private long remainingSeconds;

	/** 国家码 */
	private String countryCode = null;
	/**
	 * Number captured on the last valid verify tap; the bind button uses this copy, not the
	 * current field text.
	 */
	private String phoneNumber = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.phone_login, null);
		setContentView(rootView);
        if(Build.VERSION.SDK_INT >= 21){
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
		// The constructor calls setPresenter on this activity, so the presenter field is assigned
		// even though the new object is not stored here.
		new BindPhonePresenter(this, this);
		findViews();
		setupDefaults();
		setListeners();
	}

	private void findViews() {
		countryNameText = (TextView) findViewById(R.id.phone_login_txt_area_tv);
		countryCodeText = (TextView) findViewById(R.id.phone_login_txt_country_tv);
		chooseAreaLayout = (RelativeLayout) findViewById(R.id.phone_login_choose_area_ly);
		phoneEdit = (EditText) findViewById(R.id.phone_login_edit_phonenum_et);
		verifyButton = (Button) findViewById(R.id.phone_login_verify_bt);
		verifyCodeEdit = (EditText) findViewById(R.id.phone_login_edit_verifycode_et);
		verifyTipText = (TextView) findViewById(R.id.phone_login_txt_verifycode_tip_tv);
		loginButton = (Button) findViewById(R.id.phone_login_btn);
		backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_header_title);
	}

	private void setListeners() {
		verifyButton.setOnClickListener(clickListener);
		chooseAreaLayout.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		verifyCodeEdit.addTextChangedListener(verifyCodeWatcher);
	}

	private void setupDefaults() {
		loginButton.setText("绑定");
		// The bind button starts disabled; verifyCodeWatcher enables it once 4 characters are
		// entered.
		loginButton.setPressed(true);
		loginButton.setEnabled(false);
		countryNameText.setText("中国");
		countryCodeText.setText("+86");
		titleText.setText("手机绑定");
		// This timer is created but not started; onCodeSent replaces it with a new timer that is
		// started.
		countDownTimer = new SendCodeTimer(60000, 1000);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.phone_login_verify_bt:
				if (countryCodeText != null && phoneEdit != null) {
					countryCode = countryCodeText.getText().toString();
					phoneNumber = phoneEdit.getText().toString();
					// Any length other than 11 is rejected with a toast, for example a 10-digit
					// number; the country code only has to be non-empty.
					if ((countryCode.length() == 0) || (phoneNumber.length() == 0) || (phoneNumber.length() != 11)) {
						LOG.warn("phone num null!");
						ToastHelper.getInstance().showToastTextDuration("请输入正确的手机号", Toast.LENGTH_SHORT);
					} else {
						LOG.debug("countryCode = " + countryCode + " phoneNum = " + phoneNumber);
						// The running countdown is cancelled here; a new 60-second one starts only
						// when the presenter reports that the code was sent.
						presenter.sendVerifyCode(phoneNumber, countryCode);
						if (countDownTimer != null) {
							countDownTimer.cancel();
						}
					}
				}
				break;
			case R.id.phone_login_choose_area_ly:// 选择国家
				LOG.warn("phone_login_choose_area_ly");
				Intent intent = new Intent(getBaseContext(), PhoneLoginCountriesListActivity.class);
				startActivityForResult(intent, countryRequestCode);
				break;
			case R.id.phone_login_btn: {
				// Relies on the number and country code saved by the last verify tap, so binding
				// is only tried after a code was requested for an 11-character number.
				if ((phoneNumber == null) || (phoneNumber.length() == 0) || (phoneNumber.length() != 11)) {
					LOG.warn("还未成功获取验证码");
					ToastHelper.getInstance().showToastTextDuration("请输入正确的手机号", Toast.LENGTH_SHORT);
					return;
				}
				if ((countryCode == null) || (countryCode.length() == 0)) {
					LOG.warn("验证码位空");
					ToastHelper.getInstance().showToastTextDuration("还未成功获取验证码", Toast.LENGTH_SHORT);
					return;
				}
				if (verifyCodeEdit == null) {
					return;
				}
				String verifyCode = verifyCodeEdit.getText().toString();
				// An empty verification code only logs a warning and sends nothing.
				if ((countryCode.length() == 0) || (phoneNumber.length() == 0) || (phoneNumber.length() != 11) || (verifyCode.length() == 0)) {
					LOG.warn("phone num null!");
				} else {
					LOG.debug("countryCode = " + countryCode + " phoneNum = " + phoneNumber);
					// The presenter refuses the request if this number differs from the one the
					// server confirmed when sending the code.
					presenter.bindPhone(phoneNumber, verifyCode, countryCode);
				}
				break;
			}
			case R.id.iv_back:
				// The timer is cancelled before finishing so that no later tick or finish callback
				// updates the button.
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	TextWatcher verifyCodeWatcher=new TextWatcher() {
		private CharSequence temp;
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp=s;
			// Exactly 4 characters enables binding; 3 or 5 disables it again and switches to the
			// disabled background.
			if (temp.length() == 4) {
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
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the country list updates the shown country.
		if (requestCode == countryRequestCode && resultCode == RESULT_OK) {
			onCountryPicked(data);
		}
	}
	
	public void onCountryPicked(Intent data) {
		Bundle bundle = new Bundle();
		bundle = data.getExtras();
		if (bundle != null) {
			// Applied only when both name and code are present; otherwise the previous choice
			// stays shown.
			if ((bundle.getString("countryName") != null) && (bundle.getString("countryCode") != null)) {
				countryNameText.setText(bundle.getString("countryName"));
				countryCodeText.setText(bundle.getString("countryCode"));
			}
		} else {
			LOG.warn("extra = null!");
		}
	}

	/**
	 * Resumes the countdown after the screen returns. Example: stopped with remainingSeconds 42
	 * starts a new 42000 ms timer. onStop cancels the timer but leaves remainingSeconds at its
	 * last tick.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		
		// Zero means no countdown was interrupted, or it had already finished, so the verify
		// button is left as it is.
		if (remainingSeconds != 0) {
			countDownTimer = new SendCodeTimer(remainingSeconds * 1000, 1000);
			countDownTimer.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * 获取验证码 按钮 倒计时
	 * 
	 */
	class SendCodeTimer extends CountDownTimer {

		public SendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		

		@Override
		public void onTick(long noSeconds) {
			// Integer division truncates, so 41999 ms left is shown as 41s and stored as 41.
			remainingSeconds = noSeconds / 1000;
			verifyButton.setText(noSeconds / 1000 + "s");
			verifyButton.setEnabled(false);
		}

		@Override
		public void onFinish() {
			// Resetting to 0 keeps onStart from restarting a countdown that has already finished.
			remainingSeconds = 0;
			verifyButton.setEnabled(true);
			verifyButton.setText(R.string.charge_verify);
		}

	}

	@Override
	public void setPresenter(Object presenter) {
		// The cast requires a BindPhonePresenter, which is the only presenter that calls this
		// method here.
		this.presenter = (BindPhonePresenter)presenter;
	}


	@Override
	public void showError(int errorRes) {
		// A resource id of 0 shows no message.
		if (errorRes != 0) {
			ToastHelper.getInstance().showToastRes(errorRes);
		}
	}


	@Override
	public void onBindSuccess(int securityLevel, String phone)
	{
		// The countdown is stopped before the result is set so that it cannot tick on a finishing
		// screen.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The keys securityLevel and bind_phone are the ones AccountAndSecurityActivity reads in
		// its onActivityResult.
		bundle.putInt("securityLevel", securityLevel);
		bundle.putString("bind_phone", phone);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onCodeSent(String bindPhone)
	{
		// Replaces any earlier timer with a fresh 60000 ms countdown that ticks once a second; the
		// previous one was cancelled when verify was tapped.
		countDownTimer = new SendCodeTimer(60000, 1000);
		countDownTimer.start();
	}
}
