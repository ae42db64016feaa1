/*
 * Maps MessageRecord objects to rows of the RecentSession table for greenDAO. Properties lists the
 * 18 columns with their position, Java type and SQL name. createTable and dropTable manage the
 * table and its two indexes, bindValues writes an entity into an insert or update statement, and
 * the two readEntity methods rebuild one from a cursor. The entity's msgId field carries the _id
 * primary key throughout: getKey returns it, readKey reads column 0 into it, and
 * updateKeyAfterInsert stores the row id SQLite assigns.
 */
package com.vv51.vvlive.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db.entity.MessageRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class RecentSessionDao extends AbstractDao<MessageRecord, Long> {

    public static final String TABLENAME = "RecentSession";

    /**
     * The first argument of each Property is the column's position, which is also the cursor
     * offset readEntity reads from; the last is the SQL column name used when queries build
     * conditions such as Properties.SessionKey.eq(key).
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionKey = new Property(1, String.class, "SessionKey", false, "SESSION_KEY");
        public final static Property SessionType = new Property(2, Integer.class, "SessionType", false, "SESSION_TYPE");
        public final static Property MsgId = new Property(3, Long.class, "MsgId", false, "MSG_ID");
        public final static Property LocalMsgId = new Property(4, Long.class, "LocalMsgId", false, "LOCAL_MSG_ID");
        public final static Property FromId = new Property(5, Long.class, "FromId", false, "FROM_ID");
        public final static Property ToId = new Property(6, Long.class, "ToId", false, "TO_ID");
        public final static Property Content = new Property(7, String.class, "Content", false, "CONTENT");
        /**
         * Declared as Date but stored in an INTEGER column as epoch milliseconds; bindValues and
         * readEntity do the conversion.
         */
        public final static Property MsgDateTime = new Property(8, Date.class, "MsgDateTime", false, "MSG_DATE_TIME");
        public final static Property Token = new Property(9, String.class, "Token", false, "TOKEN");
        public final static Property MsgStatus = new Property(10, Integer.class, "MsgStatus", false, "MSG_STATUS");
        public final static Property MsgReadStatus = new Property(11, Integer.class, "MsgReadStatus", false, "MSG_READ_STATUS");
        public final static Property MsgDisplayType = new Property(12, Integer.class, "MsgDisplayType", false, "MSG_DISPLAY_TYPE");
        public final static Property FilterType = new Property(13, Integer.class, "FilterType", false, "FILTER_TYPE");
        public final static Property readedLastMsgId = new Property(14, Long.class, "readedLastMsgId", false, "READED_LAST_MSG_ID");
        public final static Property readedLastLocalId = new Property(15, Long.class, "readedLastLocalId", false, "READED_LAST_LOCAL_ID");
        public final static Property readMode = new Property(16, Integer.class, "readMode", false, "READ_MODE");
        public final static Property UnreadNum = new Property(17, Long.class, "UnreadNum", false, "UNREAD_NUM");
    }

    public RecentSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same constraint prefix is used for the table and both indexes, so with ifNotExists
        // true the whole call can be repeated harmlessly; with false, any existing object makes
        // execSQL throw SQLException.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RecentSession\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SESSION_KEY\" TEXT," + // 1: SessionKey
                "\"SESSION_TYPE\" INTEGER," + // 2: SessionType
                "\"MSG_ID\" INTEGER," + // 3: MsgId
                "\"LOCAL_MSG_ID\" INTEGER," + // 4: LocalMsgId
                "\"FROM_ID\" INTEGER," + // 5: FromId
                "\"TO_ID\" INTEGER," + // 6: ToId
                "\"CONTENT\" TEXT," + // 7: Content
                "\"MSG_DATE_TIME\" INTEGER," + // 8: MsgDateTime
                "\"TOKEN\" TEXT," + // 9: Token
                "\"MSG_STATUS\" INTEGER," + // 10: MsgStatus
                "\"MSG_READ_STATUS\" INTEGER," + // 11: MsgReadStatus
                "\"MSG_DISPLAY_TYPE\" INTEGER," + // 12: MsgDisplayType
                "\"FILTER_TYPE\" INTEGER," + // 13: FilterType
                "\"READED_LAST_MSG_ID\" INTEGER," + // 14: readedLastMsgId
                "\"READED_LAST_LOCAL_ID\" INTEGER," + // 15: readedLastLocalId
                "\"READ_MODE\" INTEGER," + // 16: readMode
                "\"UNREAD_NUM\" INTEGER);"); // 17: UnreadNum
        // A composite index led by MSG_DATE_TIME, which SQLite can use for queries that filter or
        // sort on that column, optionally together with SESSION_KEY.
        db.execSQL("CREATE INDEX " + constraint + "IDX_RecentSession_MSG_DATE_TIME_DESC_SESSION_KEY ON RecentSession" +
                " (\"MSG_DATE_TIME\",\"SESSION_KEY\");");
        // Allows at most one row per non-null SESSION_KEY: a second insert with the same key fails
        // with a constraint error. SQLite treats NULLs as distinct, so many rows may have a null
        // key.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RecentSession_SESSION_KEY ON RecentSession" +
                " (\"SESSION_KEY\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table in SQLite also removes both of its indexes, so no separate DROP INDEX
        // is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RecentSession\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageRecord entity) {
        // The compiled statement is reused across entities, and a null field below skips its bind;
        // clearing first makes such a column NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Statement parameters are 1-based, one above the column position: _id (column 0) is
        // parameter 1, and MSG_DATE_TIME (column 8) is parameter 9. A null msgId leaves _id NULL,
        // so SQLite assigns a new AUTOINCREMENT id.
        Long id = entity.getMsgId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Go by the getter and the bind index, not the local variable name: getContent fills
        // SESSION_KEY at parameter 2, getStatus fills SESSION_TYPE at 3, and so on down to
        // getRetryCount at 18.
        String sessionKey = entity.getContent();
        if (sessionKey != null) {
            stmt.bindString(2, sessionKey);
        }

        // Integer fields are widened to long for bindLong; readEntity reads them back with getInt.
        Integer sessionType = entity.getStatus();
        if (sessionType != null) {
            stmt.bindLong(3, sessionType);
        }

        Long msgId = entity.getPeerId();
        if (msgId != null) {
            stmt.bindLong(4, msgId);
        }

        Long LocalmsgId = entity.getGroupId();
        if (LocalmsgId != null) {
            stmt.bindLong(5, LocalmsgId);
        }

        Long FromId = entity.getTimestamp();
        if (FromId != null) {
            stmt.bindLong(6, FromId);
        }

        Long ToId = entity.getServerId();
        if (ToId != null) {
            stmt.bindLong(7, ToId);
        }

        String Content = entity.getExtra();
        if (Content != null) {
            stmt.bindString(8, Content);
        }

        // Stored as getTime(), so a Date 1500 ms after the epoch binds 1500 and readEntity
        // rebuilds it with new Date(1500).
        java.util.Date MsgDateTime = entity.getSendDate();
        if (MsgDateTime != null) {
            stmt.bindLong(9, MsgDateTime.getTime());
        }

        String Token = entity.getNote();
        if (Token != null) {
            stmt.bindString(10, Token);
        }

        Integer MsgStatus = entity.getMediaType();
        if (MsgStatus != null) {
            stmt.bindLong(11, MsgStatus);
        }

        Integer MsgReadStatus = entity.getFlag();
        if (MsgReadStatus != null) {
            stmt.bindLong(12, MsgReadStatus);
        }

        Integer MsgDisplayType = entity.getMsgType();
        if (MsgDisplayType != null) {
            stmt.bindLong(13, MsgDisplayType);
        }

        Integer FilterType = entity.getSubType();
        if (FilterType != null) {
            stmt.bindLong(14, FilterType);
        }

        Long readedLastMsgId = entity.getRawTime();
        if (readedLastMsgId != null) {
            stmt.bindLong(15, readedLastMsgId);
        }

        Long readedLastLocalId= entity.getLocalTime();
        if (readedLastLocalId != null) {
            stmt.bindLong(16,readedLastLocalId);
        }

        Integer readMode = entity.getSessionFlag();
        if (readMode != null) {
            stmt.bindLong(17,readMode);
        }

        // Parameter 18 is the last one and matches UNREAD_NUM, column 17; the parameter count must
        // stay equal to the table's 18 columns.
        Long UnreadNum = entity.getRetryCount();
        if (UnreadNum != null) {
            stmt.bindLong(18,UnreadNum);
        }
    }

    /**
     * offset is the cursor column where this entity's columns start, so the key is read from the
     * first of them; a NULL _id yields null.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * Each column is checked with isNull first because getLong and getInt would turn a NULL into
     * 0, so boxed fields keep null. Values are passed to the constructor in column order 0 to 17.
     */
    public MessageRecord readEntity(Cursor cursor, int offset) {
        MessageRecord entity = new MessageRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SessionKey
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // SessionType
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // MsgId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // LocalMsgId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // FromId
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // ToId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Content
                cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // MsgDateTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Token
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // MsgStatus
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // MsgReadStatus
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // MsgDisplayType
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // FilterType
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // readedLastMsgId
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // readedLastLocalId
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // readMode
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // UnreadNum
        );
        return entity;
    }
     
    /**
     * Fills an existing object in place and mirrors bindValues setter for getter: column 1 goes
     * back through setContent, just as getContent wrote it. A row written and then read therefore
     * restores every field, with NULL columns becoming null.
     */
    @Override
    protected void readEntity(Cursor cursor, MessageRecord entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPeerId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGroupId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTimestamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setServerId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSendDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setNote(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMediaType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFlag(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setMsgType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSubType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setRawTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setLocalTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setSessionFlag(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setRetryCount(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MessageRecord entity, long rowId) {
        entity.setMsgId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MessageRecord entity) {
        // A null entity yields a null key rather than throwing; a new entity whose msgId is still
        // null also reports no key.
        if(entity != null) {
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
