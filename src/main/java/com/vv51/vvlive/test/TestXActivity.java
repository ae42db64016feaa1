/*
 * Hosts the gift-buying fragment on its own in this activity's content frame.
 */
package com.vv51.vvlive.test;

import android.os.Bundle;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.roomgift.buygift.BuyGiftFragment;

public class TestXActivity extends FragmentActivityRoot {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_x);

        BuyGiftFragment buyGiftFragment = BuyGiftFragment.newInstance();

        // commitNow attaches the fragment synchronously, so it is already in place when onCreate
        // returns.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, buyGiftFragment)
                .commitNow();
    }
}
