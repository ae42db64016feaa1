/*
 * Presenter for the thumb-up and forward screen. It keeps the activity and view it is given, and
 * when a user is logged in it stores that user's id as a string; otherwise userId stays "0".
 */
package com.vv51.vvlive.ui.ThumbupAndForwardList;

import android.app.Activity;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.vvbase.log.Logger2;

public class ThumbupAndForwardPresenter implements ThumbupAndForwardContract.Presenter {
    private Logger2 log=Logger2.getLogger(getClass().getName());
    private  String userId="0";
    private FragmentActivityRoot activity;
    private ThumbupAndForwardContract.View2 view;

    public ThumbupAndForwardPresenter(Activity activity, ThumbupAndForwardContract.View2 view2){
        // The activity must be a FragmentActivityRoot, or this cast throws ClassCastException.
        this.activity=(FragmentActivityRoot)activity;
        view=view2;
        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn())
        {
            // The numeric user id is converted to a String, replacing the default "0".
            userId = String.valueOf(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID());
        }
    }
    @Override
    public void start() {

    }
}
