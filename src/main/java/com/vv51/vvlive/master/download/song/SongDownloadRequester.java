/*
 * Turns a song into a download request for SongDownloadManager. The constructor creates the song
 * directory if it is missing. startDownload names the cache file with the tail that
 * TextFormat.getPathTail takes from the song's URL, wraps the song in a SongFileCacheDecorator
 * with that directory and name, copies the expected file size, and adds the task.
 */
package com.vv51.vvlive.master.download.song;

import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.model.song.SongNetModel;
import com.vv51.vvlive.model.song.decorator.SongDecorator;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;

public class SongDownloadRequester {
    /**
     * Same directory that the manager's deleteLocalFiles uses, since both read
     * BeautyFilters.SongPath.SONG_DIR.
     */
    public final static String cacheDir = BeautyFilters.SongPath.SONG_DIR;

    private SongDownloadManager manager;

    public SongDownloadRequester(SongDownloadManager manager) {
        this.manager = manager;
        File dir = new File(SongDownloadRequester.cacheDir);
        if(!dir.exists()){
            dir.mkdirs();
        }
    }

    /**
     * Returns true only when the URL has a non-empty tail and addTask returns a non-zero id; an
     * exception from addTask is printed and counted as not added.
     */
    public boolean startDownload(SongDecorator info){
        boolean added = false;
        SongNetModel model = (SongNetModel) info.hasA(2);
        String url = model.getSongPath();
        String path = TextFormat.getPathTail(url);
        if (!TextFormat.isEmpty(path)){
            final SongFileCacheDecorator decorator = new SongFileCacheDecorator(SongDownloadRequester.cacheDir, path, info);
            SongDownloadInfomation download = new SongDownloadInfomation(decorator);
            download.setTotalSize(model.getFileSize());
            try {
                added = (manager.addTask(download) != 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return added;
    }

}
