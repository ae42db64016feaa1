/*
 * Parses a dynamic push by reading cntId into first and desc into second of a NamedPair, taken
 * from the JSON content of the raw message.
 */
package com.vv51.vvlive.master.push2;

import org.json.JSONObject;

public class DynamicPushMessage extends PushMessage {
    private PushMessageBase rawPush;
    private NamedPair content;

    public PushMessageBase getRawPush() {
        return rawPush;
    }

    public NamedPair getContent() {
        return content;
    }

    @Override
    public void parse(PushMessage rawPush) {
        this.rawPush = (PushMessageBase) rawPush;
        // On any parse failure the error is printed and content stays allocated, with its unread
        // fields left null.
        try {
            content = new NamedPair();
            JSONObject objStr = new JSONObject(this.rawPush.getContent());
            content.first = objStr.getString("cntId");
            content.second = objStr.getString("desc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
