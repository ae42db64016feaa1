/*
 * Pairs two method-less interfaces, EmptyView extending Presenter and EmptyPresenter extending the
 * raw BaseView type.
 */
package com.vv51.vvlive.ui.show.presenter;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class EmptyContract {

    public interface EmptyView extends Presenter {
    }

    public interface EmptyPresenter extends BaseView {
    }
}
