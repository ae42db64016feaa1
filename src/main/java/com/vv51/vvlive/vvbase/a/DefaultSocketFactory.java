/*
 * Creates a new DatagramSocket bound to any free local port on the wildcard address.
 */
package com.vv51.vvlive.vvbase.a;

import java.net.DatagramSocket;
import java.net.SocketException;

public class DefaultSocketFactory implements DatagramSocketFactory
{
	@Override
	public DatagramSocket create() throws SocketException {
		return new DatagramSocket();
	}

}
