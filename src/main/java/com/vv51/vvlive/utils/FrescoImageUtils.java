/*
 * Wraps Fresco's image pipeline for common jobs. It builds requests for drawable resource ids,
 * optionally sized from a view. It sets resource, local-file or resized images on
 * SimpleDraweeViews. It evicts or prefetches a URI. It also finds the on-disk cache file for a URL
 * by rebuilding the pipeline's encoded cache key and checking the main disk cache and then the
 * small-image disk cache.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;

public class FrescoImageUtils {
    private final static Logger2 logger = Logger2.getLogger("FrescoImageRequestUtil");

    /**
     * The returned array matches ids one to one. The lowest permitted level is FULL_FETCH, so each
     * request may go past the caches to the resource itself.
     */
    public static ImageRequest[] createImageRequests(int[] ids) {
        ImageRequest[] requests = new ImageRequest[ids.length];
        for (int i = 0; i < ids.length; i++) {
            requests[i] = ImageRequestBuilder.newBuilderWithResourceId(ids[i])
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .build();
        }
        return requests;
    }

    /**
     * A view that has not been laid out yet (width or height 0) gets plain, unsized requests.
     */
    public static ImageRequest[] createImageRequestsForView(int[] ids, SimpleDraweeView view, float scale) {
        ImageRequest[] requests = new ImageRequest[ids.length];
        int w = view.getWidth();
        int h = view.getHeight();
        for (int i = 0; i < ids.length; i++) {
            if (w == 0 || h == 0) {
                requests[i] = createImageRequest(ids[i]);
            } else {
                // Only sides over 100 px are scaled. For example, a width of 400 with a scale of
                // 0.5 becomes 200, while a width of 80 stays 80.
                int sampleWidth = 100 >= w ? w : (int) (w * scale);
                int sampleHeight = 100 >= h ? h : (int) (h * scale);
                // If scaling produced 0, for example with a scale of 0, the view's own size is
                // used instead.
                if (sampleWidth != 0 && sampleHeight != 0) {
                    requests[i] = createResizedImageRequest(ids[i], sampleWidth, sampleHeight);
                } else {
                    requests[i] = createResizedImageRequest(ids[i], view.getWidth(), view.getHeight());
                }
            }
        }
        return requests;
    }

    public static ImageRequest createImageRequest(int resId) {
        return ImageRequestBuilder.newBuilderWithResourceId(resId).build();
    }

    /**
     * The width and height are only written to the log; the request is built from the resource id
     * alone.
     */
    public static ImageRequest createResizedImageRequest(int resId, int w, int h) {
        logger.warn("createImageRequest " + w + ", " + h);
        return ImageRequestBuilder.newBuilderWithResourceId(resId)
                .build();
    }


    /**
     * Passing the old controller lets Fresco reuse it instead of building a new one for the view.
     */
    public static void setResourceImage(SimpleDraweeView view, int resId) {
        view.setController(Fresco.newDraweeControllerBuilder().setOldController(view.getController())
                .setImageRequest(createImageRequest(resId))
                .build());
    }

    /**
     * If the file does not exist, nothing is set and the view keeps whatever it showed before.
     */
    public static void setLocalFileImage(SimpleDraweeView view,  String path) {
        File file = new File(path);
        if (file.exists()) {
            view.setImageURI(Uri.fromFile(file));
        }
    }

    /**
     * Removes the URI from both the memory cache and the disk cache, so the next load fetches it
     * again.
     */
    public static void evictImageCache(Uri uri) {
        ImagePipeline imagePipeLine = Fresco.getImagePipeline();
        imagePipeLine.evictFromMemoryCache(uri);
        imagePipeLine.evictFromDiskCache(uri);
    }

    /**
     * Decodes the image ahead of display with auto-rotation enabled. Subscriber callbacks run on
     * the thread that delivers the result. A caller-supplied listener is responsible for the data
     * source's lifetime.
     */
    public static void prefetchImage(Context context, Uri localResUri, BaseBitmapDataSubscriber listener) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(localResUri)
                .setAutoRotateEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        if (listener != null) {
            dataSource.subscribe(listener, CallerThreadExecutor.getInstance());
        } else {
            // The default subscriber only closes the data source once it is finished or has
            // failed, which releases the decoded image reference.
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                @Override
                protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> source) {
                    if (source.isFinished()) {
                        source.close();
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                    source.close();
                }
            }, CallerThreadExecutor.getInstance());
        }
    }

    /**
     * ResizeOptions makes the pipeline decode at about the given size, and the existing controller
     * is reused.
     */
    public static void setResizedImage(Uri uri, SimpleDraweeView soure, int width, int height) {
        ImageRequest request2 = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        soure.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(soure.getController())
                .setImageRequest(request2)
                .build());
    }


    /**
     * Builds the same encoded cache key the pipeline would use for this URL and caller context,
     * then looks it up on disk. Returns null when the URL is not cached.
     */
    public static File getCachedFile(Object context, String url) {
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        DefaultCacheKeyFactory cacheKeyFactory = DefaultCacheKeyFactory.getInstance();
        CacheKey cacheKey = cacheKeyFactory.getEncodedCacheKey(imageRequest, context);
        return findCachedFile(cacheKey);
    }

    /**
     * Checks the main disk cache before the small-image cache. The cast assumes the cached
     * resource is file-backed.
     */
    private static File findCachedFile(CacheKey cacheKey) {
        File localFile = null;
        if (cacheKey != null) {
            if (ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(cacheKey)) {
                localFile = ((FileBinaryResource) ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(cacheKey)).getFile();
            } else if (ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().hasKey(cacheKey)) {
                localFile = ((FileBinaryResource) ImagePipelineFactory.getInstance().getSmallImageDiskStorageCache().getResource(cacheKey)).getFile();
            }
            logger.debug("cacheKey = " + cacheKey);
        }

        if (localFile != null) {
            logger.debug("FileAbsolutePath = " + localFile.getAbsolutePath());
        } else {
            logger.debug("localFile == null");
        }
        return localFile;
    }
}
