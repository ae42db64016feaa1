/*
 * Opens the topic room screen and hosts its fragment and presenter the same way as the hot topic
 * screen. The start helper packs the topic, launch type and search key into intent extras under
 * "topic", "launch_type" and "search_key". TopicRoomFragment reads the last two back from the host
 * Activity's intent.
 */
package com.vv51.vvlive.ui.main.homepage.topicroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;

/**
 * Screen that hosts TopicRoomFragment and wires it to a TopicRoomPresenter.
 */
public class TopicRoomActivity extends SwideBackActivityRoot {
    private View rootView;
    private TopicRoomFragment fragment;

    public static void start(Activity activity, String topic, int launchType, String searchKey) {
        Intent intent = new Intent(activity, TopicRoomActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("topic", topic);
        bundle.putInt("launch_type", launchType);
        bundle.putString("search_key", searchKey);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_topic_room, null);
        setContentView(rootView);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // A fragment already restored in contentFrame is reused instead of adding another. The
        // presenter is recreated and attached on each onCreate.
        fragment = (TopicRoomFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = TopicRoomFragment.create();
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).commit();
        }
        new TopicRoomPresenter(this, fragment);
    }
}
