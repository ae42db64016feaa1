/*
 * Pairs the list screen's presenter and view interfaces; the presenter adds only showSortDialog to
 * Presenter.
 */
package com.vv51.vvlive.ui.show.AddressList;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class AddressListContracts {

    public interface AddressPresenter extends Presenter {
        void showSortDialog();
    }

    public interface AddressView  extends BaseView<AddressPresenter> {
    }
}
