package com.vv51.vvlive.ui.weblive;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress in WebLiveActivity, and plays a page's full-screen video in the
 * root view with the screen in full-screen landscape.
 */
public class WebLiveChromeClient extends WebChromeClient {
    private final WebLiveActivity activity;

    public WebLiveChromeClient(WebLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one full-screen view at a time: a second one is refused at once.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customViewCallback = callback;
        activity.rootView.addView(view);
        activity.webView.setVisibility(View.GONE);
        activity.setFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        if (activity.customView == null) {
            return;
        }
        activity.rootView.removeView(activity.customView);
        activity.customView = null;
        activity.customViewCallback.onCustomViewHidden();
        activity.customViewCallback = null;
        activity.webView.setVisibility(View.VISIBLE);
        activity.setFullscreen(false);
    }
}
