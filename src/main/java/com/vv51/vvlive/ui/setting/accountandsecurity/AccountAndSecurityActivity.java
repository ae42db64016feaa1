/*
 * Shows the account-security screen: the current security level as high or low, and whether a
 * phone number is bound, with a row that opens the phone-binding screen. onCreate inflates the
 * layout, looks up the views, sets the title and click handler, then asks the server for the level
 * and reads the bound phone from the logged-in user. When the binding screen returns RESULT_OK for
 * request code 1101, its extras replace the level and phone shown, the phone is written back into
 * the cached user info, and the row is disabled.
 */
package com.vv51.vvlive.ui.setting.accountandsecurity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetSecurityLevelRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.vvbase.util.TextFormat;

/**
 * @任务：设置 页面中显示的 安全级别 界面
 */
public class AccountAndSecurityActivity extends SwideBackActivityRoot
{
	private ImageView securityIcon;
	private TextView securityLevelText;
	private TextView securityHintText;
	private TextView phoneBindText;
	private View rootView;
	
	private RelativeLayout bindPhoneLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.account_and_security_layout, null);
		setContentView(rootView);
        // Only on API 21 and newer is the root view laid out as if the navigation bar were hidden.
        if(Build.VERSION.SDK_INT >= 21){
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
		// Views must be bound before setupViews and refreshSecurityState touch them, or those
		// calls would hit null fields.
		bindViews();
		setupViews();
		refreshSecurityState();
	}
	
	/**
	 * 刷新安全级别
	 */
	private void refreshSecurityState()
	{
		// The level request is asynchronous, while the phone row below is filled in at once from
		// the cached login info, not from this response.
		AppCore.getInstance().getAppComponent().getMasterApiClient().loadSecurityLevel(new MasterApiClient.SecurityLevelCallback()
		{
			@Override
			public void onSecurityLevelRsp(GetSecurityLevelRsp rsp)
			{
				if (rsp.result == 0)
				{
					// Only level 1 counts as high; any other value, such as 0 or 2, shows the low
					// state.
					updateSecurityLevel(rsp.getSecurityLevel() == 1);
				}else {
					// A non-zero result shows the default request error and leaves the level views
					// as laid out.
					NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
				}
				
			}
			
			@Override
			public boolean OnError(int requstId, int httpCode, Throwable exp)
			{
				return false;
			}
			
			@Override
			public boolean IsCallable()
			{
				return true;
			}
		});
		
		LoginManager loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
		// Three cases: logged in with an empty bound phone shows the unbound text and enables the
		// row; logged in with a phone shows the number and disables the row; not logged in leaves
		// the text unchanged and disables the row.
		if(loginManager.isLoggedIn() && TextFormat.isEmpty(loginManager.getUserInfo().getBindTelePhone())){
			// 手机未绑定
    		phoneBindText.setText(getString(R.string.unbind));
    		bindPhoneLayout.setEnabled(true);
    	}else {
    		if (loginManager.isLoggedIn()) {
    			phoneBindText.setText(loginManager.getUserInfo().getBindTelePhone());
			}
    		bindPhoneLayout.setEnabled(false);
		}
	}
	
	
	private void updateSecurityLevel(boolean isHighLevel)
	{
		// High hides the hint and low shows it; INVISIBLE keeps the hint's layout space, so the
		// rows do not shift between the two states.
		if (isHighLevel)
		{
			securityIcon.setImageResource(R.drawable.safe_high);
			securityLevelText.setText(R.string.high);
			securityHintText.setVisibility(View.INVISIBLE);
			securityLevelText.setTextColor(getResources().getColor(R.color.gray_db5370));
		}
		else
		{
			securityIcon.setImageResource(R.drawable.safe_low);
			securityHintText.setVisibility(View.VISIBLE);
			securityLevelText.setText(R.string.low);
			securityLevelText.setTextColor(getResources().getColor(R.color.theme_main_2));
		}
	}
	
	private void bindViews()
	{
		securityIcon = (ImageView)findViewById(R.id.iv_save_icon);
		securityLevelText = (TextView)findViewById(R.id.tv_save_level);
		securityHintText = (TextView)findViewById(R.id.tv_save_level_hint);
		phoneBindText = (TextView)findViewById(R.id.tv_phone_bind_state);
		bindPhoneLayout = (RelativeLayout) findViewById(R.id.rl_setting);
	}
	
	private void setupViews()
	{
		setBackButtonEnable(true);
		setActivityTitle(getString(R.string.account_security));
		bindPhoneLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountAndSecurityActivity.this, BindPhoneActivity.class);
				// Request code 1101 is matched in onActivityResult to read the binding result.
				startActivityForResult(intent, 1101);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1101 && resultCode == RESULT_OK) {
			Bundle bundle = new Bundle();
			// The new Bundle is replaced at once by the extras, so a result without extras skips
			// every update.
			bundle = data.getExtras();
			if (bundle != null) {
				// A missing securityLevel defaults to 0, which is shown as low.
				updateSecurityLevel(bundle.getInt("securityLevel",0) == 1);
				phoneBindText.setText(bundle.getString("bind_phone"));
				// Stores the new phone in the cached user info, so a later refreshSecurityState
				// treats the account as bound.
				AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setBindTelePhone(data.getStringExtra("bind_phone"));
				// Disabling the row stops a second binding from this screen once a phone is set.
				bindPhoneLayout.setEnabled(false);
			}
		}
	}
	
}
