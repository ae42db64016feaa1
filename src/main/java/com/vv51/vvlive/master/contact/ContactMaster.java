/*
 * Keeps the signed-in user's relations both in memory and in the local database: followed and
 * unfollowed chat sessions, blacklisted users and muted-tip users, each in a map keyed by user id.
 * A login either reloads these from DatabaseManager or asks the server for changes since a
 * timestamp. A successful reply travels over EventBus first to onEventAsync, which writes the
 * changes to the database, and then to onEventMainThread, which updates the maps and settings and
 * starts fetching profiles for followed ids in batches of 30. Follow, unfollow and blacklist
 * requests change the maps and database only after the server reports success, and most such
 * changes are announced as a ContactEvent. Both EventBus handlers fire only after
 * registerEventBus, which each login path calls.
 */
package com.vv51.vvlive.master.contact;

import android.content.Context;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.DatabaseManager;
import com.vv51.vvlive.db.entity.Black;
import com.vv51.vvlive.db.entity.ChatSession;
import com.vv51.vvlive.db.entity.IdPair;
import com.vv51.vvlive.event.ContactEvent;
import com.vv51.vvlive.event.ContactListEvent;
import com.vv51.vvlive.event.ContactListUpdateEvent;
import com.vv51.vvlive.improto.IMCommandCenter;
import com.vv51.vvlive.improto.JIMSession;
import com.vv51.vvlive.improto.MessageRelationShip;
import com.vv51.vvlive.improto.MessageResult;
import com.vv51.vvlive.master.chat.ChatMaster;
import com.vv51.vvlive.master.login.IMServiceMaster;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.FollowRsp;
import com.vv51.vvlive.master.proto.rsp.GetBatchUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateIMContactListByUserIdRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.storage.ImSettings;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.ui.setting.msgmanage.MsgManagePresenter;
import com.vv51.vvlive.ui.show.privatesession.session.SessionType;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One of the three login callbacks must run before sync replies can be handled. onIMLogout clears
 * the maps and fields and removes the listeners, so the next login starts empty.
 */
public class ContactMaster extends BaseService
{
    private static final Logger2 log = Logger2.getLogger(ContactMaster.class);
    private Context context;
    /**
     * Sessions of followed users, keyed by ChatSession user id. addFollow and cancelFollow move
     * the same ChatSession object between followMap and unfollowMap rather than building a new
     * one.
     */
    private Map<Long, ChatSession> followMap = new HashMap<>();
    private Map<Long, ChatSession> unfollowMap = new HashMap<>();
    /**
     * Blacklist entries keyed by user id; addBlack also drops that id from both session maps.
     */
    private Map<Long, Black> blackMap = new HashMap<>();
    /**
     * Muted-tip entries keyed by IdPair.getSecondId(), the id passed to IdPair.ofSecondId.
     */
    private Map<Long, IdPair> notTipMap = new HashMap<>();
    /**
     * User id of the sync in progress. It starts at -1 and returns to -1 in clearContacts, so a
     * reply sent for an earlier login fails the id check in sendIMContactRequest.
     */
    private long loginUserId = -1L;
    private long loginTs = 0;
    /**
     * Server timestamp from the last successful sync reply; onIMReLoginSuccess resumes the sync
     * from here.
     */
    private long updateTs = 0;
    /**
     * Both flags start true and return to true in clearContacts; their setters also write them to
     * ImSettings.
     */
    private boolean receiveStrangerMsg = true;
    private boolean receiveLiveTip = true;

    /**
     * Ids from the latest sync's addFollowIdList whose profiles are fetched in batches. The timer
     * thread reads this list while the main thread may clear or extend it.
     */
    private List<Long> followIdList = new CopyOnWriteArrayList<>();

    /**
     * Start of the next batch within followIdList; it moves forward by 30 after each batch reply.
     */
    private int batchIndex = 0;
    /**
     * Placeholder timer and no-op task; the first scheduleBatch cancels both before it builds its
     * own.
     */
    private Timer batchTimer = new Timer();
    private TimerTask batchTask = new TimerTask() {
        @Override
        public void run() {
        }
    };

    public void onIMIdle()
    {
    }

    /**
     * Resumes the server sync from updateTs, so only changes after the last successful reply are
     * requested; the in-memory maps are kept as they are.
     */
    public void onIMReLoginSuccess()
    {
        log.info("ContactMaster onIMReLoginSuccess");
        startContactSync(getLoginUserIdValue(), this.updateTs);
    }

    /**
     * With start4FirstOrLogin false, the maps are wiped and reloaded from the database before
     * syncing; with true, the current maps are kept. In both cases the sync starts from loginTs
     * rather than updateTs. EventBus is registered before the request goes out, so the reply's
     * events have a subscriber.
     */
    public void onIMLoginSuccess(boolean start4FirstOrLogin)
    {
        log.info("ContactMaster onIMLoginSuccess");
        if (!start4FirstOrLogin) {
            clearContacts();
            queryAllContactFromDB();
        }
        registerEventBus();
        registerFollowNotify();
        startContactSync(getLoginUserIdValue(), this.loginTs);
    }

    /**
     * Offline variant: restores state from the database only. It sends no server sync and installs
     * no follow-notify listener.
     */
    public void onIMLocalLoginSuccess()
    {
        log.info("ContactMaster onIMLocalLoginSuccess");
        clearContacts();
        registerEventBus();
        queryAllContactFromDB();
    }

    /**
     * Rebuilds the four maps from DatabaseManager. Callers clear the maps first, so entries are
     * only added, and a later row with the same key overwrites an earlier one.
     */
    private void queryAllContactFromDB()
    {
        log.info("ContactMaster queryAllContactFromDB");
        putSessions(this.followMap, DatabaseManager.getInstance().getFollowedContacts());
        putSessions(this.unfollowMap, DatabaseManager.getInstance().getUnfollowedContacts());

        putBlacks(this.blackMap, DatabaseManager.getInstance().getBlacklist());

        putIdPairs(this.notTipMap, DatabaseManager.getInstance().getNotTips());
    }

    /**
     * Puts each session under its user id; when an id appears twice, the last one in the list
     * wins.
     */
    private void putSessions(Map<Long, ChatSession> contactMap, List<ChatSession> contacts)
    {
        for (ChatSession contact : contacts)
        {
            contactMap.put(contact.getUserId(), contact);
        }
    }

