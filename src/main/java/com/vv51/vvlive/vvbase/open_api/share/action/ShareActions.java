/*
 * Builds share actions and platform-specific payloads, and routes each platform's share result
 * back to an action. createAction picks the action class by platform. The weibo, wx and QQ
 * builders wrap SDK message objects or a Bundle in an OpenAPIShareObject tagged with a platform
 * and share type, which the matching action's share() casts back. shareWeibo, shareWeChat and
 * shareQq hand a later result to the action that started the share, or to a new one when none is
 * kept.
 */
package com.vv51.vvlive.vvbase.open_api.share.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.e.k;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;

import java.util.ArrayList;

public class ShareActions {

    /**
     * 创建第三方分享操作器
     */
    public static ShareAction createAction(Activity activity, Platform platform) {
        // Platforms not listed in the switch leave this null, so callers must handle a null
        // action. Building the Weibo or WeChat action throws AppKeyMissingException when that
        // platform is not configured.
        ShareAction action = null;
        switch (platform) {
            case SINA_WEIBO:
                action = new WeiboShareAction(activity);
                break;
            case QQ:
            case QZONE:
                action = new QqShareAction(activity, platform);
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                action = new WeChatShareAction(activity, platform);
                break;
        }
        return action;
    }

    /**
     * 微博分享回调处理
     */
    public static void shareWeibo(ShareAction shareAction,
                                  Activity activity,
                                  com.sina.weibo.sdk.api.a.c response,
                                  ShareCallback shareCallback) {
        // There are three cases: with no action kept a new one is built, a WeiboShareAction is
        // reused, and an action of any other type makes the call return without touching the
        // callback. A new action has no stored share type, so the callback receives a null type.
        WeiboShareAction weiboShareAction;
        if (shareAction == null) {
            weiboShareAction = new WeiboShareAction(activity);
        } else if (shareAction instanceof WeiboShareAction) {
            weiboShareAction = (WeiboShareAction) shareAction;
        } else {
            return;
        }
        weiboShareAction.onResponse(response, shareCallback);
    }

    /**
     * 微信分享回调处理
     */
    public static void shareWeChat(ShareAction shareAction,
                                   Activity activity,
                                   BaseResp resp,
                                   ShareCallback shareCallback) {
        WeChatShareAction weChatShareAction;
        if (shareAction == null) {
            // With no action kept, a new action is built for Platform.WEIXIN, so the result is
            // reported under WEIXIN with a null share type, even when the share went to
            // WEIXIN_CIRCLE.
            weChatShareAction = new WeChatShareAction(activity, Platform.WEIXIN);
        } else if (shareAction instanceof WeChatShareAction) {
            weChatShareAction = (WeChatShareAction) shareAction;
        } else {
            return;
        }
        weChatShareAction.onResponse(resp, shareCallback);
    }

    /**
     * QQ分享回调处理
     */
    public static void shareQq(ShareAction shareAction,
                               Activity activity,
                               int requestCode,
                               int resultCode,
                               Intent data,
                               ShareCallback shareCallback) {
        QqShareAction qqShareAction;
        if (shareAction == null) {
            // Uses the same dispatch as shareWeibo; a new instance is built for Platform.QQ and
            // reports a null share type, since it never ran share().
            qqShareAction = new QqShareAction(activity, Platform.QQ);
        } else if (shareAction instanceof QqShareAction) {
            qqShareAction = (QqShareAction) shareAction;
        } else {
            return;
        }
        qqShareAction.onActivityResult(requestCode, resultCode, data, shareCallback);
    }


    // -----------------------------------------weibo----------------------------------------------

