/*
 * Pairs the share presenter's operations with its view through the app's MVP base types; the view
 * receives the presenter through setPresenter.
 */
package com.vv51.vvlive.ui.dynamicshare;

import android.content.Intent;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.vvbase.open_api.Platform;

public class ShareContract {
    public interface SharePresenterContract extends Presenter {
        void share(Platform platform);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void release();
    }


    public interface ShareViewContract extends BaseView<SharePresenterContract> {
    }
}
