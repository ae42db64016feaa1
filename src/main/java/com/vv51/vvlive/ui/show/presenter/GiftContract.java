package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.master.proto.rsp.ShowGiftInfo;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

/**
 * Gift view and presenter pair. The presenter receives the view type through BaseView.
 */
public class GiftContract {

    public interface GiftView extends Presenter {
        void refreshGifts();

        void selectGift(int index);

        /**
         * Gives the view a direct reference to its presenter, so the two point at each other.
         */
        void setGiftPresenter(GiftPresenter presenter);

        void showGiftPanel();

        void clearGifts();

        void hideGiftPanel();

        void showGift(ShowGiftInfo showGiftInfo);

        boolean isGiftAvailable(int type);

        void removeGift(int type);

        void showGiftCount(int type);
    }

    public interface GiftPresenter extends BaseView<GiftView> {
        /**
         * Takes the message code, the slot and the info object together, so one call has
         * everything needed to show a gift.
         */
        void onGiftSent(int what, int slot, ShowGiftInfo info);
    }
}
