package com.vv51.vvlive.ui.login.phonelogin;

import com.vv51.vvlive.mvp.BaseView;

/**
 * Contract for the phone login screen; View2 holds the calls the presenter makes on the screen.
 */
public class PhoneLoginContract {
    public interface View2 extends BaseView<Presenter> {
        /**
         * 没网络
         */
        void showNetworkError();

        /**
         * 填入验证码
         */
        void fillVerifyCode(String verifyCode);

        void showLoading(boolean loading);

        /**
         * 针对 "10003" 或 "10004"
         */
        void showLoginError(int errorCode);

        /**
         * 获取验证码次数超过限制
         */
        void showGetCodeLimitDialog();

        /**
         * 服务器端故障或通信故障
         */
        void showCommError();

        void showPhoneNumError();

        void navigateToLogin();

        /**
         * The activity shows the tip and restarts the 60-second resend countdown.
         */
        void startCountDown();
    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter {
    }
}
