/*
 * Response with an anchor's top fans as SendTicket entries and a boxed ticket total;
 * getTicketTotal() returns the Long as it is, so it may be null.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.util.List;

public class GetTopFansListRsp extends VVProtoRsp{

    public Long ticketTotal;

    public List<SendTicket> topFansList;

    public Long getTicketTotal() {
        return ticketTotal;
    }

    public void setTicketTotal(Long ticketTotal) {
        this.ticketTotal = ticketTotal;
    }

    public List<SendTicket> getTopFansList() {
        return topFansList;
    }

    public void setTopFansList(List<SendTicket> topFansList) {
        this.topFansList = topFansList;
    }
}
