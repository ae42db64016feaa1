/*
 * Shows the list of private-chat sessions with unfollowed users, sharing one presenter from the
 * host activity with the friends list. onAttach takes that presenter from PrivateSessionHost,
 * copies its portal and registers this fragment as the presenter's unfollowed view. The adapter is
 * then built with the UNFOLLOWED type, and each onResume refreshes the network banner and calls
 * presenter.start(). Taps, long presses and the banner's close mark all go back through the
 * presenter, which picks a view by its own session type. Chat and network events arrive over the
 * event buses registered in onCreateView and released in onDestroy.
 */
package com.vv51.vvlive.ui.show.privatesession.session;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.db.data.ChatMsgKeys;
import com.vv51.vvlive.db.entity.MessageRecord;
import com.vv51.vvlive.event.ChatEvent;
import com.vv51.vvlive.event.NetTypeChangeEvent;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.replay.LiveReplayActivity;
import com.vv51.vvlive.ui.replay.ReplayCallback;
import com.vv51.vvlive.ui.replay.ReplayEvent;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatActivity;
import com.vv51.vvlive.ui.show.privatesession.PrivateSessionHost;
import com.vv51.vvlive.vvbase.NetworkUtils;

import de.greenrobot.event.EventBus;

/**
 * <p/>
 * 私屏聊天会话未关注列表
 */
public class PrivateSessionUnFollowedFragment extends BaseFragment implements PrivateSessionContract.PrivateSessionView {

    /**
     * Shown by showNetUnavailable and hidden by hideNetUnavailable, on resume and on
     * network-change events.
     */
    private RelativeLayout networkTipLayout;
    private ImageView forkMarkView;
    /**
     * Parent into which LoadingViews places or removes the empty-state view.
     */
    private FrameLayout containerLayout;
    private ListView sessionListView;
    private PrivateSessionAdapter sessionAdapter;
    /**
     * Set to getActivity() in onAttach; showPrivateChatUi casts it to Activity to start the chat
     * screen.
     */
    private Context context;

    private PrivateSessionContract.PrivateSessionPresenter presenter;

    /**
     * Overwritten by presenter.getPortal() in onAttach; 0 routes taps through the presenter and
     * skips the EventBusManager bus.
     */
    private int portal = 1;          //来自那里

    /**
     * Assigned only when the attached activity is a ShowActivity.
     */
    private ShowHost showHost; //进入show节目需要的接口
    /**
     * Assigned only when the attached activity is a LiveReplayActivity.
     */
    private ReplayCallback replayHost; //进入show节目需要的接口

