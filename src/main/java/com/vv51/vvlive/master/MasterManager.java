/*
 * Builds and caches one instance of each app module on first request, creating it with the
 * manager's context and calling its onCreate before returning it. Every getter follows the same
 * lazy pattern: a null field means the module has not been built yet, and after the first call the
 * cached instance is returned. releaseAll walks the modules that were built and calls PreQuit on
 * them. recreateAuthority is the one path that swaps out a module that is already built. No getter
 * here calls another getter, so modules may be requested in any order.
 */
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

public class MasterManager extends ServiceBase
{
	private static final Logger2 log = Logger2.getLogger(MasterManager.class);
	/**
	 * Each module field is null until its getter first runs; after that, only recreateAuthority
	 * ever assigns one of them again.
	 */
	private LoginManager loginManager;
	private IMServiceMaster imServiceMaster;
	private ChatMaster chatMaster;
	private RecentSessionMaster recentSessionMaster;
	private ContactMaster contactMaster;
	private ImSettings imSettings;
    private MasterApiClient masterApiClient;
    private RoomController roomController;
    private PushLiveMaster pushLiveMaster;
    private ConfMaster confMaster;
    private SongDownloadManager songDownloadManager;
    private GlobalDatabaseService globalDatabaseService;
    private GiftManager giftManager;
    private PayManager payManager;
    private AvSongContext avSongContext;
    private NetworkStatusManager networkStatusManager;
    private PushNotifier pushNotifier;
    private GpsRefreshService gpsRefreshService;
    private ShowThreadManager showThreadManager;
    private PlayerManager playerManager;
    private CannotViewManager cannotViewManager;
    private DataBackupManager dataBackupManager;
    private AuthorityManager authority;
	

	/**
	 * The context goes to ServiceBase, and each getter builds its module with getContext().
	 */
	public MasterManager(Context context)
	{
		super(context);
	}


    public CannotViewManager getCannotViewManager() {
        if(cannotViewManager == null) {
            cannotViewManager = new CannotViewManager(getContext());
            // The field is assigned before onCreate runs, so a call back into this getter from
            // inside that onCreate gets the same instance instead of building a second one.
            cannotViewManager.onCreate();
        }
        return cannotViewManager;
    }

    public DataBackupManager getDataBackupManager() {
        if (dataBackupManager == null) {
            dataBackupManager = new DataBackupManager(getContext());
            // Only the first call reaches this onCreate; later calls skip the block because the
            // field is no longer null.
            dataBackupManager.onCreate();
        }
        return dataBackupManager;
    }


    /**
     * Only this getter and getAvSongContext lock the manager, so only these two keep concurrent first
     * calls from building two instances.
     */
    public synchronized GlobalDatabaseApi getGlobalDatabaseApi()
    {
        // The lock is the MasterManager instance itself, which getAvSongContext also takes, so
        // these two getters wait on each other as well.
        if (globalDatabaseService == null) {
            globalDatabaseService = new GlobalDatabaseService(getContext());
            globalDatabaseService.onCreate();
        }
        return globalDatabaseService;
    }

	public LoginManager getLoginManager()
	{
		// This module comes first in releaseAll's order, so its PreQuit runs before that of any
		// other module.
		if (loginManager == null)
		{
			loginManager = new LoginManager(getContext());
			loginManager.onCreate();
		}
		return loginManager;
	}

	public IMServiceMaster getIMServiceMaster()
	{
		if (imServiceMaster == null)
		{
			imServiceMaster = new IMServiceMaster(getContext());
			imServiceMaster.onCreate();
		}
		return imServiceMaster;
	}

	public ChatMaster getChatMaster()
	{
		if (chatMaster == null)
		{
			chatMaster = new ChatMaster(getContext());
			chatMaster.onCreate();
		}
		return chatMaster;
	}

	public RecentSessionMaster getRecentSessionMaster()
	{
		if (recentSessionMaster == null)
		{
			recentSessionMaster = new RecentSessionMaster(getContext());
			recentSessionMaster.onCreate();
		}
		return recentSessionMaster;
	}

	public ContactMaster getContactMaster()
	{
		if (contactMaster == null)
		{
			contactMaster = new ContactMaster(getContext());
			contactMaster.onCreate();
		}
		return contactMaster;
	}

	public ImSettings getImSettings()
	{
		if (imSettings == null)
		{
			imSettings = new ImSettings(getContext());
			imSettings.onCreate();
		}
		return imSettings;
	}

