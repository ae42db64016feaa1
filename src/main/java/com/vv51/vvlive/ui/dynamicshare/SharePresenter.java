/*
 * Drives one share for one ShareModel. start prepares the model's data. share checks that the
 * target app is available and the model is ready, then either opens the publish screen for
 * VV_FRIEND_CIRCLE or asks OpenApiManager to share the object the model builds. Results that
 * return through the host activity reach shareListener via onActivityResult. The listener shows a
 * toast, may increase a holder's share count, and forwards the outcome to the model. start must
 * run before share, or share stops at the readiness check.
 */
package com.vv51.vvlive.ui.dynamicshare;

import android.content.Intent;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.social.friendzone.VideoArticleHolder;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;

import java.util.HashMap;
import java.util.Map;

public class SharePresenter<T extends ShareModel> implements ShareContract.SharePresenterContract {
    /**
     * Toast text for each platform, shown when that platform's app is not available. QQ and QZONE
     * share one message, and so do WEIXIN and WEIXIN_CIRCLE.
     */
    private final Map<Platform, String> uninstallHints = new HashMap<>();
    private final OpenApiManager openApi;
    private final FragmentActivityRoot activity;
    private ShareContract.ShareViewContract view;
    /**
     * May be null; when it is set, a successful share updates the share count text it shows.
     */
    private VideoArticleHolder zoneView;
    private T model;
    private ShareTarget shareTarget;
    private String localizedName;
    private String channelKey;
    private String channelName;

    private Logger2 logger = Logger2.getLogger(SharePresenter.class);

    public SharePresenter(FragmentActivityRoot activity, VideoArticleHolder zoneView, ShareContract.ShareViewContract view, T model) {
        this.zoneView = zoneView;
        this.activity = activity;
        this.view = view;
        this.model = model;

        openApi = OpenApiManager.getInstance();
        uninstallHints.put(Platform.SINA_WEIBO, this.activity.getString(R.string.uninstall_weibo));
        uninstallHints.put(Platform.QQ, this.activity.getString(R.string.uninstall_QQ));
        uninstallHints.put(Platform.QZONE, this.activity.getString(R.string.uninstall_QQ));
        uninstallHints.put(Platform.WEIXIN, this.activity.getString(R.string.uninstall_wechat));
        uninstallHints.put(Platform.WEIXIN_CIRCLE, this.activity.getString(R.string.uninstall_wechat));

        view.setPresenter(this);
    }

    /**
     * Builds the model's share data; until this runs, isReady is false and share returns early.
     */
    @Override
    public void start() {
        logger.info("start new ShareArticleModel");
        if (model != null) {
            model.prepareShareData();
        }
    }

