/*
 * Caches each video URL in a file named by the URL's MD5 in hex, filled by a background Fetch
 * thread. getProxyUrl records a Fetch in fetches before starting its thread, and the entry leaves
 * when the fetch ends or stopCaching removes it. A Fetch downloads into its own part file and
 * renames it to the cache name only when it ends uncancelled, posting progress to the URL's
 * listener on the main thread.
 */
package com.dralafen;

import android.os.Handler;
import android.os.Looper;

import com.video.cache.CacheProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches played videos in the video cache directory. getProxyUrl hands out the cached file once a
 * video is complete; until then it hands out the address itself and fetches the video into the
 * cache in the background, telling the registered listeners how far it got.
 */
public class CacheProxy {
    private final File directory;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Fetch> fetches = new ConcurrentHashMap<>();
    private final Map<String, CacheProgressListener> listeners = new ConcurrentHashMap<>();

    CacheProxy(File directory) {
        this.directory = directory;
    }

    public String getProxyUrl(String url) {
        File file = fileOf(url);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        // Without this check each call during a download would start another thread for the same
        // URL.
        if (!fetches.containsKey(url)) {
            Fetch fetch = new Fetch(url, file);
            fetches.put(url, fetch);
            new Thread(fetch, "video-cache").start();
        }
        return url;
    }

    /**
     * Stops fetching url; what was fetched so far is dropped.
     */
    public void stopCaching(String url) {
        Fetch fetch = fetches.remove(url);
        if (fetch != null) {
            fetch.cancelled = true;
        }
    }

    public void registerCacheListener(CacheProgressListener listener, String url) {
        listeners.put(url, listener);
    }

    /**
     * The complete cached file of url, which need not exist.
     */
    File fileOf(String url) {
        try {
            // %032x pads the positive BigInteger with leading zeros, so every name has 32 hex
            // digits even when the digest starts with zero bytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return new File(directory, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            return new File(directory, String.valueOf(url.hashCode()));
        }
    }

    private class Fetch implements Runnable {
        private final String url;
        private final File file;
        private volatile boolean cancelled;

        Fetch(String url, File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        public void run() {
            // The thread id keeps a fetch restarted after stopCaching from sharing a part file
            // with the old one, which may still be running.
            File part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // This is -1 when the server sends no length; progress then stays 0 until the 100
                // after the rename.
                long total = connection.getContentLength();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while (!cancelled && (n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Computed in long before dividing: 8 MiB done of 16 MiB gives 50.
                        report(total > 0 ? (int) (done * 100 / total) : 0);
                    }
                } finally {
                    connection.disconnect();
                }
                if (!cancelled && part.renameTo(file)) {
                    report(100);
                }
            } catch (IOException e) {
                // The video stays uncached; the next getProxyUrl tries again.
            } finally {
                part.delete();
                // Removes the entry only if it is still this Fetch, leaving in place a newer one
                // started for the URL after stopCaching.
                fetches.remove(url, this);
            }
        }

        private void report(final int progress) {
            // Looked up on each report, so a listener registered mid-download gets the later
            // reports.
            final CacheProgressListener listener = listeners.get(url);
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(file, url, progress);
                    }
                });
            }
        }
    }
}
