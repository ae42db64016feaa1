/*
 * Runs the floating layer over a live room: it shows the room number and date, hosts the engine
 * view that plays gift animations, and scrolls all-station broadcast banners. Gift and notify
 * events build GiftInfo2 items and add them to one of two queues. Tasks posted to the show thread
 * manager in slots 0 and 6, each with its own scheduler, take items from those queues. A worker
 * over the gift queue sends each gift to engineHandler, which picks an animation by the gift's
 * engine type or shows a banner. When an animation ends, the end callback or the animator listener
 * calls removeMessage on the matching scheduler, and gift effect ends also reset the worker's
 * state.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.vvlive.R;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.gift.GiftAvailability;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.gift.GiftResourceManager;
import com.vv51.vvlive.master.proto.rsp.AllStationBroadcastBean;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.selfview.MosaicBgViewGroup;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.t.AnimatorUtil;
import com.vv51.vvlive.ui.show.event.EmptyHolder;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.FreeGiftSendRspHolder;
import com.vv51.vvlive.ui.show.event.GiftRspHolder;
import com.vv51.vvlive.ui.show.event.NotifyActionHolder;
import com.vv51.vvlive.ui.show.event.PackGiftRspHolder;
import com.vv51.vvlive.ui.show.presenter.EmptyContract;
import com.vv51.vvlive.ui.show.share.gift.GiftInfo2;
import com.vv51.vvlive.ui.show.share.gift.GiftQueue;
import com.vv51.vvlive.ui.show.share.gift.GiftWorker;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.SchedulerFactory;
import com.vv51.vvlive.ui.show.task.BroadcastTask;
import com.vv51.vvlive.ui.show.task.HighGiftTask;
import com.vv51.vvlive.utils.GiftDownloadRequestClient;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.GiftAnimView;
import org.cocos2dx.lib.IAnimEndCallBack;

/**
 * Acts as its own click listener for the exit button, and as an EmptyPresenter that does not keep
 * the view it is bound to.
 */
public class ShowFloatLayerFragment extends BaseShowFragment implements View.OnClickListener, EmptyContract.EmptyPresenter {
    private TextView customerNumText;
    private ImageView exitButton;
    private TextView dateText;
    private ViewGroup rootView;
    private FrameLayout animContainer;

    private View allStationBroadcastBtn;
    private MosaicBgViewGroup allStationBroadcastView;

