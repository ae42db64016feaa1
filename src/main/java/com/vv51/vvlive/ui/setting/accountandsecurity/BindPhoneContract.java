/*
 * Groups the callbacks that BindPhonePresenter invokes on its view with a marker presenter
 * interface for the phone-binding screen.
 */
package com.vv51.vvlive.ui.setting.accountandsecurity;

public class BindPhoneContract
{
    public interface View2 extends com.vv51.vvlive.mvp.BaseView{
        void showError(int errorRes);

        void onBindSuccess(int securityLevel, String phone);

        void onCodeSent(String bindPhone);
    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter{
    }
}
