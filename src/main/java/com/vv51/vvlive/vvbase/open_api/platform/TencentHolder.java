/*
 * Lazily builds one shared c instance from the QQ entry's appId and caches it. configQq must run
 * before the first call, and later appId changes never reach the cached instance.
 */
package com.vv51.vvlive.vvbase.open_api.platform;

import android.content.Context;

import com.tencent.tauth.c;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;

public class TencentHolder {
    private static c tencent;

    public static c getTencent(Context context) {
        if (tencent == null) {
            tencent = c.a(((PlatformConfig.QqConfig) PlatformConfig.getConfig(Platform.QQ)).appId, context);
        }
        return tencent;
    }
}
