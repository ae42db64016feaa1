/*
 * Declares the roles that the contact-picker dialog, its panels and LinkmanPresenterImpl use to
 * talk to each other. The presenter owns loading and selection. ChooseDialogView is the sheet,
 * FollowView and SearchResultsView are the two lists, and SelectedLinkmanView is the chip row with
 * its search input. The two list roles share SelectionListener, so a row tap always goes back
 * through the presenter.
 */
package com.vv51.vvlive.ui.publishPage.linkman;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.LinkmanInfo;
import com.vv51.vvlive.master.proto.rsp.UserFollowSender;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.util.List;

public class PublishLinkmanContract {

    public interface PublishLinkmanPresenter extends Presenter {

        /**
         * 获取RecentSession
         */
        List<LinkmanInfo> getRecentLinkmen();

        void removeLinkman(LinkmanInfo info);

        void addLinkman(LinkmanInfo info);

        /**
         * In the implementation, the first flag reloads from page one, and the second flag, when
         * reloading, shows the dialog's loading overlay.
         */
        void loadFollowList(boolean init, boolean process);

        /**
         * The same two flags as loadFollowList. An empty key reuses the last keyword.
         */
        void searchLinkman(boolean init, boolean process, String key);

        void onSearchCleared();

        void setSearchMode(boolean isSearch);

        /**
         * A false result also shows a toast to the user.
         */
        boolean canSelect(LinkmanInfo info);

        boolean isSelected(LinkmanInfo linkmanInfo);

        void resetSelection();
    }

    public interface ChooseDialogView extends BaseView {

        void updateConfirmCount(int count);

        void showLoading();

        void hideLoading();

        boolean isSearchVisible();

        void setAttentionVisible(boolean flag);

    }

    /**
     * Row-level callbacks that the follow and search lists share. Views forward them to the
     * presenter rather than keeping any selection themselves.
     */
    public interface SelectionListener extends BaseView<PublishLinkmanPresenter> {

        void onLinkmanAdded(LinkmanInfo linkman);

        void onLinkmanSelected(LinkmanInfo linkman);

        void onLinkmanDeselected(LinkmanInfo linkman);

        boolean isLinkmanSelected(LinkmanInfo linkman);

        boolean canSelectLinkman(LinkmanInfo linkman);
    }

    public interface FollowView extends SelectionListener {

        void stopHeaderRefresh();

        void stopFooterRefresh();

        /**
         * When the flag is true, the view drops the users it already holds before adding these.
         */
        void appendFollowUsers(List<UserInfo> selectedLinkman, boolean b);

        void setFootRefreshDisabled(boolean disableFoot);

        void updateEmptyState();

        void showRetry();

        void refreshList();
    }

    public interface SearchResultsView extends SelectionListener {

        void stopRefresh();

        void appendSearchResults(List<UserFollowSender> users, boolean b);

        void setLoadMoreEnabled(boolean disableFoot);

        void stopLoadMore();

        void showSearchEmpty();

        void showSearchRetry();

        void resetSearchView();

        void showSearchPanel();
    }

    /**
     * Implemented by SearchPanel: the chips of picked contacts and the search input beside them.
     */
    public interface SelectedLinkmanView extends BaseView<PublishLinkmanPresenter> {
        void addSelectedLinkman(LinkmanInfo linkman);

        void removeSelectedLinkman(LinkmanInfo linkman);

        void hideSearch();
    }

}
