/*
 * Setter-only holder for one voice message download step: a stage of prepare, success or failure,
 * the MessageEntity concerned and a size as a long, with no field read back inside the class.
 */
package com.vv51.vvlive.event;

import com.vv51.vvlive.db.entity.MessageEntity;

/**
 * Reports the progress of a voice message download.
 */
public class VoiceDownloadEvent {

    public enum VoiceDownloadEventType {
        kVoiceDownloadEvent_PrepareDownload, kVoiceDownloadEvent_DownloadSuccess, kVoiceDownloadEvent_DownloadFailure
    }

    private VoiceDownloadEventType type;
    private MessageEntity message;
    private long size;

    public void setType(VoiceDownloadEventType type) {
        this.type = type;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
