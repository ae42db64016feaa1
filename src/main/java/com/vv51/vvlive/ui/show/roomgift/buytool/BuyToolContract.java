/*
 * Declares the view and presenter pair for the buy-tool dialog; the presenter handles closing,
 * buying, loading configuration and release.
 */
package com.vv51.vvlive.ui.show.roomgift.buytool;

public class BuyToolContract {

    interface View extends com.vv51.vvlive.mvp.BaseView {

    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter {

        void close();

        void buy(long count, long goldCoin);

        void release();

        void loadConfig();

    }

}
