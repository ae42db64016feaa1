/*
 * Holds one row of message records with getters and setters, and builds such rows from a
 * MessageEntity. fromMessage creates a new record and copyFrom fills an existing one with the same
 * field mapping; only fromMessage also sets sessionFlag to 1 and retryCount to 0. Records sort
 * newest first by sendDate, and isVisible hides records of msgType 16 whose flag is not 1.
 */
package com.vv51.vvlive.db.entity;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.data.ChatMsgKeys;
import com.vv51.vvlive.ui.show.privatesession.session.SessionType;

import java.io.Serializable;
import java.util.Date;

public class MessageRecord implements Serializable, Comparable {

    private Long msgId;
    private String content;
    private Integer status;
    private Long peerId;
    private Long groupId;
    private Long timestamp;
    private Long serverId;
    private String extra;
    /**
     * sendDate is the sort key used by compareTo.
     */
    private Date sendDate;
    private String note;
    private Integer mediaType;
    private Integer flag;
    private Integer msgType;
    private Integer subType;
    private Long rawTime;
    private Long localTime;
    private Integer sessionFlag;
    private Long retryCount;

    /**
     * Assigns each argument to the field of the same name.
     */
    public MessageRecord(Long msgId, String content, Integer status, Long peerId, Long groupId, Long timestamp,
                         Long serverId, String extra, Date sendDate, String note, Integer mediaType, Integer flag, Integer msgType,
                         Integer subType, Long rawTime, Long localTime, Integer sessionFlag, Long retryCount) {
        this.msgId = msgId;
        this.content = content;
        this.status = status;
        this.peerId = peerId;
        this.groupId = groupId;
        this.timestamp = timestamp;
        this.serverId = serverId;
        this.extra = extra;
        this.sendDate = sendDate;
        this.note = note;
        this.mediaType = mediaType;
        this.flag = flag;
        this.msgType = msgType;
        this.subType = subType;
        this.rawTime = rawTime;
        this.localTime = localTime;
        this.sessionFlag = sessionFlag;
        this.retryCount = retryCount;
    }

    /**
     * Leaves every field null; fromMessage fills a record from this constructor through setters.
     */
    public MessageRecord() {
    }

    /**
     * 判断记录是否可见
     */
    public boolean isVisible() {
        // Example: msgType 16 with flag 0 gives false, msgType 16 with flag 1 gives true, and any
        // other msgType gives true whatever the flag. Both values are unboxed, so a null msgType
        // throws, and a null flag throws when msgType is 16.
        return !(16 == getMsgType() && (1 != getFlag()));
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getPeerId() {
        return peerId;
    }

    public void setPeerId(Long peerId) {
        this.peerId = peerId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Date getSendDate() {
        return sendDate;
    }

    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public Long getRawTime() {
        return rawTime;
    }

    public void setRawTime(Long rawTime) {
        this.rawTime = rawTime;
    }

    public Long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(Long localTime) {
        this.localTime = localTime;
    }

    public Integer getSessionFlag() {
        return sessionFlag;
    }

    public void setSessionFlag(Integer sessionFlag) {
        this.sessionFlag = sessionFlag;
    }

    public Long getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Long retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public int compareTo(Object obj) {
        // Casts the argument, so comparing with an object that is not a MessageRecord throws
        // ClassCastException.
        return compareByDate((MessageRecord) obj);
    }

    public int compareByDate(MessageRecord otherRecord) {
        // The sign is flipped so a later sendDate sorts first: a record sent later, compared with
        // one sent earlier, returns a negative number. Both dates must be non-null.
        return -sendDate.compareTo(otherRecord.sendDate);
    }

    public static int toStatus(MessageEntity msgEntity) {
        // Session type 0 maps to 0 and 1 maps to 1; any other type, or a null entity, leaves -1.
        int status = -1;
        if (msgEntity != null) {
            int sessionType = msgEntity.getSessionType();
            if (sessionType == 0) {
                status = 0;
            } else if (sessionType == 1) {
                status = 1;
            }
        }
        return status;
    }

    public static int normalizeStatus(int status) {
        // Keeps 0 and folds every other status, including 1, to -1.
        return status == 0 ? 0 : -1;
    }

    public static MessageRecord fromMessage(MessageEntity entity) {
        MessageRecord record = new MessageRecord();
        // The contact id comes from the session key and, together with the status, forms the
        // stored content key; the status is set first because buildKey reads it back from the
        // record.
        long contactId = ChatMsgKeys.parseMsgId(entity.getSessionKey());
        int sessionType = entity.getSessionType();
        record.setStatus(toStatus(entity));
        record.setContent(ChatMsgKeys.buildKey(contactId, record.getStatus()));
        // The entity's message id is stored in both peerId and rawTime, and its local message id
        // in both groupId and localTime.
        record.setPeerId(entity.getMsgId());
        record.setGroupId(entity.getLocalMsgId());
        record.setTimestamp(entity.getFromId());
        record.setServerId(entity.getToId());
        record.setExtra(entity.buildDisplayContent());
        record.setSendDate(entity.getMsgDateTime());
        record.setMediaType(entity.getMsgStatus());
        record.setFlag(entity.getMsgReadStatus());
        record.setMsgType(entity.getStatementType());
        // Session type 1 uses the FRIENDS value, type 0 asks the contact master for this contact's
        // friend type, and any other type leaves subType null.
        if (1 == sessionType) {
            record.setSubType(SessionType.FRIENDS.getValue());
        } else if (sessionType == 0) {
            record.setSubType(AppCore.getInstance().getAppComponent().getContactMaster().getFriendTypeValue(contactId));
        }
        record.setNote(entity.getToken());
        record.setRawTime(entity.getMsgId());
        record.setLocalTime(entity.getLocalMsgId());
        // These two values are set only here; copyFrom leaves them as they were.
        record.setSessionFlag(1);
        record.setRetryCount(0L);

        return record;
    }

    public static void copyFrom(MessageEntity entity, MessageRecord record) {
        // A null entity or a null record makes this a no-op.
        if (entity != null && record != null) {
            long contactId = ChatMsgKeys.parseMsgId(entity.getSessionKey());
            int sessionType = entity.getSessionType();
            record.setStatus(toStatus(entity));
            record.setContent(ChatMsgKeys.buildKey(contactId, record.getStatus()));
            record.setPeerId(entity.getMsgId());
            record.setGroupId(entity.getLocalMsgId());
            record.setTimestamp(entity.getFromId());
            record.setServerId(entity.getToId());
            record.setExtra(entity.buildDisplayContent());
            record.setSendDate(entity.getMsgDateTime());
            record.setMediaType(entity.getMsgStatus());
            record.setFlag(entity.getMsgReadStatus());
            record.setMsgType(entity.getStatementType());
            if (1 == sessionType) {
                record.setSubType(SessionType.FRIENDS.getValue());
            } else if (sessionType == 0) {
                record.setSubType(AppCore.getInstance().getAppComponent().getContactMaster().getFriendTypeValue(contactId));
            }
            record.setNote(entity.getToken());
            record.setRawTime(entity.getMsgId());
            record.setLocalTime(entity.getLocalMsgId());
        }
    }

    public void setFlagEnabled(boolean flagEnabled) {
        // true stores flag 1, which makes a msgType 16 record visible; false stores 0, which hides
        // it.
        if (flagEnabled) {
            setFlag(1);
        } else{
            setFlag(0);
        }
    }
}
