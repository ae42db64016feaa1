/*
 * Base for the show screen's fragments: it keeps the hosting ShowActivity under four callback
 * interfaces and keeps the fragment registered as a host listener while it is created and shown.
 * onAttach fills the callbacks, onCreate and showFragment add the listener, and hideFragment and
 * onDestroy remove it, with visible tracking the last show or hide call. Subclasses also get
 * helpers that post messages through a Handler and a Handler base that holds its fragment weakly.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.show.ReplyCallback;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.ShowMarker;
import com.vv51.vvlive.ui.show.ShowView;
import com.vv51.vvlive.ui.show.event.EventHolder;

import java.lang.ref.WeakReference;

public abstract class BaseShowFragment extends BaseFragment {

    public ShowHost showCallback;
    public ShowView roomCallback;
    public ShowMarker liveCallback;
    public ReplyCallback fragmentCallback;
    /**
     * Starts true and changes only in showFragment and hideFragment.
     */
    private boolean visible = true;

    protected int containerId;

    protected View contentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a ShowActivity host fills the callbacks; any other host leaves all four null.
        if (context instanceof ShowActivity) {
            showCallback = (ShowHost) context;
            roomCallback = (ShowView) context;
            liveCallback = (ShowMarker) context;
            fragmentCallback = (ReplyCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so showCallback is already set here when the host is a
        // ShowActivity.
        if (showCallback != null) {
            showCallback.addListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (showCallback != null) {
            showCallback.removeListener(this);
        }
    }

    protected void sendMessage(Handler handler, int what, Object msgObj) {
        // obtainMessage takes a Message from the shared pool and targets it at this handler.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = msgObj;
        handler.sendMessage(msg);
    }

    protected void sendDelayedMessage(Handler handler, int what, Object msgObj, long delayMillis) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = msgObj;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    protected void removeMessages(Handler handler, int what) {
        // Drops every pending message with this what, including delayed ones not yet delivered.
        handler.removeMessages(what);
    }

    /**
     * Does nothing here; subclasses override it.
     */
    public void onEventMainThread(EventHolder holder) {

    }

    public boolean isShowing() {
        return visible;
    }

    public void showFragment() {
        logger.info("showFragment");
        visible = true;
        if (showCallback != null) {
            showCallback.addListener(this);
        }
    }

    public void hideFragment() {
        logger.info("hideFragment");
        visible = false;
        if (showCallback != null) {
            showCallback.removeListener(this);
        }
    }

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep a destroyed
     * fragment in memory; subclasses reading fragmentRef must handle it being cleared.
     */
    public static class BaseFragmentHandler extends Handler {
        WeakReference<BaseShowFragment> fragmentRef;

        BaseFragmentHandler(BaseShowFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
