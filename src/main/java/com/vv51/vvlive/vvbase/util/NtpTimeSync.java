/*
 * Keeps an offset between NTP-reported time and the local clock. getInstance lazily creates one
 * shared instance. syncTimeAsync starts a thread that waits 2 s, then calls queryNtpServer every
 * 1.5 s until one query succeeds. A success stores the reported offset in the static timeOffset,
 * which getSyncedTimeMillis adds to System.currentTimeMillis on any thread.
 */
package com.vv51.vvlive.vvbase.util;

import com.vv51.vvlive.vvbase.a.a.NtpClient;
import com.vv51.vvlive.vvbase.a.a.NtpTimeInfo;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.draravio.eagle.DnsResolver;
import com.draravio.eagle.model.HostAddress;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:从NTP服务器同步时间
 */

public class NtpTimeSync {
    private static NtpTimeSync instance;//单例
    private static final Logger2 LOG = Logger2.getLogger(NtpTimeSync.class);
    /**
     * Written by the sync thread and read from other threads, hence volatile; stays 0 until a
     * query succeeds.
     */
    private static volatile long timeOffset = 0;//服务器时间与本地时间的差值

    private NtpTimeSync() {
    }

    public static NtpTimeSync getInstance() {
        if (instance == null) {
            synchronized (NtpTimeSync.class) {
                if (instance == null) {
                    instance = new NtpTimeSync();
                }
            }
        }
        return instance;
    }

    /**
     * @return 从NTP服务器同步回来的时间
     */
    public static long getSyncedTimeMillis() {
        // Before the first successful sync this is simply the local clock.
        return System.currentTimeMillis() + timeOffset;

    }

    /**
     * @desc 异步开启与NTP服务器的时间同步
     */
    public void syncTimeAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A 2 s startup delay before the first query; an interruption is only printed,
                    // and the sync goes on.
                    Thread.sleep(2*1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean bSucc = false;
                // Retries without limit, pausing 1.5 s after each attempt, so the thread ends only
                // once a query succeeds; each call to syncTimeAsync starts another such thread.
                while (!bSucc) {
                    // The system property vvlive.ntp.server replaces the public host, e.g. 127.0.0.1 in runs
                    bSucc = queryNtpServer(System.getProperty("vvlive.ntp.server", "time.pool.aliyun.com"));
                    try {
                        Thread.sleep(1500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * @desc 查询指定ntp服务器中的时间
     */
    private boolean queryNtpServer(String ntpServerHost) {

        boolean bSucc = false;
        NtpClient timeClient = new NtpClient();

        timeClient.setTimeout(3 * 1000);

        try {
            timeClient.open();
            List<InetAddress> inetAddressList = new ArrayList<>();
            // Each host string returned by DnsResolver is resolved again with InetAddress, and
            // only its first address is kept.
            HostAddress[] hostAddress = DnsResolver.getInstance().resolve(ntpServerHost);
            if (hostAddress != null) {
                for (int i = 0; i < hostAddress.length; ++i) {
                    inetAddressList.add(InetAddress.getAllByName(hostAddress[i].host)[0]);
                }
            } else {
                LOG.warn("lookup error " + ntpServerHost);
            }
            // Getting no address at all counts as a failed attempt, which the retry loop in
            // syncTimeAsync repeats.
            if (inetAddressList.size() <= 0) {
                return bSucc;
            }
            LOG.info("Trying to get time from " + inetAddressList.get(0).getHostAddress());
            // Only the first collected address is queried.
            NtpTimeInfo timeInfo = timeClient.requestTime(inetAddressList.get(0));

            if (timeInfo == null) {
                return bSucc;
            }
            // The offset is stored only after validate() returns without an exception; any
            // exception on the way ends in the catch with false, and timeOffset stays unchanged.
            timeInfo.validate();
            bSucc = true;
            timeOffset = timeInfo.getOffset();

            SimpleDateFormat dataformat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
            LOG.info("sync ntp time success: " + dataformat.format(System.currentTimeMillis() + timeOffset));
        } catch (Exception e) {
            e.printStackTrace();
            bSucc = false;
        } finally {
            // The client is closed on every path, including the early returns above.
            timeClient.close();
        }

        return bSucc;
    }
}
