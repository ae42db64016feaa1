// Stand-in for Fresco (com.facebook), which needs native libraries: the disk caches, both the
// disk cache of Universal-Image-Loader.
package com.facebook.imagepipeline.core;

import com.facebook.cache.disk.FileCache;

public class ImagePipelineFactory {
    private static final ImagePipelineFactory INSTANCE = new ImagePipelineFactory();
    private final FileCache diskCache = new FileCache();

    public static ImagePipelineFactory getInstance() {
        return INSTANCE;
    }

    public FileCache getMainDiskStorageCache() {
        return diskCache;
    }

    public FileCache getSmallImageDiskStorageCache() {
        return diskCache;
    }
}
