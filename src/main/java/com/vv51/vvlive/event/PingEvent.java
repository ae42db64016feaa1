package com.vv51.vvlive.event;

/**
 * Posted when a web page asks the app to check its connection.
 */
public class PingEvent {
}
