package com.vv51.vvlive.ui.customview.ksc;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.vv51.vvlive.vvbase.customview.lyrics.LyricsAttributes;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.Locale;

/**
 * Lyrics renderer for seeking: lines are drawn as KscLineRenderer draws them, and while the view
 * scrolls it draws a guide line with the start time ("mm:ss") of the line under the guide, which
 * is where the song seeks to when the scroll settles.
 */
public class KscLineDrawer extends KscLineRenderer {

    private final LyricsData lines;
    private final Paint guidePaint = new Paint();

    public KscLineDrawer(LyricsData lines) {
        super(lines);
        this.lines = lines;
        guidePaint.setColor(0xFFFFFFFF);
        guidePaint.setAntiAlias(true);
    }

    @Override
    public void setAttributes(LyricsAttributes newAttr) {
        super.setAttributes(newAttr);
        guidePaint.setTextSize(ViewUtils.spToPx(newAttr.getContext(), 12.0f));
    }

    @Override
    public void drawLines(Canvas canvas, Point point, int width, int lineIndex) {
        KscLine line = lines.getLine(lineIndex);
        if (line == null) {
            return;
        }
        int seconds = line.getStartTime() / 1000;
        String time = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        float textWidth = guidePaint.measureText(time);
        canvas.drawText(time, 0, point.y, guidePaint);
        canvas.drawLine(textWidth + 8, point.y, width, point.y, guidePaint);
    }
}
