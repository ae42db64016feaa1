/*
 * Pairs a third-party platform type with a user object of any type; the one-argument constructor
 * leaves the user null, and only the type can be changed afterwards.
 */
package com.vv51.vvim.vvbase.open_api.models.user;

import com.vv51.vvlive.vvbase.open_api.Platform;

/**
 * 第三方登录标准UserID
 */
public class OpenAPIUser<T> {
    private Platform type;
    private T user;

    public OpenAPIUser(Platform type) {
        this.type = type;
    }

    public OpenAPIUser(Platform type, T user) {
        this.type = type;
        this.user = user;
    }

    public Platform getType() {
        return type;
    }

    public void setType(Platform type) {
        this.type = type;
    }

    public T getUser() {
        return user;
    }
}
