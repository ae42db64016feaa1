// Stand-in for the WeChat SDK (com.tencent.mm.sdk; sign-in, share and pay), which cannot be had:
// a shared image file.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String path) {
        imagePath = path;
    }
}
