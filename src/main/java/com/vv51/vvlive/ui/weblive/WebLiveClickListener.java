package com.vv51.vvlive.ui.weblive;

import android.view.View;

import com.vv51.vvlive.R;

/**
 * Title bar and error view of WebLiveActivity: back closes the page, refresh and a tap on the error
 * view reload it.
 */
public class WebLiveClickListener implements View.OnClickListener {
    private final WebLiveActivity activity;

    public WebLiveClickListener(WebLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_titlebar_back:
                activity.finish();
                break;
            case R.id.refresh_btn:
            case R.id.public_h5_content_error:
                activity.reload();
                break;
            default:
                break;
        }
    }
}
