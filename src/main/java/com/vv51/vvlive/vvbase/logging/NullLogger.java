/*
 * Logger2 whose methods all do nothing, so code can log through it and no output is produced.
 */
package com.vv51.vvlive.vvbase.logging;

public class NullLogger implements Logger2 {
    @Override
    public void info(String tag, String msg) {
        // empty
    }

    @Override
    public void debug(String tag, String msg) {
        // empty
    }

    @Override
    public void error(String tag, String msg) {
        // empty
    }

    @Override
    public void exception(String tag, String msg, Throwable e) {
        // empty
    }

    @Override
    public void warn(String tag, String msg) {
        // empty
    }

    @Override
    public void verbose(String tag, String msg) {
        // empty
    }
}
