/*
 * A TextView that centers its text over a background drawable, point_bg unless setBackgroundId
 * picks another.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.vv51.vvlive.R;

public class PointTextView extends TextView {

  private int backgroundResId = R.drawable.point_bg;

  public PointTextView(Context context) {
    super(context);
    applyStyle();
  }

  public PointTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    applyStyle();
  }

  public PointTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyStyle();
  }

  public void setBackgroundId(int resId) {
    this.backgroundResId = resId;
    this.setBackgroundResource(backgroundResId);
  }

  /**
   * Runs after the superclass constructor, so the stored resource replaces any background given in
   * XML attributes.
   */
  private void applyStyle() {
    this.setGravity(Gravity.CENTER);
    this.setBackgroundResource(backgroundResId);
  }
}
