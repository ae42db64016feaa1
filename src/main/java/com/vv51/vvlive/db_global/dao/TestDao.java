/*
 * Maps TestEntity objects to rows of the TEST_ENTITY SQLite table through the hooks that
 * greenDAO's AbstractDao calls during insert, load and update. Column order is fixed across
 * createTable, bindValues (positions 1 to 5) and both readEntity methods (offset+0 to offset+4),
 * so a column change must be made in all of them and in the Properties class together. The
 * nullable columns id, external and longValue are left unbound when null and read back as null,
 * while boolValue and text are declared NOT NULL.
 */
package com.vv51.vvlive.db_global.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vv51.vvlive.db_global.DaoSession;
import com.vv51.vvlive.db_global.entity.TestEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

//一个实体 一个dao 一张表
//Dao的定义：直接操作表对象的代理，可以获得该对象的setXXX  getXXX的引用
public class TestDao extends AbstractDao<TestEntity, Long> {

    //指定表名
    public static final String TABLENAME = "TEST_ENTITY";

    public TestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the prefix lets the call be repeated without failing when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXTERNAL\" TEXT," + // 1: external
                "\"BOOL_VALUE\" INTEGER NOT NULL ," + // 2: boolValue
                "\"LONG_VALUE\" INTEGER," + // 3: longValue
                "\"TEXT\" TEXT NOT NULL );"); // 4: text
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, TestEntity entity) {
        // Clearing first matters because null fields are skipped below; without it a reused
        // statement would keep the previous entity's value in that position and write it into this
        // row.
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns the AUTOINCREMENT key.
            statement.bindLong(1, id);
        }
 
        String external = entity.getExternal();
        if (external != null) {
            statement.bindString(2, external);
        }
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        statement.bindLong(3, entity.getBoolValue() ? 1l: 0l);
 
        Long longValue = entity.getLongValue();
        if (longValue != null) {
            statement.bindLong(4, longValue);
        }
        // Text is bound with no null check, matching its NOT NULL column.
        statement.bindString(5, entity.getText());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public TestEntity readEntity(Cursor cursor, int offset) {
        TestEntity entity = new TestEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // external
            cursor.getShort(offset + 2) != 0, // boolValue
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // longValue
            cursor.getString(offset + 4) // text
        );
        return entity;
    }
    
    @Override
    protected void readEntity(Cursor cursor, TestEntity entity, int offset) {
        // Fills an existing entity in place, using the same offsets and null rules as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExternal(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBoolValue(cursor.getShort(offset + 2) != 0);
        entity.setLongValue(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setText(cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TestEntity entity, long rowId) {
        // Copies the row id SQLite returned into the entity: if the insert yields row id 7, getId
        // becomes 7 and 7 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TestEntity entity) {
        if(entity != null) {
            return entity.getId();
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
