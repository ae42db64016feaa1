/*
 * Landscape variant of the beauty dialog: it keeps all of BeautyFaceDialog's wiring but inflates
 * the landscape layout into a centered window that fills the screen, and closes when the root view
 * is tapped. Callers use showLand, which stores the open state and callback before showing, as the
 * base show does.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.ThemedDialog;
import com.vv51.vvlive.ui.show.player.PlayerEvents;

public class BeautyFaceLandDialog extends BeautyFaceDialog {
    private View rootView;

    public static void showLand(FragmentActivityRoot fragmentActivity, PlayerEvents controlObjectFragment, int filterOpenState) {
        Object found = fragmentActivity.getSupportFragmentManager().findFragmentByTag("ShowBeautyFaceDialogFragment");
        // A fragment under the shared tag is reused only if it is a landscape instance; otherwise
        // a new one is created.
        BeautyFaceLandDialog dialogFragment = found instanceof BeautyFaceLandDialog ? (BeautyFaceLandDialog) found : null;
        if (dialogFragment == null) {
            dialogFragment = new BeautyFaceLandDialog();
        }
        setFilterOpenState(filterOpenState);
        dialogFragment.setCallback(controlObjectFragment);
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(fragmentActivity.getSupportFragmentManager(), "ShowBeautyFaceDialogFragment");
        }
    }

    @Override
    protected Dialog createDialog(View view) {
        Dialog dialog = new ThemedDialog(getActivity(), R.style.Theme_BackgroundDimEnabled_Dialog);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().windowAnimations = R.style.push_bottom_anim_dialog;
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_beauty_and_filter_land, null);
        Dialog dialog = createDialog(view);
        dialog.setCanceledOnTouchOutside(true);
        setupViews(view);
        showDefaultTab();
        // Kept for onCreateView, which must run after this so rootView is already set.
        rootView = view;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A tap that reaches the full-screen root view dismisses the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
