/*
 * Wraps one child view in a horizontal scroll view and lays a segmented background behind it: a
 * head image, then a row of repeated middle tiles ending in a tail image. setImageResources must
 * supply three non-zero resources before addChildView, which otherwise logs and returns.
 * addChildView rebuilds everything: the tile row sits in a RelativeLayout beneath a row holding
 * the head and the child. The tile count comes from measuring the child and one tile at their
 * unspecified-spec sizes.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

// 用来贴背景，以使整个子控件背景 呈现 一版本形式而不是分段的。
public class MosaicBgViewGroup extends HorizontalScrollView
{
    private Logger2 logger = Logger2.getLogger(getClass());
    @DrawableRes
    private int headRes;
    @DrawableRes
    private int tailRes;
    @DrawableRes
    private int middleRes;
    /**
     * Default left padding of the tile row, 25 dp in pixels.
     */
    private int middleMarginLeft = DisplayUtil.dpToPx(getContext(), 25.0f);
    //根据tail背景决定 可显示背景的 右边距多大是需要中间居中
    private int tailEffectiveSpace = DisplayUtil.dpToPx(getContext(), 0.5f);
    private View childView;
    //头部，中间占位背景，尾部 依次从左往右
    private ImageView headView;
    private LinearLayout middleLayout;
    private ImageView tailView;
    private LinearLayout contentLayout;
    private RelativeLayout container;

    public MosaicBgViewGroup(Context context)
    {
        super(context);
    }

    public MosaicBgViewGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MosaicBgViewGroup(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setImageResources(@DrawableRes int headRes, @DrawableRes int tailRes, @DrawableRes int middleRes)
    {
        this.headRes = headRes;
        this.tailRes = tailRes;
        this.middleRes = middleRes;
    }

    public void setMiddleViewMarginLeft(int middleMarginLeft)
    {
        this.middleMarginLeft = middleMarginLeft;
    }

    public void setTailViewEffectiveSpace(int tailEffectiveSpace)
    {
        this.tailEffectiveSpace = tailEffectiveSpace;
    }

    public void addChildView(View childView)
    {
        // The child and all three resources are required.
        if (childView == null || headRes == 0 || tailRes == 0 || middleRes == 0)
        {
            logger.warn("add child view is null!");
            return;
        }
        // Replaces any content from an earlier call.
        removeAllViews();
        container = new RelativeLayout(getContext());
        this.childView = childView;
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        createHeadView();
        createTailView();
        createMiddleViews();
        // The tile row is added first, so the content row is drawn above it.
        container.addView(middleLayout);
        contentLayout.addView(headView);
        contentLayout.addView(this.childView);
        container.addView(contentLayout);
        addView(container);
    }

    private void createHeadView()
    {
        headView = new ImageView(getContext());
        headView.setScaleType(ImageView.ScaleType.CENTER);
        headView.setImageResource(headRes);
    }

    private void createTailView()
    {
        tailView = new ImageView(getContext());
        tailView.setScaleType(ImageView.ScaleType.CENTER);
        tailView.setImageResource(tailRes);
    }

    private void createMiddleViews()
    {
        middleLayout = new LinearLayout(getContext());
        // Tiles start after this padding, leaving room beside the head.
        middleLayout.setPadding(middleMarginLeft, 0, 0, 0);
        middleLayout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView child;
        // getMiddleCount is called again on each loop pass, remeasuring the child and the tile
        // every time.
        for (int i = 0; i < getMiddleCount(); i++)
        {
            child = new ImageView(getContext());
            child.setScaleType(ImageView.ScaleType.CENTER);
            child.setBackgroundResource(middleRes);
            middleLayout.addView(child);
        }
        middleLayout.addView(tailView);
    }

    private int measureWidth(View child)
    {
        // An unspecified spec yields the view's natural size, independent of this scroll view's
        // bounds.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childWidthSpec = spec;
        int childHeightSpec = spec;
        child.measure(childWidthSpec, childHeightSpec);
        return child.getMeasuredWidth();
    }

    private int getMiddleCount()
    {
        // Example: a 230 px child and 50 px tile leave a remainder of 30; if 30 is at least
        // tailEffectiveSpace the count becomes 2, for 2+230/50=6 tiles. A 200 px child leaves 0
        // and gets 1+4=5.
        int hadMiddleWidth = measureWidth(childView) % getMiddleWidth();
        int count = 1;
        if (hadMiddleWidth >= tailEffectiveSpace)
        {
            count++;
        }
        return count + measureWidth(childView) / getMiddleWidth();
    }

    private int getMiddleWidth()
    {
        // The tile width is the measured width of a fresh view with the tile as its background.
        View view = new View(getContext());
        view.setBackgroundResource(middleRes);
        return measureWidth(view);
    }
}
