package com.vv51.vvlive.vvbase.a.a;

import com.vv51.vvlive.vvbase.a.UdpClient;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

public final class NtpClient extends UdpClient {
	private int version = 3;

	/**
	 * Opens the socket on first use and leaves it open for later calls. Blocks in receive until a
	 * reply comes or the socket timeout expires.
	 */
	public NtpTimeInfo requestTime(InetAddress host, int port) throws IOException {
		if (!isConnected()) {
			open();
		}

		NtpMessage message = new NtpMessageImpl();
		// client mode
		message.setMode(3);
		message.setVersion(version);

		// create datagram packet
		DatagramPacket dpSend = message.toPacket();
		dpSend.setAddress(host);
		dpSend.setPort(port);

		// create datagram packet for server response
		NtpMessage msgReceive = new NtpMessageImpl();

		DatagramPacket dpReceive = msgReceive.toPacket();

		// set out transmit timestamp
		message.setTransmitTimestamp(TimeStamp.now());

		// send message to server
		socket.send(dpSend);

		// receive response from server
		socket.receive(dpReceive);
		// Read straight after receive so the arrival time includes no later processing.
		long returnTime = System.currentTimeMillis();

		return new NtpTimeInfo(msgReceive, returnTime, false);
	}

	/**
	 * Sends an NTP message to the default port (123) on the given host and
	 * returns the resulting {@link NtpTimeInfo} object.
	 * @param host
	 *            the host address.
	 * @return the resulting {@link NtpTimeInfo} object.
	 * @throws java.io.IOException
	 *             if an error occurs while communicating with the NTP server.
	 */
	public NtpTimeInfo requestTime(InetAddress host) throws IOException {
		// 123 is the standard NTP port.
		return requestTime(host, 123);
	}
}
