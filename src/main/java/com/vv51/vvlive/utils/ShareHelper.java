/*
 * Holds the title, description and link of a share and turns them into share objects through the
 * weibo, wx, qq and qzone builders of ShareActions. The picture from UserImageCache is used as the
 * image or image URL. setUrl tags the link with the app's channel id unless the link already
 * carries one, while setUrlRaw stores it unchanged.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.vvbase.ChannelIdProvider;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareActions;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;

import java.util.ArrayList;

public class ShareHelper {

    public static class ShareContent {
        private String title;
        private String description;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Appends channel=<id> after '?' when the URL has no query yet, and after '&' otherwise;
         * for example, "p?a=1" with channel id 7 becomes "p?a=1&channel=7". A URL that already
         * contains "channel=" anywhere is kept as it is, and null leaves the previous url
         * untouched.
         */
        public void setUrl(String url) {
            if (null != url) {
                if (-1 == url.indexOf("channel=")) {
                    String channelId = ChannelIdProvider.getInstance(AppCore.getInstance().getContext()).getChannelId();
                    if (-1 == url.indexOf('?')) {
                        url += "?channel=" + channelId;
                    } else {
                        url += "&channel=" + channelId;
                    }
                }
                this.url = url;
            }
        }

        public void setUrlRaw(String url) {
            if (null != url)
                this.url = url;
        }
    }

    /**
     * Falls back to the app logo resource when no user picture is available. The description fills
     * two of the text arguments and an empty string fills a third; the title is not passed.
     */
    public static OpenAPIShareObject<WebpageObject> buildWebpageShare(Context context, ShareContent content) {
        Bitmap image = UserImageCache.getDisplayBitmapOrDefault(context, R.drawable.vvlive_logo);
        return ShareActions.
                weiboWebpageObject(content.getUrl(), content.getDescription(), image, "", content.getDescription());
    }

    /**
     * The fallback image is the default resource currently set in UserImageCache.
     */
    public static OpenAPIShareObject<WXMediaMessage> buildWeixinShare(Context context, ShareContent content, Platform platform) {
        Bitmap image = UserImageCache.getDisplayBitmap(context);
        return ShareActions.
                wxMediaWebpageObject(platform, content.getUrl(), content.getTitle(), content.getDescription(), image);
    }

    /**
     * Passes the user image only as a URL, which is null until UserImageCache has been given one.
     */
    public static OpenAPIShareObject<Bundle> buildBundleShare(Context context, ShareContent content) {
        return ShareActions.qqWebObject(content.getTitle(), content.getDescription(), content.getUrl(),
                UserImageCache.getImageUrl());
    }

    /**
     * Same as buildBundleShare, but the image URL goes into a one-element list for qzoneWebObject.
     */
    public static OpenAPIShareObject<Bundle> buildBundleShareWithExtras(Context context, ShareContent content) {
        ArrayList<String> extras = new ArrayList<>();
        extras.add(UserImageCache.getImageUrl());
        return ShareActions.qzoneWebObject(content.getTitle(), content.getDescription(), content.getUrl(), extras);
    }
}
