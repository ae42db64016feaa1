package com.vv51.vvlive.vvbase.logging;

/**
 * Logging sink with six levels. exception also carries a Throwable.
 */
public interface Logger2 {
    void info(String tag, String msg);

    void debug(String tag, String msg);

    void error(String tag, String msg);

    void exception(String tag, String msg, Throwable e);

    void warn(String tag, String msg);

    void verbose(String tag, String msg);
}
