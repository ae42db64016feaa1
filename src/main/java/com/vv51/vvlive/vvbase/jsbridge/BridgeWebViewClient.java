package com.vv51.vvlive.vvbase.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Puts the bridge script into every page that finishes loading. Subclasses call
 * super.onPageFinished.
 */
public class BridgeWebViewClient extends WebViewClient {
    protected BridgeWebView bridgeWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.bridgeWebView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        bridgeWebView.injectBridge();
    }
}
