/*
 * Receives the final outcome of one share; shareType can be null when the reporting action never
 * ran share(), and t can be null even on error.
 */
package com.vv51.vvlive.vvbase.open_api.share.action;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;

public interface ShareCallback {
    void onSuccess(Platform platform, OpenAPIShareType shareType);

    void onError(Platform platform, OpenAPIShareType shareType, Throwable t);

    void onCancel(Platform platform, OpenAPIShareType shareType);
}
