/*
 * Requests the category list from the master API client and keeps it in a static array that the
 * whole app shares. It also writes the list into the global database as ArticleTitles rows.
 * initCategoryList sends the request. Its callback checks the response, replaces the cache and
 * clears the stored titles. It then adds one row per category in response order and finally
 * notifies the optional listener.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.ArticleTitles;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.vvbase.log.Logger2;

public class GetCategoryRsp extends VVProtoRsp {

    private final static Logger2 log = Logger2.getLogger(GetCategoryRsp.class);

    /**
     * Array carried by the response. On success its reference becomes the shared categoryList.
     */
    private Info[] info;

    /**
     * Static, so every reader sees the array from the last successful response. It is null until
     * the first success, and turns null again if a successful response carries no array.
     */
    public static Info[] categoryList;


    public class Info {
        public long categoryId;
        public String categoryName;
        public int templateType;
    }

    public static void initCategoryList(final IGetDateSuccess iGetDateSuccess)
    {
        log.debug("initCategoryList");
        getProtoMaster().requestCategory(new MasterApiClient.CategoryCallback() {
            @Override
            public void OnRsp(GetCategoryRsp resp) {
                // A null response or a non-zero result returns before the cache or the database is
                // touched, so earlier data survives a failed request.
                if (resp == null || resp.result != 0) {
                    log.warn("initCategoryList error, " + (resp == null ? "null" : String.valueOf(resp.result)));
                    return;
                }

                categoryList = resp.info;

                // Titles are cleared before the null check, so a successful response without an
                // array leaves the table empty and never calls the listener.
                getDBGlobalMaster().clearArticleTitles();

                if (resp.info == null) {
                    return;
                }

                // nIndex becomes each category's sort order in response order, e.g. the third
                // category gets 2, so readers can restore the server's ordering.
                int nIndex = 0;
                log.debug("initCategoryList success, size: " + categoryList.length);
                for (GetCategoryRsp.Info info : categoryList) {
                    ArticleTitles articleTitles = new ArticleTitles();
                    articleTitles.setArticleId(Long.valueOf(info.categoryId));
                    articleTitles.setSubtitle(info.categoryName);
                    articleTitles.setSortOrder(Integer.valueOf(nIndex));

                    getDBGlobalMaster().addArticleTitle(articleTitles);
                    ++nIndex;
                }

                // The listener is optional and fires only after every row has been added.
                if (null != iGetDateSuccess) {
                    iGetDateSuccess.reqSuccess(resp);
                }
            }

            @Override
            public boolean OnError(int errType, int result, Throwable e)
            {
                log.warn("initCategoryList error, " + errType + " " + result);
                return true;
            }

            @Override
            public boolean IsCallable()
            {
                return true;
            }
        });
    }

    private static MasterApiClient getProtoMaster() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    private static GlobalDatabaseApi getDBGlobalMaster() {
        return AppCore.getInstance().getAppComponent().getGlobalDatabaseApi();
    }

    public interface IGetDateSuccess {
        void reqSuccess(GetCategoryRsp rsp);
    }
}
