/*
 * Drives the user-content feed in an MVP pairing with DynamicContract.View. It loads pages of 25
 * items from MasterApiClient, filters them and hands the survivors to the view. It also stores
 * each fetched page as JSON in the global database for the logged-in user. The two pull-to-refresh
 * paths share the fields validContents, pendingResponses and lastCreateTime across their
 * asynchronous callbacks. Each refresh clears the first two before requesting, and chained
 * requests keep adding to them. Pages saved to the database are read back only when an automatic
 * header refresh fails with nothing yet collected.
 */
package com.vv51.vvlive.ui.main.dynamic;

import android.database.sqlite.SQLiteFullException;

import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.Dynamic;
import com.vv51.vvlive.master.dynamic.CannotViewManager;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetUserContentListRsp;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DynamicPresenter implements DynamicContract.Presenter{
    private Logger2 log = Logger2.getLogger(DynamicPresenter.class);

    private DynamicContract.View view;

    private MasterApiClient protoService;
    private GlobalDatabaseApi contentDao;
    private LoginManager userManager;
    private CannotViewManager blockManager;

    /**
     * Parsed pages read from the database; loadFromDB only appends to this list, so callers clear
     * it before reloading to avoid duplicates.
     */
    private List<GetUserContentListRsp> cachedResponses = new ArrayList<>();
    /**
     * Responses fetched in the current refresh that are not yet written; writeToDb empties it
     * after storing.
     */
    private List<GetUserContentListRsp> pendingResponses = new LinkedList<>();
    /**
     * Filtered items collected across every page of one refresh, including chained follow-up
     * requests.
     */
    private List<UserContent> validContents = new ArrayList<>();

    /**
     * Create time used as the paging cursor for the next footer request and for chained requests,
     * updated on each non-empty page.
     */
    private long lastCreateTime = 0;

    public DynamicPresenter(DynamicContract.View view) {
        this.view = view;
        this.view.setPresenter(this);

        protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();
        contentDao = AppCore.getInstance().getAppComponent().getGlobalDatabaseApi();
        userManager = AppCore.getInstance().getAppComponent().getLoginManager();
        blockManager = AppCore.getInstance().getAppComponent().getCannotViewManager();
    }

    @Override
    public void start() {
        // Only fills cachedResponses; nothing is shown until a request completes or fails.
        loadFromDB();
    }

    private void loadFromDB() {
        log.info("loadFromDB");
        // Stored pages are keyed by user id, so there is nothing to load without a login.
        if (!userManager.isLoggedIn()) {
            return;
        }
        List<Dynamic> dynamics = contentDao.getDynamics(userManager.getUserInfo().getUserID());
        if (dynamics != null && dynamics.size() > 0) {
            for (Dynamic dynamic : dynamics) {
                String dynamicJson = dynamic.getExtra();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // Each stored row holds one whole page serialized by writeToDb, so it parses back
                // to the same response type.
                GetUserContentListRsp listRsp = gson.fromJson(dynamicJson, GetUserContentListRsp.class);
                cachedResponses.add(listRsp);
            }
        }
    }

    private boolean fillFromCache() {
        // Starts empty so only cached pages contribute, then rebuilds the list from every cached
        // page through the same filter as network pages.
        validContents.clear();
        for (GetUserContentListRsp rsp: cachedResponses) {
            if (rsp.getUserContents() != null && rsp.getUserContents().size() > 0) {
                collectValidContents(rsp.getUserContents());
            }
        }
        log.info("load from data size: " + validContents.size());
        notifyView(true);
        return validContents.size() > 0;
    }

    @Override
    public void refreshHeader(boolean isAutoRefresh) {
        log.info("pullToRefreshHeader");
        // Header refresh always begins from create time 0 and discards any partial state from a
        // previous refresh.
        pendingResponses.clear();
        validContents.clear();
        requestContentList(0L, true, isAutoRefresh);
    }

    @Override
    public void refreshFooter(long lastCreateTime) {
        log.info("pullToRefreshFooter");
        this.validContents.clear();
        this.pendingResponses.clear();
        // Pages onward from the cursor left by the most recent successful page, passed as
        // this.lastCreateTime.
        requestContentList(this.lastCreateTime, false, false);
    }

    private void writeToDb(boolean clearFirst) {
        log.info("writeToDB");
        // A header refresh replaces the user's stored pages, while a footer refresh appends to
        // them.
        if (clearFirst) {
            contentDao.deleteDynamics(userManager.getUserInfo().getUserID());
        }
        for (GetUserContentListRsp rsp: pendingResponses) {
            // A full database only skips that page, and the loop goes on to try the remaining
            // pages.
            try {
                Dynamic dynamic = new Dynamic();
                dynamic.setUserId(userManager.getUserInfo().getUserID());
                dynamic.setExtra(new com.google.gson.Gson().toJson(rsp));
                dynamic.setContent("");
                contentDao.addDynamic(dynamic);
            } catch (SQLiteFullException e) {
                e.printStackTrace();
            }
        }
        // Cleared so the next write cannot store the same pages twice.
        pendingResponses.clear();
    }

    private boolean isBlocked(long userId) {
        // The debug build logs the whole blocked-id list on every check.
        if (AppFlags.DEBUG) {
            StringBuilder builder = new StringBuilder();
            for (Object id : blockManager.getCannotViewUserIds()) {
                builder.append(id + ",");
            }
            log.info("cannotViews: " + builder.toString());
        }

        // An empty or null block list means no author is blocked.
        if (blockManager.getCannotViewUserIds()!=null && blockManager.getCannotViewUserIds().size() > 0) {
            return blockManager.getCannotViewUserIds().contains(userId);
        }
        return false;
    }

    /**
     * Keeps an item only if it is not deleted (delState 1), its authState is not 0 and its author
     * is not blocked. Survivors are appended to validContents, so results accumulate across pages.
     */
    private void collectValidContents(List<UserContent> rawUserContents) {
        for (int index = 0; index < rawUserContents.size(); index++) {
            if (rawUserContents.get(index).getDelState() != 1 // 1表示内容已删除
                    && rawUserContents.get(index).getAuthState() != 0
                    && !isBlocked(rawUserContents.get(index).getUserId())) {
                validContents.add(rawUserContents.get(index));
            }
        }
    }

    /**
     * Clears after handing the list over, so the next page or refresh starts from an empty
     * collection.
     */
    private void notifyView(boolean isHeaderRefresh) {
        this.view.showContents(this.validContents, isHeaderRefresh);
        this.validContents.clear();
    }

    private void markNewStateRead() {
        // The flag is read before clearView resets it, and the server call is sent only if it had
        // been set.
        boolean needMarkReaded = this.view.hasNewState();
        this.view.clearNewState();
        if (needMarkReaded) {
            this.protoService.setDynamicReaded(new MasterApiClient.ActionCallback() {
                @Override
                public void onResponse(VVProtoRsp rsp) {
                    if (rsp.result == 0) {
                        log.info("setNewStateReaded success");
                    } else {
                        log.warn("setNewStateReaded OnError");
                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                    }
                }

                @Override
                public boolean OnError(int errorType, int errorCode, Throwable error) {
                    log.warn("setNewStateReaded OnError");
                    return false;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    /**
     * Scans backwards for the last item whose userType is 1 and returns its create time, or 0 if
     * none matches. For example, with userTypes [1, 2, 1, 2] it returns the create time of index
     * 2.
     */
    private long getLastCreateTime(List<UserContent> contentList) {
        for (int i = contentList.size()-1; i >= 0; i--) {
            if (contentList.get(i).getUserType() == 1) {
                return contentList.get(i).getCreateTime();
            }
        }
         return 0;
    }

    private void requestContentList(long createTime, final boolean isHeaderRefresh, final boolean isAutoRefresh) {
        log.info("reqUserContentList");
        // Requests a page of 25 items older than createTime. The success callback may call this
        // method again with the same flags until enough items are collected.
        protoService.requestUserContentList(25, createTime, new MasterApiClient.UserContentListCallback2() {

            @Override
            public void onSuccess(GetUserContentListRsp response) {
                if (response.result == 0) {
                    if (isHeaderRefresh) {
                        markNewStateRead();
                    }
                    // A null or empty page marks the end of the feed and skips cursor, filtering
                    // and chaining.
                    boolean reachedEnd = (response.getUserContents() == null || response.getUserContents().size() == 0);
                    if(!reachedEnd) {
                        lastCreateTime = getLastCreateTime(response.getUserContents());
                        collectValidContents(response.getUserContents());

                        if (isHeaderRefresh && blockManager.hasPending()) {
                            blockManager.clearPending();
                        }

                        // Every non-empty page is queued for storage, even if none of its items
                        // pass the filter.
                        pendingResponses.add(response);

                        // A header refresh keeps fetching until at least 5 items pass the filter.
                        // For example, 3 survivors from the first page trigger a request from
                        // lastCreateTime, and the next page's survivors are added to those 3.
                        if (isHeaderRefresh && validContents.size() < 5) {
                            log.info("header refresh no enough data, req next page");
                            requestContentList(lastCreateTime, isHeaderRefresh, isAutoRefresh);
                            return;
                        }

                        // A footer refresh keeps fetching until at least one item passes the
                        // filter or the feed ends.
                        if (!isHeaderRefresh && validContents.size() == 0) {
                            log.info("footer refresh no enough data, req next page");
                            requestContentList(lastCreateTime, isHeaderRefresh, isAutoRefresh);
                            return;
                        }
                    }

                    if (validContents.size() > 0) {
                        // A header request that did not return above always has 5 or more items or
                        // has reached the end, so this branch covers every header case with items.
                        if (isHeaderRefresh && (validContents.size() >= 5 || reachedEnd)) {
                            view.completeHeaderRefresh();
                            log.info("header refresh write to db");
                            writeToDb(true);
                            notifyView(isHeaderRefresh);
                            view.setFooterRefreshDisabled(reachedEnd);
                        } else if (!isHeaderRefresh){
                            log.info("footer refresh write to db");
                            writeToDb(false);
                            // Unlike notifyView, this does not clear validContents; the next
                            // refresh clears it before requesting.
                            view.showContents(validContents, false);
                            view.completeFooterRefresh();
                            view.setFooterRefreshDisabled(reachedEnd);
                        }
                    } else {
                        if (isHeaderRefresh) {
                            log.info("header refresh no validate data");
                            view.completeHeaderRefresh();
                            // Writes even with no visible items, so the stored pages are replaced
                            // by the filtered-out pages just fetched, or emptied at the end of the
                            // feed.
                            writeToDb(true);
                            view.showContents(validContents, true);
                            view.setFooterRefreshDisabled(reachedEnd);
                        } else {
                            log.info("footer refresh no validate data");
                            view.completeFooterRefresh();
                            view.setFooterRefreshDisabled(reachedEnd);
                        }
                    }
                } else {
                    // On a server error result, items already collected by earlier chained pages
                    // are still shown, but the queued pages are not written.
                    if (isHeaderRefresh) {
                        view.completeHeaderRefresh();
                        if (validContents.size() > 0) {
                            notifyView(true);
                        }
                    } else {
                        view.completeFooterRefresh();
                    }
                }
            }

            @Override
            public boolean OnError(int errorType, int errorCode, Throwable error) {

                if (isHeaderRefresh) {
                    view.completeHeaderRefresh();
                    // Only an automatic refresh that has collected nothing reloads and shows the
                    // stored pages; fillFromCache's result decides whether the empty view is
                    // shown.
                    if (isAutoRefresh && validContents.size() == 0) {
                        cachedResponses.clear();
                        loadFromDB();
                        if (!fillFromCache()) {
                            view.showEmptyView();
                        }
                    } else {
                        if (validContents.size() > 0) {
                            notifyView(isHeaderRefresh);
                        } else {
                            // Error type 4 shows the network-unavailable toast instead of the
                            // error view.
                            if (errorType == 4) {
                                ToastHelper.getInstance().showToastRes(R.string.net_not_available);
                            } else {
                                view.showErrorView();
                            }
                        }
                    }
                } else {
                    view.completeFooterRefresh();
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
    public boolean hasPending() {
        return blockManager.hasPending();
    }
}
