/*
 * Stores IdPair entities in the SQLite table NotTip through greenDAO: the pair's first id is the
 * _id key and its second id is the USER_ID column. The base class calls bindValues for writes,
 * readKey and the readEntity overloads for reads, and updateKeyAfterInsert after an insert.
 */
package com.vv51.vvlive.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db.entity.IdPair;

import de.greenrobot.dao.Property;

public class NotTipDao extends de.greenrobot.dao.AbstractDao<IdPair, Long> {
    public static final String TABLENAME = "NotTip";

    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property userId = new Property(1, Long.class, "userID", false, "USER_ID");
    }

    public NotTipDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NotTip\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER);");
        // Each non-null USER_ID can appear in only one row, so inserting a duplicate fails, while
        // NULLs may repeat.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_NotTip_USER_ID ON NotTip (\"USER_ID\");");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NotTip\"");
    }

    protected void bindValues(SQLiteStatement stmt, IdPair entity) {
        // Clearing first leaves a null first or second id bound as NULL instead of a value kept
        // from the previous row.
        stmt.clearBindings();
        Long id = entity.getFirstId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        Long userId = entity.getSecondId();
        if (userId != null) {
            stmt.bindLong(2, userId.longValue());
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    public IdPair readEntity(Cursor cursor, int offset) {
        IdPair entity = new IdPair(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                !cursor.isNull(offset + 1) ? (Long.valueOf(cursor.getLong(offset + 1))) : null);
        return entity;
    }

    protected Long updateKeyAfterInsert(IdPair entity, long rowId) {
        // The insert's rowId is the new _id because an INTEGER PRIMARY KEY aliases the rowid;
        // storing it as firstId lets getKey find the row for later updates and deletes.
        entity.setFirstId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    public Long getKey(IdPair entity) {
        return entity != null ? entity.getFirstId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void readEntity(Cursor cursor, IdPair entity, int offset) {
        entity.setFirstId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setSecondId(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
    }
}
