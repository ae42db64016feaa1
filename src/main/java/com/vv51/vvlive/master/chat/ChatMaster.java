package com.vv51.vvlive.master.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.DatabaseManager;
import com.vv51.vvlive.db.data.ChatMsgCustomImageInfo;
import com.vv51.vvlive.db.data.MessageCodec;
import com.vv51.vvlive.db.data.MessageStatus;
import com.vv51.vvlive.db.entity.ChatSessionInfo;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.event.ChatEvent;
import com.vv51.vvlive.event.CustomImageDownloadEvent;
import com.vv51.vvlive.event.CustomImageUploadEvent;
import com.vv51.vvlive.improto.IMCommandCenter;
import com.vv51.vvlive.improto.JIMSession;
import com.vv51.vvlive.improto.MessageChatMessage;
import com.vv51.vvlive.improto.MessageUserChat;
import com.vv51.vvlive.master.http.ChatImageUpDownManager;
import com.vv51.vvlive.master.push2.DbRecordHolder;
import com.vv51.vvlive.master.push2.PushEvent;
import com.vv51.vvlive.master.session.RecentSessionMaster;
import com.vv51.vvlive.master.voice.VoiceManager;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;
import com.vv51.vvlive.ui.photo.helper.PhotoItem;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The logged-in user's private chat: sends text, rich text, voice, gift and picture messages over
 * the IM session, keeps every message in the user's database, takes in incoming and offline
 * messages (fetching their pictures) and keeps the recent sessions (RecentSessionMaster) up to
 * date. IMServiceMaster reports the IM login steps to it. Changes are posted as ChatEvent.
 */
public class ChatMaster extends BaseService {
    private static final Logger2 log = Logger2.getLogger(ChatMaster.class);

    /** Session type of a private chat between two users. */
    private static final int PRIVATE_SESSION = 0;

    private long loginUserId = -1;
    private OfflineMessagePuller puller;

    private int currentSessionType = -1;
    private long currentSessionUid = -1;
    private boolean currentSessionPrivate;
    private String fromUI = "";

    /** The images of the chat being viewed full screen (ImageDetailActivity). */
    private ArrayList<ChatSessionInfo> sessionList = new ArrayList<>();

