/*
 * Callback contract for an authorization attempt: success with token and user, an error that may
 * be null, or a cancellation.
 */
package com.vv51.vvlive.vvbase.open_api.auth;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.vvbase.open_api.models.user.OpenAPIUser;

public interface AuthListener {
    void onSuccess(Platform platform, OpenAPIToken token, OpenAPIUser user);
    void onError(Platform platform, Throwable error);
    void onCancel(Platform platform);
}
