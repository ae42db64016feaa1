/*
 * An audio encoder whose init, start and stop call straight into native code; frameAvailable takes
 * no action, so no PCM passes through this class.
 */
package com.vv51.vvlive.vvav.encoder;

import com.vv51.vvlive.vvav.JniHelper;
import com.vv51.vvlive.vvav.config.AVConfig;
import com.vv51.vvlive.vvav.config.AudioConfig;

import java.nio.ByteBuffer;

public class AudioSoftEncode implements IAudioEncoder {
	
	private AVConfig m_avConfig = null;
	private AudioConfig m_audioConfig = null;
	
	public AudioSoftEncode(AVConfig avConfig) {
		m_avConfig = avConfig;
		
		m_audioConfig = m_avConfig.getAudioConfig();
	}
	
	
	/**
	 * Unlike the hardware encoder, init starts no Java thread and returns right after the native
	 * call.
	 */
	public void init() {
		JniHelper.nativeInitAudioEncoder();
	}
	
	public void start() {
		JniHelper.nativeStartAudioEncode();
	}
	
	public void stop() {
		JniHelper.nativeStopAudioEncode();
	}
	
	public void frameAvailable(ByteBuffer inputBuffer, int length, int ts) {
		
	}

}
