/*
 * Calls onTextDispatched from onTextChanged and records the last dispatched string and the time of
 * that dispatch. Empty text is forwarded whether the watcher is enabled or not. Text skipped while
 * disabled stays in text, and setEnabled(true) forwards it.
 */
package com.vv51.vvlive.ui.search;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Forwards text changes to {@link #onTextDispatched(String)}. While disabled, non-empty
 * text is forwarded at most once every 500 ms.
 */
public abstract class DelayedTextWatcher implements TextWatcher {
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The test compares references: after a dispatch both fields hold the same object, so only
        // text stored since the last dispatch is sent again.
        if (this.enabled && this.text != this.dispatchedText) {
            dispatch(this.text);
        }
    }

    private boolean enabled = true;

    private String text;

    private String dispatchedText;

    /**
     * Starting at 0 makes the first change while disabled always pass the 500 ms check.
     */
    private long lastDispatchTime = 0;

    private final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (text != dispatchedText)
                dispatch(text);
            return false;
        }
    });

    protected abstract void onTextDispatched(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s.toString();

        if (TextUtils.isEmpty(text)) {
            dispatch(text);
        } else {
            if (!getEnabled()) {
                // For example, with the last dispatch at 1000 ms, a change at 1400 is skipped (400
                // is not over 500) and a change at 1501 is sent.
                if ((System.currentTimeMillis() - lastDispatchTime) > 500) {
                    dispatch(text);
                }
            } else {
                dispatch(text);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void dispatch(String dispatchText) {
        dispatchedText = dispatchText;
        onTextDispatched(dispatchedText);
        // The time is taken after the callback returns, so the 500 ms window is counted from the
        // end of the callback.
        lastDispatchTime = System.currentTimeMillis();
    }
}
