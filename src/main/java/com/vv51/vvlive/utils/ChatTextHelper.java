package com.vv51.vvlive.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.vv51.vvlive.db.data.MessageCodec;
import com.vv51.vvlive.db.data.message.BaseMessage;
import com.vv51.vvlive.db.data.message.MessageList;
import com.vv51.vvlive.db.data.message.ReadMessage;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.selfview.ExpressionEditText;
import com.vv51.vvlive.selfview.ScrollTextView;
import com.vv51.vvlive.ui.show.chat.EmojiTextUtil;
import com.vv51.vvlive.ui.show.privatechat.ChatMessageFormatter;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.emojicon.EmojiconSpan;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Copy and paste for the emoji input boxes, where an emoji is a placeholder carrying an
 * EmojiconSpan: copied text holds each emoji as its file name (1.x.y.gif), and pasted file names
 * become emoji again. Also the copy and enlarged views of chat messages.
 */
public class ChatTextHelper {
    private static final String PLACEHOLDER = "<9DBE4B19-7EFA-4EDD-A454-42D5298BF118>";
    private static final Pattern EMOJI_FILE = Pattern.compile("1(\\.\\d+)+\\.(gif|png)");
    private final Context context;

    public ChatTextHelper(Context context) {
        this.context = context;
    }

    /**
     * Puts the selection on the clipboard as plain text; a cut also removes it from the box.
     */
    public void handleCopy(ExpressionEditText editText, ChatTextHelper helper, boolean isCut) {
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        Editable text = editText.getText();
        setClipboard(EmojiTextUtil.toPlainText(new SpannableString(text.subSequence(start, end))));
        if (isCut) {
            text.delete(start, end);
        }
    }

    /**
     * Replaces the selection with the clipboard text, its emoji file names turned into emoji sized
     * like typed ones (the box's emoji size plus sizeStep).
     */
    public void handlePaste(ExpressionEditText editText, int sizeStep) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return;
        }
        CharSequence pasted = clipboard.getPrimaryClip().getItemAt(0).coerceToText(context);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = EMOJI_FILE.matcher(pasted);
        int index = 0;
        while (matcher.find()) {
            Emojicon emojicon = EmojiMapper.getEmojiItemByFileName(matcher.group());
            if (emojicon == null) {
                continue;
            }
            builder.append(pasted.subSequence(index, matcher.start()));
            SpannableString emoji = new SpannableString(PLACEHOLDER);
            emoji.setSpan(new EmojiconSpan(context, emojicon.getResId(), editText.getEmojiconSize() + sizeStep,
                    (int) editText.getTextSize(), matcher.group()), 0, emoji.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(emoji);
            index = matcher.end();
        }
        builder.append(pasted.subSequence(index, pasted.length()));
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        editText.getText().replace(start, end, builder);
    }

    /**
     * A message made of parts of more than one kind, such as text with emoticons.
     */
    public boolean isMixedContent(MessageEntity entity) {
        Set<Integer> kinds = new HashSet<Integer>();
        for (BaseMessage part : parts(entity)) {
            kinds.add(part.getType());
        }
        return kinds.size() > 1;
    }

    /**
     * A message with a link, share or stream part.
     */
    public boolean isRichContent(MessageEntity entity) {
        for (BaseMessage part : parts(entity)) {
            int type = part.getType();
            if (type == 3 || type == 70 || type == 500) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the message's displayed text on the clipboard.
     */
    public void copyToClipboard(MessageEntity entity, String content) {
        setClipboard(MessageCodec.toDisplayText(content, false));
    }

    /**
     * Shows an emoticon message's picture enlarged.
     */
    public void showStatementImage(MessageList statement, ImageView imageView, View container) {
        if (statement.getMessages() != null && !statement.getMessages().isEmpty()
                && statement.getMessages().get(0) instanceof ReadMessage) {
            ChatMessageFormatter.loadEmoticon(((ReadMessage) statement.getMessages().get(0)).getText(), imageView);
            container.setVisibility(View.VISIBLE);
        }
    }

    public void showMessageText(MessageEntity entity, ScrollTextView textView) {
        ChatMessageFormatter.buildMessageText(entity, textView, context);
    }

    private static Iterable<BaseMessage> parts(MessageEntity entity) {
        MessageList statement = entity.getStatement();
        return statement == null || statement.getMessages() == null
                ? new java.util.ArrayList<BaseMessage>() : statement.getMessages();
    }

    private void setClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
