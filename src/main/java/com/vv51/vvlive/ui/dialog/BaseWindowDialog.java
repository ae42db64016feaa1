/*
 * Base for full-screen window dialog fragments. Its helpers build a ThemedDialog with the
 * dialog_match_content style, centred and sized match-parent both ways, with optional window
 * animations. Subclasses also get event-bus plumbing: registerFragment and unregisterFragment pass
 * a fragment to the EventBusManager singleton, and postEvent wraps a code and payload in an
 * EventHolder. They also get access to the RoomController and a stored ReplyCallback.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.show.ReplyCallback;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.vvbase.log.Logger2;

public abstract class BaseWindowDialog extends LifecycleDialogFragment {

    protected ReplyCallback showHost;
    protected Logger2 log2;

    public BaseWindowDialog() {
        log2 = Logger2.getLogger(this.getClass().getName());
    }

    /**
     * Sets the layout as content, then makes the window fill the screen; the attributes are
     * written back with setAttributes so the size takes effect.
     */
    protected Dialog createMatchContentDialog(View layout) {
        Dialog dialog = new ThemedDialog(getActivity(), R.style.dialog_match_content);
        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.gravity = Gravity.CENTER;
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lay);
        return dialog;
    }

    public void setShowHost(ReplyCallback showHost) {
        this.showHost = showHost;
    }

    /**
     * Unlike createMatchContentDialog, this sets no content view and makes the current activity
     * the dialog's owner, so the caller must supply the content.
     */
    protected Dialog createOwnedDialog() {
        Dialog dialog = new ThemedDialog(getActivity(), R.style.dialog_match_content);
        Window window = dialog.getWindow();

        dialog.setOwnerActivity(getActivity());
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.gravity = Gravity.CENTER;
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lay);
        return dialog;
    }

    /**
     * Same as createOwnedDialog, but built from getContext and with the push_bottom_chat_dialog
     * animation written into the window attributes before they are applied.
     */
    protected Dialog createBottomDialog() {
        Dialog dialog = new ThemedDialog(getContext(), R.style.dialog_match_content);
        dialog.getWindow().getAttributes().windowAnimations = R.style
                .push_bottom_chat_dialog;

        Window window = dialog.getWindow();
        dialog.setOwnerActivity(getActivity());
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.gravity = Gravity.CENTER;
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lay);
        return dialog;
    }

    /**
     * Writes the animation straight into the live attributes object without calling setAttributes.
     */
    protected void setPushBottomAnim(Dialog dialog) {
        dialog.getWindow().getAttributes().windowAnimations = R.style.push_bottom_anim_dialog;
    }

    protected Dialog setSlideAnim(Dialog dialog) {
        dialog.getWindow().getAttributes().windowAnimations = R.style.slide_anim_dialog;
        return dialog;
    }

    public void registerFragment(DialogFragment fragment) {
        EventBusManager.getInstance().register(fragment);
    }


    public void unregisterFragment(DialogFragment fragment) {
        EventBusManager.getInstance().unregister(fragment);
    }

    /**
     * Empty handler that subclasses override to react to EventHolder events.
     */
    public void onEventMainThread(EventHolder eventHolder) {
    }


    public void postEvent(int event, Object body) {
        EventHolder holder = new EventHolder();
        holder.code = event;
        holder.payload = body;
        EventBusManager.getInstance().postEvent(holder);
    }

    /**
     * Fetched from the application component on every call, not cached.
     */
    protected RoomController getSession() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }
}
