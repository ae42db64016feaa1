/*
 * Response extending VVProtoRsp carrying one int flag about new dynamic content.
 */
package com.vv51.vvlive.master.proto.rsp;

public class QueryNewDynamicStateRsp extends VVProtoRsp {
    public int newContentState;	// 1有新动态，0没有新动态
}
