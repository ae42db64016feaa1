/*
 * Gives Java access to native code. A static initializer loads six native libraries in a fixed
 * order, and every method is a static native declaration whose body is supplied through JNI by
 * those libraries. The class holds no state and has no Java logic of its own, so callers use these
 * declarations directly without creating an instance.
 */
package com.vv51.vvlive.vvav;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.Surface;

import com.vv51.vvlive.vvav.config.AVConfig;

import java.nio.ByteBuffer;

/**
 * JNI looks natives up by a name built from package, class and method, so renaming or moving this
 * class or its methods breaks the binding unless the native side registers them with
 * RegisterNatives.
 */
public class JniHelper
{
	/**
	 * Runs once, when the class is first initialized, so the first native call triggers the
	 * loading. If a library cannot be found, UnsatisfiedLinkError propagates, and later uses of
	 * the class fail with NoClassDefFoundError.
	 */
	static 
	{       
		System.loadLibrary("ArcSoftSpotlight");
		System.loadLibrary("ijkffmpeg");
		System.loadLibrary("ubeffecter");
		System.loadLibrary("mediaclient");
		System.loadLibrary("vvimage");
        System.loadLibrary("vvav");
    }
	
	public static native void decode(String url,String pathname,int width,int height,int nbFrames);
    public static native void nativeTestValid(Context context);
    public static native void nativeInitVideoEncoder();
    public static native void nativeInitAudioEncoder();
    public static native void nativeInitJniRenderer(Surface surface, Context context);
    public static native void nativeStopRenderer();

    public static native boolean nativeLocalVideoSupportClip(String path);
    public static native void nativeLocalVideoClip(long startMilli, long duraionMilli, String outputPath);
    public static native void nativeLocalVideoSeek(long timeMilli);
    public static native void nativeLocalVideoStart();
    public static native void nativeLocalVideoStop();
    public static native void nativeLocalVideoCancel();
    public static native void nativeLocalVideoPrepare(String path);
    public static native void nativeSetAdjustBitrate(boolean bAdjust);
    public static native void nativePushVideoData(ByteBuffer buffer, int size);
    public static native void nativeSendHardAACData(ByteBuffer buffer, int size,
    		long presentationTimeUs, int sampleRate, int channel, int timestampUseExact);
    public static native void nativeStartVideoEncode();
    public static native void nativeStopVideoEncode();
    public static native void nativeStartAudioEncode();
    public static native void nativeStopAudioEncode();
    public static native void nativeCreateFlvMuxer(String fileName);
    public static native void nativeDeleteFlvMuxer();
    public static native void nativeStartFlv();
    public static native void nativeStopFlv();
    public static native void nativeSetEncodeCallback();


    public static native void nativeSetAVConfig(AVConfig avConfig);

    public static native void nativeSetLogLevel(int level);
    public static native void nativeFlushLog();
	public static native void nativeSetEnableFileLog(boolean enable);
	public static native void nativeSetFileLogPath(String path);
	public static native void nativeResetConfig();
	public static native void nativeRecordStart();
	public static native void nativeRecordStop();
	public static native void nativeRecordSetVolume(float volume);
    public static native void nativeRecordSelectEffect(int index);

	public static native boolean nativePlayerSwitchAudioChannel(int channel);
    public static native void nativePlayerSeek(int seconds);
    public static native void nativePlayerStart();
    public static native void nativePlayerStop();
    public static native void nativePlayerPause(boolean pause);
    public static native void nativePlayerSetVolume(float volume);
    public static native void nativeReleasePlayer();
    public static native void nativePlayerPrepare();
    public static native void nativePlayerSetPath(String path);
    public static native long nativePlayerGetDuration();
    public static native long nativePlayerGetCurrentPos();
    public static native int nativePlayerGetState();
    public static native void nativePlayerSetPitch(int pitch);
    public static native void nativeSetEnableAudioEffect(boolean enable);
    public static native void nativeSetAssetManager(AssetManager assetManager);
    public static native void nativeSetFirstFrame();
    public static native void  nativeStopLittleVideoEncoder();
    public static native void  nativeCancelLittleVideoEncoder();
    public static native void  nativeInitLittleVideoEncoder(String path);
    public static native void  nativeStartLittleVideoEncoder();
    public static native int  nativeMuxAudioVideo(String videoPath, String audioPath, String outputPath);
    public static native void nativeChangeVideoEncodeParam(int width, int height);
    public static native void nativePauseRecordLittleVideo(boolean pause);
    public static native int  nativeGetAudioQueueLength();
    public static native void nativeRecordPause(boolean pause);
    /**
     * Old-style array declarator: the return type is int[], the same as nativeASLGetVideoStatics.
     */
    public static native int  nativeGetVideoDelayStatics()[];
    /**
     * This also returns int[], through the same declarator form.
     */
    public static native int  nativeGetAudioStatics()[];

