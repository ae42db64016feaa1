package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * Base for the app's dialog fragments: the window dialog helpers, plus a plain dialog holding a
 * given layout and an event post that carries only its code.
 */
public abstract class BaseDialogFragment extends BaseWindowDialog {

    protected Logger2 logger = Logger2.getLogger(getClass().getName());

    protected Dialog createDialog(View layout) {
        Dialog dialog = new ThemedDialog(getActivity(), R.style.NoTitleDialog);
        dialog.setContentView(layout);
        return dialog;
    }

    public void sendEvent(int eventCode) {
        postEvent(eventCode, null);
    }
}
