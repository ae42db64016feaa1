package com.vv51.vvlive.ui.weblive;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.vv51.vvlive.ui.common.view.LiveWebView;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebViewClient;

/**
 * Page loads of WebLiveActivity: the error view is hidden when a load starts and shown when it
 * fails; the bridge script goes into every finished page of a legal domain.
 */
public class WebLiveViewClient extends BridgeWebViewClient {
    private final WebLiveActivity activity;

    public WebLiveViewClient(WebLiveActivity activity, LiveWebView webView) {
        super(webView);
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
