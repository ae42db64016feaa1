package com.vv51.vvlive.vvbase.bugreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Crash capture: VVLiveApplication installs BugReport, so an exception that no code catches on
 * any thread is written, with its stack trace, to a .jdmp report in the version's dump folder.
 */
@RunWith(RobolectricTestRunner.class)
public class BugReportTest {
    @Test
    public void anUncaughtExceptionOnAThreadIsWrittenToAReportFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dumps = new File(StorageUtils.getCachePathWithSuffix(app,
                "/BugReport/" + DeviceInfo2.getVersionName(app) + "/j"));

        Thread thread = new Thread(() -> {
            throw new IllegalStateException("room 42 broke");
        });
        thread.start();
        thread.join();

        File[] reports = dumps.listFiles((dir, name) -> name.endsWith(".jdmp"));
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report.contains("java.lang.IllegalStateException: room 42 broke"));
        assertTrue(report.contains("version_name : " + DeviceInfo2.getVersionName(app)));
    }
}
