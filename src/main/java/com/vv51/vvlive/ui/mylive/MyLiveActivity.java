/*
 * Hosts the "my live" screen by inflating the activity layout and placing a MyLiveFragment in the
 * content frame. It then creates a MyLiveListPresenter that links that fragment with this
 * activity.
 */
package com.vv51.vvlive.ui.mylive;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;

public class MyLiveActivity extends SwideBackActivityRoot {
    /**
     * 直播视频列表片
     */
    private MyLiveFragment myLiveFragment;
    private MyLiveListPresenter presenter;
    private View rootView;

    /**
     * Opens this screen from any activity with a plain intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyLiveActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_my_live, null);
        setContentView(rootView);
        // The layout-behind-navigation flag is only applied on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        // After the activity is recreated, the fragment manager may already hold the fragment, so
        // it is reused rather than a second copy being stacked into the same frame.
        myLiveFragment = (MyLiveFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (myLiveFragment == null) {
            // Create the fragment
            myLiveFragment = MyLiveFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, myLiveFragment).commit();
        }
        // 设置presenter
        presenter = new MyLiveListPresenter(myLiveFragment, this);
    }
}
