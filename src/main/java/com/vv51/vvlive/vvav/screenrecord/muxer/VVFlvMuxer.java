/*
 * Wraps a native FLV muxer that the constructor opens at the given path and stop() deletes.
 * addTrack keeps the SPS and PPS buffers from the encoder format. writeSampleData then copies SPS,
 * PPS and frame into one buffer for each key frame, and hands every frame to native code with a
 * millisecond timestamp. Frames that arrive before the first key frame are dropped with an error
 * log, because the key buffer does not exist yet.
 */
package com.vv51.vvlive.vvav.screenrecord.muxer;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.vv51.vvlive.vvav.AVLog;
import com.vv51.vvlive.vvav.JniHelper;

import java.nio.ByteBuffer;

@TargetApi(16)
public class VVFlvMuxer implements IMuxer {
	private AVLog log = new AVLog(getClass().getName());
	private static final String H264_SPS = "csd-0";
	private static final String H264_PPS = "csd-1";
	private ByteBuffer mKeyBuffer = null;
	private ByteBuffer mSPSBuffer = null;
	private ByteBuffer mPPSBuffer = null;

	public VVFlvMuxer(String path) {
		JniHelper.nativeCreateFlvMuxer(path);
	}

	/**
	 * Nothing to do here, since the native muxer already exists once the constructor returns.
	 */
	@Override
	public void start() {
		/** 此处不需要调用 */
	}

	/**
	 * 添加video或auido轨道
	 */
	@Override
	public int addTrack(MediaFormat format) {
		// These buffers must be set before the first key frame arrives, because it rewinds both of
		// them.
		mSPSBuffer = format.getByteBuffer(H264_SPS);
		mPPSBuffer = format.getByteBuffer(H264_PPS);

		return 0;
	}

	@Override
	public void writeSampleData(int trackIndex, ByteBuffer encodedData, MediaCodec.BufferInfo bufferInfo) {
		boolean bKeyFrame = false;
		long inputLength = bufferInfo.size;

		// Only the key-frame bit of the flags matters, and it decides whether SPS and PPS get
		// prepended.
		if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == MediaCodec.BUFFER_FLAG_KEY_FRAME)
			bKeyFrame = true;
		else
			bKeyFrame = false;

		/**
		 * 创造I帧数据，使得I帧数据中携带sps/pps头
		 */
		if (bKeyFrame && mKeyBuffer == null) {
			mSPSBuffer.position(0);
			mPPSBuffer.position(0);
			// Sized from the first key frame, then reused and grown when a later key frame needs more.
			mKeyBuffer = ByteBuffer.allocateDirect(encodedData.capacity());
		}

		if (mPPSBuffer == null || mSPSBuffer == null || mKeyBuffer == null) {
			log.e("error sps or pps or key buffer");
			return;
		}

		if (bKeyFrame) {
			mKeyBuffer.position(0);
			mSPSBuffer.position(0);
			mPPSBuffer.position(0);
			// The reported length grows by the header sizes, e.g. SPS 20 + PPS 8 + frame 5000
			// gives 5028.
			inputLength += mSPSBuffer.remaining() + mPPSBuffer.remaining();
			int keyLength = mSPSBuffer.remaining() + mPPSBuffer.remaining() + encodedData.remaining();
			if (mKeyBuffer.capacity() < keyLength) {
				mKeyBuffer = ByteBuffer.allocateDirect(keyLength);
			}
			mKeyBuffer.put(mSPSBuffer);
			mKeyBuffer.put(mPPSBuffer);
			mKeyBuffer.put(encodedData);
			encodedData = mKeyBuffer;
		}

		// Rewinds to the start; after the puts, the assembled key frame's position sits at the end
		// of the written bytes.
		encodedData.position(0);
		// Converts microseconds to milliseconds, e.g. 2,500,000 µs becomes 2500.
		JniHelper.nativeFlvMuxerWriteVideoData(encodedData, inputLength, bufferInfo.presentationTimeUs / 1000);
	}

	@Override
	public void stop() {
		JniHelper.nativeDeleteFlvMuxer();
	}

	@Override
	public void release() {
		mSPSBuffer = null;
		mPPSBuffer = null;
		mKeyBuffer = null;
	}

}
