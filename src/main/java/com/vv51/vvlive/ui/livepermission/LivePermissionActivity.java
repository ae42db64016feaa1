/*
 * Shows the follow list screen in the root container and ties it to a FollowPresenter whose
 * onDetached finishes the activity. The back key goes to the fragment instead of the default
 * handling, so leaving the screen depends on the fragment and presenter reaching onDetached.
 */
package com.vv51.vvlive.ui.livepermission;

import android.os.Bundle;
import android.view.KeyEvent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.follow.FollowContract;
import com.vv51.vvlive.ui.follow.FollowFragment;
import com.vv51.vvlive.ui.follow.FollowPresenter;

public class LivePermissionActivity extends FragmentActivityRoot {

    private FollowContract.FollowListView presenter;
    private FollowFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);

        // A fragment restored after recreation is reused and gets a new presenter, as a new one does.
        fragment = (FollowFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if(fragment == null) {
            fragment = new FollowFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }

        // The fragment's cancel, complete and back close this screen through onDetached.
        presenter = new FollowPresenter(this, fragment) {
            @Override
            public void onDetached() {
                finish();
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && fragment != null) {
            // Returning true consumes the key, so the activity's default back behaviour never runs
            // while a fragment is present. With no fragment, the key falls through to the
            // superclass.
            fragment.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
