// Stand-in for Fresco (com.facebook), which needs native libraries: where the disk cache lives.
package com.facebook.cache.disk;

import android.content.Context;

import java.io.File;

public class DiskCacheConfig {
    private final File baseDirectoryPath;

    private DiskCacheConfig(File baseDirectoryPath) {
        this.baseDirectoryPath = baseDirectoryPath;
    }

    /**
     * Unlike Fresco, where the context gives the default cache folder, it is ignored here.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private File baseDirectoryPath;

        public Builder setBaseDirectoryPath(File baseDirectoryPath) {
            this.baseDirectoryPath = baseDirectoryPath;
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(baseDirectoryPath);
        }
    }
}
