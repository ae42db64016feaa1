/*
 * Turns push events into Android status-bar notifications. Callers hand a PushEvent to postEvent,
 * which posts it to a private EventBus. onEventMainThread receives it and drops it unless
 * notifications are enabled and a session is stored. Otherwise it picks a build method by event
 * type and posts the result with the event type as the notification ID, so a newer event of one
 * type replaces the older one. Most build methods share the builder field, update progress uses
 * secondaryBuilder, and each attaches a PendingIntent whose request code is notificationBaseId
 * plus a per-kind offset. onCreate must run before any event is handled, and PreQuit unregisters.
 */
package com.vv51.vvlive.master.push2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.data.ChatMsgKeys;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.master.proto.rsp.IMPushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.Token;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.update.UpdateProgressMessage;
import com.vv51.vvlive.master.user.UserSessionStore;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailLauncherActivity;
import com.vv51.vvlive.ui.setting.aboutVVLive.AboutVVLiveActivity;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.launch.LaunchHelper;
import com.vv51.vvlive.ui.show.launch.ShowLauncherActivity;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.applauncher.AppLauncher;
import com.vv51.vvlive.utils.applauncher.LaunchModel;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.util.Random;

public class PushNotifier extends BaseService {
    private NotificationManager notificationManager;
    /**
     * Shared by the comment, dynamic, web, offline-live and live builders. Any setting one of them
     * makes, such as a content intent or text, persists into the next build unless it is
     * overwritten.
     */
    private NotificationCompat.Builder builder;
    /**
     * Kept apart so repeated update-progress builds reuse one builder without inheriting settings
     * from the shared builder.
     */
    private NotificationCompat.Builder secondaryBuilder;
    private Logger2 logger = Logger2.getLogger(PushNotifier.class);
    /**
     * A private bus instance, so only this class's subscriber method receives what postEvent
     * sends.
     */
    private de.greenrobot.event.EventBus eventBus;
    /**
     * When false, incoming events are dropped rather than queued for later.
     */
    private boolean enabled = true;
    /**
     * Base for the PendingIntent request codes. The offsets are 0 live, 1 chat push, 2 private
     * message, 3 install, 4 offline live and update failure, 5 web link, 7 dynamic and 8 comment.
     */
    private int notificationBaseId = 10001;

    public PushNotifier(Context context) {
        super(context);
        eventBus = de.greenrobot.event.EventBus.builder().build();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        logger.info("register eventBus");
        // The check keeps a repeated onCreate from registering the same subscriber twice, which
        // EventBus rejects.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Shifts the base once per onCreate call. Every request code used below is derived from
        // it.
        notificationBaseId += new Random(9000).nextInt();
        notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(getApplicationContext());
        secondaryBuilder = new NotificationCompat.Builder(getApplicationContext());
    }

