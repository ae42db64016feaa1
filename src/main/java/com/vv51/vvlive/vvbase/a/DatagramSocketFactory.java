package com.vv51.vvlive.vvbase.a;

import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * Lets a subclass change how UdpClient obtains its socket.
 */
public interface DatagramSocketFactory
{
	/**
	 * Creates a DatagramSocket.
	 * 
	 * @return A DatagramSocket.
	 * @throws SocketException
	 *             If a socket cannot be created.
	 */
	DatagramSocket create() throws SocketException;
}
