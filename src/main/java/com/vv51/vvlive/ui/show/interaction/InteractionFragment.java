/*
 * Hosts a two-page horizontal pager over the live show: page 0 is a transparent layer and page 1
 * the interaction controls. The selected page is stored in the room controller's network state and
 * restored from it when the pager is built. In non-anchor rooms the fragment observes VcManager
 * and, while the viewer's user id is involved in a VC session, jumps to page 1 and locks swiping
 * until the state returns to idle. During horizontal scrolling it also shifts the gift animation
 * view's heart node to follow the swipe.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.RemovableObserver;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.ui.customview.HorizontalViewPager;
import com.vv51.vvlive.ui.show.event.EventHolder;

import java.util.Observable;

import org.cocos2dx.lib.GiftAnimView;

public class InteractionFragment extends BaseShowFragment implements RemovableObserver {
    private View rootView;
    private HorizontalViewPager viewPager;
    /**
     * Last scroll permission set by setScrollEnabled from anchor mode or VC state; event codes 2
     * and 3 only toggle swiping while this is true, so they can never unlock a locked pager.
     */
    private boolean canScroll = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_show_layer_interaction, null);
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerObserver so VcManager stops calling update on this fragment once it
        // is destroyed.
        VcManager.getInstance().unregisterObserver(this);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager must exist before the observer is registered, because update may call
        // setCurrentItem and setIsCanScroll on viewPager.
        initViewPager();
        registerObserver();
    }

    private void registerObserver(){
        // Clears any earlier registration first, so calling this again does not leave a second
        // copy of this observer registered.
        VcManager.getInstance().unregisterObserver(this);
        // Anchors never observe VC state; their pager stays locked by initViewPager.
        if(!getRoomInfo().isAnchorMode()){
            VcManager.getInstance().registerObserver(this);
            logger.debug("vcInfo, addObserver");
        }
    }

    //将ActivityResult转发给子Fragment
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child pages live in the child fragment manager, so they do not receive activity results
        // unless this loop passes them on.
        for(Fragment fragment: getChildFragmentManager().getFragments()){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initViewPager(){
        viewPager = (HorizontalViewPager)rootView.findViewById(R.id.vp_show_interaction);
        InteractionPagerAdapter adapter = new InteractionPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Restores the page last stored by onPageSelected.
        viewPager.setCurrentItem(getRoomInfo().getNetworkState());
        setScrollEnabled(!getRoomInfo().isAnchorMode());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
                if(null != showCallback){
                    GiftAnimView giftAnimView = showCallback.getGiftAnimView();
                    if(null != giftAnimView){
                        int translateY = 0;
                        // Only a swipe between page 0 and page 1 moves the node; for any other
                        // position it is reset to 0.
                        if(position == 0){
                            Pair<Integer, Integer> p = getScreenSize();
                            // Scales pixels to a 720-unit short side. For example, on a 1080x1920
                            // screen the factor is 720/1080 ≈ 0.667, and an offset of 540 px gives
                            // (1080 − 540) × 0.667 = 360.
                            float pixelsPerPx = 720f / (p.first > p.second? p.second : p.first);

                            translateY = (int)((p.first - positionOffsetPixels) * pixelsPerPx);
                        }
                        giftAnimView.scrolledHeartNode(translateY);
                    }
                }
            }
            @Override
            public void onPageSelected(int position) {
                // Saves the page so that a rebuilt pager opens on the same one.
                getRoomInfo().setNetworkState(position);

                // Each of the two pages sends its own mode value to the show callback; with
                // getCount at 2, no other position can be selected.
                if(position == 0){
                    showCallback.setMode(13);
                }else if(position == 1){
                    showCallback.setMode(14);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Applies the setting to the pager and records it in canScroll, which onEventMainThread
     * checks.
     */
    private void setScrollEnabled(boolean enable){
        viewPager.setIsCanScroll(enable);
        canScroll = enable;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Reacts only to VC_STATE notifications from VcManager and ignores every other event.
        if (observable instanceof VcManager && data == VcManager.VcEvent.VC_STATE) {
            if(getRoomInfo().isAnchorMode()){
                return;
            }
            // When VC is idle, swiping is allowed again.
            if(VcManager.getInstance().getState() == VcManager.VcState.IDLE){
                setScrollEnabled(true);
                logger.debug("VCInfoManager observable, true State: " + VcManager.getInstance().getState());
            }else if(VcManager.getInstance().hasUserId(getRoomInfo().getUserId()) || VcManager.getInstance().hasPreparingUser(getRoomInfo().getUserId())) {
                logger.debug("VCInfoManager observable, false State: " + VcManager.getInstance().getState());
                viewPager.setCurrentItem(1);
                setScrollEnabled(false);
            }
        }
    }

    @Override
    public boolean shouldRemove() {
        return false;
    }

    @Override
    public void onEventMainThread(EventHolder holder){
        // Codes 2 and 3 switch swiping on and off temporarily, but only while canScroll allows
        // swiping.
        if(holder.code == 2){
            if(canScroll){
                viewPager.setIsCanScroll(true);
            }
        }else if(holder.code == 3){
            if(canScroll){
                viewPager.setIsCanScroll(false);
            }
        }
    }

    /**
     * Supplies a new fragment for each page; FragmentPagerAdapter calls getItem only when the
     * child manager does not already hold that page.
     */
    class InteractionPagerAdapter extends FragmentPagerAdapter{

        public InteractionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseShowFragment fragment = null;

            switch (position) {
                case 0:
                    fragment = new ShowTransparentFragment();
                    break;
                case 1:
                    fragment = new ShowInteractionFragment();
                    break;
                // Unreachable while getCount returns 2.
                default:
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    private RoomController getRoomInfo() {
        // Fetched from AppCore on every call rather than cached in the fragment.
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private Pair<Integer, Integer> getScreenSize(){
        DisplayMetrics metrics = new DisplayMetrics();
        // Needs an attached activity; it reads the display size in pixels as width and height.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        return new Pair<Integer, Integer>(width, height);
    }
}
