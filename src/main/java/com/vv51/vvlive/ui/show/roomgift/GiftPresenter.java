/*
 * Connects the gift panel view with the app's room, chat, contact and API services. The
 * constructor registers this object with the view, and start fetches the diamond balance. View
 * actions then become room gift, free gift, pack item, chat gift and red packet requests, with
 * results shown as toasts and view refreshes. Combo sends share loop_times and timestamp. A first
 * send resets loop_times to 1 and takes a new timestamp, and each continued send increments
 * loop_times while keeping the timestamp. group_msg_send_seq, set by showPageIndex and
 * resetGroupGiftCount, goes into each room gift request.
 */
package com.vv51.vvlive.ui.show.roomgift;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.chat.ChatMaster;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetPackAdRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserPackChangeRsp;
import com.vv51.vvlive.master.proto.rsp.MergeChipRsp;
import com.vv51.vvlive.master.proto.rsp.MyDiamondsRsp;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.master.proto.rsp.UseExperienceDoubleCardRsp;
import com.vv51.vvlive.master.proto.rsp.UseGeneralCardRsp;
import com.vv51.vvlive.master.proto.rsp.UserExperienceCardRsp;
import com.vv51.vvlive.pairs.PairHistory;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.lang.ref.WeakReference;

public class GiftPresenter implements RoomGiftContract.View2 {
    private static final Logger2 LOG = Logger2.getLogger(GiftPresenter.class);

    /**
     * Used for orientation checks and cast to Activity in queryDiamonds, so it must be an
     * Activity.
     */
    private Context context;
    /**
     * The panel view this object drives; every UI update goes through it.
     */
    private RoomGiftContract.Presenter view;
    /**
     * Passed unchanged into the IM message report in showSendResult.
     */
    private String source = "";
    private final int initialCount = 1;
    /**
     * Position within the current combo; 1 for a first send, incremented by each continued send.
     */
    private int loop_times = 1;
    /**
     * Identifies the current combo: set at construction and replaced only by refreshTimestamp on a
     * first send.
     */
    private long timestamp = System.currentTimeMillis();

    private int group_msg_send_seq = 1; //群礼物发送出去的包
    private RoomController giftSender;
    private ContactMaster priceProvider;
    private ChatMaster groupGiftSender;
    private MasterApiClient packRequester;

    /**
     * Receives the diamond balance. On result 0 it passes the balance to view.sendGift; on any
     * other result it logs and shows the default request error.
     */
    class DiamondsCallback implements MasterApiClient.MyDiamondsCallback{

        private WeakReference<Activity> activityRef;
        /**
         * Taken from the weak reference once, in the constructor, so IsCallable checks only
         * whether an activity was supplied.
         */
        private Activity activity;

        public DiamondsCallback(Activity activity) {
            activityRef = new WeakReference<>(activity);
            this.activity = activityRef.get();
        }

        @Override
        public void onMyDiamondsRsp(MyDiamondsRsp rsp) {
            if ( rsp.result == 0){
                long diamond = rsp.diamond;
                view.sendGift(diamond);
            }else {
                LOG.info((Object) ("getDiamonds OnRsp result : " + rsp.result));
                NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
            }
        }

        @Override
        public boolean OnError(int errorCode, int jresult, Throwable e) {
            LOG.warn("getDiamonds OnError error : " + errorCode + " jresult : " + jresult);
            return false;
        }

        @Override
        public boolean IsCallable() {
            // The response is delivered only while the pack panel is visible.
            return (view.isPackVisible() && activity != null)? true : false;
        }
    }