    @Override
    public void PreQuit() {
        // After this, no further events reach onEventMainThread; notifications already shown stay
        // in place.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Reads the persisted session rather than the live login state. It returns true only when a
     * user type other than -1, a user info and a token are all stored. A record that fails to
     * parse is wiped by the reader, so notifications stay off until a session is saved again.
     */
    private boolean isLoggedIn() {
        UserInfo userInfo = null;
        Token token = null;
        int userType = -1;
        UserSessionStore.UserSessionReader reader = UserSessionStore
                .getReader(getApplicationContext());
        userInfo = reader.getUserInfo();
        token = reader.getToken();
        userType = reader.getUserType();
        if (userType == -1) {
            return false;
        }
        if (userInfo == null) {
            return false;
        }
        if (token == null) {
            return false;
        }
        return true;
    }

    /**
     * Called by EventBus on the main thread for each posted event. Type 6 and unknown types fall
     * to default and show nothing, as does any builder returning null. Payloads are cast without
     * checks, so each type must carry the class its case expects: IMPushLiveInfo for 0,
     * ChatPushMessage for 1, DbRecordHolder for 2, UpdateProgressMessage for 3, LivePushMessage
     * for 4, UrlPushMessage for 5 and DynamicPushMessage for 7.
     */
    public void onEventMainThread(PushEvent event) {
        if (enabled && isLoggedIn()) {
            Notification notification = null;
            switch (event.getType()) {
                case 0:// 在线直播
                    notification = buildLiveNotification(event);
                    break;
                case 1:// 聊天推送消息
                    // The sender name becomes the user-name argument of the chat screen, not the
                    // visible title.
                    String nickName = ((PushMessageBase) ((ChatPushMessage) event
                            .getPayload()).getRawPush()).getSrcName();
                    notification = buildChatPushNotification(nickName,
                            (ChatPushMessage) event.getPayload());
                    break;
                case 2:// 新的私信
                    // getData supplies the display name and getRecord the stored message entity.
                    DbRecordHolder holder = (DbRecordHolder) event.getPayload();
                    notification = buildMessageNotification(holder.getData(),
                            holder.getRecord());
                    break;
                case 3:// 自动更新
                    notification = buildUpdateNotification(event);
                    break;
                case 4: {// 上下线通知
                    notification = buildOfflineLiveNotification(event);
                    break;
                }
                case 5: {// 页面跳转
                    notification = buildWebPushNotification(event);
                    break;
                }
                case 7:// 发布可见的动态
                    notification = buildDynamicNotification(event);
                    break;
                case 8:// 发布评论
                case 9:// 回复评论
                    notification = buildCommentNotification(event);
                    // Runs for both comment types, even when the comment builder returned null.
                    AppCore.getInstance().getAppComponent().getCannotViewManager().requestUnReadMsg();
                    break;
                default:
                    break;
            }
            if (notification != null) {
                // Because the ID is the event type, cancelById with a type value removes that
                // kind. The two comment kinds use IDs 8 and 9 separately.
                notificationManager.notify(event.getType(), notification);
            }
        }
    }

    /**
     * Accepts either CommentPushMessage or CommentPushMessage2 and takes the sender, description,
     * content ID and comment ID from whichever one arrives; any other payload yields null. Tapping
     * the notification opens DynamicDetailActivity with the content and comment IDs as extras.
     */
    private Notification buildCommentNotification(PushEvent event) {
        String commentContent,userContentId,commentId,srcName;
        Notification notification;
        Bundle args;
        LaunchModel model;
        // These calls run before the payload check, so they stay on the shared builder even when
        // null is returned.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentTitle(getApplicationContext().getResources().getString(R.string.recv_push_message));
        if (event.getPayload() instanceof CommentPushMessage) {
            srcName=((CommentPushMessage)event.getPayload()).getRawPush().getSrcName();
            commentContent = ((CommentPushMessage) event.getPayload()).getContent().description;
            userContentId=((CommentPushMessage) event.getPayload()).getContent().contentId;
            commentId=((CommentPushMessage) event.getPayload()).getContent().commentId;
        }else if (event.getPayload() instanceof CommentPushMessage2){
            srcName=((CommentPushMessage2)event.getPayload()).getMessage().getSrcName();
            commentContent=((CommentPushMessage2)event.getPayload()).getComment().description;
            userContentId=((CommentPushMessage2)event.getPayload()).getComment().contentId;
            commentId=((CommentPushMessage2)event.getPayload()).getComment().commentId;
        }else {
            return null;
        }
        builder.setContentText(commentContent);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker("");
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        notification = builder.build();
        // Assigning flags replaces whatever the builder set, leaving exactly auto-cancel and
        // alert-once.
        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_ONLY_ALERT_ONCE;
        args = new Bundle();
        args.putString("UserContentId", userContentId);
        args.putBoolean("isShowKeyboard", false);
        args.putShort("userType", (short) 1);
        args.putString("CommentId", commentId);
        model = new LaunchModel();
        model.setType(0);
        model.setArgs(0);
        model.setName(DynamicDetailActivity.class.getCanonicalName());
        Intent showIntent = AppLauncher.createIntent(getApplicationContext(), args,
                model);
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent under this request code gets the
        // newest extras instead of a second one being created.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(),
                notificationBaseId + 8, showIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The intent is set on the built notification rather than on the builder, so it overrides
        // any content intent the shared builder still holds from a live notification.
        notification.contentIntent = pendingIntent;
        return notification;
    }

    /**
     * Builds the notification for a newly published dynamic. The text formats the sender name into
     * new_pub_dynamic_hint, and a tap opens DynamicDetailLauncherActivity for the parsed content
     * ID.
     */
    private Notification buildDynamicNotification(PushEvent event) {
        Notification notification;
        Bundle args;
        LaunchModel model;
        builder.setDefaults(Notification.DEFAULT_ALL);
        // first holds cntId from the push JSON and is null if parsing failed.
        NamedPair namedPair = ((DynamicPushMessage) event.getPayload()).getContent();
        builder.setContentTitle(getApplicationContext().getResources()
                .getString(R.string.recv_push_message));
        builder.setContentText(String.format(getApplicationContext()
                .getResources().getString(R.string.new_pub_dynamic_hint),
                ((DynamicPushMessage) event.getPayload()).getRawPush()
                        .getSrcName()));
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker("");
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_ONLY_ALERT_ONCE;

        // The detail screen receives the content ID together with fixed values for isShowKeyboard
        // and userType.
        args = new Bundle();
        args.putString("UserContentId", namedPair.first);
        args.putBoolean("isShowKeyboard", false);
        args.putShort("userType", (short) 1);

        model = new LaunchModel();
        model.setType(0);
        model.setArgs(0);
        model.setName(DynamicDetailLauncherActivity.class.getCanonicalName());
        Intent showIntent = AppLauncher.createIntent(getApplicationContext(),
                args, model);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(),
                notificationBaseId + 7, showIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;

        return notification;
    }

    /**
     * Uses a local builder, so nothing from the shared builder carries in. Both the title and the
     * text are the chat message text.
     */
    private Notification buildChatPushNotification(String nickName,
                                                   ChatPushMessage text) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                getApplicationContext());
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentTitle(text.getText());
        builder.setContentText(text.getText());
        builder.setSmallIcon(R.drawable.ic_launcher);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_ONLY_ALERT_ONCE;

