/*
 * Asks the user to accept or reject, with two clickable areas that report to a VcReplyListener. It
 * cannot be closed by touching outside or by the back key, and it does not dismiss itself on a
 * click, so the listener or the caller must close it. setActionsEnabled can mute both areas at
 * once.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.vv51.vvlive.R;

public class VcReplyDialog extends BaseDialog {

    public interface VcReplyListener {

        void onAccept(VcReplyDialog dialog);
        void onReject(VcReplyDialog dialog);
    }

    private VcReplyListener listener = null;

    /**
     * When false, taps on accept and reject are ignored.
     */
    private boolean actionsEnabled = true;

    public static VcReplyDialog newInstance() {
        return new VcReplyDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_vc_reply, null);
        Dialog dialog = createDialog(view);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every back key event is consumed, so back never closes the dialog.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    return true;
                }

                return false;
            }
        });

        View acceptView = view.findViewById(R.id.ll_vc_reply_accept);

        View rejectView = view.findViewById(R.id.ll_vc_reply_reject);

        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!actionsEnabled) {
                    return;
                }

                if (null != listener) {
                    listener.onAccept(VcReplyDialog.this);
                }
            }
        });

        rejectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!actionsEnabled) {
                    return;
                }

                if (null != listener) {
                    listener.onReject(VcReplyDialog.this);
                }
            }
        });

        // Reset on each build, so a setActionsEnabled(false) made before the dialog is created has
        // no effect.
        actionsEnabled = true;

        return dialog;
    }

    @Override
    public void dismiss() {
        // Uses dismissAllowingStateLoss so a close after the host has saved its state does not
        // throw.
        dismissAllowingStateLoss();
    }

    public VcReplyDialog setListener(VcReplyListener listener) {
        this.listener = listener;
        return this;
    }

    public void setActionsEnabled(boolean enabled) {
        this.actionsEnabled = enabled;
    }

}
