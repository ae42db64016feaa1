// Stand-in for Fresco (com.facebook), which needs native libraries: the disk cache, that of
// Universal-Image-Loader.
package com.facebook.cache.disk;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class FileCache {
    private static File file(CacheKey key) {
        ImageLoader loader = ImageLoader.getInstance();
        // Looks in Universal-Image-Loader's disk cache, finding nothing before it is initialised.
        return loader.isInited() ? loader.getDiskCache().get(key.uri) : null;
    }

    public boolean hasKey(CacheKey key) {
        File file = file(key);
        return file != null && file.exists();
    }

    public FileBinaryResource getResource(CacheKey key) {
        return hasKey(key) ? new FileBinaryResource(file(key)) : null;
    }
}
