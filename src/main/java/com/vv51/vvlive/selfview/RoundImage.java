/*
 * An ImageView that draws its drawable cropped to a circle centered in the view, with a diameter
 * equal to the shorter side. The drawable is stretched over the whole view inside an offscreen
 * layer, then everything outside the circle is erased.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImage extends ImageView {

  /**
   * CLEAR mode wipes pixels wherever this paint draws, which is how the corners are removed.
   */
  private Paint paint;

  /**
   * 缓存最后一次的图形边界
   */
  private Rect lastBounds;

  public RoundImage(Context context) {
    super(context);
    initPaint();
  }

  public RoundImage(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public RoundImage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  protected void initPaint() {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    // Dropping the cache makes the next draw write the captured bounds back.
    lastBounds = null;
    super.setImageDrawable(drawable);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Drawable drawable = getDrawable();
    if (drawable == null) {
      return;
    }
    final int width = getWidth();
    final int height = getHeight();
    final int length = width < height ? width : height;

    Path path = new Path();
    path.setFillType(Path.FillType.EVEN_ODD);

    // Even-odd fill of a circle inside a rectangle one pixel larger than the view covers only the
    // area outside the circle. For a 100×80 view, the circle sits at (50, 40) with radius 40.
    path.addCircle((float)width / 2, (float)height /2 , (float) (length * 10.0 / 20), Path.Direction.CCW);
    path.addRect(-1, -1, width + 1, height + 1, Path.Direction.CCW);
    path.close();

    // 获得当前的边缘
    Rect temp = drawable.copyBounds();
    // 提前更改边缘
    drawable.setBounds(0, 0, width, height);
    // The layer confines the CLEAR paint to the drawable's pixels instead of what lies behind the
    // view.
    canvas.saveLayerAlpha(0, 0, width, height, 255, Canvas.ALL_SAVE_FLAG);
    drawable.draw(canvas);
    canvas.drawPath(path, paint);
    canvas.restore();

    // The pre-stretch bounds are written back only when no copy is cached or they differ from the
    // cached one.
    if (lastBounds == null || !temp.equals(lastBounds)) {
      lastBounds = temp;
      drawable.setBounds(lastBounds);
    }
  }
}
