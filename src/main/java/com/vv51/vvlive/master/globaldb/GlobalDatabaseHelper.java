/*
 * Open helper for the global database that logs creation and upgrades and hands every schema
 * upgrade to DatabaseUpgrader.
 */
package com.vv51.vvlive.master.globaldb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.vvlive.db_global.DaoMaster;
import com.vv51.vvlive.vvbase.log.Logger2;

public class GlobalDatabaseHelper extends DaoMaster.DatabaseOpenHelper {

    private Logger2 logger = Logger2.getLogger(GlobalDatabaseHelper.class);

    public GlobalDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        logger.info("onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.info("onUpgrade : " + "--->> oldVersion: " + oldVersion + "- ---->> newVersion: " + newVersion);
        // Upgrading needs a writable handle; a read-only one fails fast with a RuntimeException
        // before any ALTER is tried.
        if (db.isReadOnly()) {
            throw new RuntimeException("onUpgrade db but db is readonly");
        }
        logger.info("onUpgrade : " + "--->> oldVersion: " + oldVersion + "- ---->> newVersion: " + newVersion);
        // There is no super.onUpgrade call, so the schema change comes only from DatabaseUpgrader.
        DatabaseUpgrader.upgrade(db, oldVersion, newVersion);
    }
}
