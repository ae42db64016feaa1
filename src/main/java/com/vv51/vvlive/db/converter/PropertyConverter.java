/*
 * Generic two-way mapping between an entity property type P and its stored database type D.
 */
package com.vv51.vvlive.db.converter;

public interface PropertyConverter<P, D>{

    /**
     * 将数据从数据库转换成实体属性
     */
    P convertToEntityProperty(D databaseValue);

    /**
     * 将数据从实体属性转换到数据库
     */
    D convertToDatabaseValue(P entityProperty);

}
