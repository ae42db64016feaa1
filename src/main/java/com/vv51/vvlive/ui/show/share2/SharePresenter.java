/*
 * Implements the share screen's callbacks for one item, using the fields given to the constructor.
 * shareMode decides how start builds the link: modes 1 and 2 ask the config for a link built from
 * vpId or videoId, and any other mode uses the given url. Platform results come back through one
 * ShareCallback, including those forwarded by handleActivityResult. Each outcome handled there
 * ends by finishing the activity, and a success in any mode but 4 first records the share on the
 * server.
 */
package com.vv51.vvlive.ui.show.share2;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.ShareUserContentRsp;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dynamicshare.ShareText;
import com.vv51.vvlive.ui.show.ReportView.ReportActivity;
import com.vv51.vvlive.utils.ShareHelper;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Presents the share options for one item. start builds the share content; shareOnChannel sends
 * it to the chosen platform; the callback then either records the share on the server or closes
 * the activity.
 */
public class SharePresenter implements ShareContract.ShareView {

    /**
     * uninstallTips covers exactly the five platforms shareOnChannel handles; QQ and QZONE share
     * one tip, as do WEIXIN and WEIXIN_CIRCLE.
     */
    public SharePresenter(FragmentActivity activity, ShareContract.SharePresenter view,String userId, String url, String title, String content, String shareId, String videoId, String vpId, int shareMode) {
        this.activity = activity;
        this.view = view;
        this.userId = userId;
        shareApi = OpenApiManager.getInstance();
        this.url = url;
        this.title = title;
        this.content = content;
        this.shareId = shareId;
        this.videoId = videoId;
        this.vpId = vpId;
        this.shareMode = shareMode;
        uninstallTips.put(Platform.SINA_WEIBO, this.activity.getString(R.string.uninstall_weibo));
        uninstallTips.put(Platform.QQ, this.activity.getString(R.string.uninstall_QQ));
        uninstallTips.put(Platform.QZONE, this.activity.getString(R.string.uninstall_QQ));
        uninstallTips.put(Platform.WEIXIN, this.activity.getString(R.string.uninstall_wechat));
        uninstallTips.put(Platform.WEIXIN_CIRCLE, this.activity.getString(R.string.uninstall_wechat));
        // Hands this object to the contract object so the screen can call the methods below.
        view.setPresenter(this);
    }

    private final Logger2 logger = Logger2.getLogger(getClass());

    private final FragmentActivity activity;
    private final String userId;
    private final ShareContract.SharePresenter view;
    private final OpenApiManager shareApi;
    private final Map<Platform, String> uninstallTips = new HashMap<>();

    /**
     * shareType and shareName are assigned in shareOnChannel just before the share; recordShare
     * sends shareName URL-encoded.
     */
    private String shareType;
    private String shareName;
    private ShareHelper.ShareContent shareInfo;
    private String url;//分享的链接
    private String title;//分享的标题
    private String content;//分享的内容
    private String shareId;//分享的Id
    private String videoId;
    private String vpId;
    /**
     * Modes 1 and 2 select config-built links in start; mode 4 skips the server record after a
     * success.
     */
    private int shareMode;

    @Override
    public void sharePrivately(Platform platform) {
    }

    @Override
    public void shareToInke() {

    }

    @Override
    public void shareToUser(long userId) {
        // Opens ReportActivity for the given user id.
        ReportActivity.start(activity, userId);
    }

    @Override
    public void shareToFriend(Platform platform) {

    }

    @Override
    public void setPrivate(boolean isChecked) {
        // Clearing the checkbox finishes the activity; setting it does nothing.
        if (!isChecked) {
            activity.finish();
        }

    }

