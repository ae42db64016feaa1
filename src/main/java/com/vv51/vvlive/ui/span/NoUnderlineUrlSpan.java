package com.vv51.vvlive.ui.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class NoUnderlineUrlSpan extends URLSpan {

    /**
     * Stays empty when the one-argument constructor is used.
     */
    private String title = "";

    public NoUnderlineUrlSpan(String url) {
        super(url);
    }

    public NoUnderlineUrlSpan(String title, String url) {
        super(url);
        this.title = title;
    }

    private void openUrl(Context context, String title, String url) {
        if (TextFormat.isEmpty(url)) {
            return;
        }

        if (url.startsWith("https://")) {
            if (url.startsWith(AppCore.getInstance().getAppComponent().getConfMaster().getInvitationUrl())) {
                BoxWebViewActivity.launch(context, title, url, false, false);
                return;
            }
            BoxWebViewActivity.launch(context, title, url);
            return;
        }

        if (!url.startsWith("http://")) {
            url = "http://" + url;
        }

        BoxWebViewActivity.launch(context, title, url);
    }

    @Override
    public void onClick(View widget) {
        // The widget's context starts the web view activity.
        openUrl(widget.getContext(), title, getURL());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        //去掉下划线
        ds.setColor(0xff037afc);
        ds.setUnderlineText(false);

    }

}
