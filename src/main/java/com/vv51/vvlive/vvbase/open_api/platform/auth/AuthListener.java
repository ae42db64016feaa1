/*
 * Receives the outcome of a platform login. The handlers shown pass error types 5000 to 5005 to
 * onError.
 */
package com.vv51.vvlive.vvbase.open_api.platform.auth;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;

public interface AuthListener {
    void onSuccess(Platform platform, OpenAPIToken token);

    void onCancel(Platform platform);

    void onError(Platform platform, Throwable throwable, int errorType);
}
