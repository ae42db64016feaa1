/*
 * Hosts the recharge screen: a swipe-back activity whose only content is a RechargeFragment in the
 * fragment_recharge slot. The start helpers launch it from an activity or a fragment. The back key
 * first lets the fragment close a showing loading indicator before normal back handling runs.
 */
package com.vv51.vvlive.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;

public class RechargeActivity extends SwideBackActivityRoot {

    private View contentView;

    private RechargeFragment rechargeFragment;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), RechargeActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_recharge, null);
        setContentView(contentView);

        // From API 21 the layout is asked to extend under the navigation bar.
        if (Build.VERSION.SDK_INT >= 21) {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }


        FragmentManager fm = getSupportFragmentManager();

        // After a recreate the fragment manager restores the fragment itself, so a new one is
        // added only when none is found, which avoids stacking duplicates.
        rechargeFragment = (RechargeFragment) fm.findFragmentById(R.id.fragment_recharge);
        if (rechargeFragment == null) {
            rechargeFragment = new RechargeFragment();
            fm.beginTransaction().replace(R.id.fragment_recharge, rechargeFragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While loading is showing, this press only dismisses it; super isn't called, so the
            // default back handling does not run and the activity stays open.
            boolean isShowing = rechargeFragment.dismissLoadingIfShowing();
            if (isShowing) {
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
