package com.vv51.vvlive.db.data;

/**
 * Send state of a chat message (MessageEntity.msgStatus). Received messages keep DEFAULT.
 */
public class MessageStatus {
    public static final int DEFAULT = 0;
    public static final int SENDING = 1;
    public static final int SENT = 2;
    public static final int SEND_FAILED = 3;
    public static final int UPLOADING = 4;
    public static final int UPLOAD_FAILED = 5;
    public static final int FILE_SENDING = 6;
    public static final int DOWNLOADING = 7;
    public static final int DOWNLOAD_FAILED = 8;
    /** A send that did not reach the server; the same state as SEND_FAILED. */
    public static final int FAILED = SEND_FAILED;

    public static boolean isSending(int status) {
        return status == SENDING || status == UPLOADING || status == FILE_SENDING || status == DOWNLOADING;
    }

    public static boolean isFailed(int status) {
        return status == SEND_FAILED || status == UPLOAD_FAILED || status == DOWNLOAD_FAILED;
    }

    public static boolean isSent(int status) {
        return status == SENT;
    }
}
