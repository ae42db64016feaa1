/*
 * Drives the share preview. It plays a muted, looping preview of a recorded video, shares the
 * recording to QQ, QZone, Weibo, WeChat or WeChat Moments, and opens the publish page. For room
 * recordings, share first uploads through LoadRoomScreenRecordDialog, keeps the returned URLs and
 * reuses them on later shares; other content is shared straight from the local cover. Sharing then
 * goes through shareOnChannel (checks that the client is available), prepareShare (builds the
 * share info) and shareDirect or shareUploaded (call OpenApiManager). Outcomes arrive at
 * shareListener, including those forwarded by handleActivityResult.
 */
package com.vv51.vvlive.ui.show.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.player.Player;
import com.vv51.vvlive.player.PlayerController;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.publishPage.PublishPageActivity;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.event.FlagHolder;
import com.vv51.vvlive.utils.ShareResultToaster;
import com.vv51.vvlive.utils.ShareUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class PreviewPresenter implements PreviewContract.Presenter
{
    protected Logger2 log = Logger2.getLogger(getClass().getName());

    private PreviewContract.View2 view;
    private ShowHost showController;
    private String videoPath;
    private String coverUrl;
    private boolean fromRoom;
    private Player player;
    /**
     * Restarts playback from the beginning whenever a clip completes. The preview therefore loops
     * while a container is attached and videoPath is non-empty. The other events are only logged.
     */
    private Player.PlayerCallback playerListener = new Player.PlayerCallback() {
        @Override
        public void onReady() {
            log.info("preview onseekComplete");
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void onComplete() {
            log.info("preview onComplete");
            if (previewContainer != null && !TextFormat.isEmpty(videoPath)) {
                playPreview(previewContainer);
            }
        }

        @Override
        public void onProgress(int curTime, int duration) {

        }

        @Override
        public void onDuration(int duration) {
            log.info("preview duration");
        }

        @Override
        public void onError(int code) {
            log.info("preview errorCode " + code);
        }
    };

    private boolean uploaded = false;
    private String uploadedCoverUrl;
    private String uploadedVideoUrl;
    private String shareChannelName;
    private ShareUtils.ShareRoomVideo shareBuilder;
    private RelativeLayout previewContainer;
    //分享成功或失败的监听
    private ShareCallback shareListener = new ShareCallback() {
        // Success shows a toast. Error and cancel show nothing and store 1 or 2 in
        // ShareResultToaster.shareResult.
        @Override
        public void onSuccess(Platform platform, OpenAPIShareType openAPISocialType) {
            log.info("roomvideo onComplete");
            ToastHelper.getInstance().showToastRes(R.string.share_success);
        }

        @Override
        public void onError(Platform platform, OpenAPIShareType openAPISocialType, Throwable throwable) {
            log.info("roomvideo onError");
            ShareResultToaster.shareResult = 1;
        }

        @Override
        public void onCancel(Platform platform, OpenAPIShareType openAPISocialType) {
            log.info("roomvideo onCancel");
            ShareResultToaster.shareResult = 2;
        }
    };
    private int videoWidth = 0;
    private int videoHeight = 0;
    private long durationMs = 0;
    private FragmentActivityRoot activityRoot;


    /**
     * The activity must be a FragmentActivityRoot, because it is cast here and later used for the
     * fragment manager and the share calls. The constructor registers itself with the view, so the
     * view's presenter is set once it returns. A player exists only for room recordings; otherwise
     * player stays null and the preview methods do nothing.
     */
    public PreviewPresenter(Activity activity, PreviewContract.View2 view, boolean isFromRoom,
                          String coverUrl, String videoPath,
                          int videoWidth, int videoHeight, long durationMs, ShowHost showController) {
        activityRoot = (FragmentActivityRoot) activity;
        fromRoom = isFromRoom;
        this.coverUrl = coverUrl;
        this.videoPath = videoPath;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.durationMs = durationMs;
        this.view = view;
        this.showController = showController;
        shareBuilder = new ShareUtils.ShareRoomVideo();
        view.setPresenter(this);
        if (isFromRoom) {
            player = new PlayerController(activityRoot, playerListener);
            player.create();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void recoverPreview() {
        log.info("recovery displaymode preview");
        // Only asks the show host to refresh; the preview player is left as it is.
        showController.refresh();
    }

    /**
     * Final teardown. It releases the player, drops its callback and nulls it, so any later
     * playPreview or pausePreview does nothing. Non-room previews never had a player, hence the
     * fromRoom check.
     */
    @Override
    public void stopPreview() {
        if (fromRoom) {
            if (player != null) {
                player.release();
                player.clearCallback();
                player = null;
            }
        }
    }

    /**
     * Releases a player that is playing but keeps the object, so the next playPreview can call
     * create again and restart from position 0.
     */
    @Override
    public void pausePreview() {
        if (player != null && player.isPlaying()) {
            player.release();
        }
    }

    /**
     * The container is remembered for the looping replay in playerListener even when nothing can
     * be played. Playback needs a non-empty videoPath and a player. A player that is still playing
     * is released first, then created, attached, muted and started at 0, so each call restarts
     * from the beginning.
     */
    @Override
    public void playPreview(RelativeLayout container) {
        if (null == container) {
            return;
        }
        previewContainer = container;
        if (videoPath != null && !videoPath.equals("") && player != null) {
            previewContainer.setVisibility(View.VISIBLE);
            if (player.isPlaying()) {
                player.release();
            }
            player.create();
            player.attachView(previewContainer);
            player.mute();
            player.play(videoPath, 0);
        }
    }

    private RoomController getUserProfile() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /**
     * Posts a FlagHolder with flag true on the default EventBus before opening the publish page.
     * durationMs is turned into whole seconds by integer division, so 15900 ms becomes 15.
     */
    @Override
    public void publishVideo() {
        FlagHolder flagHolder=new FlagHolder();
        flagHolder.flag=true;
        de.greenrobot.event.EventBus.getDefault().post(flagHolder);
        PublishPageActivity.startVideoPublish(activityRoot,videoPath,coverUrl,(long)durationMs/1000,getUserProfile().getAnchorUserId(),getUserProfile().getLiveId(),videoWidth,videoHeight,false,true,false,null, (short) 1);
    }

    /**
     * Opens the publish page with an empty video path and passes durationMs unconverted, unlike
     * publishVideo.
     */
    @Override
    public void publishRecord() {
        PublishPageActivity.startVideoPublish(activityRoot,"",coverUrl,durationMs,getUserProfile().getAnchorUserId(),getUserProfile().getLiveId(),videoWidth,videoHeight,true,true,false,null, (short) 3);
    }


    /**
     * There are three cases. Non-room content shares at once. A room recording that is already
     * uploaded shares with the stored URLs. Otherwise an upload dialog is shown and sharing
     * continues from its callback.
     */
    @Override
    public void share(Platform platform) {
        if (!fromRoom) {    //非直播录制页面直接分享，不用先上传到服务器
            shareOnChannel(platform);
        } else {
            if (uploaded) {
                shareOnChannel(platform);
            } else {
                // fromRoom is true in this branch, so the dialog is always created with isVideo
                // true and uploads the video together with its cover.
                LoadRoomScreenRecordDialog.newRoomInstance(coverUrl, videoPath, fromRoom, new LoadRoomScreenRecordDialog.UploadCallback() {
                    @Override
                    public void onUploaded(String coverUrl, String videoUrl) {
                        // The server URLs are stored before sharing because prepareShare reads
                        // them for room recordings.
                        uploadedCoverUrl = coverUrl;
                        uploadedVideoUrl = videoUrl;
                        uploaded = true;
                        shareOnChannel(platform);
                    }

                    @Override
                    public void onFinished(boolean isError) {
                        if (isError) {
                            ToastHelper.getInstance().showToastRes(R.string.upload_room_video_failed);
                        }
                        // On success this repeats the true already set by onUploaded. On failure
                        // it clears the flag so the next share uploads again.
                        uploaded = !isError;
                    }
                }).show(activityRoot.getSupportFragmentManager(), "LoadRoomScreenRecordDialog");
            }
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result, together with shareListener, to OpenApiManager so that the outcome of
        // a share activity can reach shareListener.
        OpenApiManager.getInstance().onShareActivityResult(activityRoot, requestCode, resultCode, data, shareListener);
    }

    /**
     * Each platform is shared only when OpenApiManager reports sharing as available; otherwise a
     * toast is shown. QQ and QZone show the same QQ message, and both WeChat targets show the same
     * WeChat message. Any other platform is ignored.
     */
    private void shareOnChannel(Platform platform) {
        switch (platform) {
            case QQ:
                if (OpenApiManager.getInstance().isShareAvailable(activityRoot, Platform.QQ)) {
                    prepareShare(Platform.QQ);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.uninstall_QQ);
                }
                break;

            case QZONE:
                if (OpenApiManager.getInstance().isShareAvailable(activityRoot, Platform.QZONE)) {
                    prepareShare(Platform.QZONE);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.uninstall_QQ);
                }
                break;

            case SINA_WEIBO:
                if (OpenApiManager.getInstance().isShareAvailable(activityRoot, Platform.SINA_WEIBO)) {
                    prepareShare(Platform.SINA_WEIBO);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.uninstall_weibo);
                }
                break;

            case WEIXIN:
                if (OpenApiManager.getInstance().isShareAvailable(activityRoot, Platform.WEIXIN)) {
                    prepareShare(Platform.WEIXIN);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.uninstall_wechat);
                }
                break;

            case WEIXIN_CIRCLE:
                if (OpenApiManager.getInstance().isShareAvailable(activityRoot, Platform.WEIXIN_CIRCLE)) {
                    prepareShare(Platform.WEIXIN_CIRCLE);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.uninstall_wechat);
                }
                break;

            default:
                break;
        }
    }

    /**
     * For room recordings, initShareInfo gets the uploaded cover and video URLs plus the local
     * cover, and the share runs later in its onComplete. Other content loads the local cover into
     * shareBuilder and shares at once.
     */
    private void prepareShare(Platform platform) {
        if (fromRoom) {
            shareBuilder.initShareInfo(uploadedCoverUrl, uploadedVideoUrl, coverUrl, new ShareUtils.ShareRoomVideo.ShareCallback() {
                @Override
                public void onComplete() {
                    shareUploaded(platform);
                }
            });
        } else {
            shareBuilder.loadImage(activityRoot, coverUrl);
            shareDirect(platform);
        }
    }

    /**
     * Image share for non-room content. QZONE falls through to QQ, so both share through
     * Platform.QQ with the QQ image content and record "qq". Weibo passes Platform.SINA_WEIBO, and
     * the WeChat cases pass the given platform on.
     */
    private void shareDirect(Platform platform) {
        switch (platform) {
            case QQ:
            case QZONE:
                shareChannelName = "qq";
                OpenApiManager.getInstance().share(activityRoot, Platform.QQ, ShareUtils.getRoomVideoImageShareForQQ(activityRoot, shareBuilder), shareListener);
                break;

            case SINA_WEIBO:
                shareChannelName = "weibo";
                OpenApiManager.getInstance().share(activityRoot, Platform.SINA_WEIBO, ShareUtils.getRoomVideoImageShareForWeibo(activityRoot, shareBuilder), shareListener);
                break;

            case WEIXIN:
                shareChannelName = "weixin";
                OpenApiManager.getInstance().share(activityRoot, platform, ShareUtils.getRoomVideoImageShareForWeiXin(activityRoot, shareBuilder, platform), shareListener);
                break;

            case WEIXIN_CIRCLE:
                shareChannelName = "pengyouquan";
                OpenApiManager.getInstance().share(activityRoot, platform, ShareUtils.getRoomVideoImageShareForWeiXinFriendCircle(activityRoot, shareBuilder, platform), shareListener);
                break;

            default:
                break;
        }
    }

    /**
     * Video share after upload. Unlike shareDirect, QZONE has its own content builder and channel
     * name, and each platform uses its own ShareUtils builder.
     */
    private void shareUploaded(Platform platform) {
        switch (platform) {
            case QQ:
                shareChannelName = "qq";
                OpenApiManager.getInstance().share(activityRoot, platform, ShareUtils.getRoomVideoShareForQQ(activityRoot, shareBuilder), shareListener);
                break;

            case QZONE:
                shareChannelName = "qzone";
                OpenApiManager.getInstance().share(activityRoot, platform, ShareUtils.getRoomVideoShareForQQZone(activityRoot, shareBuilder), shareListener);
                break;

            case SINA_WEIBO:
                shareChannelName = "weibo";
                OpenApiManager.getInstance().share(activityRoot, Platform.SINA_WEIBO, ShareUtils.getRoomVideoShareForWeibo(activityRoot, shareBuilder), shareListener);
                break;

            case WEIXIN:
                shareChannelName = "weixin";
                OpenApiManager.getInstance().share(activityRoot, platform, ShareUtils.getRoomVideoShareForWeiXin(activityRoot, shareBuilder, platform), shareListener);
                break;

            case WEIXIN_CIRCLE:
                shareChannelName = "pengyouquan";
                OpenApiManager.getInstance().share(activityRoot, platform, ShareUtils.getRoomVideoShareForWeiXinFriendCircle(activityRoot, shareBuilder, platform), shareListener);
                break;

            default:
                break;
        }
    }
}
