/*
 * Response wrapping one PushLiveInfo in a package-private field that is read through getLive.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetLiveInfoRsp extends VVProtoRsp {
	PushLiveInfo live;

	public PushLiveInfo getLive() {
		return live;
	}

}
