/*
 * Mutable event filled through setters before it is posted. Receivers can read only type, message
 * and url. progress, success and fileSize can be set but have no getter in this class.
 */
package com.vv51.vvlive.event;

import com.vv51.vvlive.db.entity.MessageEntity;

/**
 * Reports the result of a chat image download.
 */
public class CustomImageDownloadEvent {

    public enum CustomImageDownloadEventType {
        kCustomImageDownloadEvent_DownloadSuccess, kCustomImageDownloadEvent_DownloadFailure
    }

    private CustomImageDownloadEventType type;
    private MessageEntity message;
    private String url;
    private int progress;
    /**
     * Set separately from type; nothing in this class makes success agree with a DownloadSuccess
     * or DownloadFailure type, so whoever fills the event sets both.
     */
    private boolean success;
    private long fileSize;

    public CustomImageDownloadEventType getType() {
        return type;
    }

    public MessageEntity getMessage() {
        return message;
    }

    /** The image's file id (ChatImageUpDownManager sets it here). */
    public String getUrl() {
        return url;
    }

    public void setType(CustomImageDownloadEventType type) {
        this.type = type;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
