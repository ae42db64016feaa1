/*
 * Logger2 that maps each level straight to the matching android.util.Log call; exception passes
 * the Throwable on, so Log adds its stack trace.
 */
package com.vv51.vvlive.vvbase.logging;

import android.util.Log;

public class AndroidLogger implements Logger2 {
    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void exception(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }
}
