package com.vv51.vvlive.model;

import java.io.File;
import java.io.IOException;

/**
 * Pairs loaded data with its backing file; the file reference is fixed, but nothing here reads or
 * writes its contents.
 */
public class FileCacheModel<T> {
    private final File cacheFile;
    private final T data;

    public FileCacheModel(T data, File cacheFile) {
        this.data = data;
        this.cacheFile = cacheFile;
    }

    public T getData() {
        return this.data;
    }

    public File getCacheFile() {
        return this.cacheFile;
    }

    /**
     * A directory or a missing path reports 0 rather than its length.
     */
    public long getFileSize() {
        if (this.cacheFile.isFile() && this.cacheFile.exists()) {
            return this.cacheFile.length();
        }
        return 0L;
    }

    public boolean exists() {
        return this.cacheFile.exists();
    }

    /**
     * Returns true if the path already exists, even as a directory; an IOException (for example a
     * missing parent directory) is printed and returns false.
     */
    public boolean createCacheFile() {
        if (this.cacheFile.exists()) {
            return true;
        }
        try {
            return this.cacheFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
