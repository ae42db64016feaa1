/*
 * Pairs a platform with a platform-specific user object. The platform can be changed later, but
 * the user is fixed at construction and stays null with the one-argument constructor.
 */
package com.vv51.vvlive.vvbase.open_api.models.user;

import com.vv51.vvlive.vvbase.open_api.Platform;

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
