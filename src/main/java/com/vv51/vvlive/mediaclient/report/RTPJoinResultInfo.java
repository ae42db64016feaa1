/*
 * Holds the media address, port, an int value and the result of a join, reached only through
 * getters and setters. It does not override toString, so printing it gives Object's default
 * class-name-and-hash form.
 */
package com.vv51.vvlive.mediaclient.report;

public class RTPJoinResultInfo {

	private String mediaIp;
	private int port;
	private int abSpeak;
	
	private int result;

	public String getMediaIp() {
		return mediaIp;
	}

	public void setMediaIp(String mediaIp) {
		this.mediaIp = mediaIp;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getAbSpeak() {
		return abSpeak;
	}

	public void setAbSpeak(int abSpeak) {
		this.abSpeak = abSpeak;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
	
	
}
