/*
 * Shared base for the platform authorizers. It holds the Activity used to post results back to the
 * UI thread and the token that is passed to listeners, and it looks up a platform's app key
 * configuration. The two nested Runnables capture the arguments of one listener call, so
 * subclasses can hand that call to runOnUiThread from a network or SDK callback thread.
 */
package com.vv51.vvlive.vvbase.open_api.auth;

import android.app.Activity;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.exception.AppKeyMissingException;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.user.OpenAPIUser;

class AuthBase {
    private final Activity activity;
    private final OpenAPIToken token;

    /**
     * Captures one success result, and run forwards it unchanged to onSuccess, so build it with
     * the values as they are at the moment of posting.
     */
    static class SuccessRunnable implements Runnable
    {
        private final Platform platform;
        private final OpenAPIToken token;
        private final OpenAPIUser user;
        private final AuthListener listener;

        public SuccessRunnable(Platform platform, OpenAPIToken token, OpenAPIUser user, AuthListener listener) {
            this.platform = platform;
            this.token = token;
            this.user = user;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onSuccess(platform, token, user);
        }
    }

    /**
     * Failure counterpart to SuccessRunnable. The error may be null, for example when QQ returns a
     * non-zero ret, so onError receivers must allow null.
     */
    static class FailureRunnable implements Runnable
    {
        private final Platform platform;
        private final Exception error;
        private final AuthListener listener;

        public FailureRunnable(Platform platform, Exception error, AuthListener listener) {
            this.platform = platform;
            this.error = error;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onError(platform, error);
        }
    }

    public AuthBase(Activity activity, OpenAPIToken token) {
        this.activity = activity;
        this.token = token;
    }

    public Activity getActivity() {
        return activity;
    }

    public OpenAPIToken getToken() {
        return token;
    }

    /**
     * Returns the configured entry for the platform or throws the unchecked
     * AppKeyMissingException, so a subclass constructor that calls this fails before any request
     * is made.
     */
    protected PlatformConfig.ConfigEntry getAppKeyInfo(Platform platform) {
        PlatformConfig.ConfigEntry entry = PlatformConfig.getConfig(platform);
        if (!entry.isConfigured())
            throw new AppKeyMissingException(platform);
        return entry;
    }
}
