/*
 * Builds a share payload for a live room, sends it to social platforms through OpenApiManager,
 * then reports the result. start() must run first because it creates shareData, which the share
 * paths read; only shareOnChannel checks it for null. Each share path checks that the target
 * platform is available, fills a missing thumbnail from UserImageCache, and passes a
 * platform-specific share object to shareApi along with the single shareListener. shareOnChannel
 * and the shareToInke buttons set shareChannel and shareSource before sharing, so shareListener
 * can send the channel id and report the source when the platform answers, including answers
 * routed through handleActivityResult.
 */
package com.vv51.vvlive.ui.show.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.permission.LivePermissionDialogFragment;
import com.vv51.vvlive.ui.show.share2.ShareContract;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.utils.ShareCardUtil;
import com.vv51.vvlive.utils.ShareUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;

import java.util.HashMap;
import java.util.Map;

public class SharePresenter implements ShareContract.ShareView {
    private final Logger2 log = Logger2.getLogger(getClass());
    /**
     * Maps each platform to the toast shown when it is unavailable, and is filled once in the
     * constructor. QQ and QZONE share one message, as do WEIXIN and WEIXIN_CIRCLE.
     */
    private final Map<Platform, String> uninstallMessages = new HashMap<>();
    private final FragmentActivityRoot activity;
    private final ShareContract.SharePresenter view;
    private final String roomId;
    private final OpenApiManager shareApi;
    /**
     * Null until start() builds it. After that, later shares reuse it and may set its thumbnail.
     */
    private ShareUtils.ShareInfo shareData;
    private PushLiveInfo liveInfo;
    private boolean fromLiveInfo = false;
    private String shareSource;
    /**
     * The last channel chosen by shareOnChannel or the shareToInke dialog. Its ordinal becomes the
     * id sent on success.
     */
    private ShareChannel shareChannel;
    /**
     * This one callback is passed to every shareApi.share call and to onShareActivityResult, so
     * all outcomes are reported the same way. The last argument of reportShareLive is 1 on
     * success, 0 on error and 2 on cancel.
     */
    private ShareCallback shareListener = new ShareCallback() {

        @Override
        public void onSuccess(Platform p, OpenAPIShareType type) {
            log.info("onComplete");
            // This local liveInfo is the RoomController, and it shadows the PushLiveInfo field of
            // the same name.
            RoomController liveInfo = AppCore.getInstance().getAppComponent().getRoomController();
            // The type id is the enum position plus one. For example, WEIBO (ordinal 1) sends 2.
            // No type id is sent while shareChannel is still unset.
            if (shareChannel != null) {
                liveInfo.sendShareReq(shareChannel.ordinal() + 1);
                log.info("typeId: " + (shareChannel.ordinal() + 1) + " type: " + shareChannel);
            }
            // Reports with the room id and user id from shareData, the user id from the room
            // controller, and the constructor's roomId.
            EventReporter.reportShareLive(shareData.getRoomId(),
                    liveInfo.getUserId(), shareData.getUserId(), shareSource, roomId, 1);
        }

        @Override
        public void onError(Platform p, OpenAPIShareType type, Throwable error) {
            log.info("onError");
            ToastHelper.getInstance().showToastRes(R.string.share_error);
            RoomController liveInfo = AppCore.getInstance().getAppComponent().getRoomController();
            EventReporter.reportShareLive(shareData.getRoomId(),
                    liveInfo.getUserId(), shareData.getUserId(), shareSource, roomId, 0);
        }

        @Override
        public void onCancel(Platform p, OpenAPIShareType type) {
            // Unlike success and error, cancel takes the live id, user id and anchor id from the
            // app component rather than from shareData. It also reports the fixed page name
            // roomMainPage instead of roomId.
            EventReporter.reportShareLive(
                    AppCore.getInstance().getAppComponent().getRoomController().getLiveId(),
                    AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID(),
                    AppCore.getInstance().getAppComponent().getRoomController().getAnchorUserId(),
                    shareSource, "roomMainPage", 2);
            log.info("onCancel");
            ToastHelper.getInstance().showToastRes(R.string.share_cancel);
        }
    };

    /**
     * Stores the inputs, fills the unavailable-platform messages from string resources, and
     * registers itself with the view. shareData is not built until start().
     */
    public SharePresenter(FragmentActivityRoot activity, ShareContract.SharePresenter view,
                          PushLiveInfo liveInfo,
                          boolean fromLiveInfo, String roomId) {
        this.activity = activity;
        this.view = view;
        this.roomId = roomId;
        shareApi = OpenApiManager.getInstance();
        this.liveInfo = liveInfo;
        this.fromLiveInfo = fromLiveInfo;
        uninstallMessages.put(Platform.SINA_WEIBO, this.activity.getString(R.string.uninstall_weibo));
        uninstallMessages.put(Platform.QQ, this.activity.getString(R.string.uninstall_QQ));
        uninstallMessages.put(Platform.QZONE, this.activity.getString(R.string.uninstall_QQ));
        uninstallMessages.put(Platform.WEIXIN, this.activity.getString(R.string.uninstall_wechat));
        uninstallMessages.put(Platform.WEIXIN_CIRCLE, this.activity.getString(R.string.uninstall_wechat));
        // Registering last means the view receives a presenter whose fields are already set.
        view.setPresenter(this);
    }

