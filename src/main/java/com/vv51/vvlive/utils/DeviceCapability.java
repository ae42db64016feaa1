/*
 * Probes whether the microphone and the back camera can be acquired right now by briefly opening
 * and releasing each one, and treats a failure as the device being unavailable. A lazily created
 * singleton holds the fixed recording format of 44100 Hz and channel config value 2.
 */
package com.vv51.vvlive.utils;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class DeviceCapability
{
	private static DeviceCapability instance;
	private DeviceCapability()
	{
		sampleRate = 44100;
		channelConfig = 2;
	}
	private final int sampleRate;
	private final int channelConfig;

	private final int bufferSize = 64;

	public static DeviceCapability getInstance()
	{
		if (instance == null) {
			synchronized (DeviceCapability.class) {
				if (instance == null) {
					instance = new DeviceCapability();
				}
			}
		}
		return instance;
	}

	/**
	 * 判断麦克风占用
	 */
	public boolean canRecordAudio()
	{
		AudioRecord audioRecord = null;
		try {
			// The short buffer gets as many elements as the minimum size, so read requests that
			// many samples.
			final int buffer_size = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);

			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, buffer_size);
			audioRecord.startRecording();

			short[] buffer = new short[buffer_size];
			int sample_read = audioRecord.read(buffer, 0, buffer_size);
			if (sample_read > 0) {
				return true;
			}
			audioRecord.stop();
			audioRecord.release();

		}catch (Exception e){
			return false;
		}
		finally {
			if (audioRecord != null) {
				try {
					try {
						audioRecord.stop();
					} finally {
						audioRecord.release();
					}
				}catch (Exception ex){
					return false;
				}
			}
		}

		return false;
	}

	/**
	 * 判断摄像头占用
	 */
	public boolean canUseCamera()
	{
	  boolean canUse = false;
		Camera camera = null;
		boolean opened;
		try {
			camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
			opened = camera != null;
			Camera.Parameters params = camera.getParameters();
		} catch (Throwable e) {
			return canUse;
		}

		finally {
			if (camera != null) {
				try {
					camera.release();
				}catch (Exception e){
				  return canUse;
				}
			}
		}

		canUse = opened;
		return canUse;

	}

}
