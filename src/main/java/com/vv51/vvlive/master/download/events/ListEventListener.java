package com.vv51.vvlive.master.download.events;

/**
 * Receives, on the main thread, the changes of the song download list.
 */
public interface ListEventListener {

    void onEventMainThread(DownloadChangedEvent event);
}
