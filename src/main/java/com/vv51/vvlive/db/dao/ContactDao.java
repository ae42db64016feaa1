/*
 * Persists ChatSession entities in the SQLite table Contact through greenDAO, keyed by the
 * auto-increment _id and unique per USER_ID. bindValues turns an entity into 13 statement
 * parameters, the two readEntity methods build or refresh an entity from the same 13 columns
 * starting at a cursor offset, and updateKeyAfterInsert copies the generated id back. Several
 * columns are filled from getters whose names differ from the column names, so the pairing in
 * bindValues and readEntity defines what each column holds.
 */
package com.vv51.vvlive.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db.entity.ChatSession;

import de.greenrobot.dao.Property;

public class ContactDao extends de.greenrobot.dao.AbstractDao<ChatSession, Long> {
    public static final String TABLENAME = "Contact";

    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property userId = new Property(1, Long.class, "userID", false, "USER_ID");
        public static final Property userIdExt = new Property(2, Long.class, "userIDExt", false, "USER_IDEXT");
        public static final Property userImg = new Property(3, String.class, "userImg", false, "USER_IMG");
        public static final Property nickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public static final Property gender = new Property(5, Short.class, "gender", false, "GENDER");
        public static final Property level = new Property(6, Short.class, "level", false, "LEVEL");
        public static final Property levelImgUrl = new Property(7, String.class, "levelImgUrl", false, "LEVEL_IMG_URL");
        public static final Property vipImgUrl = new Property(8, String.class, "vipImgUrl", false, "VIP_IMG_URL");
        public static final Property description = new Property(9, String.class, "description", false, "DESCRIPTION");
        /**
         * The only primitive property; its column is NOT NULL, so it is always bound and read
         * without a null check.
         */
        public static final Property friendGroup = new Property(10, int.class, "friendGroup", false, "FRIEND_GROUP");
        public static final Property family = new Property(11, Integer.class, "family", false, "FAMILY");
        public static final Property vip = new Property(12, String.class, "vip", false, "VIP");
    }

    public ContactDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Both CREATE statements get this prefix, so with ifNotExists true neither fails when the
        // table and index already exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint
                + "\"Contact\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER,\"USER_IDEXT\" INTEGER,\"USER_IMG\" TEXT,\"NICK_NAME\" TEXT,\"GENDER\" INTEGER,\"LEVEL\" INTEGER,\"LEVEL_IMG_URL\" TEXT,\"VIP_IMG_URL\" TEXT,\"DESCRIPTION\" TEXT,\"FRIEND_GROUP\" INTEGER NOT NULL ,\"FAMILY\" INTEGER,\"VIP\" TEXT);");
        // Inserting a second row with an existing USER_ID violates this index and fails; rows
        // whose USER_ID is NULL may repeat.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Contact_USER_ID ON Contact (\"USER_ID\");");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Contact\"");
    }

    protected void bindValues(SQLiteStatement stmt, ChatSession entity) {
        // Unbound parameters count as NULL, so clearing first makes each null property below reach
        // the database as NULL instead of a value left from an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId.longValue());
        }

        Long userIDExt = entity.getUserIdExt();
        if (userIDExt != null) {
            stmt.bindLong(3, userIDExt.longValue());
        }

        String userImg = entity.getUserImg();
        if (userImg != null) {
            stmt.bindString(4, userImg);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        Short gender = entity.getGender();
        if (gender != null) {
            // The Short widens to long for binding; readEntity reads it back with getShort.
            stmt.bindLong(6, gender.shortValue());
        }

        Short level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(7, level.shortValue());
        }

        // LEVEL_IMG_URL holds the entity's remark, restored with setRemark in readEntity.
        String levelImgUrl = entity.getRemark();
        if (levelImgUrl != null) {
            stmt.bindString(8, levelImgUrl);
        }

        // VIP_IMG_URL holds the sort key, restored with setSortKey.
        String vipImgUrl = entity.getSortKey();
        if (vipImgUrl != null) {
            stmt.bindString(9, vipImgUrl);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
        // The follow flag is an int, so it is bound even when zero and fills the NOT NULL
        // FRIEND_GROUP column.
        stmt.bindLong(11, entity.getFollowFlag());

        // FAMILY and VIP hold the family id and VIP info; each stays NULL when the entity's value
        // is null.
        Integer family = entity.getFamilyId();
        if (family != null) {
            stmt.bindLong(12, family.intValue());
        }
        String vip = entity.getVipInfo();
        if (null != vip) {
            stmt.bindString(13, vip);
        }
    }

    /**
     * The contact row of the user, or null. USER_ID is unique, so there is at most one.
     */
    public ChatSession findByUserId(long userId) {
        // Builds a WHERE USER_ID = ? query; unique() returns null when no row matches.
        return queryBuilder().where(Properties.userId.eq(userId)).unique();
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    public ChatSession readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, offset+0 for _id through offset+12 for VIP; for a cursor
        // whose entity columns start at index 3, gender comes from column 8.
        ChatSession entity = new ChatSession(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)),
                cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : Short.valueOf(cursor.getShort(offset + 5)),
                cursor.isNull(offset + 6) ? null : Short.valueOf(cursor.getShort(offset + 6)),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.getInt(offset + 10),
                cursor.isNull(offset + 11) ? null : Integer.valueOf(cursor.getInt(offset + 11)),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        return entity;
    }

    /**
     * An insert's rowId equals the new _id because an INTEGER PRIMARY KEY column is SQLite's
     * rowid; storing it lets later updates and deletes find the row by key.
     */
    protected Long updateKeyAfterInsert(ChatSession entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    public Long getKey(ChatSession entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void readEntity(Cursor cursor, ChatSession entity, int offset) {
        // Fills an existing instance in place with the same mapping as the constructor call above,
        // so both must change together with bindValues.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setUserId(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
        entity.setUserIdExt(cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)));
        entity.setUserImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : Short.valueOf(cursor.getShort(offset + 5)));
        entity.setLevel(cursor.isNull(offset + 6) ? null : Short.valueOf(cursor.getShort(offset + 6)));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSortKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFollowFlag(cursor.getInt(offset + 10));
        entity.setFamilyId(cursor.isNull(offset + 11) ? null : Integer.valueOf(cursor.getInt(offset + 11)));
        entity.setVipInfo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }
}