    public MasterApiClient getMasterApiClient() {
        if(masterApiClient == null) {
            masterApiClient = new MasterApiClient(getContext());
            masterApiClient.onCreate();
        }
        return masterApiClient;
    }

    public RoomController getRoomController() {
        if(roomController == null) {
            roomController = new RoomController(getContext());
            roomController.onCreate();
        }
        return roomController;
    }

    public PushLiveMaster getPushLiveMaster() {
        if(pushLiveMaster == null) {
            pushLiveMaster = new PushLiveMaster(getContext());
            pushLiveMaster.onCreate();
        }
        return pushLiveMaster;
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
        if (networkStatusManager == null) {
            networkStatusManager = new NetworkStatusManager(getContext());
            networkStatusManager.onCreate();
        }
        return networkStatusManager;
    }

    public SongDownloadManager getSongDownloadManager()
    {
        if (songDownloadManager == null) {
            songDownloadManager = new SongDownloadManager(getContext());
            songDownloadManager.onCreate();
        }
        return songDownloadManager;
    }

    public GiftManager getGiftManager()
    {
        if (giftManager == null) {
            giftManager = new GiftManager(getContext());
            giftManager.onCreate();
        }
        return giftManager;
    }

    public PayManager getPayManager()
    {
        if (payManager == null) {
            payManager = new PayManager(getContext());
            payManager.onCreate();
        }
        return payManager;
    }

    /**
     * Synchronized like getGlobalDatabaseApi, so racing first calls share one instance and onCreate runs
     * once.
     */
    public synchronized AvSongContext getAvSongContext()
    {
        // Building the context also creates its first AVTools and an empty song list, both held
        // for as long as this manager keeps the instance.
        if (avSongContext == null) {
            avSongContext = new AvSongContext(getContext());
            avSongContext.onCreate();
        }
        return avSongContext;
    }

    public PushNotifier getPushNotifier()
    {
        if (pushNotifier == null) {
            pushNotifier = new PushNotifier(getContext());
            pushNotifier.onCreate();
        }
        return pushNotifier;
    }

    /**
     * A null module is one whose getter was never called, so it is skipped rather than quit.
     */
    @SuppressWarnings("deprecation") private void releaseModule(BaseService mdl) {
        if (mdl != null) {
            mdl.PreQuit();
        }
    }

    /**
     * Calls PreQuit on each created module in this order. Fields are not cleared, so a later
     * getter returns the same released instance. globalDatabaseService, songDownloadManager,
     * avSongContext, networkStatusManager, showThreadManager and authority are not passed to
     * PreQuit here.
     */
    public void releaseAll() {
        releaseModule(loginManager);
        releaseModule(imServiceMaster);
        releaseModule(chatMaster);
        releaseModule(recentSessionMaster);
        releaseModule(contactMaster);
        releaseModule(imSettings);
        releaseModule(masterApiClient);
        releaseModule(roomController);
        releaseModule(pushLiveMaster);
        releaseModule(confMaster);
        releaseModule(giftManager);
        releaseModule(payManager);
        releaseModule(pushNotifier);
        // Placement in the file does not matter here: whether PreQuit runs depends only on whether
        // the field has been set.
        releaseModule(gpsRefreshService);
        releaseModule(playerManager);
        releaseModule(cannotViewManager);
        releaseModule(dataBackupManager);
    }

    public GpsRefreshService getGpsRefreshService() {
        if (gpsRefreshService == null) {
            gpsRefreshService = new GpsRefreshService(getContext());
            gpsRefreshService.onCreate();
        }
        return gpsRefreshService;
    }

    public ShowThreadManager getShowThreadManager() {
        if (showThreadManager == null) {
            showThreadManager = new ShowThreadManager(getContext());
            showThreadManager.onCreate();
        }
        return showThreadManager;
    }

    public PlayerManager getPlayerManager() {
        if (playerManager == null) {
            playerManager = new PlayerManager(getContext());
            playerManager.onCreate();
        }
        return playerManager;
    }

    /**
     * Building this module starts a load of the cached permission table and a server request for a
     * newer one, through AuthorityManager.onCreate.
     */
    public AuthorityManager getAuthorityManager() {
        if (authority == null) {
            authority = new AuthorityManager(getContext());
            authority.onCreate();
        }
        return authority;
    }

    /**
     * Unlike the getters, this replaces the instance even when one exists. The new
     * AuthorityManager's onCreate rereads the cached table and asks the server again, and
     * getAuthorityManager returns it from then on. Callers that kept the old instance keep using
     * its table.
     */
    public void recreateAuthority() {
        authority = new AuthorityManager(getContext());
        authority.onCreate();
    }
}
