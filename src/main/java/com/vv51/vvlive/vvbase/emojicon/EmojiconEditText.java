/*
 * Edit box for emojicon spans that keeps an emojicon pixel size, which
 * EmojiconsFragment.inputEmojicon reads when it builds each span. The size comes from the Emojicon
 * styleable's emojiconSize, or else from the text size. When built from XML, it installs an input
 * filter that copies inserted text together with its spans, plus a length limit taken from
 * android:maxLength. When copy, cut or paste listeners are set, those context-menu actions go to
 * them instead of to the default handling.
 */
package com.vv51.vvlive.vvbase.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import com.vv51.vvlive.vvbase.R;

/**
 * EditText holding emojicon spans; copy, cut and paste can be handed to optional listeners.
 */
public class EmojiconEditText extends EditText {

    /**
     * Pixel size for new emojicon spans; inputEmojicon adds its additionSize on top of this.
     */
    private int emojiconSize;
    private int defaultTextSize;
    /**
     * -1 means no limit; only initAttributes sets it, from the XML attribute.
     */
    private int maxLength = -1;


    /**
     * Without attributes, no filters are installed, and the emojicon size equals the current text
     * size.
     */
    public EmojiconEditText(Context context) {
        super(context);
        emojiconSize = (int) getTextSize();
        defaultTextSize = (int) getTextSize();
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public interface OnPasteListener {
        void onPaste();
    }

    public interface OnCopyListener {
        void onCopy(boolean isCutOperation);
    }

    public OnPasteListener pasteListener;
    public OnCopyListener copyListener;

    public void setPasteListener(OnPasteListener pasteListener) {
        this.pasteListener = pasteListener;
    }

    public void setCopyListener(OnCopyListener copyListener) {
        this.copyListener = copyListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Starts true, so when a listener takes the action, the event counts as handled and the
        // default clipboard work is skipped entirely.
        boolean consumed = true;
        if (pasteListener != null || copyListener != null) {
            switch (id) {
                case android.R.id.cut:
                case android.R.id.copy:
                    // A paste listener on its own leaves cut and copy to the default handling.
                    if (copyListener == null) {
                        consumed = super.onTextContextMenuItem(id);
                    } else if (id == android.R.id.cut) {
                        // The flag tells the listener whether the selection should also be removed
                        // (true for cut, false for copy).
                        copyListener.onCopy(true);
                    } else {
                        copyListener.onCopy(false);
                    }
                    break;

                case android.R.id.paste:
                    if (pasteListener != null) {
                        pasteListener.onPaste();
                    } else {
                        consumed = super.onTextContextMenuItem(id);
                    }
                    break;

                default:
                    consumed = super.onTextContextMenuItem(id);
                    break;
            }
        } else {
            consumed = super.onTextContextMenuItem(id);
        }
        return consumed;
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        // The dimension comes back in pixels; the current text size is the fallback when the
        // attribute is absent.
        emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        a.recycle();

        defaultTextSize = (int) getTextSize();
        setText(getText());


        if (attrs != null) {
            // android:maxLength is read by hand because setFilters below replaces every filter,
            // including the LengthFilter that TextView built from that attribute.
            maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
            InputFilter emojiFilter = new InputFilter() {
                // Passes the accepted range of source on, keeping its spans when it has any.
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Returning a non-null copy replaces the inserted text with it, so any spans
                    // must be carried over explicitly.
                    StringBuffer buffer = new StringBuffer();
                    for (int i = start; i < end; i++) {
                        buffer.append(source.charAt(i));
                    }
                    CharSequence retText = buffer;
                    if(source instanceof Spanned) {
                        final SpannableString spannableString = new SpannableString(buffer);
                        retText = spannableString;
                        try {
                            // A null kind copies spans of every type, shifted so that source index
                            // start lands at offset 0 in the copy.
                            TextUtils.copySpansFrom((Spanned) source, start, end, null, spannableString, 0);
                        } catch(Exception e) {
                        }
                    }
                    return retText;
                }
            };
            // The copy filter runs first, then LengthFilter trims the result. With maxLength 10
            // and 8 characters present, a 5-character paste keeps only its first 2.
            if (maxLength > 0) {
                InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
                setFilters(new InputFilter[]{emojiFilter, lengthFilter});
            }
            else {
                setFilters(new InputFilter[]{emojiFilter});
            }
        }
    }

    /**
     * This only affects spans built later; existing EmojiconSpan objects keep the size they were
     * given.
     */
    public void setEmojiconSize(int pixels) {

        Log.i("EmojiconSpan", "EmojiconSpan: setEmojiconSize = " + pixels);
        emojiconSize = pixels;
    }

    public int getEmojiconSize() {

        Log.i("EmojiconSpan", "EmojiconSpan: getEmojiconSize = " + emojiconSize);
        return emojiconSize;
    }


}
