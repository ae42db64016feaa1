// Stand-in for Fresco (com.facebook), which needs native libraries: builds what a DraweeView
// shows; the controller loads the request's image into the view through Universal-Image-Loader
// and tells its listener.
package com.facebook.drawee.backends.pipeline;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.concurrent.atomic.AtomicInteger;

public class PipelineDraweeControllerBuilder {
    private static final AtomicInteger IDS = new AtomicInteger();
    private ImageRequest imageRequest;
    private ControllerListener listener;

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    /** The old controller is not reused: each build makes a new one. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    /** Animated images show their first frame. */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener listener) {
        this.listener = listener;
        return this;
    }

    public DraweeController build() {
        return new Controller(imageRequest, listener, "controller_" + IDS.incrementAndGet());
    }

    public static final class Controller implements DraweeController {
        private final ImageRequest request;
        private final ControllerListener listener;
        private final String id;

        Controller(ImageRequest request, ControllerListener listener, String id) {
            this.request = request;
            this.listener = listener;
            this.id = id;
        }

        /**
         * Loads at once into the given view; Fresco instead starts loading when the controller is
         * attached to a view's hierarchy.
         */
        @SuppressWarnings("unchecked")
        public void show(ImageView view, GenericDraweeHierarchy hierarchy) {
            String uri = request == null ? null : Fresco.loaderUri(request.getSourceUri());
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(hierarchy.getPlaceholderImage())
                .showImageForEmptyUri(hierarchy.getPlaceholderImage())
                .showImageOnFail(hierarchy.getPlaceholderImage())
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(request != null && request.isAutoRotateEnabled()).build();
            ResizeOptions resize = request == null ? null : request.getResizeOptions();
            ImageSize size = resize == null ? null : new ImageSize(resize.width, resize.height);
            Fresco.imageLoader(view.getContext()).displayImage(uri, new ImageViewAware(view), options, size,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
                        if (listener != null && bitmap != null) {
                            // The animatable is always null here, so animated images never play,
                            // unlike Fresco, which passes one for an animated image.
                            listener.onFinalImageSet(id, new CloseableImage(bitmap), null);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                        if (listener != null) {
                            // Without a cause from the loader, the listener gets a
                            // RuntimeException holding only the fail type's name.
                            listener.onFailure(id, failReason.getCause() != null ? failReason.getCause()
                                : new RuntimeException(String.valueOf(failReason.getType())));
                        }
                    }
                }, null);
        }
    }
}
