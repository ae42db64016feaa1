/*
 * Supplies ShareModel with the data and per-platform share objects for one recommendation item.
 * prepareShareData builds a DiscoveryShareData from the item, and isReady reports whether that has
 * happened. The build methods and getShareBitmap read that data, so they depend on
 * prepareShareData having run first. Building the objects is left to DiscoveryShareObjectFactory.
 * A completed share is reported as an event with the item id, the logged-in user's id and the
 * share title.
 */
package com.vv51.vvlive.ui.main.dynamic.discoveryDetail;

import android.app.Activity;
import android.graphics.Bitmap;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.dynamicshare.ShareModel;
import com.vv51.vvlive.ui.main.dynamic.discovery.RecommendationItem;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

public class DiscoveryShareHelper extends ShareModel {

    private Logger2 log = Logger2.getLogger(DiscoveryShareHelper.class);

    /**
     * Null until prepareShareData runs.
     */
    private DiscoveryShareData shareData;

    private Activity activity;

    private RecommendationItem content;

    /**
     * Stored from the constructor; the detail activity passes 0 and -1 for these two.
     */
    private int sharePosition;

    private int shareIndex;

    public DiscoveryShareHelper(Activity activity, RecommendationItem item, int sharePosition, int index) {
        this.activity = activity;
        this.content = item;
        this.sharePosition = sharePosition;
        this.shareIndex = index;
    }

    @Override
    protected void onShareSuccess(Platform platform, OpenAPIShareType shareType) {
        // title holds the channel key that the share presenter set before sharing.
        log.info("sharecomplete " + content.itemId + "mDiscoveryContent.contentType  " + content.contentType + " " + title);
        // Reads the logged-in user on each success so the report carries the current user's id.
        UserInfo userInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
        EventReporter.reportDynamicShare(String.valueOf(content.itemId), userInfo.getUserID(), title, content.contentType);
        log.info("sharecomplete end");
    }

    @Override
    protected void onShareCancel(Platform platform, OpenAPIShareType shareType) {
        log.info("sharecomplete cancel");
    }

    @Override
    protected void onShareError(Platform platform, OpenAPIShareType shareType, Throwable e) {
        log.info("sharecomplete error");
    }

    @Override
    protected void prepareShareData() {
        // A fresh data object is made on each call, so data loaded earlier is replaced.
        shareData = new DiscoveryShareData();
        shareData.load(content);
    }

    @Override
    protected OpenAPIShareObject buildShareObject(Platform platform) {
        // The factory chooses the message layout from the platform.
        return DiscoveryShareObjectFactory.createChannelObject(platform,activity, shareData);
    }

    @Override
    protected OpenAPIShareObject buildDefaultShareObject() {
        return DiscoveryShareObjectFactory.createWebpageObject(activity, shareData);
    }

    /**
     * The QZone share uses the factory's bundle builder.
     */
    @Override
    protected OpenAPIShareObject buildQzoneShareObject() {
        return DiscoveryShareObjectFactory.createBundleObject(activity, shareData);
    }

    /**
     * The Weixin share uses the factory's multi-image builder.
     */
    @Override
    protected OpenAPIShareObject buildWeixinShareObject() {
        return DiscoveryShareObjectFactory.createMultiImageObject(activity, shareData);
    }

    @Override
    protected Bitmap getShareBitmap() {
        // When load found no cached image, the display bitmap from UserImageCache is stored and
        // reused on later calls.
        if (shareData.getThumbnail() == null) {
            shareData.setThumbnail(UserImageCache.getDisplayBitmap(activity));
        }
        return shareData.getThumbnail();
    }

    @Override
    protected boolean isReady() {
        return shareData != null;
    }

    /**
     * Holds the fields the factory reads; only the thumbnail has a setter, the rest are filled by
     * load.
     */
    public static class DiscoveryShareData{
        private String userName;
        private String title;
        private String description;
        private String imageUrl;
        private Bitmap thumbnail;
        private String contentTypeName;
        private short contentType;
        private String shareUrl;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Bitmap getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(Bitmap bitmap) {
            this.thumbnail = bitmap;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        /**
         * Every field is read from item.toDbEntity(), which is called again for each field.
         */
        public void load(RecommendationItem item) {
            userName = item.toDbEntity().getAudioUrl();
            contentTypeName = item.toDbEntity().getCountry();
            title = item.toDbEntity().getLocation();
            contentType = item.toDbEntity().getVisibility();
            description = item.toDbEntity().getCity();
            imageUrl = item.toDbEntity().getContent();
            UserInfo userInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
            // The share URL is built from the current user's id together with the item id and
            // content type.
            shareUrl = AppCore.getInstance().getAppComponent().getConfMaster().getShareDiscoveryUrl(userInfo.getUserID(), item.toDbEntity().getToUserId(), item.toDbEntity().getVisibility());
            // A thumbnail is decoded only when title is not empty, from the file Fresco cached for
            // it; otherwise it stays null until getShareBitmap fills it.
            if (!TextFormat.isEmpty(title)) {
                thumbnail = UserImageCache.decodeBitmap(FrescoImageUtils.getCachedFile(AppCore.getInstance().getContext(), title));
            }
        }
    }


}
