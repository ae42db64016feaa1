/*
 * Shared base for the login handlers. It holds the activity and offers a config lookup that
 * refuses unconfigured platforms. It gives empty defaults for both result callbacks, so each
 * subclass overrides only the one its platform uses. The two nested Runnables carry a success or
 * error outcome to an AuthListener, and the handlers post them with runOnUiThread.
 */
package com.vv51.vvlive.vvbase.open_api.platform.auth;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.exception.AppKeyMissingException;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;

class BasePlatformHandler {
    private final Activity activity;
    /**
     * Used by SinaWeiboAuthHandler; the QQ and WeChat handlers keep their own authListener field
     * instead.
     */
    protected AuthListener listener;

    public BasePlatformHandler(Activity activity) {
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }

    protected PlatformConfig.ConfigEntry requireConfig(Platform platform) {
        PlatformConfig.ConfigEntry configEntry = PlatformConfig.getConfig(platform);
        // Throws AppKeyMissingException before any SDK object is built, so a subclass constructor
        // fails for a platform whose entry reports it is not configured.
        if (!configEntry.isConfigured()) {
            throw new AppKeyMissingException(platform);
        }
        return configEntry;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onWeixinResponse(BaseResp resp) {
    }

    /**
     * Captures its arguments so that the listener call can run later on the UI thread.
     */
    static class TokenSuccessRunnable implements Runnable {
        private final Platform platform;
        private final OpenAPIToken token;
        private final AuthListener listener;

        public TokenSuccessRunnable(Platform platform, OpenAPIToken token, AuthListener listener) {
            this.platform = platform;
            this.token = token;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onSuccess(platform, token);
        }
    }

    static class AuthErrorRunnable implements Runnable {
        private final Platform platform;
        private final Exception exception;
        private final AuthListener listener;
        private final int code;

        public AuthErrorRunnable(Platform platform, Exception exception, AuthListener listener, int code) {
            this.platform = platform;
            this.exception = exception;
            this.listener = listener;
            this.code = code;
        }

        @Override
        public void run() {
            listener.onError(platform, exception, code);
        }
    }
}
