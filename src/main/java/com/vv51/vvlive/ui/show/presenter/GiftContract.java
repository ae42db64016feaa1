package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.master.proto.rsp.ShowGiftInfo;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

/**
 * Gift view and presenter pair. The presenter receives the view type through BaseView.
 */
public class GiftContract {

    public interface GiftView extends Presenter {
        void setGiftInfo(ShowGiftInfo info);

        void loadGifts();

        void refreshGifts();

        /**
         * Page and gift indexes are plain ints, and no range is enforced here.
         */
        void selectGiftPage(int index);

        void selectGift(int index);

        /**
         * Gives the view a direct reference to its presenter, so the two point at each other.
         */
        void setGiftPresenter(GiftPresenter presenter);

        void showGiftTab(int index);

        boolean isGiftSelected(int index);

        void clearGiftSelection();

        void releaseGifts();
    }

    public interface GiftPresenter extends BaseView<GiftView> {
        /**
         * Takes gift id, count and the info object together, so one call has everything needed to
         * show a gift.
         */
        void showGift(int giftId, int number, ShowGiftInfo giftInfo);
    }
}
