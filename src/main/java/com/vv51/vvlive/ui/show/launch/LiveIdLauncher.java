/*
 * Treats the source id as a live id and asks the server for that live. When the live comes back
 * with state 1, the anchor dialog is shown, and its confirm opens the live as audience before
 * closing. A parse failure, nonzero result, missing live, other state or request error calls
 * onCancel, which finishes the hosting activity.
 */
package com.vv51.vvlive.ui.show.launch;

import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.dialog.NormalDialog;

public class LiveIdLauncher extends BaseLauncher {
    public LiveIdLauncher(FragmentActivity activity, String sourceid, int launchType) {
        super(activity, sourceid, launchType);
    }

    @Override
    public void start() {
        // -1 marks a failed parse. A source id of "-1" is therefore treated the same way and
        // cancels.
        long liveId = -1;
        try {
            liveId = Long.valueOf(getSourceId());
        } catch (Exception e) {
        }

        if (liveId == -1) {
            onCancel();
            return;
        } else {
            getProtoClient().getPushLiveInfo(liveId, new MasterApiClient.LiveInfoCallback() {
                @Override
                public void onLiveInfoRsp(GetLiveInfoRsp getLiveInfoRsp) {
                    if (getLiveInfoRsp.result != 0) {
                        onCancel();
                        return;
                    }

                    final PushLiveInfo info = getLiveInfoRsp.getLive();
                    // Only state 1 continues; any other state cancels here instead of falling back
                    // to the profile page that openLive would open.
                    if (info == null || info.getState() != 1) {
                        onCancel();
                        return;
                    }

                    dialog = buildAnchorDialog(info);
                    dialog.setListener(new DialogCallback() {
                        @Override
                        public void confirmClose(NormalDialog dialog) {
                            openLive(info, 7);
                            super.confirmClose(dialog);
                        }
                    });
                    showDialog("ShowLauncherDialog");
                    // Called after showDialog, so the loading view is hidden while the dialog
                    // stays up. Closing the dialog later finishes the activity through onClose.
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
