/*
 * Loads pages of articles for the friend zone list from the server, 25 rows per page, and pushes
 * them into a FriendZoneHostListener view. loadData routes by mode: mode 0 requests the category
 * list for the owner and caches each fresh first page in the global database, and other modes
 * request the zone article list for a user id, which mode 2 takes from the logged-in user. Both
 * requests share one PageCounter: a refresh resets it, a load-more advances it before the call,
 * and a failure steps it back. In mode 0, start reads the cached page on a background task and
 * shows it only if no network page has arrived yet, which hasNetData tracks.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.Article;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetCategoryIdListRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.utils.PageCounter;
import com.draravio.common.logging.Logger2;

import java.util.List;

public class CategoryFeedPresenter implements FriendZoneHost.FriendZoneHostPresenter
{
    private Logger2 logger = Logger2.getLogger(this.getClass());
    private GlobalDatabaseApi globalDb;
    private MasterApiClient apiClient;
    private LoginManager loginManager;
    private PageCounter pageCounter;

    /**
     * Receives every result and spinner call; the constructor registers this presenter with it.
     */
    private FriendZoneHost.FriendZoneHostListener view;

    // 0 默认热点 ;  1 用户 ;  2 我的
    private int mode = 0;

    private long ownerId;
    private long userId;

    /**
     * Set by the first successful mode-0 page, so a cache read that finishes later does not
     * overwrite newer rows.
     */
    private boolean hasNetData = false;

    /**
     * Passed as the type argument of every zone article list request.
     */
    private final int defaultType = 1;

    /**
     * The userId argument becomes ownerId, which keys the category request and the cache; the
     * separate userId field is filled by setUserId or, in mode 2, from the login manager.
     */
    public CategoryFeedPresenter(FriendZoneHost.FriendZoneHostListener view, long userId, int type)
    {
        this.view = view;
        view.setPresenter(this);
        this.globalDb = AppCore.getInstance().getAppComponent().getGlobalDatabaseApi();
        this.apiClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        this.loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
        this.pageCounter = new PageCounter();
        // 25 matches the page size in both requests and the fewer-than-25 end-of-list check.
        this.pageCounter.setPageTotal(25);

        ownerId = userId;

        mode = type;
    }

    @Override
    public void start()
    {
        // Only mode 0 keeps a cache, so other modes show nothing until loadData runs.
        if (mode == 0)
        {
            new LoadCacheTask().execute();
        }
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    /**
     * A page that is shown to the user loads its first page from the server.
     */
    public void setUserVisible(boolean visible)
    {
        if (visible)
        {
            loadData(true);
        }
    }

    /**
     * The page index is moved before the request is sent; if a load-more then fails, stepping back
     * makes the next load-more ask for the same page again.
     */
    public void requestCategoryIds(final boolean freshData)
    {
        if (freshData)
        {
            pageCounter.resetPage();
        }
        else
        {
            pageCounter.nextPage();
        }
        apiClient.requestCategoryIdList(ownerId, pageCounter.getPageIndex() , 25, new MasterApiClient.CategoryIdListCallback()
        {
            @Override
            public void onResult(GetCategoryIdListRsp getCategoryIdListRsp)
            {
                // The spinner is stopped before the result is inspected, so it ends on both
                // success and failure.
                if (freshData)
                {
                    view.finishRefresh();
                }
                else
                {
                    view.finishLoading();
                }

                // When result is not 0 or info is null, nothing but the spinner changes, except
                // that a failed load-more steps its page back.
                if (getCategoryIdListRsp.result == 0
                        && getCategoryIdListRsp.getInfo() != null)
                {
                    hasNetData = true;
                    view.showCategoryItems(getCategoryIdListRsp.getInfo(), getCategoryIdListRsp.getCategoryType(), freshData);

                    // A short page marks the end of the list: for example 12 rows turns footer
                    // loading off, while 25 rows leaves it on.
                    if (getCategoryIdListRsp.getInfo().size() < 25)
                    {
                        view.setFooterRefreshDisabled(true);
                    }

                    // Only a fresh mode-0 page is cached, and saveCache replaces the row stored
                    // earlier for this owner.
                    if (mode == 0 && freshData)
                    {
                        new SaveCacheTask().execute(getCategoryIdListRsp);
                    }
                }
                else if (getCategoryIdListRsp.result != 0 && !freshData)
                {
                    pageCounter.prevPage();
                }
            }

            // Unlike onResult, this path steps the page counter back even after a refresh and
            // always asks the view to show the network error.
            @Override
            public boolean OnError(int errorType, int errorCode, Throwable throwable)
            {
                if (freshData)
                {
                    view.finishRefresh();
                }
                else
                {
                    view.finishLoading();
                }
                pageCounter.prevPage();
                view.showNetworkError();
                return true;
            }

            @Override
            public boolean IsCallable()
            {
                return true;
            }
        });
    }

    @Override
    public void loadUserCategories(final boolean freshData)
    {
        // Returns with no request and no view callback when mode 2 has no logged-in user, or when
        // no user id has been set, since the field defaults to 0.
        if (mode == 2)
        {
            if (loginManager == null || !loginManager.isLoggedIn())
            {
                return;
            }
            userId = loginManager.getUserId2();
        }

        if (userId == 0)
        {
            return;
        }

        if (freshData)
        {
            pageCounter.resetPage();
        }
        else
        {
            pageCounter.nextPage();
        }

        // Uses userId rather than ownerId, and this path neither sets hasNetData nor writes the
        // cache.
        apiClient.requestZoneArticleList(userId, defaultType, pageCounter.getPageIndex() , 25, new MasterApiClient.CategoryIdListCallback()
        {
            @Override
            public void onResult(GetCategoryIdListRsp getCategoryIdListRsp)
            {
                if (freshData)
                {
                    view.finishRefresh();
                }
                else
                {
                    view.finishLoading();
                }

                if (getCategoryIdListRsp.result == 0
                        && getCategoryIdListRsp.getInfo() != null)
                {
                    view.showCategoryItems(getCategoryIdListRsp.getInfo(), getCategoryIdListRsp.getCategoryType(), freshData);

                    if (getCategoryIdListRsp.getInfo().size() < 25)
                    {
                        view.setFooterRefreshDisabled(true);
                    }
                }
                else if (getCategoryIdListRsp.result != 0 && !freshData)
                {
                    pageCounter.prevPage();
                }
            }

            @Override
            public boolean OnError(int errorType, int errorCode, Throwable throwable)
            {
                if (freshData)
                {
                    view.finishRefresh();
                }
                else
                {
                    view.finishLoading();
                }
                pageCounter.prevPage();
                view.showNetworkError();
                return true;
            }

            @Override
            public boolean IsCallable()
            {
                return true;
            }
        });
    }

    @Override
    public void loadData(boolean refresh)
    {
        if (mode == 0)
        {
            requestCategoryIds(refresh);
        }
        else
        {
            loadUserCategories(refresh);
        }
    }

    /**
     * Reads the rows stored under ownerId and parses only the first one's content as a JSON
     * response; returns null when none are stored.
     */
    private GetCategoryIdListRsp readCache()
    {
        List<Article> articles = globalDb.getArticles(ownerId);
        if (articles != null && articles.size() > 0)
        {
            for (Article article: articles)
            {
                String json = article.getContent();
                Gson gson = new Gson();
                GetCategoryIdListRsp rsp = gson.fromJson(json, GetCategoryIdListRsp.class);
                return rsp;
            }
        }
        return null;
    }

    /**
     * Deleting before adding keeps at most one cached row per owner, holding the whole response as
     * JSON with an empty title.
     */
    private void saveCache(GetCategoryIdListRsp rsp)
    {
        globalDb.deleteArticles(ownerId);

        Article article = new Article();
        article.setUserId(ownerId);
        article.setContent(new Gson().toJson(rsp));
        article.setTitle("");
        globalDb.addArticle(article);
    }

    /**
     * The database read runs in doInBackground off the main thread, and onPostExecute updates the
     * view on the main thread.
     */
    private class LoadCacheTask extends AsyncTask<Void, Void, GetCategoryIdListRsp>
    {
        @Override
        protected GetCategoryIdListRsp doInBackground(Void... params)
        {
            return readCache();
        }

        @Override
        protected void onPostExecute(GetCategoryIdListRsp getCategoryIdListRsp)
        {
            logger.debug("onPostExecute m_hasNetData " + hasNetData);
            if (!hasNetData && getCategoryIdListRsp != null)
            {
                // freshData false appends the cached rows rather than clearing the list first.
                view.showCategoryItems(getCategoryIdListRsp.getInfo(), getCategoryIdListRsp.getCategoryType(), false);
            }
        }
    }

    /**
     * Writes the response given to execute on a background thread; nothing is reported back to the
     * view.
     */
    private class SaveCacheTask extends AsyncTask<GetCategoryIdListRsp, Void, Void>
    {
        @Override
        protected Void doInBackground(GetCategoryIdListRsp... rsp)
        {
            saveCache(rsp[0]);
            return null;
        }
    }
}
