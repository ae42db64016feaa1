/*
 * Response with a boxed ticket amount; getTicket returns 0 when it is null.
 */
package com.vv51.vvlive.master.proto.rsp;

public class GetCashNeedTicketRsp extends VVProtoRsp {
    public Long ticket;
    public long getTicket() {
        if (ticket == null) {
            return 0;
        }
        return ticket;
    }
}
