/*
 * Shows a help page in a WebView under a fixed title, with a back button whose clicks go to a
 * WebPageClickListener built with this activity. A recreated instance closes at once instead of
 * restoring the page.
 */
package com.vv51.vvlive.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class WebPageActivity extends FragmentActivityRoot {

    private TextView titleView = null;

    private String pageUrl = "";

    private String pageTitle = "";

    private ImageView backButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system recreated the activity, and it finishes without
        // inflating any views.
        if (savedInstanceState != null) {
            finish();
        } else {
            setContentView(R.layout.activity_web_page);
            initViews();
            WebView wordWebView = (WebView) findViewById(R.id.word_web_view);
            wordWebView.loadUrl("http://wap.baidu.com");
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(backClickListener);
        backButton.setVisibility(View.VISIBLE);
        titleView.setText("帮助与反馈");
    }

    /**
     * Created during construction, before onCreate, so it is ready when initViews attaches it to
     * the back button.
     */
    private View.OnClickListener backClickListener = new WebPageClickListener(this);

}
