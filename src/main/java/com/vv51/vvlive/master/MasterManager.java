package com.vv51.vvlive.master;

import android.content.Context;

import com.vv51.vvlive.master.av2.AvSongContext;
import com.vv51.vvlive.master.backup.DataBackupManager;
import com.vv51.vvlive.master.chat.ChatMaster;
import com.vv51.vvlive.master.conf.ConfMaster;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.download.song.SongDownloadManager;
import com.vv51.vvlive.master.dynamic.CannotViewManager;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseService;
import com.vv51.vvlive.master.gps.GpsRefreshService;
import com.vv51.vvlive.master.login.IMServiceMaster;
import com.vv51.vvlive.master.push2.PushNotifier;
import com.vv51.vvlive.master.pay.PayManager;
import com.vv51.vvlive.master.permission.AuthorityManager;
import com.vv51.vvlive.master.player.PlayerManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.push.PushLiveMaster;
import com.vv51.vvlive.master.session.RecentSessionMaster;
import com.vv51.vvlive.master.status.NetworkStatusManager;
import com.vv51.vvlive.master.storage.ImSettings;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.roots.ServiceBase;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * Owns one lazily built instance per module. Each getter constructs the module, calls onCreate
 * once, and caches it, so later calls return the same object.
 */
public class MasterManager extends ServiceBase
{
	private static final Logger2 log = Logger2.getLogger(MasterManager.class);
	private LoginManager userModule;
	private IMServiceMaster chatModule;
	private ChatMaster cacheModule;
	private RecentSessionMaster noticeModule;
	private ContactMaster eventModule;
	private ImSettings payModule;
    private MasterApiClient protoModule;
    private RoomController queueModule;
    private PushLiveMaster netModule;
    private ConfMaster confMaster;
    private SongDownloadManager downloadModule;
    private GlobalDatabaseService giftModule;
    private GiftManager hostModule;
    private PayManager mediaModule;
    private AvSongContext avModule;
    private NetworkStatusManager statusModule;
    private PushNotifier keyModule;
    private GpsRefreshService liveModule;
    private ShowThreadManager showModule;
    private PlayerManager rewardModule;
    private CannotViewManager seatModule2;
    private DataBackupManager friendModule;
    private AuthorityManager authority;
	

	/**
	 * No module is built here. Each one is created on the first call to its getter.
	 */
	public MasterManager(Context context)
	{
		super(context);
	}


    public CannotViewManager getCannotViewManager() {
        if(seatModule2 == null) {
            seatModule2 = new CannotViewManager(getContext());
            seatModule2.onCreate();
        }
        return seatModule2;
    }

    public DataBackupManager getDataBackupManager() {
        if (friendModule == null) {
            friendModule = new DataBackupManager(getContext());
            friendModule.onCreate();
        }
        return friendModule;
    }


    /**
     * Only this getter and getAvSongContext lock the manager, so only these two keep concurrent first
     * calls from building two instances.
     */
    public synchronized GlobalDatabaseApi getGlobalDatabaseApi()
    {
        if (giftModule == null) {
            giftModule = new GlobalDatabaseService(getContext());
            giftModule.onCreate();
        }
        return giftModule;
    }

	public LoginManager getLoginManager()
	{
		if (userModule == null)
		{
			userModule = new LoginManager(getContext());
			userModule.onCreate();
		}
		return userModule;
	}

	public IMServiceMaster getIMServiceMaster()
	{
		if (chatModule == null)
		{
			chatModule = new IMServiceMaster(getContext());
			chatModule.onCreate();
		}
		return chatModule;
	}

	public ChatMaster getChatMaster()
	{
		if (cacheModule == null)
		{
			cacheModule = new ChatMaster(getContext());
			cacheModule.onCreate();
		}
		return cacheModule;
	}

	public RecentSessionMaster getRecentSessionMaster()
	{
		if (noticeModule == null)
		{
			noticeModule = new RecentSessionMaster(getContext());
			noticeModule.onCreate();
		}
		return noticeModule;
	}

	public ContactMaster getContactMaster()
	{
		if (eventModule == null)
		{
			eventModule = new ContactMaster(getContext());
			eventModule.onCreate();
		}
		return eventModule;
	}

	public ImSettings getImSettings()
	{
		if (payModule == null)
		{
			payModule = new ImSettings(getContext());
			payModule.onCreate();
		}
		return payModule;
	}

