/*
 * Setter-only result holder for fetching one chat image's addresses: a success or failure type,
 * the MessageEntity concerned, a url, thumbnail and full image URIs, a retry count and a file
 * size. No getters are declared, so nothing in this class reads the values back or checks one
 * field against another.
 */
package com.vv51.vvlive.event;

import com.vv51.vvlive.db.entity.MessageEntity;

/**
 * Reports the result of fetching a chat image's address.
 */
public class CustomImageUriPullEvent {

    public enum CustomImageUriPullEventType {
        kCustomImageUriPullEvent_Success, kCustomImageUriPullEvent_Failure
    }

    private CustomImageUriPullEventType type;
    private MessageEntity message;
    private String url;
    private String thumbnailUri;
    private String imageUri;
    private int retryCount;
    private long fileSize;

    public void setType(CustomImageUriPullEventType type) {
        this.type = type;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnailUri(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
