package com.vv51.vvlive.ui.show;

import android.content.Intent;
import android.view.View;

/**
 * The confirm button of ShowStartActivity: it goes on to ShowTempActivity, where the show is
 * started as anchor or as audience.
 */
class ShowStartConfirmListener implements View.OnClickListener {

    private final ShowStartActivity activity;

    ShowStartConfirmListener(ShowStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ShowTempActivity.class));
    }
}
