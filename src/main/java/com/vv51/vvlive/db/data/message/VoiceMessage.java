/*
 * Voice message of type 4 with a declared duration and a map of voice variants keyed by name, from
 * which only the voice_amr entry is read.
 */
package com.vv51.vvlive.db.data.message;

import com.vv51.vvlive.master.voice.VoiceManager;

import java.util.Map;

public class VoiceMessage extends BaseMessage{
	private int duration;
	
	private Map<String,VoiceInfo> voices;
	
	public VoiceMessage() {
		type = 4;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public void setVoices(Map<String,VoiceInfo> voices) {
		this.voices = voices;
	}
	
	/**
	 * Gives an empty string when the map or the voice_amr entry is missing; getVoiceDuration does
	 * the same lookup and gives 0 instead.
	 */
	public String getVoiceUrl() {
		if (voices == null) {
			return "";
		}
		VoiceInfo info = voices.get("voice_amr");
		return info == null ? "" : info.url;
	}
	
	public int getVoiceDuration() {
		if (voices == null) {
			return 0;
		}
		VoiceInfo info = voices.get("voice_amr");
		return info == null ? 0: info.duration;
	}
	
	/**
	 * Returns an empty string without calling VoiceManager when the URL is null or empty;
	 * otherwise it returns getCachedPath's result for that URL.
	 */
	public String getPlayableUrl() {
		if (getVoiceUrl() == null || getVoiceUrl().equals("")) {
			return "";
		}
		return VoiceManager.getInstance().getCachedPath(getVoiceUrl());
	}
	
	public static class VoiceInfo {
		public String url;
		
		public int duration;
		
		public VoiceInfo(String url, int duration) {
			this.url = url;
			this.duration = duration;
		}
	}
}
