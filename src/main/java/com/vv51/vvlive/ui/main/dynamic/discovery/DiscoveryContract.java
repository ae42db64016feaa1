/*
 * MVP contract for the discovery grid. The view exposes its live item list for the presenter to
 * edit in place and then calls notifyAdapterChanged. The presenter receives the refresh pulls and
 * item taps.
 */
package com.vv51.vvlive.ui.main.dynamic.discovery;

import android.content.Context;

import com.vv51.vvlive.mvp.BaseView;

import java.util.List;

public class DiscoveryContract {

    public interface View extends BaseView<Presenter> {
        /**
         * View提供Items引用供presenter编辑.
         */
        List<DiscoveryItem> getItems();
        void notifyAdapterChanged();
        void completeHeaderRefresh();
        void completeFooterRefresh();
        void setFooterRefreshDisabled(boolean disabled);

        Context getContext();
    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter {
        void onHeaderRefresh();
        void onFooterRefresh();
        void onItemClick(int position);
    }

}
