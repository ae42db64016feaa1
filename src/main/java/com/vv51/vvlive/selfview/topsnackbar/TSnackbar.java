package com.vv51.vvlive.selfview.topsnackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message bar shown at the top of a layout for a while. Durations: LENGTH_INDEFINITE (-2)
 * stays until dismissed, LENGTH_SHORT (-1) and LENGTH_LONG (0) stay 1.5 s and 2.75 s, any other
 * value is in milliseconds. The callback hears when the bar goes.
 */
public class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    private static final int DISMISS_EVENT_TIMEOUT = 2;
    private static final int DISMISS_EVENT_MANUAL = 3;

    /**
     * Told when the bar has gone, with the reason.
     */
    public static class SnackbarCallback {
        public void onDismissed(TSnackbar snackbar, int event) {
        }
    }

    /**
     * The bar itself; by default it holds one line of text.
     */
    public static class SnackbarLayout extends LinearLayout {
        public SnackbarLayout(Context context) {
            super(context);
        }
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewGroup parent;
    private final SnackbarLayout view;
    private final int duration;
    private SnackbarCallback callback;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismiss(DISMISS_EVENT_TIMEOUT);
        }
    };

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new SnackbarLayout(context);
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            view.setLayoutParams(lp);
        } else {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        view.setBackgroundColor(0xE0323232);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        TextView textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setText(text);
        view.addView(textView);
    }

    /**
     * The bar goes over the nearest FrameLayout or CoordinatorLayout at or above view.
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findParent(view), text, duration);
    }

    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout || view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof ViewGroup) {
                fallback = (ViewGroup) view;
            }
            ViewParent next = view.getParent();
            view = next instanceof View ? (View) next : null;
        }
        return fallback;
    }

    public View getView() {
        return view;
    }

    public TSnackbar setCallback(SnackbarCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        if (view.getParent() == null) {
            parent.addView(view);
        }
        if (duration != LENGTH_INDEFINITE) {
            int millis = duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration;
            handler.postDelayed(timeout, millis);
        }
    }

    /**
     * Takes the bar away before its time, or at all with LENGTH_INDEFINITE; the callback hears it.
     */
    public void dismiss() {
        dismiss(DISMISS_EVENT_MANUAL);
    }

    private void dismiss(int event) {
        handler.removeCallbacks(timeout);
        parent.removeView(view);
        if (callback != null) {
            callback.onDismissed(this, event);
        }
    }
}
