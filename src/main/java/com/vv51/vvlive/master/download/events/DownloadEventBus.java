package com.vv51.vvlive.master.download.events;

import com.vv51.vvlive.master.download.song.SongDownloadInfomation;

import de.greenrobot.event.EventBus;

/**
 * Hands the song download changes to the screens that show them, on a bus of its own: list
 * listeners get a DownloadChangedEvent when the download list changes, song listeners get the
 * SongDownloadInfomation of the song whose state changed.
 */
public class DownloadEventBus {

    private static final DownloadEventBus instance = new DownloadEventBus();

    private final EventBus bus = new EventBus();

    public static DownloadEventBus getInstance() {
        return instance;
    }

    public void registerListListener(ListEventListener listener) {
        register(listener);
    }

    public void unregisterListListener(ListEventListener listener) {
        bus.unregister(listener);
    }

    public void registerSongListener(SongEventListener listener) {
        register(listener);
    }

    public void unregisterSongListener(SongEventListener listener) {
        bus.unregister(listener);
    }

    public void postDownloadChanged(DownloadChangedEvent event) {
        bus.post(event);
    }

    public void postSongDownloadInfo(SongDownloadInfomation info) {
        bus.post(info);
    }

    /**
     * A listener registers once; a repeated register, such as a song view bound again, is ignored.
     */
    private synchronized void register(Object listener) {
        if (!bus.isRegistered(listener)) {
            bus.register(listener);
        }
    }
}
