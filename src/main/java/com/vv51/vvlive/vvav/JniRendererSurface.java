/*
 * Sets up an OpenGL ES context and window surface on this SurfaceView through EGL10 so that
 * rendering can draw into the view. initEGL chooses the display and config, then createEGLSurface
 * builds the context and surface and makes them current on the calling thread. flipEGL presents
 * frames, and destroyEGLContextInThread frees them. The EGL handles are static, so all instances
 * share one display, config, context and surface.
 */
package com.vv51.vvlive.vvav;

import android.content.Context;
import android.opengl.EGL14;
import android.util.AttributeSet;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class JniRendererSurface extends SurfaceView
{
	private static AVLog _log = new AVLog(JniRendererSurface.class.getName());
	/**
	 * Static like the other EGL handles, so initEGL on any instance replaces what another instance
	 * set.
	 */
	private static EGLContext m_EglContext = null;
	private static EGLSurface m_EglSurface = null;
	private static EGLDisplay m_EglDisplay = null;
	private static EGLConfig m_EglConfig = null;
	private static int m_iEGLMajor;
	
	public JniRendererSurface(Context context)
	{
		super(context);
		init(context);
	}
	
	public JniRendererSurface(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	
	public JniRendererSurface(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);	
		init(context);
	}
	
	private void init(Context context)
	{
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.requestFocus();
	}
	
	public boolean initEGL(int majorVersion, int minorVersion)
	{
		_log.i("Starting up OpenGL ES " + majorVersion + "." + minorVersion);
		// Display and config are chosen only while no display is stored. After
		// destroyEGLContextInThread this branch runs again, while a repeat call on a live display
		// goes straight to a new context and surface.
		if (m_EglDisplay == null)
		{
			try 
			{
				EGL10 egl = (EGL10)EGLContext.getEGL();
				
				EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

				int[] version = new int[2];
				egl.eglInitialize(dpy, version);
				
				int[] configSpec = 
				{
					EGL10.EGL_RENDERABLE_TYPE,
					0,
					EGL10.EGL_NONE
				};
				
				// renderable type bit: 4 for ES 2, 1 for ES 1
				if (majorVersion == 2)
				{
					configSpec[1] = 4;
				}
				else if (majorVersion == 1)
				{
					configSpec[1] = 1;
				}
				else
				{
					configSpec[1] = 0;
				}

				EGLConfig[] configs = new EGLConfig[1];
				int[] num_config = new int[1];
				
				// The call can succeed yet match nothing, so a zero num_config is treated as a
				// failure too.
				if (!egl.eglChooseConfig(dpy, configSpec, configs, 1, num_config) || (num_config[0] == 0) )
				{
					_log.e("No EGL config available");
					return false;
				}
				
				EGLConfig dpyConfig = configs[0];
				// Stored only once a config is found, so a failure leaves the display null and the
				// next call starts over.
				m_EglDisplay = dpy;
				m_EglConfig = dpyConfig;
				m_iEGLMajor = majorVersion;
				
				return createEGLSurface();
			} 
			catch (Exception e)
			{
				_log.e(e + "");
				StackTraceElement[] elems = e.getStackTrace();
				for (StackTraceElement elem : elems)
				{
					_log.e(elem.toString());
				}
			}
		}
		else
		{
			return createEGLSurface();
		}
		
		return false;
	}
	
	private boolean createEGLCtx()
	{
		int[] ctxAttr = 
		{
			EGL14.EGL_CONTEXT_CLIENT_VERSION,
			m_iEGLMajor, 
			EGL10.EGL_NONE
		};
		
		EGL10 egl = (EGL10)EGLContext.getEGL();
		// EGL_NO_CONTEXT as the share argument means this context shares no GL objects with
		// another context.
		m_EglContext = egl.eglCreateContext(m_EglDisplay, m_EglConfig, EGL10.EGL_NO_CONTEXT, ctxAttr);
		if (EGL10.EGL_NO_CONTEXT == m_EglContext)
		{
			_log.e("create egl context error");
			return false;
		}
		else
		{
			return true;
		}
	}
	
	private boolean createEGLSurface()
	{
		if (m_EglDisplay != null && m_EglConfig != null)
		{
			EGL10 egl = (EGL10)EGLContext.getEGL();
			createEGLCtx();
			_log.i("create new surface");
			EGLSurface surface = egl.eglCreateWindowSurface(m_EglDisplay, m_EglConfig, this, null);
			m_EglSurface = surface;
			if (surface == EGL10.EGL_NO_SURFACE)
			{
				_log.e("Couldn't create surface");
				return false;
			}
			else if (!egl.eglMakeCurrent(m_EglDisplay, surface, surface, m_EglContext))
			{
				// On a failed bind the context is destroyed and rebuilt once, and the bind is
				// retried a single time before giving up.
				egl.eglDestroyContext(m_EglDisplay, m_EglContext);
				createEGLCtx();
				if (!egl.eglMakeCurrent(m_EglDisplay, surface, surface, m_EglContext))
				{
					_log.e("Couldn't make context current");
					return false;
				}
				return true;
			}
			else
			{
				m_EglSurface = surface;
				return true;
			}
		}
		else
		{
			return false;
		}
	}
	
	public void flipEGL()
	{
		try
		{
			EGL10 egl = (EGL10)EGLContext.getEGL();
			egl.eglSwapBuffers(m_EglDisplay, m_EglSurface);
		}
		catch (Exception e)
		{
			_log.e("flipEGL(): " + e);
			StackTraceElement[] elems = e.getStackTrace();
			for (StackTraceElement elem : elems)
			{
				_log.e(elem.toString());
			}
		}
	}
	
	public void destroyEGLContextInThread()
	{
		if (m_EglDisplay != null && m_EglConfig != null && m_EglSurface != null)
		{
			_log.i("releaseEGLContextInThread");
			EGL10 egl = (EGL10)EGLContext.getEGL();
			// Unbinding from the calling thread first lets the destroy calls free the context and
			// surface at once, instead of when they stop being current.
			egl.eglMakeCurrent(m_EglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			egl.eglDestroyContext(m_EglDisplay, m_EglContext);
			egl.eglDestroySurface(m_EglDisplay, m_EglSurface);
			
			// Config and major version stay set, but with the display cleared the next initEGL
			// picks a config again.
			m_EglDisplay = null;
			m_EglSurface = null;
			m_EglContext = null;
		}
	}
}
