package com.vv51.vvim.vvbase.webbridge;

import com.vv51.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.vvlive.vvbase.jsbridge.BridgeHandler;

/**
 * Takes the page's calls that no named handler takes and answers each with an empty string, so the
 * page's callback is not left waiting.
 */
public class WebDefaultHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback callback) {
        if (callback != null) {
            callback.onCallback("");
        }
    }

    @Override
    public void destroy() {
    }
}
