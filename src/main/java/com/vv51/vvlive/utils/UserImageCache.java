/*
 * Keeps the current user's picture as a bitmap, backed by a file named UserImage under the
 * external Cache/Image directory and filled from imageUrl. getBitmap tries a soft-referenced copy,
 * then the file. When both are missing, it starts a download and returns null, so the picture
 * appears only on a later call. getDisplayBitmapOrDefault pins the result in savedBitmap, which
 * the collector cannot clear, and falls back to a drawable resource. Changing the URL deletes the
 * file and drops both bitmaps.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.photogallery.crop.BitmapUtil;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;

public class UserImageCache {
    private final static Logger2 logger = Logger2.getLogger(UserImageCache.class);

    /**
     * The garbage collector can clear this under memory pressure, and getBitmap then reloads the
     * picture from disk.
     */
    private static SoftReference<Bitmap> cachedBitmap;
    private static Bitmap savedBitmap;


    private static String imageUrl = null;

    /**
     * Replaced by every setImageUrlAndDefault call, so setImageUrl keeps whichever default was set
     * last.
     */
    private static int defaultResId = R.drawable.live_img;

    public static void setImageUrl(String imageUrl) {
        setImageUrlAndDefault(imageUrl, defaultResId);
    }

    /**
     * The default resource is always updated. The URL counts as changed when it differs from the
     * stored one or when either is null, so passing null twice, or the same URL after a null,
     * still clears the cache.
     */
    public static void setImageUrlAndDefault(String newImageUrl, int imageResId) {
        defaultResId = imageResId;

        String oldImageUrl = imageUrl;
        boolean changed = false;
        if ((newImageUrl != null) && (oldImageUrl != null)) {
            if (!oldImageUrl.equals(newImageUrl)) {
                changed = true;
            }
        } else {
            changed = true;
        }

        if (changed) {
            imageUrl = newImageUrl;
            // 头像发生变化时删除本地缓存头像
            File file = getCacheFile();
            if (file != null && file.exists()) {
                file.delete();
            }
            cachedBitmap = null;
            savedBitmap = null;
        }
    }

    /**
     * Returns null when neither memory nor disk has the picture; the soft reference is replaced
     * only after a successful disk load.
     */
    public static Bitmap getBitmap() {
        Bitmap image = null;
        if (cachedBitmap != null) {
            image = cachedBitmap.get();
        }
        if (image == null) {
            image = loadBitmapFromDisk();
            if (image != null) {
                SoftReference<Bitmap> ref = new SoftReference<Bitmap>(image);
                cachedBitmap = ref;
            }
        }
        return image;
    }


    /**
     * A failed load leaves the previous savedBitmap in place rather than clearing it.
     */
    public static void saveBitmap() {
        logger.info("UserImageCache save start");
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            savedBitmap = bitmap;
        }
        logger.info("UserImageCache save ok");
    }

    public static String getImageUrl() {
        return imageUrl;
    }

    public static Bitmap getDisplayBitmap(Context context) {
        return getDisplayBitmapOrDefault(context, defaultResId);
    }

    /**
     * Passing -1 as defaultImageResId turns off the fallback, so the result can be null.
     */
    public static Bitmap getDisplayBitmapOrDefault(Context context, int defaultImageResId) {
        saveBitmap();
        Bitmap bitmap = savedBitmap;
        if (bitmap == null && defaultImageResId != -1) {
            bitmap = BitmapUtil.decodeResourceSafely(context.getResources(), defaultImageResId);
        }
        return bitmap;
    }

    /**
     * Only savedBitmap is cleared here; cachedBitmap and imageUrl stay. A later getBitmap may
     * therefore return the in-memory copy or download the file again.
     */
    public static void clearCache() {

        savedBitmap = null;

        String path = StorageUtils.getExternalDirPath("/Cache/Image");
        if (path != null) {
            File file = new File(path, "UserImage");
            file.delete();
        }
    }

    private static Bitmap loadBitmapFromDisk() {
        logger.info("UserImageCache loadBitmap start");

        File file = getCacheFile();
        Bitmap image = null;
        if (file != null && file.exists()) {
            try {
                // The decoded picture is requested at 100 by 100 through
                // BitmapUtil.scaleLocalImage.
                image = BitmapUtil.scaleLocalImage(file, 100, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The download starts only when the file could not be decoded and a URL is known. Its
        // target is the same UserImage file read above.
        if (image == null && !TextFormat.isEmpty(imageUrl)) {
            if (!TextUtils.isEmpty(imageUrl)) {
                String path = StorageUtils.getExternalDirPath("/Cache/Image");
                if (path != null) {
                    FileDownloader.download(imageUrl, path, "UserImage", null);
                }
            }
        }
        logger.info("UserImageCache loadBitmap end");
        return image;
    }

    /**
     * Returns null when the external directory path is unavailable, and callers treat that like a
     * missing file.
     */
    private static File getCacheFile() {
        File file = null;
        String path = StorageUtils.getExternalDirPath("/Cache/Image");
        if (path != null) {
            file = new File(path, "UserImage");
        }
        return file;
    }


    /**
     * Decodes any given file with 120 by 120 passed to scaleLocalImage, apart from the cache. A
     * null, missing or unreadable file gives null.
     */
    public static Bitmap decodeBitmap(File file) {
        Bitmap bitmap = null;
        logger.info("UserImageCache loadBitmap start");
        if (file != null && file.exists()) {
            try {
                bitmap = BitmapUtil.scaleLocalImage(file, 120, 120);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
