/*
 * A video encoder that drives native code. init, start, stop and size changes are forwarded to
 * native calls, while frame input and upload info are accepted and ignored.
 */
package com.vv51.vvlive.vvav.encoder;

import com.vv51.vvlive.vvav.JniHelper;
import com.vv51.vvlive.vvav.UploadInfo;
import com.vv51.vvlive.vvav.config.AVConfig;
import com.vv51.vvlive.vvav.config.VideoConfig;

import java.nio.ByteBuffer;

public class VideoSoftEncoder implements IVideoEncoder {

	private ByteBuffer m_directBuffer = null;
	
	private AVConfig m_avConfig = null;
	private VideoConfig m_videoConfig = null;
	
	public VideoSoftEncoder(AVConfig config) {		
		m_avConfig = config;
		
		m_videoConfig = m_avConfig.getVideoConfig();
	}
	
	
	public void init() {
		JniHelper.nativeInitVideoEncoder();
	}
	
	
	public void start() {
		// Selects non-surface input before the native encode starts.
		JniHelper.nativeSetUseSurfaceEncode(false);
		
		JniHelper.nativeStartVideoEncode();
	}
	
	
	public void stop() {
		JniHelper.nativeStopVideoEncode();
	}
	
	
	public void setUploadInfo(UploadInfo info) {
		
	}
	
	/**
	 * Takes no action, so frames do not pass through this class.
	 */
	public void frameAvailable(byte[] frameData, long ts) {
		
	}
	
	/**
	 * Passes the new width and height straight to the native encoder.
	 */
	public void changeEncodeParam(int width, int height) {
		JniHelper.nativeChangeVideoEncodeParam(width, height);
	}
}
