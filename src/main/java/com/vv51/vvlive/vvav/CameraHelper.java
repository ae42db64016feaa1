/*
 * Opens and configures an Android camera for live capture and hands each NV21 preview frame to
 * AVTools. The process-wide instance is set up with setCameraParam (and setSurface) before
 * openCamera runs, because opening reads the expected size and rate, the config and the surface
 * holder. openCamera opens the camera on a helper thread with its own Looper, waits for it, then
 * sets size, frame rate, format, exposure and focus. It also installs four reused callback buffers
 * that the frame callback hands back after each frame. The front/back choice is kept in
 * SharedPreferences, and switchCamera, flash, focus and zoom all act on the one open camera.
 */
package com.vv51.vvlive.vvav;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vv51.vvlive.vvav.config.AVConfig;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraHelper {

    /**
     * Lazily created with double-checked locking in getInstance; all callers share the same camera
     * state.
     */
    private static CameraHelper ms_instance = null;
    private final AVLog _log = new AVLog(getClass().getName());

    private final static String PREV_CAMERA = "anchor_camera_setting"; // 存储摄像头设置的文件名

    private Context m_context;

    private SharedPreferences m_spCameraSet;
    private boolean m_bFrontCamera = true;// 使用前置
    private boolean m_bFlashOff = true; // 闪光灯是否为关闭状态，初始化为关闭状态
    private final static int DEFAULT_CAMERA_FPS = 25;
    /**
     * Subtracted from the expected rate, scaled by 1000, to get the lowest acceptable fixed rate
     * in getBestFpsRange.
     */
    private final static int DEFAULT_CAMERA_FPS_MINUS = 5;
    /**
     * Lower bound for that rate: 25 fps gives max(25000-5000, 10000) = 20000.
     */
    private final static int DEFAULT_CAMERA_MIN_FPS = 10;
    private final static int DEFAULT_EXPECT_WIDTH = 1280;
    private final static int DEFAULT_EXPECT_HEIGHT = 720;
    private int m_iExpectPreviewWidth; // 必须不为0
    private int m_iExpectPreviewHeight; // 必须不为0
    private int m_iExpectPreviewFps;
    /**
     * Sorts Camera.Size by area, largest first; getBestCameraSize depends on this order when it
     * keeps the last match.
     */
    private final Comparator m_compare = new SortCameraSize();

    /**
     * Written by openCamera from the chosen preview size; also sets the length of the preview
     * buffers.
     */
    private int m_iCameraWidth;
    private int m_iCameraHeight;
    /**
     * Only set when the old frame-rate API is used; stays 0 otherwise.
     */
    private int m_iCameraFps = 0;
    /**
     * Only set on the range API path, in Camera units of fps*1000; null before the first such
     * open.
     */
    private int[] m_iFpsRange;
    private AVTools m_avTools = null;

    private Camera m_camera = null;
    private SurfaceView m_surface = null;
    private SurfaceHolder m_holder;
    /**
     * Refreshed by getDefaultCamera on each open; switchCamera keeps the current camera when it is
     * 1.
     */
    private int m_iCameraNum = 0;
    /**
     * The flag, m_looperCamera and m_iCameraPosition are handed between getDefaultCamera and
     * OpenCameraRun under _lock.
     */
    private boolean m_bCameraOpened = false;
    private Looper looper = null;
    private final Object _lock = new Object();
    private int m_iCameraPosition;
    private Camera m_looperCamera;

    /**
     * Pool of frame buffers the camera fills in turn; onPreviewFrame returns each one to the
     * camera after use.
     */
    private byte[] m_previewBuf1 = null;
    private byte[] m_previewBuf2 = null;
    private byte[] m_previewBuf3 = null;
    private byte[] m_previewBuf4 = null;

    private AVConfig m_avConfig = null;

    private CameraHelper() {
    }

    public static CameraHelper getInstance() {
        if (null == ms_instance) {
            synchronized (CameraHelper.class) {
                if (null == ms_instance) {
                    ms_instance = new CameraHelper();
                }
            }
        }

        return ms_instance;
    }

    /*
     * 设置公共参数，使用默认的期望宽高和帧率
     */
    public void setCameraParam(AVTools avTools, Context context) {
        // Defaults ask for 1280x720 at 25 fps.
        setCameraParam(avTools,context,DEFAULT_EXPECT_WIDTH,DEFAULT_EXPECT_HEIGHT,DEFAULT_CAMERA_FPS);
    }

    /*
     * 设置公共参数
     */
    public void setCameraParam(AVTools avTools, Context context, int expectWidth, int expectHeight, int expectFps) {
        m_avTools = avTools;
        m_context = context;
        // m_avConfig chooses the frame-rate API in openCamera, so this must run before any open.
        m_avConfig = m_avTools.getAVConfig();
        m_surface = null;

        m_spCameraSet = m_context.getSharedPreferences(PREV_CAMERA, Context.MODE_PRIVATE);

        if (null != m_spCameraSet) {
            // The file name is also used as the key; a missing value means the front camera.
            m_bFrontCamera = m_spCameraSet.getBoolean(PREV_CAMERA, true); // 默认打开前置
        }

        // Width and height must be non-zero: getBestCameraSize divides by the width and multiplies
        // them for the target area.
        m_iExpectPreviewWidth = expectWidth;
        m_iExpectPreviewHeight = expectHeight;
        m_iExpectPreviewFps = expectFps;
    }

    /**
     * Opens and at once releases the camera as a probe, and returns true whatever happened. It
     * still leaves m_bFrontCamera (after any fallback), m_iCameraNum and the size fields updated.
     */
    public boolean tryOpenCamera() {
        openCamera();
        closeCamera();
        return true;
    }

    public void setSurface(SurfaceView surfaceView) {
        m_surface = surfaceView;
        if (null != m_surface) {
            m_holder = m_surface.getHolder();
        }
    }

    public Camera openCamera() {
        // Because any held camera is released first, m_camera is null below and the block always
        // reopens.
        closeCamera();

        if (null == m_camera) {
            try {
                if (m_bFrontCamera) {
                    m_camera = getFrontCameraInstance();
                } else {
                    m_camera = getBackCameraInstance();
                }

                // The fallback flips m_bFrontCamera only in memory; the stored preference is not
                // rewritten here.
                if (null == m_camera) { // 摄像头打开失败，换另一个摄像头
                    if (m_bFrontCamera) {
                        m_camera = getBackCameraInstance();
                        m_bFrontCamera = false;
                    } else {
                        m_camera = getFrontCameraInstance();
                        m_bFrontCamera = true;
                    }
                }

                if (null != m_camera) {
                    Camera.Parameters pa = m_camera.getParameters();
                    // Sorts the supported-size list in place, then picks the size; an empty list
                    // throws, and the catch below handles it as an open failure.
                    Camera.Size size = getBestCameraSize(pa.getSupportedPreviewSizes(),
                            m_iExpectPreviewWidth,
                            m_iExpectPreviewHeight);

                    m_iCameraWidth = size.width;
                    m_iCameraHeight = size.height;

                    pa.setPreviewSize(m_iCameraWidth, m_iCameraHeight);
                    _log.i("previewWidth=" + m_iCameraWidth + ",previewHeight=" + m_iCameraHeight);

                    // The runtime config chooses between the single-rate API and the min/max range
                    // API.
                    if (m_avConfig.getRunTimeConfig().isUseOldCameraFrameRateAPI()) {
                        // 老式API帧率设置
                        m_iCameraFps = getBestCameraFps(pa.getSupportedPreviewFrameRates(), m_iExpectPreviewFps);
                        pa.setPreviewFrameRate(m_iCameraFps);
                        _log.i("best fps : " + m_iCameraFps);
                        for (Integer fps : pa.getSupportedPreviewFrameRates()) {
                            _log.i("support fps : " + fps);
                        }
                    } else {
                        // 新式API帧率设置
                        int[] fpsRange = getBestFpsRange(pa.getSupportedPreviewFpsRange(), m_iExpectPreviewFps * 1000);
                        _log.i("best fpsRange : (" + fpsRange[0] + "," + fpsRange[1] + ")");
                        m_iFpsRange = fpsRange;
                        pa.setPreviewFpsRange(fpsRange[0], fpsRange[1]);

                        for (int[] range : pa.getSupportedPreviewFpsRange()) {
                            _log.i("support fpsRange : (" + range[0] + "," + range[1] + ")");
                        }
                    }

                    // 设置预览数据格式
                    for (Integer format : pa.getSupportedPreviewFormats()) {
                        _log.i("support format : " + format);
                    }
                    _log.i("expect format : " + ImageFormat.NV21);
                    // NV21 uses 12 bits per pixel, which is why the buffers below are
                    // width*height*3/2 bytes long.
                    pa.setPreviewFormat(ImageFormat.NV21);

                    // 曝光补偿取最小值与最大值的中间值
                    int min = pa.getMinExposureCompensation();
                    int max = pa.getMaxExposureCompensation();
                    // Returns the integer midpoint, rounded toward zero: min -12, max 12 gives 0;
                    // min -3, max 2 gives 0.
                    int exposure = getBestExplosure(min, max);
                    pa.setExposureCompensation(exposure);

                    // 持续自动对焦模式
                    if (!m_bFrontCamera &&
                            pa.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        pa.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                    m_camera.setParameters(pa);

                    // 预览画面旋转90度
                    m_camera.setDisplayOrientation(90);

                    try {
                        // m_holder is whatever setSurface last supplied; it may be null if no
                        // surface was set.
                        m_camera.setPreviewDisplay(m_holder);// 通过surfaceview显示取景画面
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // 4预览buf
                    if (null == m_previewBuf1) {
                        int len = m_iCameraWidth * m_iCameraHeight * 3 / 2;
                        m_previewBuf1 = new byte[len];
                        m_previewBuf2 = new byte[len];
                        m_previewBuf3 = new byte[len];
                        m_previewBuf4 = new byte[len];
                    }

                    m_camera.addCallbackBuffer(m_previewBuf1);
                    m_camera.addCallbackBuffer(m_previewBuf2);
                    m_camera.addCallbackBuffer(m_previewBuf3);
                    m_camera.addCallbackBuffer(m_previewBuf4);
                    // Frames arrive only while a queued buffer is free, so the callback must hand
                    // each buffer back.
                    m_camera.setPreviewCallbackWithBuffer(m_previewCallback);

                } else {
                    _log.e("get camera instance failed!");
                    // 300 is the error code this class reports for every open failure.
                    AVTools.onError(300);
                    return null;
                }

            } catch (RuntimeException e) {
                // Any runtime failure while configuring makes openCamera return null.
                m_camera = null;
                _log.e("open camera failed");
                AVTools.onError(300);
                e.printStackTrace();
            }
        }

        return m_camera;
    }

    public boolean startPreview() {

        // A failed start is reported as false, not thrown; a null camera triggers one open attempt
        // first.
        try {
            if (null != m_camera) {
                m_camera.startPreview();
            } else {
                openCamera();
                if (null != m_camera) {
                    m_camera.startPreview();
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public Camera switchCamera() {
        Camera camera;

        // With a single camera the current instance is returned unchanged and nothing is
        // persisted.
        if (1 == m_iCameraNum && null != m_camera) {
            camera = m_camera;
        } else {
            closeCamera();
            m_bFrontCamera = !m_bFrontCamera;
            // Flash only works on the back camera, so the flag is reset when moving to the front
            // one.
            if (m_bFrontCamera) { // 切换到前置摄像头就把闪光灯关闭状态置true
                m_bFlashOff = true;
            }
            if (null != m_spCameraSet) {
                SharedPreferences.Editor editor = m_spCameraSet.edit();
                if (null != editor) {
                    // The file holds only this one key; commit writes it at once so the next
                    // setCameraParam reads the new side.
                    editor.clear();
                    editor.putBoolean(PREV_CAMERA, m_bFrontCamera);
                    editor.commit();
                }
            }
            // openCamera may still fall back to the other side if this one fails to open.
            camera = openCamera();
        }

        return camera;
    }

    // 在获取帧率范围之后调用
    public int[] getCameraFpsRange() {
        return m_iFpsRange;
    }

    public void switchFlash() {
        // Toggles using the tracked flag, not the camera's current mode.
        if (m_bFlashOff) {
            turnOnFlash();
        } else {
            turnOffFlash();
        }
    }

    private void turnOnFlash() {
        // Does nothing on the front camera or when no camera is open, and m_bFlashOff is left as
        // it was.
        if (null != m_camera && !m_bFrontCamera) {
            Camera.Parameters pa = m_camera.getParameters();
            List<String> FlashModes = pa.getSupportedFlashModes();

            if (FlashModes != null) {
                // Torch mode keeps the light on steadily during preview, unlike a flash that fires
                // per shot.
                if (!Parameters.FLASH_MODE_TORCH.equals(pa.getFlashMode()) &&
                        FlashModes.contains(Parameters.FLASH_MODE_TORCH)) {
                    // 默认关闭，如果没有打开，则打开
                    pa.setFlashMode(Parameters.FLASH_MODE_TORCH);
                    m_camera.setParameters(pa);
                    m_bFlashOff = false;
                }
            }
        }
    }

    private void turnOffFlash() {
        // Same guards as turnOnFlash; the flag changes only when the mode actually changes to off.
        if (null != m_camera && !m_bFrontCamera) {
            Camera.Parameters pa = m_camera.getParameters();

            if (null != pa) {
                List<String> FlashModes = pa.getSupportedFlashModes();
                String flashMode = pa.getFlashMode();
                if (null != FlashModes) {
                    if (!Parameters.FLASH_MODE_OFF.equals(flashMode) &&
                            FlashModes.contains(Parameters.FLASH_MODE_OFF)) {
                        // 如果没有关闭，则关闭
                        pa.setFlashMode(Parameters.FLASH_MODE_OFF);
                        m_camera.setParameters(pa);
                        m_bFlashOff = true;
                    }
                }
            }
        }
    }

    /*
     * 聚焦固定区域
     */
    public boolean onFocus(Rect focusRect, AutoFocusCallback callback) {
        // Returns false when no camera is open, when reading or setting parameters throws, or when
        // autoFocus fails.
        Parameters parameters = null;
        boolean focusResult = false;

        if (null != m_camera) {
            try {
                parameters = m_camera.getParameters();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            // Focus areas appear in API 14; older devices fall straight through to a plain
            // autoFocus.
            if (Build.VERSION.SDK_INT >= 14) {
                try {
                    // Devices without focus areas still get a plain autofocus instead of an error.
                    if (parameters.getMaxNumFocusAreas() <= 0) {
                        _log.i("onCameraFocus: MaxNumFocusAreas <= 0");
                        return autoFocus(callback);
                    }

                    // A null focusRect throws here and is caught below, giving false.
                    _log.i("onCameraFocus:" + focusRect.left + "," + focusRect.right + ';' + focusRect.top + ","
                            + focusRect.bottom);

                    List<Area> areas = new ArrayList<Area>();

                    // rect, weight
                    areas.add(new Area(focusRect, 1000));

                    // 关键点，需要先设置聚焦模式auto
                    parameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
                    parameters.setFocusAreas(areas);

                    m_camera.setParameters(parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            // 回调
            focusResult = autoFocus(callback);
        }
        return focusResult;
    }

    // 自动聚焦
    private boolean autoFocus(AutoFocusCallback callback) {
        boolean result = false;
        _log.i("onCameraFocus: to Auto Focus");

        try {
            m_camera.autoFocus(callback);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /*
     * 获取变焦值
     */
    public int getZoomValue() {
        // Despite its name, this holds the current zoom index; 0 when no camera is open or reading
        // fails.
        int maxValue = 0;

        if (null != m_camera) {
            try {
                Camera.Parameters parameters = m_camera.getParameters();
                maxValue = parameters.getZoom();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return maxValue;
    }

    /*
     * 获取最大放大倍数
     */
    public int getMaxZoomValue() {
        int maxValue = 0;

        if (null != m_camera) {
            try {
                Camera.Parameters parameters = m_camera.getParameters();
                maxValue = parameters.getMaxZoom();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return maxValue;
    }

    /*
     * 变焦，取值范围为0到最大变焦值
     */
    public boolean setZoom(int objValue) {
        boolean isSupported = false;

        if (null != m_camera) {
            try {
                Camera.Parameters parameters = m_camera.getParameters();

                // 由硬件取值范围决定objValue的值
                if (parameters.getMaxZoom() > 0 && objValue <= parameters.getMaxZoom() && objValue >= 0) {
                    parameters.setZoom(objValue);
                    m_camera.setParameters(parameters);
                    _log.i("setZoom zoomValue : " + objValue);
                    // true means the new value was set and the camera reports zoom support.
                    isSupported = parameters.isZoomSupported();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSupported;
    }

    /*
     * 释放摄像头
     */
    public void closeCamera() {
        // Safe to call repeatedly: with no camera held, only the looper is stopped.
        if (null != m_camera) {
            try {
                m_previewBuf1 = null;
                m_previewBuf2 = null;
                m_previewBuf3 = null;
                m_previewBuf4 = null;
                // Clears the frame callback before stopping so m_avTools gets no more frames from
                // this camera.
                m_camera.setPreviewCallback(null);
                m_camera.stopPreview();
                m_camera.release();
                m_camera = null;
                // 摄像头释放后闪光灯随之关闭
                m_bFlashOff = true;

                _log.i("close camera success");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        if (null != looper) {
            // Ends Looper.loop in OpenCameraRun, which lets that helper thread finish.
            looper.quit();
            looper = null;
        }
    }

    /**
     * Values from the last successful configuration; they keep their old values after closeCamera.
     */
    public int getCameraWidth() {
        return m_iCameraWidth;
    }

    public int getCameraHeight() {
        return m_iCameraHeight;
    }

    public int getCameraFps() {
        return m_iCameraFps;
    }

    public boolean isFrontCamera() {
        return m_bFrontCamera;
    }

    /*
     * 以下为辅助函数
     */

    /*
     * 对摄像头size按面积从大到小排序
     */
    private class SortCameraSize implements Comparator {
        /**
         * Descending by area: a larger area compares as smaller, so it sorts first.
         */
        public int compare(Object lhs, Object rhs) {
            Camera.Size left = (Camera.Size) lhs;
            Camera.Size right = (Camera.Size) rhs;
            int leftArea = left.width * left.height;
            int rightArea = right.width * right.height;

            if (leftArea > rightArea) {
                return -1;
            } else if (leftArea < rightArea) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /*
     * 获取摄像头最合适的预览大小，优先顺序为1. 宽高完全相等 2. 1280*720 3. 面积为640*480
     * 4. 宽高等比且面积不小于期望值中最小的 5. 面积不小于期望值中最小的 6. 最小值
     */
    private Size getBestCameraSize(List<Size> sizeList, int objWidth, int objHeight) {
        Size bestSize = null;
        boolean bFind = false;
        // For large sizes, int width*height could overflow, but preview sizes stay far below that.
        int objArea = objWidth * objHeight;

        // Ratio is height/width, so 1280x720 gives 0.5625.
        double objRadio = objHeight * 1.0 / objWidth;

        // BigDecimal of a double keeps its exact binary value, so compareTo below matches only
        // ratios whose doubles are exactly equal.
        BigDecimal bigObjRadio = new BigDecimal(objRadio);

        // 把Size按照面积由大到小排序
        Collections.sort(sizeList, m_compare);
        // 默认取面积最小的值
        bestSize = sizeList.get(sizeList.size() - 1);

        for (Size size : sizeList) {
            _log.i("majun_test : supportsize : " + size.width + "*" + size.height);
        }

        // 宽高完全相等
        Iterator<Size> iterator = sizeList.iterator();
        while (iterator.hasNext()) {
            Size element = iterator.next();
            if (objWidth == element.width && objHeight == element.height) {
                return element;
            }
        }

        // 其次取1280*720
        iterator = sizeList.iterator();
        while (iterator.hasNext()) {
            Size element = iterator.next();
            if (1280 == element.width && 720 == element.height) {
                return element;
            }
        }

        // Largest to smallest: equal-ratio sizes with enough area overwrite bestSize, so the
        // smallest of them wins unless an area of 307200 is reached first. Example: target
        // 1024x768, sizes 1280x960, 800x600, 640x480 gives 1280x960, skips 800x600 (too small),
        // then breaks on 640x480.
        for (int i = 0; i < sizeList.size(); i++) {
            Size element = sizeList.get(i);

            int curArea = element.width * element.height;
            double curRadio = element.height * 1.0 / element.width;
            int temp_sRadio = new BigDecimal(curRadio).compareTo(bigObjRadio);

            // Any size with 307200 pixels matches, whatever its shape.
            if (307200 == curArea) {
                // 面积为640*480时直接选用
                bestSize = element;
                bFind = true;
                break;
            }

            // 宽高等比
            if (0 == temp_sRadio) {
                // 面积不小于期望值
                if (curArea < objArea) {
                    continue;
                }

                // 已按面积从大到小排序，保留最后一个即最接近的
                bestSize = element;
                bFind = true;
            }
        }

        if (!bFind) {
            // 最接近的(宽高正相乘)
            for (int i = 0; i < sizeList.size(); i++) {
                Size element = sizeList.get(i);
                int curArea = element.width * element.height;
                if (curArea >= objArea) {
                    bestSize = element;
                }
            }
        }

        return bestSize;
    }

    /*
     * 获取摄像头最优帧率范围
     * 优先顺序为1. 与期望帧率相同的固定帧率 2. 不小于期望帧率的固定帧率 3. 不小于最低帧率的固定帧率
     * 4. 与期望帧率距离最小的帧率区间
     */
    private int[] getBestFpsRange(List<int[]> list, int expextFps) {
        // 固定帧率可接受的最低值
        int min_fps = (expextFps - 1000 * DEFAULT_CAMERA_FPS_MINUS > 1000 * DEFAULT_CAMERA_MIN_FPS)
                ? expextFps - 1000 * DEFAULT_CAMERA_FPS_MINUS
                : 1000 * DEFAULT_CAMERA_MIN_FPS;

        // 默认取列表最后一项
        int[] fpsRangeNew = list.get(list.size() - 1);
        
        Iterator<int[]> iterator = list.iterator();
        while (iterator.hasNext()) {
            int[] curFps = iterator.next();
            if (curFps[0] == expextFps && curFps[1] == expextFps) {
                return curFps;
            }
        }

        // 不小于期望帧率的固定帧率
        iterator = list.iterator();
        while (iterator.hasNext()) {
            int[] curFps = iterator.next();
            // Takes the first fixed rate at or above the target in list order, which may not be
            // the closest one.
            if (curFps[0] == curFps[1] && curFps[1] >= expextFps) {
                return curFps;
            }
        }

        // 不小于最低帧率的固定帧率
        iterator = list.iterator();
        while (iterator.hasNext()) {
            int[] curFps = iterator.next();
            if (curFps[0] == curFps[1] && curFps[1] >= min_fps) {
                return curFps;
            }
        }

        //满足要求最小值
        int iBestFpsRound = expextFps;
        for (int i = 0; i < list.size(); i++) {
            int[] fpsRange = list.get(i);
            //距离期望帧率 距离
            int iFpsRound = 0;
            // Distance: a range wholly above or wholly below sums how far both ends are from the
            // target, and a range that spans it counts its width. For a target of 25000,
            // [15000,30000] scores 15000 and [24000,30000] scores 6000, so the latter wins.
            if (fpsRange[0] >= expextFps) {
                iFpsRound = (fpsRange[0] - expextFps + fpsRange[1] - expextFps);
            } else {
                if (fpsRange[1] >= expextFps) {
                    iFpsRound = (fpsRange[1] - fpsRange[0]);
                } else {
                    iFpsRound = expextFps - fpsRange[0] + expextFps - fpsRange[1];
                }
            }
            // Strictly less, so of two equal distances the earlier range is kept.
            if (iBestFpsRound > iFpsRound) {
                iBestFpsRound = iFpsRound;
                fpsRangeNew = fpsRange;
            }

        }

        return fpsRangeNew;
    }

    /*
     * 获取摄像头最优帧率
     */
    private int getBestCameraFps(List<Integer> list, int expextFps) {

        //帧率从小到大排序
        Collections.sort(list);
        for (Integer fps : list) {
            _log.i("support fps : " + fps);
        }
        // When nothing matches or exceeds the target, the largest rate, which is then below it, is
        // used.
        int FpsNew = list.get(list.size() - 1);

        // 先判断是否存在原始帧率
        Iterator<Integer> iterator = list.iterator();
        while (iterator.hasNext()) {
            Integer curFps = iterator.next();
            if (expextFps == curFps) {
                return curFps;
            }
        }

        // 取大于且最接近预期帧率的值
        iterator = list.iterator();
        while (iterator.hasNext()) {
            Integer curFps = iterator.next();
            if (curFps > expextFps) {
                return curFps;
            }
        }

        return FpsNew;
    }

    /*
     * 获取合适的曝光值
     */
    private int getBestExplosure(int minExplosure, int maxExplosure) {
        int expRet = 0;
        expRet = minExplosure / 2 + 1;
        if (expRet > maxExplosure) {
            expRet = maxExplosure;
        }

        int ret = (minExplosure + maxExplosure) / 2;

        _log.i("getBestExplosure : min = " + minExplosure + ", max = " + maxExplosure + ", ret = " + expRet);
        return ret;
    }

    /*
     * 打开摄像头，得到实例
     */
    private Camera getFrontCameraInstance() {
        return getDefaultCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private Camera getBackCameraInstance() {
        return getDefaultCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Returns the first camera with the given facing, or null if there is none; it blocks until
     * the helper thread has tried to open it.
     */
    private Camera getDefaultCamera(int position) {
        Camera result = null;

        m_iCameraNum = Camera.getNumberOfCameras();
        CameraInfo cameraInfo = new CameraInfo();
        for (int i = 0; i < m_iCameraNum; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == position) {
                m_iCameraPosition = i;
                // A new helper thread replaces any earlier one, so the earlier looper is stopped.
                if (looper != null) {
                    looper.quit();
                }

                m_bCameraOpened = false;
                // 在带Looper的线程中打开摄像头，并等待其完成
                new Thread(new OpenCameraRun()).start();

                synchronized (_lock) {
                    // Checking the flag under the lock avoids waiting forever if the helper
                    // already notified before this thread got here.
                    if (!m_bCameraOpened) {
                        try {
                            _lock.wait();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Null when Camera.open failed on the helper thread.
                    result = m_looperCamera;
                }
                break;
            }
        }

        return result;
    }

    private class OpenCameraRun implements Runnable {

        @Override
        public void run() {
            // Opening on a thread with a Looper makes Camera deliver its callbacks, including
            // preview frames, on this thread.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            Thread.currentThread().setName("camereCallback");

            Looper.prepare();
            // Published so closeCamera and getDefaultCamera can quit this loop later.
            looper = Looper.myLooper();

            synchronized (_lock) {
                try {
                    // Camera.open throws when the camera is in use or unavailable; that case is
                    // reported as error 300 and m_looperCamera is left null.
                    m_looperCamera = Camera.open(m_iCameraPosition);
                } catch (Throwable e) {
                    m_looperCamera = null;
                    AVTools.onError(300);
                }

                m_bCameraOpened = true;

                _lock.notify();
            }

            // Blocks here handling camera callbacks until looper.quit is called.
            Looper.loop();
        }
    }

    /*
     * 预览帧回调，处理后归还缓冲区
     */
    private Camera.PreviewCallback m_previewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Runs on the helper thread; the same array returns to the camera's queue right after,
            // so the consumer must finish with or copy the data in this call.
            m_avTools.onGetYuvFrame(data);

            if (null != data && null != camera) {
                // Without handing the buffer back, the four-buffer pool runs dry and frames stop.
                camera.addCallbackBuffer(data);
            }
        }
    };

    public void release(){
        _log.i("release");
        closeCamera();

        // Also drops the preference store and surface, so switchCamera no longer saves the choice
        // and the preview has no holder until setCameraParam and setSurface run again.
        m_camera = null;
        m_context = null;
        m_holder = null;
        m_surface = null;
        m_spCameraSet = null;
        m_bFrontCamera = true;// 使用前置
    }
}
