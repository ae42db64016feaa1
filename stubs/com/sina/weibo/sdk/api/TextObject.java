// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// shared text; g = text.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String g;
}