    private void putBlacks(Map<Long, Black> contactMap, List<Black> contacts)
    {
        for (Black contact : contacts)
        {
            contactMap.put(contact.getUserId(), contact);
        }
    }

    /**
     * Keys by second id, matching the lookups in isNotTip and cancelNotTip.
     */
    private void putIdPairs(Map<Long, IdPair> contactMap, List<IdPair> contacts)
    {
        for (IdPair contact : contacts)
        {
            contactMap.put(contact.getSecondId(), contact);
        }
    }

    /**
     * The user id is recorded before sending because the reply callback compares against this
     * field to drop replies meant for another login.
     */
    private void startContactSync(long loginUserId_new, long ts)
    {
        this.loginUserId = loginUserId_new;
        sendIMContactRequest(loginUserId_new, ts);
    }

    /**
     * The reply is acted on only when its result equals Result_e_success and the id still matches;
     * otherwise nothing changes, and errors are only logged. A successful reply is posted as a
     * ContactListEvent instead of being applied here, so the database writes happen on EventBus's
     * background thread.
     */
    private void sendIMContactRequest(final long loginUserIdRef, final long ts)
    {
        getProtoClient().loadIMContactList(ts, new MasterApiClient.IMContactListCallback()
        {
            @Override
            public void onIMContactListRsp(UpdateIMContactListByUserIdRsp response)
            {
                ContactMaster.log.info("GetIMContactListByUserId rsp " + response.result);
                // ignore responses that belong to a previous login
                if (ContactMaster.this.loginUserId == loginUserIdRef)
                {
                    if (MessageResult.Result.Result_e_success.getNumber() == response.result)
                    {
                        // updateTs is stored at once, so a re-login right after this reply resumes
                        // from the new timestamp even before the event handlers have run.
                        ContactMaster.this.updateTs = response.ts;

                        ContactMaster.log.info("addFollowIdList : " + response.addFollowIdList);
                        ContactMaster.log.info("cancelFollowIdList : " + response.cancelFollowIdList);
                        ContactMaster.log.info("addBlackIdList : " + response.addBlackIdList);
                        ContactMaster.log.info("cancelBlackIdList : " + response.cancelBlackIdList);
                        ContactMaster.log.info("addNotTipIdList : " + response.addNotTipIdList);
                        ContactMaster.log.info("cancelNotTipIdList : " + response.cancelNotTipIdList);

                        ContactMaster.log.info("kResponseUpdateTs : " + ContactMaster.this.updateTs);

                        ContactListEvent event = new ContactListEvent();
                        event.setEventType(ContactListEvent.ContactListEventType.eIncrIMContact);
                        event.setResponse(response);
                        ContactMaster.this.postEvent(event);
                    }
                }
                else
                {
                    ContactMaster.log.info("SendIMContactReq Not Current loginUserId m_CurrentLoginUserId " + ContactMaster.this.loginUserId + " loginUserIdRef  " + loginUserIdRef);
                }
            }

            @Override
            public boolean OnError(int error, int statusCode, Throwable exception)
            {
                ContactMaster.log.warn("SendIMContactReq OnError error : " + error + "  jresult : " + statusCode);
                return true;
            }

            @Override
            public boolean IsCallable()
            {
                return true;
            }
        });
    }

    /**
     * greenrobot EventBus calls this on a background thread for each ContactListEvent posted while
     * this object is registered.
     */
    public void onEventAsync(ContactListEvent event)
    {
        applyIncrementalUpdate(event.getResponse());
    }

    // persists the incremental contact changes, then hands them to the main thread
    private void applyIncrementalUpdate(UpdateIMContactListByUserIdRsp response)
    {
        // Creations run before deletions. An id that is in both an add list and the matching
        // cancel list ends with no row of that kind: 42 in both addBlackIdList and
        // cancelBlackIdList is first saved, then deleted.
        createFollowEntries(response.addFollowIdList);
        createBlackEntries(response.addBlackIdList);
        createNotTipEntries(response.addNotTipIdList);

        handleCancelFollowIds(response.cancelFollowIdList);
        handleCancelBlackIds(response.cancelBlackIdList);
        handleCancelNotTipIds(response.cancelNotTipIdList);

        // This second event reaches onEventMainThread, which applies the same response to the
        // in-memory maps after the database work above has finished.
        ContactListUpdateEvent event2 = new ContactListUpdateEvent();
        event2.setType(ContactListUpdateEvent.ContactListEventType2.eIncrIMContact);
        event2.setResponse(response);
        postEvent(event2);
    }

    /**
     * Builds a placeholder followed session for each id that isStoredContact does not find. Stored
     * ids are left untouched, and the batch fetch fills in profiles later. If every id is already
     * stored, an empty list is still passed to saveFollowContacts.
     */
    private void createFollowEntries(List<Long> followIdList)
    {
        if ((followIdList == null) || (followIdList.isEmpty())) {
            return;
        }
        List<ChatSession> contactList = new ArrayList<>();
        for (Long followId : followIdList) {
            if (!isStoredContact(followId.longValue()))
            {
                ChatSession contact = ChatSession.createFollowed(followId.longValue());
                contactList.add(contact);
            }
        }
        saveFollowContacts(contactList);
    }

    /**
     * Uses the same isStoredContact lookup as the follow case, so an id that
     * DatabaseManager.hasContact already reports gets no new blacklist row.
     */
    private void createBlackEntries(List<Long> blackIdList)
    {
        if ((blackIdList == null) || (blackIdList.isEmpty())) {
            return;
        }
        List<Black> blackList = new ArrayList<>();
        for (Long blackId : blackIdList) {
            if (!isStoredContact(blackId.longValue()))
            {
                Black black = Black.ofUserId(blackId.longValue());
                blackList.add(black);
            }
        }
        saveBlackContacts(blackList);
    }

    /**
     * Same pattern for muted tips, built with IdPair.ofSecondId.
     */
    private void createNotTipEntries(List<Long> notTipIdList)
    {
        if ((notTipIdList == null) || (notTipIdList.isEmpty())) {
            return;
        }
        List<IdPair> idpairList = new ArrayList<>();
        for (Long notTipId : notTipIdList) {
            if (!isStoredContact(notTipId.longValue()))
            {
                IdPair idPair = IdPair.ofSecondId(notTipId.longValue());
                idpairList.add(idPair);
            }
        }
        saveNotTipContacts(idpairList);
    }

