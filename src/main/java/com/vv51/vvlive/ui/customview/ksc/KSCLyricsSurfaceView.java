/*
 * A transparent SurfaceView that hosts a LyricsSurfaceRenderer. Construction builds lyric
 * attributes from XML when any are given, registers the renderer as the holder's surface callback,
 * and exposes it as a LyricsControl through getLyricsView. The renderer reports frame and wait
 * events to one fixed forwarding callback. That callback passes them on to whichever listener
 * setOnDrawListener currently holds, so the listener can be set, replaced or cleared after the
 * renderer exists.
 */
package com.vv51.vvlive.ui.customview.ksc;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.vv51.vvlive.vvbase.customview.lyrics.LyricsAttributes;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsControl;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsSurfaceRenderer;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsSurfaceRenderer.RenderCallback;

public class KSCLyricsSurfaceView extends SurfaceView {
    private LyricsControl lyricsView;
    private RenderCallback drawListener;
    public KSCLyricsSurfaceView(Context context) {
        super(context);
        initLyricsView(null);
    }

    public KSCLyricsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLyricsView(attrs);
    }

    public KSCLyricsSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLyricsView(attrs);
    }

    @TargetApi(21)
    public KSCLyricsSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLyricsView(attrs);
    }
    private void initLyricsView(AttributeSet attrs){
        LyricsAttributes attributes = null;
        // Attributes are null only from the one-argument constructor, which then uses the
        // context-only attributes constructor.
        if (attrs != null){
            attributes = new LyricsAttributes(getContext(), attrs);
        }else{
            attributes = new LyricsAttributes(getContext());
        }
        SurfaceHolder sh = this.getHolder();
        sh.setFormat(PixelFormat.TRANSPARENT);
        // forwardingListener is non-null here even though it is declared below, because field
        // initializers run after super() and before the rest of the constructor.
        LyricsSurfaceRenderer renderer = new LyricsSurfaceRenderer(forwardingListener);
        lyricsView = renderer;
        lyricsView.setLyricsAttribute(attributes);
        // Registering as the holder callback lets the renderer receive the surface's create,
        // change and destroy events.
        sh.addCallback(renderer);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Together with the transparent pixel format, placing the surface above the window draws
        // the lyrics over other content with a see-through background.
        setZOrderOnTop(true);
    }

    public LyricsControl getLyricsView(){
        return lyricsView;
    }

    /**
     * Passing null stops forwarding, since each forwarded event checks for null first.
     */
    public void setOnDrawListener(RenderCallback l){
        drawListener = l;
    }
    private final RenderCallback forwardingListener = new RenderCallback(){
        @Override
        public void onBeforeFrame(){
            // The field is read on each event, so a listener swapped between frames takes effect
            // on the next event.
            if(drawListener != null){
                drawListener.onBeforeFrame();
            }
        }

        @Override
        public void onFrameDrawn(){
            if(drawListener != null){
                drawListener.onFrameDrawn();
            }
        }

        @Override
        public void onWaitBegin(){
            if(drawListener != null){
                drawListener.onWaitBegin();
            }
        }

        @Override
        public void onWaitEnd(){
            if(drawListener != null){
                drawListener.onWaitEnd();
            }
        }
    };
}
