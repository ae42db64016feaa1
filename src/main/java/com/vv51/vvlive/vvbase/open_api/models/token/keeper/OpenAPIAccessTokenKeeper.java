/*
 * Public entry point for token storage. Each method rejects a user id of zero or below with
 * UserIdInvalidException, tagged with the platform, before it delegates to the package-private
 * TokenKeeper.
 */
package com.vv51.vvlive.vvbase.open_api.models.token.keeper;

import android.support.annotation.NonNull;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.exception.UserIdInvalidException;
import com.vv51.vvlive.vvbase.open_api.models.token.OpenAPIToken;

public class OpenAPIAccessTokenKeeper {
    public static void readAccessToken(@NonNull OpenAPIToken token, long userId) {
        if (userId <= 0) {
            throw new UserIdInvalidException(token.getType());
        }
        TokenKeeper.readToken(token, userId);
    }

    public static void writeAccessToken(@NonNull OpenAPIToken token, long userId) {
        if (userId <= 0) {
            throw new UserIdInvalidException(token.getType());
        }
        TokenKeeper.writeToken(token, userId);
    }

    /**
     * Returns the token as it was read just before its stored owner was cleared, so callers can
     * still use it after deletion.
     */
    public static OpenAPIToken deleteAccessToken(Platform platform, long userId) {
        if (userId <= 0) {
            throw new UserIdInvalidException(platform);
        }
        return TokenKeeper.deleteToken(platform, userId);
    }
}
