/*
 * Holds the contact-picker state and talks to the server. A map keyed by user id records the
 * picked contacts, and two page counters, one for the followed list and one for search, track
 * paging. The dialog and each panel register through a setter that also hands this presenter back
 * to them. Follow and search requests go through MasterApiClient with pages of 30. A load-more
 * request steps its counter forward first and steps it back if the request fails. Each add or
 * remove updates the chip row, the confirm count and the follow list, so all views follow the one
 * map.
 */
package com.vv51.vvlive.ui.publishPage.linkman;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.entity.MessageRecord;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetFollowListRsp;
import com.vv51.vvlive.master.proto.rsp.GetSearchFollowListRsp;
import com.vv51.vvlive.master.proto.rsp.LinkmanInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.ChooseDialogView;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.FollowView;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.PublishLinkmanPresenter;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.SearchResultsView;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.SelectedLinkmanView;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkmanPresenterImpl implements PublishLinkmanPresenter {
    private Logger2 logger = Logger2.getLogger(LinkmanPresenterImpl.class);
    private FragmentActivityRoot activity;
    private MasterApiClient followApi;
    private PageCounter paging;
    private PageCounter searchPaging;
    private String userId;

    /**
     * The dialog itself: loading overlay, confirm count, and the switch between the followed list
     * and the search list.
     */
    private ChooseDialogView pagerSelectedView;

    /**
     * The one record of what is picked. Keying by user id keeps a contact from being picked twice,
     * even when it appears in both the recent list and the followed list.
     */
    private HashMap<Long, LinkmanInfo> selectedMap = new HashMap<>();

    /**
     * Stays 0 until setMaxCount runs, and with 0 canSelect refuses every pick.
     */
    private int maxCount;


    private FollowView followView;
    private SearchResultsView searchView;
    private SelectedLinkmanView selectedView;

    /**
     * The last non-empty search term, which load-more requests reuse.
     */
    private String keyword;


    public LinkmanPresenterImpl(FragmentActivityRoot activityRoot, String userId) {
        super();
        activity = activityRoot;
        this.userId = userId;
        paging = new PageCounter();
        // 30 is also the page size passed to both requests and the threshold for a short page.
        paging.setPageTotal(30);
        searchPaging = new PageCounter();
        searchPaging.setPageTotal(30);
        followApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public List<LinkmanInfo> getRecentLinkmen() {
        List<LinkmanInfo> recents = new ArrayList<>();
        List<MessageRecord> recentSessionEntitys =
                AppCore.getInstance().getAppComponent().getRecentSessionMaster().getRecentSessions();
        if (recentSessionEntitys.size() > 0) {
            for (int i = 0; i < recentSessionEntitys.size(); i++) {
                // Sessions that convert to null are skipped, so the result can be shorter than the
                // session list.
                LinkmanInfo linkmenInfo = LinkmanInfo.RecentSessionEntitytoLinkmanInfo(recentSessionEntitys.get(i));
                if (null != linkmenInfo) {
                    recents.add(linkmenInfo);
                }
            }
        }
        return recents;
    }

    public void setFollowView(FollowView view) {
        followView = view;
        followView.setPresenter(this);
    }

    public void setSearchView(SearchResultsView view) {
        searchView = view;
        searchView.setPresenter(this);
    }

    public void setSelectedView(SelectedLinkmanView view) {
        selectedView = view;
        selectedView.setPresenter(this);
    }

    public void setDialogView(ChooseDialogView view) {
        pagerSelectedView = view;
        pagerSelectedView.setPresenter(this);
    }

    @Override
    public void loadFollowList(final boolean refresh, final boolean showLoading) {
        // With no user id nothing is requested, and no loading or refresh state is touched.
        if(TextFormat.isEmpty(userId)) return;

        if (refresh){
            if (showLoading){
                pagerSelectedView.showLoading();
            }
            // A reload starts again from the first page. A load-more advances the counter before
            // the request is built, so the request asks for the next page.
            paging.resetPage();
        } else{
            paging.nextPage();
        }

        // Long.valueOf throws NumberFormatException if userId is not numeric.
        followApi.requestFollowList(Long.valueOf(userId), 30, paging.getPageIndex(), 1,
                new MasterApiClient.FollowListCallback() {

            @Override
            public boolean OnError(int error, int errorType, Throwable throwable) {
                // A failed reload shows the retry view in the pane. A failed load-more steps the
                // page back, so the next pull asks for the same page again, and shows a generic
                // error.
                if(refresh){
                    followView.stopHeaderRefresh();
                    if (showLoading){
                        pagerSelectedView.hideLoading();
                    }
                    followView.showRetry();
                }else{
                    paging.prevPage();
                    followView.stopFooterRefresh();
                    NetErrorHandler.showRequestErrorDefault(4, 0);
                }

                return true;
            }

            @Override
            public void onFollowList(GetFollowListRsp rsp) {
                if (refresh && showLoading){
                    pagerSelectedView.hideLoading();
                }
                if (refresh){
                    followView.stopHeaderRefresh();
                }else{
                    followView.stopFooterRefresh();
                }

                // For example, a page of 30 users keeps the footer enabled, while 12 users
                // disables it because no further page is expected.
                if(rsp.result == 0) {
                    if(null != rsp.getFollowUserList()){
                        if (rsp.getFollowUserList().size() < 30){
                            followView.setFootRefreshDisabled(true);
                        }else{
                            followView.setFootRefreshDisabled(false);
                        }

                        followView.appendFollowUsers(rsp.getFollowUserList(), refresh);
                    }else{
                        // A null list on reload shows the empty state; in every case no more pages
                        // are offered.
                        if (refresh){
                            followView.updateEmptyState();
                        }
                        followView.setFootRefreshDisabled(true);
                    }
                } else {
                    // On a server error, only load-more needs its page stepped back, because a
                    // reload resets the counter anyway.
                    if (!refresh){
                        paging.prevPage();
                    }
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean IsCallable() {

                return true;
            }
        });
    }

    @Override
    public void searchLinkman(final boolean refresh, final boolean showLoading, String key) {
        // An empty key keeps the previous keyword, so load-more calls can pass no key and still
        // continue the same search.
        if(!TextFormat.isEmpty(key)){
            this.keyword = key;
        }

        if (refresh){
            if (showLoading){
                pagerSelectedView.showLoading();
            }
            searchPaging.resetPage();
        } else{
            searchPaging.nextPage();
        }

        logger.info("searchLinkMan keyword : ----->> " + keyword);
        // Every call sends the current keyword. Repeated calls from typing each start from the
        // first page.
        followApi.requestSearchFollowList(keyword, 30, searchPaging.getPageIndex(), new MasterApiClient.SearchFollowListCallback() {
            @Override
            public void onSearchFollowList(GetSearchFollowListRsp rsp) {

                if (refresh && showLoading){
                    pagerSelectedView.hideLoading();
                }
                if (!refresh){
                    searchView.stopLoadMore();
                }else{
                    searchView.stopRefresh();
                }

                logger.info("searchLinkMan result : ----->> " + rsp.result);
                if(rsp.result == 0) {
                    if(null != rsp.getUsers()){
                        logger.info("searchLinkMan: ------>> " + rsp.getUsers().size());
                        // true is passed when fewer than 30 users came back and false for a full
                        // page. appendSearchResults then clears old results only on a reload.
                        if (rsp.getUsers().size() < 30){
                            searchView.setLoadMoreEnabled(true);
                        }else{
                            searchView.setLoadMoreEnabled(false);
                        }

                        searchView.appendSearchResults(rsp.getUsers(), refresh);
                    }else{
                        if (refresh){
                            searchView.showSearchEmpty();
                        }
                        searchView.setLoadMoreEnabled(true);
                    }
                } else {
                    if (!refresh){
                        searchPaging.prevPage();
                    }
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                logger.info("searchLinkMan ---->> onError: " + i);

                // Failure is handled as in loadFollowList: a reload shows a retry view, and a
                // load-more steps the page back and shows a generic error.
                if(refresh){
                    searchView.stopRefresh();
                    if (showLoading){
                        pagerSelectedView.hideLoading();
                    }
                    searchView.showSearchRetry();
                }else{
                    searchPaging.prevPage();
                    searchView.stopLoadMore();
                    NetErrorHandler.showRequestErrorDefault(4, 0);
                }

                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * HashMap order is not insertion order. This method and getSelectedNames read the same
     * unchanged map, so their lists line up index by index.
     */
    public List<Long> getSelectedIds(){
        List<Long> ids = new ArrayList<>();
        for(Map.Entry<Long, LinkmanInfo> entry : selectedMap.entrySet()){
            ids.add(entry.getKey());
        }

        return ids;
    }

    public List<String> getSelectedNames(){
        List<String> names = new ArrayList<>();
        for(Map.Entry<Long, LinkmanInfo> entry : selectedMap.entrySet()){
            names.add("@" + entry.getValue().getNickName());
        }

        return names;
    }

    @Override
    public void addLinkman(LinkmanInfo linkman) {
        // The cap is not checked here; views call canSelect first. A repeated id is ignored, so
        // the chip row and the count cannot double up.
        if(!selectedMap.containsKey(linkman.getUserID())){
            selectedMap.put(linkman.getUserID(), linkman);
            selectedView.addSelectedLinkman(linkman);
            pagerSelectedView.updateConfirmCount(selectedMap.size());
            followView.refreshList();
            // The search list is told only while it is on screen.
            if(pagerSelectedView.isSearchVisible()){
                searchView.onLinkmanAdded(linkman);
            }
        }
    }

    @Override
    public void removeLinkman(LinkmanInfo linkman) {
        // Removing an id that is not selected does nothing, so a removal from a stale chip is
        // harmless.
        if(selectedMap.containsKey(linkman.getUserID())){
            selectedMap.remove(linkman.getUserID());
            selectedView.removeSelectedLinkman(linkman);
            pagerSelectedView.updateConfirmCount(selectedMap.size());
            followView.refreshList();
        }
    }

    @Override
    public boolean isSelected(LinkmanInfo info) {
        return selectedMap.containsKey(info.getUserID());
    }

    public void setMaxCount(int max){
        maxCount = max;
    }

    @Override
    public boolean canSelect(LinkmanInfo info) {
        boolean result;
        // Allowed while fewer than maxCount contacts are picked. For example, with maxCount 10 and
        // 10 picked, this returns false and the toast shows 10.
        if(maxCount > selectedMap.size()){
            result = true;
        }else{
            result = false;
        }
        logger.info("canSelect: " + result);

        if(!result  ){
            ToastHelper.getInstance().showToastText(String.format(
                    ViewResourceUtil.getStringById(R.string.max_selected_persons), maxCount));
        }
        return result;
    }

    @Override
    public void onSearchCleared() {
        searchView.resetSearchView();
    }

    /**
     * Leaving search redraws the followed list so that picks made during search show there.
     */
    @Override
    public void setSearchMode(boolean b) {
        pagerSelectedView.setAttentionVisible(b);
        if(!b) followView.refreshList();
        else searchView.showSearchPanel();
    }

    /**
     * Closes the search input and shows the followed list again; the picked contacts stay.
     */
    @Override
    public void resetSelection() {
        selectedView.hideSearch();
        pagerSelectedView.setAttentionVisible(false);
    }
}
