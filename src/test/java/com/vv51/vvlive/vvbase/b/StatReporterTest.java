package com.vv51.vvlive.vvbase.b;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.spectator.SpectatorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;

/**
 * Statistics: an event the app reports runs on the executor the app hands the reporter once its
 * main screen is up, and is posted to the stats server as JSON under the reporter's module; one
 * the server refuses waits in the stats cache, which the spectator service uploads at the next
 * start, when the app binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class StatReporterTest {
    @Rule
    public LocalApiServer server = new LocalApiServer();

    private String previousStat;

    @Before
    public void pointStatsAtTheLocalServer() {
        previousStat = System.getProperty("vvlive.stat.server");
        System.setProperty("vvlive.stat.server", System.getProperty("vvlive.api.server").substring("http://".length()));
    }

    @After
    public void restoreStats() {
        System.setProperty("vvlive.stat.server", previousStat);
    }

    @Test
    public void aReportedEventIsUploadedToTheStatsServer() {
        AppCore.getInstance().initMessaging();

        EventReporter.reportStartup();

        LocalApiServer.await(() -> server.received("/livestatistics", "\"evtKey\":\"Startup\",\"value\":{}"));
    }

    @Test
    public void anEventTheServerRefusesIsCachedAndTheSpectatorUploadsItAtTheNextStart() {
        File cache = cacheARefusedStartupEvent();

        server.answerStatus("/livestatistics", 200);
        startSpectator();

        LocalApiServer.await(() -> !cache.exists());
        assertTrue(server.received("/livestatistics", "name=\"vvlive\""));
    }

    @Test
    public void aCacheUploadTheServerRefusesLeavesTheCacheForTheNextStart() {
        File cache = cacheARefusedStartupEvent();
        startSpectator();
        LocalApiServer.await(() -> server.received("/livestatistics", "name=\"vvlive\""));
        LocalApiServer.await(() -> unlocked(cache));

        server.answerStatus("/livestatistics", 200);
        startSpectator();
        LocalApiServer.await(() -> !cache.exists());
    }

    /** Reports the start while the server refuses it, and waits until the event is in the cache. */
    private File cacheARefusedStartupEvent() {
        server.answerStatus("/livestatistics", 500);
        AppCore.getInstance().initMessaging();
        EventReporter.reportStartup();
        File cache = new File(StatPaths.resolvePath("vvlive"));
        LocalApiServer.await(cache::exists);
        return cache;
    }

    private static void startSpectator() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpectatorService.class),
                Robolectric.buildService(SpectatorService.class).create().get().onBind(null));
        SpectatorManager.getInstance().bindSpectatorService();
    }

    /** Whether this process can lock the file, i.e. the app holds no lock on it. */
    private static boolean unlocked(File file) {
        try (FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.WRITE)) {
            return channel.tryLock() != null;
        } catch (Exception locked) {
            return false;
        }
    }
}
