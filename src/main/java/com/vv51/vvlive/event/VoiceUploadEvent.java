/*
 * Setter-only holder for a voice message upload outcome: a success or failure type, the
 * MessageEntity concerned, a size, an int result code and a map of VoiceMessage.VoiceInfo keyed by
 * string. The setter stores the map reference itself, so later changes the caller makes to that
 * map show through the event.
 */
package com.vv51.vvlive.event;

import com.vv51.vvlive.db.data.message.VoiceMessage;
import com.vv51.vvlive.db.entity.MessageEntity;

import java.util.Map;

/**
 * Reports the result of a voice message upload.
 */
public class VoiceUploadEvent {

    public enum VoiceUploadEventType {
        kVoiceUploadEvent_UploadSuccess, kVoiceUploadEvent_UploadFailure
    }

    private VoiceUploadEventType type;
    private MessageEntity message;
    private long size;
    private int resultCode;
    private Map<String, VoiceMessage.VoiceInfo> uploadResults;

    public void setType(VoiceUploadEventType type) {
        this.type = type;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setUploadResults(Map<String, VoiceMessage.VoiceInfo> uploadResults) {
        this.uploadResults = uploadResults;
    }
}
