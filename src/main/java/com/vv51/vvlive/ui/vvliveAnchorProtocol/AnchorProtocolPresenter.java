/*
 * Carries out the protocol page's actions and records the user's choice on the server. The
 * constructor registers itself with the view and pulls the live info and topic from the intent
 * extras that AnchorProtocolActivity writes. onStartLive opens BeginLiveActivity with those values
 * and finishes the host; onClose only finishes. onAgreementChanged sends a protocolFlag of 1 or 0
 * through requestUpdateUserInfo. On success, the callback copies the returned flag into the
 * logged-in user's cached UserInfo, which AnchorProtocolActivity.launch checks on the next start.
 */
package com.vv51.vvlive.ui.vvliveAnchorProtocol;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.UpdateUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.beginlive.BeginLiveActivity;
import com.vv51.vvlive.vvbase.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AnchorProtocolPresenter implements AnchorProtocolContract.Presenter {
    private Logger2 log = Logger2.getLogger(getClass().getName());
    private FragmentActivity activity;
    private AnchorProtocolContract.View2 view;
    private LiveRspInfo liveInfo;
    private long userId;
    private String topic;
    private Handler handler = new Handler();
    private MasterApiClient protoService;
    private UserInfo userInfo;

    AnchorProtocolPresenter(FragmentActivity activity, AnchorProtocolContract.View2 view, long userId) {
        this.activity = activity;
        this.view = view;
        // Links the view back to this presenter first, so the fragment's click handler has a
        // target.
        view.setPresenter(this);
        this.userId = userId;
        Bundle bundle = this.activity.getIntent().getExtras();
        if (bundle != null) {
            // A missing key leaves liveInfo null; a null bundle leaves both liveInfo and topic
            // null.
            liveInfo = (LiveRspInfo) bundle.getSerializable("live_info");
            topic = bundle.getString("topic");
        }
        protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();

    }

    private void updateUserInfo(JSONObject userInfoJson) {
        log.info("updateUserInfo userInfoJson = " + userInfoJson.toString());
        protoService.requestUpdateUserInfo(userInfoJson.toString(), updateListener);
    }

    private MasterApiClient.UpdateUserInfoCallback updateListener = new MasterApiClient.UpdateUserInfoCallback() {
        @Override
        public void onUpdateUserInfo(UpdateUserInfoRsp updateUserInfoRsp) {
            log.info("ListenerUpdateUserInfo:OnRsp");
            // Only a zero result that also carries a user object updates the cache; any other
            // response shows the default error for its result code.
            if (updateUserInfoRsp.result == 0 && updateUserInfoRsp.userInfo != null) {
                userInfo = updateUserInfoRsp.userInfo;
                // Copies only the protocol flag into the login manager's user object, which must
                // exist because getUserInfo() is dereferenced directly.
                AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setProtocolFlag(userInfo.getProtocolFlag());
            } else {
                NetErrorHandler.showRequestErrorDefault(updateUserInfoRsp.result, 0);
            }
        }

        @Override
        public boolean OnError(int taskId, int code, Throwable error) {
            return false;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    };

    @Override
    public void start() {
    }

    @Override
    public void onClose() {
        activity.finish();
    }

    @Override
    public void onStartLive() {
        // Uses the room controller's user id, the same id launchByFlag passes on its direct path.
        BeginLiveActivity.startBeginLive(activity, AppCore.getInstance().getAppComponent().getRoomController().getUserId(), liveInfo, topic);
        onClose();
    }

    @Override
    public void onAgreementChanged(boolean isAgreed) {
        // Both branches build the same one-field JSON object and differ only in the value: 1 for
        // agreed, 0 otherwise.
        if(isAgreed){
            try {
                Short agree = 1;
                JSONObject protocolFlagJSON = new JSONObject();
                protocolFlagJSON.put("protocolFlag", agree);
                updateUserInfo(protocolFlagJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                Short disagree = 0;
                JSONObject protocolFlagJSON = new JSONObject();
                protocolFlagJSON.put("protocolFlag", disagree);
                updateUserInfo(protocolFlagJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
