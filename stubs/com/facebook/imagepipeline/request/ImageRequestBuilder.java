// Stand-in for Fresco (com.facebook), which needs native libraries: builds an ImageRequest.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {
    private final Uri sourceUri;
    private ResizeOptions resizeOptions;
    private boolean autoRotateEnabled;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public static ImageRequestBuilder newBuilderWithResourceId(int resId) {
        return new ImageRequestBuilder(new Uri.Builder().scheme("res").path(String.valueOf(resId)).build());
    }

    /**
     * The level is ignored in this stub, unlike Fresco, which keeps it on the request it builds.
     */
    public ImageRequestBuilder setLowestPermittedRequestLevel(ImageRequest.RequestLevel level) {
        return this;
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
        return this;
    }

    public ImageRequestBuilder setAutoRotateEnabled(boolean enabled) {
        autoRotateEnabled = enabled;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(sourceUri, resizeOptions, autoRotateEnabled);
    }
}
