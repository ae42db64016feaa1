/*
 * Allows one request per 10-second window, remembering the time of the last allowed request in
 * this instance.
 */
package com.vv51.vvlive.vvbase.util;

/**
 * Desc:节流类，10s内只允许一次请求
 */

public class RequestThrottle {

    private long interval = 10 * 1000L;

    private long lastRequestTime = 0L;

    /**
     * @return 是否要阻止请求
     */
    public boolean isTooFrequent() {
        long time = System.currentTimeMillis();
        boolean isTooFq;
        // Only allowed calls move lastRequestTime, so blocked calls do not extend the window:
        // calls at 0 s, 5 s and 10 s are allowed, blocked and allowed.
        if (time - lastRequestTime < interval) {
            isTooFq = true;
        } else {
            isTooFq = false;
            lastRequestTime = time;
        }
        return isTooFq;
    }
}
