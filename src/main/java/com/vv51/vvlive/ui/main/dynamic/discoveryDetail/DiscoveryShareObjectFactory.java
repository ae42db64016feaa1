/*
 * Static builders that turn a DiscoveryShareData into the share object each platform's SDK
 * expects. Weixin-style, QQ bundle, QZone bundle and Weibo webpage objects are all built through
 * ShareActions. Several builders join the description and image URL with a comma: a description
 * "d" and image URL "u" give "d,u".
 */
package com.vv51.vvlive.ui.main.dynamic.discoveryDetail;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareActions;

import java.util.ArrayList;

public class DiscoveryShareObjectFactory {

    // 定义频道分享消息 （目前暂时使用微信）
    public static OpenAPIShareObject<WXMediaMessage> createChannelObject(Platform platform,Context context, DiscoveryShareHelper.DiscoveryShareData shareData) {
        // The joined text goes into a different argument slot depending on the platform.
        String des = shareData.getDescription() + "," + shareData.getImageUrl();
        if (platform == Platform.WEIXIN) {
            // For Weixin the text fills the first text slot and the second is empty; other
            // platforms get the reverse.
            return ShareActions.wxMediaWebpageObject(platform,shareData.getShareUrl(), des,"", shareData.getThumbnail());
        } else
        {
            return ShareActions.wxMediaWebpageObject(platform,shareData.getShareUrl(), "",des, shareData.getThumbnail());
        }
    }

    //定义QQ分享bundle
    public static OpenAPIShareObject<Bundle> createBundleObject(Context context, DiscoveryShareHelper.DiscoveryShareData shareData) {
        // Builds a QQ web object from the description, image URL, share URL and title.
        return ShareActions.qqWebObject(shareData.getDescription(), shareData.getImageUrl(), shareData.getShareUrl(),shareData.getTitle());
    }

    //定义QQ空间分享消息
    public static OpenAPIShareObject<Bundle> createMultiImageObject(Context context, DiscoveryShareHelper.DiscoveryShareData shareData) {
        String description = shareData.getDescription();
        String imageUrl = shareData.getImageUrl();
        ArrayList<String> images = new ArrayList<String>();
        // The image list passed on holds a single entry, the share data's title.
        images.add(shareData.getTitle());
        return ShareActions.qzoneWebObject(description, imageUrl, shareData.getShareUrl(), images);
    }

    public static OpenAPIShareObject<WebpageObject> createWebpageObject(Context context, DiscoveryShareHelper.DiscoveryShareData shareData) {
        String des = shareData.getDescription() + ","+ shareData.getImageUrl();
        // The joined text is passed in two slots, with an empty string between them and the
        // thumbnail as the picture.
        return ShareActions.weiboWebpageObject(shareData.getShareUrl(), des, shareData.getThumbnail(), "", des);
    }
}
