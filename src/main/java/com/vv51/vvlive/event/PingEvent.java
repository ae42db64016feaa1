package com.vv51.vvlive.event;

/**
 * Posted when the real-name page reports the manual real-name certification sent
 * (notifyManualRealAuthSucc).
 */
public class PingEvent {
}
