/*
 * Runs an H.264 hardware encoder that takes its pictures from an input Surface handed to native
 * code, and passes each encoded frame, with the stream's SPS/PPS, to native code. init starts a
 * private Looper thread and blocks until its handler exists. Each public call after that only
 * posts a message, so starting, draining, restarting and stopping the codec all happen on that
 * thread. start builds the codec. Each frameAvailable drains ready output and applies any bitrate
 * or frame rate requested through changeEncodeParam by restarting the codec. stop posts stop and
 * then quit, and joins the thread.
 */
package com.vv51.vvlive.vvav.encoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.vv51.vvlive.vvav.AVLog;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvav.JniHelper;
import com.vv51.vvlive.vvav.UploadInfo;
import com.vv51.vvlive.vvav.config.AVConfig;
import com.vv51.vvlive.vvav.config.VideoConfig;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * MediaCodec.createInputSurface, used when the codec starts, needs API level 18.
 */
@TargetApi(18)
public class VideoSurfaceHardEncoder implements IVideoEncoder, Runnable{

    private static AVLog _log = new AVLog(VideoSurfaceHardEncoder.class.getName());

    /**
     * Message codes for EncoderHandler; any other code makes handleMessage throw on the encoder
     * thread.
     */
    private static final int MSG_START_RECORDING = 0;
    private static final int MSG_STOP_RECORDING = 1;
    private static final int MSG_FRAME_AVAILABLE = 2;
    private static final int MSG_CHANGE_ENCODE_PARAM = 3;
    private static final int MSG_QUIT = 4;

    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video Coding

    private MediaCodec mEncoder;

    private Surface mInputSurface;

    /**
     * Lock and wait/notify object that hands mReady, mRunning and mHandler between the caller
     * thread and the encoder thread.
     */
    private Object mReadyFence = new Object(); 
    private boolean mReady;
    private boolean mRunning;

    /**
     * Volatile so caller threads see the handler that run publishes, and see it cleared to null
     * when the thread exits.
     */
    private volatile EncoderHandler mHandler;

    private Thread mEncodeThread = null;
    
    /**
     * Microseconds, so each dequeueOutputBuffer call waits at most 10 ms.
     */
    private static final int TIMEOUT_US = 10000;
    
    private int m_iH264FrameIndex = 0;
    
    /**
     * The Old values are what the running codec was configured with; the New values are the latest
     * request. Any difference makes checkRestartEncoder act on the next frame.
     */
    private int m_iOldBitRate = 0;
    private int m_iNewBitRate = 0;
    private int m_iOldFramerate = 0;
    private int m_iNewFramerate = 0;

    private MediaCodec.BufferInfo mBufferInfo;
    
    private static final String H264_SPS = "csd-0";
    private static final String H264_PPS = "csd-1";
    
    /**
     * Stays null until the first encoded frame after a codec start. It is reset on stop and on
     * restart, so each new codec's SPS/PPS is read again. spsSize is its byte count.
     */
    ByteBuffer spsPPsBytes = null;
    
    int spsSize = 0;
    
    private AVConfig m_avConfig = null;
    private VideoConfig m_videoConfig = null;
    
    /**
     * Wall-clock milliseconds taken when recording starts.
     */
    private long  m_iBeginTimeStamp = 0;
    private int m_iChangedBitCnt = 1;
    
    
    /**
     * If the config has no video part, all four rate fields stay 0.
     */
    public VideoSurfaceHardEncoder(AVConfig avConfig) {
        m_avConfig = avConfig;
        m_videoConfig = m_avConfig.getVideoConfig();
        
        if (m_videoConfig != null) {
            m_iOldBitRate = m_videoConfig.getVideoBitrate();
            m_iNewBitRate = m_videoConfig.getVideoBitrate();
            m_iOldFramerate = m_videoConfig.getVideoFrameRate();
            m_iNewFramerate = m_videoConfig.getVideoFrameRate();
        }
    }

    @Override
    public void init() {
        // A second init while the thread runs only logs a warning. Otherwise init blocks until run
        // has created the handler, so messages posted after init returns are not dropped.
        synchronized (mReadyFence) {
            if (mRunning) {
                _log.w("Encoder thread already running");
                return;
            }
            mRunning = true;
            mEncodeThread = new Thread(this, "VideoSurfaceHardEncoder");
            mEncodeThread.start();
            
            // The loop guards against spurious wakeups. An interrupt is swallowed, and init keeps
            // waiting until run sets mReady.
            while (!mReady) {
                try {
                    mReadyFence.wait();
                } catch (InterruptedException ie) {
                }
            }
        }
    }

