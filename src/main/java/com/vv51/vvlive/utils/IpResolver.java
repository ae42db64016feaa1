/*
 * Maps a URL to a semicolon-separated list of IP addresses for its host, but only for hosts in the
 * hosts table; other hosts, null and malformed URLs give null. The lookup runs on a single-thread
 * executor. An HTTP request carries the URL in a header to a fixed resolver address. If the
 * response body does not parse as a list of dotted addresses, the host is resolved through
 * DnsResolver instead. The caller waits at most 1500 ms, and on timeout both the Future and the
 * in-flight OkHttp call are cancelled.
 */
package com.vv51.vvlive.utils;

import android.support.annotation.Nullable;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.draravio.eagle.DnsResolver;
import com.draravio.eagle.model.HostAddress;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析域名生成IP地址属于网络访问，如果网络不佳，情况将更糟糕。
 */
public class IpResolver {

    private static IpResolver instance = null;
    private static Object lock = new Object();

    /**
     * An entry's position in this array plus one is the provider index passed to
     * resolveWithProvider, and only index 1 is handled there.
     */
    private final String hosts[] = {
        "ws.downflv.m.streamcdn.example"
    };

    /**
     * One thread serves all lookups, so a new lookup waits behind any that is still running. The
     * 1500 ms limit in resolveWithTimeout includes that wait.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private IpResolver() {
    }

    /**
     * Double-checked locking on lock makes sure only one instance is created.
     */
    public static IpResolver getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new IpResolver();
                }
            }
        }
        return instance;
    }

    @Deprecated
    @Nullable
    public String resolveIpLegacy(@Nullable String url) {
        String ipAddress = null;
        if (null != url) {
            int providerIndex = getHostIndex(url);
            if (providerIndex > 0) {
                ipAddress = resolveWithProvider(url, providerIndex);
            }
        }
        return ipAddress;
    }

    /**
     * Behaves the same as resolveIpLegacy. providerIndex is 1 or more for a listed host and -1
     * otherwise, so the > 0 test skips unlisted hosts and malformed URLs.
     */
    public String resolveIp(@Nullable String url) {
        String ipAddress = null;
        if (null != url) {
            int providerIndex = getHostIndex(url);
            if (providerIndex > 0) {
                ipAddress = resolveWithProvider(url, providerIndex);
            }
        }
        return ipAddress;
    }

    /**
     * Returns the one-based position of the URL's host in hosts, compared without regard to case.
     * Unlisted hosts and malformed URLs give -1; a URL whose host is the first entry gives 1.
     */
    private int getHostIndex(String url) {
        try {
            URL urlOb = new URL(url);
            String host = urlOb.getHost();
            for (int index = 0; index < hosts.length; ++index) {
                String item = hosts[index];
                if (item.equalsIgnoreCase(host)) {
                    return index + 1;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Any index other than 1 falls through to null.
     */
    private String resolveWithProvider(String url, int providerIndex) {
        String ipAddress = null;
        switch (providerIndex) {
            case 1:
                ipAddress = resolveWithTimeout(url);
                break;
        }
        return ipAddress;
    }

    /**
     * Waits at most 1500 ms. On timeout null is returned and the task and its request are
     * cancelled, freeing the executor thread.
     */
    private String resolveWithTimeout(String url) {
        IpLookupTask lookupTask = new IpLookupTask(url);
        Future<String> task = executor.submit(lookupTask);
        try {
            return task.get(1500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that get cleared, so code further up the caller's stack
            // can still see it.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
            // cancel(true) interrupts the worker thread, and lookupTask.cancel aborts the OkHttp
            // call, because a blocking socket read does not respond to thread interruption.
            task.cancel(true);
            lookupTask.cancel();
        }
        return null;
    }


    private static class IpLookupTask implements Callable {
        Logger2 logger = Logger2.getLogger(IpLookupTask.class);

        private String url = null;

        /**
         * Written by the worker thread in lookupIp and read by cancel on the caller's thread,
         * hence volatile. It is null until the request has been created.
         */
        private volatile Call activeCall = null;

        @Override
        public Object call() {
            return lookupIp();
        }

        public IpLookupTask(String url) {
            this.url = url;
        }

        /**
         * Has no effect if called before lookupIp has stored its call.
         */
        private void cancel() {
            Call current = activeCall;
            if (null != current) {
                current.cancel();
            }
        }

        private String parseIpList(String data) {
            String msg = null;
            try {
                StringBuilder builder = new StringBuilder(data.replace("\n", ";"));
                builder.deleteCharAt(builder.length() - 1);
                msg = builder.toString();
                logger.info("ip by wx sdk : " + msg);
                Pattern pattern = Pattern.compile("^((\\d{1,3}\\.){3}\\d{1,3};?)+");
                Matcher atcher = pattern.matcher(msg);
                if (atcher.matches()) {
                    logger.info("atcher.matches()");
                } else {
                    logger.info("atcher.matches() fail");
                    msg = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg = null;
            }
            return msg;
        }

        /**
         * Joins the ip of each address from DnsResolver with ';'. With an empty address array,
         * deleteCharAt throws an exception that is not caught here. The task then fails, and
         * resolveWithTimeout returns null.
         */
        private String resolveByHttpDns() {
            try {
                URL urlOb = new URL(url);
                String host = urlOb.getHost();
                HostAddress[] addresses = DnsResolver.getInstance().resolve(host);
                StringBuilder sb = new StringBuilder();
                for (HostAddress address : addresses) {
                    sb.append(address.ip).append(";");
                }
                sb.deleteCharAt(sb.length() - 1);
                logger.info("ip by httpdns : " + sb.toString());
                return sb.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Builds a fresh OkHttpClient for each lookup. Its timeouts are far longer than the 1500
         * ms the caller waits, so a slow call is ended through cancel rather than by these
         * timeouts.
         */
        public String lookupIp() {
            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(60, TimeUnit.SECONDS);
            client.setReadTimeout(30, TimeUnit.SECONDS);
            client.setWriteTimeout(30, TimeUnit.SECONDS);

            Request.Builder builder = new Request.Builder();
            /*http请求头参数*/
            builder.addHeader("WS_URL", url);
            builder.addHeader("WS_RETIP_NUM", "5");
            builder.addHeader("WS_URL_TYPE", "1");

            try {
                Request req = builder.url("http://sdkoptedge.chinanetcenter.com").build();   //解析IP网址固定

                Call call = client.newCall(req);
                // Stored before execute so that cancel, running on the waiting thread, can abort
                // the blocking call.
                activeCall = call;
                Response response = call.execute();
                String responseData = response.body().string();

                String ipList = null;
                // The HTTP-DNS fallback is used when the body is null or cannot be parsed.
                if (null != responseData) {
                    ipList = parseIpList(responseData);
                }
                if (null == ipList) {
                    logger.info("get null from wx sdk, now get by httpdns");
                    ipList = resolveByHttpDns();
                }

                return ipList;
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
