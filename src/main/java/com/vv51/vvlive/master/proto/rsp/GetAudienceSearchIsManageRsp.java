/*
 * Response whose int isUserAdmin tells whether the searched viewer is a room admin.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 查看观众是否是房管的返回
 *
 */
public class GetAudienceSearchIsManageRsp extends VVProtoRsp {
    public int isUserAdmin;
}
