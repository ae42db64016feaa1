package com.vv51.vvlive.vvimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the native filter renderer's thumbnail maker (libvvimage), which cannot be had:
 * each thumbnail is the source picture scaled to the size asked for, unfiltered, saved as JPEG.
 */
public class ThumbnailRenderer {
    private Bitmap source;

    public ThumbnailRenderer(Context context) {
    }

    public void setSourcePath(String path) {
        source = BitmapFactory.decodeFile(path);
    }

    public void saveThumbnail(String outPath, int width, int height, int[] filters, int intensity, int quality) {
        if (source == null) return;
        Bitmap thumb = Bitmap.createScaledBitmap(source, width, height, true);
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        source = null;
    }
}
