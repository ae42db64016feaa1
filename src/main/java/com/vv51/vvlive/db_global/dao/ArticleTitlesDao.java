package com.vv51.vvlive.db_global.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db_global.DaoSession;
import com.vv51.vvlive.db_global.entity.ArticleTitles;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps ArticleTitles rows; Index is the tab position.
 */
public class ArticleTitlesDao extends AbstractDao<ArticleTitles, Long> {

    public static final String TABLENAME = "ARTICLE_TITLES_ENTITY";

    /**
     * Each ordinal is the column's position in createTable.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ArticleId = new Property(1, Long.class, "articleId", false, "ARTICLE_ID");
        public static final Property Subtitle = new Property(2, String.class, "subtitle", false, "SUBTITLE");
        public static final Property Index = new Property(3, Integer.class, "sortOrder", false, "SORT_ORDER");
    }

    public ArticleTitlesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_TITLES_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ARTICLE_ID\" INTEGER ,\"SUBTITLE\" TEXT ,\"SORT_ORDER\" INTEGER);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleTitles entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindLong(2, articleId);
        }
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(3, subtitle);
        }
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(4, sortOrder);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected ArticleTitles readEntity(Cursor cursor, int offset) {
        return new ArticleTitles(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected void readEntity(Cursor cursor, ArticleTitles entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSortOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(ArticleTitles entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ArticleTitles entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
