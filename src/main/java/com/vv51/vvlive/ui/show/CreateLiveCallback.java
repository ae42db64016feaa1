package com.vv51.vvlive.ui.show;

import android.content.Intent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.vvlive.selfview.ToastHelper;

/**
 * The answer to ShowTempActivity's create-live request: a created live opens the show screen as
 * its anchor, with the live flattened by the activity's toLiveRspInfo.
 */
class CreateLiveCallback implements MasterApiClient.CreateLiveCallback {

    private final ShowTempActivity activity;

    CreateLiveCallback(ShowTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CreateLiveRsp rsp) {
        // toLiveRspInfo needs both the room and the media part of the answer.
        if (rsp.result != 0 || rsp.roomInfo == null || rsp.mediaInfo == null) {
            ToastHelper.getInstance().showToastRes(R.string.launch_fail);
            return;
        }
        Intent intent = new Intent(activity, ShowActivity.class);
        intent.putExtras(ShowActivity.buildArgs(true, ShowTempActivity.access$5000(activity, rsp),
                null, null, false, null, null, null, -1, null));
        activity.startActivity(intent);
    }

    @Override
    public boolean OnError(int code, int subCode, Throwable e) {
        ToastHelper.getInstance().showToastRes(R.string.launch_fail_check_network);
        return true;
    }

    @Override
    public boolean IsCallable() {
        return !activity.isFinishing();
    }
}
