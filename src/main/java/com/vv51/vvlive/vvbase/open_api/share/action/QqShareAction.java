/*
 * Sends QQ and QZONE shares through a client taken from TencentHolder and turns the results into
 * ShareCallback calls. share() stores the callback and payload in fields. The results arrive later
 * in the shared listener, either directly or through onActivityResult, and the listener reads
 * those fields to report the outcome. A LAUNCH payload instead opens the package named by the QQ
 * config.
 */
package com.vv51.vvlive.vvbase.open_api.share.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;
import com.vv51.vvlive.vvbase.open_api.platform.TencentHolder;

import org.json.JSONObject;

class QqShareAction extends ActivityShareAction implements ShareAction {
    private final Platform platform;
    /**
     * Obtained from the application context in the constructor; unlike the other actions, building
     * this one does not check that the platform is configured.
     */
    private final com.tencent.tauth.c tencent;
    /**
     * Set by share() and read by the listener to report the share type; it stays null on an
     * instance that only receives results, and the listener then passes a null type.
     */
    private OpenAPIShareObject shareObject;
    private ShareCallback callback;

    public QqShareAction(Activity activity, Platform platform) {
        super(activity);
        this.platform = platform;
        tencent = TencentHolder.getTencent(getActivity().getApplicationContext());
    }

    @Override
    public void share(@NonNull OpenAPIShareObject openAPIShareData, @NonNull ShareCallback shareCallback) {
        callback = shareCallback;
        shareObject = openAPIShareData;
        switch (shareObject.getShareType()) {
            case WEB:
            case IMAGE: {
                // WEB and IMAGE payloads must both be Bundles, as built by qqWebObject,
                // qzoneWebObject and qqImageObject; any other type throws ClassCastException out
                // of share(). QZONE uses tencent.b and every other platform uses tencent.a, both
                // with the same params and listener.
                Bundle params = (Bundle) openAPIShareData.getShareObject();
                if (getPlatform() == Platform.QZONE) {
                    tencent.b(getActivity(), params, listener);
                } else {
                    tencent.a(getActivity(), params, listener);
                }
            }
            break;
            case LAUNCH: {
                // LAUNCH acts only for QQ; a QZONE LAUNCH returns without doing anything or
                // calling the callback. getAvailableAction can throw AppKeyMissingException here,
                // and it is not caught.
                if (getPlatform() == Platform.QQ) {
                    Activity activity = getActivity();

                    PlatformConfig.QqConfig config = (PlatformConfig.QqConfig) getAvailableAction(getPlatform());
                    // 跳转到QQ主界面
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(config.scope);
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                }
            }
            break;
        }
    }

    public Platform getPlatform() {
        return platform;
    }

    @Override
    public boolean isAvailable() {
        try {
            PlatformConfig.QqConfig config = (PlatformConfig.QqConfig) getAvailableAction(getPlatform());
            // Available means that a launch intent exists for the package named by config.scope.
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(config.scope);
            return intent != null;
        } catch (Exception ex) {
            return true;
        }
    }

    /**
     * Results are reported under Platform.QQ for both QQ and QZONE actions, using whichever
     * callback share() or onActivityResult() stored.
     */
    private com.tencent.tauth.b_2 listener = new com.tencent.tauth.b_2() {

        /**
         * 分享完成
         */
        @Override
        public void a(Object object) {
            OpenAPIShareType shareType = null;
            try {
                if (shareObject != null) {
                    shareType = shareObject.getShareType();
                }
                // A JSON result with "ret" equal to 0 is a success, and any other value is an
                // error with no Throwable. A non-JSONObject result or a missing "ret" key throws,
                // and that is reported as an error carrying the exception.
                if (((JSONObject) object).getInt("ret") == 0) {
                    callback.onSuccess(Platform.QQ, shareType);
                } else {
                    callback.onError(Platform.QQ, shareType, null);
                }
            } catch (Exception e) {
                callback.onError(Platform.QQ, shareType, e);
            }
        }

        /**
         * 分享取消
         */
        @Override
        public void b() {
            if (shareObject != null) {
                callback.onCancel(Platform.QQ, shareObject.getShareType());
            } else {
                callback.onCancel(Platform.QQ, null);
            }
        }

        /**
         * 分享失败
         */
        @Override
        public void a(com.tencent.tauth.d e) {
            if (shareObject != null) {
                callback.onError(Platform.QQ, shareObject.getShareType(), null);
            } else {
                callback.onError(Platform.QQ, null, null);
            }
        }
    };

    /**
     * The passed callback is used only when share() has not stored one, for example when the
     * result reaches an instance made by ShareActions.shareQq.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ShareCallback shareCallback) {
        if (callback == null) {
            callback = shareCallback;
        }
        com.tencent.tauth.c.a(requestCode, resultCode, data, listener);
    }
}
