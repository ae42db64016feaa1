/*
 * Owns the two process-wide channels, primary and secondary, each a DelegatingLogger that starts
 * out writing to the Android log through its own AndroidLogSink. Only the secondary channel has a
 * setter here, and retargeting it redirects every logger bound to it.
 */
package com.draravio.logging.registry;

import com.draravio.logging.sink.AndroidLogSink;
import com.draravio.logging.sink.LogSink;

public class LoggerRegistry {
    private static final DelegatingLogger primarySink = new DelegatingLogger(new AndroidLogSink());
    private static final DelegatingLogger secondarySink = new DelegatingLogger(new AndroidLogSink());

    static public LogSink getPrimarySink() {
        return primarySink;
    }

    static public LogSink getSecondarySink() {
        return secondarySink;
    }

    static public void setSecondarySink(LogSink sink) {
        secondarySink.setDelegate(sink);
    }
}
