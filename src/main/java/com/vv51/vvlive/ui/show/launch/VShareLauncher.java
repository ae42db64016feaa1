/*
 * Turns a shared live card into a dialog that offers to enter that live. The sourceId is a share
 * card URL. Its live info is fetched, a share or ended dialog is chosen by the live's state, and
 * confirming reports the entry and opens the live. Empty URLs, failed responses and request errors
 * all go to onCancel, which shows an invalid dialog while the launcher is active.
 */
package com.vv51.vvlive.ui.show.launch;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.vv51.vvlive.master.proto.MasterApiClient.LiveInfoAltCallback;
import com.vv51.vvlive.master.proto.rsp.GetLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.dialog.NormalDialog;

class VShareLauncher extends BaseLauncher {

    public VShareLauncher(FragmentActivity activity, String sourceId, int source) {
        super(activity, sourceId, source);
    }

    /**
     * 核心处理入口
     */
    @Override
    public void start() {
        String shareCardUrl = getSourceId();
        if (TextUtils.isEmpty(shareCardUrl)) {
            onCancel();
        } else {
            getProtoClient().loadLiveInfoFromShareCard(shareCardUrl, new LiveInfoAltCallback() {
                @Override
                public void onLiveInfoRsp(GetLiveInfoRsp rsp) {
                    if (rsp.result == 0) {
                        final PushLiveInfo live = rsp.getLive();
                        // State 1 gets the share dialog and any other state gets the ended dialog.
                        // Both use the same confirm listener, so confirming an ended live still
                        // calls openLive with 5.
                        if (live.getState() == 1) {
                            dialog = buildShareDialog(live);
                        } else {
                            dialog = buildShareEndDialog(live);
                        }
                        dialog.setListener(new DialogCallback() {
                            @Override
                            public void onConfirm(NormalDialog dialog) {
                                // Reports under source code 2, which reportLaunchSource labels
                                // "VShare", with the live id as text.
                                LaunchHelper.reportLaunchSource(2, String.valueOf(live.getLiveID()));
                                openLive(live, 5);
                                super.onConfirm(dialog);
                            }
                        });
                        showDialog("ShowVShareLauncher");
                        onSkip();
                    } else {
                        onCancel();
                    }
                }

                @Override
                public boolean OnError(int errorType, int errorCode,
                                       Throwable error) {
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

    @Override
    public void onCancel() {
        // onConfirm runs first. Then, if the launcher is still active, a new invalid dialog with a
        // plain DialogCallback replaces the current dialog.
        onConfirm();

        if (isActive()) {
            dialog = buildInvalidDialog();
            dialog.setListener(new DialogCallback());
            showDialog("ShowVShareLauncher");
        }
    }
}
