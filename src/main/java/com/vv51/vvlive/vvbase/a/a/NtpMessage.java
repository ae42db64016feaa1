package com.vv51.vvlive.vvbase.a.a;

import java.net.DatagramPacket;

/**
 * This is a java representation of an NTP message.
 */
public interface NtpMessage {
	/**
	 * Returns the NTP message's reference timestamp.
	 * @return the reference timestamp.
	 */
	TimeStamp getReferenceTimestamp();

	/**
	 * Returns the NTP message's originate timestamp.
	 * @return the originate timestamp.
	 */
	TimeStamp getOriginateTimestamp();

	/**
	 * Returns the NTP message's receive timestamp.
	 * @return the receive timestamp.
	 */
	TimeStamp getReceiveTimestamp();

	/**
	 * Sets the NTP message's transmit timestamp.
	 * @param transmitTime
	 *            the transmit time.
	 */
	void setTransmitTimestamp(TimeStamp transmitTime);

	/**
	 * Sets the NTP message's version number
	 * @param versionNumber
	 *            the version number.
	 */
	void setVersion(int versionNumber);

	/**
	 * Sets the NTP message's mode.
	 * @param mode the mode.
	 */
	void setMode(int mode);

	/**
	 * Returns a <code>DatagramPacket</code> for the NTP message.
	 * @return the <code>DatagramPacket</code>.
	 */
	DatagramPacket toPacket();
}
