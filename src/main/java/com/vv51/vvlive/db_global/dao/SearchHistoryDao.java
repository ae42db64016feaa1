/*
 * Stores search-history entities in a four-column SQLite table through greenDAO's AbstractDao.
 * createTable builds the schema, bindValues copies an entity into the base class's prepared
 * statement, and the two readEntity methods rebuild one from a cursor row. All of them share one
 * column order (_id, EXTERNAL, HISTORY, TIME), so bind position n and cursor offset n-1 name the
 * same column. After an insert, updateKeyAfterInsert writes the generated row id back into the
 * entity.
 */
package com.vv51.vvlive.db_global.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db_global.DaoSession;
import com.vv51.vvlive.db_global.entity.SearchHistory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SearchHistoryDao
  extends AbstractDao<SearchHistory, Long>
{
  public static final String TABLENAME = "SEARCH_HISTORY_ENTITY";

  public SearchHistoryDao(DaoConfig config, DaoSession daoSession)
  {
    super(config, daoSession);
  }

  public static void createTable(SQLiteDatabase db, boolean ifNotExists)
  {
    // Without IF NOT EXISTS, SQLite raises an error when the table is already there, so pass true
    // when the schema may already exist.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // HISTORY is NOT NULL UNIQUE and receives the entity's category, so saving a second entity
    // with an equal category fails with a constraint error.
    db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"EXTERNAL\" TEXT,\"HISTORY\" TEXT NOT NULL UNIQUE ,\"TIME\" INTEGER);");
  }

  @Override
  protected void bindValues(SQLiteStatement stmt, SearchHistory entity)
  {
    // The base class reuses the compiled statement, so old values are cleared first; a null field
    // then leaves its slot unbound, and SQLite stores that as NULL.
    stmt.clearBindings();
    Long searchHistoryId = entity.getSearchHistoryId();
    if (searchHistoryId != null)
      stmt.bindLong(1, searchHistoryId.longValue());
    String keyword = entity.getKeyword();
    if (keyword != null)
      stmt.bindString(2, keyword);
    // The category is bound with no null check, and Android's bindString throws
    // IllegalArgumentException on null, so it must be set before saving.
    stmt.bindString(3, entity.getCategory());
    Long searchTime = entity.getSearchTime();
    if (searchTime != null)
      stmt.bindLong(4, searchTime.longValue());
  }

  @Override
  public Long getKey(SearchHistory entity)
  {
    return entity != null ? entity.getSearchHistoryId() : null;
  }

  @Override
  protected boolean isEntityUpdateable()
  {
    return true;
  }

  @Override
  public SearchHistory readEntity(Cursor cursor, int offset)
  {
    // Offset is where this entity's columns begin in the cursor (0 for a plain query), so keyword
    // comes from offset+1, matching bind position 2.
    SearchHistory searchHistory = new SearchHistory(
        cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
        cursor.getString(offset + 2),
        cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)));
    return searchHistory;
  }

  @Override
  protected void readEntity(Cursor cursor, SearchHistory entity, int offset)
  {
    entity.setSearchHistoryId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
    entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setCategory(cursor.getString(offset + 2));
    entity.setSearchTime(cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)));
  }

  @Override
  public Long readKey(Cursor cursor, int offset)
  {
    return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
  }

  @Override
  protected Long updateKeyAfterInsert(SearchHistory entity, long rowId)
  {
    // _id is an INTEGER PRIMARY KEY, so the SQLite rowid returned by the insert is the new _id
    // itself.
    entity.setSearchHistoryId(Long.valueOf(rowId));
    return Long.valueOf(rowId);
  }

  /**
   * Each Property holds the ordinal, Java type, property name, primary-key flag and column name;
   * ordinals equal the cursor offsets used in readEntity.
   */
  public static class Properties
  {
    public static final Property external = new Property(1, String.class, "external", false, "EXTERNAL");
    public static final Property history = new Property(2, String.class, "history", false, "HISTORY");
    public static final Property id;
    public static final Property time = new Property(3, Long.class, "time", false, "TIME");

    static
    {
      id = new Property(0, Long.class, "id", true, "_id");
    }
  }
}
