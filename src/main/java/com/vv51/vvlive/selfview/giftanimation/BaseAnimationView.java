/*
 * An abstract LinearLayout base for animation views. Every constructor calls the subclass's
 * initLayout and then requests a hardware layer when the view reports no hardware acceleration.
 * updateLayout sizes contentView to the display's full pixel width and height, but only when the
 * context is a FragmentActivityRoot.
 */
package com.vv51.vvlive.selfview.giftanimation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.vvbase.log.Logger2;

public abstract class BaseAnimationView extends LinearLayout {
    /**
     * Named after the runtime subclass, so log lines show the concrete view.
     */
    protected Logger2 logger = Logger2.getLogger(getClass().getName());
    protected View contentView;

    public BaseAnimationView(Context context) {
        super(context);
        initLayout(context);
        setupHardwareLayer();

    }

    public BaseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
        setupHardwareLayer();
    }

    public BaseAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
        setupHardwareLayer();
    }

    private void setupHardwareLayer() {
        // The check runs during construction, before the view is attached.
        if (!isHardwareAccelerated()) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * Runs inside the superclass constructor, before the subclass's field initializers. A subclass
     * field that has an initializer would overwrite anything assigned to it here.
     */
    protected abstract void initLayout(Context context);

    protected void updateLayout() {
        fitToScreen();
    }

    /**
     * contentView must already have LayoutParams, meaning it is attached to a parent, because
     * getLayoutParams is used without a null check.
     */
    private void fitToScreen() {
        if (getContext() != null && contentView != null &&
                getContext() instanceof FragmentActivityRoot) {
            FragmentActivityRoot activity = (FragmentActivityRoot) getContext();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.height = displayMetrics.heightPixels;
            layoutParams.width = displayMetrics.widthPixels;
            contentView.setLayoutParams(layoutParams);
        }
    }

}
