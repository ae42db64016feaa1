package com.vv51.vvlive.vvbase.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vv51.vvlive.utils.DomainsMatchUtil;

/**
 * Puts the bridge script into every page of a legal domain (DomainsMatchUtil) that finishes
 * loading; a page that starts loading has no bridge until then. Subclasses call
 * super.onPageStarted and super.onPageFinished.
 */
public class BridgeWebViewClient extends WebViewClient {
    protected BridgeWebView bridgeWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.bridgeWebView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        bridgeWebView.leavePage();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (DomainsMatchUtil.matchDomain(url) != null) {
            bridgeWebView.injectBridge();
        }
    }
}
