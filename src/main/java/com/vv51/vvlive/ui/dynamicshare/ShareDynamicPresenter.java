/*
 * Connects the share dialog to a ShareModel and to OpenApiManager. The constructor registers
 * itself with the dialog, and start() asks the model to prepare its data. share(channel) first
 * checks that the target app can take the share, except for the in-app dynamic, and shows a toast
 * if it cannot. It then asks the model for a channel-specific share object and hands it to
 * OpenApiManager. A single callback shows a result toast and reports success, error or cancel back
 * to the model; activity results go back through the same callback.
 */
package com.vv51.vvlive.ui.dynamicshare;

import android.content.Intent;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;

import java.util.HashMap;
import java.util.Map;

public class ShareDynamicPresenter<T extends ShareModel> implements ShareContract.SharePresenterContract {
    private Logger2 logger = Logger2.getLogger(ShareDynamicPresenter.class);
    /**
     * Used for string lookups, the install check and every OpenApiManager share call.
     */
    private final FragmentActivityRoot activity;
    private ShareContract.ShareViewContract view;
    private String shareKey;
    private String shareName;
    private SharePlatform platform;
    private String wechatName;
    private T model;
    private final OpenApiManager openApi;

    /**
     * One toast message per channel when its app is missing. QQ and Qzone share a message, and so
     * do WeChat and WeChat Moments. VV_FRIEND_CIRCLE has no entry because share() skips the check
     * for it.
     */
    private final Map<Platform, String> uninstallMessages = new HashMap<>();
    /**
     * Each outcome shows a toast and then, if a model exists, reports to it. The same instance is
     * passed in onActivityResult, so results that return through the activity arrive here as well.
     */
    private ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onSuccess(Platform channel, OpenAPIShareType shareType) {
            logger.info("onComplete");
            ToastHelper.getInstance().showToastRes(R.string.share_success);
            if (model != null) {
                model.onShareSuccess(channel, shareType);
            }
        }

        @Override
        public void onError(Platform channel, OpenAPIShareType shareType, Throwable e) {
            logger.info("onError");
            ToastHelper.getInstance().showToastRes(R.string.share_error);
            if (model != null) {
                model.onShareError(channel, shareType, e);
            }
        }

        @Override
        public void onCancel(Platform channel, OpenAPIShareType shareType) {
            logger.info("onCancel");
            ToastHelper.getInstance().showToastRes(R.string.share_cancel);
            if (model != null) {
                model.onShareCancel(channel, shareType);
            }
        }
    };

    public ShareDynamicPresenter(FragmentActivityRoot activity, ShareContract.ShareViewContract dialog, T model) {
        this.activity = activity;
        view = dialog;
        this.model = model;
        openApi = OpenApiManager.getInstance();
        uninstallMessages.put(Platform.SINA_WEIBO, this.activity.getString(R.string.uninstall_weibo));
        uninstallMessages.put(Platform.QQ, this.activity.getString(R.string.uninstall_QQ));
        uninstallMessages.put(Platform.QZONE, this.activity.getString(R.string.uninstall_QQ));
        uninstallMessages.put(Platform.WEIXIN, this.activity.getString(R.string.uninstall_wechat));
        uninstallMessages.put(Platform.WEIXIN_CIRCLE, this.activity.getString(R.string.uninstall_wechat));
        // Building the presenter binds it to the dialog, so the dialog needs no separate
        // bindPresenter call.
        dialog.setPresenter(this);

    }

    public T getShareModel(){
        return model;
    }

    @Override
    public void share(Platform channel) {
        logger.info("share");
        boolean isInstall = true;
        // VV_FRIEND_CIRCLE is published inside the app, so no outside app is checked. For the
        // other channels, a missing app gets a long toast and nothing more.
        if (channel != Platform.VV_FRIEND_CIRCLE &&
                !openApi.isShareAvailable(activity, channel)) {
            isInstall = false;
            ToastHelper.getInstance().showToastTextDuration(uninstallMessages.get(channel), Toast.LENGTH_LONG);
        }

        if (isInstall ) {
            // The share also stops, after only a log line, when the model reports it is not ready.
            if (!model.isReady()) {
                logger.info("shareModel is null return");
                return;
            }
            model.getShareBitmap();
            // Each branch records the platform, fills the model, and passes a channel-specific
            // share object with shareCallback to OpenApiManager. The VV_FRIEND_CIRCLE branch
            // instead calls model.onPublish and never uses OpenApiManager, so shareCallback does
            // not fire for it.
            switch (channel) {
                case SINA_WEIBO:
                    platform = SharePlatform.WEIBO;
                    shareKey = "weibo";
                    shareName = ViewResourceUtil.getStringById(R.string.sina_weibo);
                    model.setCoverUrl(shareName);
                    model.setTitle(shareKey);
                    openApi.share(activity, Platform.SINA_WEIBO,
                            model.buildDefaultShareObject(), shareCallback);
                    break;
                case WEIXIN:
                    platform = SharePlatform.WCHAR;
                    shareKey = "weixin";
                    shareName = ViewResourceUtil.getStringById(R.string.weixin);
                    wechatName = activity.getString(R.string.weixin);
                    model.setCoverUrl(shareName);
                    model.setTitle(shareKey);
                    openApi.share(activity, channel,
                            model.buildShareObject(channel), shareCallback);
                    break;
                case WEIXIN_CIRCLE:

                    platform = SharePlatform.WCHAR_CIRCLE_OF_FRIENDS;
                    shareKey = "pengyouquan";
                    shareName = ViewResourceUtil.getStringById(R.string.weixin_circle);
                    model.setCoverUrl(shareName);
                    model.setTitle(shareKey);
                    openApi.share(activity, channel,
                            model.buildShareObject(channel), shareCallback);
                    break;
                case QQ:
                    platform = SharePlatform.QQ;
                    shareKey = "qq";
                    shareName = "QQ";
                    model.setCoverUrl(shareName);
                    model.setTitle(shareKey);
                    openApi.share(activity, channel,
                            model.buildQzoneShareObject(), shareCallback);
                    break;
                case QZONE:
                    platform = SharePlatform.QQ_ZONE;
                    shareKey = "qzone";
                    shareName = ViewResourceUtil.getStringById(R.string.qq_zone);
                    model.setCoverUrl(shareName);
                    model.setTitle(shareKey);
                    openApi.share(activity, channel,
                            model.buildWeixinShareObject(), shareCallback);
                    break;
                case VV_FRIEND_CIRCLE:
                    // 这里需要需要一个vv分享标示
                    shareKey = "vv";
                    shareName = ViewResourceUtil.getStringById(R.string.vv);
                    model.setCoverUrl(shareName);
                    model.setTitle(shareKey);
                    platform = SharePlatform.VV_FRIEND_CIRCLE;
                    model.onPublish();
                    break;

            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every activity result to OpenApiManager with the shared callback, so a flow that
        // ends in an activity result still reports back.
        openApi.onShareActivityResult(activity, requestCode, resultCode, data, shareCallback);
    }

    @Override
    public void release() {

    }

    @Override
    public void start() {
        logger.info("start new ShareDynamicModel");
        // The dialog calls this on each onResume, so the model may be asked to prepare its data
        // more than once.
        if (model !=null){
            model.prepareShareData();
        }
    }


    private enum SharePlatform {
        WEIBO,
        QQ,
        QQ_ZONE,
        WCHAR,
        WCHAR_CIRCLE_OF_FRIENDS,
        VV_FRIEND_CIRCLE;
    }



}
