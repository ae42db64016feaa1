/*
 * Collects streaming statistics for one upload: encode delays and lost frames, audio queue and
 * loss counts, capture-lost records, processing times and frame sizes. It also holds media, room
 * and user ids and a server IP. Values arrive through setters, setDelay and the native methods
 * that pull counts from JniHelper. copyTo snapshots them into another instance, and toString
 * renders them as a JSON object. Only the capture-lost string is guarded by a lock; the other
 * fields are plain.
 */
package com.vv51.vvlive.vvav;

public class UploadInfo
{
	private long mediaId;
	private long roomId;
	private long userId;
	private String serverIP;
	
	
	private int m_iAudioQueueLength = 0;
	private int m_iAudioFrameLost = 0;
	private String m_strCaptureLost = "";
	private int m_iAslProcessTime = 0;
	private int m_iAudioRecordMaxNum;
	private int m_iAudioRecordMinNum;
	private int m_iAudioRecordAvgNum;
	private int m_iYuvProcessTime;
	private int m_iRenderDropFrame;
	
	/**
	 * Frame count and delay sum feed the running average kept by setDelay.
	 */
	private int m_iFrameCount = 0;
	private int m_iDelaySum = 0;
	private int m_iEncodeLostFrame = 0;
	private int m_iEncodeMaxDelay = 0;
	private int m_iEncodeAverageDelay = 0;
	
	private int m_iCaptureWidth;
	private int m_iCaptureHeight;
	private int m_iVideoWidth;
	private int m_iVideoHeight;
	
	/**
	 * Guards only m_strCaptureLost, which addCaptureLost and clear change in place.
	 */
	private Object lock = new Object();
	
	public UploadInfo()
	{
		m_iAudioQueueLength = 0;
		m_iAudioFrameLost = 0;
		m_strCaptureLost = "";
		m_iAslProcessTime = 0;
		m_iFrameCount = 0;
		m_iDelaySum = 0;
	}
	
	/**
	 * Resets the capture-lost list, the encode, audio queue, audio loss and ASL time counters, and
	 * the delay-average state. It keeps the frame sizes, the record max/min/avg counts, YUV time,
	 * render drops, ids and server IP.
	 */
	public void clear()
	{
		synchronized(lock)
		{
			m_strCaptureLost = "";
		}
		m_iEncodeLostFrame = 0;
		m_iEncodeMaxDelay = 0;
		m_iEncodeAverageDelay = 0;
		
		m_iAudioQueueLength = 0;
		m_iAudioFrameLost = 0;
		m_iAslProcessTime = 0;
		m_iFrameCount = 0;
		m_iDelaySum = 0;
	}
	
	public int getEncodeLostFrame()
	{
		return m_iEncodeLostFrame;
	}
	
	public void addEncodeLostFrame()
	{
		m_iEncodeLostFrame ++;
	}

	public int getEncodeMaxDelay()
	{
		return m_iEncodeMaxDelay;
	}

	/**
	 * Keeps the largest delay seen and the integer mean of all delays since the last clear. For
	 * example, delays 10 then 15 give max 15, sum 25, count 2 and average 12.
	 */
	public void setDelay(int delay)
	{
		if (m_iEncodeMaxDelay < delay)
		{
			m_iEncodeMaxDelay = delay;
		}
		
		m_iFrameCount ++;
		m_iDelaySum += delay;
		m_iEncodeAverageDelay = (m_iFrameCount == 0 ? 0 : (m_iDelaySum / m_iFrameCount));
	}

	public int getEncodeAverageDelay()
	{
		return m_iEncodeAverageDelay;
	}
	
	public int getAudioQueueLength()
	{
		return m_iAudioQueueLength;
	}
	
	public void setAudioQueueLength(int len)
	{
		m_iAudioQueueLength = len;
	}
	
	private static final String	DELIMITER = ",";
	
	// Appends a capture-lost record, separated from earlier ones by DELIMITER
	public void addCaptureLost(int avAVSyncDelayTime, int timestamp, int captureLostFrame)
	{
		// Each record is three integers joined by underscores. For example, calls with (40, 1000,
		// 2) then (35, 2000, 1) build "40_1000_2,35_2000_1".
		String strCaptureLost = String.format("%d_%d_%d", avAVSyncDelayTime, timestamp, captureLostFrame);
		synchronized(lock)
		{
			// The empty check keeps a delimiter off the front of the first record.
			if (!m_strCaptureLost.equals(""))
			{
				m_strCaptureLost += DELIMITER;
			}
			m_strCaptureLost += strCaptureLost;
		}
	}
	