    public ChatMaster(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        puller = new OfflineMessagePuller(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void PreQuit() {
        EventBus.getDefault().unregister(this);
    }

    public JIMSession getJIMSession() {
        return AppCore.getInstance().getAppComponent().getIMServiceMaster().getSession();
    }

    // ---- IM login steps (IMServiceMaster) ----

    /**
     * The stored session is in use: opens the user's message database.
     */
    public void onLocalLoginSuccess() {
        openUserData();
    }

    /**
     * Offline messages are pulled once ContactMaster's contact sync is in (pullOfflineMsg).
     */
    public void onLoginSuccess(boolean reset) {
        openUserData();
        listenIncoming();
    }

    public void onReLoginSuccess() {
        listenIncoming();
    }

    public void onLogout() {
        stopPulling();
    }

    public void onIMDisconnect() {
        stopPulling();
    }

    private void openUserData() {
        long userId = AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        if (userId != loginUserId) {
            loginUserId = userId;
            DatabaseManager.getInstance().init(getApplicationContext(), String.valueOf(userId));
            VoiceManager.getInstance().init(getApplicationContext(), userId);
            ChatImageUpDownManager.getInstance().init(getApplicationContext(), userId);
        }
    }

    private void stopPulling() {
        // reset() detaches the puller from this master, so a new one serves the next login.
        puller.reset();
        puller = new OfflineMessagePuller(this);
    }

    private void listenIncoming() {
        JIMSession session = getJIMSession();
        if (session == null || session.GetCommandCenter() == null) {
            return;
        }
        session.GetCommandCenter().Set_Notify_UserChatNotify(new IMCommandCenter.Notify_UserChatNotify() {
            @Override
            public void Notify(MessageUserChat.UserChatNotify notify) {
                if (notify != null) {
                    receive(MessageEntity.fromUserChatNotify(notify, loginUserId));
                }
            }
        });
    }

    /**
     * Fetches the messages that arrived while the user was offline.
     */
    public void pullOfflineMsg() {
        if (getJIMSession() == null) {
            return;
        }
        puller.pull(loginUserId, new OfflineMessagePuller.PullListener() {
            @Override
            public void onMessages(List<MessageChatMessage.ChatMessage> messages) {
                for (MessageChatMessage.ChatMessage message : messages) {
                    receive(MessageEntity.fromChatMessage(message, loginUserId));
                }
            }

            @Override
            public void onFinished(boolean success, String msg) {
                log.info("offline messages pulled: " + success + " " + msg);
            }
        });
    }

    /**
     * Stores an incoming message (private or system) once and counts it unread unless its chat is
     * open; an unread one is also told to PushNotifier.
     */
    public void receive(MessageEntity entity) {
        DatabaseManager db = DatabaseManager.getInstance();
        if (entity == null || db.hasMessage(entity)) {
            return;
        }
        boolean open = entity.getSessionKey() != null && currentSessionUid >= 0
                && entity.getFromId() == currentSessionUid && entity.getSessionType() == currentSessionType;
        entity.setReadStatus(open);
        db.saveMessage(entity);
        getRecentSessions().onMessage(entity, !open);
        EventBus.getDefault().post(new ChatEvent(0));
        // a picture whose message names its URIs is fetched (see CustomImageDownloadEvent below)
        ChatMsgCustomImageInfo image = entity.getFirstCustomImageInfo();
        if (image != null && image.getCustomImgStatus() == ChatMsgCustomImageInfo.kCustomImgStatus_PullUriSuccess) {
            ChatImageUpDownManager.getInstance().downloadSmallImages(entity, image.getOrg_img_size(), 0);
        }
        if (!open) {
            DbRecordHolder holder = new DbRecordHolder();
            holder.setRecord(entity);
            holder.setData(AppCore.getInstance().getAppComponent().getContactMaster().getContactName(entity.getFromId()));
            PushEvent event = new PushEvent(2);
            event.setPayload(holder);
            AppCore.getInstance().getAppComponent().getPushNotifier().postEvent(event);
        }
    }

    // ---- sending ----

    public void sendText(long uid, int sessionType, String text) {
        send(MessageEntity.fromText(loginUserId, sessionType, uid, text));
    }

    public boolean sendRichText(long uid, int sessionType, SpannableString text) {
        return send(MessageEntity.fromSpannable(loginUserId, sessionType, uid, text));
    }

    /**
     * The message names the recording on the voice host, so it goes out at once while the
     * recording is uploaded there.
     */
    public void sendVoice(long uid, int sessionType, File file, int duration) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        MessageEntity entity = MessageEntity.fromRecordedVoice(loginUserId, sessionType, uid, file, duration,
                dot > 0 ? name.substring(0, dot) : name, dot > 0 ? name.substring(dot) : "");
        send(entity);
        VoiceManager.getInstance().uploadVoice(entity, file, 0);
    }

    /**
     * Notes a gift given in a private chat as a message from the sender to the receiver.
     */
    public void sendGiftMessage(long senderId, long receiverId, int giftId, int smallStar, int giftCount,
                                String giftName, long roomId, long targetId) {
        send(MessageEntity.fromTypedContent(senderId, PRIVATE_SESSION, receiverId, giftId, giftName,
                giftCount, smallStar));
    }

    public void resendMessage(long uid, MessageEntity entity) {
        entity.setMsgStatus(MessageStatus.SENDING);
        send(entity);
    }

    /**
     * An image picked for the chat, as the picker processed it (its item in ImageRepository's send
     * list: hash, upload copy and thumbnail), stored and uploaded (ChatImageUpDownManager); it is
     * sent once uploaded (onEventMainThread(CustomImageUploadEvent)).
     */
    public MessageEntity createFileEntity(long targetId, int sessionType, File file, int myUserId) {
        LinkedList<PhotoItem> photos = new LinkedList<>(ImageRepository.getInstance().getSendList());
        photos.removeIf(photo -> !file.getAbsolutePath().equals(photo.path));
        MessageEntity entity = MessageEntity.listFromPhotos(myUserId, sessionType, targetId, photos).get(0);
        store(entity);
        ChatImageUpDownManager.getInstance().uploadMessageImages(entity, file.length(), 0);
        return entity;
    }

    /**
     * A picture's upload ended: uploaded, its message names the picture's URIs (the host's answer)
     * and goes out; else it is marked failed.
     */
    public void onEventMainThread(CustomImageUploadEvent event) {
        MessageEntity entity = event.getMessage();
        if (event.getType() == CustomImageUploadEvent.CustomImageUploadEventType.kCustomImageUploadEvent_UploadSuccess) {
            entity.completeImageUpload(event.getLocalPath(), event.getUrl(), event.getFileName());
            entity.setContent(MessageCodec.buildImageXml(event.getLocalPath(), event.getUrl(), event.getFileName()));
            entity.buildStatement();
            entity.setMsgStatus(MessageStatus.SENDING);
            send(entity);
        } else if (event.getType() == CustomImageUploadEvent.CustomImageUploadEventType.kCustomImageUploadEvent_UploadFailure) {
            entity.markCustomImageFailed(event.getLocalPath(), event.getUrl());
            entity.setMsgStatus(MessageStatus.UPLOAD_FAILED);
            store(entity);
        }
    }

    /**
     * A received picture was fetched into the image cache, or could not be.
     */
    public void onEventMainThread(CustomImageDownloadEvent event) {
        boolean fetched = event.getType() == CustomImageDownloadEvent.CustomImageDownloadEventType.kCustomImageDownloadEvent_DownloadSuccess;
        event.getMessage().updateCustomImageStatus(event.getUrl(), fetched
                ? ChatMsgCustomImageInfo.kCustomImgStatus_DownloadSuccess : ChatMsgCustomImageInfo.kCustomImgStatus_DownloadFailure);
        DatabaseManager.getInstance().saveMessage(event.getMessage());
        EventBus.getDefault().post(new ChatEvent(0));
    }

    /**
     * Stores the message and sends it over the IM session. Returns false when there is no session;
     * the message is then kept as failed.
     */
    private boolean send(final MessageEntity entity) {
        store(entity);
        JIMSession session = getJIMSession();
        if (session == null || session.GetCommandCenter() == null) {
            entity.setMsgStatus(MessageStatus.SEND_FAILED);
            store(entity);
            return false;
        }
        MessageChatMessage.ChatMessage message = MessageChatMessage.ChatMessage.newBuilder()
                .setMid(entity.getMsgId())
                .setSrcuid(entity.getFromId())
                .setDstuid(entity.getToId())
                .setMessage(entity.getContent())
                .setType(entity.getChatMessageType())
                .setTimestamp(entity.getMsgDateTime().getTime())
                .build();
        MessageUserChat.UserChatReq req = MessageUserChat.UserChatReq.newBuilder().setMessage(message).build();
        session.GetCommandCenter().Send(req, new IMCommandCenter.IMNormalMessage_UserChatReq.call_back() {
            @Override
            public void OnRespense(MessageUserChat.UserChatRsp rsp) {
                if (rsp != null && rsp.getResult() == 0) {
                    entity.setMsgId(rsp.getMid());
                    entity.setMsgStatus(MessageStatus.SENT);
                } else {
                    entity.setMsgStatus(MessageStatus.SEND_FAILED);
                }
                store(entity);
            }

            @Override
            public void Error(int error) {
                log.warn("send message error " + error);
                entity.setMsgStatus(MessageStatus.SEND_FAILED);
                store(entity);
            }
        });
        return true;
    }

    private void store(MessageEntity entity) {
        DatabaseManager.getInstance().saveMessage(entity);
        getRecentSessions().onMessage(entity, false);
        EventBus.getDefault().post(new ChatEvent(0));
    }

    public void deleteMessageEntity(MessageEntity entity) {
        if (entity.getId() != null) {
            DatabaseManager.getInstance().deleteMessage(entity.getId());
        }
    }

    /**
     * Starts the download of each voice message that is not in the voice cache yet.
     */
    public void prepareVoiceDownloads(ArrayList<MessageEntity> entities) {
        VoiceManager voices = VoiceManager.getInstance();
        for (MessageEntity entity : entities) {
            String url = entity.isVoice() ? entity.getVoiceUrl() : null;
            if (url != null && voices.getCachedFile(url) == null) {
                voices.downloadVoice(entity, url, 0);
            }
        }
    }

    // ---- the chat being viewed ----

    public void setCurrentChatSession(int sessionType, long uid, boolean isPrivate) {
        currentSessionType = sessionType;
        currentSessionUid = uid;
        currentSessionPrivate = isPrivate;
    }

    public void clearCurrentChatSession(long uid) {
        if (uid == currentSessionUid) {
            currentSessionType = -1;
            currentSessionUid = -1;
            currentSessionPrivate = false;
        }
    }

    public void setFromUI(String fromUI, long uid) {
        this.fromUI = fromUI;
    }

    public long getReceiverId() {
        return currentSessionUid;
    }

    public String getReceiverName() {
        return AppCore.getInstance().getAppComponent().getContactMaster().getContactName(currentSessionUid);
    }

    public void markMessagesRead(long uid) {
        getRecentSessions().markRead(uid, currentSessionType < 0 ? PRIVATE_SESSION : currentSessionType);
    }

    /**
     * The newest count messages of the chat, oldest first.
     */
    public List<MessageEntity> loadLastMessages(int sessionType, long uid, int count) {
        List<MessageEntity> messages = DatabaseManager.getInstance().queryMessages(sessionType, uid, count);
        // the database gives the newest first
        Collections.reverse(messages);
        return messages;
    }

    /**
     * The count messages sent before the given one.
     */
    public List<MessageEntity> loadMessagesBefore(int sessionType, long uid, int count, long msgId, long msgSeq) {
        return DatabaseManager.getInstance().queryMessagesInRange(sessionType, uid, count, msgSeq, msgId);
    }

    // ---- images viewed full screen ----

    public ArrayList<ChatSessionInfo> getSessionList() {
        return sessionList;
    }

    public void setSessionList(ArrayList<ChatSessionInfo> list) {
        sessionList = list != null ? list : new ArrayList<ChatSessionInfo>();
    }

    public void clearSessionList() {
        sessionList = new ArrayList<>();
    }

    /**
     * Per-chat store of which images were loaded in full.
     */
    public SharedPreferences getImageStatusPrefs(String sessionKey) {
        return getApplicationContext().getSharedPreferences("image_status_" + loginUserId + "_" + sessionKey,
                Context.MODE_PRIVATE);
    }

    private RecentSessionMaster getRecentSessions() {
        return AppCore.getInstance().getAppComponent().getRecentSessionMaster();
    }
}
