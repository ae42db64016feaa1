/*
 * Decides, frame by frame, whether a video frame should be encoded so the encoded rate stays near
 * a target frame rate. isEncodeFrame stamps each call with its time since start() and uses one of
 * two modes fixed at construction: an inline one-second sliding window over accepted frames, or a
 * scheduled task that trims a window of selected frames every 1000/frameRate ms and sets a
 * volatile skip flag that the encoding thread reads. In both modes a refused frame makes the next
 * frame pass, so no two frames in a row are refused. start() must run before frames arrive, and
 * stop() ends the timer and empties the queues.
 */
package com.vv51.vvlive.vvav;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DropFrameHelper
{
	private static final int DEFAULT_SCROLL_WINDOW_LENGTH = 1000;
	private static final int DEFAULT_VIDOE_FPS = 25;
	/**
	 * Inline mode: the frames accepted inside the current window. Timer mode: every frame, cleared
	 * after 1000 entries.
	 */
	private ConcurrentLinkedQueue<Frame> m_lstFrames;
    private ConcurrentLinkedQueue<Frame> m_lostFrames;
	/**
	 * Frames accepted in timer mode. The caller thread and SampleTimerTask both lock on this queue
	 * object.
	 */
	private ConcurrentLinkedQueue<Frame> m_SelectedFrames;
	private int frameIdCount = 0;
	/**
	 * Written by the timer thread and read by the encoding thread, hence volatile.
	 */
	private volatile boolean m_bShouldSkipFrame = false;

	private int m_iFrameRate;
	private int m_iScrollWindowLength;
	/**
	 * Timer period in ms, 1000/frameRate by integer division. 25 fps gives 40, and a rate above
	 * 1000 gives 0, which leaves the timer unscheduled.
	 */
	private int m_iScanFs;
	private long m_beginTime;
	private  SimpleDateFormat simpleDateFormat;
	private boolean m_bNeedLog;
	private int second = 1;
	private boolean m_bExcuterStarted;

    /**
     * Set when the last frame was refused, so the next frame is accepted regardless of load.
     */
    private boolean m_bLastFrameDropped;

	public DropFrameHelper()
	{
		this(DEFAULT_VIDOE_FPS, false);

	}
	
	public DropFrameHelper(int frameRate, boolean bUseTimerTask)
	{
		simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
		m_bNeedLog = false;
		m_bExcuterStarted = false;
        m_bLastFrameDropped = false;
		m_iFrameRate = frameRate;
		m_iScrollWindowLength = DEFAULT_SCROLL_WINDOW_LENGTH;  // 1s
		// A zero rate leaves the period at 0 instead of dividing by zero.
		m_iScanFs = m_iFrameRate != 0 ? m_iScrollWindowLength/m_iFrameRate : 0;
		m_bUseTimerTask = bUseTimerTask;
	}

   public void setFrameRate(int frameRate)
   {
	   // A zero rate is ignored so the division below cannot fail.
	   if(frameRate == 0) return;
	   m_iFrameRate = frameRate;
	   m_iScanFs = m_iScrollWindowLength/m_iFrameRate;
	   // A running task keeps its old period, so timer mode needs the executor rebuilt.
	   restartExcutor();
   }
	
	public void start()
	{
        // All frame times are offsets from this instant.
        m_beginTime = System.currentTimeMillis();
		m_lstFrames = new ConcurrentLinkedQueue<Frame>();
        m_lostFrames = new ConcurrentLinkedQueue<Frame>();
		m_SelectedFrames = new ConcurrentLinkedQueue<Frame>();
        m_bLastFrameDropped = false;

		if(m_bUseTimerTask)
		{
			executor = Executors.newScheduledThreadPool(1);
			if(m_iScanFs > 0)
				executor.scheduleAtFixedRate(new SampleTimerTask(m_beginTime), m_iScrollWindowLength + m_iScanFs, m_iScanFs, TimeUnit.MILLISECONDS);
			m_bExcuterStarted = true;
		}
	}

    public void stop()
    {
		if(m_bUseTimerTask && executor != null)
		{
			executor.shutdownNow();
			executor = null;
			m_bExcuterStarted = false;
		}

        // Lost frames are written before the queues are emptied.
        writePushMsgToFile(m_lostFrames, 2);

        // Calling stop() before start() finds null queues and returns here.
        if(m_lstFrames == null || m_lostFrames == null || m_SelectedFrames == null) {return;}

        // Held on m_lock so the clearing cannot interleave with the eviction loop in
        // isEncodeThisFrame.
        synchronized (m_lock)
		{
            m_lstFrames.clear();
            m_lostFrames.clear();
            m_SelectedFrames.clear();
		}
    }

	public boolean isEncodeFrame()
	{
		if(m_bUseTimerTask)
		{
			return isEncodeNextFrame();
		}
		else
		{

			return isEncodeThisFrame();
		}
	}

	/**
	 * Inline mode. Every frame in the first second is accepted. Later, frames older than now minus
	 * 1000 ms are evicted, and a frame is accepted when the window holds fewer than m_iFrameRate
	 * frames or the previous frame was refused. Example at 25 fps with 30 fps input: with 25
	 * frames in the window the next is refused and the one after is accepted as the 26th. Refused
	 * frames are never added, so they do not count toward the window.
	 */
	private boolean isEncodeThisFrame()
	{
		boolean bEncode = true;
		// Before start() the queues are null and every frame is encoded.
		if(m_lstFrames == null || m_lostFrames == null) {return  bEncode;}
		long curTime = System.currentTimeMillis();
		Frame frame = new Frame(++frameIdCount, curTime, curTime - m_beginTime);
		long timeDiffBeginEnd = frame.timeDif;
		if(timeDiffBeginEnd/m_iScrollWindowLength < 1)
		{
			m_lstFrames.add(frame);
		}
		else
		{
			// Fires once per elapsed whole second. For example, timeDif 2350 writes once while
			// second is 2 and then bumps it to 3.
			if(Math.floor((double)timeDiffBeginEnd/m_iScrollWindowLength) >= second)
			{
                writePushMsgToFile(m_lstFrames, 1);
				second++;
			}

            // At timeDif 2500, frames below 1500 fall outside the window.
            long expireTime = timeDiffBeginEnd - m_iScrollWindowLength;
			synchronized (m_lock)
			{
				while ((m_lstFrames.size() > 0) && (m_lstFrames.peek().timeDif < expireTime)) 
				{
					m_lstFrames.poll();
				}
			}

			if(m_lstFrames.size() < m_iFrameRate)
			{
                if(m_bLastFrameDropped)
				{
                    m_bLastFrameDropped = false;
				}
                m_lstFrames.add(frame);
			}
			else
			{
                if(m_bLastFrameDropped)
				{
                    m_lstFrames.add(frame);
                    m_bLastFrameDropped = false;
				}
				else
				{
					bEncode = false;
                    if(m_bNeedLog) m_lostFrames.add(frame);
                    m_bLastFrameDropped = true;
				}
			}
		}

		return bEncode;
	}

	/**
	 * Timer mode: the decision comes from m_bShouldSkipFrame, which SampleTimerTask refreshes.
	 * Accepted frames go to m_SelectedFrames for the task to count. start() must come first, since
	 * the queues are created there.
	 */
	private boolean isEncodeNextFrame()
	{
		boolean bEncode = true;
		long curTime = System.currentTimeMillis();
		Frame frame = new Frame(++frameIdCount, curTime, curTime - m_beginTime);
		m_lstFrames.add(frame);

		// Compares a frame count with 1000, so the all-frames log is written in chunks of 1000
		// frames.
		if(m_lstFrames.size() >= m_iScrollWindowLength)
		{
			writePushMsgToFile(m_lstFrames, 0);
			m_lstFrames.clear();
		}

		if(!m_bShouldSkipFrame)
		{
			// Same monitor as SampleTimerTask.run, so adds cannot interleave with its trimming.
			synchronized (m_SelectedFrames) 
			{
				if(Math.floor((double)frame.timeDif/m_iScrollWindowLength) >= second)
				{
					writePushMsgToFile(m_SelectedFrames, 1);
					second++;
				}
				m_SelectedFrames.add(frame);
                m_bLastFrameDropped = false;
			}
		}
		else
		{
            if(m_bLastFrameDropped)
			{
                m_SelectedFrames.add(frame);
				m_bLastFrameDropped = false;
				// Returns early so the skip check below does not refuse this frame.
				return bEncode;
			}
			else
			{
			   m_lostFrames.add(frame);
			   m_bLastFrameDropped = true;
			}

		}

		if(m_bShouldSkipFrame)
		{
			bEncode = false;
		}

        return bEncode;
	}
	
	/**
	 * Appends the queue's frames to one of three files under external storage, picked by state: 0
	 * for all frames, 1 for selected frames with a header giving the current second and a footer
	 * giving the count, and any other value for refused frames. Returns at once unless logging is
	 * on. Exceptions are printed and swallowed.
	 */
	private void writePushMsgToFile(ConcurrentLinkedQueue<Frame> queue, int state) {
		if (!m_bNeedLog) {
			return;
		}

		FileWriter fw = null;
		try {
			String path;
			if(state == 0)
				path = Environment.getExternalStorageDirectory() + "/vvlive/frames.jdmp";
			else if(state == 1)
				path = Environment.getExternalStorageDirectory() + "/vvlive/frames_selected.jdmp";
			else
				path = Environment.getExternalStorageDirectory() + "/vvlive/frames_lose.jdmp";
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}

			fw = new FileWriter(file, true);
			if(state == 1)
			{
				fw.write("-------------the " + second + "---------------\n");
			}

			for(Frame frame : queue)
			{
				fw.write(frame.toString());
			}

			if(state == 1)
			{
				fw.write("-------------the total size " + queue.size() + "---------------\n");
			}
			fw.flush();

		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			if (fw != null) 
			{
				try 
				{
					fw.close();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * An inner, non-static class, because toString formats with the outer simpleDateFormat.
	 */
	class Frame
	{
		public int id;
		public long arriveTime;
		/**
		 * Milliseconds since m_beginTime.
		 */
		public long timeDif;

		public Frame(int id, long arriveTime, long timeDif)
		{
			this.id = id;
			this.arriveTime = arriveTime;
			this.timeDif = timeDif;
		}
		
		public String toString()
		{
			return simpleDateFormat.format(arriveTime) + ":  frame Id: --->>>" + this.id +",--->> arriveTime: " + this.timeDif +"\n";
		}
	}

	/**
	 * Acts only while timer mode is running. stop() and start() rebuild the executor with the new
	 * period, but they also write the lost-frame log, clear all queues and reset m_beginTime.
	 */
	private void restartExcutor()
	{
		if(m_bUseTimerTask && m_bExcuterStarted)
		{
			stop();
			start();
		}
	}

	/**
	 * 
	 * @ClassName: SampleTimerTask
	 * @Description: 超时任务
	 */
	class SampleTimerTask implements Runnable 
	{
		/**
		 * Start of the trailing window, advanced by one period on each run.
		 */
		private long totalScantime = 0;

		public SampleTimerTask(long beginTime)
		{
			// Overwrites the outer start time with the same value start() already set.
			m_beginTime = beginTime;
		}

		public void run() 
		{
			// If runs are on time, the first run at 1040 ms keeps frames from 40 ms on, which
			// gives a window of about one second.
			totalScantime += m_iScanFs;
			synchronized (m_SelectedFrames)
			{
				// 清除m_SelectedFrames中早于totalScantime的元素
				while ((m_SelectedFrames.size() > 0) && (m_SelectedFrames.peek().timeDif < totalScantime)) 
				{
					m_SelectedFrames.poll();
				}

				// Only a count strictly above the rate turns skipping on: at 25 fps, 26 frames
				// sets the flag and 25 clears it.
				if (m_SelectedFrames.size() > m_iFrameRate) 
				{
					m_bShouldSkipFrame = true;
				}
				else
				{
					m_bShouldSkipFrame = false;
				}
			}
			
		}
	}

	private ScheduledExecutorService executor = null;
	private boolean m_bUseTimerTask = false;
	/**
	 * Guards the clearing and eviction of m_lstFrames in stop() and isEncodeThisFrame.
	 */
	private Object m_lock = new Object();

}
