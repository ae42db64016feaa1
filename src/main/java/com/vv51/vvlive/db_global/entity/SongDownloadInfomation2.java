/*
 * Row form of a song download record. fromInfomation copies a live SongDownloadInfomation and its
 * song into the fields, and toInfomation fills a record back from them. infomationId is touched by
 * neither method. local and progress are saved but not restored, so a rebuilt record takes its
 * enabled flag and song type from elsewhere.
 */
package com.vv51.vvlive.db_global.entity;

import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.decorator.SongDecorator;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;

/**
 * A stored song download record. Columns follow SongDownloadInfomationDao: status holds the download id, retryCount the download status, priority the error code, progress the song decorator type, totalSize the downloaded bytes, downloadedSize the file size, startTime the download start and decoratorJson the song as JSON.
 */
public class SongDownloadInfomation2 {

    private Long infomationId;
    private String name;
    private Boolean local;
    private Integer status;
    private Integer progress;
    private Integer retryCount;
    private Integer priority;
    private Long totalSize;
    private Long downloadedSize;
    private Long startTime;
    private String decoratorJson;

    public SongDownloadInfomation2() {
    }

    public SongDownloadInfomation2(Long infomationId, String name, Boolean local, Integer status, Integer progress, Integer retryCount, Integer priority, Long totalSize, Long downloadedSize, Long startTime, String decoratorJson) {
        this.infomationId = infomationId;
        this.name = name;
        this.local = local;
        this.status = status;
        this.progress = progress;
        this.retryCount = retryCount;
        this.priority = priority;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
        this.startTime = startTime;
        this.decoratorJson = decoratorJson;
    }

    public Long getInfomationId() {
        return infomationId;
    }

    public void setInfomationId(Long infomationId) {
        this.infomationId = infomationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getLocal() {
        return local;
    }

    public void setLocal(Boolean local) {
        this.local = local;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public Long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(Long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getDecoratorJson() {
        return decoratorJson;
    }

    public void setDecoratorJson(String decoratorJson) {
        this.decoratorJson = decoratorJson;
    }

    /**
     * Takes a song download record. Returns this row.
     */
    public SongDownloadInfomation2 fromInfomation(SongDownloadInfomation info) {
        // Casts the payload to SongDecorator, so a payload of any other type throws
        // ClassCastException before any field has been written.
        SongDecorator song = (SongDecorator) info.getPayload();
        name = song.getSong().getSongName();
        local = info.isEnabled();
        status = info.getState();
        // Holds the decorator type, not a percentage. toInfomation never reads it back; a rebuilt
        // record gets its type from the song decoded from decoratorJson.
        progress = song.getType();
        retryCount = info.getProgress();
        priority = info.getMaxProgress();
        totalSize = info.getDownloaded();
        downloadedSize = info.getTotalSize();
        // Keeps the record's own lastUpdate. A save followed by toInfomation therefore restores
        // the same time, and no new timestamp is taken here.
        startTime = info.getLastUpdate();
        decoratorJson = song.toJson();
        return this;
    }

    /**
     * Fills the given download record, or a new one holding the stored song when it is null,
     * and returns it.
     */
    public SongDownloadInfomation toInfomation(SongDownloadInfomation info) {
        // When no record is supplied, a new one is built around the song decoded from
        // decoratorJson. That song must be a SongFileCacheDecorator, or the cast throws
        // ClassCastException.
        if (info == null) {
            info = new SongDownloadInfomation((SongFileCacheDecorator) SongDecorator.fromJson(decoratorJson));
        }
        // Reads back exactly the six values fromInfomation wrote, in the same order. Changing a
        // column on one side means changing the matching line on the other.
        info.setState(status);
        info.setProgress(retryCount);
        info.setMaxProgress(priority);
        info.setDownloaded(totalSize);
        info.setTotalSize(downloadedSize);
        info.setLastUpdate(startTime);
        return info;
    }
}
