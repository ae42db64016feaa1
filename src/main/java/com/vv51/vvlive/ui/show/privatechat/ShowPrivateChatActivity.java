/*
 * Hosts a PrivateChatFragment in the root container and routes the back key to it. On create it
 * reuses a fragment the fragment manager already holds in the container, as after re-creation, and
 * adds a new one only when none is found. While a fragment is held, a back press goes to its
 * handleKeyDown and is reported as handled, so the default back handling does not run. Other keys
 * go to the superclass.
 */
package com.vv51.vvlive.ui.show.privatechat;

import android.os.Bundle;
import android.view.KeyEvent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class ShowPrivateChatActivity extends FragmentActivityRoot {
    private PrivateChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);

        chatFragment = (PrivateChatFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        // Adding a fragment unconditionally would stack a second chat fragment on top of a
        // restored one.
        if (null == chatFragment) {
            chatFragment = new PrivateChatFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, chatFragment).commit();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle;
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                null != chatFragment) {
            isHandle = true;
            chatFragment.handleKeyDown(keyCode, event);
        }
        else {
            isHandle = super.onKeyDown(keyCode, event);
        }
        return isHandle;
    }
}
