/*
 * Drives the top strip of a live room screen: anchor avatar, level or mic badge, ticket total,
 * audience count, online-user strip, follow buttons, anchor halo, sale-number badge, week-star
 * entry, and passing red-packet and level-up banners. Most onEvent callbacks turn their event into
 * a uiHandler message, and handleMessage's switch does the view work; the onEventMainThread
 * handlers change views directly. Schedulers built in the constructor pace queued items: ticket
 * totals through ticketCounter, level-ups through pendingLevelUps, and, in anchor mode only,
 * red-packet bonuses through RedPacketBonusQueue. Each display path calls its scheduler's
 * removeMessage once its item has been shown. Views exist only after onViewCreated, while the
 * queues and tasks exist from construction and are posted again in onStart.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.RemovableObserver;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.NotifyUpdateInfoWeekStarBean;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.WeekStarInfo;
import com.vv51.vvlive.master.proto.rsp.WeekStarInfoRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.HorizontalListView;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.adapter.RoomUserAdapter;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.show.anim.weekstar.WeekStarAnimView;
import com.vv51.vvlive.ui.show.banner2.AdBannerView;
import com.vv51.vvlive.ui.show.banner2.BannerView;
import com.vv51.vvlive.ui.show.barrage.OnlineUserPresenter;
import com.vv51.vvlive.ui.show.share.SharePresenter;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.GiftRspHolder;
import com.vv51.vvlive.ui.show.event.LoginRspHolder;
import com.vv51.vvlive.ui.show.event.NotifyAnchorStateHolder;
import com.vv51.vvlive.ui.show.event.NotifyLevelUpHolder;
import com.vv51.vvlive.ui.show.event.RoomStateHolder;
import com.vv51.vvlive.ui.show.event.SendRedPacketRspHolder;
import com.vv51.vvlive.ui.show.event.UpdateInfoHolder;
import com.vv51.vvlive.ui.show.presenter.UserListContract;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.SchedulerFactory;
import com.vv51.vvlive.ui.show.share2.ShareDialog;
import com.vv51.vvlive.ui.show.t.AnimatorUtil;
import com.vv51.vvlive.ui.show.t.MessageDispatchThread;
import com.vv51.vvlive.ui.show.task.ListItemTask;
import com.vv51.vvlive.ui.show.task.QueueTask;
import com.vv51.vvlive.ui.show.task.RefreshTask;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Implements RemovableObserver to receive VcManager state changes, and
 * UserListContract.UserListPresenter so the online-user presenter can push pages of users through
 * showUsers.
 */
public class ShowInteractionTopFragment extends BaseShowFragment implements View.OnClickListener, RemovableObserver, UserListContract.UserListPresenter {
    private SimpleDraweeView userHeadDv;
    private SimpleDraweeView userLevelDv;
    private TextView ticketTv;
    private RelativeLayout userInfoLy;
    private LinearLayout roomTicketLy;
    private ImageView ivAddFriend;
    private ImageView ivKickFriend;
    private HorizontalListView userListView;
    /**
     * Backing list shared with userAdapter. showUsers changes it in place and then notifies, and
     * onConfigurationChanged builds a new adapter over this same list, so the rows survive.
     */
    private List<UserInfo> userInfos;
    private RoomUserAdapter userAdapter;
    private ShareDialog shareDialog;
    private TextView anchorStateTv;
    private TextView tvUserExperienceCard;
    private UserListContract.UserListView presenter;
    private View topViewAnimGroup;
    private TextView customerNumTv;
    private VVDraweeView saleNumberDv;  //数字营销图片
    private TextView tvDate; //直播时间
    private LinearLayout llLevelUpContent; //升级弹层
    private TextView tvLevelUpDes;//升级弹层内容
    private BannerView anchorPanel;
    /**
     * Holds the QueueTask that drains pendingLevelUps for the level-up banner; onDestroy clears
     * its queue.
     */
    private QueueTask userListTask;
    private Scheduler ticketTask;

    /**
     * Created only in anchor mode, together with redPacketTask. Both stay null for viewers, which
     * is why onStart tests redPacketTask for null and onEvent(SendRedPacketRspHolder) checks
     * anchor mode before enqueueing.
     */
    private RedPacketBonusQueue redPacketQueue;
    private Scheduler redPacketTask;
    private View redPacketBonusLy;
    private TextView redPacketBonusCount;
    private TextView redPacketSenderName;
    private View followTv;
    private View btFollow;
    private ImageView exitButton;

    private View rootView;

    private SimpleDraweeView anchorHalo;            //主播头像发光效果
    private View onlineCountLy;
    private View audienceQuantityLy;

    private WeekStarAnimView weekStarView;
    private String weekStarUrl;

    private Scheduler levelUpTask;
    /**
     * Both are set together by updateAnchorHalo, from the room state's two effect URLs passed
     * through buildHaloUrl, or both are cleared. setAnchorHaloVisible picks one of them.
     */
    private String haloUrlLong, haloUrlShort;

    /**
     * The two values stored in animState.
     */
    private final int STATE_SLID_OUT = 1;
    private final int STATE_ON_SCREEN = 0;
    /**
     * Audience counts at or above this hide audienceQuantityIv; lower counts show it.
     */
    private final int HIDE_QUANTITY_THRESHOLD = 100;
    /**
     * Counts above this are shown in ten-thousands by formatAudienceCount. For example, 9999 stays
     * "9999" but 10000 is abbreviated.
     */
    private final int ABBREVIATE_THRESHOLD = 9999;
    private TextView audienceCountTitleTv;
    private TextView audienceQuantityTv;
    private View audienceQuantityIv;

    /**
     * Filled by onEvent(NotifyLevelUpHolder) and drained through the QueueTask built in
     * initLevelUpTask. The concurrent queue lets offers and removals come from different threads
     * without extra locking.
     */
    private ConcurrentLinkedQueue<NotifyLevelUpHolder> pendingLevelUps = new ConcurrentLinkedQueue<>();

    private TextView ticketTitleTv;

    /**
     * Follows animState for onClick and updateTicketCount. It is false while the bar is slid out,
     * so only the exit button responds, and ticket updates leave roomTicketLy's visibility alone.
     */
    private boolean topBarVisible = true;

    /**
     * Built with uiHandler and code 13. onEvent(GiftRspHolder) enqueues Long totals into it, and
     * case 13 casts msg.obj back to Long, so only Long values may be enqueued. It is stopped in
     * onDestroy.
     */
    private MessageDispatchThread ticketCounter;

    /**
     * Reused by showLevelUpAnim to read the display width for each banner, instead of allocating
     * new metrics each time.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * STATE_ON_SCREEN means the top bar is on screen. slideOutTopBar moves it to STATE_SLID_OUT,
     * and slideInTopBar moves it back. Each method acts only from the opposite state, so repeated
     * events are no-ops.
     */
    private int animState = STATE_ON_SCREEN;

