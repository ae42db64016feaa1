// Stand-in for Fresco (com.facebook), which needs native libraries: an image to load.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {
    private final Uri sourceUri;
    private final ResizeOptions resizeOptions;
    private final boolean autoRotateEnabled;

    ImageRequest(Uri sourceUri, ResizeOptions resizeOptions, boolean autoRotateEnabled) {
        this.sourceUri = sourceUri;
        this.resizeOptions = resizeOptions;
        this.autoRotateEnabled = autoRotateEnabled;
    }

    public static ImageRequest fromUri(Uri uri) {
        return uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri).build();
    }

    public static ImageRequest fromUri(String uri) {
        return uri == null || uri.length() == 0 ? null : fromUri(Uri.parse(uri));
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    public boolean isAutoRotateEnabled() {
        return autoRotateEnabled;
    }

    /** How far a request may go to find its image: all the way here. */
    public enum RequestLevel {
        FULL_FETCH
    }
}
