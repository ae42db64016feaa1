/*
 * Response type adding no fields; it carries only what VVProtoRsp defines.
 */
package com.vv51.vvlive.master.proto.rsp;

public class RemLivePrivateRsp extends VVProtoRsp{
}
