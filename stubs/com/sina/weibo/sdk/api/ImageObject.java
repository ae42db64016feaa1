// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// a shared image; g = imageData, h = imagePath.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public byte[] g;
    public String h;

    /** setImageObject: the image as JPEG bytes */
    public final void b(Bitmap bitmap) {
        g = jpeg(bitmap);
    }
}
