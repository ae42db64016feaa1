/*
 * The lifecycle and PCM input contract shared by the hardware and software audio encoders.
 */
package com.vv51.vvlive.vvav.encoder;

import java.nio.ByteBuffer;

public interface IAudioEncoder {
	public void init();
	
	public void start();
	
	public void stop();
	
	public void frameAvailable(ByteBuffer audioBuffer, int length, int ts);
}
