/*
 * Exchange record whose ticket and diamond counts are boxed Longs. Their getters return 0 for null
 * instead of failing on unboxing.
 */
package com.vv51.vvlive.master.proto.rsp;

public class ProfitExchangeInfo {
    public Long ticket;
    public Long diamond;
    public String time;
    public String remark;

    public long getTicket() {
        return ticket == null ? 0 : ticket;
    }

    public long getDiamond() {
        return diamond == null ? 0 : diamond;
    }
}
