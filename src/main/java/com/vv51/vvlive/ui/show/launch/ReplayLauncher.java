/*
 * Opens the replay screen for a live whose numeric id arrives as the sourceId. start parses the
 * id, asks the proto client for the push live info, and then either launches LiveReplayActivity or
 * cancels. Both outcomes also close the launcher through the overridden onSkip and onCancel.
 */
package com.vv51.vvlive.ui.show.launch;

import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.master.proto.MasterApiClient.LiveInfoCallback;
import com.vv51.vvlive.master.proto.rsp.GetLiveInfoRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.replay.LiveReplayActivity;

public class ReplayLauncher extends BaseLauncher {

    public ReplayLauncher(FragmentActivity activity, String sourceId,
                          int source) {
        super(activity, sourceId, source);
    }

    @Override
    public void start() {
        // -1 marks an id that could not be parsed, such as null or "abc". An id of literally "-1"
        // is treated the same way and cancels.
        long sid = -1;
        try {
            sid = Long.valueOf(getSourceId());
        } catch (Exception e) {

        }

        if (sid != -1) {
            getProtoClient().getPushLiveInfo(sid,
                    new LiveInfoCallback() {
                        @Override
                        public void onLiveInfoRsp(GetLiveInfoRsp rsp) {
                            // Launches only on result 0 with a non-null live and a still active
                            // launcher. Every other response drops through to onCancel.
                            if (rsp.result == 0) {
                                PushLiveInfo liveInfo = rsp.getLive();
                                if (liveInfo != null && isActive()) {
                                    LiveReplayActivity.launch(getActivity(),
                                            liveInfo);
                                    onSkip();
                                    return;
                                }
                            }
                            onCancel();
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
        } else {
            onCancel();
        }
    }

    /**
     * Both ending paths call onClose after the base handling, so every request outcome closes this
     * launcher.
     */
    @Override
    public void onSkip() {
        super.onSkip();
        onClose();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        onClose();
    }
}
