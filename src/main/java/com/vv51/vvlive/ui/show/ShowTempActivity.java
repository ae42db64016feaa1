/*
 * Offers two buttons that open either side of a live show. The anchor button asks the master API
 * client, reached through the app core component, to check and start a live, and passes a
 * CreateLiveCallback that holds this activity. The audience button opens ShowActivity with the
 * show_type extra set to false. toLiveRspInfo flattens a create-live response, including its
 * nested room and media info, into one LiveRspInfo, and the static accessor lets other classes in
 * the package call it.
 */
package com.vv51.vvlive.ui.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;

import org.apache.log4j.Logger;

public class ShowTempActivity extends Activity implements View.OnClickListener {

    final static Logger logger = Logger.getLogger(ShowTempActivity.class);

    /**
     * Same instance as this, used as the Context when the audience Intent is built.
     */
    Activity activity = this;

    // Static accessor for toLiveRspInfo.
    static LiveRspInfo access$5000(ShowTempActivity activity, CreateLiveRsp rsp) {
        return activity.toLiveRspInfo(rsp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_temp);
        Button anchor = (Button) findViewById(R.id.btn_anchor);
        Button audience = (Button) findViewById(R.id.btn_audience);
        anchor.setOnClickListener(this);
        audience.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views without a matching id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btn_anchor:
                startAnchorLive();
                break;
            case R.id.btn_audience:
                startAudienceShow(210023L);
                break;
        }
    }

    private MasterApiClient getLiveApi() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    /**
     * Returns at once; the outcome arrives later through the callback, which holds this activity.
     */
    private void startAnchorLive() {
        getLiveApi().checkAndStartLive(new CreateLiveCallback(this));
    }

    private void startAudienceShow(long userId) {
        Intent intent = new Intent(activity, ShowActivity.class);
        // The audience path sets show_type to false and adds no other extras.
        intent.putExtra("show_type", false);
        startActivity(intent);
    }

    /**
     * Copies each field across. rsp.roomInfo and rsp.mediaInfo are read without a null check, so a
     * response missing either throws NullPointerException here.
     */
    private LiveRspInfo toLiveRspInfo(CreateLiveRsp rsp) {
        LiveRspInfo liveRspInfo = new LiveRspInfo();
        liveRspInfo.pushStreamUrl = rsp.pushStreamUrl;
        liveRspInfo.shareUrl = rsp.shareUrl;
        liveRspInfo.liveID = rsp.liveID;
        liveRspInfo.roomPort = rsp.roomInfo.roomPort;
        liveRspInfo.serverIP = rsp.roomInfo.serverIP;
        liveRspInfo.encryptType = rsp.roomInfo.encryptType;
        liveRspInfo.encryptKey = rsp.roomInfo.encryptKey;
        liveRspInfo.isAgent = rsp.roomInfo.isAgent;
        liveRspInfo.agentIP = rsp.roomInfo.agentIP;
        liveRspInfo.agentPort = rsp.roomInfo.agentPort;
        liveRspInfo.agentEncryptType = rsp.roomInfo.agentEncryptType;
        liveRspInfo.agentEncryptKey = rsp.roomInfo.agentEncryptKey;
        liveRspInfo.mediaID = rsp.mediaInfo.mediaID;
        liveRspInfo.minPort = rsp.mediaInfo.minPort;
        liveRspInfo.maxPort = rsp.mediaInfo.maxPort;
        liveRspInfo.mediaServerIP = rsp.mediaInfo.mediaServerIP;
        liveRspInfo.pushStreamType = rsp.pushStreamType;
        return liveRspInfo;
    }
}