    /**
     * These three cancel handlers skip a null or empty list. Otherwise they delete one database
     * row per id without checking first whether it exists.
     */
    private void handleCancelFollowIds(List<Long> cancelFollowIdList)
    {
        if ((cancelFollowIdList == null) || (cancelFollowIdList.isEmpty())) {
            return;
        }
        deleteFollowContacts(cancelFollowIdList);
    }

    private void handleCancelBlackIds(List<Long> cancelBlackIdList)
    {
        if ((cancelBlackIdList == null) || (cancelBlackIdList.isEmpty())) {
            return;
        }
        deleteBlackContacts(cancelBlackIdList);
    }

    private void handleCancelNotTipIds(List<Long> cancelNotTipIdList)
    {
        if ((cancelNotTipIdList == null) || (cancelNotTipIdList.isEmpty())) {
            return;
        }
        deleteNotTipContacts(cancelNotTipIdList);
    }

    private void deleteNotTipContacts(List<Long> notTipIdList)
    {
        if (notTipIdList == null) {
            return;
        }
        for (Long notTipId : notTipIdList) {
            deleteNotTipContactDb(notTipId.longValue());
        }
    }

    /**
     * Public entry point for adding a stranger session. The placeholder is saved and put into
     * unfollowMap at once, replacing any existing entry for that id. fetchUnfollowUserInfo fills
     * in its profile later.
     */
    public void addUnfollowedContact(long unfollowId)
    {
        ChatSession contact = ChatSession.createUnfollowed(unfollowId);

        saveContact(contact);
        this.unfollowMap.put(contact.getUserId(), contact);

        fetchUnfollowUserInfo(unfollowId);
    }

    /**
     * Runs only after the server confirms a follow. An existing unfollowed session is reused with
     * follow flag 1, so its profile fields survive and no fetch is needed. Otherwise a placeholder
     * is saved and its profile requested. eAddFollow is posted with the contact id in both cases.
     */
    private void addFollow(long followedId)
    {
        if (isUnfollowed(followedId))
        {
            ChatSession contact = this.unfollowMap.get(followedId);
            contact.setFollowFlag(1);
            saveContact(contact);
            this.followMap.put(followedId, contact);
            this.unfollowMap.remove(Long.valueOf(followedId));
        }
        else
        {
            ChatSession contact2 = ChatSession.createFollowed(followedId);
            saveContact(contact2);
            this.followMap.put(contact2.getUserId(), contact2);
            fetchFollowUserInfo(followedId);
        }
        ContactEvent event = new ContactEvent();
        event.setType(ContactEvent.ContactEventType.eAddFollow);
        event.setContactId(followedId);
        postEvent(event);
    }

    /**
     * Mirror of addFollow: the same session moves to unfollowMap with follow flag 0 and is saved.
     * An id that is not followed changes nothing, yet eCancelFollow is still posted.
     */
    private void cancelFollow(long unfollowedId)
    {
        if (isFollowed(unfollowedId))
        {
            ChatSession contact = this.followMap.get(unfollowedId);
            contact.setFollowFlag(0);
            saveContact(contact);
            this.followMap.remove(Long.valueOf(unfollowedId));
            this.unfollowMap.put(unfollowedId, contact);
        }
        ContactEvent event = new ContactEvent();
        event.setType(ContactEvent.ContactEventType.eCancelFollow);
        event.setContactId(unfollowedId);
        postEvent(event);
    }

    /**
     * The blacklist row is saved and the id removed from both session maps; their database session
     * rows are left as they are here. eAddBlack is always posted.
     */
    private void addBlack(long userId)
    {
        Black black = Black.ofUserId(userId);

        saveBlacklistEntry(black);
        this.blackMap.put(black.getUserId(), black);
        if (isFollowed(userId)) {
            this.followMap.remove(Long.valueOf(userId));
        }
        if (isUnfollowed(userId)) {
            this.unfollowMap.remove(Long.valueOf(userId));
        }
        ContactEvent event = new ContactEvent();
        event.setType(ContactEvent.ContactEventType.eAddBlack);
        event.setContactId(userId);
        postEvent(event);
    }

    /**
     * Runs when a follow reply reports the user as blacklisted. The blacklist entry is removed
     * from the database and the map if present. A new followed placeholder then replaces any
     * followMap entry for the id, and its profile is fetched.
     */
    private void autoRelieveBlack(long id)
    {
        if (isBlacked(id))
        {
            deleteBlackContactDb(id);
            this.blackMap.remove(Long.valueOf(id));
        }
        ChatSession contact = ChatSession.createFollowed(id);
        saveContact(contact);
        this.followMap.put(contact.getUserId(), contact);
        fetchFollowUserInfo(id);

        ContactEvent event = new ContactEvent();
        event.setType(ContactEvent.ContactEventType.eAutoRelieveBlack);
        event.setContactId(id);
        postEvent(event);
    }

    /**
     * Removes the entry only if the id is currently blacked, but posts eCancelBlack either way.
     */
    private void cancelBlack(long id)
    {
        if (isBlacked(id))
        {
            deleteBlackContactDb(id);
            this.blackMap.remove(Long.valueOf(id));
        }
        ContactEvent event = new ContactEvent();
        event.setType(ContactEvent.ContactEventType.eCancelBlack);
        event.setContactId(id);
        postEvent(event);
    }

    /**
     * Muting and unmuting tips change only the database and notTipMap; no ContactEvent is posted
     * for them.
     */
    private void addNotTip(long id)
    {
        IdPair idPair = IdPair.ofSecondId(id);

        saveNotTip(idPair);
        this.notTipMap.put(idPair.getSecondId(), idPair);
    }

    private void cancelNotTip(long id)
    {
        if (isNotTip(id))
        {
            deleteNotTipContactDb(id);
            this.notTipMap.remove(Long.valueOf(id));
        }
    }

    /**
     * The save helpers below ignore a null argument. A non-null list, even an empty one, is passed
     * on to DatabaseManager.
     */
    private void saveFollowContacts(List<ChatSession> contacts)
    {
        if (contacts != null) {
            DatabaseManager.getInstance().saveContacts(contacts);
        }
    }

