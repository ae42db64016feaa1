/*
 * Reads a link out of a raw push. parseLink keeps the PushMessageBase and reads url and desc from
 * its content JSON into a new LinkInfo.
 */
package com.vv51.vvlive.master.push2;

import org.json.JSONObject;

public class UrlPushMessage extends PushMessage {
    private LinkInfo link;
    private PushMessageBase message;

    public LinkInfo getLink() {
        return link;
    }

    public void parseLink(PushMessage _pushMessage) {
        message = (PushMessageBase) _pushMessage;
        try {
            link = new LinkInfo();
            // Any failure is only printed. link stays non-null, with url set if it was read before
            // the failure.
            JSONObject json = new JSONObject(message.getContent());
            link.setUrl(json.getString("url"));
            link.setDesc(json.getString("desc"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
