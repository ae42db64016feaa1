/*
 * AboutVVLiveView only reports whether an update exists. AboutVVLivePresenter fills in a version
 * TextView, runs checkRefresh, and opens each legal or contact page.
 */
package com.vv51.vvlive.ui.setting.aboutVVLive;

import android.widget.TextView;

/**
 * Contract between the about page and its presenter.
 */
public class AboutVVLiveContract {

    public interface AboutVVLiveView extends com.vv51.vvlive.mvp.BaseView<AboutVVLivePresenter> {
        void showUpdateStatus(boolean hasUpdate);
    }

    public interface AboutVVLivePresenter extends com.vv51.vvlive.mvp.Presenter {
        /**
         * The TextView is handed in directly, so this call does not go through AboutVVLiveView.
         */
        void showVersion(TextView versionView);

        void checkRefresh();

        void openSocietyConvention();

        void openPrivatePolicy();

        void openServiceItem();

        void openContact();

        void openCopyright();
    }
}
