/*
 * Presenter for the discovery feed that works directly on the view's own item list, so every
 * change it makes is what the adapter displays once notifyAdapterChanged is called. start() first
 * fills the list from the per-user database cache, then requests a first page of 25 items.
 * Pull-to-refresh asks the server for items anchored at the largest id, and load-more asks for
 * items anchored at the smallest. applyContents merges each response: normal items go to the top
 * or the bottom, de-duplicated by userContentId, and every recommendation is removed and
 * re-inserted at its server position. After an initial or refresh load succeeds, the paging token
 * is kept and a snapshot of the list is written to the cache in the background. Clicks are routed
 * to a detail screen, an album, or a web page according to the item's type codes.
 */
package com.vv51.vvlive.ui.main.dynamic.discovery;

import android.database.sqlite.SQLiteFullException;
import android.os.AsyncTask;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.DiscoveryDynamic;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetMyDiscoveryListRsp;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;
import com.vv51.vvlive.ui.main.dynamic.discoveryDetail.DiscoveryDetailActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoveryListPresenter implements DiscoveryContract.Presenter{

    private DiscoveryContract.View view;
    private Logger2 logger = Logger2.getLogger(DiscoveryListPresenter.class);
    /**
     * Holds the same value as refreshTypeShort. This int form exists so it can be used as a switch
     * label against the int type passed to onLoadSuccess and onLoadError.
     */
    private final int refreshType = 1;
    private final short normalType = 0;
    private final short recommendationType = 1;
    private List<DiscoveryItem> discoveryList;
    private final int pageSize = 10;
    private final int initialPageSize = 25;
    /**
     * Marks the first load only on the client side. The server request still sends
     * refreshTypeShort, and the merge and completion logic treat this value exactly like a
     * refresh.
     */
    private final int initialType = -1;
    private final short refreshTypeShort = 1;
    private final short loadMoreType = 2;
    /**
     * Server paging token that is sent with every request. It is replaced only after a successful
     * initial or refresh load, never after load-more.
     */
    private String pageParam = "";

    public DiscoveryListPresenter(DiscoveryContract.View view) {
        this.view = view;
        // This is the view's list itself, not a copy, so the presenter and the adapter share one
        // collection.
        discoveryList = view.getItems();
    }

    @Override
    public void start() {
        // The cache goes in first so there is content to show before the network responds. The
        // first page is then merged into the cached items rather than replacing them.
        loadLocalCache();
        loadFirstPage();
    }

    @Override
    public void onItemClick(int position) {
        logger.debug("clickImage, pos: " + position);
        // Rejects rapid repeated taps, and also positions that are out of range for the current
        // list.
        if(ViewUtils.isFastClick() || position < 0 || position >= discoveryList.size()) {
            return;
        }
        DiscoveryItem item = discoveryList.get(position);
        if(item == null) {
            return;
        }
        // NORMAL items are reported as recommended content. Every other item is reported as an ad,
        // together with its on-screen position.
        if(item.itemType == DiscoveryItemType.NORMAL) {
            EventReporter.reportRecommendDynamic(item.userContentId, getUserId(), item.userContentType);
        } else {
            EventReporter.reportDiscoveryAd(item.itemId, getUserId(), position);
        }

        if(item.itemType == DiscoveryItemType.NORMAL || (item.itemType == DiscoveryItemType.OTHERS && item.contentType == 2)) {

            // User content types above 6 only produce a toast. Types 5 and 6 open a web page, and
            // anything else opens the in-app dynamic detail screen.
            if (item.userContentType > 6) {
                ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.unknown_dynamic_type));
            } else if(item.userContentType == 5 || item.userContentType == 6) {
                BoxWebViewActivity.launchToPCDynamic(view.getContext(), item.userContentId);
            } else {
                DynamicDetailActivity.launch(view.getContext(), item.userContentId, (short)1);
            }

        } else if(item.itemType == DiscoveryItemType.OTHERS && (item.contentType == 0 || item.contentType == 1)) {
            logger.debug("goto album!");
            // Relies on OTHERS items being RecommendationItem instances, which is how
            // applyContents and loadLocalCache build them.
            DiscoveryDetailActivity.start(view.getContext(), (RecommendationItem)discoveryList.get(position), item.contentType);
        } else if(item.itemType == DiscoveryItemType.OTHERS && item.contentType == 3 && item instanceof RecommendationItem) {
            RecommendationItem general = (RecommendationItem)item;
            if(general.pageUrl != null && !general.pageUrl.equals("")) {
                BoxWebViewActivity.launch(view.getContext(), view.getContext().getString(R.string.real_name_auth), general.pageUrl);
            }
        }
    }

    @Override
    public void onHeaderRefresh() {
        // Refresh is anchored at the largest id among items with content type 0. An empty list
        // gives 0.
        logger.debug("pullToRefresh, getMaxIdByContent(): " + getMaxId());
        loadDiscoveryList(getMaxId(), refreshTypeShort);
    }

    @Override
    public void onFooterRefresh() {
        logger.debug("pullDownMore, getMinIdByContent(): " + getMinId());
        // Load-more is anchored at the smallest NORMAL content-type-0 id, so older items are
        // requested below it.
        loadDiscoveryList(getMinId(), loadMoreType);
    }

    private void loadDiscoveryList(long id, final short type) {
        // Requests pageSize (10) items. A null response counts as zero new items but still goes
        // through onLoadSuccess, so the header or footer spinner is closed.
        getRequestService().getMyDiscoveryList(type, id, pageSize, pageParam, new MasterApiClient.MyDiscoveryListCallback() {
            @Override
            public void onResponse(GetMyDiscoveryListRsp rsp) {
                int newCount = rsp == null ? 0 : applyContents(rsp.recommendationList, rsp.normalList, type);
                onLoadSuccess(rsp, type, newCount);
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int error, int jresult, Throwable exception) {
                logger.debug("OnError, error: " + error + " jresult: " + jresult);
                onLoadError(type);
                return true;
            }
        });
    }

    private long getMaxId() {
        long maxId = 0;
        for(DiscoveryItem item : discoveryList) {
            // Only contentType is checked here, not itemType. For example, type-0 ids 5 and 12
            // alongside a type-1 id 40 give 12.
            maxId = item.contentType == 0 && item.itemId > maxId ? item.itemId : maxId;
        }
        return maxId;
    }

    private long getMinId() {
        // An empty list returns 0. A non-empty list with no NORMAL content-type-0 item returns -1.
        // Ids 12, 7 and 30 give 7.
        long minId = 0;
        if(discoveryList.size() <= 0) {
            return minId;
        }
        minId = -1;
        for(DiscoveryItem item : discoveryList) {
            if(item.itemType != DiscoveryItemType.NORMAL || item.contentType != 0) {
                continue;
            }
            if(minId == -1) {
                minId = item.itemId;
            }
            if(item.itemId < minId) {
                minId = item.itemId;
            }
        }
        return minId;
    }

    private void onLoadSuccess(GetMyDiscoveryListRsp rsp, int type, int newCount) {
        // Closes whichever spinner matches the load type.
        switch (type) {
            case initialType:
            case refreshType:
                view.completeHeaderRefresh();
                // For a null initial or refresh response, the method returns right after closing
                // the header spinner, so pageParam, the cache and the footer state are left
                // untouched.
                if(rsp == null) {
                    logger.debug("loadDiscoveryItemListSuccess error, rsp null");
                    return;
                }
                pageParam = rsp.param;
                // newCount decides whether the cache is rewritten at all, and how many leading
                // items go into it.
                saveLocalCache(newCount);
                break;

            case loadMoreType:
                view.completeFooterRefresh();
                break;
        }
        // Re-enables load-more after any completed load.
        view.setFooterRefreshDisabled(false);
        logger.debug("loadDiscoveryItemListSuccess");
    }

    private void onLoadError(int type) {
        logger.debug("loadDiscoveryItemListError, type: " + type);
        // Mirrors onLoadSuccess, so a failed request still closes the spinner that matches its
        // type.
        switch (type) {
            case initialType:
            case refreshType:
                view.completeHeaderRefresh();
                break;

            case loadMoreType:
                view.completeFooterRefresh();
                break;
        }
        view.setFooterRefreshDisabled(false);
    }






    private void loadFirstPage() {
        // Sends -1 as the anchor id with initialPageSize (25). The response is merged and reported
        // as initialType, which onLoadSuccess handles like a refresh.
        getRequestService().getMyDiscoveryList(refreshTypeShort, -1, initialPageSize, pageParam, new MasterApiClient.MyDiscoveryListCallback() {
            @Override
            public void onResponse(GetMyDiscoveryListRsp rsp) {
                int newCount = rsp == null ? 0 : addContents(rsp.recommendationList, rsp.normalList);
                onLoadSuccess(rsp, initialType, newCount);
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int error, int jresult, Throwable exception) {
                logger.debug("OnError, error: " + error + " jresult: " + jresult);
                onLoadError(initialType);
                return true;
            }
        });
    }

    private long getUserId() {
        // Returns 0 when logged out. The cache is keyed by this id, and loadLocalCache skips
        // reading when it is 0.
        return AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() ? AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID() : 0;
    }

    private GlobalDatabaseApi getDbManager() {
        return AppCore.getInstance().getAppComponent().getGlobalDatabaseApi();
    }

    /**
     * objects[0] is the number of items to store and objects[1] is the list snapshot. The user's
     * existing cached rows are deleted before the first items are written, and getUserId is
     * evaluated again on this background thread.
     */
    private class SaveLocalCacheTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            getDbManager().deleteDiscoveryDynamics(getUserId());
            try {
                // Bounded by both the requested count and the size of the list's copy, which may
                // be shorter.
                List<DiscoveryItem> items = (List<DiscoveryItem>) objects[1];
                for(int i=0; i < (Integer) objects[0] && i < items.size(); ++i) {
                    logger.debug("setLocalCacheDiscoveryItem, id: " + items.get(i).itemId);
                    DiscoveryDynamic entity = items.get(i).toDbEntity();
                    getDbManager().addDiscoveryDynamic(entity);
                }


            } catch (SQLiteFullException e) {
                // storage is full: keep what was cached so far
            }
            return null;
        }
    }

    private void loadLocalCache() {
        logger.debug("getLocalCacheDiscoveryItem");
        // Without a logged-in user there is no cache to read.
        if(getUserId() == 0) {
            return;
        }
        // This read runs synchronously on the caller's thread.
        List<DiscoveryDynamic> entities = getDbManager().getDiscoveryDynamics(getUserId());
        if(entities == null || entities.size() == 0) {
            logger.debug("getLocalCacheDiscoveryItem entities null");
            return;
        }
        // The list is cleared only when the cache has rows, so an empty cache leaves the current
        // items in place.
        discoveryList.clear();
        for(DiscoveryDynamic entity : entities) {
            logger.debug("getLocalCacheDiscoveryItem, id: " + entity.getToUserId());
            // The stored type column holds the item type's ordinal, which decides the class to
            // rebuild. Rows with any other value are dropped.
            if(entity.getType() == DiscoveryItemType.NORMAL.ordinal()) {
                discoveryList.add(DiscoveryItem.fromDbEntity(entity));
            } else if(entity.getType() == DiscoveryItemType.OTHERS.ordinal()) {
                discoveryList.add(RecommendationItem.fromEntity(entity));
            }
        }
        view.notifyAdapterChanged();
        logger.debug("getLocalCacheDiscoveryItem, success size: " + discoveryList.size());
    }

    private void saveLocalCache(int addCount) {
        if(addCount <= 0) {
            return;
        }
        // At least pageSize items are stored. For example, 3 new items saves the first 10 of the
        // list, while 40 saves 40.
        addCount = addCount < pageSize ? pageSize : addCount;
        logger.debug("setLocalCacheDiscoveryItem, addCount: " + addCount);
        // The list is copied before the hand-off so the background task does not iterate the live
        // list while responses keep changing it.
        new SaveLocalCacheTask().execute(addCount, new ArrayList<>(discoveryList));
    }

    private int addContents(List<GetMyDiscoveryListRsp.RecommendationContent> recommendationContentList, List<GetMyDiscoveryListRsp.NormalContent> normalContent) {
        return applyContents(recommendationContentList, normalContent, initialType);
    }

    private void addItem(DiscoveryItem item) {
        // Goes through insertItem so appended items are de-duplicated as well.
        insertItem(discoveryList.size(), item);
    }

    private void insertItem(int index, DiscoveryItem item) {
        if(discoveryList.size() == 0) {
            discoveryList.add(item);
        } else {
            int containIndex = -1;
            // Only NORMAL items with a non-empty userContentId equal to the new item's count as a
            // match. If several match, the last one wins.
            for(int i=0; i<discoveryList.size(); ++i) {
                DiscoveryItem matcher = discoveryList.get(i);
                if(matcher.itemType != DiscoveryItemType.NORMAL
                        || matcher.userContentId == null
                        || matcher.userContentId.equals("")
                        || !matcher.userContentId.equals(item.userContentId)) {
                    continue;
                }
                containIndex = i;
            }

            if(containIndex != -1) {
                // A duplicate only refreshes the existing item's browseCount and keeps its
                // position. For example, with list [A, B] and a refresh of [A', C], A is updated,
                // C is inserted at index 1, and the result is [A, C, B].
                discoveryList.get(containIndex).browseCount = item.browseCount;
                logger.debug("contain this, id: " + item.userContentId);
            } else {
                discoveryList.add(index, item);
                logger.debug("can't contain this, id: " + item.userContentId + " index: " + index);
            }

        }
    }

    /**
     * newCount counts every normal item processed, including duplicates that only updated a count,
     * plus every recommendation inserted. Load types other than initial, refresh or load-more
     * ignore the normal list, and the adapter is notified once at the end.
     */
    private int applyContents(List<GetMyDiscoveryListRsp.RecommendationContent> recommendationContentList,
                              List<GetMyDiscoveryListRsp.NormalContent> normalContentList,
                              int type) {
        int newCount = 0;
        logger.debug("size: " + discoveryList.size() + " type: " + type);
        if(type == initialType || type == refreshType) {
            if (normalContentList != null) {
                logger.debug("normalContentList size: " + normalContentList.size() + " type: " + type);
                int index = 0;
                // index still advances after a duplicate, so the new items keep their response
                // order near the top of the list.
                for(GetMyDiscoveryListRsp.NormalContent normalContent : normalContentList) {
                    logger.debug("normalContent, albumId: " + normalContent.id + " userContentType: " + normalContent.userContentType);
                    insertItem(index, DiscoveryItem.fromNormalContent(normalContent));
                    ++index;
                    ++newCount;
                }
            }
        } else if(type == loadMoreType) {
            if(normalContentList != null && normalContentList.size() > 0) {
                logger.debug("normalContentList size: " + normalContentList.size() + " type: " + type);
                for (GetMyDiscoveryListRsp.NormalContent normalContent : normalContentList) {
                    logger.debug("normalContent, albumId: " + normalContent.id + " userContentType: " + normalContent.userContentType);
                    addItem(DiscoveryItem.fromNormalContent(normalContent));
                    ++newCount;
                }
            }
        }

        if(recommendationContentList != null && recommendationContentList.size() > 0) {
            // Sorting uses RecommendationContent's own ordering. Insertion order matters because
            // each insert shifts the indices of the items after it.
            Collections.sort(recommendationContentList);
            logger.debug("recommendationContentList size: " + recommendationContentList.size());
            // All earlier recommendations are removed before the new set is placed, so
            // recommendations are never duplicated across refreshes.
            removeRecommendations();
            for(GetMyDiscoveryListRsp.RecommendationContent recommendationContent : recommendationContentList) {
                logger.debug("recommendationContent, position: " + recommendationContent.position + " albumId:" + recommendationContent.id + " userContentType: " + recommendationContent.userContentType + " title: " + recommendationContent.title);
                //trick 服务器第一个从1开始,pos-1作为占位置
                int pos = recommendationContent.position - 1;
                // A position beyond the current end is appended instead. For example, with 5 items
                // in the list, position 3 goes to index 2 and position 9 is added at the end.
                if(pos >= discoveryList.size()) {
                    discoveryList.add(RecommendationItem.fromRecommendation(recommendationContent));
                    ++newCount;
                } else {
                    discoveryList.add(pos, RecommendationItem.fromRecommendation(recommendationContent));
                    ++newCount;
                }
            }
        }
        view.notifyAdapterChanged();
        return newCount;
    }

    private void removeRecommendations() {
        logger.debug("deleteRecommendationContent, discoveryList size: " + discoveryList.size());
        if(discoveryList != null && discoveryList.size() > 0) {
            // Targets are collected first and removed afterwards, so the removals do not shift
            // indices during the scan.
            List<RecommendationItem> remove = new ArrayList<>();
            for(int i=0; i<discoveryList.size(); ++i) {
                if(discoveryList.get(i) instanceof RecommendationItem) {
                    RecommendationItem general = (RecommendationItem)discoveryList.get(i);
                    remove.add(general);
                }
            }
            for(RecommendationItem general : remove) {
                discoveryList.remove(general);
                logger.debug("delete, index: " + general.title);
            }
            logger.debug("delete size: " + remove.size() + " discoveryList size: " + discoveryList.size());
        }
    }

    private MasterApiClient getRequestService() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }
}
