/*
 * Carries the media and proxy endpoints of one connection attempt, its integer result and two long
 * ids, and renders part of them as a JSON object string. Setters store values unchanged.
 */
package com.vv51.vvlive.mediaclient.report;

public class ConnReportInfo {

	private String mediaIP;	
	private int mediaPort;
	/**
	 * The field is named proxIP while toString writes the key proxyIP, so renaming either side
	 * changes what readers of the string see.
	 */
	private String proxIP;
	private int proxyPort;
	
	private int result;
	
	private long liveid;
	private long zhuboid;
	
	public String getMediaIP() {
		return mediaIP;
	}

	public void setMediaIP(String mediaIP) {
		this.mediaIP = mediaIP;
	}

	public int getMediaPort() {
		return mediaPort;
	}

	public void setMediaPort(int mediaPort) {
		this.mediaPort = mediaPort;
	}

	public String getProxIP() {
		return proxIP;
	}

	public void setProxIP(String proxIP) {
		this.proxIP = proxIP;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public long getLiveid() {
		return liveid;
	}

	public void setLiveid(long liveid) {
		this.liveid = liveid;
	}

	public long getZhuboid() {
		return zhuboid;
	}

	public void setZhuboid(long zhuboid) {
		this.zhuboid = zhuboid;
	}

	@Override
	public String toString() {
		// Strings go between quotes without escaping, so an unset mediaIP prints as "null" in
		// quotes; liveid and zhuboid are not part of the output.
		return String.format("{\"mediaIP\":\"%s\",\"mediaPort\":%d,\"proxyIP\":\"%s\",\"proxyPort\":%d,\"result\":%d}", 
				mediaIP, mediaPort, proxIP, proxyPort, result);
	}
	
	
}
