/*
 * Downloads an HTTP or HTTPS URL into a named file inside an existing directory and reports the
 * outcome through DownloadCallback. The shorter overloads fill in defaults and delegate to the
 * seven-argument download. That method validates the inputs, checks connectivity, prepares the
 * target file, then enqueues an OkHttp request with a progress listener. The body is streamed to
 * disk on the HTTP worker thread, and progress, success and network-side errors are posted through
 * one shared main-looper Handler. Error codes used: 1 file exists, 2 bad scheme or HTTP failure, 3
 * missing directory or write failure, 4 delete or create failed, 5 no network.
 */
package com.vv51.vvlive.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.RefererProvider;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.OkHttpHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {
    /**
     * Bound to the main Looper, so every posted callback runs on the UI thread, whichever thread
     * called download or delivered the response.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadCallback {
        void onSuccess(String path);
        void onProgress(long done, long total, boolean isOver);
        void onError(int errorCode);
    }

    /**
     * Passes a null builder, so a fresh request builder is created.
     */
    public static void download(String url, String path, String name, boolean overWrite, DownloadCallback callback, boolean addReferer) {
        download(url, path, name, overWrite, callback, addReferer, null);
    }

    /**
     * Errors 1, 2, 4 and 5 found before the request is sent are delivered synchronously on the
     * calling thread; only error 3 for a missing directory is posted to the main thread.
     */
    public static void download(final String url, String path, String name, boolean overWrite, final DownloadCallback callback, boolean addReferer, Request.Builder builder) {
        // A null url, path or name ends the call with no callback at all.
        if (path == null || name == null || url == null) {
            return;
        }

        if (!(url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
            if (callback != null) {
                callback.onError(2);
            }
            return;
        }

        // Connectivity is checked only while a root activity exists; without one the request is
        // sent anyway and a dead network surfaces later as code 2 from onFailure.
        if (AppCore.getInstance().getRootActivity() != null
                && NetworkUtils.getNetworkType(AppCore.getInstance().getRootActivity()) == NetworkUtils.NetworkType.NET_TYPE_NO) {
            if (callback != null) {
                callback.onError(5);
            }
            return;
        }

        String fullPath;
        File dir = new File(path);
        // An empty or nonexistent path fails here, which also guarantees that path is non-empty
        // before charAt(path.length() - 1) below.
        if (!dir.isDirectory()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(3);
                    }
                }
            });
            return;
        }

        // Joins with exactly one separator: "/sdcard/dl" or "/sdcard/dl/" with name "a.mp4" both
        // give "/sdcard/dl/a.mp4".
        if (path.charAt(path.length() - 1) == '/')
            fullPath = path + name;
        else
            fullPath = path + "/" + name;
        final String savePath = fullPath;

        File file = new File(fullPath);

        // An existing file is deleted only when overWrite is true; otherwise the download is
        // refused with code 1 and the file is left untouched.
        if (file.exists()) {
            if (overWrite) {
                if (!file.delete()) {
                    if (callback != null) {
                        callback.onError(4);
                    }
                    return;
                }
            } else {
                if (callback != null) {
                    callback.onError(1);
                }
                return;
            }
        }

        try {
            // createNewFile returns false if the file reappeared after the check above, which ends
            // the download with code 4.
            if (!file.createNewFile()) {
                if (callback != null) {
                    callback.onError(4);
                }
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Request.Builder req;
        // A caller-supplied builder is reused, so its own headers and settings go into the
        // request, with the URL set here and the optional Referer added on top.
        if (builder == null) {
            req = new Request.Builder().url(url);
        } else {
            builder.url(url).build();
            req = builder;
        }
        if (addReferer) {
            req.addHeader("Referer", RefererProvider.getReferer());
        }

        OkHttpHolder.HttpRequests.enqueueWithProgress(req.build(), new OkHttpHolder.ProgressResponseBody.ProgressListener() {
            @Override
            public void onProgress(final long bytesRead, final long contentLength, final boolean done) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onProgress(bytesRead, contentLength, done);
                        }
                    }
                });
            }
        }, new Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(2);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // isSuccessful means a status from 200 to 299; any other status reports code
                    // 2, the same as a transport failure.
                    if (!response.isSuccessful()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(2);
                                }
                            }
                        });
                        return;
                    }
                    // Opening the stream truncates the empty file created earlier; the body is
                    // then copied in 1024-byte chunks until read returns -1.
                    fos = new FileOutputStream(savePath);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(savePath);
                            }
                        }
                    });
                } catch (IOException e) {
                    // A read or write failure partway through the copy reports code 3, the same
                    // code as a missing directory.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(3);
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    FileUtils.closeQuietly(is);
                    FileUtils.closeQuietly(fos);
                }
            }
        });
    }

    public static void download(String url, String path, String name, boolean overWrite, DownloadCallback callback) {
        download(url, path, name, overWrite, callback, false);
    }

    /**
     * Never overwrites, so an existing target yields error code 1.
     */
    public static void download(String url, String path, String name, DownloadCallback callback) {
        download(url, path, name, false, callback);
    }
}
