/*
 * Defines the two interfaces the login screen and its presenter talk through: the view passes on
 * taps and activity results, and the presenter reports loading and outcomes.
 */
package com.vv51.vvlive.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class LoginContract {
    interface LoginPresenter extends Presenter {
        public void onActivityResult(int requestCode, int activityCode, Intent data);

        public void startLogin(Activity activity, int type);
    }

    interface LoginView extends BaseView<LoginPresenter> {
        void onLoginSuccess();

        void onLoginError(int code, int subCode);

        void setLoading(boolean loading);

        void onLoginCancel();
    }
}
