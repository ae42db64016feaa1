package com.vv51.vvlive.master.download;

import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.download.song.SongDownloadTask;
import com.vv51.vvlive.vvbase.download.DownloadManager;
import com.vv51.vvlive.vvbase.download.model.AbstractDownloadInfomation;
import com.vv51.vvlive.vvbase.download.model.DownloadTask;

public class SongDownloadQueue extends DownloadManager {

    @Override
    protected DownloadTask createTask(AbstractDownloadInfomation info) {
        //根据info的group创建下载任务
        DownloadTask task = null;
        // Only group 0 gets a task, and its info must be a SongDownloadInfomation or the cast
        // throws. Any other group returns null.
        switch (info.getGroup()) {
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
