/*
 * Builds and owns a video cache: the Builder fills a Config, and the constructor uses it first to
 * pick the logger registry's secondary sink and then to build a FileCache capped at the configured
 * size. A CacheProxy rooted at the CacheDirs directory is made on first use and shared by every
 * method that plays, records or deletes a URL. Finished playbacks are recorded in the shared
 * CacheRegistry map, which releaseMemory empties while the files on disk stay. getSize measures
 * that same directory on disk rather than asking the FileCache.
 */
package com.dralafen;

import android.content.Context;

import com.draravio.logging.registry.LoggerRegistry;
import com.draravio.logging.sink.AndroidLogSink;
import com.draravio.logging.sink.FileLogSink;
import com.draravio.logging.sink.NoOpLogSink;

import java.io.File;

public class CacheManager {
    /**
     * Kept for the manager's whole life and read by setCacheType, createCache, getCacheProxy and
     * getSize.
     */
    private Config config;
    private FileCache cache;

    private AndroidLogSink androidLogSink;
    private FileLogSink fileLogSink;
    private NoOpLogSink noOpLogSink;
    private CacheProxy proxy;

    private CacheManager(Config config) {
        super();
        this.config = config;
        // init runs before createCache, so the log sink is already chosen when the FileCache is
        // built.
        init();
        createCache();
    }

    private void init() {
        androidLogSink = new AndroidLogSink();
        noOpLogSink = new NoOpLogSink();
        setCacheType(config.type);
    }

    /**
     * 创建缓存
     */
    private void createCache() {
        // Only the constructor calls this, so the guard simply keeps one FileCache per manager.
        if (cache == null) {
            cache = new FileCache.Builder(config.context)
                    .setMaxSize(config.maxSize)
                    .build();
        }
    }

    /**
     * The proxy that plays videos through the cache.
     */
    public CacheProxy getCacheProxy() {
        // Created on the first call and reused afterwards, so all proxy calls here go to one
        // instance.
        if (proxy == null) {
            proxy = new CacheProxy(CacheDirs.getDirectory(config.context));
        }
        return proxy;
    }

    /**
     * Records a finished playback of url in CacheRegistry: one more hit, the time, and the size
     * and path of its cached file.
     */
    public void finishCache(String url) {
        // A null or empty url returns without creating a registry entry.
        if (url == null || url.length() == 0) {
            return;
        }
        File file = getCacheProxy().fileOf(url);
        // The returned entry is the one stored in the map, so the writes below change the registry
        // directly; a new entry starts with hits at 0, so the first playback gives 1.
        CacheRegistry.Entry entry = CacheRegistry.getOrCreateEntry(url);
        entry.key = url;
        entry.hits++;
        entry.lastAccess = System.currentTimeMillis();
        entry.path = file.getAbsolutePath();
        // File.length gives 0 when the file does not exist, so an uncached url is recorded with
        // size 0.
        entry.size = file.length();
    }

    /**
     * Stops caching url and deletes what is cached of it.
     */
    public void removeCache(String url) {
        // Caching is stopped first and only then is the file deleted; the boolean result of delete
        // is ignored.
        getCacheProxy().stopCaching(url);
        getCacheProxy().fileOf(url).delete();
    }

    /**
     * 获取缓存
     */
    public FileCache getCache() {
        return this.cache;
    }

    public void setCacheType(CacheType cacheType) {
        // Switching on a null type throws NullPointerException, so a non-null type is required.
        switch (cacheType) {
            case eFile:
                // The file sink is created once and reused, but configure runs on every call with
                // the current directory and context.
                if (fileLogSink == null) {
                    fileLogSink = new FileLogSink();
                }
                /**
                 * 设置缓存路径
                 */
                FileLogSink.configure(config.directory, config.context);
                // Each case replaces whatever secondary sink was set before, including one set by
                // another manager.
                LoggerRegistry.setSecondarySink(fileLogSink);
                break;
            case eConsole:
                LoggerRegistry.setSecondarySink(androidLogSink);
                break;
            case eEmpty:
                LoggerRegistry.setSecondarySink(noOpLogSink);
                break;
            default:
                LoggerRegistry.setSecondarySink(noOpLogSink);
                break;
        }
    }

    /**
     * 清除缓存目录文件
     */
    public void clear() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * On low memory: drops the records of finished videos that the cache keeps in memory
     * (CacheRegistry); the cached files stay.
     */
    public void releaseMemory() {
        // Entry objects already held by callers keep their values after the map is emptied.
        CacheRegistry.entries.clear();
    }

    /**
     * 删除制定文件
     */
    public void remove(String hashName) {
        // A null hashName or a missing cache does nothing.
        if (cache != null && hashName != null) {
            cache.remove(hashName);
        }
    }

    /**
     * 获取缓存大小
     */
    public long getSize() {
        // Only the top-level entries of the directory are summed, with no walk into
        // subdirectories; a null context or a missing directory gives 0.
        long size = 0;
        File directory = null;
        if (config.context != null) {
            directory = CacheDirs.getDirectory(config.context);
            if (directory.exists() && directory.isDirectory()) {
                File[] files = directory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        size += file.length();
                    }
                }
            }
        }
        return size;
    }

    public static final class Config {
        public String directory;
        public Context context;
        public CacheType type;
        public long maxSize;

        public Config(String directory,
                      Context context,
                      CacheType type,
                      long size) {
            this.directory = directory;
            this.type = type;
            this.context = context;
            this.maxSize = size;
        }
    }

    public static final class Builder {
        private String directory = "";
        private Context context;
        private CacheType type;
        private long maxSize;

        public Builder(Context context) {
            super();
            // Keeps the application context rather than the one passed in; a null context throws
            // NullPointerException here.
            this.context = context.getApplicationContext();
            this.type = CacheType.eEmpty;
            // 1024 * 1024 * 1024 = 1,073,741,824 fits in an int before it widens to long.
            this.maxSize = 1024 * 1024 * 1024;//1024MB
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder setCacheType(CacheType type) {
            this.type = type;
            return this;
        }

        /**
         * Each build makes a new manager with its own FileCache and sets the process-wide
         * secondary log sink again.
         */
        public CacheManager build() {
            Config config = createConfig();
            return new CacheManager(config);
        }

        private Config createConfig() {
            return new Config(directory, context, type, maxSize);
        }
    }

    /**
     * Chooses the logger's secondary sink in setCacheType, not where cached data is stored.
     */
    public enum CacheType {
        eEmpty,     // 空实现
        eConsole,   // 标准输出
        eFile       // 保存到文件中
    }

    public static class Constants {
        public static String name;
    }
}
