/*
 * Turns a stored chat message entity into styled text for a TextView, and loads chat images.
 * buildMessageText walks the entity's list of message parts in order and hands each one, by type
 * code, to a helper. Every helper appends to one shared SpannableStringBuilder: emoticon spans,
 * clickable image placeholders, link markup, highlighted text or a room invitation. After the loop
 * the builder is wrapped, passed through MessagePatterns.applyStyles and set on the view, and its
 * plain string is returned. loadEmoticon and loadSizedImage are separate entry points that fetch
 * images through the shared ImageLoader, using option sets held in static fields.
 */
package com.vv51.vvlive.ui.show.privatechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vv51.vvlive.R;
import com.vv51.vvlive.db.data.ChatMsgCustomImageInfo;
import com.vv51.vvlive.db.data.message.BaseMessage;
import com.vv51.vvlive.db.data.message.FlagMessage;
import com.vv51.vvlive.db.data.message.LinkMessage;
import com.vv51.vvlive.db.data.message.NoticeMessage;
import com.vv51.vvlive.db.data.message.ReadMessage;
import com.vv51.vvlive.db.data.message.ShareMessage;
import com.vv51.vvlive.db.data.message.StreamMessage;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.selfview.ClickableDrawableSpan;
import com.vv51.vvlive.selfview.ClickableLinkMovementMethod;
import com.vv51.vvlive.ui.show.chat.message.BaseChatMessage;
import com.vv51.vvlive.ui.span.EmoticonSpan;
import com.vv51.vvlive.utils.ImageUtils;
import com.vv51.vvlive.utils.pair.MessagePatterns;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

