package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;
import android.text.SpannableString;

import com.vv51.vvlive.utils.pair.MessagePatterns;

/**
 * Type 13 system notice. Its text is processed by MessagePatterns after the colours are applied.
 */
public class SystemNoticeMessage2 extends SystemChatMessage {

    public SystemNoticeMessage2(Context context) {
        super(13, context);
    }

    @Override
    public void applyExtra(SpannableString spannableString) {
        MessagePatterns.applyStyles(spannableString);
    }

}
