/*
 * Treats the source id as a room id and, unless it equals the room already being watched, fetches
 * that live and shows a dialog. If VcManager holds the current user's id, the jump dialog is
 * shown: its confirm posts an event with code 57 and then polls VcManager through a Handler until
 * its state is IDLE before opening the live. Otherwise a share dialog (state 1) or share-end
 * dialog is shown, and its confirm opens the live or profile and closes. The server callback, the
 * dialog listeners and the Handler share the dialog, retryCount and handler fields.
 */
package com.vv51.vvlive.ui.show.launch;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;

class RoomLauncher extends BaseLauncher {
    private final int msgWhat = 1;
    /**
     * Never reset, so the retry limit counts every poll this launcher has made.
     */
    private int retryCount = 0;
    private Handler handler;

    public RoomLauncher(FragmentActivity activity, String sourceId, int launchType) {
        super(activity, sourceId, launchType);

        // opens the live once the VC state is idle, retrying every 2s up to 10 times
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == msgWhat) {
                    PushLiveInfo info = (PushLiveInfo) msg.obj;
                    if (VcManager.getInstance().getState() == VcManager.VcState.IDLE) {
                        // openLive does nothing once the launcher is inactive, for example after
                        // the activity pauses, and onDestroy then dismisses the dialog and drops
                        // the activity.
                        openLive(info, 7);
                        onDestroy();
                    } else if (retryCount++ < 10) {
                        Message message = handler.obtainMessage(msgWhat);
                        message.obj = info;
                        handler.sendMessageDelayed(message, 2000);
                    } else {
                        onDestroy();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void start() {
        long roomId = -1;
        try {
            roomId = Long.valueOf(getSourceId());
        } catch (Exception e) {
        }

        if (roomId == -1) {
            onCancel();
        } else if (roomId == getRoomInfo().getLiveId()) {
            // 相同房间不进行处理
            onSkip();
            // onSkip runs first, so the listener still sees onConfirm, which hides loading and
            // reports the source, before onClose finishes the activity.
            onClose();
            onDestroy();
        } else {
            getProtoClient().getPushLiveInfo(roomId, new MasterApiClient.LiveInfoCallback() {
                @Override
                public void onLiveInfoRsp(GetLiveInfoRsp getLiveInfoRsp) {
                    if (getLiveInfoRsp.result != 0) {
                        onCancel();
                        return;
                    }

                    final PushLiveInfo info = getLiveInfoRsp.getLive();
                    // A reply that arrives after onStop also cancels, because no dialog could be
                    // shown then.
                    if (info == null || !isActive()) {
                        onCancel();
                        return;
                    }

                    // 当前在房间内
                    if (VcManager.getInstance().hasUserId(getUserData().getUserId2())) {
                        // This confirm override never calls onClose, so the activity stays open
                        // while the Handler polls.
                        dialog = buildJumpDialog();
                        dialog.setListener(new DialogCallback() {
                            @Override
                            public void confirmClose(NormalDialog dialog) {
                                EventHolder holder = new EventHolder();
                                holder.code = 57;
                                EventBusManager.getInstance().postEvent(holder);

                                // Built with the same what and obj as the retry message, so
                                // handleMessage treats the first check and the retries alike.
                                Message message = handler.obtainMessage();
                                message.what = msgWhat;
                                message.obj = info;
                                handler.sendMessageDelayed(message, 2000);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Both branches confirm into openLive, which uses the same state to choose
                        // between ShowActivity and FriendZoneActivity.
                        if (info.getState() == 1) {
                            dialog = buildShareDialog(info);
                        } else {
                            dialog = buildShareEndDialog(info);
                        }

                        dialog.setListener(new DialogCallback() {
                            @Override
                            public void confirmClose(NormalDialog dialog) {
                                openLive(info, 7);
                                super.confirmClose(dialog);
                            }
                        });
                    }

                    showDialog("ShowLauncherDialog");
                    onSkip();
                }

                @Override
                public boolean OnError(int errorCode, int errorCodeEx, Throwable error) {
                    onCancel();
                    return true;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }
}