    /**
     * 建立分享对象（weibo）
     *
     * @param title        名称
     * @param description  描述
     * @param thumbBitmap  缩略图
     * @param actionUrl    跳转url
     */
    public static OpenAPIShareObject<WebpageObject> weiboWebpageObject(String title,
                                                                       String description,
                                                                       Bitmap thumbBitmap,
                                                                       String actionUrl,
                                                                       String defaultText) {
        WebpageObject webpageObject = new WebpageObject();
        // Each call puts a fresh k.a() value in field c. The result is tagged WEB for SINA_WEIBO,
        // and WeiboShareAction accepts a WebpageObject on both of its send paths.
        webpageObject.c = k.a();
        webpageObject.d_3 = title;
        webpageObject.e = description;
        webpageObject.a(thumbBitmap);
        webpageObject.a = actionUrl;
        webpageObject.g = defaultText;
        return new OpenAPIShareObject<>(Platform.SINA_WEIBO, OpenAPIShareType.WEB, webpageObject);
    }

    public static OpenAPIShareObject<com.sina.weibo.sdk.api.b_2> weiboMultiMessageObject(String title,
                                                                                         String description,
                                                                                         Bitmap thumbBitmap,
                                                                                         String actionUrl,
                                                                                         String defaultText,
                                                                                         Bitmap imageBitmap,
                                                                                         String imagePath) {
        // k.a() is read once here and the same value is placed in field c of all three objects.
        String tranId = k.a();
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.c = tranId;
        webpageObject.d_3 = title;
        webpageObject.e = description;
        webpageObject.a(thumbBitmap);
        webpageObject.a = actionUrl;
        webpageObject.g = defaultText;
        TextObject textObject = new TextObject();
        textObject.c = tranId;
        textObject.d_3 = title;
        textObject.e = description;
        textObject.a(thumbBitmap);
        textObject.a = actionUrl;
        textObject.g = defaultText;
        ImageObject imageObject = new ImageObject();
        imageObject.c = tranId;
        imageObject.d_3 = title;
        imageObject.e = description;
        imageObject.a(thumbBitmap);
        imageObject.a = actionUrl;
        imageObject.b(imageBitmap);
        imageObject.h = imagePath;
        // The three objects go into slots c, a and b of one message. It is tagged WEB, so
        // WeiboShareAction sends it whole on the multi-object path and takes only slot c on the
        // single-object path.
        com.sina.weibo.sdk.api.b_2 messageObject = new com.sina.weibo.sdk.api.b_2();
        messageObject.c = webpageObject;
        messageObject.a = textObject;
        messageObject.b = imageObject;
        return new OpenAPIShareObject<>(Platform.SINA_WEIBO, OpenAPIShareType.WEB, messageObject);
    }

    /**
     * 分享图片（weibo）
     */
    public static OpenAPIShareObject<ImageObject> weiboImageObject(String imageLocalUrl) {
        ImageObject imageObject = new ImageObject();
        // The file at imageLocalUrl is decoded here, and the same path is also stored in field h.
        Bitmap bitmap = BitmapFactory.decodeFile(imageLocalUrl);
        imageObject.b(bitmap);
        imageObject.h = imageLocalUrl;
        imageObject.c = k.a();
        imageObject.d_3 = "";
        imageObject.e = "";
        imageObject.a = "";
        // The thumbnail is the decoded image scaled to exactly 100 by 100 pixels with filtering,
        // whatever its aspect ratio; for example, a 400 by 200 image becomes 100 by 100.
        Bitmap thumbImage = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        bitmap.recycle();
        imageObject.a(thumbImage);
        return new OpenAPIShareObject<>(Platform.SINA_WEIBO, OpenAPIShareType.IMAGE, imageObject);
    }

    // ------------------------------------------wx------------------------------------------------

    /**
     * 建立分享对象（weixin）
     */
    public static OpenAPIShareObject<WXMediaMessage> wxMediaWebpageObject(Platform platform,
                                                                          String webpageUrl,
                                                                          String title,
                                                                          String description,
                                                                          Bitmap thumbBitmap) {
        // The webpage URL goes into a WXWebpageObject, which becomes the message's media object.
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(webpageUrl));

