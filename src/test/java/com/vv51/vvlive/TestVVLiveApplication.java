package com.vv51.vvlive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app as the phone starts it, for every test: Robolectric makes this class (the app's
 * application class with "Test" before its name) in place of VVLiveApplication.
 *
 * The phone's graphics are loaded before the app starts (its zygote preloads them). Under
 * Robolectric's native graphics, a picture file first decoded on an app's thread while another
 * thread draws can abort the run ("JniConstants: Class not found", as the file classes load); so
 * one picture file is written and decoded here first, on the main thread, before onCreate starts
 * the app's threads.
 */
public class TestVVLiveApplication extends VVLiveApplication {
    @Override
    public void onCreate() {
        preloadGraphics();
        super.onCreate();
    }

    private static void preloadGraphics() {
        try {
            File picture = File.createTempFile("preload", ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 75, out);
            }
            BitmapFactory.decodeFile(picture.getPath());
            picture.delete();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
