/*
 * When the camera-adjust setting is on, this frame layout reads every touch before its children
 * do. A short single-finger tap sends a focus area to the camera tools, and a two-finger pinch
 * changes the camera zoom. Tap state and pinch state sit in fields that persist between the events
 * of one gesture, so the down, move and up handling depends on seeing the event stream in order.
 * Pinch move events are consumed here and never reach the children; every other event is passed
 * on.
 */
package com.vv51.vvlive.ui.customview;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.vvbase.log.Logger2;

public class CameraAdjustLayout extends FrameLayout
{
    private Logger2 logger = Logger2.getLogger(getClass());
    /**
     * While this is false, dispatchTouchEvent hands every event straight to the children.
     */
    private boolean cameraEnabled = false;

    public CameraAdjustLayout(Context context)
    {
        super(context);
        initCamera();
    }

    public CameraAdjustLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initCamera();
    }

    public CameraAdjustLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initCamera();
    }

    private void initCamera()
    {
        // The setting is read once per instance, so a later config change does not reach a view
        // that already exists.
        cameraEnabled = AppCore.getInstance().getAppComponent().getConfMaster().isCameraAdjustEnabled();
    }

    // Maps a screen point to a square focus area in the camera's -1000..1000 coordinate space
    private Rect calculateTapArea(int size, float rawX, float rawY, float widthOfScreen, float heightOfScreeen)
    {
        // rawX is scaled by the width passed in. With width 1080, rawX 540 gives 2000/1080*540 -
        // 1000 = 0, and rawX 0 gives -1000.
        int centerX = (int)(2000 / widthOfScreen * rawX) - 1000;
        int centerY = (int)(2000 / heightOfScreeen * rawY) - 1000;

        int left = centerX - size;
        int right = centerX + size;
        int top = centerY - size;
        int bottom = centerY + size;

        // Each side is clamped on its own, so a tap near an edge yields a smaller rect: centerX
        // -1000 with size 100 gives left -1000 and right -900.
        if (left < -1000)
        {
            left = -1000;
        }

        if (right > 1000)
        {
            right = 1000;
        }

        if (top < -1000)
        {
            top = -1000;
        }

        if (bottom > 1000)
        {
            bottom = 1000;
        }

        return new Rect(left, top, right, bottom);
    }

    /**
     * Holds the local coordinates of the last ACTION_DOWN and is used only to measure drift for
     * the tap test.
     */
    private PointF touchDownPoint;
    /**
     * Set on a single-finger down and cleared by drift over 10 px, by a move with a second finger,
     * or by the up event that uses it as a focus tap.
     */
    private boolean tapCandidate = false;
    /**
     * Set on the first two-finger move; cleared by a move with any other pointer count, or by an
     * up that reports a count other than 2.
     */
    private boolean zooming = false;
    /**
     * Together with the next two fields, this holds the finger distance, camera zoom and maximum
     * zoom captured at the start of a pinch; calcZoom measures every later move against them.
     */
    private int zoomStartValue;
    private int zoomBase;
    private int maxZoom;
    private int calcZoom(int newZoomValue)
    {
        int d = newZoomValue - zoomStartValue;
        int zoom;
        // A camera that reports no zoom range always gets 0.
        if (maxZoom <= 0)
        {
            zoom = 0;
        }
        else
        {
            // Spreading the fingers by one view width adds maxZoom. With width 1080, maxZoom 60,
            // start distance 300 and current distance 840, the result is zoomBase + 540/1080*60 =
            // zoomBase + 30. Pinching in makes d negative, and the sum is not limited to
            // 0..maxZoom here.
            zoom = zoomBase + (int)(d / (float)getWidth() * maxZoom);
        }
        return zoom;
    }

    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback()
    {
        @Override
        public void onAutoFocus(boolean success, Camera camera)
        {
            if (success)
            {
                logger.info("onCameraFocus auto focus success");
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Stays true on the pinch paths, which return early, so those events count as consumed
        // without reaching the children.
        boolean result = true;
        if (!cameraEnabled)
        {
            result = super.dispatchTouchEvent(event);
        }
        else
        {
            // getAction is not masked, so secondary-pointer down and up events, which carry a
            // pointer index in their upper bits, fall to default and are simply passed on.
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    tapCandidate = true;
                    touchDownPoint = new PointF(event.getX(), event.getY());
                    logger.info("onTouch Test down " + event.getPointerCount());
                    break;
                case MotionEvent.ACTION_UP:
                    if (tapCandidate && !zooming)
                    {
                        tapCandidate = false;
                        logger.info("onCameraFocus : 对焦");
                        // Half-size 100 gives a square up to 200 units across in the 2000-unit
                        // range; the focus outcome arrives later through autoFocusCallback.
                        Rect tapArea = calculateTapArea(100, event.getRawX(), event.getRawY(), getWidth(), getHeight());
                        if (AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().onFocus(tapArea, autoFocusCallback))
                        {
                            logger.info("onCameraFocus : 成功");
                        }
                        else
                        {
                            logger.info("onCameraFocus : 失败");
                        }
                    }

                    // ACTION_UP normally reports a single pointer, so this clears pinch state
                    // before the next gesture.
                    if (event.getPointerCount() != 2)
                    {
                        zooming = false;
                    }
                    logger.info("onTouch Test up " + event.getPointerCount());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() > 1)
                    {
                        tapCandidate = false;
                    }

                    if (tapCandidate)
                    {
                        double dist = Math.sqrt((event.getX() - touchDownPoint.x) * (event.getX() - touchDownPoint.x) + (event.getY() - touchDownPoint.y) * (event.getY() - touchDownPoint.y));
                        // The distance is truncated to whole pixels, so a drift of up to 10.99 px
                        // still counts as a tap.
                        if ((int)dist > 10)
                        {
                            tapCandidate = false;
                        }
                    }
                    if (event.getPointerCount() == 2)
                    {
                        int x0 = (int) event.getX(0);
                        int y0 = (int) event.getY(0);
                        int x1 = (int) event.getX(1);
                        int y1 = (int) event.getY(1);
                        int dist = (int) Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
                        // The first pinch move only records the baseline and does not change the
                        // zoom.
                        if (!zooming)
                        {
                            zooming = true;
                            zoomStartValue = dist;
                            zoomBase = AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().getZoomValue();
                            maxZoom = AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().getMaxZoomValue();
                            return result;
                        }
                        else
                        {
                            int zoomValue = calcZoom(dist);
                            if (AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().setZoom(zoomValue))
                            {
                                logger.info("setZoom : 成功");
                            }
                            else
                            {
                                logger.info("setZoom : 失败");
                            }
                            return result;
                        }
                    }
                    else
                    {
                        // With one finger left, the next two-finger move starts a fresh pinch from
                        // the camera's current zoom.
                        zooming = false;
                    }
                    logger.info("onTouch Test move " + event.getPointerCount());
                    break;
                default:
                    break;
            }
            // Every event that is not a pinch move reaches the children here, taps included.
            result = super.dispatchTouchEvent(event);
        }
        return result;
    }
}