public class ChatMessageFormatter {
    /**
     * Options for emoticon images. Loading, empty URI and failure all show the same placeholder
     * drawable. Images are cached both in memory and on disk, and decoded as RGB_565, which uses
     * two bytes per pixel instead of four.
     */
    private static final DisplayImageOptions emoticonOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.image_send_failed)
            .showImageForEmptyUri(R.drawable.image_send_failed)
            .showImageOnFail(R.drawable.image_send_failed)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    /**
     * Same settings as emoticonOptions, except that images are kept only in the memory cache and
     * never written to disk.
     */
    private static final DisplayImageOptions thumbnailOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.image_send_failed)
            .showImageForEmptyUri(R.drawable.image_send_failed)
            .showImageOnFail(R.drawable.image_send_failed)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * The URL is a fixed base path with the file name appended. A null name makes no request, so
     * the ImageView keeps whatever it showed before.
     */
    public static void loadEmoticon(String fileName, ImageView imageView) {
        if (fileName != null) {
            ImageLoader.getInstance().displayImage("http://img.example/mobile/emo/" + fileName, imageView, emoticonOptions);
        }
    }

    /**
     * Loads url into imageView and then resizes the view to match the result. On failure the view
     * gets a fixed 38 by 28 dp box; on success the size comes from ImageUtils.scaleForMode with
     * mode 1. The context argument is used only for the failure box; the success path reads the
     * view's own context.
     */
    public static void loadSizedImage(String url, ImageView imageView, final Context context) {
        ImageLoader.getInstance().displayImage(url, imageView, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = DisplayUtil.dpToPx(context, 38.0F);
                params.height = DisplayUtil.dpToPx(context, 28.0F);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                // A null bitmap leaves the view at its current size.
                if (loadedImage != null) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    Pair<Float, Float> sizes = ImageUtils.scaleForMode(loadedImage.getWidth(), loadedImage.getHeight(), view.getContext(), 1);
                    // scaleForMode returns width and height as floats, and intValue truncates
                    // them, so 120.9 px becomes 120.
                    params.width = ((Float) sizes.first).intValue();
                    params.height = ((Float) sizes.second).intValue();
                    view.setLayoutParams(params);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
    }

    /**
     * Appends one emoticon as a span laid over its own file name, so the builder's plain text
     * still holds the name. A name known to EmojiMapper gets a square EmoticonSpan drawn from the
     * local drawable resource: 80 dp when isLarge, otherwise 22 dp. An unknown name falls back to
     * a text placeholder, and a null name appends nothing.
     */
    private static void appendEmoticon(SpannableStringBuilder builder, String emoticonName, int textSize, boolean isLarge, View view, Context context) {
        if (emoticonName != null) {
            Emojicon emoji = EmojiMapper.getEmojiItemByFileName(emoticonName);
            if (emoji != null) {
                int size = isLarge ? DisplayUtil.dpToPx(context, 80.0F) : DisplayUtil.dpToPx(context, 22.0F);
                SpannableString span = new SpannableString(emoticonName);
                // The span runs from index 0 to the name's length, so the picture is drawn in
                // place of every character of the name.
                span.setSpan(new EmoticonSpan(context, emoji.getResId(), size, size, textSize), 0, emoticonName.length(), 17);
                builder.append(span);
            } else {
                builder.append("[表情]");
            }
        }
    }

    /**
     * Appends a fixed placeholder text covered by a ClickableDrawableSpan built from localPath and
     * tag. buildMessageText passes the part's index as the tag. Nothing is appended when builder
     * or textView is null; localPath may be null when no local image exists.
     */
    public static void appendImage(SpannableStringBuilder builder, String localPath, TextView textView, int tag, Context context) {
        if (builder != null && textView != null) {
            ClickableDrawableSpan span = new ClickableDrawableSpan(context, textView, localPath, tag);
            SpannableString ss = new SpannableString("[图片]");
            ss.setSpan(span, 0, "[图片]".length(), 17);
            builder.append(ss);
        }
    }

    /**
     * Copies text into the builder and replaces each link markup match with its title; no span is
     * attached to the replacement. Text between matches is copied unchanged, and index marks the
     * end of the previous match so the gaps can be found. Example: in a 30-character text with one
     * match from 5 to 20, characters 0 to 5 are copied, then the replacement, then 20 to 30.
     */
    public static void appendLinks(SpannableStringBuilder builder, String text) {
        Matcher matcher = MessagePatterns.matchLinkMarkup(text);
        int index = 0;
        while (matcher.find()) {
            String realStr = matcher.group();
            Matcher matcherTxt = MessagePatterns.matchLinkTitle(realStr);
            Matcher matcherLink = MessagePatterns.matchLinkUrl(realStr);
            // Each markup match must contain both a title and a URL. If either find fails, the
            // group call below throws IllegalStateException.
            matcherTxt.find();
            matcherLink.find();
            String a = matcher.group();
            String b = matcherTxt.group();
            // Drops the first and last characters of the title match, so a match of length 7
            // becomes its inner 5 characters. A match of length 0 or 1 is kept whole.
            if (b.length() > 1) {
                b = b.substring(1, b.length() - 1);
            }
            // Every LINK_REGEX match inside the markup is replaced by the bare title.
            // quoteReplacement stops a $ or \ in the title from being read as a group reference.
            String rep = a.replaceAll(MessagePatterns.LINK_REGEX, Matcher.quoteReplacement(b));
            String c = matcherLink.group();
            // The URL loses its end characters the same way; a URL match of length 0 or 1 gives an
            // empty string.
            String c_content = c.length() > 1 ? c.substring(1, c.length() - 1) : "";
            // title trims b a second time. For a b of length 5 it keeps the middle 3 characters;
            // for a b of length 0 or 1 it is empty.
            String title = b.length() > 1 ? b.substring(1, b.length() - 1) : "";
            int start = matcher.start();
            if (start != index) {
                builder.append(text.substring(index, start));
            }
            index = matcher.end();
            SpannableString ss = new SpannableString(rep);
            com.vv51.vvlive.ui.span.NoUnderlineUrlSpan urlSpan = new com.vv51.vvlive.ui.span.NoUnderlineUrlSpan(title, c_content);
            builder.append(ss);
        }
        if (index < text.length()) {
            builder.append(text.substring(index, text.length()));
        }
    }

    /**
     * Walks the text the same way as appendLinks, but each replacement gets a NoUnderlineUrlSpan
     * built from title and URL. The span covers the first b.length() characters of the
     * replacement, which is the whole title when the markup holds nothing but the link. Returns
     * the builder's full text, including anything it held before this call.
     */
    public static String linkifyText(SpannableStringBuilder builder, String text) {
        Matcher matcher = MessagePatterns.matchLinkMarkup(text);
        int index = 0;
        while (matcher.find()) {
            String realStr = matcher.group();
            Matcher matcherTxt = MessagePatterns.matchLinkTitle(realStr);
            Matcher matcherLink = MessagePatterns.matchLinkUrl(realStr);
            matcherTxt.find();
            matcherLink.find();
            String a = matcher.group();
            String b = matcherTxt.group();
            if (b.length() > 1) {
                b = b.substring(1, b.length() - 1);
            }
            String rep = a.replaceAll(MessagePatterns.LINK_REGEX, Matcher.quoteReplacement(b));
            String c = matcherLink.group();
            String c_content = c.length() > 1 ? c.substring(1, c.length() - 1) : "";
            String title = b.length() > 1 ? b.substring(1, b.length() - 1) : "";
            int start = matcher.start();
            if (start != index) {
                builder.append(text.substring(index, start));
            }
            index = matcher.end();
            SpannableString ss = new SpannableString(rep);
            com.vv51.vvlive.ui.span.NoUnderlineUrlSpan urlSpan = new com.vv51.vvlive.ui.span.NoUnderlineUrlSpan(title, c_content);
            ss.setSpan(urlSpan, 0, b.length(), 17);
            builder.append(ss);
        }
        if (index < text.length()) {
            builder.append(text.substring(index, text.length()));
        }
        return builder.toString();
    }

    /**
     * Copies text into the builder and gives each MessagePatterns.matchHighlight match a fixed
     * foreground color span. The matched text is kept as it is, not trimmed, and text between
     * matches is copied plain. Returns the builder's full text.
     */
    public static String colorizeText(SpannableStringBuilder builder, String text) {
        Matcher matcher = MessagePatterns.matchHighlight(text);
        int index = 0;
        while (matcher.find()) {
            String realStr = matcher.group();
            int start = matcher.start();
            if (start != index) {
                builder.append(text.substring(index, start));
            }
            index = matcher.end();
            SpannableString ss = new SpannableString(realStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(-31694);
            ss.setSpan(colorSpan, 0, realStr.length(), 17);
            builder.append(ss);
        }
        // Copies the tail after the last match. With no match at all, index is still 0 and the
        // whole text is copied.
        if (index < text.length()) {
            builder.append(text.substring(index, text.length()));
        }
        return builder.toString();
    }

    /**
     * A room part with an id param appends an invitation sentence that names the room as name[id].
     * A gvideo part appends a not-supported notice. Any other part, or a room part without params
     * or without an id, appends nothing.
     */
    private static void appendCustomMessage(SpannableStringBuilder builder, StreamMessage msg) {
        if (msg.isRoom()) {
            HashMap<String, String> params = msg.getParams();
            if (params != null) {
                String name = params.get("name");
                String id = params.get("id");
                if (id != null) {
                    if (name != null) {
                        String realName = null;
                        try {
                            // Flag 0 is Base64.DEFAULT. If decoding throws, or gives an empty
                            // string, the raw param value is kept as the name.
                            realName = new String(Base64.decode(name, 0));
                        } catch (Exception e) {
                        }
                        if (realName != null && !realName.isEmpty()) {
                            name = realName;
                        }
                    }
                    StringBuilder titleBuilder = new StringBuilder();
                    // Falls back to the id when there is no name param, so a room with only id 123
                    // is shown as 123[123].
                    if (name == null) {
                        name = id;
                    }
                    if (name == null) {
                        name = "";
                    }
                    titleBuilder.append(name);
                    if (id != null) {
                        titleBuilder.append("[").append(id).append("]");
                    }
                    String title = titleBuilder.toString();
                    if (title != null && !title.isEmpty()) {
                        builder.append("亲爱滴朋友，一起来  ");
                        builder.append(title);
                        builder.append("  房间娱乐吧！");
                    }
                }
            }
        } else if (msg.isGvideo()) {
            builder.append("当前版本暂不支持此消息类型，请在PC上查看。");
        }
    }

    /**
     * Renders the entity's message parts into textView and returns their plain text. Only
     * statement type 1 with a non-null list is rendered; anything else clears the view and returns
     * an empty string. Parts are appended in list order. Codes 1, 2, 3, 7, 70 and 500 are handled,
     * and any other non-zero code adds nothing.
     */
    public static String buildMessageText(MessageEntity messageEntity, TextView textView, Context context) {
        ArrayList<BaseMessage> msgList = messageEntity.getStatement().getMessages();
        if (msgList != null) {
            int statementType = messageEntity.getStatementType();
            if (statementType == 1) {
                // Installs ClickableLinkMovementMethod before the text is set, so touches on the
                // view reach the clickable image and link spans added below.
                textView.setMovementMethod(new ClickableLinkMovementMethod());
                // getTextSize is in pixels. The truncated value is handed to every emoticon span.
                int textSize = (int) textView.getTextSize();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (int i = 0; i < msgList.size(); i++) {
                    BaseMessage msg = msgList.get(i);
                    int type = msg.getType();
                    // An unsupported part replaces everything built so far
                    if (type == 0) {
                        builder.clear();
                        builder.append(context.getResources().getString(R.string.chat_message_not_supported));
                        break;
                    }
                    switch (type) {
                        case 1:
                            // Session type 1 adds URL spans through linkifyText, and session type
                            // 0 adds plain titles through appendLinks. Any other session type adds
                            // nothing for this part.
                            if (1 == messageEntity.getSessionType()) {
                                linkifyText(builder, ((NoticeMessage) msg).getContent());
                                break;
                            } else if (messageEntity.getSessionType() == 0) {
                                appendLinks(builder, ((NoticeMessage) msg).getContent());
                                // The SpannableString copies the builder's current contents,
                                // earlier parts included, and loadEmojis receives that copy with a
                                // 17 dp size.
                                SpannableString textMsg = new SpannableString(builder);
                                BaseChatMessage.loadEmojis(context, textMsg, DisplayUtil.dpToPx(context, 17.0F), textView);
                                break;
                            }
                            break;
                        case 2:
                            ReadMessage rm = (ReadMessage) msg;
                            String fileName = rm.getText();
                            if (fileName != null) {
                                // A read part shows its emoticon large (80 dp) on a line of its
                                // own, between two newlines. Otherwise it is inline at 22 dp.
                                if (rm.isRead()) {
                                    builder.append("\n");
                                    appendEmoticon(builder, fileName, textSize, rm.isRead(), textView, context);
                                    builder.append("\n");
                                    break;
                                } else if (rm.isRead()) {
                                    builder.append("[表情]");
                                } else {
                                    appendEmoticon(builder, fileName, textSize, rm.isRead(), textView, context);
                                }
                            }
                            break;
                        case 3:
                            String txt = ((LinkMessage) msg).getText();
                            // The image info is looked up by the part's text and used without a
                            // null check, so every image part must have one.
                            ChatMsgCustomImageInfo chatMsgInfo = messageEntity.getCustomImageInfo(txt);
                            String src = null;
                            builder.append("\n");
                            // Prefers the local small image, then the blurred one. If neither
                            // exists, src stays null and the clickable placeholder is still
                            // appended.
                            if (chatMsgInfo.isExistLocalSmallImage()) {
                                src = "file://" + chatMsgInfo.getLocalSmallImagePath();
                            } else if (chatMsgInfo.isExistLocalSmallFuzzyImage()) {
                                src = "file://" + chatMsgInfo.getLocalSmallFuzzyImagePath();
                            }
                            appendImage(builder, src, textView, i, context);
                            builder.append("\n");
                            break;
                        case 7:
                            FlagMessage fm = (FlagMessage) msg;
                            String fileName2 = fm.getText();
                            if (fileName2 != null) {
                                // Same layout as the read emoticon case above, keyed on isFlagged
                                // instead.
                                if (fm.isFlagged()) {
                                    builder.append("\n");
                                    appendEmoticon(builder, fileName2, textSize, fm.isFlagged(), textView, context);
                                    builder.append("\n");
                                    break;
                                } else if (fm.isFlagged()) {
                                    builder.append("[表情]");
                                } else {
                                    appendEmoticon(builder, fileName2, textSize, fm.isFlagged(), textView, context);
                                }
                            }
                            break;
                        case 70:
                            String str = ((ShareMessage) msg).getTitle();
                            // The returned string is not needed, because colorizeText writes
                            // straight into builder.
                            colorizeText(builder, str);
                            break;
                        case 500:
                            appendCustomMessage(builder, (StreamMessage) msg);
                            break;
                    }
                }
                // applyStyles runs once on a copy of the finished builder, so it sees the whole
                // message. The returned plain string shows emoticons as their file names and
                // images as the placeholder text.
                SpannableString textMsg2 = new SpannableString(builder);
                MessagePatterns.applyStyles(textMsg2);
                textView.setText(textMsg2);
                return textMsg2.toString();
            }
        }
        textView.setText("");
        return "";
    }
}
