/*
 * Receives callbacks from the igexin push SDK service and turns message payloads into app events.
 * The client id callback hands the id to the master API client. The message callback logs the task
 * and message ids, sends a feedback receipt, then passes any non-null payload to
 * handlePushMessage. That method parses the bytes into a PushMessageBase, picks a typed message
 * class by its type code, wraps it in a PushEvent and posts it to the app component's push
 * notifier. The pid, online state and command result callbacks do nothing.
 */
package com.vv51.vvlive.receiver;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.push2.ChatPushMessage;
import com.vv51.vvlive.master.push2.CommentPushMessage;
import com.vv51.vvlive.master.push2.CommentPushMessage2;
import com.vv51.vvlive.master.push2.DynamicPushMessage;
import com.vv51.vvlive.master.push2.LivePushMessage;
import com.vv51.vvlive.master.push2.PushEvent;
import com.vv51.vvlive.master.push2.PushMessageBase;
import com.vv51.vvlive.master.push2.UrlPushMessage;
import com.vv51.vvlive.vvbase.log.Logger2;

public class PushIntentService extends GTIntentService {
    private Logger2 logger = Logger2.getLogger(PushIntentService.class);
    public static StringBuilder debugBuffer = new StringBuilder();;

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        logger.debug("clientid is  :  " + s);
        // Stores the SDK-assigned client id on the master API client held by the app component.
        AppCore.getInstance().getAppComponent().getMasterApiClient().setPushCid(s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] data = gtTransmitMessage.getPayload();
        String taskId = gtTransmitMessage.getTaskId();
        logger.debug("onReceiveMessageData taskid: ----->> " + taskId);
        String messageid = gtTransmitMessage.getMessageId();
        logger.debug("onReceiveMessageData messageid: ----->> " + messageid);

        // Acknowledges receipt of this task and message to the push service with the fixed value
        // 90001. The boolean result is only printed and has no effect on the handling below.
        boolean result = PushManager.getInstance()
                .sendFeedbackMessage(context, taskId, messageid, 90001);
        System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

        if (data != null) {
            // Decoded with the platform default charset only for the log; the raw bytes, not this
            // string, are what get parsed.
            String msgString = new String(data);
            logger.debug("receiver payload : " + msgString);
            handlePushMessage(data);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean isOnline) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    // Wraps the parsed push message into an event chosen by its type and dispatches it
    private void handlePushMessage(byte[] data) {
        PushMessageBase msg = new PushMessageBase();
        msg.parseBytes(data);

        logger.debug("PushMsgDebug: " + msg.toString());

        // Parsing and logging happen first, but nothing is dispatched while the app core or its
        // component is not available.
        if (AppCore.getInstance() == null || AppCore.getInstance().getAppComponent() == null) {
            return;
        }

        PushEvent pushEvent = null;

        // Type codes map to event codes as 5 to 4, 0 through 3 to 1, 6 to 5, 7 to 7, 8 to 8 and 9
        // to 9. For example, a type 2 message becomes a ChatPushMessage inside a PushEvent(1).
        if (msg.getType() == 5) {
            logger.debug("processPushMsg: live message");
            LivePushMessage livePushMessage = new LivePushMessage();
            livePushMessage.parseMessage(msg);
            // A live message without live info is dropped here instead of being posted.
            if (livePushMessage.getLiveInfo() == null) {
                return;
            }
            pushEvent = new PushEvent(4);
            pushEvent.setPayload(livePushMessage);
        } else if (msg.getType() >= 0 && msg.getType() <= 3) {
            logger.debug("processPushMsg: IM message");
            logger.debug("processPushMsg: " + (msg.getContent() == null));
            ChatPushMessage chatPushMessage = new ChatPushMessage();
            chatPushMessage.parse(msg);
            pushEvent = new PushEvent(1);
            pushEvent.setPayload(chatPushMessage);
        } else if (msg.getType() == 6) {
            logger.debug("processPushMsg: URL message");
            UrlPushMessage urlPushMessage = new UrlPushMessage();
            urlPushMessage.parseLink(msg);
            pushEvent = new PushEvent(5);
            pushEvent.setPayload(urlPushMessage);
        } else if (msg.getType() == 7) {
            DynamicPushMessage dynamicPushMessage = new DynamicPushMessage();
            dynamicPushMessage.parse(msg);
            pushEvent = new PushEvent(7);
            pushEvent.setPayload(dynamicPushMessage);
        } else if (msg.getType() == 8) {
            CommentPushMessage commentPushMessage = new CommentPushMessage();
            commentPushMessage.parse(msg);
            pushEvent = new PushEvent(8);
            pushEvent.setPayload(commentPushMessage);
        }else if (msg.getType() == 9) {
            CommentPushMessage2 commentPushMessage2 = new CommentPushMessage2();
            commentPushMessage2.parseComment(msg);
            pushEvent = new PushEvent(9);
            pushEvent.setPayload(commentPushMessage2);
        }


        // A type code outside the handled ones reaches this line with pushEvent still null.
        AppCore.getInstance().getAppComponent().getPushNotifier().postEvent(pushEvent);
    }
}
