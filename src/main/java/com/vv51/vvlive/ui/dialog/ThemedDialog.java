/*
 * Dialog whose show does nothing when the owning activity is missing or finishing, and which
 * swallows any exception thrown while showing.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.ContextThemeWrapper;

public class ThemedDialog extends Dialog {

    public ThemedDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        if (null != getContext()) {
            // Dialog wraps its context in a ContextThemeWrapper when given a theme, so
            // getBaseContext is the context that was passed in. If that context is not an
            // Activity, the cast throws, the stack trace is printed and nothing is shown.
            if (getContext() instanceof ContextThemeWrapper) {
                // do not show when the owning activity is gone or finishing
                try {
                    Activity activity = (Activity) ((ContextThemeWrapper) getContext()).getBaseContext();
                    if (null == activity) {
                        return;
                    }
                    if (activity.isFinishing()) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            try {
                super.show();
            } catch (Exception e) {
            }

        }
    }
}
