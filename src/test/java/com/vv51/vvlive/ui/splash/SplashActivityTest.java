/*
 * Runs SplashActivity with a LocalApiServer rule and, for each test, points the log server
 * property at that server, then puts it back afterwards. The upload test first sets up what the
 * splash reads at start: a shared preference naming the last run's log folder, and a log file
 * inside that folder on external storage. It then waits for the folder to disappear and checks the
 * received upload. The second test marks the activity as not being the task root before creating
 * it, and checks that it finishes without starting anything.
 */
package com.vv51.vvlive.ui.splash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;

import com.vv51.vvlive.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The splash: at start it uploads the log folder of the last run to the log server, which then
 * drops it; a splash opened over an existing task only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public LocalApiServer server = new LocalApiServer();

    /**
     * The value from before the test, kept so restoreLogServer can put it back.
     */
    private String previousLog;

    @Before
    public void pointLogUploadAtTheLocalServer() {
        previousLog = System.getProperty("vvlive.log.server");
        System.setProperty("vvlive.log.server", System.getProperty("vvlive.api.server").substring("http://".length()));
    }

    @After
    public void restoreLogServer() {
        System.setProperty("vvlive.log.server", previousLog);
    }

    @Test
    public void theLastRunsLogsAreUploadedAtStartAndThenDropped() throws Exception {
        // commit writes synchronously, so the name is stored before the splash reads it while
        // starting.
        RuntimeEnvironment.getApplication().getSharedPreferences("logger_dir", Context.MODE_PRIVATE)
                .edit().putString("key_logger_old_dir", "last_run").commit();
        // The folder that the preference value "last_run" names, under vvlive/log.
        File lastRun = new File(Environment.getExternalStorageDirectory(), "vvlive/log/last_run");
        lastRun.mkdirs();
        Files.write(new File(lastRun, "java.vvlog").toPath(), "3 Room: entered room 42".getBytes("utf-8"));
        server.answer("/uploadfile/upload", "ok");

        Robolectric.buildActivity(SplashActivity.class).setup();

        // The folder's removal marks the end of the upload, after which the multipart body must
        // have carried a "platform" field.
        LocalApiServer.await(() -> !lastRun.exists());
        assertTrue(server.received("/uploadfile/upload", "name=\"platform\""));
    }

    @Test
    public void aSplashOverAnExistingTaskOnlyCloses() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Set before create so the activity already sees it while being created.
        shadowOf(controller.get()).setIsTaskRoot(false);

        controller.create();
        // Moves the clock forward a second, so delayed work that would start another screen has
        // had time to run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
