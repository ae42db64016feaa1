/*
 * Shows the live room's public chat as a ListView of BaseChatMessage rows capped at 100 entries,
 * fed by room events that arrive through the onEvent and onEventMainThread handlers. Most events
 * become messages through RoomMessageFactory and are handed to the shared PublicChatQueue, which
 * delivers them back to messageHandler under code 10002. A few kinds skip the queue and reach
 * addMessage or addMessages directly: the user's own chat, room broadcast lists and open-room
 * broadcasts. Both paths write into messages, which is the adapter's own item list, and while the
 * user scrolls, arrivals are parked in pendingMessages until resumeHandler merges them. The queue
 * is obtained and released by the show, hide, start, stop and destroy calls, and role-change
 * results also update the current user's family value and toast the sender.
 */
package com.vv51.vvlive.ui.show.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.gift.FreeGiftManager;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.proto.rsp.FreeGiftInfo;
import com.vv51.vvlive.master.proto.rsp.FreeGiftItemInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.chat.message.BaseChatMessage;
import com.vv51.vvlive.ui.show.chat.message.RoomMessageFactory;
import com.vv51.vvlive.ui.show.chat.message.SystemChatMessage;
import com.vv51.vvlive.ui.show.presenter2.PublicChatQueue;
import com.vv51.vvlive.ui.show.event.AddAdminRspHolder;
import com.vv51.vvlive.ui.show.event.BulletScreenRspHolder;
import com.vv51.vvlive.ui.show.event.ChangkongRspHolder;
import com.vv51.vvlive.ui.show.event.ChatRspHolder;
import com.vv51.vvlive.ui.show.event.DeleteAdminRspHolder;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.FollowRspHolder;
import com.vv51.vvlive.ui.show.event.FreeGiftSendRspHolder;
import com.vv51.vvlive.ui.show.event.GiftRspHolder;
import com.vv51.vvlive.ui.show.event.JiabinRspHolder;
import com.vv51.vvlive.ui.show.event.KickoutRspHolder;
import com.vv51.vvlive.ui.show.event.LetInRspHolder;
import com.vv51.vvlive.ui.show.event.LightUpRspHolder;
import com.vv51.vvlive.ui.show.event.LineAgreementRspHolder;
import com.vv51.vvlive.ui.show.event.LineCancelHolder;
import com.vv51.vvlive.ui.show.event.LineCancelRspHolder;
import com.vv51.vvlive.ui.show.event.LineReqHolder;
import com.vv51.vvlive.ui.show.event.LineUserOfflineHolder;
import com.vv51.vvlive.ui.show.event.LoginRspHolder;
import com.vv51.vvlive.ui.show.event.NotifyAnchorStateHolder;
import com.vv51.vvlive.ui.show.event.NotifyLevelUpHolder;
import com.vv51.vvlive.ui.show.event.NotifyLineAgreementHolder;
import com.vv51.vvlive.ui.show.event.OpenRoomRspHolder;
import com.vv51.vvlive.ui.show.event.PKStartRspHolder;
import com.vv51.vvlive.ui.show.event.PKStopRspHolder;
import com.vv51.vvlive.ui.show.event.PackGiftRspHolder;
import com.vv51.vvlive.ui.show.event.RoomBroadCastHolder;
import com.vv51.vvlive.ui.show.event.SendRedPacketRspHolder;
import com.vv51.vvlive.ui.show.event.ShareRspHolder;
import com.vv51.vvlive.ui.show.event.ShutUpRspHolder;
import com.vv51.vvlive.ui.show.event.ShutdownBulletScreenRspHolder;
import com.vv51.vvlive.ui.show.event.ShutdownChatRspHolder;
import com.vv51.vvlive.ui.show.interaction.BaseShowFragment;
import com.vv51.vvlive.utils.ViewResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on containerId, log, roomCallback, fragmentCallback, showCallback, isShowing and the
 * sendMessage(Handler, int, Object) helper, which are inherited from BaseShowFragment since they
 * are not declared here; the onEvent and onEventMainThread overloads are event subscribers, one
 * per holder type.
 */
public class PublicChatFragment extends BaseShowFragment {

