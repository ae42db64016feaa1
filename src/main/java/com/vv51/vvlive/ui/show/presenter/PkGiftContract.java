/*
 * Declares the PK gift contract. The view loads and selects entries by long uid and sets a count,
 * while the presenter is given user names as strings and two arrays of GetPkGiftRsp.PKGiftInfo,
 * one normal list and one skin list, to display, and can clear them.
 */
package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.master.proto.rsp.GetPkGiftRsp;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class PkGiftContract {

    public interface PkGiftView extends Presenter {
        void loadPkGift(long uid);

        void showPkGift();

        void setPkGiftCount(int count);

        void selectPkGift(long uid);

        void hidePkGift();
    }

    public interface PkGiftPresenter extends BaseView<PkGiftView> {
        void clearPkGift();

        void showPkGiftNames(String uidList, String userList, String defaultUser);

        void showPkGiftLists(GetPkGiftRsp.PKGiftInfo[] normalList, GetPkGiftRsp.PKGiftInfo[] skinList);

    }
}
