/*
 * Sink that writes to the Android system log through android.util.Log and returns the int that the
 * Log call gives back. The format overloads build their text with String.format; the plain
 * overloads use message.toString(), so a null message throws NullPointerException here.
 */
package com.draravio.logging.sink;

import android.util.Log;

import java.util.Locale;

/***
 * 根据参数创建字符串的输出器
 * 此处的实现是采用Android的LOG来实现
 */
public class AndroidLogSink implements LogSink {

    @Override
    public int debug(String tag, String format, Object... objs) {
        return Log.i(tag, format(format, objs));
    }

    @Override
    public int info(String tag,String format, Object... objs) {
        return Log.w(tag, format(format, objs));
    }

    @Override
    public int warn(String tag, String format, Object... objs) {
        return Log.e(tag, format(format, objs));
    }

    @Override
    public int error(String tag, Throwable tr, String format, Object... objs) {
        return Log.e(tag, format(format, objs), tr);
    }

    /**
     * Locale.CHINA fixes number formatting whatever the device locale is; for example "%.2f" with
     * 1.5 gives "1.50".
     */
    private String format(String format, Object... objs) {
        return String.format(Locale.CHINA, format, objs);
    }

    @Override
    public int debug(String tag, Object message) {
        return Log.d(tag, message.toString());
    }

    @Override
    public int info(String tag, Object message) {
        return Log.i(tag, message.toString());
    }

    @Override
    public int warn(String tag, Object message) {
        return Log.w(tag, message.toString());
    }

    @Override
    public int error(String tag, Object message) {
        return Log.e(tag, message.toString());
    }
}
