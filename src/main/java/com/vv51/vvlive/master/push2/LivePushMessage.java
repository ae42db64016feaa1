/*
 * Reads live-stream details out of a raw push. parseMessage keeps the PushMessageBase, parses its
 * content JSON into a new PushLiveInfo (liveID, position, streamUrl, userIDExt), and copies the
 * raw message's text.
 */
package com.vv51.vvlive.master.push2;

import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief Push message carrying live stream info
 */
public class LivePushMessage extends PushMessage {
    private PushLiveInfo liveInfo;
    private PushMessageBase message;
    private String text;

    /**
     * Returns the stored PushMessageBase typed as PushMessage.
     */
    public PushMessage getMessage() {
        return message;
    }


    public PushLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void parseMessage(PushMessage _pushMessage) {
        message = (PushMessageBase)_pushMessage;
        try {
            liveInfo = new PushLiveInfo();
            JSONObject json = new JSONObject(message.getContent());
            liveInfo.setLiveID(json.getLong("liveID"));
            liveInfo.setPosition(json.getString("position"));
            liveInfo.setStreamUrl(json.getString("streamUrl"));
            liveInfo.setUserIDExt(json.getLong("userIDExt"));
            // Text is copied only after all four fields parse. A JSONException leaves text null
            // and liveInfo partly filled.
            text = ((PushMessageBase) _pushMessage).getText();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getText() {
        return text;
    }
}
