/*
 * Gives each class or tag a small logger whose calls all go through one static writer shared by
 * every instance. setLogLevel stores the level and rebuilds that writer through createWriter, so
 * loggers created earlier switch output at once. Null messages are dropped before they reach the
 * writer, and other objects are turned into text with toString.
 */
package com.vv51.vvlive.vvbase.log;

import com.vv51.vvlive.vvbase.logging.AndroidLogger;
import com.vv51.vvlive.vvbase.logging.DelegatingLogger;
import com.vv51.vvlive.vvbase.logging.NullLogger;

public class Logger2 {
    private String tag;
    /**
     * Starts as NullLogger, matching the default level 0, until setLogLevel or reloadWriter runs.
     */
    private static com.vv51.vvlive.vvbase.logging.Logger2 writer = new NullLogger();

    private static int logLevel = 0;

    public static Logger2 getLogger(Class clazz) {
        return getLogger(clazz.getName());
    }

    public static Logger2 getLogger(String tag) {
        return new Logger2(tag);
    }

    /**
     * Rebuilds the writer from the stored level without changing it.
     */
    public static void reloadWriter() {
        writer = Logger2.createWriter(logLevel);
    }

    public static void setLogLevel(int level) {
        logLevel = level;
        reloadWriter();
    }

    /**
     * Level 1 picks AndroidLogger and 2 picks DelegatingLogger; 0 and any other value, such as -1
     * or 3, fall back to NullLogger.
     */
    public static com.vv51.vvlive.vvbase.logging.Logger2 createWriter(int level) {
        com.vv51.vvlive.vvbase.logging.Logger2 write;
        switch (level) {
            case 0:
                write = new NullLogger();
                break;
            case 1:
                write = new AndroidLogger();
                break;
            case 2:
                write = new DelegatingLogger();
                break;
            default:
                write = new NullLogger();
        }
        return write;
    }

    public Logger2(String tag) {
        this.tag = tag;
    }

    public void info(Object obj) {
        if (writer != null && obj != null) {
            writer.info(tag, obj.toString());
        }
    }

    public void debug(Object obj) {
        if (writer != null && obj != null) {
            writer.debug(tag, obj.toString());
        }
    }

    public void warn(Object obj) {
        if (writer != null && obj != null) {
            writer.warn(tag, obj.toString());
        }
    }

    public void error(Object obj) {
        if (writer != null && obj != null) {
            writer.error(tag, obj.toString());
        }
    }

    /**
     * A null throwable is passed on as it is; only a null message skips the call.
     */
    public void error(Object obj, Throwable throwable) {
        if (writer != null && obj != null) {
            writer.exception(tag, obj.toString(), throwable);
        }
    }

    public void verbose(Object obj) {
        if (writer != null && obj != null) {
            writer.verbose(tag, obj.toString());
        }
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
