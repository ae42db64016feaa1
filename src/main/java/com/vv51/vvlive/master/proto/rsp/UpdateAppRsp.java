/*
 * Response to an app update check, wrapping a single UpdateInfo.
 */
package com.vv51.vvlive.master.proto.rsp;

public class UpdateAppRsp extends VVProtoRsp
{
	public UpdateInfo configure;
}
