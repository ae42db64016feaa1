/*
 * Mutable holder of preview settings: beauty and GPU flags, texture and preview sizes, a rotation
 * degree, camera flags, a full-screen flag, filter settings and chroma-key settings. Each field
 * has a plain getter and setter that store the value with no range or consistency checks. Callers
 * must therefore keep sizes, degrees and intensities sensible themselves, because nothing here
 * corrects them.
 */
package com.vv51.vvlive.vvav.config;

public class PreviewConfig {
	/**
	 * Every field except chromeFilename keeps the Java default (false or 0) until it is set.
	 */
	private boolean enableBeautyFace;
	private boolean gpuMode;
	
	private int textureWidth;
	private int textureHeight;
	private int previewWidth;
	private int previewHeight;
	
	/**
	 * Stored as given; nothing here normalises it to a multiple of 90 or to a 0-359 range.
	 */
	private int degree;
	private boolean frontCamera;
	private boolean frontCameraNeedReverse;
	
	private boolean fullScreen;

	private int filterType;
	private int filterIntensity;

	/**
	 * The chroma-key type, key and intensity are independent ints that are stored without checks
	 * against one another.
	 */
	private int chromaKeyBlendType;
    /**
     * Starts as an empty string, so getChromeFilename returns a non-null value unless a caller
     * passes null to the setter.
     */
    private String chromeFilename = "";
	private int chromaKey;
	private int chromaKeyBlendFilterIntensity;



	public boolean isEnableBeautyFace() {
		return enableBeautyFace;
	}

	public void setEnableBeautyFace(boolean enableBeautyFace) {
		this.enableBeautyFace = enableBeautyFace;
	}

	public boolean isGpuMode() {
		return gpuMode;
	}

	public void setGpuMode(boolean gpuMode) {
		this.gpuMode = gpuMode;
	}

	public int getTextureWidth() {
		return textureWidth;
	}

	public void setTextureWidth(int textureWidth) {
		this.textureWidth = textureWidth;
	}

	public int getTextureHeight() {
		return textureHeight;
	}

	public void setTextureHeight(int textureHeight) {
		this.textureHeight = textureHeight;
	}


	public int getPreviewWidth() {
		return previewWidth;
	}

	public void setPreviewWidth(int previewWidth) {
		this.previewWidth = previewWidth;
	}

	public int getPreviewHeight() {
		return previewHeight;
	}

	public void setPreviewHeight(int previewHeight) {
		this.previewHeight = previewHeight;
	}

	public int getDegree() {
		return degree;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public boolean isFrontCamera() {
		return frontCamera;
	}

	public void setFrontCamera(boolean frontCamera) {
		this.frontCamera = frontCamera;
	}

	public boolean isFrontCameraNeedReverse() {
		return frontCameraNeedReverse;
	}

	public void setFrontCameraNeedReverse(boolean frontCameraNeedReverse) {
		this.frontCameraNeedReverse = frontCameraNeedReverse;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	public int getFilterIntensity() {
		return filterIntensity;
	}

	public void setFilterIntensity(int filterIntensity) {
		this.filterIntensity = filterIntensity;
	}

	public int getChromaKeyBlendType() {
		return chromaKeyBlendType;
	}

	public void setChromaKeyBlendType(int chromaKeyBlendType) {
		this.chromaKeyBlendType = chromaKeyBlendType;
	}

	public int getChromaKey() {
		return chromaKey;
	}

	public void setChromaKey(int chromaKey) {
		this.chromaKey = chromaKey;
	}

	public String getChromeFilename(){
		return chromeFilename;
	}

	public void setChromeFilename(String chromeFilename){
		this.chromeFilename = chromeFilename;
	}

	public int getChromaKeyBlendFilterIntensity() {
		return chromaKeyBlendFilterIntensity;
	}

	public void setChromaKeyBlendFilterIntensity(int chromaKeyBlendFilterIntensity) {
		this.chromaKeyBlendFilterIntensity = chromaKeyBlendFilterIntensity;
	}
}
