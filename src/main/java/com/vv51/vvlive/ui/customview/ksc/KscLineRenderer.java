/*
 * Draws KSC lyric lines with a karaoke sweep: each line's text is filled in its singer's color up
 * to the sung fraction and in white after it, over a stroked shadow pass. The constructor colors
 * every line from its singer tag. setAttributes must run before any drawing because the paints
 * take their text sizes from the attributes' context. drawLine picks the line for a row, may draw
 * countdown dots before that line starts, then paints the singer and the text. The time lookups
 * map line indexes to times and cache the last line found by getLineIndexAt.
 */
package com.vv51.vvlive.ui.customview.ksc;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;

import com.vv51.vvlive.vvbase.customview.lyrics.LyricsAttributes;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsSource;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.regex.Pattern;

/**
 * Renders a KSC lyrics file.
 */
public class KscLineRenderer implements LyricsSource {

    private final LyricsData lines;
    private LyricsAttributes attributes;

    /**
     * Both stops sit at the same progress fraction, so the gradient has a hard edge rather than a
     * blend.
     */
    private final float[] gradientPositions = new float[2];
    /**
     * In fillColors and shadowColors, index 0 is the current line's color, set on each draw, and
     * index 1 stays the fixed unsung color set in initPaints.
     */
    private final int[] fillColors = new int[2];
    private final int[] shadowColors = new int[2];

    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();
    private final Paint dotPaint = new Paint();

    /**
     * The first pattern that matches the singer tag, tested in the order male, female, duet, picks
     * the colors. No tag and unmatched tags get the same values as female.
     */
    private void applySingerColors(KscLine l) {
        String singer = l.getSinger();
        if (TextUtils.isEmpty(singer)) {
            l.setColor(0xFFFF514D);
            l.setShadowColor(0xFFC10A08);
        } else {
            Pattern p;
            p = Pattern.compile("\u7537|male");
            if (p.matcher(singer).find()) {
                // male
                l.setColor(0xFF4CE6FB);
                l.setShadowColor(0xFF045764);
            } else {
                p = Pattern.compile("\u5973|female");
                if (p.matcher(singer).find()) {
                    // female
                    l.setColor(0xFFFF514D);
                    l.setShadowColor(0xFFC10A08);
                } else {
                    p = Pattern.compile("\u5408|duet");
                    if (p.matcher(singer).find()) {
                        // duet
                        l.setColor(0xFF1EFDB2);
                        l.setShadowColor(0xFF03754F);
                    } else {
                        // other
                        l.setColor(0xFFFF514D);
                        l.setShadowColor(0xFFC10A08);
                    }
                }
            }
        }
    }

    public KscLineRenderer(LyricsData lines) {
        this.lines = lines;
        for (int i = 0; i < lines.getLineCount(); i++) {
            applySingerColors(lines.getLine(i));
        }
    }

    /**
     * Reads the attributes' context, so this is only valid after setAttributes.
     */
    private int toPx(float sp) {
        return ViewUtils.spToPx(attributes.getContext(), sp);
    }

    private void initPaints() {
        fillPaint.setTextSize(toPx(21.0f));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillColors[1] = 0xFFFFFFFF;

        strokePaint.setTextSize(toPx(21.0f));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        shadowColors[1] = 0xAA333333;

        dotPaint.setTextSize(toPx(7)); // "...."
        dotPaint.setColor(0xFFFFFFFF);
        dotPaint.setAntiAlias(true);
    }

    /**
     * Draws one dot per started second of the remaining time, at most four: 2500 ms gives
     * ceil(2.5) = 3 dots. Each dot has a radius of half the dot text size, dots sit two text sizes
     * apart, and their bottoms rest on y.
     */
    private void drawDots(Canvas canvas, float x, float y, int time) {
        int num = (int)Math.ceil(time / 1000.0);
        if (num > 4)
            num = 4;
        float textsize = dotPaint.getTextSize();
        float r = textsize/2;
        for (int i=0; i<num; i++) {
            canvas.drawCircle(x+r+i*2*textsize, y-r, textsize/2, dotPaint);
        }
    }


    @Override
    public void setAttributes(LyricsAttributes newAttr) {
        // Copies the attributes and rebuilds the paint sizes; this must come before any drawLine
        // call.
        this.attributes = new LyricsAttributes(newAttr);
        initPaints();
    }

