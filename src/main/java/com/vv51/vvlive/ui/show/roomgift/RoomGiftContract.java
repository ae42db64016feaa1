/*
 * Pairs two nested interfaces for the room gift panel. View2 extends the mvp Presenter type and
 * declares callbacks that show packs, counts, send and receive results, and empty, error and
 * network states, and that refresh or scroll the list. The nested Presenter extends BaseView
 * parameterized with View2 and declares the actions: selecting and using packs, loading and
 * sending gifts, paging, recharge and the send buttons. It also gives access to the
 * GiftPanelFragment.
 */
package com.vv51.vvlive.ui.show.roomgift;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.master.proto.rsp.GetPackAdRsp;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;

public interface RoomGiftContract {
    interface View2 extends com.vv51.vvlive.mvp.Presenter {
        void showPackInfo(PackConfigInfo pack);

        void showMessage(String message);

        void showPageIndex(int index);

        void showGiftCount(int index, long count);

        void showPackUsed(long id, long targetId, PackConfigInfo pack);

        /**
         * showPackSendResult, showRecvResult, showBroadcastResult and showPackResult share one
         * parameter shape: two ids, a code, a text, a count, a type and a boolean flag.
         */
        void showPackSendResult(long id, long targetId, int code, String text, int count, int type, boolean flag);

        /**
         * Unlike those result methods, this one takes a gift id before the count, and two long
         * values and an int flag after the text.
         */
        void showSendResult(long id, long targetId, int giftId, int count, int type, String text, long start, long end, int flag);

        void showEmpty();

        /**
         * Takes experience as a boxed Long, unlike the primitive ids and counts around it.
         */
        void sendGiftToUser(long senderId, long receiverId, String receiverName, int giftId, int giftCount,
                            String giftName, long receiverTicketPrice, Long experience, int chatType);

        void showPackSelected(PackConfigInfo pack);

        void showPackDetail(long id, long targetId, PackConfigInfo pack);

        void showRecvResult(long id, long targetId, int code, String text, int count, int type, boolean flag);

        void hideEmpty();

        void showPackRemoved(PackConfigInfo pack);

        void showBroadcastResult(long id, long targetId, int code, String text, int count, int type, boolean flag);

        void showError();

        void showPackAdded(PackConfigInfo pack);

        void showPackResult(long id, long targetId, int code, String text, int count, int type, boolean flag);

        void showNoNetwork();

        void showPackUpdated(PackConfigInfo pack);

        void dismissDialog();

        void showPackDeleted(PackConfigInfo pack);

        void refreshList();

        void scrollToTop();

        /**
         * A newly selected gift starts its group sends from sequence 1 again.
         */
        void resetGroupGiftCount();
    }

    interface Presenter extends BaseView<View2> {
        void refreshKnapsackList();

        void showPackAd(GetPackAdRsp.PackAd ad);

        void selectPack(PackConfigInfo pack);

        void sendMessage(String message);

        void loadGifts();

        void removeGift(long id);

        void unselectPack(PackConfigInfo pack);

        void refreshGifts();

        void setPage(int page);

        void useGift(long id);

        void clearSelection();

        void sendGift(long id);

        void startRecharge();

        void enableSendButton();

        void disableSendButton();

        void refreshSendButtons();

        void hideSendButtons();

        void hideContinueSend();

        boolean isPackVisible();

        /**
         * Gives callers the same GiftPanelFragment type that the pagers report page and badge
         * changes to.
         */
        GiftPanelFragment getFragment();

        void showExperienceForbiddenDialog();
    }

}
