/*
 * Response with a list of fans as UserInfo plus two integer counts, fans and fansBase. Each count
 * has a getter and a setter.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetFansListRsp extends VVProtoRsp {

    /**
     * The field is public and also has a getter and setter, so it can be read or written either
     * way.
     */
    public List<UserInfo> fansUserList;
    private int fans;
    private int fansBase;
    

    public List<UserInfo> getFansUserList() {
        return fansUserList;
    }

    public void setFansUserList(List<UserInfo> fansUserList) {
        this.fansUserList = fansUserList;
    }

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public int getFansBase() {
		return fansBase;
	}

	public void setFansBase(int fansBase) {
		this.fansBase = fansBase;
	}

}
