/*
 * Starts an authorization whose outcome arrives later through the given listener.
 */
package com.vv51.vvlive.vvbase.open_api.auth;

public interface Authorizer {
    void authorize(AuthListener callback);
}
