/*
 * Hosts a gift panel inside a dialog. The panel is created with argument 1 and placed in the
 * layout's fragment container. When the dialog starts, its window is stretched to the full display
 * width. When it is dismissed, the hosting show activity is switched to mode 1. The host reference
 * is captured in onAttach only when the context is a ShowActivity; otherwise it stays null and
 * dismissal leaves the host untouched.
 */
package com.vv51.vvlive.ui.show.roomgift;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.BaseDialogFragment;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.ShowHost;

public class GiftDialog extends BaseDialogFragment {

    private GiftPanelFragment giftFragment;
    public ShowHost showCallback;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.createOwnedDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_root, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the child manager may already hold the panel; reusing it avoids
        // stacking a second panel, and commitAllowingStateLoss keeps the commit from throwing if
        // state was already saved.
        giftFragment = (GiftPanelFragment) getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (giftFragment == null){
            giftFragment = GiftPanelFragment.newInstance(1);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, giftFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Only the width is changed: it becomes the display's pixel width, while the height is
            // read back from the window's current attributes.
            getDialog().getWindow().setLayout(displayMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShowActivity){
            showCallback = (ShowHost)context;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Null when the host was not a ShowActivity, in which case no mode change is sent.
        if (showCallback != null)
            showCallback.setMode(1);
    }
}
