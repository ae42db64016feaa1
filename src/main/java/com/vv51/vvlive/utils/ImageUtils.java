/*
 * Sizes image views in pixels from image dimensions and offers helpers to write a cached bitmap to
 * disk, estimate bitmap memory, format byte counts and read an image file's bounds. fitViewToBox
 * picks one of three scaling modes through scaleForMode and writes the resulting float size,
 * truncated to int, into the view's layout params. The scale helpers share one pattern: convert
 * fixed dp targets to px with dpToPx, then shrink or stretch by the smaller of the width and
 * height ratios. Because dpToPx depends on screen density, every resulting size does too.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.vv51.vvlive.db.entity.ImageCacheEntry;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.util.StorageUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class ImageUtils
{

    /**
     * Fixed thumbnail box of 38x28 dp, used by applyFixedSize.
     */
    private static final int			THUMBNAIL_TARGET_WIDTH		= 38;

    private static final int			THUMBNAIL_TARGET_HEIGHT		= 28;



    /**
     * Returns early on non-positive sizes or null inputs, and imgSize selects the mode as in
     * scaleForMode. The view must already have layout params, because they are mutated and
     * reassigned, not created.
     */
    public static void fitViewToBox(Context context, int width, int height, View view, int imgSize)
    {

        if (view == null || context == null || width <= 0 || height <= 0 || height == 0 || width == 0) return;

        ViewGroup.LayoutParams params = view.getLayoutParams();

        Pair<Float, Float> scaledValue = scaleForMode(width, height, context, imgSize);

        int newWidth = scaledValue.first.intValue();
        int newHeight = scaledValue.second.intValue();

        params.width = newWidth;

        params.height = newHeight;

        view.setLayoutParams(params);
    }

    /**
     * Sets the view to the fixed 38x28 dp box, which is 76x56 px at density 2; the view must
     * already have layout params.
     */
    public static void applyFixedSize(Context context, View view)
    {
        if (view == null) return;

        int height = dpToPx(context, THUMBNAIL_TARGET_HEIGHT);
        int width = dpToPx(context, THUMBNAIL_TARGET_WIDTH);

        ViewGroup.LayoutParams params = view.getLayoutParams();

        params.width = width;

        params.height = height;

        view.setLayoutParams(params);
    }

    /**
     * Returns null for non-positive sizes, a null context or a negative imgSize. Mode 0 is small
     * (80dp box), 2 is mini (22dp), and 1 or any value above 2 is default (141dp).
     */
    public static Pair<Float, Float> scaleForMode(int width, int height, Context context, int imgSize)
    {
        Pair<Float, Float> scaledValue = null;
        if (width <= 0 || height <= 0 || context == null || imgSize < 0) return scaledValue;

        if(imgSize == 1)
            scaledValue = scaleToDefault(context, width, height);
        else if(imgSize == 0)
            scaledValue = scaleToSmall(context, width, height);
        else if(imgSize == 2)
            scaledValue = scaleToMini(context, width, height);
        else
            scaledValue = scaleToDefault(context, width, height);

        return scaledValue;
    }

    /**
     * Fits the image inside an 80x80 dp box, keeping its aspect ratio and scaling up as well as
     * down. At density 2 the box is 160 px, so a 400x200 image gets ratios 0.4 and 0.8, takes 0.4
     * and becomes 160x80.
     */
    public static Pair<Float, Float> scaleToSmall(Context context, int width, int height)
    {

        int targetHeight = dpToPx(context, 80);
        int targetWidth = dpToPx(context, 80);

        float ratioWidth = ((float) targetWidth / width);
        float ratioHeight = ((float) targetHeight / height);

        float shrinkRatio = ratioHeight < ratioWidth ? ratioHeight : ratioWidth;
        float newWidth = shrinkRatio * width;
        float newHeight = shrinkRatio * height;

        return Pair.create(newWidth, newHeight);
    }

    /**
     * Same fit into a 22x22 dp box; at density 2 (44 px), 88x44 becomes 44x22.
     */
    public static Pair<Float, Float> scaleToMini(Context context, int width, int height)
    {

        int targetHeight = dpToPx(context, 22);
        int targetWidth = dpToPx(context, 22);

        float ratioWidth = ((float) targetWidth / width);
        float ratioHeight = ((float) targetHeight / height);

        float shrinkRatio = ratioHeight < ratioWidth ? ratioHeight : ratioWidth;
        float newWidth = shrinkRatio * width;
        float newHeight = shrinkRatio * height;

        return Pair.create(newWidth, newHeight);
    }

    /**
     * Default mode fits into 141 dp but never returns less than 40 dp on either side.
     */
    public static Pair<Float, Float> scaleToDefault(Context context, int width, int height)
    {
        int targetHeight = dpToPx(context, 141);
        int targetWidth = dpToPx(context, 141);

        int MinHeight = dpToPx(context, 40);
        int MinWidth = dpToPx(context, 40);

        float ratioWidth = ((float) targetWidth / width);
        float ratioHeight = ((float) targetHeight / height);

        float newWidth;
        float newHeight;

        // Tiny images, with both doubled sides at most 40 dp in px, jump straight to the 40 dp
        // square, so at density 2 a 30x30 image becomes 80x80.
        if (height * 2 <= MinHeight && width * 2 <= MinWidth)
        {
            newWidth = MinWidth;
            newHeight = MinHeight;
        } else if ((height >= targetHeight && width >= targetWidth) || (height < targetHeight && width < targetWidth))
        {
            float shrinkRatio = ratioHeight < ratioWidth ? ratioHeight : ratioWidth;
            newWidth = shrinkRatio * width;
            newHeight = shrinkRatio * height;

        } else if (width > targetWidth)
        {
            newWidth = ratioWidth * width;
            newHeight = height;
        } else
        {
            newWidth = width;
            newHeight = ratioHeight * height;
        }

        // Clamping after the fit can also change the aspect ratio, since a very wide strip keeps
        // its width but is given a 40 dp height.
        if (newWidth < MinWidth) newWidth = MinWidth;

        if (newHeight < MinHeight) newHeight = MinHeight;

        return Pair.create(newWidth, newHeight);
    }

    /**
     * Writes only when free external space exceeds the bitmap's in-memory size. It deletes and
     * recreates the file, then compresses at quality 100. The getThumbPath value serves as a
     * format hint: jpg or jpeg in either case gives JPEG, and anything else gives PNG. Returns
     * true only after flush and close succeed.
     */
    public static boolean saveBitmap(ImageCacheEntry imageCacheEntry, String filePath)
    {
        boolean isSaved = false;

        if(filePath == null || imageCacheEntry == null) return isSaved;

        Bitmap bitmap = imageCacheEntry.getBitmap();

        String suffix = imageCacheEntry.getThumbPath();

        if (bitmap == null) return isSaved;

        long fileSize = StorageUtil.getAvailableExternalSize();

        int bitmapSize = ImageUtils.bitmapByteSize(bitmap);

        BufferedOutputStream bos = null;
        try
        {
            if (fileSize > bitmapSize)
            {
                File file = new File(filePath);

                if (file.exists()) file.delete();
                file.createNewFile();
                bos = new BufferedOutputStream(new FileOutputStream(file));

                Bitmap.CompressFormat fmt = Bitmap.CompressFormat.PNG;

                if (suffix.equals("png") || suffix.equals("gif") || suffix.equals("PNG"))
                {
                    fmt = Bitmap.CompressFormat.PNG;
                } else if (suffix.equals("jpg") || suffix.equals("JPG") || suffix.equals("jpeg")
                        || suffix.equals("JPEG"))
                {
                    fmt = Bitmap.CompressFormat.JPEG;
                }
                bitmap.compress(fmt, 100, bos);

                bos.flush();
                if (bos != null) bos.close();
                isSaved = true;
            }
        } catch (IOException e)
        {
            isSaved = false;
            e.printStackTrace();
            // The stream is closed here only on IOException; on success it was already closed
            // above.
            FileUtils.closeQuietly(bos);
        }
        return isSaved;
    }



    /**
     * In-memory size as row bytes times height, so a 100x50 ARGB_8888 bitmap gives 400*50 = 20000
     * bytes; this is not the compressed file size.
     */
    public static int bitmapByteSize(Bitmap bitmap)
    {
        if (bitmap == null) return 0;

        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel, so 3 dp at density 1.5 gives
     * 4.5+0.5 = 5 px.
     */
    public static int dpToPx(Context context, float dp)
    {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    // min 40dp
    public static Pair<Float, Float> scaleToScreen(Context context, int width, int height)
    {
        // Returns null for bad input. Images whose tripled sides both fit the screen width are
        // tripled, and they are raised to a 40 dp square only when both tripled sides are at most
        // 40 dp. Larger images follow the same fit-or-clamp rules as scaleToDefault against the
        // full screen size, with no 40 dp minimum.
        if(context == null || width <= 0 || height <= 0) return null;

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);

        int screenWidth = metric.widthPixels;
        int screenHeight = metric.heightPixels;

        float newWidth, newHeight;

        // Height is compared against the screen width here too, so on a 1080 px wide screen
        // 300x360 is tripled to 900x1080.
        if(width * 3 <= screenWidth && height * 3 <= screenWidth)
        {
            newWidth = width * 3;
            newHeight = height * 3;

            int MinHeight = dpToPx(context, 40);
            int MinWidth = dpToPx(context, 40);

            if (newWidth <= MinWidth && newHeight <= MinHeight )
            {
                return Pair.create((float)MinWidth, (float)MinHeight);
            }

            return Pair.create(newWidth, newHeight);
        }

        float ratioWidth = ((float)screenWidth / width);
        float ratioHeight = ((float)screenHeight / height);



        if ((width >= screenWidth && height >= screenHeight) || (height <= screenHeight && width <= screenWidth))
        {
            float shrinkRatio = ratioHeight < ratioWidth ? ratioHeight : ratioWidth;
            newWidth = shrinkRatio * width;
            newHeight = shrinkRatio * height;

        } else if (width > screenWidth)
        {
            newWidth = ratioWidth * width;
            newHeight = height;
        } else
        {
            newWidth = width;
            newHeight = ratioHeight * height;
        }

        return Pair.create(newWidth, newHeight);
    }

    /**
     * Returns null for 0. Otherwise it divides by 1024 until the value is below 1024, and the
     * number of divisions picks the unit. B and K show the truncated whole number, while M and up
     * show two decimals: 1536 gives "1K" and 3145728 gives "3.00M". A negative size skips the loop
     * and gives, for example, "-5B".
     */
    public static String formatFileSize(int size)
    {
        String strSize = null;

        if (size == 0) return strSize;

        double dSize = 0;

        int length = 0;

        dSize = size;

        byte index = 0;

        double resultSize = dSize;

        double standardSize = 1024.0;

        while (resultSize >= standardSize)
        {
            resultSize = resultSize / standardSize;
            index++;
        }

        DecimalFormat decimalFormat = new DecimalFormat("#.00");

        length = (int) resultSize;

        switch (index)
        {
        case 0:
            strSize = length + "B";
            break;
        case 1:
            strSize = length + "K";
            break;
        case 2:
            strSize = decimalFormat.format(resultSize) + "M";
            break;
        case 3:
            strSize = decimalFormat.format(resultSize) + "G";
            break;
        case 4:
            strSize = decimalFormat.format(resultSize) + "G";
            break;
        case 5:
            strSize = decimalFormat.format(resultSize) + "T";
            break;

        default:
            break;
        }

        return strSize;
    }

    /**
     * Decodes only the header via inJustDecodeBounds, so no pixels are loaded, and returns {width,
     * height}.
     */
    public static int[] getImageSize(String path)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;

        int[] array = new int[2];
        array[0] = srcWidth;
        array[1] = srcHeight;

        return array;
    }
}
