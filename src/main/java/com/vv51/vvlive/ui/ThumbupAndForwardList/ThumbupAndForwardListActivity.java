/*
 * Opens the thumb-up and forward screen for the content id passed in the intent extra "contentId".
 * It adds a ThumbupAndForwardFragment to fragmentContainer only when the fragment manager does not
 * already hold one there after recreation.
 */
package com.vv51.vvlive.ui.ThumbupAndForwardList;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class ThumbupAndForwardListActivity extends FragmentActivityRoot {
    private View rootView;
    private ThumbupAndForwardFragment fragment;
    public static void start(Activity activity,String cotentId)
    {
        Intent intent = new Intent(activity,ThumbupAndForwardListActivity.class);
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreate.
        bundle.putString("contentId",cotentId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_root, null);
        setContentView(rootView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // On API 21 and later, the layout extends behind the navigation bar area.
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        fragment = (ThumbupAndForwardFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // When the activity is recreated, the restored fragment is kept, so a second one is not
        // added on top of it.
        if (fragment == null)
        {
            fragment = ThumbupAndForwardFragment.newInstance(getIntent().getStringExtra("contentId"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer,fragment).commit();
        }

    }
}