    public MasterApiClient getMasterApiClient() {
        if(protoModule == null) {
            protoModule = new MasterApiClient(getContext());
            protoModule.onCreate();
        }
        return protoModule;
    }

    public RoomController getRoomController() {
        if(queueModule == null) {
            queueModule = new RoomController(getContext());
            queueModule.onCreate();
        }
        return queueModule;
    }

    public PushLiveMaster getPushLiveMaster() {
        if(netModule == null) {
            netModule = new PushLiveMaster(getContext());
            netModule.onCreate();
        }
        return netModule;
    }

    public ConfMaster getConfMaster() {
        if(confMaster == null) {
            confMaster = new ConfMaster(getContext());
            confMaster.onCreate();
        }
        return confMaster;
    }

    public NetworkStatusManager getNetworkStatusManager()
    {
        if (statusModule == null) {
            statusModule = new NetworkStatusManager(getContext());
            statusModule.onCreate();
        }
        return statusModule;
    }

    public SongDownloadManager getSongDownloadManager()
    {
        if (downloadModule == null) {
            downloadModule = new SongDownloadManager(getContext());
            downloadModule.onCreate();
        }
        return downloadModule;
    }

    public GiftManager getGiftManager()
    {
        if (hostModule == null) {
            hostModule = new GiftManager(getContext());
            hostModule.onCreate();
        }
        return hostModule;
    }

    public PayManager getPayManager()
    {
        if (mediaModule == null) {
            mediaModule = new PayManager(getContext());
            mediaModule.onCreate();
        }
        return mediaModule;
    }

    /**
     * Synchronized like getGlobalDatabaseApi, so racing first calls share one instance and onCreate runs
     * once.
     */
    public synchronized AvSongContext getAvSongContext()
    {
        if (avModule == null) {
            avModule = new AvSongContext(getContext());
            avModule.onCreate();
        }
        return avModule;
    }

    public PushNotifier getPushNotifier()
    {
        if (keyModule == null) {
            keyModule = new PushNotifier(getContext());
            keyModule.onCreate();
        }
        return keyModule;
    }

    /**
     * Modules that were never fetched are still null and are skipped. Releasing therefore never
     * creates a module.
     */
    @SuppressWarnings("deprecation") private void releaseModule(BaseService mdl) {
        if (mdl != null) {
            mdl.PreQuit();
        }
    }

    /**
     * Calls PreQuit on each created module in this order. Fields are not cleared, so a later
     * getter returns the same released instance. giftModule, downloadModule, avModule,
     * statusModule, showModule and authority are not passed to PreQuit here.
     */
    public void releaseAll() {
        releaseModule(userModule);
        releaseModule(chatModule);
        releaseModule(cacheModule);
        releaseModule(noticeModule);
        releaseModule(eventModule);
        releaseModule(payModule);
        releaseModule(protoModule);
        releaseModule(queueModule);
        releaseModule(netModule);
        releaseModule(confMaster);
        releaseModule(hostModule);
        releaseModule(mediaModule);
        releaseModule(keyModule);
        releaseModule(liveModule);
        releaseModule(rewardModule);
        releaseModule(seatModule2);
        releaseModule(friendModule);
    }

    public GpsRefreshService getGpsRefreshService() {
        if (liveModule == null) {
            liveModule = new GpsRefreshService(getContext());
            liveModule.onCreate();
        }
        return liveModule;
    }

    public ShowThreadManager getShowThreadManager() {
        if (showModule == null) {
            showModule = new ShowThreadManager(getContext());
            showModule.onCreate();
        }
        return showModule;
    }

    public PlayerManager getPlayerManager() {
        if (rewardModule == null) {
            rewardModule = new PlayerManager(getContext());
            rewardModule.onCreate();
        }
        return rewardModule;
    }

    /**
     * The first call runs AuthorityManager.onCreate, which loads the cached permission table and
     * starts a server request for a newer one.
     */
    public AuthorityManager getAuthorityManager() {
        if (authority == null) {
            authority = new AuthorityManager(getContext());
            authority.onCreate();
        }
        return authority;
    }

    /**
     * Always replaces the instance, even if one exists. The new onCreate reloads the cache and
     * requests again. The old instance gets no PreQuit, and its pending callback still writes to
     * its own table.
     */
    public void recreateAuthority() {
        authority = new AuthorityManager(getContext());
        authority.onCreate();
    }
}
