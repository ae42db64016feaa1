/*
 * Response carrying a single sign string in a public field.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetIsLiveForbiddenRsp extends VVProtoRsp {

	public String sign;
}
