/*
 * Shows the current user's small-video list in an activity started by start. onCreate reuses a
 * SmallVideoFragment already present in the container or adds a new one.
 */
package com.vv51.vvlive.ui.main.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;

public class PersonSmallVideoActivity extends SwideBackActivityRoot{

    private SmallVideoFragment videoFragment;
    public static void start(Activity activity){
        Intent intent = new Intent(activity, PersonSmallVideoActivity.class);
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(this, R.layout.activity_blacklist, null);
        setContentView(contentView);
        // From API 21 the content is laid out as if the navigation bar were hidden.
        if (Build.VERSION.SDK_INT >= 21){
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        // Finds a fragment the manager restored after recreation, so a new one is added only when
        // none exists.
        videoFragment = (SmallVideoFragment) getSupportFragmentManager().findFragmentById(R.id.frag_blacklist);
        if (videoFragment == null){
            videoFragment = SmallVideoFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_blacklist, videoFragment).commit();
        }
    }
}
