package com.vv51.vvlive;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host: mvn test -Dtest=Launch (surefire's default
 * includes don't match the name, so the plain mvn test leaves it out). Robolectric creates the
 * application from the manifest; this launches the LAUNCHER activity, runs the main looper,
 * follows the activities started from the screen, prints the activity on screen with its visible
 * texts and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper(); // as on a phone, what Application.onCreate posted runs before the first activity
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> shown = Robolectric.buildActivity(activityClass(intent), intent).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // follows each activity the one on screen starts (Splash opens Main after 500 ms, Main sends
        // a logged-out user to Login); the one below pauses and stops as on a phone
        for (int hop = 0; hop < 5; hop++) {
            Intent next = null;
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) next = i;
            if (next == null || next.getComponent() == null) break;
            ActivityController<? extends Activity> below = shown.pause();
            shown = Robolectric.buildActivity(activityClass(next), next).setup();
            below.stop();
            if (below.get().isFinishing()) below.destroy();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        Thread.sleep(1000); // answers of the requests the screen made (none reach a server) come back
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        System.out.println("== " + app.getClass().getName() + " / on screen: " + shown.get().getClass().getName());
        View root = shown.get().getWindow().getDecorView();
        dump(root);
        screenshot(root, new File("target/screenshot.png"));
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void dump(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("\"" + ((TextView) v).getText() + "\"");
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) dump(((ViewGroup) v).getChildAt(k));
    }

    private static void screenshot(View root, File file) {
        try {
            int w = root.getWidth() > 0 ? root.getWidth() : 320, h = root.getHeight() > 0 ? root.getHeight() : 480;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } catch (Throwable t) {
            System.out.println("no screenshot on this machine: " + t);
        }
    }
}
