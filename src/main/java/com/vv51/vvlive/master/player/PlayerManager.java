/*
 * Hands out one MediaPlayer at a time and a lazily built CacheManager. Each getMediaPlayer call
 * releases the previous player and returns a new one, so callers must not keep using an earlier
 * instance. PreQuit and releasePlayer free the current player.
 */
package com.vv51.vvlive.master.player;

import android.content.Context;
import android.media.MediaPlayer;

import com.dralafen.CacheManager;
import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.log.LogUploader;

public class PlayerManager extends BaseService{
    private MediaPlayer mediaPlayer;
    private CacheManager proxyCache = null;
    private Context context;

    public PlayerManager(Context context) {
        super(context);
        this.context = context;
    }

    // 获取播放器，只有一个，只有最后的播放器才有用
    public MediaPlayer getMediaPlayer() {
        // Releasing first makes any earlier reference unusable; the null check below then always
        // passes, so every call builds a new player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    // 获取缓存的对象
    public CacheManager getProxyCache() {
        if (proxyCache != null) {
            return proxyCache;
        } else {
            // Debug builds pick the eConsole cache type and others eEmpty; the static name
            // constant is set to the device's unique id before the builder runs, and the cache
            // directory is the current log directory.
            CacheManager.CacheType cacheType = AppFlags.DEBUG ? CacheManager.CacheType.eConsole : CacheManager.CacheType.eEmpty;
            CacheManager.Constants.name = DeviceInfo2.getUniqueId(context.getApplicationContext());
            proxyCache = new CacheManager.Builder(context.getApplicationContext())
                    .setDirectory(LogUploader.getCurrentLogDir())
                    .setCacheType(cacheType)
                    .build();
            return proxyCache;
        }
    }

    @Override
    public void PreQuit() {
        super.PreQuit();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
