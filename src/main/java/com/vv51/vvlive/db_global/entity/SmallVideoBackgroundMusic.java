/*
 * Row form of a small-video music download. fromInfomation copies a live SongDownloadInfomation
 * and its song into the fields, and toInfomation writes them back. The two methods copy different
 * sets of fields: name, enabled and startOffset are written on save but never restored, and
 * musicId, downloadTime and status are never touched by either method. Those three must be set or
 * kept by the caller.
 */
package com.vv51.vvlive.db_global.entity;

import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.decorator.SongDecorator;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;

/**
 * A background music chosen for small videos, kept with its download record. Columns follow SmallVideoBackgroundMusicDao: volume holds the download id, endOffset the download status, fadeDuration the error code, fileSize the downloaded bytes, createTime the file size, updateTime the time it was saved, downloadTime the clip start (ms), status the player flag and configJson the song as JSON.
 */
public class SmallVideoBackgroundMusic {

    private Long musicId;
    private String name;
    private Boolean enabled;
    private Integer volume;
    private Integer startOffset;
    private Integer endOffset;
    private Integer fadeDuration;
    private Long fileSize;
    private Long createTime;
    private Long updateTime;
    private Long downloadTime;
    private Integer status;
    private String configJson;

    public SmallVideoBackgroundMusic() {
    }

    public SmallVideoBackgroundMusic(Long musicId, String name, Boolean enabled, Integer volume, Integer startOffset, Integer endOffset, Integer fadeDuration, Long fileSize, Long createTime, Long updateTime, Long downloadTime, Integer status, String configJson) {
        this.musicId = musicId;
        this.name = name;
        this.enabled = enabled;
        this.volume = volume;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.fadeDuration = fadeDuration;
        this.fileSize = fileSize;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.downloadTime = downloadTime;
        this.status = status;
        this.configJson = configJson;
    }

    public Long getMusicId() {
        return musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Integer getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(Integer startOffset) {
        this.startOffset = startOffset;
    }

    public Integer getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(Integer endOffset) {
        this.endOffset = endOffset;
    }

    public Integer getFadeDuration() {
        return fadeDuration;
    }

    public void setFadeDuration(Integer fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(Long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getConfigJson() {
        return configJson;
    }

    public void setConfigJson(String configJson) {
        this.configJson = configJson;
    }

    /**
     * Takes the download record of the chosen song; the save time is now. Returns this row.
     */
    public SmallVideoBackgroundMusic fromInfomation(SongDownloadInfomation info) {
        // Casts the payload to SongDecorator. A record whose payload is some other type throws
        // ClassCastException here, before any field has been changed.
        SongDecorator song = (SongDecorator) info.getPayload();
        name = song.getSong().getSongName();
        enabled = info.isEnabled();
        // volume, endOffset, fadeDuration, fileSize and createTime are filled in the same order
        // that toInfomation reads them back, so the mapping on both sides must be changed
        // together.
        volume = info.getState();
        // Stores the song decorator's type. toInfomation does not restore it; a rebuilt record
        // gets its type from the song decoded out of configJson instead.
        startOffset = song.getType();
        endOffset = info.getProgress();
        fadeDuration = info.getMaxProgress();
        fileSize = info.getDownloaded();
        createTime = info.getTotalSize();
        // The stored time is the moment of saving, not the record's own last update. A record
        // saved and then restored through toInfomation therefore gets this save time as its
        // lastUpdate.
        updateTime = System.currentTimeMillis();
        configJson = song.toJson();
        return this;
    }

    /**
     * Fills the given download record, or a new one holding the stored song when it is null,
     * and returns it.
     */
    public SongDownloadInfomation toInfomation(SongDownloadInfomation info) {
        // With no record to fill, a new one is built around the song decoded from configJson. The
        // decoded song must be a SongFileCacheDecorator, or the cast throws ClassCastException.
        if (info == null) {
            info = new SongDownloadInfomation((SongFileCacheDecorator) SongDecorator.fromJson(configJson));
        }
        // Restores the state, both progress values, the byte counts and the time from the same
        // fields fromInfomation wrote. enabled and name are left as the record already has them.
        info.setState(volume);
        info.setProgress(endOffset);
        info.setMaxProgress(fadeDuration);
        info.setDownloaded(fileSize);
        info.setTotalSize(createTime);
        info.setLastUpdate(updateTime);
        return info;
    }
}
