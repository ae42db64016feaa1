/*
 * Pairs a view that shows or hides a PK king display with a presenter that receives a GetPKKingRsp
 * ranking and two boolean switches.
 */
package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.master.proto.rsp.GetPKKingRsp;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class PkKingContract {

    public interface PkKingView extends Presenter {
        void showPkKing();

        void hidePkKing();
    }

    public interface PkKingPresenter extends BaseView<PkKingView> {
        void showPkKingRank(GetPKKingRsp msg);

        void setPkKingEnabled(boolean show);

        void setPkKingVisible(boolean show);
    }
}
