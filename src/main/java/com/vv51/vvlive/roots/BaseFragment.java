package com.vv51.vvlive.roots;

import android.support.v4.app.Fragment;

import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * Base fragment of the app's screens. It hands its subclasses a logger tagged with their own
 * class name, under both names they use.
 */
public class BaseFragment extends Fragment {
    protected Logger2 log = Logger2.getLogger(getClass().getName());
    protected Logger2 logger = log;

    /**
     * True while the fragment is attached to its activity, so it may still touch its views.
     */
    public boolean isFragmentAlive() {
        return isAdded();
    }
}
