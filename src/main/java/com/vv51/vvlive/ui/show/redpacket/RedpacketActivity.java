/*
 * Shows a red packet the user can tap to claim, then swaps the closed panel for the opened panel
 * with the sender, the user's diamond amount and a ranked list of receivers. A tap on the open
 * icon spins the icon and sends a claim request through the room controller. The reply arrives as
 * an event-bus event, is passed to the handler and is dispatched by result code to the opened
 * panel, a tip message, or a toast and finish. Events reach this screen only between onStart and
 * onStop, and a reply already stored for this packet reopens the opened panel directly on create.
 */
package com.vv51.vvlive.ui.show.redpacket;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.QueryRedPacketReceiveDetailRsp;
import com.vv51.vvlive.master.proto.rsp.RedPacketReceiveDetailInfo;
import com.vv51.vvlive.master.proto.rsp.SendRedPacketInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientRecvRedPacketRsp;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.RecvRedPacketRspHolder;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 领红包页面
 */

public class RedpacketActivity extends Activity implements View.OnClickListener {
    private static final Logger2 log = Logger2.getLogger(RedpacketActivity.class);

    // 收到红包单详情所需数据
    private long senderUid;
    /**
     * redPacketId and senderUid are filled only by showMessage, from the reply, and are what
     * viewOthers passes to the receiver-detail query.
     */
    private long redPacketId;
    /**
     * The packet read from the intent extra red_packet_info; its id is matched against incoming
     * replies, and its url and senderName fill the sender views on both panels.
     */
    private SendRedPacketInfo packetInfo;

    // 没打开红包的弹窗
    private View notOpenView;
    /**
     * bindSender later points this at the opened panel's avatar, so after opening it no longer
     * refers to the closed panel's view.
     */
    private SimpleDraweeView avatarView;
    // 红包发包者姓名
    private TextView senderNameView;
    // 打开红包的界面
    private View openView;
    // 红包已过期或已发完的提示
    private TextView tipView;
    // 领取排行的标题
    private TextView topView;
    // 领取者列表
    private ListView receiverList;

    // 收到几个钻石
    private TextView diamondView;

    private ImageView openIcon;
    private ImageView viewOthersIcon;

    private TextView viewOthersTip;

    /**
     * Hidden by showMessage, so a tip replaces the diamond count.
     */
    private View openCountView;

    /**
     * Created anew by startRotation on each accepted tap; it is null before the first tap, which
     * is why the stop message checks it.
     */
    private ObjectAnimator iconAnimator;

    private RedpacketAdapter receiverAdapter;

    /**
     * The same list object the adapter reads; ReceiveDetailCallback fills it and then calls
     * notifyDataSetChanged.
     */
    private List<RedPacketReceiveDetailInfo> receivers;

