package com.vv51.vvlive.db_global.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db_global.DaoSession;
import com.vv51.vvlive.db_global.entity.UnReadDynamic;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps UnReadDynamic rows of the login user (LOGIN_USER_ID). The last three columns come from schema 16 and are not mapped.
 */
public class UnReadDynamicDao extends AbstractDao<UnReadDynamic, Long> {

    public static final String TABLENAME = "UN_READ_DYNAMIC_ENTITY";

    /**
     * Each ordinal is the column's position in createTable.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property LoginUserId = new Property(1, Long.class, "loginUserId", false, "LOGIN_USER_ID");
        public static final Property MsgId = new Property(2, String.class, "msgId", false, "MSG_ID");
        public static final Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        public static final Property PushUserId = new Property(4, Long.class, "pushUserId", false, "PUSH_USER_ID");
        public static final Property ContentId = new Property(5, String.class, "contentId", false, "CONTENT_ID");
        public static final Property Comment = new Property(6, String.class, "comment", false, "COMMENT");
        public static final Property ContentPic = new Property(7, String.class, "contentPic", false, "CONTENT_PIC");
        public static final Property ContentDelState = new Property(8, Short.class, "contentDelState", false, "CONTENT_DEL_STATE");
        public static final Property CommentDelState = new Property(9, Short.class, "commentDelState", false, "COMMENT_DEL_STATE");
        public static final Property Type = new Property(10, Short.class, "type", false, "TYPE");
        public static final Property ContentType = new Property(11, Short.class, "contentType", false, "CONTENT_TYPE");
        public static final Property CreateTime = new Property(12, Long.class, "createTime", false, "CREATE_TIME");
        public static final Property UpdateTime = new Property(13, Long.class, "updateTime", false, "UPDATE_TIME");
        public static final Property UserSimpleInfo = new Property(14, String.class, "userSimpleInfo", false, "USER_SIMPLE_INFO");
        public static final Property PushUserSimpleInfo = new Property(15, String.class, "pushUserSimpleInfo", false, "PUSH_USER_SIMPLE_INFO");
    }

    public UnReadDynamicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UN_READ_DYNAMIC_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"LOGIN_USER_ID\" INTEGER ,\"MSG_ID\" TEXT ,\"USER_ID\" INTEGER ,\"PUSH_USER_ID\" INTEGER ,\"CONTENT_ID\" TEXT ,\"COMMENT\" TEXT ,\"CONTENT_PIC\" TEXT ,\"CONTENT_DEL_STATE\" INTEGER ,\"COMMENT_DEL_STATE\" INTEGER ,\"TYPE\" INTEGER ,\"CONTENT_TYPE\" INTEGER ,\"CREATE_TIME\" INTEGER ,\"UPDATE_TIME\" INTEGER ,\"USER_SIMPLE_INFO\" TEXT ,\"PUSH_USER_SIMPLE_INFO\" TEXT ,\"ARTICLE_ID_EXT\" TEXT ,\"SECTION_ID_EXT\" TEXT ,\"FORWARD_CONTENT_ID\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UnReadDynamic entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindLong(2, loginUserId);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
        Long pushUserId = entity.getPushUserId();
        if (pushUserId != null) {
            stmt.bindLong(5, pushUserId);
        }
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(6, contentId);
        }
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(7, comment);
        }
        String contentPic = entity.getContentPic();
        if (contentPic != null) {
            stmt.bindString(8, contentPic);
        }
        Short contentDelState = entity.getContentDelState();
        if (contentDelState != null) {
            stmt.bindLong(9, contentDelState);
        }
        Short commentDelState = entity.getCommentDelState();
        if (commentDelState != null) {
            stmt.bindLong(10, commentDelState);
        }
        Short type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, type);
        }
        Short contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(12, contentType);
        }
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(13, createTime);
        }
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(14, updateTime);
        }
        String userSimpleInfo = entity.getUserSimpleInfo();
        if (userSimpleInfo != null) {
            stmt.bindString(15, userSimpleInfo);
        }
        String pushUserSimpleInfo = entity.getPushUserSimpleInfo();
        if (pushUserSimpleInfo != null) {
            stmt.bindString(16, pushUserSimpleInfo);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected UnReadDynamic readEntity(Cursor cursor, int offset) {
        return new UnReadDynamic(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected void readEntity(Cursor cursor, UnReadDynamic entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPushUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setContentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setComment(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContentPic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContentDelState(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8));
        entity.setCommentDelState(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10));
        entity.setContentType(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setUpdateTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUserSimpleInfo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPushUserSimpleInfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected Long updateKeyAfterInsert(UnReadDynamic entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(UnReadDynamic entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
