/*
 * Shows a one-time bottom-menu tip when the room opens, then hides it after five seconds. The tip
 * appears only while the startup flag in StartupPrefs is set and the room is neither video live
 * nor in anchor mode. Showing it also clears that flag, so later creations of the fragment keep it
 * hidden, and a configuration change hides it at once.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters.VideoRatio;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.utils.StartupPrefs;

public class BottomTipsFragment extends BaseShowFragment
{
    private View tipsView;
    
    /**
     * Any message received hides the tip, so the delayed message from scheduleHide acts as a
     * timer.
     */
    private Handler hideHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            hideTips();
        };
    };
    
    private void hideTips()
    {
        tipsView.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        hideTips();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        tipsView = inflater.inflate(R.layout.fragment_show_interaction_bottom_tips, null);
        return tipsView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        updateTipsVisibility();
    }
    
    private void updateTipsVisibility()
    {
        if (shouldShowTips())
        {
            tipsView.setVisibility(View.VISIBLE);
            // Any ratio other than 9:16 gets the landscape background, and 9:16 keeps the layout's
            // own background.
            if (getShowState().getVideoRatio() != VideoRatio.VIDEO_TYPE_9_16)
            {
                tipsView.setBackgroundResource(R.drawable.bottom_menu_tips_land_bg);
            }
            scheduleHide();
        }
        else
        {
            tipsView.setVisibility(View.GONE);
        }
    }
    
    private boolean shouldShowTips()
    {
        return StartupPrefs.isStartupInfo() && 
                !getShowState().isVideoLive() && 
                !getShowState().isAnchorMode();
    }
    
    private RoomController getShowState()
    {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }
    
    private void scheduleHide()
    {
        Message msg = new Message();
        // The hide runs 5000 ms later, and the flag is cleared in the same step that shows the
        // tip.
        hideHandler.sendMessageDelayed(msg, 5000);
        StartupPrefs.setStartupInfo(false);
    }
}
