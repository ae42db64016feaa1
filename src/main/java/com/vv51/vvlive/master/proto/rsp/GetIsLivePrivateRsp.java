/*
 * Response holding the privacy value as a string rather than a boolean, so readers compare text
 * values.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetIsLivePrivateRsp extends VVProtoRsp {
    private String  isliveprivate;   // 0:非私密  1:私密

    public String getIsliveprivate() {
        return isliveprivate;
    }

    public void setIsliveprivate(String isliveprivate) {
        this.isliveprivate = isliveprivate;
    }

}
