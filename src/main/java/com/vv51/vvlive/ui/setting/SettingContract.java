/*
 * SettingView adds nothing to BaseView. SettingPresenter holds one command per settings entry,
 * plus go back and log out.
 */
package com.vv51.vvlive.ui.setting;

/**
 * Contract between the settings fragment and its presenter.
 */
public class SettingContract {

    public interface SettingView extends com.vv51.vvlive.mvp.BaseView<SettingPresenter> {
    }

    public interface SettingPresenter extends com.vv51.vvlive.mvp.Presenter {
        void openBlacklist();

        void openMessages();

        void openAccountSecurity();

        void openHelp();

        void openAbout();

        void goBack();

        void logout();
    }
}
