package com.vv51.vvlive.ui.livepermission;

import android.os.Bundle;
import android.view.KeyEvent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class LivePermissionActivity extends FragmentActivityRoot {

    private LivePermissionView presenter;
    private LivePermissionFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);

        // A fragment restored after recreation is reused; the presenter is created only together
        // with a new fragment.
        fragment = (LivePermissionFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if(fragment == null) {
            fragment = new LivePermissionFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();

            presenter = new LivePermissionPresenter(fragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed while the fragment exists, so the fragment's handling replaces
        // the default finish. Its return value is ignored.
        if(keyCode == KeyEvent.KEYCODE_BACK && fragment != null) {
            fragment.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
