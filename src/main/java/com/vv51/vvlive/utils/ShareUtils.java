/*
 * Builds share payloads for Weibo, WeChat, QQ and Qzone for live rooms, room videos, published
 * posts, images and a vpwd text. It assembles titles, descriptions, thumbnails and URLs from model
 * objects and passes them to ShareActions factory methods. Live share texts come from test string
 * resources when CfgInfoUtil.isPubTest() is true, and from ConfMaster formats otherwise; each is
 * formatted with the nickname. The nested models carry the inputs, and their init methods fill
 * them from server data only while a user is logged in. A sort type and a share type are also kept
 * in the private "userId" SharedPreferences file.
 */
package com.vv51.vvlive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.conf.ConfMaster;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient.CreateUrlDataCallback;
import com.vv51.vvlive.master.proto.rsp.CreateUrlDataRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.ui.show.chat.EmojiTextUtil;
import com.vv51.vvlive.ui.show.chat.message.BaseChatMessage;
import com.vv51.vvlive.ui.photogallery.crop.BitmapUtil;
import com.vv51.vvlive.vvbase.ChannelIdProvider;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareActions;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.util.ArrayList;

public class ShareUtils
{
    /**
     * The share_vpwd_text format receives three arguments in this order: the nickname, the wrapped
     * description and the download URL.
     */
    public static String getVpwdShareText(Context context, ShareInfo shareInfo)
    {
        String shareText = context.getString(R.string.share_vpwd_text);
        // the description is wrapped in key emoji on both sides
        String fill = codePointToString(0x1F511);
        String emojilogo = fill + shareInfo.getDescription() + fill;
        return String.format(shareText, shareInfo.getNickname(), emojilogo, shareInfo.getDownloadUrl());
    }

    /**
     * 分享私密数
     */
    public static OpenAPIShareObject createVpwdShareObject(Context context, ShareInfo shareInfo, Platform platform)
    {
        // One formatted text serves as the whole message on every platform. Weibo also gets the
        // thumbnail and the download URL. Any platform other than SINA_WEIBO and QQ falls through
        // to the WeChat launch object.
        String des = getVpwdShareText(context, shareInfo);
        if (platform == Platform.SINA_WEIBO)
        {
            return ShareActions.weiboWebpageObject("", des, shareInfo.getThumbnail(), shareInfo.getDownloadUrl(), des);
        }
        else if (platform == Platform.QQ)
        {
            return ShareActions.qqLaunchObject(des);
        }
        return ShareActions.wxLaunchObject(des);

    }

    /**
     * 分享微博点击事件
     */
    public static OpenAPIShareObject<ImageObject> getRoomVideoImageShareForWeibo(Context context, ShareRoomVideo shareRoomVideo)
    {
        // The Weibo image payload is built from the image URL alone.
        return ShareActions.weiboImageObject(shareRoomVideo.getImageUrl());
    }

    /**
     * 分享微信点击事件
     */
    public static OpenAPIShareObject<WXMediaMessage> getRoomVideoImageShareForWeiXin(Context context, ShareRoomVideo shareRoomVideo, Platform platform)
    {
        // The two WeChat image methods build the same call and differ only in the platform value
        // passed through.
        return ShareActions.wxImageObject(platform, shareRoomVideo.getImageUrl());
    }

    /**
     * 分享微信点击事件
     */
    public static OpenAPIShareObject<WXMediaMessage> getRoomVideoImageShareForWeiXinFriendCircle(Context context, ShareRoomVideo shareRoomVideo, Platform platform)
    {
        return ShareActions.wxImageObject(platform, shareRoomVideo.getImageUrl());
    }

    /**
     * 分享QQ点击事件
     */
    public static OpenAPIShareObject<Bundle> getRoomVideoImageShareForQQ(Context context, ShareRoomVideo shareRoomVideo)
    {
        return ShareActions.qqImageObject(shareRoomVideo.getImageUrl());
    }

