/*
 * Interfaces of the MVP contract for the hot live list: the presenter owns the live data and
 * drives the view through these callbacks.
 */
package com.vv51.vvlive.ui.main.homepage.hot;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;

import java.util.List;

public class HotListContract {
    public interface HotListView extends BaseView {
        void showAdUrls(List<String> urlList);
        void notifyListChanged();
        void completeHeaderRefresh();
        void showNoNetView(boolean showToast);//显示无网络view
        void hideNoNetView();
        void refreshItemAt(int position);
        int firstVisiblePosition();
        int lastVisiblePosition();
    }

    public interface HotListPresenter extends Presenter {
        void onHeaderRefresh();
        void onViewStop();
        void onAdPageClick(int position);
        void onScrollIdle();
        void onScrollBusy();
        /**
         * The fragment passes the saved area and gender strings here, with an empty cache key.
         */
        void applyFilter(String selectArea, String currentFilter, String cacheKey);
        List<PushLiveInfo> getLiveList();
    }
}
