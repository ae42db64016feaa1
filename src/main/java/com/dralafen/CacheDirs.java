package com.dralafen;

import android.content.Context;

import java.io.File;

/**
 * Where the video cache keeps its files: "video-cache" under the app's external cache directory,
 * or under the internal one when there is no external storage.
 */
public class CacheDirs {

    public static File getDirectory(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "video-cache");
        dir.mkdirs();
        return dir;
    }
}