    private void saveNotTipContacts(List<IdPair> contacts)
    {
        if (contacts != null) {
            DatabaseManager.getInstance().saveNotTips(contacts);
        }
    }

    private void saveBlackContacts(List<Black> blacks)
    {
        if (blacks != null) {
            DatabaseManager.getInstance().saveBlacklistEntries(blacks);
        }
    }

    private void deleteFollowContacts(List<Long> userIds)
    {
        if (userIds != null) {
            for (Long userId : userIds) {
                deleteFollowContactDb(userId.longValue());
            }
        }
    }

    private void deleteBlackContacts(List<Long> userIds)
    {
        if (userIds != null) {
            for (Long userId : userIds)
                deleteBlackContactDb(userId.longValue());
        }
    }

    private void saveContact(ChatSession contact)
    {
        if (contact != null) {
            DatabaseManager.getInstance().saveContact(contact);
        }
    }

    private void saveBlacklistEntry(Black black)
    {
        if (black != null) {
            DatabaseManager.getInstance().saveBlacklistEntry(black);
        }
    }

    private void saveNotTip(IdPair idPair)
    {
        if (idPair != null) {
            DatabaseManager.getInstance().saveNotTip(idPair);
        }
    }

    /**
     * Copies profile and follow fields in place, so the ChatSession object already in a map, and
     * any other holder of that reference, sees the new data. followFlag is copied too, so the
     * destination takes the source's flag. Nothing happens if either side is null, for example
     * when getContact finds no session.
     */
    private void copyContactFields(ChatSession dst, ChatSession src)
    {
        if ((dst == null) || (src == null)) {
            return;
        }
        dst.setUserId(src.getUserId());
        dst.setUserIdExt(src.getUserIdExt());
        dst.setUserImg(src.getUserImg());
        dst.setNickName(src.getNickName());
        dst.setGender(src.getGender());
        dst.setLevel(src.getLevel());
        dst.setDescription(src.getDescription());
        dst.setFollowFlag(src.getFollowFlag());
        dst.setFamilyId(src.getFamilyId());
        dst.setVipInfo(src.getVipInfo());
    }

    private void deleteFollowContactDb(long userId)
    {
        DatabaseManager.getInstance().deleteContact(userId);
    }

    private void deleteBlackContactDb(long userId)
    {
        DatabaseManager.getInstance().deleteBlacklistEntry(userId);
    }

    private void deleteNotTipContactDb(long userId)
    {
        DatabaseManager.getInstance().deleteNotTip(userId);
    }

    /**
     * Runs on the main thread after onEventAsync has persisted the same response.
     */
    public void onEventMainThread(ContactListUpdateEvent event)
    {
        applyContactSyncResult(event.getResponse());
    }

    /**
     * Resetting the batch state first drops progress from any earlier sync, so the profile fetch
     * restarts at index 0 and covers only this reply's follow ids. Offline messages are pulled
     * last, after the relations are in place.
     */
    private void applyContactSyncResult(UpdateIMContactListByUserIdRsp response)
    {
        resetBatchState();

        // These setters also write the flags to ImSettings through the update...Remote helpers.
        setReceiveStrangerMsg(response.receiveStrangerMsg);
        setReceiveLiveTip(response.receiveLiveTip);

        // Adds run before removals. An id that is in both addFollowIdList and cancelFollowIdList,
        // and not already related, ends up absent from followMap.
        addFollowIds(response.addFollowIdList);
        addBlackIds(response.addBlackIdList);
        addNotTipIds(response.addNotTipIdList);

        removeFollowIds(response.cancelFollowIdList);
        removeBlackIds(response.cancelBlackIdList);
        removeNotTipIds(response.cancelNotTipIdList);

        getImSettings().setReceiveDynamicTip(response.recMomentsMsgState);
        getImSettings().setReceiveDynamicCommentTip(response.recCommentMsgState);

        this.updateTs = response.ts;

        startBatchFetch();

        getCacheManager().pullOfflineMsg();
    }

    /**
     * Every id goes into followIdList for profile fetching, but only ids absent from all four maps
     * get a new placeholder. An id already in unfollowMap, for instance, stays there and is not
     * moved to followMap.
     */
    private void addFollowIds(List<Long> addFollowIdList)
    {
        if ((addFollowIdList == null) || (addFollowIdList.isEmpty())) {
            return;
        }
        this.followIdList.addAll(addFollowIdList);

        for (Long followId : addFollowIdList) {
            if (!isRelated(followId.longValue()))
            {
                ChatSession contact = ChatSession.createFollowed(followId.longValue());

                this.followMap.put(contact.getUserId(), contact);
            }
        }
    }

    /**
     * Same rule as follows: an id related in any way is skipped. A followed id 7 that appears in
     * addBlackIdList stays out of blackMap.
     */
    private void addBlackIds(List<Long> addBlackIdList)
    {
        if ((addBlackIdList == null) || (addBlackIdList.isEmpty())) {
            return;
        }
        for (Long blackId : addBlackIdList) {
            if (!isRelated(blackId.longValue()))
            {
                Black black = Black.ofUserId(blackId.longValue());

                this.blackMap.put(black.getUserId(), black);
            }
        }
    }

    /**
     * The same skip applies to muted tips; new entries are keyed by the list's own Long.
     */
    private void addNotTipIds(List<Long> addNotTipIdList)
    {
        if ((addNotTipIdList == null) || (addNotTipIdList.isEmpty())) {
            return;
        }
        for (Long notTipId : addNotTipIdList) {
            if (!isRelated(notTipId.longValue()))
            {
                IdPair idPair = IdPair.ofSecondId(notTipId.longValue());

                this.notTipMap.put(notTipId, idPair);
            }
        }
    }

    /**
     * Cancelled ids are removed only from followMap; they are not moved into unfollowMap here.
     */
    private void removeFollowIds(List<Long> cancelFollowIdList)
    {
        if ((cancelFollowIdList == null) || (cancelFollowIdList.isEmpty())) {
            return;
        }
        for (Long cancelFollowId : cancelFollowIdList) {
            if (this.followMap.containsKey(cancelFollowId)) {
                this.followMap.remove(cancelFollowId);
            }
        }
    }

