/*
 * Unchecked error thrown when a platform's app key is not configured, with the platform named in
 * its message.
 */
package com.vv51.vvlive.vvbase.open_api.exception;

import com.vv51.vvlive.vvbase.open_api.Platform;

public class AppKeyMissingException extends RuntimeException {
    public AppKeyMissingException(Platform platform) {
        super(platform+" not app key!");
    }
}
