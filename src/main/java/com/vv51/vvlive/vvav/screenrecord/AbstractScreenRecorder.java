/*
 * Runs a screen capture in two phases: startRecord asks the system for capture permission through
 * an activity, and onActivityResult, which must be fed that activity's result, turns a granted
 * result into a MediaProjection and hands this object to a cached thread pool. run() then asks the
 * subclass for a target Surface, mirrors the screen onto it through a VirtualDisplay, lets the
 * subclass consume the frames, and releases everything in its finally block. The volatile start
 * flag is shared by the calling thread and the pool thread; it blocks repeat requests and is
 * cleared on refusal, stop or the end of run(). Listener callbacks go out on whichever thread
 * reaches that step.
 */
package com.vv51.vvlive.vvav.screenrecord;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.Surface;

import com.vv51.vvlive.vvav.AVLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录屏
 *
 */

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
abstract class AbstractScreenRecorder implements IScreenRecorder, Runnable {
    protected AVLog _log = new AVLog(getClass().getSimpleName());
    /**
     * Error code passed to onError when no installed activity can handle the capture-permission
     * intent.
     */
    private final int ERROR_NO_MediaProjectionPermissionActivity = 10_000;

    private final MediaProjectionManager mMediaProjectionManager;
    private final ScreenRecordConfig mConfig;
    protected volatile OnScreenRecorderListener mOnScreenRecorderListener;
    /**
     * Set from a granted permission result, used by run() to create the display, then stopped and
     * cleared in release().
     */
    private MediaProjection mMediaProjection;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    /**
     * 录屏的虚拟屏幕
     */
    private VirtualDisplay mVirtualDisplay;
    /**
     * Volatile because the caller's thread sets it and the pool thread clears it at the end of
     * run().
     */
    private volatile boolean m_bIsStart = false;
    private volatile boolean m_bIsCancel = false;
    /**
     * Remembered so onActivityResult reacts only to the result of its own request.
     */
    private int m_iRequestCode;

    public AbstractScreenRecorder(Context context, ScreenRecordConfig config) {
        mConfig = config;
        mMediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        _log.i("Screen config is " + config.toString());
    }

    /**
     * 设置录屏监听器，返回录屏状态
     */
    @Override
    public void setOnScreenRecorderListener(OnScreenRecorderListener listener) {
        this.mOnScreenRecorderListener = listener;
    }

    @Override
    public void startRecord(Activity activity) {
        // Uses the interface constant REQUEST_CODE as the request code.
        startRecord(activity, REQUEST_CODE);
    }

