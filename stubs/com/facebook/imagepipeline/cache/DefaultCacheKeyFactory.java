// Stand-in for Fresco (com.facebook), which needs native libraries: cache keys of requests.
package com.facebook.imagepipeline.cache;

import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

public class DefaultCacheKeyFactory {
    private static final DefaultCacheKeyFactory INSTANCE = new DefaultCacheKeyFactory();

    public static DefaultCacheKeyFactory getInstance() {
        return INSTANCE;
    }

    public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
        return request == null ? null : new CacheKey(Fresco.loaderUri(request.getSourceUri()));
    }
}
