/*
 * Holds a song category's id and name; the int id is never null, but the name can be.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

/**
 * 歌曲分类
 */
public class CategoryListInfo implements Serializable {

    private int categoryID;
    private String name;

    public int getCategoryID() {
        return categoryID;
    }

    public String getName() {
        return name;
    }
}
