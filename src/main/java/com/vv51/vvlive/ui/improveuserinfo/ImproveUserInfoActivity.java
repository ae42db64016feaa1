/*
 * Opens the profile completion screen with a given UserInfo. It builds or reuses the one fragment
 * in the container and joins it to a new ImproveUserInfoPresenter.
 */
package com.vv51.vvlive.ui.improveuserinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;

/**
 * Hosts the profile completion screen. The user info travels in the extras under "userInfo",
 * where ImproveUserInfoPresenter reads it.
 */
public class ImproveUserInfoActivity extends FragmentActivityRoot {

    public static void launch(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, ImproveUserInfoActivity.class);
        // Intent.putExtra only takes an object like this as a Serializable or Parcelable, so
        // UserInfo must be one of the two.
        intent.putExtra("userInfo", userInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        // After recreation, the fragment manager has already restored the fragment, so adding
        // another here would put a second one in the container.
        ImproveUserInfoFragment fragment = (ImproveUserInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            fragment = ImproveUserInfoFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }
        // A new presenter is built on every onCreate, including after rotation, and is given
        // whichever fragment is now in the container. No reference to it is kept here.
        new ImproveUserInfoPresenter(this, fragment);
    }
}