    /**
     * Upper bound on rows kept in messages. addMessage trims one oldest row per arrival and the
     * batch merges trim as many rows as the batch needs, except that a batch of 100 or more
     * replaces the list outright and may leave it longer.
     */
    private final int maxMessageCount = 100;
    /**
     * Starts as a private list, but setupAdapter points it at adapter.items. From then on every
     * add or remove here changes the adapter's data and must be followed by notifyDataSetChanged.
     */
    private List<BaseChatMessage> messages = new ArrayList<>();
    /**
     * Messages that arrived while scrolling was true, kept in arrival order; they are moved into
     * messages, then cleared, only when the resume message fires.
     */
    private List<BaseChatMessage> pendingMessages = new ArrayList<>();
    private PublicChatQueue messageManager;
    private PublicChatAdapter adapter;
    /**
     * Set on any non-idle scroll state and cleared only by the resume message, not by the list
     * going idle, so updates stay frozen for the full delay after the last scroll start or fling.
     */
    private boolean scrolling = false;
    private ListView listView;
    /**
     * what code of the delayed resume message; removeMessages uses it to drop a waiting resume so
     * each new scroll restarts the delay.
     */
    private final int resumeMessageWhat = 23;
    /**
     * Delay after the latest non-idle scroll state before pending messages are merged: a scroll at
     * 0 ms followed by a fling at 2000 ms resumes at 7000 ms.
     */
    private final long resumeDelayMillis = 5000;
    /**
     * Built with the creating thread's Looper. On the resume message it leaves the scrolling state
     * and merges pendingMessages into messages under the same cap replaceMessages uses, returning
     * true to consume it and false for any other what.
     */
    private Handler resumeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == resumeMessageWhat) {
                scrolling = false;
                // A backlog of 100 or more replaces the whole list, so none of the old rows
                // survive and the list can end up longer than the cap.
                if (pendingMessages.size() >= maxMessageCount) {
                    messages.clear();
                    messages.addAll(pendingMessages);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        listView.setSelection(messages.size());
                    }
                } else {

                    // Number of oldest rows to drop so old plus pending fits in 100. With 95 shown
                    // and 10 pending it is 10 - 5 = 5, leaving 90 + 10 = 100; with 120 shown after
                    // an oversized batch and 3 pending it is 23. This branch has fewer than 100
                    // pending, so the count is always below messages.size() and remove(0) never
                    // runs on an empty list.
                    int removeCount = pendingMessages.size() - (maxMessageCount - messages.size());

                    if (removeCount > 0) {
                        for (int i = 0; i < removeCount; i++) {
                            messages.remove(0);
                        }
                    }

                    messages.addAll(pendingMessages);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        listView.setSelection(messages.size());
                    }
                }
                // Cleared in both branches so the next scroll starts with an empty backlog.
                pendingMessages.clear();
                return true;
            }
            return false;
        }
    });
    /**
     * Main entry for message delivery. The no-argument Handler constructor binds it to the Looper
     * of the thread that constructs the fragment, and each what code selects one path into the
     * list.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A single message, used for the logged-in user's own chat so it shows without
                // waiting for the queue.
                case 10008:
                    if (msg.obj instanceof BaseChatMessage) {
                        addMessage((BaseChatMessage) msg.obj);
                    }
                    break;
                // A batch delivered by PublicChatQueue under the code passed to getInstance;
                // replaceMessages appends it unless the batch alone reaches the cap.
                case 10002:
                    replaceMessages((List<BaseChatMessage>) msg.obj);
                    break;
                // A list of room broadcast messages built in onEvent(RoomBroadCastHolder); each
                // element goes through addMessage one by one.
                case 10005:
                    addMessages((List<BaseChatMessage>) msg.obj);
                    break;
                // obj carries a string resource id that is shown as a toast; the chat and bullet
                // screen failure paths use this code.
                case 10003:
                    ToastHelper.getInstance().showToastRes((Integer) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Obtains the shared queue at construction, wired to messageHandler with code 10002, and sets
     * the layout that onCreateView inflates through containerId.
     */
    public PublicChatFragment() {
        super();
        messageManager = PublicChatQueue.getInstance(messageHandler, 10002);
        containerId = R.layout.fragment_show_interaction_public_chat_message;
    }

    @Override
    public void showFragment() {
        super.showFragment();
        // The queue is fetched again because hideFragment and onStop reset it, and hideFragment
        // also nulls the field; sendMessage forwards nothing until a queue is held.
        messageManager = PublicChatQueue.getInstance(messageHandler, 10002);
    }

    @Override
    public void hideFragment() {
        // Resets the shared queue and drops the reference, so sendMessage discards events while
        // hidden. Deliveries posted straight to messageHandler do not depend on the queue.
        super.hideFragment();
        if (messageManager != null) {
            PublicChatQueue.reset();
        }
        messageManager = null;
    }

    /**
     * The room's stop empties the room threads' slots (ShowThreadManager.pause), the queue's flush
     * task included: the queue is let go, and the shown chat makes it anew when the room starts.
     */
    @Override
    public void onStop() {
        super.onStop();
        PublicChatQueue.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a shown fragment takes the queue back on start, matching showFragment, so a hidden
        // one stays without a queue until it is shown.
        if (isShowing()) {
            messageManager = PublicChatQueue.getInstance(messageHandler, 10002);
        }
    }

    /**
     * A null list is ignored. Each element goes through addMessage, so the cap, the scroll
     * deferral and the cancelTask call apply per message.
     */
    private void addMessages(List<BaseChatMessage> messages) {
        if (null != messages) {
            for (int i = 0; i < messages.size(); i++) {
                addMessage(messages.get(i));
            }
        }
    }

    /**
     * Root of the inflated layout, set in onCreateView; onEventMainThread(EventHolder) uses it to
     * hide or show the whole chat.
     */
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout's root layout parameters are not resolved
        // against container.
        rootView = inflater.inflate(containerId, null);
        findViews();
        // setupAdapter must run before the stored responses below, because handleOpenRoomRsp calls
        // addMessage, which writes into the adapter's list and touches listView.
        setupAdapter();
        //直播间
        if (getRoomInfo().getOpenRoomRsp() != null) {
            handleOpenRoomRsp(getRoomInfo().getOpenRoomRsp());
            getRoomInfo().setOpenRoomRsp((OpenRoomRspHolder) null);
        }
        //直播间广播
        if (getRoomInfo().getLoginRsp() != null) {
            // Same replay for the login response. Its broadcasts and login message go through the
            // queue rather than straight into the list, and the stored value is then cleared.
            handleBroadcastRsp(getRoomInfo().getLoginRsp());
            getRoomInfo().setLoginRsp((LoginRspHolder) null);
        }

        log.debug("testPublicmessage  oncreateview end");
        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the chat fragment marks the room as joined and the login as done in the shared
        // RoomController.
        getRoomInfo().setJoined(true);
        getRoomInfo().setLoginDone(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queue teardown runs before adapter teardown. Both are skipped for a hidden fragment,
        // whose queue hideFragment has already reset.
        cancelMessageTask();
        destroyAdapter();
    }

    private void destroyAdapter() {
        // Releases the shared PublicChatAdapter instance through clearInstance and drops the
        // reference, only while the fragment is shown.
        if (adapter != null && isShowing()) {
            log.debug("destroyPublicChatMessageAdapter");
            PublicChatAdapter.clearInstance();
            adapter = null;
        }
    }


    private void cancelMessageTask() {
        // Stops the queue, resets the shared instance and nulls the field so sendMessage stops
        // forwarding. It does nothing for a hidden fragment or when the queue is already gone.
        if (messageManager != null && isShowing()) {
            log.debug("cancelMessageManageTask");
            messageManager.stop();
            PublicChatQueue.reset();
            messageManager = null;
        }
    }

    private void findViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_show_public_chat_message);
    }


    private void setupAdapter() {
        log.debug("bindView");
        adapter = PublicChatAdapter.getInstance(getActivity(), roomCallback, fragmentCallback);
        // Shares the adapter's own item list, so the list handling below updates the adapter
        // directly. Messages held in the earlier list are no longer referenced after this point.
        messages = adapter.items;

        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Every scroll start or fling restarts the five-second resume delay. Going idle
                // changes nothing, so the list keeps its position until the timer fires.
                if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE != scrollState) {
                    scrolling = true;
                    resumeHandler.removeMessages(resumeMessageWhat);
                    resumeHandler.sendEmptyMessageDelayed(resumeMessageWhat, resumeDelayMillis);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Refreshes once after binding so items the shared adapter already holds appear, then
        // selects the position after the last item.
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size());
    }


    private void fetchMessages() {
        if (messageManager != null) {
            // Runs after each delivered message or batch and only calls cancelTask on the queue;
            // with no queue it does nothing.
            messageManager.cancelTask();
        }
    }

    /**
     * Single-message path used by code 10008, by addMessages and by handleOpenRoomRsp. A null
     * message or a null list is only logged.
     */
    private void addMessage(BaseChatMessage message) {
        if (message != null && messages != null) {

            // The cap is applied before the new message is placed. While scrolling nothing is
            // removed here; the resume merge applies the cap.
            if (!scrolling && messages.size() >= maxMessageCount) {
                // At 100 rows the oldest is removed and the new one added, so the count stays at
                // 100; the removal triggers its own refresh before the add.
                messages.remove(0);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    listView.setSelection(messages.size());
                }
            }
            // The message is shown only when not scrolling and the adapter exists. Otherwise it is
            // parked, and with no adapter it waits in pendingMessages until a resume message
            // merges it.
            if (!scrolling && adapter != null) {

                messages.add(message);

                adapter.notifyDataSetChanged();
                listView.setSelection(messages.size());
            } else {

                pendingMessages.add(message);
            }
            // Called whether the message was shown or parked.
            fetchMessages();
        } else {
            log.error("parameters null");
        }
    }

    /**
     * Queue batch path for code 10002. It appends newDates under the 100-row cap, or replaces the
     * list when the batch alone holds 100 or more; while scrolling, the whole batch is parked
     * instead.
     */
    private void replaceMessages(List<BaseChatMessage> newDates) {

        if (newDates != null && messages != null) {
            // An empty batch is logged and returns early without calling fetchMessages.
            if (newDates.size() == 0) {
                log.error("list size == 0");
                return;
            }
            if (!scrolling) {
                // A batch of 100 or more drops every current row and is shown as is, with no trim
                // to 100.
                if (newDates.size() >= maxMessageCount) {
                    messages.clear();
                    messages.addAll(newDates);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        // Jumps only when the last index is beyond the last visible position. With
                        // 100 rows, a last visible position of 99 skips setSelection and 80
                        // triggers it.
                        int last = listView.getLastVisiblePosition();
                        if (last < messages.size() - 1) {
                            listView.setSelection(messages.size());
                        }
                        log.debug("notifyDataSetChanged " + last + " " + messages.size());
                    }

                    fetchMessages();
                    return;
                }

                // Same trim as the resume merge: with 98 rows and a batch of 5, 5 - 2 = 3 oldest
                // rows go, giving 95 + 5 = 100. removeCount stays below messages.size() because
                // newDates holds fewer than 100 here.
                int removeCount = newDates.size() - (maxMessageCount - messages.size());

                if (removeCount > 0) {
                    for (int i = 0; i < removeCount; i++) {
                        messages.remove(0);
                    }
                }

                messages.addAll(newDates);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    int last = listView.getLastVisiblePosition();
                    if (last < messages.size() - 1) {
                        listView.setSelection(messages.size());
                    }
                    log.debug("notifyDataSetChanged " + last + " " + messages.size());
                }
            } else {
                // Parked batches are trimmed only when the resume message merges them;
                // fetchMessages still runs below.
                pendingMessages.addAll(newDates);
            }

            fetchMessages();
        } else {
            log.error("parameters null");
        }
    }


    @Override
    public void onEventMainThread(EventHolder eventHolder) {
        // Codes 0 and 1 hide and show the chat root while keeping its layout space (INVISIBLE, not
        // GONE). Code 73 carries a BaseChatMessage payload into the queue, and other codes are
        // ignored.
        switch (eventHolder.code) {
            case 0:
                rootView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                rootView.setVisibility(View.VISIBLE);
                break;
            case 73:
                sendMessage((BaseChatMessage) eventHolder.payload);
                break;
        }
    }

    private void sendMessage(BaseChatMessage message) {
        // Reads the field once, so the null check and the call use the same queue even if
        // hideFragment clears the field in between. With no queue the message is dropped.
        PublicChatQueue manager = messageManager;
        if (manager != null) {
            manager.addMessage(message);
        }
    }


    private void onChatMessage(ChatRspHolder event) {
        // Chat sent by the logged-in user goes straight to messageHandler under 10008 and appears
        // at once, while chat from others is queued. The sender comparison is made only when
        // logged in.
        if (getLoginManager().isLoggedIn() && getLoginManager().getUserInfo().isMyselfId(event.getMessage().getSenderinfo().getUserid())) {
            sendMessage(messageHandler, 10008,
                    RoomMessageFactory.createChatMessage(event.getMessage(), getActivity()));
        } else {
            sendMessage(RoomMessageFactory.createChatMessage(event.getMessage(), getActivity()));
        }

    }

    //直播间聊天
    public void onEvent(ChatRspHolder event) {
        // Checks run in order: success first, then the room-wide chat shutdown flag, which wins
        // over result codes 2 and 5. Other failures are only logged.
        if (event.getMessage().getResult() == 0) {  //正常
            onChatMessage(event);
        } else if (event.getMessage().getChatShutdown()) {  //房间禁言
            sendMessage(messageHandler, 10003, R.string.cannot_have_publc_msg);
        } else if (2 == event.getMessage().getResult()) {  //禁言
            sendMessage(messageHandler, 10003, R.string.shut_up);
        } else if (5 == event.getMessage().getResult()) {  //敏感词
            sendMessage(messageHandler, 10003, R.string.public_chat_illegal_words);
        } else {
            log.error("ClientChatRspEvent fail");
        }
    }

    //弹幕
    public void onEvent(BulletScreenRspHolder event) {
        // Failures without the bullet screen shutdown flag are dropped with no message or log.
        if (event.getMessage().getResult() == 0) {  //正常
            sendMessage(RoomMessageFactory.createBulletScreenMessage(event.getMessage(), getActivity()));
        } else if (event.getMessage().getBulletscreenShutdown()) {   //禁言
            sendMessage(messageHandler, 10003, R.string.cannot_has_barrage);
        }
    }

    //首次赠送
    public void onEvent(FreeGiftSendRspHolder event) {
        // Only a successful first free-gift send becomes a chat line; later sends are not shown.
        if (event.getRsp().getResult() == 0 && event.getRsp().getFirst()) {
            sendMessage(RoomMessageFactory.createFreeGiftMessage(event.getRsp(), getActivity()));
        }
    }

    /**
     * Read from the login manager on each call. Its family value decides who sees the role-change
     * messages below.
     */
    private UserInfo getCurrentUser() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }

    //设置场控
    public void onEventMainThread(ChangkongRspHolder event) {
        if (event.getMessage().getResult() == 0) {
            long loginId = getRoomInfo().getUserId();
            int level = getCurrentUser().getFamily();
            // Visible to the target, the sender, or a user whose family value is one of the five
            // listed. The same five values gate every role-change message in this file.
            if (event.getMessage().getChangkongid() == loginId || event.getMessage().getSenderid() == loginId
                    || level == 1007 || level == 1006 || level == 9001 || level == 1004 || level == 1003) {
                sendMessage(RoomMessageFactory.createChangkongMessage(event.getMessage(), getActivity()));
            }

            //被设置的人为登录用户
            if (event.getMessage().getChangkongid() == loginId) {
                // Keeps the current user's family in step with the new role, so visibility checks
                // on later events use it.
                if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                    getCurrentUser().setFamily(event.getMessage().getChangkonginfo().getFamily());
                }
            }
        }

        // Toasts go only to the user who sent the change: result 0 picks the add or remove text, 4
        // shows the server's error message, 70 the count-limit text, and anything else a generic
        // failure.
        if (event.getMessage().getSenderid() == getRoomInfo().getUserId()) {
            if (event.getMessage().getResult() == 0) {
                if (event.getMessage().getAdd()) {
                    ToastHelper.getInstance()
                            .showToastText(ViewResourceUtil
                                    .getStringById(R.string.set_changkong_success));

                } else {
                    ToastHelper.getInstance()
                            .showToastText(ViewResourceUtil
                                    .getStringById(R.string.merge_clip_success));
                }
            } else if (event.getMessage().getResult() == 4) {
                ToastHelper.getInstance()
                        .showToastText(event
                                .getMessage().
                                getErrorMessage());
            } else if (event.getMessage().getResult() == 70) {
                ToastHelper.getInstance()
                        .showToastText(ViewResourceUtil
                                .getStringById(R.string.changkong_count_limit));
            } else {
                ToastHelper.getInstance()
                        .showToastText(ViewResourceUtil
                                .getStringById(R.string.operate_failed));
            }
        }
    }

    public void onEventMainThread(LetInRspHolder event) {
        if (event.getRsp().getResult() == 0) {
            long loginId = getRoomInfo().getUserId();
            int level = getCurrentUser().getFamily();
            // Unlike the set-role events, the affected user is not part of this visibility check;
            // only the sender and the listed family values see it.
            if (event.getRsp().getSenderid() == loginId
                    || level == 1007 || level == 1006 || level == 9001 || level == 1004 || level == 1003) {
                sendMessage(RoomMessageFactory.createLetInMessage(event.getRsp(), getActivity()));
            }

            //被踢人为登录用户
            if (event.getRsp().getKickoutid() == loginId) {
                // When the affected user is the logged-in user, their family is refreshed from
                // kickoutinfo.
                if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                    getCurrentUser().setFamily(event.getRsp().getKickoutinfo().getFamily());
                }
            }
        }

        // Sender-only toasts: 0 shows success, 4 the server text, and anything else the generic
        // failure.
        if (event.getRsp().getSenderid() == getRoomInfo().getUserId()) {
            if (event.getRsp().getResult() == 0) {
                ToastHelper.getInstance()
                        .showToastText(ViewResourceUtil
                                .getStringById(R.string.merge_clip_success));
            } else if (event.getRsp().getResult() == 4) {
                ToastHelper.getInstance()
                        .showToastText(event
                                .getRsp().
                                getErrorMessage());
            } else {
                ToastHelper.getInstance()
                        .showToastText(ViewResourceUtil
                                .getStringById(R.string.operate_failed));
            }
        }
    }

    //踢出房间
    public void onEventMainThread(KickoutRspHolder event) {
        if (event.getRsp().getResult() == 0) {
            long loginId = getRoomInfo().getUserId();
            int level = getCurrentUser().getFamily();
            // Same visibility rule as the let-in handler: sender or listed family values.
            if (event.getRsp().getSenderid() == loginId
                    || level == 1007 || level == 1006 || level == 9001 || level == 1004 || level == 1003) {
                sendMessage(RoomMessageFactory.createKickoutMessage(event.getRsp(), getActivity()));
            }

            //被踢人为登录用户
            if (event.getRsp().getKickoutids(0) == loginId) {
                // Only the first id in the kicked list is compared with the logged-in user; on a
                // match, the family is refreshed from kickoutinfo.
                if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                    getCurrentUser().setFamily(event.getRsp().getKickoutinfo().getFamily());
                }
            }
        }

        if (event.getRsp().getSenderid() == getRoomInfo().getUserId()) {
            if (event.getRsp().getResult() == 0) {
                ToastHelper.getInstance()
                        .showToastText(ViewResourceUtil
                                .getStringById(R.string.kick_put_success));
            } else if (event.getRsp().getResult() == 4) {
                ToastHelper.getInstance()
                        .showToastText(event
                                .getRsp().
                                getErrorMessage());
            } else {
                ToastHelper.getInstance()
                        .showToastText(ViewResourceUtil
                                .getStringById(R.string.operate_failed));
            }
        }
    }

    //佳宾
    public void onEventMainThread(JiabinRspHolder event) {
        if (event.getRsp().getResult() == 0) {
            long loginId = getRoomInfo().getUserId();
            int level = getCurrentUser().getFamily();
            // Same rule as the changkong handler, with jiabinid as the target.
            if (event.getRsp().getJiabinid() == loginId || event.getRsp().getSenderid() == loginId
                    || level == 1007 || level == 1006 || level == 9001 || level == 1004 || level == 1003) {
                sendMessage(RoomMessageFactory.createJiabinMessage(event.getRsp(), getActivity()));
            }

            //被设置的人为登录用户
            if (event.getRsp().getJiabinid() == loginId) {
                if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                    getCurrentUser().setFamily(event.getRsp().getJiabininfo().getFamily());
                }
            }
        }

        // Result 70 is tested before 4 here; the outcomes match the changkong toasts.
        if (event.getRsp().getSenderid() == getRoomInfo().getUserId()) {
            if (event.getRsp().getResult() == 0) {
                if (event.getRsp().getAdd()) {
                    ToastHelper.getInstance()
                            .showToastText(ViewResourceUtil
                                    .getStringById(R.string.set_jiabin_success));
                } else {
                    ToastHelper.getInstance()
                            .showToastText(ViewResourceUtil
                                    .getStringById(R.string.merge_clip_success));
                }
            } else if (event.getRsp().getResult() == 70) {
                ToastHelper.getInstance()
                        .showToastText(ViewResourceUtil
                                .getStringById(R.string.jiabin_count_limit));
            } else if (event.getRsp().getResult() == 4) {
                ToastHelper.getInstance()
                        .showToastText(event
                                .getRsp().
                                getErrorMessage());
            } else {
                ToastHelper.getInstance()
                        .showToastText(ViewResourceUtil
                                .getStringById(R.string.operate_failed));
            }
        }
    }

    //设置管理
    public void onEventMainThread(AddAdminRspHolder event) {
        if (event.getMessage().getResult() == 0) {
            long loginId = getRoomInfo().getUserId();
            int level = getCurrentUser().getFamily();
            // The sender is read from senderinfo here, while the toast check below compares
            // getUserid with the room's user id.
            if (event.getMessage().getAdminid() == loginId || event.getMessage().getSenderinfo().getUserid() == loginId
                    || level == 1007 || level == 1006 || level == 9001 || level == 1004 || level == 1003) {
                sendMessage(RoomMessageFactory.createAddAdminMessage(event.getMessage(), getActivity()));
            }

            //被设置的人为登录用户
            if (event.getMessage().getAdminid() == loginId) {
                if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                    getCurrentUser().setFamily(event.getMessage().getAdmininfo().getFamily());
                }
            }
        }

        // Toasts for results 0, 4 and 70, and a generic text otherwise, as in the other role
        // handlers.
        if (event.getMessage().getUserid() == getRoomInfo().getUserId()) {
            if (event.getMessage().getResult() == 0) {
                ToastHelper.getInstance().showToastRes(R.string.set_manage_succeed);
            } else if (event.getMessage().getResult() == 4) {
                ToastHelper.getInstance().showToastText(event.getMessage().getErrorMessage());
            } else if (event.getMessage().getResult() == 70) {
                ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.manage_count_limit));
            } else {
                ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.operate_failed));
            }
        }
    }

    //取消管理
    public void onEventMainThread(DeleteAdminRspHolder event) {
        if (event.getMessage().getResult() == 0) {
            long loginId = getRoomInfo().getUserId();
            int level = getCurrentUser().getFamily();
            // Same visibility rule as adding an admin, with adminid as the target.
            if (event.getMessage().getAdminid() == loginId || event.getMessage().getSenderinfo().getUserid() == loginId
                    || level == 1007 || level == 1006 || level == 9001 || level == 1004 || level == 1003) {
                sendMessage(RoomMessageFactory.createDeleteAdminMessage(event.getMessage(), getActivity()));
            }

            //被设置的人为登录用户
            if (event.getMessage().getAdminid() == loginId) {
                if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                    getCurrentUser().setFamily(event.getMessage().getAdmininfo().getFamily());
                }
            }
        }

        if (event.getMessage().getUserid() == getRoomInfo().getUserId()) {
            if (event.getMessage().getResult() == 0) {
                ToastHelper.getInstance().showToastRes(R.string.merge_clip_success);
            } else if (event.getMessage().getResult() == 4) {
                ToastHelper.getInstance().showToastText(event.getMessage().getErrorMessage());
            } else {
                ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.operate_failed));
            }
        }
    }

    //禁言、解除禁言
    public void onEventMainThread(ShutUpRspHolder event) {
        if (event.getMessage().getResult() == 0) {
            long loginId = getRoomInfo().getUserId();
            int level = getCurrentUser().getFamily();
            // Also shown to the muted or unmuted user, like the set-role events.
            if (level == 1007 || level == 1006 || level == 9001 || level == 1004 || level == 1003
                    || loginId == event.getMessage().getSenderid() || event.getMessage().getShutupid() == loginId) {
                sendMessage(RoomMessageFactory.createShutUpMessage(event.getMessage(), getActivity()));
            }
        }

        // Toasts split on getShutup. The mute branch toasts only the sender on every result.
        if (event.getMessage().getShutup()) {
            if (event.getMessage().getResult() == 0) {
                if (event.getMessage().getSenderid() == getRoomInfo().getUserId()) {
                    ToastHelper.getInstance().showToastRes(R.string.forbid_talk_succeed);
                }
            } else if (4 == event.getMessage().getResult()) {
                //禁言失败
                if (event.getMessage().getSenderid() == getRoomInfo().getUserId()) {
                    ToastHelper.getInstance().showToastText(event.getMessage().getErrorMessage());
                }
            } else {
                if (event.getMessage().getSenderid() == getRoomInfo().getUserId()) {
                    ToastHelper.getInstance().showToastRes(R.string.operate_failed);
                }
            }
        } else {
            if (event.getMessage().getResult() == 0) {
                if (event.getMessage().getSenderid() == getRoomInfo().getUserId()) {
                    ToastHelper.getInstance().showToastRes(R.string.merge_clip_success);
                    //取消禁言成功
                }
            } else if (event.getMessage().getShutupid() == getRoomInfo().getUserId()) {
                // In the unmute branch, a failure that targets the logged-in user shows the
                // cannot-unmute-yourself text and logs, before the result-4 check and without
                // checking the sender.
                ToastHelper.getInstance().showToastRes(R.string.cannot_relieve_forbid_youreself);
                log.error("reliveforbid---" + event.getMessage().getSenderid() + "loginid" + getRoomInfo().getUserId());
            } else if (4 == event.getMessage().getResult()) {
                if (event.getMessage().getSenderid() == getRoomInfo().getUserId()) {
                    ToastHelper.getInstance().showToastText(event.getMessage().getErrorMessage());
                }
            } else {
                if (event.getMessage().getSenderid() == getRoomInfo().getUserId()) {
                    ToastHelper.getInstance().showToastRes(R.string.operate_failed);
                }
            }
        }
    }

    //开启房间禁言
    public void onEventMainThread(ShutdownChatRspHolder event) {
        // Only a successful room-wide mute posts a message; there is no failure toast here.
        if (event.getMessage().getResult() == 0) {
            sendMessage(RoomMessageFactory.createShutdownRoomChatMessage(event.getMessage(), getActivity()));
        }
    }

    public void onEventMainThread(ShutdownBulletScreenRspHolder event) {
        // Only a successful bullet screen shutdown posts a message.
        if (event.getMessage().getResult() == 0) {
            sendMessage(RoomMessageFactory.createShutdownBulletScreenMessage(event.getMessage(), getActivity()));
        }
    }

    ////////////////////////////////////video//////////////////////////////////////////////////////////////////
    public void onEvent(LineReqHolder event) {
        // Only results for the current user's own line request become system lines. Results 82, 88
        // and 86 each map to one not-supported string, and any other result is ignored.
        if (event.getMessage().getUserid() == getLoginManager().getUserId2()) {
            switch (event.getMessage().getResult()) {
                case 82:
                    SystemChatMessage systemChatMessage = new SystemChatMessage(getContext());
                    systemChatMessage.actionText = getString(R.string.vc_line_msg_not_support);
                    sendMessage(systemChatMessage);
                    break;

                case 88:
                    SystemChatMessage systemChatMessage1 = new SystemChatMessage(getContext());
                    systemChatMessage1.actionText = getString(R.string.vc_line_msg_not_support_size);
                    sendMessage(systemChatMessage1);
                    break;
                case 86:
                    SystemChatMessage systemChatMessage2 = new SystemChatMessage(getContext());
                    systemChatMessage2.actionText = getString(R.string.vc_line_msg_not_support_version);
                    sendMessage(systemChatMessage2);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Adds each non-null broadcast of a successful open-room response with addMessage, bypassing
     * the queue, and logs the elapsed time. A failed response adds nothing but still logs the
     * time.
     */
    private void handleOpenRoomRsp(OpenRoomRspHolder event) {
        long time = System.currentTimeMillis();
        if (event.getMessage().getResult() == 0) {
            log.debug("testPublicmessage  ClientOpenRoomRspEvent count" + event.getMessage().getBroadcastsCount());
            for (int i = 0; i < event.getMessage().getBroadcastsCount(); i++) {
                if (event.getMessage().getBroadcasts(i) != null && event.getMessage().getBroadcasts(i).getMessage() != null) {
                    addMessage(RoomMessageFactory.createRoomBroadcastMessage(event.getMessage().getBroadcasts(i), getActivity()));
                }
            }
        }
        log.debug("onEventMainThread " + (System.currentTimeMillis() - time));
    }


    /**
     * Queues each non-null broadcast of a successful login response, and submits the login message
     * itself after them.
     */
    private void handleBroadcastRsp(LoginRspHolder invisibleRoomshowRsp) {
        if (invisibleRoomshowRsp.getRsp().getResult() == 0) {
            for (int i = 0; i < invisibleRoomshowRsp.getRsp().getBroadcastsCount(); i++) {
                if (invisibleRoomshowRsp.getRsp().getBroadcasts(i) != null && invisibleRoomshowRsp.getRsp().getBroadcasts(i).getMessage() != null) {
                    sendMessage(RoomMessageFactory.createRoomBroadcastMessage(invisibleRoomshowRsp.getRsp().getBroadcasts(i), getActivity()));
                }
            }
            sendMessage(RoomMessageFactory.createLoginMessage(invisibleRoomshowRsp.getRsp(), getActivity()));
        }
    }

    //开启房间
    public void onEventMainThread(OpenRoomRspHolder event) {
        // Live open-room responses take the same direct path as the one replayed in onCreateView.
        handleOpenRoomRsp(event);
    }

    //进入房间
    public void onEvent(LoginRspHolder event) {
        // Live login responses take the same queued path as the one replayed in onCreateView.
        handleBroadcastRsp(event);
    }

    public void onEvent(LineUserOfflineHolder event) {
        // Posted with no result check, unlike the other line events.
        sendMessage(RoomMessageFactory.createLineUserOfflineMessage(event.getMessage(), getActivity()));
    }

    public void onEventMainThread(NotifyLineAgreementHolder event) {
        // On success the chat line is queued first. VcManager's line status is then stored before
        // refreshConnectionState runs.
        if (event.getLineAgreement().getResult() == 0) {
            sendMessage(RoomMessageFactory.createLineAgreementMessage(event.getLineAgreement(), getActivity()));
            VcManager.getInstance().updateLineStatus(event.getLineAgreement().getLinestatus());
            VcManager.getInstance().refreshConnectionState();
        }
    }

    public void onEventMainThread(LineCancelHolder event) {
        if (event.getMessage().getResult() == 0) {
            // Same order as the agreement notice: queue the line, store the status, then refresh.
            sendMessage(RoomMessageFactory.createLineCancelMessage(event.getMessage(), getActivity()));
            VcManager.getInstance().updateLineStatus(event.getMessage().getLinestatus());
            VcManager.getInstance().refreshConnectionState();
        }
    }

    public void onEvent(LineCancelRspHolder event) {
        if (event.getRsp().getResult() == 0) {
            sendMessage(RoomMessageFactory.createLineCancelRspMessage(event.getRsp(), getActivity()));
        }
    }

    public void onEvent(LineAgreementRspHolder event) {
        // Shown only for a successful response whose agree field is 0.
        if (event.getRsp().getResult() == 0 && event.getRsp().getAgree() == 0) {
            sendMessage(RoomMessageFactory.createLineAgreementRspMessage(event.getRsp(), getActivity()));
        }
    }

    ////////////////////////////////////礼物//////////////////////////////////////////////////////////////////
    public void onEvent(GiftRspHolder event) {

        // Failed gift responses are only logged.
        if (event.getRsp().getResult() == 0) {
            sendMessage(RoomMessageFactory.createGiftMessage(event.getRsp(), getActivity()));
        } else {
            log.error(" result gift rsp" + event.getRsp().getResult());
        }
    }

    public void onEvent(PackGiftRspHolder event) {
        if (event.getMessage().getResult() == 0) {
            sendMessage(RoomMessageFactory.createPackGiftMessage(event.getMessage(), getActivity()));
        } else {
            log.error(" result packgift rsp" + event.getMessage().getResult());
        }
    }

    public void onEvent(LightUpRspHolder event) {
        if (event.getRsp().getResult() == 0) {
            // Only the first light-up of a successful response is shown.
            if (event.getRsp().getFirst()) {
                sendMessage(RoomMessageFactory.createLightUpMessage(event.getRsp(), getContext()));
            }
        } else {
            log.error("ClientLightUpRspEvent null!");
        }
    }

    /**
     * Free-gift data comes from GiftManager's bag source, looked up on each call.
     */
    private FreeGiftManager getGiftManager() {
        return getGiftConfig().getBagSource();
    }

    public void onEvent(ShareRspHolder event) {
        // Result 181 is handled the same as 0: the share line is queued and the free-gift data is
        // updated.
        if (event.getMessage().getResult() == 0 || 181 == event.getMessage().getResult()) {
            sendMessage(RoomMessageFactory.createShareMessage(getActivity(), event.getMessage()));

            // Sum of counts over gifts that have a FreeGiftInfo entry; gifts missing from that
            // table add nothing. With two known gifts of counts 2 and 3, the sum is 5.
            int giftCount = 0;
            int count = event.getMessage().getFreeGiftsCount();
            for (int i = 0; i < count; ++i) {
                MessageCommonMessages.ClientFreeGift freeGift = event.getMessage().getFreeGifts(i);
                if (freeGift != null) {
                    // Each gift id is looked up in both tables, and a null entry in either table
                    // is skipped on its own.
                    FreeGiftInfo freeGiftInfo = getGiftManager().getFreeGift((int) freeGift.getGiftId());
                    FreeGiftItemInfo freeGiftItemInfo = getGiftManager().getFreeGiftItem((int) freeGift.getGiftId());
                    if (freeGiftInfo != null) {
                        freeGiftInfo.giftCount = freeGift.getGiftCount();
                        giftCount += freeGiftInfo.giftCount;
                    }

                    if (freeGiftItemInfo != null) {
                        // Stores the remaining count, tick count and text on the item entry.
                        freeGiftItemInfo.GiftLeft = (int) freeGift.getGiftCount();
                        freeGiftItemInfo.CountDown = freeGift.getTickCount();
                        freeGiftItemInfo.GiftTxt = freeGift.getMessage();
                    }
                }
            }

            // A nonzero sum with a callback present sends code 49. The tick is the Counter of the
            // first free-gift item, or 90 when there is no item at index 0.
            if (0 != giftCount && null != showCallback) {
                int tick = null != getGiftManager().getFreeGiftItemAt(0) ? getGiftManager().getFreeGiftItemAt(0).Counter : 90;
                showCallback.sendMessage(49, tick);
            }

        } else {
            log.error("ClientShareRspEvent null!");
        }
    }

    public void onEvent(FollowRspHolder event) {
        // Failed follow responses are only logged.
        if (event.getMessage().getResult() == 0) {
            sendMessage(RoomMessageFactory.createFollowMessage(event.getMessage(), getActivity()));
        } else {
            log.error("ClientFollowRspEvent null!");
        }
    }

    public void onEvent(SendRedPacketRspHolder event) {
        // Failed red packet responses are only logged.
        if (event.getMessage().getResult() == 0) {
            sendMessage(RoomMessageFactory.createRedPacketMessage(event.getMessage(), getActivity()));
        } else {
            log.error("ClientSendRedPacketRspEvent fail!");
        }
    }

    public void onEvent(RoomBroadCastHolder event) {
        // The broadcast list skips the queue and reaches addMessages through messageHandler code
        // 10005.
        sendMessage(messageHandler, 10005, RoomMessageFactory.createRoomBroadcastMessages(event.getMessage(), getActivity()));
    }

    public void onEvent(NotifyAnchorStateHolder event) {
        // Anchor state changes are queued with no result check.
        sendMessage(RoomMessageFactory.createAnchorStateMessage(event.getState(), getActivity()));
    }

    public void onEvent(NotifyLevelUpHolder event) {
        // Only level-ups to 18 or above are announced: level 17 is dropped, level 18 is shown.
        if (event.getLevelUp().getLevel() >= 18) {
            sendMessage(RoomMessageFactory.createLevelUpMessage(event.getLevelUp(), getActivity()));
        }
    }

    public void onEvent(PKStartRspHolder event) {
        if (event.getMessage().getResult() == 0) {
            sendMessage(RoomMessageFactory.createPkStartMessage(event.getMessage(), getActivity()));
        }
    }

    public void onEventMainThread(PKStopRspHolder event) {
        if (event.getMessage().getResult() == 0) {
            // PK stop lines are skipped in anchor mode, while PK start lines have no such check.
            if (!getRoomInfo().isAnchorMode()) {
                sendMessage(RoomMessageFactory.createPkStopMessage(event.getMessage(), getActivity()));
            }
        }
    }

    /**
     * Looked up from AppCore on each call rather than cached, like the login and gift managers
     * below.
     */
    private RoomController getRoomInfo() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private LoginManager getLoginManager() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    private GiftManager getGiftConfig() {
        return AppCore.getInstance().getAppComponent().getGiftManager();
    }
}
