package com.vv51.vvlive.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Three flags persisted through toJsonString/loadFromJsonObject under the same key names;
 * PublishDynamicStoreModel stores the result as a nested string.
 */
public class MinVideoBgMusicParam implements Serializable {
    private boolean isAddedBgMusic;
    private boolean isFifteenSong;
    private boolean isRecordedSource;

    public boolean isAddedBgMusic() {
        return this.isAddedBgMusic;
    }

    public void setAddedBgMusic(boolean addedBgMusic) {
        this.isAddedBgMusic = addedBgMusic;
    }

    public boolean isRecordedSource() {
        return this.isRecordedSource;
    }

    public void setRecordedSource(boolean recordedSource) {
        this.isRecordedSource = recordedSource;
    }

    public boolean isFifteenSong() {
        return this.isFifteenSong;
    }

    public void setFifteenSong(boolean fifteenSong) {
        this.isFifteenSong = fifteenSong;
    }

    /**
     * Keys are read in order, and a missing key throws on getBoolean. Flags set before the failure
     * keep their new values, and later ones keep their old values. The exception is printed, not
     * rethrown.
     */
    public void loadFromJsonObject(JSONObject jsonObject) {
        try {
            setAddedBgMusic(jsonObject.getBoolean("isAddedBgMusic"));
            setRecordedSource(jsonObject.getBoolean("isRecordedSource"));
            setFifteenSong(jsonObject.getBoolean("isFifteenSong"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" if building the JSON fails, so callers get an empty string rather than an
     * exception.
     */
    public String toJsonString() {
        try {
            JSONObject j = new JSONObject();
            j.put("isAddedBgMusic", this.isAddedBgMusic);
            j.put("isRecordedSource", this.isRecordedSource);
            j.put("isFifteenSong", this.isFifteenSong);
            return j.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
