/*
 * Response extending VVProtoRsp that carries one UserLike through a plain getter and setter.
 */
package com.vv51.vvlive.master.proto.rsp;

public class PraiseUserContentRsp extends VVProtoRsp{
	private UserLike userLike;

	public UserLike getUserLike() {
		return userLike;
	}

	public void setUserLike(UserLike userLike) {
		this.userLike = userLike;
	}
	
}
