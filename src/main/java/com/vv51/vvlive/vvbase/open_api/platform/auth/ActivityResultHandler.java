/*
 * Common contract for per-platform login handlers. authorize starts a login, and OpenApiManager
 * later forwards activity results or WeChat responses through the other methods.
 */
package com.vv51.vvlive.vvbase.open_api.platform.auth;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.vv51.vvlive.vvbase.open_api.Platform;

/**
 * Activity结果回调处理器
 */
public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onWeixinResponse(BaseResp resp);

    void authorize(AuthListener listener);

    Platform getPlatform();
}
