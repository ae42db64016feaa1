package com.vv51.vvlive.vvav.screenrecord.muxer;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Common surface over an MP4 MediaMuxer and a native FLV writer, so a recorder can switch output
 * format without changing its calls. The expected order is addTrack, start, writeSampleData for
 * each sample, stop, then release.
 */
public interface IMuxer {
	/**
	 * Starts the muxer.
	 * <p>
	 * Make sure this is called after {@link #addTrack} does all the necessary
	 * {@link #addTrack}.
	 */
	public void start();

	/**
	 * Adds the given track with the specified format.
	 * <p>
	 * This must be called before calling {@link #start}.
	 * 
	 * @param format The media format for the track.
	 * @return The track index for this newly added track.
	 */
	public int addTrack(MediaFormat format);

	/**
	 * Writes an encoded sample into the muxer.
	 * <p>
	 * The application needs to make sure that the samples are written into the
	 * right tracks. Also, it needs to make sure the samples for each track are
	 * written in chronological order (e.g. in the order they are provided by
	 * the encoder.)
	 * 
	 * @param trackIndex The track index for this sample.
	 * @param encodedData The encoded sample.
	 * @param bufferInfo The buffer information related to this sample.
	 */
	public void writeSampleData(int trackIndex, ByteBuffer encodedData,
			MediaCodec.BufferInfo bufferInfo);

	/**
	 * Stops the muxer.
	 * <p>
	 * Note that the app needs to call {@link #stop} explicitly to ensure the
	 * output file is properly formatted.
	 */
	public void stop();
	
	/**
	 * Release the muxer.
	 */
	public void release();
}
