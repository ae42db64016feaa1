package com.vv51.vvlive.ui.endlive;

import android.os.Bundle;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class EndLiveActivity extends FragmentActivityRoot {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_live);
        // The existing fragment is reused after recreation, and a new one is committed only if
        // none exists.
        EndLiveFragment fragment = (EndLiveFragment) getSupportFragmentManager().findFragmentById(R.id.frag_endLive);
        if(fragment==null){
            fragment = new EndLiveFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_endLive, fragment).commit();
        }

        // A presenter is made on every create; no reference to it is kept here.
        new EndLivePresenter(this, fragment);

    }

}
