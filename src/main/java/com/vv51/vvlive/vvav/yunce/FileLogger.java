package com.vv51.vvlive.vvav.yunce;

import com.vv51.vvlive.vvbase.log.LogWriter;

/**
 * YunceLog's file: the app's log file in the current log directory, which LogWriter uses when it
 * is given no other, and writes each entry as it comes.
 */
public class FileLogger extends LogWriter {

    public void init() {
    }

    public void flush() {
    }
}
