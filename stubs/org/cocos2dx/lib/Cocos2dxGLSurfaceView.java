// Stand-in for the cocos2d-x engine (a renderer, which is not rebuilt): Cocos2dxGLSurfaceView,
// the engine's GL view. It renders nothing and starts no GL thread; queued events run in order on
// a thread of its own that stands for the GL thread, until the view is destroyed.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Cocos2dxGLThread");
        thread.setDaemon(true);
        return thread;
    });
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    /** The renderer draws nothing, so the view does not keep it. */
    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
    }

    @Override
    public void queueEvent(Runnable r) {
        if (!glThread.isShutdown()) {
            glThread.execute(r);
        }
    }

    /** No GL thread draws on the surface: the display giving, changing or taking it changes nothing. */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** No GL thread to pause: queued events keep running, as they do on a paused GL view. */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /** Runs the events already queued, then ends the thread. */
    public void onDestroy() {
        glThread.shutdown();
    }
}