    @Override
    public void drawLine(Canvas canvas, Point point, int width, int currentLine, int lineOffset, int progress,
                         boolean dots, int viewLineNum) {
        // lineOffset is the row's distance from currentLine, and a negative index draws nothing.
        int lineIndex = currentLine + lineOffset;
        if (lineIndex < 0) {
            return;
        }

        // Any exception in the body below is caught and dropped, so a failing line leaves this row
        // undrawn for the frame.
        try {

        if (progress < 0) {
            progress = 0;
        }

        KscLine line = lines.getLine(lineIndex);
        if (line == null) {
            return;
        }

        // minTime is the previous line's end plus one, the earliest moment this line counts as
        // current.
        int minTime = getLineSpan(lineIndex);
        // On the current row, when progress is before that moment or past this line's end, the row
        // shows the line two ahead instead. For example, a previous end of 5000, this end of 9000
        // and progress of 9500 draw lineIndex + 2.
        if (lineOffset == 0) {
            if(progress < minTime || line.getEndTime() < progress) {
                lineIndex += 2;
            }
            line = lines.getLine(lineIndex);
            if (line == null) {
                return;
            }
            minTime = getLineSpan(lineIndex);
        }

        // Despite its name this is the line's start time, which the dots count down to.
        int maxTime = line.getStartTime();

        Paint paint = fillPaint;
        // fillPaint is one shared object, so each line is measured on its first draw only.
        if (line.getPaint() != paint) {
            line.measure(paint);
        }
        float singerWidth = line.getSingerWidth();
        float wholeWidth = line.getTotalWidth();

        float left = 0f;

        if ((lineOffset & 1) == 1) {
            // right align odd lines
            left = width - wholeWidth;
        }
        String singerText = line.getSinger();
        String text = line.getText();

        // Dots show only before the line starts. They appear either on the row whose line index
        // equals viewLineNum or, when viewLineNum is -1, when more than four seconds separate the
        // previous line's end from this start.
        if (dots) {
            if (progress < maxTime) {
                // 如果上一句已经唱完，开始显示 ... 提示
                if ( (viewLineNum != -1 && lineIndex == viewLineNum)
                        || (viewLineNum == -1 && maxTime - minTime > 4000)) {
                    Rect rect = new Rect();
                    paint.getTextBounds(text, 0, text.length(), rect);
                    // Lifts the dots above the text by its measured height plus a margin scaled
                    // from the dot size.
                    float fromTop = point.y - dotPaint.getTextSize() * 0.4f - rect.height();
                    drawDots(canvas, left, fromTop, maxTime-progress);
                }
            }
        }

         // draw the text
        int textColor = line.getColor();
        int shadowColor = line.getShadowColor();

        shadowColors[0] = shadowColor;
        paint.setColor(textColor);
        // The stroke pass carries a small offset shadow in the line's shadow color and is drawn
        // first so the fill pass lands on top of it.
        strokePaint.setShadowLayer(2.0f, -0.7f, 1.2f, shadowColors[0]);

        // ks is the sung fraction of the text width, used for both gradient stops.
        float ks = line.getProgress(progress);
        ks = ks == -1 ? 0.0f : ks;

        strokePaint.setShader(null);
        canvas.drawText(singerText, left, point.y, strokePaint);
        gradientPositions[1] = ks;
        gradientPositions[0] = ks;
        // The gradient spans only the text and not the singer tag, so the fraction maps onto the
        // text width; CLAMP keeps each end color beyond its stop.
        LinearGradient gradient = new LinearGradient(left + singerWidth, 0, left + wholeWidth, 0,
                shadowColors, gradientPositions, Shader.TileMode.CLAMP);
        strokePaint.setShader(gradient);
        canvas.drawText(text, left + singerWidth, point.y, strokePaint);


        // Clearing the shader first draws the singer tag in solid line color instead of reusing
        // the previous text gradient.
        paint.setShader(null);
        canvas.drawText(singerText, left, point.y, paint);
        fillColors[0] = textColor;
        paint.setShader(new LinearGradient(left + singerWidth, 0, left + wholeWidth, 0,
                fillColors, gradientPositions, Shader.TileMode.CLAMP));
        canvas.drawText(text, left + singerWidth, point.y, paint);

        } catch (Exception e) {
        }
    }

    @Override
    public void drawLines(Canvas canvas, Point point,
                          int currentLine, int lineCount) {
    }

    /**
     * Index returned by the last full lookup; it stays -1 until the first lookup.
     */
    private int cachedIndex = -1;

    @Override
    public int getLineIndexAt(int time) {

        int lineIndex;

        // The cached line answers when time lies strictly between the previous line's end and this
        // line's end; with no previous line, this line's start is used instead. Otherwise
        // LyricsData searches and the result is cached.
        if (cachedIndex != -1) {
            KscLine prevLine = lines.getLine(cachedIndex - 1);
            KscLine line = lines.getLine(cachedIndex);
            if (line != null) {
                int time0, time1;
                if (prevLine != null) {
                    time0 = prevLine.getEndTime();
                } else {
                    time0 = line.getStartTime();
                }
                time1 = line.getEndTime();
                if (time0 < time && time < time1) {
                    return cachedIndex;
                }
            }
        }

        lineIndex = lines.findLineIndex(time);

        cachedIndex = lineIndex;
        return lineIndex;

    }

    @Override
    public int getLineSpan(int index) {
        // Returns the previous line's end plus one, or 0 when getLine returns null for the
        // previous index.
        KscLine li = lines.getLine(index-1);
        return li == null ? 0 : li.getEndTime() + 1;
    }

    @Override
    public int getLineOffsetAt(int index) {
        KscLine li = lines.getLine(index);
        return li == null ? 0 : li.getStartTime();
    }

    @Override
    public int getLineTime(int index) {
        KscLine li = lines.getLine(index);
        return li == null ? 0 : li.getEndTime();
    }

    @Override
    public int getLineCount() {
        return lines.getLineCount();
    }


}
