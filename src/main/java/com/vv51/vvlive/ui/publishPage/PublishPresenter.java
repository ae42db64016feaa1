/*
 * Runs the publish page: it takes the text, topic, location, @-mentioned friends and media the
 * page collects, sends them in one publish request, and on success updates shared app state and
 * may hand the result to a share screen. The constructor stores the launch options and, outside
 * live mode, builds a video player. It then registers on EventBus as a sticky subscriber, so the
 * latest topic and backup events are forwarded to the page. A publish call shows a progress dialog
 * and starts a 60-second timeout on a per-call Handler before sending the request; the response or
 * the timeout closes the dialog. The teardown method releases the player and EventBus registration
 * and nulls the activity and page, so it has to come last.
 */
package com.vv51.vvlive.ui.publishPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.backup.DataBackupNotifyEvent;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.AddFriendEditInfo;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.master.proto.rsp.GetPublishUrlRsp;
import com.vv51.vvlive.model.MinVideoBgMusicParam;
import com.vv51.vvlive.player.Player;
import com.vv51.vvlive.player.PlayerController;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.beginlive.LocateUtil;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.dialog.WaitProgressDialog;
import com.vv51.vvlive.ui.show.event.FlagHolder;
import com.vv51.vvlive.ui.topic.ChooseTopicDialog;
import com.vv51.vvlive.ui.topicdynamic.TopicName;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.PublishContentStore;
import com.vv51.vvlive.utils.ShareUtils;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.open_api.OpenApiManager;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter side of the publish page; the page object it drives is kept in the field named view.
 */
public class PublishPresenter implements PublishContract.PublishView
{
    private Logger2 logger = Logger2.getLogger(this.getClass().getName());

    private FragmentActivityRoot activity;

    private PublishContract.PublishPresenter view;

    private MasterApiClient protoClient;

    /**
     * Type 1 or 2 selects the video progress text in publish; any other value shows the photo
     * text.
     */
    private Short publishType;

    /**
     * Read by isInputValid; written by setLoading and by a topic pick in the topic dialog.
     */
    private boolean hasTopic = false;

    private List<Long> userIds = new ArrayList<Long>();
    private List<String> userNames = new ArrayList<String>();
    /**
     * Rebuilt from atFriends on each doPublish and turned into the user id string sent with the
     * request.
     */
    private List<Long> userIdList = new ArrayList<Long>();


    private WaitProgressDialog progressDialog;

    /**
     * 好友编辑列表
     */
    private List<AddFriendEditInfo> atFriends = new ArrayList<AddFriendEditInfo>();

    /**
     * Returned by IsCallable of the publish callback; the timeout message sets it false, and
     * publish sets it true again before each attempt.
     */
    private boolean publishEnabled = true;
    /**
     * Both are set by publish; the file at videoPath is deleted only when this is true, either
     * after a successful publish or when the user confirms cancelling.
     */
    private boolean needDeleteFile = false;
    private String videoPath;
    /**
     * Filled from the located coordinate strings after a successful location lookup, and sent with
     * the publish request. Both are reset to null when the location label matches the literal
     * checked in publish.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;

    private List<TextDrawable> themeDrawables = new ArrayList<TextDrawable>();


    /**
     * 分享源
     */
    private String source;

    /**
     * 记录上一个光标的位置
     */
    private int selectionEnd;
    private String userIdText;

    private List<SpannableString> spannableTopics = new ArrayList<SpannableString>();

    /**
     * A new Handler is made for each publish. Message 1 is the timeout, and each response path
     * removes it.
     */
    private Handler handler;

    /**
     * Created only when liveMode is false, and set to null by the teardown method.
     */
    private Player recorder;

    private long roomId = 0;

    private boolean liveMode = false;

    private boolean cancelRequested = false;

    private boolean localOnly = false;

    private long startMs = 0;

    private long durationMs = 0;

    private MinVideoBgMusicParam bgMusicParam;

    private Activity currentActivity;

    private ShareUtils.SharePublishModel shareModel;

