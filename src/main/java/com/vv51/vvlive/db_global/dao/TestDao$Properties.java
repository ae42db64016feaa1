/*
 * Describes the five TEST_ENTITY columns for greenDAO; each Property gives ordinal, Java type,
 * entity field name, primary-key flag and column name.
 */
package com.vv51.vvlive.db_global.dao;

import de.greenrobot.dao.Property;

//实体中的属性，将进行映射
public class TestDao$Properties {
    /**
     * Ordinals must match the bind positions and cursor offsets in TestDao.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property External = new Property(1, String.class, "external", false, "EXTERNAL");
    public final static Property BoolValue = new Property(2, boolean.class, "boolValue", false, "BOOL_VALUE");
    public final static Property LongValue = new Property(3, Long.class, "longValue", false, "LONG_VALUE");
    public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
}
