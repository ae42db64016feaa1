/*
 * Contract between the friend zone list and the presenter that feeds it: the presenter pushes
 * pages, errors and spinner state through FriendZoneHostListener, and the list asks for data
 * through FriendZoneHostPresenter.
 */
package com.vv51.vvlive.ui.social.friendzone;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;

import java.util.List;

public class FriendZoneHost
{
    public interface FriendZoneHostListener extends BaseView<FriendZoneHostPresenter>
    {
        void             showNetworkError();

        /**
         * listMode is passed on to ArticleAdapter; freshData true replaces the rows instead of
         * appending.
         */
        void         showCategoryItems(List<ArticleInfo> items, int listMode, boolean freshData);

        void setFooterRefreshDisabled(boolean freshData);

        void                     finishRefresh();

        void                     finishLoading();

    }

    public interface FriendZoneHostPresenter extends Presenter
    {
        void                     loadData(boolean freshData);

        void         loadUserCategories(boolean refresh);
    }
}
