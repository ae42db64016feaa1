/*
 * Common contract for a platform's share action: send a payload, report the outcome to a callback,
 * and check whether the platform can share.
 */
package com.vv51.vvlive.vvbase.open_api.share.action;

import android.support.annotation.NonNull;

import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;

public interface ShareAction {
    /**
     * 分享
     */
    void share(@NonNull OpenAPIShareObject openAPIShareData, @NonNull ShareCallback shareCallback);

    /**
     * 诊断该平台是否可分享
     */
    boolean isAvailable();
}
