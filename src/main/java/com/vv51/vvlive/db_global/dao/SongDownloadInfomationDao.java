/*
 * Saves song download records as rows of an eleven-column SQLite table, using greenDAO's
 * AbstractDao. createTable creates the schema, bindValues fills the base class's statement from an
 * entity, and the readEntity pair converts cursor rows back, either into a fresh object or into
 * one supplied by the caller. These methods must agree on a single column order, _id first and
 * INFOMATION last. Once a row is inserted, updateKeyAfterInsert stores the rowid SQLite assigned
 * as the entity's id.
 */
package com.vv51.vvlive.db_global.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db_global.DaoSession;
import com.vv51.vvlive.db_global.entity.SongDownloadInfomation2;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SongDownloadInfomationDao
  extends AbstractDao<SongDownloadInfomation2, Long>
{
  public static final String TABLENAME = "SONG_DOWNLOAD_INFOMATION_ENTITY";

  public SongDownloadInfomationDao(DaoConfig config, DaoSession daoSession)
  {
    super(config, daoSession);
  }

  public static void createTable(SQLiteDatabase db, boolean ifNotExists)
  {
    // Passing true adds IF NOT EXISTS, so the call is harmless on a database where the table
    // already exists; false makes SQLite fail in that case.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    db.execSQL("CREATE TABLE " + constraint + "\"SONG_DOWNLOAD_INFOMATION_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"EXTERNAL\" TEXT,\"CAN_RESUME_BREAKPOINT\" INTEGER,\"SAVE_ID\" INTEGER,\"TYPE\" INTEGER,\"STATE\" INTEGER,\"ERR_CODE\" INTEGER,\"POSITION\" INTEGER,\"FILE_SIZE\" INTEGER,\"CREATE_TIME\" INTEGER,\"INFOMATION\" TEXT);");
  }

  @Override
  protected void bindValues(SQLiteStatement stmt, SongDownloadInfomation2 entity)
  {
    // The statement object is reused across entities, so earlier bindings are wiped; fields that
    // are null stay unbound and are written as NULL.
    stmt.clearBindings();
    // Positions 1 to 11 match column order: infomationId to _id, name to EXTERNAL, local to
    // CAN_RESUME_BREAKPOINT, status to SAVE_ID, progress to TYPE, retryCount to STATE, priority to
    // ERR_CODE, totalSize to POSITION, downloadedSize to FILE_SIZE, startTime to CREATE_TIME,
    // decoratorJson to INFOMATION.
    Long infomationId = entity.getInfomationId();
    if (infomationId != null)
      stmt.bindLong(1, infomationId.longValue());
    String name = entity.getName();
    if (name != null)
      stmt.bindString(2, name);
    Boolean local = entity.getLocal();
    if (local != null)
    {
      // booleans are stored as 1/0
      stmt.bindLong(3, local.booleanValue() ? 1L : 0L);
    }
    Integer status = entity.getStatus();
    if (status != null)
      stmt.bindLong(4, status.intValue());
    Integer progress = entity.getProgress();
    if (progress != null)
      stmt.bindLong(5, progress.intValue());
    Integer retryCount = entity.getRetryCount();
    if (retryCount != null)
      stmt.bindLong(6, retryCount.intValue());
    Integer priority = entity.getPriority();
    if (priority != null)
      stmt.bindLong(7, priority.intValue());
    Long totalSize = entity.getTotalSize();
    if (totalSize != null)
      stmt.bindLong(8, totalSize.longValue());
    Long downloadedSize = entity.getDownloadedSize();
    if (downloadedSize != null)
      stmt.bindLong(9, downloadedSize.longValue());
    Long startTime = entity.getStartTime();
    if (startTime != null)
      stmt.bindLong(10, startTime.longValue());
    String decoratorJson = entity.getDecoratorJson();
    if (decoratorJson != null)
      stmt.bindString(11, decoratorJson);
  }

  @Override
  public Long getKey(SongDownloadInfomation2 entity)
  {
    // Yields null for a null entity as well as for an entity without an id.
    return entity != null ? entity.getInfomationId() : null;
  }

  @Override
  protected boolean isEntityUpdateable()
  {
    // True lets the base class treat entities as writable, which it requires before setting the
    // generated id back on them.
    return true;
  }

  @Override
  public SongDownloadInfomation2 readEntity(Cursor cursor, int offset)
  {
    // With offset 0, column index i maps to constructor argument i+1; the boolean becomes true for
    // any nonzero stored short and stays null when the column is NULL.
    SongDownloadInfomation2 songDownloadInfomation = new SongDownloadInfomation2(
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
        cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    return songDownloadInfomation;
  }

  @Override
  protected void readEntity(Cursor cursor, SongDownloadInfomation2 entity, int offset)
  {
    // Setter order mirrors the constructor arguments above, so both readers interpret a row the
    // same way.
    entity.setInfomationId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
    entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setLocal(cursor.isNull(offset + 2) ? null : Boolean.valueOf(cursor.getShort(offset + 2) != 0));
    entity.setStatus(cursor.isNull(offset + 3) ? null : Integer.valueOf(cursor.getInt(offset + 3)));
    entity.setProgress(cursor.isNull(offset + 4) ? null : Integer.valueOf(cursor.getInt(offset + 4)));
    entity.setRetryCount(cursor.isNull(offset + 5) ? null : Integer.valueOf(cursor.getInt(offset + 5)));
    entity.setPriority(cursor.isNull(offset + 6) ? null : Integer.valueOf(cursor.getInt(offset + 6)));
    entity.setTotalSize(cursor.isNull(offset + 7) ? null : Long.valueOf(cursor.getLong(offset + 7)));
    entity.setDownloadedSize(cursor.isNull(offset + 8) ? null : Long.valueOf(cursor.getLong(offset + 8)));
    entity.setStartTime(cursor.isNull(offset + 9) ? null : Long.valueOf(cursor.getLong(offset + 9)));
    entity.setDecoratorJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
  }

  @Override
  public Long readKey(Cursor cursor, int offset)
  {
    // The key is taken from the first column only; a NULL there gives a null key rather than 0.
    return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
  }

  @Override
  protected Long updateKeyAfterInsert(SongDownloadInfomation2 entity, long rowId)
  {
    // The returned value is also what the caller of insert gets back, and it equals the _id since
    // that column is an INTEGER PRIMARY KEY.
    entity.setInfomationId(Long.valueOf(rowId));
    return Long.valueOf(rowId);
  }

  /**
   * Query-side column descriptors: each records ordinal, Java type, property name, whether it is
   * the key, and the SQL column name, with ordinals 0 to 10 following the CREATE TABLE order.
   */
  public static class Properties
  {
    public static final Property canResumeBreakpoint = new Property(2, Boolean.class, "canResumeBreakpoint", false, "CAN_RESUME_BREAKPOINT");
    public static final Property createTime;
    public static final Property errCode;
    public static final Property external;
    public static final Property fileSize;
    public static final Property id;
    public static final Property infomation;
    public static final Property position;
    public static final Property saveId;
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
      infomation = new Property(10, String.class, "infomation", false, "INFOMATION");
    }
  }
}
