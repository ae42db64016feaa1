package com.vv51.vvlive.master.download.events;

import com.vv51.vvlive.master.download.song.SongDownloadInfomation;

/**
 * Receives, on the main thread, the state of a song whose download changed.
 */
public interface SongEventListener {

    void onEventMainThread(SongDownloadInfomation info);
}
