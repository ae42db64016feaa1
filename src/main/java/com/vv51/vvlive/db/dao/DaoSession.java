/*
 * Gives each session its own copy of the five DAO configs registered by DaoMaster, each set up
 * with an identity scope of the requested type. It then builds one DAO per config and registers
 * each DAO under an entity class, so lookups by entity type reach it. The DAOs are created once in
 * the constructor and returned as they are by the getters.
 */
package com.vv51.vvlive.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.vvlive.db.entity.Black;
import com.vv51.vvlive.db.entity.ChatSession;
import com.vv51.vvlive.db.entity.IdPair;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.db.entity.MessageRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * These hold clones rather than DaoMaster's shared configs, so the identity scope set up here
     * belongs to this session alone and other sessions' caches stay separate.
     */
    private final DaoConfig messageDaoConfig;
    private final DaoConfig recentSessionDaoConfig;
    private final DaoConfig contactDaoConfig;
    private final DaoConfig blackDaoConfig;
    private final DaoConfig notTipDaoConfig;

    private final MessageDao messageDao;
    private final RecentSessionDao recentSessionDao;
    private final ContactDao contactDao;
    private final BlackDao blackDao;
    private final NotTipDao notTipDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Map.get returns null for a class DaoMaster did not register, and calling clone() on that
        // null throws NullPointerException. Every DAO listed here must therefore be registered
        // there.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        // The scope is set on the clone before any DAO is built, because each DAO takes its
        // config, scope included, when it is constructed.
        messageDaoConfig.initIdentityScope(type);

        recentSessionDaoConfig = daoConfigMap.get(RecentSessionDao.class).clone();
        recentSessionDaoConfig.initIdentityScope(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        blackDaoConfig = daoConfigMap.get(BlackDao.class).clone();
        blackDaoConfig.initIdentityScope(type);

        notTipDaoConfig = daoConfigMap.get(NotTipDao.class).clone();
        notTipDaoConfig.initIdentityScope(type);

        // Every DAO gets this session as its owner, so operations through it use the session's
        // database and caches.
        messageDao = new MessageDao(messageDaoConfig, this);
        recentSessionDao = new RecentSessionDao(recentSessionDaoConfig, this);
        contactDao = new ContactDao(contactDaoConfig, this);
        blackDao = new BlackDao(blackDaoConfig,this);
        notTipDao = new NotTipDao(notTipDaoConfig,this);


        // The entity class is the lookup key: MessageEntity resolves to messageDao, MessageRecord
        // to recentSessionDao, ChatSession to contactDao, Black to blackDao and IdPair to
        // notTipDao.
        registerDao(MessageEntity.class, messageDao);
        registerDao(MessageRecord.class, recentSessionDao);
        registerDao(ChatSession.class, contactDao);
        registerDao(Black.class, blackDao);
        registerDao(IdPair.class, notTipDao);
    }

    /**
     * Empties each DAO's cache of loaded objects, so later loads read rows from the database again
     * instead of returning objects already held by this session.
     */
    public void clearIdentityScopes() {
        messageDaoConfig.getIdentityScope().clear();
        recentSessionDaoConfig.getIdentityScope().clear();
        contactDaoConfig.getIdentityScope().clear();

        blackDaoConfig.getIdentityScope().clear();
        notTipDaoConfig.getIdentityScope().clear();
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public RecentSessionDao getRecentSessionDao() {
        return recentSessionDao;
    }

    public ContactDao getContactDao() {
        return contactDao;
    }

    public BlackDao getBlackDao() {
        return blackDao;
    }

    public NotTipDao getNotTipDao() {
        return notTipDao;
    }
}
