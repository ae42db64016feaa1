/*
 * Maps Black entities to the SQLite table Black through greenDAO: createTable and dropTable manage
 * the schema, bindValues fills write statements, readKey and the readEntity overloads build or
 * refresh entities from cursors, and updateKeyAfterInsert stores the new key. Properties ordinals,
 * column order, bind indexes (ordinal plus one) and cursor offsets must stay aligned.
 */
package com.vv51.vvlive.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db.entity.Black;

import de.greenrobot.dao.Property;

public class BlackDao extends de.greenrobot.dao.AbstractDao<Black, Long> {
    public static final String TABLENAME = "Black";

    public static class Properties {
        /**
         * Ordinal 0 pairs with cursor offset+0 and bind index 1.
         */
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property userId = new Property(1, Long.class, "userID", false, "USER_ID");
    }

    public BlackDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes on both statements, so with ifNotExists true neither fails on an
        // existing table or index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"Black\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER);");
        // A second row with an existing non-null USER_ID fails to insert; SQLite still lets
        // several rows hold NULL.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Black_USER_ID ON Black (\"USER_ID\");");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Black\"");
    }

    protected void bindValues(SQLiteStatement stmt, Black entity) {
        // Unbound parameters are NULL, so a null id or userId is written as NULL, not as a value
        // left from an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId.longValue());
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    public Black readEntity(Cursor cursor, int offset) {
        Black entity = new Black(
                                 cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                                 !cursor.isNull(offset + 1) ? Long.valueOf(cursor.getLong(offset + 1)) : null
                                 );
        return entity;
    }

    protected Long updateKeyAfterInsert(Black entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so SQLite's rowid returned by the insert is the new _id.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    public Long getKey(Black entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void readEntity(Cursor cursor, Black entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setUserId(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
    }
}
