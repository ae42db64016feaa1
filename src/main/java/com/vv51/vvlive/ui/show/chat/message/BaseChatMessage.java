/*
 * Base for public chat messages: it holds the type, context, title and content colors, and the
 * character ranges those colors cover, and leaves text building to subclasses. bind only loads
 * colors here. Subclasses override initColors to also compute ranges, so the ranges must be set
 * before applyTitleColor or applyContentColor runs. The static helpers look for emoji tags that
 * start at "1." and end with ".gif" or ".png". They either attach EmojiconSpans over the tags or
 * replace each tag with placeholder text.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.vvbase.emojicon.EmojiconSpan;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;

/**
 * 抽象类， 用做公聊消息父类；
 */
public abstract class BaseChatMessage {
    public int type;
    public String actionText;

    public Context context;

    public int contentColor = 0;
    public int titleColor = 0;

    //span ranges
    public int titleStart;
    public int titleEnd;
    public int contentStart;
    public int contentEnd;

    public String subtitle;

    public BaseChatMessage(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    protected abstract SpannableString buildText();

    public void bind(TextView textView) {
        initColors();
    }

    protected void initColors() {
        // Subclasses that override this replace these defaults and may also compute the span
        // ranges.
        contentColor = context.getResources().getColor(R.color.white);
        titleColor = context.getResources().getColor(R.color.show_public_chat_title);
    }

    public void applyTitleColor(SpannableString spannable) {
        // INCLUSIVE_INCLUSIVE lets the title color extend over text inserted at either edge,
        // unlike the exclusive content span.
        spannable.setSpan(new ForegroundColorSpan(titleColor), titleStart, titleEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    protected void applyContentColor(SpannableString spannable) {
        spannable.setSpan(new ForegroundColorSpan(contentColor), contentStart, contentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    protected LoginManager getUserInfo() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    /**
     * 加载模板表情
     */
    public static void loadEmojis(Context context, SpannableString spannableStringBuilder, int textSize, TextView textView) {
        // Quick check that skips the scan when the text contains no image extension.
        if (spannableStringBuilder.toString().contains(".gif") || spannableStringBuilder.toString().contains(".png")) {
            int begin = 0;
            for (int i = 0; i < spannableStringBuilder.length(); i++) {
                // A tag starts at any "1."; the bound i + 2 < length needs at least one character
                // after it, so a "1." at the very end is ignored.
                if (i + 2 < spannableStringBuilder.length() && spannableStringBuilder.subSequence(i, i + 2).toString().equals("1.")) {
                    begin = i;
                    int j;
                    // Grows the candidate one character at a time until it ends with an extension.
                    // Example: in "ab1.x.png" the tag starts at 2 and the span covers 2 to 9.
                    for (j = begin; j < spannableStringBuilder.length(); j++) {
                        String text = spannableStringBuilder.subSequence(begin, j + 1).toString();
                        if (text.endsWith(".gif") || text.endsWith(".png")) {
                            Emojicon emojicon = EmojiMapper.getEmojiItemByFileName(text);
                            // An unknown file name leaves the text unstyled, but the scan still
                            // skips past it.
                            if (emojicon != null) {
                                spannableStringBuilder.setSpan(new EmojiconSpan(context, emojicon.getResId(), textSize, (int) textView.getTextSize()), begin, j + 1,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            // Moving i to the tag's end (the loop then adds one) stops a new tag
                            // from starting inside this one.
                            i = j;
                            break;
                        }
                    }
                    // no closing ".gif"/".png" for this tag
                    if (j == spannableStringBuilder.length()) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * 替换表情
     */
    public static String replaceEmojiTags(String text) {
        // Builds a new string, copying plain characters and putting the placeholder in place of
        // each closed tag. Example: "hi1.a.gif!" becomes "hi", then the placeholder, then "!".
        if (text.contains(".gif") || text.contains(".png")) {
            int begin = 0;
            String newText = "";
            for (int i = 0; i < text.length(); i++) {
                if (i + 2 < text.length() && text.subSequence(i, i + 2).toString().equals("1.")) {
                    begin = i;
                    boolean replaced = false;
                    int j;
                    for (j = begin; j < text.length(); j++) {
                        String s = text.subSequence(begin, j + 1).toString();
                        if (s.endsWith(".gif") || s.endsWith(".png")) {
                            EmojiMapper.getCodeByFileName(s);
                            newText += "[表情]";
                            replaced = true;
                            i = j;
                            break;
                        }
                    }
                    // An unclosed tag copies the rest of the text unchanged.
                    if (!replaced) {
                        newText += text.subSequence(begin, text.length());
                    }
                    // j reaches the length only when no ending was found, after the remaining text
                    // was copied above.
                    if (j == text.length()) {
                        break;
                    }
                } else {
                    newText += text.charAt(i);
                }
            }
            text = newText;
        }
        return text;
    }

    /**
     * Same scan as loadEmojis, but the positions come from source and the spans go on dest. dest
     * therefore needs the same text at the same offsets.
     */
    public static void loadEmojisInto(Context context, SpannableString source, int textSize, TextView textView, SpannableStringBuilder dest) {
        if (source.toString().contains(".gif") || source.toString().contains(".png")) {
            int begin = 0;
            for (int i = 0; i < source.length(); i++) {
                if (i + 2 < source.length() && source.subSequence(i, i + 2).toString().equals("1.")) {
                    begin = i;
                    int j;
                    for (j = begin; j < source.length(); j++) {
                        String text = source.subSequence(begin, j + 1).toString();
                        if (text.endsWith(".gif") || text.endsWith(".png")) {
                            Emojicon emojicon = EmojiMapper.getEmojiItemByFileName(text);
                            if (emojicon != null) {
                                dest.setSpan(new EmojiconSpan(context, emojicon.getResId(), textSize, (int) textView.getTextSize()), begin, j + 1,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            i = j;
                            break;
                        }
                    }
                    // no closing ".gif"/".png" for this tag
                    if (j == source.length()) {
                        return;
                    }
                }
            }
        }
    }
}
