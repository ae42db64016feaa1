/*
 * Response that adds one SectionInfo object, read and written through its accessor pair, to the
 * shared VVProtoRsp fields.
 */
package com.vv51.vvlive.master.proto.rsp;

public class SectionInfoRsp extends VVProtoRsp
{
    private SectionInfo info;

    public SectionInfo getInfo() {
        return info;
    }

    public void setInfo(SectionInfo info) {
        this.info = info;
    }
}
