/*
 * Fetches carrier (ISP) information once per launch of the main process and stores the response
 * text in NetworkUtils.emptyText. On a background thread it reads a cached DNS address for a fixed
 * host, retrying a few times without waiting. It then builds a request URL from that IP, the
 * device id and the CPU frequency range through the config master, and sends it with the shared
 * OkHttp client. If no address is found, emptyText is set to an empty string.
 */
package com.vv51.vvlive.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.draravio.eagle.DnsResolver;
import com.draravio.eagle.model.HostAddress;

import java.io.IOException;

public class IspInfoFetcher {
    static Logger2 logger = Logger2.getLogger("GetIspInfoUtil");

    /**
     * Finds this process's name by matching its pid against the running app processes. Returns ""
     * when the list is null or has no match.
     */
    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        if(mActivityManager.getRunningAppProcesses() != null)
        {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                if (pid == appProcess.pid) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }

    /**
     * Does nothing unless called from the process whose name equals the package name, so other
     * processes of the app never make the request.
     */
    public static void fetchIspInfo(){
        String name = (getCurrentProcessName(AppCore.getInstance().getContext()));
        if(name.equals("com.vv51.vvlive")) {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    MasterManager masterPool = AppCore.getInstance().getAppComponent();
                    Application application = (Application)AppCore.getInstance().getContext();
                    logger.info("masterpool " + masterPool + " application " + application);
                    int count = 0;
                    // DnsResolver is asked only for a cached entry, so a null result means nothing
                    // is cached yet.
                    HostAddress[] infos = DnsResolver.getInstance().getCachedHost("lookup.example");
                    logger.info("infos "  + infos);

                    // retry the lookup up to three times
                    while(infos == null){
                        logger.info("infos == null count = " + count);
                        // Lookups happen while count is 0, 1 and 2, and the loop breaks at 3. That
                        // makes four lookups in total, counting the first one above.
                        if(count < 3 ){
                            infos = DnsResolver.getInstance().getCachedHost("lookup.example");
                            logger.info("infos == null infos = " + infos);
                        }
                        else {
                            break;
                        }
                        count++;
                    }


                    // If no address is cached after all attempts, emptyText is set to an empty
                    // string and no request is sent.
                    if(infos == null){
                        NetworkUtils.emptyText = "";
                    }
                    else {
                        logger.info("infos[0] " + infos[0]);
                        String ip = infos[0].ip;
                        String freqRange = DeviceInfo2.getCpuFreqRange();
                        // Only the first returned address is used.
                        String url = masterPool.getConfMaster().getIspUrl(ip, DeviceInfo2.getUniqueId(application), freqRange, "");
                        OkHttpHolder.HttpRequests.enqueueWithSharedClient(new Request.Builder().url(url).build(), new Callback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                logger.warn("onFailure " + e);
                            }

                            @Override
                            public void onResponse(Response response) throws IOException {
                                logger.info("onResponse " + response.code());
                                // Only a 200 reply is stored, and string() reads and closes the
                                // body. Other codes just close the body and leave emptyText
                                // unchanged.
                                if(response.code() == 200){
                                    NetworkUtils.emptyText = response.body().string();
                                    logger.info("success isp =  " + NetworkUtils.emptyText);
                                } else {
                                    response.body().close();
                                }
                            }
                        });
                    }
                }
            }
            ).start();
        }
    }
}
