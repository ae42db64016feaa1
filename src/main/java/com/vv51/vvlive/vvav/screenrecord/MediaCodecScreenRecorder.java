/*
 * Records the screen with a hardware H.264 encoder and writes the encoded stream through a muxer.
 * getSurface configures and starts the encoder and returns its input surface, lowering the
 * config's size until configure succeeds. virtualDisplayRecord drains encoded buffers while
 * isStarted() holds: the first format change adds the video track and starts the muxer, and each
 * later data buffer is written as a sample. release stops the encoder, the base class and then the
 * muxer, and tells the listener whether the recording was cancelled or ended. mEncoder, mMuxer,
 * mMuxerStarted and mBufferInfo are the state these steps share.
 */
package com.vv51.vvlive.vvav.screenrecord;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.Surface;

import com.vv51.vvlive.vvav.screenrecord.muxer.IMuxer;
import com.vv51.vvlive.vvav.screenrecord.muxer.VVMediaMuxer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 使用{@link android.media.MediaCodec}硬编实现录屏
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class MediaCodecScreenRecorder extends AbstractScreenRecorder {

    /**
     * The encoder takes the key-frame interval in seconds, so a sync frame comes at most every 8
     * s.
     */
    private static final int IFRAME_INTERVAL = 8;        // 间隔时间8s
    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    /**
     * dequeueOutputBuffer takes its timeout in microseconds, so 10000 is 10 ms.
     */
    private static final int TIMEOUT_US = 10000;         // 10ms超时

    private MediaCodec mEncoder;
    private IMuxer mMuxer;
    /**
     * Set only by resetOutputFormat; data buffers are written only while it is true.
     */
    private boolean mMuxerStarted = false;
    /**
     * Stays -1 until addTrack returns the track that writeSampleData uses.
     */
    private int mVideoTrackIndex = -1;
    /**
     * Reused on every dequeue: dequeueOutputBuffer fills it and encodeToVideoTrack reads it for
     * the same buffer.
     */
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    MediaCodecScreenRecorder(Context appContext, ScreenRecordConfig config) {
        super(appContext, config);
    }

    @Override
    protected int getDisplayManagerFlag() {
        return DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC;
    }

    @Override
    protected Surface getSurface() throws IOException {
        boolean screenSizeChange;
        // If configure rejects the format, the encoder is released, lower() shrinks the config and
        // a new encoder is tried. For example, a 1440-wide config that fails is retried at
        // 1080x1920. Once width is 360 or less, lower() throws IllegalArgumentException, which
        // ends the loop and leaves this method.
        do {
            screenSizeChange = false;
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, getConfig().getWidth(),
                    getConfig().getHeight());
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities
                    .COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, getConfig().getBitRate());
            format.setInteger(MediaFormat.KEY_FRAME_RATE, getConfig().getFrameRate());
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);

            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            try {
                mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (Exception e) {
                _log.i(e.toString());
                mEncoder.release();
                screenSizeChange = true;
                getConfig().lower();
            }
        } while (screenSizeChange);
        // The input surface is created after configure and before start, the order MediaCodec
        // requires for surface input.
        Surface surface = mEncoder.createInputSurface();
        _log.i("MediaCodec start " + System.currentTimeMillis());
        mEncoder.start();
        _log.i("MediaCodec started " + System.currentTimeMillis());
        return surface;
    }

    @Override
    protected void virtualDisplayRecord(VirtualDisplay virtualDisplay) throws IOException {
        mMuxer = getMuxer();
        _log.i("VirtualDisplay start record " + System.currentTimeMillis());
        while (isStarted()) {
            int index = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
            // If index >= 0 then successfully dequeued index output buffer
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) { // Start: index=-2
                _log.i("Output INFO_OUTPUT_FORMAT_CHANGED time=" + System.currentTimeMillis());
                resetOutputFormat();
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // No output is ready yet, so the loop waits 15 ms on top of the 10 ms timeout and
                // then checks isStarted() again.
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                }
                // wait 15ms
            } else if (index >= 0) {
                // 写入数据前必须已收到INFO_OUTPUT_FORMAT_CHANGED并启动Muxer
                if (!mMuxerStarted) {
                    throw new IllegalStateException("MediaMuxer dose not call addTrack(format) ");
                }
                encodeToVideoTrack(index);
                // Each buffer goes back to the codec without rendering (false) after it is
                // written, so the encoder can reuse it.
                mEncoder.releaseOutputBuffer(index, false);
            }
        }
        _log.i("VirtualDisplay end record " + System.currentTimeMillis());
    }

    @Override
    public void saveVideoFrame(String videoPath) {
        // With a time of 1 µs and OPTION_CLOSEST_SYNC, the retriever returns the sync frame
        // nearest the start of the video.
        saveVideoFrame(videoPath, 1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    protected void saveVideoFrame(String videoPath, long time, int option) {
        long startTime = System.currentTimeMillis();
        String framePath = getConfig().getFirstFrameFile();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        // The retriever is released in finally even when setDataSource or getFrameAtTime throws.
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(time, option);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
        FileOutputStream fileOutputStream = null;
        File file = new File(framePath);
        try {
            fileOutputStream = new FileOutputStream(file);
            // The frame is saved as JPEG at quality 80. On an IOException, deleteFile() is called
            // and the error is rethrown as a RuntimeException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            _log.e(e.toString());
            deleteFile();
            throw new RuntimeException("Write image error", e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
        _log.i("Save first frame end " + (System.currentTimeMillis() - startTime));
    }

    @Override
    protected void release() {
        // The order is encoder, then super.release(), then muxer. Each part nulls its field after
        // release, so a repeated call skips it.
        try {
            if (mEncoder != null) {
                mEncoder.stop();
                _log.i("MediaCodec stop end" + System.currentTimeMillis());
                mEncoder.release();
                _log.i("MediaCodec release end" + System.currentTimeMillis());
                mEncoder = null;
            }
        } catch (Exception e) {
        }
        super.release();
        try {
            if (mMuxer != null) {
                mMuxer.stop();
                _log.i("MediaMuxer stop end" + System.currentTimeMillis());
                mMuxer.release();
                _log.i("MediaMuxer release end" + System.currentTimeMillis());
                mMuxer = null;
            }
        } catch (Exception e) {
        }
        // On cancel the output is removed through deleteFile() and onCancel is sent; otherwise
        // onEnd is sent. The listener may be null.
        if (isCancel()) {
            deleteFile();
            if (mOnScreenRecorderListener != null)
                mOnScreenRecorderListener.onCancel(getConfig());
        } else if (mOnScreenRecorderListener != null)
            mOnScreenRecorderListener.onEnd(getConfig());
    }

    private void resetOutputFormat() {
        // should happen before receiving buffers, and should only happen once
        if (mMuxerStarted) {
            throw new IllegalStateException("output format already changed!");
        }
        MediaFormat newFormat = mEncoder.getOutputFormat();
        // The track must be added before start; the returned index is kept for every later
        // writeSampleData.
        mVideoTrackIndex = mMuxer.addTrack(newFormat);
        mMuxer.start();
        mMuxerStarted = true;
        if (mOnScreenRecorderListener != null)
            mOnScreenRecorderListener.onResume(getConfig());
    }

    private void encodeToVideoTrack(int index) {
        ByteBuffer encodedData = mEncoder.getOutputBuffer(index);
        // Codec config buffers are forced to size 0 so they are not written again as samples.
        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // The codec config data was pulled out and fed to the muxer when we got
            // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
            mBufferInfo.size = 0;
        }
        if (mBufferInfo.size == 0) {
            encodedData = null;
        }
        if (encodedData != null) {
            ((Buffer) encodedData).position(mBufferInfo.offset);
            ((Buffer) encodedData).limit(mBufferInfo.offset + mBufferInfo.size);
            mMuxer.writeSampleData(mVideoTrackIndex, encodedData, mBufferInfo);
        }
    }

    /**
     * Opens the muxer on the config's output file; subclasses can override it to use another
     * muxer.
     */
    protected IMuxer getMuxer() throws IOException {
        return new VVMediaMuxer(getConfig().getOutputFile());
    }
}
