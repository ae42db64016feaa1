/*
 * Declares both sides of the mobile verification flow. View2, bound through BaseView to Presenter,
 * shows each screen state: the code button, the countdown, verifying, success, and phone or code
 * errors. Presenter takes the phone number and code from the screen and can reset the flow.
 */
package com.vv51.vvlive.ui.login2;

/**
 * Contract between the mobile verification dialog and its presenter.
 */
public class MobileVerificationContract {

    public interface View2 extends com.vv51.vvlive.mvp.BaseView<Presenter> {
        void showCodeButtonActive();

        void showCodeButtonInactive();

        void enableAuthButton();

        void disableMobileInput();

        void startCountdown();

        void focusValidationCode();

        void showVerifying();

        void showVerifySuccess();

        void showPhoneError();

        void showCodeError();

        void logLifecycle(String text);

        void fillValidationCode(String code);

        void resetCodeButton();

        void showAuthIdle();
    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter {
        void fillSavedPhone();

        void onMobileValidityChanged(boolean valid);

        void requestVerificationCode(String phone);

        /**
         * Both the phone and the code are passed on each call, so the presenter does not need to
         * keep the phone from requestVerificationCode.
         */
        void submitVerification(String phone, String code);

        void resetState();
    }
}
