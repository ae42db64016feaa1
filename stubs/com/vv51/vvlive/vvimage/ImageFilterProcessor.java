package com.vv51.vvlive.vvimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the native filter renderer's picture processor (libvvimage), which cannot be had:
 * the "filtered" picture is the source picture saved again as JPEG, unfiltered.
 */
public class ImageFilterProcessor {
    private String sourcePath;

    public ImageFilterProcessor(Context context) {
    }

    public void setSourcePath(String path) {
        sourcePath = path;
    }

    public void saveFiltered(String outPath, int filterId, int intensity, int quality) {
        Bitmap source = BitmapFactory.decodeFile(sourcePath);
        if (source == null) return;
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            source.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        sourcePath = null;
    }
}
