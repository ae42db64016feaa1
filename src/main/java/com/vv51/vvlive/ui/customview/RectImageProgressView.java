/*
 * Shows an image framed by four edge views that together form a progress border. setProgress turns
 * a 0-100 value into a length along the perimeter and fills the top edge first, then the right,
 * bottom and left. Each edge view is moved by a translation that matches the part of it not yet
 * filled. Sizes come from the inflated content view, so the border reflects progress only after
 * that view has been laid out.
 */
package com.vv51.vvlive.ui.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

public class RectImageProgressView extends LinearLayout
{
    private View contentView;
    private SimpleDraweeView imageView;
    private View topEdge;
    private View rightEdge;
    private View bottomEdge;
    private View leftEdge;
    /**
     * Holds the last zero-length animation set so the next setProgress can stop it before starting
     * another.
     */
    private AnimatorSet progressAnimator;
    private Logger2 logger = Logger2.getLogger(getClass());

    public RectImageProgressView(Context context)
    {
        super(context);
        initView(context);
    }

    public RectImageProgressView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public RectImageProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        contentView = View.inflate(context, R.layout.view_img_progress, null);
        addView(contentView);
        imageView = (SimpleDraweeView) contentView.findViewById(R.id.sv_rect_img_prog_view);
        topEdge = contentView.findViewById(R.id.v_rect_img_prog_view_top);
        rightEdge = contentView.findViewById(R.id.v_rect_img_prog_view_right);
        bottomEdge = contentView.findViewById(R.id.v_rect_img_prog_view_bottom);
        leftEdge = contentView.findViewById(R.id.v_rect_img_prog_view_left);
    }

    public void setImageUri(String uri)
    {
        imageView.setImageURI(uri);
    }

    public SimpleDraweeView getSimpleDraweeView()
    {
        return imageView;
    }

    public void setProgress(float progress)
    {
        // Progress of 0 or below hides all four edges, but the translations below are still
        // applied.
        if (progress > 0)
        {
            topEdge.setVisibility(View.VISIBLE);
            rightEdge.setVisibility(View.VISIBLE);
            bottomEdge.setVisibility(View.VISIBLE);
            leftEdge.setVisibility(View.VISIBLE);
        }
        else
        {
            topEdge.setVisibility(View.INVISIBLE);
            rightEdge.setVisibility(View.INVISIBLE);
            bottomEdge.setVisibility(View.INVISIBLE);
            leftEdge.setVisibility(View.INVISIBLE);
        }
        logger.info("progress : " + progress);
        // Both values are 0 before layout, which makes every offset 0.
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        logger.info("width : " + width + " height : " + height);

        // Distribute the progress length along the perimeter: top, right, bottom, left
        int offsetTop = (int)((width * 2 + height * 2) * (progress / 100f));
        int offsetRight = 0;
        int offsetBottom = 0;
        int offsetLeft = 0;
        // Overflow passes on to the next edge. Example: width 100, height 50 and progress 50 give
        // 300 * 0.5 = 150, so top takes 100, right gets 50 and keeps it, and bottom and left get
        // 0.
        if (offsetTop > width)
        {
            offsetRight = offsetTop - width;
            offsetTop = width;
        }

        if (offsetRight > height)
        {
            offsetBottom = offsetRight - height;
            offsetRight = height;
        }

        if (offsetBottom > width)
        {
            offsetLeft = offsetBottom - width;
            offsetBottom = width;
        }

        // With values over 100, every edge ends at full length because the left edge is capped at
        // height.
        if (offsetLeft > height)
        {
            offsetLeft = offsetLeft - height;
            offsetLeft = height;
        }

        logger.info("offsetTop : " + offsetTop);
        logger.info("offsetRight : " + offsetRight);
        logger.info("offsetBottom : " + offsetBottom);
        logger.info("offsetLeft : " + offsetLeft);

        // Start and end values are equal, so each animator sets one fixed translation. In the
        // example above, top and right move by 0, bottom by +100 and left by +50.
        ObjectAnimator top = ObjectAnimator.ofFloat(topEdge, "translationX", -width + offsetTop, -width + offsetTop);
        ObjectAnimator right = ObjectAnimator.ofFloat(rightEdge, "translationY", -height + offsetRight, -height + offsetRight);
        ObjectAnimator bottom = ObjectAnimator.ofFloat(bottomEdge, "translationX", width - offsetBottom, width - offsetBottom);
        ObjectAnimator left = ObjectAnimator.ofFloat(leftEdge, "translationY", height - offsetLeft, height - offsetLeft);
        // end jumps any previous set to its final values before the new set replaces it.
        if (progressAnimator != null)
        {
            progressAnimator.end();
            progressAnimator.cancel();
        }
        progressAnimator = new AnimatorSet();

        progressAnimator.playSequentially(top, right, bottom, left);
        // Duration 0 combined with sequential play applies all four translations as soon as the
        // set starts.
        progressAnimator.setDuration(0);
        progressAnimator.start();
    }
}
