package com.vv51.vvlive.vvbase.jsbridge;

/**
 * Native side of one bridge call name. destroy() is called when the web view frees its handlers.
 */
public interface BridgeHandler {
    void handle(String data, BridgeCallback callback);

    void destroy();
}
