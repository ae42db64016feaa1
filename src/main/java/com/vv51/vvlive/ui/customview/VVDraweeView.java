/*
 * Loads non-empty image URIs through a Fresco controller that downsizes the decoded image to the
 * view's size, and leaves empty ones to SimpleDraweeView. Both setImageURI overloads lead to
 * loadNetworkImage. That method builds the request with buildImageRequest, reuses the current
 * controller and auto-plays animations. It also attaches a listener that logs success and reports
 * intermediate and final failures to EventReporter.
 */
package com.vv51.vvlive.ui.customview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

public class VVDraweeView extends SimpleDraweeView {
    private Logger2 logger = Logger2.getLogger(VVDraweeView.class);

    public VVDraweeView(Context context) {
        super(context);
    }

    public VVDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VVDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VVDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public VVDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public void setImageURI(Uri uri) {
        // A null URI, Uri.EMPTY or an empty string falls through to the default handling.
        if((uri != null && uri != Uri.EMPTY) && !TextFormat.isEmpty(uri.toString())) {
                loadNetworkImage(uri, 1F);
        } else {
            super.setImageURI(uri);
        }
    }

    /**
     * Uses the laid-out size, falling back to the layout params width before layout. Resize
     * options are set only when both scaled sides exceed 1 px: a 200 by 150 view at scale 1 gets
     * ResizeOptions(200, 150). MATCH_PARENT and WRAP_CONTENT widths are negative and, like a zero
     * height, give a plain request.
     */
    private ImageRequest buildImageRequest(Uri uri, View view, float scale) {
        int width = view.getWidth();
        int height = view.getHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (lp != null) {
            if (width < 1) {
                width = lp.width;
            }

            if (height < 1) {
                height = view.getHeight();
            }
        }

        int w = (int) Math.ceil((double) ((float) width * scale));
        int h = (int) Math.ceil((double) ((float) height * scale));
        return w > 1 && h > 1
                ? ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(w, h)).build()
                : ImageRequestBuilder.newBuilderWithSource(uri).build();
    }

  /**
   * Passing the old controller lets Fresco reuse it rather than build a new one; setController at
   * the end starts the load.
   */
  private void loadNetworkImage(final Uri uri, float scale) {
      logger.info("load network image: ----> " + uri.getPath());
      ImageRequest imageRequest = buildImageRequest(uri, this, scale);
      PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).
              setOldController(this.getController()).setAutoPlayAnimations(true)
              .setControllerListener(new BaseControllerListener<ImageInfo>() {
                  @Override
                  public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                      super.onFinalImageSet(id, imageInfo, animatable);
                      logger.debug("setNetWorkImageResources ok : " + uri.getPath());
                  }

                  @Override
                  public void onIntermediateImageFailed(String id, Throwable throwable) {
                      super.onIntermediateImageFailed(id, throwable);
                      logger.warn("setNetWorkImageResources onFailure : " + uri.getPath());
                      EventReporter.reportFrescoLoadImageFailed(uri.getPath(), throwable);
                  }

                  @Override
                  public void onFailure(String id, Throwable t) {
                      super.onFailure(id, t);
                      logger.warn("setNetWorkImageResources onFailure : " + uri.getPath());
                      EventReporter.reportFrescoLoadImageFailed(uri.getPath(), t);
                  }
              });

      this.setController(builder.build());
  }

    @Override
    public void setImageURI(String uriStr) {
        // An empty string goes to the default handling; otherwise the parsed URI is loaded
        // directly, without the Uri.EMPTY check of the other overload.
        if(TextFormat.isEmpty(uriStr)) {
            super.setImageURI(uriStr);
        } else {
            Uri uri = Uri.parse(uriStr);

            if((uri != null) && !TextFormat.isEmpty(uri.toString())) {
                loadNetworkImage(Uri.parse(uriStr), 1F);
            }
        }
    }
}
