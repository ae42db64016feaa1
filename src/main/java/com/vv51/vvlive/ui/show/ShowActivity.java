/*
 * Hosts a live room screen for either the broadcasting anchor or a viewer. The static entry points
 * check their input, pack a Bundle and start the activity; onCreate then copies those extras into
 * the app-wide RoomController and builds a three-page vertical pager whose center page is the room
 * itself. Most traffic between components is posted through EventBusManager as numeric EventHolder
 * codes, while greenrobot events bring logout, verification and PK-prepare replies. A main-thread
 * Handler turns delayed or off-thread requests into exit flows, which end either in event 30
 * carrying an exit mode or in finish(). The requested orientation and window flags follow the
 * video ratio, the auto-rotate observer and the current configuration, and dialogs are reused by
 * their fragment tag.
 */
package com.vv51.vvlive.ui.show;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.PkState;
import com.vv51.vvlive.master.pk.RemovableObserver;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.pk.VideoSizeTable;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.MasterApiClient.QueryLiveInfoAltCallback;
import com.vv51.vvlive.master.proto.rsp.BulletListInfo;
import com.vv51.vvlive.master.proto.rsp.BulletSaveInfo;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.MobileVerificationResultEvent;
import com.vv51.vvlive.master.proto.rsp.NullPushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.QueryLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.pairs.PairHistory;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.VerticalViewPager;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.fans.LevelUpDialog;
import com.vv51.vvlive.ui.fans.UserInfoDialog;
import com.vv51.vvlive.ui.fans.UserInfoDialog2;
import com.vv51.vvlive.ui.login2.MobileVerificationDialog;
import com.vv51.vvlive.ui.show.chat.BarrageEditDialog;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.LogoutHolder;
import com.vv51.vvlive.ui.show.event.PKPrepareRspHolder;
import com.vv51.vvlive.ui.show.giftcontributor.GiftRankDialog;
import com.vv51.vvlive.ui.show.interaction.AudienceListDialogFragment;
import com.vv51.vvlive.ui.show.interaction.BaseShowFragment;
import com.vv51.vvlive.ui.show.interaction.GiftPkDialog;
import com.vv51.vvlive.ui.show.interaction.GiftPkEndDialog;
import com.vv51.vvlive.ui.show.interaction.ShowRandomAnchorFragment;
import com.vv51.vvlive.ui.show.interaction.ShowRoomFragment;
import com.vv51.vvlive.ui.show.interaction.audience.AudienceListDialog;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatActivity;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatHost;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatPresenter;
import com.vv51.vvlive.ui.show.privatesession.PrivateSessionHost;
import com.vv51.vvlive.ui.show.privatesession.session.SessionListPresenter;
import com.vv51.vvlive.ui.show.t.AutoRotateObserver;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.OrientationManager;
import com.vv51.vvlive.utils.RoomStateStore;
import com.vv51.vvlive.utils.ShareResultToaster;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.cocos2dx.lib.GiftAnimView;

/**
 * Implements several host interfaces so that fragments and dialogs can call back into it. All
 * room-wide values are read and written through roomController(), an app-level singleton, so that
 * state outlives any single call until onDestroy resets it.
 */
