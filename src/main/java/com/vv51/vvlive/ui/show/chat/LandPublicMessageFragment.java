/*
 * Landscape public chat fragment that slides its list above the soft keyboard and back down,
 * driven by event codes received on the main thread. Code 4 carries the keyboard height and raises
 * the list. Code 5 moves the list to a small fixed offset, restores the keyboard-less height and
 * schedules a delayed return to zero. A configuration change schedules the same delayed reset. A
 * single pendingReset runnable is shared, so each new move cancels any reset still waiting.
 */
package com.vv51.vvlive.ui.show.chat;

import android.content.res.Configuration;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.show.t.AnimatorUtil;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class LandPublicMessageFragment extends PublicChatFragment {

    /**
     * Last target translationY in pixels; a negative value moves the list up.
     */
    private int keyboardOffset = 0;

    /**
     * Delayed animation back to translationY 0, kept so a later move can remove it before it runs.
     */
    private Runnable pendingReset;

    public LandPublicMessageFragment() {
        containerId = R.layout.fragment_show_interaction_public_chat_message_land;
    }

    @Override
    public void onEventMainThread(EventHolder holder) {
        super.onEventMainThread(holder);
        if (holder.code == 4) {
            // payload must be an Integer, since it is cast directly; it is later added to a pixel
            // value.
            moveListUp((Integer)holder.payload);
        }else if(holder.code == 5){
            destroyAdapter();
            cancelMessageTask();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        cancelMessageTask();
    }

    private void moveListUp(int keyboardHeight) {
        if (rootView != null) {
            // Removing the pending reset first stops an earlier reset from pulling the list back
            // down after it has risen.
            rootView.removeCallbacks(pendingReset);
            setListHeight(R.dimen.land_public_message_height_with_keyboard);
            // Example: if 40dp converts to 120px and the keyboard height is 600, the list animates
            // to translationY -720.
            keyboardOffset = -(DisplayUtil.dpToPx(getActivity(), 40.0F) + keyboardHeight);
            log.debug("upMoveListView height = " + keyboardHeight);
            AnimatorUtil.animateProperty(AnimatorUtil.TRANSLATE_Y, rootView,0, 0, keyboardOffset,null);
        }
    }

    /**
     * Reads a dimension resource as pixels and sets it as the root view's height; callers check
     * that rootView is non-null first.
     */
    private void setListHeight (int dimenId){
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.height = getResources().getDimensionPixelOffset(dimenId);
        rootView.setLayoutParams(params);
    }

    private void destroyAdapter() {
        if (rootView != null) {
            log.debug("downMoveListView");
            keyboardOffset = -DisplayUtil.dpToPx(getActivity(), 40.0F);
            AnimatorUtil.animateProperty(AnimatorUtil.TRANSLATE_Y, rootView,0, 0, keyboardOffset,null);
        }
    }

    private void cancelMessageTask(){
        if (rootView != null) {
            log.debug("downToDefault");
            setListHeight(R.dimen.land_public_message_height_without_keyboard);
            rootView.removeCallbacks(pendingReset);
            // The old runnable is removed before a new one replaces it, so this fragment has at
            // most one reset pending.
            pendingReset = new Runnable() {
                @Override
                public void run() {
                    AnimatorUtil.animateProperty(AnimatorUtil.TRANSLATE_Y, rootView, 0, 0, 0, null);
                }
            };
            // The 500 ms delay makes the return to 0 follow any move animation started just before
            // it.
            rootView.postDelayed(pendingReset,500L);
        }
    }
}
