package com.vv51.vvlive.vvbase.jsbridge;

/**
 * Receives the answer to one bridge call: the page's answer to a native call, or the native
 * handler's answer that goes back to the page.
 */
public interface BridgeCallback {
    void onCallback(String data);
}