public class ShowActivity extends FragmentActivityRoot implements RemovableObserver, ReplyCallback, ShowView, ShowMarker, ShowHost, PrivateChatHost, PrivateSessionHost {
    private static final Logger2 logger = Logger2.getLogger(ShowActivity.class);
    private UserInfoDialog2 anchorInfoDialog;
    private UserInfoDialog audienceInfoDialog;
    private LevelUpDialog levelDialog;
    private GiftPkDialog giftPkDialog;
    private GiftPkEndDialog giftPkReceiveDialog;
    /**
     * These three fields are assigned by ShowPagerAdapter.getItem when the pager creates pages 0,
     * 1 and 2. They stay null until then, which is why the image loaders below check for null.
     */
    private ShowRandomAnchorFragment leftFragment;
    private ShowRandomAnchorFragment rightFragment;
    private ShowRoomFragment mainFragment;
    private FragmentNavigator giftHelper;
    private FragmentSwitcher sessionHelper;
    private VerticalViewPager rootPager;
    private ShowPagerAdapter pagerAdapter;
    private BarrageEditDialog publicChatEditFragment;
    private GiftRankDialog giftContributorFragment;
    private SessionListPresenter privateSessionProvider;
    private PrivateChatPresenter privateChatProvider;
    /**
     * The view is held weakly, so getGiftAnimView returns null once it has been collected, and
     * also before any view has been set.
     */
    private WeakReference<GiftAnimView> giftAnimRef;
    private AutoRotateObserver orientationHelper;
    private AudienceListDialogFragment audienceListFragment;
    private AudienceListDialog audienceListLandFragment;
    /**
     * Created on the main thread with that thread's looper, so messages sent from other threads,
     * as in onEvent(LogoutHolder), run their exit flow on the UI thread. Codes 0 and 1 arrive
     * through handleDelayedMessage, and code 1000 comes from the logout event.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // type2 1 sends an anchor down the interrupt-close branch of showPanelAt: no
                    // dialog is shown, and event 30 is posted at once with mode 1, or mode 3 for a
                    // video live.
                    ShowActivity.this.showPanelAt(BeautyFilters.ExitReason.ANCHOR_NO_NET, 1);
                    break;
                case 1:
                    ShowActivity.this.showPanelAt(BeautyFilters.ExitReason.ANCHOR_ON_STOP, 1);
                    break;
                case 1000:
                    // Logout skips the mode event and finishes the activity through attachFragment
                    // with reported type -1.
                    ShowActivity.this.showPanel(BeautyFilters.ExitReason.LOGOUT_TYPE);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Added to OrientationManager in onCreate and removed in onDestroy; its update does nothing.
     */
    private Observer vcStateObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
        }
    };
    /**
     * This handler and the listener below both force portrait (1) only while isAutoRotateEnabled
     * returns 1. Any other value leaves the current requested orientation untouched.
     */
    private Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (ShowActivity.this.orientationHelper.isAutoRotateEnabled() == 1) {
                ShowActivity.this.setRequestedOrientation(1);
            }
        }
    };
    private AutoRotateObserver.OnRotationChangedListener orientationListener = new AutoRotateObserver.OnRotationChangedListener() {
        @Override
        public void onRotationChanged() {
            if (ShowActivity.this.orientationHelper.isAutoRotateEnabled() == 1) {
                ShowActivity.this.setRequestedOrientation(1);
            }
        }
    };
    final String audienceListDialogTag = "audience_list_dialog";
    final String audienceListLandDialogTag = "audience_list_dialog_land";

    /**
     * Packs the launch extras; b true means anchor, false means audience. Returns null when the
     * object that mode needs is missing: an anchor needs liveRspInfo and an audience needs
     * pushLiveInfo. Anchor extras carry the location strings, the nickname and the caller's
     * privateType. Audience extras carry pageNo and take private_type from the room itself.
     */
    public static Bundle buildArgs(boolean b, LiveRspInfo liveRspInfo, PushLiveInfo pushLiveInfo, String fromNickName, boolean privateType, String position, String province, String country, int pageNo, String roomCode) {
        boolean z = true;
        Bundle bundle = new Bundle();
        if (true == b && liveRspInfo == null) {
            logger.warn("start ShowActivity fail, liveInfo error!");
            bundle = null;
        } else if (!b && pushLiveInfo == null) {
            logger.warn("start ShowActivity fail, roomInfo error!");
            bundle = null;
        } else {
            if (liveRspInfo != null) {
                bundle.putSerializable("live_info", liveRspInfo);
            }
            if (pushLiveInfo != null) {
                bundle.putSerializable("room_info", pushLiveInfo);
            }
            if (true == b) {
                bundle.putString("live_position", position);
                bundle.putString("live_province", province);
                bundle.putString("live_country", country);
                bundle.putString("live_name", fromNickName);
                bundle.putBoolean("private_type", privateType);
            } else {
                bundle.putInt("audience_login_type", pageNo);
                // Example: a room with type 1 gives private_type true, and type 0 or any other
                // value gives false.
                if (pushLiveInfo.type != 1) {
                    z = false;
                }
                bundle.putBoolean("private_type", z);
            }
            // Both modes store the mode flag and roomCode. initIntentState reads show_type to
            // choose anchor mode.
            bundle.putBoolean("show_type", b);
            bundle.putString("live_sign", roomCode);
        }
        return bundle;
    }

    /**
     * Entry point for a viewer. The location fields are null, and pageNo is stored under
     * audience_login_type.
     */
    public static void startAudience(FragmentActivity activity, PushLiveInfo pushLiveInfo, int pageNo) {
        launch(activity, false, null, pushLiveInfo, null, false, null, null, null, pageNo, null);
    }

    /**
     * Looks up the live by id and opens the room only when the server reports it as live. liveId 0
     * is rejected without sending a request.
     */
    public static void gotoForAudience(final FragmentActivity activity, final long liveId, final int type) {
        if (liveId == 0) {
            logger.warn("gotoShowActivityForAudience error, liveId: " + liveId + " type: " + type);
            return;
        }
        AppCore.getInstance().getAppComponent().getMasterApiClient().queryLiveInfo(liveId, new QueryLiveInfoAltCallback() {
            @Override
            public void onQueryLiveInfoRsp(QueryLiveInfoRsp rsp) {
                // The checks run in this order. A reply for a different liveID is dropped with
                // only a log. A missing reply or a nonzero result shows the standard request
                // error, when a reply exists. live.state 1 opens the room. Any other state shows a
                // toast of all_station_broadcast_error_tip formatted with live.nickName.
                if (rsp != null && rsp.live != null && rsp.live.liveID != liveId) {
                    ShowActivity.logger.warn("gotoShowActivityForAudience error, liveId: " + liveId + " type: " + type);
                } else if (rsp == null || rsp.result != 0) {
                    ShowActivity.logger.warn("gotoShowActivityForAudience error");
                    if (rsp != null) {
                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                    }
                } else if (rsp.live.state == 1) {
                    // The reply is converted into a PushLiveInfo, and the caller's type becomes
                    // pageNo.
                    ShowActivity.startAudience(activity, QueryLiveInfoRsp.packToPushLiveInfo(rsp), type);
                } else {
                    ShowActivity.logger.warn("gotoShowActivityForAudience error, room close!");
                    ToastHelper.getInstance().showToastText(String.format(ViewResourceUtil.getStringById(R.string.all_station_broadcast_error_tip), rsp.live.nickName));
                }
            }

            @Override
            public boolean OnError(int type2, int iError, Throwable e) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * Entry point for the anchor; pageNo is -1 because only audience extras store it.
     */
    public static void startAnchor(FragmentActivity activity, LiveRspInfo liveRspInfo, String fromNickName, boolean privateType, String position, String province, String country, String roomCode) {
        launch(activity, true, liveRspInfo, null, fromNickName, privateType, position, province, country, -1, roomCode);
    }

    /**
     * Each failure path releases the room controller with setLocked(false): no network, missing
     * room info for a viewer, or a null bundle. A successful start leaves the lock as it is.
     */
    private static void launch(FragmentActivity activity, boolean b, LiveRspInfo liveRspInfo, PushLiveInfo pushLiveInfo, String fromNickName, boolean privateType, String position, String province, String country, int pageNo, String roomCode) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastHelper.getInstance().showToastRes(R.string.net_not_available);
            AppCore.getInstance().getAppComponent().getRoomController().setLocked(false);
        } else if (!b && pushLiveInfo == null) {
            AppCore.getInstance().getAppComponent().getRoomController().setLocked(false);
        } else {
            Intent intent = new Intent(activity, ShowActivity.class);
            Bundle bundle = buildArgs(b, liveRspInfo, pushLiveInfo, fromNickName, privateType, position, province, country, pageNo, roomCode);
            if (bundle != null) {
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Only audience launches use the custom enter and exit animations; the anchor gets
                // the default transition.
                if (!b) {
                    activity.overridePendingTransition(R.anim.show_activity_in_anim, R.anim.show_activity_out_anim);
                    return;
                }
                return;
            }
            logger.warn("start ShowActivity fail, parameter error!");
            AppCore.getInstance().getAppComponent().getRoomController().setLocked(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.giftContributorFragment != null) {
            this.giftContributorFragment.setStyle(0, R.style.gift_dialog_theme_no_anim);
            this.giftContributorFragment.dismissAllowingStateLoss();
            this.giftContributorFragment = null;
        }
        sendMessage(36, intent.getExtras().getSerializable("room_info"));
    }

    @Override
    public boolean isShowing() {
        // 1 is Configuration.ORIENTATION_PORTRAIT. This check chooses between the portrait and
        // landscape dialogs and window flags throughout the class.
        return getResources().getConfiguration().orientation == 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance recreated from saved state closes itself instead of restoring, so the room
        // is only ever built from fresh launch extras.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Registered with both buses: EventBusManager for EventHolder codes, and greenrobot for
        // logout, verification and PK replies. onDestroy unregisters each one.
        EventBusManager.getInstance().register(this);
        de.greenrobot.event.EventBus.getDefault().register(this);
        this.orientationHelper = new AutoRotateObserver(this, this.orientationHandler, this.orientationListener);
        this.orientationHelper.registerObserver();
        setContentView(R.layout.activity_show);
        // initIntentState must run before initViewPager, because initViewPager reads isAnchorMode
        // to decide whether the pager can scroll.
        initIntentState();
        UserImageCache.clearCache();
        lockPortraitWindow();
        initViewPager();
        RoomController.unusedAction();
        // Started here and paused again in onDestroy.
        AppCore.getInstance().getAppComponent().getShowThreadManager().start();
        VideoSizeTable.getInstance().refresh(getContext());
        OrientationManager.getInstance(getContext()).addObserver(this.vcStateObserver);
    }

    /**
     * 1 is SCREEN_ORIENTATION_PORTRAIT and 128 is FLAG_KEEP_SCREEN_ON, so the room starts in
     * portrait with the screen kept awake.
     */
    private void lockPortraitWindow() {
        setRequestedOrientation(1);
        getWindow().addFlags(128);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 1024 is FLAG_FULLSCREEN, so landscape hides the status bar and portrait shows it again.
        // reset() then closes any open chat editor on every rotation.
        super.onConfigurationChanged(newConfig);
        if (isShowing()) {
            getWindow().clearFlags(1024);
        } else {
            getWindow().setFlags(1024, 1024);
        }
        reset();
    }

    @Override
    public void showOverlay(BeautyFilters.VideoRatio ratio) {
        if (roomController().isAnchorMode()) {
            setRequestedOrientation(1);
        } else if (ratio == BeautyFilters.VideoRatio.VIDEO_TYPE_9_16) {
            setRequestedOrientation(1);
        } else {
            setRequestedOrientation(2);
        }
    }

    @Override
    public void refresh() {
        if (this.orientationHelper != null) {
            if (this.orientationHelper.isAutoRotateEnabled() == 1) {
                if (roomController().getVideoRatio() == BeautyFilters.VideoRatio.VIDEO_TYPE_9_16) {
                    setRequestedOrientation(1);
                } else {
                    setRequestedOrientation(2);
                }
            } else if (!isShowing()) {
                setRequestedOrientation(0);
            } else {
                setRequestedOrientation(1);
            }
        }
    }

    @Override
    public void lockScreen() {
        setRequestedOrientation(1);
    }

    /**
     * Both modes open on page 1, the room fragment. Only viewers can swipe to the neighbouring
     * pages, and only they get the PageChangeListener that snaps back and switches rooms.
     */
    private void initViewPager() {
        this.rootPager = (VerticalViewPager) findViewById(R.id.vvp_show_root);
        this.pagerAdapter = new ShowPagerAdapter(getSupportFragmentManager());
        this.rootPager.setAdapter(this.pagerAdapter);
        if (!roomController().isAnchorMode()) {
            this.rootPager.setIsCanScroll(true);
            this.rootPager.setOnPageChangeListener(new PageChangeListener());
            this.rootPager.setCurrentItem(1);
            return;
        }
        this.rootPager.setIsCanScroll(false);
        this.rootPager.setOnPageChangeListener(null);
        this.rootPager.setCurrentItem(1);
    }

    /**
     * Copies the launch extras into the shared RoomController. The keys map as follows: live_name
     * to setLastTip, live_position to setLastSource, live_province to setLastExtra, live_country
     * to setLastRoomCode and live_sign to setRoomCode. Missing strings arrive as null and missing
     * booleans as false.
     */
    private void initIntentState() {
        roomController().setAnchorMode(getIntent().getBooleanExtra("show_type", false));
        roomController().setVideoLive(getIntent().getBooleanExtra("private_type", false));
        roomController().markNeedRefreshUser();
        roomController().markNeedRefreshLive();
        roomController().setLastTip(getIntent().getStringExtra("live_name"));
        roomController().setLastSource(getIntent().getStringExtra("live_position"));
        roomController().setLastExtra(getIntent().getStringExtra("live_province"));
        roomController().setLastRoomCode(getIntent().getStringExtra("live_country"));
        roomController().setLinked(true);
        roomController().setRoomCode(getIntent().getStringExtra("live_sign"));
        if (!roomController().isAnchorMode()) {
            roomController().setPageNo(getIntent().getIntExtra("audience_login_type", 0));
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (roomController().isAnchorMode()) {
                roomController().setLiveRspInfo((LiveRspInfo) bundle.getSerializable("live_info"));
            } else if (roomController().getPushLiveInfo() instanceof NullPushLiveInfo) {
                roomController().setPushLiveInfo((PushLiveInfo) bundle.getSerializable("room_info"));
            }
        }
        this.log.info((Object) ("liveId = " + roomController().getLiveId()));
    }

    /**
     * Reports getCallCounter as the gift buffer drop count and getPingCount as the lost room
     * message count for this live, and logs both. resetCounters then zeroes them.
     */
    private void saveLostCounts() {
        EventReporter.reportGiftBufferThrow(roomController().getLiveId(), roomController().getCallCounter());
        EventReporter.reportRoomMessageLost(roomController().getLiveId(), roomController().getPingCount());
        this.log.info((Object) ("gift lost count = " + roomController().getCallCounter()));
        this.log.info((Object) ("message lost count = " + roomController().getPingCount()));
        roomController().resetCounters();
    }

    @Override
    public void addListener(BaseShowFragment listener) {
        // Lets a fragment receive the EventHolder codes posted by setMode and sendMessage;
        // removeListener below undoes it.
        EventBusManager.getInstance().registerListener(listener);
    }

    @Override
    public void showToast(String url) {
        if (this.leftFragment != null) {
            this.leftFragment.loadAnchorImage(url);
        }
    }

    @Override
    public void showLoading() {
        if (this.messageHandler != null) {
            this.messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showMessage(String url) {
        if (this.rightFragment != null) {
            this.rightFragment.loadAnchorImage(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the room fragment, because only the activity receives them
        // directly.
        super.onActivityResult(requestCode, resultCode, data);
        if (this.mainFragment != null) {
            this.mainFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void removeListener(BaseShowFragment listener) {
        EventBusManager.getInstance().unregisterListener(listener);
    }

    @Override
    public void setMode(int code) {
        // Posts a bare code; sendMessage below does the same with a payload attached.
        EventHolder holder = new EventHolder();
        holder.code = code;
        EventBusManager.getInstance().postEvent(holder);
    }

    @Override
    public void sendMessage(int code, Object object) {
        EventHolder holder = new EventHolder();
        holder.code = code;
        holder.payload = object;
        EventBusManager.getInstance().postEvent(holder);
    }

    @Override
    protected void onDestroy() {
        // The order matters here. EventBusManager is unregistered first, so no EventHolder arrives
        // during teardown. Loss counters are reported before roomController().resetAll() runs, and
        // pending handler work is cleared through showLoading. getFragmentSwitcher() creates a
        // switcher if none exists, only to release it.
        EventBusManager.getInstance().unregister(this);
        PairHistory.getInstance().reset();
        roomController().setNetworkState(1);
        saveLostCounts();
        hideEmpty();
        AppCore.getInstance().getAppComponent().getShowThreadManager().pause();
        showLoading();
        OrientationManager.getInstance(this).deleteObserver(this.vcStateObserver);
        getFragmentSwitcher().release();
        if (this.orientationHelper != null) {
            this.orientationHelper.unregisterObserver();
        }
        super.onDestroy();
        roomController().resetAll();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideEmpty() {
        // Stops VC state callbacks. It is called from update when the state returns to IDLE and
        // from onDestroy; the matching registration happens on event 59.
        VcManager.getInstance().unregisterObserver(this);
        this.log.debug("removeVCInfoManagerObserver");
    }

    @Override
    public Context getContext() {
        // Returns the application context, so callers such as VideoSizeTable and
        // OrientationManager in onCreate receive that context rather than the activity.
        return getApplicationContext();
    }

    @Override
    public void showPanelAt(BeautyFilters.ExitReason reason, int type) {
        // type2 is passed through, and the reported type is always -1.
        showPanelAt(reason, -1, type);
    }

    @Override
    public void showPanelAt(BeautyFilters.ExitReason reason, int type, int type2) {
        int i = 1;
        roomController().setReconnectFlag(false);
        roomController().resetReconnectDelay();
        roomController().setLinked(false);
        if (roomController().isAnchorMode()) {
            if (type2 != 0 && type2 != 2) {
                if (!roomController().isVideoLive()) {
                    i = 1;
                } else {
                    i = 3;
                }
                RoomController.unusedLog("ANCHOR_INTERRUPT_CLOSE");
                EventReporter.reportStopLiveType(reason, type);
                sendMessage(30, Integer.valueOf(i));
                return;
            }
            if (!roomController().isVideoLive()) {
                i = 0;
            } else {
                i = 2;
            }
            if (type2 == 2) {
                RoomController.unusedLog("ANCHOR_FORCE_CLOSE");
                EventReporter.reportStopLiveType(reason, type);
                sendMessage(30, Integer.valueOf(i));
                return;
            }
            showExitDialog(i, reason, type);
        } else if (!roomController().isAnchorMode()) {
            if (roomController().isVideoLive()) {
                i = 5;
            } else {
                i = 4;
            }
            RoomController.unusedLog("AUDIENCE_EXIT");
            sendMessage(30, Integer.valueOf(i));
            EventReporter.reportStopLiveType(reason, type);
        }
    }

    @Override
    public void showPanel(BeautyFilters.ExitReason reason) {
        attachFragment(-1, reason);
    }

    @Override
    public void attachFragment(int type, BeautyFilters.ExitReason reason) {
        EventReporter.reportStopLiveType(reason, type);
        roomController().setReconnectFlag(false);
        finish();
    }

    /**
     * Shows a modal two-button confirmation for an anchor who is leaving. mode is the value
     * computed in showPanelAt, and it is posted only from onCancelled.
     */
    private void showExitDialog(final int mode, final BeautyFilters.ExitReason reason, final int type) {
        NormalDialog dialog = NormalDialog.newInstanceWithModal("提示", "确定退出直播？", 3, 2);
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {
            @Override
            public void onCancelled(NormalDialog fragment) {
                // "确定": event 57 is posted before event 30 carries the exit mode. "取消" only
                // closes the dialog, and the live goes on.
                ShowActivity.this.setMode(57);
                fragment.dismiss();
                ShowActivity.this.sendMessage(30, Integer.valueOf(mode));
                EventReporter.reportStopLiveType(reason, type);
            }

            @Override
            public void onSelected(NormalDialog fragment) {
                fragment.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "showexitdialog");
    }

    @Override
    public FragmentNavigator getFragmentNavigator() {
        if (this.giftHelper == null) {
            this.giftHelper = new FragmentNavigator(this);
        }
        return this.giftHelper;
    }

    @Override
    public void refreshUserList() {
        EventReporter.reportUiClickEvent("UserListView_NumClick");
        if (isShowing()) {
            this.audienceListFragment = (AudienceListDialogFragment) getSupportFragmentManager().findFragmentByTag("audience_list_dialog");
            if (this.audienceListFragment == null) {
                this.audienceListFragment = AudienceListDialogFragment.newInstance();
            }
            if (!this.audienceListFragment.isAdded()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(this.audienceListFragment, "audience_list_dialog");
                ft.commitAllowingStateLoss();
                return;
            }
            return;
        }
        this.audienceListLandFragment = (AudienceListDialog) getSupportFragmentManager().findFragmentByTag("audience_list_dialog_land");
        if (this.audienceListLandFragment == null) {
            this.audienceListLandFragment = AudienceListDialog.initViews();
        }
        if (!this.audienceListLandFragment.isAdded()) {
            FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
            ft2.add(this.audienceListLandFragment, "audience_list_dialog_land");
            ft2.commitAllowingStateLoss();
        }
    }

    /**
     * Looks up only the variant that matches the current orientation. It is called on pause, on
     * event 30 and on event 93.
     */
    public void dismissAudienceList() {
        if (isShowing()) {
            this.audienceListFragment = (AudienceListDialogFragment) getSupportFragmentManager().findFragmentByTag("audience_list_dialog");
            if (this.audienceListFragment != null) {
                this.audienceListFragment.dismissAllowingStateLoss();
                return;
            }
            return;
        }
        this.audienceListLandFragment = (AudienceListDialog) getSupportFragmentManager().findFragmentByTag("audience_list_dialog_land");
        if (this.audienceListLandFragment != null) {
            this.audienceListLandFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (roomController().isAnchorMode()) {
            PairHistory.getInstance().addWithTimes(PairHistory.ONE_ZERO_PAIR, roomController().getLiveId(), roomController().getAnchorUserId());
        } else {
            PairHistory.getInstance().addWithTimes(PairHistory.ONE_ONE_PAIR, roomController().getLiveId(), roomController().getAnchorUserId());
        }
        ShareResultToaster.showShareResultToast(this);
        RoomStateStore.clearRoomState(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissAudienceList();
        EventHolder holder = new EventHolder();
        holder.code = 92;
        EventBusManager.getInstance().postEvent(holder);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        checkFragmentStates();
        super.onSaveInstanceState(outState);
        RoomStateStore.saveRoomState((Context) this);
    }

    // Throws before saving if any attached fragment reports a cleared (negative) index.
    private void checkFragmentStates() {
        if (getSupportFragmentManager() != null) {
            List<Fragment> list = getSupportFragmentManager().getFragments();
            if (list != null) {
                StringBuilder errorMessage = new StringBuilder();
                for (Fragment fragment : list) {
                    try {
                        // A reflection failure for a fragment, such as a class with no public
                        // mIndex field, is printed and that fragment is skipped. Only indices that
                        // can be read add text to the message.
                        Field index = fragment.getClass().getField("mIndex");
                        index.setAccessible(true);
                        if (index.getInt(fragment) < 0) {
                            errorMessage.append("Failure saving state: active " + fragment.getClass().getSimpleName() + "has cleared index:" + index.getInt(fragment));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // One combined message names every offending fragment; throwing aborts
                // onSaveInstanceState before any state is written.
                if (!TextFormat.isEmpty(errorMessage.toString())) {
                    throw new RuntimeException(errorMessage.toString());
                }
            }
        }
    }

    @Override
    public void unlockScreen() {
        roomController().setLinked(false);
    }

    @Override
    public void setLoading(boolean loading) {
        this.rootPager.setIsCanScroll(loading);
        if (true == loading) {
            this.rootPager.setOnPageChangeListener(new PageChangeListener());
        } else {
            this.rootPager.setOnPageChangeListener(null);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if ((observable instanceof VcManager) && data == VcManager.VcEvent.VC_STATE) {
            if (VcManager.getInstance().getState() == VcManager.VcState.IDLE) {
                setLoading(true);
                hideEmpty();
                this.log.info((Object) "pager true");
                return;
            }
            setLoading(false);
            this.log.info((Object) "pager false");
        }
    }

    @Override
    public boolean shouldRemove() {
        return false;
    }

    /**
     * Event 59 starts VC observation and, for a viewer, closes an open user info dialog. Event 30
     * closes both info dialogs and the viewer list, and event 93 closes only the list.
     */
    public void onEventMainThread(EventHolder holder) {
        if (holder.code == 59) {
            VcManager.getInstance().registerObserver(this);
            this.log.info((Object) "addObserver vc");
            if (!roomController().isAnchorMode() && this.audienceInfoDialog != null && this.audienceInfoDialog.isAdded()) {
                this.audienceInfoDialog.dismissAllowingStateLoss();
            }
        } else if (holder.code == 30) {
            onEnterRoom();
            dismissAudienceList();
        } else if (holder.code == 93) {
            dismissAudienceList();
        }
    }

    /**
     * Repeats the action that asked for verification, using the source stored in the event.
     * PUBLIC_MESSAGE runs closePanel again, and BULLET runs setPackConfig again with the
     * PackConfigInfo carried in event.object.
     */
    public void onEventMainThread(MobileVerificationResultEvent event) {
        if (event.launchType == MobileVerificationDialog.ResultSource.PUBLIC_MESSAGE) {
            this.log.debug("MobileVerificationDialog.LaunchType.PUBLIC_MESSAGE");
            closePanel();
        } else if (event.launchType == MobileVerificationDialog.ResultSource.BULLET) {
            this.log.debug("MobileVerificationDialog.LaunchType.BULLET");
            setPackConfig((PackConfigInfo) event.object);
        }
    }

    @Override
    public void onEnterRoom() {
        if (this.audienceInfoDialog != null && this.audienceInfoDialog.isAdded()) {
            this.audienceInfoDialog.dismissAllowingStateLoss();
        }
        if (this.anchorInfoDialog != null && this.anchorInfoDialog.isAdded()) {
            this.anchorInfoDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void setFollowState(Long anchorId, boolean isFollow) {
        if (0 != anchorId.longValue()) {
            this.anchorInfoDialog = (UserInfoDialog2) getSupportFragmentManager().findFragmentByTag("anchor_info_dialog");
            if (this.anchorInfoDialog == null) {
                this.anchorInfoDialog = UserInfoDialog2.newInstance(anchorId.longValue(), isFollow, true);
            }
            if (!this.anchorInfoDialog.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(this.anchorInfoDialog, "anchor_info_dialog");
                transaction.commit();
            }
        }
    }

    @Override
    public void onExitRoom() {
        if (roomController().getCommandHolder().getStatus() == PkState.PkStatus.IDLE) {
            roomController().getCommandHolder().setStatus(PkState.PkStatus.PREPARE);
            roomController().sendPKPrepareReq(VcManager.getInstance().getUserId());
            return;
        }
        this.log.warn("preparePK fail, gift pk status: " + roomController().getCommandHolder().getStatus());
    }

    private void showGiftPkDialog() {
        // Checks the state again when the reply arrives: the VC line must be ALREADY_CONNECTED,
        // the VC user id nonzero and the status still PREPARE. Any failure returns the status to
        // IDLE, so onExitRoom can start a new PK.
        if (VcManager.getInstance().getState() != VcManager.VcState.ALREADY_CONNECTED || VcManager.getInstance().getUserId() == 0 || roomController().getCommandHolder().getStatus() != PkState.PkStatus.PREPARE) {
            this.log.warn("showGiftPKDialogFragment fail, line State(): " + VcManager.getInstance().getState() + "ID: " + VcManager.getInstance().getUserId() + " pk status: " + roomController().getCommandHolder().getStatus());
            roomController().getCommandHolder().setStatus(PkState.PkStatus.IDLE);
            return;
        }
        this.giftPkDialog = (GiftPkDialog) getSupportFragmentManager().findFragmentByTag("gift_pk_dialog");
        if (this.giftPkDialog == null) {
            this.giftPkDialog = GiftPkDialog.newInstance();
        }
        if (!this.giftPkDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(this.giftPkDialog, "gift_pk_dialog");
            transaction.commit();
        }
    }

    @Override
    public void showGiftPkReceiveDialog() {
        this.giftPkReceiveDialog = (GiftPkEndDialog) getSupportFragmentManager().findFragmentByTag("showGiftPkReceiveDialog");
        if (this.giftPkReceiveDialog == null) {
            this.giftPkReceiveDialog = GiftPkEndDialog.newInstance();
        }
        if (!this.giftPkReceiveDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(this.giftPkReceiveDialog, "showGiftPkReceiveDialog");
            transaction.commit();
        }
    }

    /**
     * Result 0 continues to the PK dialog. Any other result resets the status to IDLE, and result
     * 90 also shows the version-not-supported toast.
     */
    public void onEventMainThread(final PKPrepareRspHolder holder) {
        this.log.debug("ClientPKPrepareRspEvent result: " + holder.getMessage().getResult());
        if (holder.getMessage().getResult() == 0) {
            showGiftPkDialog();
            return;
        }
        roomController().getCommandHolder().setStatus(PkState.PkStatus.IDLE);
        if (holder.getMessage().getResult() == 90) {
            ToastHelper.getInstance().showToastRes(R.string.gift_pk_error_version_not_supported);
        }
    }

    @Override
    public void hideLoading() {
        this.giftContributorFragment = (GiftRankDialog) getSupportFragmentManager().findFragmentByTag("ShowGiftContributerFragment");
        if (this.giftContributorFragment == null) {
            this.giftContributorFragment = new GiftRankDialog();
        }
        if (!this.giftContributorFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(this.giftContributorFragment, "ShowGiftContributerFragment");
            transaction.commit();
        }
    }

    @Override
    public void showEmpty() {
        if (this.giftContributorFragment != null && this.giftContributorFragment.isAdded()) {
            this.giftContributorFragment.dismissDialog();
        }
    }

    private LoginManager getUserInfoProvider() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    /**
     * True only while the VC line is connected and its user id equals the logged-in user's id.
     */
    private boolean isSelfAnchor() {
        return VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED && getUserInfoProvider().getUserInfo().getUserID().longValue() == VcManager.getInstance().getUserId();
    }

    @Override
    public void setGiftCount(int level) {
        setMode(12);
        this.levelDialog = (LevelUpDialog) getSupportFragmentManager().findFragmentByTag(LevelUpDialog.class.getSimpleName());
        if (this.levelDialog == null) {
            this.levelDialog = LevelUpDialog.newInstance(level);
        } else {
            this.levelDialog.getArguments().putInt("level", level);
        }
        if (!this.levelDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(this.levelDialog, LevelUpDialog.class.getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void setFollowStateWithUser(Long anchorId, boolean isFollow, UserInfo info) {
        if (0 != anchorId.longValue()) {
            setMode(12);
            if (roomController().isAnchorMode() || isSelfAnchor()) {
                this.anchorInfoDialog = (UserInfoDialog2) getSupportFragmentManager().findFragmentByTag("anchor_info_dialog");
                if (this.anchorInfoDialog == null) {
                    if (info != null) {
                        this.anchorInfoDialog = UserInfoDialog2.newInstance(anchorId.longValue(), true, false);
                    } else {
                        this.anchorInfoDialog = UserInfoDialog2.newInstance(anchorId.longValue(), true, false);
                    }
                    this.anchorInfoDialog.setShowHost(this);
                }
                if (!this.anchorInfoDialog.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(this.anchorInfoDialog, "anchor_info_dialog");
                    transaction.commitAllowingStateLoss();
                    return;
                }
                return;
            }
            // Every other caller gets a fresh audience dialog on each call, built with isFollow
            // and 0L. Any shown one is dismissed first, so only one stays under the tag.
            this.audienceInfoDialog = (UserInfoDialog) getSupportFragmentManager().findFragmentByTag("audience_info_dialog");
            if (this.audienceInfoDialog != null && this.audienceInfoDialog.isAdded()) {
                this.audienceInfoDialog.dismissAllowingStateLoss();
            }
            if (info != null) {
                this.audienceInfoDialog = UserInfoDialog.newInstance(anchorId.longValue(), isFollow, 0L);
            } else {
                this.audienceInfoDialog = UserInfoDialog.newInstance(anchorId.longValue(), isFollow, 0L);
            }
            this.audienceInfoDialog.setShowHost(this);
            this.audienceInfoDialog.show(getSupportFragmentManager(), "audience_info_dialog");
        }
    }

    /**
     * Adds the chat editor once by its tag. Event 32 is posted only when the editor is actually
     * added, not when it is already showing.
     */
    private void showPublicChatEdit() {
        this.publicChatEditFragment = (BarrageEditDialog) getSupportFragmentManager().findFragmentByTag("ShowInteractionPublicChatEditFragment");
        if (this.publicChatEditFragment == null) {
            this.publicChatEditFragment = new BarrageEditDialog();
        }
        if (!this.publicChatEditFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(this.publicChatEditFragment, "ShowInteractionPublicChatEditFragment");
            transaction.commitAllowingStateLoss();
            setMode(32);
        }
    }

    @Override
    public void closePanel() {
        if (!MobileVerificationDialog.showIfAllowed(CfgInfoUtil.getPostLiveRoomMsgState(), this, new MobileVerificationResultEvent(MobileVerificationDialog.ResultSource.PUBLIC_MESSAGE))) {
            showPublicChatEdit();
            EventReporter.reportRoomBtnClick();
        }
    }

    @Override
    public void setPackConfig(PackConfigInfo packConfigResultInfo) {
        if (!MobileVerificationDialog.showIfAllowed(CfgInfoUtil.getPostLiveRoomMsgState(), this, new MobileVerificationResultEvent(MobileVerificationDialog.ResultSource.BULLET, packConfigResultInfo))) {
            BulletSaveInfo saveInfo = roomController().getBulletSaveInfo();
            if (saveInfo != null) {
                BulletListInfo bulletListInfo = saveInfo.getBulletListInfo();
                if (bulletListInfo != null) {
                    bulletListInfo.setPackItemID(packConfigResultInfo.getPackItemID());
                    bulletListInfo.setUserPackCount((int) packConfigResultInfo.getPackCount());
                    bulletListInfo.setPackCfgName(packConfigResultInfo.getPackName());
                    bulletListInfo.setSaleDiamond((int) packConfigResultInfo.getSaleDiamond());
                    saveInfo.setBulletListInfo(bulletListInfo);
                }
                saveInfo.setOpenBarrage(true);
            }
            showPublicChatEdit();
        }
    }

    @Override
    public void showReply(ReplyInfo info) {
        if (!(info == roomController().getReplyInfo() || BarrageEditDialog.lastInputText == null || BarrageEditDialog.lastInputText.toString().equals("") || BarrageEditDialog.lastInputText.length() <= 0 || TextFormat.isEmpty(roomController().getReceiverName()) || BarrageEditDialog.lastInputText.toString().length() < roomController().getReceiverName().length() + 1 || !BarrageEditDialog.lastInputText.toString().subSequence(0, roomController().getReceiverName().length() + 1).equals("@" + roomController().getReceiverName()))) {
            BarrageEditDialog.lastInputText = null;
        }
        closePanel();
        roomController().setReplyInfo(info);
        roomController().setReplyPending(true);
    }

    @Override
    public void reset() {
        if (this.publicChatEditFragment != null && this.publicChatEditFragment.isAdded()) {
            this.publicChatEditFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void handleDelayedMessage(Message message, long delayMillis) {
        this.messageHandler.sendMessageDelayed(message, delayMillis);
    }

    @Override
    public void setStatus(int status) {
        this.messageHandler.removeMessages(status);
    }

    @Override
    public void clearReplies() {
        if (roomController().sendFollowReq()) {
        }
    }

    @Override
    public boolean isReplyPending(long targetId, String nickname) {
        if (0 == targetId) {
            return false;
        }
        return roomController().sendShutUpReq(targetId, nickname, true);
    }

    @Override
    public boolean isReplyOwner(long userid, String nickname) {
        if (0 != userid) {
            return roomController().sendShutUpReq(userid, nickname, false);
        }
        return false;
    }

    @Override
    public void onReplyReceived(ReplyInfo reply) {
        sendMessage(17, reply);
    }

    @Override
    public void addReply(long userId, String nickName, int gender) {
        sendMessage(10, PrivateChatActivity.createChatArguments(userId, 0, nickName, gender, getClass().getSimpleName()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.mainFragment.onBackPressedHandled()) {
            return false;
        }
        // An anchor passes type2 0, which leads to the exit confirmation dialog in showPanelAt.
        if (roomController().isAnchorMode()) {
            showPanelAt(BeautyFilters.ExitReason.BACK_BTN, 0);
            return false;
        } else if (VcManager.getInstance().hasUserId(AppCore.getInstance().getAppComponent().getLoginManager().getUserId2()) && VcManager.getInstance().getState() != VcManager.VcState.IDLE) {
            NormalDialog.newInstance("", getString(R.string.in_line_quit), 3).setConfirmText(getString(R.string.quit)).setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {
                @Override
                public void onCancelled(NormalDialog fragment) {
                    EventHolder holder = new EventHolder();
                    holder.code = 57;
                    EventBusManager.getInstance().postEvent(holder);
                    // Event 57 is posted first. The exit is delayed by 3000 ms on messageHandler,
                    // so showLoading in onDestroy cancels it if the screen closes sooner.
                    ShowActivity.this.messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ShowActivity.this.showPanel(BeautyFilters.ExitReason.BACK_BTN);
                        }
                    }, 3000L);
                    fragment.dismissAllowingStateLoss();
                }

                @Override
                public void onSelected(NormalDialog fragment) {
                    fragment.dismissAllowingStateLoss();
                }
            }).show(getSupportFragmentManager(), "LineQuitDialog");
            return false;
        } else {
            showPanel(BeautyFilters.ExitReason.BACK_BTN);
            return false;
        }
    }

    /**
     * Only a logout for this room's user counts. Reconnect is cleared here, and code 1000 goes
     * through messageHandler so that showPanel runs on the main thread, whichever thread delivered
     * the event.
     */
    public void onEvent(LogoutHolder event) {
        if (event.getMessage().hasUserid() && event.getMessage().getUserid() == roomController().getUserId()) {
            roomController().setReconnectFlag(false);
            Message message = this.messageHandler.obtainMessage();
            message.what = 1000;
            this.messageHandler.sendMessage(message);
        }
    }

    @Override
    public Presenter getSessionPresenter() {
        if (this.privateSessionProvider == null) {
            this.privateSessionProvider = new SessionListPresenter(this, ShowActivity.class.getSimpleName());
        }
        return this.privateSessionProvider;
    }

    @Override
    public Presenter getChatController() {
        if (this.privateChatProvider == null) {
            this.privateChatProvider = new PrivateChatPresenter(this);
        }
        return this.privateChatProvider;
    }

    /**
     * Looked up on every call, so all methods here and in the static entry points share the same
     * app-wide instance.
     */
    private static RoomController roomController() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    public void setGiftAnimView(GiftAnimView view) {
        this.giftAnimRef = new WeakReference<>(view);
    }

    @Override
    public GiftAnimView getGiftAnimView() {
        return this.giftAnimRef == null ? null : this.giftAnimRef.get();
    }

    /**
     * A height of 0 or less restores MATCH_PARENT (-1). Otherwise the pager gets the screen height
     * minus the given height, minus another 25 dp in portrait (width smaller than height).
     * Example: on a 1080x1920 screen where 25 dp is 75 px, height 500 gives 1920 - 75 - 500 = 1345
     * px; in landscape the 25 dp is not subtracted.
     */
    public void setPagerHeight(int height) {
        ViewGroup.LayoutParams lp = this.rootPager.getLayoutParams();
        if (height <= 0) {
            lp.height = -1;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            lp.height = dm.heightPixels - (dm.widthPixels < dm.heightPixels ? ViewUtils.dpToPx(this, 25.0f) : 0) - height;
        }
        this.rootPager.setLayoutParams(lp);
    }

    @Override
    public FragmentSwitcher getFragmentHelper() {
        return getFragmentSwitcher();
    }

    @Override
    public FragmentSwitcher getFragmentSwitcher() {
        if (this.sessionHelper == null) {
            this.sessionHelper = new ChildFragmentSwitcher(this);
        }
        return this.sessionHelper;
    }

    /**
     * Three fixed pages: a random-anchor preview, the room, and a second random-anchor preview.
     * getItem builds a new fragment and stores it in the matching field. FragmentPagerAdapter
     * calls getItem only for a position that has no fragment yet, so each field holds the instance
     * the pager shows.
     */
    class ShowPagerAdapter extends FragmentPagerAdapter {
        public ShowPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int i) {
            BaseShowFragment baseFragment = null;
            switch (i) {
                case 0:
                    ShowActivity.this.leftFragment = new ShowRandomAnchorFragment();
                    baseFragment = ShowActivity.this.leftFragment;
                    break;
                case 1:
                    ShowActivity.this.mainFragment = new ShowRoomFragment();
                    baseFragment = ShowActivity.this.mainFragment;
                    break;
                case 2:
                    ShowActivity.this.rightFragment = new ShowRandomAnchorFragment();
                    baseFragment = ShowActivity.this.rightFragment;
                    break;
            }
            // Positions outside 0 to 2 return null; getCount keeps the pager within that range.
            return baseFragment;
        }
    }

    /**
     * Turns the three pages into a carousel around page 1. The listener is attached only while
     * swiping is allowed.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Moving away from the center sets the scroll duration to 0, so the jump back in
            // onPageScrollStateChanged is instant. Selecting page 1 again restores 200.
            if (position != 1) {
                ShowActivity.this.rootPager.setScrollDuration(0);
            } else {
                ShowActivity.this.rootPager.setScrollDuration(200);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 0 is SCROLL_STATE_IDLE. When a swipe settles on page 0 or 2, the room fragment hides
            // its floating view and refreshes its audience, and the pager jumps back to page 1.
            // switchRoom then receives 0 or 2, the page that was landed on.
            if (state == 0) {
                int last = ShowActivity.this.rootPager.getCurrentItem();
                if (last != 1) {
                    ShowActivity.this.mainFragment.hideFloatFragment();
                    ShowActivity.this.mainFragment.refreshAudience();
                    ShowActivity.this.rootPager.setCurrentItem(1);
                    ShowActivity.this.mainFragment.switchRoom(last);
                }
            }
        }
    }
}
