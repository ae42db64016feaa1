/*
 * Records a media address and four timing values for opening a stream, three ints and one long,
 * through plain accessors and with no serialization of its own.
 */
package com.vv51.vvlive.mediaclient.report;

public class StreamOpenTimeInfo {

	private String mediaIp;
	private int aiFirstFlvTagTime;
	/**
	 * FirstAudioTime and FirstFrameTime start with a capital letter, so their setters can assign
	 * without this; the parameter names differ from the field names only in case, so no shadowing
	 * occurs.
	 */
	private int FirstAudioTime;
	private int aiFirstVideoTime;
	/**
	 * This field is a long, unlike the other three timing fields, so only it can hold values
	 * beyond the int range.
	 */
	private long FirstFrameTime;
	
	public String getMediaIp() {
		return mediaIp;
	}
	public void setMediaIp(String mediaIp) {
		this.mediaIp = mediaIp;
	}
	public int getAiFirstFlvTagTime() {
		return aiFirstFlvTagTime;
	}
	public void setAiFirstFlvTagTime(int aiFirstFlvTagTime) {
		this.aiFirstFlvTagTime = aiFirstFlvTagTime;
	}
	public int getFirstAudioTime() {
		return FirstAudioTime;
	}
	public void setFirstAudioTime(int firstAudioTime) {
		FirstAudioTime = firstAudioTime;
	}
	public int getAiFirstVideoTime() {
		return aiFirstVideoTime;
	}
	public void setAiFirstVideoTime(int aiFirstVideoTime) {
		this.aiFirstVideoTime = aiFirstVideoTime;
	}
	public long getFirstFrameTime() {
		return FirstFrameTime;
	}
	public void setFirstFrameTime(long firstFrameTime) {
		FirstFrameTime = firstFrameTime;
	}
	
	
}
