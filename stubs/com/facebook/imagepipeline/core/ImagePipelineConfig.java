// Stand-in for Fresco (com.facebook), which needs native libraries: the pipeline's settings
// (none are needed by the loader behind it).
package com.facebook.imagepipeline.core;

import com.facebook.cache.disk.DiskCacheConfig;

public class ImagePipelineConfig {
    public static class Builder {
        public Builder setMainDiskCacheConfig(DiskCacheConfig mainDiskCacheConfig) {
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig();
        }
    }
}
