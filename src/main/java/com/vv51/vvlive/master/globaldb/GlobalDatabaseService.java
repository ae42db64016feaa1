/*
 * Implements the global database API on one greenDAO session over the vvlive_global_database file.
 * onCreate builds the helper and opens the session at once, which is when the helper creates or
 * upgrades the schema; every API method then goes through getSession. Most methods are single DAO
 * calls. The add methods for unread dynamics and small-video music first delete the rows they
 * would replace, and the paging methods load every match and trim it in memory. PreQuit only
 * clears the session's entity cache, so the same session serves any later call.
 */
package com.vv51.vvlive.master.globaldb;

import android.content.Context;

import com.vv51.vvlive.db_global.DaoMaster;
import com.vv51.vvlive.db_global.DaoSession;
import com.vv51.vvlive.db_global.dao.ArticleDao;
import com.vv51.vvlive.db_global.dao.ArticleTitlesDao;
import com.vv51.vvlive.db_global.dao.CannotReadUsersDao;
import com.vv51.vvlive.db_global.dao.DiscoveryDynamicDao;
import com.vv51.vvlive.db_global.dao.DynamicDao;
import com.vv51.vvlive.db_global.dao.SearchHistoryDao;
import com.vv51.vvlive.db_global.dao.SmallVideoBackgroundMusicDao;
import com.vv51.vvlive.db_global.dao.UnReadDynamicDao;
import com.vv51.vvlive.db_global.entity.Article;
import com.vv51.vvlive.db_global.entity.ArticleTitles;
import com.vv51.vvlive.db_global.entity.CannotReadUsers;
import com.vv51.vvlive.db_global.entity.DiscoveryDynamic;
import com.vv51.vvlive.db_global.entity.Dynamic;
import com.vv51.vvlive.db_global.entity.SearchHistory;
import com.vv51.vvlive.db_global.entity.SmallVideoBackgroundMusic;
import com.vv51.vvlive.db_global.entity.SongDownloadInfomation2;
import com.vv51.vvlive.db_global.entity.TestEntity;
import com.vv51.vvlive.db_global.entity.UnReadDynamic;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GlobalDatabaseService extends BaseService implements GlobalDatabaseApi {

    private Logger2 logger = Logger2.getLogger(GlobalDatabaseService.class.getName());

    /**
     * Set in onCreate; getSession dereferences it, so no API method may run before onCreate.
     */
    private GlobalDatabaseHelper helper;
    /**
     * Created lazily on first use and kept for the service's lifetime; the clear in closeDatabase
     * does not reset it.
     */
    private DaoSession session;

    public GlobalDatabaseService(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        logger.info("onCreate");
        super.onCreate();
        // A null cursor factory means default cursors.
        this.helper = new GlobalDatabaseHelper(getApplicationContext(), "vvlive_global_database", null);
        initDatabase();
    }

    @Override
    public void PreQuit() {
        super.PreQuit();
        closeDatabase();
    }

    /**
     * 获取DaoSession，首次调用时创建
     */
    private DaoSession getSession() {
        // Logged on every call, since every API method goes through here.
        logger.info("getSession");
        if (session == null) {
            // getWritableDatabase is where SQLiteOpenHelper runs the helper's onCreate or
            // onUpgrade on first open.
            session = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return session;
    }

    private void initDatabase() {
        logger.info("upgradeDB");
        // Opening here makes schema creation or upgrade happen during service creation rather than
        // inside the first query.
        getSession();
    }

    /**
     * 获取搜索历史
     */
    @Override
    public List<SearchHistory> getSearchHistories() {
        // Newest first by time.
        return getSession().getSearchHistoryDao().queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.time)
                .list();
    }

    /**
     * 添加搜索历史
     */
    @Override
    public long addSearchHistory(SearchHistory history) {
        // insertOrReplace overwrites a row with the same key and returns the row id.
        return getSession().getSearchHistoryDao().insertOrReplace(history);
    }

    /**
     * 删除搜索历史
     */
    @Override
    public void clearSearchHistories() {
        // Removes every search history row in one call.
        getSession().getSearchHistoryDao().deleteAll();
    }

    /**
     * 删除搜索历史
     */
    @Override
    public void deleteSearchHistory(SearchHistory history) {
        // Deletes the row matching the entity's key.
        getSession().getSearchHistoryDao().delete(history);
    }

    /**
     * 获取保存的通知列表
     */
    @Override
    public List<SongDownloadInfomation2> getNotices() {
        // No order is given, so rows come back in whatever order SQLite returns.
        return getSession().getSongDownloadInfomationDao().queryBuilder().list();
    }

    /**
     * 更新保存的通知列表
     */
    @Override
    public long addNotice(SongDownloadInfomation2 info) {
        // Overwrites a notice with the same key and returns its row id.
        return getSession().getSongDownloadInfomationDao().insertOrReplace(info);
    }

    /**
     * 删除指定通知
     */
    @Override
    public void deleteNotice(SongDownloadInfomation2 notice) {
        getSession().getSongDownloadInfomationDao().delete(notice);
    }

    /**
     * 删除所有通知
     */
    @Override
    public void clearNotices() {
        getSession().getSongDownloadInfomationDao().deleteAll();
    }

    /**
     * 缓存到数据库
     *
     * @param dynamic 动态
     */
    @Override
    public long addDynamic(Dynamic dynamic) {
        return getSession().getDynamicDao().insertOrReplace(dynamic);
    }

    /**
     * 从数据库读取用户的动态，id升序排列
     */
    @Override
    public List<Dynamic> getDynamics(long userId) {
        // Only this user's rows, oldest id first.
        return getSession().getDynamicDao().queryBuilder()
                .where(DynamicDao.Properties.UserId.eq(userId))
                .orderAsc(DynamicDao.Properties.Id).list();
    }

    @Override
    public void deleteDynamics(long userId) {
        // Loads the user's rows and deletes them one statement at a time; no match deletes
        // nothing.
        List<Dynamic> list = getSession().getDynamicDao().queryBuilder()
                .where(DynamicDao.Properties.UserId.eq(userId))
                .list();
        if (list != null && list.size() != 0) {
            for (Dynamic dynamic : list) {
                getSession().getDynamicDao().delete(dynamic);
            }
        }
    }

    /**
     * 添加或覆盖动态
     */
    @Override
    public long addUnReadDynamic(UnReadDynamic dynamic) {
        // Removes all rows with the same login user and message id first, so the new row replaces
        // them even when their keys differ.
        deleteUnReadDynamicsByType(dynamic.getLoginUserId(), dynamic.getMsgId());

        return getSession().getUnReadDynamicDao().insertOrReplace(dynamic);
    }

    /**
     * 删除用户的全部动态
     */
    @Override
    public void deleteUnReadDynamics(long userId) {
        // Reuses the newest-first query; its order does not matter for deletion.
        List<UnReadDynamic> list = getUnReadDynamicsOf(userId);
        if (list != null && list.size() > 0) {
            for (UnReadDynamic dy : list) {
                getSession().getUnReadDynamicDao().delete(dy);
            }
        }
    }

    /**
     * Matches the message id across all login users.
     */
    public List<UnReadDynamic> getUnReadDynamicsByType(String msgId) {
        return getSession().getUnReadDynamicDao().queryBuilder()
                .where(UnReadDynamicDao.Properties.MsgId.eq(msgId)).list();
    }

    /**
     * Every row for the login user, newest create time first.
     */
    public List<UnReadDynamic> getUnReadDynamicsOf(long userId) {
        return getSession().getUnReadDynamicDao().queryBuilder()
                .where(UnReadDynamicDao.Properties.LoginUserId.eq(userId)).orderDesc(UnReadDynamicDao.Properties.CreateTime)
                .list();
    }

    /**
     * 获取动态列表，按发布时间由近到远的顺序，分页。创建时间小于lastCreateTime
     */
    @Override
    public List<UnReadDynamic> getUnReadDynamicsPage(long userId, long lastCreateTime, int size) {
        // Rows strictly older than lastCreateTime, newest first; passing the create time of the
        // last row of one page gives the next page.
        QueryBuilder<UnReadDynamic> queryBuilder = getSession().getUnReadDynamicDao().queryBuilder();
        queryBuilder.where(UnReadDynamicDao.Properties.LoginUserId.eq(userId),
                UnReadDynamicDao.Properties.CreateTime.lt(lastCreateTime));
        queryBuilder.orderDesc(UnReadDynamicDao.Properties.CreateTime);
        // The whole match is loaded before trimming, so cost grows with the user's total rows.
        List<UnReadDynamic> list = queryBuilder.list();
        if (list != null && list.size() > 0) {
            // A size of 0 with matches gives an empty list, unlike the null returned for no
            // matches; a negative size throws from subList.
            if (list.size() > size) {
                // With 25 rows and size 10, subList(0, 10) returns indices 0 to 9. With 10 or
                // fewer rows, the list comes back whole.
                list = list.subList(0, size);
            }
        } else {
            // An empty result comes back as null, not an empty list, so callers must check for
            // null.
            list = null;
        }

        return list;
    }

    @Override
    public void deleteUnReadDynamicsByType(long userId, String msgid) {
        List<UnReadDynamic> list = getSession().getUnReadDynamicDao().queryBuilder()
                .where(UnReadDynamicDao.Properties.LoginUserId.eq(userId), UnReadDynamicDao.Properties.MsgId.eq(msgid))
                .list();
        // All matches are deleted in one transaction.
        getSession().getUnReadDynamicDao().deleteInTx(list);
    }

    /**
     * 获取用户的所有动态, 限制指定的条数
     */
    @Override
    public List<UnReadDynamic> getUnReadDynamicsLimit(long userId, int pageSize) {
        // No time bound, so this yields the user's newest pageSize rows; a pageSize below the row
        // count trims, anything else returns all.
        List<UnReadDynamic> list = getSession().getUnReadDynamicDao().queryBuilder()
                .where(UnReadDynamicDao.Properties.LoginUserId.eq(userId))
                .orderDesc(UnReadDynamicDao.Properties.CreateTime)
                .list();
        if (list != null && list.size() > 0) {
            if (list.size() > pageSize) {
                // Same trimming as getUnReadDynamicsPage: 8 rows with pageSize 5 give indices 0 to
                // 4.
                list = list.subList(0, pageSize);
            }
        } else {
            // Null on no rows, as in getUnReadDynamicsPage.
            list = null;
        }

        return list;
    }

    /**
     * 获取保存的不可读用户
     */
    @Override
    public CannotReadUsers getCannotReadUser(long userId) {
        CannotReadUsers user = null;
        List<CannotReadUsers> list = getSession().getCannotReadUsersDao().queryBuilder()
                .where(CannotReadUsersDao.Properties.LoginUserId.eq(userId))
                .list();
        if (list != null && list.size() > 0) {
            // If several rows match, the first one returned wins.
            user = list.get(0);
        }
        return user;
    }

    @Override
    public long addCannotReadUser(CannotReadUsers user) {
        // Clears rows whose LoginUserId equals the new entry's getTargetUserId() before inserting
        // it.
        List<CannotReadUsers> list = getSession().getCannotReadUsersDao().queryBuilder()
                .where(CannotReadUsersDao.Properties.LoginUserId.eq(user.getTargetUserId()))
                .list();
        if (list != null && list.size() > 0) {
            // Removed in one transaction.
            getSession().getCannotReadUsersDao().deleteInTx(list);
        }
        return getSession().getCannotReadUsersDao().insertOrReplace(user);
    }

    @Override
    public List<DiscoveryDynamic> getDiscoveryDynamics(long id) {
        // Rows for this login user, in no stated order.
        return getSession().getDiscoveryDynamicDao().queryBuilder()
                .where(DiscoveryDynamicDao.Properties.LoginUserId.eq(id))
                .list();
    }

    /**
     * 删除用户的首页内容
     */
    @Override
    public void deleteDiscoveryDynamics(long userId) {
        // Same per-row delete as deleteDynamics.
        List<DiscoveryDynamic> list = getSession().getDiscoveryDynamicDao().queryBuilder()
                .where(DiscoveryDynamicDao.Properties.LoginUserId.eq(userId))
                .list();
        if (list != null && list.size() > 0) {
            for (DiscoveryDynamic dy : list) {
                getSession().getDiscoveryDynamicDao().delete(dy);
            }
        }
    }

    /**
     * 添加首页内容
     */
    @Override
    public long addDiscoveryDynamic(DiscoveryDynamic discoveryDynamic) {
        return getSession().getDiscoveryDynamicDao().insertOrReplace(discoveryDynamic);
    }

    @Override
    public List<SmallVideoBackgroundMusic> getSmallVideoMusics() {
        // Newest createTime first.
        return getSession().getSmallVideoBackgroundMusicDao().queryBuilder()
                .orderDesc(SmallVideoBackgroundMusicDao.Properties.createTime)
                .list();
    }

    /**
     * 添加背景音乐
     */
    @Override
    public long addSmallVideoMusic(SmallVideoBackgroundMusic music) {
        // The music's getVolume() value is passed as the saveId to delete before the insert.
        deleteSmallVideoMusics(music.getVolume());

        return getSession().getSmallVideoBackgroundMusicDao().insertOrReplace(music);
    }

    /**
     * 根据音效ID删除
     */
    @Override
    public void deleteSmallVideoMusics(long saveId) {
        // Deletes each music row with that saveId one statement at a time; none matching deletes
        // nothing.
        List<SmallVideoBackgroundMusic> list = getSession().getSmallVideoBackgroundMusicDao().queryBuilder()
                .where(SmallVideoBackgroundMusicDao.Properties.saveId.eq(saveId))
                .list();
        if (list != null && list.size() > 0) {
            for (SmallVideoBackgroundMusic music : list) {
                getSession().getSmallVideoBackgroundMusicDao().delete(music);
            }
        }
    }

    /**
     * 删除所有背景音乐
     */
    @Override
    public void clearSmallVideoMusics() {
        getSession().getSmallVideoBackgroundMusicDao().deleteAll();
    }

    @Override
    public void closeDatabase() {
        // Clears only the session's cached entities; nothing here closes the database, and the
        // session stays usable.
        getSession().clear();
    }

    @Override
    public long addArticle(Article article) {
        // insertOrReplace, so an article with the same key is overwritten.
        return getSession().getArticleDao().insertOrReplace(article);
    }

    @Override
    public List<Article> getArticles(long categoryId) {
        return getSession().getArticleDao().queryBuilder()
                .where(ArticleDao.Properties.CategoryId.eq(categoryId))
                .orderAsc(ArticleDao.Properties.Id)
                .list();
    }

    @Override
    public void deleteArticles(long categoryId) {
        // One SQL DELETE for the category; Article objects already cached in the session are not
        // detached from it.
        getSession().getArticleDao().queryBuilder()
                .where(ArticleDao.Properties.CategoryId.eq(categoryId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * @param title 文章标题
     */
    @Override
    public long addArticleTitle(ArticleTitles title) {
        // Overwrites a title with the same key.
        return getSession().getArticleTitlesDao().insertOrReplace(title);
    }

    @Override
    public List<ArticleTitles> getArticleTitles() {
        // Ordered by Index ascending.
        return getSession().getArticleTitlesDao().queryBuilder()
                .orderAsc(ArticleTitlesDao.Properties.Index)
                .list();
    }

    @Override
    public void clearArticleTitles() {
        getSession().getArticleTitlesDao().deleteAll();
    }

    @Override
    public List<TestEntity> getAllTestEntities() {
        // Every test row, via loadAll with no order clause.
        return getSession().getTestDao().loadAll();
    }

    @Override
    public long addTestEntity(TestEntity entity) {
        // Plain insert, unlike the other add methods, so a duplicate key throws instead of
        // replacing.
        return getSession().getTestDao().insert(entity);
    }

    @Override
    public void updateTestEntity(TestEntity entity) {
        // Updates by the entity's key.
        getSession().getTestDao().update(entity);
    }
}
