/*
 * Gift chat line that takes the text built by the parent and adds the gift's lit-up icon after the
 * action text. CenteredImageSpan draws the icon centered on the line.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.vv51.vvlive.ui.show.chat.CenteredImageSpan;
import com.vv51.vvlive.ui.show.chat.RankIconManager;

public class GiftIconMessage extends UserTitleSpanMessage {

    public int giftId;

    public GiftIconMessage(Context context) {
        super(5, context);
    }

    @Override
    protected SpannableString buildSpannable(TextView textView) {
        SpannableString spannableString = super.buildSpannable(textView);
        addGiftIcon(spannableString);
        return spannableString;
    }

    private void addGiftIcon(SpannableString spannable) {
        int actionLength = actionText.length();
        // The icon covers the single character at contentOffset + name length + action length;
        // setSpan needs that index to fall within the text.
        int giftPosition = userName.length() + contentOffset;
        Drawable drawable = context.getResources().getDrawable(RankIconManager.getInstance().getLightUpIcon(giftId));
        // Bounds at the intrinsic size starting from 0 give CenteredImageSpan its width from the
        // right bound.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        ImageSpan imageSpan = new CenteredImageSpan(drawable);

        spannable.setSpan(imageSpan, giftPosition + actionLength, actionLength + giftPosition + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
