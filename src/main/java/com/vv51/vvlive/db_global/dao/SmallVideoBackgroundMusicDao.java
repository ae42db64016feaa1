/*
 * Persists small-video background music entities in a thirteen-column SQLite table via greenDAO's
 * AbstractDao. createTable defines the schema, bindValues writes an entity into a reused insert or
 * update statement, and the two readEntity methods read it back from a cursor, one building a new
 * object, one filling an existing one. Every method depends on the same fixed column order, from
 * _id through INFOMATION. Keys come from SQLite: the base class passes the new row id to
 * updateKeyAfterInsert, which stores it on the entity.
 */
package com.vv51.vvlive.db_global.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db_global.DaoSession;
import com.vv51.vvlive.db_global.entity.SmallVideoBackgroundMusic;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SmallVideoBackgroundMusicDao
  extends AbstractDao<SmallVideoBackgroundMusic, Long>
{
  public static final String TABLENAME = "SMALL_VIDEO_BACKGROUND_MUSIC_ENTITY";

  public SmallVideoBackgroundMusicDao(DaoConfig config, DaoSession daoSession)
  {
    super(config, daoSession);
  }

  public static void createTable(SQLiteDatabase db, boolean ifNotExists)
  {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // Only _id has a constraint; every other column accepts NULL, which is how a null entity field
    // is kept.
    db.execSQL("CREATE TABLE " + constraint + "\"SMALL_VIDEO_BACKGROUND_MUSIC_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"EXTERNAL\" TEXT,\"CAN_RESUME_BREAKPOINT\" INTEGER,\"SAVE_ID\" INTEGER,\"TYPE\" INTEGER,\"STATE\" INTEGER,\"ERR_CODE\" INTEGER,\"POSITION\" INTEGER,\"FILE_SIZE\" INTEGER,\"CREATE_TIME\" INTEGER,\"END_SEEK\" INTEGER,\"SONG_TYPE\" INTEGER,\"INFOMATION\" TEXT);");
  }

  @Override
  protected void bindValues(SQLiteStatement stmt, SmallVideoBackgroundMusic entity)
  {
    // Clearing matters because the statement is shared between calls: a value left from the
    // previous entity would otherwise be saved for a field that is now null.
    stmt.clearBindings();
    // Bind positions follow column order, so the entity's values land as follows: musicId in _id,
    // name in EXTERNAL, enabled in CAN_RESUME_BREAKPOINT, volume in SAVE_ID, startOffset in TYPE,
    // endOffset in STATE, fadeDuration in ERR_CODE, fileSize in POSITION, createTime in FILE_SIZE,
    // updateTime in CREATE_TIME, downloadTime in END_SEEK, status in SONG_TYPE, configJson in
    // INFOMATION.
    Long musicId = entity.getMusicId();
    if (musicId != null)
      stmt.bindLong(1, musicId.longValue());
    String name = entity.getName();
    if (name != null)
      stmt.bindString(2, name);
    Boolean enabled = entity.getEnabled();
    if (enabled != null)
    {
      // booleans are stored as 1/0
      stmt.bindLong(3, enabled.booleanValue() ? 1L : 0L);
    }
    Integer volume = entity.getVolume();
    if (volume != null)
      stmt.bindLong(4, volume.intValue());
    Integer startOffset = entity.getStartOffset();
    if (startOffset != null)
      stmt.bindLong(5, startOffset.intValue());
    Integer endOffset = entity.getEndOffset();
    if (endOffset != null)
      stmt.bindLong(6, endOffset.intValue());
    Integer fadeDuration = entity.getFadeDuration();
    if (fadeDuration != null)
      stmt.bindLong(7, fadeDuration.intValue());
    Long fileSize = entity.getFileSize();
    if (fileSize != null)
      stmt.bindLong(8, fileSize.longValue());
    Long createTime = entity.getCreateTime();
    if (createTime != null)
      stmt.bindLong(9, createTime.longValue());
    Long updateTime = entity.getUpdateTime();
    if (updateTime != null)
      stmt.bindLong(10, updateTime.longValue());
    Long downloadTime = entity.getDownloadTime();
    if (downloadTime != null)
      stmt.bindLong(11, downloadTime.longValue());
    Integer status = entity.getStatus();
    if (status != null)
      stmt.bindLong(12, status.intValue());
    String configJson = entity.getConfigJson();
    if (configJson != null)
      stmt.bindString(13, configJson);
  }

  @Override
  public Long getKey(SmallVideoBackgroundMusic entity)
  {
    // Null comes back both for a null entity and for one whose musicId has not been set.
    return entity != null ? entity.getMusicId() : null;
  }

  @Override
  protected boolean isEntityUpdateable()
  {
    // Returning true marks entities as mutable, which the base class needs before it writes
    // generated keys back through updateKeyAfterInsert.
    return true;
  }

  @Override
  public SmallVideoBackgroundMusic readEntity(Cursor cursor, int offset)
  {
    // Column k of this entity sits at cursor index offset+k, with offset 0 for a plain query. The
    // boolean reads any nonzero short as true: a stored 1 gives TRUE, 0 gives FALSE, and NULL
    // gives null.
    SmallVideoBackgroundMusic smallVideoBackgroundMusic = new SmallVideoBackgroundMusic(
        cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
        cursor.isNull(offset + 2) ? null : Boolean.valueOf(cursor.getShort(offset + 2) != 0),
        cursor.isNull(offset + 3) ? null : Integer.valueOf(cursor.getInt(offset + 3)),
        cursor.isNull(offset + 4) ? null : Integer.valueOf(cursor.getInt(offset + 4)),
        cursor.isNull(offset + 5) ? null : Integer.valueOf(cursor.getInt(offset + 5)),
        cursor.isNull(offset + 6) ? null : Integer.valueOf(cursor.getInt(offset + 6)),
        cursor.isNull(offset + 7) ? null : Long.valueOf(cursor.getLong(offset + 7)),
        cursor.isNull(offset + 8) ? null : Long.valueOf(cursor.getLong(offset + 8)),
        cursor.isNull(offset + 9) ? null : Long.valueOf(cursor.getLong(offset + 9)),
        cursor.isNull(offset + 10) ? null : Long.valueOf(cursor.getLong(offset + 10)),
        cursor.isNull(offset + 11) ? null : Integer.valueOf(cursor.getInt(offset + 11)),
        cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    return smallVideoBackgroundMusic;
  }

  @Override
  protected void readEntity(Cursor cursor, SmallVideoBackgroundMusic entity, int offset)
  {
    // This in-place variant must keep the exact order of the constructor call above; swapping two
    // setters would silently exchange their values on refresh.
    entity.setMusicId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
    entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setEnabled(cursor.isNull(offset + 2) ? null : Boolean.valueOf(cursor.getShort(offset + 2) != 0));
    entity.setVolume(cursor.isNull(offset + 3) ? null : Integer.valueOf(cursor.getInt(offset + 3)));
    entity.setStartOffset(cursor.isNull(offset + 4) ? null : Integer.valueOf(cursor.getInt(offset + 4)));
    entity.setEndOffset(cursor.isNull(offset + 5) ? null : Integer.valueOf(cursor.getInt(offset + 5)));
    entity.setFadeDuration(cursor.isNull(offset + 6) ? null : Integer.valueOf(cursor.getInt(offset + 6)));
    entity.setFileSize(cursor.isNull(offset + 7) ? null : Long.valueOf(cursor.getLong(offset + 7)));
    entity.setCreateTime(cursor.isNull(offset + 8) ? null : Long.valueOf(cursor.getLong(offset + 8)));
    entity.setUpdateTime(cursor.isNull(offset + 9) ? null : Long.valueOf(cursor.getLong(offset + 9)));
    entity.setDownloadTime(cursor.isNull(offset + 10) ? null : Long.valueOf(cursor.getLong(offset + 10)));
    entity.setStatus(cursor.isNull(offset + 11) ? null : Integer.valueOf(cursor.getInt(offset + 11)));
    entity.setConfigJson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
  }

  @Override
  public Long readKey(Cursor cursor, int offset)
  {
    // Only the first column is read, so a cursor that starts this entity at offset still yields
    // its key.
    return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
  }

  @Override
  protected Long updateKeyAfterInsert(SmallVideoBackgroundMusic entity, long rowId)
  {
    // Because _id is an INTEGER PRIMARY KEY, the insert's rowid is the key itself; AUTOINCREMENT
    // keeps ids of deleted rows from being handed out again.
    entity.setMusicId(Long.valueOf(rowId));
    return Long.valueOf(rowId);
  }

  /**
   * The constants give query builders column handles; each Property carries ordinal, Java type,
   * property name, primary-key flag and column name, and the ordinal equals the cursor offset.
   */
  public static class Properties
  {
    public static final Property canResumeBreakpoint = new Property(2, Boolean.class, "canResumeBreakpoint", false, "CAN_RESUME_BREAKPOINT");
    public static final Property createTime;
    public static final Property endSeek;
    public static final Property errCode;
    public static final Property external;
    public static final Property fileSize;
    public static final Property id;
    public static final Property infomation;
    public static final Property position;
    public static final Property saveId;
    public static final Property songType;
    public static final Property state;
    public static final Property type;

    static
    {
      position = new Property(7, Long.class, "position", false, "POSITION");
      fileSize = new Property(8, Long.class, "fileSize", false, "FILE_SIZE");
      createTime = new Property(9, Long.class, "createTime", false, "CREATE_TIME");
      id = new Property(0, Long.class, "id", true, "_id");
      external = new Property(1, String.class, "external", false, "EXTERNAL");
      saveId = new Property(3, Integer.class, "save_id", false, "SAVE_ID");
      type = new Property(4, Integer.class, "type", false, "TYPE");
      state = new Property(5, Integer.class, "state", false, "STATE");
      errCode = new Property(6, Integer.class, "errCode", false, "ERR_CODE");
      endSeek = new Property(10, Long.class, "endSeek", false, "END_SEEK");
      songType = new Property(11, Integer.class, "songType", false, "SONG_TYPE");
      infomation = new Property(12, String.class, "infomation", false, "INFOMATION");
    }
  }
}
