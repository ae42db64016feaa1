/*
 * Tracks one update run as plain int codes: a phase for where the flow stands (ask, start,
 * download, install) and a separate status for the outcome within that phase. It also holds the
 * attempt count, the byte counts and the folder and name of the file being downloaded.
 * UpdateManager creates one per instance and moves the phase to steer its Handler, while the
 * download callback writes the sizes and status that the refresh loop reads.
 */
package com.vv51.vvlive.master.update;

public class DownloadState {
    /**
     * Status written once a download's signature check passes; refreshUI stops polling and opens
     * the installer when it sees this value.
     */
    public static final int STATUS_HTTP_DOWN_COMPLETE = 30;

    /**
     * Phase values follow the order of the update flow, and UpdateManager's Handler picks its next
     * step from them on each HANDLE_CHECK message.
     */
    public static final int PHASE_NONE = 0;
    public static final int PHASE_UPDATE_ASK = 10;
    public static final int PHASE_UPDATE_START = 20;
    public static final int PHASE_DOWNLOAD = 30;
    public static final int PHASE_GOINSTALL = 40;
    public static final int ERROR_HTTP_DOWN_FAILED = 20;

    public static final int PHASE_NONE_INITIALIZING = 50;

    /**
     * Cap on download attempts: download() stops once getRetryCount() reaches it, so at most three
     * attempts run.
     */
    public static final int DOWN_RETRY_TIMES = 3;

    private int phase;// 下载阶段,检测更新，启动更新，下载，安装
    private int retryCount;// 重试次数
    private int status;// 下载阶段状态,正在下载
    private long totalSize;
    private long downloadedSize;
    private String filePath = "";
    private String fileName = "";
    private boolean resumable = true;// 是否支持断点续传

    public DownloadState() {
        phase = PHASE_NONE;
        retryCount = 0;
        status = PHASE_NONE_INITIALIZING;
        totalSize = 0;
        downloadedSize = 1;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
