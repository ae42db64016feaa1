/*
 * Gathers upload-side counters for audio and video, each with three numbered request counters, two
 * video reject counters and a video send-lost count, along with ttl, two long ids and a mic index.
 * Setters store values as given, and toString renders the counters as one JSON object string.
 */
package com.vv51.vvlive.mediaclient.report;

public class UploadReportInfo {

	private int audio;
	private int audioReq1;
	private int audioReq2;
	private int audioReq3;
	
	private int video;
	private int videoReq1;
	private int videoReq2;
	private int videoReq3;
	private int videoReject1;
	private int videoReject2;
	
	private int videoSendLost;
	
	private int ttl;
	
	/**
	 * Callers can read and set liveid and zhuboid, but toString leaves both out.
	 */
	private long liveid;
	private long zhuboid;
	
	private int micIndex;
	
	public int getAudio() {
		return audio;
	}
	public void setAudio(int audio) {
		this.audio = audio;
	}
	public int getAudioReq1() {
		return audioReq1;
	}
	public void setAudioReq1(int audioReq1) {
		this.audioReq1 = audioReq1;
	}
	public int getAudioReq2() {
		return audioReq2;
	}
	public void setAudioReq2(int audioReq2) {
		this.audioReq2 = audioReq2;
	}
	public int getAudioReq3() {
		return audioReq3;
	}
	public void setAudioReq3(int audioReq3) {
		this.audioReq3 = audioReq3;
	}
	public int getVideo() {
		return video;
	}
	public void setVideo(int video) {
		this.video = video;
	}
	public int getVideoReq1() {
		return videoReq1;
	}
	public void setVideoReq1(int videoReq1) {
		this.videoReq1 = videoReq1;
	}
	public int getVideoReq2() {
		return videoReq2;
	}
	public void setVideoReq2(int videoReq2) {
		this.videoReq2 = videoReq2;
	}
	public int getVideoReq3() {
		return videoReq3;
	}
	public void setVideoReq3(int videoReq3) {
		this.videoReq3 = videoReq3;
	}
	public int getVideoReject1() {
		return videoReject1;
	}
	public void setVideoReject1(int videoReject1) {
		this.videoReject1 = videoReject1;
	}
	public int getVideoReject2() {
		return videoReject2;
	}
	public void setVideoReject2(int videoReject2) {
		this.videoReject2 = videoReject2;
	}
	public int getVideoSendLost() {
		return videoSendLost;
	}
	public void setVideoSendLost(int videoSendLost) {
		this.videoSendLost = videoSendLost;
	}
	public int getTtl() {
		return ttl;
	}
	public void setTtl(int ttl) {
		this.ttl = ttl;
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
	
	public int getMicIndex() {
		return micIndex;
	}
	public void setMicIndex(int micIndex) {
		this.micIndex = micIndex;
	}
	
	@Override
	public String toString() {
		// Thirteen values fill thirteen %d slots in the counters' declaration order, ending with
		// ttl and micIndex, and unset fields print as 0. Adding a field means editing the format
		// string and the argument list together: an extra placeholder with no argument makes
		// String.format throw MissingFormatArgumentException, and a misordered argument lands
		// under the wrong key.
		return String.format("{\"audio\":%d,\"audioReq1\":%d,\"audioReq2\":%d,\"audioReq3\":%d,"+
				"\"video\":%d,\"videoReq1\":%d,\"videoReq2\":%d,\"videoReq3\":%d,\"videoReject1\":%d,"+
				"\"videoReject2\":%d,\"videoSendLost\":%d,\"ttl\":%d, \"micIndex\":%d}",
				audio, audioReq1, audioReq2, audioReq3, 
				video, videoReq1, videoReq2, videoReq3,
				videoReject1, videoReject2, 
				videoSendLost, ttl, micIndex);
	}
	
}
