/*
 * Response with the user's message and reminder settings as four boolean switches, plus
 * per-followed-user tip settings in a list.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 获取用户相关配置
 */
public class GetUserCfgRsp extends VVProtoRsp{
    
    /**
     * 接收陌生人消息
     */
    public boolean receiveStrangerMsg;
    /**
    * 关注用户开播提醒
    */
    public boolean receiveLiveTip;
    /**
    * 关注用户评论未读消息提醒
    */
    public boolean recCommentMsgState;
    /**
    * 关注动态未读消息提醒
    */
    public boolean recMomentsMsgState;

    public List<FollowUserMsgTipCfg> receiveFollowUserMsgTipCfgList; ///关注用户消息提醒

}
