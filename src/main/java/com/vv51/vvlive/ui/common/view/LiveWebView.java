/*
 * A BridgeWebView subclass whose three constructors follow the standard view constructor forms;
 * each one calls the shared initView hook only after the superclass constructor has finished.
 */
package com.vv51.vvlive.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.vv51.vvlive.vvbase.jsbridge.BridgeWebView;

public class LiveWebView extends BridgeWebView {

    private static final String TAG = LiveWebView.class.getSimpleName();


    public LiveWebView(Context context) {
        super(context);
        this.initView();
    }

    public LiveWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public LiveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {

    }


}
