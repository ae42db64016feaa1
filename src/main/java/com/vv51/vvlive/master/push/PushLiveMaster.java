package com.vv51.vvlive.master.push;

import android.content.Context;

import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.roots.BaseService;

/**
 * The live shown outside a room, such as a replay: its info and whether this user is pushing it
 * (the anchor) or watching it. reset forgets both when that screen closes.
 */
public class PushLiveMaster extends BaseService {

    private PushLiveInfo liveInfo;
    private boolean pushing;

    public PushLiveMaster(Context context) {
        super(context);
    }

    public void setLiveInfo(PushLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setPushing(boolean pushing) {
        this.pushing = pushing;
    }

    public void reset() {
        liveInfo = null;
        pushing = false;
    }
}