    /**
     * Removes cancelled ids from blackMap only; the session maps are left unchanged.
     */
    private void removeBlackIds(List<Long> cancelBlackIdList)
    {
        if ((cancelBlackIdList == null) || (cancelBlackIdList.isEmpty())) {
            return;
        }
        for (Long cancelBlackId : cancelBlackIdList) {
            if (this.blackMap.containsKey(cancelBlackId)) {
                this.blackMap.remove(cancelBlackId);
            }
        }
    }

    private void removeNotTipIds(List<Long> cancelNotTipIdList)
    {
        if ((cancelNotTipIdList == null) || (cancelNotTipIdList.isEmpty())) {
            return;
        }
        for (Long cancelNotTipId : cancelNotTipIdList) {
            if (this.notTipMap.containsKey(cancelNotTipId)) {
                this.notTipMap.remove(cancelNotTipId);
            }
        }
    }

    // 1 = followed, 2 = blacked, 3 = no tips, 0 = none
    public int getRelationState(long userId)
    {
        // Checks in priority order: a followed user who is also muted reports 1, not 3, and a
        // blacked user who is also muted reports 2.
        return isFollowed(userId) ? 1 : isBlacked(userId) ? 2 : isNotTip(userId) ? 3 : 0;
    }

    public int getFollowState(long userId)
    {
        return isFollowed(userId) ? 1 : 0;
    }

    /**
     * Any state other than 1, including blacked, maps to SessionType.UNFOLLOWED.
     */
    public int getFriendTypeValue(long userId)
    {
        return 1 == getRelationState(userId) ? SessionType.FRIENDS.getValue() : SessionType.UNFOLLOWED.getValue();
    }

    /**
     * Asks the database, not the maps, so it sees rows saved by earlier syncs even before
     * queryAllContactFromDB runs.
     */
    public boolean isStoredContact(long id)
    {
        return DatabaseManager.getInstance().hasContact(Long.valueOf(id));
    }

    /**
     * True if the id is in any of the four maps; the sync's add steps use it to keep existing
     * entries from being overwritten.
     */
    public boolean isRelated(long id)
    {
        return (this.followMap.containsKey(Long.valueOf(id))) || (this.unfollowMap.containsKey(Long.valueOf(id))) || (this.blackMap.containsKey(Long.valueOf(id))) || (this.notTipMap.containsKey(Long.valueOf(id)));
    }

    public boolean isFollowed(long id)
    {
        return this.followMap.containsKey(Long.valueOf(id));
    }

    public boolean isUnfollowed(long id)
    {
        return this.unfollowMap.containsKey(Long.valueOf(id));
    }

    public boolean isBlacked(long id)
    {
        return this.blackMap.containsKey(Long.valueOf(id));
    }

    public boolean isNotTip(long id)
    {
        return this.notTipMap.containsKey(Long.valueOf(id));
    }

    public boolean isReceiveStrangerMsg()
    {
        return this.receiveStrangerMsg;
    }

    /**
     * Updates the field and ImSettings, not the server. updateMsgSetting calls this only after the
     * server accepts the change.
     */
    public void setReceiveStrangerMsg(boolean receiveStrangerMsg)
    {
        this.receiveStrangerMsg = receiveStrangerMsg;
        updateReceiveStrangerMsgRemote(receiveStrangerMsg);
    }

    public boolean isReceiveLiveTip()
    {
        return this.receiveLiveTip;
    }

    public void setReceiveLiveTip(boolean receiveLiveTip)
    {
        this.receiveLiveTip = receiveLiveTip;
        updateReceiveLiveTipRemote(receiveLiveTip);
    }

    /**
     * Looks in followMap before unfollowMap and returns null for ids in neither; blacklist and
     * muted entries are never returned.
     */
    public ChatSession getContact(long id)
    {
        return this.followMap.containsKey(Long.valueOf(id)) ? this.followMap.get(Long.valueOf(id)) : this.unfollowMap.containsKey(Long.valueOf(id)) ? this.unfollowMap.get(Long.valueOf(id)) : null;
    }

    /**
     * When no session holds the user, the id is returned as text, so 12345 becomes "12345". A
     * found session's nickname is returned as stored.
     */
    public String getContactName(long userId)
    {
        if (isFollowed(userId)) {
            return this.followMap.get(Long.valueOf(userId)).getNickName();
        }
        if (isUnfollowed(userId)) {
            return this.unfollowMap.get(Long.valueOf(userId)).getNickName();
        }
        return String.valueOf(userId);
    }

    /**
     * Sends the follow over the IM command center, and only when one exists; otherwise nothing is
     * sent and the callback is never called. The callback receives every reply, successful or not.
     * Its error path gets the IM error code in both numeric arguments.
     */
    public void follow(final long userId, final MasterApiClient.FollowCallback callback)
    {
        // The request carries the followed uid and the device's unique id from DeviceInfo2.
        MessageRelationShip.FollowReq req = MessageRelationShip.FollowReq.newBuilder().setFollowedUid(userId).setPcid(DeviceInfo2.getUniqueId(getApplicationContext())).build();
        if (getCommandCenter() != null) {
            getIMSession().GetCommandCenter().Send(req, new IMCommandCenter.IMNormalMessage_FollowReq.call_back()
            {
                @Override
                public void Error(int errorcode)
                {
                    ContactMaster.log.warn("followed error_code : " + errorcode);
                    if (callback != null) {
                        callback.OnError(errorcode, errorcode, null);
                    }
                }

                @Override
                public void OnRespense(MessageRelationShip.FollowRsp rsp)
                {
                    ContactMaster.log.info("followed result : " + rsp.getResult());
                    if (MessageResult.Result.Result_e_success.getNumber() == rsp.getResult())
                    {
                        // If the response carries a blacklist field set to true, autoRelieveBlack
                        // runs. addFollow runs when the field is false or absent.
                        if (rsp.hasBlacklist() && rsp.getBlacklist())
                        {
                            ContactMaster.this.autoRelieveBlack(userId);
                        }
                        else
                        {
                            ContactMaster.this.addFollow(userId);
                        }
                    }
                    if (callback != null)
                    {
                        // The reply is converted to a FollowRsp. black is set only when the IM
                        // reply carries the blacklist field; otherwise it keeps FollowRsp's
                        // default.
                        FollowRsp rsp1 = new FollowRsp();
                        rsp1.result = rsp.getResult();
                        if (rsp.hasBlacklist()) {
                            rsp1.black = rsp.getBlacklist();
                        }
                        callback.onResult(rsp1);
                    }
                }
            });
        }
    }

