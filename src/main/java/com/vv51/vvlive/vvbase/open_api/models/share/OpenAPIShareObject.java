/*
 * Pairs a target platform and a share kind with a payload of any type. The platform and kind are
 * fixed at construction, while the payload can be given then or set later through the setter.
 */
package com.vv51.vvlive.vvbase.open_api.models.share;

import com.vv51.vvlive.vvbase.open_api.Platform;

public class OpenAPIShareObject<T> {
    /**
     * Null until it is passed to the three-argument constructor or set through setShareObject.
     */
    private T shareObject;
    private final Platform type;
    private final OpenAPIShareType shareType;

    public OpenAPIShareObject(Platform type, OpenAPIShareType shareType) {
        this.type = type;
        this.shareType = shareType;
    }

    public OpenAPIShareObject(Platform type, OpenAPIShareType shareType, T object) {
        this.type = type;
        this.shareType = shareType;
        this.shareObject = object;
    }

    public T getShareObject() {
        return shareObject;
    }

    public void setShareObject(T shareObject) {
        this.shareObject = shareObject;
    }

    public Platform getType() {
        return type;
    }
    
    public OpenAPIShareType getShareType() {
        return shareType;
    }
}
