/*
 * Plays a recorded live broadcast with its own seek bar and play/pause control, plus the host's
 * profile header, follow button, share, gift and private-message dialogs. The activity receives a
 * PushLiveInfo in its intent, fills the header from it, then asks the server for fresh live info
 * and starts the player once that request returns or fails. The player's prepared, error and
 * completion callbacks, a Handler tick that moves the seek bar, and phone-call events all read and
 * write shared state: the play button's tag (true while playing), playbackCompleted,
 * interruptedByCall and resumePosition. Orientation follows the video's aspect ratio:
 * portrait-only for 9:16, user-rotatable otherwise. The manual rotate button temporarily locks
 * orientation until the device physically matches it.
 */
package com.vv51.vvlive.ui.replay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.player.media.IjkVideoView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.event.UnreadEvent;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserPageRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.push.PushLiveMaster;
import com.vv51.vvlive.master.session.RecentSessionMaster;
import com.vv51.vvlive.master.status.PhoneStateMonitor.CallStateEvent;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.pairs.PairHistory;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.PointTextView;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.selfview.giftanimation.LoadingAnimationView;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.fans.UserInfoDialog;
import com.vv51.vvlive.ui.show.share.SharePresenter;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatFragment3;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatHost;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatPresenter;
import com.vv51.vvlive.ui.show.privatesession.PrivateSessionDialog;
import com.vv51.vvlive.ui.show.privatesession.PrivateSessionHost;
import com.vv51.vvlive.ui.show.privatesession.session.SessionListPresenter;
import com.vv51.vvlive.ui.show.roomgift.GiftDialog;
import com.vv51.vvlive.ui.show.t.AutoRotateObserver;
import com.vv51.vvlive.ui.show.share2.LandscapeShareDialog;
import com.vv51.vvlive.ui.show.share2.ShareDialog;
import com.vv51.vvlive.ui.social.GiftContributorActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.BadgeUtils;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.OrientationManager;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.draravio.eagle.DnsResolver;
import com.draravio.eagle.model.HostAddress;

import java.util.Observable;
import java.util.Observer;

import de.greenrobot.event.EventBus;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as the ReplayCallback and the private-chat and private-session host, so dialogs shown over
 * the replay post their events and obtain their presenters through this activity.
 */
public class LiveReplayActivity extends FragmentActivityRoot implements ReplayCallback,PrivateChatHost,PrivateSessionHost {

    private Logger2 logger = Logger2.getLogger(LiveReplayActivity.class);

    /**
     * View references are bound once in findViews from the layout; most later methods assume they
     * are non-null.
     */
    private View roomUsersView;
    private SimpleDraweeView roomCreatorImage;
    private SimpleDraweeView userTypeImage;
    private TextView usernumText;
    private RelativeLayout giftContainer;
    private TextView goldCountText;
    private RelativeLayout contentLayout;
    private IjkVideoView videoView;
    private RelativeLayout loadingLayout;
    private LoadingAnimationView loadingAnimView;
    private RelativeLayout audienceLoadingLayout;
    private ImageView closeCheatView;
    private LinearLayout playControlLayout;
    private TextView accountNumText;
    private VVDraweeView saleNumberView;
    private TextView createTimeText;
    private SeekBar progressSeekBar;
    private ImageView playButton;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private ImageView closeButton;
    private ImageView shareButton;
    private ImageView chatButton;
    private PointTextView unreadView;
    private ImageView sendGiftButton;
    private ImageView switchOrientationButton;
    private TextView followText;
    private RelativeLayout audienceLoadingOverlay ;

    private UserInfoDialog audienceInfoFragment;
    private GiftDialog giftFragment;
    private ShareDialog shareFragment;
    private LandscapeShareDialog shareFragmentLandscape;
    private PrivateSessionDialog privateSessionFragment;
    private PrivateChatFragment3 privateChatFragment;

    private Handler handler;

    /**
     * Counts player errors raised while the network is reachable; playback is given up on the
     * third one.
     */
    private int errorCount;

    /**
     * Set when the player reports completion and cleared in onMediaPrepared; while set, the play
     * button and the end of a phone call restart playback from scratch instead of resuming.
     */
    private boolean playbackCompleted = false;

    /**
     * True only when a ringing call paused a running video, so that the idle call state resumes
     * playback only in that case and leaves a user pause alone.
     */
    private boolean interruptedByCall = false;

    /**
     * Screen height minus navigation bar, computed once in onResume; adjustVideoLayout uses it to
     * centre landscape-ratio video vertically in portrait.
     */
    private int availableHeight =0;

    /**
     * Replaced by the server copy when requestLiveInfo succeeds and by the new intent's extra in
     * onNewIntent; header, share presenters and playback all read the current value.
     */
    private PushLiveInfo liveInfo;

    /**
     * 拖动进度后的播放位置，播放器未到达此位置前不更新进度
     */
    private int resumePosition = 0;

    /**
     * Image on the full-screen overlay shown during first load; hideLoading hides the overlay once
     * the video is prepared.
     */
    private ImageView audienceLoadingTopImage;

    /**
     * Watches the system auto-rotate setting; created in onCreate and unregistered in onDestroy.
     */
    private AutoRotateObserver orientationHelper;
    /**
     * Receives the delayed message from unobserveOrientation about one second after the device
     * matches a forced orientation, and hands rotation back to the user only for wide videos when
     * auto-rotate reports 1.
     */
    private Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if ((orientationHelper.isAutoRotateEnabled() == 1) && isWideVideo()) {
                LiveReplayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    };

