/*
 * An edit text that keeps an emoji icon size and a text size and lets a listener take over paste.
 * When it is built from XML attributes, it installs an emoji input filter followed by an optional
 * length limit taken from android:maxLength.
 */
package com.vv51.vvim.vvbase.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.vv51.vvlive.vvbase.R;

public class EmojiconEditText extends EditText {

	private int emojiconSize;

	private int textSize;

	private OnPasteListener pasteListener;

	/**
	 * Without attributes, both sizes come from the current text size and no input filters are
	 * installed.
	 */
	public EmojiconEditText(Context context) {
		super(context);
		emojiconSize = (int) getTextSize();
		textSize = (int) getTextSize();
	}

	/**
	 * Stays -1 unless the XML attributes give a positive android:maxLength.
	 */
	private int maxLength = -1;

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	public void setPasteListener(OnPasteListener pasteListener) {
		this.pasteListener = pasteListener;
	}

	/**
	 * While a paste listener is set, the paste item goes to onPaste and is reported handled.
	 * Every other context-menu id uses the default handling.
	 */
	@Override
	public boolean onTextContextMenuItem(int id) {
		if (pasteListener == null || id != android.R.id.paste) {
			return super.onTextContextMenuItem(id);
		} else {
			pasteListener.onPaste();
			return true;
		}

	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
		// Falls back to the text size when the attribute is absent.
		emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize,
				getTextSize());
		a.recycle();

		textSize = (int) getTextSize();

		// Re-apply the current text
		setText(getText());

		// The emoji filter comes first, so the length filter sees its output. With
		// android:maxLength="20" both filters are set; with no value or a nonpositive one, only
		// the emoji filter is set. Setting filters replaces any set before.
		if (attrs != null) {
			this.maxLength = attrs.getAttributeIntValue(
					"http://schemas.android.com/apk/res/android", "maxLength", -1);
			EmojiconInputFilter emojiconInputFilter = new EmojiconInputFilter(this);
			if (this.maxLength > 0)
				setFilters(new InputFilter[] { emojiconInputFilter,
						new InputFilter.LengthFilter(this.maxLength) });
			else {
				setFilters(new InputFilter[] { emojiconInputFilter });
			}
		}
	}

	public void setEmojiconSize(int pixels) {
		emojiconSize = pixels;
	}

	public int getEmojiconSize() {
		return emojiconSize;
	}

}
