/*
 * Response with the daily withdrawal amount; getAmtDay() turns null into 0.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 获取每日提现金额
 */

public class GetWithDrawAmtDayRsp extends VVProtoRsp{

    public Double amt_day;

    public double getAmtDay(){
        return amt_day==null?0:amt_day;
    }
}
