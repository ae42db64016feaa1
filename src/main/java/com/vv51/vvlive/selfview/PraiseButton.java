/*
 * A like toggle built from two stacked images in an inflated layout, the unliked icon and the
 * liked icon. setPraised swaps them at once with no animation. The two play methods instead shrink
 * and fade the outgoing icon while the incoming one pops in with a bounce. The image fields and
 * all four animator sets are built in onFinishInflate, so every other public method needs the view
 * to have been inflated from XML first.
 */
package com.vv51.vvlive.selfview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

public class PraiseButton extends RelativeLayout {

  /**
   * praised holds iv_praised, and praise holds iv_praise.
   */
  private ImageView praised, praise;

  /**
   * Each hide set fades one image to alpha 0 while shrinking it to half size in 100 ms.
   */
  private AnimatorSet praiseHideSet;
  private AnimatorSet praisedHideSet;

  /**
   * Each show set grows one image from half size to 1.4x while fading it in, then steps the scale
   * to 0.9, 1.1 and 1.0, one step per 100 ms, 400 ms in all.
   */
  private AnimatorSet praiseShowSet;
  private AnimatorSet praisedShowSet;

  private Logger2 logger  = Logger2.getLogger(PraiseButton.class);

  public PraiseButton(Context context) {
    this(context, null);
  }