    public GiftPresenter(Context context, RoomGiftContract.Presenter view, String source) {
        this.context = context;
        this.view = view;
        this.source = source;
        // Registers with the view so the view's actions are routed back to this object.
        view.setPresenter(this);

        giftSender = AppCore.getInstance().getAppComponent().getRoomController();

        groupGiftSender = AppCore.getInstance().getAppComponent().getChatMaster();

        priceProvider = AppCore.getInstance().getAppComponent().getContactMaster();

        this.packRequester = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void start() {
        queryDiamonds();
    }

    @Override
    public void showEmpty() {
        /* 清除礼物选中 */
        view.clearSelection();
        // The charge layout and the balance prompt's confirm both end here: they open recharge.
        view.startRecharge();
    }

    @Override
    public void hideEmpty() {
        view.enableSendButton();
    }

    /**
     * Starts the group sequence again at 1 and shows that page on the view.
     */
    @Override
    public void resetGroupGiftCount() {
        group_msg_send_seq = 1;
        view.setPage(group_msg_send_seq);
    }

    @Override
    public void showError() {
        view.disableSendButton();
    }

    @Override
    public void showNoNetwork() {
        view.hideSendButtons();
    }

    @Override
    public void dismissDialog() {
        view.refreshSendButtons();
    }

    @Override
    public void refreshList() {
        view.hideContinueSend();
    }

    /**
     * Returns true when the configuration orientation is landscape; this value is what the event
     * reports receive as their orientation flag.
     */
    private boolean isPortrait(){
        return (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * First send of a paid gift: it resets the combo, reports with isGoon 0, and requests a count
     * of 1 with loop_times 1 under a fresh timestamp.
     */
    @Override
    public void showPackSendResult(long userid, long roomId, int giftId, String gifName, int gifCount, int channelId, boolean writeCache) {
        // The reset and new timestamp must come before the request, because the request reads both
        // fields.
        resetLoopTimes();
        refreshTimestamp();
        reportGift(userid, roomId, giftId, 0);
        giftSender.sendGiftReq(userid, roomId, giftId, gifName, 1, loop_times, channelId, writeCache, timestamp, group_msg_send_seq);
    }

    /**
     * First send of a free gift; like showPackSendResult but it also takes the room controller's
     * refresh-live flag and passes it into the request.
     */
    @Override
    public void showRecvResult(long userid, long roomId, int giftId, String gifName, int gifCount, int channelId, boolean writeCache) {
        resetLoopTimes();
        refreshTimestamp();
        reportGift(userid, roomId, giftId, 0);
        boolean isRefreshLive = giftSender.consumeNeedRefreshLive();
        LOG.debug("sendFreeGiftRoom giftId = "+ giftId+ " giftName = " + gifName);
        giftSender.sendFreeGiftSendReq(userid, roomId, giftId, 1, writeCache, loop_times, gifName, channelId, isRefreshLive, timestamp, group_msg_send_seq);
    }

    /**
     * Continued send of a paid gift: loop_times is incremented before the request while the
     * timestamp is kept. For example, a first send followed by two continues gives loop_times 1,
     * 2, 3 under one timestamp.
     */
    @Override
    public void showBroadcastResult(long userid, long roomId, int giftId, String gifName, int gifCount, int channelId, boolean writeCache) {
        appendLoopTimes();
        reportGift(userid, roomId, giftId, 1);
        giftSender.sendGiftReq(userid, roomId, giftId, gifName, 1, loop_times, channelId, writeCache, timestamp, group_msg_send_seq);
    }

    /**
     * Continued send of a free gift, counting like showBroadcastResult and passing the
     * refresh-live flag like showRecvResult.
     */
    @Override
    public void showPackResult(long userid, long roomId, int giftId, String gifName, int gifCount, int channelId, boolean writeCache) {
        appendLoopTimes();
        reportGift(userid, roomId, giftId, 1);
        boolean isRefreshLive = giftSender.consumeNeedRefreshLive();
        LOG.debug("continuesendFreeGiftRoom giftId = "+ giftId + " giftName = " + gifName);
        giftSender.sendFreeGiftSendReq(userid, roomId, giftId, 1, writeCache, loop_times, gifName, channelId, isRefreshLive, timestamp, group_msg_send_seq);
    }

    /**
     * Picks the report by comparing the live id with the PairHistory end value. When they are
     * equal it reports an anchor send keyed by roomId; otherwise it reports a button send keyed by
     * the target userid. isGoon is 0 for first sends and 1 for continues.
     */
    private void reportGift(long userid, long roomId, int giftId, int isGoon){
        long userIdReport = getUserId();

        if (getRoomId() == getAnchorId()){
            EventReporter.reportRoomAnchorSendGift(userIdReport,getAnchorId(),roomId,giftId,isGoon,isPortrait());
        }else {
            EventReporter.reportRoomBtnGiftSend(userIdReport,getAnchorId(),userid,giftId,isGoon,isPortrait());
        }
    }

    /**
     * Reports an IM gift message, including the receiver's follow state from ContactMaster and
     * this presenter's source, then sends the gift message through ChatMaster.
     */
    @Override
    public void showSendResult(long senderId, long receiverId, int giftId, int smallStar, int giftCount, String giftName, long roomid, long targetId, int chatType) {
        EventReporter.reportImMessageSend(senderId, receiverId, getUserId(), chatType, priceProvider.getFollowState(receiverId),  "gift", source);
        groupGiftSender.sendGiftMessage(senderId, receiverId, giftId, smallStar, giftCount, giftName, roomid, targetId);
    }

    /**
     * Private-chat portals: the gift goes to the chat partner as a gift message, with the
     * receiver's ticket price as its star value. The name and experience are not part of it.
     */
    @Override
    public void sendGiftToUser(long senderId, long receiverId, String receiverName, int giftId, int giftCount,
                               String giftName, long receiverTicketPrice, Long experience, int chatType) {
        // The ticket price is narrowed to int for the star value, so a price above
        // Integer.MAX_VALUE wraps around. The current live id is sent as the room and the receiver
        // as the target.
        showSendResult(senderId, receiverId, giftId, (int) receiverTicketPrice, giftCount, giftName, getRoomId(), receiverId, chatType);
    }

    /**
     * Reports the red packet type in the gift-id slot with isGoon 0, then asks the room controller
     * to send the packet with the given count.
     */
    @Override
    public void showGiftCount(int type, long count) {
        EventReporter.reportRoomBtnGiftSend(getUserId(), getAnchorId(), getRoomId(), type, 0, isPortrait());
        giftSender.sendRedPacketReq(type, count);
    }

    private void queryDiamonds(){
        // The cast throws ClassCastException if context is not an Activity.
        packRequester.loadMyDiamonds(getRoomId(), new DiamondsCallback((Activity)context));
    }

    /**
     * Callers run this before refreshTimestamp, so the logged timestamp is the previous combo's.
     */
    public void resetLoopTimes() {
        this.loop_times = 1;
        LOG.info((Object) ("initLoopTimes loop_times " + loop_times));
        LOG.info((Object) ("initLoopTimes timestamp " + timestamp));
    }

    public void refreshTimestamp(){
        timestamp = System.currentTimeMillis();
    }

    /**
     * First use of a pack item: it resets the combo and sends with the continue flag false. Pack
     * requests neither report events nor carry the group sequence.
     */
    @Override
    public void showPackUsed(long userId, long roomId, PackConfigInfo pack) {
        resetLoopTimes();
        refreshTimestamp();
        giftSender.sendPackGiftReq(userId, roomId, pack.getUserPackID(), pack.getPackItemName(), 1, loop_times,false, timestamp);
    }

    /**
     * Continued use of a pack item: loop_times is incremented under the existing timestamp and the
     * continue flag is true.
     */
    @Override
    public void showPackDetail(long userId, long roomId, PackConfigInfo pack) {
        appendLoopTimes();
        giftSender.sendPackGiftReq(userId, roomId, pack.getUserPackID(), pack.getPackItemName(), 1, loop_times, true, timestamp);
    }

    /**
     * Asks the server to apply an experience double card. Success requires result 0 and code 1. It
     * then toasts the item's own success text, or the default text when that is empty, switches
     * the host to mode 82 if a host is attached, and marks the item used.
     */
    @Override
    public void showPackSelected(final PackConfigInfo gift) {
        final MasterApiClient apiClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        apiClient.requestExperienceDoubleCard(gift.getUserPackID(), new MasterApiClient.ExperienceDoubleCardCallback() {
            @Override
            public void onSuccess(UseExperienceDoubleCardRsp rsp) {
                if (rsp == null) {
                    ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.experience_use_error)+ViewResourceUtil.getStringById(R.string.error_request));
                    return;
                }

                if (rsp.result == 0 && rsp.code == 1){
                    LOG.info((Object) ("使用经验卡成功： rate:"+gift.getItemID()));
                    if (TextFormat.isEmpty(gift.getTextSuc()))
                        ToastHelper.getInstance().showToastRes(R.string.experience_use_success);
                    else
                        ToastHelper.getInstance().showToastText(gift.getTextSuc());
                    if (view.getFragment().showCallback != null) {
                        view.getFragment().showCallback.setMode(82);
                    }
                    view.useGift(gift.getUserPackID());

                }else {
                    LOG.verbose("使用经验卡失败。 code:"+ rsp.code);
                    // The failure toast appends the server message and code, formatted through
                    // use_failed_toast.
                    String msg  = ViewResourceUtil.getStringById(R.string.experience_use_error)+ String.format(ViewResourceUtil.getStringById(R.string.use_failed_toast), rsp.resMsg, rsp.code);
                    ToastHelper.getInstance().showToastText(msg);
                }
            }

            @Override
            public boolean OnError(int errCode, int jRet, Throwable throwable) {
                LOG.verbose("使用经验卡失败");
                // Error code 4 gets the no-network toast; every other error gets the generic
                // request-failure text.
                if (errCode == 4){
                    ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                }else{
                    ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.experience_use_error)+ ViewResourceUtil.getStringById(R.string.error_request));
                }
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * Decides whether a pack item may be selected against an active experience card. If there is
     * no card info, or isUseCard is 0, the item is selected at once. Otherwise the item id is
     * parsed as a float rate and compared with the active doubleRate. For example, with doubleRate
     * 1.5, an item id of "1.5" shows the forbidden dialog and "2" calls unselectPack.
     */
    @Override
    public void showPackInfo(PackConfigInfo gift) {
        UserExperienceCardRsp uecRsp = AppCore.getInstance().getAppComponent().getRoomController().getExperienceCard();
        if (uecRsp == null ){
            view.selectPack(gift);
            return;
        }else if (uecRsp.isUseCard == 0){
            view.selectPack(gift);
            return;
        }

        // Float.valueOf throws NumberFormatException if the item id is not numeric.
        if (Float.valueOf(gift.getItemID()) <= uecRsp.doubleRate){
            view.showExperienceForbiddenDialog();
        }else
            view.unselectPack(gift);

    }

    /**
     * Hands the pack to the host and switches it to mode 79. showCallback is dereferenced without
     * a check, so the fragment must have a ShowActivity host.
     */
    @Override
    public void showPackRemoved(PackConfigInfo gift) {
        view.getFragment().showCallback.setPackConfig(gift);
        view.getFragment().showCallback.setMode(79);
    }

    /**
     * Asks the server to apply an enter-effect change for the pack item. A null response or a
     * nonzero result shows the generic failure. Code 1 shows success and removes the item. Any
     * other code shows the failure with the server message and code.
     */
    @Override
    public void showPackAdded(final PackConfigInfo gift) {
        final MasterApiClient apiClient = AppCore.getInstance().getAppComponent().getMasterApiClient();

        apiClient.getUserPackChange2(gift.getUserPackID(), new MasterApiClient.UserPackChangeCallback() {
            @Override
            public void onResponse30(GetUserPackChangeRsp rsp) {
                if (rsp == null) {
                    String msg = ViewResourceUtil.getStringById(R.string.change_enter_effect_fail);
                    msg += ViewResourceUtil.getStringById(R.string.error_request);

                    ToastHelper.getInstance().showToastText(msg);
                }
                else if (rsp.result != 0 ) {
                    LOG.warn("useEnterEffect error, " + rsp.resMsg);

                    String msg = ViewResourceUtil.getStringById(R.string.change_enter_effect_fail);
                    msg += ViewResourceUtil.getStringById(R.string.error_request);

                    ToastHelper.getInstance().showToastText(msg);
                }
                else if (rsp.code == 1 ) { // success
                    ToastHelper.getInstance().showToastRes(R.string.change_enter_effect_success);

                    // The fragment may have been detached while the request was pending, so
                    // removal happens only while it is still added.
                    if (view != null && view.getFragment() != null && view.getFragment().isAdded())
                        view.removeGift(gift.getUserPackID());
                }
                else {
                    String msg = ViewResourceUtil.getStringById(R.string.change_enter_effect_fail);
                    switch (rsp.code){
                        // For 203255 an extra unknown-error segment is added before the usual
                        // message-and-code segment, so that toast carries two formatted parts.
                        case 203255 :
                            msg += String.format(ViewResourceUtil.getStringById(R.string.use_failed_toast), ViewResourceUtil.getStringById(R.string.error_unknown), rsp.code);
                            break;

                        default:
                            break;
                    }
                    msg += String.format(ViewResourceUtil.getStringById(R.string.use_failed_toast), rsp.resMsg, rsp.code);

                    ToastHelper.getInstance().showToastText(msg);
                }
            }

            @Override
            public boolean OnError(int errorCode, int jresult, Throwable e) {
                LOG.warn("useEnterEffect error, errorCode = " + errorCode);
                if (errorCode == 4) {
                    ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                }
                else {
                    String msg =  ViewResourceUtil.getStringById(R.string.change_enter_effect_fail)
                            + ViewResourceUtil.getStringById(R.string.error_unknown);

                    ToastHelper.getInstance().showToastText(msg);
                }
                return true;
            }

            /**
             * 判断当前页面是否可调用
             *
             * @return true为可调用，false为不可调用
             */
            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * Reloads the gift list at once, then asks the server to merge chips for the item, with the
     * item id parsed as a long. On success the knapsack list is refreshed and a toast shown. Both
     * the response and the error path finish with refreshGifts.
     */
    @Override
    public void showPackUpdated(final PackConfigInfo gift) {
        if (view != null)
            view.loadGifts();

        final MasterApiClient apiClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        // Long.valueOf throws NumberFormatException if the item id is not a whole number.
        apiClient.mergeChip(gift.getUserPackID(), Long.valueOf(gift.getItemID()), new MasterApiClient.MergeChipCallback() {
            @Override
            public void onResponse23(MergeChipRsp rsp) {
                if (rsp == null || rsp.result != 0){
                    if (rsp == null) {
                        ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.merge_clip_false)+ViewResourceUtil.getStringById(R.string.error_request));
                    }
                    else  {
                        ToastHelper.getInstance().showToastText(String.format(ViewResourceUtil.getStringById(R.string.use_failed_toast), rsp.resMsg, rsp.code));
                    }
                }
                else{

                    if (view != null) {
                        view.refreshKnapsackList();
                    }

                    ToastHelper.getInstance().showToastRes(R.string.merge_clip_success);
                }

                if (view != null)
                    view.refreshGifts();
            }
            @Override
            public boolean OnError(int errorCode, int jresult, Throwable e) {
                if (errorCode == 4){
                    ToastHelper.getInstance().showToastRes(R.string.please_check_network);
                }
                else {
                    ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.merge_clip_false)+ViewResourceUtil.getStringById(R.string.error_unknown));
                }
                if (view != null)
                    view.refreshGifts();
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * Uses one general card from the pack. Success requires result 0 and code 1; it marks the item
     * used and toasts the item's own success text when present.
     */
    @Override
    public void showPackDeleted(final PackConfigInfo gift) {
        final MasterApiClient apiClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        apiClient.useGeneralCard(gift.getUserPackID(), 1, new MasterApiClient.GeneralCardCallback() {
            @Override
            public void onResponse29(UseGeneralCardRsp rsp) {
                if (rsp == null || rsp.result != 0 || rsp.code != 1){
                    if (rsp == null) {
                        ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.use_general_fail)+ViewResourceUtil.getStringById(R.string.error_request));
                    }
                    else  {
                        ToastHelper.getInstance().showToastText(String.format(ViewResourceUtil.getStringById(R.string.use_failed_toast), rsp.resMsg, rsp.code));
                    }
                }
                else{
                    if (view != null) {
                        view.useGift(gift.getUserPackID());
                    }
                    if (TextFormat.isEmpty(gift.getTextSuc()))
                        ToastHelper.getInstance().showToastRes(R.string.use_general_success); //使用成功
                    else
                        ToastHelper.getInstance().showToastText(gift.getTextSuc());
                }
            }
            @Override
            public boolean OnError(int errorCode, int jresult, Throwable e) {
                if (errorCode == 4){
                    ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                }
                else {
                    String msg = ViewResourceUtil.getStringById(R.string.use_general_fail)+":"+ViewResourceUtil.getStringById(R.string.error_unknown); //使用通用卡失败
                    ToastHelper.getInstance().showToastText(msg);
                }
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * Fetches the pack advertisement and shows it only while the fragment is added. A non-zero
     * result shows the default request error, and transport errors are ignored.
     */
    @Override
    public void scrollToTop() {
        final MasterApiClient apiClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        apiClient.getPackAd2(new MasterApiClient.PackAdCallback() {
            @Override
            public void onResponse11(GetPackAdRsp rsp) {
                if (rsp == null || rsp.result != 0) {
                    if (rsp != null)
                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
                else {
                    // view.getFragment() is called without a null check here, unlike
                    // showPackAdded.
                    if (view != null && view.getFragment().isAdded()) {
                        view.showPackAd(rsp.packAd);
                    }
                }
            }

            @Override
            public boolean OnError(int errorCode, int jresult, Throwable e) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public void showMessage(String message) {
        if (view != null) {
            view.sendMessage(message);
        }
    }

    /**
     * Values of 0 or less become 1, so the sequence never drops below 1; for example, -3 becomes 1
     * and 5 stays 5.
     */
    @Override
    public void showPageIndex(int index) {
        LOG.debug("updateGroupGiftCount, count: " + index);
        group_msg_send_seq = index <= 0 ? 1 : index;
    }

    /**
     * Advances the combo counter without touching the timestamp, so continued sends share the
     * first send's timestamp.
     */
    private void appendLoopTimes(){
        loop_times ++;
        LOG.info((Object) ("appendLoopTimes loop_times " + loop_times));
        LOG.info((Object) ("appendLoopTimes timestamp " + timestamp ));
    }


    /**
     * Taken from PairHistory's start value and used as the reporting user id.
     */
    private long getUserId(){
        return PairHistory.getInstance().getStartTime();
    }

    /**
     * Taken from PairHistory's end value and used as the anchor id in reports and in reportGift's
     * comparison.
     */
    private long getAnchorId(){
        return PairHistory.getInstance().getEndTime();
    }

    /**
     * The current live id from the RoomController, used as the room id for diamond queries,
     * reports and chat gift messages.
     */
    private long getRoomId(){
        return AppCore.getInstance().getAppComponent().getRoomController().getLiveId();
    }
}
