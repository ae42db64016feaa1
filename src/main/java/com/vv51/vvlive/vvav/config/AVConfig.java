/*
 * Holds one mode value and five settings objects (audio, video, preview, picture and runtime),
 * each created with the AVConfig and handed out by its getter. Callers change settings by mutating
 * the returned objects, since no setter replaces them.
 */
package com.vv51.vvlive.vvav.config;

public class AVConfig {
	
	public static final class Type {
		public static final int LIVE = 0;
		public static final int LITTLE_VIDEO = 1;
		public static final int TAKE_PICTURE = 2;
	}
	
	/**
	 * Defaults to LIVE. setType accepts any int, and a value outside the three Type constants
	 * makes isLive, isLittleVideo and isTakePicture all return false.
	 */
	private int mType = Type.LIVE;
	
	private AudioConfig mAudioConfig = new AudioConfig();
	private VideoConfig mVideoConfig = new VideoConfig();
	private PreviewConfig mPreviewConfig = new PreviewConfig();
	private PictureConfig mPictureConfig = new PictureConfig();

	private RunTimeConfig mRunTimeConfig = new RunTimeConfig();

	public void setType(int type) {
		mType = type;
	}
	
	public boolean isLive() {
		return mType == Type.LIVE;
	}
	
	public boolean isLittleVideo() {
		return mType == Type.LITTLE_VIDEO;
	}
	
	public boolean isTakePicture() {
		return mType == Type.TAKE_PICTURE;
	}
	
	public int getType() {
		return mType;
	}
	
	public AudioConfig getAudioConfig() {
		return mAudioConfig;
	}

	public VideoConfig getVideoConfig() {
		return mVideoConfig;
	}
	
	public PreviewConfig getPreviewConfig() {
		return mPreviewConfig;
	}

	public PictureConfig getPictureConfig() { return mPictureConfig; }

	public RunTimeConfig getRunTimeConfig() { return mRunTimeConfig; }

}
