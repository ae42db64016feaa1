/*
 * Response with withdrawal and exchange settings as boxed fields; the getters turn null into 0 or
 * an empty string, so reading through them cannot unbox null.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 获取收益（提现、兑换活动）配置
 */

public class GetWithdrawInfoRsp extends VVProtoRsp{

    public Long ticketCount; //数量
    public Double amount;//金额
    public Integer drawFlag;//提现判断条件,0-可提现，1-时间段不可提现,2-绑定亲情号不可提现,  101超过最小提现金额 102超过提现次数
    public Integer exchangeFlag;//兑换判断条件,0-可兑换，1-时间段不可兑换
    public String drawToast;//提现提示
    public String exchangeToast;//兑换提示
    public String exchangeRate;//兑换比例文案


    public long getTicketCount(){
        return ticketCount==null?0:ticketCount;
    }

    public double getAmount(){
        return amount==null?0:amount;
    }

    /**
     * A null flag reads as 0, which the field's comment lists as allowed, so a missing flag does
     * not block withdrawal.
     */
    public int getDrawFlag(){
        return drawFlag==null?0:drawFlag;
    }

    public int getExchangeFlag(){
        return exchangeFlag==null?0:exchangeFlag;
    }

    public String getDrawToast(){
        return drawToast==null?"":drawToast;
    }

    public String getExchangeToast(){
        return exchangeToast==null?"":exchangeToast;
    }
}
