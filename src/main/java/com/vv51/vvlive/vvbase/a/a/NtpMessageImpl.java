package com.vv51.vvlive.vvbase.a.a;

import java.net.DatagramPacket;

/**
 * An NTP (RFC 5905) message in its 48-byte wire form: mode and version in the first byte, then
 * the reference, originate, receive and transmit timestamps at bytes 16, 24, 32 and 40. The packet
 * from toPacket() shares the buffer, so a packet received into it fills this message.
 */
public class NtpMessageImpl implements NtpMessage {
    private final byte[] buf = new byte[48];

    @Override
    public TimeStamp getReferenceTimestamp() {
        return new TimeStamp(getLong(16));
    }

    @Override
    public TimeStamp getOriginateTimestamp() {
        return new TimeStamp(getLong(24));
    }

    @Override
    public TimeStamp getReceiveTimestamp() {
        return new TimeStamp(getLong(32));
    }

    @Override
    public void setTransmitTimestamp(TimeStamp transmitTime) {
        long value = transmitTime == null ? 0 : transmitTime.getValue();
        for (int i = 0; i < 8; i++) {
            buf[40 + i] = (byte) (value >>> (56 - 8 * i));
        }
    }

    @Override
    public void setVersion(int versionNumber) {
        buf[0] = (byte) ((buf[0] & 0xC7) | ((versionNumber & 0x7) << 3));
    }

    @Override
    public void setMode(int mode) {
        buf[0] = (byte) ((buf[0] & 0xF8) | (mode & 0x7));
    }

    @Override
    public DatagramPacket toPacket() {
        return new DatagramPacket(buf, buf.length);
    }

    private long getLong(int offset) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (buf[offset + i] & 0xFF);
        }
        return value;
    }
}
