/*
 * Runs the in-room gift panel, which has a paid-gift tab, a knapsack tab, a diamond balance line
 * and the single, group and continue-send buttons. onCreate reads the portal argument, and
 * onCreateView builds a GiftPresenter and picks a layout. onViewCreated finds the views, registers
 * paged loaders with GiftManager and subscribes to the event buses. Server responses reach onEvent
 * on the posting thread; each is turned into an integer-coded Message for the main-thread handler,
 * which touches views only while the fragment is added. The portal, currentTab and presenter
 * fields steer which pages, buttons and dialogs appear, and onDestroyView unsubscribes and drops
 * queued messages.
 */
package com.vv51.vvlive.ui.show.roomgift;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters.GiftSource;
import com.vv51.vvlive.beauty.BeautyFilters.RequestCode;
import com.vv51.vvlive.event.DiamondEvent;
import com.vv51.vvlive.master.chat.ChatMaster;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.gift.FreeGiftManager;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.proto.rsp.FreeGiftInfo;
import com.vv51.vvlive.master.proto.rsp.FreeGiftItemInfo;
import com.vv51.vvlive.master.proto.rsp.GetPackAdRsp;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.master.proto.rsp.NotifyUpdateInfoBean;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.pairs.PairHistory;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.ContinueSendButton;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.dialog.WaitProgressDialog;
import com.vv51.vvlive.ui.dialog.WebViewDialog;
import com.vv51.vvlive.ui.recharge.RechargeActivity;
import com.vv51.vvlive.ui.replay.LiveReplayActivity;
import com.vv51.vvlive.ui.replay.ReplayCallback;
import com.vv51.vvlive.ui.show.FreeGiftCountdown;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.b.GiftCountPopup;
import com.vv51.vvlive.ui.show.event.BulletScreenRspHolder;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.FreeGiftSendRspHolder;
import com.vv51.vvlive.ui.show.event.GiftRspHolder;
import com.vv51.vvlive.ui.show.event.PackGiftRspHolder;
import com.vv51.vvlive.ui.show.event.SendRedPacketRspHolder;
import com.vv51.vvlive.ui.show.event.ShareRspHolder;
import com.vv51.vvlive.ui.show.event.UpdateInfoHolder;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import de.greenrobot.event.EventBus;

/**
 * Serves as the view side of the gift contract and holds a RoomGiftContract.View2 (the presenter
 * field), through which user actions go back out. The list page views receive both this fragment
 * and that presenter when they are bound.
 */
public class GiftPanelFragment extends BaseFragment implements RoomGiftContract.Presenter {

    private FrameLayout giftTabLayout; //礼物tab
    private FrameLayout knapsackTabLayout; //背包tab
    private RelativeLayout giftTabBackground; //礼物tag被选中的背景
    private RelativeLayout knapsackTabBackground; //背包tag被选中的背景
    private TextView giftTabText; //礼物tag的额文字
    private TextView knapsackTabText; //背包tag的文字
    private View tabAuxLine; //背包被选中后的滑块线
    private ImageView knapsackNewPoint; //背包新消息提醒
    private TextView anchorCover; //主播模式下没有上线用户时候显示
    private VVDraweeView knapsackAdView;
    /**
     * Last advert passed to showPackAd. It stays null until an advert arrives, and while null a
     * click on the advert image does nothing.
     */
    private GetPackAdRsp.PackAd packAd;

    /**
     * Its view tag holds a Boolean telling whether the knapsack is empty. The flag is kept even
     * while the gift tab is shown, so selectKnapsackTab can show the empty state later.
     */
    private LinearLayout knapsackNullLayout;
    private TextView knapsackNullToStoryButton;

    private WaitProgressDialog waitingDialog;
    /**
     * Created in onViewCreated, after groupCountButton has been found, because the popup is
     * anchored to that button.
     */
    private GiftCountPopup groupGiftCounter;

    private ReplayCallback replayCallback;
    /**
     * Set in onAttach only when the host is a ShowActivity and null otherwise, so each setMode
     * call on it is guarded.
     */
    public ShowHost showCallback;
    private View rootView;
    private RelativeLayout giftContainer;
    private LinearLayout accountChargeLayout;
    private TextView diamondText;
    /**
     * Balance most recently given to sendGift, kept so getSendingDiamond has a number when the
     * shown text cannot be parsed.
     */
    private long lastRestDiamond;
    private TextView rechargeMoneyText;
    private TextView sendButton;
    private TextView groupSendButton;
    private TextView groupCountButton;
    private View groupSendLayout;
    private ContinueSendButton continueSendButton;
    /**
     * Replaced by a new GiftPresenter in onCreateView, so a presenter attached before the view
     * exists does not survive view creation.
     */
    private RoomGiftContract.View2 presenter;

    /**
     * Gift loader, built only when portal is not 2.
     */
    private PagedLoader giftListData;
    /**
     * Pack loader, built only when portal is 2.
     */
    private PagedLoader packListData;
    /**
     * Knapsack loader, built only when portal is non-zero, which is also the only case in which
     * knapsackListPage is bound.
     */
    private PagedLoader freeGiftListData;
    private FrameLayout listPageContainer;
    private GiftListPageView giftListPage;
    private KnapsackListPageView knapsackListPage;

    /**
     * The gift tab is 0, and the knapsack tab is written as the literal 1 throughout the class.
     */
    private final int TAB_GIFT = 0;
    private final int PORTAL_GROUP = 1;
    /**
     * PORTAL_GROUP and PORTAL_SEND both hold 1, so the group-send and single-send checks test the
     * same portal value.
     */
    private final int PORTAL_SEND = 1;//群发或者送礼的portal的值

