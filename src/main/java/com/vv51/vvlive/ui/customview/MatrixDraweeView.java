/*
 * Paints a composite badge. A drawable is scaled by a fixed factor as the background, a second
 * drawable is cropped into a circle and inset by 5 dp, and whatever the Fresco drawee draws goes
 * on top. Both bitmaps are decoded once per instance in the constructors. onDraw rebuilds the
 * circular crop through createRoundedBitmap on every frame. setImageMatrix keeps a copy of the
 * latest matrix in drawMatrix and also passes it to the superclass.
 */
package com.vv51.vvlive.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;

public class MatrixDraweeView extends SimpleDraweeView {

    private Bitmap imageBitmap;
    private Bitmap backgroundBitmap;
    private Matrix drawMatrix;
    /**
     * Screen density in pixels per dp, set in both constructors and used to turn the 5 dp offset
     * and the 49 dp crop size into pixels.
     */
    private float density;

    public MatrixDraweeView(Context context) {
        super(context);
        this.density = getResources().getDisplayMetrics().density;
        imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yacht_sender_bg);
        drawMatrix = new Matrix();
    }

    public MatrixDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yacht_sender_bg);
        drawMatrix = new Matrix();
        this.density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Matrix m = new Matrix();
        // Both axes scale by the same factor with no translation, so the background is drawn
        // shrunk toward the view's top-left corner.
        m.postScale(0.7492f, 0.7492f);
        canvas.drawBitmap(backgroundBitmap, m, null);
        // The circle is drawn 5 dp from the top-left, e.g. at (10, 10) px with density 2.
        // super.onDraw runs last, so the drawee's own image ends up above both bitmaps.
        canvas.drawBitmap(createRoundedBitmap(imageBitmap),5*density, 5*density, null);
        super.onDraw(canvas);
    }


    @Override
    public void setImageMatrix(Matrix matrix) {
        // Matrix.set copies the values into the instance matrix, so later changes to the caller's
        // object don't reach drawMatrix.
        drawMatrix.set(matrix);
        super.setImageMatrix(matrix);
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }


    /**
     * The output size ignores the input's own size: it is a square 49 dp on a side, and the source
     * rectangle takes that many pixels from the input's top-left. With density 2 both sides are 98
     * px, the radius is 49, src and dst are (0,0,98,98), and the result is a 98 px circle.
     */
    public Bitmap createRoundedBitmap(Bitmap bitmap) {

        int sourceWidth = (int) (49*this.density);
        int sourceHeight = (int) (49*this.density);
        int outputX = 0, outputY = 0, cX = 0, cY = 0;
        float radius = 0.0f;
        if (sourceWidth <= sourceHeight) {
            // Integer division happens before widening to float. With density 1.5 the side is
            // (int) 73.5 = 73, so the radius becomes 36, not 36.5.
            radius = sourceWidth / 2;
            outputX = sourceWidth;
            outputY = sourceWidth;
            cX = 0;
            cY = 0;
            sourceHeight = sourceWidth;
        } else {
            radius = sourceHeight / 2;
            outputX = sourceHeight;
            outputY = sourceHeight;
            // When the area is wider than tall, cX shifts the crop window right by half the
            // surplus. For example, 100 by 60 gives cX 20 and a right edge of 80, a 60-wide
            // window.
            cX = (sourceWidth - sourceHeight) / 2;
            cY = 0;
            sourceWidth = sourceWidth - cX;
            sourceHeight = outputY;
        }
        Bitmap roundedBitmap = Bitmap.createBitmap(outputX, sourceHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        Paint paint = new Paint();
        Rect src = new Rect(cX, cY, sourceWidth, sourceHeight);
        Rect dst = new Rect(0, 0, outputX, outputY);
        RectF smrect = new RectF(dst);

        paint.setAntiAlias(true);
        // Clears to fully transparent so that pixels outside the circle stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(smrect, radius, radius, paint);
        // SRC_IN keeps the bitmap's pixels only where the grey circle already has alpha, so the
        // circle acts as a mask and its colour never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return roundedBitmap;
    }
}
