/*
 * Shows the edit-profile screen by hosting an EditMyInfoFragment in contentFrame and wiring it to
 * an EditMyInfoPresenter built from the logged-in user's UserInfo. Successful results from screens
 * launched later are passed on to that presenter.
 */
package com.vv51.vvlive.ui.editmyinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.SwideBackActivityRoot;

/**
 * 编辑我的资料
 */

public class EditMyInfoActivity extends SwideBackActivityRoot {

    private EditMyInfoPresenter presenter;
    private EditMyInfoFragment fragment;
    private View rootView;

    /**
     * Sends no extras, because the data shown comes from the login manager and not from the
     * intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EditMyInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_my_edit_info, null);
        setContentView(rootView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.contentFrame);
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only when none is found, which avoids stacking two copies.
        this.fragment = (EditMyInfoFragment) getSupportFragmentManager()
            .findFragmentById(R.id.contentFrame);
        if (this.fragment == null) {
            this.fragment = EditMyInfoFragment.newInstance();
            getSupportFragmentManager()
                .beginTransaction().replace(R.id.contentFrame,this.fragment)
                .commit();
        }
        Bundle bundle = getIntent().getExtras();
        // A new presenter is built on every onCreate and is given whichever fragment is current.
        this.presenter = new EditMyInfoPresenter(this, this.fragment, getUserInfo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are passed on, and cancelled ones are dropped.
        if (resultCode == Activity.RESULT_OK) {
            this.presenter.handleActivityResult(requestCode, data.getExtras());
        }
    }


    /**
     * 获取基本信息
     */
    private UserInfo getUserInfo() {
        // Reads the current user from the app-wide login manager.
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }
}
