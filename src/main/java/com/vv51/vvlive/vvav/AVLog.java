package com.vv51.vvlive.vvav;

import android.util.Log;

import com.vv51.vvlive.vvbase.log.LogWriter;

/**
 * Log of the audio/video classes: every entry goes to android.util.Log under the instance's tag,
 * and, while file logging is on (a switch shared by all instances, as the native side's is), also
 * into the log file of the directory set by setFileLogPath, which is uploaded with the app's logs.
 */
public class AVLog {
    private static final LogWriter fileLog = new LogWriter();
    private static volatile boolean fileLogEnabled = false;
    private final String tag;

    public AVLog(String tag) {
        this.tag = tag;
    }

    public void d(String msg) {
        Log.d(tag, msg);
        toFile(Log.DEBUG, msg);
    }

    public void i(String msg) {
        Log.i(tag, msg);
        toFile(Log.INFO, msg);
    }

    public void w(String msg) {
        Log.w(tag, msg);
        toFile(Log.WARN, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
        toFile(Log.ERROR, msg);
    }

    public void setEnableFileLog(boolean enable) {
        fileLogEnabled = enable;
    }

    public void setFileLogPath(String filePath) {
        fileLog.init(filePath, null);
    }

    /**
     * File entries are written as they come, so nothing is left to write here.
     */
    public void flush() {
    }

    private void toFile(int level, String msg) {
        if (fileLogEnabled) {
            fileLog.write(level, tag, msg);
        }
    }
}
