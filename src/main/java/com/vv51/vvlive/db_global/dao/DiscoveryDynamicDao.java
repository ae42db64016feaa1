package com.vv51.vvlive.db_global.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db_global.DaoSession;
import com.vv51.vvlive.db_global.entity.DiscoveryDynamic;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps DiscoveryDynamic rows. Each entity field goes to the column named for the item value it carries (see DiscoveryItem.toDbEntity).
 */
public class DiscoveryDynamicDao extends AbstractDao<DiscoveryDynamic, Long> {

    public static final String TABLENAME = "DISCOVERY_DYNAMIC_ENTITY";

    /**
     * Each ordinal is the column's position in createTable.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property LoginUserId = new Property(1, Long.class, "userId", false, "LOGIN_USER_ID");
        public static final Property ItemId = new Property(2, Long.class, "toUserId", false, "ITEM_ID");
        public static final Property ItemType = new Property(3, Short.class, "type", false, "ITEM_TYPE");
        public static final Property UserContentType = new Property(4, Short.class, "status", false, "USER_CONTENT_TYPE");
        public static final Property CoverUrl = new Property(5, String.class, "content", false, "COVER_URL");
        public static final Property VideoUrl = new Property(6, String.class, "picUrl", false, "VIDEO_URL");
        public static final Property PictureUrl = new Property(7, String.class, "thumbUrl", false, "PICTURE_URL");
        public static final Property AvatarUrl = new Property(8, String.class, "videoUrl", false, "AVATAR_URL");
        public static final Property NickName = new Property(9, String.class, "audioUrl", false, "NICK_NAME");
        public static final Property BrowseCount = new Property(10, Long.class, "roomId", false, "BROWSE_COUNT");
        public static final Property ContentType = new Property(11, Short.class, "visibility", false, "CONTENT_TYPE");
        public static final Property UserContentId = new Property(12, String.class, "province", false, "USER_CONTENT_ID");
        public static final Property Subtitle = new Property(13, String.class, "city", false, "SUBTITLE");
        public static final Property Title = new Property(14, String.class, "location", false, "TITLE");
        public static final Property RecommendationLabel = new Property(15, String.class, "country", false, "RECOMMENDATION_LABEL");
        public static final Property UserId = new Property(16, Long.class, "createTime", false, "USER_ID");
        public static final Property UserContentVideoPlayTime = new Property(17, Long.class, "updateTime", false, "USER_CONTENT_VIDEO_PLAY_TIME");
        public static final Property UserContentWidth = new Property(18, Long.class, "likeCount", false, "USER_CONTENT_WIDTH");
        public static final Property UserContentHeight = new Property(19, Long.class, "commentCount", false, "USER_CONTENT_HEIGHT");
        public static final Property PageUrl = new Property(20, String.class, "extra", false, "PAGE_URL");
        public static final Property Vip = new Property(21, String.class, "extraJson", false, "VIP");
    }

    public DiscoveryDynamicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOVERY_DYNAMIC_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"LOGIN_USER_ID\" INTEGER NOT NULL ,\"ITEM_ID\" INTEGER NOT NULL ,\"ITEM_TYPE\" INTEGER NOT NULL ,\"USER_CONTENT_TYPE\" INTEGER NOT NULL ,\"COVER_URL\" TEXT ,\"VIDEO_URL\" TEXT ,\"PICTURE_URL\" TEXT ,\"AVATAR_URL\" TEXT ,\"NICK_NAME\" TEXT ,\"BROWSE_COUNT\" INTEGER NOT NULL ,\"CONTENT_TYPE\" INTEGER NOT NULL ,\"USER_CONTENT_ID\" TEXT ,\"SUBTITLE\" TEXT ,\"TITLE\" TEXT ,\"RECOMMENDATION_LABEL\" TEXT ,\"USER_ID\" INTEGER NOT NULL ,\"USER_CONTENT_VIDEO_PLAY_TIME\" INTEGER NOT NULL ,\"USER_CONTENT_WIDTH\" INTEGER NOT NULL ,\"USER_CONTENT_HEIGHT\" INTEGER NOT NULL ,\"PAGE_URL\" TEXT ,\"VIP\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DiscoveryDynamic entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getToUserId());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getStatus());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(7, picUrl);
        }
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(8, thumbUrl);
        }
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(9, videoUrl);
        }
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(10, audioUrl);
        }
        stmt.bindLong(11, entity.getRoomId());
        stmt.bindLong(12, entity.getVisibility());
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(13, province);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(14, city);
        }
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(15, location);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(16, country);
        }
        stmt.bindLong(17, entity.getCreateTime());
        stmt.bindLong(18, entity.getUpdateTime());
        stmt.bindLong(19, entity.getLikeCount());
        stmt.bindLong(20, entity.getCommentCount());
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(21, extra);
        }
        String extraJson = entity.getExtraJson();
        if (extraJson != null) {
            stmt.bindString(22, extraJson);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected DiscoveryDynamic readEntity(Cursor cursor, int offset) {
        return new DiscoveryDynamic(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getShort(offset + 3),
                cursor.getShort(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.getLong(offset + 10),
                cursor.getShort(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.getLong(offset + 16),
                cursor.getLong(offset + 17),
                cursor.getLong(offset + 18),
                cursor.getLong(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected void readEntity(Cursor cursor, DiscoveryDynamic entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setToUserId(cursor.getLong(offset + 2));
        entity.setType(cursor.getShort(offset + 3));
        entity.setStatus(cursor.getShort(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPicUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAudioUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRoomId(cursor.getLong(offset + 10));
        entity.setVisibility(cursor.getShort(offset + 11));
        entity.setProvince(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCity(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCountry(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreateTime(cursor.getLong(offset + 16));
        entity.setUpdateTime(cursor.getLong(offset + 17));
        entity.setLikeCount(cursor.getLong(offset + 18));
        entity.setCommentCount(cursor.getLong(offset + 19));
        entity.setExtra(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExtraJson(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected Long updateKeyAfterInsert(DiscoveryDynamic entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(DiscoveryDynamic entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
