/*
 * Holds one download's mutable state (enabled flag, state code, progress, byte counts, last update
 * time, retry count, file path) together with a Parcelable business payload, and carries all of it
 * across a Parcel. DownloadTask.updateProgress writes progress and its maximum into this object.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. Subclasses
 * supply readPayload because the concrete payload type is not known here.
 */
package com.vv51.vvlive.vvbase.download.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载的描述信息，包含下载的状态信息
 */
public abstract class AbstractDownloadInfomation<T extends Parcelable> implements Parcelable {

    /**
     * Only the Parcel constructor can change this, so instances built with the public constructor
     * always report true.
     */
    private boolean enabled = true; //是否可用
    private int state; // 下载状态
    private int taskId; //下载任务Id,一般用来生成HashCode
    private int progress;//进度
    private int maxProgress;//最大进度
    private long totalSize; //文件大小
    private long downloaded; // 已经下载字节数
    private long lastUpdate; // 上次更新时间
    private T payload; // 业务数据
    private int retryCount = 0;
    private String filePath;

    /**
     * All other fields start at zero or null, except enabled (true).
     */
    public AbstractDownloadInfomation(int taskId, T payload){
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * The read order must mirror writeToParcel exactly; downloaded is read before totalSize
     * because that is the order they were written in, not their declared order.
     */
    protected AbstractDownloadInfomation(Parcel in) {
        enabled = in.readByte() != 0;
        state = in.readInt();
        taskId = in.readInt();
        progress = in.readInt();
        maxProgress = in.readInt();
        downloaded = in.readLong();
        totalSize = in.readLong();
        lastUpdate = in.readLong();
        // The subclass must consume exactly what writeParcelable wrote at this point, or the
        // following reads of retryCount and filePath land on the wrong bytes.
        payload = readPayload(in);
        retryCount = in.readInt();
        filePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 for true, and is read back as true for any non-zero
        // value.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(state);
        dest.writeInt(taskId);
        dest.writeInt(progress);
        dest.writeInt(maxProgress);
        dest.writeLong(downloaded);
        dest.writeLong(totalSize);
        dest.writeLong(lastUpdate);
        dest.writeParcelable(payload, flags);
        dest.writeInt(retryCount);
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected abstract T readPayload(Parcel in);

    public boolean isEnabled() {
        return enabled;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The executor group the download runs in and the kind of task DownloadManager.createTask
     * builds for it; every download of this app is a song download, group 0.
     */
    public int getGroup() {
        return 0;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int hashCode() {
        // Formats taskId, lastUpdate and the current clock as "id_update_millis" and hashes that
        // string. With taskId 5 and lastUpdate 0, calls in different milliseconds give different
        // results for the same object.
        return String.format("%d_%d_%d", getTaskId(), getLastUpdate(), System.currentTimeMillis()).hashCode();
    }
}
