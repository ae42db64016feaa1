/*
 * Hosts an ImageSelectFragment in the fragmentContainer of the shared root layout.
 */
package com.vv51.vvlive.ui.photo;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class IMImageSelectActivity extends FragmentActivityRoot {
    private ImageSelectFragment imageSelectFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        FragmentManager fragmentManager = getSupportFragmentManager();
        imageSelectFragment = (ImageSelectFragment) fragmentManager.findFragmentById(R.id.fragmentContainer);
        // After the activity is recreated, the fragment manager restores the earlier fragment. A
        // new one is added only when none is found, which stops two copies from stacking.
        if (null == imageSelectFragment) {
            imageSelectFragment = new ImageSelectFragment();
            fragmentManager.beginTransaction().add(R.id.fragmentContainer, imageSelectFragment).commit();
        }
    }
}
