/*
 * Response with a PushLiveInfo list and a separate integer liveSize count.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetMyLiveListRsp extends VVProtoRsp{

    public List<PushLiveInfo> live;
    public int liveSize;
}