    /**
     * Goes through MasterApiClient rather than the IM command center. Result 0 means success and
     * moves the user to unfollowMap; any other result shows the default error. The caller's
     * callback receives the original response either way.
     */
    public void unfollow(final long userId, final MasterApiClient.CancelFollowCallback callback)
    {
        getProtoClient().cancelFollow(userId, new MasterApiClient.CancelFollowCallback()
        {
            @Override
            public void onFollowCancelled(VVProtoRsp rsp)
            {
                ContactMaster.log.info("unfollowed result : " + rsp.result);
                if (0 == rsp.result) {
                    ContactMaster.this.cancelFollow(userId);
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
                if (callback != null) {
                    callback.onFollowCancelled(rsp);
                }
            }

            @Override
            public boolean OnError(int error, int statusCode, Throwable exception)
            {
                // Returns true only when the error was handed to a caller-supplied callback.
                ContactMaster.log.warn("unfollowed error_code : " + error + " jresult : " + statusCode);
                if (callback != null)
                {
                    callback.OnError(error, statusCode, exception);
                    return true;
                }
                return false;
            }

            @Override
            public boolean IsCallable()
            {
                // Reports false when no callback was given.
                return (callback != null) && (callback.IsCallable());
            }
        });
    }

    /**
     * Same flow as unfollow. On result 0 the user is blacklisted locally through addBlack. The
     * callback gets a new VVProtoRsp that carries only the result code.
     */
    public void addBlackRemote(final long userId, final MasterApiClient.SetBlackCallback callback)
    {
        getProtoClient().setBlack(userId, new MasterApiClient.SetBlackCallback()
        {
            @Override
            public void onBlackSet(VVProtoRsp rsp)
            {
                if (0 == rsp.result)
                {
                    ContactMaster.this.addBlack(userId);
                }
                else
                {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
                if (callback != null)
                {
                    VVProtoRsp rsp1 = new VVProtoRsp();
                    rsp1.result = rsp.result;
                    callback.onBlackSet(rsp1);
                }
            }

            @Override
            public boolean OnError(int error, int statusCode, Throwable exception)
            {
                if (callback != null)
                {
                    callback.OnError(error, statusCode, exception);
                    return true;
                }
                return false;
            }

            @Override
            public boolean IsCallable()
            {
                return (callback != null) && (callback.IsCallable());
            }
        });
    }

    /**
     * On result 0 the local blacklist entry is removed. The callback receives the server's
     * response object itself.
     */
    public void cancelBlackRemote(final long userId, final MasterApiClient.CancelBlackCallback callback)
    {
        getProtoClient().cancelBlackList(userId, new MasterApiClient.CancelBlackCallback()
        {
            @Override
            public void onVvProtoRsp(VVProtoRsp rsp)
            {
                if (0 == rsp.result)
                {
                    ContactMaster.this.cancelBlack(userId);
                }
                else
                {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
                VVProtoRsp rsp1 = new VVProtoRsp();
                rsp1.result = rsp.result;
                if (callback != null) {
                    callback.onVvProtoRsp(rsp);
                }
            }

            @Override
            public boolean OnError(int error, int statusCode, Throwable exception)
            {
                if (callback != null)
                {
                    callback.OnError(error, statusCode, exception);
                    return true;
                }
                return false;
            }

            @Override
            public boolean IsCallable()
            {
                return (callback != null) && (callback.IsCallable());
            }
        });
    }

    /**
     * Sends the caller-built url and, on result 0, applies the change locally according to type.
     * For TIPMSG, enabled true calls cancelNotTip and false calls addNotTip. The other four types
     * write the flag to a field or to ImSettings. Unlike the other remote calls here, IsCallable
     * is always true.
     */
    public void updateMsgSetting(String url, final long userId, final boolean enabled, final MsgManagePresenter.MsgType type, final MasterApiClient.RawUrlCallback callback)
    {
        getProtoClient().requestByUrl(url, new MasterApiClient.RawUrlCallback()
        {
            @Override
            public void onVvProtoRsp(VVProtoRsp rsp)
            {
                if (0 == rsp.result)
                {
                    if (MsgManagePresenter.MsgType.TIPMSG == type)
                    {
                        if (enabled) {
                            ContactMaster.this.cancelNotTip(userId);
                        } else {
                            ContactMaster.this.addNotTip(userId);
                        }
                    }
                    if (MsgManagePresenter.MsgType.RECEIVELIVETIP == type) {
                        ContactMaster.this.setReceiveLiveTip(enabled);
                    }
                    if (MsgManagePresenter.MsgType.RECEIVESTANGERMSG == type) {
                        ContactMaster.this.setReceiveStrangerMsg(enabled);
                    }
                    if (MsgManagePresenter.MsgType.RECEIVEDYNAMIC == type) {
                        getImSettings().setReceiveDynamicTip(enabled);
                    }
                    if (MsgManagePresenter.MsgType.RECEIVEDYNAMICCOMMENT == type) {
                        getImSettings().setReceiveDynamicCommentTip(enabled);
                    }
                }
                else
                {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
                if (callback != null) {
                    callback.onVvProtoRsp(rsp);
                }
            }

            @Override
            public boolean OnError(int error, int statusCode, Throwable exception)
            {
                if (callback != null)
                {
                    callback.OnError(error, statusCode, exception);
                    return true;
                }
                return false;
            }

            @Override
            public boolean IsCallable()
            {
                return true;
            }
        });
    }

    /**
     * Writes the flag to ImSettings only; no request is sent from here.
     */
    private void updateReceiveStrangerMsgRemote(boolean enable)
    {
        getImSettings().setReceiveStrangerMsg(enable);
    }

    private void updateReceiveLiveTipRemote(boolean enable)
    {
        getImSettings().setReceiveLiveTip(enable);
    }

    /**
     * Clears the batch list and index; the timer itself is left as it is.
     */
    private void resetBatchState()
    {
        this.batchIndex = 0;
        this.followIdList.clear();
    }

    /**
     * Nothing is scheduled when the sync added no follows.
     */
    private void startBatchFetch()
    {
        if (this.followIdList.isEmpty()) {
            return;
        }
        scheduleBatch();
    }

    // fetches user infos for the next batch of at most 30 followed ids
    private void scheduleBatch()
    {
        // A cancelled java.util.Timer cannot accept new tasks, so each batch cancels the old timer
        // and task and builds a fresh Timer. The task runs at once on that timer's thread.
        cancelBatchTimer();
        this.batchTimer = new Timer();
        this.batchTask = new TimerTask()
        {
            @Override
            public void run()
            {
                // With 75 ids the batches cover 0–30, 30–60 and 60–75. Clamping both ends keeps
                // subList within range if the list has shrunk since the index was set.
                int fromIndex = Math.min(ContactMaster.this.batchIndex, ContactMaster.this.followIdList.size());
                int toIndex = Math.min(ContactMaster.this.batchIndex + 30, ContactMaster.this.followIdList.size());
                // subList is a view of the shared list; fetchFollowUserInfos copies it before the
                // request goes out.
                List<Long> batchList = ContactMaster.this.followIdList.subList(fromIndex, toIndex);
                ContactMaster.this.fetchFollowUserInfos(batchList);
            }
        };
        this.batchTimer.schedule(this.batchTask, 0L);
    }

    /**
     * Cancels the pending task so it cannot fire, then cancels and purges the timer, which ends
     * its thread, and nulls the field.
     */
    private void cancelBatchTimer()
    {
        if (this.batchTask != null) {
            this.batchTask.cancel();
        }
        if (this.batchTimer != null)
        {
            this.batchTimer.cancel();
            this.batchTimer.purge();
            this.batchTimer = null;
        }
    }

    /**
     * Called from every reply path of fetchFollowUserInfos, success or error, so one failed batch
     * does not stop the rest. With 75 ids, after the third batch the index becomes min(60+30, 75)
     * = 75, which is at least 75, so the timer is cancelled and fetching ends.
     */
    private void advanceBatch()
    {
        this.batchIndex = Math.min(this.batchIndex + 30, this.followIdList.size());
        if (this.batchIndex >= this.followIdList.size()) {
            cancelBatchTimer();
        } else {
            scheduleBatch();
        }
    }

    public void fetchFollowUserInfos(List<Long> userIds)
    {
        // The ids are copied under a lock on the given list. The copy's toString, such as "[1, 2,
        // 3]", is sent as the id parameter.
        final List<Long> usedIds = new CopyOnWriteArrayList<>();
        synchronized (userIds) {
            usedIds.addAll(userIds);
        }
        getProtoClient().requestBatchUserInfo(usedIds.toString(), new MasterApiClient.BatchUserInfoCallback()
        {
            @Override
            public void onBatchUserInfo(GetBatchUserInfoRsp rsp)
            {
                ContactMaster.log.info("getFollowUserInfos GetBatchUserInfoRsp result : " + rsp.result);
                if (0 == rsp.result)
                {
                    List<UserInfo> userList = rsp.getUserList();
                    if (userList != null)
                    {
                        List<ChatSession> contacts = new ArrayList<>();
                        for (UserInfo userInfo : userList)
                        {
                            // Each profile becomes a followed session. An id that is already
                            // followed keeps its map object, updated in place; a new id gets the
                            // fresh session. All fresh sessions are saved in one call, and one
                            // eUpateContact is posted per batch before the next batch is
                            // scheduled.
                            ChatSession contact = ChatSession.fromFollowedUserInfo(userInfo);
                            contacts.add(contact);
                            if (ContactMaster.this.isFollowed(userInfo.getUserID().longValue()))
                            {
                                ChatSession contact_modify = ContactMaster.this.getContact(userInfo.getUserID().longValue());
                                ContactMaster.this.copyContactFields(contact_modify, contact);
                            }
                            else
                            {
                                ContactMaster.this.followMap.put(contact.getUserId(), contact);
                            }
                        }
                        ContactMaster.this.saveFollowContacts(contacts);

                        ContactEvent event = new ContactEvent();
                        event.setType(ContactEvent.ContactEventType.eUpateContact);
                        ContactMaster.this.postEvent(event);
                        ContactMaster.this.advanceBatch();
                    }
                    else
                    {
                        // A successful reply without a user list still advances, so the chain of
                        // batches continues.
                        ContactMaster.this.advanceBatch();
                    }
                }
                else
                {
                    ContactMaster.this.advanceBatch();
                }
            }

            @Override
            public boolean OnError(int error, int statusCode, Throwable exception)
            {
                ContactMaster.log.warn("getFollowUserInfos OnError error : " + error + " jresult : " + statusCode);
                ContactMaster.this.advanceBatch();
                return true;
            }

            @Override
            public boolean IsCallable()
            {
                return true;
            }
        });
    }

    /**
     * Fetches one followed user's profile after addFollow or autoRelieveBlack. If the id is still
     * followed, its session is updated in place and saved, and eUpateContact is posted. Otherwise
     * the fresh session is saved and added, and eAddFollow is posted without a contact id.
     */
    public void fetchFollowUserInfo(final long userId)
    {
        getProtoClient().requestUserInfo(userId, new MasterApiClient.UserInfoCallback()
        {
            @Override
            public void onResult(GetUserInfoRsp rsp)
            {
                ContactMaster.log.info("getFollowUserInfo GetUserInfoRsp result : " + rsp.result);
                if (0 == rsp.result)
                {
                    UserInfo userInfo = rsp.getUserInfo();
                    if (userInfo == null)
                    {
                        ContactMaster.log.warn("getFollowUserInfo userInfo == null");
                    }
                    else
                    {
                        ChatSession contact = ChatSession.fromFollowedUserInfo(userInfo);
                        if (ContactMaster.this.isFollowed(userId))
                        {
                            ChatSession contact_modify = ContactMaster.this.getContact(userId);
                            ContactMaster.this.copyContactFields(contact_modify, contact);
                            ContactMaster.this.saveContact(contact_modify);

                            ContactEvent event = new ContactEvent();
                            event.setType(ContactEvent.ContactEventType.eUpateContact);
                            ContactMaster.this.postEvent(event);
                        }
                        else
                        {
                            ContactMaster.this.saveContact(contact);
                            ContactMaster.this.followMap.put(contact.getUserId(), contact);

                            ContactEvent event = new ContactEvent();
                            event.setType(ContactEvent.ContactEventType.eAddFollow);
                            ContactMaster.this.postEvent(event);
                        }
                    }
                }
                else
                {
                    // A non-zero result shows the default error, while a null user info is only
                    // logged.
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int error, int statusCode, Throwable exception)
            {
                ContactMaster.log.warn("getFollowUserInfo OnError error : " + error + " jresult : " + statusCode);
                return false;
            }

            @Override
            public boolean IsCallable()
            {
                return true;
            }
        });
    }

    /**
     * Id 0 is skipped without a request. On success, an existing unfollowed session is updated in
     * place and saved. Otherwise the fresh session is saved and added, and eAddUnFollow is posted
     * with the id. Non-zero results are not reported.
     */
    public void fetchUnfollowUserInfo(final long userId)
    {
        if (userId != 0L) {
            getProtoClient().requestUserInfo(userId, new MasterApiClient.UserInfoCallback()
            {
                @Override
                public void onResult(GetUserInfoRsp rsp)
                {
                    if (0 == rsp.result)
                    {
                        UserInfo userInfo = rsp.getUserInfo();
                        if (userInfo == null)
                        {
                            ContactMaster.log.warn("getUnFollowUserInfo userInfo == null");
                        }
                        else
                        {
                            ChatSession contact = ChatSession.fromUnfollowedUserInfo(userInfo);
                            if (ContactMaster.this.isUnfollowed(userId))
                            {
                                ChatSession contact_modify = ContactMaster.this.getContact(userId);
                                ContactMaster.this.copyContactFields(contact_modify, contact);
                                ContactMaster.this.saveContact(contact_modify);

                                ContactEvent event = new ContactEvent();
                                event.setType(ContactEvent.ContactEventType.eUpateContact);
                                ContactMaster.this.postEvent(event);
                            }
                            else
                            {
                                ContactMaster.this.saveContact(contact);
                                ContactMaster.this.unfollowMap.put(contact.getUserId(), contact);

                                ContactEvent event = new ContactEvent();
                                event.setType(ContactEvent.ContactEventType.eAddUnFollow);
                                event.setContactId(userId);
                                ContactMaster.this.postEvent(event);
                            }
                        }
                    }
                }

                @Override
                public boolean OnError(int error, int statusCode, Throwable exception)
                {
                    ContactMaster.log.warn("getUnFollowUserInfo OnError error : " + error + " jresult : " + statusCode);
                    return true;
                }

                @Override
                public boolean IsCallable()
                {
                    return true;
                }
            });
        }
    }

    /**
     * Resets every field the sync depends on. Setting loginUserId to -1 makes any reply still in
     * flight for the previous user fail the id check.
     */
    private void clearContacts()
    {
        this.followMap.clear();
        this.unfollowMap.clear();
        this.blackMap.clear();
        this.notTipMap.clear();

        this.loginUserId = -1L;
        this.loginTs = 0L;
        this.updateTs = 0L;
        this.receiveStrangerMsg = true;
        this.receiveLiveTip = true;
    }

    /**
     * Every event goes to the default EventBus, the same instance this object registers with.
     */
    private void postEvent(Object event)
    {
        EventBus.getDefault().post(event);
    }

    /**
     * Reaches the command center through IMServiceMaster. follow and unregisterFollowNotify send
     * through the session from getIMSession instead.
     */
    private IMCommandCenter getCommandCenter()
    {
        return getLoginCenter().getCommandCenter();
    }

    public JIMSession getIMSession()
    {
        // These accessors resolve their collaborators from AppCore at each call; this object keeps
        // no reference to them.
        return AppCore.getInstance().getAppComponent().getIMServiceMaster().getSession();
    }

    public IMServiceMaster getLoginCenter()
    {
        return AppCore.getInstance().getAppComponent().getIMServiceMaster();
    }

    private MasterApiClient getProtoClient()
    {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    private ChatMaster getCacheManager()
    {
        return AppCore.getInstance().getAppComponent().getChatMaster();
    }

    private ImSettings getImSettings()
    {
        return AppCore.getInstance().getAppComponent().getImSettings();
    }

    /**
     * The id compared against sync replies comes from the login manager at the moment the sync
     * starts.
     */
    private long getLoginUserIdValue()
    {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
    }

    /**
     * Only stores the context; state is filled in by the login callbacks, not by onCreate.
     */
    public ContactMaster(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate()
    {
        log.info("ContactMaster onCreate");
    }

    /**
     * Batch state and maps are cleared first. The listeners are then removed, so sync events
     * posted after this are no longer delivered.
     */
    public void onIMLogout()
    {
        log.info("ContactMaster onIMLogout");
        resetBatchState();
        clearContacts();
        unregisterAll();
    }

    /**
     * Only removes listeners; maps and fields keep their values.
     */
    @Override
    public void PreQuit()
    {
        log.info("ContactMaster PreQuit");
        unregisterAll();
    }

    @Override
    public void onDestroy()
    {
        unregisterAll();
    }

    /**
     * Without a command center the listener is not installed and only a warning is logged.
     * onIMLoginSuccess is the only caller.
     */
    private void registerFollowNotify()
    {
        if (getCommandCenter() == null) {
            log.warn("registerNotify GetCommandCenterWithLog == null");
        } else {
            log.info("ContactMaster registerNotify");
            setFollowNotifyListener();
        }
    }

    private void setFollowNotifyListener()
    {
        getCommandCenter().Set_Notify_FollowNotify(new IMCommandCenter.Notify_FollowNotify()
        {
            @Override
            public void Notify(MessageRelationShip.FollowNotify notify)
            {
                notify.getFollowerUid();
            }
        });
    }

    private void unregisterFollowNotify()
    {
        if (getCommandCenter() == null) {
            log.warn("unregisterNotify GetCommandCenterWithLog == null");
        } else {
            log.info("ContactMaster unregisterNotify");
            // Passing null clears the follow-notify listener.
            getIMSession().GetCommandCenter().Set_Notify_FollowNotify(null);
        }
    }

    private void registerEventBus()
    {
        // The isRegistered check lets repeated logins call this, since greenrobot EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus()
    {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both steps check state first: the first only logs a warning when no command center exists,
     * and the second does nothing when the object is not registered.
     */
    private void unregisterAll()
    {
        unregisterFollowNotify();
        unregisterEventBus();
    }
}
