/*
 * Keeps per-user IM preferences in a private SharedPreferences file named after the logged-in
 * user's id, with a copy of each value in a field. loadSettings reads every value into its field.
 * Each setter updates its field and writes its key through one cached editor. Getters return only
 * the fields, so a value stays at its field default until reload or reloadSettings has run
 * loadSettings.
 */
package com.vv51.vvlive.master.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.BaseService;

/**
 * IM用户基本数据保存在本机的数据
 */
public class ImSettings extends BaseService {

    /**
     * Opened lazily by getPrefs and cleared by loadSettings, so it always belongs to the user id
     * read at the last open.
     */
    private SharedPreferences prefs;
    /**
     * One editor is shared by all setters. It is dropped together with prefs so that writes never
     * go to an earlier user's file.
     */
    private SharedPreferences.Editor editor;
    private int playerState; //播放器状态
    private boolean receiveStrangerMsg;
    private boolean receiveLiveTip; //直播提醒
    private boolean receiveDynamicTip; //动态提醒
    private boolean receiveDynamicCommentTip; //动态评论提醒
    private int payVendor;
    private boolean canPlayInNonWiFi; //能否在非WIFI模式下播放
    private Context context;

    public ImSettings(Context context) {
        super(context);
        this.context = context;
        initDefaults();
    }

    @Override
    public void onCreate() {
    }

    public void reload() {
        loadSettings();
    }

    /**
     * When concurrentLogined is true nothing is read, and the fields and the open file stay as
     * they were.
     */
    public void reloadSettings(boolean concurrentLogined) {
        if (concurrentLogined == false) {
            loadSettings();
        }
    }

    private void loadSettings() {
        // Clearing both forces getPrefs to reopen the file by the current id, for example user
        // 1001 opens "IM_SETTING_1001".
        prefs = null;
        editor = null;
        playerState = getPrefs().getInt("PLAYERSTATE", 1); //播放器播放模式
        receiveStrangerMsg = getPrefs().getBoolean("receiveStrangerMsg", true);
        receiveStrangerMsg = getPrefs().getBoolean("receiveStrangerMsg", true);
        receiveDynamicTip = getPrefs().getBoolean("receiveDynamicTip", true);
        receiveLiveTip = getPrefs().getBoolean("receiveLiveTip", true);
        receiveDynamicCommentTip = getPrefs().getBoolean("receiveDynamicCommentTip", true);
        payVendor = getPrefs().getInt("payVendor", 52);
        // The key is spelled "canplayInNonWiFi" here and in the setter; the two must match or the
        // saved value is not found.
        canPlayInNonWiFi = getPrefs().getBoolean("canplayInNonWiFi", false);//初始默认不能
    }

    /**
     * 获取播放器模式
     */
    public int getPlayerState() {
        return playerState;
    }

    /**
     * 设置播放器播放模式
     */
    public void setPlayerState(int playerState) {
        this.playerState = playerState;
        getEditor().putInt("PLAYERSTATE", playerState);
        // commit writes to disk before returning.
        getEditor().commit();
    }

    /**
     * 是否接收陌生人消息
     */
    public boolean isReceiveStrangerMsg() {
        return receiveStrangerMsg;
    }

    public void setReceiveStrangerMsg(boolean receiveStrangerMsg) {
        this.receiveStrangerMsg = receiveStrangerMsg;
        getEditor().putBoolean("receiveStrangerMsg", receiveStrangerMsg);
        getEditor().commit();
    }

    /**
     * 直播提醒
     */
    public boolean isReceiveLiveTip() {
        return receiveLiveTip;
    }

    public void setReceiveLiveTip(boolean receiveLiveTip) {
        this.receiveLiveTip = receiveLiveTip;
        getEditor().putBoolean("receiveLiveTip", receiveLiveTip);
        getEditor().commit();
    }

    public void setReceiveDynamicTip(boolean receiveDynamicTip) {
        this.receiveDynamicTip = receiveDynamicTip;
        getEditor().putBoolean("receiveDynamicTip", receiveDynamicTip);
        getEditor().commit();
    }

    public boolean isReceiveDynamicTip() {
        return receiveDynamicTip;
    }

    public void setReceiveDynamicCommentTip(boolean receiveDynamicCommentTip) {
        this.receiveDynamicCommentTip = receiveDynamicCommentTip;
        getEditor().putBoolean("receiveDynamicCommentTip", receiveDynamicCommentTip);
        getEditor().commit();
    }

    public boolean isReceiveDynamicCommentTip() {
        return receiveDynamicCommentTip;
    }

    public int getPayVendor() {
        return payVendor;
    }

    public void setPayVendor(int payVendor) {
        this.payVendor = payVendor;
        getEditor().putInt("payVendor", payVendor);
        getEditor().commit();
    }

    public boolean isCanPlayInNonWiFi() {
        return canPlayInNonWiFi;
    }

    public void setCanPlayInNonWiFi(boolean canPlayInNonWiFi) {
        this.canPlayInNonWiFi = canPlayInNonWiFi;
        getEditor().putBoolean("canplayInNonWiFi", canPlayInNonWiFi);
        // Unlike the other setters this uses apply: memory is updated at once and the disk write
        // happens in the background.
        getEditor().apply();
    }

    /**
     * The user id is read on first use and again after each settings load, so a reload after a
     * change of user uses the current user's file.
     */
    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences("IM_SETTING_" + getImUserId(), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = getPrefs().edit();
        }
        return editor;
    }

    private long getImUserId() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    /**
     * Runs from the constructor, so every new instance writes false for non-WiFi playback into the
     * file of whichever user id is current at construction, before any load.
     */
    public void initDefaults() {
        setCanPlayInNonWiFi(false);
    }
}
