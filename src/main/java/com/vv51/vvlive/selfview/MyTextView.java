/*
 * A TextView that draws its own text centred, with a vertical two-colour linear gradient over the
 * view's measured height. It does not call the superclass onDraw, so only the plain string is
 * drawn, on one line.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView
{
    private Paint paint;
    private LinearGradient gradient;
    private int textHeight = 0;
    private Rect textBounds = new Rect();

    public MyTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The gradient is rebuilt on each draw from the current measured height and set on the
        // view's own paint, so it stays on that paint between draws.
        textHeight = this.getMeasuredHeight();

        paint = this.getPaint();
        String text = this.getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        gradient = new LinearGradient(0, 0, 0, textHeight, new int[]
                { 0xFFF200EF, 0xFF0887FF }, null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        // x is half the width minus half the text bounds width, and the baseline is half the
        // height plus half the bounds height. A 200 by 60 view with 80 by 20 bounds draws at x 60,
        // y 40, using integer division.
        canvas.drawText(text, this.getMeasuredWidth() / 2 - textBounds.width() / 2, this.getMeasuredHeight() / 2
                + textBounds.height() / 2, paint);

    }

}
