/*
 * Parses one KSC lyric line into start and end times in milliseconds, display text, an optional
 * singer tag and a per-millisecond table of highlight progress. The constructor does all the
 * parsing through KscParser and builds that table once. getProgress then only reads the table. A
 * renderer sets the colors and passes its Paint to measure before reading the widths, which stay
 * zero until then.
 */
package com.vv51.vvlive.ui.customview.ksc;

import android.graphics.Paint;
import android.text.TextUtils;

import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * A KSC line with associated data.
 */
public class KscLine {

    private static final Logger2 logger = Logger2.getLogger(KscLine.class);

    private int lineIndex;
    private int startTime = 0;
    private int endTime = 0;
    private String text;
    private String singer = "";
    private float singerWidth;
    private float textWidth;
    /**
     * Set when the raw text ends with an empty bracket pair.
     */
    private boolean duet = false;     // 是否合唱

    /**
     * One duration in milliseconds per token of the text; the constructor pads it with zeros or
     * trims it to the token count.
     */
    private final List<Integer> charDurations = new ArrayList();
    /**
     * One entry per millisecond from startTime, each the fraction from 0 to 1 of the text to
     * highlight at that moment.
     */
    private final List<Float> charProgress = new ArrayList();

    private int color;  // 普通文字颜色
    private int shadowColor; // 阴影颜色

    private Paint paint;

    /**
     * Needs at least three comma-separated fields once quotes are removed: start time, end time
     * and text, then optional per-token durations. Fewer fields throw
     * ArrayIndexOutOfBoundsException, and a malformed time throws NumberFormatException.
     */
    public KscLine(String ksc) {
        ksc = ksc.replaceAll("'","");

        int lineStartTime;
        int lineEndTime;

        String[] ss = ksc.split(",");
        lineStartTime = KscParser.parseTime(ss[0].trim());
        lineEndTime = KscParser.parseTime(ss[1].trim());
        startTime = lineStartTime;
        endTime = lineEndTime;

        text = ss[2].trim();    // 台词

        if (text.endsWith("[]")) {
            duet = true;
        }

        List<String> tokens = KscParser.tokenize(text);   // 将颜色和文字拆分
        if (tokens == null || tokens.size() < 1) {
            throw new RuntimeException("ksc fail");
        }
        // A leading tag such as "(duet:)" tokenizes to "duet:". It is dropped from the tokens and
        // from the text so that the durations line up with the sung characters only.
        if (tokens.get(0).contains(":")) {
            if (KscParser.isSingerTag(tokens.get(0))) {
                singer = tokens.remove(0);  // 演唱者
                text = text.replace(singer,"");
            }
        }

        text = KscParser.stripBrackets(text);

        for (int ii = 3; ii < ss.length; ii++) {
            String pcsStr = ss[ii].trim();
            if (!TextUtils.isEmpty(pcsStr) && TextFormat.isNumeric(pcsStr)) {
                charDurations.add(Integer.valueOf(pcsStr)); // 获得每个文字持续时间
            }
        }
        // Durations are matched to tokens one to one: for example, 3 tokens with 5 numbers drops
        // the last 2, and 3 tokens with 1 number appends two zeros.
        int diffCount = tokens.size() - charDurations.size();
        if (diffCount > 0) {
            while (diffCount-- > 0) {
                charDurations.add(0);
            }
        } else {
            int removeCount = -diffCount;
            while (removeCount-- > 0) {
                charDurations.remove(charDurations.size() - 1);
            }
        }
        int l = lineEndTime - lineStartTime;
        int nIdx = 0;
        int dOff = 0;
        int dLen = -1;

        float mul = 0.f;
        float add = 0.f;
        logger.debug(String.format("l %d", l));

        // precompute the highlight progress for every millisecond of the line
        for ( int ii = 0; ii < l; ) {
            // mul is the current token's share of the line and add is the sum of the earlier
            // shares. For a 300 ms line with durations 100 and 200, the first token gets mul 1/3,
            // so entry 50 is 50/100 × 1/3 ≈ 0.167, and at entry 101 the second token starts from
            // add 1/3.
            if(dLen < dOff){
                add += mul;
                if(nIdx != charDurations.size()) {
                    dLen = charDurations.get(nIdx);
                    nIdx++;
                }
                else {
                    dLen = l - ii;
                    logger.debug(String.format("time diff is %d", dLen));
                }
                dOff = 0;
                mul = ((float)dLen) / ((float)l);
            }
            else {
                // A zero duration still yields one entry, which holds the progress reached so far.
                charProgress.add((dLen == 0 ? 0.f : ((float)dOff) / ((float)dLen)) * mul + add);
                ii++;
                dOff++;
            }
        }
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public String getText() {
        return text;
    }

    public String getSinger() {
        return singer;
    }

    public float getSingerWidth() {
        return singerWidth;
    }

    public float getTextWidth() {
        return textWidth;
    }

    public float getTotalWidth() {
        return getSingerWidth() + getTextWidth();
    }

    public boolean isDuet() {
        return duet;
    }

    /**
     * Widths are cached per Paint object. Passing the same Paint again returns at once even if its
     * text size changed, and null leaves the earlier widths in place.
     */
    public void measure(Paint paint) {
        if (paint == null || paint == this.paint) {
            return;
        }
        this.paint = paint;
        singerWidth = 0f;
        if (!TextUtils.isEmpty(singer)) {
            singerWidth = this.paint.measureText(singer);
        }
        textWidth = 0f;
        if (!TextUtils.isEmpty(text)) {
            textWidth = this.paint.measureText(text);
        }
    }

    /**
     * Outside the line the result clamps to 0 or 1. Inside, millis minus startTime indexes
     * charProgress, so a start of 1000 and millis of 1050 read entry 50.
     */
    public float getProgress(int millis) {
        return millis >= endTime ? 1.f : millis <= startTime ? 0.f : charProgress.get(millis - startTime);
    }

    public Paint getPaint() {
        return paint;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    @Override
    public String toString() {
        return text;
    }

}
