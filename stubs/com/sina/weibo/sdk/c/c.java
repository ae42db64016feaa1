// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// WeiboException.
package com.sina.weibo.sdk.c;

public class c extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public c(String message) {
        super(message);
    }
}
