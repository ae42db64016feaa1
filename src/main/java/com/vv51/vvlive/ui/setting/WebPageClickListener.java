/*
 * Holds the WebPageActivity it was built with and finishes it on every click, whatever view was
 * clicked.
 */
package com.vv51.vvlive.ui.setting;

import android.view.View;

/**
 * Back button of WebPageActivity: closes the page.
 */
public class WebPageClickListener implements View.OnClickListener {
    private final WebPageActivity activity;

    public WebPageClickListener(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
