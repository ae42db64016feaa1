// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// a shared web page; g = defaultText.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String g;
}