    /**
     * 分享新浪微博点击事件
     */
    public static OpenAPIShareObject<com.sina.weibo.sdk.api.b_2> getRoomVideoShareForWeibo(Context context, ShareRoomVideo shareRoomVideo)
    {
        // The title is the room_video_share_title format filled with the video title. The
        // description and the thumbnail are each passed twice, and the local file path goes last.
        String title = String.format(context.getResources().getString(R.string.room_video_share_title), shareRoomVideo.getTitle());
        String description = context.getResources().getString(R.string.room_video_share_content);
        return ShareActions.weiboMultiMessageObject(title, description, shareRoomVideo.getThumbnail(), shareRoomVideo.getUrl(), description, shareRoomVideo.getThumbnail(), shareRoomVideo.getFilePath());
    }

    /**
     * 分享微信点击事件
     */
    public static OpenAPIShareObject<WXMediaMessage> getRoomVideoShareForWeiXin(Context context, ShareRoomVideo shareRoomVideo, Platform platform)
    {
        // Argument order here is platform, page URL, title, description, thumbnail.
        String title = String.format(context.getResources().getString(R.string.room_video_share_title), shareRoomVideo.getTitle());
        String description = context.getResources().getString(R.string.room_video_share_content);
        return ShareActions.wxMediaWebpageObject(platform, shareRoomVideo.getUrl(), title, description, shareRoomVideo.getThumbnail());
    }

    /**
     * 分享微信朋友圈点击事件
     */
    public static OpenAPIShareObject<WXMediaMessage> getRoomVideoShareForWeiXinFriendCircle(Context context, ShareRoomVideo shareRoomVideo, Platform platform)
    {
        String title = String.format(context.getResources().getString(R.string.room_video_share_title), shareRoomVideo.getTitle());
        String description = context.getResources().getString(R.string.room_video_share_content);

        // Unlike the WeChat chat variant, an empty string takes the title slot and the formatted
        // title takes the description slot.
        return ShareActions.wxMediaWebpageObject(platform, shareRoomVideo.getUrl(), "", title, shareRoomVideo.getThumbnail());
    }

    /**
     * 分享QQ点击事件
     */
    public static OpenAPIShareObject<Bundle> getRoomVideoShareForQQ(Context context, ShareRoomVideo shareRoomVideo)
    {
        // The page URL goes third and the image URL, held in targetUrl, goes last.
        String title = String.format(context.getResources().getString(R.string.room_video_share_title), shareRoomVideo.getTitle());
        String description = context.getResources().getString(R.string.room_video_share_content);
        String targetUrl = shareRoomVideo.getImageUrl();
        return ShareActions.qqWebObject(title, description, shareRoomVideo.getUrl(), targetUrl);
    }

    /**
     * 分享QQ空间点击事件
     */
    public static OpenAPIShareObject<Bundle> getRoomVideoShareForQQZone(Context context, ShareRoomVideo shareRoomVideo)
    {
        String title = String.format(context.getResources().getString(R.string.room_video_share_title), shareRoomVideo.getTitle());
        String description = context.getResources().getString(R.string.room_video_share_content);
        // Qzone takes a list of image URLs; here it holds exactly one entry, the room video image
        // URL.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(shareRoomVideo.getImageUrl());
        return ShareActions.qzoneWebObject(title, description, shareRoomVideo.getUrl(), imageUrls);
    }

    /**
     * The text is "nickname:" followed by either the post text run through toPlainShareText or,
     * when the post text is empty, the share_dynamic_without_content string. For example, nickname
     * abc and text hi give "abc:hi". The same text goes in both the second and the last argument.
     * The fourth slot, which carries the download URL in createVpwdShareObject, is empty here.
     */
    public static OpenAPIShareObject<WebpageObject> getPublishShareForWeibo(Context context, SharePublishModel sharePublishModel)
    {
        String content;
        if (TextFormat.isEmpty(sharePublishModel.getContent()))
        {
            content = sharePublishModel.getNickname() + ":" + context.getResources().getString(R.string.share_dynamic_without_content);
        }
        else
        {
            content = sharePublishModel.getNickname() + ":" + toPlainShareText(sharePublishModel.getContent());
        }
        return ShareActions.weiboWebpageObject(sharePublishModel.getTitle(), content, sharePublishModel.getThumbnail(), "", content);
    }

