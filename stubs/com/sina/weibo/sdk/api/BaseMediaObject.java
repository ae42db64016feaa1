// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, obfuscated names as the code calls them;
// sign-in and share), which cannot be had:
// what every shared object has: a = actionUrl, c = identify, d_3 = title, e = description,
// f = thumbData.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class BaseMediaObject {
    public String a;
    public String c;
    public String d_3;
    public String e;
    public byte[] f;

    /** setThumbImage: the thumbnail as JPEG bytes */
    public final void a(Bitmap bitmap) {
        f = jpeg(bitmap);
    }

    static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
