package com.vv51.vvlive.ui.endlive;

import android.os.Bundle;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.interaction.EndLiveFragment;

public class EndLiveActivity extends FragmentActivityRoot {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_live);
        // The existing fragment is reused after recreation, and a new one is committed only if
        // none exists. The page of a live that ended normally (close type 0); the fragment makes
        // its own presenter when its view is created.
        EndLiveFragment fragment = (EndLiveFragment) getSupportFragmentManager().findFragmentById(R.id.frag_endLive);
        if(fragment==null){
            fragment = EndLiveFragment.newInstance(0);
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_endLive, fragment).commit();
        }

    }

}