    @Override
    public void start() {

        // With no handler (init not called, or the thread has exited), the request is silently
        // dropped.
        if (mHandler != null) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_START_RECORDING, m_avConfig));
        }
    }

    @Override
    public void stop() {

        // The queue is FIFO, so the codec is stopped before the quit ends the Looper.
        if (mHandler != null) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_STOP_RECORDING));
            
            mHandler.sendMessage(mHandler.obtainMessage(MSG_QUIT));
            
            try {
                // Returns once run has finished and cleared the handler.
                mEncodeThread.join();
            } catch (InterruptedException e) {
            }
        }
    }
    
    @Override
    public void frameAvailable(byte[] yuvData, long timestampUs) {

        // The codec reads pictures from the input surface, so this message only prompts the
        // encoder thread to drain finished output.
        if (mHandler != null) {
            
            mHandler.sendMessage(mHandler.obtainMessage(MSG_FRAME_AVAILABLE, timestampUs));
        }
    }
    
    @Override
    public void changeEncodeParam(int newBitRate, int newFramerate) {

        if (mHandler != null) {
        
            // arg1 and arg2 carry the two ints without boxing them into obj.
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_CHANGE_ENCODE_PARAM;
            msg.arg1 = newBitRate;
            msg.arg2 = newFramerate;
            mHandler.sendMessage(msg);
        }
    }
    
    @Override
    public void setUploadInfo(UploadInfo uploadInfo) {
    }

    @Override
    public void run() {
        // Establish a Looper for this thread, and define a Handler for it
        Looper.prepare();
        // Created under the lock and followed by notify, which wakes the init call waiting on
        // mReadyFence.
        synchronized (mReadyFence) {
            mHandler = new EncoderHandler(this);
            mReady = true;
            mReadyFence.notify();
        }
        // Blocks, dispatching messages, until handleQuit quits this Looper.
        Looper.loop();
        stopStoreFLV();
        _log.d("Encoder thread exiting");
        // Clearing the flags lets a later init start a fresh thread.
        synchronized (mReadyFence) {
            mReady = mRunning = false;
            mHandler = null;
        }
    }

    private static class EncoderHandler extends Handler {
        /**
         * Weak, so queued messages don't keep the encoder alive. Once it has been collected, each
         * message is logged and ignored.
         */
        private WeakReference<VideoSurfaceHardEncoder> mWeakEncoder;

        public EncoderHandler(VideoSurfaceHardEncoder encoder) {
            mWeakEncoder = new WeakReference<VideoSurfaceHardEncoder>(encoder);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;
            
            VideoSurfaceHardEncoder encode = mWeakEncoder.get();
            if (encode == null) {
                _log.w("EncoderHandler.handleMessage: encoder is null");
                return;
            }

            switch (what) {
                case MSG_START_RECORDING:
                    encode.handleStartRecording();
                    break;
                case MSG_STOP_RECORDING:
                    encode.handleStopRecording();
                    break;
                case MSG_FRAME_AVAILABLE:
                    // obj is the Long boxed from the timestampUs passed to frameAvailable.
                    long timestamp = (Long) msg.obj;
                    encode.handleFrameAvailable(timestamp);
                    break;
                case MSG_CHANGE_ENCODE_PARAM:
                    encode.handleChangeEncodeParam(msg.arg1, msg.arg2);
                    break;
                case MSG_QUIT:
                    encode.handleQuit();
                    break;
                default:
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    private void handleStartRecording() {
        
        // One BufferInfo is reused for every dequeue while this recording lasts.
        mBufferInfo = new MediaCodec.BufferInfo();
        m_iBeginTimeStamp = System.currentTimeMillis();
        m_iH264FrameIndex = 1;
        // Native callback and surface mode are set before the codec exists. internalStartEncoder
        // then gives native code the new input surface.
        setEncodeCallback();
        
        setSurfaceEncode();
        
        internalStartEncoder();
        
        startStoreFLV();
    }

    private void handleFrameAvailable(long timestamp) {

        // With false, the drain returns as soon as no output is ready, rather than waiting for end
        // of stream.
        drainEncoder(false);
        
        // Bitrate and frame rate changes are applied only here, between drains, so the codec is
        // never rebuilt while output is being read.
        checkRestartEncoder();
        
        autoChangeBitrate();
    }

    private void handleStopRecording() {
        _log.d("handleStopRecording");
        // Native GL is released before the codec is stopped and drained with end-of-stream.
        JniHelper.nativeReleaseEncodeGL();
        internalStopEncoder();
        spsPPsBytes = null;
        spsSize = 0;
    }
    
    private void handleChangeEncodeParam(int newBitRate, int newFramerate) {
       
        // A value of zero or less leaves that setting unchanged, so changeEncodeParam(0, 15)
        // changes only the frame rate.
        if (newBitRate > 0) {
            m_iNewBitRate = newBitRate;
        }
        
        if (newFramerate > 0) {
            m_iNewFramerate = newFramerate;
        }
    }

    private void handleQuit() {
        _log.d("handlequit");
        // Makes Looper.loop in run return, which lets the thread finish.
        Looper.myLooper().quit();
    }

    /**
     * Pulls every ready output buffer and sends each non-empty frame to native code. Without
     * endOfStream it stops at the first empty wait. With endOfStream it keeps waiting until a
     * buffer flagged END_OF_STREAM comes out.
     */
    public void drainEncoder(boolean endOfStream) {

        if (mEncoder == null) {
            _log.i("drainEncoder mEncoder is null, drop this frame");
            return;
        }
        
        _log.i("drainEncoder : endOfStream=" + endOfStream);

        if (endOfStream) {
            _log.i("sending EOS to encoder");
            // With surface input, end of stream is signalled on the codec rather than by queuing
            // an empty input buffer.
            mEncoder.signalEndOfInputStream();
        }

        // Output buffers are indexed by the value that dequeueOutputBuffer returns. The array is
        // reloaded when the codec reports BUFFERS_CHANGED.
        ByteBuffer[] encoderOutputBuffers = mEncoder.getOutputBuffers();

        while (true) {
            int encoderStatus = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);

            if (MediaCodec.INFO_TRY_AGAIN_LATER == encoderStatus) {
                
                // no output available yet
                if (!endOfStream) {
                    // The normal exit for a per-frame drain.
                    break; // out of while
                } else {
                    _log.i("no output available, spinning to await EOS");
                    continue;
                }
                
            } else if (MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED == encoderStatus) {
                // not expected for an encoder
                encoderOutputBuffers = mEncoder.getOutputBuffers();
                
            } else if (MediaCodec.INFO_OUTPUT_FORMAT_CHANGED == encoderStatus) {
                // should happen before receiving buffers, and should only
                // happen once
                MediaFormat newFormat = mEncoder.getOutputFormat();
                _log.i("encoder format changed format = " + newFormat);
                
            } else if (encoderStatus < 0) {
                _log.w("unexpected result from encoder.dequeueOutputBuffer: "
                        + encoderStatus);
                // let's ignore it
                
            } else {
                
                // A non-negative status is the index of a filled output buffer.
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer "
                            + encoderStatus + " was null");
                }

                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // SPS/PPS are taken from the output format instead. Ignore it.
                    _log.i("ignoring BUFFER_FLAG_CODEC_CONFIG");
                    // A size of 0 skips the send below, but the buffer is still released.
                    mBufferInfo.size = 0;
                }

                if (mBufferInfo.size != 0) {

                    // adjust the ByteBuffer values to match BufferInfo
                    ((Buffer) encodedData).position(mBufferInfo.offset);
                    ((Buffer) encodedData).limit(mBufferInfo.offset + mBufferInfo.size);
                    
                    onEncodedAnnexbFrame(encodedData, mBufferInfo);
                }

                // Each dequeued buffer must go back to the codec, even when nothing was sent, or
                // the codec runs out of output buffers.
                mEncoder.releaseOutputBuffer(encoderStatus, false);

                // END_OF_STREAM ends the drain whether or not it was requested. An unexpected one
                // is only logged.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        _log.w("reached end of stream unexpectedly");
                    } else {
                        _log.i("end of stream reached");
                    }
                    break; // out of while
                }
            }
        }
    }
    
    private void setEncodeCallback() {
        JniHelper.nativeSetEncodeCallback();
    }
    
    private void setSurfaceEncode() {
        JniHelper.nativeSetUseSurfaceEncode(true);
    }
    
    private void notifyChangedBitrate(boolean changed) {
        JniHelper.nativeSetAdjustBitrate(changed);
    }
    
    /**
     * Reads an Annex B NAL header. If byte 2 is 0x01, the start code is 00 00 01 and the header is
     * at index 3; otherwise a 4-byte start code is assumed, with the header at index 4. The low 5
     * bits give the NAL type, and 7 is SPS. Example: 00 00 00 01 67 gives 0x67 & 0x1F = 7, so the
     * result is true.
     */
    private boolean isSps(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        boolean ret = true;
        if (byteBuffer.get(2) == 0x01) {
            if ((byteBuffer.get(3) & 0x1F) != 0x07) {
                ret = false;
            }
        } else {
            if ((byteBuffer.get(4) & 0x1F) != 0x07) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Same start-code handling as isSps, but checks for NAL type 5, an IDR slice. Example: header
     * byte 0x65 & 0x1F = 5, so the frame is a key frame.
     */
    private boolean isKeyFrame(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        boolean ret = true;
        if (byteBuffer.get(2) == 0x01) {
            if ((byteBuffer.get(3) & 0x1F) != 0x05) {
                ret = false;
            }
        } else {
            if ((byteBuffer.get(4) & 0x1F) != 0x05) {
                ret = false;
            }
        }
        return ret;
    }
    
    private void onEncodedAnnexbFrame(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        
        // Runs on the first frame after each codec start, once the output format carries csd-0
        // (SPS) and csd-1 (PPS).
        if (spsPPsBytes == null) {
            MediaFormat format = mEncoder.getOutputFormat();
            ByteBuffer spsBuffer = format.getByteBuffer(H264_SPS);
            ByteBuffer ppsbuffer = format.getByteBuffer(H264_PPS);
            // Example: a 20-byte SPS plus an 8-byte PPS gives spsSize 28.
            spsSize = spsBuffer.remaining() + ppsbuffer.remaining();
            spsPPsBytes = ByteBuffer.allocateDirect(spsSize);

            ByteBuffer spsppsBufferTemp = ByteBuffer.allocateDirect(spsSize);
            spsppsBufferTemp.put(spsBuffer);
            spsppsBufferTemp.put(ppsbuffer);
            ((Buffer) spsppsBufferTemp).position(0);

            // After the two puts, the position is reset to 0 so the bytes can be read from the
            // start of the SPS. spsPPsBytes is the buffer that is kept and later sent with every
            // frame.
            JniHelper.nativeSetSPSPPS(spsPPsBytes, spsppsBufferTemp, spsSize);
            _log.i("onEncodedAnnexbFrame encode get spsBuffer sps size =0 " + spsSize);
        }
        
        // The frame is sent only when the stored buffer starts with an SPS NAL unit. Otherwise it
        // is dropped and an error is logged.
        if (spsPPsBytes != null && isSps(spsPPsBytes, info)) {
            boolean isKeyFrame = isKeyFrame(byteBuffer, info);
            
            long now = System.currentTimeMillis();
            // Microseconds to milliseconds, e.g. 2,500,000 us becomes 2500.
            long pts = info.presentationTimeUs / 1000;
            
            int offset = (int) ((pts - m_iBeginTimeStamp) / 1000);
            int delay = (int)(now - pts);
            
            // Sends info.size bytes starting at the position that drainEncoder set to the buffer's
            // offset.
            JniHelper.nativeSendH264Data(byteBuffer, info.size, spsPPsBytes, spsSize, isKeyFrame, pts);

        } else {
            _log.e("onEncodedAnnexbFrame spsPPsBytes fail.");
        }
    }

    private void internalStartEncoder() {
        try {
            _log.i("starting surface mediacodec");
            
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, m_videoConfig.getVideoWidth(), m_videoConfig.getVideoHeight());
            
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            // The config value is multiplied by 1000, e.g. 800 becomes 800000 bits per second.
            format.setInteger(MediaFormat.KEY_BIT_RATE, m_videoConfig.getVideoBitrate() * 1000);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, m_videoConfig.getVideoFrameRate());
            // MediaFormat reads the I-frame interval in seconds.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, m_videoConfig.getVideoGop());
    
            _log.i("format = " + format);

            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
    
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec requires the input surface to be created after configure and before
            // start.
            mInputSurface = mEncoder.createInputSurface();
            
            mEncoder.start();
            
            // Native code receives the input surface; nothing in this class writes pictures to it.
            JniHelper.nativeSetEncodeSurface(mInputSurface);
    
            _log.i("started surface mediacodec");
            
        } catch (IllegalStateException e) {
           
            _log.e("start avc vencoder failed, got IllegalStateException");
            
            // Every start failure reports error 10. mEncoder is then null, and in that case
            // drainEncoder drops frames.
            releaseFailedEncoder();
            AVTools.onError(10);
            
        } catch (IOException e) {
            _log.e("start avc vencoder got IOException");
            releaseFailedEncoder();
            AVTools.onError(10);
            
        } catch (Throwable e) {
            _log.e("start avc vencoder got unknown error");
            releaseFailedEncoder();
            AVTools.onError(10);
        }
    }
    
    /**
     * Leaves mEncoder null after a failed start, so later drains drop frames instead of touching a
     * half-built codec.
     */
    private void releaseFailedEncoder() {
        if (mEncoder != null) {
            mEncoder.release();
            mEncoder = null;
        }
    }
    
    /**
     * Order matters. Native code is detached from the surface first, so no more pictures arrive.
     * The end-of-stream drain then sends the remaining frames, then the codec is stopped and
     * released, and only then is its surface released. Exceptions are logged, not rethrown.
     */
    private void internalStopEncoder() {
        try {
            JniHelper.nativeSetEncodeSurface(null);
            
            drainEncoder(true);
            
            if (mEncoder != null) {
                _log.i("stopping video encoder");
                mEncoder.stop();
                mEncoder.release();
                mEncoder = null;
            }
    
            if (mInputSurface != null) {
                mInputSurface.release();
                mInputSurface = null;
            }
    
            _log.i("stopped video encoder");
            
        } catch (IllegalStateException e) {
            e.printStackTrace();
            _log.e("stop avc vencoder failed, got IllegalStateException");
            
        } catch (Throwable e) {
            _log.e("stop avc vencoder got unknown error");
        }
    }
    
    private void startStoreFLV() {
    }

    private void stopStoreFLV() {
    }
    
    private void autoChangeBitrate() {
    }
    
    /**
     * A bitrate at or above the config minimum is applied as given. One below it is clamped to the
     * minimum, but only if the old rate was above the minimum. Example with minimum 300: old 800,
     * new 200 restarts at 300. Old 300, new 200 only calls notifyChangedBitrate(false), and since
     * old and new still differ, that call repeats on every frame.
     */
    private void checkRestartEncoder() {
        if (m_iNewFramerate != m_iOldFramerate 
                || m_iNewBitRate != m_iOldBitRate) {

            // 是否低于最低码率
            if (m_iNewBitRate >= m_videoConfig.getVideoMinBitrate()) {
                
                // The config is written before the restart because internalStartEncoder reads the
                // rates from m_videoConfig.
                m_videoConfig.setVideoBitrate(m_iNewBitRate);
                m_videoConfig.setVideoFrameRate(m_iNewFramerate);
                
                _log.i(String.format("restartVideoEncoder : oldBitrate=%d, newBitrate=%d, oldFramerate=%d, newFramerate=%d", 
                            m_iOldBitRate, m_iNewBitRate, m_iOldFramerate, m_iNewFramerate));
                restartEncoder();
                
            } else if (m_iOldBitRate > m_videoConfig.getVideoMinBitrate()) {
                
                // 当前码率大于最低码率
                m_iNewBitRate = m_videoConfig.getVideoMinBitrate();
                // Clamp to the minimum, so the codec is restarted at the lowest allowed rate.
                m_videoConfig.setVideoBitrate(m_iNewBitRate);
                m_videoConfig.setVideoFrameRate(m_iNewFramerate);
                
                _log.i(String.format("restartVideoEncoder : oldBitrate=%d, newBitrate=%d, oldFramerate=%d, newFramerate=%d", 
                            m_iOldBitRate, m_iNewBitRate, m_iOldFramerate, m_iNewFramerate));
                restartEncoder();
                
            } else {
                // 通知调码率完毕
                notifyChangedBitrate(false);
            }
        }
    }
    
    /**
     * Stops and rebuilds the codec with the rates now in m_videoConfig. The SPS/PPS is cleared so
     * it is read again from the new codec's output format.
     */
    private void restartEncoder() {

        try {
            
            internalStopEncoder();
            spsPPsBytes = null;
            spsSize = 0;
            internalStartEncoder();
            
            // Once Old matches New, checkRestartEncoder stays idle until the next request.
            m_iOldBitRate = m_iNewBitRate;
            m_iOldFramerate = m_iNewFramerate;
            
            notifyChangedBitrate(true);
            
            // Reports code 20 with the bitrate now in use.
            AVTools.onEncodeCallback(20, m_iNewBitRate);
            
        } catch (IllegalStateException e) {
            e.printStackTrace();
            _log.e("restart video encoder failed, got IllegalStateException");
            
            AVTools.onError(10);
            
        } catch (Throwable e) {
            _log.e("restart video encoder got unknown error");
            
            AVTools.onError(10);
        }
    }
}
