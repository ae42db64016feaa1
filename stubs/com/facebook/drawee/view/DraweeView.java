// Stand-in for Fresco (com.facebook), which needs native libraries: an ImageView that shows the
// image of the controller set on it; the loading is done by Universal-Image-Loader.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

public class DraweeView extends ImageView {
    private DraweeController controller;
    private GenericDraweeHierarchy hierarchy;
    private float aspectRatio;

    public DraweeView(Context context) {
        super(context);
    }

    /**
     * Unlike Fresco, layout attributes such as placeholder or scale type are ignored.
     */
    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GenericDraweeHierarchy getHierarchy() {
        if (hierarchy == null) {
            setHierarchy(new GenericDraweeHierarchy());
        }
        return hierarchy;
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        hierarchy.attach(this);
    }

    /** Width over height: the side left to wrap its content follows the other one. */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio != this.aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (aspectRatio <= 0 || lp == null) {
            return;
        }
        // Padding is not subtracted, unlike Fresco: a width of 200 at ratio 2 gives height 100
        // regardless.
        if (lp.height == 0 || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio));
        } else if (lp.width == 0 || lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension((int) (getMeasuredHeight() * aspectRatio), getMeasuredHeight());
        }
    }

    public DraweeController getController() {
        return controller;
    }

    /** Shows the controller's image: the placeholder first, then the loaded image. */
    public void setController(DraweeController controller) {
        this.controller = controller;
        // Other controllers show nothing; Fresco attaches any controller.
        if (controller instanceof PipelineDraweeControllerBuilder.Controller) {
            ((PipelineDraweeControllerBuilder.Controller) controller).show(this, getHierarchy());
        }
    }
}
