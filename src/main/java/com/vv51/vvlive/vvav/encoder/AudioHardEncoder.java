/*
 * Encodes PCM audio to AAC with the platform MediaCodec on a dedicated thread that runs a Looper.
 * init starts that thread and blocks until its Handler exists. After that, start, frameAvailable
 * and stop only post messages, so codec creation, feeding, draining and release all happen in
 * order on the encoder thread. The first encoded buffer is parsed as the AAC config, and each
 * later buffer is passed to native code together with those parsed values. stop posts a stop
 * message and then a quit message, after which the thread clears its state so init can run again.
 */
package com.vv51.vvlive.vvav.encoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vv51.vvlive.vvav.AVLog;
import com.vv51.vvlive.vvav.JniHelper;
import com.vv51.vvlive.vvav.config.AVConfig;
import com.vv51.vvlive.vvav.config.AudioConfig;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioHardEncoder implements IAudioEncoder, Runnable {
	private AVLog _log = new AVLog(getClass().getName());
	
	private static final int MSG_START = 1;
	private static final int MSG_STOP = 2;
	private static final int MSG_QUIT = 3;
	private static final int MSG_FRAMEAVAILABLE = 4;
	
	/**
	 * mRunning and mReady are guarded by mReadyFence and tell init whether the thread exists and
	 * whether its Handler has been published yet.
	 */
	private boolean mRunning;
	private boolean mReady;
	private Object mReadyFence = new Object();
	
    /**
     * Created on the encoder thread; it is null before init finishes and after the thread exits,
     * and while null the public methods drop their calls.
     */
    private Handler mHandler = null;
    
    private Handler.Callback m_HandleCallback = new Handler.Callback() {

		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_START:
				handleStartEncoding();
				break;

			case MSG_STOP:
				handleStopEncoding();
				break;
				
			case MSG_QUIT:
				handleQuit();
				break;
				
			case MSG_FRAMEAVAILABLE:
				
				ByteBuffer audioBuffer = (ByteBuffer)msg.obj;
				int length = msg.arg1;
				int ts = msg.arg2;
				
				handleFrameAvailable(audioBuffer, length, ts);
				break;
			default:
				break;
			}
			
			return false;
		}
    };
    
    private int m_iAacObjectType;
    private int m_iSampleIndex;
    private int m_iChannels;
    
    private Thread m_encodeThread = null;
    
    private MediaCodec m_audioEncoder = null;
    private MediaCodec.BufferInfo m_audioEncoderInfo = null;
    /**
     * Set once the first encoded buffer has been parsed as config; it is reset only when the
     * encoder thread exits.
     */
    private boolean m_bGotConfiged = false;
    
    private boolean m_bUseHeAAC = true;
    
    private AVConfig m_avConfig = null;
    private AudioConfig m_audioConfig = null;
    
    
	public AudioHardEncoder(AVConfig avConfig)
	{
		m_avConfig = avConfig;
		
		m_audioConfig = m_avConfig.getAudioConfig();
		
		// object type 1 selects HE-AAC
		m_bUseHeAAC = (m_audioConfig.getAacObjectType() == 1) ? true : false;
	}
	
	
	public void init() {
		synchronized (mReadyFence) {
	    	 if (mRunning) {
	             _log.w("Encoder thread already running");
	             return;
	         }
	    	 mRunning = true;
	         m_encodeThread = new Thread(this, "AudioHardEncoder");
	         m_encodeThread.start();
	         
	    	 // Waits for run to publish mHandler, so calls made right after init are not dropped;
	    	 // an interrupt is ignored and the wait resumes.
	    	 while (!mReady) {
	             try {
	            	 mReadyFence.wait();
	             } catch (InterruptedException ie) {
	                 // ignore
	             }
	         }
		}
	}
	
	public void start() {
		if (mHandler != null)
		{
			mHandler.sendEmptyMessage(MSG_START);
		}
	}
	
	public void stop() {
		if (mHandler != null)
		{
			mHandler.sendEmptyMessage(MSG_STOP);
			
			// Queued after the stop message, so the codec is stopped and released before the
			// looper quits.
			mHandler.sendEmptyMessage(MSG_QUIT);
		}
	}
	
	public void frameAvailable(ByteBuffer audioBuffer, int length, int ts) {
		if (mHandler != null)
		{
			Message msg;
			
			msg = mHandler.obtainMessage(MSG_FRAMEAVAILABLE);
			// The message holds the caller's buffer object itself, which is read later, when the
			// encoder thread handles the message.
			msg.obj = audioBuffer;
			msg.arg1 = length;
			msg.arg2 = ts;
			
			mHandler.sendMessage(msg);
		}
	}


	public void run() {
		Looper.prepare();
		
		synchronized (mReadyFence) {
            mHandler = new Handler(m_HandleCallback);
            mReady = true;
            mReadyFence.notify();
        }
        Looper.loop();

        _log.d("Encoder thread exiting");
        
        // Makes the next run parse a fresh config buffer first.
        m_bGotConfiged = false;
        
        synchronized (mReadyFence) {
            mReady = mRunning = false;
            mHandler = null;
        }
	}
	
	@TargetApi(16)
	private void handleStartEncoding() {
		m_audioEncoderInfo = new MediaCodec.BufferInfo();
		
        try {
        	m_audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        } catch (IOException e) {
        	e.printStackTrace();
        }
        // On failure no codec exists, so later frames only log a warning.
        if (m_audioEncoder == null)
        {
        	_log.w("create audio encoder failed");
        	
        	return ;
        }
        
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 
        		m_audioConfig.getAudioSampleRate(), 
        		m_audioConfig.getAudioChannles());
        
        // The configured bitrate is in kbps: 64 becomes 64000 bits per second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, m_audioConfig.getAudioBitrate() * 1000);
        
        if (m_bUseHeAAC) {
        	format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectHE);
        }
        else {
        	format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        }
        
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, m_audioConfig.getAudioChannles());
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
        
        m_audioEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        m_audioEncoder.start();
	}
	
	@TargetApi(16)
	private void handleStopEncoding() {
		if (m_audioEncoder != null)
		{
			_log.i("stop audio encoder");
			
			m_audioEncoder.stop();
	        m_audioEncoder.release();
	        m_audioEncoder = null;
		}
	}
	
	private void handleQuit() {
		// Runs on the encoder thread, so this quits that thread's looper and run continues past
		// Looper.loop.
		Looper.myLooper().quit();
	}


	@TargetApi(16)
	private void handleFrameAvailable(ByteBuffer audioBuffer, int length, int ts) {
		if (m_audioEncoder != null)
		{
			ByteBuffer[] inputBuffers = m_audioEncoder.getInputBuffers();
			ByteBuffer[] outputBuffers = m_audioEncoder.getOutputBuffers();
			// A timeout of -1 blocks until the codec frees an input buffer.
			int inputBufferIndex = m_audioEncoder.dequeueInputBuffer(-1);
			
			if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                inputBuffer.clear();
                
                // Copies from the source buffer's position to its limit; the queued size is
                // length, not the count of bytes copied.
                inputBuffer.put(audioBuffer);
                // Timestamps arrive in milliseconds and are queued in microseconds: a ts of 40
                // becomes 40000.
                m_audioEncoder.queueInputBuffer(inputBufferIndex, 0, length, ts * 1000L, 0);     
            }
			int outputBufferIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
			
			// Drains without waiting. Any negative result, including format-change or
			// buffer-change notices, ends the loop until the next frame arrives.
			while ((outputBufferIndex = m_audioEncoder.dequeueOutputBuffer(m_audioEncoderInfo, 0)) >= 0) {
				ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
				
				onEncodedAacFrame(outputBuffer, m_audioEncoderInfo);
				
				m_audioEncoder.releaseOutputBuffer(outputBufferIndex, false);
			}
		}
		else
		{
			_log.w("handleFrameAvailable audio encoder is null");
		}
	}
	
	@TargetApi(16)
	private void onEncodedAacFrame(ByteBuffer data, MediaCodec.BufferInfo bi) {
		// The first drained buffer is taken as the AAC config and is not sent on; the values
		// parsed from it go with every later frame.
		if (!m_bGotConfiged) {
			parseAacConfig(data, bi.size);
		}
		else {
			// Turns the presentation time back into milliseconds.
			_log.i(String.format("audio encode get %d bytes, pos=%d, timestamp=%d", bi.size, data.position(),bi.presentationTimeUs / 1000));
			
			JniHelper.nativeSendHardAACData(data, bi.size, bi.presentationTimeUs / 1000, m_iAacObjectType, m_iSampleIndex, m_iChannels);
		}
	}
	
	// Reads object type, sampling index and channel count from the AudioSpecificConfig
	private void parseAacConfig(ByteBuffer data, int length) {
		// A buffer shorter than 2 bytes leaves the flag unset, so the next buffer is tried as
		// config.
		if (length < 2)
		{
			return ;
		}
		
		// Reads the leading 5, 4 and 4 bits using absolute gets, leaving the buffer position
		// unchanged. For example, bytes 0x12 0x10 give object type 0x12>>3 = 2, sample index
		// (2<<1)+(0x10>>7) = 4, and channels (0x10&0x78)>>3 = 2.
		m_iAacObjectType = data.get(0) >> 3;

		m_iSampleIndex = ((data.get(0) & 7) << 1) + ((data.get(1) & 0xFF) >> 7);
		m_iChannels = (data.get(1) & 0x78) >> 3;
		
		_log.i(String.format("parseAacConfig : m_iAacObjectType=%d,m_iSampleIndex=%d,m_iChannels=%d", 
				m_iAacObjectType, m_iSampleIndex, m_iChannels));
		
		m_bGotConfiged = true;
	}

}
