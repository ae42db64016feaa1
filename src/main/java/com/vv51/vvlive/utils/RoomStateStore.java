/*
 * Saves enough room state in SharedPreferences to bring a user back into a live room after the app
 * restarts, and restores it later. saveRoomState writes anchor data to one store, or link-mic data
 * to a second store when this user is a viewer in a connecting link session. restoreRoom reads the
 * anchor store first and, failing that, asks the server for room state. Either path may fall back
 * to restoreLineLive, which asks the server for the link session and offers a dialog to rejoin or
 * close it. clearRoomState empties both stores.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetRoomStateRsp;
import com.vv51.vvlive.master.proto.rsp.LineLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.launch.ShowLauncherActivity;

public class RoomStateStore {
    /**
     * Set by the first restoreRoom call and not cleared in this class, so later calls return at
     * once.
     */
    private static boolean restoring = false;

    /**
     * Anchors with room info get the full snapshot plus a save time that restoreRoom uses for
     * expiry. Anchors without room info save nothing.
     */
    public static void saveRoomState(Context ctx) {
        RoomController roomController = AppCore.getInstance().getAppComponent().getRoomController();

        if (roomController.isAnchorMode()) {
            LiveRspInfo liveRspInfo = roomController.getLiveRspInfo();

            if (liveRspInfo != null) {
                SharedPreferences store = ctx.getSharedPreferences("room_save_instance", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = store.edit();
                editor.putLong("liveUserID", roomController.getUserId());
                editor.putString("liveInfoJson", new com.google.gson.Gson().toJson(liveRspInfo));
                editor.putString("liveName", roomController.getLastTip());
                editor.putBoolean("livePrivate", roomController.isVideoLive());
                editor.putString("liveCity", roomController.getLastSource());
                editor.putString("liveProvince", roomController.getLastExtra());
                editor.putString("liveCountry", roomController.getLastRoomCode());
                editor.putLong("liveSaveTime", System.currentTimeMillis());
                editor.apply();
            }
        } else {
            // Viewers only save link data while the link state is CONNECTING; in any other state
            // nothing is written.
            if (VcManager.getInstance().getState() == VcManager.VcState.CONNECTING) {
                SharedPreferences store = ctx.getSharedPreferences("room_linelive_save_instance", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = store.edit();
                editor.putLong("obtainDate", VcManager.getInstance().getLinePosition());
                editor.putLong("liveId", roomController.getLiveId());
                editor.apply();
            }
        }
    }

    /**
     * Clears both stores, so neither the anchor path nor the link path of restoreRoom finds old
     * data.
     */
    public static void clearRoomState(Context ctx) {
        SharedPreferences store = ctx.getSharedPreferences("room_save_instance", Context.MODE_PRIVATE);
        store.edit().clear().apply();

        SharedPreferences store2 = ctx.getSharedPreferences("room_linelive_save_instance", Context.MODE_PRIVATE);
        store2.edit().clear().apply();
    }

    /**
     * The flag check at the top makes this a one-shot per process. With no saved time, the
     * decision goes to the server, which either relaunches the room or falls back to the link-mic
     * check.
     */
    public static void restoreRoom(final FragmentActivityRoot activity) {
        if (restoring)
            return;
        else
            restoring = true;

        SharedPreferences store = activity.getSharedPreferences("room_save_instance", Context.MODE_PRIVATE);

        long liveSaveTime = store.getLong("liveSaveTime", -1L);

        if (liveSaveTime != -1L) {
            // Snapshots older than 5 minutes (300000 ms) are dropped. For example, a snapshot
            // saved 360000 ms ago is cleared and nothing is restored, not even the link session.
            if (System.currentTimeMillis() - liveSaveTime > 5 * 60 * 1000) {
                store.edit().clear().apply();
                return;
            }

            Long userId = store.getLong("liveUserID", -1L);
            long myUserId = AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();

            // A non-logged-in user (ID below 1) or a different user than the one who saved means
            // the snapshot is not theirs. It is cleared and only a link session is tried.
            if (myUserId < 1L || userId.longValue() != myUserId) {
                store.edit().clear().apply();
                restoreLineLive(activity);//链麦
                return;
            }

            ShowLauncherActivity.launch(AppCore.getInstance().getRootActivity(), "", 4);

        } else {
            // Without a local snapshot, a server result of 0 relaunches the room; any other result
            // tries the link session instead.
            AppCore.getInstance().getAppComponent().getMasterApiClient().getRoomState(
                    new MasterApiClient.RoomStateCallback() {
                        @Override
                        public boolean OnError(int errtype, int code, Throwable error) {
                            return false;
                        }

                        @Override
                        public boolean IsCallable() {
                            return true;
                        }

                        @Override
                        public void onResult(GetRoomStateRsp result) {
                            if (result.result == 0) {
                                ShowLauncherActivity.launch(AppCore.getInstance().getRootActivity(), "", 4);
                            } else {
                                restoreLineLive(activity);//链麦
                            }
                        }
                    }
            );
        }
    }

    /**
     * Asks the server to close the given link session; only a non-zero result shows the default
     * request-error message.
     */
    private static void closeLineLive(long liveId) {
        AppCore.getInstance().getAppComponent().getMasterApiClient().closeLineLive(liveId, new MasterApiClient.VVProtoCallback() {
            @Override
            public boolean OnError(int errtype, int code, Throwable error) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public void onVVProtoReceived(VVProtoRsp result) {
                if (result.result != 0) {
                    NetErrorHandler.showRequestErrorDefault(result.result, 0);
                }
            }
        });
    }

    /**
     * Missing keys read as -1 and are still pushed into VcManager before the request is sent, so
     * VcManager holds the saved values or -1 while the server replies.
     */
    private static void restoreLineLive(final FragmentActivityRoot activity) {
        SharedPreferences store = activity.getSharedPreferences("room_linelive_save_instance", Context.MODE_PRIVATE);
        final long obtTime = store.getLong("obtainDate", -1L);
        final long liveId = store.getLong("liveId", -1L);
        VcManager.getInstance().setLinePosition(obtTime);
        VcManager.getInstance().setLineSeq(liveId);

        AppCore.getInstance().getAppComponent().getMasterApiClient().requestLineLiveInfo(new MasterApiClient.LineLiveInfoCallback() {
            @Override
            public boolean OnError(int errtype, int code, Throwable error) {
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public void onLineLiveInfoReceived(final LineLiveInfoRsp object) {
                // The dialog appears only when the server returns result 0 with a non-null live;
                // otherwise nothing happens.
                if (object.result == 0 && object.live != null) {
                    NormalDialog.newInstanceWithModal("", activity.getString(R.string.vc_line_continue_check), 3, 2).setListener(new NormalDialog.NormalDialogListener() {
                        @Override
                        public void onSelected(Object o) {
                            onCancel((NormalDialog) o);
                        }

                        @Override
                        public void onCancelled(Object o) {
                            onConfirm((NormalDialog) o);
                        }

                        public void onConfirm(final NormalDialog dialog) {
                            AppCore.getInstance().getAppComponent().getRoomController().setAllowBarrage(true);
                            ShowActivity.startAudience(activity, PushLiveInfo.toPushLiveInfo(object), 8);
                            dialog.dismissAllowingStateLoss();
                        }

                        public void onCancel(final NormalDialog dialog) {
                            AppCore.getInstance().getAppComponent().getRoomController().setAllowBarrage(false);
                            closeLineLive(object.live.liveID);
                            dialog.dismissAllowingStateLoss();
                        }
                    }).show(activity.getSupportFragmentManager(), "ContinueLinkDialog");
                }
            }
        });

    }

}
