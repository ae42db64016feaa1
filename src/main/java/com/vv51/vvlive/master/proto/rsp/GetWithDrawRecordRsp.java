/*
 * Response holding the withdrawal and exchange records as WithDrawInfo entries.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 获取提现与兑换记录
 */

public class GetWithDrawRecordRsp extends VVProtoRsp{
    public List<WithDrawInfo> withdrawList;//提现信息
}
