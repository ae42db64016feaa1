package com.vv51.vvlive.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.vvlive.db.entity.Black;
import com.vv51.vvlive.db.entity.ChatSession;
import com.vv51.vvlive.db.entity.IdPair;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.db.entity.MessageRecord;

import de.greenrobot.a.a.d;
import de.greenrobot.a.c_2;

import java.util.Map;

public class DaoSession extends c_2 {

    private final de.greenrobot.a.b.a_2 messageDaoConfig;
    private final de.greenrobot.a.b.a_2 recentSessionDaoConfig;
    private final de.greenrobot.a.b.a_2 contactDaoConfig;
    private final de.greenrobot.a.b.a_2 blackDaoConfig;
    private final de.greenrobot.a.b.a_2 notTipDaoConfig;

    private final MessageDao messageDao;
    private final RecentSessionDao recentSessionDao;
    private final ContactDao contactDao;
    private final BlackDao blackDao;
    private final NotTipDao notTipDao;

    public DaoSession(SQLiteDatabase db, d type, Map<Class<? extends de.greenrobot.a.a_2<?, ?>>, de.greenrobot.a.b.a_2>
            daoConfigMap) {
        super(db);
        // Map.get returns null for a class DaoMaster did not register, and calling a() on that
        // null throws NullPointerException. Every DAO listed here must therefore be registered
        // there.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).a();
        messageDaoConfig.a(type);

        recentSessionDaoConfig = daoConfigMap.get(RecentSessionDao.class).a();
        recentSessionDaoConfig.a(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).a();
        contactDaoConfig.a(type);

        blackDaoConfig = daoConfigMap.get(BlackDao.class).a();
        blackDaoConfig.a(type);

        notTipDaoConfig = daoConfigMap.get(NotTipDao.class).a();
        notTipDaoConfig.a(type);

        // The DAOs are built only after all configs are prepared, because each constructor takes
        // its config.
        messageDao = new MessageDao(messageDaoConfig, this);
        recentSessionDao = new RecentSessionDao(recentSessionDaoConfig, this);
        contactDao = new ContactDao(contactDaoConfig, this);
        blackDao = new BlackDao(blackDaoConfig,this);
        notTipDao = new NotTipDao(notTipDaoConfig,this);


        // Each entity class maps to exactly one DAO; MessageRecord goes to the RecentSession
        // table.
        a(MessageEntity.class, messageDao);
        a(MessageRecord.class, recentSessionDao);
        a(ChatSession.class, contactDao);
        a(Black.class, blackDao);
        a(IdPair.class, notTipDao);
    }

    /**
     * This covers all five configs, so a DAO added to the session needs a matching line here too.
     */
    public void clearIdentityScopes() {
        messageDaoConfig.b().a();
        recentSessionDaoConfig.b().a();
        contactDaoConfig.b().a();

        blackDaoConfig.b().a();
        notTipDaoConfig.b().a();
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
