/*
 * Drives both session-list fragments from one shared instance. It holds a friends view and an
 * unfollowed view and routes every view call to one of them according to sessionType. Recent
 * sessions come from RecentSessionMaster and login state from LoginManager, both taken from the
 * app component in the constructor. start and refreshAll fetch the list for the current type and
 * only toggle the matching empty view; the views themselves must be registered before any call
 * that reaches currentView.
 */
package com.vv51.vvlive.ui.show.privatesession.session;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.entity.MessageRecord;
import com.vv51.vvlive.master.session.RecentSessionMaster;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.ui.show.AddressList.AddressListActivity;
import com.vv51.vvlive.utils.EventReporter;

import java.util.List;

public class SessionListPresenter implements PrivateSessionContract.PrivateSessionPresenter {

    private Context context;

    /**
     * Source of session lists, deletion and mark-all-read.
     */
    private RecentSessionMaster friendManager;
    private LoginManager userManager;

    private PrivateSessionContract.SessionEventListener sessionListener;


    private PrivateSessionContract.PrivateSessionView friendsView; // 好友会话列表UI
    private PrivateSessionContract.PrivateSessionView unfollowedView; // 未关注会话列表UI


    /**
     * Selects which registered view receives calls and which list is checked; FRIENDS until
     * setSessionType changes it.
     */
    private SessionType sessionType = SessionType.FRIENDS;

    /**
     * Default 0 until setPortal; the fragments copy this value in their onAttach.
     */
    private int portal = 0; // 私聊入口

    /**
     * Passed to EventReporter when all messages are marked read.
     */
    private String sessionTag = "";   //所在模块

    public SessionListPresenter(Context context, String sessionTag) {
        this.context = context;
        this.sessionTag = sessionTag;
        friendManager = AppCore.getInstance().getAppComponent().getRecentSessionMaster();
        userManager = AppCore.getInstance().getAppComponent().getLoginManager();
    }


    @Override
    public void start() {
        refreshSessionList();
    }



    @Override
    public void setSessionListener(PrivateSessionContract.SessionEventListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    @Override
    public void setFriendsView(PrivateSessionContract.PrivateSessionView view) {
        this.friendsView = view;
    }

    @Override
    public void setUnfollowedView(PrivateSessionContract.PrivateSessionView view) {
        this.unfollowedView = view;
    }

    @Override
    public List<MessageRecord> getFriendSessions() {
        return friendManager.getFriendSessions();
    }

    @Override
    public List<MessageRecord> getUnfollowedSessions() {
        return friendManager.getUnfollowedSessions();
    }

    /**
     * Despite its name, it deletes the session, passing the presenter's own session type value
     * after the target's type.
     */
    @Override
    public void createSession(long touid, int sessionType) {
        friendManager.deleteSession(touid, sessionType, this.sessionType.getValue());
    }

    @Override
    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public void setPortal(int portal) {
        this.portal = portal;
    }

    @Override
    public int getPortal() {
        return portal;
    }

    @Override
    public void hideNetworkTip() {
        // Routed to the view of the current type, so the banner hidden may belong to a different
        // fragment than the one clicked.
        currentView().hideNetUnavailable();
    }

    @Override
    public void showPrivateChat(long touid, int sessionType) {
        currentView().showPrivateChatUi(touid, sessionType);
    }

    @Override
    public void showDeleteDialog(final long touid, final int sessionType) {
        currentView().showDeleteSessionDialog(touid, sessionType);
    }

    /**
     * Example: with UNFOLLOWED and an empty or null list from getUnfollowedSessions,
     * showEmptyState calls showEmptyViewOnRefresh on the unfollowed view.
     */
    public void refreshSessionList() {
        switch (sessionType) {
            case FRIENDS:
                showList(friendManager.getFriendSessions());
                break;
            case UNFOLLOWED:
                showList(friendManager.getUnfollowedSessions());
                break;
        }
    }

    @Override
    public void refreshAll() {
        // The adapter is notified first, then the empty state is recomputed from a fresh list.
        currentView().refreshList();
        refreshSessionList();
    }

    @Override
    public void markAllRead(ImageView unreadTipView) {
        EventReporter.reportImIgnoreMessage(sessionTag);
        // A false result disables the unread-tip view with no toast; true enables it and asks the
        // current view for the mark-as-read tip.
        if (!friendManager.markAllRead()) {
            unreadTipView.setEnabled(false);
        } else {
            unreadTipView.setEnabled(true);
            currentView().showMarkAsReadTip();
        }
    }

    @Override
    public void openAddressList(Activity pActivity) {
        // Nothing happens when no user is logged in; otherwise the address list opens with the
        // user's string id and two zero arguments.
        if (userManager.isLoggedIn()) {// 新建一个会话
            AddressListActivity.start(pActivity, userManager.getUserInfo().getStringUserID(), 0, 0);
        }
    }

    private PrivateSessionContract.PrivateSessionView currentView() {
        // Returns null if the view for the current type was never registered.
        return (sessionType == SessionType.FRIENDS ? friendsView : unfollowedView);
    }

    private void showList(List<MessageRecord> list) {
        // The list is only used to decide emptiness; it is not passed to the view.
        if (null == list || list.isEmpty()) {
            showEmptyState();
        } else {
            hideEmptyState();
        }
    }

    private void showEmptyState() {
        switch (sessionType) {
            case FRIENDS:
                currentView().showEmptyView();
                break;
            case UNFOLLOWED:
                currentView().showEmptyViewOnRefresh();
                break;
        }
    }

    private void hideEmptyState() {
        switch (sessionType) {
            case FRIENDS:
                currentView().hideEmptyView();
                break;
            case UNFOLLOWED:
                currentView().hideEmptyViewOnRefresh();
                break;
        }
    }
}
