package com.vv51.vvlive.master.download.serivce;

import android.os.RemoteException;

import com.vv51.vvlive.master.download.song.SongDownloadInfomation;

/**
 * The song downloads run by DownloadService, as SongDownloadServiceProxy calls them. Ids are the
 * ones addSong returns (-1 when the song was not added).
 */
public interface ISongDownloader {
    int addSong(SongDownloadInfomation info) throws RemoteException;

    void startSong(int id) throws RemoteException;

    void stopSong(int id) throws RemoteException;

    SongDownloadInfomation getSong(int id) throws RemoteException;

    void stopAll() throws RemoteException;

    int getSongCount() throws RemoteException;
}
