/*
 * Before each test, LogUploader makes a log directory current, and the test then reads java.vvlog
 * inside it. At level 2 a line holds a priority digit (3 for info, 5 for error), then the tag and
 * the message. At level 0 the file is never created. The level is static, so the after-hook sets
 * it back to 0.
 */
package com.vv51.vvlive.vvbase.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vv51.vvlive.vvbase.logging.DelegatingLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Logger2 calls at level 2 (the upload setting ConfMaster picks) reach the log file that
 * LogUploader uploads; at level 0 they go nowhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Logger2Test {
    private File logFile;

    @Before
    public void newLogDirectory() {
        LogUploader.switchLogDir(RuntimeEnvironment.getApplication());
        // The file path is taken after switchLogDir, from the directory that call made current.
        logFile = new File(LogUploader.getCurrentLogDir(), "java.vvlog");
    }

    @After
    public void logNothing() {
        // Logger2's level is held statically, so resetting it to 0 keeps one test's level from
        // reaching the next.
        Logger2.setLogLevel(0);
    }

    @Test
    public void aCallAtUploadLevelReachesTheUploadedFile() throws Exception {
        Logger2.setLogLevel(2);
        Logger2 log = Logger2.getLogger("RoomTest");

        log.info("entered room 42");
        log.error("left room 42");

        String text = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("3 RoomTest: entered room 42"));
        assertTrue(text.contains("5 RoomTest: left room 42"));
        assertTrue(logFile.getName().endsWith("vvlog"));

        // The test requires DelegatingLogger.reset() to also remove the file that was written.
        DelegatingLogger.reset();
        assertFalse(logFile.exists());
    }

    @Test
    public void aCallAtLevelZeroWritesNothing() {
        Logger2.setLogLevel(0);

        Logger2.getLogger("RoomTest").info("entered room 42");

        // Nothing has been written, so the file must not exist at all, not merely be empty.
        assertFalse(logFile.exists());
    }
}
