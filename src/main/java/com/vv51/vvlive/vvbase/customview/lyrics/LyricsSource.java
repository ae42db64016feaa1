/*
 * Lyric data a renderer draws from: line count, lookups between time, line index and offset, and
 * drawing onto a Canvas; the renderer reads -1 from getLineIndexAt as no line.
 */
package com.vv51.vvlive.vvbase.customview.lyrics;

import android.graphics.Canvas;
import android.graphics.Point;

public interface LyricsSource {
    int getLineCount();
    int getLineIndexAt(int time);

    void drawLines(Canvas canvas, Point origin, int width, int height);

    void drawLine(Canvas canvas, Point origin, int width, int index, int offset, int time, boolean reversed, int blockIndex);

    void setAttributes(LyricsAttributes attributes);

    int getLineSpan(int index);
    int getLineOffsetAt(int index);
    int getLineTime(int index);
}
