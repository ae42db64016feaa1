/*
 * Trims the video cache directory to a byte budget when Builder.build creates the instance,
 * deleting the least recently modified files first; afterwards the instance can empty the
 * directory or delete one named file.
 */
package com.dralafen;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The files of the video cache in CacheDirs' directory. When it is built, the oldest files are
 * deleted until the directory holds at most maxSize bytes.
 */
public class FileCache {
    private final File directory;

    private FileCache(File directory, long maxSize) {
        this.directory = directory;
        trim(maxSize);
    }

    private void trim(long maxSize) {
        File[] files = directory.listFiles();
        if (files == null) return;
        long total = 0;
        for (File file : files) total += file.length();
        // Ascending lastModified puts the oldest files first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Deletes until the total fits: files of 40, 30 and 50 bytes, oldest first, with maxSize
        // 100 start at 120 and stop after the 40-byte one. A failed delete leaves total as it was
        // and the loop moves on.
        for (int i = 0; i < files.length && total > maxSize; i++) {
            long length = files[i].length();
            if (files[i].delete()) total -= length;
        }
    }

    public void clear() {
        File[] files = directory.listFiles();
        if (files == null) return;
        for (File file : files) file.delete();
    }

    public void remove(String hashName) {
        new File(directory, hashName).delete();
    }

    public static final class Builder {
        private final Context context;
        private long maxSize = Long.MAX_VALUE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public FileCache build() {
            return new FileCache(CacheDirs.getDirectory(context), maxSize);
        }
    }
}
