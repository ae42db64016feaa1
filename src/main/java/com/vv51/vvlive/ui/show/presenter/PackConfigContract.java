/*
 * Declares a pack-configuration contract: the view receives the loaded PackConfigInfo, an error
 * callback and a done callback, while the presenter starts a load, optionally with a long timeout.
 */
package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public interface PackConfigContract {

    interface PackConfigView extends Presenter {
        void onPackConfig(PackConfigInfo info);

        void onPackConfigError();

        void onPackConfigDone();
    }

    interface PackConfigPresenter extends BaseView<PackConfigView> {
        void loadPackConfig();

        void loadPackConfigFor(long timeout);
    }
}
