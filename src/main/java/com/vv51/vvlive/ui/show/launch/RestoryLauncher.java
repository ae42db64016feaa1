/*
 * Brings an anchor back into an interrupted live, using a snapshot saved in the
 * "room_save_instance" preferences. start checks the snapshot's age and owner and then asks the
 * server for the current room state. A running live is rebuilt from the server response, and an
 * error of type 4 falls back to the saved snapshot. Either way, launchRestored shows a dialog:
 * confirm restarts ShowActivity as anchor, and cancel stops the live on the server.
 */
package com.vv51.vvlive.ui.show.launch;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.master.proto.MasterApiClient.RoomStateCallback;
import com.vv51.vvlive.master.proto.MasterApiClient.StopLiveCallback;
import com.vv51.vvlive.master.proto.rsp.GetRoomStateRsp;
import com.vv51.vvlive.master.proto.rsp.LiveConfig;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.ShowActivity;

class RestoryLauncher extends BaseLauncher {

    /**
     * No sourceId is passed because all input comes from preferences.
     */
    public RestoryLauncher(FragmentActivity activity, int source) {
        super(activity, "", source);
    }

    @Override
    public void start() {
        Context context = getContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "room_save_instance", Context.MODE_PRIVATE);
        // The snapshot is cleared in finally, even if restoring throws. loadAndLaunch copies every
        // value it needs before its request goes out, so clearing right afterwards does not affect
        // the asynchronous callback.
        try {
            restoreFromPrefs(prefs);
        } finally {
            prefs.edit().clear().apply();
        }
    }

    private void restoreFromPrefs(SharedPreferences prefs) {
        boolean restoreFlag = false;

        // A save time of -1 means no timestamp was stored. The age and user checks are then
        // skipped and restoreFlag stays false, so the server is still queried but the local
        // fallback in OnError is disabled.
        long saveTime = prefs.getLong("liveSaveTime", -1);
        if (saveTime != -1) {
            long diff = System.currentTimeMillis() - saveTime;
            // Snapshots older than 300000 ms (five minutes) are dropped. For example, saved at
            // 1000000 and read at 1400000 gives a diff of 400000, which cancels.
            if (diff > 300000L) {
                onCancel();
                return;
            }
            Long uid = prefs.getLong(
                    "liveUserID", -1);
            long cachedUid = getUserData().getUserId2();
            // Cancels when the cached user id is below 1 or the snapshot belongs to another user.
            // The boxed uid is unboxed for the comparison, so the two values are compared
            // numerically.
            if (cachedUid < 1 || (uid != cachedUid)) {
                onCancel();
                return;
            }
            restoreFlag = true;
        }

        loadAndLaunch(prefs, restoreFlag);
    }

    private void loadAndLaunch(SharedPreferences prefs, final boolean restoreFlag) {
        final String name = prefs.getString(
                "liveName", "");
        // A missing privacy entry defaults to true.
        final boolean type = prefs.getBoolean(
                "livePrivate", true);

        final String city = prefs.getString(
                "liveCity", "");
        final String province = prefs.getString(
                "liveProvince",
                "");
        final String country = prefs.getString(
                "liveCountry", "");

        final LiveRspInfo info;
        String js = prefs.getString(
                "liveInfoJson", null);
        // Gson returns null for a null JSON string, which leaves info null and turns off the
        // fallback in OnError.
        info = new com.google.gson.Gson().fromJson(js, LiveRspInfo.class);

        getProtoClient().getRoomState(new RoomStateCallback() {

            @Override
            public void onResult(GetRoomStateRsp rsp) {
                if (rsp.result == 0) {
                    PushLiveInfo live = rsp.getLive();
                    // Only a live in state 1 that also has room and media info is rebuilt from the server
                    // response. Anything else cancels.
                    if (live != null && live.getState() == 1) {
                        GetRoomStateRsp.RoomInfoBean roomInfo = rsp.getRoomInfo();
                        GetRoomStateRsp.MediaInfoBean mediaInfo = rsp.getMediaInfo();
                        if (mediaInfo != null && roomInfo != null) {
                            LiveRspInfo liveRspInfo = new LiveRspInfo();

                            liveRspInfo.shareCard = live.getShareCard();
                            liveRspInfo.pushStreamUrl = live
                                    .getPushStreamUrl();
                            liveRspInfo.liveID = live.getLiveID();

                            liveRspInfo.roomPort = roomInfo.getRoomPort();
                            liveRspInfo.serverIP = roomInfo.getServerIP();
                            liveRspInfo.encryptType = roomInfo
                                    .getEncryptType();
                            liveRspInfo.encryptKey = roomInfo.getEncryptKey();
                            liveRspInfo.isAgent = roomInfo.getIsAgent();
                            liveRspInfo.agentIP = roomInfo.getAgentIP();
                            liveRspInfo.agentPort = roomInfo.getAgentPort();
                            liveRspInfo.agentEncryptType = roomInfo
                                    .getAgentEncryptType();
                            liveRspInfo.agentEncryptKey = roomInfo
                                    .getAgentEncryptKey();
                            liveRspInfo.state = roomInfo.getState();

                            liveRspInfo.shareUrl = live.getShareUrl();

                            liveRspInfo.mediaID = mediaInfo.getMediaID();
                            liveRspInfo.minPort = mediaInfo.getMinPort();
                            liveRspInfo.maxPort = mediaInfo.getMaxPort();
                            liveRspInfo.mediaServerIP = mediaInfo
                                    .getMediaServerIP();

                            liveRspInfo.isAgent = mediaInfo.getIsAgent();
                            liveRspInfo.mediaAgentMediaIP = mediaInfo
                                    .getAgentMediaIP();
                            liveRspInfo.mediaAgentMediaPort = mediaInfo
                                    .getAgentMediaPort();

                            // A malformed or absent config is swallowed and leaves lconfig null,
                            // so the encoder fields keep their default values.
                            LiveConfig lconfig = null;
                            try {
                                lconfig = new com.google.gson.Gson().fromJson(
                                        rsp.getLiveConfig(), LiveConfig.class);
                            } catch (Exception ex) {

                            }
                            if (lconfig != null) {

                                LiveConfig.VideoEncoderParam encVideo = lconfig.videoEncoderParam;
                                // Video and audio parameters are copied independently, so either
                                // block may be absent without affecting the other.
                                if (encVideo != null) {
                                    liveRspInfo.captureWidth = encVideo.captureWidth;
                                    liveRspInfo.captureHeight = encVideo.captureHeight;
                                    liveRspInfo.captureFrameRate = encVideo.captureFrameRate;
                                    liveRspInfo.videoWidth = encVideo.videoWidth;
                                    liveRspInfo.videoHeight = encVideo.videoHeight;
                                    liveRspInfo.encodeFrameRate = encVideo.encodeFrameRate;
                                    liveRspInfo.videoBitrate = encVideo.bitrate;
                                    liveRspInfo.gop = encVideo.gop;
                                    liveRspInfo.videoMinBitrate = encVideo.minBitrate;
                                }

                                LiveConfig.AudioEncoderParam encAudio = lconfig.audioEncoderParam;
                                if (encAudio != null) {
                                    liveRspInfo.aacObejctType = encAudio.aacObjectType;
                                    liveRspInfo.sampleRate = encAudio.sampleRate;
                                    liveRspInfo.audioBitrate = encAudio.bitrate;
                                }
                            }

                            // The live type is reduced to a flag, with type 1 mapped to true. It
                            // goes in the boolean slot that the fallback path fills from the saved
                            // privacy value.
                            boolean isFamily = live.getType() == 1;

                            // On this path the live's position is passed where the city goes.
                            launchRestored(live.getDescription(), isFamily, live.getPosition(),
                                    live.getProvince(), live.getCountry(), liveRspInfo);
                            return;
                        }
                    }
                }

                onCancel();
            }

            @Override
            public boolean OnError(int errorType, int errorCode, Throwable error) {
                // Only errors of type 4 may fall back to the saved snapshot, and only when it
                // passed the age and user checks and its JSON parsed. Every other error cancels.
                if (errorType == 4) {
                    if (restoreFlag && info != null) {
                        launchRestored(name, type, city, province, country, info);
                        return true;
                    }
                }
                onCancel();
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    private void launchRestored(final String description,
                                final boolean type,
                                final String city,
                                final String province,
                                final String country,
                                final LiveRspInfo info) {
        // onSkip runs before the dialog is built, and nothing further happens when
        // buildRestoreDialog returns null.
        onSkip();
        dialog = buildRestoreDialog();

        if (dialog != null) {
            dialog.setListener(new DialogCallback() {

                @Override
                public void onConfirm(NormalDialog dialog) {
                    // The reconnect flag on the room info is cleared before the anchor screen
                    // starts.
                    getRoomInfo().setReconnectFlag(false);

                    ShowActivity.startAnchor(getActivity(), info, description, type, city,
                            province, country, null);

                    super.onConfirm(dialog);
                }

                @Override
                public void onCancel(NormalDialog dialog) {
                    super.onCancel(dialog);
                    // Declining stops the live on the server by its id, with no callback to
                    // observe the result.
                    getProtoClient().stopLive(info.liveID, (StopLiveCallback) null);
                }
            });

            showDialog("ShowRestoryLauncher");
        }
    }
}
