/*
 * Holds how many lyric lines a view shows at once and the offset used when choosing blocks, plus
 * the Context they came from. Every constructor and copyFrom store both values through setLines,
 * so its clamping always applies.
 */
package com.vv51.vvlive.vvbase.customview.lyrics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.vv51.vvlive.vvbase.R;

public class LyricsAttributes {
    private Context context;

    private int lineCount;
    private int lineCountOffset; // 计算后续所选歌词块时的偏移量, 如0为从第一行开始, 1为从第二行开始, 此参数不得大于 lineCount - 1

    public int getLineCount() {
        return lineCount;
    }

    public int getLineCountOffset() {
        return lineCountOffset;
    }

    /**
     * At least one line; the offset is only capped from above. Example: setLines(0, 3) stores 1
     * and 0, and setLines(3, 5) stores 3 and 2.
     */
    public void setLines(int lineCount, int lineCountOffset) {
        if (lineCount < 1) {
            lineCount = 1;
        }
        if (lineCountOffset >= lineCount) {
            lineCountOffset = lineCount - 1;
        }
        this.lineCount = lineCount;
        this.lineCountOffset = lineCountOffset;
    }

    public Context getContext() {
        return context;
    }

    public LyricsAttributes copy() {
        return new LyricsAttributes(this);
    }

    public void copyFrom(LyricsAttributes obj) {
        context = obj.getContext();
        setLines(obj.getLineCount(), obj.getLineCountOffset());
    }

    public LyricsAttributes(LyricsAttributes obj) {
        context = obj.getContext();
        copyFrom(obj);
    }

    public LyricsAttributes(Context context) {
        this.context = context;
        setLines(2, 0);
    }

    public LyricsAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LyricsView);
        // Missing attributes default to 2 and 0, as in the plain constructor.
        setLines(a.getInteger(R.styleable.LyricsView_lineCount, 2),
                a.getInteger(R.styleable.LyricsView_lineCountOffset, 0));
        a.recycle();
    }
}
