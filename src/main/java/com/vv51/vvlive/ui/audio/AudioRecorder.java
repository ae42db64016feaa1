/*
 * Records microphone audio as 16-bit PCM at 8000 Hz on a background thread and passes each buffer
 * to the IMSpeexDSPAndEnc encoder, which writes to a file named after the start time. init() must
 * succeed first: it opens and starts the AudioRecord and fixes the buffer size that run() reads
 * with. startRecording() then sets the recording flag and starts a thread running run(), and
 * stopRecording() clears the flag so the loop ends. When the loop ends the recorder is destroyed,
 * so each recording needs a fresh init(). Listener callbacks, both volume levels and the stop
 * notice, arrive on the recording thread.
 */
package com.vv51.vvlive.ui.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioRecorder implements Runnable {
	private static final Logger2 logger = Logger2.getLogger(AudioRecorder.class);
	private int sampleRate = 8000;
	private int channelConfig = AudioFormat.CHANNEL_IN_DEFAULT;
	private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private int audioSource = MediaRecorder.AudioSource.MIC;
	private AudioRecord audioRecord = null;
	/**
	 * Written by startRecording/stopRecording on the caller's thread and polled by the loop in
	 * run(); volatile so the loop sees the change.
	 */
	private volatile boolean recording;
	/**
	 * Stops two threads from running the recording loop at once; run() checks and sets it under
	 * the instance lock.
	 */
	private volatile boolean threadRunning = false;;
	private IMSpeexDSPAndEnc encoder = new IMSpeexDSPAndEnc();
	private int bufferSize;
	/**
	 * File the encoder writes to; generateFilePath() replaces it on each run, and it is copied to
	 * lastFilePath when a recording ends normally.
	 */
	private String filePath = StorageUtils.getVoiceCacheDir() + "init.amr";;
	private static volatile AudioRecorder instance;
	private RecordListener listener;

	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
	private String lastFilePath = StorageUtils.getVoiceCacheDir() + "init.amr";
	private int frameCount = 0;
	/**
	 * -1 means no recording is in progress; getElapsedMillis and getDurationSeconds rely on this.
	 */
	private long startTime = -1L;
	private long stopTime = -1L;
	private long duration = -1L;

	/**
	 * Set only by a successful init() and cleared when run() fails; destroy() leaves it unchanged.
	 */
	private boolean initialized = false;

	public interface RecordListener {

		void onRecordStopped();

		void onVolumeLevel(int level);
	}

	private AudioRecorder() {
	}

	/**
	 * Double-checked locking on the volatile field, so only one instance is created even if
	 * several threads race on the first call.
	 */
	public static AudioRecorder getInstance() {
		if (instance == null) {
			synchronized (AudioRecorder.class) {
				if (instance == null) {
					instance = new AudioRecorder();
				}
			}
		}
		return instance;
	}

	public void setListener(RecordListener listener) {
		this.listener = listener;
	}

	public void clearListener() {
		this.listener = null;
	}

	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * 初始化录音并检查录音权限
	 * 
	 * @return 0:成功 -1：失败 -2：录音已初始化或初始化超时
	 */
	public int init() {
		try {
			if (audioRecord != null) {
				logger.warn("audioRecord != null!");
				return -2;
			}

			// The timed span covers creating, starting and the first read, so a slow device or
			// permission prompt shows up as a long init.
			long start = System.currentTimeMillis();
			bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
			audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
			audioRecord.startRecording();
			short[] buffer = new short[bufferSize];

			// test, if have recorder permission
			int result = audioRecord.read(buffer, 0, bufferSize);
			long time = System.currentTimeMillis() - start;

			// A read of zero or a negative error code counts as no permission (-1). A first read
			// of 600 ms or more gives -2 with the recorder still open, so later init() calls also
			// return -2 until destroy().
			if (result <= 0) {
				logger.warn("recorder failed! No Permission! Result: " + result);
				return -1;
			} else if(time >= 600L) {
				logger.verbose("Init time more than 600 ms!");
				return -2;
			}
			initialized = true;
		} catch (Throwable e) {
			// Any Throwable, such as the AudioRecord constructor or startRecording failing, is
			// reported as missing permission (-1).
			logger.warn("The package do not have recorder audio permission!!!");
			return -1;
		}
		logger.info("The package have recorder audio permission!");

		return 0;
	}

	public void destroy() {
		logger.info("recorder destory!");
		if (audioRecord != null) {
			try {
				// audioRecord is nulled in finally even when stop or release throws, so a
				// following init() can create a new recorder.
				encoder.release();
				audioRecord.stop();
				audioRecord.release();
			} catch (IllegalStateException e) {
				logger.warn("destory faile! " + e.toString());
			} finally {
				audioRecord = null;
			}
		}
	}

	public void run() {
		boolean canStart;
		// Only the first thread to get here runs the loop; a second startRecording() while one is
		// active produces a thread that exits at once.
		synchronized (this) {
			canStart = !threadRunning;
			threadRunning = true;
		}
		if (canStart) {
			logger.info("Recording thread start!");
			threadRunning = true;
			try {
				duration = -1L;
				// generateFilePath() also sets the field this.filePath, which encode() below uses.
				// An empty result (storage not mounted, or the directory could not be made) jumps
				// to the catch block.
				String filePath = generateFilePath();
				if (TextFormat.isEmpty(filePath)) {
					throw new Throwable("filePath null!");
				}

				encoder.open(filePath);
				startTime = System.currentTimeMillis();
				short[] buffer = new short[bufferSize];
				while (recording) {
					// A blocking read; the returned count of shorts drives encoding, frame
					// counting and the volume level.
					int state = audioRecord.read(buffer, 0, bufferSize);

					encoder.encode(buffer, 0, state, this.filePath);

					// Counts whole 160-sample blocks and drops the remainder: a read of 320 adds
					// 2, and a read of 400 also adds 2. At 8000 Hz, each block spans 20 ms.
					frameCount += state / 160;

					int volume = computeVolumeLevel(buffer, state);

					if (listener != null) {
						listener.onVolumeLevel(volume);
					}
				}
				destroy();

				// lastFilePath and duration are set before onRecordStopped so the listener can
				// read them.
				lastFilePath = this.filePath;

				stopTime = System.currentTimeMillis();
				duration = stopTime - startTime;
				if (listener != null) {
					listener.onRecordStopped();
				}
				startTime = -1L;
				stopTime = -1L;

				logger.info("Recording thread stop, duration = " + duration + " frameCount = " + frameCount);
				frameCount = 0;
			} catch (Throwable e) {
				// On failure the recorder is released and marked uninitialized, and the listener
				// still gets onRecordStopped, so callers waiting for the end are notified either
				// way.
				destroy();
				initialized = false;
				if (listener != null) {
					listener.onRecordStopped();
				}
				logger.info("Recording thread Failed!!!" + e);
			} finally {
				// Resetting startTime makes getElapsedMillis return -1 once the thread has
				// finished.
				startTime = -1L;
				stopTime = -1L;
				frameCount = 0;
			}

			threadRunning = false;
		}

	}

	public void stopRecording() {
		logger.info("stopRecording");
		recording = false;
	}

	/**
	 * Relies on init() having created and started audioRecord; each call starts a new thread.
	 */
	public void startRecording() {
		logger.info("startRecording");
		recording = true;
		Thread recordingThread = new Thread(this);
		recordingThread.start();
	}

	/**
	 * Peak absolute sample divided by 2000, clamped to 1..10. A peak of 12000 gives 6, a peak of
	 * 1500 gives 0 and is raised to 1, and 32767 gives 16 and is capped at 10.
	 */
	private int computeVolumeLevel(short[] buffer, int length) {
		int result = 0;
		if (length > 0) {
			for (int i = 0; i < length; ++i) {
				if (Math.abs(buffer[i]) > result) {
					result = Math.abs(buffer[i]);
				}
			}
		}
		result = result / 2000;
		if (result > 10) {
			result = 10;
		} else if (result < 1) {
			result = 1;
		}

		return result;
	}

	/** 生成语音文件路径 */
	private String generateFilePath() {
		// Name pattern is yyyyMMddHHmmss.amr inside the voice cache directory; the result stays
		// empty when external storage is not mounted.
		this.filePath = "";

		if (StorageUtils.isExternalStorageMounted()) {
			String path = StorageUtils.getVoiceCacheDir();
			if (ensureDirectory(path)) {
				this.filePath = path + DATE_FORMAT.format(new Date()) + ".amr";
			} else {
				filePath = "";
			}
		}

		return this.filePath;
	}

	/** 创建目录 */
	private boolean ensureDirectory(String path) {
		// Returns true if the directory already exists or mkdirs() creates it. The separator
		// appended below only changes the logged text, because the File was built earlier.
		boolean flag = true;

		File file = new File(path);
		// 如果目录已存在
		if (file.exists()) {
			logger.info("create " + path + " also exists ");
		} else {
			if (!path.endsWith(File.separator)) {
				path = path + File.separator;
			}
			// 创建目录（含父目录）
			boolean mkdir = file.mkdirs();
			if (mkdir) {
				logger.info("create " + path + " success ");
			} else {
				logger.info("create " + path + " fail ");
				flag = false;
			}
		}
		return flag;
	}

	public String getLastFilePath() {
		return lastFilePath;
	}

	/**
	 * 获取已经录制时长
	 *
	 * @return 已经录制时长(单位：秒)
	 */
	public long getDurationSeconds() {
		// While recording, the duration is recomputed from startTime; otherwise the value stored
		// when the loop ended is returned. Whole seconds are rounded down, but anything under one
		// second reports 1: 2500 ms gives 2, and 800 ms gives 1. The initial -1 also reports 1.
		if (startTime != -1L) {
			duration = System.currentTimeMillis() - startTime;
		}
		return duration / 1000 == 0 ? 1 : duration / 1000;
	}

	/**
	 * 获取已经录制时长
	 *
	 * @return 已经录制时长(单位：毫秒)
	 */
	public long getElapsedMillis() {
		// Live milliseconds since the loop started, or -1 when no recording is running.
		if (startTime != -1L) {
			return System.currentTimeMillis() - startTime;
		}
		return -1;
	}
}
