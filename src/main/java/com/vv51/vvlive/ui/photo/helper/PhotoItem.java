/*
 * Plain record for one image, filled by ImageRepository or the preview fragment. Equality and hash
 * use only path, so two items for the same file match in selection lookups even after a reload
 * creates new objects.
 */
package com.vv51.vvlive.ui.photo.helper;

import java.io.File;

public class PhotoItem {
    public String hashKey;

    public String path;         // 绝对路径
    public File file;
    public File thumbFile;

    public String displayName;  // 文件名
    public long size;           // 文件大小
    public long dateAdded;
    public String mimeType;
    public int mediaId;

    public String title;
    public String caption;
    public String orientation;
    public String tagName;
    public boolean flagged;

    // 是否发送原图
    public boolean originChecked = false;

    @Override
    public boolean equals(Object o) {
        if (o instanceof PhotoItem) {
            PhotoItem photo = (PhotoItem) o;
            return this.path.equals(photo.path);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return this.path.hashCode();
    }
}
