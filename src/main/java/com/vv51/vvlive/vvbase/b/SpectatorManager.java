/*
 * A process-wide singleton that holds the app context and key, hands out one StatReporter per
 * module, and asks SpectatorService to drop this app key. init must run first. getReporter returns
 * null until it does, and bindSpectatorService passes the stored context straight to Intent and
 * the service calls.
 */
package com.vv51.vvlive.vvbase.b;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vv51.vvlive.vvbase.SpectatorAidlInterface;
import com.vv51.vvlive.vvbase.spectator.SpectatorService;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpectatorManager
{

	private static final Logger2 LOG = Logger2.getLogger(SpectatorManager.class);

	private static SpectatorManager INSTANCE = new SpectatorManager();

	private String appKey;

	private Context context;

	/**
	 * key : Module; value : StatReporter
	 */
	private Map<String, StatReporter> reporters = new ConcurrentHashMap<String, StatReporter>();

	public static SpectatorManager getInstance()
	{
		return INSTANCE;
	}

	public void init(Context context, String appKey)
	{
		this.context = context;
		this.appKey = appKey;
		// The app key doubles as the base directory for the cache files that StatPaths writes.
		StatPaths.setBaseDir(appKey);
	}

	public void bindSpectatorService()
	{
		LOG.info((Object) "TellSpectator");
		ServiceConnection spectatorConn = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
			}

			// Once connected, it asks the service to remove this app key and then unbinds itself,
			// so the binding lasts for this single call; a failing remote call is only printed.
			public void onServiceConnected(ComponentName name, IBinder service) {
				SpectatorAidlInterface spectatorInterface = SpectatorAidlInterface.SpectatorAidlStub.asInterface(service);
				try
				{
					spectatorInterface.removeSpectator(appKey);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				getContext().unbindService(this);
			}
		};
		try
		{
			// 启动服务
			Intent intent = new Intent(getContext(), SpectatorService.class);
			getContext().startService(intent);
			getContext().bindService(intent, spectatorConn, Context.BIND_AUTO_CREATE);
		}
		catch (SecurityException se)
		{
		}
	}

	/**
	 * synchronized so that two threads asking for the same new module share one reporter instead
	 * of getting two.
	 */
	public synchronized StatReporter getReporter(String module)
	{
		if (context == null)
		{
			LOG.warn("has not init!!!");
			return null;
		}
		if (!reporters.containsKey(module))
		{
			reporters.put(module, new StatReporter(module, context));
		}
		return reporters.get(module);
	}

	public Context getContext()
	{
		return context;
	}
}
