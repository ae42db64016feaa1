/*
 * Sink contract: four levels, each with a plain-message method and a format-plus-arguments method,
 * where the error format method also takes a Throwable; what the int result means is up to each
 * implementation.
 */
package com.draravio.logging.sink;

public interface LogSink {

    int debug(String tag, Object message);

    int debug(String tag, String format, Object... objs);

    int info(String tag, Object message);

    int info(String tag , String format, Object... objs);

    int warn(String tag, Object message);

    int warn(String tag , String format, Object... objs);

    int error(String tag , Throwable tr, String format, Object... objs);

    int error(String tag, Object message);
}
