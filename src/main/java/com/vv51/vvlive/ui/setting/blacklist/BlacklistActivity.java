/*
 * Hosts the blacklist screen. It reads the user id from the launching intent, attaches a
 * BlacklistFragment to the frag_blacklist container, reusing one the fragment manager already
 * restored, and builds a presenter for it. It also sets the layout-hide-navigation system UI flag:
 * on the root view from API 21 up, and on the container whenever hasNavigationBar detects
 * on-screen keys.
 */
package com.vv51.vvlive.ui.setting.blacklist;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;

public class BlacklistActivity extends SwideBackActivityRoot {


    private long userId;
    private BlacklistFragment fragment;
    private View rootView;

    private BlacklistContract.BlacklistPresenter presenter;

    /**
     * Launch helper; the id travels under the "userId" extra, which onCreate reads back and which
     * defaults to 0 when absent.
     */
    public static void start(Activity activity, long userId) {
        Intent intent = new Intent(activity, BlacklistActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_blacklist, null);
        setContentView(rootView);
        if (Build.VERSION.SDK_INT >= 21) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frag_blacklist);
        userId = getIntent().getLongExtra("userId", 0);
        // After a configuration change the fragment manager has already restored the fragment, so
        // it is looked up first and only created and committed when none exists.
        fragment = (BlacklistFragment) getSupportFragmentManager().findFragmentById(R.id.frag_blacklist);
        if (fragment == null) {
            fragment = BlacklistFragment.newInstance(userId);
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_blacklist, fragment).commit();
        }
        presenter = new BlacklistPresenterImpl(this, fragment, String.valueOf(userId));
        //让有虚拟按键的手机的布局不要被顶起来
        if (hasNavigationBar(getWindowManager())) {
            frameLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean hasNavigationBar(WindowManager wm) {
        Display display = wm.getDefaultDisplay();

        //获取总显示空间size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        //resultDisplayMetrics用于显示app中可用部分的显示空间的size
        DisplayMetrics resultDisplayMetrics = new DisplayMetrics();
        display.getMetrics(resultDisplayMetrics);
        int heightPixels_2 = resultDisplayMetrics.heightPixels;
        int widthPixels_2 = resultDisplayMetrics.widthPixels;

        if (widthPixels - widthPixels_2 > 0 || heightPixels - heightPixels_2 > 0) {
            return true;
        }

        return false;
    }
}
