package com.vv51.vvlive.master.download.serivce;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vv51.vvlive.master.download.SongDownloadQueue;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;

/**
 * Runs the song downloads (SongDownloadQueue, at most five at a time) for SongDownloadManager,
 * which binds to it through SongDownloadServiceProxy.
 */
public class DownloadService extends Service {

    private final SongDownloadQueue queue = new SongDownloadQueue();

    private final ISongDownloader downloader = new ISongDownloader() {
        @Override
        public int addSong(SongDownloadInfomation info) {
            // The manager's id (its state; 0 for a new entry) is the task id, so an entry it
            // already listed keeps its key, and one the queue already holds is refused (-1).
            info.setTaskId(info.getState());
            return queue.add(info);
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
            return (SongDownloadInfomation) queue.get(id);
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
