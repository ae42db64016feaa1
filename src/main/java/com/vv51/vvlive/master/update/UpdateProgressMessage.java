/*
 * Payload that UpdateManager attaches to PushEvents to report the download. The type decides which
 * other fields are filled: DOWNLOADING sets the progress against a max of 100, DOWNLOAD_COMPLETE
 * sets the APK path, and DOWNLOAD_FAILED sets neither.
 */
package com.vv51.vvlive.master.update;

public class UpdateProgressMessage {
    public static final int UPDATE_TYPE_DOWNLOADING = 1;
    public static final int UPDATE_TYPE_DOWNLOAD_FAILED = 2;
    public static final int UPDATE_TYPE_DOWNLOAD_COMPLETE = 3;
    private int type;
    private int max;
    private int progress;
    private String path;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