    /**
     * Uses the same content rule as the Weibo post builder.
     */
    public static OpenAPIShareObject<WXMediaMessage> getPublishShareForWeiXin(Context context, SharePublishModel sharePublishModel, Platform platform)
    {
        String content;
        if (TextFormat.isEmpty(sharePublishModel.getContent()))
        {
            content = sharePublishModel.getNickname() + ":" + context.getResources().getString(R.string.share_dynamic_without_content);
        }
        else
        {
            content = sharePublishModel.getNickname() + ":" + toPlainShareText(sharePublishModel.getContent());
        }
        // Compared with the live builders' order (platform, page URL, title, description,
        // thumbnail), the model title sits in the URL slot and the content in the title slot, and
        // the description slot is empty.
        return ShareActions.wxMediaWebpageObject(platform, sharePublishModel.getTitle(), content, "", sharePublishModel.getThumbnail());
    }

    public static OpenAPIShareObject<WXMediaMessage> getPublishShareForWeiXinFriendCircle(Context context, SharePublishModel sharePublishModel, Platform platform)
    {
        String content;
        if (TextFormat.isEmpty(sharePublishModel.getContent()))
        {
            content = sharePublishModel.getNickname() + ":" + context.getResources().getString(R.string.share_dynamic_without_content);
        }
        else
        {
            content = sharePublishModel.getNickname() + ":" + toPlainShareText(sharePublishModel.getContent());
        }
        // The friend-circle variant swaps the two middle arguments: the title slot is empty and
        // the content goes in the description slot.
        return ShareActions.wxMediaWebpageObject(platform, sharePublishModel.getTitle(), "", content, sharePublishModel.getThumbnail());
    }

    public static OpenAPIShareObject<Bundle> getPublishShareForQQ(Context context, SharePublishModel sharePublishModel)
    {
        String content;
        if (TextFormat.isEmpty(sharePublishModel.getContent()))
        {
            content = sharePublishModel.getNickname() + ":" + context.getResources().getString(R.string.share_dynamic_without_content);
        }
        else
        {
            content = sharePublishModel.getNickname() + ":" + toPlainShareText(sharePublishModel.getContent());
        }
        String targetUrl = sharePublishModel.getImageUrl();
        // Slot order differs from the live QQ builder: content comes first, an empty string
        // second, the model title third and the image URL last.
        return ShareActions.qqWebObject(content, "", sharePublishModel.getTitle(), targetUrl);
    }

