/*
 * Holds the fields common to every push: source and destination uid, mid, type, sender name,
 * content and text. It fills them from JSON in two ways. parseWithType takes the type from the
 * caller and requires a content object plus srcuid and dstuid. parseContent takes the type from
 * the JSON and leaves the uids unchanged when they are absent. A JSONException is only printed,
 * and fields set before the failing key keep their new values.
 */
package com.vv51.vvlive.master.push2;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief Common push message fields parsed from JSON
 */
public class PushMessageBase extends PushMessage {
    private long srcUid;
    private long dstUid;
    private long mid;
    private int type;
    private String srcName;

    private String content;
    private String text;

    /**
     * The fields are primitive, so the boxed getters never return null. Passing null to a setter
     * throws NullPointerException when it is unboxed.
     */
    public Long getSrcUid() {
        return srcUid;
    }

    public void setSrcUid(Long _srcUid) {
        srcUid = _srcUid;
    }

    public Long getDstUid() {
        return dstUid;
    }

    public void setDstUid(Long _dstUid) {
        dstUid = _dstUid;
    }

    public void setMid(Long _mid) {
        mid = _mid;
    }

    public int getType() {
        return type;
    }

    public void setType(int _type) {
        type = _type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String _content) {
        content = _content;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void parseBytes(byte[] data) {
        if (data == null)
            return;
        try {
            // Uses the platform default charset to turn the bytes into text.
            String jsonString = new String(data);
            parseContent(jsonString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void parseWithType(String _content, int _type) {
        try {
            JSONObject json = new JSONObject(_content);
            setType(_type);
            // The content object is stored as JSON text, which subclasses such as LivePushMessage
            // parse again.
            setContent(json.getJSONObject("content").toString());
            if (json.has("mid")) {
                setMid(json.getLong("mid"));
            }
            setSrcUid(json.getLong("srcuid"));
            setDstUid(json.getLong("dstuid"));
            if (json.has("srcName")) {
                setSrcName(json.getString("srcName"));
            }
            if (json.has("text")) {
                // URL-decoded, so "a%20b" is stored as "a b".
                setText(Uri.decode(json.getString("text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseContent(String _content) {
        try {
            JSONObject json = new JSONObject(_content);
            if (json.has("text")) {
                setText(Uri.decode(json.getString("text")));
            }
            // getType() is read before setType below, so this branch uses the type already on the
            // object, not the incoming one. For a fresh object the type is 0, so content is read
            // as a string. Only types 5 and 7 to 9 require an object and store it serialized.
            if (getType() == 5) {
                setContent(json.getJSONObject("content").toString());
            } else {
                if (getType() >= 7 && getType() <= 9) {
                    setContent(json.getJSONObject("content").toString());
                } else {
                    setContent(json.getString("content"));
                }
            }

            // A missing "type" throws here, after text and content have already been set, so the
            // type keeps its old value.
            setType(json.getInt("type"));
            if (json.has("mid")) {
                setMid(json.getLong("mid"));
            }
            if (json.has("srcuid")) {
                setSrcUid(json.getLong("srcuid"));
            }
            if (json.has("dstuid")) {
                setDstUid(json.getLong("dstuid"));
            }
            if (json.has("srcName")) {
                setSrcName(json.getString("srcName"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // The text field is not included in this output.
        return "PushMessageBase{" +
                "srcuid=" + srcUid +
                ", dstuid=" + dstUid +
                ", mid=" + mid +
                ", type=" + type +
                ", srcName='" + srcName + '\'' +
                ", content=" + content +
                '}';
    }
}
