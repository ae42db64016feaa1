package com.vv51.vvlive.vvbase.a.a;

/**
 * A server's reply with the local time it arrived. The offset is how far the server's clock is
 * ahead of the local one: ((T2 - T1) + (T2 - T4)) / 2 with T1 the originate, T2 the receive
 * timestamp and T4 the arrival time, the server's reply taken as sent when it received the query.
 */
public class NtpTimeInfo {
    private final NtpMessage message;
    private final long returnTime;

    public NtpTimeInfo(NtpMessage message, long returnTime, boolean computeDetails) {
        this.message = message;
        this.returnTime = returnTime;
    }

    /**
     * Throws IllegalStateException when the reply cannot give a time: the server has never been
     * synchronised, or the reply does not echo a query.
     */
    public void validate() {
        if (message.getReferenceTimestamp().getValue() == 0) {
            throw new IllegalStateException("NTP server is not synchronised");
        }
        if (message.getOriginateTimestamp().getValue() == 0 || message.getReceiveTimestamp().getValue() == 0) {
            throw new IllegalStateException("NTP reply has no originate or receive time");
        }
    }

    public long getOffset() {
        long t1 = message.getOriginateTimestamp().getMillis();
        long t2 = message.getReceiveTimestamp().getMillis();
        return ((t2 - t1) + (t2 - returnTime)) / 2;
    }
}
