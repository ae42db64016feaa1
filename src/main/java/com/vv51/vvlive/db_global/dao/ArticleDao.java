/*
 * Maps Article entities to rows of ARTICLE_ENTITY for greenDAO. createTable defines four columns,
 * bindValues writes an entity into insert and update statements by position, and readKey and the
 * readEntity overloads read rows back from a cursor at an offset. Statement positions 1 to 4 and
 * cursor positions offset+0 to offset+3 follow the column order of createTable and the Properties
 * ordinals, so a new column has to take the same place in all of them.
 */
package com.vv51.vvlive.db_global.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db_global.DaoSession;
import com.vv51.vvlive.db_global.entity.Article;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Article rows; the owner (category) id is stored in CATEGORY_ID.
 */
public class ArticleDao extends AbstractDao<Article, Long> {

    public static final String TABLENAME = "ARTICLE_ENTITY";

    /**
     * Each ordinal is the column's position in createTable.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property is named userId after the entity field, while its column is CATEGORY_ID.
         */
        public static final Property CategoryId = new Property(1, Long.class, "userId", false, "CATEGORY_ID");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property Content = new Property(3, String.class, "content", false, "CONTENT");
    }

    public ArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so an entity inserted without an id gets a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CATEGORY_ID\" INTEGER ,\"TITLE\" TEXT ,\"CONTENT\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Article entity) {
        // Statements are reused, so clearing makes a null field bind as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Article readEntity(Cursor cursor, int offset) {
        return new Article(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected void readEntity(Cursor cursor, Article entity, int offset) {
        // Overwrites every field of the existing object, nulls included, so it mirrors the row
        // while keeping the same instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Article entity, long rowId) {
        // Writes the new row id into the entity so later updates, deletes and the identity scope
        // find it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Article entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
