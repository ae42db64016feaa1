package com.vv51.vvlive;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host: mvn test -Dtest=Launch (surefire's default
 * includes don't match the name, so the plain mvn test leaves it out). The stand-in servers start
 * first (stubs/server), then Robolectric creates the application from the manifest; this
 * launches the LAUNCHER activity and follows the activities started from the screen (AppDriver).
 * It then runs the user's own steps, one after the other, from -Dsteps="tap X; type Y text; ..."
 * or from a file named by -Dsteps.file (one step a line; see AppDriver.step), prints each screen
 * and writes target/screenshot.png of the last (and target/screenshot-N.png at the Nth "show").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void launch() throws Exception {
        AppDriver phone = new AppDriver().launch();
        System.out.println(phone.screen());
        String steps = System.getProperty("steps", "");
        if (System.getProperty("steps.file") != null) {
            steps = new String(Files.readAllBytes(new File(System.getProperty("steps.file")).toPath()), StandardCharsets.UTF_8);
        }
        int shows = 0;
        for (String step : steps.split("[;\n]")) {
            if (step.trim().isEmpty() || step.trim().startsWith("#")) continue;
            System.out.println("> " + step.trim());
            phone.step(step);
            System.out.println(phone.screen());
            if (step.trim().equals("show")) {
                screenshot(phone.current().getWindow().getDecorView(), phone.roots(), new File("target/screenshot-" + ++shows + ".png"));
            }
        }
        screenshot(phone.current().getWindow().getDecorView(), phone.roots(), new File("target/screenshot.png"));
    }

    /** The activity's window, then each dialog or popup on it where its gravity puts it, over a dim where it asks for one. */
    private static void screenshot(View root, List<View> windows, File file) {
        try {
            int w = root.getWidth() > 0 ? root.getWidth() : 320, h = root.getHeight() > 0 ? root.getHeight() : 480;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            for (View window : windows) {
                if (window == root || window.getVisibility() != View.VISIBLE
                        || !(window.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
                }
                Rect at = new Rect();
                Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, w, h), params.x, params.y, at);
                canvas.save();
                canvas.translate(at.left, at.top);
                window.draw(canvas);
                canvas.restore();
            }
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
