/*
 * Base class for guide pages; it holds one static listener that every guide page shares, and
 * onDestroy of any page clears it.
 */
package com.vv51.vvlive.ui.show.newuserguide;

import com.vv51.vvlive.roots.BaseFragment;

public class GuideFragment extends BaseFragment {

    public static GuideDismissListener listener;

    public void setListener(GuideDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }
}
