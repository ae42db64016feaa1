/*
 * Draws a chat line with a fixed label in place of a user name: the label, a colon, actionText and
 * two spaces, coloured in two ranges. bind applies the colours and then calls applyExtra, a hook
 * that subclasses override to add spans before the text is shown. The content colour is set once
 * in the constructors, while initColors sets the title colour and the offsets from the label.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.selfview.ClickableLinkMovementMethod;

public class SystemChatMessage extends BaseChatMessage {

    private String label = "直播消息";

    public SystemChatMessage(Context context) {
        super(0, context);
        contentColor = this.context.getResources().getColor(R.color.show_public_chat_system);
    }

    public SystemChatMessage(int type, Context context) {
        super(type, context);
        contentColor = this.context.getResources().getColor(R.color.show_public_chat_system);
    }

    @Override
    protected void initColors() {
        titleColor = context.getResources().getColor(R.color.show_public_chat_title);

        // The title covers the label and its colon, and the content starts right after; with the
        // four-character label, titleEnd and contentStart are both 5.
        titleStart = 0;
        titleEnd = label.length() + 1;
        contentStart = label.length() + 1;
    }

    @Override
    public void bind(TextView content) {
        super.bind(content);

        SpannableString text = buildText();
        applyTitleColor(text);
        applyContentColor(text);
        applyExtra(text);
        content.setText(text);
        content.setMovementMethod(new ClickableLinkMovementMethod());  //链接可点击
    }

    public void applyExtra(SpannableString text) {

    }

    @Override
    public void applyContentColor(SpannableString text) {
        // contentEnd is only known once the text exists, so it is set to the full length, trailing
        // spaces included.
        contentEnd = text.length();
        super.applyContentColor(text);
    }

    @Override
    protected SpannableString buildText() {
        String text = label + ":" + actionText + "  ";
        return new SpannableString(text);
    }
}