    public static OpenAPIShareObject<Bundle> getPublishShareForQQZone(Context context, SharePublishModel sharePublishModel)
    {
        String content;
        if (TextFormat.isEmpty(sharePublishModel.getContent()))
        {
            content = sharePublishModel.getNickname() + ":" + context.getResources().getString(R.string.share_dynamic_without_content);
        } else
        {
            content = sharePublishModel.getNickname() + ":" + toPlainShareText(sharePublishModel.getContent());
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(sharePublishModel.getImageUrl());
        // Uses the same slot order as the QQ post builder, with the single image URL wrapped in a
        // one-entry list.
        return ShareActions.qzoneWebObject(content, "", sharePublishModel.getTitle(), imageUrls);
    }

    /**
     * Wraps the text in a SpannableString for EmojiTextUtil.toPlainText and then passes that
     * result through BaseChatMessage.replaceEmojiTags. All five post builders route non-empty post
     * text through here.
     */
    private static String toPlainShareText(String text)
    {
        return BaseChatMessage.replaceEmojiTags(EmojiTextUtil.toPlainText(new SpannableString(text)));
    }

    public static OpenAPIShareObject<WebpageObject> getLiveShareForWeibo(Context context, ShareInfo shareInfo)
    {
        // In pub-test mode the fixed share_sina_text_test resource is used; otherwise the Weibo
        // format comes from ConfMaster. Either way, the format gets the nickname as its only
        // argument.
        String desFormat = CfgInfoUtil.isPubTest() ? context.getString(R.string.share_sina_text_test) : AppCore.getInstance().getAppComponent().getConfMaster().getShareDesFormatForSina();
        String description = String.format(desFormat, shareInfo.getNickname());

        // shareInfo.getUrl() goes in the first slot, which the image and post Weibo builders fill
        // with a title.
        return ShareActions.weiboWebpageObject(shareInfo.getUrl(), description, shareInfo.getThumbnail(), "", description);
    }

    public static OpenAPIShareObject<WXMediaMessage> getLiveShareForWeiXin(Context context, ShareInfo shareInfo, Platform platform)
    {
        String desFormat;
        String shareTitle;

        // In test mode both the description format and the title come from resources. Otherwise
        // both come from ConfMaster: the WeChat chat, friend circle, QQ and Qzone builders each
        // read their own description format but share getShareTitle().
        if (CfgInfoUtil.isPubTest())
        {
            desFormat = context.getString(R.string.share_text_test);
            shareTitle = context.getString(R.string.share_title_text_test);
        }
        else
        {
            ConfMaster master = AppCore.getInstance().getAppComponent().getConfMaster();
            desFormat = master.getShareDesFormatForWeiXin();
            shareTitle = master.getShareTitle();
        }

        String description = String.format(desFormat, shareInfo.getNickname());
        return ShareActions.wxMediaWebpageObject(platform, shareInfo.getUrl(), shareTitle, description, shareInfo.getThumbnail());
    }

    public static OpenAPIShareObject<WXMediaMessage> getLiveShareForWeiXinFriendCircle(Context context, ShareInfo shareInfo, Platform platform)
    {
        String desFormat;
        String shareTitle;

        if (CfgInfoUtil.isPubTest()){
            desFormat = context.getString(R.string.share_text_test);
            shareTitle = context.getString(R.string.share_title_text_test);
        }
        else
        {
            ConfMaster master = AppCore.getInstance().getAppComponent().getConfMaster();
            desFormat = master.getShareDesFormatForWeiXinFriendCircle();
            shareTitle = master.getShareTitle();
        }

        // Example: with a format "%s is live" and nickname abc, the description becomes "abc is
        // live".
        String description = String.format(desFormat, shareInfo.getNickname());
        return ShareActions.wxMediaWebpageObject(platform, shareInfo.getUrl(), shareTitle, description, shareInfo.getThumbnail());
    }

    public static OpenAPIShareObject<Bundle> getLiveShareForQQ(Context context, ShareInfo shareInfo)
    {
        String desFormat;
        String shareTitle;

        if (CfgInfoUtil.isPubTest()){
            desFormat = context.getString(R.string.share_text_test);
            shareTitle = context.getString(R.string.share_title_text_test);
        }
        else
        {
            desFormat = AppCore.getInstance().getAppComponent().getConfMaster().getShareDesFormatForQQ();
            shareTitle = AppCore.getInstance().getAppComponent().getConfMaster().getShareTitle();
        }
        // getTitle() supplies the last argument. Both ShareInfo init methods store the user image
        // in the title field, so that image value is what reaches QQ here.
        String targetUrl = shareInfo.getTitle();
        return ShareActions.qqWebObject(shareTitle, String.format(desFormat, shareInfo.getNickname()), shareInfo.getUrl(), targetUrl);
    }

    public static OpenAPIShareObject<Bundle> getLiveShareForQQZone(Context context, ShareInfo shareInfo)
    {
        String desFormat;
        String shareTitle;
        if (CfgInfoUtil.isPubTest()){
            desFormat = context.getString(R.string.share_text_test);
            shareTitle = context.getString(R.string.share_title_text_test);
        }
        else
        {
            desFormat = AppCore.getInstance().getAppComponent().getConfMaster().getShareDesFormatForQQZone();
            shareTitle = AppCore.getInstance().getAppComponent().getConfMaster().getShareTitle();
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        // The single image entry is getTitle(), which the ShareInfo init methods fill with the
        // user image.
        imageUrls.add(shareInfo.getTitle());
        return ShareActions.qzoneWebObject(shareTitle, String.format(desFormat, shareInfo.getNickname()), shareInfo.getUrl(), imageUrls);
    }

    /**
     * For image shares the description serves as both the message text and the last argument, and
     * the fourth slot is empty.
     */
    public static OpenAPIShareObject<WebpageObject> getImageShareForWeibo(Context context, ShareImageModel shareImageModel)
    {
        String description = shareImageModel.getDescription();
        return ShareActions.weiboWebpageObject(shareImageModel.getTitle(), description, shareImageModel.getThumbnail(), "", description);
    }

    public static OpenAPIShareObject<WXMediaMessage> getImageShareForWeiXin(Context context, ShareImageModel shareImageModel, Platform platform)
    {
        String description = shareImageModel.getDescription();
        // Same slot layout as the WeChat post builder: the model title sits in the URL slot and
        // the description in the title slot.
        return ShareActions.wxMediaWebpageObject(platform, shareImageModel.getTitle(), description, "", shareImageModel.getThumbnail());
    }

    public static OpenAPIShareObject<Bundle> getImageShareForQQ(Context context, ShareImageModel shareImageModel)
    {
        String description = shareImageModel.getDescription();
        String targetUrl = shareImageModel.getImageUrl();
        // Same slot order as the QQ post builder: description first, empty second, title third,
        // image URL last.
        return ShareActions.qqWebObject(description, "", shareImageModel.getTitle(), targetUrl);
    }

    public static OpenAPIShareObject<Bundle> getImageShareForQQZone(Context context, ShareImageModel shareImageModel)
    {
        String description = shareImageModel.getDescription();
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(shareImageModel.getImageUrl());
        // Mirrors the QQ image builder but wraps the image URL in a one-entry list for Qzone.
        return ShareActions.qzoneWebObject(description, "", shareImageModel.getTitle(), imageUrls);
    }

    /**
     * Gives the same result as new String(Character.toChars(codePoint)) for any valid code point;
     * the one-char branch only skips the array for values below 0x10000. Character.charCount
     * returns 2 for any value of 0x10000 or more without checking validity. A value above 0x10FFFF
     * therefore reaches Character.toChars, which throws IllegalArgumentException.
     */
    private static String codePointToString(int codePoint)
    {
        int charCount = Character.charCount(codePoint);
        String key;
        if (charCount == 1)
        {
            key = String.valueOf((char) codePoint);
        }
        else
        {//surrogate pair
            char utf16ForSupplementary[] = Character.toChars(codePoint);
            key = new String(utf16ForSupplementary);
        }
        return key;
    }

    /**
     * Sort type and share type share the private preferences file named "userId". Sort type
     * defaults to "attentionTime", the same value resetSortType writes back explicitly.
     */
    public static String getSortType()
    {
        SharedPreferences sharedPreferences = AppCore.getInstance().getContext().getSharedPreferences("userId", Context.MODE_PRIVATE);
        return sharedPreferences.getString("sortType", "attentionTime");
    }

    public static void setSortType(String sortType)
    {
        SharedPreferences sharedPreferences = AppCore.getInstance().getContext().getSharedPreferences("userId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sortType", sortType);
        // commit() writes to disk synchronously on the calling thread and returns whether the
        // write succeeded.
        editor.commit();
    }

    public static void resetSortType()
    {
        setSortType("attentionTime");
    }

    /**
     * When no share type has been stored, the current login type from LoginManager is returned
     * instead. The default therefore follows whoever is logged in at the time of the call.
     */
    public static int getShareType()
    {
        SharedPreferences sharedPreferences = AppCore.getInstance().getContext().getSharedPreferences("userId", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("shareType", AppCore.getInstance().getAppComponent().getLoginManager().getLoginType());
    }

    public static void setShareType(int loginType)
    {
        SharedPreferences sharedPreferences = AppCore.getInstance().getContext().getSharedPreferences("userId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("shareType", loginType);
        editor.commit();
    }

    /**
     * Stores the current login type explicitly, so later reads no longer follow login changes
     * until setShareType is called again.
     */
    public static void resetShareType()
    {
        int loginType = AppCore.getInstance().getAppComponent().getLoginManager().getLoginType();
        setShareType(loginType);
    }

    /**
     * Input for live and vpwd shares. Both init methods leave every field untouched when the
     * source is null, has liveID 0, or the user is logged out. Fields set nowhere stay at their
     * defaults, null or 0.
     */
    public static class ShareInfo
    {
        private long userId;
        private long roomId;
        private Bitmap thumbnail;
        private String title;
        private String url;
        private String nickname;
        private String description;
        private String downloadUrl;

        public String getDownloadUrl()
        {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl)
        {
            this.downloadUrl = downloadUrl;
        }

        public long getUserId()
        {
            return userId;
        }

        public void setUserId(long userId)
        {
            this.userId = userId;
        }

        public long getRoomId()
        {
            return roomId;
        }

        public void setRoomId(long roomId)
        {
            this.roomId = roomId;
        }

        public Bitmap getThumbnail()
        {
            return thumbnail;
        }

        public void setThumbnail(Bitmap thumbnail)
        {
            this.thumbnail = thumbnail;
        }

        public String getNickname()
        {
            return nickname;
        }

        public void setNickname(String nickname)
        {
            this.nickname = nickname;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public String getDescription()
        {
            return description;
        }

        public void setDescription(String description)
        {
            this.description = description;
        }

        public String getUrl()
        {
            return url;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }

        public void initFromPushLiveInfo(PushLiveInfo pushLiveInfo)
        {
            if (pushLiveInfo == null || pushLiveInfo.liveID == 0)
            {
                return;
            }
            MasterManager masterManager = AppCore.getInstance().getAppComponent();
            LoginManager loginManager = masterManager.getLoginManager();
            ConfMaster confMaster = masterManager.getConfMaster();
            UserInfo userInfo = loginManager.getUserInfo();
            if (loginManager.isLoggedIn())
            {
                setRoomId(pushLiveInfo.getLiveID());
                setNickname(pushLiveInfo.getNickName());
                // The title field receives the user image value; the QQ and Qzone live builders
                // read it back through getTitle().
                setTitle(pushLiveInfo.getUserImg());
                setDescription(pushLiveInfo.getShareCard());

                String channel = ChannelIdProvider.getInstance(AppCore.getInstance().getContext()).getChannelId();
                // The sharing user's id and the app channel are appended as query parameters. For
                // example, share URL x?live=5, user 42 and channel c give
                // x?live=5&share_uid=42&channel=c.
                setUrl(pushLiveInfo.getShareUrl() + "&share_uid=" + userInfo.getUserID() + "&channel=" + channel);

                // userId comes from the push's user id here, whereas initFromLiveRspInfo uses the
                // logged-in user's id.
                setUserId(pushLiveInfo.getUserID());
                setDownloadUrl(confMaster.getDownUrl());
            }
        }

        /**
         * Same gating and URL building as initFromPushLiveInfo, but the nickname, image and user
         * id come from the logged-in user rather than from the response.
         */
        public void initFromLiveRspInfo(LiveRspInfo liveRspInfo)
        {
            if (liveRspInfo == null || liveRspInfo.liveID == 0)
            {
                return;
            }
            MasterManager masterManager = AppCore.getInstance().getAppComponent();
            LoginManager loginManager = masterManager.getLoginManager();
            UserInfo userInfo = loginManager.getUserInfo();
            if (loginManager.isLoggedIn())
            {
                ConfMaster confMaster = masterManager.getConfMaster();

                setRoomId(liveRspInfo.liveID);
                setNickname(userInfo.getNickName());
                setTitle(userInfo.getUserImg());
                setDescription(liveRspInfo.shareCard);

                String channel = ChannelIdProvider.getInstance(AppCore.getInstance().getContext()).getChannelId();
                setUrl(liveRspInfo.getShareUrl() + "&share_uid=" + userInfo.getUserID() + "&channel=" + channel);

                setUserId(userInfo.getUserID().longValue());
                setDownloadUrl(confMaster.getDownUrl());
            }
        }
    }

    /**
     * Input for room video shares. initShareInfo fills it from the current room and resolves the
     * page URL asynchronously. loadImage fills the image URL and the thumbnail from a local path.
     */
    public static class ShareRoomVideo
    {
        private long userId;
        private String filePath;
        private String title;
        private String imageUrl;
        private String url;
        private Bitmap thumbnail;
        private long roomId;
        private long startTime;

        public void setUserId(long userId)
        {
            this.userId = userId;
        }

        public String getFilePath()
        {
            return filePath;
        }

        public void setFilePath(String filePath)
        {
            this.filePath = filePath;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public String getImageUrl()
        {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl)
        {
            this.imageUrl = imageUrl;
        }

        public String getUrl()
        {
            return url;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }

        public Bitmap getThumbnail()
        {
            return thumbnail;
        }

        public void setThumbnail(Bitmap thumbnail)
        {
            this.thumbnail = thumbnail;
        }

        public void setRoomId(long roomId)
        {
            this.roomId = roomId;
        }

        public void setStartTime(long startTime)
        {
            this.startTime = startTime;
        }

        /**
         * Nothing happens for a null uploadKey or a logged-out user, and in that case
         * shareCallback is never called. Otherwise the fields are set synchronously and the file
         * at filePath is decoded into the thumbnail. The URL is set later in the API callback,
         * just before shareCallback.onComplete(), so getUrl() is only meaningful after onComplete.
         */
        public void initShareInfo(String uploadKey, String domain, String filePath, ShareCallback shareCallback)
        {
            if (uploadKey == null)
            {
                return;
            }
            MasterManager masterManager = AppCore.getInstance().getAppComponent();
            RoomController queModule = masterManager.getRoomController();
            LoginManager userModule = masterManager.getLoginManager();
            ConfMaster confMaster = masterManager.getConfMaster();
            UserInfo userInfo = userModule.getUserInfo();
            if (userModule.isLoggedIn())
            {

                setRoomId(queModule.getLiveId());
                setUserId(queModule.getAnchorUserId());
                setTitle(queModule.getNickname());
                setImageUrl(uploadKey);
                ChannelIdProvider.getInstance(AppCore.getInstance().getContext()).getChannelId();

                setStartTime(userInfo.getUserID().longValue());
                setFilePath(filePath);
                setThumbnail(UserImageCache.decodeBitmap(new File(filePath)));

                // Captured once as a final local so that the callback uses the id read at request
                // time.
                final Long uid = userInfo.getUserID();

                masterManager.getMasterApiClient().createUrlByData(confMaster.getShareRoomVideoParam(domain, uploadKey), confMaster.getWebDomain(), confMaster.getShareRoomVideoBaseUrl(), new CreateUrlDataCallback()
                {
                    @Override
                    public void onResult(CreateUrlDataRsp rsp)
                    {
                        // A null response or a non-zero result falls back to the URL built from
                        // the domain, uploadKey and ids. Success builds the URL from the id
                        // returned in the response.
                        if (rsp == null || rsp.result != 0)
                        {
                            // userId here is the instance field, set above to the anchor's id, not
                            // the captured uid.
                            setUrl(confMaster.getShareRoomVideoUrl(userId, domain, uid, uploadKey));
                        }
                        else
                        {
                            setUrl(confMaster.getShareRoomVideoUrlwithid(userId, uid, rsp.id));
                        }
                        shareCallback.onComplete();
                    }

                    @Override
                    public boolean OnError(int type, int errorCode, Throwable throwable)
                    {
                        // Errors take the same fallback URL, so onComplete is reached on every
                        // response or error path once the request has been sent.
                        setUrl(confMaster.getShareRoomVideoUrl(userId, domain, uid, uploadKey));
                        shareCallback.onComplete();
                        return true;
                    }

                    @Override
                    public boolean IsCallable()
                    {
                        return true;
                    }
                });
            }
        }

        /**
         * A null path is ignored. Otherwise the path becomes the image URL and a bitmap loaded at
         * scale 1.0 becomes the thumbnail, with the load running on the caller's thread.
         */
        public void loadImage(Activity activity, String path)
        {
            if (path == null)
            {
                return;
            }

            setImageUrl(path);
            Bitmap bitmap = BitmapUtil.loadScaledBitmap(path, activity, 1.0f);
            setThumbnail(bitmap);
        }

        /**
         * Signalled once the share URL has been set, whether the request succeeded or failed.
         */
        public interface ShareCallback
        {
            void onComplete();
        }
    }

    /**
     * Plain holder read by the image share builders; every field starts null until set.
     */
    public static class ShareImageModel
    {
        private String description;

        private Bitmap thumbnail;

        private String imageUrl;

        private String title;

        public String getDescription()
        {
            return description;
        }

        public void setDescription(String description)
        {
            this.description = description;
        }

        public Bitmap getThumbnail()
        {
            return thumbnail;
        }

        public void setThumbnail(Bitmap thumbnail)
        {
            this.thumbnail = thumbnail;
        }

        public String getImageUrl()
        {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl)
        {
            this.imageUrl = imageUrl;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }
    }

    /**
     * Input for post shares. It is Parcelable so it can travel in Intents or Bundles. The
     * thumbnail is not written to the Parcel, so a copy rebuilt from a Parcel has a null
     * thumbnail.
     */
    public static class SharePublishModel implements Parcelable
    {

        private String nickname;

        private String imageUrl;

        private String title;

        private String content;

        private Bitmap thumbnail;
        private String link;
        private String shareUrl;
        private int shareType;

        public int getShareType(){
            return shareType;
        }

        public void setShareType(int shareType){
            this.shareType = shareType;
        }

        public String getLink(){
            return link;
        }

        public void setLink(String link){
            this.link = link;
        }


        public SharePublishModel()
        {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
         * field must change both methods together, or values shift into the wrong fields.
         */
        public SharePublishModel(Parcel in)
        {
            nickname = in.readString();
            imageUrl = in.readString();
            title = in.readString();
            content = in.readString();
            link = in.readString();
            shareUrl = in.readString();
            shareType = in.readInt();
        }

        public String getContent()
        {
            return content;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public Bitmap getThumbnail()
        {
            return thumbnail;
        }

        public void setThumbnail(Bitmap thumbnail)
        {
            this.thumbnail = thumbnail;
        }

        public String getNickname()
        {
            return nickname;
        }

        public void setNickname(String nickname)
        {
            this.nickname = nickname;
        }

        public String getImageUrl()
        {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl)
        {
            this.imageUrl = imageUrl;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        /**
         * Returns early for a null post, a post with user id 0, or a logged-out user. Type 3 takes
         * the last picture in the list at BIG_IMG size; any other type takes the cover URL at
         * ORG_IMG size. When no picture or cover exists, imageUrl keeps its earlier value.
         */
        public void initFromUserContent(UserContent dynamic)
        {
            if (dynamic == null || dynamic.getUserId() == 0)
            {
                return;
            }

            MasterManager masterManager = AppCore.getInstance().getAppComponent();
            LoginManager loginManager = masterManager.getLoginManager();
            UserInfo userInfo = loginManager.getUserInfo();
            if (loginManager.isLoggedIn())
            {

                if (dynamic.getType() == 3)
                {
                    if (dynamic.getPictures() != null && dynamic.getPictures().size() > 0)
                    {
                        String imageLink = dynamic.getPictures().get(dynamic.getPictures().size() - 1);
                        imageLink = ImageUrlUtils.getImageUrlBySize(imageLink, ImageUrlUtils.ImageSize.BIG_IMG);
                        setImageUrl(imageLink);
                    }
                }
                else
                {
                    if (!TextFormat.isEmpty(dynamic.getCoverUrl()))
                    {
                        String imageLink = dynamic.getCoverUrl();
                        imageLink = ImageUrlUtils.getImageUrlBySize(imageLink, ImageUrlUtils.ImageSize.ORG_IMG);
                        setImageUrl(imageLink);
                    }
                }
                setNickname(userInfo.getNickName());
                ConfMaster confMaster = masterManager.getConfMaster();
                // The title field carries the dynamic share URL, built from the logged-in user id
                // (passed twice) and the post id. The post builders pass it where the live
                // builders pass their page URL.
                setTitle(confMaster.getShareDynamicUrl(userInfo.getUserID().longValue(), dynamic.getId(), userInfo.getUserID().longValue()));
                setContent(dynamic.getText());

                setLink(dynamic.getId());
                setShareType(dynamic.getType().shortValue());
            }
        }

        public String getShareUrl()
        {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl)
        {
            this.shareUrl = shareUrl;
        }

        @Override
        public int describeContents()
        {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(nickname);
            dest.writeString(imageUrl);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(link);
            dest.writeString(shareUrl);
            dest.writeInt(shareType);
        }

        /**
         * Android requires CREATOR to rebuild the model from a Parcel; it delegates to the Parcel
         * constructor above.
         */
        public static final Creator<SharePublishModel> CREATOR = new Creator<SharePublishModel>()
        {
            @Override
            public SharePublishModel createFromParcel(Parcel in)
            {
                return new SharePublishModel(in);
            }

            @Override
            public SharePublishModel[] newArray(int size)
            {
                return new SharePublishModel[size];
            }
        };
    }
}
