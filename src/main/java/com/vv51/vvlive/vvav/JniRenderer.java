/*
 * Runs the native renderer on its own thread. start() launches one max-priority thread whose run()
 * passes the view's Surface and the application context to nativeInitJniRenderer. stopRenderer()
 * calls nativeStopRenderer first and then joins that thread, so it waits for the native call in
 * run() to return.
 */
package com.vv51.vvlive.vvav;

import android.app.Activity;
import android.view.SurfaceView;

import com.vv51.vvlive.vvav.config.AVConfig;

public class JniRenderer  implements Runnable
{
	private boolean m_bStarted = false;
	private Thread  m_rendererThread = null;
	private Activity m_activity;
	private SurfaceView m_jniRendererSurface = null;
	
	private AVConfig m_avConfig = null;
	
	public JniRenderer(Activity activity, SurfaceView surface, AVConfig avConfig)
	{
		m_activity = activity;
		m_jniRendererSurface = surface;
		m_avConfig = avConfig;
	}
	
	/**
	 * Does nothing while started. After stopRenderer a fresh thread can be started.
	 */
	public void start()
	{
		if(!m_bStarted)
		{
			m_bStarted = true;
			m_rendererThread = new Thread(this);
			m_rendererThread.setName("JNIRenderThread");
			m_rendererThread.start();
		}
	}
	
	public void setFrontCamera(boolean bFront)
	{
		JniHelper.nativeSetFrontCamera(bFront);
	}
	
	public void setMirror(boolean bMirror)
	{
		// Records the flag in the shared AVConfig as well as in native code.
		m_avConfig.getVideoConfig().setMirror(bMirror);	
		JniHelper.nativeSetMirror(bMirror);
	}
	
	public void stopRenderer()
	{
		if(m_bStarted)
		{
			JniHelper.nativeStopRenderer();
			try {
				m_rendererThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Cleared even when the join was interrupted.
			m_bStarted = false;
		}
	}

	@Override
	public void run() 
	{
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		// Passes the application context rather than the activity itself.
		JniHelper.nativeInitJniRenderer(m_jniRendererSurface.getHolder().getSurface(), m_activity.getApplicationContext());
	}
}
