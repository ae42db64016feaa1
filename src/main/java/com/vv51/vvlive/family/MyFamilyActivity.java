/*
 * Hosts the family member list: start() launches this screen with a user id extra, and onCreate
 * inflates the layout and attaches a MyFamilyListFragment, which reads that extra back from this
 * activity's intent.
 */
package com.vv51.vvlive.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;

/**
 * 我的家族Activity
 */
public class MyFamilyActivity extends SwideBackActivityRoot {

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, MyFamilyActivity.class);
        // The fragment reads this "userId" extra through getActivity().getIntent(), so the key
        // must match on both sides.
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_blacklist, null);
        setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        MyFamilyListFragment fragment = (MyFamilyListFragment) getSupportFragmentManager().findFragmentById(R.id
                .frag_blacklist);
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is only added when none is found.
        if (fragment == null) {
            fragment = MyFamilyListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_blacklist, fragment).commit();
        }
    }
}
