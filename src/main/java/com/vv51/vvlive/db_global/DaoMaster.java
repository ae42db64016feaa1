/*
 * Ties the global database's tables to greenDAO: createAllTables runs each DAO's CREATE TABLE,
 * DatabaseOpenHelper calls it for a fresh database opened at SCHEMA_VERSION, and the constructor
 * registers the same DAO classes so newSession can hand their configs to a DaoSession. A DAO added
 * to one list has to be added to the other and to DaoSession, whose constructor looks up each
 * config by DAO class.
 */
package com.vv51.vvlive.db_global;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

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

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the global (not per-user) database. Version 16 is the last step DatabaseUpgrader
 * knows; a new database gets every column of that version at once.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * SQLiteOpenHelper compares this with the version stored in the database file and calls
     * onUpgrade when the stored one is lower.
     */
    public static final int SCHEMA_VERSION = 16;

    /** Creates the tables of all DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes the statement fail.
        ArticleDao.createTable(db, ifNotExists);
        ArticleTitlesDao.createTable(db, ifNotExists);
        CannotReadUsersDao.createTable(db, ifNotExists);
        DiscoveryDynamicDao.createTable(db, ifNotExists);
        DynamicDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        SmallVideoBackgroundMusicDao.createTable(db, ifNotExists);
        SongDownloadInfomationDao.createTable(db, ifNotExists);
        TestDao.createTable(db, ifNotExists);
        UnReadDynamicDao.createTable(db, ifNotExists);
    }

    /**
     * Creates all tables on a new database; onUpgrade is left to the subclass.
     */
    public static abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only for a database with no stored version, so no table exists yet and
            // false cannot collide.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DAO's DaoConfig into daoConfigMap, which both newSession
        // overloads pass on.
        registerDaoClass(ArticleDao.class);
        registerDaoClass(ArticleTitlesDao.class);
        registerDaoClass(CannotReadUsersDao.class);
        registerDaoClass(DiscoveryDynamicDao.class);
        registerDaoClass(DynamicDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(SmallVideoBackgroundMusicDao.class);
        registerDaoClass(SongDownloadInfomationDao.class);
        registerDaoClass(TestDao.class);
        registerDaoClass(UnReadDynamicDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes loads of the same key within one session return the same entity
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
