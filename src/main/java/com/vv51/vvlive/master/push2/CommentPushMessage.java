/*
 * Parses a comment push: keeps the raw message and reads the JSON in its content string into a new
 * CommentPushContent, which the getters then expose.
 */
package com.vv51.vvlive.master.push2;

import org.json.JSONObject;

public class CommentPushMessage extends PushMessage {
    private PushMessageBase rawPush;
    private CommentPushContent content;

    public PushMessageBase getRawPush() {
        return rawPush;
    }

    public CommentPushContent getContent() {
        return content;
    }

    @Override
    public void parse(PushMessage rawPush) {
        this.rawPush = (PushMessageBase) rawPush;
        // cntId, desc and cmtId are required and comment is optional. A missing required key or
        // malformed JSON is caught and printed, which leaves content non-null but with the unread
        // fields null.
        try {
            content = new CommentPushContent();
            JSONObject objStr = new JSONObject(this.rawPush.getContent());
            content.contentId = objStr.getString("cntId");
            content.description = objStr.getString("desc");
            content.commentId = objStr.getString("cmtId");
            if (objStr.has("comment")) {
                content.comment = objStr.getString("comment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
