/*
 * Response extending VVProtoRsp holding a public list of red packet receive details.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class QueryRedPacketReceiveDetailRsp extends VVProtoRsp {
	public List<RedPacketReceiveDetailInfo> details;
}
