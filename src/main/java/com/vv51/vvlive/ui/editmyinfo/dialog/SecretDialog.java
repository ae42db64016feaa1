/*
 * Shows five status options as buttons and reports the tapped option's position, which matches
 * STATUS_NAMES, to a SecretSelectListener before dismissing. The option at selected is highlighted
 * when the dialog is built.
 */
package com.vv51.vvlive.ui.editmyinfo.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.BaseDialogFragment;

/**
 * Lint check suppressed for the constructor that takes an argument. The framework recreates the
 * dialog through the one without.
 */
@SuppressLint({ "ValidFragment" })
public class SecretDialog extends BaseDialogFragment {

    public static final String[] STATUS_NAMES = { "保密", "单身", "恋爱中", "已婚", "同性" };

    // Order defines the index: the button at position i reports i and corresponds to
    // STATUS_NAMES[i].
    private int[] buttonIds = { R.id.bt_set_1, R.id.bt_set_2, R.id.bt_set_3, R.id.bt_set_4, R.id.bt_set_5 };
    // Set only by the one-argument constructor. A dialog made through the no-argument one keeps 0
    // and highlights the first option.
    private int selected;
    private SecretSelectListener listener;

    public interface SecretSelectListener {
        public void onSecretSelected(int index);
    }

    public SecretDialog() {
    }

    public SecretDialog(int selected) {
        this.selected = selected;
    }

    // setBackground needs API 16, which this annotation declares to lint.
    @TargetApi(16)
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_editinfo_secret, null);
        Dialog dialog = createDialog(contentView);

        TextView[] textViews = new TextView[buttonIds.length];
        for (int i = 0; i < textViews.length; i++) {
            textViews[i] = (TextView) contentView.findViewById(buttonIds[i]);
        }

        Drawable drawable = getResources().getDrawable(R.drawable.secret_selected);
        // An out-of-range selected, such as -1, leaves every option unhighlighted.
        if (drawable != null && selected >= 0 && selected < textViews.length) {
            textViews[selected].setBackground(drawable);
            textViews[selected].setTextColor(getResources().getColor(R.color.white));
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (listener != null) {
                    // Only the five buttons share this listener, so the loop always finds a match;
                    // 0 is just the starting value.
                    int index = 0;
                    for (int i = 0; i < buttonIds.length; i++) {
                        if (v.getId() == buttonIds[i]) {
                            index = i;
                            break;
                        }
                    }
                    listener.onSecretSelected(index);
                    dialog.dismiss();
                }
            }
        };

        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setOnClickListener(clickListener);
        }

        return dialog;
    }

    public void setOnSecretSelectedListener(SecretSelectListener listener) {
        this.listener = listener;
    }
}
