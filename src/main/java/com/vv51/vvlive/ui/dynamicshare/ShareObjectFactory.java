/*
 * Static builders that turn a dynamic's ShareContent into share objects for WeChat, QQ, Qzone and
 * Weibo through ShareActions. Each one builds the message as the nickname, a colon and the content
 * text, and all but the Weibo title pass that message through sanitizeText. The Weibo and WeChat
 * objects carry the content bitmap, and the QQ and Qzone objects carry the cover URL.
 */
package com.vv51.vvlive.ui.dynamicshare;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.vv51.vvlive.ui.show.chat.EmojiTextUtil;
import com.vv51.vvlive.ui.show.chat.message.BaseChatMessage;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareActions;

import java.util.ArrayList;

public class ShareObjectFactory {

    /**
     * The platform argument is passed on to ShareActions, so one builder serves both WeChat chats
     * and Moments.
     */
    public static OpenAPIShareObject<WXMediaMessage> createWechatObject(Platform platform, Context context, DynamicShareModel.ShareContent content) {
        String shareText = content.getNickName() + ": " + content.getContentText();
        return  ShareActions.wxMediaWebpageObject(
                platform, content.getShareUrl(),
                "" ,
                sanitizeText(shareText),
                content.getBitmap());
    }

    public static OpenAPIShareObject<Bundle> createBundleObject(Context context, DynamicShareModel.ShareContent content) {
        String shareText =  content.getNickName() + ": " + content.getContentText();
        return  ShareActions.qqWebObject(sanitizeText(shareText),
                "",
                content.getShareUrl(),
                content.getCoverUrl());
    }


    /**
     * Qzone takes a list of image URLs; here the list holds only the cover URL.
     */
    public static OpenAPIShareObject<Bundle> createQqObject(Context context,DynamicShareModel.ShareContent   content ){
        String shareText = content.getNickName() + ": " + content.getContentText();
        ArrayList<String> list = new ArrayList<>();
        list.add(content.getCoverUrl());
        return ShareActions.qzoneWebObject(
                sanitizeText(shareText),
                "",
                content.getShareUrl(),
                list);
    }

    public static OpenAPIShareObject<WebpageObject> createWebpageObject(Context context, DynamicShareModel.ShareContent content) {
        String shareText = content.getNickName() + ": " + content.getContentText();
        return  ShareActions.weiboWebpageObject(
                content.getShareUrl(), shareText,
                content.getBitmap() ,
                "", sanitizeText(shareText)
        );
    }

    private static String sanitizeText(String shareText) {
        // Two passes: the text is wrapped in a SpannableString and converted with
        // EmojiTextUtil.toPlainText, and that result then goes through
        // BaseChatMessage.replaceEmojiTags.
        String processedText = EmojiTextUtil.toPlainText(new SpannableString(shareText));
        return BaseChatMessage.replaceEmojiTags(processedText);
    }

}
