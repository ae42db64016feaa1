package com.vv51.vvlive.model;

import android.util.Log;

import com.vv51.vvlive.master.proto.rsp.AddFriendEditInfo;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Draft of a post, kept as a JSON string via convertToJsonString/loadFromLocal. Strings default to
 * "" and videoType to 1. mAddFriendEditInfos is not written to the JSON, so it does not survive a
 * save and load.
 */
public class PublishDynamicStoreModel implements Serializable {

    private long loginUserId = 0;
    private String videoFilePath = "";
    private String coverFilePath = "";
    private String content = "";
    private String pictures = "";
    private int type = 0;
    private int viewType = 0;
    private String position = "";
    private int ShareType = 0;
    private boolean isLoadPhoto = false;
    private boolean isDeleteVideo = false;
    private boolean isFromRoom = false;

    private long width = 0;
    private long height = 0;
    private long recordTime = 0;
    private long liveUserId = 0;
    private long liveId = 0;

    private int videoType = 1;

    private List<AddFriendEditInfo> mAddFriendEditInfos;

    private MinVideoBgMusicParam bgMusicParam;

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public long getLiveUserId() {
        return liveUserId;
    }

    public void setLiveUserId(long liveUserId) {
        this.liveUserId = liveUserId;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public boolean isFromRoom() {
        return isFromRoom;
    }

    public void setFromRoom(boolean fromRoom) {
        isFromRoom = fromRoom;
    }

    public boolean isDeleteVideo() {
        return isDeleteVideo;
    }

    public void setDeleteVideo(boolean deleteVideo) {
        isDeleteVideo = deleteVideo;
    }

    public boolean isLoadPhoto() {
        return isLoadPhoto;
    }

    public void setLoadPhoto(boolean loadPhoto) {
        isLoadPhoto = loadPhoto;
    }

    public long getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(long loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public String getCoverFilePath() {
        return coverFilePath;
    }

    public void setCoverFilePath(String coverFilePath) {
        this.coverFilePath = coverFilePath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getShareType() {
        return ShareType;
    }

    public void setShareType(int shareType) {
        ShareType = shareType;
    }

    public List<AddFriendEditInfo> getAddFriendEditInfos() {
        return mAddFriendEditInfos;
    }

    public void setAddFriendEditInfos(List<AddFriendEditInfo> addFriendEditInfos) {
        this.mAddFriendEditInfos = addFriendEditInfos;
    }

    /**
     * Returns null when localString is empty. Otherwise the model exists before parsing, so a
     * missing or mistyped key makes getLong/getString throw. That exception is caught, and the
     * model comes back with only the fields read before the failure, with defaults for the rest.
     * All keys up to videoType are required, and only minVideoBgMusicParam is optional.
     */
    public static PublishDynamicStoreModel loadFromLocal(String localString) {
        PublishDynamicStoreModel publishDynamicStoreModel = null;
        try {
            if (!TextFormat.isEmpty(localString)) {
                publishDynamicStoreModel = new PublishDynamicStoreModel();
                JSONObject jsonObject = new JSONObject(localString);
                publishDynamicStoreModel.setLoginUserId(jsonObject.getLong("loginUserId"));
                publishDynamicStoreModel.setVideoFilePath(jsonObject.getString("videoFilePath"));
                publishDynamicStoreModel.setCoverFilePath(jsonObject.getString("coverFilePath"));
                publishDynamicStoreModel.setContent(jsonObject.getString("content"));
                publishDynamicStoreModel.setPictures(jsonObject.getString("pictures"));
                publishDynamicStoreModel.setType(jsonObject.getInt("type"));
                publishDynamicStoreModel.setViewType(jsonObject.getInt("viewType"));
                publishDynamicStoreModel.setPosition(jsonObject.getString("position"));
                publishDynamicStoreModel.setShareType(jsonObject.getInt("ShareType"));
                publishDynamicStoreModel.setLoadPhoto(jsonObject.getBoolean("isLoadPhoto"));
                publishDynamicStoreModel.setDeleteVideo(jsonObject.getBoolean("isDeleteVideo"));
                publishDynamicStoreModel.setFromRoom(jsonObject.getBoolean("isFromRoom"));
                // The JSON keys differ from the field names (videoWidth, videoHeight,
                // recordTimes). They must stay in step with convertToJsonString, or saved drafts
                // stop loading.
                publishDynamicStoreModel.setWidth(jsonObject.getLong("videoWidth"));
                publishDynamicStoreModel.setHeight(jsonObject.getLong("videoHeight"));
                publishDynamicStoreModel.setRecordTime(jsonObject.getLong("recordTimes"));
                publishDynamicStoreModel.setLiveUserId(jsonObject.getLong("liveUserId"));
                publishDynamicStoreModel.setLiveId(jsonObject.getLong("liveId"));
                publishDynamicStoreModel.setVideoType(jsonObject.getInt("videoType"));
                // Older drafts may lack this key; bgMusicParam then stays null.
                if (jsonObject.has("minVideoBgMusicParam")) {
                    // stored as a JSON string by convertToJsonString
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("minVideoBgMusicParam"));
                    if (jsonObject1 != null) {
                        MinVideoBgMusicParam bgMusicParam = new MinVideoBgMusicParam();
                        bgMusicParam.loadFromJsonObject(jsonObject1);
                        publishDynamicStoreModel.setBgMusicParam(bgMusicParam);
                    }
                }
            }

        } catch (Exception e) {

            try {
                e.printStackTrace();
                Log.getStackTraceString(new Throwable(e));
            } catch (Throwable th) {
                return publishDynamicStoreModel;
            }
        } catch (Throwable th) {
            return publishDynamicStoreModel;
        }
        return publishDynamicStoreModel;
    }

    /**
     * Any failure is printed and yields "", and that includes an NPE from a null model. Because
     * loadFromLocal first checks for an empty string, a failed save loads back as null instead of
     * a half-filled model.
     */
    public static String convertToJsonString(PublishDynamicStoreModel model) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("loginUserId", model.getLoginUserId());
            jsonObject.put("videoFilePath", model.getVideoFilePath());
            jsonObject.put("coverFilePath", model.getCoverFilePath());
            jsonObject.put("content", model.getContent());
            jsonObject.put("pictures", model.getPictures());
            jsonObject.put("type", model.getType());
            jsonObject.put("viewType", model.getViewType());
            jsonObject.put("position", model.getPosition());
            jsonObject.put("ShareType", model.getShareType());
            jsonObject.put("isLoadPhoto", model.isLoadPhoto());
            jsonObject.put("isDeleteVideo", model.isDeleteVideo());
            jsonObject.put("isFromRoom", model.isFromRoom());
            jsonObject.put("videoWidth", model.getWidth());
            jsonObject.put("videoHeight", model.getHeight());
            jsonObject.put("recordTimes", model.getRecordTime());
            jsonObject.put("liveUserId", model.getLiveUserId());
            jsonObject.put("liveId", model.getLiveId());
            // Written as a string holding JSON, not as a nested object, so loadFromLocal must
            // parse it a second time.
            if (model.bgMusicParam != null) {
                jsonObject.put("minVideoBgMusicParam", model.bgMusicParam.toJsonString());
            }
            jsonObject.put("videoType", model.getVideoType());
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public MinVideoBgMusicParam getBgMusicParam() {
        return bgMusicParam;
    }

    public void setBgMusicParam(MinVideoBgMusicParam bgMusicParam) {
        this.bgMusicParam = bgMusicParam;
    }
}
