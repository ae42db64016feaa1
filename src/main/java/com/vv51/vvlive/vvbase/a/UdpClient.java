package com.vv51.vvlive.vvbase.a;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.charset.Charset;

/**
 * Base for UDP clients. The socket exists only between open() and close(), and close() may be
 * called again when nothing is open.
 */
public abstract class UdpClient {
    private static final DatagramSocketFactory DEFAULT_FACTORY = new DefaultSocketFactory();
    /** Default charset used for string transmissions. */
    private Charset charset = Charset.defaultCharset();
    protected DatagramSocket socket = null;
    protected int timeout = 0;
    protected boolean connected = false;
    protected DatagramSocketFactory socketFactory = UdpClient.DEFAULT_FACTORY;
    
    /**
     * Constructs a client with the default character set; see
     * {@link Charset#defaultCharset()} for more information about the default
     * character set.
     */
    public UdpClient() {
    }
    
    public void open() throws SocketException {
		socket = socketFactory.create();
		// The timeout is applied only here, so setTimeout() after open() takes effect on the next
		// open(). 0 means receive blocks with no limit.
		socket.setSoTimeout(timeout);
		connected = true;
    }
    
    public void close() {
		if (socket != null) {
			socket.close();
		}
	
		socket = null;
		connected = false;
    }
    
    public boolean isConnected() {
    	return connected;
    }
    
    public void setTimeout(int timeout) {
    	this.timeout = timeout;
    }
}
