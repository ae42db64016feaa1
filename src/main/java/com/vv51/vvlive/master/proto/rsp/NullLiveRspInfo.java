/*
 * Lazily creates one shared LiveRspInfo whose fields keep Java defaults; every later getInstance
 * call returns that same object.
 */
package com.vv51.vvlive.master.proto.rsp;

public class NullLiveRspInfo extends LiveRspInfo {

    private static NullLiveRspInfo instance;

    public static NullLiveRspInfo getInstance() {
        if (null == instance) {
            instance = new NullLiveRspInfo();
        }
        return instance;
    }
}
