/*
 * Builds one session over the global database: for every registered DAO it clones the master's
 * DaoConfig, gives the clone an identity scope of the requested type, constructs the DAO on it and
 * registers the DAO under its entity class. The configs stay in fields so clear can reach their
 * scopes, and the getters hand out the DAOs built here, the same instances for the session's life.
 * All ten DAOs must be registered in the DaoMaster whose map is passed in, or the lookup by DAO
 * class finds nothing to clone.
 */
package com.vv51.vvlive.db_global;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.vvlive.db_global.dao.ArticleDao;
import com.vv51.vvlive.db_global.dao.ArticleTitlesDao;
import com.vv51.vvlive.db_global.dao.CannotReadUsersDao;
import com.vv51.vvlive.db_global.dao.DiscoveryDynamicDao;
import com.vv51.vvlive.db_global.dao.DynamicDao;
import com.vv51.vvlive.db_global.dao.SearchHistoryDao;
import com.vv51.vvlive.db_global.dao.SmallVideoBackgroundMusicDao;
import com.vv51.vvlive.db_global.dao.SongDownloadInfomationDao;
import com.vv51.vvlive.db_global.dao.TestDao;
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

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of the global database, each with its own copy of the registered config.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies kept for clear, which empties the identity scope each one holds.
     */
    private final DaoConfig articleDaoConfig;
    private final DaoConfig articleTitlesDaoConfig;
    private final DaoConfig cannotReadUsersDaoConfig;
    private final DaoConfig discoveryDynamicDaoConfig;
    private final DaoConfig dynamicDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig smallVideoBackgroundMusicDaoConfig;
    private final DaoConfig songDownloadInfomationDaoConfig;
    private final DaoConfig testDaoConfig;
    private final DaoConfig unReadDynamicDaoConfig;

    /**
     * Built once in the constructor on the scoped configs above and never replaced, so every
     * getter call returns the same DAO.
     */
    private final ArticleDao articleDao;
    private final ArticleTitlesDao articleTitlesDao;
    private final CannotReadUsersDao cannotReadUsersDao;
    private final DiscoveryDynamicDao discoveryDynamicDao;
    private final DynamicDao dynamicDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SmallVideoBackgroundMusicDao smallVideoBackgroundMusicDao;
    private final SongDownloadInfomationDao songDownloadInfomationDao;
    private final TestDao testDao;
    private final UnReadDynamicDao unReadDynamicDao;

    /**
     * type decides what each DAO caches; daoConfigMap is the master's map keyed by DAO class and
     * is only read here.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // AbstractDaoSession keeps db for the session's generic entity calls and its transactions.
        super(db);

        // Cloning gives this session its own config, so the identity scope created next is not
        // shared with the master's map or with other sessions built from it.
        articleDaoConfig = daoConfigMap.get(ArticleDao.class).clone();
        // With IdentityScopeType.None no scope is created; with Session, loaded entities are
        // cached by key, so loading key 5 twice returns one object until clear.
        articleDaoConfig.initIdentityScope(type);
        articleTitlesDaoConfig = daoConfigMap.get(ArticleTitlesDao.class).clone();
        articleTitlesDaoConfig.initIdentityScope(type);
        cannotReadUsersDaoConfig = daoConfigMap.get(CannotReadUsersDao.class).clone();
        cannotReadUsersDaoConfig.initIdentityScope(type);
        discoveryDynamicDaoConfig = daoConfigMap.get(DiscoveryDynamicDao.class).clone();
        discoveryDynamicDaoConfig.initIdentityScope(type);
        dynamicDaoConfig = daoConfigMap.get(DynamicDao.class).clone();
        dynamicDaoConfig.initIdentityScope(type);
        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);
        smallVideoBackgroundMusicDaoConfig = daoConfigMap.get(SmallVideoBackgroundMusicDao.class).clone();
        smallVideoBackgroundMusicDaoConfig.initIdentityScope(type);
        songDownloadInfomationDaoConfig = daoConfigMap.get(SongDownloadInfomationDao.class).clone();
        songDownloadInfomationDaoConfig.initIdentityScope(type);
        testDaoConfig = daoConfigMap.get(TestDao.class).clone();
        testDaoConfig.initIdentityScope(type);
        unReadDynamicDaoConfig = daoConfigMap.get(UnReadDynamicDao.class).clone();
        unReadDynamicDaoConfig.initIdentityScope(type);

        // DAOs are built only after every scope is set, since a DAO takes its identity scope from
        // the config when it is constructed.
        articleDao = new ArticleDao(articleDaoConfig, this);
        articleTitlesDao = new ArticleTitlesDao(articleTitlesDaoConfig, this);
        cannotReadUsersDao = new CannotReadUsersDao(cannotReadUsersDaoConfig, this);
        discoveryDynamicDao = new DiscoveryDynamicDao(discoveryDynamicDaoConfig, this);
        dynamicDao = new DynamicDao(dynamicDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        smallVideoBackgroundMusicDao = new SmallVideoBackgroundMusicDao(smallVideoBackgroundMusicDaoConfig, this);
        songDownloadInfomationDao = new SongDownloadInfomationDao(songDownloadInfomationDaoConfig, this);
        testDao = new TestDao(testDaoConfig, this);
        unReadDynamicDao = new UnReadDynamicDao(unReadDynamicDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic calls, such as insert(entity)
        // or load(Class, key), find the right DAO.
        registerDao(Article.class, articleDao);
        registerDao(ArticleTitles.class, articleTitlesDao);
        registerDao(CannotReadUsers.class, cannotReadUsersDao);
        registerDao(DiscoveryDynamic.class, discoveryDynamicDao);
        registerDao(Dynamic.class, dynamicDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(SmallVideoBackgroundMusic.class, smallVideoBackgroundMusicDao);
        // Objects of SongDownloadInfomation2 go through SongDownloadInfomationDao in those generic
        // calls.
        registerDao(SongDownloadInfomation2.class, songDownloadInfomationDao);
        registerDao(TestEntity.class, testDao);
        registerDao(UnReadDynamic.class, unReadDynamicDao);
    }

    /**
     * Empties the identity scopes, so that later queries read fresh entities.
     */
    public void clear() {
        // Each scope belongs to this session's config clones, so other sessions keep their cached
        // entities.
        articleDaoConfig.getIdentityScope().clear();
        articleTitlesDaoConfig.getIdentityScope().clear();
        cannotReadUsersDaoConfig.getIdentityScope().clear();
        discoveryDynamicDaoConfig.getIdentityScope().clear();
        dynamicDaoConfig.getIdentityScope().clear();
        searchHistoryDaoConfig.getIdentityScope().clear();
        smallVideoBackgroundMusicDaoConfig.getIdentityScope().clear();
        songDownloadInfomationDaoConfig.getIdentityScope().clear();
        testDaoConfig.getIdentityScope().clear();
        unReadDynamicDaoConfig.getIdentityScope().clear();
    }

    /**
     * Calls through the returned DAO share this session's identity scope for Article entities.
     */
    public ArticleDao getArticleDao() {
        return articleDao;
    }

    public ArticleTitlesDao getArticleTitlesDao() {
        return articleTitlesDao;
    }

    public CannotReadUsersDao getCannotReadUsersDao() {
        return cannotReadUsersDao;
    }

    public DiscoveryDynamicDao getDiscoveryDynamicDao() {
        return discoveryDynamicDao;
    }

    public DynamicDao getDynamicDao() {
        return dynamicDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public SmallVideoBackgroundMusicDao getSmallVideoBackgroundMusicDao() {
        return smallVideoBackgroundMusicDao;
    }

    public SongDownloadInfomationDao getSongDownloadInfomationDao() {
        return songDownloadInfomationDao;
    }

    public TestDao getTestDao() {
        return testDao;
    }

    public UnReadDynamicDao getUnReadDynamicDao() {
        return unReadDynamicDao;
    }
}
