/*
 * Shows the login screen and sends each button tap either to the presenter, which starts a
 * third-party authorization for a numeric platform type, or straight to the phone-login or
 * protocol web page. The presenter is built in onCreate after the listeners are attached, and it
 * is started again on each new intent. It reports back through setLoading, onLoginSuccess,
 * onLoginError and onLoginCancel. While loading is true the shared click listener ignores taps, so
 * a second login cannot begin until the presenter clears the flag. Activity results are passed to
 * the presenter so the authorization flow can finish.
 */
package com.vv51.vvlive.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.login.phonelogin.PhoneLoginActivity;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ReportScheduler;
import com.vv51.vvlive.vvbase.ToastUtil;
import com.vv51.vvlive.vvbase.util.RequestThrottle;

/*
 * 功能说明: 登陆页面
 */
public class LoginActivity extends FragmentActivityRoot implements LoginContract.LoginView {
    /**
     * Parent view in which setLoading shows and hides the loading overlay.
     */
    private RelativeLayout container;

    private LoginContract.LoginPresenter presenter;

    /**
     * Its isTooFrequent result decides in onBackPressed whether back leaves the screen or only
     * shows the exit hint.
     */
    private final RequestThrottle exitGuard = new RequestThrottle();

    /**
     * Opens the login screen from any context; no extras are added, and onCreate reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set when the protocol page is launched and cleared in onResume, so repeated taps before this
     * screen returns open only one page.
     */
    private boolean serviceOpening = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        LinearLayout llSina = (LinearLayout) findViewById(R.id.ll_sina);
        ImageView btnSina = (ImageView) findViewById(R.id.btn_sina);
        ImageView btnWeiXin = (ImageView) findViewById(R.id.btn_wechat);
        ImageView btnQQ = (ImageView) findViewById(R.id.btn_qq);
        ImageView btnPhone = (ImageView) findViewById(R.id.btn_phone);
        TextView serviceItem = (TextView) findViewById(R.id.service_item);
        ImageView loginBackgroundpic = (ImageView) findViewById(R.id.login_backgroundpic);
        container = (RelativeLayout) findViewById(R.id.login_container);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Drops every tap while a login is running; only setLoading sets and clears the
                // loading flag.
                if (loading) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.btn_sina:
                        EventReporter.reportBtnLogin("weibo");
                        // The numbers 4, 2 and 3 must match the cases in
                        // LoginPresenterImpl.startLogin that select SINA_WEIBO, WEIXIN and QQ.
                        presenter.startLogin(LoginActivity.this, 4);
                        break;
                    case R.id.btn_wechat:
                        EventReporter.reportBtnLogin("weixin");
                        presenter.startLogin(LoginActivity.this, 2);
                        break;
                    case R.id.btn_qq:
                        EventReporter.reportBtnLogin("qq");
                        presenter.startLogin(LoginActivity.this, 3);
                        break;
                    case R.id.btn_phone:
                        EventReporter.reportBtnLogin("tel");
                        // Phone login runs in its own screen without the presenter, so loading is
                        // not set for it.
                        Intent intent = new Intent(getBaseContext(), PhoneLoginActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.service_item:
                        //打开服务协议
                        if (!serviceOpening) {
                            serviceOpening = true;
                            // The title comes from resources and the URL from the app
                            // configuration, both read at tap time.
                            BoxWebViewActivity.launch(LoginActivity.this, getString(R.string.login_service_item), AppCore.getInstance()
                                    .getAppComponent().getConfMaster().getSignInProtocolUrl());
                        }
                        break;
                    case R.id.login_backgroundpic:
                        //背景图未设置点击监听
                        Intent outIntent = new Intent(getBaseContext(), MainActivity.class);
                        startActivity(outIntent);
                        finish();
                        break;

                    default:
                }
            }
        };
        btnSina.setOnClickListener(listener);
        btnWeiXin.setOnClickListener(listener);
        btnQQ.setOnClickListener(listener);
        btnPhone.setOnClickListener(listener);
        serviceItem.setOnClickListener(listener);
        // The listener calls the presenter directly, so it must exist before any tap; start also
        // closes this screen when a user is already logged in.
        presenter = new LoginPresenterImpl(this, this);
        presenter.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Running start again rebuilds the presenter's callbacks and checks once more for an
        // existing login.
        presenter.start();
    }

    @Override
    public void setPresenter(Object presenter) {
        // presenter 在 onCreate 中创建
    }

    /**
     * Read by the click listener to block new taps and written only by setLoading.
     */
    private boolean loading = false;

    @Override
    public void setLoading(boolean show) {
        if (show) {
            LoadingViews.showReload(this, container);
            loading = true;
        } else {
            LoadingViews.hideLoading(container);
            loading = false;
        }
    }

    @Override
    public void onLoginSuccess() {
        AppCore.getInstance().openMainActivityTop();
        finish();
    }

    @Override
    public void onLoginError(int code, int subCode) {
        ToastUtil.showToast(this, "登录失败", 0);
    }

    @Override
    public void onLoginCancel() {
        ToastUtil.showToast(this, "登录取消", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the authorization SDK gets the result of its own screen and can answer
        // through the presenter's callback.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // On a quick repeat, back really exits and releases the root activity reference and the
        // report scheduler; otherwise only the exit hint toast is shown.
        if (exitGuard.isTooFrequent()) {
            super.onBackPressed();
            // 置空
            AppCore.getInstance().setRootActivity(null);
            ReportScheduler.stop();
        } else {
            ToastHelper.getInstance().showToastResDuration(R.string.app_exit, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example after the protocol page closes, lets the protocol
        // be opened again.
        serviceOpening = false;
    }
}
