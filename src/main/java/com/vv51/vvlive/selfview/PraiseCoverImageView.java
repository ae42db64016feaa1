/*
 * A single overlay image that plays a burst. It fades in over 100 ms while a 600 ms decelerating
 * wobble scales it, holds nearly opaque for 300 ms, then fades out over 200 ms, about 1.1 s in
 * all. setPraised only toggles its visibility.
 */
package com.vv51.vvlive.selfview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

public class PraiseCoverImageView extends RelativeLayout {
  private ImageView cover;

  private AnimatorSet animatorSet;

  public PraiseCoverImageView(Context context) {
    this(context, null);
  }

  public PraiseCoverImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PraiseCoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View.inflate(context, R.layout.praise_cover_layout, this);
  }

  private void createAnimation() {
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cover, "alpha", 0, 1);
    objectAnimator.setDuration(100);

    // The value runs from 0 to 4π and feeds the scale formula in the listener rather than being
    // applied directly.
    ValueAnimator scaleAnimation = ValueAnimator.ofFloat(0f, (float) (4 * Math.PI));
    scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {

        // A line falling from 16/15 to 12/15, times a wave between 1.0 and 1.4. Traced: at 0 it is
        // 16/15 × 1.0 ≈ 1.07, at π 1 × 1.4 = 1.4, at 2π 14/15 × 1.0 ≈ 0.93, at 3π 13/15 × 1.4 ≈
        // 1.21, and at 4π 12/15 × 1.0 = 0.8, which the clamp below raises to 1.
        double scale = -((float)animation.getAnimatedValue())/(15*Math.PI)+16/15.0;
        scale = scale * (1.2+ Math.sin((float)animation.getAnimatedValue() - Math.PI / 2) / 5);
        Logger2.getLogger("ddd").info((Object) ("onAnimationUpdate : "+scale));
        // 超过2π后缩放不小于1
        if ((float)animation.getAnimatedValue() > 2 * Math.PI && scale < 1) {
          scale = 1;
        }

        cover.setScaleX((float) scale);
        cover.setScaleY((float) scale);
      }
    });
    scaleAnimation.setDuration(600);
    scaleAnimation.setInterpolator(new DecelerateInterpolator());

    // A near-constant tween that works as a 300 ms hold, so the fade-out can be sequenced with
    // after().
    ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(cover, "alpha", 1, 0.99f);
    alphaAnimation.setDuration(300);

    ObjectAnimator alphaAnimation1 = ObjectAnimator.ofFloat(cover, "alpha", 0.99f, 0);
    alphaAnimation1.setDuration(200);

    animatorSet = new AnimatorSet();
    animatorSet.play(scaleAnimation).with(objectAnimator);
    animatorSet.play(alphaAnimation).after(scaleAnimation);
    animatorSet.play(alphaAnimation1).after(alphaAnimation);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    cover = (ImageView)findViewById(R.id.iv_dynamic_praise_big);
    // Built here because the animators need the cover image found above.
    createAnimation();
  }

  public void setPraised(boolean isPraised) {
    if (isPraised) {
      cover.setVisibility(View.GONE);
    } else {
      cover.setVisibility(View.VISIBLE);
    }
  }

  public void playAnimation() {
    cover.clearAnimation();
    cover.setVisibility(VISIBLE);
    animatorSet.start();
  }
}
