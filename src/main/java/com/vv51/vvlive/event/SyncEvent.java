package com.vv51.vvlive.event;

/**
 * Posted when a small video has been produced, so the screens that led to it close or refresh.
 */
public class SyncEvent {
}
