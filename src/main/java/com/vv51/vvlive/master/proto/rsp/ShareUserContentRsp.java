/*
 * Response to sharing a user's content, carrying the content, a forward error code and the forward
 * details.
 */
package com.vv51.vvlive.master.proto.rsp;

public class ShareUserContentRsp extends VVProtoRsp {
    public UserContent userContent ;
    /**
     * -1不存在，0核实成功，1记录不存在或被删除，2用户被封号，3公开不存在用户不存在或状态不公开，4目标用户被封，5作品被删除或封号或不公开
     * 6用户已被注销
     */
    public Short forwardErrorType;
    public UserFoward userForward;
}
