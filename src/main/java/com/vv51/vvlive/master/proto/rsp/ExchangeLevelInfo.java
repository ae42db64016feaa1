/*
 * Exchange level with boxed diamond and ticket amounts and a remark.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 转换等级信息
 *
 */
public class ExchangeLevelInfo {
    public Long diamond;
    public Long ticket;
    public String remark;
    /**
     * Returns 0 when ticket is null, so unboxing never throws; getDiamond does the same.
     */
    public long getTicket() {
        if (ticket == null) {
            return 0;
        }
        return ticket;
    }

    public long getDiamond() {
        if (diamond == null) {
            return 0;
        }
        return diamond;
    }
}
