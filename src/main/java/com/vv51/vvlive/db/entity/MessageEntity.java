/*
 * Represents one chat message row and builds it from several sources. Static factories turn
 * inbound protocol messages (user chat notifies, system broadcasts, chat messages) and local
 * outgoing input (styled or plain text, photos, voice files, typed content) into entities. Each
 * factory fills the fields, stores the content string, then calls buildStatement so that statement
 * holds MessageCodec's parse of that content. Inbound factories also seed customImageInfoMap from
 * link parts and flag voice content, while outbound ones draw sequence numbers from the shared
 * ChatMsgSeqCache. Instance methods then update per-image upload state in the map and answer
 * voice, type and read queries from statement and the status fields.
 */
package com.vv51.vvlive.db.entity;

import android.text.SpannableString;

import com.vv51.vvlive.db.customtype.ChatMsgCustomImageInfoMap;
import com.vv51.vvlive.db.data.ChatMsgCustomImageInfo;
import com.vv51.vvlive.db.data.ChatMsgCustomImageUriInfo;
import com.vv51.vvlive.db.data.ChatMsgKeys;
import com.vv51.vvlive.db.data.ChatMsgSeqCache;
import com.vv51.vvlive.db.data.MessageCodec;
import com.vv51.vvlive.db.data.MessageStatus;
import com.vv51.vvlive.db.data.UuidUtil;
import com.vv51.vvlive.db.data.message.BaseMessage;
import com.vv51.vvlive.db.data.message.LinkMessage;
import com.vv51.vvlive.db.data.message.MessageList;
import com.vv51.vvlive.db.data.message.VoiceMessage;
import com.vv51.vvlive.improto.MessageChatMessage;
import com.vv51.vvlive.improto.MessageSysMessage;
import com.vv51.vvlive.improto.MessageUserChat;
import com.vv51.vvlive.ui.photo.helper.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MessageEntity {
    private Long id;
    private String sessionKey;
    private int sessionType;
    private long msgId;
    /**
     * Outgoing factories fill this from ChatMsgSeqCache.incrementPending and incoming ones set 0;
     * isSameAs compares it, together with msgId, when the other entity's token is empty.
     */
    private long localMsgId;
    private long fromId;
    private long toId;
    private String content;
    private Date msgDateTime;
    private short msgSrcType;
    private int chatMessageType;
    /**
     * Outgoing factories set a fresh UUID and incoming ones leave it empty; isSameAs matches on it
     * before falling back to the ids.
     */
    private String token;
    private int msgStatus;
    private int msgSelfStatus;
    /**
     * Nullable; isRead treats both null and 0 as unread.
     */
    private Integer msgReadStatus;
    /**
     * Image details keyed by hash key or link text. Inbound factories start it empty, photo sends
     * hold one entry per entity, and the other outbound factories leave it null.
     */
    private ChatMsgCustomImageInfoMap customImageInfoMap;
    /**
     * Parsed form of content; only buildStatement sets it, and no setter or constructor does.
     */
    private MessageList statement;

    public MessageEntity() {
    }

    /**
     * Copies each column value as given. It does not build statement, so getStatementType returns
     * 0 and the voice queries report nothing until buildStatement is called.
     */
    public MessageEntity(Long id, String aiSessionKey, int aiSessionType, long aiId,
                         long aiLocalId, long aiFromId, long aiToId, String aiContent,
                         Date aiDt, short aiStyle, int aiMessageType, String aiToken,
                         int aiState, int aiSelfState, Integer aiReadState,
                         ChatMsgCustomImageInfoMap aiImageInfo) {
        this.id = id;
        this.sessionKey = aiSessionKey;
        this.sessionType = aiSessionType;
        this.msgId = aiId;
        this.localMsgId = aiLocalId;
        this.fromId = aiFromId;
        this.toId = aiToId;
        this.content = aiContent;
        this.msgDateTime = aiDt;
        this.msgSrcType = aiStyle;
        this.chatMessageType = aiMessageType;
        this.token = aiToken;
        this.msgStatus = aiState;
        this.msgSelfStatus = aiSelfState;
        this.msgReadStatus = aiReadState;
        this.customImageInfoMap = aiImageInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public int getSessionType() {
        return this.sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getLocalMsgId() {
        return this.localMsgId;
    }

    public void setLocalMsgId(long localMsgId) {
        this.localMsgId = localMsgId;
    }

    public long getFromId() {
        return this.fromId;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public long getToId() {
        return this.toId;
    }

    public void setToId(long toId) {
        this.toId = toId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getMsgDateTime() {
        return this.msgDateTime;
    }

    public void setMsgDateTime(Date msgDateTime) {
        this.msgDateTime = msgDateTime;
    }

    public short getMsgSrcType() {
        return this.msgSrcType;
    }

    public void setMsgSrcType(short msgSrcType) {
        this.msgSrcType = msgSrcType;
    }

    public int getChatMessageType() {
        return this.chatMessageType;
    }

    public void setChatMessageType(int chatMessageType) {
        this.chatMessageType = chatMessageType;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getMsgStatus() {
        return this.msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMsgSelfStatus() {
        return this.msgSelfStatus;
    }

    public void setMsgSelfStatus(int msgSelfStatus) {
        this.msgSelfStatus = msgSelfStatus;
    }

    public Integer getMsgReadStatus() {
        return this.msgReadStatus;
    }

    public void setMsgReadStatus(Integer msgReadStatus) {
        this.msgReadStatus = msgReadStatus;
    }

    public ChatMsgCustomImageInfoMap getCustomImageInfoMap() {
        return customImageInfoMap;
    }

    public void setCustomImageInfoMap(ChatMsgCustomImageInfoMap imageMap) {
        this.customImageInfoMap = imageMap;
    }

    /**
     * Dispatches on the embedded message's type: 1 goes to fromUserChatNotifyOfType, and any other
     * value goes to fromUserChatNotifyPrivate.
     */
    public static MessageEntity fromUserChatNotify(MessageUserChat.UserChatNotify notify, long currentUid) {
        switch (notify.getMessage().getType()) {
            case 1:
                return fromUserChatNotifyOfType(notify, currentUid);
            default:
                return fromUserChatNotifyPrivate(notify, currentUid);
        }
    }

    /**
     * Files a type-1 notify under session type 1, using the key built from uid 0, with sender 0
     * and the current time rather than a timestamp from the notify. Every such notify therefore
     * lands in one shared session.
     */
    private static MessageEntity fromUserChatNotifyOfType(MessageUserChat.UserChatNotify notify, long currentUid) {
        MessageEntity entity = new MessageEntity();

        entity.setSessionType(1);
        entity.setSessionKey(ChatMsgKeys.buildKey(0, 1));
        entity.setMsgId(notify.getMessage().getMid());
        entity.setLocalMsgId(0);
        entity.setFromId(0);
        entity.setToId(currentUid);
        entity.setContent(notify.getMessage().getMessage());
        entity.setMsgDateTime(new Date());
        entity.setMsgSrcType((short) 1);
        entity.setChatMessageType(1);
        entity.setToken("");
        entity.setMsgStatus(MessageStatus.DEFAULT);
        entity.setCustomImageInfoMap(new ChatMsgCustomImageInfoMap());
        // buildStatement must run first, because loadCustomImages and handleVoiceMessage both read
        // statement; loadCustomImages also needs the empty map set just above.
        entity.buildStatement();
        entity.loadCustomImages();
        entity.handleVoiceMessage();

        return entity;
    }

    private static MessageEntity fromUserChatNotifyPrivate(MessageUserChat.UserChatNotify notify, long currentUid) {
        // Picks the participant who is not currentUid, trying the sender first. With current 7:
        // src 12 and dst 7 give 12, src 7 and dst 12 give 12, and src 7 with dst 7 falls back to
        // 7.
        long targetUid;
        if (notify.getMessage().getSrcuid() != currentUid) {
            targetUid = notify.getMessage().getSrcuid();
        } else if (notify.getMessage().getDstuid() != currentUid) {
            targetUid = notify.getMessage().getDstuid();
        } else {
            targetUid = currentUid;
        }

        MessageEntity entity = new MessageEntity();

        // The type here is never 1. toSessionType maps 0, 2 and 3 to 0, and any other type gives
        // -1, which also goes into the key.
        entity.setSessionType(toSessionType(notify.getMessage().getType()));
        entity.setSessionKey(ChatMsgKeys.buildKey(targetUid, toSessionType(notify.getMessage().getType())));
        entity.setMsgId(notify.getMessage().getMid());
        entity.setLocalMsgId(0);
        entity.setFromId(notify.getMessage().getSrcuid());
        entity.setToId(notify.getMessage().getDstuid());
        entity.setContent(notify.getMessage().getMessage());
        // Multiplies the timestamp by 1000 because Date takes milliseconds; a timestamp of 60
        // becomes 60000.
        entity.setMsgDateTime(new Date(notify.getMessage().getTimestamp() * 1000L));
        entity.setMsgSrcType((short) 1);
        entity.setChatMessageType(notify.getMessage().getType());
        entity.setToken("");
        entity.setMsgStatus(MessageStatus.DEFAULT);
        entity.setCustomImageInfoMap(new ChatMsgCustomImageInfoMap());
        entity.buildStatement();
        entity.loadCustomImages();
        entity.handleVoiceMessage();

        return entity;
    }

    /**
     * Same shape as fromUserChatNotifyOfType, but mid and text are read straight from the
     * broadcast. It shares the session key built from 0 and 1.
     */
    public static MessageEntity fromSystemBroadcast(MessageSysMessage.SystemBroadcastNotify notify, long currentUid) {
        MessageEntity entity = new MessageEntity();

        entity.setSessionType(1);
        entity.setSessionKey(ChatMsgKeys.buildKey(0, 1));
        entity.setMsgId(notify.getMid());
        entity.setLocalMsgId(0);
        entity.setFromId(0);
        entity.setToId(currentUid);
        entity.setContent(notify.getMessage());
        entity.setMsgDateTime(new Date());
        entity.setMsgSrcType((short) 1);
        entity.setChatMessageType(1);
        entity.setToken("");
        entity.setMsgStatus(MessageStatus.DEFAULT);
        entity.setCustomImageInfoMap(new ChatMsgCustomImageInfoMap());
        entity.buildStatement();
        entity.loadCustomImages();
        entity.handleVoiceMessage();

        return entity;
    }

    /**
     * One method covers every type here. For type 1 it overrides both sender and target with 0, so
     * those messages share the key used by system broadcasts.
     */
    public static MessageEntity fromChatMessage(MessageChatMessage.ChatMessage chatMessage, long currentUid) {
        long targetUid;

        if (chatMessage.getSrcuid() != currentUid) {
            targetUid = chatMessage.getSrcuid();
        } else if (chatMessage.getDstuid() != currentUid) {
            targetUid = chatMessage.getDstuid();
        } else {
            targetUid = currentUid;
        }

        MessageEntity entity = new MessageEntity();

        entity.setSessionType(toSessionType(chatMessage.getType()));
        // Example: type 1 with src 42 gives fromId 0 and a key built from (0, 1). Type 0 with src
        // 42 and current 7 gives fromId 42 and a key built from (42, 0).
        if (1 == chatMessage.getType()) {
            entity.setFromId(0);
            targetUid = 0;
        } else {
            entity.setFromId(chatMessage.getSrcuid());
        }
        entity.setSessionKey(ChatMsgKeys.buildKey(targetUid, toSessionType(chatMessage.getType())));
        entity.setMsgId(chatMessage.getMid());
        entity.setLocalMsgId(0);
        entity.setToId(chatMessage.getDstuid());
        entity.setContent(chatMessage.getMessage());
        entity.setMsgDateTime(new Date(chatMessage.getTimestamp() * 1000L));
        entity.setMsgSrcType((short) 1);
        entity.setChatMessageType(chatMessage.getType());
        entity.setToken("");
        entity.setMsgStatus(MessageStatus.DEFAULT);
        entity.setCustomImageInfoMap(new ChatMsgCustomImageInfoMap());
        entity.buildStatement();
        entity.loadCustomImages();
        entity.handleVoiceMessage();

        return entity;
    }

    /**
     * Builds an outgoing message from styled text. The content is MessageCodec's XML form of the
     * spannable, the sender is currentUid, and the entity starts in SENDING.
     */
    public static MessageEntity fromSpannable(long currentUid,
                                              int sessionType,
                                              long targetUid,
                                              SpannableString spannable) {
        MessageEntity entity = new MessageEntity();
        String processedText = MessageCodec.buildSpannableXml(spannable);

        entity.setSessionKey(ChatMsgKeys.buildKey(targetUid, sessionType));
        entity.setSessionType(sessionType);
        // msgId is the cache's getMaxSeq for this session and localMsgId is what incrementPending
        // returns. Every outbound factory calls both once per entity, and the cache is a shared
        // singleton, so the order of sends decides the values.
        entity.setMsgId(ChatMsgSeqCache.getInstance().getMaxSeq(sessionType, targetUid));
        entity.setLocalMsgId(ChatMsgSeqCache.getInstance().incrementPending(sessionType, targetUid));
        entity.setFromId(currentUid);
        entity.setToId(targetUid);
        entity.setContent(processedText);
        entity.setMsgDateTime(new Date(System.currentTimeMillis()));
        // Source type 0 here, against 1 in every inbound factory.
        entity.setMsgSrcType((short) 0);
        entity.setChatMessageType(0);
        entity.setToken(UuidUtil.newUuid());
        entity.setMsgStatus(MessageStatus.SENDING);
        // No image map is set and loadCustomImages is not run, so customImageInfoMap stays null.
        // markCustomImageFailed, updateUploadProgress, completeImageUpload,
        // markCustomImageUploading and updateImageUris read the map without a null check and need
        // it set first.
        entity.buildStatement();

        return entity;
    }

    /**
     * Same as fromSpannable, except the content is MessageCodec's text XML for a plain string.
     */
    public static MessageEntity fromText(long currentUid,
                                         int sessionType,
                                         long targetUid,
                                         String text) {
        MessageEntity entity = new MessageEntity();
        String xmlContent = MessageCodec.buildTextXml(text);

        entity.setSessionKey(ChatMsgKeys.buildKey(targetUid, sessionType));
        entity.setSessionType(sessionType);
        entity.setMsgId(ChatMsgSeqCache.getInstance().getMaxSeq(sessionType, targetUid));
        entity.setLocalMsgId(ChatMsgSeqCache.getInstance().incrementPending(sessionType, targetUid));
        entity.setFromId(currentUid);
        entity.setToId(targetUid);
        entity.setContent(xmlContent);
        entity.setMsgDateTime(new Date(System.currentTimeMillis()));
        entity.setMsgSrcType((short) 0);
        entity.setChatMessageType(0);
        entity.setToken(UuidUtil.newUuid());
        entity.setMsgStatus(MessageStatus.SENDING);
        entity.buildStatement();

        return entity;
    }

    /**
     * Builds one UPLOADING entity per photo, in list order. Each gets its own token, its own
     * incrementPending draw and a single-entry image map keyed by the photo's hashKey. An empty
     * list yields an empty list.
     */
    public static List<MessageEntity> listFromPhotos(
            long currentUid,
            int sessionType,
            long targetUid,
            LinkedList<PhotoItem> photos) {
        List<MessageEntity> entities = new ArrayList<>();

        for (int i = 0; i < photos.size(); i++) {
            PhotoItem photo = photos.get(i);
            MessageEntity entity = new MessageEntity();
            String processedText = MessageCodec.buildImageXml(photo.hashKey, photo.mimeType, "");

            entity.setContent(processedText);
            entity.setSessionKey(ChatMsgKeys.buildKey(targetUid, sessionType));
            entity.setSessionType(sessionType);
            entity.setMsgId(ChatMsgSeqCache.getInstance().getMaxSeq(sessionType, targetUid));
            entity.setLocalMsgId(ChatMsgSeqCache.getInstance().incrementPending(sessionType, targetUid));
            entity.setFromId(currentUid);
            entity.setToId(targetUid);
            entity.setContent(processedText);
            entity.setMsgDateTime(new Date(System.currentTimeMillis()));
            entity.setMsgSrcType((short) 0);
            entity.setChatMessageType(0);
            entity.setToken(UuidUtil.newUuid());
            entity.setMsgStatus(MessageStatus.UPLOADING);

            ChatMsgCustomImageInfoMap imageInfoMap = new ChatMsgCustomImageInfoMap();
            // The image info starts at status 7 and carries the photo's origin flag, orientation,
            // caption and tag. Later upload calls find it by the same hashKey.
            ChatMsgCustomImageInfo imageInfo = new ChatMsgCustomImageInfo(
                    photo.hashKey, photo.mimeType, photo.originChecked,
                    7, photo.orientation,
                    photo.caption, photo.tagName);
            imageInfoMap.put(photo.hashKey, imageInfo);
            entity.setCustomImageInfoMap(imageInfoMap);
            entity.buildStatement();

            entities.add(entity);
        }

        return entities;
    }

    /**
     * Builds an outgoing voice message whose content is voice XML with one voice_amr entry; its
     * URL is a fixed prefix followed by voiceName and then voiceFormat. It sets self status 5 and
     * FILE_SENDING; fromRecordedVoice differs only in using self status 4.
     */
    public static MessageEntity fromVoiceFile(
            long currentUid,
            int sessionType,
            long targetUid,
            File audioFile,
            int duration,
            String voiceName,
            String voiceFormat) {
        MessageEntity entity = new MessageEntity();
        Map<String, VoiceMessage.VoiceInfo> voiceMap = new HashMap<>();
        voiceMap.put("voice_amr",
                new VoiceMessage.VoiceInfo("http://audio.host.example/getAudio/" + voiceName + voiceFormat, duration));
        String processedText = MessageCodec.buildVoiceXml(duration, voiceMap);

        entity.setSessionKey(ChatMsgKeys.buildKey(targetUid, sessionType));
        entity.setSessionType(sessionType);
        entity.setMsgId(ChatMsgSeqCache.getInstance().getMaxSeq(sessionType, targetUid));
        entity.setLocalMsgId(ChatMsgSeqCache.getInstance().incrementPending(sessionType, targetUid));
        entity.setFromId(currentUid);
        entity.setToId(targetUid);
        entity.setContent(processedText);
        entity.setMsgDateTime(new Date(System.currentTimeMillis()));
        entity.setMsgSrcType((short) 0);
        entity.setChatMessageType(0);
        entity.setToken(UuidUtil.newUuid());
        entity.updateSelfStatus(5);
        entity.setMsgStatus(MessageStatus.FILE_SENDING);
        entity.buildStatement();

        return entity;
    }

    /**
     * Outgoing message whose content is MessageCodec's experience XML of the type, text, timestamp
     * and extra. Unlike the other outbound factories, it uses chat message type 2 and starts with
     * read status 1.
     */
    public static MessageEntity fromTypedContent(long currentUid,
                                                 int sessionType,
                                                 long targetUid,
                                                 int contentType,
                                                 String contentText,
                                                 long timestamp,
                                                 long extra) {
        MessageEntity entity = new MessageEntity();
        String processedText = MessageCodec.buildExperienceXml(contentType, contentText, timestamp, extra);

        entity.setSessionKey(ChatMsgKeys.buildKey(targetUid, sessionType));
        entity.setSessionType(sessionType);
        entity.setMsgId(ChatMsgSeqCache.getInstance().getMaxSeq(sessionType, targetUid));
        entity.setLocalMsgId(ChatMsgSeqCache.getInstance().incrementPending(sessionType, targetUid));
        entity.setFromId(currentUid);
        entity.setToId(targetUid);
        entity.setContent(processedText);
        entity.setMsgDateTime(new Date(System.currentTimeMillis()));
        entity.setMsgSrcType((short) 0);
        entity.setChatMessageType(2);
        entity.setToken(UuidUtil.newUuid());
        entity.setMsgStatus(MessageStatus.SENDING);
        entity.setMsgReadStatus(1);
        entity.buildStatement();

        return entity;
    }

    /**
     * Identical to fromVoiceFile except that the self status is 4 instead of 5.
     */
    public static MessageEntity fromRecordedVoice(
            long currentUid,
            int sessionType,
            long targetUid,
            File audioFile,
            int duration,
            String voiceName,
            String voiceFormat) {
        MessageEntity entity = new MessageEntity();
        Map<String, VoiceMessage.VoiceInfo> voiceMap = new HashMap<>();
        voiceMap.put("voice_amr",
                new VoiceMessage.VoiceInfo("http://audio.host.example/getAudio/" + voiceName + voiceFormat, duration));
        String processedText = MessageCodec.buildVoiceXml(duration, voiceMap);

        entity.setSessionKey(ChatMsgKeys.buildKey(targetUid, sessionType));
        entity.setSessionType(sessionType);
        entity.setMsgId(ChatMsgSeqCache.getInstance().getMaxSeq(sessionType, targetUid));
        entity.setLocalMsgId(ChatMsgSeqCache.getInstance().incrementPending(sessionType, targetUid));
        entity.setFromId(currentUid);
        entity.setToId(targetUid);
        entity.setContent(processedText);
        entity.setMsgDateTime(new Date(System.currentTimeMillis()));
        entity.setMsgSrcType((short) 0);
        entity.setChatMessageType(0);
        entity.setToken(UuidUtil.newUuid());
        entity.updateSelfStatus(4);
        entity.setMsgStatus(MessageStatus.FILE_SENDING);
        entity.buildStatement();

        return entity;
    }

    public MessageList getStatement() {
        return statement;
    }

    /**
     * Re-parses the current content. Call it after any setContent, since getStatementType and the
     * voice getters read only statement.
     */
    public void buildStatement() {
        statement = MessageCodec.parseMessage(getContent());
    }

    /**
     * When the statement count is 16, sets self status 1 and read status 0, so isRead() stays
     * false until setReadStatus(true). Only the inbound factories call this.
     */
    private void handleVoiceMessage() {
        if (getStatementType() == 16) {
            updateSelfStatus(1);
            setReadStatus(false);
        }
    }

    /**
     * Each part of type 3 is cast to LinkMessage and recorded with image status 1, keyed by its
     * text, or 3 with its URIs when the part names them. Requires statement and
     * customImageInfoMap to be non-null.
     */
    private void loadCustomImages() {
        for (BaseMessage message : statement.getMessages()) {
            if (message.getType() == 3) {
                LinkMessage linkMessage = (LinkMessage) message;
                ChatMsgCustomImageInfo imageInfo = new ChatMsgCustomImageInfo(
                        linkMessage.getText(), linkMessage.getLink(),
                        false, 1);
                customImageInfoMap.put(linkMessage.getText(), imageInfo);
                // An uploaded picture's message names where it is (status 3, ready to download).
                if (linkMessage.getUris() != null && linkMessage.getUris().length() > 0) {
                    updateImageUris(linkMessage.getText(), linkMessage.getLink(), linkMessage.getUris());
                }
            }
        }
    }

    /**
     * Sets status 8 on the entry for hashKey and ignores an unknown key; it needs a non-null map.
     */
    public void markCustomImageFailed(String hashKey, String extra) {
        ChatMsgCustomImageInfo imageInfo = customImageInfoMap.get(hashKey);
        if (imageInfo != null) {
            imageInfo.setCustomImgStatus(8);
        }
    }

    /**
     * Looks the key up through getCustomImageInfo, so a null map or null key is a no-op rather
     * than an exception.
     */
    public void updateCustomImageStatus(String link, int status) {
        ChatMsgCustomImageInfo imageInfo = getCustomImageInfo(link);
        if (imageInfo != null) {
            imageInfo.setCustomImgStatus(status);
        }
    }

    /**
     * Returns the value of the first entry the map's iterator yields, or null for a null or empty
     * map. Which entry comes first depends on the map's iteration order.
     */
    public ChatMsgCustomImageInfo getFirstCustomImageInfo() {
        if (customImageInfoMap != null) {
            Iterator<Map.Entry<String, ChatMsgCustomImageInfo>> iterator =
                    customImageInfoMap.entrySet().iterator();
            if (iterator.hasNext()) {
                return iterator.next().getValue();
            }
        }
        return null;
    }

    /**
     * Stores the progress only on an entry that already exists for hashKey.
     */
    public void updateUploadProgress(String hashKey, String extra, short progress) {
        ChatMsgCustomImageInfo imageInfo = customImageInfoMap.get(hashKey);
        if (imageInfo != null) {
            imageInfo.setUploadProgress(progress);
        }
    }

    /**
     * Parses the URI JSON with Gson. On a known hashKey it sets status 9, copies the four URIs and
     * the original size, sets the original flag and sets progress to 100. It returns that entry,
     * or null when parsing yields null or the key is unknown. Unlike updateImageUris, it never
     * adds an entry.
     */
    public ChatMsgCustomImageInfo completeImageUpload(String hashKey, String extra, String jsonUri) {
        com.google.gson.Gson jsonParser = new com.google.gson.Gson();
        ChatMsgCustomImageUriInfo uriInfo = jsonParser.fromJson(jsonUri, ChatMsgCustomImageUriInfo.class);
        ChatMsgCustomImageInfo imageInfo = null;

        if (uriInfo != null) {
            // The original flag is true only for a non-null, non-zero-length original URI.
            boolean hasOriginal = uriInfo.getOrg_img_uri() != null
                    && uriInfo.getOrg_img_uri().length() > 0;
            imageInfo = customImageInfoMap.get(hashKey);

            if (imageInfo != null) {
                imageInfo.setCustomImgStatus(9);
                imageInfo.setSmall_fuzzy_img_uri(uriInfo.getSmall_fuzzy_img_uri());
                imageInfo.setSmall_img_uri(uriInfo.getSmall_img_uri());
                imageInfo.setBig_img_uri(uriInfo.getBig_img_uri());
                imageInfo.setOrg_img_uri(uriInfo.getOrg_img_uri());
                imageInfo.setOrg_img_size(uriInfo.getOrg_img_size());
                imageInfo.setIsOrgImg(hasOriginal);
                imageInfo.setUploadProgress((short) 100);
            }
        }

        return imageInfo;
    }

    /**
     * Sets status 2 on a known entry; an unknown key is ignored.
     */
    public void markCustomImageUploading(String hashKey, String extra) {
        ChatMsgCustomImageInfo imageInfo = customImageInfoMap.get(hashKey);
        if (imageInfo != null) {
            imageInfo.setCustomImgStatus(2);
        }
    }

    /**
     * Uses the same parse as completeImageUpload. An unknown hashKey gets a new entry at status 3,
     * built from the four URIs, hashKey and extra. A known one moves to status 3 with its URIs and
     * size copied, and its progress is left as is. loadCustomImages calls this with a link part's
     * text, link and uris JSON.
     */
    public ChatMsgCustomImageInfo updateImageUris(String hashKey, String extra, String jsonUri) {
        com.google.gson.Gson jsonParser = new com.google.gson.Gson();
        ChatMsgCustomImageUriInfo uriInfo = jsonParser.fromJson(jsonUri, ChatMsgCustomImageUriInfo.class);
        ChatMsgCustomImageInfo imageInfo = null;

        if (uriInfo != null) {
            boolean hasOriginal = uriInfo.getOrg_img_uri() != null
                    && uriInfo.getOrg_img_uri().length() > 0;

            imageInfo = customImageInfoMap.get(hashKey);
            if (imageInfo == null) {
                imageInfo = new ChatMsgCustomImageInfo(
                        uriInfo.getSmall_fuzzy_img_uri(),
                        uriInfo.getSmall_img_uri(),
                        uriInfo.getBig_img_uri(),
                        uriInfo.getOrg_img_uri(),
                        hashKey, extra, false, 3);
                imageInfo.setIsOrgImg(hasOriginal);
                customImageInfoMap.put(hashKey, imageInfo);
            } else {
                imageInfo.setCustomImgStatus(3);
                imageInfo.setSmall_fuzzy_img_uri(uriInfo.getSmall_fuzzy_img_uri());
                imageInfo.setSmall_img_uri(uriInfo.getSmall_img_uri());
                imageInfo.setBig_img_uri(uriInfo.getBig_img_uri());
                imageInfo.setOrg_img_uri(uriInfo.getOrg_img_uri());
                imageInfo.setOrg_img_size(uriInfo.getOrg_img_size());
                imageInfo.setIsOrgImg(hasOriginal);
            }
        }

        return imageInfo;
    }

    /**
     * Returns the statement's getCount(), or 0 before any statement is built; the voice checks
     * compare this value with 16.
     */
    public int getStatementType() {
        return statement != null ? statement.getCount() : 0;
    }

    public String buildDisplayContent() {
        boolean isOwnMessage = true;
        // The session uid is what ChatMsgKeys.parseMsgId returns for the session key.
        long sessionUid = ChatMsgKeys.parseMsgId(getSessionKey());

        // Only a message sent by the session's uid to someone else counts as not own.
        if (getFromId() != getToId()) {
            boolean notFromSessionUid = sessionUid != getFromId();
            if (sessionUid != getToId()) {
                isOwnMessage = notFromSessionUid;
            }
        }

        // Example: from 5, to 9 and session uid 5 give false; from 5, to 9 and session uid 9 give
        // true, as does from equal to to.
        return MessageCodec.toDisplayText(getContent(), isOwnMessage);
    }

    public ChatMsgCustomImageInfo getCustomImageInfo(String key) {
        if (customImageInfoMap != null && key != null) {
            return customImageInfoMap.get(key);
        }
        return null;
    }

    /**
     * Returns an empty string unless the count is 16. In that case the first parsed part is cast
     * to VoiceMessage, so a non-voice first part there throws ClassCastException.
     */
    public String getVoiceUrl() {
        String url = "";

        if (16 == getStatementType()) {
            List<BaseMessage> messages = getStatement().getMessages();
            if (messages != null && !messages.isEmpty()) {
                VoiceMessage voiceMessage = (VoiceMessage) messages.get(0);
                url = voiceMessage.getVoiceUrl();
            }
        }

        return url;
    }

    /**
     * Uses the same guard and cast as getVoiceUrl, but returns the first part's getPlayableUrl().
     */
    public String getVoiceText() {
        String text = "";

        if (16 == getStatementType()) {
            List<BaseMessage> messages = getStatement().getMessages();
            if (messages != null && !messages.isEmpty()) {
                VoiceMessage voiceMessage = (VoiceMessage) messages.get(0);
                text = voiceMessage.getPlayableUrl();
            }
        }

        return text;
    }

    /**
     * other and its token must be non-null. With a non-empty token, only token equality counts.
     * Otherwise the entities match when both msgId and localMsgId are equal, as with (10, 0)
     * against (10, 0).
     */
    public boolean isSameAs(MessageEntity other) {
        boolean same = false;

        if (!other.getToken().isEmpty()) {
            same = other.getToken().equals(this.token);
        } else if (other.getMsgId() == this.msgId
                && other.getLocalMsgId() == this.localMsgId) {
            same = true;
        }

        return same;
    }

    public void updateSelfStatus(int status) {
        setMsgSelfStatus(status);
    }

    /**
     * Returns the self status set by updateSelfStatus or the constructor; isPlayableVoice tests
     * the result against 3 and 7.
     */
    public int getChatMsgType() {
        Integer selfStatus = getMsgSelfStatus();
        if (selfStatus != null) {
            return selfStatus;
        }
        return getMsgSrcType() == 1
                ? 2
                : 6;
    }

    /**
     * Stores 1 for read and 0 for unread.
     */
    public void setReadStatus(boolean isRead) {
        if (isRead) {
            setMsgReadStatus(1);
        } else {
            setMsgReadStatus(0);
        }
    }

    /**
     * Null counts as unread, and any value other than 1 is unread too.
     */
    public boolean isRead() {
        return getMsgReadStatus() != null && 1 == getMsgReadStatus();
    }

    public boolean isVoice() {
        return 16 == getStatementType();
    }

    /**
     * Needs a count of 16 and a chat message type of 3 or 7. Inbound voice gets self status 1 and
     * outbound voice gets 4 or 5, so these need updateSelfStatus(3) or updateSelfStatus(7) before
     * this returns true.
     */
    public boolean isPlayableVoice() {
        return 16 == getStatementType()
                && (3 == getChatMsgType()
                || 7 == getChatMsgType());
    }

    /**
     * Maps message types 0, 2 and 3 to session 0 and type 1 to session 1; anything else, such as
     * 5, gives -1.
     */
    public static int toSessionType(int messageType) {
        switch (messageType) {
            case 0:
            case 2:
            case 3:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public String toString() {
        return "MessageEntity{"
                + "id=" + id
                + ", SessionKey='" + sessionKey + '\''
                + ", SessionType=" + sessionType
                + ", MsgId=" + msgId
                + ", LocalMsgId=" + localMsgId
                + ", FromId=" + fromId
                + ", ToId=" + toId
                + ", Content='" + content + '\''
                + ", MsgDateTime=" + msgDateTime
                + ", MsgSrcType=" + msgSrcType
                + ", ChatMessageType=" + chatMessageType
                + ", Token='" + token + '\''
                + ", MsgStatus=" + msgStatus
                + ", MsgSelfStatus=" + msgSelfStatus
                + ", MsgReadStatus=" + msgReadStatus
                + ", CustomImageInfoMap=" + customImageInfoMap
                + ", msgStatement=" + statement
                + '}';
    }
}
