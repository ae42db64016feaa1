package com.vv51.vvlive.event;

/**
 * Posted when the photo selection has been cleared.
 */
public class ClearEvent {
}