    ////////////// little audio encoder part //////////////////////
    public static native void  nativeInitLittleAudioEncoder(String path);
    public static native void  nativeStartLittleAudioEncoder();
    public static native void  nativeCancelLittleAudioEncoder();
    public static native void  nativeStopLittleAudioEncoder();

    public static native void  nativeSetFLVName(String flvName);

	public static native void  nativeSetUseSurfaceEncode(boolean bUseSurface);
	public static native void  nativeCreateEncodeGL(Surface surface);
	public static native void  nativeReleaseEncodeGL();
	public static native void  nativeSetEncodeSurface(Surface surface);

	public static native void  nativeSetRenderDegree(int degree);	
	public static native void  nativeDrawToEncodeSurface();
	public static native void  nativeLittleVideoAddBGMToMp4(
			String video, float videoVol, String bgm, float bgmVol, String output);
	public static native void  nativeASLInit();	
	public static native void  nativeASLCreate(Context context, boolean bUseBeauty);	
	public static native void  nativeASLDestroy();	
	public static native void  nativeASLSetFaceSkinSoftenLevel(int level);	
	public static native void  nativeASLSetFaceBrightLevel(int level);	
	public static native void  nativeASLProcess(
			byte[] srcYUV, byte[] dstYUV, boolean bMirror, int rotateDegree, boolean bMatrix, long timeStamp);	
			
	public static native void  nativeInitOffscreenRender();	
	public static native void  nativeStartOffscreenRender();	
	public static native void  nativeStopOffscreenRender();	
	public static native void  nativeCancelOffscreenRender();	
	public static native int[]  nativeASLGetVideoStatics();	
	public static native void nativeSetVideoEncoderFrontCamera(boolean bFront);
			
	public static native void  nativeSetFrontCamera(boolean isFrontCamera);
	public static native void  nativeSetFilterIntensity(int intensity);
	public static native void  nativeSetFilterType(int type);
	public static native void  nativeSetMirror(boolean bMirror);

    /////////////////////chroma key////////////
	public static native void nativeSetChromaKeyBlend(int width, int height, String bgMusicPath);
	public static native void nativeSetChromaKeyBlendIntensity(int intensity);

	public static native void nativePushRendererData(ByteBuffer buffer, int size);
    public static native void nativeSetSPSPPS(ByteBuffer spsBuffer, ByteBuffer ppsBuffer, int size);
    public static native void nativeSendH264Data(ByteBuffer videoBuffer, int size,
                                                 ByteBuffer soundBuffer, int soundSize, boolean isKeyframe,  long stamp_mills);
    public static native void nativeFlvMuxerWriteVideoData(ByteBuffer buffer, long timestamp, long offset);

    public static native void  nativeI420toNV12(byte[] src, byte[] dst, int width, int height);
    public static native void  nativeNV21toI420(byte[] src, int srcWidth, int srcHeight, byte[] dst, int dstWidth, int dstHeight, int degree, boolean bMirror);
    public static native void  nativeNV21toNV12(byte[] src, int srcWidth, int srcHeight, byte[] dst, int dstWidth, int dstHeight, int degree, boolean bMirror);
    public static native void  nativeRotate(byte[] src, byte[] dst, int width, int height, int degree);

    public static native void  nativeLittleVideoMux(String video, String audio, String output);
}
