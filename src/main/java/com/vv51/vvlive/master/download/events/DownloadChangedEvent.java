package com.vv51.vvlive.master.download.events;

/**
 * Posted when the song download list or the state of one of its songs changes.
 */
public class DownloadChangedEvent {
}
