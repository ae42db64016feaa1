/*
 * Application entry point that starts process-wide services in a fixed order when the process
 * starts. The order is: channel id persistence, logging, DNS pre-resolution (main process only),
 * sharing platform keys, native crash dumps, statistics, crash and usage reporting, the Fresco
 * image pipeline, the app core, three native libraries, then push. The logger field is set early
 * in onCreate and later used by the DNS listener, the memory callbacks and the remaining init
 * steps, so initLogger must stay ahead of them. onTerminate tears down the core and the DNS
 * resolver. onLowMemory frees the player proxy cache and Fresco's memory caches.
 */
package com.vv51.vvlive;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.igexin.sdk.PushManager;
import com.squareup.okhttp.OkHttpClient;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.app.AppUsageTracker;
import com.vv51.vvlive.receiver.PushIntentService;
import com.vv51.vvlive.receiver.VVPushService;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.roots.AppLifecycleState;
import com.vv51.vvlive.ui.publishPage.PublishPageActivity;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.LogUtils;
import com.vv51.vvlive.utils.PublishContentStore;
import com.vv51.vvlive.utils.RoomStateStore;
import com.vv51.vvlive.utils.stats.DeviceInfo;
import com.vv51.vvlive.utils.stats.DnsQueryReporter;
import com.vv51.vvlive.utils.stats.DnsResolveFreqReporter;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.ChannelIdProvider;
import com.vv51.vvlive.vvbase.NativeLoader;
import com.vv51.vvlive.vvbase.ReportManager;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.bugreport.BugReport;
import com.vv51.vvlive.vvbase.b.SpectatorManager;
import com.vv51.vvlive.vvbase.util.NtpTimeSync;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.draravio.eagle.DnsResolver;
import com.draravio.eagle.util.DomainListener;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VVLiveApplication extends MultiDexApplication
{
    private Logger2 logger;
    private MemoryTrimType trimLevel =  MemoryTrimType.OnCloseToDalvikHeapLimit;

    @Override
    public void onCreate()
    {
    	super.onCreate();
    	if (AppFlags.DEBUG)
    		LogUtils.log("VVLiveApplication.onCreate");
        // Runs before initLogger, so nothing on this path may use the logger field, which is still
        // null here.
        saveChannelId();
        initLogger();
        // Needs the logger from initLogger, because its listener and status messages log through
        // it.
        initDnsResolution();
        initPlaceholder();
        // Throws when a dump folder can't be obtained, which ends startup before any later step
        // runs.
        initBugReport();
        initStatistics();
        initBugly();
        initUmeng();
        // Wipes the external Cache folder and throws if the image folder path is empty, so a
        // storage problem stops startup here.
        initImageCache();
        AppCore.init(this);
        // System.loadLibrary throws UnsatisfiedLinkError when a library can't be loaded, which
        // would end onCreate before push setup.
        System.loadLibrary("amr-codec");
        System.loadLibrary("speexdsp");
        System.loadLibrary("speexandenc");
        initPush();
        // Registered last, so activity tracking starts only after every service above is set up.
        registerActivityLifecycleCallbacks(new AppUsageTracker());
    }

    /**
     * Starts an asynchronous NTP sync, then after a fixed 12 000 ms delay on a new Timer thread
     * reports whatever synced time NtpTimeSync holds at that moment. The delay gives the sync a
     * head start, but nothing waits for it to finish.
     */
    private void startDelayedTasks() {
        NtpTimeSync.getInstance().syncTimeAsync();

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventReporter.reportNtpTime(NtpTimeSync.getSyncedTimeMillis());
            }
        }, 12 * 1000);
    }

    /**
     * Stores the channel id only on the first launch. Once have_saved_channel_id is true, later
     * launches keep the first value in last_channel_id, even if ChannelIdProvider returns another.
     * commit writes synchronously on the calling thread, and its boolean result is ignored.
     */
    private void saveChannelId() {
        SharedPreferences sharedPreferences = getSharedPreferences("channel_id", Context.MODE_PRIVATE);
        boolean have_saved = sharedPreferences.getBoolean("have_saved_channel_id", false);
        if(!have_saved) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("last_channel_id", ChannelIdProvider.getInstance(this).getChannelId());
            editor.putBoolean("have_saved_channel_id", true);
            editor.commit();
        }
    }

    /**
     * Deletes depth-first, so children go before their directory, because File.delete fails on a
     * directory that still has entries. Calling delete on a missing file just returns false.
     */
    private void deleteRecursively(File file) {
        if(file.exists()) {
            if(file.isDirectory()) {
                File[] sub_files = file.listFiles();
                for(File subfile : sub_files) {
                    deleteRecursively(subfile);
                }
            }
        }
        file.delete();
    }

    private void initImageCache() {
        // Removes everything under the external Cache folder on each start, so Fresco's disk cache
        // in Cache/Image never survives a restart.
        String cache_root = StorageUtils.getExternalDirPath("Cache");
        File cache_root_file = new File(cache_root);
        if(cache_root_file.exists())
            deleteRecursively(cache_root_file);

        String cache_folder = StorageUtils.getExternalDirPath("/Cache/Image");


        // An empty path stops app startup with a RuntimeException instead of running Fresco
        // without a disk cache.
        if(TextFormat.isEmpty(cache_folder))
        {
            throw new RuntimeException("cannot creat file for Cache/Image");
        }
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(new File(cache_folder))
                .build();

        // Fresco gets an OkHttp-backed pipeline whose main disk cache is rooted at the folder
        // above. This must happen before any Fresco view or getImagePipeline call, including the
        // one in onLowMemory.
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, new OkHttpClient().setSslSocketFactory(null)).setMainDiskCacheConfig(diskCacheConfig).build());
    }

    private void initDnsResolution() {
        // Only the process whose name equals the app package sets up the resolver. Other processes
        // of the app skip it along with the NTP tasks, as does the empty name returned when the
        // pid isn't found.
        if(getCurrentProcessName().equals("com.vv51.vvlive")) {
            DeviceInfo.setContext(this);
            DnsResolver.init(this, false);
            // Every single resolve result and every batch of counters is logged and then sent as a
            // separate report.
            DnsResolver.getInstance().registerListener(new DomainListener() {
                @Override
                public void onResolveResult(long costTime, String domain, String result, int resultCode) {
                    logger.info("reportDNSResolveResult result=" + result);
                    new DnsQueryReporter(costTime, domain, result, resultCode).send();
                }

                @Override
                public void onResolveCount(int resolveCount, int successCount, int failureCount, int cacheCount, int retryCount) {
                    logger.info("reportDNSResolveCount");
                    new DnsResolveFreqReporter(resolveCount, successCount, failureCount, cacheCount, retryCount).send();
                }
            });
            // The resolver observes app lifecycle state; unInitDnsResolution removes it again
            // before shutdown.
            AppLifecycleState.getInstance().addObserver(DnsResolver.getInstance());
            String[] domains = new String[] {"ws.downflv.m.livestream.example", "live.livestream.example", "isp.live.livestream.example", "cn.ntp.org.cn"};
            // Resolves a fixed set of four host names up front, before they are first requested.
            DnsResolver.getInstance().preResolve(domains);
            logger.info("DnsResolution init & pre resolve complete");
            startDelayedTasks();
        }
    }

    /**
     * Reverses initDnsResolution: it stops lifecycle notifications to the resolver first, then
     * shuts the resolver down.
     */
    private void unInitDnsResolution() {
        logger.info("unInitDnsResolution");
        AppLifecycleState.getInstance().deleteObserver(DnsResolver.getInstance());
        DnsResolver.shutdown();
    }

    /**
     * Registers app credentials for three social sharing platforms with PlatformConfig.
     */
    private void initPlaceholder() {
        PlatformConfig.configWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.configQq("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY", "com.tencent.mobileqq");
        PlatformConfig.configSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "all", "YOUR_WEIBO_REDIRECT_URL");
    }

    @Override
    public void onTerminate() {
        // Destroys the app core first and then the DNS resolver, in reverse order of their setup.
        super.onTerminate();
        AppCore.destroy();
        unInitDnsResolution();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only logs the trim level; nothing is released here, unlike onLowMemory.
        logger.warn("onTrimMemory "+level);
    }
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        logger.warn("onLowMemory");
        // An exception from either release is caught and dropped. If the proxy cache release
        // throws, the Fresco memory caches are left uncleared.
        try
        {
            AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().releaseMemory();
            Fresco.getImagePipeline().clearMemoryCaches();
        }
        catch (Exception e)
        {

        }
    }
    private void initLogger() {
        logger = Logger2.getLogger(VVLiveApplication.class);
        logger.info("logger has inited!!!");
        logger.info("current process name: " + getCurrentProcessName());
    }

    /**
     * Finds this process by matching its pid against the running app processes and returns that
     * entry's name. It returns an empty string when no entry matches.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()){
            if(pid == appProcess.pid){
                return  appProcess.processName;
            }
        }
        return "";
    }

    private void initBugReport() {
        // Loaded before BugReport.Install, which is the first BugReport call below.
        NativeLoader.loadNativeLibrary();
        // must be exist
        final String c_folder = StorageUtils.getCachePathWithSuffix(this, "/BugReport/" + DeviceInfo2.getVersionName(this) + "/c");
        if (c_folder == null) {
            throw new RuntimeException("There is no must be exist folder 4 c dmp!!!");
        }

        // must be exist
        final String j_folder = StorageUtils.getCachePathWithSuffix(this, "/BugReport/" + DeviceInfo2.getVersionName(this) + "/j");
        if (j_folder == null) {
            throw new RuntimeException("There is no must be exist folder 4 j dmp!!!");
        }

        BugReport.getInstance().Install(this, c_folder, j_folder);
        // On a crash, the current root activity decides what is saved: room state for
        // ShowActivity, publish content for PublishPageActivity, and nothing for any other
        // activity or no activity.
        BugReport.getInstance().registerOnCrashListener(new BugReport.OnCrashListener(){
            @Override
            public void onCrash() {
                FragmentActivityRoot fragmentActivityRoot = AppCore.getInstance().getRootActivity();
                if(fragmentActivityRoot != null && fragmentActivityRoot instanceof ShowActivity) {
                    RoomStateStore.saveRoomState(VVLiveApplication.this.getApplicationContext());
                }
                if(fragmentActivityRoot != null && fragmentActivityRoot instanceof PublishPageActivity) {
                    PublishContentStore.savePublishContent(VVLiveApplication.this.getApplicationContext());
                }
            }
        });
        // Called only after Install and the crash listener registration above.
        BugReport.getInstance().TellSpectator();
    }

    private void initStatistics() {
        String cache_folder = StorageUtils.getCachePathWithSuffix(this, "/Cache/Statistics");
        // Statistics start only when the cache path is non-empty. Unlike initBugReport, a missing
        // folder silently skips this step instead of throwing.
        if (!TextFormat.isEmpty(cache_folder)) {
            SpectatorManager.getInstance().init(this, cache_folder);
            SpectatorManager.getInstance().bindSpectatorService();
        }
    }

    private void initBugly() {
        // Crash reporting runs in debug mode only when AppFlags.DEBUG is true, which it is not in
        // this build.
        ReportManager.initCrashReport(getApplicationContext(), AppFlags.DEBUG);
        logger.info("bugly has inited");
    }

    private void initUmeng() {
        ReportManager.initStatistics(this, AppFlags.DEBUG);
        logger.info("umeng com has inited");
    }

    private void initPush() {
        // Initializes the push SDK with VVPushService, then registers PushIntentService with it.
        PushManager.getInstance().initialize(this, VVPushService.class);
        PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);

    }
}
