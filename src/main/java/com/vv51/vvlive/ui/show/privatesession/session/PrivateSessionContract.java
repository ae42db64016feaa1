package com.vv51.vvlive.ui.show.privatesession.session;

import android.app.Activity;
import android.widget.ImageView;

import com.vv51.vvlive.db.entity.MessageRecord;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

/**
 * Contract between the private-session lists (friends and unfollowed) and SessionListPresenter.
 */
public class PrivateSessionContract {

    /**
     * Implemented by PrivateSessionFriendFragment and PrivateSessionUnFollowedFragment.
     */
    public interface PrivateSessionView extends BaseView<PrivateSessionPresenter> {
        void showEmptyView();

        void hideEmptyView();

        void showEmptyViewOnRefresh();

        void hideEmptyViewOnRefresh();

        void showPrivateChatUi(long touid, int sessionType);

        void showDeleteSessionDialog(long touid, int sessionType);

        void refreshList();

        void hideNetUnavailable();

        void showMarkAsReadTip();
    }

    /**
     * One presenter serves both lists; its session type decides which view receives the calls.
     */
    public interface PrivateSessionPresenter extends Presenter {
        void setSessionListener(SessionEventListener sessionListener);

        void setFriendsView(PrivateSessionView view);

        void setUnfollowedView(PrivateSessionView view);

        List<MessageRecord> getFriendSessions();

        List<MessageRecord> getUnfollowedSessions();

        void createSession(long touid, int sessionType);

        void setSessionType(SessionType sessionType);

        void setPortal(int portal);

        int getPortal();

        void hideNetworkTip();

        void showPrivateChat(long touid, int sessionType);

        void showDeleteDialog(long touid, int sessionType);

        void refreshAll();

        void markAllRead(ImageView unreadTipView);

        void openAddressList(Activity pActivity);
    }

    /**
     * Listener handed to the presenter by the screen that holds the session lists.
     */
    public interface SessionEventListener {
    }
}
