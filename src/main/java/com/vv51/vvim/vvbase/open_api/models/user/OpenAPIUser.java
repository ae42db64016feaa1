package com.vv51.vvim.vvbase.open_api.models.user;

import com.vv51.vvim.vvbase.open_api.OpenAPIType;

/**
 * 第三方登录标准UserID
 */
public class OpenAPIUser<T> {
    private OpenAPIType type;
    private T user;

    public OpenAPIUser(OpenAPIType type) {
        this.type = type;
    }

    /**
     * user has no setter, so it is fixed here. The one-argument constructor leaves it null.
     */
    public OpenAPIUser(OpenAPIType type, T user) {
        this.type = type;
        this.user = user;
    }

    public OpenAPIType getType() {
        return type;
    }

    public void setType(OpenAPIType type) {
        this.type = type;
    }

    public T getUser() {
        return user;
    }
}
