/*
 * Decodes image files, byte arrays and resources into Bitmaps sized for the screen or a requested
 * size, and encodes Bitmaps to PNG bytes. File and byte-array decoding first read only the image
 * bounds. They then pick a power-of-two inSampleSize by halving both sides while both halves still
 * exceed the target, and decode again with fresh Options. scaleLocalImage also lets
 * checkBitmapMemory trade pixel format and sample size against free heap, and retries with larger
 * sample sizes after an OutOfMemoryError.
 */
package com.vv51.vvlive.ui.photogallery.crop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.util.DisplayMetrics;

import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtil {
    private static Logger2 logger = Logger2.getLogger("BitmapUtil");

    /**
     * A null bitmap gives null; otherwise the whole PNG encoding is returned, and the quality
     * value has no effect there because PNG is lossless.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap){
        byte[] cpntentBytes = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            final CompressFormat mCompressFormat = CompressFormat.PNG;
            final int mCompressQuality = 100;
            bitmap.compress(mCompressFormat, mCompressQuality, baos);
            cpntentBytes = baos.toByteArray();
        }
        return cpntentBytes;
    }

    /**
     * Mutates options in place so the estimated size in KB fits the free heap. It first drops
     * ARGB_8888 to RGB_565 (4 to 2 bytes per pixel), then doubles inSampleSize and halves both
     * sides, stopping once the estimate fits or inSampleSize reaches 8. Example with 20000 KB
     * free: 4000x3000 at ARGB_8888 is 46875 KB; RGB_565 gives 23437.5 KB, still too big; sample 2
     * and 2000x1500 give 5859.4 KB, which fits. Only options carries the result back.
     */
    public static void checkBitmapMemory(Options options, int width, int height) {
        logger.debug("checkBitmapMemory result :");
        logger.debug("\tsrc bitmap --> width: " + width + " height: " + height);
        int pixByteCount = options.inPreferredConfig == Bitmap.Config.ARGB_8888 ? 4 : 2;
        double freeMemory = Runtime.getRuntime().freeMemory() / 1024.0;
        if (freeMemory <= 0) {
            return;
        } else {
            logger.debug("\tfreeMemory --> " + freeMemory);
            double pixByteSum = width * height * pixByteCount / 1024.0;
            while(pixByteSum > freeMemory){
                if(options.inPreferredConfig == Bitmap.Config.ARGB_8888){
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    pixByteCount = 2;
                }else{
                    options.inSampleSize *= 2;
                    width /= 2;
                    height /= 2;

                }
                if(options.inSampleSize >= 8)
                    break;
                pixByteSum = width * height * pixByteCount / 1024.0;
            }

            logger.debug("\tdest bitmap --> width: " + width + " height: " + height);
            logger.debug("\tinPreferredConfig --> " + options.inPreferredConfig);
            logger.debug("\tinSampleSize --> " + options.inSampleSize);
            logger.debug("\tpixByteSum --> " + pixByteSum);
        }

    }

    /**
     * Returns null when a decode throws an Exception or every retry runs out of memory; a missing
     * or unreadable file is reported as IOException instead.
     */
    public static Bitmap scaleLocalImage(File localFile, int reqWidth, int reqHeight)
            throws IOException {
        logger.info("scaleLocalImage(" + localFile + ", " + reqWidth
                + ", " + reqHeight + ")");

        if (!localFile.exists())
            throw new IOException("local file does not exist: " + localFile);
        if (!localFile.canRead())
            throw new IOException("cannot read from local file: "
                    + localFile);

        Options options = new Options();
        options.inJustDecodeBounds = true;
        FileInputStream scalingInputStream = new FileInputStream(localFile);
        try {
            BitmapFactory.decodeStream(scalingInputStream, null, options);
        } catch (Exception e) {
            return null;
        } finally {
            scalingInputStream.close();
        }

        int w = options.outWidth;
        int h = options.outHeight;

        // When the request and the image differ in orientation, the image sides are swapped so
        // each is compared with the matching requested side. Example: a 4000x3000 image with a
        // 1080x1920 request gives w=3000, h=4000; one halving passes (1500>1080, 2000>1920),
        // making scale 2, and the next (750>1080) fails.
        if ((reqWidth < reqHeight && options.outWidth > options.outHeight)
                || (reqWidth > reqHeight && options.outWidth < options.outHeight)) {
            w = options.outHeight;
            h = options.outWidth;
        }

        int scale = 1;
        logger.info("start scale --> width: " + w + " height: " + h);
        while (w / 2 > reqWidth && h / 2 > reqHeight) {
            w /= 2;
            h /= 2;
            scale *= 2;
        }

        // Fresh Options clear inJustDecodeBounds so the next decode returns pixels; w and h are
        // already the sampled size that checkBitmapMemory measures.
        options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        checkBitmapMemory(options, w, h);

        Bitmap bitmap = null;
        // Each attempt reopens the file because the previous stream is closed in finally. An
        // OutOfMemoryError doubles inSampleSize and retries while it stays at most 16, so from
        // sample 1 the attempts run at 1, 2, 4, 8 and 16; an Exception returns null at once.
        do {

            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(localFile);
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                return bitmap;
            } catch (Exception e) {
                return null;
            } catch (OutOfMemoryError ex) {
                // retry with higher scale
                System.gc();
                w /= 2;
                h /= 2;
                options.inSampleSize *= 2;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }

        } while (options.inSampleSize <= 16);

        return null;
    }

    // 根据文件路径获取手机屏幕尺寸缩放后Bitmap
    public static Bitmap loadScaledBitmap(String filePath, Activity activity, float bitmapSzieRatio) {
        Bitmap loadBitmap = null;
        // An empty path returns null before the display is read; any failure from scaleLocalImage,
        // including a missing file, is printed and also yields null.
        if (TextFormat.isEmpty(filePath))
            return loadBitmap;
        File rotatedfile = new File(filePath);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size times the ratio, rounded up: 1080x1920 at 0.5 gives 540x960.
        int width = (int) Math.ceil(dm.widthPixels * bitmapSzieRatio);
        int height = (int) Math.ceil(dm.heightPixels * bitmapSzieRatio);

        try {
            loadBitmap = BitmapUtil.scaleLocalImage(rotatedfile, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loadBitmap;
    }

    /**
     * 通过字节数组解码缩放后的Bitmap
     */
    public static Bitmap decodeScaledByteArray(byte[] bmpBytes, Activity activity, float bitmapSzieRatio) {
        // bmpBytes must not be null, since its length is read before any check.
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bmpBytes, 0, bmpBytes.length, options);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Here the product is truncated rather than rounded up, so 1081 at 0.75 gives 810.
        int width = (int) (dm.widthPixels * bitmapSzieRatio);
        int height = (int) (dm.heightPixels * bitmapSzieRatio);

        // 尺寸按比例缩放
        int w = options.outWidth;
        int h = options.outHeight;
        // Unlike scaleLocalImage, this always puts the shorter side in w and compares it with the
        // screen width.
        if (options.outWidth  > options.outHeight) {
            w = options.outHeight;
            h = options.outWidth;
        }

        // Example: a 3000x4000 image against 540x960 halves to 1500x2000 and 750x1000, both still
        // above, then stops because 375 is not above 540, so scale is 4.
        int scale = 1;
        while (w / 2 > width && h / 2 > height) {
            w /= 2;
            h /= 2;
            scale *= 2;
        }

        Options nOptions = new Options();
        nOptions.inSampleSize = scale;
        // BitmapFactory returns null when the bytes cannot be decoded; an OutOfMemoryError is not
        // caught here.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bmpBytes, 0, bmpBytes.length, nOptions);

        return bitmap;
    }

    public static Bitmap decodeResourceSafely(Resources res, int resId) {
        Bitmap bitmap = null;
        Options options = new Options();

        options.inSampleSize = 1;
        //必须这两个都设置非零才能生效
        options.inDensity = 0xffff;
        // Equal densities make the decode scale factor 1, so the bitmap keeps the resource's
        // stored pixel size whatever density folder it comes from.
        options.inTargetDensity = 0xffff;
        while (true) {
            try {
                bitmap = BitmapFactory.decodeResource(res, resId, options);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            } catch (OutOfMemoryError e) {
                System.gc();
                e.printStackTrace();
            }

            // Shifting left by 2 multiplies by 4, so attempts run at sample sizes 1 and 4; the
            // next value, 16, ends the loop with bitmap still null.
            options.inSampleSize = options.inSampleSize << 2;
            if (options.inSampleSize > 8) {
                break;
            }
        }
        return bitmap;

    }


    /**
     * Treats the file as drawn for 320 dpi (DENSITY_XHIGH) and scales it to the dpi
     * DisplayUtil.getDensityDpi reports, so at 480 dpi a 100x100 file comes back 150x150; an
     * undecodable file gives null.
     */
    public static Bitmap decodeFileForDisplay(Context context, String pathName) {
        Options options = new Options();

        options.inDensity = DisplayMetrics.DENSITY_XHIGH;
        options.inTargetDensity = DisplayUtil.getDensityDpi(context);

        return BitmapFactory.decodeFile(pathName, options);

    }

}
