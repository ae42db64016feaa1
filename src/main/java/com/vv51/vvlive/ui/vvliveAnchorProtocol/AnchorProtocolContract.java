/*
 * Defines the MVP contract between the anchor protocol fragment and its presenter: an empty view
 * interface and three user-action callbacks.
 */
package com.vv51.vvlive.ui.vvliveAnchorProtocol;

import com.vv51.vvlive.mvp.BaseView;

public interface AnchorProtocolContract {
    public interface View2 extends BaseView<Presenter> {
    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter {
        void onAgreementChanged(boolean isAgreed);
        void onClose();
        void onStartLive();
    }
}
