package com.vv51.vvlive.vvbase.spectator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.vv51.vvlive.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import server.StandIns;

/**
 * What a start hands the spectator service: a crash dump a former run left in the version's dump
 * folder and the stats that waited in the stats cache are uploaded to the stand-ins, through the
 * service the application binds at start. The application is created by the test, after the
 * files are left where a former run leaves them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartReportsTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aDumpAndTheStatsCacheLeftByAFormerRunAreUploadedAtStart() throws Exception {
        File app = new File(Environment.getExternalStorageDirectory(), "vvlive"); // dumps go under the manifest's version, 1.0.0
        write(new File(app, "BugReport/1.0.0/j/crash.jdmp"), "java.lang.IllegalStateException: room 42 broke");
        File stats = write(new File(app, "Cache/Statistics/vvlive"), "{\"evtKey\":\"Startup\"}");

        AppDriver phone = new AppDriver().launch();

        assertTrue(phone.await(() -> StandIns.api().requests.stream().anyMatch(r -> r.startsWith("POST /report/fileUpload.htm"))));
        byte[] zip = StandIns.api().files.entrySet().stream().filter(file -> file.getKey().startsWith("bugreport-")).findFirst().get().getValue();
        assertEquals("crash.jdmp", new ZipInputStream(new ByteArrayInputStream(zip)).getNextEntry().getName());
        assertTrue(phone.await(() -> !stats.exists()));
    }

    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
