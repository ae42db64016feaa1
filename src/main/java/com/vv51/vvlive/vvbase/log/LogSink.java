/*
 * Offers a static log hook whose body ignores every message passed in.
 */
package com.vv51.vvlive.vvbase.log;

public class LogSink {

    public static void log(String info) {

    }
}
