/*
 * Hosts ImageSelectFragment in the fragment container of activity_root and, on API 21 and later,
 * lays the content out as if the navigation bar were hidden.
 */
package com.vv51.vvlive.ui.photo;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;

public class ImageSelectActivity extends SwideBackActivityRoot {

    private View rootView;

    private ImageSelectFragment fragment;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        // A second inflated copy of the layout replaces the first, and its root is kept so system
        // UI flags can be set on it.
        rootView = View.inflate(this, R.layout.activity_root, null);
        setContentView(rootView);

        if (Build.VERSION.SDK_INT >= 21) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // After re-creation the fragment manager already holds the fragment, so a new one is added
        // only when none is found.
        fragment = (ImageSelectFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            fragment = new ImageSelectFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }
    }

}
