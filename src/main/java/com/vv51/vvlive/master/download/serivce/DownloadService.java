package com.vv51.vvlive.master.download.serivce;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.vv51.vvlive.master.download.SongDownloadQueue;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;

/**
 * Runs the song downloads (SongDownloadQueue, at most five at a time) for SongDownloadManager,
 * which binds to it through SongDownloadServiceProxy. As across a process, each side keeps its own
 * copy of an entry: the manager sees the download's progress only in the copy getSong hands it.
 */
public class DownloadService extends Service {

    private final SongDownloadQueue queue = new SongDownloadQueue();

    private final ISongDownloader downloader = new ISongDownloader() {
        @Override
        public int addSong(SongDownloadInfomation info) {
            // The manager's id (its state) is the task id, so an entry it already listed keeps
            // its key, and one the queue already holds is refused (-1); a new entry (state 0) gets
            // an id from the queue. The stored copy takes the id as its state, as the manager's
            // entry does, so the copies getSong hands back carry the manager's key.
            info.setTaskId(info.getState());
            SongDownloadInfomation stored = copy(info);
            int id = queue.add(stored);
            stored.setState(id);
            return id;
        }

        @Override
        public void startSong(int id) {
            queue.start2(id);
        }

        @Override
        public void stopSong(int id) {
            queue.pause(id);
        }

        @Override
        public SongDownloadInfomation getSong(int id) {
            SongDownloadInfomation info = (SongDownloadInfomation) queue.get(id);
            return info == null ? null : copy(info);
        }

        @Override
        public void stopAll() {
            queue.stopAll();
        }

        @Override
        public int getSongCount() {
            return queue.count();
        }
    };

    private final IDownloadBinder.Stub binder = new IDownloadBinder.Stub() {
        @Override
        public ISongDownloader getDownloader() {
            return downloader;
        }
    };

    private static SongDownloadInfomation copy(SongDownloadInfomation info) {
        Parcel parcel = Parcel.obtain();
        try {
            info.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return SongDownloadInfomation.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        queue.stopAll();
        super.onDestroy();
    }
}
