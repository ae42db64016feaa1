/*
 * Hosts the hot topic list screen. It inflates its layout and puts a HotTopicFragment into the
 * content frame. It then builds a HotTopicPresenterImpl, which binds itself to that fragment
 * through setPresenter.
 */
package com.vv51.vvlive.ui.main.homepage.news.hottopic;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;

public class HotTopicActivity extends SwideBackActivityRoot {
    private View rootView;
    private HotTopicFragment fragment;

    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, HotTopicActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_hot_topic, null);
        setContentView(rootView);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // A fragment the manager already restored into contentFrame is reused, so recreation does
        // not stack a second one. A new presenter is still built on each onCreate.
        fragment = (HotTopicFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = HotTopicFragment.create();
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).commit();
        }
        new HotTopicPresenterImpl(this, fragment);
    }
}
