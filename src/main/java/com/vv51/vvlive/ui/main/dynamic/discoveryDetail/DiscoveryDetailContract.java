/*
 * Pairs the presenter and view interfaces for the discovery detail screen. The view lends the
 * presenter its list, item id and content type and takes back change and refresh-end signals. The
 * presenter handles clicks and both pull directions.
 */
package com.vv51.vvlive.ui.main.dynamic.discoveryDetail;

import android.content.Context;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.ui.main.dynamic.discovery.DiscoveryItem;

import java.util.List;

public class DiscoveryDetailContract {

    public interface DiscoveryDetailPresenter extends Presenter {
        void onImageClick(int position);

        void reloadList();

        void loadMore();
    }

    public interface DiscoveryDetailView extends BaseView<DiscoveryDetailPresenter> {
        Context getContext();

        /**
         * Called with false after every finished request so bottom loading stays available.
         */
        void setFooterRefreshDisabled(boolean value);

        long getDiscoveryId();

        List<DiscoveryItem> getDataList();

        void notifyDataChanged();

        int getContentType();

        void refreshComplete();

        void refreshCompleteByFooter();

        int getHeaderCount();
    }
}
