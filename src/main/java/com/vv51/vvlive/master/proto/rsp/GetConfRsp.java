package com.vv51.vvlive.master.proto.rsp;

import com.b.a.i;
import com.b.a.l;

public class GetConfRsp extends VVProtoRsp{

    private i configure;

    /**
     * Returns null when configure is unset, otherwise the result of configure.l().
     */
    public l getConfigure() {
        return (configure == null) ? null : configure.l();
    }

    public void setConfigure(l configure) {
        this.configure = configure;
    }
}
