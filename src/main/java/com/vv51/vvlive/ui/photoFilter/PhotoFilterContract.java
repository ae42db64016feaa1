/*
 * Defines the two interfaces the photo filter screen uses: its presenter hears filter changes and
 * its view hears errors.
 */
package com.vv51.vvlive.ui.photoFilter;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.beauty.BeautyFilters;

public class PhotoFilterContract {
    public interface Presenter extends BasePresenter {

        //滤镜种类发生变化
        void onFilterSelected(BeautyFilters.FilterType type);

    }

    public interface View2 extends BaseView<Presenter> {

        void onError();

    }
}
