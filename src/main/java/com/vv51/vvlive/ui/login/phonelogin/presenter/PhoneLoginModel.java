/*
 * Drives a phone login screen by requesting a verification code and signing in with phone and
 * code. Each outcome is reported to the view passed at construction. Both requests are
 * asynchronous, and their callbacks call back into that view. Services are fetched from AppCore on
 * each call rather than stored.
 */
package com.vv51.vvlive.ui.login.phonelogin.presenter;

import android.content.Context;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetPhoneVerifyCodeRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.ui.login.phonelogin.PhoneLoginContract;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

public class PhoneLoginModel implements PhoneLoginContract.Presenter {

    private static final Logger2 logger = Logger2.getLogger(PhoneLoginModel.class);
    /**
     * Holds the view despite its name, and every outcome below is sent here.
     */
    private PhoneLoginContract.View2 presenter;

    private Context context;

    public PhoneLoginModel(Context context, PhoneLoginContract.View2 view) {
        this.context = context;
        this.presenter = view;

    }


    @Override
    public void start() {

    }

    public void login(int loginType, final String phoneNum, final String verificationNum, String actionTag) {
        // The loading indicator turned on here is turned off in both callbacks, so a finished
        // login always clears it.
        presenter.showLoading(true);
        getAccountManager().loginByOpenUser(phoneNum, verificationNum, 1, 0L, "", actionTag, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                logger.debug("phone onLoginSuccess!");
                presenter.navigateToLogin();
                presenter.showLoading(false);
            }

            @Override
            public void onFailure(int loginStage, int errorCode) {
                logger.warn("phoneNum = " + phoneNum);
                logger.warn("phone onLoginError! loginStage = " + loginStage + " errorCode = " + errorCode);
                // The view receives only the error code, while the stage is only logged.
                presenter.showLoginError(errorCode);
                presenter.showLoading(false);
            }
        });
    }

    public void requestVerifyCode(String countryCode, String account) {

        // The account is passed before the country code, the reverse of this method's parameter
        // order.
        getProtoService().requestPhoneVerifyCode(account, countryCode, new MasterApiClient.PhoneVerifyCodeCallback() {
            @Override
            public void onPhoneVerifyCode(GetPhoneVerifyCodeRsp rsp) {
                // Result 0 starts the view's countdown and fills the code field with rsp.code.
                // Results 10006 and 10005 each get their own dialog or message, and any other
                // result gets a generic error.
                if (rsp.result == 0) {
                    presenter.startCountDown();
                    presenter.fillVerifyCode(rsp.code);
                } else if (10006 == rsp.result) {
                    presenter.showGetCodeLimitDialog();
                } else if (10005 == rsp.result) {
                    presenter.showPhoneNumError();
                } else {
                    presenter.showCommError();
                }
            }

            @Override
            public boolean OnError(int jResult, int result, Throwable e) {
                // Transport failures ignore jResult, result and e, and always show the network
                // error.
                presenter.showNetworkError();
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }


    /**
     * Looked up on every call, so this object caches no service reference.
     */
    private LoginManager getAccountManager() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    private MasterApiClient getProtoService() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    /**
     * Uses the context kept from construction.
     */
    public boolean checkNetwork() {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
