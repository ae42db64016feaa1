/*
 * Response extending VVProtoRsp that wraps one UploadFileInfo behind a plain getter and setter.
 */
package com.vv51.vvlive.master.proto.rsp;

public class QueryUploadFileInfoRsp extends VVProtoRsp{

	private UploadFileInfo info;

	public UploadFileInfo getInfo() {
		return info;
	}

	public void setInfo(UploadFileInfo info) {
		this.info = info;
	}
	
}