    private View exitView;
    /**
     * Set by startTimeout; cancelled by a matching reply in onEvent and in onDestroy.
     */
    private Timer timeoutTimer;
    /**
     * Display density from initData, used to turn the dp heights below into pixels.
     */
    private float density;
    /**
     * Panel heights in dp: showOpened uses closedHeight in portrait and openHeight in landscape,
     * and viewOthers always uses closedHeight; e.g. at density 2.0, 476 gives 952 px and 310 gives
     * 620 px.
     */
    private final int closedHeight = 476;
    private final int openHeight = 310;
    private Activity self = this;
    /**
     * Set on the first tap and cleared only when the request cannot be sent, so only one open
     * request is in flight from this screen.
     */
    private boolean opened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.info("onCreate");
        super.onCreate(savedInstanceState);
        // The layout is chosen once from the current orientation; the adapter gets the same flag
        // in initData.
        if (isPortrait()) {
            setContentView(R.layout.activity_redpacket);
        } else {
            setContentView(R.layout.activity_redpacket_land);
        }
        // A touch outside the window bounds finishes the screen.
        setFinishOnTouchOutside(true);
        // Order matters: the views must exist before listeners are set, and initData must set
        // packetInfo and density before restoreOpened may size and show the opened panel.
        bindViews();
        bindListeners();
        initData();
        restoreOpened();
    }

    /**
     * A configuration change that reaches this method finishes the screen instead of rebuilding it
     * with the other orientation's layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        log.info("onConfigurationChanged");
        finish();
    }

    /**
     * Looks up a reply that handleOpenResult stored with addRedPacketRsp under this packet id;
     * when one is found, the opened panel is shown without sending another claim.
     */
    private void restoreOpened() {
        ClientRecvRedPacketRsp rsp = getPacketManager().findRedPacketRsp(packetInfo.redPacketId);
        if (rsp != null) {
            showOpened(rsp);
        }
    }

    /**
     * Registering with the event bus is what lets onEvent receive RecvRedPacketRspHolder events.
     */
    public void register(Activity act) {
        EventBusManager.getInstance().register(act);
    }

    public void unregister(Activity act) {
        EventBusManager.getInstance().unregister(act);
    }

    /**
     * Registered in onStart and unregistered in onStop, so replies that arrive while the screen is
     * stopped are not delivered here.
     */
    @Override
    public void onStart() {
        log.info("onStart");
        super.onStart();
        register(this);
    }

    @Override
    public void onStop() {
        log.info("onStop");
        super.onStop();
        unregister(this);
    }

    /**
     * 绑定组件
     */
    private void bindViews() {
        avatarView = (SimpleDraweeView) findViewById(R.id.sdv_redpacket_not_open_sender);
        senderNameView = (TextView) findViewById(R.id.send_user_name_tv);
        openIcon = (ImageView) findViewById(R.id.iv_redpacket_open);
        notOpenView = findViewById(R.id.show_redpacket_not_open);
        openView = findViewById(R.id.show_redpacket_open);
        receiverList = (ListView) findViewById(R.id.lv_redpacket_receiver);
        // The screen starts on the closed panel; the opened panel is shown only by showOpened or
        // showMessage.
        openView.setVisibility(View.GONE);
        exitView = (ImageView) findViewById(R.id.room_red_packet_not_open_exit);
    }

    private void initData() {
        // Reads the serialized packet from the intent extras; the adapter, list and density are
        // set up only when it is present.
        packetInfo = (SendRedPacketInfo) getIntent().getExtras().getSerializable("red_packet_info");
        if (packetInfo != null) {
            avatarView.setImageURI(packetInfo.url);
            senderNameView.setText(packetInfo.senderName);
            receivers = new ArrayList<>();
            receiverAdapter = new RedpacketAdapter(this, receivers, isPortrait());
            receiverList.setAdapter(receiverAdapter);
            density = getResources().getDisplayMetrics().density;
        }
    }

    private boolean isPortrait() {
        // Compares the current configuration with ORIENTATION_PORTRAIT, so any other orientation
        // is treated as landscape.
        log.info("isPortraitMode");
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        openIcon.setOnClickListener(this);
        exitView.setOnClickListener(this);
    }

    /**
     * 开始打开的动画
     */
    private void startRotation() {
        // One full turn around the Y axis per second at constant speed; with 1000 repeats it spins
        // until it is cancelled.
        iconAnimator = ObjectAnimator.ofFloat(openIcon, "rotationY", 0f, 360f);
        iconAnimator.setDuration(1000);
        // 1000 repeats of one second each, so it keeps spinning until a response for this user and
        // packet posts MSG_RECV_RED_PACKET_STOP.
        iconAnimator.setRepeatCount(1000);
        iconAnimator.setInterpolator(new LinearInterpolator());
        iconAnimator.start();
    }

    /**
     * 申请打开红包
     */
    private void requestOpen() {
        // A packet id of 0 sends nothing and leaves opened set, so later taps on the open icon do
        // nothing.
        if (0 != packetInfo.redPacketId) {
            // When the request cannot be sent, opened is cleared and the spin cancelled, so the
            // user can tap again.
            if (getPacketManager().sendRecvRedPacketReq(packetInfo.redPacketId)) {
                startTimeout();
            } else {
                ToastHelper.getInstance().showToastRes(R.string.please_check_network);
                opened = false;
                iconAnimator.cancel();
            }
        }
    }

    /**
     * 打开红包的超时定时器
     */
    private void startTimeout() {
        // A one-shot timer fires once after 15 seconds on the timer's own thread, so it only posts
        // a message and the handler shows the toast.
        timeoutTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                postMessage(handler, MSG_RECV_RED_PACKET_TIMEOUT, null);
            }
        };
        timeoutTimer.schedule(task, 15 * 1000);
    }

    private void updateTopLabel() {
        // More than 30 packets shows TOP50, otherwise TOP30; e.g. a count of 31 gives TOP50 and a
        // count of 30 gives TOP30.
        if (packetInfo.red_packet_count > 30) {
            topView.setText("TOP50");
        } else {
            topView.setText("TOP30");
        }
    }

    /**
     * 显示打开后红包的发送者信息
     *
     * @param rsp
     */
    private void bindSender(ClientRecvRedPacketRsp rsp) {
        // Rebinds avatarView, senderNameView and exitView to the opened panel's views and sets the
        // exit listener there; the name gets the suffix 的红包.
        avatarView = (SimpleDraweeView) findViewById(R.id.sdv_open_redpacket_sender);
        senderNameView = (TextView) findViewById(R.id.tv_redpacket_sender_name);
        avatarView.setImageURI(packetInfo.url);
        senderNameView.setText(packetInfo.senderName + "的红包");
        exitView = findViewById(R.id.open_red_packet_exit_iv);
        exitView.setOnClickListener(this);
    }

    private void showOpened(ClientRecvRedPacketRsp rsp) {
        // Portrait uses the 476 dp height and landscape the 310 dp height before the opened panel
        // is shown.
        if (isPortrait()) {
            ViewGroup.LayoutParams layoutParams = openView.getLayoutParams();
            layoutParams.height = (int) (closedHeight * density);
            openView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = openView.getLayoutParams();
            layoutParams.height = (int) (openHeight * density);
            openView.setLayoutParams(layoutParams);
        }
        notOpenView.setVisibility(View.GONE);
        openView.setVisibility(View.VISIBLE);
        bindSender(rsp);
        topView = (TextView) findViewById(R.id.tv_redpacket_top);
        updateTopLabel();
        diamondView = (TextView) findViewById(R.id.tv_redpacket_message);
        // The diamond text is set only when the reply carries the amount; the detail callback can
        // later overwrite it with the user's own list entry.
        if (rsp.hasGettedDiamond()) {
            diamondView.setText("" + rsp.getGettedDiamond());
        }
        // Requests the receiver list for the reply's packet and sender; the result fills receivers
        // through ReceiveDetailCallback.
        getProtoClient().queryRedPacketReceiveDetail(rsp.getRedPacketId(), rsp.getSenderUid(), new ReceiveDetailCallback(this));
    }

    /**
     * Shows the opened panel with a tip in place of the count, ranking and list, plus view-others
     * controls; it keeps the packet id and sender uid for viewOthers.
     */
    private void showMessage(ClientRecvRedPacketRsp rsp, String message) {
        notOpenView.setVisibility(View.GONE);
        openView.setVisibility(View.VISIBLE);
        bindSender(rsp);
        this.redPacketId = rsp.getRedPacketId();
        this.senderUid = rsp.getSenderUid();
        openCountView = (View) findViewById(R.id.ll_redpacket_open_count);
        openCountView.setVisibility(View.GONE);
        tipView = (TextView) findViewById(R.id.tv_redPacket_tip);
        tipView.setText(message);
        tipView.setVisibility(View.VISIBLE);
        topView = (TextView) findViewById(R.id.tv_redpacket_top);
        topView.setVisibility(View.GONE);
        receiverList = (ListView) findViewById(R.id.lv_redpacket_receiver);
        receiverList.setVisibility(View.GONE);
        viewOthersIcon = (ImageView) findViewById(R.id.iv_view_others);
        viewOthersIcon.setVisibility(View.VISIBLE);
        viewOthersIcon.setOnClickListener(this);
        viewOthersTip = (TextView) findViewById(R.id.tv_view_others_tip);
        viewOthersTip.setVisibility(View.VISIBLE);
        viewOthersTip.setOnClickListener(this);
    }

    /**
     * Relies on topView, receiverList, viewOthersIcon and viewOthersTip having been bound by
     * showMessage, since it is reached only from those view-others controls.
     */
    private void viewOthers() {
        ViewGroup.LayoutParams layoutParams = openView.getLayoutParams();
        layoutParams.height = (int) (closedHeight * density);
        openView.setLayoutParams(layoutParams);
        viewOthersIcon.setVisibility(View.GONE);
        viewOthersTip.setVisibility(View.GONE);
        updateTopLabel();
        topView.setVisibility(View.VISIBLE);
        receiverList.setVisibility(View.VISIBLE);
        getProtoClient().queryRedPacketReceiveDetail(redPacketId, senderUid, new ReceiveDetailCallback(this));
    }

    @Override
    public void onClick(View view) {
        // A single listener serves every clickable view; the ids decide between opening, viewing
        // others and closing.
        switch (view.getId()) {
            case R.id.iv_redpacket_open:
                // The opened flag makes the first tap start the spin and request, and ignores taps
                // while that request is pending.
                if (!opened) {
                    opened = true;
                    startRotation();
                    requestOpen();
                }
                break;
            case R.id.iv_view_others:
            case R.id.tv_view_others_tip:
            case R.id.tv_view_others_title:
                viewOthers();
                break;

            case R.id.rl_redpacket_close:
            case R.id.room_red_packet_not_open_exit:
            case R.id.open_red_packet_exit_iv:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * 接收到打开红包请求的回复
     *
     * @param event
     */
    public void onEvent(RecvRedPacketRspHolder event) {
        // Only a response for this user and this packet cancels the timeout, stops the spinner
        // and goes on to handleOpenResult.
        if (getUserManager().isLoggedIn() && event.getMessage().getReceiverUid() == getUserManager().getUserInfo().getUserID() && event.getMessage().getRedPacketId() == packetInfo.redPacketId) {
            // A matching reply cancels the 15-second timeout so no network toast follows the
            // result.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            // Both posts go through the handler in this order, so handleMessage cancels the spin
            // before it builds the result view.
            postMessage(handler, MSG_RECV_RED_PACKET_STOP, null);
            postMessage(handler, MSG_RECV_RED_PACKET_RSP, event);
        }
    }

    @Override
    protected void onDestroy() {
        log.info("onDestroy");
        super.onDestroy();
        // Cancelling here keeps the timer from posting a timeout after the screen is destroyed.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    /**
     * Dispatches on the reply's result: 0 for the logged-in receiver, and 101, show the opened
     * panel and store the reply for restoreOpened; 103 and 1 show the expired tip, and 1 then
     * finishes; 102 shows the sold-out tip; 104 and any other value show a toast and finish.
     */
    private void handleOpenResult(RecvRedPacketRspHolder event) {
        // 打开红包自己领到钻石
        if (event.getMessage().getResult() == 0 && event.getMessage().hasReceiverUid() && getUserManager().isLoggedIn() && event.getMessage().getReceiverUid() == getUserManager().getUserInfo().getUserID()) {
            showOpened(event.getMessage());
            getPacketManager().addRedPacketRsp(event.getMessage());
        } else if (101 == event.getMessage().getResult()) {
            showOpened(event.getMessage());
            getPacketManager().addRedPacketRsp(event.getMessage());
        } else if (103 == event.getMessage().getResult() || 1 == event.getMessage().getResult()) {
            // 红包已过期
            showMessage(event.getMessage(), "红包已过期");
            if (1 == event.getMessage().getResult()) {
                finish();
            }
        } else if (102 == event.getMessage().getResult()) {
            // 手太慢，已发完
            showMessage(event.getMessage(), "手太慢，已发完");
        } else if (104 == event.getMessage().getResult()) {
            // 红包不存在
            ToastHelper.getInstance().showToastRes(R.string.open_red_packet_not_exists);
            finish();
        } else {
            // 打开红包信息错误
            ToastHelper.getInstance().showToastRes(R.string.open_red_packet_error);
            finish();
        }
    }


    // 接收到查询
    private static class ReceiveDetailCallback implements MasterApiClient.RedPacketDetailCallback {
        /**
         * A weak reference, so a query that completes after the screen is gone finds null and
         * returns without touching any views.
         */
        WeakReference<RedpacketActivity> activityRef;

        public ReceiveDetailCallback(RedpacketActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onRedPacketDetail(QueryRedPacketReceiveDetailRsp queryRedPacketReceiveDetailRsp) {
            if (activityRef.get() == null) return;
            if (queryRedPacketReceiveDetailRsp.result == 0) {
                // An empty detail list leaves the current receivers in place rather than clearing
                // them.
                if (queryRedPacketReceiveDetailRsp.details.size() > 0) {
                    activityRef.get().receivers.clear();
                }
                for (RedPacketReceiveDetailInfo redPacketReceiveDetailInfo : queryRedPacketReceiveDetailRsp.details) {
                    if (redPacketReceiveDetailInfo != null) {
                        activityRef.get().receivers.add(redPacketReceiveDetailInfo);
                    }
                    // The logged-in user's own entry sets the diamond text from its
                    // receiveDiamondPrice.
                    if (redPacketReceiveDetailInfo != null && AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() && redPacketReceiveDetailInfo.receiverUserID == AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID()) {
                        if (activityRef.get().diamondView != null) {
                            activityRef.get().diamondView.setText(Long.toString(redPacketReceiveDetailInfo.receiveDiamondPrice));
                        }
                    }
                    // Checked after each entry, so adding stops at 50; e.g. with 80 non-null
                    // details, only the first 50 are added.
                    if (activityRef.get().receivers.size() >= 50) {
                        break;
                    }
                }
                // The adapter shares the receivers list, so this redraw shows the new entries.
                activityRef.get().receiverAdapter.notifyDataSetChanged();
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
    }

    // 处理消息
    private Handler handler = new Handler() {
        // The handler is created with the activity, so handleMessage runs on the main thread;
        // timer and event posts therefore touch views only here.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECV_RED_PACKET_RSP:
                    // 处理打开红包的结果
                    handleOpenResult((RecvRedPacketRspHolder) msg.obj);
                    break;
                case MSG_RECV_RED_PACKET_TIMEOUT:
                    // 打开红包超时
                    ToastHelper.getInstance().showToastRes(R.string.please_check_network);
                    break;
                case MSG_RECV_RED_PACKET_STOP:
                    if (iconAnimator != null) {
                        iconAnimator.cancel();
                    }
                    break;
            }
        }
    };

    /**
     * The messages handleMessage switches on.
     */
    private static final int MSG_RECV_RED_PACKET_RSP = 0;
    /**
     * Message codes for postMessage and handleMessage.
     */
    private static final int MSG_RECV_RED_PACKET_TIMEOUT = 1;
    private static final int MSG_RECV_RED_PACKET_STOP = 2;

    protected void postMessage(Handler handler, int message, Object obj) {
        // obtainMessage takes a pooled message already targeted at this handler.
        Message msg = handler.obtainMessage();
        msg.what = message;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    private RoomController getPacketManager() {
        // The room controller is looked up from the app component on each call and is also the
        // store of claim replies for restoreOpened.
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private LoginManager getUserManager() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    private MasterApiClient getProtoClient() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }
}
