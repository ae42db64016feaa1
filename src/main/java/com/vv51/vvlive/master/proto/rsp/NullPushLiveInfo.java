/*
 * Lazily creates one shared PushLiveInfo subclass instance and returns that same object on every
 * later getInstance call.
 */
package com.vv51.vvlive.master.proto.rsp;

public class NullPushLiveInfo extends PushLiveInfo {

    private static NullPushLiveInfo instance;

    public static NullPushLiveInfo getInstance() {
        if (null == instance) {
            instance = new NullPushLiveInfo();
        }
        return instance;
    }
}
