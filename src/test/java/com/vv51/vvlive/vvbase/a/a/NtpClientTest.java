/*
 * Runs a one-shot NTP responder on a loopback UDP socket in a background thread and asks NtpClient
 * for the time from it. The responder builds the 48-byte reply by hand, with its own clock shifted
 * forward. It echoes the client's transmit timestamp as the originate time, so the client can pair
 * request and reply. One test checks that the offset lies within 200 ms of the shift; the other
 * checks that a zero reference timestamp fails validate().
 */
package com.vv51.vvlive.vvbase.a.a;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * NtpClient against an NTP server on this machine whose clock runs 5 s ahead: the reply gives
 * that offset, and a reply from a server that was never synchronised is refused.
 */
public class NtpClientTest {
    private DatagramSocket server;
    private NtpClient client;

    @Before
    public void setUp() throws Exception {
        // Binding to port 0 takes a free port for each test, and requests go to
        // server.getLocalPort().
        server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        client = new NtpClient();
        // The 3 s timeout bounds requestTime when no answer comes.
        client.setTimeout(3000);
    }

    @After
    public void tearDown() {
        client.close();
        server.close();
    }

    /**
     * Answers one query with the server clock at local time + aheadMillis.
     */
    private void answerOnce(final long aheadMillis, final boolean synchronised) {
        // The thread answers exactly one query and swallows every exception, so a failure on the
        // responder side shows only as the client's timeout.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] buf = new byte[48];
                    DatagramPacket query = new DatagramPacket(buf, buf.length);
                    server.receive(query);
                    byte[] reply = new byte[48];
                    // First byte: leap indicator 0, version 3 in bits 3-5 and mode 4 (server) in
                    // bits 0-2, so 3<<3|4 = 28.
                    reply[0] = (byte) ((3 << 3) | 4);
                    long now = TimeStamp.fromMillis(System.currentTimeMillis() + aheadMillis).getValue();
                    // The reference timestamp sits at byte 16; it is 0 when the server is to look
                    // unsynchronised.
                    put(reply, 16, synchronised ? now : 0);
                    // The query's transmit timestamp (bytes 40-47) becomes the reply's originate
                    // timestamp (bytes 24-31).
                    System.arraycopy(buf, 40, reply, 24, 8);
                    // The receive (32) and transmit (40) timestamps are equal, so the server's
                    // processing time counts as zero.
                    put(reply, 32, now);
                    put(reply, 40, now);
                    server.send(new DatagramPacket(reply, reply.length, query.getSocketAddress()));
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * Writes value big-endian, so i=0 takes bits 56-63 and i=7 takes bits 0-7; for example,
     * 0x0102030405060708 becomes bytes 01 through 08.
     */
    private static void put(byte[] buf, int offset, long value) {
        for (int i = 0; i < 8; i++) {
            buf[offset + i] = (byte) (value >>> (56 - 8 * i));
        }
    }

    @Test
    public void theOffsetIsHowFarTheServerClockIsAhead() throws Exception {
        answerOnce(5000, true);

        NtpTimeInfo info = client.requestTime(InetAddress.getLoopbackAddress(), server.getLocalPort());
        info.validate();

        long offset = info.getOffset();
        // With receive and transmit at local+5000 ms and a loopback round trip near 0, offset =
        // ((T2-T1)+(T3-T4))/2 ≈ (5000+5000)/2 = 5000; the 200 ms margin absorbs thread scheduling.
        assertTrue("offset " + offset, offset > 4800 && offset < 5200);
    }

    @Test
    public void aReplyFromAnUnsynchronisedServerIsRefused() throws Exception {
        answerOnce(5000, false);

        NtpTimeInfo info = client.requestTime(InetAddress.getLoopbackAddress(), server.getLocalPort());
        try {
            // requestTime itself returns normally, and the refusal comes only from validate(), as
            // an IllegalStateException.
            info.validate();
            fail("validated a reply without reference time");
        } catch (IllegalStateException expected) {
        }
    }
}
