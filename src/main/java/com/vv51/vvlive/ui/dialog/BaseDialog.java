/*
 * Base for dialog fragments that builds a no-title ThemedDialog around a given layout and logs
 * under the concrete class name.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

public abstract class BaseDialog extends LifecycleDialogFragment {

    protected Logger2 log4;

    public BaseDialog() {
        log4 = Logger2.getLogger(this.getClass().getName());
    }

    protected Dialog createDialog(View layout) {
        Dialog dialog = new ThemedDialog(getActivity(), R.style.NoTitleDialog);
        dialog.setContentView(layout);
        return dialog;
    }

    @Override
    public void dismiss() {
        // Skips dismissal when no fragment manager is attached; otherwise it dismisses and allows
        // state loss.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }
}
