// Stand-in for Fresco (com.facebook), which needs native libraries: the entry point. Images are
// loaded, decoded and cached by Universal-Image-Loader, set up here.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.net.Uri;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class Fresco {
    private static final ImagePipeline PIPELINE = new ImagePipeline();

    public static void initialize(Context context, ImagePipelineConfig config) {
        imageLoader(context);
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static ImagePipeline getImagePipeline() {
        return PIPELINE;
    }

    /** The loader behind every view and pipeline call, set up on first use. */
    public static synchronized ImageLoader imageLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
        }
        return loader;
    }

    /** Fresco's URI schemes in the loader's form: res:///ID and asset:///PATH. */
    public static String loaderUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("res".equals(uri.getScheme())) {
            return "drawable://" + uri.getLastPathSegment();
        }
        if ("asset".equals(uri.getScheme())) {
            return "assets://" + uri.getPath().substring(1);
        }
        return uri.toString();
    }
}
