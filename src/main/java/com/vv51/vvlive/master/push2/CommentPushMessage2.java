/*
 * Reads a live comment out of a raw push. parseComment keeps the PushMessageBase it is given, then
 * reads cntId, desc, cmtId and comment from its content JSON into a new CommentPushContent.
 */
package com.vv51.vvlive.master.push2;

import org.json.JSONObject;

/**
 * @brief live comment push
 */
public class CommentPushMessage2 extends PushMessage {
    private CommentPushContent comment;
    private PushMessageBase message;

    public PushMessageBase getMessage() {
        return message;
    }

    public CommentPushContent getComment() {
        return comment;
    }

    public void parseComment(PushMessage _pushMessage) {
        // This cast is outside the try, so a message that is not a PushMessageBase throws
        // ClassCastException to the caller.
        message = (PushMessageBase) _pushMessage;
        try {
            comment = new CommentPushContent();
            // A missing key or bad JSON is only printed. comment stays non-null, with the fields
            // read before the failure already set.
            JSONObject json = new JSONObject(message.getContent());
            comment.contentId = json.getString("cntId");
            comment.description = json.getString("desc");
            comment.commentId = json.getString("cmtId");
            comment.comment = json.getString("comment");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