        // Only WEIXIN gets both a title and a description. Every other platform gets the
        // description as its title and no description: WEIXIN_CIRCLE with title "Live" and
        // description "Join now" shows the title "Join now".
        if (platform == Platform.WEIXIN) {
            msg.title = title;
            msg.description = description;
        } else {
            msg.title = description;
        }
        msg.setThumbImage(thumbBitmap);
        return new OpenAPIShareObject<>(platform, OpenAPIShareType.WEB, msg);
    }

    /**
     * 分享图片（weixin）
     */
    public static OpenAPIShareObject<WXMediaMessage> wxImageObject(Platform platform,
                                                                   String imageLocalUrl) {
        WXImageObject imageObject = new WXImageObject();
        // The image itself is passed by path; the bitmap decoded below serves only to build a 100
        // by 100 thumbnail.
        imageObject.setImagePath(imageLocalUrl);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap bitmap = BitmapFactory.decodeFile(imageLocalUrl);
        Bitmap thumbImage = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        msg.setThumbImage(thumbImage);
        bitmap.recycle();

        return new OpenAPIShareObject<>(platform, OpenAPIShareType.IMAGE, msg);
    }

    /**
     * 打开微信app，复制口令以便分享
     */
    public static OpenAPIShareObject<String> wxLaunchObject(String content) {
        // The text is carried as a plain String; WeChatShareAction copies it to the clipboard and
        // opens the app instead of sending a request.
        return new OpenAPIShareObject<>(Platform.WEIXIN, OpenAPIShareType.LAUNCH, content);
    }

    // -------------------------QQ---------------------------------

    /**
     * 打开QQ
     */
    public static OpenAPIShareObject<String> qqLaunchObject(String content) {
        // Tagged LAUNCH for QQ. QqShareAction does not read this content; it only opens the
        // package named by the QQ config.
        return new OpenAPIShareObject<>(Platform.QQ, OpenAPIShareType.LAUNCH, content);
    }

    /**
     * 分享网页(qq)
     *
     * @param title        分享标题
     * @param summary      内容摘要
     * @param targetUrl    跳转URL
     * @param imageUrl     分享图片的URL
     */
    public static OpenAPIShareObject<Bundle> qqWebObject(String title,
                                                         String summary,
                                                         String targetUrl,
                                                         String imageUrl) {
        Bundle params = new Bundle();
        // The Bundle is passed unchanged to the share call in QqShareAction. Here imageUrl is a
        // single String, while qzoneWebObject stores a string list under the same key.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", "vvlive");
        return new OpenAPIShareObject<>(Platform.QQ, OpenAPIShareType.WEB, params);
    }

    /**
     * 分享网页(qzone)
     *
     * @param title        分享标题
     * @param summary      内容摘要
     * @param targetUrl    跳转URL
     * @param imageUrl     分享图片的URL
     */
    public static OpenAPIShareObject<Bundle> qzoneWebObject(String title,
                                                            String summary,
                                                            String targetUrl,
                                                            ArrayList<String> imageUrl) {
        Bundle params = new Bundle();
        // Unlike qqWebObject, imageUrl holds an ArrayList and no appName is set. The object is
        // tagged QZONE, but QqShareAction picks its call by the action's own platform, not by this
        // tag.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putStringArrayList("imageUrl", imageUrl);
        return new OpenAPIShareObject<>(Platform.QZONE, OpenAPIShareType.WEB, params);
    }

    /**
     * 分享图片（qq）
     *
     * @param imageLocalUrl 分享图片的本地路径
     */
    public static OpenAPIShareObject<Bundle> qqImageObject(String imageLocalUrl) {
        Bundle params = new Bundle();
        // Uses req_type 5 and a local file path instead of the URL keys the web objects use; the
        // object is tagged IMAGE for QQ.
        params.putString("imageLocalUrl", imageLocalUrl);
        params.putString("appName", "vvlive");
        params.putInt("req_type", 5);
        return new OpenAPIShareObject<>(Platform.QQ, OpenAPIShareType.IMAGE, params);
    }
}