    @Override
    public void shareOnChannel(Platform type) {
        // Availability is checked before shareData, so the unavailable toast shows even if start()
        // has not run.
        if (!shareApi.isShareAvailable(activity, type)) {
            ToastHelper.getInstance().showToastTextDuration(uninstallMessages.get(type), 1);
            return;
        }
        // Without start() there is nothing to share, so the tap is ignored silently.
        if (shareData == null) {
            return;
        }
        // Keeps any thumbnail set earlier, and only falls back to the cached display bitmap when
        // none exists.
        if (shareData.getThumbnail() == null) {
            shareData.setThumbnail(UserImageCache.getDisplayBitmap(activity));
        }
        // Each case sets shareChannel and shareSource before calling share, because shareListener
        // reads both when the platform answers. WeChat and Moments use one builder that is told
        // the target type. Platforms not listed fall to default and do nothing.
        switch (type) {
            case SINA_WEIBO:
                shareChannel = ShareChannel.WEIBO;
                shareSource = "weibo";
                shareApi.share(activity, Platform.SINA_WEIBO, ShareUtils.getLiveShareForWeibo(activity, shareData),
                            shareListener);
                break;
            case WEIXIN:
                shareChannel = ShareChannel.WCHAR;
                shareSource = "weixin";
                shareApi.share(activity, type, ShareUtils.getLiveShareForWeiXin(activity, shareData, type),
                        shareListener);
                break;
            case WEIXIN_CIRCLE:
                shareChannel = ShareChannel.WCHAR_CIRCLE_OF_FRIENDS;
                shareSource = "pengyouquan";
                shareApi.share(activity, type, ShareUtils.getLiveShareForWeiXin(activity, shareData, type),
                        shareListener);
                break;
            case QQ:
                shareChannel = ShareChannel.QQ;
                shareSource = "qq";
                shareApi.share(activity, type, ShareUtils.getLiveShareForQQ(activity, shareData),
                        shareListener);
                break;
            case QZONE:
                shareChannel = ShareChannel.QQ_ZONE;
                shareSource = "qzone";
                shareApi.share(activity, type, ShareUtils.getLiveShareForQQZone(activity, shareData),
                        shareListener);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPrivate(boolean isPrivate) {

    }

    @Override
    public void shareToUser(long userId) {

    }

    @Override
    public void sharePrivately(final Platform platform) {
        if (!shareApi.isShareAvailable(activity, platform)) {
            ToastHelper.getInstance().showToastTextDuration(uninstallMessages.get(platform), 1);
            return;
        }
        // There is no null check on shareData here, so start() must have run.
        if (shareData.getThumbnail() == null) {
            shareData.setThumbnail(UserImageCache.getDisplayBitmap(activity));
        }
        // The share text is copied to the clipboard before the dialog opens, so it is already
        // there whether the user confirms or cancels.
        String shareText = ShareUtils.getVpwdShareText(activity, shareData);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, shareText);
        cm.setPrimaryClip(clipData);
        ShareCardUtil.disableClipCheck();
        // Confirm sends the share object built for this platform. Cancel only dismisses the
        // dialog.
        final NormalDialog dialog = NormalDialog.newInstance(activity.getString(R.string.share_card_dialog_title),
                activity.getString(R.string.share_pri_dialog_content), 3);
        dialog.setCancelText(activity.getString(R.string.share_pri_dialog_cancel));
        dialog.setConfirmText(activity.getString(R.string.share_pri_dialog_yes));
        dialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onCancel(Object extra) {
                dismissDialog((NormalDialog) extra);
            }

            @Override
            public void onConfirm(Object extra) {
                confirmShare((NormalDialog) extra);
            }

            public void confirmShare(NormalDialog dialog) {
                shareApi.share(activity, platform, ShareUtils.createVpwdShareObject(activity, shareData, platform), shareListener);
                dialog.dismiss();
            }

            public void dismissDialog(NormalDialog dialog) {
                dialog.dismiss();
            }
        });
        // Shown under the same tag that shareToInke looks up, so shareToInke can reuse this
        // fragment.
        dialog.show(activity.getSupportFragmentManager(), "NormalDialogFragment");
    }

    @Override
    public void shareToInke() {
        // Copies the text to the clipboard before any choice is made, as sharePrivately does.
        String shareText = ShareUtils.getVpwdShareText(activity, shareData);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, shareText);
        ShareCardUtil.disableClipCheck();
        cm.setPrimaryClip(clipData);
        // Reuses a dialog already registered under this tag, such as one shown by sharePrivately,
        // and otherwise creates one. In both cases the button texts and listener below replace the
        // old ones.
        NormalDialog dialog = (NormalDialog) activity.getSupportFragmentManager().findFragmentByTag("NormalDialogFragment");
        if (dialog == null) {
            dialog = NormalDialog.newInstance(activity.getString(R.string.share_card_dialog_title),
                    activity.getString(R.string.share_card_dialog_content), 3);
        }
        // The cancel button shares to WeChat and the confirm button shares to Weibo.
        dialog.setCancelText(activity.getString(R.string.share_card_to_wexin));
        dialog.setConfirmText(activity.getString(R.string.share_card_to_weibo));
        dialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onCancel(Object extra) {
                shareToWeixin((NormalDialog) extra);
            }

            @Override
            public void onConfirm(Object extra) {
                shareToWeibo((NormalDialog) extra);
            }

            // Sets the channel and source, then reports with status 1 at the moment of choice,
            // before shareToPlatform checks availability. A share that completes reports again
            // through shareListener.
            public void shareToWeibo(NormalDialog dialog) {
                shareChannel = ShareChannel.V_SHARE_WEIBO;
                shareSource = "vkouling_weibo";
                RoomController liveInfo = AppCore.getInstance().getAppComponent().getRoomController();
                EventReporter.reportShareLive(shareData.getRoomId(),
                        liveInfo.getUserId(), shareData.getUserId(), shareSource, roomId, 1);
                shareToPlatform(Platform.SINA_WEIBO);
                dialog.dismiss();
            }

            // Follows the same sequence as shareToWeibo, with an extra disableClipCheck call after
            // the share starts.
            public void shareToWeixin(NormalDialog dialog) {
                shareChannel = ShareChannel.V_SHARE_WCHAR;
                shareSource = "vkouling_weixin";
                RoomController liveInfo = AppCore.getInstance().getAppComponent().getRoomController();
                EventReporter.reportShareLive(shareData.getRoomId(),
                        liveInfo.getUserId(), shareData.getUserId(), shareSource, roomId, 1);
                shareToPlatform(Platform.WEIXIN);
                ShareCardUtil.disableClipCheck();
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "NormalDialogFragment");
    }

    @Override
    public void shareToFriend(Platform type) {
        // The platform argument is not used. This only opens the permission dialog.
        LivePermissionDialogFragment permissionDialogFragment = new LivePermissionDialogFragment();
        permissionDialogFragment.show(activity.getSupportFragmentManager(), "LivePermissionDialogFragment");
    }


    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to shareApi together with shareListener, so outcomes delivered this
        // way reach the same reporting.
        shareApi.onShareActivityResult(activity, requestCode, resultCode, data, shareListener);
    }


    @Override
    public boolean isInkeShared() {
        // True exactly when the constructor received a PushLiveInfo, whatever fromLiveInfo says.
        return liveInfo != null;
    }

    @Override
    public void start() {
        // This local RoomController shadows the PushLiveInfo field, which is why the field is read
        // as this.liveInfo below.
        RoomController liveInfo = AppCore.getInstance().getAppComponent().getRoomController();
        shareData = new ShareUtils.ShareInfo();
        // With fromLiveInfo set, the payload comes only from the constructor's PushLiveInfo.
        // Otherwise it is filled from the room controller's live response info and then its push
        // live info, in that order. Each call creates a fresh ShareInfo and discards the previous
        // one.
        if (fromLiveInfo) {
            shareData.initFromPushLiveInfo(this.liveInfo);
            shareData.setThumbnail(UserImageCache.getDisplayBitmap(activity));
        } else {
            shareData.initFromLiveRspInfo(liveInfo.getLiveRspInfo());
            shareData.initFromPushLiveInfo(liveInfo.getPushLiveInfo());
            shareData.setThumbnail(UserImageCache.getDisplayBitmap(activity));
        }
    }


    /**
     * 分享到第三方
     */
    private void shareToPlatform(Platform type) {
        // Uses the same availability check and thumbnail fallback as shareOnChannel, but builds
        // the object with createVpwdShareObject and does not set shareChannel or shareSource. The
        // shareToInke handlers set those two before calling.
        if (!shareApi.isShareAvailable(activity, type)) {
            ToastHelper.getInstance().showToastTextDuration(uninstallMessages.get(type), 1);
            return;
        }
        if (shareData.getThumbnail() == null) {
            shareData.setThumbnail(UserImageCache.getDisplayBitmap(activity));
        }
        shareApi.share(activity, type, ShareUtils.createVpwdShareObject(activity, shareData, type),
                shareListener);
    }

    /**
     * Order matters because onSuccess sends ordinal plus one. Inserting or reordering constants
     * changes the ids sent for existing channels; for example, moving QQ from ordinal 2 would
     * change its id from 3.
     */
    private enum ShareChannel {
        V_SHARE_WCHAR, WEIBO, QQ, QQ_ZONE, WCHAR, WCHAR_CIRCLE_OF_FRIENDS, V_SHARE_WEIBO
    }

}