    /**
     * The Activity is cast to FragmentActivityRoot, so any other Activity type throws
     * ClassCastException here. recorderCallback is a field initializer, so it is already set when
     * it is passed to the player.
     */
    public PublishPresenter(Activity activity, PublishContract.PublishPresenter publishView, boolean liveMode, long roomId, long startMs, long durationMs,
                            boolean localOnly, MinVideoBgMusicParam bgMusicParam, short publishType)
    {
        this.activity = (FragmentActivityRoot) activity;
        this.roomId = roomId;
        this.liveMode = liveMode;
        this.startMs = startMs;
        this.durationMs = durationMs;
        this.localOnly = localOnly;
        this.bgMusicParam = bgMusicParam;
        this.publishType = publishType;
        currentActivity = AppCore.getInstance().getRootActivity();
        shareModel = new ShareUtils.SharePublishModel();
        userIdText = String.valueOf(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID());
        view = publishView;
        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        // Links the page back to this presenter before any event can arrive, because registration
        // comes last.
        view.setPresenter(this);
        if (!liveMode)
        {
            recorder = new PlayerController(this.activity, recorderCallback);
            // The player is sized to the full screen only for non-local playback.
            if (!localOnly)
            {
                int screenWidth = DisplayUtil.getScreenWidth(this.activity);
                int screenHeight = DisplayUtil.getScreenHeight(this.activity);
                recorder.setSize(screenWidth, screenHeight);
            }
        }
        registerEventBus();
    }

    @Override
    public void start()
    {
    }