        Bundle args = null;
        // The logged-in user's ID decides which end of the message is the peer.
        UserInfo userInfo = AppCore.getInstance().getAppComponent().getLoginManager()
                .getUserInfo();
        long userId = userInfo.getUserID();
        long peerId = userId;
        // Example: with own ID 100, a message from 100 to 200 gives peer 200, and one from 300 to
        // 100 gives peer 300. If both ends equal the own ID, the peer stays the own ID.
        if (((PushMessageBase) text.getRawPush()).getSrcUid() != userId) {
            peerId = ((PushMessageBase) text.getRawPush()).getSrcUid();
        } else if (((PushMessageBase) text.getRawPush()).getDstUid() != userId) {
            peerId = ((PushMessageBase) text.getRawPush()).getDstUid();
        }
        // The session type is derived from the raw message type. Together with the peer it forms
        // the key that the session ID is parsed from, so a tap opens that conversation.
        int sessionTypeId = MessageEntity
                .toSessionType(((PushMessageBase) text.getRawPush())
                        .getType());
        args = new Bundle();
        args.putLong(
                "chat_session_id",
                ChatMsgKeys.parseMsgId(ChatMsgKeys.buildKey(peerId,
                        sessionTypeId)));
        args.putInt("chat_session_type",
                sessionTypeId);
        args.putString("chat_session_username",
                nickName);

        LaunchModel model = new LaunchModel();
        model.setType(0);
        model.setArgs(0);
        model.setName(PrivateChatActivity.class.getCanonicalName());
        Intent showIntent = AppLauncher.createIntent(getApplicationContext(),
                args, model);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(), notificationBaseId + 1, showIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;

