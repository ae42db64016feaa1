/*
 * Sink that hands each message, with an android.util.Log priority constant and the tag, to a
 * single LogWriter shared by all instances, and returns 0 in every case. configure passes the
 * directory and context to that writer's init; because both are static, one call affects every
 * FileLogSink. The plain overloads use String.valueOf, so a null message is written as "null"
 * instead of throwing.
 */
package com.draravio.logging.sink;

import android.content.Context;
import android.util.Log;

import com.vv51.vvlive.vvbase.log.LogWriter;

import java.util.Locale;

/**
 * 通过LogWriter写出日志的LogSink
 */

public class FileLogSink implements LogSink {

    private static LogWriter writer = new LogWriter();

    public static void configure(String dir, Context context) {
    	writer.init(dir, context);
    }

    @Override
    public int debug(String tag, Object message) {
    	writer.write(Log.DEBUG, tag, String.valueOf(message));
    	return 0;
    }

    @Override
    public int debug(String tag, String format, Object... objs) {
    	writer.write(Log.INFO, tag, format(format, objs));
    	return 0;
    }

    @Override
    public int info(String tag, Object message) {
    	writer.write(Log.INFO, tag, String.valueOf(message));
    	return 0;
    }

    @Override
    public int info(String tag, String format, Object... objs) {
    	writer.write(Log.WARN, tag, format(format, objs));
    	return 0;
    }

    @Override
    public int warn(String tag, Object message) {
    	writer.write(Log.WARN, tag, String.valueOf(message));
    	return 0;
    }

    @Override
    public int warn(String tag, String format, Object... objs) {
    	writer.write(Log.ERROR, tag, format(format, objs));
    	return 0;
    }

    @Override
    public int error(String tag, Throwable tr, String format, Object... objs) {
    	// The stack trace text from Log.getStackTraceString follows the formatted message after a
    	// CRLF line break.
    	writer.write(Log.ERROR, tag, format(format, objs) + "\r\n" + Log.getStackTraceString(tr));
    	return 0;
    }

    @Override
    public int error(String tag, Object message) {
    	writer.write(Log.ERROR, tag, String.valueOf(message));
    	return 0;
    }

    private String format(String format, Object... objs) {
        // Null arguments are replaced by the string "null" inside the objs array itself; e.g.
        // ("%s=%s", "k", null) leaves objs as ["k", "null"] and formats to "k=null".
        for (int i = 0; i < objs.length; ++i)
            objs[i] = objs[i] == null ? "null" : objs[i];

        return String.format(Locale.CHINA, format, objs);
    }
}
