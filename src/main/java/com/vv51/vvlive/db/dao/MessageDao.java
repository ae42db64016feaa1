/*
 * Persists chat MessageEntity rows in the SQLite table Message through greenDAO. Every column
 * except _id, MSG_READ_STATUS and CUSTOM_IMAGE_INFO_MAP is NOT NULL, so bindValues binds those
 * values unconditionally and the readEntity methods read them without null checks. The message
 * time is stored as epoch milliseconds and the custom image map as text produced by the shared
 * converter field, which both directions go through. A unique index over session key, message id
 * and local message id keeps each message once per session.
 */
package com.vv51.vvlive.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db.customtype.ChatMsgCustomImageInfoMap;
import com.vv51.vvlive.db.customtype.ChatMsgCustomImageInfoMapConverter;
import com.vv51.vvlive.db.entity.MessageEntity;

import de.greenrobot.dao.Property;

import java.util.Date;

public class MessageDao extends de.greenrobot.dao.AbstractDao<MessageEntity, Long> {
    public static final String TABLENAME = "Message";

    /**
     * One converter per DAO instance, used by bindValues to serialize the image map and by both
     * readEntity methods to parse it back.
     */
    private final ChatMsgCustomImageInfoMapConverter converter = new ChatMsgCustomImageInfoMapConverter();

    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property sessionKey = new Property(1, String.class, "SessionKey", false, "SESSION_KEY");
        public static final Property sessionType = new Property(2, int.class, "SessionType", false, "SESSION_TYPE");
        public static final Property msgId = new Property(3, long.class, "MsgId", false, "MSG_ID");
        public static final Property localMsgId = new Property(4, long.class, "LocalMsgId", false, "LOCAL_MSG_ID");
        public static final Property fromId = new Property(5, long.class, "FromId", false, "FROM_ID");
        public static final Property toId = new Property(6, long.class, "ToId", false, "TO_ID");
        public static final Property content = new Property(7, String.class, "Content", false, "CONTENT");
        public static final Property msgDateTime = new Property(8, Date.class, "MsgDateTime", false, "MSG_DATE_TIME");
        public static final Property msgSrcType = new Property(9, short.class, "MsgSrcType", false, "MSG_SRC_TYPE");
        public static final Property chatMessageType = new Property(10, int.class, "ChatMessageType", false, "CHAT_MESSAGE_TYPE");
        public static final Property token = new Property(11, String.class, "Token", false, "TOKEN");
        public static final Property msgStatus = new Property(12, int.class, "MsgStatus", false, "MSG_STATUS");
        public static final Property msgSelfStatus = new Property(13, int.class, "MsgSelfStatus", false, "MSG_SELF_STATUS");
        public static final Property msgReadStatus = new Property(14, Integer.class, "MsgReadStatus", false, "MSG_READ_STATUS");
        public static final Property customImageInfoMap = new Property(15, String.class, "CustomImageInfoMap", false, "CUSTOM_IMAGE_INFO_MAP");
    }

    public MessageDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL constraints here are what the unconditional binds and unchecked reads below
        // rely on.
        db.execSQL("CREATE TABLE " + constraint
                + "\"Message\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"SESSION_KEY\" TEXT NOT NULL ,\"SESSION_TYPE\" INTEGER NOT NULL ,\"MSG_ID\" INTEGER NOT NULL ,\"LOCAL_MSG_ID\" INTEGER NOT NULL ,\"FROM_ID\" INTEGER NOT NULL ,\"TO_ID\" INTEGER NOT NULL ,\"CONTENT\" TEXT NOT NULL ,\"MSG_DATE_TIME\" INTEGER NOT NULL ,\"MSG_SRC_TYPE\" INTEGER NOT NULL ,\"CHAT_MESSAGE_TYPE\" INTEGER NOT NULL ,\"TOKEN\" TEXT NOT NULL ,\"MSG_STATUS\" INTEGER NOT NULL ,\"MSG_SELF_STATUS\" INTEGER NOT NULL ,\"MSG_READ_STATUS\" INTEGER,\"CUSTOM_IMAGE_INFO_MAP\" TEXT);");
        // Inserting a row whose SESSION_KEY, MSG_ID and LOCAL_MSG_ID all equal an existing row's
        // fails; rows differing in any one of the three are allowed.
        db.execSQL("CREATE UNIQUE INDEX " + constraint
                + "IDX_Message_SESSION_KEY_MSG_ID_LOCAL_MSG_ID ON Message (\"SESSION_KEY\",\"MSG_ID\",\"LOCAL_MSG_ID\");");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Message\"");
    }

    protected void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        // Clearing leaves _id, MSG_READ_STATUS and CUSTOM_IMAGE_INFO_MAP as NULL when their values
        // are null, rather than keeping the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // Session key, content and token must be non-null, since Android's bindString rejects a
        // null value with IllegalArgumentException.
        stmt.bindString(2, entity.getSessionKey());
        stmt.bindLong(3, entity.getSessionType());
        stmt.bindLong(4, entity.getMsgId());
        stmt.bindLong(5, entity.getLocalMsgId());
        stmt.bindLong(6, entity.getFromId());
        stmt.bindLong(7, entity.getToId());
        stmt.bindString(8, entity.getContent());
        // Stored as milliseconds since the epoch, e.g. a Date 1500 ms after the epoch becomes
        // 1500; a null date throws NullPointerException here.
        stmt.bindLong(9, entity.getMsgDateTime().getTime());
        // The short source type widens to long; readEntity narrows it back with getShort.
        stmt.bindLong(10, entity.getMsgSrcType());
        stmt.bindLong(11, entity.getChatMessageType());
        stmt.bindString(12, entity.getToken());
        stmt.bindLong(13, entity.getMsgStatus());
        stmt.bindLong(14, entity.getMsgSelfStatus());

        Integer msgReadStatus = entity.getMsgReadStatus();
        if (msgReadStatus != null) {
            stmt.bindLong(15, msgReadStatus.intValue());
        }

        ChatMsgCustomImageInfoMap customImageInfoMap = entity.getCustomImageInfoMap();
        if (customImageInfoMap != null) {
            // Only a non-null map goes through the converter; a null map leaves column 16 NULL,
            // and reading then yields null without calling the converter.
            stmt.bindString(16, converter.convertToDatabaseValue(customImageInfoMap));
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    public MessageEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset+0 (_id) to offset+15; offset+8 becomes a Date
        // from the stored milliseconds.
        MessageEntity entity = new MessageEntity(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getLong(offset + 3),
                cursor.getLong(offset + 4),
                cursor.getLong(offset + 5),
                cursor.getLong(offset + 6),
                cursor.getString(offset + 7),
                new Date(cursor.getLong(offset + 8)),
                cursor.getShort(offset + 9),
                cursor.getInt(offset + 10),
                cursor.getString(offset + 11),
                cursor.getInt(offset + 12),
                cursor.getInt(offset + 13),
                cursor.isNull(offset + 14) ? null : Integer.valueOf(cursor.getInt(offset + 14)),
                cursor.isNull(offset + 15) ? null : converter.convertToEntityProperty(cursor.getString(offset + 15)));
        return entity;
    }

    protected Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // The insert's rowId is the new _id because an INTEGER PRIMARY KEY aliases the rowid;
        // setting it lets later updates and deletes find the row by key.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    public Long getKey(MessageEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Refreshes an existing instance with the same mapping as the constructor call above; both
        // must stay in step with bindValues.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setSessionKey(cursor.getString(offset + 1));
        entity.setSessionType(cursor.getInt(offset + 2));
        entity.setMsgId(cursor.getLong(offset + 3));
        entity.setLocalMsgId(cursor.getLong(offset + 4));
        entity.setFromId(cursor.getLong(offset + 5));
        entity.setToId(cursor.getLong(offset + 6));
        entity.setContent(cursor.getString(offset + 7));
        entity.setMsgDateTime(new Date(cursor.getLong(offset + 8)));
        entity.setMsgSrcType(cursor.getShort(offset + 9));
        entity.setChatMessageType(cursor.getInt(offset + 10));
        entity.setToken(cursor.getString(offset + 11));
        entity.setMsgStatus(cursor.getInt(offset + 12));
        entity.setMsgSelfStatus(cursor.getInt(offset + 13));
        entity.setMsgReadStatus(cursor.isNull(offset + 14) ? null : Integer.valueOf(cursor.getInt(offset + 14)));
        entity.setCustomImageInfoMap(cursor.isNull(offset + 15) ? null : converter.convertToEntityProperty(cursor.getString(offset + 15)));
    }
}
