package com.vv51.vvlive.ui.photogallery.crop;

import android.app.Activity;
import android.graphics.Bitmap;

import com.vv51.vvlive.vvbase.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Utility class for loading bitmaps.
 */
public class BitmapLoader {

    /** Singleton instance of this class. */
    private static BitmapLoader instance = null;


    /**
     * Fetches the bitmap from a remote server and returns it
     *
     * @param url                   url of the bitmap
     * @param activity              hosting activity
     * @param referenceDimension    dimension to scale to
     */
    public static Bitmap downloadBitmap(String url, Activity activity, float referenceDimension) {
        Bitmap bitmap;
        BufferedInputStream bis = null;
        try {
            // Download the bitmap as a byte array.
            URL netUrl = new URL(url);
            // The whole response is read into memory before decoding, using 4096-byte buffers.
            bis = new BufferedInputStream(netUrl.openStream(), 4096);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(baos, 4096);
            copyStream(bis, bos);
            // Flushing pushes the buffered bytes into baos; without it toByteArray could miss up
            // to 4096 bytes.
            bos.flush();

            // Decode the bitmap into a bitmap.
            bitmap = BitmapUtil.decodeScaledByteArray(baos.toByteArray(), activity, referenceDimension);
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, from opening or reading, yields null.
            return null;
        } finally {
            FileUtils.closeQuietly(bis);
        }

        return bitmap;
    }

    /**
     * Copy the given input to the given output streams.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        for (;;) {
            // read may return fewer bytes than the buffer holds, so only rc bytes are written. A
            // value of -1 marks the end of the stream.
            int rc = in.read(buffer);
            if (rc == -1)
                break;
            out.write(buffer, 0, rc);
        }
    }
}
