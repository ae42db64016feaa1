/*
 * Records the screen into an H.264 MP4 through a MediaCodec encoder whose input surface receives
 * the virtual display, then keeps only a JPEG of a key frame near its start. getSurface configures
 * and starts the encoder; virtualDisplayRecord drains encoded buffers into a MediaMuxer, starting
 * the muxer on the encoder's output-format change, and stops a little over 300 ms after the first
 * sample is written. release then stops the encoder, lets the superclass end the display and
 * projection, finalizes the MP4, extracts the frame, reports onEnd and deletes the MP4. The
 * muxer-started flag and track index link the format change to every later sample write.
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
import android.media.MediaMuxer;
import android.os.Build;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaCodecScreenCapture extends AbstractScreenRecorder {
    /**
     * Dequeue timeout in microseconds, that is 10 ms.
     */
    private static final int TIMEOUT_US = 10_000;
    private static final String MIME_TYPE = "video/avc";
    private static final int IFRAME_INTERVAL = 10;

    private MediaCodec mEncoder;
    private MediaMuxer mMuxer;

    /**
     * Set once the output format arrives and the track is added; samples may be written only after
     * that.
     */
    private boolean mMuxerStarted = false;
    private int mVideoTrackIndex = -1;
    /**
     * Reused for every dequeue; it carries the offset, size and flags of the current output
     * buffer.
     */
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    public MediaCodecScreenCapture(Context context, ScreenRecordConfig config) {
        super(context, config);
    }

    @Override
    protected Surface getSurface() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, getConfig().getWidth(),
                getConfig().getHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, getConfig().getBitRate());
        format.setInteger(MediaFormat.KEY_FRAME_RATE, getConfig().getFrameRate());
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL); // 关键帧间隔时间 单位s

        //创建编码器
        mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires the input surface to be created after configure and before start.
        Surface surface = mEncoder.createInputSurface();
        _log.i("MediaCodec start " + System.currentTimeMillis());
        mEncoder.start();
        _log.i("MediaCodec started " + System.currentTimeMillis());
        return surface;
    }

    @Override
    protected int getDisplayManagerFlag() {
        return DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC;
    }

    @Override
    protected void virtualDisplayRecord(VirtualDisplay virtualDisplay) throws IOException {
        // The MP4 at the output path is opened here; the muxer is started only later, once the
        // encoder's real output format is known.
        mMuxer = new MediaMuxer(getConfig().getOutputFile(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        _log.i("VirtualDisplay start record " + System.currentTimeMillis());
        long t = -1;
        while (true) {
            // Other negative return codes fall through untouched and the loop tries again.
            int outputBufferIndex = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
            if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                _log.i("Output INFO_OUTPUT_FORMAT_CHANGED time=" + System.currentTimeMillis());
                resetOutputFormat();
            } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // 超时
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignore) {
                }
            } else if (outputBufferIndex >= 0) {
                // 编码后的数据
                if (mMuxerStarted) {
                    // A buffer arriving before the format change ends the recording with an
                    // IllegalStateException, which run() catches and reports.
                    encodeToVideoTrack(outputBufferIndex);
                    // process buffer
                    mEncoder.releaseOutputBuffer(outputBufferIndex, false);
                    // release buffer
                    if (t == -1) {
                        // t marks the first written sample, the start of the 300 ms window.
                        t = System.currentTimeMillis();
                    }
                    _log.i("Write file ..." + (System.currentTimeMillis() - t));
                } else {
                    throw new IllegalStateException("MediaMuxer dose not call addTrack(format) ");
                }
            }

            // Example: first write at 1000 ms, then the loop exits on the first pass after 1300
            // ms; the check also runs after timeouts, so an idle encoder still ends the loop.
            if (mMuxerStarted && t != -1 && System.currentTimeMillis() - t > 300) {
                break;
            }
        }

        _log.i("VirtualDisplay end record " + System.currentTimeMillis());
    }

    @Override
    protected void release() {
        try {
            if (mEncoder != null) {
                // The encoder is stopped and freed before the superclass releases the display
                // feeding its surface; failures here are ignored.
                mEncoder.stop();
                _log.i("MediaCodec stop end" + System.currentTimeMillis());
                mEncoder.release();
                _log.i("MediaCodec release end" + System.currentTimeMillis());
                mEncoder = null;
            }
        } catch (Exception e) {
            //Ignore
        }

        //父类会停止virtualDisplay和mediaProjection
        super.release();

        try {
            if (mMuxer != null) {
                // stop writes the MP4's final structure, which must happen before saveFirstFrame
                // reads the file; it throws if the muxer never started, and that is ignored.
                mMuxer.stop();
                _log.i("MediaMuxer stop end" + System.currentTimeMillis());
                mMuxer.release();
                _log.i("MediaMuxer release end" + System.currentTimeMillis());
                mMuxer = null;
            }
        } catch (Exception e) {
            //Ignore
        }
        //保存第一帧图像文件
        saveFirstFrame();
        //回调录制结束
        if (mOnScreenRecorderListener != null)
            mOnScreenRecorderListener.onEnd(getConfig());
        //删除原始录制文件
        deleteFile();
    }

    @Override
    protected void deleteFile() {
        // Removes the recorded MP4; release calls it last, after the first frame has been taken
        // from the file.
        File file = new File(getConfig().getOutputFile());
        if (file.exists())
            file.delete();
    }

    /**
     * 保存第一帧图像
     */
    protected void saveFirstFrame() {
        long t = System.currentTimeMillis();
        String path = getConfig().getOutputFile();
        String imageFile = getConfig().getFirstFrameFile();
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            metadataRetriever.setDataSource(path);
            // The time is in microseconds; OPTION_CLOSEST_SYNC returns the sync frame nearest to
            // 100 µs from the start.
            bitmap = metadataRetriever.getFrameAtTime(100, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            try {
                // The retriever is released even if reading the file throws; such an exception
                // leaves this method and release, and run() reports it.
                metadataRetriever.release();
            } catch (Exception ignore) {
            }
        }

        File file = new File(imageFile);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // JPEG at quality 80; FileOutputStream truncates any existing file at the path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            _log.e(e.toString());
            // On a write error the MP4 is deleted here and a RuntimeException leaves release
            // before onEnd; run() reports it through onError with code -1.
            deleteFile();
            throw new RuntimeException("Write image error", e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
        _log.i("Save first frame end " + (System.currentTimeMillis() - t));
    }

    private void resetOutputFormat() {
        // should happen before receiving buffers, and should only happen once
        if (mMuxerStarted) {
            // A second format change would need a second addTrack on a started muxer, which
            // MediaMuxer forbids.
            throw new IllegalStateException("output format already changed!");
        }
        MediaFormat newFormat = mEncoder.getOutputFormat(); // 编码后实际数据格式

        // start the muxer
        mVideoTrackIndex = mMuxer.addTrack(newFormat);
        mMuxer.start();
        mMuxerStarted = true;
    }

    private void encodeToVideoTrack(int index) {
        ByteBuffer encodedData = mEncoder.getOutputBuffer(index);

        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // 配置信息，已经在添加track时使用了，所以size置为0
            mBufferInfo.size = 0;
        }

        // A zero size, from a config buffer or an empty output, skips the write.
        if (mBufferInfo.size == 0) {
            encodedData = null;
        }

        if (encodedData != null) {
            ((Buffer) encodedData).position(mBufferInfo.offset);
            ((Buffer) encodedData).limit(mBufferInfo.offset + mBufferInfo.size);
            // position and limit narrow the buffer to exactly this sample's bytes, from
            // mBufferInfo's offset and size, before the write.
            mMuxer.writeSampleData(mVideoTrackIndex, encodedData, mBufferInfo);
        }
    }
}
