package com.vv51.vvlive.master.proto.rsp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GetConfRsp extends VVProtoRsp{

    private JsonElement configure;

    /**
     * Returns null when configure is unset, otherwise configure as a JSON object.
     */
    public JsonObject getConfigure() {
        return (configure == null) ? null : configure.getAsJsonObject();
    }

    public void setConfigure(JsonObject configure) {
        this.configure = configure;
    }
}
