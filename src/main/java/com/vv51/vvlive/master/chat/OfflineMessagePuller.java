/*
 * Fetches a user's offline chat messages in two stages and hands them to a PullListener. pull
 * records the user id and listener, then asks the server which senders have unreceived messages.
 * An empty answer finishes at once. A non-empty answer installs a notification handler and sends
 * one fetch request per sender. Messages reach the listener only through that handler, which
 * counts them down against the total announced per sender and reports success when the count
 * reaches zero. Every callback compares its captured user id and listener with the current fields,
 * so results from an earlier pull, or arriving after reset, are dropped.
 */
package com.vv51.vvlive.master.chat;

import com.vv51.vvlive.improto.IMCommandCenter;
import com.vv51.vvlive.improto.MessageChatMessage;
import com.vv51.vvlive.improto.MessageOfflineMessage;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class OfflineMessagePuller {

    private static final Logger2 log = Logger2.getLogger(OfflineMessagePuller.class);

    /**
     * Each notified batch arrives through onMessages. onFinished passes true when nothing is
     * pending or the count runs out, and false on a non-zero result or an error.
     */
    interface PullListener {
        void onMessages(List<MessageChatMessage.ChatMessage> messages);

        void onFinished(boolean success, String msg);
    }

    private ChatMaster session = null;

    public OfflineMessagePuller(ChatMaster session) {
        this.session = session;
    }

    public void start() {
    }

    /**
     * Setting callback to null makes every pending listener.equals(callback) check false, so late
     * responses and notifications are ignored.
     */
    public void reset() {
        session = null;
        callback = null;
        loginUserId = -1;
        unrecvInfos = null;
    }

    private PullListener callback = null;
    private long loginUserId = -1;

    /**
     * Starting a new pull replaces the current owner: callbacks still outstanding from the
     * previous pull stop matching the new user id and listener.
     */
    public void pull(long loginUserId, PullListener callback) {
        this.loginUserId = loginUserId;
        this.callback = callback;
        requestUnrecvInfo(loginUserId, callback);
    }

    // 查看离线消息数量
    private void requestUnrecvInfo(final long userId, final PullListener listener) {
        final MessageOfflineMessage.UnrecvMessageInfoReq req = MessageOfflineMessage.UnrecvMessageInfoReq.newBuilder()
                .build();
        session.getJIMSession().GetCommandCenter().Send(req, new IMCommandCenter.IMNormalMessage_UnrecvMessageInfoReq.call_back() {
            @Override
            public void OnRespense(MessageOfflineMessage.UnrecvMessageInfoRsp rsp) {
                // A null response only logs and returns, so onFinished is not called for this
                // pull.
                if (rsp == null) {
                    log.info("debug respense == null : " + userId);
                    return;
                }
                if (rsp.getResult() == 0) {
                    // A response for a user other than the current one is dropped here. The
                    // no-messages branch also checks that the listener is still current.
                    if (userId == loginUserId) {
                        if (rsp.getMessageinfosList() != null && rsp.getMessageinfosList().size() != 0) {
                            listenAndPull(userId, listener, rsp.getMessageinfosList());
                        } else {
                            if (userId == loginUserId && listener.equals(callback)) {
                                log.info("UnrecvMessageInfoReq OnResponse noofflinemsg");
                                listener.onFinished(true, "UnrecvMessageInfoReq OnResponse noofflinemsg");
                            }
                        }
                    }
                } else {
                    if (userId == loginUserId && listener.equals(callback)) {
                        listener.onFinished(false, "UnrecvMessageInfoReq:OnResponse");
                    }
                }
            }

            @Override
            public void Error(int errCode) {
                if (userId == loginUserId && listener.equals(callback)) {
                    listener.onFinished(false, "UnrecvMessageInfoReq:Error");
                }
            }
        }, 10000, 3);
    }

    // 监听离线消息拉取
    private void listenAndPull(final long userId, final PullListener listener,
                               List<MessageOfflineMessage.UnrecvMessageInfo> unrecvInfos) {
        // The handler is installed before pullAll sends any fetch request, so the notifications
        // those requests produce have somewhere to go.
        session.getJIMSession().GetCommandCenter().Set_Notify_UnrecvChatMessageNotify((
                MessageOfflineMessage.UnrecvChatMessageNotify notify) -> {
            log.info("Notify_OfflineChatMessageNotify loginUserId : " + loginUserId + "\nreqid : " + notify.getReqid()
                    + "\ntotalPacket : " + notify.getTotalPacket() + "\ncurrentPacket : "
                    + notify.getCurrentPacket() + "\nMessagesCount : " + notify.getMessagesCount()
            );

            if (userId == loginUserId && listener.equals(callback)) {
                listener.onMessages(notify.getMessagesList());

                // This counts down by the messages actually delivered. With sender counts 3 and 2
                // (pending 5), a batch of 3 leaves 2 and a batch of 2 leaves 0, which triggers
                // onFinished(true).
                pendingCount -= notify.getMessagesList().size();
                if (pendingCount <= 0) {
                    listener.onFinished(true, "success");
                }
            }

        });
        pullAll(userId, unrecvInfos);
    }

    private int pendingCount = 0;
    private List<MessageOfflineMessage.UnrecvMessageInfo> unrecvInfos = null;

    // 拉取所有好友所有离线消息
    private void pullAll(final long userId, final List<MessageOfflineMessage.UnrecvMessageInfo> unrecvInfos) {
        this.unrecvInfos = unrecvInfos;
        // Resetting before summing makes pendingCount the total announced across the senders of
        // this pull only. For example, counts 3 and 2 give 5.
        this.pendingCount = 0;
        for (final MessageOfflineMessage.UnrecvMessageInfo unrecvMessageInfo : this.unrecvInfos) {
            pullOne(userId, unrecvMessageInfo);
            this.pendingCount += unrecvMessageInfo.getCount();
        }
    }

    private void pullOne(final long userId, MessageOfflineMessage.UnrecvMessageInfo unrecvMessageInfo) {
        final MessageOfflineMessage.UnrecvMessageInfo info = unrecvMessageInfo;
        // The listener is captured when the request is sent, so the response is matched to the
        // pull that sent it. The null check covers a callback already cleared by reset.
        final PullListener listener = callback;
        log.info("pullOneUserOffChatMsg " + info.getSrcuid() + " 给你发了 " + info.getCount() + " 条离线消息");
        log.info("UnrecvMessageInfoRsp UnrecvMessageInfo srcuid " + info.getSrcuid() + "\nmsg_count : " + info.getCount());
        // The request id is the sender id as text, so each request can be told apart by sender in
        // the notification log.
        MessageOfflineMessage.UnrecvChatMessageReq req = MessageOfflineMessage.UnrecvChatMessageReq.newBuilder().setSrcuid(info.getSrcuid()).setReqid("" + info.getSrcuid()).build();
        session.getJIMSession().GetCommandCenter().Send(req, new IMCommandCenter.IMNormalMessage_UnrecvChatMessageReq.call_back() {
            @Override
            public void OnRespense(MessageOfflineMessage.UnrecvChatMessageRsp respense) {
                // The messages themselves arrive through the notify handler; this response only
                // reports whether the request failed.
                log.info("UnrecvChatMessageRsp result : " + respense.getResult());
                // A non-zero result from any single sender's request fails the whole pull, even
                // while other senders' messages may still be arriving.
                if (respense.getResult() != 0 && userId == loginUserId && listener != null && listener.equals(callback)) {
                    listener.onFinished(false, "UnrecvChatMessageReq:OnResponse");
                }
            }

            @Override
            public void Error(int errcode) {
                log.info("UnrecvChatMessageRsp Error : " + errcode);
                if (userId == loginUserId && listener != null && listener.equals(callback)) {
                    listener.onFinished(false, "UnrecvChatMessageReq:Error");
                }
            }
        }, 10000, 3);
    }
}
