/*
 * Mutable holder describing one chat image upload step: a CustomImageUploadEventType stage, the
 * MessageEntity concerned, and path, address, progress, error-code, size and finished details,
 * each set through its own setter with no checks or links between fields. Only the stage, message,
 * local path, url and file name can be read back here, and which values mean something depends on
 * the stage that was set.
 */
package com.vv51.vvlive.event;

import com.vv51.vvlive.db.entity.MessageEntity;

/**
 * Reports the progress and result of a chat image upload.
 */
public class CustomImageUploadEvent {

    /**
     * A receiver tells an in-progress report from a final success or failure by comparing getType
     * against these three values.
     */
    public enum CustomImageUploadEventType {
        kCustomImageUploadEvent_UploadProgress, kCustomImageUploadEvent_UploadSuccess, kCustomImageUploadEvent_UploadFailure
    }

    private CustomImageUploadEventType type;
    private MessageEntity message;
    private String localPath;
    private String url;
    private String targetPath;
    private int progress;
    /**
     * Held as a short, so a caller with an int code must narrow it before calling setErrorCode.
     */
    private short errorCode;
    private String fileName;
    private long fileSize;
    private boolean finished;

    public CustomImageUploadEventType getType() {
        return type;
    }

    public MessageEntity getMessage() {
        return message;
    }

    /** The image's file id (ChatImageUpDownManager sets it here). */
    public String getLocalPath() {
        return localPath;
    }

    /** The image's file extension. */
    public String getUrl() {
        return url;
    }

    /** The upload host's answer: the image's URIs. */
    public String getFileName() {
        return fileName;
    }

    public void setType(CustomImageUploadEventType type) {
        this.type = type;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setErrorCode(short errorCode) {
        this.errorCode = errorCode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
