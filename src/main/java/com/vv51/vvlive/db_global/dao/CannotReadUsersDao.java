package com.vv51.vvlive.db_global.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db_global.DaoSession;
import com.vv51.vvlive.db_global.entity.CannotReadUsers;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps CannotReadUsers rows, one per login user (LOGIN_USER_ID).
 */
public class CannotReadUsersDao extends AbstractDao<CannotReadUsers, Long> {

    public static final String TABLENAME = "CANNOT_READ_USERS_ENTITY";

    /**
     * Each ordinal is the column's position in createTable.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property LoginUserId = new Property(1, Long.class, "targetUserId", false, "LOGIN_USER_ID");
        public static final Property Reason = new Property(2, String.class, "reason", false, "REASON");
        public static final Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
    }

    public CannotReadUsersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CANNOT_READ_USERS_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"LOGIN_USER_ID\" INTEGER ,\"REASON\" TEXT ,\"CREATE_TIME\" INTEGER);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CannotReadUsers entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long targetUserId = entity.getTargetUserId();
        if (targetUserId != null) {
            stmt.bindLong(2, targetUserId);
        }
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(3, reason);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected CannotReadUsers readEntity(Cursor cursor, int offset) {
        return new CannotReadUsers(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected void readEntity(Cursor cursor, CannotReadUsers entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setReason(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(CannotReadUsers entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(CannotReadUsers entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
