/*
 * Response to starting a live broadcast; it adds no fields to VVProtoRsp.
 */
package com.vv51.vvlive.master.proto.rsp;

public class StartLiveRsp extends VVProtoRsp
{
}
