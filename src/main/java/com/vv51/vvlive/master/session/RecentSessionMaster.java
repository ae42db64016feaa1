package com.vv51.vvlive.master.session;

import android.content.Context;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.DatabaseManager;
import com.vv51.vvlive.db.data.ChatMsgKeys;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.db.entity.MessageRecord;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.event.ChatEvent;
import com.vv51.vvlive.event.ContactEvent;
import com.vv51.vvlive.event.UnreadEvent;
import com.vv51.vvlive.event.UnreadSession;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.ui.show.privatesession.session.SessionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The logged-in user's recent private chat sessions, one record per chat holding its last message
 * and unread count (MessageRecord: content is the session key, subType the friends/unfollowed
 * list, retryCount the unread count). They are read from the user's database once the IM login
 * opened it and are empty before. Every change posts ChatEvent and the new UnreadEvent total.
 */
public class RecentSessionMaster extends BaseService {

    private List<MessageRecord> sessions = new ArrayList<>();

    public RecentSessionMaster(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void PreQuit() {
        EventBus.getDefault().unregister(this);
    }

    // ---- IM login steps (IMServiceMaster) ----

    public void onLocalLoginSuccess() {
        reload();
    }

    public void onLoginSuccess(boolean reset) {
        reload();
    }

    public void onReLoginSuccess() {
        reload();
    }

    /**
     * The IM login failed; the sessions stored so far stay shown.
     */
    public void onStart() {
        changed();
    }

    public void onIMLogout() {
        sessions = new ArrayList<>();
        changed();
    }

    /**
     * Opens the logged-in user's database (the IM login reports here before ChatMaster) and reads
     * the sessions from it.
     */
    private void reload() {
        DatabaseManager.getInstance().init(getApplicationContext(),
                String.valueOf(AppCore.getInstance().getAppComponent().getLoginManager().getUserId2()));
        List<MessageRecord> loaded = new ArrayList<>();
        loaded.addAll(DatabaseManager.getInstance().getFriendSessions());
        loaded.addAll(DatabaseManager.getInstance().getUnfollowedSessions());
        sessions = loaded;
        changed();
    }

    private void changed() {
        EventBus.getDefault().post(new ChatEvent(0));
        EventBus.getDefault().post(new UnreadEvent(getTotalUnread()));
    }

    // ---- reading ----

    public List<MessageRecord> getFriendSessions() {
        return listOf(SessionType.FRIENDS.getValue());
    }

    public List<MessageRecord> getUnfollowedSessions() {
        return listOf(SessionType.UNFOLLOWED.getValue());
    }

    /**
     * All sessions, the latest message first.
     */
    public List<MessageRecord> getRecentSessions() {
        List<MessageRecord> all = new ArrayList<>(sessions);
        Collections.sort(all);
        return all;
    }

    private List<MessageRecord> listOf(int filterType) {
        List<MessageRecord> list = new ArrayList<>();
        for (MessageRecord record : getRecentSessions()) {
            if (record.getSubType() != null && record.getSubType() == filterType) {
                list.add(record);
            }
        }
        return list;
    }

    public long getTotalUnread() {
        long total = 0;
        for (MessageRecord record : sessions) {
            if (record.getRetryCount() != null) {
                total += record.getRetryCount();
            }
        }
        return total;
    }

    // ---- changes ----

    /**
     * A message was sent or received (ChatMaster): its chat's record takes it as the last message,
     * counting it unread when asked to.
     */
    public void onMessage(MessageEntity entity, boolean unread) {
        long contactId = ChatMsgKeys.parseMsgId(entity.getSessionKey());
        ContactMaster contacts = AppCore.getInstance().getAppComponent().getContactMaster();
        // a private chat with a user outside the contacts: his profile gives the chat its name
        if (entity.getSessionType() == 0 && !contacts.isRelated(contactId)) {
            contacts.addUnfollowedContact(contactId);
        }
        MessageRecord record = find(ChatMsgKeys.buildKey(contactId, MessageRecord.toStatus(entity)));
        if (record == null) {
            record = MessageRecord.fromMessage(entity);
            sessions.add(record);
        } else {
            MessageRecord.copyFrom(entity, record);
        }
        if (unread) {
            record.setRetryCount((record.getRetryCount() == null ? 0 : record.getRetryCount()) + 1);
        }
        DatabaseManager.getInstance().saveRecentSession(record);
        changed();
    }

    /**
     * A contact changed (ContactMaster), e.g. a chat's user whose profile came: the names shown
     * follow.
     */
    public void onEventMainThread(ContactEvent event) {
        changed();
    }

    /**
     * The last message of a chat was deleted (PrivateChatAdapter): its record takes the message
     * now last; with none shown it keeps what it had.
     */
    public void onEventMainThread(UnreadSession event) {
        if (event.getSession() != null) {
            onMessage(event.getSession(), false);
        }
    }

    public void markRead(long uid, int sessionType) {
        MessageRecord record = find(ChatMsgKeys.buildKey(uid, sessionType));
        if (record != null && record.getRetryCount() != null && record.getRetryCount() > 0) {
            record.setRetryCount(0L);
            DatabaseManager.getInstance().saveRecentSession(record);
            changed();
        }
    }

    /**
     * Returns whether there was anything unread.
     */
    public boolean markAllRead() {
        List<MessageRecord> marked = new ArrayList<>();
        for (MessageRecord record : sessions) {
            if (record.getRetryCount() != null && record.getRetryCount() > 0) {
                record.setRetryCount(0L);
                marked.add(record);
            }
        }
        if (marked.isEmpty()) {
            return false;
        }
        DatabaseManager.getInstance().saveRecentSessions(marked);
        changed();
        return true;
    }

    /**
     * Removes the chat with touid from the list it is shown in, with its messages.
     */
    public void deleteSession(long touid, int sessionType, int listType) {
        String key = ChatMsgKeys.buildKey(touid, sessionType);
        MessageRecord record = find(key);
        if (record != null && (record.getSubType() == null || record.getSubType() == listType)) {
            sessions.remove(record);
            DatabaseManager.getInstance().deleteRecentSession(key);
            DatabaseManager.getInstance().deleteMessagesBySession(key);
            changed();
        }
    }

    private MessageRecord find(String sessionKey) {
        for (MessageRecord record : sessions) {
            if (sessionKey.equals(record.getContent())) {
                return record;
            }
        }
        return null;
    }
}
