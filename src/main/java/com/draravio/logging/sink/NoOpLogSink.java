/*
 * Sink that drops every message and returns 0 without touching its arguments, so no toString or
 * String.format work is done. Passing it to LoggerRegistry.setSecondarySink silences every logger
 * obtained from Logger2.getSecondaryLogger, including ones created before that call.
 */
package com.draravio.logging.sink;

/***
 * 空的LogSink，所有输出均被丢弃
 */
public class NoOpLogSink implements LogSink {

    @Override
    public int debug(String tag, String format, Object... objs) {
        return 0;
    }

    @Override
    public int info(String tag, String format, Object... objs) {
        return 0;
    }

    @Override
    public int warn(String tag, String format, Object... objs) {
        return 0;
    }

    @Override
    public int error(String tag, Throwable tr, String format, Object... objs) {
        return 0;
    }

    @Override
    public int debug(String tag, Object message) {
        return 0;
    }

    @Override
    public int info(String tag, Object message) {
        return 0;
    }

    @Override
    public int warn(String tag, Object message) {
        return 0;
    }

    @Override
    public int error(String tag, Object message) {
        return 0;
    }
}