	/**
	 * Overwrites the maximum directly, bypassing the comparison in setDelay; copyTo uses it to
	 * transfer the value.
	 */
	public void setEncodeMaxDelay(int m_iEncodeMaxDelay) {
		this.m_iEncodeMaxDelay = m_iEncodeMaxDelay;
	}

	public void setEncodeAverageDelay(int m_iEncodeAverageDelay) {
		this.m_iEncodeAverageDelay = m_iEncodeAverageDelay;
	}

	public void setEncodeLostFrame(int m_iEncodeLostFrame) {
		this.m_iEncodeLostFrame = m_iEncodeLostFrame;
	}

	public void setAudioFrameLost(int lost)
	{
		m_iAudioFrameLost = lost;
	}
	
	public int getAudioFrameLost()
	{
		return m_iAudioFrameLost;
	}

	public int getCaptureWidth() {
		return m_iCaptureWidth;
	}

	public void setCaptureWidth(int m_iCaptureWidth) {
		this.m_iCaptureWidth = m_iCaptureWidth;
	}

	public int getCaptureHeight() {
		return m_iCaptureHeight;
	}

	public void setCaptureHeight(int m_iCaptureHeight) {
		this.m_iCaptureHeight = m_iCaptureHeight;
	}

	public int getVideoWidth() {
		return m_iVideoWidth;
	}

	public void setVideoWidth(int m_iVideoWidth) {
		this.m_iVideoWidth = m_iVideoWidth;
	}

	public int getVideoHeight() {
		return m_iVideoHeight;
	}

	public void setVideoHeight(int m_iVideoHeight) {
		this.m_iVideoHeight = m_iVideoHeight;
	}

	public long getRoomId()
	{
		return roomId;
	}

	public void setRoomId(long roomId)
	{
		this.roomId = roomId;
	}

	public long getUserId()
	{
		return userId;
	}

	public void setUserId(long userId)
	{
		this.userId = userId;
	}

	public long getMediaId()
	{
		return mediaId;
	}

	public void setMediaId(long mediaId)
	{
		this.mediaId = mediaId;
	}

	public String getServerIP()
	{
		return serverIP;
	}

	public void setServerIP(String serverIP)
	{
		this.serverIP = serverIP;
	}

	public String getCaptureLost()
	{
		return m_strCaptureLost;
	}

	public void setCaptureLost(String captureLost)
	{
		this.m_strCaptureLost = captureLost;
	}

	public int getASlProcessTime()
	{
		return m_iAslProcessTime;
	}

	public void setAslProcessTime(int aslProcessTime)
	{
		this.m_iAslProcessTime = aslProcessTime;
	}

	public int getAudioRecordMaxNum()
	{
		return m_iAudioRecordMaxNum;
	}

	public void setAudioRecordMaxNum(int audioRecordMaxNum)
	{
		this.m_iAudioRecordMaxNum = audioRecordMaxNum;
	}

	public int getAudioRecordMinNum()
	{
		return m_iAudioRecordMinNum;
	}

	public void setAudioRecordMinNum(int audioRecordMinNum)
	{
		this.m_iAudioRecordMinNum = audioRecordMinNum;
	}

	public int getAudioRecordAvgNum()
	{
		return m_iAudioRecordAvgNum;
	}

	public void setAudioRecordAvgNum(int audioRecordAvgNum)
	{
		this.m_iAudioRecordAvgNum = audioRecordAvgNum;
	}
	
	public void setYuvProcessTime(int yuvProcessTime)
	{
		m_iYuvProcessTime = yuvProcessTime;
	}
	
	public int getYuvProcessTime()
	{
		return m_iYuvProcessTime;
	}
	
	public void setRenderDropFrame(int renderDropFrame)
	{
		m_iRenderDropFrame = renderDropFrame;
	}
	
