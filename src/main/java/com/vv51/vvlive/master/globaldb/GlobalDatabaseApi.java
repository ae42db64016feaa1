package com.vv51.vvlive.master.globaldb;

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

import java.util.List;

/**
 * Access to the app-wide database. Rows carry a user id, and methods that take one filter on it.
 */
public interface GlobalDatabaseApi {

    /**
     * In GlobalDatabaseService this works on the whole search history table, with no user filter.
     */
    void clearSearchHistories();

    /**
     * GlobalDatabaseService calls clear() on its session and keeps that session for later calls.
     */
    void closeDatabase();

    /**
     * 根据分类id删除文章
     */
    void deleteArticles(long categoryId);

    /**
     * 删除文章标题
     */
    void clearArticleTitles();

    /**
     * 根据categoryId，获取文章，id升序排列
     */
    List<Article> getArticles(long categoryId);

    /**
     * 缓存到数据库
     */
    long addCannotReadUser(CannotReadUsers user);

    /**
     * 缓存到数据库
     */
    long addArticle(Article article);

    /**
     * 缓存到数据库
     *
     * @param title 文章标题
     */
    long addArticleTitle(ArticleTitles title);

    /**
     * 缓存到数据库
     *
     * @param dynamic 动态
     */
    long addDynamic(Dynamic dynamic);


    /**
     * 从数据库读取用户的动态，id升序排列
     */
    List<Dynamic> getDynamics(long userId);

    /**
     * 获取搜索历史
     */
    List<SearchHistory> getSearchHistories();

    /**
     * 获取保存的通知列表
     */
    List<SongDownloadInfomation2> getNotices();

    /**
     * Rows are matched on UserId. A user with no rows is a no-op.
     */
    void deleteDynamics(long userId);

    /**
     * 获取动态
     */
    List<UnReadDynamic> getUnReadDynamicsPage(long userId, long lastCreateTime, int size);

    /**
     * 删除用户的全部动态
     *
     */
    void deleteUnReadDynamics(long userId);

    /**
     * 添加或覆盖动态
     */
    long addUnReadDynamic(UnReadDynamic dynamic);

    /**
     * Rows must match both the login user id and msgid.
     */
    void deleteUnReadDynamicsByType(long userId, String msgid);

    /**
     * 获取用户的所有动态, 限制指定的条数
     */
    List<UnReadDynamic> getUnReadDynamicsLimit(long userId, int pageSize);

    /**
     * 获取保存的不可读用户
     */
    CannotReadUsers getCannotReadUser(long userId);

    /**
     * 添加搜索历史
     */
    long addSearchHistory(SearchHistory history);

    /**
     * 更新保存的通知列表
     */
    long addNotice(SongDownloadInfomation2 info);

    /**
     * 获取首页内容
     */
    List<DiscoveryDynamic> getDiscoveryDynamics(long userId);

    /**
     * 删除用户的首页内容
     */
    void deleteDiscoveryDynamics(long userId);


    /**
     * 添加首页内容
     */
    long addDiscoveryDynamic(DiscoveryDynamic discoveryDynamic);

    /**
     * 删除搜索历史
     */
    void deleteSearchHistory(SearchHistory history);

    /**
     * 删除指定通知
     */
    void deleteNotice(SongDownloadInfomation2 notice);

    /**
     * 删除所有通知
     */
    void clearNotices();

    /**
     * Covers every user, ordered by CreateTime.
     */
    List<SmallVideoBackgroundMusic> getSmallVideoMusics();

    /**
     * 添加背景音乐
     */
    long addSmallVideoMusic(SmallVideoBackgroundMusic music);

    /**
     * 根据音效ID删除
     */
    void deleteSmallVideoMusics(long saveId);

    /**
     * 删除所有背景音乐
     */
    void clearSmallVideoMusics();

    /**
     * 获取所有文章的标题
     */
    List<ArticleTitles> getArticleTitles();

    /**
     * The rows of the test table that the database debug screen shows, in row order.
     */
    List<TestEntity> getAllTestEntities();

    /**
     * Adds a row to the test table; the entity gets the id of its new row.
     */
    long addTestEntity(TestEntity entity);

    /**
     * Writes the entity over the test row with its id.
     */
    void updateTestEntity(TestEntity entity);
}
