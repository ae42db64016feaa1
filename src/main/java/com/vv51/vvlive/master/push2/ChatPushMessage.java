/*
 * Wraps a chat push: parse keeps the raw message, casting it to PushMessageBase, and takes its
 * content string unchanged as the display text.
 */
package com.vv51.vvlive.master.push2;

public class ChatPushMessage extends PushMessage {
    private PushMessageBase rawPush;
    private String text;
    public PushMessage getRawPush() {
        return rawPush;
    }

    public String getText() {
        return text;
    }

    @Override
    public void parse(PushMessage rawPush) {
        this.rawPush = (PushMessageBase) rawPush;
        this.text = this.rawPush.getContent();
    }
}
