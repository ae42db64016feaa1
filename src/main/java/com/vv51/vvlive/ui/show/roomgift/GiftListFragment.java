/*
 * Shows the gift list screen with a back button and an embedded gift panel. A back tap is
 * forwarded to a close listener, if one was set. The panel is created only when none was restored,
 * with argument 2 in anchor mode and 1 otherwise. markLoadPending only has an effect if it is
 * called before the view is created, because the flag is read solely in onCreateView, where it
 * asks the panel to show the knapsack.
 */
package com.vv51.vvlive.ui.show.roomgift;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.ShowHost;

public class GiftListFragment extends Fragment {
    public interface OnCloseListener{
        void onClose();
    }

    private View closeButton;
    private GiftPanelFragment giftFragment;
    private OnCloseListener closeListener = null;

    public ShowHost showCallback;
    private boolean pendingLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_show_gift_list, container, false);

        closeButton = rootView.findViewById(R.id.fl_back);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until setCloseListener has supplied a listener.
                if(closeListener != null)
                    closeListener.onClose();
            }
        });

        // Picks up a panel restored by the child fragment manager so a recreated view does not add
        // a second one.
        giftFragment = (GiftPanelFragment)getChildFragmentManager().findFragmentById(R.id.fl_giftfragment);

        if (giftFragment == null){
            // Anchor mode is read from the app-wide RoomController and decides the panel's
            // creation argument.
            if (getUserInfoManager().isAnchorMode()) {
                giftFragment = GiftPanelFragment.newInstance( 2);
            } else {
                giftFragment = GiftPanelFragment.newInstance(1);
            }

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_giftfragment, giftFragment).commitAllowingStateLoss();
        }

        // The flag is only ever set to true, so each later view creation repeats the knapsack
        // request.
        if (pendingLoad)
            giftFragment.showKnapsackWhenReady();

        return rootView;
    }

    /**
     * Returns the RoomController held by the AppCore component.
     */
    private RoomController getUserInfoManager(){
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    public void setCloseListener(OnCloseListener listener){
        closeListener = listener;
    }

    public void markLoadPending() {
        pendingLoad = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // showCallback is left null for any host that is not a ShowActivity.
        if (context instanceof ShowActivity){
            showCallback = (ShowHost)context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
