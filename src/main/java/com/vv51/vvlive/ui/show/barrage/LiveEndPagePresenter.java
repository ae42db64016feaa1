/*
 * Drives the page shown after a live ends. It sends the backend a stop-live or query request and
 * passes the counts from the reply to the paired fragment through showButtonsFor and
 * clearButtonsFor. It also keeps the share URL that those replies carry. User actions that arrive
 * through the ButtonGroupView methods start follow, unfollow, follow-state, delete and share
 * requests, and each reply is handled by an inner listener that updates the shared followButton,
 * the share URL or the page. The liveMode value decides whether data comes from the local
 * RoomController, from a server query or from a stop-live call.
 */
package com.vv51.vvlive.ui.show.barrage;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.QueryLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.StopLiveRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.interaction.EndLiveFragment;
import com.vv51.vvlive.ui.show.presenter.ButtonGroupContract;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.utils.ShareUtils;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.share.action.ShareCallback;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.lang.ref.WeakReference;

public class LiveEndPagePresenter implements ButtonGroupContract.ButtonGroupView {

    /**
     * Last share URL saved from a stop-live or query reply, or copied from RoomController as a
     * fallback. setButtonCount uses it only when liveMode is not 3, 1, 5 or 4, and it stays null
     * until one of those replies arrives.
     */
    private String shareUrl;
    /**
     * Button most recently passed to enableButton, disableButton or hideButton. Reply listeners
     * change its text, so a later call replaces the button that an earlier pending reply will
     * update.
     */
    private Button followButton;
    /**
     * Channel tag that shareTo sets just before each share, so shareListener reports the last
     * channel chosen.
     */
    private String shareChannel;
    /**
     * Rebuilt on every setButtonCount call and read by shareTo when it builds the platform
     * payload.
     */
    private ShareUtils.ShareInfo shareParams;
    private Logger2 logger = Logger2.getLogger(getClass().getName());

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the presenter, so
     * construction needs a thread with a Looper. selectButton posts message 0 with a delay,
     * refreshButtons removes it, and when it fires the fragment reloads its buttons.
     */
    final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            view.loadButtons();
            return true;
        }
    });

    /**
     * Reports each share outcome with status 1 for success, 0 for error and 2 for cancel, tagged
     * with the page name and the shareChannel set by shareTo. Error and cancel also show a toast.
     */
    private ShareCallback shareListener = new ShareCallback() {


        @Override
        public void onSuccess(Platform platform, OpenAPIShareType type) {
            EventReporter.reportShareLive(getLiveInfo().getLiveId(), getLiveInfo().getUserId(), getLiveInfo().getAnchorUserId(), shareChannel, "endLivePage", 1);
            logger.info((Object) "onComplete");
        }

        @Override
        public void onError(Platform platform, OpenAPIShareType type, Throwable e) {
            EventReporter.reportShareLive(getLiveInfo().getLiveId(), getLiveInfo().getUserId(), getLiveInfo().getAnchorUserId(), shareChannel, "endLivePage", 0);
            logger.info((Object) "onError");
            ToastHelper.getInstance().showToastRes(R.string.share_error);
        }

        @Override
        public void onCancel(Platform platform, OpenAPIShareType type) {
            EventReporter.reportShareLive(getLiveInfo().getLiveId(), getLiveInfo().getUserId(), getLiveInfo().getAnchorUserId(), shareChannel, "endLivePage", 2);
            logger.info((Object) "onCancel");
            ToastHelper.getInstance().showToastRes(R.string.share_cancel);
        }
    };

    private FragmentActivityRoot activity;
    private ButtonGroupContract.ButtonGroupPresenter view;
    private int liveMode;
    private PageCounter delayTimer;
    private MasterApiClient protoClient;
    private ContactMaster followService;

    /**
     * Registers with the fragment first, then fetches the API client and contact service from the
     * app component. initLiveState runs last, so a stop-live request may already be in flight when
     * the constructor returns, and its reply calls into the fragment.
     */
    public LiveEndPagePresenter(FragmentActivityRoot Activity, EndLiveFragment view, int LiveMode) {

        activity = Activity;
        this.view = view;
        this.view.setPresenter(this);
        liveMode = LiveMode;
        delayTimer = new PageCounter();
        delayTimer.setPageTotal(30);

        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        followService = AppCore.getInstance().getAppComponent().getContactMaster();

        initLiveState();

    }

    /**
     * Modes 3 and 1 skip the stop call. Any other mode, including 5 and 4, sends a stop-live
     * request for the RoomController's live id as soon as the presenter is built.
     */
    private void initLiveState() {

        if (liveMode != 3 && liveMode != 1) {
            stopLive(String.valueOf(AppCore.getInstance().getAppComponent().getRoomController().getLiveId()));
        }

    }

    @Override
    public void refreshButtons() {
        // Removes every pending message 0 posted by selectButton, so the delayed button reload
        // does not happen.
        handler.removeMessages(0);
    }

    @Override
    public void start() {

    }
    /**
     * Closes the hosting activity; DeleteLiveListener calls it after a successful delete.
     */
    public void finishPage(){ activity.finish(); }

    /**
     * Maps the platform to its channel tag and the matching ShareUtils builder, using the
     * shareParams prepared by setButtonCount. Both WEIXIN targets use getLiveShareForWeiXin with
     * the platform passed through, and platforms not listed do nothing.
     */
    private void shareTo(Platform type) {

        switch (type) {
            case QZONE: {
                shareChannel = "qzone";
                OpenApiManager.getInstance().share(activity, Platform.QZONE,
                        ShareUtils.getLiveShareForQQZone(activity, shareParams), shareListener);
                break;
            }
            case QQ: {
                shareChannel = "qq";
                OpenApiManager.getInstance().share(activity, Platform.QQ,
                        ShareUtils.getLiveShareForQQ(activity, shareParams), shareListener);
                break;
            }
            case WEIXIN_CIRCLE: {
                shareChannel = "pengyouquan";
                OpenApiManager.getInstance().share(activity, Platform.WEIXIN_CIRCLE,
                        ShareUtils.getLiveShareForWeiXin(activity, shareParams, type), shareListener);
                break;
            }
            case WEIXIN: {
                shareChannel = "weixin";
                OpenApiManager.getInstance().share(activity, Platform.WEIXIN,
                        ShareUtils.getLiveShareForWeiXin(activity, shareParams, type), shareListener);
                break;
            }
            case SINA_WEIBO: {
                shareChannel = "weibo";
                OpenApiManager.getInstance().share(activity, Platform.SINA_WEIBO,
                        ShareUtils.getLiveShareForWeibo(activity, shareParams), shareListener);
                break;
            }
            default:
                break;
        }
    }
    /**
     * 停止直播
     */
    public void stopLive(String liveID) {

        // An empty id sends nothing; a non-numeric one makes Long.valueOf throw
        // NumberFormatException.
        if (!TextFormat.isEmpty(liveID)) {
            protoClient.stopLive(Long.valueOf(liveID), new StopLiveListener(activity));
        }

    }
    /**
     * A new listener is made for each request and holds the activity taken at construction;
     * replies are dropped when that activity was null.
     */
    private class StopLiveListener implements MasterApiClient.StopLiveCallback {

        WeakReference<Activity> activityRef;
        Activity activity;

        public StopLiveListener(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.activity = this.activityRef.get();
        }
        @Override
        public void onResult(StopLiveRsp result) {

            if (activity != null) {
                // On result 0 the online count goes to showButtonsFor, the ticket to
                // clearButtonsFor, and the reply's share URL is kept for sharing. Any other code
                // only shows the default error.
                if (result.result == 0)
                {
                    logger.info((Object) "onActivityResult--->MyIListenerStopLive-->success");
                    view.showButtonsFor(result.getOnlineCount());
                    view.clearButtonsFor(result.getTicket());
                    setShareUrl(result.getShareUrl());
                } else {
                    NetErrorHandler.showRequestErrorDefault(result.result, 0);
                }
            }
        }
        @Override
        public boolean OnError(int errno, int requestType, Throwable error) {

            logger.warn("onActivityResult--->MyIListenerStopLive-->OnError-->" + errno);
            if (activity != null) {
                // 停止直播异常情况,假设直播已经结束
                view.showButtonsFor(0);
                view.clearButtonsFor(0);
                if (getLiveInfo() != null)
                    setShareUrl( getLiveInfo().getShareUrl());
            }

            return true;
        }
        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    /**
     * 保存要分享的地址
     * @param shareUrl  分享的地址
     */
    private void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public void setButtonId(long id) {
        // Shows the short-live toast when id minus the RoomController anchor id is under 300000.
        // For example, id 400000 with anchor id 150000 gives 250000, so the toast appears and no
        // dialog opens. Otherwise a confirm dialog is shown on the activity's fragment manager.
        if (id - getLiveInfo().getAnchorId() < 300000L) {
            ToastHelper.getInstance().showToastRes(R.string.live_time_short);
        } else {
            NormalDialog.newInstance("提示", "确定删除直播吗？", 3)
                    .setListener(new NormalDialog.NormalDialogListener() {
                        @Override
                        public void onSelected(Object object) {
                            onCancel((NormalDialog) object);
                        }

                        @Override
                        public void onCancelled(Object object) {
                            onConfirm((NormalDialog) object);
                        }

                        public void onConfirm(NormalDialog dialog) {
                            logger.info((Object) "showDeleteDialog-->click-->onconfirm");
                            dialog.dismiss();
                            deleteLive();
                        }

                        public void onCancel(NormalDialog dialog) {
                            logger.warn("showDeleteDialog-->click-->oncancel");
                            dialog.dismiss();
                        }
                    }).show(activity.getSupportFragmentManager(), "NormalDialog");
        }
    }

    /**删除直播回掉*/
    private class DeleteLiveListener implements MasterApiClient.VideoDeleteCallback {

        WeakReference<Activity> activityRef;
        Activity activity;

        public DeleteLiveListener(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.activity = this.activityRef.get();
        }

        @Override
        public void onVideoDeleted(VVProtoRsp result) {

            // A non-zero code shows the default error and keeps the page open; zero closes the
            // activity. This listener does not check its activity reference before acting.
            if(result.result != 0)
            {
                NetErrorHandler.showRequestErrorDefault(result.result, 0);
            }
            else
            {
                logger.info((Object) "MyListenerGetDeleteLiveVideo-->success");
                finishPage();
            }
        }
        @Override
        public boolean OnError(int errno, int requestType, Throwable error) {
            logger.warn("MyListenerGetDeleteLiveVideo-->onerror" + errno);
            // Only errno 4 and 0 produce an error message; any other errno is just logged. It
            // returns true in every case.
            if (errno == 4) {
                NetErrorHandler.showRequestErrorDefault(4, 0);
            } else if (errno == 0) {
                NetErrorHandler.showRequestErrorDefault(0, 0);
            }
            return true;
        }
        @Override
        public boolean IsCallable() {
            return true;
        }
    }
    /**
     * 分享到第三方平台
     *
     * @param shareType 分享的客户端类型
     */
    @Override
    public void setButtonCount(int shareType) {


        // A new ShareInfo is built from the RoomController's live and push info on each call,
        // before the platform check. It therefore exists even when the target app is missing.
        shareParams = new ShareUtils.ShareInfo();
        shareParams.initFromLiveRspInfo(getLiveInfo().getLiveRspInfo());
        shareParams.initFromPushLiveInfo(getLiveInfo().getPushLiveInfo());

        // Modes 3, 1, 5 and 4 take the URL RoomController holds. Other modes use the URL saved
        // from a stop-live reply, which is null if no reply has arrived yet.
        if ((liveMode == 3) || (liveMode == 1) ||
                (liveMode == 5) || (liveMode == 4)) {
            shareParams.setUrl(getLiveInfo().getShareUrl());

        } else {
            shareParams.setUrl(shareUrl);
        }
        shareParams.setThumbnail(UserImageCache.getDisplayBitmap(activity));

        // Share type codes map as 3 QZONE, 6 QQ, 2 WEIXIN_CIRCLE, 4 SINA_WEIBO and 5 WEIXIN. Each
        // checks availability first and otherwise shows a toast that the app is missing; any other
        // code does nothing.
        switch (shareType) {
            case 3:
                if (OpenApiManager.getInstance().isShareAvailable(activity, Platform.QZONE)) {
                    shareTo(Platform.QZONE);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.uninstall_QQ);
                }
                break;
            case 6:
                if (OpenApiManager.getInstance().isShareAvailable(activity, Platform.QQ)) {
                    shareTo(Platform.QQ);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.uninstall_QQ);
                }
                break;
            case 2:
                if (OpenApiManager.getInstance().isShareAvailable(activity, Platform.WEIXIN_CIRCLE)) {
                    shareTo(Platform.WEIXIN_CIRCLE);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.uninstall_wechat);
                }
                break;
            case 4:
                if (OpenApiManager.getInstance().isShareAvailable(activity, Platform.SINA_WEIBO)) {
                    shareTo(Platform.SINA_WEIBO);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.uninstall_weibo);
                }
                break;
            case 5:
                if (OpenApiManager.getInstance().isShareAvailable(activity, Platform.WEIXIN)) {
                    shareTo(Platform.WEIXIN);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.uninstall_wechat);
                }
                break;
        }
    }

    /**
     * Looked up on every call rather than cached, so each use sees whatever RoomController the app
     * component returns at that moment.
     */
    private RoomController getLiveInfo() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /**
     * 选中指定按钮时延迟发送刷新消息
     * @param position 按钮位置
     */
    @Override
    public void selectButton(int position) {
        // Positions 1 and 3 post message 0 to fire after 180000 milliseconds. Each such call adds
        // another message, and refreshButtons removes all pending ones.
        if ((position == 1) || (position == 3)) {
            handler.sendEmptyMessageDelayed(0, 180000L);
        }
    }

    @Override
    public void enableButton(Button follow) {
        // Saves the button before the request so FollowListener can relabel it. An anchor user id
        // of 0 sends no request and leaves the button unchanged.
        followButton = follow;
        long userId = getLiveInfo().getAnchorUserId();
        if (userId != 0) {
            followService.follow(userId, new FollowListener(activity));
        }
    }

    private class FollowListener implements MasterApiClient.FollowCallback {
        WeakReference<Activity> activityRef;
        Activity activity;
        public FollowListener(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.activity = this.activityRef.get();
        }
        @Override
        public void onResult(FollowRsp result) {

            if (activity != null) {
                // Code 18 shows the privacy toast. Code 0 marks the button as followed, with the
                // toast chosen by the reply's black flag, and other codes change nothing.
                if (result.result == 18) {
                    ToastHelper.getInstance().showToastRes(R.string.private_set_toast);
                } else if (result.result == 0)//关注主播成功
                {
                    if (result.black) {
                        ToastHelper.getInstance().showToastRes(R.string.solve_blacklist_succeed);
                        followButton.setText(LiveEndPagePresenter.this.activity.getString(R.string.attentioned));
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.attention_hint_toast);
                        followButton.setText(LiveEndPagePresenter.this.activity.getString(R.string.attentioned));
                    }
                }
            }
        }
        @Override
        public boolean OnError(int errno, int requestType, Throwable error) {
            logger.warn("MyListenerCetFollow-->error-->" + errno);
            // Returns true after the failure toast only when the activity reference was held;
            // otherwise it returns false.
            if (activity != null) {
                // 加关注失败
                ToastHelper.getInstance().showToastRes(R.string.attention_failed);
                return true;
            }
            return false;
        }
        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    /**
     * 设置取消关注和关注的按钮
     */
    @Override
    public void disableButton(Button follow) {
        followButton = follow;
        // Unlike enableButton, no check on a zero anchor id is made before the unfollow request.
        followService.unfollow(getLiveInfo().getAnchorUserId(), new CancelFollowListener(activity));
    }

    private class CancelFollowListener implements MasterApiClient.CancelFollowCallback {
        WeakReference<Activity> activityRef;
        Activity activity;
        public CancelFollowListener(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.activity = this.activityRef.get();
        }

        @Override
        public void onFollowCancelled(VVProtoRsp result) {
            if (activity != null) {
                // Any non-zero code shows the default error and leaves the button text as it was.
                if (result.result == 0) {
                    //取消关注主播成功
                    followButton.setText(LiveEndPagePresenter.this.activity.getString(R.string.att_anchor));
                } else {
                    NetErrorHandler.showRequestErrorDefault(result.result, 0);
                }
            }
        }
        @Override
        public boolean OnError(int errno, int requestType, Throwable error) {
            // Failures are only logged and false is returned, and the button keeps its text.
            logger.warn("MyListenerGetCancelFellow-->error-->" + errno);
            return false;
        }
        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    /**
     * 设置关注和取消关注的按钮状态
     */
    @Override
    public void hideButton(Button follow) {
        followButton = follow;
        // Asks the server for the anchor's user info so that GetUserInfoListener can set the
        // button text from the follow state.
        protoClient.requestUserInfo(getLiveInfo().getAnchorUserId(), new GetUserInfoListener(activity));
    }

    private class GetUserInfoListener implements MasterApiClient.UserInfoCallback {

        WeakReference<Activity> activityRef;
        Activity activity;

        public GetUserInfoListener(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.activity = this.activityRef.get();
        }
        @Override
        public void onResult(GetUserInfoRsp result) {

            if (activity != null) {
                // Follow state 0 sets the follow prompt and 1 sets the followed label. Any other
                // state, a non-zero code or missing user info leaves the text unchanged.
                if (result.result == 0 && result.getUserInfo() != null) {
                    if (result.getUserInfo().getFollowState() == 0) {//未关注
                        followButton.setText(LiveEndPagePresenter.this.activity.getString(R.string.att_anchor));
                    } else if (result.getUserInfo().getFollowState() == 1)//已关注
                    {
                        followButton.setText(LiveEndPagePresenter.this.activity.getString(R.string.attentioned));
                    }
                }
            }
        }
        @Override
        public boolean OnError(int errno, int requestType, Throwable error) {
            logger.warn("MyListenerGetUserInfo-->error-->" + errno);
            boolean ret = false;
            if (activity != null) {
                // On error the button falls back to the follow prompt and true is returned, but
                // only while the activity reference is held.
                followButton.setText(LiveEndPagePresenter.this.activity.getString(R.string.att_anchor));
                ret = true;
            }
            return ret;
        }
        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    /**
     * 请求服务器更新结束页面的观众人数和本场直播票数
     **/
    private void queryLiveInfo() {
        // Requests the watched count, ticket count and share URL of the ended live;
        // QueryLiveInfoListener passes them to the fragment.
        protoClient.queryCloseLiveWatchNumber(getLiveInfo().getLiveId(), new QueryLiveInfoListener(activity));
    }

    private class QueryLiveInfoListener implements MasterApiClient.CloseLiveWatchNumberCallback {

        WeakReference<Activity> activityRef;
        Activity activity;

        public QueryLiveInfoListener(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.activity = this.activityRef.get();
        }
        @Override
        public void onQueryLiveInfoRsp(QueryLiveInfoRsp result) {

            if (activity != null) {
                // Success needs both result 0 and a live body. Otherwise, as in OnError, both
                // values show 0 and the share URL comes from RoomController when it is non-null.
                if (result.result == 0 && result.live != null) {
                    view.showButtonsFor(result.live.watchedCount);
                    view.clearButtonsFor(result.live.receiverTicketCount);
                    setShareUrl(result.live.shareUrl);
                } else {
                    view.clearButtonsFor(0);
                    view.showButtonsFor(0);
                    if (getLiveInfo() != null)
                    setShareUrl(getLiveInfo().getShareUrl());
                }
            }
        }
        @Override
        public boolean OnError(int errno, int requestType, Throwable error) {
            logger.warn("MyListenerQueryLiveCloseWatchNumber-->error-->" + errno);
            boolean ret = false;

            if (activity != null) {
                view.clearButtonsFor(0);
                view.showButtonsFor(0);
                if (getLiveInfo() != null)
                setShareUrl(getLiveInfo().getShareUrl());
                ret = true;
            }
            return ret;
        }
        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    /**
     * 根据直播模式刷新结束页面的数据：直接读取本地直播信息、查询服务器或停止直播
     * @param mode 直播模式
     */
    @Override
    public void highlightButton(int mode) {
        // Example: mode 3 reads elapsed and last time from RoomController, mode 5 queries the
        // server, and mode 2 sends a stop-live call for the current live id.
        if ((mode != 3) && (mode != 1)) {
            if ((mode != 5) && (mode != 4)) {
                stopLive(String.valueOf(getLiveInfo().getLiveId()));
            } else {
                queryLiveInfo();
            }
        } else if (getLiveInfo() != null)
        {
            // For the local modes, elapsed time goes to clearButtonsFor and last time to
            // showButtonsFor, along with RoomController's share URL.
            view.clearButtonsFor(getLiveInfo().getElapsedTime());
            view.showButtonsFor(getLiveInfo().getLastTime());
            setShareUrl(getLiveInfo().getShareUrl());
        }
        else
        {
            // Without a RoomController both values show 0 and the share URL is left as it was.
            view.clearButtonsFor(0);
            view.showButtonsFor(0);
        }
    }


    /**
     * 删除直播
     */
    private void deleteLive() {
        // Deletes the RoomController's current live; on success DeleteLiveListener closes the
        // page, and on failure the page stays open.
        protoClient.deleteLiveVideo(getLiveInfo().getLiveId(), new DeleteLiveListener(activity));
    }

}
