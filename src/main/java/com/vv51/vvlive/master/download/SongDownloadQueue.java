package com.vv51.vvlive.master.download;

import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.download.song.SongDownloadTask;
import com.vv51.vvlive.vvbase.download.DownloadManager;
import com.vv51.vvlive.vvbase.download.model.AbstractDownloadInfomation;
import com.vv51.vvlive.vvbase.download.model.DownloadTask;

public class SongDownloadQueue extends DownloadManager {

    @Override
    protected DownloadTask createTask(AbstractDownloadInfomation info) {
        //根据info的taskId创建下载任务
        DownloadTask task = null;
        // Only taskId 0 gets a task, and its info must be a SongDownloadInfomation or the cast
        // throws. Any other taskId returns null.
        switch (info.getTaskId()) {
            case 0:
                task = new SongDownloadTask((SongDownloadInfomation) info);
                break;
            default://other
                break;
        }

        return task;
    }

    @Override
    protected int getMaxCount() {
        return 5;
    }
}