	public int getRenderDropFrame()
	{
		return m_iRenderDropFrame;
	}
	
	
	public void nativeSetAudioQueueLength()
	{
		this.m_iAudioQueueLength = JniHelper.nativeGetAudioQueueLength();
	}
	
	public void nativeSetAudioStatics()
	{
		// The native array is read by position: lost frames, then max, min and average record
		// counts. It must hold at least four entries or indexing throws.
		int[] result = JniHelper.nativeGetAudioStatics();
		m_iAudioFrameLost = result[0];
		m_iAudioRecordMaxNum = result[1];
		m_iAudioRecordMinNum = result[2];
		m_iAudioRecordAvgNum = result[3];
	}
	
	public void nativeSetVideoStatics()
	{
		// Positions 0 to 2 are ASL process time, YUV process time and render-dropped frames.
		int result[] = JniHelper.nativeASLGetVideoStatics();
		m_iAslProcessTime = result[0];
		m_iYuvProcessTime = result[1];
		m_iRenderDropFrame = result[2];
	}

	public void nativeGetSurfaceEncodeDelay()
	{
		// Overwrites the max and average delay with native values, leaving untouched the frame
		// count and delay sum that setDelay uses.
		int result[] = JniHelper.nativeGetVideoDelayStatics();
		m_iEncodeMaxDelay = result[0];
		m_iEncodeAverageDelay = result[1];
	}

	/**
	 * Copies every statistic and frame size into the target, but not the media, room or user id or
	 * the server IP; a null target is ignored. Frame count and delay sum are not copied, so
	 * setDelay on the copy starts a fresh average.
	 */
	public void copyTo(UploadInfo uploadInfo)
	{
		if (uploadInfo != null)
		{
			uploadInfo.setCaptureWidth(getCaptureWidth());
			uploadInfo.setCaptureHeight(getCaptureHeight());
			uploadInfo.setVideoWidth(getVideoWidth());
			uploadInfo.setVideoHeight(getVideoHeight());
			uploadInfo.setEncodeAverageDelay(getEncodeAverageDelay());
			uploadInfo.setEncodeMaxDelay(getEncodeMaxDelay());
			uploadInfo.setEncodeLostFrame(getEncodeLostFrame());
			uploadInfo.setAudioQueueLength(getAudioQueueLength());
			uploadInfo.setAudioFrameLost(getAudioFrameLost());
			uploadInfo.setAudioRecordMaxNum(getAudioRecordMaxNum());
			uploadInfo.setAudioRecordMinNum(getAudioRecordMinNum());
			uploadInfo.setAudioRecordAvgNum(getAudioRecordAvgNum());
			uploadInfo.setCaptureLost(getCaptureLost());
			uploadInfo.setAslProcessTime(getASlProcessTime());
			uploadInfo.setYuvProcessTime(getYuvProcessTime());
			uploadInfo.setRenderDropFrame(getRenderDropFrame());
		}
	}
	
	@Override
	public String toString()
	{
		// Builds a JSON-style object in which the capture-lost list goes in as a quoted string and
		// every other value as a bare integer. Ids and server IP are left out.
		String strInfo = String.format("{\"capturelost\":\"%s\",\"encodeLostFrame\":%d,\"encodeMaxDelay\":%d," + 
							"\"encodeAverageDelay\":%d,\"audioQueueLength\":%d" + 
							",\"captureWidth\":%d,\"captureHeight\":%d,\"videoWidth\":%d,\"videoHeight\":%d" + 
							", \"audioFrameLost\":%d, \"audioRecordMaxNum\":%d, \"audioRecordMinNum\":%d" +
							", \"audioRecordAvgNum\":%d, \"aslProcessTime\":%d, \"yuvProcessTime\":%d" +
							", \"renderDropFrame\":%d" +
							"}", 
							m_strCaptureLost, m_iEncodeLostFrame, 
							m_iEncodeMaxDelay, m_iEncodeAverageDelay, 
							m_iAudioQueueLength,
							m_iCaptureWidth, m_iCaptureHeight, m_iVideoWidth, m_iVideoHeight,
							m_iAudioFrameLost, m_iAudioRecordMaxNum, m_iAudioRecordMinNum,
							m_iAudioRecordAvgNum, m_iAslProcessTime, m_iYuvProcessTime,
							m_iRenderDropFrame
							);
		return strInfo;
	}
}
