/*
 * Logger2 that passes every message, with a numeric level, to one LogWriter; exception appends the
 * stack trace text after a CRLF.
 */
package com.vv51.vvlive.vvbase.logging;

import android.util.Log;

import com.vv51.vvlive.vvbase.log.LogWriter;

public class DelegatingLogger implements Logger2 {
    /**
     * Static, so all instances share one writer.
     */
    private static final LogWriter writer = new LogWriter();

    /**
     * Calls reset on the shared writer, which affects every instance at once.
     */
    public static void reset() {
        writer.reset();
    }

    @Override
    public void info(String tag, String msg) {
        // Levels passed on: verbose 1, debug 2, info 3, warn 4, error and exception 5.
        writer.write(3, tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        writer.write(2, tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        writer.write(5, tag, msg);
    }

    @Override
    public void exception(String tag, String msg, Throwable e) {
        writer.write(5, tag, msg + "\r\n" + Log.getStackTraceString(e));
    }

    @Override
    public void warn(String tag, String msg) {
        writer.write(4, tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        writer.write(1, tag, msg);
    }
}
