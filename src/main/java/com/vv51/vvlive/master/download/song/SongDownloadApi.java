/*
 * Gives the song download manager a type of its own for the DownloadScheduler contract, adding no
 * members.
 */
package com.vv51.vvlive.master.download.song;

import com.vv51.vvlive.vvbase.download.DownloadScheduler;

public interface SongDownloadApi extends DownloadScheduler {
}
