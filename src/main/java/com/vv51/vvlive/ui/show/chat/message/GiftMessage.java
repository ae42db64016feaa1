/*
 * Chat line for a sent gift. initColors prepares the colors, the prefix and the ranges;
 * buildSpannable then builds the text and lets appendSpans add spans starting from spanIndex 0.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import com.vv51.vvlive.R;

public class GiftMessage extends UserTitleSpanMessage {

    public int giftId;
    public String giftCount; // count and unit as shown, e.g. "1个"

    public GiftMessage(Context context) {
        super(3, context);
    }

    @Override
    protected SpannableString buildSpannable(TextView textView) {
        SpannableString spannable = buildText();
        spanIndex = 0;
        appendSpans(spannable, textView);
        return spannable;
    }

    @Override
    protected void initColors() {
        contentColor = context.getResources().getColor(R.color.show_public_chat_gift);
        if (vipType != 0) {
            titleColor = context.getResources().getColor(R.color.ffef4141);
        } else {
            titleColor = context.getResources().getColor(R.color.show_public_chat_title);
        }

        prefix = buildPrefixPadding();
        // Example: userNameOffset 2 and a three-character name give contentOffset 4, a title range
        // of 2..7, and content starting at 7 for the action text's length.
        contentOffset = userNameOffset + 2;
        log.debug("CONTENT_OFFSET = " + contentOffset + " USERNAME_OFFSET: " + userNameOffset);

        titleStart = userNameOffset;
        titleEnd = contentOffset + userName.length();
        contentStart = titleEnd;
        contentEnd = contentStart + actionText.length();
    }
}
