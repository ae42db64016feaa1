/*
 * Moves the global database schema from one version to another. upgrade first creates whatever
 * tables the DAO layer defines that are missing. It then steps through each version after
 * oldVersion up to newVersion, and upgradeTo applies column additions only for versions 10, 13 and
 * 16, treating every other version as unchanged.
 */
package com.vv51.vvlive.master.globaldb;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.vvlive.db_global.DaoMaster;
import com.vv51.vvlive.vvbase.log.Logger2;

public class DatabaseUpgrader {

    private final static Logger2 logger = Logger2.getLogger(DatabaseUpgrader.class);

    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
        // From 9 to 14 this visits 10 through 14 and applies the steps for 10 and 13; equal
        // versions run no step.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            upgradeTo(db, version);
        }
    }

    private static void upgradeTo(SQLiteDatabase db, int version) {
        switch (version) {
            case 10: {
                upgradeTo10(db);
                break;
            }
            case 13: {
                upgradeTo13(db);
                break;
            }
            case 16: {
                upgradeTo16(db);
                break;
            }
        }
    }

    private static void upgradeTo10(SQLiteDatabase db) {
        logger.debug("upgradeTo10, start");
        long startTime = System.currentTimeMillis();
        // The five column additions commit together: if one fails, setTransactionSuccessful is
        // skipped, endTransaction rolls them all back, and the exception propagates.
        db.beginTransaction();
        try {
            //动态表新增字段
            db.execSQL("ALTER TABLE DISCOVERY_DYNAMIC_ENTITY ADD COLUMN USER_ID INTEGER DEFAULT 1;");
            db.execSQL("ALTER TABLE DISCOVERY_DYNAMIC_ENTITY ADD COLUMN USER_CONTENT_VIDEO_PLAY_TIME INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE DISCOVERY_DYNAMIC_ENTITY ADD COLUMN USER_CONTENT_WIDTH INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE DISCOVERY_DYNAMIC_ENTITY ADD COLUMN USER_CONTENT_HEIGHT INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE DISCOVERY_DYNAMIC_ENTITY ADD COLUMN PAGE_URL TEXT;");
            db.setTransactionSuccessful();
            logger.debug("upgradeTo10, success!");
        } finally {
            db.endTransaction();
        }

        logger.debug("upgradeTo10, time: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * A single ALTER with no transaction of its own, unlike upgradeTo10.
     */
    private static void upgradeTo13(SQLiteDatabase db) {
        //动态表新增字段
        db.execSQL("ALTER TABLE DISCOVERY_DYNAMIC_ENTITY ADD COLUMN VIP TEXT;");
    }

    /**
     * Unlike upgradeTo10 this opens no transaction of its own, so each ALTER stands alone.
     */
    private static void upgradeTo16(SQLiteDatabase db) {
        //动态表新增字段
        db.execSQL("ALTER TABLE UN_READ_DYNAMIC_ENTITY ADD COLUMN ARTICLE_ID_EXT TEXT;");
        db.execSQL("ALTER TABLE UN_READ_DYNAMIC_ENTITY ADD COLUMN SECTION_ID_EXT TEXT;");
        db.execSQL("ALTER TABLE UN_READ_DYNAMIC_ENTITY ADD COLUMN FORWARD_CONTENT_ID TEXT;");
    }
}
