/*
 * Shows the audience list as a themed dialog whose window layout depends on orientation. In
 * portrait it spans the full screen width at audience_list_height and sits at the bottom; in
 * landscape it uses fixed landscape dimensions and is centered. It closes when the user touches
 * outside it.
 */
package com.vv51.vvlive.ui.show.interaction.audience;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.ThemedDialog;
import com.vv51.vvlive.ui.show.interaction.AudienceListDialogFragment;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class AudienceListDialog extends AudienceListDialogFragment {

    /**
     * Factory that returns a new, argument-less instance.
     */
    public static AudienceListDialog initViews() {
        AudienceListDialog fragment = new AudienceListDialog();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stores the inflated view in contentView and applies the landscape background in both
        // orientations.
        contentView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_audience_list, null);
        contentView.setBackgroundResource(R.drawable.shape_audience_list_bg_land);
        return createDialog(contentView);
    }

    protected Dialog createDialog(View contentView) {
        ThemedDialog result = new ThemedDialog(getActivity(), R.style.Theme_Light_Dialog);
        result.setContentView(contentView);
        // Sets the window animation style on the dialog's window attributes before
        // applyWindowLayout writes the attributes back.
        result.getWindow().getAttributes().windowAnimations = R.style.push_bottom_anim_dialog;
        result.setCanceledOnTouchOutside(true);
        applyWindowLayout(result);
        return result;
    }

    private int initPresenter() {
        // Returns bottom-center gravity in portrait and centered gravity otherwise.
        return showListView()?Gravity.BOTTOM|Gravity.CENTER:Gravity.CENTER;
    }

    private void applyWindowLayout(final Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // The gravity, width and height all come from the same portrait check, so they always
        // match one orientation.
        wlp.gravity = initPresenter();
        wlp.width = initList();
        wlp.height = getDialogHeight();
        window.setAttributes(wlp);
    }

    private boolean showListView() {
        // True only for portrait; landscape and undefined orientations take the other branch.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private int initList() {
        return showListView()?DisplayUtil.getScreenWidth(getContext()):(int) ViewResourceUtil.getDimension(R.dimen.audience_list_width_land_screen);
    }

    private int getDialogHeight(){
        return showListView()?(int) ViewResourceUtil.getDimension(R.dimen.audience_list_height):(int) ViewResourceUtil.getDimension(R.dimen.audience_list_height_land_screen);
    }
}