    /**
     * Set by an EmptyHolder event. While it is true, the next onPause leaves the engine view
     * running and the next onResume skips it and clears the flag, so one pause/resume pair is
     * skipped.
     */
    private boolean skipResume = false;

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((EmptyContract.EmptyView) presenter);
    }

    public void bindPresenter(EmptyContract.EmptyView emptyView) {
    }

     /**
      * Field initializers run before this body, including giftQueue and engineHandler declared
      * further down, so both tasks receive a non-null queue and handler.
      */
     public ShowFloatLayerFragment() {
          initHighGiftTask();
          initBroadcastTask();
     }

    private ShowThreadManager threadManager() {
        return AppCore.getInstance().getAppComponent().getShowThreadManager();
    }

    private Scheduler giftAnimController;

    /**
     * The slot 0 task works on the gift queue. Its scheduler is created with the same number and
     * registered with setTask, and the gift effect end callback later calls removeMessage on it.
     */
    private void initHighGiftTask(){
        giftAnimController = SchedulerFactory.create(0);
        threadManager().postSlot(new HighGiftTask(giftQueue, engineHandler, giftAnimController), 0);
        threadManager().setTask(giftAnimController);
    }

    private GiftQueue broadcastQueue;
    private Scheduler broadcastAnimController;

    /**
     * Broadcast items get a queue and scheduler of their own in slot 6, so they are held apart
     * from ordinary gifts.
     */
    private void initBroadcastTask(){
        broadcastQueue = new GiftQueue();
        broadcastAnimController = SchedulerFactory.create(6);
        threadManager().postSlot(new BroadcastTask(broadcastQueue, engineHandler, broadcastAnimController), 6);
        threadManager().setTask(broadcastAnimController);
    }

    /**
     * The room's stop empties the room threads' slots (ShowThreadManager.pause): both tasks are
     * posted again, on the same queues and schedulers, when the room starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        threadManager().postSlot(new HighGiftTask(giftQueue, engineHandler, giftAnimController), 0);
        threadManager().setTask(giftAnimController);
        threadManager().postSlot(new BroadcastTask(broadcastQueue, engineHandler, broadcastAnimController), 6);
        threadManager().setTask(broadcastAnimController);
    }

    private GiftManager giftManager(){
        return AppCore.getInstance().getAppComponent().getGiftManager();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the view is not attached here; the fragment framework
        // adds the returned view.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_show_layer_float, null);

        return rootView;
    }

    @Override
    public void onDestroy() {
        if(giftAnimView != null) {
            giftAnimView.addAnimEndCallBack(null);
            giftAnimView.onDestroy();
        }
        super.onDestroy();
        queueController.cancel();
    }

    @Override
    public void onPause() {
        // Unless an EmptyHolder event came first, pausing clears any running animation and pauses
        // the engine view. The flag is left set here and is cleared by onResume.
        if(!skipResume){
            if (giftAnimView != null) {
                giftAnimView.clearAnim();
                giftAnimView.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the normal path the engine view resumes and its animation is stopped. After a skipped
        // pause the flag is reset instead, so the next pause/resume cycle acts normally again.
        if(!skipResume){
            if (giftAnimView != null) {
                giftAnimView.onResume();
                giftAnimView.stopAnim();
            }
        }else{
            skipResume = false;
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: initViews finds the views that the listeners, engine setup, room info and
        // banner setup all use.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListeners();
        initGiftAnimView();
        refreshRoomInfo();

        initAllStationBroadcast();
    }

    public void onEvent(EventHolder eventHolder) {
        // Code 44 shows the room number, date and exit button only when getLiveState() returns 0.
        if(eventHolder.code == 44){
            if(roomController().getLiveState() == 0){
                showCustomerNum();
                showExitButton();
            }
        }
    }
    public void onEvent(EmptyHolder holder){
        // Marks the next pause/resume pair to leave the engine view untouched.
        skipResume = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On rotation the engine view is resized to the new screen size.
        if (giftAnimView != null) {
            updateAnimSize();
        }
    }


    /**
     * Sizes the engine view to the full display, less the status bar in portrait.
     */
    private void updateAnimSize(){
        // Get screen heigth and width.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeigth = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        // In portrait, subtract the status bar height.
        if (screenHeigth > screenWidth) {
            int statusBarHeight = 0;
            // The status bar height is read by reflection from the platform's internal dimension
            // class. Any failure leaves it at 0, so the full height is used.
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
            screenHeigth -= statusBarHeight;
        }

        // Apply the size to the animation view.
        ViewGroup.LayoutParams params = giftAnimView.getLayoutParams();
        params.height = screenHeigth;
        params.width = screenWidth;

        giftAnimView.setLayoutParams(params);
        // stopAnim follows every resize, including the first one from initGiftAnimView.
        giftAnimView.stopAnim();
    }

    /**
     * 更新房间信息,包括直播ID和日期信息.
     */
    public void refreshRoomInfo() {
        // The date is the current local date in year.month.day form, and the room number label
        // uses getUserIdExt.
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy.MM.dd");
        Date currentDate = new Date(System.currentTimeMillis());
        String currentDateStr = myFmt.format(currentDate);
        // Either view may still be null if this runs before onViewCreated, so each is checked on
        // its own.
        if (customerNumText != null) {
            customerNumText.setText("VV直播号:" + roomController().getUserIdExt());
        }
        if (dateText != null) {
            dateText.setText(currentDateStr);
        }
    }

    private void initViews() {
        exitButton = (ImageView) rootView.findViewById(R.id.iv_show_interaction_bottom_exit);

        customerNumText = (TextView) rootView.findViewById(R.id.customer_num_tv);
        dateText = (TextView) rootView.findViewById(R.id.date_tv);


        animContainer = (FrameLayout) rootView.findViewById(R.id.ll_anim);
        giftAnimView = (GiftAnimView) rootView.findViewById(R.id.gift_engine_view);

        // Tapping the room number copies getUserIdExt as plain text to the clipboard and shows a
        // toast.
        customerNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String customerNum = String.valueOf(roomController().getUserIdExt());
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", customerNum));
                ToastHelper.getInstance().showToastRes(R.string.copyed_to_clip);
            }
        });

        allStationBroadcastView = (MosaicBgViewGroup)rootView.findViewById(R.id.ll_all_station_broadcast);
        allStationBroadcastBtn = rootView.findViewById(R.id.all_station_broadcast_btn);

    }

    private void initListeners() {
        exitButton.setOnClickListener(this);

    }

    private void initGiftAnimView() {
        // The engine view is initialized with the download client only when a ShowActivity hosts
        // it. Otherwise only an error is logged, but the end callback is still added and the size
        // still set.
        if (getActivity() instanceof ShowActivity) {
            ((ShowActivity) getActivity()).setGiftAnimView(giftAnimView);
            giftAnimView.init(getActivity(), GiftDownloadRequestClient.getInstance());
        } else {
            log.error("Activity is not ShowActivity create GiftAnimView fail");
        }

        giftAnimView.addAnimEndCallBack(animEndCallback);
        updateAnimSize();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_show_interaction_bottom_exit:
                // Anchors get showPanelAt with an extra 0 argument and audiences get showPanel;
                // each passes its own exit reason.
                if(roomController().isAnchorMode()){
                    showCallback.showPanelAt(BeautyFilters.ExitReason.ANCHOR_CLICK_EXIT_BTN, 0);
                }else{
                    showCallback.showPanel(BeautyFilters.ExitReason.AUDIENCE_CLICK_EXIT_BTN);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Both show and hide ignore calls made before initViews has found the button.
     */
    public void hideExitButton() {
        if(exitButton != null)
            exitButton.setVisibility(View.GONE);
    }

    public void showExitButton(){
        if(exitButton != null)
            exitButton.setVisibility(View.VISIBLE);
    }

    private void showCustomerNum(){
        log.debug("exittv :  showCustomerNum");
        if(customerNumText != null){
            log.debug("exittv :  customerNumTv != null ");
            customerNumText.setVisibility(View.VISIBLE);
        }else{
            log.debug("exittv :  customerNumTv = null ");
        }
        if(dateText != null){
            dateText.setVisibility(View.VISIBLE);
        }
    }
    private void hideCustomerNum(){
        if(customerNumText != null){
            customerNumText.setVisibility(View.GONE);
        }
        if(dateText != null){
            dateText.setVisibility(View.GONE);
        }
    }
    @Override
    public void onEventMainThread(EventHolder holder) {
        // Code 13 shows and code 14 hides the room number, date and exit button together; other
        // codes are ignored.
        switch (holder.code) {
            case 13:
                log.debug("exittv :  showevent");
                showCustomerNum();
                showExitButton();
                log.debug("exittv :  showeventend");
                break;
            case 14:
                hideCustomerNum();
                hideExitButton();
                break;
            default:

                break;
        }

    }

    /**
     * Runs when a gift effect ends: the worker's state is reset, if the worker exists, and the
     * slot 0 scheduler gets removeMessage.
     */
    private void onEffectAnimFinished(){
        if (queueController != null) {
            queueController.resetState();
        }
        giftAnimController.removeMessage();
    }
    private IAnimEndCallBack animEndCallback = new IAnimEndCallBack() {
        @Override
        public void onEffectAnimEnd() {
            onEffectAnimFinished();
        }

        @Override
        public void onBroadcaseAnimEnd() {
            // Broadcast-engine animations end here and call removeMessage on the slot 6 scheduler.
            // Banner ends do the same from the animator listener in startBroadcastAnim.
            broadcastAnimController.removeMessage();
        }

        @Override
        public void onRoomEnterAnimEnd() {
            // nothing to do right now
        }
    };

    private GiftAnimView giftAnimView = null;
    /**
     * Handler() with no arguments uses the looper of the thread that constructs the fragment.
     * handleMessage casts msg.obj to GiftInfo2.
     */
    private Handler engineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Without an activity or engine view, the message is dropped with a warning and no end
            // callback is called.
            if (getActivity() == null || giftAnimView == null) {
                log.warn("Engine Animation return 1");
                return;
            }

            GiftInfo2 info = (GiftInfo2) msg.obj;

            // RICH_MESSAGE_1 items are all-station banners and never touch the engine view.
            if (info.type == GiftInfo2.GiftType.RICH_MESSAGE_1) {
                log.info("show all station broadcast!");
                showAllStationBroadcast(info.message);
            } else {
                int giftId = info.giftId;
                GiftResourceManager resourceManager = GiftResourceManager.getInstance();
                // Only gifts whose animation resources are present play; the rest go to the
                // missing-resource branch below.
                if (resourceManager.hasResources(giftId)) {

                    log.info("giftId: " + giftId);

                    String giftEffectID = resourceManager.getAnimName(giftId);

                    String giftPkgDir = resourceManager.getAnimPath(giftId);

                    String giftName = resourceManager.getTitleText(giftId);

                    giftAnimView.setVisibility(View.VISIBLE);
                    GiftInfo bean = giftManager().findGiftInfo(giftId);
                    if (bean != null) {
                        log.info("giftInfo: " + bean);
                        // Pack items play an insert-image animation. Example: count 3, pack gift
                        // named Rose and groupCount 2 give detail 3个Rose and times x2组. With
                        // groupCount 1, times stays empty. An unknown pack gift leaves just 3个,
                        // with no logo.
                        if (info.isPack()) {
                            GiftInfo packBean = giftManager().findGiftInfo(info.packGiftId);
                            String detail = String.format("%d个", info.count);
                            String times = "";
                            String logo = "";
                            if (packBean != null) {
                                detail += packBean.name;
                                if (info.groupCount > 1) {
                                    times = String.format("x%d组", info.groupCount);
                                }
                                logo = packBean.viewImage;
                            }
                            giftAnimView.playInsertImgAnimation(
                                    giftEffectID, giftPkgDir, info.senderName, detail, times, logo);
                        } else if (bean.engineType == GiftInfo.NORMAL_ENGINE) {
                            String title;
                            // A notify message, when present, replaces the title built from sender
                            // name, 送, info.giftName and the resource title text.
                            if (info.message != null) {
                                title = info.message;
                            } else {
                                title = info.senderName + "送" + info.giftName + giftName;
                            }
                            log.info("title: " + title);
                            giftAnimView.playGiftAnimation(giftEffectID, giftPkgDir, title);
                            log.info("play gift cast di: " + info.giftId);
                        } else if (bean.engineType == GiftInfo.BROADCAST_ENGINE) {
                            giftAnimView.playBroadcastAnimation(giftEffectID, giftPkgDir, info.message);
                            log.info("play broad cast id: " + info.message + " di: " + info.giftId);
                        } else {
                            // Other engine types, and gifts the gift manager can't find, are not
                            // played; onNativeAnimEndCallBack is called in their place.
                            log.info("play fail  enginType: " + bean.engineType + " id: " + info.giftId);
                            giftAnimView.onNativeAnimEndCallBack();
                        }
                    } else {
                        giftAnimView.onNativeAnimEndCallBack();
                    }
                } else {
                    log.warn("Engine Animation : " + giftId + " 未找到资源, 正在尝试重新检测");

                    // With resources missing, the end callback that matches the engine type is
                    // called. A resource check is requested when the gift has a packet.
                    GiftInfo giftInfo = giftManager().findGiftInfo(giftId);
                    if (giftInfo != null) {
                        if (giftInfo.engineType == GiftInfo.NORMAL_ENGINE) {
                            // The resource is missing, so nothing plays. Instead the engine's
                            // native end callback matching the gift's engine type is fired. Other
                            // engine types fire the normal end callback.
                            giftAnimView.onNativeAnimEndCallBack();
                        } else if(giftInfo.engineType == GiftInfo.BROADCAST_ENGINE) {
                            giftAnimView.onNativeBroadcastAnimEndCallBack();
                        } else {
                            giftAnimView.onNativeAnimEndCallBack();
                        }

                        // checkResource gets the gift's id, packet, packet MD5 and name. An empty
                        // packet skips the check.
                        if (!TextFormat.isEmpty(giftInfo.giftPacket)) {
                            resourceManager.checkResource(new GiftResourceManager.GiftResourceInfo(giftInfo.giftID, giftInfo.giftPacket, giftInfo.giftPacketMd5, giftInfo.name));
                        }

                        log.warn("Engine Animation : " + giftId + " 未找到资源, 正在尝试重新检测 name: " +
                                giftInfo.name);
                    } else {
                        // A gift id the gift manager doesn't know is logged and then ends the same
                        // way as a failed normal gift.
                        log.error("Engine Animation : " + giftId + " configuration is incorrect!");
                        giftAnimView.onNativeAnimEndCallBack();
                    }
                }
            }
        }
    };

    /**
     * Shared by the slot 0 task and queueController. Every handler below adds here, except for
     * broadcast items from notify actions.
     */
    private GiftQueue giftQueue = new GiftQueue();

    /**
     * Worker over giftQueue. A dispatched gift reaches engineHandler only when getLiveState()
     * returns 1; otherwise it is dropped and no message is sent.
     */
    private GiftWorker queueController = new GiftWorker(giftQueue, new GiftWorker.WorkerCallback() {
        @Override
        public void onWorkerStarted(GiftWorker worker) {
        }

        @Override
        public void onGiftDispatch(GiftWorker worker, GiftInfo2 giftInfo) {
            if (roomController().getLiveState() == 1) {
                Message msg = engineHandler.obtainMessage();
                // what carries the gift id, but handleMessage reads only obj.
                msg.what = giftInfo.giftId;
                msg.obj = giftInfo;
                engineHandler.sendMessage(msg);
           }
        }

        @Override
        public void onWorkerStopped(GiftWorker worker) {
            log.info("LayerGift end");
        }
    });

    public void onEvent(GiftRspHolder holder) {
        // One response can add two items: the gift itself when it is available, and a pack
        // animation when the pack count is above 1. A result other than 0, or a live state other
        // than 1, adds nothing.
        if (holder.getRsp().getResult() == 0 && roomController().getLiveState() == 1) {
            if (GiftAvailability.isGiftAvailable(holder.getRsp().getGiftid()) ) {
                log.info("add gift info false");
                addGiftFromRsp(holder.getRsp(), false);
            }
            if (holder.getRsp().hasGiftPackCount() && holder.getRsp().getGiftPackCount() > 1) {
                log.info("add gift info true");
                addGiftFromRsp(holder.getRsp(), true);
            }
        }
    }

    /**
     * Builds one GiftInfo2 from a gift response. isFakeGift selects the pack animation id and
     * counts instead of the plain gift id.
     */
    private void addGiftFromRsp(MessageClientMessages.ClientGiftRsp giftRsp, boolean isFakeGift) {
        GiftInfo2 info = new GiftInfo2();

        // Gifts from the logged-in user take the local nickname; all others take the nickname in
        // the response.
        if (giftRsp.getSenderid() == roomController().getUserId() &&
                AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
            info.senderName = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName();
        } else {
            info.senderName = giftRsp.getSenderinfo().getNickname();
        }

        info.senderId = giftRsp.getSenderid();

        if (isFakeGift) {
            info.giftId = giftRsp.getGiftPackAnimatid();
            info.packGiftId = giftRsp.getGiftid();
            if (giftRsp.getGiftPackCount() > 0) {
                // Example: 6 loops with a pack count of 3 give groupCount 2 and count 3. Integer
                // division makes 7 loops give 2 as well. The only caller passes true only with a
                // pack count above 1, so the else branch is not reached from it.
                info.groupCount = giftRsp.getLoopTimes() / giftRsp.getGiftPackCount();
                info.count = giftRsp.getGiftPackCount();
            } else {
                info.count = giftRsp.getLoopTimes();
            }
        } else {
            info.giftId = giftRsp.getGiftid();
        }

        // Zero or negative ids are logged and not queued.
        if(info.giftId <= 0){
            log.error("unknow giftId");
            return;
        }

        // giftName holds what getSmallImage returns for the id; engineHandler adds it to the built
        // title.
        info.giftName = AppCore.getInstance().getAppComponent().getGiftManager().getSmallImage(info.giftId);

        giftQueue.addGift(info);
    }

    public void onEvent(PackGiftRspHolder holder) {
        // Gated the same way as gift responses: result 0, live state 1 and an available gift id.
        // There is no pack handling here.
        if (holder.getMessage().getResult() == 0 && roomController().getLiveState() == 1 &&
                GiftAvailability.isGiftAvailable(holder.getMessage().getGiftid())) {
            GiftInfo2 info = new GiftInfo2();
            if (holder.getMessage().getSenderid() == roomController().getUserId() &&
                    AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                info.senderName = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName();
            } else {
                info.senderName = holder.getMessage().getSenderinfo().getNickname();
            }

            info.senderId = holder.getMessage().getSenderid();
            info.giftId = holder.getMessage().getGiftid();

            info.giftName = AppCore.getInstance().getAppComponent().getGiftManager().getSmallImage(info.giftId);

            giftQueue.addGift(info);
        }
    }

    public void onEvent(NotifyActionHolder holder) {

        // Unlike the response handlers, this one checks neither a result nor the live state. It
        // accepts available gift ids, or any action that carries rich message 1.
        if (GiftAvailability.isGiftAvailable(holder.getAction().getAction()) || holder.getAction().hasRichMessage1()) {
            GiftInfo2 info = new GiftInfo2();

            info.senderName = "";
            info.senderId = holder.getAction().getUserid();
            info.giftId = holder.getAction().getAction();
            // Message precedence: rich message 1 first, then rich message, then the plain message.
            // Each sets the matching type.
            if (holder.getAction().hasRichMessage1()) {
                info.message = holder.getAction().getRichMessage1();
                info.type = GiftInfo2.GiftType.RICH_MESSAGE_1;
            } else if (holder.getAction().hasRichMessage()) {
                info.message = holder.getAction().getRichMessage();
                info.type = GiftInfo2.GiftType.RICH_MESSAGE;
            } else {
                info.message = holder.getAction().getMessage();
                info.type = GiftInfo2.GiftType.OTHERS;
            }

            info.giftName = "";
            GiftInfo giftInfo = giftManager().findGiftInfo(holder.getAction().getAction());
            // Broadcast-engine gifts and rich message 1 banners go to broadcastQueue for slot 6;
            // all other actions go to giftQueue.
            if ((giftInfo != null && giftInfo.engineType == GiftInfo.BROADCAST_ENGINE)
                    || info.type == GiftInfo2.GiftType.RICH_MESSAGE_1) {
                broadcastQueue.addGift(info);
            } else {
                giftQueue.addGift(info);
            }

            log.info("message: " + info.message + " action: " + holder.getAction().getAction());
        } else {
            log.error("message: " + holder.getAction().getMessage() + " action: " +
                    holder.getAction().getAction());
        }
    }

    public void onEvent(FreeGiftSendRspHolder holder) {

        // Free gifts use the same gating and the same fields as pack gift responses.
        if (holder.getRsp().getResult() == 0 && roomController().getLiveState() == 1 &&
                GiftAvailability.isGiftAvailable(holder.getRsp().getGiftid())) {
            GiftInfo2 info = new GiftInfo2();
            if (holder.getRsp().getSenderid() == roomController().getUserId() &&
                    AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                info.senderName = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName();
            } else {
                info.senderName = holder.getRsp().getSenderinfo().getNickname();
            }

            info.senderId = holder.getRsp().getSenderid();
            info.giftId = holder.getRsp().getGiftid();

            info.giftName = AppCore.getInstance().getAppComponent().getGiftManager().getSmallImage(info.giftId);

            giftQueue.addGift(info);
        }
    }

    private RoomController roomController() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }


    /****************************全站喇叭****************************/
    private void initAllStationBroadcast(){
        allStationBroadcastView.setImageResources(R.drawable.all_station_broadcast_header
                , R.drawable.all_station_broadcast_tail
                , R.drawable.all_station_broadcast_middle);
    }
    private void showAllStationBroadcast(String allStationBroadcastJson){
        // Null or empty text is logged and dropped, and so is text that fails to parse.
        if(allStationBroadcastJson == null || allStationBroadcastJson.equals("")){
            log.error("allStationBroadcastJson null");
            return;
        }

        final AllStationBroadcastBean broadcast = parseBroadcastJson(allStationBroadcastJson);
        if(broadcast == null) return;

        // Each banner is added as a new child of the mosaic view group before the group is
        // measured and animated.
        allStationBroadcastView.addChildView(createBroadcastView(broadcast));

        // The listener is replaced for each banner, so the button targets the latest one. Taps do
        // nothing for users listed in VcManager, in anchor mode, or when the banner's live id is
        // the current room. Otherwise the audience room for that live id opens, with 10 as the
        // third argument.
        allStationBroadcastBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(VcManager.getInstance().hasUserId(roomController().getUserId())
                    || roomController().isAnchorMode()
                    || broadcast.liveID == roomController().getLiveId()){
                    return;
                }
                ShowActivity.gotoForAudience(getActivity(), broadcast.liveID, 10);
            }
        });

        startBroadcastAnim();
    }
    private AllStationBroadcastBean parseBroadcastJson(String jsonStr){
        Gson json = new Gson();
        AllStationBroadcastBean bean;
        try {
            Type type = new TypeToken<AllStationBroadcastBean>(){}.getType();
            // Any exception from Gson, malformed JSON included, makes this method return null.
            bean = (AllStationBroadcastBean)json.fromJson(jsonStr, type);
        }catch (Exception e){
            bean = null;
            log.debug("ProcessTask json error: " + jsonStr);
        }
        return bean;
    }
    private TextView createBroadcastView(AllStationBroadcastBean broadcast){
        TextView broadcastTextView = new TextView(getContext());
        broadcastTextView.setLayoutParams(createBroadcastLayoutParams());
        broadcastTextView.setSingleLine();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Text alternates colors: sender, the send word, receiver, unit, gift name, then a tail
        // chosen by live id. The names and gift name use the name color; the rest is white.
        builder.append(colorText(ViewResourceUtil.getColorById(R.color.all_station_broadcast_name_color)
                , broadcast.sendNickName))
                .append(colorText(ViewResourceUtil.getColorById(R.color.white)
                        , ViewResourceUtil.getStringById(R.string.all_station_broadcast_send)))
                .append(colorText(ViewResourceUtil.getColorById(R.color.all_station_broadcast_name_color)
                        , broadcast.receiveNickName))
                .append(colorText(ViewResourceUtil.getColorById(R.color.white), broadcast.unit))
                .append(colorText(ViewResourceUtil.getColorById(R.color.all_station_broadcast_name_color)
                        , broadcast.giftName))
                .append(colorText(ViewResourceUtil.getColorById(R.color.white), getBroadcastTailText(broadcast.liveID)));
        broadcastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        SpannableString spanStr = new SpannableString(builder);
        broadcastTextView.setText(spanStr);
        return broadcastTextView;
    }
    private String getBroadcastTailText(long liveId){
        // Banners for the current room get one tail string, and banners for other rooms get
        // another.
        return (liveId == roomController().getLiveId())
                ? ViewResourceUtil.getStringById(R.string.all_station_broadcast_tail_str)
                : ViewResourceUtil.getStringById(R.string.all_station_broadcast_tail_others_str);
    }
    private LinearLayout.LayoutParams createBroadcastLayoutParams(){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 24);
        return layoutParams;
    }
    private SpannableString colorText(@ColorInt int fillColor, String sourceText){
        // The span covers the whole text, so sourceText must be non-null for length() to be read.
        SpannableString spanStr = new SpannableString(sourceText);
        spanStr.setSpan(new ForegroundColorSpan(fillColor)
                , 0, sourceText.length()
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanStr;
    }
    private int measureViewWidth(View view){
        // UNSPECIFIED on both axes lets the view report its full natural width, even if the text
        // is wider than the screen.
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }
    private void startBroadcastAnim(){
        int allStationBroadcastViewWidth = measureViewWidth(allStationBroadcastView);

        int speedY = 33;
        // Duration is the number of whole 33 dp units in the width, times 1000 ms, using integer
        // division. Example: 990 px at density 3 gives 990 / 99 = 10, so 10000 ms. Any width under
        // 99 px gives 0.
        int durationTime =
                (allStationBroadcastViewWidth / DisplayUtil.dpToPx(getContext(), speedY)) * 1000;

        log.info("viewWidth: " + allStationBroadcastViewWidth + " time: " + durationTime);
        allStationBroadcastView.setVisibility(View.VISIBLE);
        // The banner slides from the screen's right edge to minus its own width, so it starts and
        // ends fully off screen.
        AnimatorUtil.animateProperty(AnimatorUtil.TRANSLATE_X,
                allStationBroadcastView,
                durationTime,
                DisplayUtil.getScreenWidth(getContext()),
                -AnimatorUtil.measureWidth(allStationBroadcastView),
                new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                log.info("AllStationBroadcastAnim start!");
                allStationBroadcastView.setVisibility(View.VISIBLE);
                allStationBroadcastBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends, the button and banner are hidden and the slot 6
                // scheduler gets removeMessage. A cancelled animation does none of this.
                allStationBroadcastBtn.setVisibility(View.GONE);
                allStationBroadcastView.clearAnimation();
                allStationBroadcastView.setVisibility(View.GONE);
                broadcastAnimController.removeMessage();
                log.info("AllStationBroadcastAnim end!");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