    /**
     * Created with the no-argument constructor in a field initializer, so it runs on the Looper of
     * the thread that constructs the fragment. The getActivity() check drops every message once
     * the fragment is detached.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(getActivity() == null) {
                return;
            }
            switch(msg.what) {
                // Ticket total from ticketCounter. Calling removeMessage on ticketTask after the
                // text is set lets that scheduler move on to the next total.
                case 13:
                    long ticket = ((Long) msg.obj).longValue();
                    updateTicketCount(ticket);
                    ticketTask.removeMessage();
                    break;

                case 7:
                    updateUserHead(getRoomManager().getUserImg());
                    break;

                case 8:
                    updateUserLevelPic(getRoomManager().getLevelImgUrl());
                    break;

                // Shows a bonus taken from redPacketQueue. The animation's end callback, not this
                // case, calls redPacketTask.removeMessage.
                case 0:
                    showRedPacketAnim((RedPacketBonus) msg.obj);
                    break;

                // Login response: refreshes tickets, audience count and contributor. When the
                // anchor is offline it shows the offline label and reapplies the panel's landscape
                // flag from !showCallback.isShowing().
                case 5: {
                    MessageClientMessages.ClientLoginRsp msgClientLoginRsp = (MessageClientMessages.ClientLoginRsp)msg.obj;
                    updateTicketAndUsers(msgClientLoginRsp.getAnchorTicket(), msgClientLoginRsp.getUserCount(), msgClientLoginRsp.getContributor());

                    if (!msgClientLoginRsp.getAnchorOnline()) {
                        if (null != anchorStateTv) {
                            anchorStateTv.setVisibility(View.VISIBLE);
                            if (null != anchorPanel) {
                                anchorPanel.setLandscape(!showCallback.isShowing());
                            }
                        }
                    }
                    break;
                }
                case 28: {
                    showLevelUpMessage((NotifyLevelUpHolder) msg.obj);
                    break;
                }
                // Only an online state hides the label here. An offline state changes nothing in
                // this case, because case 5 is the place that shows the label.
                case 10006: {
                    NotifyAnchorStateHolder event = (NotifyAnchorStateHolder) msg.obj;
                    if (event.getState().getOnline()) {
                        if (null != anchorStateTv) {
                            anchorStateTv.setVisibility(View.GONE);
                        }
                    }
                }
                break;

                case 10007: {

                    updateRoomInfo((RoomStateHolder) msg.obj);
                    break;
                }
                case 16: {
                    WeekStarInfo weekStarInfo = (WeekStarInfo) msg.obj;
                    // ENABLED plays the given type and DISABLED hides the entry. Any other status
                    // leaves the view as it is.
                    if (weekStarInfo.status == BeautyFilters.SwitchState.ENABLED) {
                        weekStarView.show();
                        weekStarView.playByType(weekStarInfo.type, weekStarInfo.getGiftUrl(), weekStarInfo.top);
                    } else if (weekStarInfo.status == BeautyFilters.SwitchState.DISABLED) {
                        weekStarView.hide();
                    }
                    break;
                }
                // Sent once, one second after onViewCreated.
                case 17: {
                    requestWeekStarInfo();
                    break;
                }
                case 27: {
                    refreshMicState();
                    break;
                }
                default:
                    break;
            }
        }
    };

    private int previousLastVisible = 0;
    private int lastVisible = 0;
    /**
     * Pages the online-user strip through the presenter when scrolling comes to rest. The last
     * visible position at each stop is compared with the one from the previous stop to decide
     * between a right and a left scroll.
     */
    private HorizontalListView.OnScrollStateChangedListener scrollListener = new HorizontalListView.OnScrollStateChangedListener() {
        @Override
        public void onScrollStateChanged(HorizontalListView.OnScrollStateChangedListener.ScrollState scrollState) {
            if (scrollState == HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE) {
                // The two positions are updated only at idle, so the comparison is between
                // consecutive resting positions and never between mid-fling ones.
                previousLastVisible = lastVisible;
                lastVisible = userListView.getLastVisiblePosition();
                if (lastVisible > previousLastVisible) {
                    // scroll to the right
                    if (lastVisible < presenter.getUserCount()) {
                        // Inside the presenter's count and within its last five users, this calls
                        // prevUsers and then loadUsers. For example, with a count of 40,
                        // lastVisible 36 loads because 36 >= 35, while lastVisible 20 only calls
                        // nextUsers.
                        if (lastVisible >= presenter.getUserCount() - 5) {
                            presenter.prevUsers();
                            presenter.loadUsers();
                        } else {
                            presenter.nextUsers();
                        }
                    } else {
                        // Past the presenter's count, loading starts once lastVisible reaches the
                        // adapter count minus half the page index. For example, 50 rows and page
                        // index 4 give a threshold of 48.
                        if (lastVisible >= userAdapter.getCount() - presenter.getPageIndex() / 2) {
                            presenter.prevUsers();
                            presenter.loadUsers();
                        }
                    }
                }
                // An unchanged position also counts as a left scroll here, and only calls
                // nextUsers while still inside the presenter's count.
                if (lastVisible <= previousLastVisible) {
                    // scroll to the left
                    if (lastVisible < presenter.getUserCount()) {
                        presenter.nextUsers();
                    }
                }
            } else {
                // Each change into a non-idle state calls prevUsers.
                presenter.prevUsers();
            }
        }
    };

    /**
     * allowFollow gates showing the follow buttons in setFollowButtonsVisible, and allowHalo gates
     * the halo in updateAnchorHalo.
     */
    private final boolean allowFollow = true;
    private final boolean allowShare = false;
    private final boolean allowHalo = true;
    private final boolean allowAnimation = false;

    /**
     * One bonus to announce: the diamonds the anchor received and the sender's nickname, both
     * taken from a SendRedPacketRspHolder.
     */
    public class RedPacketBonus {
        long bonusAmount;
        String senderName;
    }

    /**
     * FIFO of bonuses shared between onEvent(SendRedPacketRspHolder) and the ListItemTask posted
     * with it. Both methods are synchronized on the queue object.
     */
    public class RedPacketBonusQueue {
        private List<RedPacketBonus> bonusList;

        RedPacketBonusQueue() {
            bonusList = new ArrayList<>();
        }

        public synchronized  void enqueue(RedPacketBonus bonus) {
            // Drops the oldest entries until 1000 remain, so after the add the list holds at most
            // 1001. Each dropped bonus increments the room controller's call counter.
            while (bonusList.size() > 1000) {
                bonusList.remove(0);
                getRoomManager().incrementCallCounter();
            }
            bonusList.add(bonus);
            // Wakes one thread waiting on this queue's monitor, if there is one.
            notify();
        }

        public synchronized RedPacketBonus dequeue() {
            // An empty queue returns null rather than blocking, so callers must handle null.
            if (bonusList.size() == 0) {
                return null;
            }

            RedPacketBonus bonus = bonusList.get(0);   //FIFO
            bonusList.remove(0);
            return bonus;
        }
    }

    /**
     * Builds the schedulers and queues at construction, before any view exists. The red-packet
     * queue and task are made only in anchor mode, while the ticket and level-up tasks are made
     * for everyone.
     */
    public ShowInteractionTopFragment() {
        if (getRoomManager().isAnchorMode()) {
            redPacketQueue = new RedPacketBonusQueue();
            initRedPacketTask();
        }
        ticketCounter = new MessageDispatchThread(1000, uiHandler, 13, 0);
        initTicketTask();
        initLevelUpTask();
    }

    /**
     * The scheduler and the slot both use 7. QueueTask receives pendingLevelUps, uiHandler and
     * this scheduler. Case 28 of handleMessage shows a NotifyLevelUpHolder, and the end of its
     * animation calls levelUpTask.removeMessage.
     */
    private void initLevelUpTask() {
        levelUpTask = SchedulerFactory.create(7);
        userListTask = new QueueTask(pendingLevelUps, uiHandler, levelUpTask);
        getInteractionManager().postSlot(userListTask, 7);
        getInteractionManager().setTask(levelUpTask);
    }

    /**
     * Slot 11 drives ticketCounter through a RefreshTask. onStart builds a new RefreshTask, but
     * ticketCounter and ticketTask stay the same objects.
     */
    private void initTicketTask() {
        ticketTask = SchedulerFactory.create(11);
        getInteractionManager().postSlot(new RefreshTask(ticketCounter, ticketTask), 11);
        getInteractionManager().setTask(ticketTask);
    }

    /**
     * Slot 5. Called only in anchor mode, after redPacketQueue exists.
     */
    private void initRedPacketTask() {
        redPacketTask = SchedulerFactory.create(5);
        getInteractionManager().postSlot(new ListItemTask(redPacketQueue, uiHandler, redPacketTask), 5);
        getInteractionManager().setTask(redPacketTask);
    }