    /**
     * greenrobot EventBus throws if a subscriber registers twice, hence the isRegistered guard.
     * registerSticky delivers the most recent sticky events of each subscribed type right away.
     */
    private void registerEventBus()
    {
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().registerSticky(this);
        }
    }

    private void unregisterEventBus()
    {
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Posts a FlagHolder with flag false, then clears every sticky event on the default bus, not
     * just this page's, and finally unregisters. The page gets no later events after this.
     */
    public void clearEventState()
    {

        FlagHolder holder = new FlagHolder();
        holder.flag = false;
        EventBus.getDefault().post(holder);

        EventBus.getDefault().removeAllStickyEvents();
        unregisterEventBus();
    }

    /**
     * 接收到EventBus的消息的响应
     *
     * @param dataBackupNotifyEvent
     */
    public void onEvent(DataBackupNotifyEvent dataBackupNotifyEvent)
    {
        // Handed straight to the page, which decides how to show the backup notice.
        view.onDataBackupNotify(dataBackupNotifyEvent);

    }

    public void onEvent(TopicName name)
    {
        logger.info("onevent topicevent");
        // Also runs right after registration if a sticky TopicName was posted earlier.
        view.setTopicDynamic(name);
    }

    /**
     * Reports whether a topic has been chosen, as tracked by hasTopic.
     */
    @Override
    public boolean isInputValid()
    {
        return hasTopic;
    }


    /**
     * 关闭当前页面并隐藏键盘。
     */
    public void closePage()
    {
        // The activity is finished first; the keyboard is then hidden only if some view still has
        // focus, because getCurrentFocus can return null.
        activity.finish();
        //把InputMethodManager用来控制显示和隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        //current view是当前页面上的焦点所在控件
        if (activity.getCurrentFocus() != null)
        {
            imm.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Opens the system location-source settings screen, so the user can turn location on.
     */
    @Override
    public void clearInput()
    {
        logger.info("jump_to_system_location_page");
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * Only records the flag in hasTopic; nothing on screen changes.
     */
    @Override
    public void setLoading(boolean flag)
    {
        //主题切换
        hasTopic = flag;
    }

    @Override
    public void setEditTextEnabled(final EditText editText, final boolean flag)
    {

        // Shows the topic picker in mode 2. A picked topic is wrapped as #topic# and inserted at
        // the cursor. For example, picking abc with the cursor at 3 in hello gives hel#abc#lo. A
        // cursor at the end or at -1 appends instead. Cancelling clears hasTopic.
        ChooseTopicDialog.newInstance(new ChooseTopicDialog.OnTopicSelectedListener()
        {
            @Override
            public void onTopicSelected(String text)
            {
                String value = String.format("#%s#", text);

                // hasTopic becomes the flag passed to the outer method, not always true.
                hasTopic = flag;

                //1.拿到光标所在位置和已经输入的字符串
                Editable editable = editText.getEditableText();//获取EditText的文字

                //设置选中主题切换
                setLoading(hasTopic);

                selectionEnd = editText.getSelectionEnd();
                if (selectionEnd >= 0 && selectionEnd < editable.length())
                {
                    //在指定位置插入文字
                    editable.insert(selectionEnd, value);

                } else
                {
                    editable.append(value);
                }
            }

            @Override
            public void onCancel()
            {
                logger.info("addtheme-->cancel");
                setLoading(false);
            }
        }, 2)
                .show(activity.getSupportFragmentManager(), "ChooseTopicDialog");

    }

    /**
     * 定位并获取当前位置信息
     */
    @Override
    public void openLocationPicker()
    {
        // LocateUtil returns one string whose two numbers are split on the comma, e.g. 30.5,114.3
        // gives loadLocation(30.5, 114.3). A result with no comma throws
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        LocateUtil.locate(activity, new LocateUtil.LocateCallback()
        {
            @Override
            public void onLocateSuccess(String locateResult)
            {
                final String[] location = locateResult.split(",");
                String lo = location[0];
                String agl = location[1];
                protoClient.loadLocation(Double.valueOf(lo), Double.valueOf(agl),
                        new MasterApiClient.LocationCallback()
                        {
                            @Override
                            public void onLocationRsp(GetLocationRsp getLocationRsp)
                            {
                                logger.info("GetLocation--->onRSP");
                                // A nonzero result goes to the default network error display, and
                                // no coordinates are stored.
                                if (getLocationRsp.result != 0)
                                {
                                    NetErrorHandler.showRequestErrorDefault(getLocationRsp.result, 0);
                                } else
                                {
                                    if (getLocationRsp != null && getLocationRsp.location != null && view != null)
                                    {
                                        // The coordinates are stored only after the page has shown
                                        // the lookup result. They are built from the original
                                        // strings, so the exact digits are kept; the first part
                                        // goes to latitude.
                                        view.onLocationLoaded(getLocationRsp);
                                        BigDecimal bl = new BigDecimal(location[0]);
                                        BigDecimal bg = new BigDecimal(location[1]);
                                        latitude = bl;
                                        longitude = bg;
                                    }
                                }
                            }

                            // Only logs; returning false leaves the error to MasterApiClient's own
                            // handling.
                            @Override
                            public boolean OnError(int nReason, int mark, Throwable throwable)
                            {
                                logger.warn("GetLocation--->onError--->" + nReason);
                                return false;
                            }

                            @Override
                            public boolean IsCallable()
                            {
                                return true;
                            }
                        });
            }

            @Override
            public void onLocateFailed()
            {
                logger.warn("LocateUtil.LocateCallBack-->onerror");
            }
        });

    }

    /**
     * Checks only whether the GPS provider is switched on, not any runtime permission; the network
     * provider is ignored.
     */
    @Override
    public boolean checkPermission(Context context)
    {
        //获取当前位置
        //gps方式获取位置
        LocationManager ll = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean success = ll.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (success)
        {
            logger.info("isGPSOpen: " + success);
            return true;

        } else
        {
            logger.verbose("isGPSOpen: false");
        }
        return false;
    }

    /**
     * 取消发布
     */
    @Override
    public void dismissDialog()
    {
        // Asks the user to confirm dropping the work. Confirming deletes the temporary video if
        // needed, clears EventBus state, closes the page, and then wipes the saved draft.
        NormalDialog.newInstance("提示", "确定放弃发布作品？", 3).setListener(new NormalDialog.NormalDialogListener()
        {

            @Override
            public void onConfirm(NormalDialog dialogFragment)
            {
                logger.info("showCancelPublishDynamicDialog-->click-->onConfirm");
                if (needDeleteFile && !TextFormat.isEmpty(videoPath))
                    StorageUtil.deleteFile(new File(videoPath));

                clearEventState();

                closePage();

                PublishContentStore.clearPublishContent(activity);
            }

            /**
             * 取消
             * @param dialogFragment
             */
            @Override
            public void onCancel(NormalDialog dialogFragment)
            {
                logger.info("showCancelPublishDynamicDialog-->click-->onCancel");
                dialogFragment.dismiss();

            }
        }).show(activity.getSupportFragmentManager(), "showCancelPublishDynamicDialog");
    }

    /**
     * 弹出"加载"窗口
     */
    private void showProgressDialog(int stringId)
    {
        // The dialog is kept in a field so that the timeout or the response can dismiss it later.
        progressDialog = WaitProgressDialog.newInstance(activity.getResources().getString(stringId));
        progressDialog.show(activity.getSupportFragmentManager(), "publishDialog");
    }

    /**
     * Reports only when background music was added. Choice is 2 for a recorded source and 1
     * otherwise; type is 2 for a fifteen-song pick and 1 otherwise.
     */
    private void reportMusicParam() {
        if (bgMusicParam != null && bgMusicParam.isAddedBgMusic()) {
            int bgMusicChoice = (bgMusicParam.isRecordedSource() ? 2 : 1);
            int bgMusicType = (bgMusicParam.isFifteenSong() ? 2 : 1);
            logger.info("reportMinVideoMusicParam: bgMusicChoice: " + bgMusicChoice + "--- bgMusicType: " + bgMusicType);
            EventReporter.reportVideoBgMusicParam(bgMusicChoice, bgMusicType);
        }
    }


    /**
     * 继续发布,添加分享
     */
    private void doPublish( final boolean afterShow, final int platform, final String title,
                            final String description, final String picUrl, final String themeId,
                            final String location, final Short visibility, final String topic,
                            final String tag,long startMs, long endMs, long creativeDuration, long creativeSize, long creativeDuartionExcess) {
        //去重
        for (int i = 0; i < atFriends.size() - 1; i++) {
            // Scans from the end down to i+1 and removes later copies, so the first occurrence is
            // kept. For ids [5,7,5,7]: i=0 removes index 2, giving [5,7,7]; i=1 removes index 2,
            // giving [5,7]. This changes the list the caller passed to publish.
            for (int j = atFriends.size() - 1; j > i; j--) {
                if (atFriends.get(j).getUserId() == (atFriends.get(i).getUserId())) {
                    atFriends.remove(j);
                }
            }
        }

        // Replaces the contents of userIdList with the current friends.
        userIdList.clear();
        for (int i = 0; i < atFriends.size(); i++) {
            userIdList.add(atFriends.get(i).getUserId());
        }

        // Empty when no friends are tagged; otherwise List.toString gives a form such as [5, 7].
        String userId = "";
        if (userIdList != null && userIdList.size() != 0) {
            userId = userIdList.toString();

        }

        // latitude and longitude can still be null here if no location was looked up or the
        // location label cleared them.
        protoClient.requestPublish(title, description, picUrl, themeId, publishType, userId, location,
                latitude, longitude, visibility, topic, startMs, endMs, creativeDuration, creativeSize, creativeDuartionExcess,
                new MasterApiClient.PublishUrlCallback() {
                    @Override
                    public void onPublishUrl(GetPublishUrlRsp getPublishUrlRsp) {
                        logger.info("publish success");
                        if (getPublishUrlRsp.result == 0) {

                            // Cancels the pending timeout so it cannot report a failure after a
                            // success.
                            handler.removeMessages(1);
                            progressDialog.dismiss();

                            // A sensitive state of 10025 only shows a toast; the page stays open
                            // and no success steps run.
                            if (getPublishUrlRsp.getSensitiveState() == 10025) {
                                ToastHelper.getInstance().showToastRes(R.string.content_include_sensitive_words);

                            } else {

                                // The first argument is 2 in live mode and 1 otherwise; roomId is
                                // narrowed to int for the report.
                                EventReporter.reportPublish(liveMode ? 2 : 1, (int) roomId, tag, atFriends.size(), visibility);

                                ToastHelper.getInstance().showToastRes(R.string.publish_success);

                                //清除本地保存的发布内容
                                PublishContentStore.clearPublishContent(activity);
                                reportMusicParam();

                                // Clears the manager's content, then stores the returned content
                                // stamped with the current user id and user type 1, and starts its
                                // pending work.
                                AppCore.getInstance().getAppComponent().getCannotViewManager().clearUserContent();

                                getPublishUrlRsp.userContent.setUserId(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID());
                                getPublishUrlRsp.userContent.setUserType((short) 1);
                                AppCore.getInstance().getAppComponent().getCannotViewManager().setUserContent(getPublishUrlRsp.userContent);
                                AppCore.getInstance().getAppComponent().getCannotViewManager().startPending();

                                UserImageCache.clearCache();

                                shareModel.initFromUserContent(getPublishUrlRsp.userContent);
                                // The share URL comes from the value stored by showMessage, which
                                // is null if that was never called.
                                shareModel.setShareUrl(source);

                                // Platform codes 2 to 6 map to WeChat moments, QZone, Weibo,
                                // WeChat friend and QQ friend; any other code skips sharing. When
                                // the app is missing, a toast shows and some page controls are
                                // disabled. The activity still finishes below either way.
                                if (afterShow) {
                                    switch (platform) {
                                        case 2: {
                                            //分享到微信朋友圈
                                            if (OpenApiManager.getInstance().isShareAvailable(currentActivity, Platform.WEIXIN_CIRCLE)) {
                                                SharePublishActivity.start(activity, shareModel, Platform.WEIXIN_CIRCLE);

                                            } else {
                                                ToastHelper.getInstance().showToastRes(R.string.uninstall_wechat);
                                                view.setLocationEnabled(false);
                                                view.setTagEnabled(false);
                                            }
                                        }
                                        break;
                                        case 3: {
                                            //分享到QQ空间
                                            if (OpenApiManager.getInstance().isShareAvailable(currentActivity, Platform.QZONE)) {
                                                SharePublishActivity.start(activity, shareModel, Platform.QZONE);

                                            } else {
                                                ToastHelper.getInstance().showToastRes(R.string.uninstall_QQ);
                                                view.setVisibilityEnabled(false);
                                                view.setTagEnabled(false);
                                            }
                                        }
                                        break;
                                        case 4: {
                                            //分享到新浪微博
                                            if (OpenApiManager.getInstance().isShareAvailable(currentActivity, Platform.SINA_WEIBO)) {
                                                SharePublishActivity.start(activity, shareModel, Platform.SINA_WEIBO);

                                            } else {
                                                ToastHelper.getInstance().showToastRes(R.string.uninstall_weibo);
                                                view.setCommentEnabled(false);
                                                view.setTagEnabled(false);
                                            }
                                        }
                                        break;
                                        case 5: {
                                            //分享到微信好友
                                            if (OpenApiManager.getInstance().isShareAvailable(currentActivity, Platform.WEIXIN)) {
                                                SharePublishActivity.start(activity, shareModel, Platform.WEIXIN);

                                            } else {
                                                ToastHelper.getInstance().showToastRes(R.string.uninstall_wechat);
                                                view.setTopicEnabled(false);
                                                view.setTagEnabled(false);
                                            }
                                        }
                                        break;
                                        case 6: {
                                            //分享到QQ好友
                                            if (OpenApiManager.getInstance().isShareAvailable(currentActivity, Platform.QQ)) {
                                                SharePublishActivity.start(activity, shareModel, Platform.QQ);

                                            } else {
                                                ToastHelper.getInstance().showToastRes(R.string.uninstall_QQ);
                                                view.setFriendEnabled(false);
                                                view.setTagEnabled(false);
                                            }

                                        }
                                        break;
                                    }
                                }
                                // Runs after any share screen has been launched, and finishing
                                // closes this page.
                                if (needDeleteFile && !TextFormat.isEmpty(videoPath))
                                    StorageUtil.deleteFile(new File(videoPath));
                                activity.finish();

                            }
                        } else {
                            // A nonzero result dismisses the dialog and shows a failure toast; the
                            // page stays open so the user can retry.
                            progressDialog.dismiss();
                            handler.removeMessages(1);
                            ToastHelper.getInstance().showToastRes(R.string.publish_failed_toast);
                        }

                    }

                    // Returning true marks the error as handled here after the dialog is closed
                    // and the toast is shown.
                    @Override
                    public boolean OnError(int i, int i1, Throwable throwable)
                    {
                        logger.warn("publish faield " + " " + i);
                        progressDialog.dismiss();
                        handler.removeMessages(1);
                        ToastHelper.getInstance().showToastRes(R.string.publish_failed_toast);
                        return true;
                    }

                    @Override
                    public boolean IsCallable()
                    {
                        return publishEnabled;
                    }
                });
    }


    /**
     * Saves the file and friend arguments before anything else, so they are kept even when there
     * is no network. location must not be null, since equals is called on it.
     */
    @Override
    public void publish(final boolean afterShow, final int platform, final String title, final String description, final String thumbnailPicUrl,
                        final String themeId, final String location, final Short visibility, final String topic, boolean needDeleteFile,
                        String videoPath, List<AddFriendEditInfo> atFriends, final String tag, long startMs, long endMs, long creativeDuration, long creativeSize, long creativeDuartionExcess) {
        //发布
        this.needDeleteFile = needDeleteFile;
        this.videoPath = videoPath;
        this.atFriends = atFriends;
        // This exact location label means the user chose no real place, so the stored coordinates
        // are dropped.
        if(location.equals("火星")){
            longitude=null;
            latitude=null;
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (publishType == 2 || publishType == 1) {
                //视频
                showProgressDialog(R.string.video_publishing);

            } else {
                //照片
                showProgressDialog(R.string.photo_publishing);
            }

            // Reset so that a timeout from an earlier attempt does not block this one.
            publishEnabled = true;
            handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // Fires only if no response arrived first. Clearing publishEnabled makes
                    // IsCallable false for the still-pending request.
                    if (message.what == 1) {
                        publishEnabled = false;
                        progressDialog.dismiss();
                        ToastHelper.getInstance().showToastRes(R.string.publish_failed_toast);
                    }

                    return true;
                }
            });

            // 60 * 1000 = 60000 ms, which is one minute.
            handler.sendEmptyMessageDelayed(1, 60 * 1000);

            doPublish(afterShow, platform, title, description, thumbnailPicUrl, themeId, location, visibility, topic, tag, startMs, endMs, creativeDuration, creativeSize, creativeDuartionExcess);

        } else {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
        }
    }

    /**
     * Releases player resources only when the player is currently playing.
     */
    @Override
    public void openCamera()
    {
        //释放播放器资源
        if (recorder.isPlaying())
            recorder.release();
    }

    @Override
    public void setLayoutTitle(RelativeLayout layout, String videoPath)
    {
        // Creates the player, attaches it to the layout, and plays videoPath in a loop from
        // position 0. A null layout does nothing.
        if (layout != null)
        {
            logger.info("view width =  " + layout.getWidth() + ", view height  = " + layout.getHeight());

            recorder.create();
            recorder.attachView(layout);
            if (!localOnly) {
            }
            recorder.setLooping(true);
            recorder.play(videoPath, 0);

        }
    }

    /**
     * Teardown: clears EventBus state, releases and drops the player outside live mode, and nulls
     * activity and view. No other method may be called afterwards.
     */
    @Override
    public void openAlbum()
    {
        clearEventState();

        if (!liveMode)
        {
            recorder.release();
            recorder.clearCallback();
            recorder = null;
        }

        activity = null;
        view = null;
    }

    @Override
    public void showAvatar(SimpleDraweeView draweeView, String imgPath)
    {
        // Makes the view visible and loads the local image file into it; a null view is ignored.
        if (draweeView != null)
        {
            draweeView.setVisibility(View.VISIBLE);
            FrescoImageUtils.setLocalFileImage(draweeView, imgPath);
        }
    }

    @Override
    public void showMessage(String source)
    {
        // Stores the share URL that is set on shareModel after a successful publish.
        this.source = source;
    }

    /**
     * Only onComplete has an effect, setting cancelRequested; isReady always returns false.
     */
    private Player.PlayerCallback recorderCallback = new Player.PlayerCallback() {
        @Override
        public void onReady() {

        }

        @Override
        public void onError(int error) {

        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void onProgress(int duration, int cur) {
        }

        @Override
        public void onDuration(int duration) {

        }

        @Override
        public void onComplete() {
            cancelRequested = true;
        }
    };
}
