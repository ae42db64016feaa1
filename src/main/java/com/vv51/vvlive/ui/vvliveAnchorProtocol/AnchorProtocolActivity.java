/*
 * Decides whether a user must see the anchor protocol page before a live broadcast starts, and
 * hosts that page. launch reads the logged-in user's protocol flag. With no user, or a flag of 0,
 * it opens this activity with userId, topic and the optional live info as extras; otherwise it
 * goes straight to BeginLiveActivity. onCreate attaches the protocol fragment and builds an
 * AnchorProtocolPresenter, which reads those extras back from the intent, so the extra keys
 * written here must match the ones the presenter reads. onDestroy unlocks the room controller.
 */
package com.vv51.vvlive.ui.vvliveAnchorProtocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.ui.beginlive.BeginLiveActivity;
import com.vv51.vvlive.vvbase.log.Logger2;

public class AnchorProtocolActivity extends SwideBackActivityRoot {
    private AnchorProtocolFragment fragment;
    private View contentView;

    public static void launch(Activity activity, long userId, LiveRspInfo liveInfo, String topic) {
        UserInfo userInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
        if (userInfo != null) {
            launchByFlag(activity, userId, liveInfo, topic, userInfo);
        } else {
            startProtocolPage(activity, userId, liveInfo, topic);
        }
    }

    private static void launchByFlag(Activity activity, long userId, LiveRspInfo liveInfo, String topic, UserInfo userInfo) {
        if (userInfo.getProtocolFlag() == 0) {
            startProtocolPage(activity, userId, liveInfo, topic);
        } else {
            // Passes the room controller's user id, so the userId argument is unused on this path.
            BeginLiveActivity.startBeginLive(activity, AppCore.getInstance().getAppComponent().getRoomController().getUserId(), liveInfo, topic);
        }
    }

    private static void startProtocolPage(Activity activity, long userId, LiveRspInfo liveInfo, String topic) {
        Intent intent = new Intent(activity, AnchorProtocolActivity.class);
        Bundle bundle = new Bundle();
        Logger2 logger = Logger2.getLogger(AnchorProtocolActivity.class.getName());
        logger.info("bundle" + bundle);
        bundle.putLong("userId", userId);
        bundle.putString("topic", topic);
        // A null live info is left out of the bundle; the presenter then reads null for live_info
        // and forwards that null to BeginLiveActivity.
        if (liveInfo != null) {
            bundle.putSerializable("live_info", liveInfo);
        } else {
            logger.warn("gotoAnchorProtocolActivity liveInfo = null");
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_anchor_protocol, null);
        setContentView(contentView);
        // Lays content out as if the navigation bar were hidden; the flag is applied only on
        // Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // Reuses a fragment the manager already holds, for example after recreation, so a second
        // copy is not added; the presenter is rebuilt and attached to whichever instance is used.
        fragment = (AnchorProtocolFragment)getSupportFragmentManager().findFragmentById(R.id.frag_anchor_protocol);
        if (fragment == null) {
            fragment = new AnchorProtocolFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_anchor_protocol, fragment).commit();
        }
        LoginManager masterService = AppCore.getInstance().getAppComponent().getLoginManager();
        // Falls back to id 0 when nobody is logged in.
        Long userId = masterService.isLoggedIn() ? masterService.getUserInfo().getUserID() : 0;
        new AnchorProtocolPresenter(this, fragment, userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the room controller lock however the page was left, whether by agreeing, closing
        // or going back.
        AppCore.getInstance().getAppComponent().getRoomController().setLocked(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
