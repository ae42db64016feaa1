/*
 * Exposes jsMethod to page JavaScript through @JavascriptInterface. Each call clears
 * UserImageCache and then, for a non-null url, stores that url with default -1 and saves the
 * bitmap.
 */
package com.vv51.vvlive.ui.webviewpage;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.vv51.vvlive.utils.UserImageCache;

public class JsToJava {

    @JavascriptInterface
    public void jsMethod(String url) {
        Log.d("JsToJava", "jsMethod url=" + url);
        // The cache is cleared even when url is null, which leaves it empty.
        UserImageCache.clearCache();
        if (url != null) {
            UserImageCache.setImageUrlAndDefault(url, -1);
            UserImageCache.saveBitmap();
        }
    }
}
