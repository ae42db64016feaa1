/*
 * Response extending VVProtoRsp with a sensitiveState int and the published UserComment.
 */
package com.vv51.vvlive.master.proto.rsp;

public class PublishCommentRsp extends VVProtoRsp
{
	public int sensitiveState;
	public UserComment userComment;
}