    @Override
    public void startRecord(Activity activity, int requestCode) {
        //确保只请求一次权限
        if (!m_bIsStart) {
            // Set before the request, so a second call while one is pending or recording does
            // nothing. stopRecord, a refused or missing permission and the end of run() clear it.
            m_bIsStart = true;
            m_iRequestCode = requestCode;
            try {
                //注意，这没直接录屏了，而是申请录屏权限。申请成功后把结果返回到了activity . onActivityResult方法里
                activity.startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), requestCode);
            } catch (ActivityNotFoundException e) {
                //若调用系统录屏，没有安装系统录屏程序的情况
                m_bIsStart = false;
                if (mOnScreenRecorderListener != null)
                    mOnScreenRecorderListener.onError(ERROR_NO_MediaProjectionPermissionActivity, new Exception());
            }
        }
    }

    /**
     * The host activity must forward its own onActivityResult here; results with another request
     * code are ignored. On a grant, onPrepare fires on the calling thread before the projection is
     * obtained, then run() is queued on the pool.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        //判断是否是录屏的请求码，是的话才进行接下来的操作
        if (requestCode == m_iRequestCode) {
            _log.i("onActivityResult --> requestCode=" + requestCode + ", resultCode=" + resultCode);
            //resultCode -1 代表允许录屏，能拿到录屏所需的MediaProjection，进行下一步操作。
            if (resultCode == Activity.RESULT_OK) {
                if (mOnScreenRecorderListener != null)
                    mOnScreenRecorderListener.onPrepare(getConfig());
                // Assigned before execute, so the pool thread that runs run() sees the projection.
                mMediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
                //运行自己，通过AbstractScreenRecorder的run方法来完成录制
                mExecutor.execute(this);
            } else {// user did not grant permissions
                // Any result but RESULT_OK clears the flag and reports the raw result code as the
                // error code.
                m_bIsStart = false;
                if (mOnScreenRecorderListener != null)
                    mOnScreenRecorderListener.onError(resultCode, new Exception());
            }
        }
    }

    @Override
    public void stopRecord() {
        m_bIsStart = false;
        _log.i("Stop record " + System.currentTimeMillis());
    }

    @Override
    public void cancel() {
        m_bIsCancel = true;
    }

    @Override
    public boolean isStarted() {
        return m_bIsStart;
    }

    @Override
    public boolean isCancel() {
        return m_bIsCancel;
    }

    @Override
    public void saveVideoFrame(String imageSize) {

    }

    /**
     * 创建VirtualDisplay时使用的flag
     */
    protected abstract int getDisplayManagerFlag();

    /**
     * 设置图像帧数据的来源
     */
    protected abstract Surface getSurface() throws IOException;

    /**
     * 录屏开始后，虚拟屏幕的录制
     */
    protected abstract void virtualDisplayRecord(VirtualDisplay virtualDisplay) throws IOException, InterruptedException;

    /**
     * 失败或完成后的后续处理
     */
    protected void release() {
        // Each resource is released in its own try, so a failure freeing the display still stops
        // the projection; onStop is then sent regardless. Subclasses call this between their own
        // cleanup steps.
        try {
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();//释放VirtualDisplay
                _log.i("VirtualDisplay release end " + System.currentTimeMillis());
                mVirtualDisplay = null;
            }
        } catch (Exception e) {
            //Ignore
        }

        try {
            if (mMediaProjection != null) {
                mMediaProjection.stop();//停止MediaProjection
                _log.i("MediaProjection stop end " + System.currentTimeMillis());
                mMediaProjection = null;
            }
        } catch (Exception e) {
            //Ignore
        }
        if (mOnScreenRecorderListener != null)
            mOnScreenRecorderListener.onStop(System.currentTimeMillis(), getConfig());
    }

    /**
     * 删除录屏的文件
     */
    protected void deleteFile() {
        File file = new File(getConfig().getOutputFile());
        if (file.exists())
            file.delete();
    }

    /**
     * 核心逻辑，对录屏的处理
     */
    @Override
    public void run() {
        // 10 is Thread.MAX_PRIORITY; a pooled thread keeps it if it is reused.
        Thread.currentThread().setPriority(10);
        long t1 = System.currentTimeMillis();
        _log.i("Start screen record " + t1 + "...");
        _log.i("Get looper ok " + (System.currentTimeMillis() - t1));
        try {
//            调用抽象方法获取录制surface
            Surface surface = getSurface();
            if (mOnScreenRecorderListener != null)
                mOnScreenRecorderListener.onStart(System.currentTimeMillis(), mConfig);
//            创建显示Display
            mVirtualDisplay = mMediaProjection.createVirtualDisplay(mConfig.getTag() + "-display",
                    mConfig.getWidth(), mConfig.getHeight(), mConfig.getDpi(), getDisplayManagerFlag(), surface, null, null);
            _log.i("VirtualDisplay create complete " + System.currentTimeMillis() + " config=" + getConfig().toString());
//            虚拟屏幕的录屏
            virtualDisplayRecord(mVirtualDisplay);
        } catch (Exception e0) {
            _log.i("Screen record error " + e0.toString());
            // Any failure in setup or recording is reported with code -1; the return still runs
            // the finally block, so release happens on errors too.
            if (mOnScreenRecorderListener != null)
                mOnScreenRecorderListener.onError(-1, e0);
            return;
        } finally {
            _log.i("Release start " + System.currentTimeMillis());
            try {
                // Exceptions thrown by a subclass's release are reported as errors instead of
                // escaping the pool thread.
                release();
            } catch (Exception e) {
                if (mOnScreenRecorderListener != null)
                    mOnScreenRecorderListener.onError(-1, e);
            }

            // Cleared in every outcome, so startRecord can request permission again.
            m_bIsStart = false;
            _log.i("End screen record " + (System.currentTimeMillis() - t1) + "...");
        }
    }

    /**
     * 录屏配置
     */
    public ScreenRecordConfig getConfig() {
        return mConfig;
    }
}
