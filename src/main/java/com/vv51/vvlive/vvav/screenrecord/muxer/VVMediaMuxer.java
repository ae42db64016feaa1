/*
 * Forwards each IMuxer call unchanged to an Android MediaMuxer that writes MPEG-4 to the given
 * path, so MediaMuxer's own order applies: add tracks, start, write, stop, release.
 */
package com.vv51.vvlive.vvav.screenrecord.muxer;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(18)
public class VVMediaMuxer implements IMuxer {

	private MediaMuxer mMuxer;

	public VVMediaMuxer(String path) throws IOException {
		mMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
	}

	@Override
	public void start() {
		mMuxer.start();
	}

	@Override
	public int addTrack(MediaFormat format) {
		return mMuxer.addTrack(format);
	}

	@Override
	public void writeSampleData(int trackIndex, ByteBuffer encodedData, MediaCodec.BufferInfo bufferInfo) {
		mMuxer.writeSampleData(trackIndex, encodedData, bufferInfo);
	}

	@Override
	public void stop() {
		mMuxer.stop();
	}

	@Override
	public void release() {
		mMuxer.release();
		// After release the field is null, so any further call throws NullPointerException.
		mMuxer = null;
	}

}
