// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// WeiboParameters, the parameters of a request.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class f {
    private final String appKey;
    final Map<String, Object> params = new LinkedHashMap<>();

    public f(String appKey) {
        this.appKey = appKey;
    }

    /** put */
    public void a(String key, long value) {
        params.put(key, value);
    }

    /** put */
    public void a(String key, String value) {
        params.put(key, value);
    }
}
