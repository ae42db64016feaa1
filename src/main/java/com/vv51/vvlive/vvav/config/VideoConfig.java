/*
 * Mutable holder of video settings: capture size and rate, encoded size, frame rates, bitrates and
 * GOP, a mirror flag, aspect ratios, a filename and encoder flags. Apart from isSurfaceEncode,
 * every accessor is a plain read or write with no validation.
 */
package com.vv51.vvlive.vvav.config;

public class VideoConfig {
	
	/**
	 * Numeric fields default to 0 and filename defaults to null. Nothing checks that the minimum
	 * rate and bitrate stay below their targets.
	 */
	private int captureFrameRate;
	private int captureWidth;
	private int captureHeight;
	
	private int videoFrameRate;
	private int videoMinFrameRate;
	private int videoWidth;
	private int videoHeight;
	private int videoBitrate;
	private int videoGop;
	private int videoMinBitrate;
	
	private boolean mirror;
	
	/**
	 * Defaults to true, unlike the audio setting; turning it off also makes isSurfaceEncode return
	 * false.
	 */
	private boolean hardEncode = true;
	
	private int videoAspectRatio;
	private int captureAspectRatio;
	private String filename;
	
	/**
	 * The raw flag can stay true while hardEncode is false, so read the effective value through
	 * isSurfaceEncode rather than relying on this field.
	 */
	private boolean surfaceEncode;
	
	public boolean isHardEncode() {
		return hardEncode;
	}

	public void setHardEncode(boolean hardEncode) {
		this.hardEncode = hardEncode;
	}
	
	// Surface encoding is only possible together with hardware encoding.
	public boolean isSurfaceEncode() {
		// For example, setSurfaceEncode(true) followed by setHardEncode(false) yields false here,
		// and setting hardEncode back to true restores true without touching surfaceEncode.
		if(surfaceEncode && hardEncode){
			return true;
		}
		return false;
	}

	public void setSurfaceEncode(boolean surfaceEncode) {
		this.surfaceEncode = surfaceEncode;
	}
	
	public int getCaptureFrameRate() {
		return captureFrameRate;
	}

	public void setCaptureFrameRate(int captureFrameRate) {
		this.captureFrameRate = captureFrameRate;
	}

	public int getCaptureWidth() {
		return captureWidth;
	}

	public void setCaptureWidth(int captureWidth) {
		this.captureWidth = captureWidth;
	}

	public int getCaptureHeight() {
		return captureHeight;
	}

	public void setCaptureHeight(int captureHeight) {
		this.captureHeight = captureHeight;
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}

	public int getVideoBitrate() {
		return videoBitrate;
	}

	public void setVideoBitrate(int videoBitrate) {
		this.videoBitrate = videoBitrate;
	}

	public int getVideoGop() {
		return videoGop;
	}

	public void setVideoGop(int videoGop) {
		this.videoGop = videoGop;
	}

	public int getVideoFrameRate() {
		return videoFrameRate;
	}

	public void setVideoFrameRate(int videoFrameRate) {
		this.videoFrameRate = videoFrameRate;
	}

	public int getVideoMinBitrate() {
		return videoMinBitrate;
	}

	public void setVideoMinBitrate(int videoMinBitrate) {
		this.videoMinBitrate = videoMinBitrate;
	}
	
	public int getVideoMinFrameRate() {
		return videoMinFrameRate;
	}

	public void setVideoMinFrameRate(int videoMinFrameRate) {
		this.videoMinFrameRate = videoMinFrameRate;
	}

	public boolean isMirror() {
		return mirror;
	}

	public void setMirror(boolean mirror) {
		this.mirror = mirror;
	}

	public int getVideoAspectRatio() {
		return videoAspectRatio;
	}

	public void setVideoAspectRatio(int videoAspectRatio) {
		this.videoAspectRatio = videoAspectRatio;
	}

	public int getCaptureAspectRatio() {
		return captureAspectRatio;
	}

	public void setCaptureAspectRatio(int captureAspectRatio) {
		this.captureAspectRatio = captureAspectRatio;
	}

	public String getFilename(){
		return filename;
	}

	public void setFilename(String filename){
		this.filename = filename;
	}
}
