/*
 * Pairs the guest management view and presenter interfaces; neither adds members to its base type.
 */
package com.vv51.vvlive.ui.guestmanage;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class GuestManageContracts {
    public interface GuestManageView extends BaseView{

    }

    public interface GuestManagePresenter extends Presenter{

    }
}
