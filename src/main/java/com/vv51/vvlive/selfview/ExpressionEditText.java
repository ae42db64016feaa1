/*
 * An emoji-capable edit text that keeps an emoji size derived from its text size and can cap input
 * by plain-text length. After each insertion, onTextChanged measures the whole text with
 * EmojiTextUtil. When the text is over the cap, it removes a fixed marker insertion entirely or
 * trims the inserted range from its end until the text fits, then shows a toast chosen by the page
 * set through setFromWhichPage.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.show.chat.EmojiTextUtil;
import com.vv51.vvlive.vvbase.emojicon.EmojiconEditText;
import com.vv51.vvlive.vvbase.log.Logger2;

public class ExpressionEditText extends EmojiconEditText {

    private Logger2 logger = Logger2.getLogger(ExpressionEditText.class);

    /**
     * The ceiling of text size times 1.2 (a 40 px text size gives 48); it is recomputed on every
     * setTextSize call, which replaces any value set through setExpSize.
     */
    private double expSize;

    public ExpressionEditText(Context context) {
        super(context);
        recalcExpSize();
    }

    public ExpressionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        recalcExpSize();
    }

    public ExpressionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recalcExpSize();
    }

    public void recalcExpSize() {
        expSize = Math.ceil(getTextSize() * 1.2);
    }

    public void setExpSize(double expSize) {
        this.expSize = expSize;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        recalcExpSize();
    }
    private boolean skipNextChange = true;
    /**
     * Measured in plain-text length as counted by EmojiTextUtil; -1, or any value of 0 or below,
     * turns the cap off.
     */
    private int maxInputLength = -1;
    /**
     * Pages 1 and 2 choose which limit toast is shown; any other page shows none.
     */
    private int sourcePage = 1;

    public void setCheckInputLength(int length) {
        maxInputLength = length;
    }

    public void setFromWhichPage(int page) {
        sourcePage = page;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Editable editor = getText();
        if (lengthAfter > 0) {

            logger.info("start: -->> " + start +
                    " lengthAfter : -->> " + lengthAfter);
            logger.info("spanable length : ---->> " + EmojiTextUtil.getPlainTextLength(new SpannableString(editor)));
            logger.info("content length : ---->> " + editor.length());

            if (maxInputLength > 0 && EmojiTextUtil.getPlainTextLength(new SpannableString(editor)) > maxInputLength) {
                int length = editor.length();
                String input = editor.toString();
                String inputWord = input.substring(start, start + lengthAfter);
                // When the inserted text is exactly this fixed string, the whole insertion is
                // removed rather than trimmed.
                if(inputWord.equals("<9DBE4B19-7EFA-4EDD-A454-42D5298BF118>")){
                    editor.delete(start, start + lengthAfter);
                }else{
                    // trim the newly inserted text so the plain length fits the limit
                    int end = start + lengthAfter;
                    int totalPlain = EmojiTextUtil.getPlainTextLength(new SpannableString(editor));
                    int insertedPlain = plainLength(editor, start, end);
                    // Moves cut back one character at a time from the end. It stops at the first
                    // point where removing the range from cut to end brings the total within the
                    // limit and splitting there keeps the plain lengths of both halves summing to
                    // the inserted plain length. Example: with limit 150, total 152 and "abcd"
                    // inserted, removing "d" leaves 151 and removing "cd" leaves 150, so "ab" is
                    // kept. If no point qualifies, the whole insertion is deleted.
                    int cut = end;
                    while (cut > start) {
                        cut--;
                        int removedPlain = plainLength(editor, cut, end);
                        if (totalPlain - removedPlain <= maxInputLength
                                && plainLength(editor, start, cut) + removedPlain == insertedPlain) {
                            break;
                        }
                    }
                    editor.delete(cut, end);
                }
                if (sourcePage == 2) {
                    ToastHelper.getInstance().showToastRes(R.string.input_no_more_than_five_hundred);
                }else if(sourcePage == 1){
                    ToastHelper.getInstance().showToastRes(R.string.publish_comment_hint);
                }
            }else {
                if (skipNextChange) {
                }
            }
        }

        // The deletions above call onTextChanged again with lengthAfter 0, so that nested call
        // skips the check.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        skipNextChange = true;
    }

    /**
     * Plain-text length of the editor range from one index up to, but not including, the other, as
     * counted by EmojiTextUtil.
     */
    private static int plainLength(Editable editor, int from, int to) {
        return EmojiTextUtil.getPlainTextLength(new SpannableString(editor.subSequence(from, to)));
    }
}
