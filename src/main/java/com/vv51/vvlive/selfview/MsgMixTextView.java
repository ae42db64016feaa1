/*
 * A TextView that turns two clicks within 500 ms into a double-click callback. Every constructor
 * installs the same click listener, which remembers the last click time. A second click inside the
 * window fires the listener and resets the time to 0, so a third click starts a new pair. A later
 * setOnClickListener call replaces this listener.
 */
package com.vv51.vvlive.selfview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MsgMixTextView extends TextView
{

    private OnMsgMixListener listener = null;

    /**
     * 0 means no first click is pending; the difference from the current time then far exceeds 500
     * ms.
     */
    private long lastClickTime = 0;

    public MsgMixTextView(Context context)
    {
        super(context);
        setupClickListener();
    }

    public MsgMixTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupClickListener();
    }

    public MsgMixTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setupClickListener();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MsgMixTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupClickListener();
    }

    private void setupClickListener()
    {
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                long now = System.currentTimeMillis();
                long dt = now - lastClickTime;
                // Example: clicks at t and t+300 ms make a double click; a click at t+600 does not
                // and becomes the new first click.
                boolean isDoubleClickTime = (dt <= 500L);
                if (isDoubleClickTime)
                {
                    if (listener != null)
                    {
                        listener.onDoubleClick(MsgMixTextView.this);
                    }
                    // Reset even when no listener is set, so the pair is used up either way.
                    lastClickTime = 0;
                }
                else
                {
                    lastClickTime = now;
                }
            }
        });
    }

    public void setMsgMixOnListener(OnMsgMixListener onListener)
    {
        listener = onListener;
    }

    public interface OnMsgMixListener
    {
        void onDoubleClick(MsgMixTextView textView);
    }
}
