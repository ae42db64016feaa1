/*
 * Shows a web page in a LiveWebView, with a title bar, back and refresh buttons, a progress bar
 * and an error view. onCreate inflates the layout, then initViews binds the views and gives back,
 * refresh and the error view one shared click listener. initWebView then installs a handler and
 * the chrome and view clients, each built with this activity, and loads a fixed start page. reload
 * retries the current page, back steps through web history first, and setFullscreen switches the
 * window flags, orientation and title bar together.
 */
package com.vv51.vvlive.ui.weblive;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.vvim.vvbase.webbridge.WebDefaultHandler;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.common.view.LiveWebView;

/**
 * Most fields are package-private or public, so helper objects in this package that receive this
 * activity can read and change them.
 */
public class WebLiveActivity extends FragmentActivityRoot {
    TextView backButton;
    private TextView refreshButton;
    private TextView creditText;
    LiveWebView webView;
    View contentView;
    public ProgressBar progressBar;
    View errorView;
    FrameLayout rootView;
    View customView = null;
    WebChromeClient.CustomViewCallback customViewCallback = null;
    private long lastClickTime = 0;
    private View titleBar;
    /**
     * Built when the field is initialised, so it already exists when initViews attaches it; the
     * one instance serves three views and must tell them apart itself.
     */
    View.OnClickListener clickListener = new WebLiveClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weblive);
        // Must follow setContentView, because findViewById can only find views once the layout is
        // inflated.
        initViews();
    }

    final void reload() {
        // When offline the page is left as it is and only a toast asking the user to check the
        // network appears.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(getApplicationContext(), "请检查一下您的网络，点击屏幕重新尝试", Toast.LENGTH_SHORT).show();
        } else {
            // Reloads whatever URL the WebView reports now, which may be a page reached after the
            // start page.
            this.webView.loadUrl(this.webView.getUrl());
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first; the activity's default back handling runs only
        // when there is no page to go back to.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        this.rootView = (FrameLayout) findViewById(R.id.root_view);
        this.titleBar = findViewById(R.id.title_bar);
        this.backButton = (TextView) findViewById(R.id.im_titlebar_back);
        this.refreshButton = (TextView) findViewById(R.id.refresh_btn);
        this.creditText = (TextView) findViewById(R.id.public_h5_bg_text);
        this.creditText.setText("网页由 company.example 提供");
        this.contentView = findViewById(R.id.public_h5_content);
        this.progressBar = (ProgressBar) findViewById(R.id.public_h5_progress);
        this.errorView = findViewById(R.id.public_h5_content_error);
        // Kept INVISIBLE rather than GONE, so it still holds its space in the layout until shown.
        this.errorView.setVisibility(View.INVISIBLE);
        this.backButton.setOnClickListener(this.clickListener);
        this.refreshButton.setOnClickListener(this.clickListener);
        this.errorView.setOnClickListener(this.clickListener);
        initWebView();
    }

    public void setFullscreen(boolean fullscreen) {
        WindowManager.LayoutParams lp;
        if (fullscreen) {
            lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            // Lets the window extend past the screen's decor areas while in full screen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Full-screen mode always forces landscape, and leaving it always restores portrait,
            // not the orientation that was set before.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The title bar keeps its layout space while hidden.
            this.titleBar.setVisibility(View.INVISIBLE);
            return;
        }
        lp = getWindow().getAttributes();
        // This clears only the fullscreen bit and leaves every other window flag as it was.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.titleBar.setVisibility(View.VISIBLE);
    }

    private void initWebView() {
        this.webView = (LiveWebView) findViewById(R.id.public_h5_webview);
        this.webView.setDefaultHandler(new WebDefaultHandler());
        this.webView.setWebChromeClient(new WebLiveChromeClient(this));
        // The view client gets both this activity and the WebView it serves.
        this.webView.setWebViewClient(new WebLiveViewClient(this, this.webView));
        // Loaded only after the handler and both clients are set, so the first page load already
        // goes through them.
        this.webView.loadUrl("https://live.company.example/cms/index.htm");
    }
}
