/*
 * Response telling whether the searched user is a room admin.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetSearchIsManageRsp extends VVProtoRsp {

    /**
     * 是否是房管，(1 是，0否)
     */
    public int isUserAdmin;
}
