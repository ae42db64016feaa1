// Stand-in for Fresco (com.facebook), which needs native libraries: fetches images and manages
// their caches through Universal-Image-Loader.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class ImagePipeline {
    private static ImageLoader initedLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        return loader.isInited() ? loader : null;
    }

    public void evictFromMemoryCache(Uri uri) {
        ImageLoader loader = initedLoader();
        if (loader != null) {
            MemoryCacheUtils.removeFromCache(Fresco.loaderUri(uri), loader.getMemoryCache());
        }
    }

    public void evictFromDiskCache(Uri uri) {
        ImageLoader loader = initedLoader();
        if (loader != null) {
            DiskCacheUtils.removeFromCache(Fresco.loaderUri(uri), loader.getDiskCache());
        }
    }

    public void clearMemoryCaches() {
        ImageLoader loader = initedLoader();
        if (loader != null) {
            loader.clearMemoryCache();
        }
    }

    /** The Context to load with: callerContext itself, or the context of the view it is. */
    private static ImageLoader loader(Object callerContext) {
        return Fresco.imageLoader(callerContext instanceof View ? ((View) callerContext).getContext() : (Context) callerContext);
    }

    /** Loads the request's image into the memory cache (and the disk cache) ahead of showing it. */
    public void prefetchToBitmapCache(ImageRequest imageRequest, Object callerContext) {
        loader(callerContext).loadImage(Fresco.loaderUri(imageRequest.getSourceUri()),
            new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build(), null);
    }

    /** Loads the request's image into the disk cache ahead of showing it. */
    public void prefetchToDiskCache(ImageRequest imageRequest, Object callerContext) {
        loader(callerContext).loadImage(Fresco.loaderUri(imageRequest.getSourceUri()),
            new DisplayImageOptions.Builder().cacheOnDisk(true).build(), null);
    }

    /** Loads and decodes the request's image; callerContext is the Context (or view) to load with. */
    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest imageRequest, Object callerContext) {
        final DataSource<CloseableReference<CloseableImage>> dataSource = new DataSource<>();
        loader(callerContext).loadImage(Fresco.loaderUri(imageRequest.getSourceUri()),
            new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    dataSource.finish(bitmap == null ? null : new CloseableReference<>(new CloseableImage(bitmap)));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    dataSource.finish(null);
                }
            });
        return dataSource;
    }
}
