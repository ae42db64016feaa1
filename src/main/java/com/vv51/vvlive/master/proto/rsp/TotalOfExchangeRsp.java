/*
 * All-public totals response; both getters turn a missing value into 0.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 获取用户历史提现总额 和 砖石总数
 *
 */
public class TotalOfExchangeRsp extends VVProtoRsp
{
    public Long totalWithdrawAmount;

    public Long totalExchangeDiamond;

    /**
     * Unboxes safely, returning 0 when the server sent no value; reading the public field directly
     * can still give null.
     */
    public long getTotalWithdrawAmount()
    {
        return totalWithdrawAmount == null ? 0 : totalWithdrawAmount;
    }

    /**
     * Same null-to-0 rule as getTotalWithdrawAmount.
     */
    public long getTotalExchangeDiamond()
    {
        return totalExchangeDiamond == null ? 0 : totalExchangeDiamond;
    }
}
