/*
 * Sets up the local message database schema and hands out sessions over it. createAllTables and
 * dropAllTables run the create or drop statement of each of the five DAOs. OpenHelper builds every
 * table when Android first creates the database file. The constructor registers the same five DAO
 * classes, and newSession passes their configs on to a DaoSession.
 */
package com.vv51.vvlive.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to SQLiteOpenHelper and to AbstractDaoMaster, so the stored database version and
     * the DAO layer agree.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        MessageDao.createTable(db, ifNotExists);
        RecentSessionDao.createTable(db,ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        BlackDao.createTable(db,ifNotExists);
        NotTipDao.createTable(db,ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        MessageDao.dropTable(db, ifExists);
        RecentSessionDao.dropTable(db,ifExists);
        ContactDao.dropTable(db, ifExists);
        BlackDao.dropTable(db,ifExists);
        NotTipDao.dropTable(db,ifExists);
    }

    /**
     * Only onCreate is supplied; SQLiteOpenHelper.onUpgrade stays abstract, so a concrete subclass
     * must decide what happens when an existing file has a version other than SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a freshly created file has no tables; an existing one would
            // make the CREATE statement throw.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MessageDao.class);
        registerDaoClass(RecentSessionDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(BlackDao.class);
        registerDaoClass(NotTipDao.class);
    }

    /**
     * The Session scope caches loaded entities per session, so loading the same key twice yields
     * the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