  public PraiseButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PraiseButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    // Adds the layout's children to this view itself, so the find calls in onFinishInflate search
    // them.
    View.inflate(context, R.layout.parise_button_layout, this);
  }

  private void createHideAnimators() {
    ObjectAnimator alphaPraise = ObjectAnimator.ofFloat(praise, "alpha", 1, 0);
    alphaPraise.setDuration(100);

    ObjectAnimator scalePraiseX = ObjectAnimator.ofFloat(praise, "scaleX", 1, 0.5f);
    scalePraiseX.setDuration(100);

    ObjectAnimator scalePraiseY = ObjectAnimator.ofFloat(praise, "scaleY", 1, 0.5f);
    scalePraiseY.setDuration(100);

    praiseHideSet = new AnimatorSet();
    praiseHideSet.play(scalePraiseX).with(scalePraiseY).with(alphaPraise);
    // The set's duration overrides its children's, which are also 100 ms here.
    praiseHideSet.setDuration(100);


    ObjectAnimator alphaPraised = ObjectAnimator.ofFloat(praised, "alpha", 1, 0);
    alphaPraised.setDuration(100);

    ObjectAnimator scalePraisedX = ObjectAnimator.ofFloat(praised, "scaleX", 1, 0.5f);
    scalePraisedX.setDuration(100);

    ObjectAnimator scalePraisedY = ObjectAnimator.ofFloat(praised, "scaleY", 1, 0.5f);
    scalePraisedY.setDuration(100);

    praisedHideSet = new AnimatorSet();
    praisedHideSet.play(scalePraisedX).with(scalePraisedY).with(alphaPraised);
    praisedHideSet.setDuration(100);
  }

  private void createShowAnimators() {
    ObjectAnimator alphaPraisedIn = ObjectAnimator.ofFloat(praised, "alpha", 0, 1);
    alphaPraisedIn.setDuration(100);

    ObjectAnimator scalePraisedXIn = ObjectAnimator.ofFloat(praised, "scaleX", 0.5f, 1.4f);
    scalePraisedXIn.setDuration(100);

    ObjectAnimator scalePraisedYIn = ObjectAnimator.ofFloat(praised, "scaleY", 0.5f, 1.4f);
    scalePraisedYIn.setDuration(100);

    ObjectAnimator scalePraisedXIn1 = ObjectAnimator.ofFloat(praised, "scaleX", 1.4f, 0.9f);
    scalePraisedXIn1.setDuration(100);

    ObjectAnimator scalePraisedYIn1 = ObjectAnimator.ofFloat(praised, "scaleY", 1.4f, 0.9f);
    scalePraisedYIn1.setDuration(100);

    ObjectAnimator scalePraisedXIn2 = ObjectAnimator.ofFloat(praised, "scaleX", 0.9f, 1.1f);
    scalePraisedXIn2.setDuration(100);

    ObjectAnimator scalePraisedYIn2 = ObjectAnimator.ofFloat(praised, "scaleY", 0.9f, 1.1f);
    scalePraisedYIn2.setDuration(100);

    ObjectAnimator scalePraisedXIn3 = ObjectAnimator.ofFloat(praised, "scaleX", 1.1f, 1f);
    scalePraisedXIn3.setDuration(100);

    ObjectAnimator scalePraisedYIn3 = ObjectAnimator.ofFloat(praised, "scaleY", 1.1f, 1f);
    scalePraisedYIn3.setDuration(100);

    praisedShowSet = new AnimatorSet();
    praisedShowSet.play(scalePraisedXIn).with(scalePraisedYIn).with(alphaPraisedIn);
    // Each stage is anchored on the previous stage's X animator, and the Y animator runs with it
    // so both axes stay in step: 0.5 to 1.4 over 0–100 ms, 1.4 to 0.9 over 100–200, 0.9 to 1.1
    // over 200–300, 1.1 to 1.0 over 300–400.
    praisedShowSet.play(scalePraisedXIn1).with(scalePraisedYIn1).after(scalePraisedXIn);
    praisedShowSet.play(scalePraisedXIn2).with(scalePraisedYIn2).after(scalePraisedXIn1);
    praisedShowSet.play(scalePraisedXIn3).with(scalePraisedYIn3).after(scalePraisedXIn2);

    ObjectAnimator alphaPraiseIn = ObjectAnimator.ofFloat(praise, "alpha", 0, 1);
    alphaPraiseIn.setDuration(100);

    ObjectAnimator scalePraiseXIn = ObjectAnimator.ofFloat(praise, "scaleX", 0.5f, 1.4f);
    scalePraiseXIn.setDuration(100);

    ObjectAnimator scalePraiseYIn = ObjectAnimator.ofFloat(praise, "scaleY", 0.5f, 1.4f);
    scalePraiseYIn.setDuration(100);

    ObjectAnimator scalePraiseXIn1 = ObjectAnimator.ofFloat(praise, "scaleX", 1.4f, 0.9f);
    scalePraiseXIn1.setDuration(100);

    ObjectAnimator scalePraiseYIn1 = ObjectAnimator.ofFloat(praise, "scaleY", 1.4f, 0.9f);
    scalePraiseYIn1.setDuration(100);

    ObjectAnimator scalePraiseXIn2 = ObjectAnimator.ofFloat(praise, "scaleX", 0.9f, 1.1f);
    scalePraiseXIn2.setDuration(100);

    ObjectAnimator scalePraiseYIn2 = ObjectAnimator.ofFloat(praise, "scaleY", 0.9f, 1.1f);
    scalePraiseYIn2.setDuration(100);

    ObjectAnimator scalePraiseXIn3 = ObjectAnimator.ofFloat(praise, "scaleX", 1.1f, 1f);
    scalePraiseXIn3.setDuration(100);

    ObjectAnimator scalePraiseYIn3 = ObjectAnimator.ofFloat(praise, "scaleY", 1.1f, 1f);
    scalePraiseYIn3.setDuration(100);

    praiseShowSet = new AnimatorSet();
    praiseShowSet.play(scalePraiseXIn).with(scalePraiseYIn).with(alphaPraiseIn);
    praiseShowSet.play(scalePraiseXIn1).with(scalePraiseYIn1).after(scalePraiseXIn);
    praiseShowSet.play(scalePraiseXIn2).with(scalePraiseYIn2).after(scalePraiseXIn1);
    praiseShowSet.play(scalePraiseXIn3).with(scalePraiseYIn3).after(scalePraiseXIn2);
  }

  private void prepareAnimators() {
    createHideAnimators();
    createShowAnimators();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    praised = (ImageView)findViewById(R.id.iv_praised);
    praise = (ImageView)findViewById(R.id.iv_praise);

    // Starts unliked; the liked icon is invisible but still takes layout space.
    praise.setVisibility(VISIBLE);
    praised.setVisibility(INVISIBLE);
    // The animators capture the image references, so they can only be built after the finds above.
    prepareAnimators();
  }

  public void reset() {
  }

  public void setPraised(boolean isPraised) {
    // Restores alpha and scale to 1 because an earlier hide animation may have left the image at
    // alpha 0 and half size. GONE removes the other icon entirely.
    if (isPraised) {
      // 不做动画效果
      praise.setVisibility(View.GONE);
      praised.setVisibility(View.VISIBLE);
      praised.setAlpha(1f);
      praised.setScaleX(1f);
      praised.setScaleY(1f);
    } else {
      praised.setVisibility(View.GONE);
      praise.setVisibility(View.VISIBLE);
      praise.setAlpha(1f);
      praise.setScaleX(1f);
      praise.setScaleY(1f);
    }

    logger.info((Object) ("setPraised mImagePraise = " + praise.getAlpha() + "mImagePraised = " +praised.getAlpha()));
  }

  public void playPraisedAnimation() {
    praise.clearAnimation();
    praised.clearAnimation();

    // Both images are made visible so the two sets overlap. The outgoing image ends at alpha 0 and
    // half size but stays VISIBLE.
    praise.setVisibility(VISIBLE);
    praiseHideSet.start();
    praised.setVisibility(VISIBLE);
    praisedShowSet.start();
  }

  /**
   * Mirrors playPraisedAnimation: shrinks the liked icon and pops the unliked one back in.
   */
  public void playUnpraisedAnimation() {
    praise.clearAnimation();
    praised.clearAnimation();

    praised.setVisibility(VISIBLE);
    praisedHideSet.start();
    praise.setVisibility(VISIBLE);
    praiseShowSet.start();
  }
}
