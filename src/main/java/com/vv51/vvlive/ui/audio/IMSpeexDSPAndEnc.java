package com.vv51.vvlive.ui.audio;

/**
 * Voice-message encoder of the native library speexandenc (loaded by VVLiveApplication): open
 * starts an encoded file, encode appends PCM samples to it, release closes it.
 */
public class IMSpeexDSPAndEnc {

    public native int open(String filePath);

    public native int encode(short[] samples, int offset, int length, String filePath);

    public native void release();
}
