/*
 * Mutable holder of audio settings with plain getters and setters and no validation, so every
 * value is returned exactly as it was set.
 */
package com.vv51.vvlive.vvav.config;

public class AudioConfig {
	/**
	 * The four numeric settings default to 0 and filename defaults to null until they are set.
	 */
	private int     aacObjectType;
	private int     audioSampleRate;
	private int     audioBitrate;
	private int     audioChannles;
	
	/**
	 * Defaults are hardEncode false, an async buffer count of 5 and effects off;
	 * setAsyncbufferCount accepts zero or negative values without complaint.
	 */
	private boolean hardEncode          = false;
	private int     asyncbufferCount    = 5;
	private boolean enableEffect		= false;
	private String	filename;

	public int getAacObjectType() {
		return aacObjectType;
	}

	public void setAacObjectType(int aacObjectType) {
		this.aacObjectType = aacObjectType;
	}

	public int getAudioSampleRate() {
		return audioSampleRate;
	}

	public void setAudioSampleRate(int audioSampleRate) {
		this.audioSampleRate = audioSampleRate;
	}

	public int getAudioBitrate() {
		return audioBitrate;
	}

	public void setAudioBitrate(int audioBitrate) {
		this.audioBitrate = audioBitrate;
	}

	public int getAudioChannles() {
		return audioChannles;
	}

	public void setAudioChannles(int audioChannles) {
		this.audioChannles = audioChannles;
	}

	public void setHardEncode(boolean hardEncode) {
		this.hardEncode = hardEncode;
	}

	public boolean isHardEncode() {
		return hardEncode;
	}

	public int getAsyncbufferCount() {
		return asyncbufferCount;
	}

	public void setAsyncbufferCount(int asyncbufferCount) {
		this.asyncbufferCount = asyncbufferCount;
	}

	public boolean isEnableEffect() {
		return enableEffect;
	}

	public void setEnableEffect(boolean enableEffect) {
		this.enableEffect = enableEffect;
	}

	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename){
		this.filename=filename;
	}
}
