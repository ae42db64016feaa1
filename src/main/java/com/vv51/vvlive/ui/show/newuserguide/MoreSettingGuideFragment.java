/*
 * Shows a guide page and closes it through the shared static listener, either after a 5000 ms
 * timer started in onViewCreated or when code elsewhere calls the static dismissGuide.
 * onDestroyView interrupts the timer thread, so the thread returns without closing.
 */
package com.vv51.vvlive.ui.show.newuserguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;

public class MoreSettingGuideFragment extends GuideFragment {

    private View contentView;

    private Thread dismissThread;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_moveto_moresetting, null);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scheduleDismiss();
    }

    /**
     * Needs no instance; it does nothing when no page has set the listener or when a destroyed
     * page has cleared it.
     */
    public static void dismissGuide() {
        if (listener != null) {
            listener.closeGuide();
        }
    }

    @Override
    public void onDestroyView() {
        if (dismissThread != null) {
            dismissThread.interrupt();
            // Dropped so that a later onDestroyView does not interrupt the finished thread again.
            dismissThread = null;
        }
        super.onDestroyView();
    }

    /**
     * Sleeps 5000 ms on a new thread, then calls the listener if set. An interrupt, sent when the
     * view is destroyed, is logged and skips the close call.
     */
    private void scheduleDismiss() {
        dismissThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                // The isInterrupted check covers an interrupt that arrives after the sleep ends
                // but before the close call.
                if (listener != null && !Thread.currentThread().isInterrupted()) {
                    listener.closeGuide();
                }
            }
        });
        dismissThread.start();
    }
}