    @Override
    public void shareOnChannel(Platform channel) {
        // The install check runs before the shareInfo check, so the missing-app tip shows even if
        // start has not run yet.
        if (!shareApi.isShareAvailable(activity, channel)) {
            ToastHelper.getInstance().showToastTextDuration(uninstallTips.get(channel), Toast.LENGTH_LONG);
            return;
        }
        // shareInfo is only set in start; until then an installed platform gets no share.
        if (activity == null || this.shareInfo == null) return;
        // Channels other than these five return without sharing.
        switch (channel) {
            case SINA_WEIBO:
                shareType = "weibo";
                shareName = ViewResourceUtil.getStringById(R.string.sina_weibo);
                // Weibo receives a webpage share built from shareInfo.
                shareApi.share(activity, Platform.SINA_WEIBO, ShareHelper.buildWebpageShare(activity, shareInfo), listener);
                break;
            case WEIXIN:
                shareType = "weixin";
                shareName = ViewResourceUtil.getStringById(R.string.weixin);
                // The WeChat builder takes the channel, so chat and moments share the same
                // builder.
                shareApi.share(activity, channel, ShareHelper.buildWeixinShare(activity, shareInfo, channel), listener);
                break;
            case WEIXIN_CIRCLE:
                shareType = "pengyouquan";
                shareName = ViewResourceUtil.getStringById(R.string.weixin_circle);
                shareApi.share(activity, channel, ShareHelper.buildWeixinShare(activity, shareInfo, channel), listener);
                break;
            case QQ:
                shareType = "qq";
                shareName = "QQ";
                // QQ uses a bundle share and QZONE the bundle-with-extras variant.
                shareApi.share(activity, channel, ShareHelper.buildBundleShare(activity, shareInfo), listener);
                break;
            case QZONE:
                shareType = "qzone";
                shareName = ViewResourceUtil.getStringById(R.string.qq_zone);
                shareApi.share(activity, channel, ShareHelper.buildBundleShareWithExtras(activity, shareInfo), listener);
                break;
        }
    }

    private ShareCallback listener = new ShareCallback() {
        @Override
        public void onSuccess(Platform platform, OpenAPIShareType type) {
            logger.info("onComplete");
            ToastHelper.getInstance().showToastRes(R.string.share_success);
            // Mode 4 closes at once; any other mode closes only after the server record answers.
            if (shareMode != 4) {
                recordShare();
            } else {
                closeActivity();
            }
        }

        @Override
        public void onError(Platform platform, OpenAPIShareType type, Throwable error) {
            logger.info("onError");
            ToastHelper.getInstance().showToastRes(R.string.share_error);
            closeActivity();
        }

        @Override
        public void onCancel(Platform platform, OpenAPIShareType type) {
            logger.info("onCancel");
            ToastHelper.getInstance().showToastRes(R.string.share_cancel);
            closeActivity();
        }
    };

    private void recordShare() {
        MasterApiClient client = AppCore.getInstance().getAppComponent().getMasterApiClient();
        String name = "";
        try {
            // Encodes the display name as UTF-8 and lower-cases the result, escapes included; e.g.
            // QQ becomes qq. If encoding throws, name stays empty and the record is still sent.
            name = URLEncoder.encode(shareName, "UTF-8").toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only shareId, the encoded name and videoId carry values; the other arguments are passed
        // empty, null or zero.
        client.shareUserContent(shareId, name, "", "", "", null, null, videoId, 0, "", "", 0, new MasterApiClient.ShareUserContentCallback() {
            @Override
            public void onResponse(ShareUserContentRsp shareUserContentRsp) {
                if (shareUserContentRsp.result == 0) {
                    logger.info("share success ..");
                    closeActivity();
                    if (shareMode != 4) {
                        // After the finish request, a ShareText event carrying shareId goes to the
                        // default EventBus for its subscribers.
                        EventBus.getDefault().post(new ShareText(shareId));
                    }
                } else {
                    logger.info("share failed ..");
                    // A non-zero result shows the standard request-error message for that code
                    // before closing.
                    NetErrorHandler.showRequestErrorDefault(shareUserContentRsp.result, 0);
                    closeActivity();
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                closeActivity();
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    private void closeActivity() {
        activity.finish();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Platform SDKs that answer through onActivityResult are routed here to the same listener,
        // so they follow the success, error and cancel paths above.
        shareApi.onShareActivityResult(activity, requestCode, resultCode, data, listener);
    }

    @Override
    public boolean isInkeShared() {
        return true;
    }

    @Override
    public void start() {
        // Each call builds a fresh ShareContent, so a later start replaces what shareOnChannel
        // uses.
        shareInfo = new ShareHelper.ShareContent();
        shareInfo.setTitle(title);
        shareInfo.setDescription(content);

        String realUrl;

        if(shareMode == 1){
            realUrl = AppCore.getInstance().getAppComponent().getConfMaster().getVpUrl(vpId,true);
        }else if(shareMode == 2){
            realUrl = AppCore.getInstance().getAppComponent().getConfMaster().getVpVideoUrl(videoId,true);
        }else {
            realUrl = url;
        }

        // Config-built links go through setUrlRaw and the given url through setUrl.
        if(shareMode == 1 || shareMode == 2){
            shareInfo.setUrlRaw(realUrl);
        }else {
            shareInfo.setUrl(realUrl);
        }
    }
}