    /**
     * One callback serves both direct shares and results that arrive through onActivityResult.
     */
    private ShareCallback shareListener = new ShareCallback() {
        @Override
        public void onSuccess(Platform platform, OpenAPIShareType type) {
            logger.info("onComplete");
            ToastHelper.getInstance().showToastRes(R.string.share_success);
            // The count is updated only while the holder's share-count view is still tagged with
            // this article's content id, so a holder now showing other content is left unchanged.
            // A count of 9, for example, becomes 10 and is formatted by
            // DisplayHelper.formatCountWan.
            if (zoneView != null && model != null) {
                ArticleInfo article = ((ArticleShareModel) model).getArticle();
                String contentId = article.getContentId();
                String tag_contentId = (String) zoneView.getShareCountText
                        ().getTag(R.id.tag_vv_video_contentid);
                logger.debug("contentId " + contentId + " tag_contentId " + tag_contentId);
                if (tag_contentId.equals(contentId)) {
                    article.setShareCount(article.getShareCount() + 1L);
                    zoneView.getShareCountText().setText(DisplayHelper.formatCountWan(
                            article.getShareCount()));
                } else {
                    logger.verbose("contentId != tag_contentId");
                }
            }
            // The model is notified after the toast and the count update, so its server report
            // starts last.
            if (model != null)
                model.onShareSuccess(platform, type);
        }
        @Override
        public void onError(Platform platform, OpenAPIShareType type,
                Throwable error) {
            logger.info("onError");
            ToastHelper.getInstance().showToastRes(R.string.share_error);
            if (model != null)
                model.onShareError(platform, type, error);
        }
        @Override
        public void onCancel(final Platform platform, final OpenAPIShareType type) {
            logger.info("onCancel");
            ToastHelper.getInstance().showToastRes(R.string.share_cancel);
            if (model != null)
                model.onShareCancel(platform, type);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The hosting screen must forward its activity results here, otherwise platforms that
        // answer through an activity result never reach shareListener.
        openApi.onShareActivityResult(activity, requestCode, resultCode, data, shareListener);
    }

    @Override
    public void release() {

    }

    private enum ShareTarget {
        WEIBO,
        QQ,
        QQ_ZONE,
        WCHAR,
        WCHAR_CIRCLE_OF_FRIENDS,
        VV_FRIEND_CIRCLE;
    }

    @Override
    public void share(Platform platform) {
        logger.info("share");

        // VV_FRIEND_CIRCLE stays inside the app, so it skips the availability check. For any other
        // platform whose app is missing, the matching hint is shown as a long toast and nothing is
        // shared.
        if (platform != Platform.VV_FRIEND_CIRCLE
                && !openApi.isShareAvailable(activity, platform)) {
            ToastHelper.getInstance().showToastTextDuration(uninstallHints
                    .get(platform), Toast.LENGTH_LONG);
            return;
        }

        // This happens if start has not run or the model has no share data yet. Only a log line
        // is written.
        if (!model.isReady()) {
            logger.warn("shareModel is null return");
            return;
        }

        // makes sure the share thumbnail is loaded
        model.getShareBitmap();

        // Each case passes channelKey to setTitle and channelName to setCoverUrl; the model reads
        // these inherited fields later in its server report and analytics. A platform without a
        // case does nothing after the bitmap load.
        switch (platform) {
            // No OpenApiManager call happens here, so shareListener never fires and the model's
            // onShareSuccess is not reached on this path.
            case VV_FRIEND_CIRCLE:
                channelKey = "vv";
                channelName = ViewResourceUtil.getStringById(R.string.vv);
                model.setCoverUrl(channelName);
                model.setTitle(channelKey);
                shareTarget = ShareTarget.VV_FRIEND_CIRCLE;
                model.onPublish();
                break;
            // Weibo is shared with the model's default share object.
            case SINA_WEIBO:
                shareTarget = ShareTarget.WEIBO;
                channelKey = "weibo";
                channelName = ViewResourceUtil.getStringById(R.string
                        .sina_weibo);
                model.setCoverUrl(channelName);
                model.setTitle(channelKey);
                openApi.share(activity, Platform.SINA_WEIBO, model
                        .buildDefaultShareObject(), shareListener);
                break;
            case QZONE:
                shareTarget = ShareTarget.QQ_ZONE;
                channelKey = "qzone";
                channelName = ViewResourceUtil.getStringById(R.string
                        .qq_zone);
                model.setCoverUrl(channelName);
                model.setTitle(channelKey);
                openApi.share(activity, platform, model.buildWeixinShareObject
                        (), shareListener);
                break;
            case QQ:
                shareTarget = ShareTarget.QQ;
                channelKey = "qq";
                channelName = "QQ";
                model.setCoverUrl(channelName);
                model.setTitle(channelKey);
                openApi.share(activity, platform, model.buildQzoneShareObject
                        (), shareListener);
                break;
            // Both WeChat targets use buildShareObject and pass the platform on to the model's
            // builder.
            case WEIXIN_CIRCLE:
                shareTarget = ShareTarget.WCHAR_CIRCLE_OF_FRIENDS;
                channelKey = "pengyouquan";
                channelName = ViewResourceUtil.getStringById(R.string
                        .weixin_circle);
                model.setCoverUrl(channelName);
                model.setTitle(channelKey);
                openApi.share(activity, platform, model
                        .buildShareObject(platform), shareListener);
                break;
            case WEIXIN:
                shareTarget = ShareTarget.WCHAR;
                channelKey = "weixin";
                channelName = ViewResourceUtil.getStringById(R.string
                        .weixin);
                localizedName = activity.getString(R.string.weixin);
                model.setCoverUrl(channelName);
                model.setTitle(channelKey);
                openApi.share(activity, platform, model.buildShareObject
                        (platform), shareListener);
                break;
        }
    }
}
