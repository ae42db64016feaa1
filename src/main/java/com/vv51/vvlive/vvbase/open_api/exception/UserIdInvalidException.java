/*
 * Unchecked error that names the platform in its message for an invalid user ID.
 */
package com.vv51.vvlive.vvbase.open_api.exception;

import com.vv51.vvlive.vvbase.open_api.Platform;

public class UserIdInvalidException extends RuntimeException {
    public UserIdInvalidException(Platform platform) {
        super(platform+" userID is error!");
    }
}
