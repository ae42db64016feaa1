/*
 * The video encoder contract: lifecycle calls, raw frame input with timestamps, upload details,
 * and changing the encoded size while running.
 */
package com.vv51.vvlive.vvav.encoder;

import com.vv51.vvlive.vvav.UploadInfo;

public interface IVideoEncoder {
	public void init();
	
	public void start();
	
	public void stop();
	
	public void setUploadInfo(UploadInfo info);
	
	public void frameAvailable(byte[] data, long timestamp);
	
	public void changeEncodeParam(int width, int height);
}
