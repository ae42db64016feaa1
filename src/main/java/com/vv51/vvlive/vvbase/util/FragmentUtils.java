package com.vv51.vvlive.vvbase.util;

import android.support.v4.app.Fragment;

public class FragmentUtils {

    /**
     * True while the fragment is added to a live activity, so a late callback may still touch its
     * views.
     */
    public static boolean isAlive(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isRemoving() && !fragment.isDetached()
                && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
    }
}
