/*
 * Groups the recharge benefit screen's two sides: a marker view interface the dialog implements
 * and the operations the dialog calls on its presenter.
 */
package com.vv51.vvlive.ui.show.roomgift.recharge;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.master.pay.PayOrderCallback;

public class RechargeBenefitContract {

    interface DialogView extends BaseView {

    }

    public interface Presenter extends BasePresenter {

        void onCloseClicked();

        void onAlipaySelected();

        void onWechatSelected();

        /**
         * The callback receives the order result once the card is redeemed.
         */
        void submitPay(PayOrderCallback callback);

        void loadPackConfig();

        void release();
    }
}