    /**
     * Any object that is not a PrivateSessionPresenter makes the cast throw ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((PrivateSessionContract.PrivateSessionPresenter) presenter);
    }

    /**
     * Setting the presenter here ensures the adapter built in onViewCreated receives it.
     * Registering with setUnfollowedView makes unfollowed-type presenter calls land on this
     * fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
        if (context instanceof ShowActivity) {
            this.showHost = (ShowHost) context;
        }
        if (context instanceof LiveReplayActivity) {
            this.replayHost = ((ReplayCallback) context);
        }

        // The host must implement PrivateSessionHost, otherwise this cast throws.
        PrivateSessionHost privateSessionHost = (PrivateSessionHost) getActivity();
        attachPresenter((PrivateSessionContract.PrivateSessionPresenter) privateSessionHost.getSessionPresenter());
        // Read once, so the bus registration and the later unregistration use the same portal.
        portal = presenter.getPortal();
        logger.debug("m_Portal == > " + portal);
        presenter.setUnfollowedView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pairs with unregisterBus in onDestroy. Because onCreateView may run again before
        // onDestroy, registerBus checks the default bus before registering.
        View convertView = inflater.inflate(R.layout.fragment_private_chatmsg_session, container, false);
        registerBus();
        return convertView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindListeners();
    }

    /**
     * presenter.start() updates the empty state for the presenter's current session type, not
     * necessarily this list.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateNetworkState();
        presenter.start();
    }


    private void updateNetworkState() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNetUnavailable();
        } else {
            hideNetUnavailable();
        }
    }

    private void initViews(View view) {
        networkTipLayout = (RelativeLayout) view.findViewById(R.id.rl_net_not_available);
        forkMarkView = (ImageView) view.findViewById(R.id.iv_fork_mark);
        containerLayout = (FrameLayout) view.findViewById(R.id.fl_container);
        sessionListView = (ListView) view.findViewById(R.id.chat_lv_session);
        // The UNFOLLOWED type is passed to the adapter together with the shared presenter, which
        // onAttach has already set.
        sessionAdapter = new PrivateSessionAdapter(context, presenter, SessionType.UNFOLLOWED);
        sessionListView.setAdapter(sessionAdapter);
    }

    private void bindListeners() {
        forkMarkView.setOnClickListener(forkMarkClickListener);
        sessionListView.setOnItemClickListener(itemClickListener); // 进入会话
        sessionListView.setOnItemLongClickListener(itemLongClickListener); // 删除会话
    }

    /**
     * Only clicks on the close mark ask the presenter to hide the banner; any other id is ignored.
     */
    View.OnClickListener forkMarkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_fork_mark:
                    presenter.hideNetworkTip();
                    break;
                default:
                    break;
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The record content is the session key. parseMsgId gives the target user id and
            // parseSubId gives the session type.
            MessageRecord record = (MessageRecord) sessionAdapter.getItem(position);
            String sessionKey = record.getContent();
            logger.info("from portal " + portal + " fromUI " + getActivity().getClass().getSimpleName() +
                    " private session unfollowed enter private chat sessionKey " + sessionKey);
            // Portal 0 lets the presenter call back showPrivateChatUi. Other portals build
            // arguments with the portal and activity name. Those go to the show host with code 10
            // when it is set, and otherwise to replayHost.
            if (portal == 0) { // 全局IM入口
                presenter.showPrivateChat(ChatMsgKeys.parseMsgId(sessionKey), ChatMsgKeys.parseSubId(sessionKey));
            } else { // 节目内IM入口
                Bundle arguments = PrivateChatActivity.createChatArguments(ChatMsgKeys.parseMsgId(sessionKey),
                        ChatMsgKeys.parseSubId(sessionKey), "", portal, getActivity().getClass().getSimpleName());
                if (PrivateSessionUnFollowedFragment.this.showHost != null) {
                    PrivateSessionUnFollowedFragment.this.showHost.sendMessage(10, arguments);
                } else {
                    replayHost.onEventWithData(ReplayEvent.ReplayEventType.SHOW_PRIVATE_CHAT, arguments);
                }
            }
        }
    };

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The presenter passes the parsed ids on to showDeleteSessionDialog on the view that
            // matches its current session type.
            MessageRecord record = (MessageRecord) sessionAdapter.getItem(position);
            String sessionKey = record.getContent();
            presenter.showDeleteDialog(ChatMsgKeys.parseMsgId(sessionKey), ChatMsgKeys.parseSubId(sessionKey));
            // Returning true consumes the long press, so onItemClick is not triggered as well.
            return true;
        }
    };

    /**
     * Delivered on the main thread by EventBus. refreshAll notifies the current view's adapter and
     * then re-checks whether the list is empty.
     */
    public void onEventMainThread(ChatEvent event) {
        logger.debug(event.getType());
        presenter.refreshAll();
    }

    public void onEventMainThread(NetTypeChangeEvent event) {
        logger.info("PrivateSessionUnFollowedFragment onEventMainThread NetworkTypeEvent : " + event.getType() + " NetType : " + event.getOldNetType());
        // Only kEVENT_NetTypeChange is handled. An old net type of NET_TYPE_NO shows the banner;
        // any other value hides it.
        if (NetTypeChangeEvent.NetTypeChangeEventType.kEVENT_NetTypeChange == event.getType()) {
            if (NetworkUtils.NetworkType.NET_TYPE_NO
                    == event.getOldNetType()) {
                showNetUnavailable();
            } else {
                hideNetUnavailable();
            }
        }
    }

    @Override
    public void showEmptyView() {
        // Portals 0, 3, 4, 5 and 6 get showEmptyRes; any other portal, such as the default 1, gets
        // showLiveInfo with the same image and text.
        if (isNoChatPortal()) {
            LoadingViews.showEmptyRes(getContext(), containerLayout, R.drawable.no_msg_record_default, R.string.not_chat_msg);
        } else {
            LoadingViews.showLiveInfo(getContext(), containerLayout, R.drawable.no_msg_record_default, R.string.not_chat_msg);
        }
    }

    @Override
    public void hideEmptyView() {
        LoadingViews.hideLoading(containerLayout);
    }

    /**
     * Same behaviour as showEmptyView; it is the variant the presenter calls for the UNFOLLOWED
     * type.
     */
    @Override
    public void showEmptyViewOnRefresh() {
        if (isNoChatPortal()) {
            LoadingViews.showEmptyRes(getContext(), containerLayout, R.drawable.no_msg_record_default, R.string.not_chat_msg);
        } else {
            LoadingViews.showLiveInfo(getContext(), containerLayout, R.drawable.no_msg_record_default, R.string.not_chat_msg);
        }
    }

    @Override
    public void hideEmptyViewOnRefresh() {
        LoadingViews.hideLoading(containerLayout);
    }

    /**
     * Called back by the presenter on the portal-0 tap path; starts PrivateChatActivity with an
     * empty string argument and the host's simple name.
     */
    @Override
    public void showPrivateChatUi(long touid, int sessionType) {
        logger.info("PrivateSessionUnFollowedFragment showPrivateChatUi touid " + touid
                + " sessionType " + sessionType);
        PrivateChatActivity.startChat((Activity)context, touid, sessionType, "", getActivity().getClass().getSimpleName());
    }

    /**
     * Delete is the only item. Choosing it calls presenter.createSession, which removes the
     * session through RecentSessionMaster, then dismisses the dialog. Cancelling does nothing.
     */
    @Override
    public void showDeleteSessionDialog(final long touid, final int sessionType) {
        BottomItemDialog dialog = BottomItemDialog.newInstance();
        dialog.setListener(new BottomItemDialog.BottomItemListener() {
            @Override
            public void onItemClick(BottomItemDialog dialog, int id, String data) {
                switch (id) {
                    case R.id.tv_delete:
                        presenter.createSession(touid, sessionType);
                        dialog.dismiss();
                        break;

                }

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.addItem(R.id.tv_delete, getString(R.string.global_delete));
        dialog.show(getChildFragmentManager(), "showDeleteSessionDialog");
    }

    /**
     * Only signals the adapter; the presenter decides the empty state afterwards in refreshAll.
     */
    @Override
    public void refreshList() {
        sessionAdapter.notifyDataSetChanged();
    }

    public void showNetUnavailable() {
        networkTipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetUnavailable() {
        networkTipLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMarkAsReadTip() {
        // The mark-as-read toast is left out when the host is a ShowActivity.
        if (!(getActivity() instanceof ShowActivity))
            ToastHelper.getInstance().showToastRes(R.string.chat_mark_as_read_msg);
    }

    /**
     * Single store point used by both setPresenter and onAttach.
     */
    public void attachPresenter(PrivateSessionContract.PrivateSessionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBus();
    }

    /**
     * Example: portal 6 → true, portal 1 → false.
     */
    private boolean isNoChatPortal() {
        return (portal == 0 || 3 == portal || 4 == portal || 6 == portal || 5 == portal);
    }

    private void registerBus() {
        // Only portals other than 0 also join the EventBusManager bus.
        if (portal != 0) {
            EventBusManager.getInstance().register(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterBus() {
        // Undoes registerBus, touching the default bus only if this object is registered there.
        if (portal != 0) {
            EventBusManager.getInstance().unregister(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
