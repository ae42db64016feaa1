/*
 * Keeps one process-wide entry point to a per-user greenDAO database holding chat messages, recent
 * sessions, contacts, blacklist entries and not-tip entries. init opens the helper for a login
 * user and must run before any query or save, because every accessor goes through checkInitialized
 * and throws otherwise; release closes the helper and drops the cached sessions. Reads go through
 * a lazily built readable DaoSession and writes through a separate writable one, both kept in
 * fields until release. Message and recent-session lists pass through a status step that marks
 * in-flight items older than ten minutes as failed before they are returned.
 */
package com.vv51.vvlive.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.vv51.vvlive.db.dao.BlackDao;
import com.vv51.vvlive.db.dao.ContactDao;
import com.vv51.vvlive.db.dao.DaoMaster;
import com.vv51.vvlive.db.dao.DaoSession;
import com.vv51.vvlive.db.dao.MessageDao;
import com.vv51.vvlive.db.dao.NotTipDao;
import com.vv51.vvlive.db.dao.RecentSessionDao;
import com.vv51.vvlive.db.data.ChatMsgKeys;
import com.vv51.vvlive.db.data.MessageStatus;
import com.vv51.vvlive.db.entity.Black;
import com.vv51.vvlive.db.entity.ChatSession;
import com.vv51.vvlive.db.entity.IdPair;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.db.entity.MessageRecord;
import com.vv51.vvlive.ui.show.privatesession.session.SessionType;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DatabaseManager {
	private final static Logger2 logger = Logger2.getLogger(DatabaseManager.class);
	/**
	 * Created on the first getInstance call and not replaced afterwards, so all the database state
	 * below lives in this one object.
	 */
	private static DatabaseManager instance = null;
	
	public static DatabaseManager getInstance() {
		if(null == instance) {
			instance = new DatabaseManager();
		}
		return instance;
	}
	
	
	/**
	 * helper and loginUserId are set together by init and cleared together by release; a null
	 * helper is what checkInitialized treats as not initialised.
	 */
	private ProductOpenHelper helper = null;
	/**
	 * Built lazily from the helper and dropped on release, so a different user's database never
	 * reuses the previous user's sessions.
	 */
	private DaoSession readableSession = null;
	private DaoSession writableSession = null;
	private String loginUserId = null;
	
	/**
	 * Returns false and leaves state unchanged for a null context or a null or empty user id. A
	 * repeat call with the current id does nothing and returns true; a different id closes the
	 * previous database first and opens that user's own file.
	 */
	public boolean init(Context ctx, String loginUserId) {
		logger.debug("InitDB start");
		if(ctx == null || loginUserId == null || loginUserId.length() == 0) {
			logger.warn("InitDB error, ctx: " + ctx + " loginUserId: " + loginUserId);
			return false;
		}
		if(!loginUserId.equals(this.loginUserId)) {
			logger.debug("new ProductOpenHelper, old LoginUserId: " + this.loginUserId + " new loginUserId: " + loginUserId);
			release();
			this.loginUserId = loginUserId;
			helper = new ProductOpenHelper(ctx, genDbName(this.loginUserId), null);
			// Opening the writable database here makes any schema create or upgrade run during
			// init rather than on the first read.
			ensureWritableSession();
		}
		logger.debug("InitDB success!!!");
		return true;
	}
	
	/**
	 * Also clears loginUserId, so the next init reopens even for the same user; any accessor
	 * called before that throws.
	 */
	public void release() {
		logger.debug("UninitDB");
		if(helper != null) {
			helper.close();
		}
		helper = null;
		loginUserId = null;
		readableSession = null;
		writableSession = null;
	}
	
	private String genDbName(String loginUserId) {
		// One file per login user, e.g. id 123 gives 51vv_live_123.db.
		String dbName = "51vv_live_" + loginUserId + ".db"; 
		logger.debug("genDBName, dbName: " + dbName);
		return dbName;
	}
	
	private void ensureWritableSession() {
		getWritableSession();
	}
	
	/**
	 * Guard shared by both session getters; it throws before the first successful init and after
	 * release.
	 */
	private void checkInitialized() {
		if(helper == null) {
			RuntimeException ex = new RuntimeException("DBOperator is not call InitDB");
			ex.fillInStackTrace();
			logger.warn(ex);
			
			throw ex;
		}
	}
	
	/**
	 * Created once per open database and reused, with its own entity cache separate from the
	 * writable session's.
	 */
	private DaoSession getReadableSession() {
		checkInitialized();
		if(readableSession == null) {
			logger.debug("getReadableDaoSession, readableDaoSession null");
			SQLiteDatabase db = helper.getReadableDatabase();
			readableSession = new DaoMaster(db).newSession();
		}
		return readableSession;
	}
	
	private DaoSession getWritableSession() {
		checkInitialized();
		if(writableSession == null) {
			logger.debug("getWritableDaoSession, writeableDaoSession null");
			SQLiteDatabase db = helper.getWritableDatabase();
			writableSession = new DaoMaster(db).newSession();
		}
		return writableSession;
	}
	
	/**
	 * Strictly greater than 600000 ms: with sendTime 0, a nowTime of 600000 is not expired but
	 * 600001 is.
	 */
	private boolean isExpired(long sendTime, long nowTime) {
		// MSG_EXPIRE_TIME 10 min
		long MSG_EXPIRE_TIME = 10 * 60 * 1000;
		return (nowTime - sendTime > MSG_EXPIRE_TIME);
	}
	
	/**
	 * Only SENDING, UPLOADING and DOWNLOADING messages older than ten minutes change, each to its
	 * matching failed status, and only on the objects in the list. The current time is read again
	 * for each message, and buildStatement is called on every message whatever its status.
	 */
	private List<MessageEntity> updateMessageStates(List<MessageEntity> msgList) {
		for(MessageEntity msg : msgList) {
			int state = msg.getMsgStatus();
			long msgSendTime = msg.getMsgDateTime().getTime();
			long nowTime = System.currentTimeMillis();
			if (state == MessageStatus.SENDING) {
				if (isExpired(msgSendTime, nowTime)) {
					msg.setMsgStatus(MessageStatus.SEND_FAILED);
				}
			} else if (state == MessageStatus.UPLOADING) {
				if (isExpired(msgSendTime, nowTime)) {
					msg.setMsgStatus(MessageStatus.UPLOAD_FAILED);
				}
			} else if (state == MessageStatus.DOWNLOADING) {
				if (isExpired(msgSendTime, nowTime)) {
					msg.setMsgStatus(MessageStatus.DOWNLOAD_FAILED);
				}
			}
			msg.buildStatement();
		}
		return msgList;
	}
	
	public List<MessageEntity> queryMessages(int sessionType, long sessionId, int count) {
		String key = ChatMsgKeys.buildKey(sessionId, sessionType);
		
		// Clearing the cached entities makes the query return newly loaded objects instead of
		// instances held from earlier reads.
		getReadableSession().clearIdentityScopes();
		
		// Newest first by msgDateTime, ties broken by localMsgId then msgId, returning at most
		// count rows.
		List<MessageEntity> msgList = getReadableSession().getMessageDao().queryBuilder()
						.where(MessageDao.Properties.sessionKey.eq(key))
						.orderDesc(MessageDao.Properties.msgDateTime)
						.orderDesc(MessageDao.Properties.localMsgId)
						.orderDesc(MessageDao.Properties.msgId)
						.limit(count)
						.list();
		return updateMessageStates(msgList);
	}
	
	/**
	 * Pages back from a cursor: keeps rows of the session whose localMsgId is below sendTime, or
	 * equal to it with msgId below msgId, then applies the same newest-first order and count limit
	 * as queryMessages.
	 */
	public List<MessageEntity> queryMessagesInRange(int sessionType, long sessionId, int count, long sendTime, long msgId) {
		String key = ChatMsgKeys.buildKey(sessionId, sessionType);
		getReadableSession().clearIdentityScopes();
		QueryBuilder<MessageEntity> queryBuilder = getReadableSession().getMessageDao().queryBuilder();
		queryBuilder.where(MessageDao.Properties.sessionKey.eq(key), 
				queryBuilder.or(
						MessageDao.Properties.localMsgId.lt(sendTime),
						queryBuilder.and(MessageDao.Properties.localMsgId.eq(sendTime), MessageDao.Properties.msgId.lt(msgId))
				)
		);
		List<MessageEntity> msgList = queryBuilder.orderDesc(MessageDao.Properties.msgDateTime)
						.orderDesc(MessageDao.Properties.localMsgId)
						.orderDesc(MessageDao.Properties.msgId)
						.limit(count)
						.list();
		return updateMessageStates(msgList);
	}
	
	/**
	 * An existing row with the same key is replaced. Returns false only when the disk is full,
	 * because id then stays -1; other SQLite errors are not caught and reach the caller.
	 */
	public boolean saveMessage(MessageEntity msg) {
		long id = -1;
		MessageDao md = getWritableSession().getMessageDao();
		try {
			id = md.insertOrReplace(msg);
		} catch(SQLiteFullException e) {
			logger.warn(e.getMessage());
		}
		return id != -1;
	}
	
	/**
	 * The whole list is inserted or replaced inside one transaction.
	 */
	public void saveMessages(List<MessageEntity> msgs) {
		getWritableSession().getMessageDao().insertOrReplaceInTx(msgs);
	}
	
	/**
	 * The two where calls are joined with AND, so a stored row matches only when both its
	 * localMsgId and its msgId equal the given entity's.
	 */
	public boolean hasMessage(MessageEntity msg) {
		long count = getReadableSession().getMessageDao()
						.queryBuilder()
						.where(MessageDao.Properties.localMsgId.eq(msg.getLocalMsgId()))
						.where(MessageDao.Properties.msgId.eq(msg.getMsgId()))
						.count();
		return (0L != count);
	}
	
	/**
	 * The contact table (ChatSession rows) of the readable session.
	 */
	public ContactDao getChatSessionDao() {
		return getReadableSession().getContactDao();
	}
	
	public boolean hasContact(Long userId) {
		long count = getReadableSession().getContactDao()
						.queryBuilder()
						.where(ContactDao.Properties.userId.eq(userId))
						.count();
		return (0L != count);
	}
	
	/**
	 * Deletes by primary key; a key with no row deletes nothing.
	 */
	public void deleteMessage(long id) {
		MessageDao md = getWritableSession().getMessageDao();
		md.deleteByKey(id);
	}
	
	/**
	 * Bulk SQL delete; entities already cached in the writable session are not detached and stay
	 * cached.
	 */
	public void deleteMessagesBySession(String sessionKey) {
		MessageDao md = getWritableSession().getMessageDao();
		md.queryBuilder()
			.where(MessageDao.Properties.sessionKey.eq(sessionKey))
			.buildDelete()
			.executeDeleteWithoutDetachingEntities();
	}
	
	/**
	 * Recent sessions of the friends filter type, oldest msgDateTime first and, for equal times,
	 * higher id first.
	 */
	public List<MessageRecord> getFriendSessions() {
		RecentSessionDao rd = getReadableSession().getRecentSessionDao();
		List<MessageRecord> recentSessions = rd.queryBuilder()
						.where(RecentSessionDao.Properties.FilterType.eq(SessionType.FRIENDS.getValue()))
						.orderAsc(RecentSessionDao.Properties.MsgDateTime)
						.orderDesc(RecentSessionDao.Properties.Id)
						.list();
		return updateRecentSessionStates(recentSessions);
	}
	
	/**
	 * Same ordering as getFriendSessions, filtered to the unfollowed type.
	 */
	public List<MessageRecord> getUnfollowedSessions() {
		RecentSessionDao rd = getReadableSession().getRecentSessionDao();
		List<MessageRecord> recentSessions = rd.queryBuilder()
						.where(RecentSessionDao.Properties.FilterType.eq(SessionType.UNFOLLOWED.getValue()))
						.orderAsc(RecentSessionDao.Properties.MsgDateTime)
						.orderDesc(RecentSessionDao.Properties.Id)
						.list();
		return updateRecentSessionStates(recentSessions);
	}
	
	public void saveRecentSession(MessageRecord recentSession) {
		RecentSessionDao rd = getWritableSession().getRecentSessionDao();
		rd.insertOrReplace(recentSession);
	}
	
	public void saveRecentSessions(List<MessageRecord> recentSessions) {
		RecentSessionDao rd = getWritableSession().getRecentSessionDao();
		rd.insertOrReplaceInTx(recentSessions);
	}
	
	public void deleteRecentSession(String sessionKey) {
		RecentSessionDao rd = getWritableSession().getRecentSessionDao();
		rd.queryBuilder()
			.where(RecentSessionDao.Properties.SessionKey.eq(sessionKey))
			.buildDelete()
			.executeDeleteWithoutDetachingEntities();
	}
	
	/**
	 * Same ten-minute expiry step as updateMessageStates, except that the status is read from and
	 * written to mediaType and no statement is rebuilt.
	 */
	private List<MessageRecord> updateRecentSessionStates(List<MessageRecord> sessions) {
		for(MessageRecord session : sessions) {
			int stateOrType = session.getMediaType();
			long msgSendTime = session.getSendDate().getTime();
			long nowTime = System.currentTimeMillis();
			if (stateOrType == MessageStatus.SENDING) {
				if (isExpired(msgSendTime, nowTime)) {
					session.setMediaType(MessageStatus.SEND_FAILED);
				}
			} else if (stateOrType == MessageStatus.UPLOADING) {
				if (isExpired(msgSendTime, nowTime)) {
					session.setMediaType(MessageStatus.UPLOAD_FAILED);
				}
			} else if (stateOrType == MessageStatus.DOWNLOADING) {
				if (isExpired(msgSendTime, nowTime)) {
					session.setMediaType(MessageStatus.DOWNLOAD_FAILED);
				}
			}
		}
		return sessions;
	}
	
	/**
	 * Contacts with friendGroup 1; getUnfollowedContacts selects 0, so rows holding any other
	 * value appear in neither list.
	 */
	public List<ChatSession> getFollowedContacts() {
		return getReadableSession().getContactDao()
		.queryBuilder()
		.where(ContactDao.Properties.friendGroup.eq(1))
		.list();
	}
	
	public List<ChatSession> getUnfollowedContacts() {
		return getReadableSession().getContactDao()
		.queryBuilder()
		.where(ContactDao.Properties.friendGroup.eq(0))
		.list();
	}
	
	public List<Black> getBlacklist() {
		return getReadableSession().getBlackDao()
		.queryBuilder()
		.list();
	}
	
	public List<IdPair> getNotTips() {
		return getReadableSession().getNotTipDao()
		.queryBuilder()
		.list();
	}
	
	public void saveContact(ChatSession info) {
		getWritableSession().getContactDao().insertOrReplace(info);
	}
	
	public void saveContacts(List<ChatSession> infos) {
		getWritableSession().getContactDao().insertOrReplaceInTx(infos);
	}
	
	/**
	 * Removes every contact row with this userId, not only the first.
	 */
	public void deleteContact(long userId) {
		getWritableSession().getContactDao()
		.queryBuilder()
		.where(ContactDao.Properties.userId.eq(userId))
		.buildDelete()
		.executeDeleteWithoutDetachingEntities();
	}
	
	public void saveNotTip(IdPair item) {
		getWritableSession().getNotTipDao().insertOrReplace(item);
	}
	
	public void saveNotTips(List<IdPair> items) {
		getWritableSession().getNotTipDao().insertOrReplaceInTx(items);
	}
	
	/**
	 * Removes every not-tip row with this userId.
	 */
	public void deleteNotTip(long userId) {
		getWritableSession().getNotTipDao()
		.queryBuilder()
		.where(NotTipDao.Properties.userId.eq(userId))
		.buildDelete()
		.executeDeleteWithoutDetachingEntities();
	}
	
	public void saveBlacklistEntry(Black black) {
		getWritableSession().getBlackDao().insertOrReplace(black);;
	}
	
	public void saveBlacklistEntries(List<Black> blacks) {
		getWritableSession().getBlackDao().insertOrReplaceInTx(blacks);
	}
	
	/**
	 * Removes every blacklist row with this userId.
	 */
	public void deleteBlacklistEntry(long userId) {
		getWritableSession().getBlackDao()
		.queryBuilder()
		.where(BlackDao.Properties.userId.eq(userId))
		.buildDelete()
		.executeDeleteWithoutDetachingEntities();
	}
	
}
