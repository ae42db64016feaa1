/*
 * Screen that hosts one AddressListCallback fragment: start packs the user id, starting tab and
 * space type into the intent, and onDestroy calls ShareUtils.resetSortType when the screen goes
 * away.
 */
package com.vv51.vvlive.ui.show.AddressList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.utils.ShareUtils;

public class AddressListActivity extends FragmentActivityRoot {

    private AddressListCallback fragment;

    /**
     * The extra keys must match the ones AddressListCallback.readArguments reads back from this
     * activity's intent.
     */
    public static void start(Activity activity, String userId, int tab,int spaceType) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("tab", tab);
        intent.putExtra("spaceType", spaceType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        fragment =
                (AddressListCallback) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // After recreation the fragment manager restores the fragment itself, so a new one is
        // added only when the container is empty.
        if (fragment == null) {
            fragment = new AddressListCallback();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareUtils.resetSortType();
    }
}
