/*
 * LogSink that forwards every call unchanged, arguments and return value included, to one
 * replaceable target sink. LoggerRegistry keeps one per channel, so a logger can hold a single
 * fixed reference while the sink behind that reference changes.
 */
package com.draravio.logging.registry;

import com.draravio.logging.sink.LogSink;

/***
 * 委托输出器，简单地将接口方法都委托给另一个输出器
 * 用于在LoggerRegistry中包装一个具体的输出器，该输出器可随时替换
 */
public class DelegatingLogger implements LogSink {
    /**
     * Must be non-null whenever a log method runs, since each override dereferences it without a
     * check.
     */
    private LogSink delegate;

    public DelegatingLogger(LogSink delegate) {
        this.delegate = delegate;
    }

    /**
     * Takes effect on the next call made through any holder of this wrapper, including loggers
     * created earlier.
     */
    public void setDelegate(LogSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public int debug(String tag, Object message) {
        return delegate.debug(tag, message);
    }

    @Override
    public int debug(String tag, String format, Object... objs) {
        return delegate.debug(tag, format, objs);
    }

    @Override
    public int info(String tag, Object message) {
        return delegate.info(tag, message);
    }

    @Override
    public int info(String tag, String format, Object... objs) {
        return delegate.info(tag, format, objs);
    }

    @Override
    public int warn(String tag, Object message) { return delegate.warn(tag, message); }

    @Override
    public int warn(String tag, String format, Object... objs) {
        return delegate.warn(tag, format, objs);
    }

    @Override
    public int error(String tag, Throwable tr, String format, Object... objs) {
        return delegate.error(tag, tr, format, objs);
    }

    @Override
    public int error(String tag, Object message) { return delegate.error(tag, message);}
}