    /**
     * Runs the same check when the auto-rotate setting changes, so wide videos become
     * user-rotatable as soon as the setting allows it.
     */
    private AutoRotateObserver.OnRotationChangedListener orientationCallback = new AutoRotateObserver.OnRotationChangedListener() {
        @Override
        public void onRotationChanged() {
            if ((orientationHelper.isAutoRotateEnabled() == 1) && isWideVideo()) {
                LiveReplayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    };

    /**
     * Message 100 is the progress tick: each tick copies the player position into the seek bar and
     * time label and re-posts itself every 300 ms while the player is playing, so the loop stops
     * by itself on pause or end.
     */
    private Handler.Callback progressCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    int position = videoView.getCurrentPosition();
                    // Skips updates until the player reaches the position the user dragged to.
                    // Example: after a seek to 60000 ms a late tick reading 58000 ms is ignored,
                    // so the thumb does not jump back; 61000 ms is shown as 61 seconds.
                    if (position >= resumePosition) {
                        currentTimeText.setText(TextFormat.formatDuration(position / 1000));
                        progressSeekBar.setProgress(position);
                    }

                    if (videoView.isPlaying()) {
                        handler.sendEmptyMessageDelayed(100, 300);
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    };

    /**
     * One listener serves every clickable view bound in bindListeners and dispatches on the view
     * id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_room_users:
                    logger.info("showUserInfoDialog");
                    showAudienceInfo(Long.valueOf(liveInfo.getUserID()), true, null);
                    break;
                case R.id.rl_gift_container:
                    logger.info("gotoContributorActivity");
                    // Copies only the fan-ranking states and user id into a fresh UserInfo; the
                    // contributor screen also gets the current orientation and whether the video
                    // is wide, so it can open in matching rotation.
                    if (liveInfo != null) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setFansRankMonthState(liveInfo.getFansRankMonthState());
                        userInfo.setFansRankState(liveInfo.getFansRankState());
                        userInfo.setUserID(liveInfo.getUserID());

                        GiftContributorActivity.startWithRotation(
                                LiveReplayActivity.this,
                                liveInfo.getUserID() + "",
                                isWideVideo(),
                                getResources().getConfiguration().orientation,
                                userInfo);
                    }
                    break;
                case R.id.rl_show_audience_loading:
                    logger.info("show audience loading");
                    // The reconnect overlay appears when a player error occurs without a network;
                    // tapping it reloads the same player.
                    resumeFromAudienceLoading();
                    break;
                case R.id.iv_close_cheat:
                    logger.info("close page");
                    releasePlayer();
                    finish();
                    break;
                case R.id.iv_play:
                    logger.info("iv_play");
                    // The tag holds the play state: true means playing, so a tap pauses; false
                    // means paused or finished, so a tap resumes or restarts.
                    if ((Boolean) v.getTag(R.id.tag_first)) {
                        if (videoView.canPause()) {
                            videoView.pause();
                            // Removing pending ticks keeps the seek bar still while paused; the
                            // resume branch posts a new tick to restart the loop.
                            handler.removeMessages(100);
                            playButton.setTag(R.id.tag_first, false);
                            playButton.setImageResource(R.drawable.room_btn_bofang);
                        }
                    } else {
                        if (!playbackCompleted) {
                            videoView.start();
                            playButton.setTag(R.id.tag_first, true);
                            handler.sendEmptyMessage(100);
                            playButton.setImageResource(R.drawable.room_btn_zanting);
                        } else {
                            // After completion the player has been released, so resuming is
                            // impossible and the whole load is repeated from the current liveInfo
                            // URL.
                            startPlayback();
                        }
                    }
                    break;
                case R.id.iv_close:
                    releasePlayer();
                    finish();
                    break;
                case R.id.iv_share:
                    logger.info("share");
                    showShareDialog();
                    break;
                case R.id.iv_chat:
                    logger.info("chat");
                    showPrivateSessionFragment();
                    break;
                case R.id.iv_send_gift:
                    logger.info("send gift");
                    showGiftFragment();
                    break;
                case R.id.iv_switch_oriention:
                    switchOrientation();
                    break;
                case R.id.top_menu_follow_tv:
                    followUser();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Passes the live info under the extra key "liveReplayUrl", which onCreate and onNewIntent
     * read back as a Serializable PushLiveInfo.
     */
    public static void launch(FragmentActivity activity, PushLiveInfo liveInfo) {
        Logger2 logger = Logger2.getLogger(LiveReplayActivity.class);

        Intent intent = new Intent(activity, LiveReplayActivity.class);
        intent.putExtra("liveReplayUrl", liveInfo);
        logger.info("livereplay launcher liveinfo" + liveInfo.getLiveID());
        activity.startActivity(intent);
    }

    /*
    当重复启动本页面时，会有新的Intent到来，参数为新请求中数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old player is released before the new live info is used, and share presenters are
        // rebuilt so sharing refers to the new replay; requestLiveInfo then starts playback of the
        // new video.
        liveInfo = (PushLiveInfo) intent.getSerializableExtra("liveReplayUrl");

        releasePlayer();

        logger.info("livereplay onnewintent liveid" + liveInfo.getLiveID());
        initShareFragments();
        requestLiveInfo();
    }

    /**
     * Result 0 hides the follow button; any other result keeps it visible, and results 18 and 24
     * additionally show their own toast messages. Errors are left to the API client's default
     * handling.
     */
    private void followUser() {
        AppCore.getInstance().getAppComponent().getContactMaster().follow(liveInfo.getUserID(), new MasterApiClient.FollowCallback() {
            @Override
            public void onResult(FollowRsp followRsp ) {
                if (followRsp.result == 0) {
                    followText.setVisibility(View.GONE);
                } else{
                    followText.setVisibility(View.VISIBLE);
                    if  (followRsp.result==18){
                        ToastHelper.getInstance().showToastRes(R.string.private_set_toast);
                    }
                    else  if  (followRsp.result==24){
                        ToastHelper.getInstance().showToastRes(R.string.attention_out_max);
                    }

                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });

    }
    /**
     * Forces the opposite of the current orientation, then starts watching the device sensor so
     * rotation can be handed back once the device is physically turned the same way.
     */
    private void switchOrientation() {
        logger.info("switchScreenOriention");


        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;
        if (portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        observeOrientation(portrait);

    }

    /**
     * At most one sensor observer is registered at a time; observeOrientation replaces it and
     * unobserveOrientation or onDestroy removes it.
     */
    private Observer orientationObserver = null;

    private void observeOrientation(final boolean portrait) {
        // Removes any previous observer first so repeated taps on the rotate button never leave
        // two observers registered.
        if (orientationObserver != null) {
            OrientationManager.getInstance(getApplicationContext()).deleteObserver(orientationObserver);
            orientationObserver = null;
        }
        if (orientationObserver == null) {
            orientationObserver = new Observer() {
                @Override
                public void update(Observable observable, Object data) {
                    int orientation = (Integer) data;
                    // portrait is the orientation before the switch: coming from portrait the
                    // forced layout is landscape, so the wait ends at a reported 90 or 270; coming
                    // from landscape it ends at 0 or 180.
                    if (portrait) {
                        if (orientation == 90 || orientation == 270) {
                            unobserveOrientation();
                        }
                    } else {
                        if (orientation == 0 || orientation == 180) {
                            unobserveOrientation();
                        }
                    }
                }
            };
            OrientationManager.getInstance(this).addObserver(orientationObserver);
        }
    }

    private void unobserveOrientation() {
        if (orientationObserver != null) {
            OrientationManager.getInstance(getApplicationContext()).deleteObserver(orientationObserver);
            orientationObserver = null;
            // The one-second delay lets the device settle before orientationHandler considers
            // switching back to user-controlled rotation.
            orientationHandler.sendMessageDelayed(Message.obtain(), 1000);
        }
    }

    public void showAudienceInfo(Long userId, boolean showCorner, UserInfo userInfo) {
        audienceInfoFragment = (UserInfoDialog) getSupportFragmentManager().findFragmentByTag("audience_info_dialog");
        // The dialog always shows the room host from liveInfo, along with the live id.
        audienceInfoFragment = UserInfoDialog.newInstance(liveInfo.getUserID(), true,liveInfo.getLiveID());
        audienceInfoFragment.show(getSupportFragmentManager(), "audience_info_dialog");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isAttached means portrait here: portrait leaves the status bar visible, landscape goes
        // full screen and switches the rotate button's icon; the video is then resized for the new
        // screen shape.
        if (isAttached()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            switchOrientationButton.setImageResource(R.drawable.bg_btn_room_switch_oriention);
        } else {
            switchOrientationButton.setImageResource(R.drawable.bg_btn_room_switch_oriention_land);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        adjustVideoLayout(BeautyFilters.VideoRatio.fromValue(liveInfo.getVideoType()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_replay_layout);
        // Clears the cached host image before fillLiveInfo stores this host's image URL.
        UserImageCache.clearCache();

        interruptedByCall = false;
        // liveInfo must be read before findViews, which already uses it for the rotate button,
        // follow state and sale-number badge.
        liveInfo = (PushLiveInfo) getIntent().getSerializableExtra("liveReplayUrl");
        findViews();
        initUnreadBadge();
        bindListeners();
        fillLiveInfo();
        initShareFragments();
        // Registering before the requests start ensures replay, call-state and unread events reach
        // this activity from the beginning.
        registerEventBus(this);

        logger.info("livereplay  oncreate liveid" + liveInfo.getLiveID());
        // Playback starts from the response of this request, not from onCreate, so the header can
        // first be refreshed with server data.
        requestLiveInfo();
        requestUserPageInfo();


        orientationHelper = new AutoRotateObserver(this, orientationHandler, orientationCallback);
        orientationHelper.registerObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Marks the shared live-room state as watching rather than broadcasting and points it at
        // this replay; onDestroy resets it.
        getLiveRoomManager().setPushing(false);
        getLiveRoomManager().setLiveInfo(liveInfo);
        PairHistory.getInstance().addWithTimes(PairHistory.ONE_ONE_PAIR,liveInfo.liveID,liveInfo.userID);

        // Zero means not yet measured; it is measured only once, so later rotations keep the
        // height taken at the first resume.
        if (availableHeight == 0) {
            availableHeight = DisplayUtil.getScreenHeight(this) - DisplayUtil.getNavigationBarHeight(this);
        }

        adjustVideoLayout(BeautyFilters.VideoRatio.fromValue(liveInfo.getVideoType()));
    }

    private void requestLiveInfo() {
        // On success the server copy replaces liveInfo and the header is refilled before playback
        // starts, so the player uses the server's video URL. A server error code only shows a
        // message and does not start playback.
        AppCore.getInstance().getAppComponent().getMasterApiClient().getPushLiveInfo(liveInfo.getLiveID(), new MasterApiClient.LiveInfoCallback() {
            @Override
            public void onLiveInfoRsp(GetLiveInfoRsp getLiveInfoRsp) {
                logger.info("reqLiveInfo OnRsp: " + getLiveInfoRsp.result);
                if (getLiveInfoRsp.result == 0) {
                    liveInfo = getLiveInfoRsp.getLive();
                    fillLiveInfo();
                    startPlayback();
                } else {
                    NetErrorHandler.showRequestErrorDefault(getLiveInfoRsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                logger.info("reqLiveInfo OnError: " + i);
                // A transport failure still plays the video from the live info passed in at
                // launch; returning true marks the error as handled.
                startPlayback();
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    private void requestUserPageInfo() {
        AppCore.getInstance().getAppComponent().getMasterApiClient().requestUserPage(liveInfo.getUserID(), new MasterApiClient.UserPageCallback() {
            @Override
            public void onUserPage(GetUserPageRsp userPageRsp) {
                if (userPageRsp.result == 0) {
                    // A follow state of 1 hides the follow button; the host viewing their own
                    // replay also never sees it.
                    followText.setVisibility(userPageRsp.getUserInfo().getFollowState()==1? View.GONE: View.VISIBLE);
                    if(getUserManager().isLoggedIn()){
                        if  (liveInfo.getUserID()== getUserManager().getUserInfo().getUserID()){
                            followText.setVisibility(View.GONE);
                        }
                    }


                } else {
                    NetErrorHandler.showRequestErrorDefault(userPageRsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });

    }

    /**
     * Refreshes the header from liveInfo; called from onCreate and again after the server returns
     * newer live info.
     */
    private void fillLiveInfo() {
        logger.info("fillLiveInfo");
        String userImg = liveInfo.getUserImg();
        if (!TextFormat.isEmpty(liveInfo.getUserImg())) {
            roomCreatorImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(liveInfo.getUserImg(), ImageUrlUtils.ImageSize.MEDIUM_IMG)));
            UserImageCache.setImageUrl(userImg);
            // Saving the cached bitmap runs on a separate thread so the work stays off the UI
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UserImageCache.saveBitmap();
                }
            }).start();
        }

        userTypeImage = (SimpleDraweeView) findViewById(R.id.img_user_type);
        DisplayHelper.loadImageWithIds(userTypeImage, liveInfo.getVipImgUrl(), liveInfo.getLevelImgUrl(), liveInfo.getVip());

        // Total views are replay plays plus live viewers, e.g. 120 + 30 = 150, formatted by
        // TextFormat.formatCount.
        String userListCount = TextFormat.formatCount(liveInfo.getReplayCount() + liveInfo.getWatchedCount());
        usernumText.setText(userListCount);
        usernumText = (TextView) findViewById(R.id.tv_usernum);

        //账户号
        accountNumText.setText("VV直播号:"+liveInfo.getUserIDExt());
        createTimeText.setText(DisplayHelper.formatDateCn(liveInfo.getCreateTime()));


        // No gift income, zero or negative, hides the gift counter entirely instead of showing 0.
        if (liveInfo.getTotalTicket() <= 0) {
            giftContainer.setVisibility(View.GONE);
        } else {
            giftContainer.setVisibility(View.VISIBLE);
            goldCountText.setText(String.valueOf(liveInfo.getTotalTicket()));
        }
    }

    /**
     * Binds every view and sets its initial state: video hidden, loading text shown, reconnect
     * overlay hidden, play button tagged as paused, gift button hidden.
     */
    private void findViews() {
        roomUsersView = findViewById(R.id.ll_room_users);
        final TextView roomTypeText = (TextView) findViewById(R.id.tv_roomtype);
        roomTypeText.setText(R.string.watch_count);
        roomCreatorImage = (SimpleDraweeView) findViewById(R.id.iv_room_creator);
        userTypeImage = (SimpleDraweeView) findViewById(R.id.img_user_type);
        usernumText = (TextView) findViewById(R.id.tv_usernum);
        giftContainer = (RelativeLayout) findViewById(R.id.rl_gift_container);
        giftContainer.setVisibility(View.GONE);
        goldCountText = (TextView) findViewById(R.id.tv_gold_count);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        videoView = (IjkVideoView) findViewById(R.id.sf_show_layer);
        videoView.setVisibility(View.GONE);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        loadingAnimView = (LoadingAnimationView) findViewById(R.id.ll_loading_anim);
        showLoadingText(R.string.please_wait_a_moment);
        audienceLoadingLayout = (RelativeLayout) findViewById(R.id.rl_show_audience_loading);
        audienceLoadingLayout.setVisibility(View.GONE);
        closeCheatView = (ImageView) findViewById(R.id.iv_close_cheat);
        playControlLayout = (LinearLayout) findViewById(R.id.ll_room_play_control);
        accountNumText = (TextView) findViewById(R.id.tv_account_num_content);
        saleNumberView = (VVDraweeView) findViewById(R.id.sdv_sale_number);
        createTimeText = (TextView) findViewById(R.id.tv_create_time);
        progressSeekBar = (SeekBar) findViewById(R.id.sb_play);
        playButton = (ImageView) findViewById(R.id.iv_play);
        playButton.setTag(R.id.tag_first, false);
        playButton.setImageResource(R.drawable.room_btn_bofang);
        currentTimeText = (TextView) findViewById(R.id.tv_play_current_time);
        totalTimeText = (TextView) findViewById(R.id.tv_play_total_time);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        chatButton = (ImageView) findViewById(R.id.iv_chat);
        unreadView = (PointTextView) findViewById(R.id.tv_unread);
        sendGiftButton = (ImageView) findViewById(R.id.iv_send_gift);
        sendGiftButton.setVisibility(View.GONE);
        switchOrientationButton = (ImageView) findViewById(R.id.iv_switch_oriention);
        // Only 9:16 video counts as narrow; any other ratio offers the manual rotate button.
        if (isWideVideo()) {
            switchOrientationButton.setVisibility(View.VISIBLE);
        } else {
            switchOrientationButton.setVisibility(View.GONE);
        }

        followText = (TextView) findViewById(R.id.top_menu_follow_tv);
        if (getUserManager().isLoggedIn()){
            if  (liveInfo.getUserID()== getUserManager().getUserInfo().getUserID()){
                followText.setVisibility(View.GONE);
            }
        }

        initAudienceOverlay();

        // The sale-number badge appears only when the live info's flag is ON and a badge image URL
        // is configured; without an image it stays invisible and disabled.
        if(liveInfo.getSaleNumberState().equals(BeautyFilters.ShortFlag.ON)){

            if (TextFormat.isEmpty(CfgInfoUtil
                    .getSaleNumberImgUrl())) {
                saleNumberView.setVisibility(View.INVISIBLE);
                saleNumberView.setEnabled(false);
            } else {
                saleNumberView.setVisibility(View.VISIBLE);
                saleNumberView.setImageURI(CfgInfoUtil
                        .getSaleNumberImgUrl());
                saleNumberView.setEnabled(true);
                // The host viewing their own replay opens the description page, anyone else opens
                // the sale-number page; an empty configured URL leaves the badge disabled with no
                // click target.
                if(liveInfo.getUserID()==AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID()){
                    if (TextFormat.isEmpty(CfgInfoUtil
                            .getSaleNumberDescriptionUrl())) {
                        saleNumberView.setEnabled(false);
                    } else {
                        saleNumberView.setEnabled(true);
                        bindSaleNumberClick(CfgInfoUtil
                                .getSaleNumberDescriptionUrl());
                    }
                }else{
                    if (TextFormat.isEmpty(CfgInfoUtil
                            .getSaleNumberUrl())) {
                        saleNumberView.setEnabled(false);
                    } else {
                        saleNumberView.setEnabled(true);
                        bindSaleNumberClick(CfgInfoUtil
                                .getSaleNumberUrl());
                    }
                }
            }
        }

        // Tapping the account number copies the host's external user id to the clipboard as plain
        // text.
        accountNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idString =String.valueOf(liveInfo.getUserIDExt()) ;
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", idString));
                ToastHelper.getInstance().showToastRes(R.string.copyed_to_clip);
            }
        });

    }

    /**
     * Opens the given URL in the in-app web page titled with the sale-number string.
     */
    private void bindSaleNumberClick(final String fusllUrl){
        saleNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoxWebViewActivity.launch(getApplicationContext(),
                        getString(R.string.sale_number),
                        fusllUrl
                );
            }
        });
    }

    /**
     * Stretches the loading overlay to the full screen size measured now and shows it until
     * hideLoading runs after the video is prepared.
     */
    private void initAudienceOverlay() {
        audienceLoadingTopImage = (ImageView) findViewById(R.id.audience_loading_top_iv);
        audienceLoadingOverlay  = (RelativeLayout) findViewById(R.id.rl_show_audience_loading) ;

        ViewGroup.LayoutParams layoutParams = audienceLoadingOverlay.getLayoutParams();
        layoutParams.height = DisplayUtil.getScreenHeight(this);
        layoutParams.width = DisplayUtil.getScreenWidth(this);
        audienceLoadingOverlay.setLayoutParams(layoutParams);
        audienceLoadingOverlay.setVisibility(View.VISIBLE);
    }

    private LoginManager getUserManager() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    /**
     * Shows the current unread count immediately; later changes arrive through UnreadEvent.
     */
    private void initUnreadBadge() {
        BadgeUtils.setUnreadBadge(this, unreadView, getMessageManager().getTotalUnread());
    }

    private void bindListeners() {
        roomUsersView.setOnClickListener(clickListener);
        giftContainer.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        chatButton.setOnClickListener(clickListener);
        sendGiftButton.setOnClickListener(clickListener);
        audienceLoadingLayout.setOnClickListener(clickListener);
        closeCheatView.setOnClickListener(clickListener);
        switchOrientationButton.setOnClickListener(clickListener);
        followText.setOnClickListener(clickListener);


        // Dragging only updates the time label; the player is not moved until the finger lifts,
        // and ticks are stopped meanwhile so they cannot pull the thumb back.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentTimeText.setText(TextFormat.formatDuration(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeMessages(100);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    logger.info("seek");
                    // resumePosition is set before seeking so the progress tick ignores player
                    // positions still short of the target.
                    resumePosition = seekBar.getProgress();
                    videoView.seekTo(seekBar.getProgress());
                    handler.sendEmptyMessage(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The progress handler is created last, but before any tick can be posted, since ticks are
        // only posted from playback callbacks, clicks and seeks.
        handler = new Handler(progressCallback);
    }

    /**
     * Disabled from the moment playback is requested until the player reports prepared, so the
     * user cannot pause, seek, share or rotate a video that is not loaded.
     */
    private void setControlsEnabled(boolean enabled) {
        playButton.setEnabled(enabled);
        shareButton.setEnabled(enabled);
        chatButton.setEnabled(enabled);
        progressSeekBar.setEnabled(enabled);
        switchOrientationButton.setEnabled(enabled);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Wide means any ratio other than 9:16; it decides the rotate button, the rotation lock and
     * the video layout.
     */
    private boolean isWideVideo() {
        return BeautyFilters.VideoRatio.fromValue(liveInfo.getVideoType()) == BeautyFilters.VideoRatio.VIDEO_TYPE_9_16 ?
                false : true;
    }

    /**
     * Runs on the prepared callback: reveals the video, unlocks rotation for wide video or pins
     * portrait, enables controls, hides loading, sets up the seek bar in milliseconds, marks the
     * button as playing and starts the progress tick.
     */
    private void onMediaPrepared(IMediaPlayer mediaPlayer) {
        logger.info("onPreapre");

        loadingLayout.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        if (isWideVideo()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        playbackCompleted = false;
        setControlsEnabled(true);

        hideLoading();

        // Duration is in milliseconds; e.g. 3725000 ms becomes 3725 seconds for the label and
        // 3725000 for the seek bar maximum.
        totalTimeText.setText("/" + TextFormat.formatDuration((int) (mediaPlayer.getDuration() / 1000L)));
        progressSeekBar.setMax((int) mediaPlayer.getDuration());
        progressSeekBar.setProgress(resumePosition);
        // The pending seek target is shown once and then cleared so later ticks are no longer
        // filtered.
        resumePosition = 0;
        playButton.setTag(R.id.tag_first, true);
        playButton.setImageResource(R.drawable.room_btn_zanting);
        handler.sendEmptyMessage(100);
    }

    /**
     * topMargin also chooses the gravity: 0 anchors the video to the bottom right, -1 (the value
     * of MATCH_PARENT, as passed for landscape 4:3) centres it, and any other value is a real
     * margin from the top.
     */
    private void setVideoLayout(int videoHeight, int videoWidth, int topMargin) {
        if (videoView != null) {
            FrameLayout.LayoutParams videoLayoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();

            videoLayoutParams.height = videoHeight;
            videoLayoutParams.width = videoWidth;
            videoLayoutParams.topMargin = topMargin;
            if (topMargin == 0) {
                videoLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            } else if (topMargin == -1) {
                videoLayoutParams.gravity = Gravity.CENTER ;
            } else {
                videoLayoutParams.gravity = Gravity.TOP;
            }

            videoView.setLayoutParams(videoLayoutParams);
        }
    }

    /**
     * 9:16 fills the screen. In portrait, 4:3 and 16:9 use the full width and a height derived
     * from it, centred in availableHeight; in landscape they fill the height.
     */
    private void adjustVideoLayout(BeautyFilters.VideoRatio videoType) {
        logger.info("videoType: " + videoType);
        if (videoType == BeautyFilters.VideoRatio.VIDEO_TYPE_9_16) {
            setVideoLayout(DisplayUtil.getScreenHeight(this), DisplayUtil.getScreenWidth(this), 0);
        } else {
            logger.info("allow cross screen!");
            if (videoType == BeautyFilters.VideoRatio.VIDEO_TYPE_4_3) {
                if (isAttached()) {
                    // Integer division runs before the multiply: width 1080 gives 1080/4*3 = 810
                    // px of height, and with availableHeight 1800 the margin is (1800 - 810)/2 =
                    // 495.
                    int topMargin = (availableHeight - DisplayUtil.getScreenWidth(this) / 4 * 3) / 2;
                    setVideoLayout(DisplayUtil.getScreenWidth(this) / 4 * 3, ViewGroup.LayoutParams.MATCH_PARENT, topMargin );
                } else {
                    // Width is derived from height: a screen height of 1080 gives 1080/3*4 = 1440
                    // px; MATCH_PARENT as the margin selects centred gravity.
                    setVideoLayout(DisplayUtil.getScreenHeight(this), DisplayUtil.getScreenHeight(this) / 3 * 4, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else if (videoType == BeautyFilters.VideoRatio.VIDEO_TYPE_16_9) {
                if (isAttached()) {
                    // Width 1080 gives 1080/16 = 67, times 9 = 603 px of height, so
                    // availableHeight 1800 leaves a margin of (1800 - 603)/2 = 598.
                    int topMargin = (availableHeight - DisplayUtil.getScreenWidth(this) / 16 * 9) / 2;
                    setVideoLayout(DisplayUtil.getScreenWidth(this) / 16 * 9, ViewGroup.LayoutParams.MATCH_PARENT, topMargin );
                } else {
                    // Landscape 16:9 fills the screen with margin 0, which anchors it
                    // bottom-right.
                    setVideoLayout(DisplayUtil.getScreenHeight(this), DisplayUtil.getScreenWidth(this), 0);
                }
            }
        }
    }

    /**
     * Starts the animation only when it is hidden; if it is already running, the text is replaced
     * only for the please-wait message, so other messages never overwrite a running animation.
     */
    public void showLoadingText(int resourceId) {
        if (loadingAnimView != null && loadingAnimView.getVisibility() == View.GONE) {
            loadingAnimView.setLoadingText(getResources().getString(resourceId), null);
            loadingAnimView.setVisibility(View.VISIBLE);
            loadingAnimView.setupHardwareLayerPublic();
        } else if (loadingAnimView != null && loadingAnimView.getVisibility() == View.VISIBLE && resourceId == R.string.please_wait_a_moment) {
            loadingAnimView.setLoadingText(getResources().getString(resourceId), null);
        }
    }

    public void hideLoading() {
        loadingAnimView.stopAnimation();
        loadingAnimView.setVisibility(View.GONE);
        if (audienceLoadingOverlay != null) {
            audienceLoadingOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Hides the reconnect overlay, shows the loading view again and asks the existing player to
     * resume and start.
     */
    private void resumeFromAudienceLoading() {
        audienceLoadingLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        showLoadingText(R.string.please_wait_a_moment);
        videoView.resume();
        videoView.start();
    }

    /**
     * Does nothing while the player is already playing, so repeated calls from the play button,
     * call state or live-info callbacks cannot open a second stream.
     */
    public void startPlayback() {
        logger.info("startPlay");
        setControlsEnabled(false);
        if (videoView != null && !videoView.isPlaying()) {
            videoView.setIsLivePlayer(false);
            logger.warn("start play video url: " + liveInfo.getVideoUrl());

            // 预先解析视频地址的主机，将得到的 IP 以分号拼接后交给播放器
            StringBuilder ips = new StringBuilder();
            // Two resolved addresses produce "a;b;" with a trailing semicolon; no result leaves
            // the string empty and the player gets only the URL.
            HostAddress[] hostAddresses = DnsResolver.getInstance().resolve(Uri.parse(liveInfo.getVideoUrl()).getHost());
            if (hostAddresses != null) {
                for (int i = 0; i < hostAddresses.length; ++i) {
                    ips.append(hostAddresses[i].ip).append(';');
                }
            }

            videoView.setVideoPath(liveInfo.getVideoUrl(), ips.toString());
            videoView.start();

            videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mediaPlayer,long hashcode) {
                    logger.warn("video view onPrepared");
                    onMediaPrepared(mediaPlayer);
                }
            });
            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
                    // Without a network the loading view is swapped for the reconnect overlay and
                    // errors are not counted; with a network each error counts and the third shows
                    // a toast and releases the player.
                    if (!NetworkUtils.isNetworkAvailable(AppCore.getInstance().getContext())) {
                        loadingLayout.setVisibility(View.GONE);
                        audienceLoadingLayout.setVisibility(View.VISIBLE);
                    } else {
                        logger.warn("player OnError. ( " + what + " : " + extra + " ). resume it.");
                        errorCount++;
                        if (errorCount >= 3) {
                            ToastHelper.getInstance().showToastRes(R.string.player_error);
                            videoView.release(true);
                            videoView.stopBackgroundPlay();
                        }

                    }
                    // Returning true marks every error as handled by this listener.
                    return true;
                }
            });
            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mediaPlayer) {
                    logger.info("onCompletion");

                    //上报
                    EventReporter.reportLivePlayback(
                            liveInfo.getLiveID(),
                            liveInfo.getVideoUrl(),
                            videoView.getPrepareTime(),
                            videoView.getCurrentPosition() / 1000,
                            videoView.getDownLoadSize(),
                            videoView.getHttpCode()
                    );

                    // The player is released at the end, so a later tap on play goes through
                    // startPlayback; the tick loop stops and the button shows the play icon.
                    playbackCompleted = true;
                    videoView.release(true);
                    handler.removeMessages(100);
                    playButton.setTag(R.id.tag_first, false);
                    playButton.setImageResource(R.drawable.room_btn_bofang);
                    resumePosition = 0;

                }
            });
        }
    }

    public void releasePlayer() {
        // Only a playing player is reported. A paused player is still stopped and released.
        if (videoView != null) {
            // The position is read before stopPlayback and release, since both report fields come
            // from the live player.
            if (videoView.isPlaying()) {
            EventReporter.reportLivePlayback(
                    liveInfo.getLiveID(),
                    liveInfo.getVideoUrl(),
                    videoView.getPrepareTime(),
                    videoView.getCurrentPosition() / 1000,
                    videoView.getDownLoadSize(),
                    videoView.getHttpCode()
            );
            }

            videoView.stopPlayback();
            videoView.release(true);
            videoView.stopBackgroundPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause hands the player to its background mode; nothing here brings it back on
        // resume.
        enterBackground();
    }

    @Override
    protected void onDestroy() {
        // Removes a sensor observer still waiting for the device to match a forced orientation,
        // and drops any pending rotation message so the handler does not act on a destroyed
        // activity.
        if (orientationObserver != null) {
            OrientationManager.getInstance(getApplicationContext()).deleteObserver(orientationObserver);
            orientationObserver = null;
            orientationHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        PairHistory.getInstance().reset();
        // Reports and releases the player, clears the shared live-room state and leaves both event
        // buses.
        releasePlayer();
        getLiveRoomManager().reset();
        unregisterEventBus(this);

        orientationHelper.unregisterObserver();

    }

    public void enterBackground() {
        if (videoView != null) {
            videoView.enterBackground();
        }
    }

    /**
     * Only the activity currently at the front handles replay events, so dialogs in another screen
     * do not act on this one.
     */
    public void onEventMainThread(ReplayEvent event) {
        if (this != AppCore.getInstance().getRootActivity()) {
            return;
        }

        switch (event.type) {
            case SHOW_PRIVATE_CHAT:
                showPrivateChat(event.payload);
                break;
            case REMOVE_PRIVATE_SESSION:
                dismissPrivateSession();
                break;
            case REMOVE_PRIVATE_CHAT:
                dismissPrivateChat();
                break;
            case  REMOVE_ALL_IM_CHAT:
                dismissPrivateChat();
                dismissPrivateSession();
                break;
            // A successful follow from elsewhere, such as the profile dialog, hides the follow
            // button here as well.
            case ATTENTION_SUCCESS:
                followText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(CallStateEvent event) {
        switch (event.state) {
            case CALL_STATE_RINGING:
                logger.info("CALL_STATE_RINGING");
                // Only a running video is paused; if it was already paused or finished,
                // interruptedByCall keeps its previous value.
                if ((Boolean) playButton.getTag(R.id.tag_first)) {
                    if (videoView.canPause()) {
                        //暂停播放
                        videoView.pause();
                        handler.removeMessages(100);
                        playButton.setTag(R.id.tag_first, false);
                        playButton.setImageResource(R.drawable.room_btn_bofang);
                        //标识为打断播放
                        logger.info("Interrupt pausePlay");
                        interruptedByCall = true;
                    } else {
                        interruptedByCall = false;
                    }
                }
                break;
            case CALL_STATE_IDLE:
                logger.info("CALL_STATE_IDLE");
                logger.info("isInterrupt: " + interruptedByCall);
                // Ending a call resumes only a video that the call paused; a finished video is
                // reloaded from the start regardless of who paused it.
                if (!playbackCompleted) {
                    if (interruptedByCall) {
                        videoView.start();
                        playButton.setTag(R.id.tag_first, true);
                        handler.sendEmptyMessage(100);
                        playButton.setImageResource(R.drawable.room_btn_zanting);
                        interruptedByCall = false;
                    }
                } else {
                    startPlayback();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignored unless this is the front activity; otherwise the unread badge is refreshed with the
     * new total.
     */
    public void onEventMainThread(UnreadEvent unreadEvent) {
        if (this != AppCore.getInstance().getRootActivity()) {
            return;
        }
        BadgeUtils.setUnreadBadge(this, unreadView, unreadEvent.getUnreadCount());
    }

    /**
     * Picks the portrait or landscape share dialog for the current orientation; both are created
     * and bound in initShareFragments.
     */
    public void showShareDialog() {
        if (isAttached()) {
            shareFragment.show(getSupportFragmentManager(), "ShareDialogFragment");
        } else {
            shareFragmentLandscape.show(getSupportFragmentManager(), "ShareDialogFragmentLandscape");
        }
    }

    @Override
    public boolean isAttached() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;
    }

    /**
     * Reuses dialogs the fragment manager still holds by tag, such as after recreation, and binds
     * a new share presenter to each with the current liveInfo and the "RePlay" source.
     */
    private void initShareFragments() {
        shareFragment = (ShareDialog) getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        if (shareFragment == null) {
            shareFragment = ShareDialog.newInstance();
        }
        new SharePresenter(this, shareFragment, liveInfo ,true,"RePlay");

        shareFragmentLandscape = (LandscapeShareDialog) getSupportFragmentManager().findFragmentByTag("ShareDialogFragmentLandscape");
        if (shareFragmentLandscape == null) {
            shareFragmentLandscape = LandscapeShareDialog.newLandscapeInstance();
        }
        new SharePresenter(this, shareFragmentLandscape, liveInfo,true,"RePlay");
    }

    /**
     * Reuses an existing dialog found by tag and slides the play controls out while it is shown.
     */
    public void showGiftFragment() {
        logger.info("showMenuGiftFragment");
        giftFragment = (GiftDialog) getSupportFragmentManager().findFragmentByTag("giftFragment");
        if (giftFragment == null) {
            giftFragment = new GiftDialog();
        }
        giftFragment.show(getSupportFragmentManager(), "giftFragment");
        // The controls stay hidden after the animation because fillAfter keeps its final state.
        hidePlayControls();
    }

    public void showPrivateSessionFragment() {
        logger.info("showMenuPrivateSessionFragment");
        privateSessionFragment = (PrivateSessionDialog) getSupportFragmentManager().findFragmentByTag("privateSessionFragment");
        if (privateSessionFragment == null) {
            privateSessionFragment = new PrivateSessionDialog();
        }
        privateSessionFragment.show(getSupportFragmentManager(), "privateSessionFragment");
    }

    /**
     * The payload must be a Bundle; it becomes the arguments only of a newly created fragment, and
     * an existing fragment found by tag keeps its old arguments.
     */
    public void showPrivateChat(Object data) {
        if (data != null) {
            privateChatFragment = (PrivateChatFragment3) getSupportFragmentManager().findFragmentByTag("privateChatFragment");
            if (privateChatFragment == null) {
                privateChatFragment = new PrivateChatFragment3();
                privateChatFragment.setArguments((Bundle) data);
            }
            privateChatFragment.show(getSupportFragmentManager(), "privateChatFragment");
        }
    }

    /**
     * Dismisses only a dialog that is still added, then drops the reference so the next show
     * creates or finds a fresh one.
     */
    public void dismissPrivateSession() {
        if (privateSessionFragment != null && privateSessionFragment.isAdded()) {
            privateSessionFragment.dismiss();
            privateSessionFragment = null;
        }
    }

    public void dismissPrivateChat() {
        if (privateChatFragment != null && privateChatFragment.isAdded()) {
            privateChatFragment.dismiss();
            privateChatFragment = null;
        }
    }

    private void hidePlayControls() {
        Animation controlsOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        controlsOutAnim.setFillAfter(true);
        playControlLayout.startAnimation(controlsOutAnim);
    }


    /**
     * The replay bus and the default EventBus both deliver to this activity's onEventMainThread
     * methods; the isRegistered check avoids registering twice on the default bus.
     */
    public void registerEventBus(Object who) {
        ReplayEventBus.getInstance().register(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus(Object who) {
        ReplayEventBus.getInstance().unregister(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Dialogs report actions through these callbacks; they are turned into ReplayEvents and posted
     * on the replay bus, where onEventMainThread handles them on the main thread.
     */
    @Override
    public void onEvent(ReplayEvent.ReplayEventType eventType) {
        ReplayEvent event = new ReplayEvent();
        event.type = eventType;
        ReplayEventBus.getInstance().post(event);
    }

    @Override
    public void onEventWithData(ReplayEvent.ReplayEventType eventType, Object data) {
        ReplayEvent event = new ReplayEvent();
        event.type = eventType;
        event.payload = data;
        ReplayEventBus.getInstance().post(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it closes the activity unless the portrait share dialog is
        // visible, in which case nothing else happens here.
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((this.shareFragment == null) || (!this.shareFragment.isVisible())) {
                finish();
            }
            result = true;
        } else result = super.onKeyDown(keyCode, event);
        return result;
    }

    private RecentSessionMaster getMessageManager() {
        return AppCore.getInstance().getAppComponent().getRecentSessionMaster();
    }

    private PushLiveMaster getLiveRoomManager() {
        return AppCore.getInstance().getAppComponent().getPushLiveMaster();
    }

    private SessionListPresenter privateSessionController;

    /**
     * Presenters are created on first request and kept, so reopened dialogs share one presenter
     * for the activity's lifetime.
     */
    @Override
    public Presenter getSessionPresenter() {
        if (privateSessionController == null) {
            privateSessionController = new SessionListPresenter(this, LiveReplayActivity.class.getSimpleName());
        }
        return privateSessionController;
    }

    private PrivateChatPresenter privateChatController;

    @Override
    public Presenter getChatController() {
        if (privateChatController == null) {
            privateChatController = new PrivateChatPresenter(this);
        }
        return privateChatController;
    }


        /**
         * Share results such as third-party login callbacks are forwarded to whichever share
         * dialog matches the current orientation.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            logger.info("onActivityResult requestCode " + requestCode + " resultCode " + resultCode);
            if (shareFragment != null) {
                if (isAttached()) {
                    shareFragment.onActivityResult(requestCode, resultCode, data);
                } else {
                    shareFragmentLandscape.onActivityResult(requestCode, resultCode, data);
                }
            }
        }


}
