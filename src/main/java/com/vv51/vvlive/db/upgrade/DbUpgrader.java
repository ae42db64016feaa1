/*
 * Brings the database schema from oldVersion to newVersion by running each version's step in turn.
 * If any step throws, it falls back to dropping and recreating all tables.
 */
package com.vv51.vvlive.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.vvlive.db.dao.DaoMaster;
import com.vv51.vvlive.vvbase.log.Logger2;

public class DbUpgrader {

    private static final Logger2 log = Logger2.getLogger(DbUpgrader.class);

    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        log.debug("upagrade, oldVersion: " + oldVersion + " newVersion: " + newVersion);
        try {
            DaoMaster.createAllTables(db, true);
            // For oldVersion 1 and newVersion 3 this runs step 2 and then step 3; equal versions
            // run no step.
            for (int i = oldVersion + 1; i <= newVersion; i++) {
                migrateVersion(db, i);
            }
        } catch (Exception ex) {
            // On any migration failure the tables are rebuilt from scratch
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, false);
        }
    }

    private static void migrateVersion(SQLiteDatabase db, int gotoVersion) {

        // Versions without a case have no schema change.
        switch (gotoVersion) {
            case 2:
                addDescriptionColumn(db);
                break;
            case 3:
                addFamilyAndVipColumns(db);
                break;
            default:
                break;
        }
    }

    private static void addDescriptionColumn(SQLiteDatabase db) {
        String sql = "ALTER TABLE Contact ADD COLUMN DESCRIPTION TEXT;";
        db.execSQL(sql);

    }

    private static void addFamilyAndVipColumns(SQLiteDatabase db) {
        // Existing rows get FAMILY 0 from the default, while the new VIP column starts null.
        String sql = "ALTER TABLE Contact ADD COLUMN FAMILY INTEGER DEFAULT 0;";
        db.execSQL(sql);

        sql = "ALTER TABLE Contact ADD COLUMN VIP TEXT;";
        db.execSQL(sql);

    }

}