        return notification;
    }

    /**
     * Builds the notification for a stored private message. nickName labels ordinary text and is
     * passed to the chat screen, while the session key and type of the entity pick the
     * conversation opened on tap.
     */
    private Notification buildMessageNotification(String nickName, MessageEntity data) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                getApplicationContext());
        builder.setDefaults(Notification.DEFAULT_ALL);
        // 1: system message; otherwise the statement type selects the text
        if (data.getChatMessageType() == 1) {
            builder.setContentTitle(getApplicationContext().getResources().getString(R.string.chat_system_msg) + ": " + data.buildDisplayContent());
            builder.setContentText(getApplicationContext().getResources().getString(R.string.chat_system_msg) + ": " + data.buildDisplayContent());
        } else {
            int statementType = data.getStatementType();
            // Statement types 16, 20 and 3 show the fixed recv_voice, recv_gift and recv_img
            // strings instead of the content. Any other value shows "name: content".
            if (statementType == 16) {
                builder.setContentTitle(getApplicationContext().getResources().getString(R.string.recv_voice_push_msg));
                builder.setContentText(getApplicationContext().getResources().getString(R.string.recv_voice_push_msg));
            } else if (statementType == 20) {
                builder.setContentTitle(getApplicationContext().getResources().getString(R.string.recv_gift_push_msg));
                builder.setContentText(getApplicationContext().getResources().getString(R.string.recv_gift_push_msg));
            } else if (statementType == 3) {
                builder.setContentTitle(getApplicationContext().getResources().getString(R.string.recv_img_push_msg));
                builder.setContentText(getApplicationContext().getResources().getString(R.string.recv_img_push_msg));
            } else {
                builder.setContentTitle(nickName + ": " + data.buildDisplayContent());
                builder.setContentText(nickName + ": " + data.buildDisplayContent());
            }
        }
        builder.setSmallIcon(R.drawable.ic_launcher);

        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_ONLY_ALERT_ONCE;

        Bundle args = null;
        args = new Bundle();
        // Unlike the chat push, here the session ID is parsed from the key stored on the entity.
        args.putLong("chat_session_id",
                ChatMsgKeys.parseMsgId(data.getSessionKey()));
        args.putInt("chat_session_type",
                data.getSessionType());
        args.putString("chat_session_username",
                nickName);


        LaunchModel model = new LaunchModel();
        model.setType(0);
        model.setArgs(0);
        model.setName(PrivateChatActivity.class.getCanonicalName());
        Intent showIntent = AppLauncher.createIntent(getApplicationContext(),
                args, model);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(), notificationBaseId + 2, showIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;

        return notification;
    }

    // 外链网页 notification
    private Notification buildWebPushNotification(PushEvent event) {
        // Builds the notification for a link push: the title is recv_push_message, and a tap opens
        // BoxWebViewActivity on the URL of the link.
        Notification notification;
        Bundle args;
        LaunchModel model;
        builder.setDefaults(Notification.DEFAULT_ALL);
        LinkInfo linkInfo = ((UrlPushMessage) event.getPayload()).getLink();
        // Cleared explicitly, because the shared builder would otherwise still carry text from the
        // last notification it built.
        builder.setContentText(null);
        builder.setContentTitle(getApplicationContext().getResources()
                .getString(R.string.recv_push_message));
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker("");
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_ONLY_ALERT_ONCE;

        // The web screen receives the link URL and an empty title.
        args = new Bundle();
        args.putString("title", "");
        args.putString("url", linkInfo.getUrl());

        model = new LaunchModel();
        model.setType(0);
        model.setArgs(0);
        model.setName(BoxWebViewActivity.class.getCanonicalName());
        Intent showIntent = AppLauncher.createIntent(getApplicationContext(), args,
                model);


        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(), notificationBaseId
                        + 5, showIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        return notification;
    }

    // 上下线通知notification
    private Notification buildOfflineLiveNotification(PushEvent event) {
        // Returns null when the source name is empty. Otherwise it shows the message text under
        // the app name and opens the live room through ShowLauncherActivity.
        Notification notification;
        Bundle args;
        LaunchModel model;
        builder.setDefaults(Notification.DEFAULT_ALL);
        LivePushMessage message = (LivePushMessage) event.getPayload();
        PushLiveInfo liveInfo = message.getLiveInfo();
        // Checked before any text is set, so an empty name leaves only setDefaults applied to the
        // shared builder.
        if (TextFormat.isEmpty(((PushMessageBase) message.getMessage())
                .getSrcName())) {
            return null;
        }
        String nickName = ((PushMessageBase) message.getMessage())
                .getSrcName();
        String position = liveInfo.getPosition();
        builder.setContentTitle(getApplicationContext().getResources()
                .getString(R.string.app_name));
        logger.info("createNotificationForOutLineLiveMessage text: "
                + message.getText());
        builder.setContentText(message.getText());
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker("");
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);

        args = ShowActivity.buildArgs(false, null, liveInfo, null, false, null, null, null, 4, null);


        model = new LaunchModel();
        model.setType(0);
        model.setArgs(0);
        model.setName(ShowLauncherActivity.class.getCanonicalName());
        // buildArgs may return null. In that case the tag and source are skipped and the intent is
        // still created, with null args.
        if (args != null) {
            args.putString(LaunchHelper.TAG_KEY,
                    Long.toString(liveInfo.getLiveID()));
            args.putInt(LaunchHelper.SOURCE_KEY, 3);
        }
        Intent showIntent = AppLauncher.createIntent(getApplicationContext(), args,
                model);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(), notificationBaseId + 4, showIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Here the intent goes on the builder before build, so it also stays on the shared builder
        // for later builds until they replace it.
        builder.setContentIntent(pendingIntent);
        notification = builder.build();
        return notification;
    }

    /**
     * Builds the live-start notification from IMPushLiveInfo. A tap opens ShowLauncherActivity
     * with args built from the live info and tagged with the live ID as a string.
     */
    private Notification buildLiveNotification(PushEvent event) {
        AppCore appCore = AppCore.getInstance();

        Notification notification;
        Bundle args;
        LaunchModel model;
        builder.setDefaults(Notification.DEFAULT_ALL);
        IMPushLiveInfo liveInfo = (IMPushLiveInfo) event.getPayload();
        // no notification for the live room that is currently shown
        if (appCore.getRootActivity() instanceof ShowActivity) {
            if (appCore.getAppComponent().getRoomController().getLiveId() == liveInfo.getLiveID()) {
                return null;
            }
        }
        String nickName = liveInfo.getNickName();
        String position = liveInfo.getPosition();
        builder.setContentTitle(getApplicationContext().getResources()
                .getString(R.string.app_name));
        // A non-empty pushPrompt replaces the default text, which is live_push_msg_content
        // formatted with the nickname and position.
        if (TextFormat.isEmpty(liveInfo.pushPrompt)) {
            builder.setContentText(String.format(getApplicationContext()
                            .getResources()
                            .getString(R.string.live_push_msg_content), nickName,
                    position));
        } else {
            builder.setContentText(liveInfo.pushPrompt);
        }
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker("");
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);

        // Builds the args the same way as the offline-live case, but from the IMPushLiveInfo
        // payload.
        args = ShowActivity.buildArgs(false, null, liveInfo, null, false, null, null, null, 4, null);

        model = new LaunchModel();
        model.setType(0);
        model.setArgs(0);
        model.setName(ShowLauncherActivity.class.getCanonicalName());
        if (args != null) {
            args.putString(LaunchHelper.TAG_KEY,
                    Long.toString(liveInfo.getLiveID()));
            args.putInt(LaunchHelper.SOURCE_KEY, 3);
        }
        Intent showIntent = AppLauncher.createIntent(getApplicationContext(), args,
                model);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(), notificationBaseId + 0, showIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        notification = builder.build();
        return notification;
    }

    /**
     * Builds a downloading, failed or completed notification on secondaryBuilder for message types
     * 1, 2 and 3. Any other type returns null and nothing is shown. Because the builder persists
     * between calls, each later state must reset fields such as the progress bar.
     */
    private Notification buildUpdateNotification(PushEvent event) {
        UpdateProgressMessage updateProgressMessage = (UpdateProgressMessage)
                event.getPayload();
        Notification notification = null;
        Context context = getApplicationContext();

        switch (updateProgressMessage.getType()) {
            case 1:// 下载中
                // The progress bar is determinate: for example, max 100 with progress 40 shows the
                // bar 40% filled.
                notification = secondaryBuilder
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(
                                context.getString(R.string.update_notifi_down_title))
                        .setProgress(updateProgressMessage.getMax(),
                                updateProgressMessage.getProgress(), false)
                        .build();
                notification.flags = Notification.FLAG_AUTO_CANCEL
                        | Notification.FLAG_ONLY_ALERT_ONCE;
                // Clears the sound and vibration bits so that each progress update stays silent.
                notification.defaults &= ~Notification.DEFAULT_SOUND;
                notification.defaults &= ~Notification.DEFAULT_VIBRATE;
                break;
            case 2:// 下载失败
                // setProgress(0, 0, false) removes the bar left over from the downloading state.
                notification = secondaryBuilder
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(
                                context.getString(R.string.update_notifi_down_title))
                        .setContentText(
                                context.getString(R.string.down_failed_click_try_again))
                        .setProgress(0, 0, false)
                        .build();
                notification.flags = Notification.FLAG_AUTO_CANCEL
                        | Notification.FLAG_ONLY_ALERT_ONCE;
                // NEW_TASK is set because the activity starts from a notification, outside any
                // existing task.
                Intent intent = new Intent(context, AboutVVLiveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notification.contentIntent = PendingIntent.getActivity(context,
                        notificationBaseId + 4, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 3:// 下载完成
                notification = secondaryBuilder
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(
                                context.getString(R.string.update_notifi_down_title))
                        .setContentText(
                                context.getString(R.string.update_notifi_down_comp))
                        .setProgress(0, 0, false)
                        .build();
                // NO_CLEAR keeps a swipe from dismissing the finished download, while AUTO_CANCEL
                // still removes it when tapped.
                notification.flags = Notification.FLAG_NO_CLEAR
                        | Notification.FLAG_AUTO_CANCEL;
                File file = new File(updateProgressMessage.getPath());
                // If no file exists at the path, the notification has no tap action.
                if (file.exists()) {
                    Uri downloadFileUri = Uri.fromFile(file);
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    // The package-archive MIME type routes the tap to the system package
                    // installer.
                    installIntent.setDataAndType(downloadFileUri,
                            "application/vnd.android.package-archive");
                    notification.contentIntent = PendingIntent.getActivity(context,
                            notificationBaseId + 3, installIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }
                break;

            default:
                break;
        }

        return notification;
    }

    /**
     * The event reaches onEventMainThread on the main thread, whatever thread the caller uses.
     */
    public void postEvent(PushEvent event) {
        eventBus.post(event);
    }

    /**
     * Affects only events that arrive later; notifications already shown remain until cancelled.
     */
    public void enable() {
        enabled = true;
    }

    /**
     * Events posted while disabled are discarded, not replayed after enable.
     */
    public void disable() {
        enabled = false;
    }

    /**
     * Removes every notification this app has posted, not only those posted by this class.
     */
    public void cancelAll() {
        notificationManager.cancelAll();
    }

    /**
     * Id is a notification ID, which is the event type passed to notify.
     */
    public void cancelById(int Id) {
        notificationManager.cancel(Id);
    }
}