    /**
     * The room's stop empties the room threads' slots (ShowThreadManager.pause): the tasks are
     * posted again, on the same queues and schedulers, when the room starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (redPacketTask != null) {
            getInteractionManager().postSlot(new ListItemTask(redPacketQueue, uiHandler, redPacketTask), 5);
            getInteractionManager().setTask(redPacketTask);
        }
        getInteractionManager().postSlot(new RefreshTask(ticketCounter, ticketTask), 11);
        getInteractionManager().setTask(ticketTask);
        getInteractionManager().postSlot(userListTask, 7);
        getInteractionManager().setTask(levelUpTask);
    }

    /**
     * Looked up from the app component on every call rather than cached in a field.
     */
    private ShowThreadManager getInteractionManager() {
        return AppCore.getInstance().getAppComponent().getShowThreadManager();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Casts to UserListView, so any other type throws ClassCastException.
        bindPresenter((UserListContract.UserListView)presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the XML root's layout params are not applied against a
        // container.
        rootView = inflater.inflate(R.layout.fragment_show_interaction_top, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Constructed with this fragment before initViews; no reference to it is kept here.
        new OnlineUserPresenter(this);
        initViews();
        bindClickListeners();
        initAnchorState();
        startTopMenu();
        // The week-star request goes through message 17 after one second, and that case calls
        // requestWeekStarInfo.
        uiHandler.sendEmptyMessageDelayed(17, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share dialog that initViews found or created.
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    public void bindPresenter(UserListContract.UserListView presenter) {
        this.presenter = presenter;
    }

    private void startTopMenu() {
        // anchorPanel is created in initViews, so this must run after it.
        anchorPanel.loadAds();
    }

    /**
     * A null URL retries every 5 s through message 7, which rereads getUserImg. This continues
     * until a URL arrives or the handler starts ignoring messages. A non-null URL is cached, and
     * the bitmap is saved on a separate thread.
     */
    public void updateUserHead(String realUri) {
        logger.debug((Object) "updataUserHead");
        if(realUri != null) {
            // Displays the small-size variant, while UserImageCache stores the unsized URL.
            userHeadDv.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(realUri, ImageUrlUtils.ImageSize.SMALL_IMG)));
            UserImageCache.setImageUrl(realUri);
            // Each non-null URL starts its own thread for saveBitmap, so the save stays off the
            // handler's thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UserImageCache.saveBitmap();
                }
            }).start();
        } else {
            uiHandler.sendEmptyMessageDelayed(7, 5 * 1000);
        }
    }

    /**
     * Same retry pattern as updateUserHead, using message 8 and getLevelImgUrl.
     */
    private void updateUserLevelPic(String realUri) {
        logger.debug((Object) "updateUserLevelPic");
        if(realUri != null) {
            userLevelDv.setImageURI(Uri.parse(realUri));
        } else {
            uiHandler.sendEmptyMessageDelayed(8, 5*1000);
        }
    }

    @Override
    public void onClick(View v) {
        // While the bar is slid out, only the exit button reacts, and it sends mode 12 instead of
        // the 90 it sends when the bar is on screen.
        if(!topBarVisible) {
            switch (v.getId()) {
                case R.id.iv_show_interaction_bottom_exit: {
                    showCallback.setMode(12);
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.user_head_dv: {
                    logger.debug((Object) "show anchor user info");
                    roomCallback.setFollowStateWithUser(AppCore.getInstance().getAppComponent().getRoomController().getAnchorUserId(), false, null);
                    break;
                }
                case R.id.room_ticket_ly: {
                    logger.debug((Object) "show gift rank");
                    showCallback.setMode(23);
                    roomCallback.hideLoading();
                    break;
                }
                case R.id.iv_add_friend: {
                    logger.debug((Object) "add friend");
                    // Shows the dialog first and then constructs a SharePresenter around it; no
                    // reference to the presenter is kept here.
                    shareDialog.show(getActivity().getSupportFragmentManager(), "ShareDialogFragment");
                    new SharePresenter((FragmentActivityRoot) getActivity(), shareDialog, null, false, "AnchorRoom");
                    break;
                }
                case R.id.iv_kick_friend: {
                    logger.debug((Object) "show manage audience");
                    // Sets mode 23 and then 21, in that order.
                    showCallback.setMode(23);
                    showCallback.setMode(21);
                    break;
                }
                case R.id.iv_show_interaction_bottom_exit: {
                    showCallback.setMode(90);
                    break;
                }
                case R.id.top_menu_follow_tv:
                case R.id.bt_follow:{
                    logger.debug((Object) "follow anchor");
                    followAnchor();
                    break;
                }
                case R.id.tv_userExperienceCard: {
                    showExperienceDialog();
                    break;
                }
                case R.id.audience_quantity_ly: {
                    // Skips the refresh while the count text is "0". updateAudienceCount also
                    // hides this layout for counts of zero or less.
                    if (!"0".equals(audienceQuantityTv.getText())) {
                        roomCallback.refreshUserList();
                    }
                    break;
                }
                case R.id.week_star_ly: {
                    openWeekStarPage();
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void onEvent(EventHolder event) {
        // Only code 82 is handled, and it asks the presenter to refresh the users.
        if (event.code == 82) {
            presenter.refreshUsers();
        }
    }

    @Override
    public void updateExperienceValue() {
        // getExperienceCard() must be non-null here. The rate passes through TextFormat.trimFloat
        // into the resource format, and the label, INVISIBLE since initViews, becomes VISIBLE.
        float doubleRate = getRoomManager().getExperienceCard().doubleRate;

        String str = String.format(ViewResourceUtil.getStringById(R.string.experience_Value), TextFormat.trimFloat(doubleRate));

        tvUserExperienceCard.setText(str);

        tvUserExperienceCard.setVisibility(View.VISIBLE);
    }

    private void showExperienceDialog() {
        final  ExperienceCardDialog experienceCardDialog = new ExperienceCardDialog();

        experienceCardDialog.show(getFragmentManager(), "ShowExperienceDialogFragment");

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A new adapter over the same userInfos list keeps the rows while the views are rebound
        // for the new configuration.
        userAdapter = new RoomUserAdapter(getActivity(), userInfos);
        userListView.setAdapter(userAdapter);
        // The landscape banner and the long halo variant both follow !showCallback.isShowing().
        anchorPanel.setLandscape(!showCallback.isShowing());
        setAnchorHaloVisible(!showCallback.isShowing());
    }

    private void setExitButtonVisible(boolean visible) {
        if (visible) {
            exitButton.setVisibility(View.GONE);
        } else {
            exitButton.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // Reuses a ShareDialog already registered under this tag, and creates a new one only when
        // none is found.
        shareDialog = (ShareDialog) getActivity().getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        if (shareDialog == null) {
            shareDialog = ShareDialog.newInstance(true);
        }

        anchorStateTv = (TextView) rootView.findViewById(R.id.top_menu_anchor_state_tv);
        topViewAnimGroup = rootView.findViewById(R.id.ll_top_view_anim_group);
        customerNumTv = (TextView) rootView.findViewById(R.id.customer_num_tv);
        saleNumberDv = (VVDraweeView) rootView.findViewById(R.id.sdv_sale_number);
        tvDate = (TextView) rootView.findViewById(R.id.date_tv);
        userHeadDv = (SimpleDraweeView) rootView.findViewById(R.id.user_head_dv);
        userLevelDv = (SimpleDraweeView) rootView.findViewById(R.id.user_level_dv);

        audienceCountTitleTv = (TextView) rootView.findViewById(R.id.audience_count_title_tv);
        audienceQuantityTv = (TextView) rootView.findViewById(R.id.audience_quantity_tv);
        ticketTv = (TextView) rootView.findViewById(R.id.ticket_tv);

        userInfoLy = (RelativeLayout)rootView.findViewById(R.id.user_info_ly);
        roomTicketLy = (LinearLayout)rootView.findViewById(R.id.room_ticket_ly);
        userListView = (HorizontalListView)rootView.findViewById(R.id.lv_users);
        userInfos = new ArrayList<>();
        userAdapter = new RoomUserAdapter(getActivity(), userInfos);
        userListView.setAdapter(userAdapter);
        ivAddFriend = (ImageView)rootView.findViewById(R.id.iv_add_friend);
        ivKickFriend = (ImageView)rootView.findViewById(R.id.iv_kick_friend);
        followTv = rootView.findViewById(R.id.top_menu_follow_tv);
        btFollow = rootView.findViewById(R.id.bt_follow);
        ticketTitleTv = (TextView) rootView.findViewById(R.id.top_menu_ticket_title_tv);
        anchorHalo = (SimpleDraweeView) rootView.findViewById(R.id.anchor_halo);
        onlineCountLy = rootView.findViewById(R.id.top_menu_online_count_ly);
        audienceQuantityIv = rootView.findViewById(R.id.audience_quantity_iv);
        audienceQuantityLy = rootView.findViewById(R.id.audience_quantity_ly);

        //分享按钮和添加、踢人按钮的显示控制
        if(getRoomManager().isVideoLive()
        && getAccountManager().isLoggedIn()
        && getRoomManager().getAnchorUserId() == getAccountManager().getUserInfo().getUserID().longValue()) {
            // When the current user is the anchor of a video live room, add-friend shows and kick
            // stays hidden until showUsers finds users. In every other case add-friend follows
            // isVideoLive, so both branches hide kick.
            ivAddFriend.setVisibility(View.VISIBLE);
            ivKickFriend.setVisibility(View.GONE);
        } else {
            if (getRoomManager().isVideoLive()) {
                ivAddFriend.setVisibility(View.VISIBLE);
            } else {
                ivAddFriend.setVisibility(View.GONE);
            }
            ivKickFriend.setVisibility(View.GONE);
        }

        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond userInfos are ignored, and ViewUtils.isFastClick drops rapid
                // repeat taps before the user's card opens and the click is reported.
                if (position < userInfos.size()) {
                    logger.debug((Object) "onItemClick show audience info dialog");
                    if (!ViewUtils.isFastClick()) {
                        roomCallback.setFollowStateWithUser(userInfos.get(position).getUserID(), false, userInfos.get(position));
                        EventReporter.reportRoomUserClick();
                    }
                }
            }
        });

        redPacketBonusLy = rootView.findViewById(R.id.red_packet_bonus_ly);
        redPacketBonusCount = (TextView) rootView.findViewById(R.id.red_packet_bonus_count);
        redPacketSenderName = (TextView) rootView.findViewById(R.id.red_packet_bonus_sender_name);

        // Must follow the ticketTv lookup, because it sets that view's shadow.
        initTicketShadow();

        exitButton = (ImageView) rootView.findViewById(R.id.iv_show_interaction_bottom_exit);
        // The AdBannerView gets this fragment as its presenter and binds its views from rootView;
        // onDestroyView detaches it.
        anchorPanel = new AdBannerView();
        anchorPanel.setPresenter(this);
        anchorPanel.bindViews(rootView);

        customerNumTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the room controller's extended user id to the clipboard
                                // as plain text, then shows a toast.
                                String userId = String.valueOf(getRoomManager().getUserIdExt());
                                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("text", userId));
                                ToastHelper.getInstance().showToastRes(R.string.copyed_to_clip);
                            }
                        });
                        llLevelUpContent = (LinearLayout) rootView.findViewById(R.id.ll_level_up_content);
                        llLevelUpContent.setVisibility(View.GONE);
                        tvLevelUpDes = (TextView) rootView.findViewById(R.id.tv_level_up_des);
                        tvUserExperienceCard = (TextView) rootView.findViewById(R.id.tv_userExperienceCard);
                        // INVISIBLE keeps the label's space until updateExperienceValue makes it
                        // visible.
                        tvUserExperienceCard.setVisibility(View.INVISIBLE);

                        weekStarView = (WeekStarAnimView) rootView.findViewById(R.id.week_star_ly);
                    }

                    /**
                     * Each call replaces the click listener, so the last URL bound is the one
                     * opened.
                     */
                    private void bindSaleNumberClick(final String url) {
                        saleNumberDv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String saleNumberInfo = getString(R.string.sale_number); //数字营销说明
                                BoxWebViewActivity.launch(getActivity(), saleNumberInfo, url);
                            }
                        });
                    }

                    /**
                     * The follow buttons and the online-count layout take turns: true shows follow
                     * and hides the online count, and false does the reverse. The halo switches
                     * between its long and short variants only when it is already visible.
                     */
                    private void setFollowButtonsVisible(boolean been_follow){
                        if (followTv != null) {
                            if (been_follow) {
                                if (allowFollow) {
                                    followTv.setVisibility(View.VISIBLE);
                                    btFollow.setVisibility(View.VISIBLE);
                                    if (anchorHalo.getVisibility() == View.VISIBLE) {
                                        setAnchorHaloVisible(true);
                                    }
                                    onlineCountLy.setVisibility(View.GONE);

                                }
                            } else {
                                followTv.setVisibility(View.GONE);
                                btFollow.setVisibility(View.GONE);
                                if (anchorHalo.getVisibility() == View.VISIBLE) {
                                    setAnchorHaloVisible(false);
                                }
                                onlineCountLy.setVisibility(View.VISIBLE);

                            }
                        }
                    }

                    /**
                     * The flag picks the halo's size and URL, long when true and short when false,
                     * and the view's visibility is not touched here. A null or empty URL for the
                     * chosen variant leaves the view unchanged.
                     */
                    private void setAnchorHaloVisible(boolean visible) {
                        if (anchorHalo != null) {
                            if (visible) {
                                if (haloUrlLong != null && !haloUrlLong.equals("")) {
                                    ViewGroup.LayoutParams params = anchorHalo.getLayoutParams();
                                    params.height = getResources().getDimensionPixelOffset(R.dimen.anchor_hale_long_height);
                                    params.width = getResources().getDimensionPixelOffset(R.dimen.anchor_hale_long_width);
                                    anchorHalo.setLayoutParams(params);
                                    anchorHalo.setImageURI(haloUrlLong);
                                }
                            } else {
                                if (haloUrlShort != null && !haloUrlShort.equals("")) {
                                    ViewGroup.LayoutParams params = anchorHalo.getLayoutParams();
                                    params.height = getResources().getDimensionPixelOffset(R.dimen.anchor_hale_short_height);
                                    params.width = getResources().getDimensionPixelOffset(R.dimen.anchor_hale_short_width);
                                    anchorHalo.setLayoutParams(params);
                                    anchorHalo.setImageURI(haloUrlShort);
                                }
                            }
                        }
                    }

                    private void initTicketShadow() {
                        // Applies a shadow with a 0.7 dp blur, no horizontal offset and a 0.5 dp
                        // downward offset, in the ticket shadow colour.
                        float radius = DisplayUtil.dpToPxFloat(getActivity(), 0.5f);
                        float dX = 0;
                        float dY = DisplayUtil.dpToPxFloat(getActivity(), 1f);

                        float gap = DisplayUtil.dpToPxFloat(getActivity(), 0.5f);
                        float range = DisplayUtil.dpToPxFloat(getActivity(), 0.7f);

                        ticketTv.setShadowLayer(range, dX, gap, getActivity().getResources().getColor(R.color.top_menu_tickets_count_shadow));
                    }

                    /**
                     * Runs after initViews, since every view it touches is looked up there. The
                     * user strip's scroll listener drives paging through the presenter.
                     */
                    private void bindClickListeners() {
                        userHeadDv.setOnClickListener(this);
                        roomTicketLy.setOnClickListener(this);
                        userListView.setOnScrollStateChangedListener(scrollListener);
                        ivAddFriend.setOnClickListener(this);
                        ivKickFriend.setOnClickListener(this);
                        followTv.setOnClickListener(this);
                        btFollow.setOnClickListener(this);
                        exitButton.setOnClickListener(this);
                        tvUserExperienceCard.setOnClickListener(this);
                        audienceQuantityLy.setOnClickListener(this);
                        weekStarView.setOnClickListener(this);
                    }

                    /**
                     * Nothing changes when the relevant sale-number state is not ON. The
                     * anchor-mode path reads the logged-in user's state, and the viewer path reads
                     * the push live info's. An empty image URL makes the badge INVISIBLE and
                     * disabled.
                     */
                    private void updateSaleNumber() {
                        if((getRoomManager().isAnchorMode())) {
                            if ((AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getSaleNumberState().equals(BeautyFilters.ShortFlag.ON))){
                                if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberImgUrl())) {
                                    saleNumberDv.setVisibility(View.INVISIBLE);
                                    saleNumberDv.setEnabled(false);
                                } else {
                                    saleNumberDv.setVisibility(View.VISIBLE);
                                    saleNumberDv.setImageURI(CfgInfoUtil.getSaleNumberImgUrl());
                                    saleNumberDv.setEnabled(true);

                                    // The badge stays clickable only when a description URL
                                    // exists, and then it opens that page.
                                    if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberDescriptionUrl())) {
                                        saleNumberDv.setEnabled(false);
                                    } else {
                                        saleNumberDv.setEnabled(true);
                                        String s = CfgInfoUtil.getSaleNumberDescriptionUrl();
                                        bindSaleNumberClick(s);

                                    }

                                }
                            }
                        } else {
                            if ((getRoomManager().getPushLiveInfo().getSaleNumberState().equals(BeautyFilters.ShortFlag.ON))) {

                                if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberImgUrl())) {

                                    saleNumberDv.setVisibility(View.INVISIBLE);
                                    saleNumberDv.setEnabled(false);
                                } else {
                                    saleNumberDv.setVisibility(View.VISIBLE);
                                    saleNumberDv.setImageURI(CfgInfoUtil.getSaleNumberImgUrl());
                                    saleNumberDv.setEnabled(true);

                                    // Outside anchor mode, a user who is the room's anchor gets
                                    // the description page and everyone else gets the sale-number
                                    // page.
                                    if (getRoomManager().getAnchorUserId() == AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID()) {
                                        if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberDescriptionUrl())) {
                                            saleNumberDv.setEnabled(false);
                                        } else {
                                            saleNumberDv.setEnabled(true);
                                            String s = CfgInfoUtil.getSaleNumberDescriptionUrl();
                                            bindSaleNumberClick(s);

                                        }
                                    } else {
                                        if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberUrl())) {
                                            saleNumberDv.setEnabled(false);
                                        } else {
                                            saleNumberDv.setEnabled(true);
                                            bindSaleNumberClick(CfgInfoUtil.getSaleNumberUrl());

                                        }
                                    }

                                }
                            }
                        }
                    }

                    private void initAnchorState() {
                        // Header text, sale badge and avatar are set before this fragment
                        // registers with VcManager. It stays registered until event 45 or
                        // onDestroy.
                        updateHeaderDate();
                        updateSaleNumber();
                        updateUserHead(getRoomManager().getUserImg());
                        VcManager.getInstance().registerObserver(this);
                        // A connected mic replaces the level badge with the mic icon.
                        // refreshMicState repeats this check on each VC_STATE change.
                        if (VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED) {
                            userLevelDv.setImageResource(R.drawable.connect_mic_icon);
                            userLevelDv.setVisibility(View.VISIBLE);
                        } else {
                            DisplayHelper.loadImageByIdOrFallback(userLevelDv, getRoomManager().getLevelImgUrl(), getRoomManager().getVipImgUrl(), getRoomManager().getVipLevels());
                        }
                    }

                    private void followAnchor() {
                        //添加关注埋点
                        EventReporter.reportRoomBtnGuanzhu(getRoomManager().getUserId(), getRoomManager().getAnchorUserId(), getRoomManager().getLiveId());
                        // IsCallable always returns true. Every onResult hides the follow buttons
                        // afterwards, even for results other than 0 and 18, and OnError hides them
                        // as well.
                        AppCore.getInstance().getAppComponent().getContactMaster().follow(getRoomManager().getAnchorUserId(), new MasterApiClient.FollowCallback() {
                            @Override
                            public boolean IsCallable() {
                                return true;
                            }

                            @Override
                            public void onResult(FollowRsp rsp) {
                                // Result 18 shows the privacy-setting toast. Result 0 may also
                                // report that a blacklist entry was removed, and then clears
                                // replies.
                                if (rsp.result == 18) {
                                    ToastHelper.getInstance().showToastRes(R.string.private_set_toast);
                                } else if (rsp.result == 0) {
                                    if (rsp.black) {
                                        ToastHelper.getInstance().showToastRes(R.string.solve_blacklist_succeed);
                                    }
                                    if (fragmentCallback != null) {
                                        fragmentCallback.clearReplies();
                                    }
                                }
                                setFollowButtonsVisible(false);
                            }

                            @Override
                            public boolean OnError(int http_status_code, int biz_code, Throwable err) {
                                setFollowButtonsVisible(false);
                                ToastHelper.getInstance().showToastRes(R.string.attention_failed);
                                return true;
                            }
                        }

                        );
                    }

                    private void refreshFollowState() {
                        logger.debug((Object) "upDataFollowState");
                        // Hides the buttons when the anchor is already followed or the room is in
                        // anchor mode, so they show only for a viewer who does not follow yet.
                        if (AppCore.getInstance().getAppComponent().getContactMaster().isFollowed(getRoomManager().getAnchorUserId())) {
                            setFollowButtonsVisible(false);
                        } else if (!getRoomManager().isAnchorMode()) {
                            setFollowButtonsVisible(true);
                        } else {
                            setFollowButtonsVisible(false);
                        }
                    }

                    /**
                     * The bar moves up by its measured height plus 20 dp over one second; for
                     * example, 120 px high plus 20 dp at 3x density (60 px) moves 180 px. The
                     * ticket layout slides left by its width plus 10 dp, but only while the ticket
                     * text is not "0".
                     */
                    private void slideOutTopBar() {
                        if(animState == STATE_ON_SCREEN) {
                            animState = STATE_SLID_OUT;
                            logger.debug((Object) "removeAnim");
                            if(topViewAnimGroup != null) {
                                float translation;
                                float offset = ViewUtils.dpToPx(getContext(), 20);
                                translation = ViewUtils.measureHeight(topViewAnimGroup) + offset;
                                ObjectAnimator animator = ObjectAnimator.ofFloat(topViewAnimGroup, "translationY", 0, -translation);
                                animator.setDuration(1000);
                                animator.start();
                            }
                            // Set before the ticket animation starts, so onClick and
                            // updateTicketCount see the slid-out state at once.
                            topBarVisible = false;
                            if (!ticketTv.getText().equals("0") && roomTicketLy != null) {
                                float translation;
                                float offset = ViewUtils.dpToPx(getContext(), 10);
                                translation = ViewUtils.measureWidth(roomTicketLy) + offset;
                                ObjectAnimator animator = ObjectAnimator.ofFloat(roomTicketLy, "translationX", 0, -translation);
                                animator.setDuration(1000);
                                animator.start();
                            }
                        }
                    }

                    /**
                     * Reverses slideOutTopBar with the same distances, animating from the offset
                     * back to 0.
                     */
                    private void slideInTopBar() {
                        if(animState == STATE_SLID_OUT) {
                            animState = STATE_ON_SCREEN;
                            logger.debug((Object) "getIntoAnim");
                            if(topViewAnimGroup != null) {
                                float translation;
                                float offset = ViewUtils.dpToPx(getContext(), 20);
                                translation = ViewUtils.measureHeight(topViewAnimGroup) + offset;
                                ObjectAnimator animator = ObjectAnimator.ofFloat(topViewAnimGroup, "translationY", -translation, 0);
                                animator.setDuration(1000);
                                animator.start();
                            }
                            topBarVisible = true;
                            if (!ticketTv.getText().equals("0") && roomTicketLy != null) {
                                float translation;
                                float offset = ViewUtils.dpToPx(getContext(), 10);
                                translation = ViewUtils.measureWidth(roomTicketLy) + offset;
                                ObjectAnimator animator = ObjectAnimator.ofFloat(roomTicketLy, "translationX", -translation, 0);
                                animator.setDuration(1000);
                                animator.start();
                            }
                        }
                    }
                    /**
                     * Delivered on the main thread, so these cases change views without going
                     * through uiHandler.
                     */
                    @Override
                    public void onEventMainThread(final EventHolder event) {
                        switch (event.code) {
                            case 32: {
                                slideOutTopBar();
                                break;
                            }
                            case 33: {
                                slideInTopBar();
                                break;
                            }
                            case 45:{
                                // Event 45 unregisters from VcManager early, and onDestroy
                                // unregisters again.
                                VcManager.getInstance().unregisterObserver(this);
                                break;
                            }
                            case 46:{
                                setFollowButtonsVisible(false);
                                break;
                            }
                            case 48:{
                                if (null != anchorPanel) {
                                    anchorPanel.setLandscape(!showCallback.isShowing());
                                }
                                break;
                            }
                            case 62:{
                                ivKickFriend.setVisibility(View.GONE);
                                break;
                            }

                            default:
                                break;
                        }
                    }

    /**
     * Inserts "_android" before the text after the URL's last dot; reversing and splitting on the
     * first dot splits at the original last dot. For example, "a/halo.png" reverses to
     * "gnp.olah/a", splits into "gnp" and "olah/a", and rebuilds as "a/halo_android.png". Null,
     * empty or dotless input returns null.
     */
    private String buildHaloUrl(String url) {
        String haloUrl = null;
        if (url == null || url.equals("")) {
            return null;
        }
        String[] substrings = new StringBuffer(url).reverse().toString().split("\\.", 2);
        if (substrings.length >= 2) {
            haloUrl = new StringBuffer(substrings[1]).reverse().toString() + "_android." + new StringBuffer(substrings[0]).reverse().toString();
        }
        return haloUrl;
    }

    private void updateAnchorHalo(RoomStateHolder event) {
        String haloUrl1 = event.getMessage().getAnchorHeadEffect().getEffectUrl1();
        String haloUrl2 = event.getMessage().getAnchorHeadEffect().getEffectUrl2();
        if (anchorHalo != null) {
            // Either effect URL being null or empty, or allowHalo being false, hides the halo and
            // clears both stored URLs.
            if (haloUrl1 == null || haloUrl1.equals("") || haloUrl2 == null || haloUrl2.equals("") || !allowHalo) {
                logger.info("cancel anchor halo");
                anchorHalo.setVisibility(View.GONE);
                haloUrlLong = null;
                haloUrlShort = null;
            } else {
                haloUrlLong = buildHaloUrl(haloUrl1);
                haloUrlShort = buildHaloUrl(haloUrl2);

                // The halo is shown only when both built URLs are non-null. Otherwise the view
                // keeps its previous visibility.
                if (haloUrlLong != null && haloUrlShort != null) {
                    // Uses the long variant while the follow button is visible, which matches
                    // setFollowButtonsVisible.
                    setAnchorHaloVisible(followTv.getVisibility() == View.VISIBLE);
                    anchorHalo.setVisibility(View.VISIBLE);
                    logger.info("set anchor halo , " + haloUrlLong + "  " + haloUrlShort);
                }
            }
        }
    }

    private void setAnchorTicket(long ticket) {
        getRoomManager().setTotalCount(ticket);
    }

    private void updateRoomInfo(RoomStateHolder event) {
        // When present, the receiver total ticket replaces the anchor ticket on screen. For
        // example, anchor 500 and receiver total 800 shows 800; with neither present, 0 is shown.
        long anchorTicket = 0;
        if (null != event.getMessage() && event.getMessage().hasAnchorTicket()) {
            anchorTicket = event.getMessage().getAnchorTicket();
        }
        long totalReceiverTicket = anchorTicket;
        if (null != event.getMessage() && event.getMessage().hasReceiverTotalTicket()) {
             totalReceiverTicket = event.getMessage().getReceiverTotalTicket();
        }

        updateTicketAndUsers(totalReceiverTicket, event.getMessage().getUserCount(), event.getMessage().getContributor());
        // The room controller's total comes from getContributorLive, which is separate from the
        // ticket shown.
        setAnchorTicket(event.getMessage().getContributorLive());
        // The line status is passed to VcManager before the connection state is refreshed, in that
        // order.
        VcManager.getInstance().updateLineStatus(event.getMessage().getLinestatus());
        VcManager.getInstance().refreshConnectionState();

        updateAnchorHalo(event);
        userAdapter.notifyDataSetChanged();
        setShutupUsers(event.getMessage().getShutupUsersList());
    }

    private void setShutupUsers(List<Long> shutupUsers) {
        getRoomManager().setKickList(shutupUsers);
    }

    /**
     * Hands the event to uiHandler as message 10007, so updateRoomInfo runs on the handler's
     * thread.
     */
    public void onEvent(RoomStateHolder event) {
        sendMessage(uiHandler, 10007, event);
    }

    public void onEvent(NotifyAnchorStateHolder event) {
        sendMessage(uiHandler, 10006, event);
    }

    /**
     * The contributor value goes to the room controller's setAudienceCount, while audienceCount is
     * what the screen shows.
     */
    private void updateTicketAndUsers(long anchorTicket, int audienceCount, long contributor) {
        updateTicketAndCount(anchorTicket, audienceCount);
        getRoomManager().setAudienceCount(contributor);
    }

    private void updateTicketAndCount(long anchorTicket, int audienceCount) {
        updateTicketCount(anchorTicket);
        updateAudienceCount(audienceCount);
    }

    private void updateAudienceCount(int audienceCount) {
        if (audienceQuantityTv != null) {
            updateAudienceIconVisibility(audienceCount);
            // Counts up to 9999 show as digits, for example 850 becomes "850"; larger counts go
            // through formatAudienceCount. Zero or a negative count hides the layout, though the
            // text is still set.
            String str = audienceCount <= ABBREVIATE_THRESHOLD ? Integer.toString(audienceCount) : formatAudienceCount(audienceCount);
            if (audienceCount <= 0) {
                audienceQuantityLy.setVisibility(View.GONE);
            } else {
                audienceQuantityLy.setVisibility(View.VISIBLE);
            }
            audienceQuantityTv.setText(str);
            // The count is also passed to the room controller's setLastTime.
            getRoomManager().setLastTime(audienceCount);
        }
    }

    /**
     * Divides by 10000 and keeps one optional decimal, with US symbols so the separator is a dot.
     * For example, 12345 becomes 1.2345 and then "1.2". That string is parsed back into a Float
     * for the abbreviation resource.
     */
    private String formatAudienceCount(int audienceCount) {
        DecimalFormat decimalFormat = new DecimalFormat(".#", DecimalFormatSymbols.getInstance(Locale.US));
        Float quotient = audienceCount/10000.0f;
        String formatQuota = decimalFormat.format(quotient);
        return String.format(ViewResourceUtil.getStringById(R.string.abbreviation_to_ten_thousand), new Float(formatQuota));
    }

    private void updateAudienceIconVisibility(int audienceCount) {
        if (audienceCount >= HIDE_QUANTITY_THRESHOLD) {
            audienceQuantityIv.setVisibility(View.GONE);
        } else {
            audienceQuantityIv.setVisibility(View.VISIBLE);
        }
    }

    private void updateTicketCount(long ticketCount){
        if (ticketTv != null) {
            // Visibility changes only while the bar is on screen, so an update during a slide-out
            // does not reveal the slid-away layout. A count of zero or less sets INVISIBLE, which
            // keeps its space.
            if(topBarVisible) {
                if(ticketCount > 0) {
                    roomTicketLy.setVisibility(View.VISIBLE);
                } else {
                    roomTicketLy.setVisibility(View.INVISIBLE);
                }
            }
            ticketTv.setText(Long.toString(ticketCount));
            getRoomManager().updateElapsedTime(ticketCount);
            logger.info("set ticket: " + Long.toString(ticketCount));
        }
    }

    private void updateHeaderDate() {
        // The label resource followed by the room's extended user id.
        String strID = getResources().getString(R.string.vv_live_id) + getRoomManager().getUserIdExt();
        customerNumTv.setText(strID);

        // Formats the current date with the device's default locale and time zone, at the time the
        // view is built.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd"); //显示当前时间
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        tvDate.setText(str);
    }

    private RoomController getRoomManager() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private MasterApiClient getProtoService() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    private LoginManager getAccountManager() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    /**
     * refreshList with null users clears everything and hides kick. refreshList with a list
     * replaces userInfos only if the sizes differ or some index differs in id or avatar; otherwise
     * it returns early without notifying. Without refreshList, removeCount items are dropped from
     * the tail and then users is appended.
     */
    @Override
    public void showUsers(List<UserInfo> users, boolean refreshList, int removeCount) {
        if (users != null) {
            logger.debug((Object) ("isFirstPage:  "+ refreshList + "refresh OnLineUserList: " + users.size()+"should remove size: "+removeCount));
        }
        if (refreshList && users == null) {
            userInfos.clear();
            userAdapter.notifyDataSetChanged();
            ivKickFriend.setVisibility(View.GONE);
        } else {
            if(refreshList){
                //判断是否有变化
                boolean is_changed = true;
                // Compares index by index. For example, old [(1,a),(2,b)] against new
                // [(1,a),(2,c)] differs at index 1 by avatar, so the list is replaced.
                if(users.size() == userInfos.size()) {
                    is_changed = false;
                    for (int i = 0; i < users.size(); i+=1) {
                        if(!String.valueOf(users.get(i).getUserID()).equals(String.valueOf(userInfos.get(i).getUserID()))){
                            is_changed = true;
                        } else {
                            if(!users.get(i).getUserImg().equals(userInfos.get(i).getUserImg())){
                                is_changed = true;
                            }
                        }
                    }
                }
                if(!is_changed){
                    return;
                }
                userInfos.clear();
                userInfos.addAll(users);
            } else {
                // removeCount must be at most userInfos.size(), because each pass removes the
                // current last element.
                while (removeCount > 0) {
                    userInfos.remove(userInfos.size() - 1);
                    removeCount--;
                }
                if (users != null) {
                    userInfos.addAll(users);
                }
            }
            logger.debug((Object) ("m_lstUserInfos size: " + userInfos.size()));
            userAdapter.notifyDataSetChanged();

            // The kick button shows only for the anchor of a video live room that has at least one
            // listed user.
            if(userAdapter.getCount() > 0) {
                if(getRoomManager().isVideoLive()
                        && getAccountManager().isLoggedIn()
                        && getRoomManager().getAnchorUserId() == getAccountManager().getUserInfo().getUserID().longValue()) {
                    ivKickFriend.setVisibility(View.VISIBLE);
                }else {
                    ivKickFriend.setVisibility(View.GONE);
                }
            }else {
                ivKickFriend.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter.start runs without a null check, so a presenter must be bound by now. The
        // follow state is read again on every resume.
        presenter.start();
        refreshFollowState();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(presenter!=null){
            // Runs only when a presenter has been bound.
            presenter.prevUsers();
        }
    }

    @Override
    public void onDestroyView() {
        if (anchorPanel != null) {
            // The banner is detached before super tears down the view hierarchy.
            anchorPanel.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases what the constructor and initAnchorState set up: the VcManager observer,
        // ticketCounter, and pendingLevelUps through userListTask.
        VcManager.getInstance().unregisterObserver(this);
        stopTicketCounter();
        if (userListTask != null) {
            userListTask.clearQueue();
        }
        uiHandler.removeCallbacks(null);
        super.onDestroy();
    }

    private void stopTicketCounter() {
        if (ticketCounter != null) {
            ticketCounter.stop();
        }
    }

    public void onEvent(SendRedPacketRspHolder event) {
        // Only successful responses count. redPacketQueue exists only in anchor mode, so the
        // anchor-mode check also keeps enqueue off a null queue.
        if (event.getMessage().getResult() == 0) {
            if (getRoomManager().isAnchorMode()) {
                RedPacketBonus bonus = new RedPacketBonus();
                bonus.bonusAmount = event.getMessage().getAnchorGettedDiamond();
                bonus.senderName = event.getMessage().getSenderinfo().getNickname();
                redPacketQueue.enqueue(bonus);
            }
        } else {
            logger.error("ClientSendRedPacketRspEvent fail!");
        }
    }

    public void onEvent(NotifyLevelUpHolder event) {
        logger.debug((Object) ("onEvent: user level up : " + event.getLevelUp().getLevel()));
        // For the logged-in user, level 5 and up updates the gift count; for any user, level 18
        // and up is queued for the banner. For example, the user's own level 12 only sets the gift
        // count, and another user's level 20 is queued.
        if (getAccountManager().isLoggedIn() && event.getLevelUp().getUserid() == getAccountManager().getUserInfo().getUserID()) {
            if (event.getLevelUp().getLevel() >= 5) {
                roomCallback.setGiftCount(event.getLevelUp().getLevel());
            }
            if (event.getLevelUp().getLevel() >= 18) {
                pendingLevelUps.offer(event);
            }
        } else {
            if (event.getLevelUp().getLevel() >= 18) {
                pendingLevelUps.offer(event);
            }
        }
    }

    /**
     * Makes the banner visible and builds its text from the nickname and level before it animates.
     */
    private void showLevelUpMessage(NotifyLevelUpHolder event) {
        llLevelUpContent.setVisibility(View.VISIBLE);

        String level = String.valueOf(event.getLevelUp().getLevel());
        String des = String.format(getString(R.string.usr_level_up_des),
                event.getLevelUp().getNickname(), event.getLevelUp().getLevel());

        SpannableStringBuilder ssb = new SpannableStringBuilder(des);
        // Bold and colour cover the level.length() characters that end one before the last
        // character. For example, a 20-character text with level "18" spans 17 to 19, which marks
        // the level only when exactly one character follows it.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), des.length() - level.length() - 1, des.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_fa343c))
                , des.length() - level.length() - 1, des.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLevelUpDes.setText(ssb);

        showLevelUpAnim();
    }

    private void showLevelUpAnim() {
        // Measures with WRAP_CONTENT to get the banner's width before it has been laid out.
        llLevelUpContent.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int levelUpWidth = llLevelUpContent.getMeasuredWidth();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

       // Speed is fixed at 300 px per second over the banner width plus the screen width. For
       // example, 600 + 1080 = 1680 px gives 5600 ms.
       int duration = (int)(((double)levelUpWidth + displayMetrics.widthPixels) / 300 * 1000);

        // Moves from the right screen edge to past the left edge by the banner width plus one
        // screen width.
        AnimatorUtil.animateProperty(AnimatorUtil.TRANSLATE_X, llLevelUpContent,
                duration, DisplayUtil.getScreenWidth(getContext()), -(AnimatorUtil.measureWidth(llLevelUpContent) + DisplayUtil.getScreenWidth(getContext())), new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        llLevelUpContent.clearAnimation();
                        llLevelUpContent.setVisibility(View.GONE);
                        // Lets levelUpTask go on to the next queued level-up only after this
                        // banner is gone.
                        levelUpTask.removeMessage();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    public void onEvent(LoginRspHolder event) {
        // Only a successful login of the current user reaches case 5.
        if (event.getRsp().getResult() == 0
                && getAccountManager().isLoggedIn()
                && event.getRsp().getUserinfo().getUserid() == getAccountManager().getUserInfo().getUserID()) {
            sendMessage(uiHandler, 5, event.getRsp());
        }
    }

    public void onEvent(GiftRspHolder event) {
        // update total ticket counter
        if (event.getRsp().getResult() == 0) {
            if (event.getRsp() != null) {
                // Responses without a receiver total are ignored. The total is queued in
                // ticketCounter rather than shown directly, and reaches the view as message 13.
                if (!event.getRsp().hasReceiverTotalTicket()) {
                    return;
                }
                ticketCounter.enqueue(new Long(event.getRsp().getReceiverTotalTicket()));
            }
        }
    }

    private void showRedPacketAnim(final RedPacketBonus bonus) {
        // The text is set before the animation runs.
        redPacketBonusCount.setText("" + bonus.bonusAmount);
        redPacketSenderName.setText(bonus.senderName);
        redPacketBonusLy.setVisibility(View.VISIBLE);

        // Start and end values read getWidth and getHeight now, and these are 0 for a layout that
        // has not been measured yet.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(redPacketBonusLy, View.TRANSLATION_X, -redPacketBonusLy.getWidth(), 0);
        // resetY sets translationY back to 0 at once, undoing the previous bonus's upward
        // slide-out.
        ObjectAnimator resetY = ObjectAnimator.ofFloat(redPacketBonusLy, View.TRANSLATION_Y, 0);
        resetY.setDuration(0);
        slideIn.setInterpolator(new LinearInterpolator());
        slideIn.setDuration(1000);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(redPacketBonusLy, "alpha", 0.0f, 1.0f);
        fadeIn.setInterpolator(new LinearInterpolator());
        fadeIn.setDuration(1000);

        ObjectAnimator slideOut = ObjectAnimator.ofFloat(redPacketBonusLy, View.TRANSLATION_Y, 0, -redPacketBonusLy.getHeight());
        slideOut.setInterpolator(new LinearInterpolator());
        slideOut.setDuration(1000);
        slideOut.setStartDelay(2000);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(redPacketBonusLy, "alpha", 1.0f, 0.0f);
        fadeOut.setInterpolator(new LinearInterpolator());
        fadeOut.setDuration(1000);
        fadeOut.setStartDelay(2000);

        // Slide-in, fade-in and reset run together for one second. Slide-out and fade-out start
        // after slide-in ends, wait another two seconds, then take one second, so each bonus lasts
        // about four seconds.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(slideIn).with(fadeIn).with(resetY);
        animatorSet.play(slideIn).before(slideOut);
        animatorSet.play(slideIn).before(fadeOut);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (redPacketBonusLy != null) {
                    redPacketBonusLy.setVisibility(View.INVISIBLE);
                }
                // Called only on end; after that redPacketTask can move on to the next bonus.
                redPacketTask.removeMessage();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Handles only VC_STATE from VcManager while the fragment is added, and moves the work to
        // uiHandler as message 27 so refreshMicState runs on the handler's thread.
        if (isAdded()) {
            if (observable instanceof VcManager) {
                if (o == VcManager.VcEvent.VC_STATE) {
                    uiHandler.sendEmptyMessage(27);
                }
            }
        }
    }

    public void onEventMainThread(UpdateInfoHolder event) {
        // Only VIDEO command updates are read for week-star data here. Anything else, or a null
        // event or message, is logged.
        if (event != null && event.getMessage() != null && event.getCmd() == BeautyFilters.RequestCode.VIDEO) {
            // auto refresh week star enter entrance
            WeekStarInfo newweekstar = NotifyUpdateInfoWeekStarBean.getNotifyUpdateInfoWeekStarBean(event.getMessage().getData());
            updateWeekStar(newweekstar);
        } else {
            logger.error("updateFreeGiftCount info null!");
        }
    }

    /**
     * A null info hides the entry. Otherwise mobileUrl is stored first, so the click target
     * follows the latest info even when nothing plays.
     */
    private void updateWeekStar(WeekStarInfo weekStarInfo) {
        if (weekStarView != null) {
            if (weekStarInfo == null) {
                weekStarView.hide();
                return;
            }

            int delay = 0;
            weekStarUrl = weekStarInfo.mobileUrl;
            // When the view is idle (INVALID) and the new type is not OK, it first plays OK and
            // delays the real type by 2000 ms. Otherwise message 16 is sent at once.
            if (weekStarInfo.status == BeautyFilters.SwitchState.ENABLED &&
                    weekStarView.getCurrentActiveType() == BeautyFilters.ResultCode.INVALID &&
                    weekStarInfo.type != BeautyFilters.ResultCode.OK) {
                weekStarView.show();

                weekStarView.playByType(BeautyFilters.ResultCode.OK, weekStarInfo.getGiftUrl(), weekStarInfo.top);
                delay = 2000;
            }
            logger.info(weekStarInfo.toString() + Log.getStackTraceString(new Exception()));
            // Removing any pending 16 messages first keeps only the latest info scheduled.
            removeMessages(uiHandler, 16);
            sendDelayedMessage(uiHandler, 16, weekStarInfo, delay);
        }
    }

    private void refreshMicState() {
        if (VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED) {
            userLevelDv.setImageResource(R.drawable.connect_mic_icon);
            userLevelDv.setVisibility(View.VISIBLE);
        } else {
            // Uses loadImageWithIds here, while initAnchorState uses loadImageByIdOrFallback for
            // the same images.
            DisplayHelper.loadImageWithIds(userLevelDv, getRoomManager().getLevelImgUrl(), getRoomManager().getVipImgUrl(), getRoomManager().getVipLevels());
        }
        // Invalidates the user strip so its rows rebind after a mic change.
        userAdapter.notifyDataSetInvalidated();
    }

    /**
     * Returns false in every case. This fragment leaves VcManager only through the explicit
     * unregisterObserver calls.
     */
    @Override
    public boolean shouldRemove() {
        return false;
    }

    private void openWeekStarPage() {
        // weekStarUrl comes from the most recent updateWeekStar call with non-null info, and the
        // page title is empty.
        BoxWebViewActivity.launch(getActivity(), "", weekStarUrl);
    }

    private void requestWeekStarInfo() {
        // A failure, a null response or a non-zero result all hide the entry through
        // updateWeekStar(null).
        getProtoService().requestWeekStarInfo(getRoomManager().getAnchorUserId(), new MasterApiClient.WeekStarInfoCallback() {
            @Override
            public void onSuccess(WeekStarInfoRsp rsp) {
                if (rsp == null || rsp.result != 0) {
                    updateWeekStar(null);
                } else {
                    updateWeekStar(rsp.info);
                }
            }

            @Override
            public boolean OnError(int http_status_code, int biz_code, Throwable err) {
                updateWeekStar(null);
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }
}
