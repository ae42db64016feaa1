/*
 * Receives ReplyInfo replies, adds or clears entries, and checks ownership or pending state by
 * user id and message.
 */
package com.vv51.vvlive.ui.show;

import com.vv51.vvlive.master.proto.rsp.ReplyInfo;

public interface ReplyCallback {
     void onReplyReceived(ReplyInfo reply);
     void addReply(long userId, String message, int seq);
     void clearReplies();
     boolean isReplyOwner(long userId, String message);
     boolean isReplyPending(long userId, String message);
}