    /**
     * Stays 0 when no arguments are given. The code tests the values 0 through 6, and 0, 3, 4, 5
     * and 6 count as normal portals.
     */
    int portal = 0;
    private String activityName = "";
    final int maxSendCount = 7;
    /**
     * Can be set to 1 before the view exists, through showKnapsackWhenReady, and onViewCreated
     * then opens the knapsack tab.
     */
    private int currentTab = TAB_GIFT;

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException if the object is not a RoomGiftContract.View2.
        attachPresenter((RoomGiftContract.View2) presenter);
    }

    /**
     * portal是一个整形的值, 为0则显示的是普通礼物界面, 为1显示的是群发或者是送礼界面
     */
    public static GiftPanelFragment newInstance(int portal) {
        // The portal goes into the arguments Bundle rather than a field, so it is read back in
        // onCreate when the framework recreates the fragment.
        Bundle args = new Bundle();
        args.putInt("portal", portal);
        GiftPanelFragment fragment = new GiftPanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void showKnapsackWhenReady() {
        // 未添加时先记下, 待onViewCreated时切换到背包
        if (isAdded()) {
            // selectKnapsackTab is itself a no-op while knapsackListPage is unbound, which is the
            // case for portal 0.
            selectKnapsackTab();
        } else {
            currentTab = 1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the portal keeps its default of 0, the normal gift layout.
            portal = bundle.getInt("portal");
        }
        // The simple class name of the host activity is handed to GiftPresenter in onCreateView.
        activityName = getActivity().getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A new presenter is built each time the view is created. findViews later hands it to the
        // continue-send button, so it must exist before onViewCreated.
        presenter = new GiftPresenter(getActivity(), this, activityName);
        // isGiftOnlyPortal reads the host callbacks captured in onAttach, which runs before this
        // method.
        if (isGiftOnlyPortal()) {
            rootView = inflater.inflate(R.layout.fragment_show_menu_gift_h, container, false);
        } else if (getRoomConfig().isAnchorMode() && (portal != 0)) {
            rootView = inflater.inflate(R.layout.fragment_show_menu_gift_h, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_show_menu_gift, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are found before the loaders are registered and the event buses are subscribed, so
        // that responses and handler messages find their view fields set.
        initViews();
        initGiftLists();
        registerEvents();
        presenter.scrollToTop();

        // Example: anchor mode, portal 1 and no other line user set currentTab to 1, and the panel
        // opens on the knapsack tab. The anchor cover shown in findViews under the same test then
        // hides the gift list.
        if (getRoomConfig().isAnchorMode() && (portal != 0) && !VcManager.getInstance().hasOtherLineUser()) {
            currentTab = 1;
        }
        if (currentTab == 1) {
            selectKnapsackTab();
        }

        groupGiftCounter = new GiftCountPopup(getContext(), groupCountButton);
        // Runs after the tab is decided, because the button choice depends on currentTab.
        refreshSendLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter.start is called on every resume, not only the first one.
        presenter.start();
    }

    public void onEvent(final DiamondEvent event) {
        // The balance is updated only when the event's getAmount value equals the current user id.
        // This call runs directly on the posting thread and not through the handler.
        if (event != null && event.getAmount() == getMyUserId()) {
            sendGift(event.getRestAmount());
        }
    }

    //Gift event receiver
    public void onEvent(GiftRspHolder holder) {
        // Result 0 reaches the handler only when the sender is the current user. Results 200 and
        // 161, and any failure, are handled whoever the sender was.
        MessageClientMessages.ClientGiftRsp rsp = holder.getRsp();
        logger.debug((Object) ("ClientGiftRspEvent result : " + rsp.getResult() + " senderid " + rsp.getSenderid()));
        if (rsp.getResult() == 0) {
            if (getMyUserId() == rsp.getSenderid()) {
                sendHandlerMessage(0, rsp);
            }
        } else if (200 == rsp.getResult()) {
            // Code 3 makes the handler show the balance-not-enough dialog.
            sendHandlerMessage(3, null);
        } else if (161 == rsp.getResult()) {
            // Code 4 reports the gift id to EventReporter and shows the invalid-gift toast.
            sendHandlerMessage(4, rsp);
        } else {
            sendHandlerMessage(5, R.string.room_gift_send_fail);
        }
    }

    public void onEvent(FreeGiftSendRspHolder holder) {
        MessageClientMessages.ClientFreeGiftSendRsp rsp = holder.getRsp();
        // Unlike the paid-gift response, this one is dropped before any result check when someone
        // else sent it.
        if (getMyUserId() != rsp.getSenderid()) {
            return;
        }
        logger.info("FreeGiftSendRsp result = " + rsp.getResult());
        switch (rsp.getResult()) {
            case 0:
                // Code 8 hands the response to the gift list page. Code 9, for result 200, updates
                // the free counts and shows a toast naming the gift.
                sendHandlerMessage(8, rsp);
                break;
            case 200:
                sendHandlerMessage(9, rsp);
                break;
            default:
                sendHandlerMessage(5, R.string.room_gift_send_fail);
        }
    }

    public void onEvent(UpdateInfoHolder info) {
        logger.info("event data: " + info.getMessage().getData());
        // Every update is forwarded. updateFreeGiftCount does the filtering on the main thread.
        sendHandlerMessage(15, info);
    }

    public void onEvent(PackGiftRspHolder holder) {
        MessageClientMessages.ClientPackGiftRsp rsp = holder.getMessage();
        // Pack responses from other senders are ignored entirely.
        if (getMyUserId() != rsp.getSenderid()) {
            return;
        }
        logger.info("ClientPackGiftRspEvent result = " + rsp.getResult());
        switch (rsp.getResult()) {
            case 0:
                sendHandlerMessage(11, rsp);
                break;
            case 200:
                if (showCallback != null) {
                    // The host mode changes here on the posting thread, before the handler shows
                    // the dialog.
                    showCallback.setMode(79);
                }
                sendHandlerMessage(12, rsp);
                break;
            case 161:
                sendHandlerMessage(13, rsp);
                break;
            default:
                sendHandlerMessage(14, rsp);
        }
    }

    public void onEvent(ShareRspHolder holder) {
        if (holder.getMessage().getResult() == 0) {
            // The balance is raised only when the share carries a positive diamond count and the
            // sharer is the logged-in user. Example: shown balance "120" and 30 shared diamonds
            // post 150 as code 6.
            if (holder.getMessage().hasDiamond() && holder.getMessage().getDiamond() > 0 && holder.getMessage().hasSharerid()) {
                if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() &&
                        AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().isMyselfId(holder.getMessage().getSharerid())) {
                    sendHandlerMessage(6, holder.getMessage().getDiamond() + getSendingDiamond());
                }
            }
            // Any successful share also goes to the gift list page as code 10, whoever the sharer
            // was.
            sendHandlerMessage(10, holder.getMessage());
        }
    }

    public void onEvent(SendRedPacketRspHolder holder) {
        MessageClientMessages.ClientSendRedPacketRsp rsp = holder.getMessage();
        logger.debug((Object) ("ClientSendRedPacketRspEvent result : " + rsp.getResult() + " senderid " + rsp.getSenderUid()));
        // On success, code 1 carries the sender's diamond balance taken from the response. Result
        // 200 shares code 3 with paid gifts, and 161 maps to code 7.
        if (rsp.getResult() == 0) {
            if (getMyUserId() == rsp.getSenderUid()) {
                sendHandlerMessage(1, rsp.getSenderDiamond());
            }
        } else if (200 == rsp.getResult()) {
            sendHandlerMessage(3, null);
        } else if (161 == rsp.getResult()) {
            sendHandlerMessage(7, rsp);
        } else {
            sendHandlerMessage(5, R.string.room_gift_send_fail);
        }
    }

    @Override
    public void loadGifts() {
        logger.info("showWaitingDialog");
        // The dialog is created once and reused on later calls.
        if (null == waitingDialog) {
            waitingDialog = WaitProgressDialog.newInstance(ViewResourceUtil.getStringById(R.string.gift_clip_merge_tip));
        }
        waitingDialog.show(getChildFragmentManager(), "WaitDialog");
    }

    @Override
    public void refreshGifts() {
        logger.info("hideWaitingDialog");
        if (waitingDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the host state has been
            // saved.
            waitingDialog.dismissAllowingStateLoss();
        }
    }

    public void onEvent(BulletScreenRspHolder holder) {
        MessageClientMessages.ClientBulletScreenRsp rsp = holder.getMessage();
        logger.debug((Object) ("ClientBulletScreenRspEvent result : " + rsp.getResult() + " senderid " + rsp.getSenderid()));
        // Only a successful bullet screen from the current user updates the balance. Failed
        // results are ignored here.
        if (rsp.getResult() == 0) {
            if (getMyUserId() == rsp.getSenderid()) {
                sendHandlerMessage(2, rsp.getSenderDiamond());
            }
        }
    }

    /**
     * With greenrobot EventBus, onEventMainThread is delivered on the main thread, so this method
     * updates views directly instead of going through the handler.
     */
    public void onEventMainThread(EventHolder holder) {
        switch (holder.code) {
            case 49:
                if (giftListPage != null) {
                    // Code 49 carries an Integer tick for the free-gift countdown on the gift
                    // page.
                    giftListPage.setFreeGiftTick((Integer) holder.payload);
                }
                break;
            case 91:
                // Code 91 carries the group send count chosen in the picker.
                setSendCount((int) holder.payload);
                break;
        }

    }

    private void setSendCount(int count) {
        // Counts of zero or below become 1. For example, 0 or -3 both yield 1 before the presenter
        // and the count label see them.
        count = count <= 0 ? 1 : count;
        if (presenter != null) {
            presenter.showPageIndex(count);
        }
        setPage(count);
    }

    private FreeGiftManager getGiftDataCenter() {
        // Free-gift records come from the bag source held by GiftManager.
        return getGiftManager().getBagSource();
    }

    private void refreshFreeGiftView() {
        logger.info("updateFreeGiftView");
        if (giftListPage != null) {
            giftListPage.refreshFreeGiftView();
        }
    }

    /**
     * For each entry in the response, the matching FreeGiftInfo count and FreeGiftItemInfo fields
     * are updated, and each item's tick count is added up.
     */
    void handleFreeGiftSendRsp(MessageClientMessages.ClientFreeGiftSendRsp rsp) {
        int len = rsp.getFreeGiftsCount();
        int needUpdateCount = 0;
        for (int i = 0; i < len; ++i) {
            MessageCommonMessages.ClientFreeGift gift = rsp.getFreeGifts(i);
            if (gift != null) {
                FreeGiftInfo freeGiftInfo = getGiftDataCenter().getFreeGift((int) gift.getGiftId());
                FreeGiftItemInfo freeGiftItemInfo = getGiftDataCenter().getFreeGiftItem((int) gift.getGiftId());
                if (freeGiftInfo != null) {
                    freeGiftInfo.giftCount = gift.getGiftCount();
                }
                if (freeGiftItemInfo != null) {
                    // The long count is cast to int for GiftLeft, while giftCount takes the value
                    // unchanged.
                    freeGiftItemInfo.GiftLeft = (int) gift.getGiftCount();
                    freeGiftItemInfo.CountDown = gift.getTickCount();
                    freeGiftItemInfo.GiftTxt = gift.getMessage();
                    needUpdateCount += freeGiftItemInfo.CountDown;
                }
            }
        }
        // Example: entries with ticks 0 and 30 sum to 30, so the shared countdown starts. When
        // every tick is 0, no countdown starts.
        if (needUpdateCount > 0) {
            FreeGiftCountdown.getInstance().start(GiftSource.FROM_FREE_GIFT_SEND_RSP);
        }
        // The view is refreshed even when no entry matched a known gift.
        refreshFreeGiftView();
    }

    private void updateFreeGiftCount(UpdateInfoHolder holder) {
        // Only updates whose command equals RequestCode.PHOTO are applied. Null holders, null
        // messages and other commands are logged and dropped.
        if (holder == null || holder.getMessage() == null || holder.getCmd() != RequestCode.PHOTO) {
            logger.error("updateFreeGiftCount info null!");
            return;
        }
        com.google.gson.Gson gson = new com.google.gson.Gson();
        NotifyUpdateInfoBean notifyUpdateInfoBean;
        try {
            // The data string is parsed as JSON with Gson. A parse exception or a null result ends
            // the method without changing any count.
            notifyUpdateInfoBean = (NotifyUpdateInfoBean) gson.fromJson(holder.getMessage().getData(),
                    new com.google.gson.reflect.TypeToken<NotifyUpdateInfoBean>() {}.getType());
            if (notifyUpdateInfoBean == null) {
                logger.error("updateFreeGiftCount notifyUpdateInfoBean null!");
                return;
            }
        } catch (Exception e) {
            logger.error("updateFreeGiftCount error!");
            return;
        }
        FreeGiftInfo freeGiftInfo = getGiftDataCenter().getFreeGift((int) notifyUpdateInfoBean.message.giftid);
        // The count changes only when the gift id is known locally and the update names the
        // current user.
        if (freeGiftInfo != null && notifyUpdateInfoBean.message.userid == getMyUserId()) {
            freeGiftInfo.giftCount = notifyUpdateInfoBean.message.free_gift_count;
            refreshFreeGiftView();
        }
        logger.info(notifyUpdateInfoBean.toString());
    }

    @Override
    public void sendGift(long restDiamond) {
        // The value is recorded before the view checks, so getSendingDiamond has the latest
        // balance even when the text cannot be updated.
        lastRestDiamond = restDiamond;
        if (diamondText != null && isAdded()) {
            // Values above 9,999,999 are divided by 10000 as a float for the abbreviated format.
            // For example, 12,345,678 is passed as 1234.5678, while 9,999,999 still uses the full
            // format.
            if (restDiamond > 9999999) {
                diamondText.setText(String.format(getString(R.string.room_gift_value_abb),
                        restDiamond / (10000f)));
            } else {
                diamondText.setText(String.format(getString(R.string.room_gift_value), restDiamond));
            }
        }
    }

    @Override
    public void startRecharge() {
        RechargeActivity.start(GiftPanelFragment.this);
    }

    public void showBalanceNotEnoughDialog() {
        // The third argument, 3, is passed through to NormalDialog as given.
        NormalDialog normalDialog = NormalDialog.newInstance(
                getString(R.string.charge_not_enough_goldcoin_tip),
                getString(R.string.charge_not_enough_goldcoin),
                3);
        normalDialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onCancel(Object obj) {
                NormalDialog normalDialog = (NormalDialog) obj;
                normalDialog.dismiss();
            }

            @Override
            public void onConfirm(Object obj) {
                NormalDialog normalDialog = (NormalDialog) obj;
                normalDialog.dismiss();
                // Confirming calls presenter.showEmpty, the same call the account-charge row
                // makes.
                presenter.showEmpty();
            }
        }).show(getChildFragmentManager(), "BalanceNotEnoughDialog");
    }

    private void initGiftLists() {
        // Example: portal 2 gives a knapsack pager with page size 4 and a pack pager with page
        // size 4. Portal 1 in a non-gift-only host gives page size 8 plus a mixed gift pager.
        // Portal 0 gives only the mixed pager.
        if (portal != 0) {
            freeGiftListData = new KnapsackListPager(this, portal);
            if (portal == 2) {
                freeGiftListData.setPageSize(4);
            } else if (isGiftOnlyPortal()) {
                freeGiftListData.setPageSize(7);
            } else {
                freeGiftListData.setPageSize(8);
            }
            // Each loader is registered with GiftManager.sendGift under its own integer key: 1001
            // for this one, 2 for the pack loader and 0 for the gift loader.
            getGiftManager().sendGift(freeGiftListData, 1001);
        }
        if (portal == 2) {
            packListData = new GiftListPager(this, portal);
            packListData.setPageSize(4);
            getGiftManager().sendGift(packListData, 2);
        } else {
            giftListData = new MixedGiftPager(this, portal);
            if (isGiftOnlyPortal()) {
                // Otherwise the gift loader keeps its default page size.
                giftListData.setPageSize(7);
            }
            getGiftManager().sendGift(giftListData, 0);
        }
    }

    private void initViews() {
        findViews(rootView);
        bindClickListeners();
    }

    public void showCurrentListPage() {
        if (portal == 2) {
            // Portal 2 shows the pack list on the gift page, because no gift loader is built for
            // that portal.
            bindGiftListPage(packListData);
        } else {
            bindGiftListPage(giftListData);
        }
    }

    public void refreshKnapsackList() {
        bindKnapsackPage();
    }

    private void bindGiftListPage(PagedLoader dataList) {
        // The page views are looked up again on each bind. giftListPage stays null until the first
        // bind, so selectGiftTab does nothing before then.
        listPageContainer = (FrameLayout) rootView.findViewById(R.id.fl_listpage);
        giftListPage = (GiftListPageView) rootView.findViewById(R.id.glp_gift);
        giftListPage.bindFragment(this, presenter);
        giftListPage.setGiftListFound(dataList);
        giftListPage.refreshPages();
    }

    private void bindKnapsackPage() {
        // knapsackListPage is set in findViews only for non-zero portals, the same portals that
        // get freeGiftListData.
        knapsackListPage.setGiftListFound(freeGiftListData);
        knapsackListPage.refreshPages();
    }

    private void findViews(View parent) {

        giftContainer = (RelativeLayout) parent.findViewById(R.id.rl_gift_container);
        accountChargeLayout = (LinearLayout) parent.findViewById(R.id.ll_account_charge);
        diamondText = (TextView) parent.findViewById(R.id.txt_account_diamond);
        rechargeMoneyText = (TextView) parent.findViewById(R.id.tv_recharge_money);
        sendButton = (TextView) parent.findViewById(R.id.btn_send);
        groupSendButton = (TextView) parent.findViewById(R.id.group_gift_send_btn);
        groupCountButton = (TextView) parent.findViewById(R.id.select_group_gift_count_btn);
        groupSendLayout = parent.findViewById(R.id.group_gift_send_btn_ly);
        continueSendButton = (ContinueSendButton) parent.findViewById(R.id.btn_continue_send);
        // Relies on presenter having been created in onCreateView.
        continueSendButton.setPresenter(presenter);
        giftTabLayout = (FrameLayout) parent.findViewById(R.id.fl_gift_fragment_tag_gift);
        knapsackTabLayout = (FrameLayout) parent.findViewById(R.id.fl_gift_fragment_tag_knap);
        giftTabBackground = (RelativeLayout) parent.findViewById(R.id.rl_gift_fragment_tag_gift_bg);
        knapsackTabBackground = (RelativeLayout) parent.findViewById(R.id.rl_gift_fragment_tag_knap_bg);
        giftTabText = (TextView) parent.findViewById(R.id.tv_gift_fragment_tag_gift);
        knapsackTabText = (TextView) parent.findViewById(R.id.tv_gift_fragment_tag_knap);
        tabAuxLine = parent.findViewById(R.id.v_gift_fragment_tag_aux_line);
        knapsackNewPoint = (ImageView) parent.findViewById(R.id.iv_room_knapsack_new_point);
        knapsackAdView = (VVDraweeView) parent.findViewById(R.id.iv_room_knapsack_ad);
        knapsackNullLayout = (LinearLayout) parent.findViewById(R.id.ll_knapsack_null);
        knapsackNullToStoryButton = (TextView) parent.findViewById(R.id.btn_knapsack_null_to_story);
        // The tag starts as FALSE because selectKnapsackTab unboxes it as a boolean, and a null
        // tag would throw there.
        knapsackNullLayout.setTag(Boolean.FALSE);

        anchorCover = (TextView) rootView.findViewById(R.id.tv_anchor_cover);

        // Same anchor test as in onViewCreated and selectGiftTab. It covers the gift list when no
        // other line user is present.
        if (getRoomConfig().isAnchorMode() && (portal != 0) && !VcManager.getInstance().hasOtherLineUser()) {
            anchorCover.setVisibility(View.VISIBLE);
        } else {
            anchorCover.setVisibility(View.GONE);
        }

        // Portal 0 hides both tabs and never binds a knapsack page, so every knapsack method here
        // skips its work.
        if (portal == 0) {
            giftTabLayout.setVisibility(View.GONE);
            knapsackTabLayout.setVisibility(View.GONE);
            rechargeMoneyText.setTextColor(ViewResourceUtil.getColorById(R.color.theme_main_color));
            diamondText.setTextColor(ViewResourceUtil.getColorById(R.color.theme_main_color));
        } else {
            knapsackListPage = (KnapsackListPageView) rootView.findViewById(R.id.glp_knapsack);
            knapsackListPage.bindFragment(this, presenter);
            rechargeMoneyText.setTextColor(ViewResourceUtil.getColorById(R.color.white));
            diamondText.setTextColor(ViewResourceUtil.getColorById(R.color.white));
        }

        // Portals 0, 3, 4, 5 and 6 get the light top background and the light auxiliary tab bar.
        // Portals 1 and 2 get the dark background.
        if (isNormalPortal()) {
            setTopBackground(getContext().getResources().getColor(R.color.color_fff5f5f5));
            parent.findViewById(R.id.rl_gift_fragment_tag_aux).setBackgroundColor(getResources().getColor(R.color.color_fff5f5f5));
        } else {
            setTopBackground(getContext().getResources().getColor(R.color.color_cc2c2c2c));
        }
    }

    private void bindClickListeners() {
        // Every clickable view shares the one listener, which dispatches on the view id.
        giftContainer.setOnClickListener(clickListener);
        accountChargeLayout.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        groupSendButton.setOnClickListener(clickListener);
        groupCountButton.setOnClickListener(clickListener);
        continueSendButton.setOnClickListener(clickListener);

        giftTabLayout.setOnClickListener(clickListener);
        knapsackTabLayout.setOnClickListener(clickListener);

        anchorCover.setOnClickListener(clickListener);

        knapsackAdView.setOnClickListener(clickListener);

        knapsackNullToStoryButton.setOnClickListener(clickListener);
    }

    void selectGiftTab() {
        // Nothing changes until a gift page has been bound.
        if (giftListPage != null) {
            currentTab = TAB_GIFT;
            giftTabBackground.setVisibility(View.INVISIBLE);
            knapsackTabBackground.setVisibility(View.VISIBLE);
            giftTabText.setTextColor(getResources().getColor(R.color.white));
            knapsackTabText.setTextColor(getResources().getColor(R.color.trans_white_40));
            tabAuxLine.setVisibility(View.INVISIBLE);

            giftListPage.setVisibility(View.VISIBLE);
            giftListPage.updateSendButton();
            if (knapsackListPage != null) {
                knapsackListPage.setVisibility(View.GONE);
                // The knapsack page is hidden and paused together, so it does no work while the
                // gift tab is current.
                knapsackListPage.pauseUsing();
            }

            if (getRoomConfig().isAnchorMode() && (portal != 0) && !VcManager.getInstance().hasOtherLineUser()) {
                anchorCover.setVisibility(View.VISIBLE);
            } else {
                anchorCover.setVisibility(View.GONE);
            }
            accountChargeLayout.setVisibility(View.VISIBLE);
            knapsackAdView.setVisibility(View.GONE);

            // hideContinueSend also calls refreshSendLayout, which picks the send button for the
            // tab just set.
            hideContinueSend();

            if (knapsackNullLayout != null) {
                knapsackNullLayout.setVisibility(View.GONE);
            }
        }
    }

    void selectKnapsackTab() {
        // This needs a bound knapsack page, so it does nothing for portal 0.
        if (knapsackListPage != null) {
            currentTab = 1;
            giftTabBackground.setVisibility(View.VISIBLE);
            knapsackTabBackground.setVisibility(View.INVISIBLE);
            giftTabText.setTextColor(getResources().getColor(R.color.trans_white_40));
            knapsackTabText.setTextColor(getResources().getColor(R.color.white));
            tabAuxLine.setVisibility(View.VISIBLE);

            if (giftListPage != null) {
                giftListPage.setVisibility(View.GONE);
                // onHide is the same call onDestroyView makes, run here as the gift page leaves
                // the screen.
                giftListPage.onHide();
            }
            knapsackListPage.setVisibility(View.VISIBLE);
            knapsackListPage.startUsing();
            anchorCover.setVisibility(View.GONE);
            accountChargeLayout.setVisibility(View.GONE);

            knapsackAdView.setVisibility(View.VISIBLE);
            // The lucky data is reloaded on every switch to this tab.
            getGiftManager().reloadLucky();

            hideContinueSend();

            // The empty-state flag in the tag overrides the list: the empty layout is shown and
            // the list is hidden.
            if (knapsackNullLayout != null && (boolean) knapsackNullLayout.getTag()) {
                knapsackNullLayout.setVisibility(View.VISIBLE);
                knapsackListPage.setVisibility(View.GONE);
            }
            if (showCallback != null) {
                showCallback.setMode(86);
            }
        }
    }

    /**
     * The value passed on reaches the current tab's page. The continue-send click passes a target
     * user id here.
     */
    private void updateSelectedCount(long count) {
        if (currentTab == TAB_GIFT && giftListPage != null) {
            giftListPage.sendGift(count);
        }
        if (currentTab == 1 && knapsackListPage != null) {
            knapsackListPage.sendPack(count);
        }
    }

    public boolean isGiftOnlyPortal() {
        // True when the show host reports it is not showing, or the replay host reports it is not
        // attached. With neither host present it is false.
        return (showCallback != null && !showCallback.isShowing())
                || (replayCallback != null && !replayCallback.isAttached());
    }

    @Override
    public void enableSendButton() {
        // With currentTab being 0 or 1, isKnapsackSendAvailable is the exact negation of
        // isGroupSendVisible, so exactly one branch runs.
        if (isKnapsackSendAvailable()) {
            sendButton.setBackgroundResource(R.drawable.bg_btn_room_gift_send);
        } else if (isGroupSendVisible()) {
            groupSendButton.setBackgroundResource(R.drawable.bg_btn_room_group_gift_send);
            groupCountButton.setBackgroundResource(R.drawable.bg_btn_room_select_group_gift_count);
            groupCountButton.setTextColor(ViewResourceUtil.getColorById(R.color.theme_main_2));
        }
    }

    @Override
    public void disableSendButton() {
        if (isKnapsackSendAvailable()) {
            sendButton.setBackgroundResource(R.drawable.shape_room_gift_send_btn);
        } else if (isGroupSendVisible()) {
            groupSendButton.setBackgroundResource(R.drawable.group_gift_send_unavailable);
            groupCountButton.setBackgroundResource(R.drawable.select_group_gift_count_unavailable);
            groupCountButton.setTextColor(ViewResourceUtil.getColorById(R.color.color_afafaf));
            // Disabling group send also resets the chosen count to 1.
            setSendCount(1);
        }
    }

    @Override
    public void refreshSendButtons() {
        refreshSendLayout();
    }

    @Override
    public void hideSendButtons() {
        sendButton.setVisibility(View.GONE);
        groupSendLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideContinueSend() {
        continueSendButton.setVisibility(View.GONE);
        // refreshSendButtons runs after the hide, so the single or group send button comes back.
        refreshSendButtons();
    }

    public void showContinueSend() {
        continueSendButton.setVisibility(View.VISIBLE);
        // startSending is called right after the button is made visible.
        continueSendButton.startSending();
    }

    public void setListPageEnabled(boolean enabled) {
        if (giftListPage != null) {
            giftListPage.finishSend(enabled);
        }
    }

    @Override
    public boolean isPackVisible() {
        // The handler checks this and drops every message while the fragment is not added.
        return isAdded();
    }

    public void setTopBackground(int color) {
        if (giftContainer != null) {
            giftContainer.setBackgroundColor(color);
        }
    }

    @Override
    public GiftPanelFragment getFragment() {
        return this;
    }

    @Override
    public void removeGift(long giftId) {
        if (knapsackListPage != null) {
            knapsackListPage.setEnterEffectInUsing(giftId);
        }
    }

    /*====== attach of logics ======*/
    public void attachPresenter(RoomGiftContract.View2 presenter) {
        // onCreateView overwrites this field, so only a call made after view creation lasts.
        this.presenter = presenter;
    }

    /**
     * The value is parsed from the displayed text. When that text is not plain digits, the last
     * balance passed to sendGift is used.
     */
    private int getSendingDiamond() {
        try {
            // A null text view gives 0. When the fallback is used, a balance above
            // Integer.MAX_VALUE wraps on the int cast.
            return diamondText != null ? Integer.parseInt(diamondText.getText().toString()) : 0;
        } catch (NumberFormatException e) {
            return (int) lastRestDiamond;
        }
    }

    boolean isNormalPortal() {
        // True for 0, 3, 4, 5 and 6, and false for 1, 2 and any other value.
        return portal == 0 ||
                4 == portal ||
                3 == portal ||
                6 == portal ||
                5 == portal;
    }

    public int getPortal() {
        return portal;
    }

    private void registerEvents() {
        // Greenrobot EventBus throws when an object registers twice, so the default bus is checked
        // first.
        EventBusManager.getInstance().register(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEvents() {
        EventBusManager.getInstance().unregister(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public GiftManager getGiftManager() {
        return AppCore.getInstance().getAppComponent().getGiftManager();
    }

    public RoomController getRoomConfig() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    public ChatMaster getAccountInfo() {
        return AppCore.getInstance().getAppComponent().getChatMaster();
    }

    public long getMyUserId() {
        // User id used to filter responses to this user's own sends.
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is captured only by its activity type. Any other context leaves both callbacks
        // null.
        if (context instanceof ShowActivity) {
            showCallback = (ShowHost) context;
        }
        if (context instanceof LiveReplayActivity) {
            replayCallback = (ReplayCallback) context;
        }
    }

    @Override
    public void onDestroyView() {
        // The page timers are stopped before super.onDestroyView, while the pages are still
        // attached.
        if (giftListPage != null) {
            giftListPage.onHide();
        }
        if (knapsackListPage != null) {
            knapsackListPage.stopTimer();
        }
        super.onDestroyView();
        unregisterEvents();
        if (handler != null) {
            // A null token removes every pending message, so nothing is delivered to views that
            // are gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        if (showCallback != null) {
            // Tells the show host the panel is gone, after the view has already been destroyed.
            showCallback.setMode(87);
        }
        super.onDestroy();
    }

    /*--------------- handler --------------------*/

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isPackVisible()) {
                switch (msg.what) {
                    case 1: //Send Red Packet
                        sendGift((long) msg.obj);
                        // After a red packet succeeds, the balance is updated and
                        // finishSend(false) is called on the gift page.
                        setListPageEnabled(false);
                        ToastHelper.getInstance().showToastRes(R.string.room_redpacket_send_success);
                        break;
                    case 10:
                    case 0: //Gift Rsp
                        if (giftListPage != null)
                            giftListPage.handleMessage(msg);
                        break;
                    case 2: //Bulletscreen Rsp
                    case 6:
                        sendGift((long) msg.obj);
                        break;
                    case 3: //Balance Not Enough
                        showBalanceNotEnoughDialog();
                        break;
                    case 11:
                        if (knapsackListPage != null)
                            knapsackListPage.handleMessage(msg);
                        break;
                    case 12:
                        showBalanceNotEnoughDialog();
                        break;
                    case 4:
                        MessageClientMessages.ClientGiftRsp giftRsp = (MessageClientMessages.ClientGiftRsp)msg.obj;
                        // Codes 4, 7 and 13 report the invalid gift id together with the pair
                        // start time, then show the same toast.
                        EventReporter.reportInvalidGift(PairHistory.getInstance().getStartTime(), giftRsp.getGiftid());
                        ToastHelper.getInstance().showToastRes(R.string.room_invalid_gift);
                        break;
                    case 5:
                        // For code 5 the object is a string resource id.
                        ToastHelper.getInstance().showToastRes((int) msg.obj);
                        break;
                    case 7:
                        MessageClientMessages.ClientSendRedPacketRsp sendRsp = (MessageClientMessages.ClientSendRedPacketRsp) msg.obj;
                        EventReporter.reportInvalidGift(PairHistory.getInstance().getStartTime(), sendRsp.getRedPacketGiftid());
                        ToastHelper.getInstance().showToastRes(R.string.room_invalid_gift);
                        break;
                    case 13:
                        MessageClientMessages.ClientPackGiftRsp packGiftRsp = (MessageClientMessages.ClientPackGiftRsp) msg.obj;
                        EventReporter.reportInvalidGift(PairHistory.getInstance().getStartTime(), packGiftRsp.getGiftid());
                        ToastHelper.getInstance().showToastRes(R.string.room_invalid_gift);
                        break;
                    case 14:
                        ToastHelper.getInstance().showToastRes(R.string.room_gift_send_fail);
                        break;
                    case 15:
                        // Code 15 carries the raw update holder, which is parsed and filtered on
                        // this thread.
                        updateFreeGiftCount((UpdateInfoHolder) msg.obj);
                        break;
                    case 8:
                        if (giftListPage != null)
                            giftListPage.handleMessage(msg);
                        break;
                    case 9: {
                        MessageClientMessages.ClientFreeGiftSendRsp sendCardRsp = (MessageClientMessages.ClientFreeGiftSendRsp) msg.obj;
                        // The counts are updated before the toast, and the toast text is formatted
                        // with the gift name from the response.
                        handleFreeGiftSendRsp(sendCardRsp);
                        ToastHelper.getInstance().showToastTextDuration(String.format(getString(R.string.send_free_gift_empty), sendCardRsp.getGiftName()), 1);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };

    private void sendHandlerMessage(int what, Object obj) {
        // obtainMessage takes a pooled Message, and the looper delivers messages in the order they
        // were sent.
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    @Override
    public void selectPack(final PackConfigInfo info) {
        String unit = "未知类型";
        // useTimeLen packs a unit code above 100000 and an amount below it. Example: 300002 gives
        // 300002 / 100000 = 3, which is "月", and 300002 % 100000 = 2, shown as 2 months.
        long dispValue = info.getUseTimeLen() % 100000;
        // A unit code outside 1 to 6 keeps the "未知类型" text.
        switch ((int) (info.getUseTimeLen() / 100000)) {
            case 1: unit = "天"; break;
            case 2: unit = "周"; break;
            case 3: unit = "月"; break;
            case 4: unit = "年"; break;
            case 5: unit = "小时"; break;
            case 6: unit = "分钟"; break;
        }

        String message = String.format(ViewResourceUtil.getStringById(R.string.experience_use_toast), dispValue, unit, info.getItemID());

        NormalDialog d = NormalDialog.newInstance(info.getPackName(), message, 3);
        d.setConfirmText(ViewResourceUtil.getStringById(R.string.dialog_use));
        d.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onCancel(Object obj) {
                cancel((NormalDialog) obj);
            }

            @Override
            public void onConfirm(Object obj) {
                confirm((NormalDialog) obj);
            }

            public void confirm(NormalDialog normalDialog) {
                // Only confirming marks the pack as selected through the presenter. Cancelling
                // just closes the dialog.
                presenter.showPackSelected(info);
                normalDialog.dismiss();
            }

            public void cancel(NormalDialog normalDialog) {
                normalDialog.dismiss();
            }

        });
        d.show(getFragmentManager(), "ExperienceCardDailog");
    }


    @Override
    public void showExperienceForbiddenDialog() {
        NormalDialog d = NormalDialog.newInstance(ViewResourceUtil.getStringById(R.string.dialog_hit),
                ViewResourceUtil.getStringById(R.string.experience_forbidden_toast),
                1);
        // Both buttons only dismiss this dialog, and nothing else changes.
        d.setConfirmText(ViewResourceUtil.getStringById(R.string.dialog_confirm));
        d.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onCancel(Object obj) {
                cancel((NormalDialog) obj);
            }

            @Override
            public void onConfirm(Object obj) {
                confirm((NormalDialog) obj);
            }

            public void confirm(NormalDialog normalDialog) {
                normalDialog.dismiss();
            }

            public void cancel(NormalDialog normalDialog) {
                normalDialog.dismiss();
            }

        });
        d.show(getFragmentManager(), "ExperienceCardDailog");
    }

    @Override
    public void unselectPack(final PackConfigInfo info) {
        // The rate comes from the room's current experience card and is trimmed by
        // TextFormat.trimFloat before formatting.
        String message = String.format(ViewResourceUtil.getStringById(R.string.experience_replace_toast),
                TextFormat.trimFloat(getRoomConfig().getExperienceCard().doubleRate), info.getItemID());

        NormalDialog d = NormalDialog.newInstance(
                ViewResourceUtil.getStringById(R.string.dialog_hit),
                message,
                3);
        d.setConfirmText(ViewResourceUtil.getStringById(R.string.dialog_confirm));
        d.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onCancel(Object obj) {
                cancel((NormalDialog) obj);
            }

            @Override
            public void onConfirm(Object obj) {
                confirm((NormalDialog) obj);
            }

            public void confirm(NormalDialog normalDialog) {
                // Confirming sends the same showPackSelected call that selectPack uses.
                presenter.showPackSelected(info);
                normalDialog.dismiss();
            }

            public void cancel(NormalDialog normalDialog) {
                normalDialog.dismiss();
            }

        });
        d.show(getFragmentManager(), "ExperienceCardDailog");
    }

    @Override
    public void showPackAd(GetPackAdRsp.PackAd ad) {
        // A null advert is ignored and the previous one is kept.
        if (ad != null) {
            packAd = ad;
            // The advert is stored even when the view is missing, and the image is set only for a
            // non-null URL.
            if (knapsackAdView != null && ad.imgUrlApp != null) {
                knapsackAdView.setImageURI(ad.imgUrlApp);
            }
        }
    }

    public void showRedPacketBadge() {
        if (isAdded() && knapsackNewPoint != null) {
            knapsackNewPoint.setVisibility(View.VISIBLE);
            if (showCallback != null) {
                showCallback.setMode(85);
            }
            // The lucky data is reloaded right away when the knapsack tab is already showing.
            if (currentTab == 1) {
                getGiftManager().reloadLucky();
            }
        }
    }

    public void hideRedPacketBadge() {
        if (isAdded() && knapsackNewPoint != null) {
            knapsackNewPoint.setVisibility(View.GONE);
            if (showCallback != null) {
                showCallback.setMode(86);
            }
        }
    }

    @Override
    public void useGift(long giftId) {
        // Ignored while the fragment is not added or has no knapsack page.
        if (isAdded() && knapsackListPage != null) {
            knapsackListPage.onGiftSent(giftId);
        }
    }

    @Override
    public void sendMessage(String msg) {
        if (sendButton != null) {
            // The send button's label is replaced with the given text.
            sendButton.setText(msg);
        }
    }

    public void showKnapsackNull() {
        if (knapsackNullLayout != null) {
            // The list is swapped for the empty layout only while the knapsack tab is current.
            // Otherwise only the flag is set.
            if (currentTab == 1) {
                knapsackNullLayout.setVisibility(View.VISIBLE);
                knapsackListPage.setVisibility(View.GONE);
            }
            knapsackNullLayout.setTag(Boolean.TRUE);
        }
    }

    public void hideKnapsackNull() {
        if (knapsackNullLayout != null) {
            if (currentTab == 1) {
                knapsackListPage.setVisibility(View.VISIBLE);
            }
            knapsackNullLayout.setVisibility(View.GONE);
            // Clearing the flag keeps selectKnapsackTab from showing the empty layout later.
            knapsackNullLayout.setTag(Boolean.FALSE);
        }
    }

    @Override
    public void clearSelection() {
        if (isAdded() && knapsackListPage != null) {
            // Registers the knapsack loader again under key 1001, the same call made in
            // initGiftLists.
            getGiftManager().sendGift(freeGiftListData, 1001);
        }
    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_continue_send: //Continue Sending Gift
                    // Continue-send targets the VcManager user in portal 2 and the room anchor in
                    // any other portal.
                    if (portal == 2) {
                        updateSelectedCount(VcManager.getInstance().getUserId());
                    } else {
                        updateSelectedCount(getRoomConfig().getAnchorUserId());
                    }
                    break;
                case R.id.fl_gift_fragment_tag_gift://Gift clicked
                    selectGiftTab();
                    break;
                case R.id.fl_gift_fragment_tag_knap://knapsack clicked
                    selectKnapsackTab();
                    break;
                case R.id.btn_send: //Gift Send Button clicked
                case R.id.group_gift_send_btn: //群发的按钮
                    // With no network, a toast is shown and nothing is sent. The fast-click check
                    // then debounces repeated taps.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        ToastHelper.getInstance().showToastRes(R.string.no_net_data);
                        break;
                    }
                    if (!ViewUtils.isFastClick()) {
                        // The send action goes to the page of the current tab, so one button
                        // serves both tabs.
                        if (currentTab == TAB_GIFT && giftListPage != null) {
                            giftListPage.sendSelectedGift();
                        }
                        if (currentTab == 1 && knapsackListPage != null) {
                            knapsackListPage.onUseClick();
                        }
                    }
                    break;
                case R.id.ll_account_charge: //Account Charge Layout
                    // The charge row uses the slower debounce check.
                    if (!ViewUtils.isFastClickSlow()) {
                        presenter.showEmpty();
                    }
                    break;
                case R.id.select_group_gift_count_btn: // 选择群发的数量
                    showGroupCountPicker();
                    break;
                case R.id.iv_room_knapsack_ad:
                    // The click does nothing without an advert or with an empty jump URL.
                    if (packAd == null || TextFormat.isEmpty(packAd.pageJumpUrl)) {
                        break;
                    }
                    showTipDialog(packAd.pageJumpUrl);
                    break;
                case R.id.btn_knapsack_null_to_story:
                    if (showCallback != null) {
                        // The empty-knapsack button only sets host mode 80, and only when a show
                        // host is present.
                        showCallback.setMode(80);
                    }
                    break;
            }
        }
    };

    private void showTipDialog(String url) {
        // The activity's fragment manager is used, and the dialog is tagged with its class name.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        Fragment prev = manager.findFragmentByTag(WebViewDialog.class.getSimpleName());
        if (prev != null) {
            // An earlier dialog with the same tag is removed, and the removal runs at once, so the
            // new dialog does not meet it.
            manager.beginTransaction().remove(prev).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }

        WebViewDialog dialog = WebViewDialog.newInstance(url, true, false);
        // The dismiss listener given here does nothing.
        dialog.setShowHost(new WebViewDialog.DismissListener() {
            @Override
            public void onDismissed() {
            }
        });

        if (!dialog.isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(dialog, WebViewDialog.class.getSimpleName());
            // Committing allowing state loss lets the dialog open even after the host state has
            // been saved.
            ft.commitAllowingStateLoss();
            manager.executePendingTransactions();
        }

    }

    private void refreshSendLayout() {
        // The two checks are complementary, so one of the single button and the group layout is
        // shown and the other hidden.
        if (isGroupSendVisible()) {
            sendButton.setVisibility(View.GONE);
            groupSendLayout.setVisibility(View.VISIBLE);
        } else if (isKnapsackSendAvailable()) {
            sendButton.setVisibility(View.VISIBLE);
            groupSendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPage(int page) {
        // The page number is shown as the group count label. For example, 3 shows "3".
        groupCountButton.setText(page + "");
    }

    private boolean isKnapsackSendAvailable() {
        // True on the knapsack tab, in anchor mode, or for any portal other than 1.
        return currentTab == 1 || getRoomConfig().isAnchorMode() || portal != PORTAL_SEND;
    }

    private boolean isGroupSendVisible() {
        // True only on the gift tab, outside anchor mode, with portal 1.
        return currentTab == TAB_GIFT && !getRoomConfig().isAnchorMode() && portal == PORTAL_GROUP;
    }

    private void showGroupCountPicker() {
        // Requires a bound gift page. A selection that is neither GiftInfo nor FreeGiftInfo yields
        // id -1. Example: a FreeGiftInfo with giftID 12 opens the counter for 12.
        Object gift = giftListPage.getSelectedGiftInfo();
        long id = gift instanceof GiftInfo ? ((GiftInfo) gift).giftID : -1;
        id = gift instanceof FreeGiftInfo ? ((FreeGiftInfo) gift).giftID : id;
        groupGiftCounter.show(id);
    }

}
