// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// Utility; a() = generateGUID.
package com.sina.weibo.sdk.e;

import java.util.UUID;

public class k {
    public static String a() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
