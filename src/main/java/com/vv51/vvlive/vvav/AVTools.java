/*
 * Central controller for camera capture, preview rendering, audio recording and encoding across
 * three modes chosen by the AVConfig type: live push streaming, short video recording and still
 * picture taking. The constructor builds one AVConfig and shares it by reference with every helper
 * and with native code. setActivity then opens the camera, allocates frame buffers, attaches
 * surfaces and creates encoders, and the start and stop methods drive those parts. Camera frames
 * enter onGetYuvFrame, are thinned by the frame-drop logic, processed natively, and either handed
 * to the encoder or saved as JPEG. Native and worker threads report through static methods that
 * post Messages to a main-looper Handler, which dispatches them to the registered callback
 * interfaces.
 */
package com.vv51.vvlive.vvav;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vv51.player.media.IRenderView;
import com.vv51.player.media.SurfaceRenderView;
import com.vv51.vvlive.vvav.config.AVConfig;
import com.vv51.vvlive.vvav.config.AudioConfig;
import com.vv51.vvlive.vvav.config.ConfigConst;
import com.vv51.vvlive.vvav.config.VideoConfig;
import com.vv51.vvlive.vvav.encoder.AudioHardEncoder;
import com.vv51.vvlive.vvav.encoder.AudioSoftEncode;
import com.vv51.vvlive.vvav.encoder.IAudioEncoder;
import com.vv51.vvlive.vvav.encoder.IVideoEncoder;
import com.vv51.vvlive.vvav.encoder.VideoHardEncoder;
import com.vv51.vvlive.vvav.encoder.VideoSoftEncoder;
import com.vv51.vvlive.vvav.encoder.VideoSurfaceHardEncoder;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 音视频推流的统一控制类<br>
 * 一般使用流程:<br>
 * 1. new AVTools<br>
 * 2. setActivity<br>
 * 2. set...<br>
 * 3. set...<br>
 * 4. startPushStream<br>
 * 5. stopPushStream<br>
 * 6. release<br>
 * 注意事项:<br>
 * 1. 所有set函数都应该在startPushStream前调用<br>
 * 2. 使用完毕后记得调用release<br>
 */
public class AVTools
{
    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////CallBack/////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 错误定义
     */
    public static final class ErrorCode
    {
        /**
         * The handler below passes MSG constants such as CAMERA_OPEN_FAILED,
         * MICROPHONE_OPEN_FAILED and VIDEO_HARD_ENCODE_ERROR to AVCallback.onError, not these
         * values, so the two numbering schemes must not be mixed up.
         */
        public static final int SUCCESS = 0;            // 成功
        public static final int RECORD_ERROR = 1;       // 录音失败
        public static final int AUDIO_ENCODE_ERROR = 2; // 音频编码错误
        public static final int VIDEO_ENCODE_ERROR = 3; // 视频编码错误
        public static final int OFFSCREEN_ERROR = 4;    // 离屏渲染错误
        public static final int MUX_AV_ERROR = 5;       // 音视频合并错误
    }

    /**
     * 相机、录音等失败信息回调接口
     * 同时包括一些变声、美颜处理过慢，调整码率等回调
     */
    public interface AVCallback 
    {
        /** 视频编码参数需要调整*/
        public void onAdjustBitrate(int bitrate);

        /** 相机、麦克风打开失败，编码错误等*/
        public void onError(int errorCode);

        /** 返回直播的推流信息，用于打印log*/
        public void onGetAVUploadInfo(UploadInfo uploadInfo);

        /** 变声处理太慢,返回单次变声处理时间*/
        public void onGetAudioEffectProcessSlow(long elipseTime);

        /** 美颜处理太慢，返回单次美颜时间*/
        public void onGetBeautyFaceLow(int elipseTime);

        /**Debug 接口，surface释放，需要尝试重新打开相机*/
        public void onSurfaceDestoryed();

        /**Debug 接口， 相机控件显示完成，开始显示页面*/
        public void OnCameraSurfaceShowed();
    }

    /**
     * 录制小视频回调
     */
    public interface AVLittleVideoCallback 
    {
        /** 录制，编码失败，以及合并失败等*/
        public void onError(int errorCode);

        /** 编码完成，开始合并*/
        public void onEncodeFinished();

        /**
         * 音视频合成完成
         */
        public void onMuxFinished();

        /**
         * 取消录制
         */
        public void onCanceled();

        /**
         * 生成了首帧截图
         *
         * @param path 截图的文件名，位于视频文件所在目录下的 image.jpg
         */
        public void onPictureFinished(String path);

        /**
         * 录制过程的进度回调
         *
         * @param percent
         */
        public void onPercent(int percent);
    }

    /**
     * 截屏回调
     */
    public interface AVTakePictureCallback
    {
        /**
         * 截屏完毕
         *
         * @param jpegPath 截屏保存的jpg文件路径
         */
        public void onPictureToken(String jpegPath);
    }

    /**
     * 本地MV上传
     */
    public interface AVLocalVideoUploadCallback
    {
        /**
         * 上传完毕
         */
        public void onFinished();

        /**
         * 本地MV上传出错
         *
         * @param errorCode
         */
        public void onLocalVideoError(int errorCode);

        /**
         * 取消回调
         */
        public void onCanceled();
    }

    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////private member/////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    public final AVLog _log = new AVLog(this.getClass().getName());
    /** 单次美颜处理时间的阈值(ms)*/
    private final int MAX_ASL_PROCESS_TIME = 25;
    /** 回调统计信息的间隔(ms)*/
    private final int UPLOAD_INFO_INTERVAL = 10000;
    /**
     * Compared by checkFrontCamera against Build.MODEL with its spaces removed; only an exact
     * match turns on the front-camera reverse flag that getRotateDegree reads.
     */
    private final String STR_FRONT_CAMERA_NEED_REVERSE_MODEL = "Nexus6P";
    /** 拍照的文件路径*/
    private final String PICTURE_TAKE_PATH = "/sdcard/vvlive/image";

    /**true : drop the frame by timer; false : drop the frame by queue*/
    private boolean m_bUseTimerDrop = false;

    /**
     * Decides whether the current preview frame is encoded and keeps per-second capture
     * statistics. Throttling applies only when an encoder, a video config with a non-zero frame
     * rate and a DropFrameHelper all exist; otherwise the frame is kept. The first call sets
     * m_beginTime. When the elapsed whole seconds exceed m_iSeconds, that second's counts go into
     * the upload info and reset; e.g. a call 1500 ms after the start records second 0. Each call
     * closes at most one second, so after a longer gap later calls catch up one second at a time.
     */
    private boolean isPutVideo()
    {
        boolean isPut = true;
        // 编码 && 有配置文件 && 帧率不能为0 && 有丢帧策略
        if( m_videoEncoder != null &&
                m_avConfig.getVideoConfig() != null && m_avConfig.getVideoConfig().getVideoFrameRate() != 0 &&
                m_dropFrameHelper != null ) {
            long curTime = System.currentTimeMillis();
            if( 0 == m_beginTime ) {
                m_beginTime = curTime;
            }

            if( ( curTime - m_beginTime ) / 1000 > m_iSeconds ) {// 新的一秒
                ms_uploadInfo.addCaptureLost( m_iSeconds, m_iPreviewFrames, m_iLostFrames );
                ++m_iSeconds;
                m_iPreviewFrames = 0;
                m_iLostFrames = 0;
            }

            // DropFrameHelper makes the keep or drop decision against its target frame rate; each
            // call counts as one preview frame, and a drop also counts as one lost frame.
            isPut = m_dropFrameHelper.isEncodeFrame();
            ++m_iPreviewFrames;
            if( !isPut ) {
                ++m_iLostFrames;
                _log.i("drop frame");
            }
        }

        return isPut;
    }

    /**
     * Time-window throttle: with speed = 1000 / frame rate ms per frame, a frame is kept only if
     * the frames already accepted times speed do not exceed the time elapsed in the current
     * two-second window. At 20 fps speed is 50; with 3 frames accepted and 100 ms elapsed, 150 >
     * 100, so the frame is dropped. The window and counter restart once more than 2000 ms have
     * passed. The configured frame rate is used as a divisor, so it must be non-zero.
     */
    private boolean isPutVideoOld() {
        boolean isPut = false;
        long curTime = System.currentTimeMillis();
        // 每帧间隔
        int speed = 1000 / m_avConfig.getVideoConfig().getVideoFrameRate();
        // 每2秒重新开始计数
        if( curTime - muFrameSt > 2000 ) {
            muFrameSt = curTime;
            muFrames = 0;
        }
        // 已传入的帧数超过当前时间应有的帧数时丢帧
        if( muFrames * speed > curTime - muFrameSt ) {
            _log.i("drop frame");
        } else {
            ++muFrames;
            isPut = true;
        }

        return isPut;
    }

    /**
     * Guards only the check-and-set of m_bBeatyFaceOpened in switchBeautyFace; the native create
     * and destroy calls run outside it.
     */
    private Object m_switchBeautyLock = new Object();
    /** 是否已经打开了美颜/*/
    private boolean m_bBeatyFaceOpened = false;
    /**
     * Set in setActivity and cleared in release; layout lookups, camera setup and native beauty
     * creation all read it, so those paths need setActivity to have run first.
     */
    private Activity m_activity = null;// 引用外侧的Activity，用于页面管理 (注册view等)
    /** 是否推流开始*/
    private boolean m_bStartEncode = false;
    /** 是否暂停录制*/
    private boolean m_bPaused = false;
    /**
     * Singleton taken from CameraHelper.getInstance() in initCamera and nulled in release; most
     * camera methods below use it without a null check.
     */
    private CameraHelper m_cameraHelper = null;//相机管理
    /**
     * Chosen in initEncode from the hard and surface encode flags; startPushStream, stopPushStream
     * and setRendererSurface expect it to exist.
     */
    private IVideoEncoder m_videoEncoder = null;//视频编码器
    /**
     * Static, so one audio encoder serves every instance and the static onGetPCMData path; each
     * setActivity replaces it, and release sets it to null.
     */
    private static IAudioEncoder m_audioEncoder = null;//音频编码器
    /**
     * Camera preview view created in initCamera; its holder callback opens and closes the camera
     * as the surface changes.
     */
    private SurfaceView m_surfaceView = null;
    /** 直播：opengl输出的数据，上层抛给encoder的数据*/
    private byte[] m_encodeData = null;
    /** ShortVideo：opengl输出的数据，用于保存jpeg*/
    private byte[] m_smallVideoPicData = null;
    /** takePicture：录播拍照抛出数据，用于生成jpeg*/
    private byte[] m_takePicData = null;

    private RoomSongPlayer m_songPlayer = null;
    /**
     * Built with the shared AVConfig in the constructor and started by both startPushStream and
     * startRecordVideo.
     */
    private RoomAudioRecorder m_audioRecorder = null;
    /**
     * Static target surface for JniRenderer: either the local view or a player view given to
     * setRendererSurface. Being static, it outlives a single AVTools instance.
     */
    private static SurfaceRenderView m_jniRendererSurface = null;// 当前渲染使用的Surface
    /**
     * Static local renderer view built in initRenderSurface; setRendererSurface falls back to it,
     * and equality with m_jniRendererSurface is how the code tells that the local surface is in
     * use.
     */
    private static SurfaceRenderView m_jniRendererSurfaceLocal = null;// 使用JniRenderer的默认Surface
    /**
     * Recreated by every startRenderer call; stopCapture stops and nulls it, while stopRenderer
     * only stops it.
     */
    private JniRenderer m_jniRenderer = null;// 渲染到m_jniRendererSurface的渲染器
    /** 相机、麦克风打开失败只上报一次的标志*/
    private boolean m_bReportCameraFailed = true;
    /** 用于上报第一包数据是否已经抛出*/
    private boolean m_bShowed = false;
    /** 抽帧逻辑*/
    private DropFrameHelper m_dropFrameHelper = null;
    /**
     * Time of the last statistics report; 0 means unset, so the first encoded frame starts the
     * UPLOAD_INFO_INTERVAL clock.
     */
    private long m_lLastUploadTime = 0;
    /**
     * m_iSeconds, m_beginTime, m_iPreviewFrames and m_iLostFrames are the per-second capture
     * counters kept by isPutVideo; startPushStream zeroes all four.
     */
    private int m_iSeconds = 0;// 已统计的秒数
    private long m_beginTime = 0;// 采集开始时间
    private int m_iPreviewFrames = 0;// 预览帧数
    private int m_iLostFrames = 0;// 抽帧数
    /** 是不是竖屏Surface，注意，是初始化时候的状态。如果发生了翻转，在翻转完成位置之前为false， 在翻转完成之后为true*/
    private boolean m_bIsPortrait = true;
    /**
     * True while an orientation flip requested through setPortrait is pending; startRenderer
     * applies it through handlePortraitChanged, which inverts m_bIsPortrait and clears this flag.
     */
    private boolean m_bPortraitChanged = false;
    /**
     * Render angle used by getRotateDegree in landscape when no flip is pending; setPortraitDegree
     * also forwards it to native code.
     */
    private int m_iPortraitDegree = 0;
    /**
     * Read only when initRenderSurface builds the local renderer view, so setSurfaceZorder must be
     * called before setActivity to take effect.
     */
    private boolean m_bSurfaceZOrder = false;// 是否修改surface的Z-order，一般不用
    /**
     * Camera surface lifecycle: a size change on a visible view binds the surface and restarts
     * capture, and destruction closes the camera and stops the renderer.
     */
    private SurfaceHolder.Callback m_cameraSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) 
        {
            _log.d("camera surface created");
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) 
        {
            // The visibility check keeps a hidden camera view from starting capture; the helper
            // receives the surface before startCapture opens the camera and previews.
            if( m_surfaceView != null && m_surfaceView.getVisibility() == View.VISIBLE ) {
                m_cameraHelper.setSurface(m_surfaceView);
                startCapture();
            }
            _log.d("camera surface changed");
        }	
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) 
        {
            stopCapture();
            _log.d("camera surface destroyed");
        }
    };

    /**
     * Local renderer surface lifecycle; its size change also releases any thread blocked in
     * createGLContext.
     */
    private SurfaceHolder.Callback m_rendererSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) 
        {
            _log.d("renderer surface created");
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) 
        {
            _log.d("getDisplayWH renderer surface changed, w="+w+",h="+h);
            // The local surface starts the renderer only while no player surface is selected;
            // otherwise m_playerSurfaceCallback does it, so the two callbacks do not both start
            // one on the same flag state.
            if( !m_bUsePlayerSurface &&
                    m_jniRendererSurface!=null&& m_jniRendererSurface.getView().getVisibility() == View.VISIBLE ) {//使用本地surface
                startRenderer(w, h);
            }
            // Setting the flag and notifying under the same lock that createGLContext waits on
            // keeps a wake-up from being lost between its check and its wait.
            synchronized( Sync.SURFACE_RESIZE ) {
                m_bSurfaceCreated = true;
                Sync.SURFACE_RESIZE.notifyAll();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) 
        {
            _log.d("renderer surface destroyed");
            // Cleared so the next createGLContext call blocks again until the surface reports a
            // size; the app then hears about it through onSurfaceDestoryed.
            m_bSurfaceCreated = false;
            if (m_avCallback!=null){
                m_avCallback.onSurfaceDestoryed();
            }
        }
    };
    /**
     * Static because the static createGLContext reads it; setActivity resets it to false.
     */
    private static boolean m_bSurfaceCreated = false;

    private boolean m_bPlayerSurfaceCreated = false;
    /**
     * Chosen in setRendererSurface; it decides which of the two surface callbacks starts the
     * renderer.
     */
    private boolean m_bUsePlayerSurface = false;// 是否使用播放器传入的Surface
    /**
     * Registered on a player view by setRendererSurface; it starts the renderer on a size change
     * only while that view is the active target.
     */
    private SurfaceHolder.Callback m_playerSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) 
        {
            _log.d("player surface created");
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) 
        {
            _log.d("player surface changed, w="+w+",h="+h);
            if( m_bUsePlayerSurface ) {//使用播放器surface
                startRenderer(w, h);
            }
            m_bPlayerSurfaceCreated = true;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) 
        {
            _log.d("renderer surface destroyed");
            m_bPlayerSurfaceCreated = false;
        }
    };

    /**第一次set参数*/
    private boolean m_bIsLittlteVideoFirstEncodeParam = false;
    /**是否想要拍照片*/
    private boolean m_bWantTakePicture = false;

    /**
     * call back from jni and java, it will be call from different thread.
     */
    public static void jniCallBack(int what, long param)
    {
        // Runs on the caller's thread and only posts. The param is boxed into a Long in obj, which
        // is why the handler cases such as CHANGE_BITRATE and CHANGE_FRAMERATE cast msg.obj to
        // Long. Needs ms_handler, so an AVTools must have been constructed first.
        Message message = ms_handler.obtainMessage(what);
        message.obj = param;
        ms_handler.sendMessage(message);
    }

    /**
     * opengl 内部调用，普通的创建opengl环境的回调，用于同步，surface未创建时等待
     *
     * @param width
     * @param height
     * @return
     */
    public static boolean createGLContext(int width, int height) 
    {
        // Blocks the native GL thread until the renderer surface has reported a size. The flag is
        // read under SURFACE_RESIZE; if it is false the thread waits once, and any notifyAll on
        // that lock wakes it. An interrupt is caught and printed, and the method then returns.
        boolean isSuucess = false;
        synchronized( Sync.SURFACE_RESIZE ) {
            boolean isSurfaceReady = m_bSurfaceCreated;
            if( !isSurfaceReady ) {
                try {
                    Sync.SURFACE_RESIZE.wait();
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        return isSuucess;
    }

    /** opengl 内部调用， 合成一帧完毕的回调*/
    public static void flipBuffers() {
    }

    /**
     * 音频采集回调
     *
     * @param pcmData
     * @param pcmLen
     * @param timeStamp
     */
    public static void onGetPCMData(ByteBuffer pcmData, int pcmLen, int timeStamp)
    {
        // Static entry for captured PCM; the data is ignored while no audio encoder exists, for
        // example before setActivity or after release.
        if(m_audioEncoder != null) {
            m_audioEncoder.frameAvailable(pcmData, pcmLen, timeStamp);
        }
    }

    /**
     * The error code itself becomes msg.what, so it goes through the same switch as the other MSG
     * values, with no payload.
     */
    public static void onError(int error)
    {
        Message message = ms_handler.obtainMessage(error);
        ms_handler.sendMessage(message);
    }

    /**
     * Unlike jniCallBack, the value travels in arg1, matching the handler cases that read
     * msg.arg1, such as VIDEO_ENCODE_ADJUST_BITRATE and ASL_PROCESS_TIME_TOO_LONG.
     */
    public static void onEncodeCallback(int what, int param)
    {
        Message message = ms_handler.obtainMessage(what);
        if( message != null ) {
            message.arg1 = param;
            ms_handler.sendMessage(message);
        }
    }

    /**微直播使用*/
    private OffscreenRender m_offScreenRender = null;
    /**
     * Short-video pipeline parts, built in the constructor with the shared AVConfig and driven by
     * startRecordVideo, stopRecordVideo and cancelRecordVideo.
     */
    private LittleVideoEncoder m_littleVideoEncoder = null;
    private LittleAudioEncoder m_littleAudioEncoder = null;
    /**
     * Recomputes capture, video and texture aspect data whenever sizes or orientation change.
     */
    private AspectRatioHelper m_aspectRatioHelper = null;
    /**
     * One config object shared by reference with every helper and with native code through
     * nativeSetAVConfig, so the setters here change what they all see.
     */
    private AVConfig m_avConfig = null;                 // 用于配置音视频采集，编码，预览等参数
    /** 推流统计信息*/
    private static UploadInfo ms_uploadInfo = null;
    /** AVTools 内部所有的回调将在这个handler里面执行*/
    private static Handler ms_handler = null;
    /**
     * Runs on the main looper for every posted message. The payload depends on the source: values
     * from jniCallBack sit in obj as a Long, values from onEncodeCallback in arg1, and picture
     * paths in obj as a String. Returning false also lets the Handler's own handleMessage run.
     */
    private Handler.Callback m_handleCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch( msg.what ){
                case MSG.CHANGE_BITRATE:
                {
                    // 按百分比同时调整码率和帧率
                    int percent = (int)( (Long)msg.obj ).longValue();
                    // The percent scales both values, then handleChangeEncodeParam raises the
                    // frame rate to the minimum if needed; e.g. 80 with a bitrate of 800 and 25
                    // fps gives 640 and 20.
                    handleChangeEncodeParam(m_avConfig.getVideoConfig().getVideoBitrate() * percent / 100,
                            percent * m_avConfig.getVideoConfig().getVideoFrameRate() / 100);
                }
                break;
                case MSG.CHANGE_FRAMERATE:
                {
                    int framerate = (int)( (Long)msg.obj ).longValue();
                    handleChangeFramerate(framerate);
                }
                break;

                case MSG.CHANGE_ENCODE_PARAM:
                {
                    int param = (int)( (Long)msg.obj ).longValue();
                    // Packed value: the bitrate sits above bit 16 and the frame rate in the low 8
                    // bits, and bits 8 to 15 are ignored. E.g. (500 << 16) | 30 = 32768030 unpacks
                    // to bitrate 500 and frame rate 30.
                    int bitrate = param >> 16;
                    int framerate = param & 0x000000ff;
                    handleChangeEncodeParam(bitrate, framerate);
                }
                break;
                case MSG.AUDIO_PLAYER_ONERROR:
                case MSG.AUDIO_PLAYER_ONPASUE:
                case MSG.AUDIO_PLAYER_ONPREPARE:
                case MSG.AUDIO_PLAYER_ONREFRESH:
                case MSG.AUDIO_PLAYER_ONSTART:
                case MSG.AUDIO_PLAYER_ONSTOP:
                {
                    handleSongPlayCallback(msg);
                }
                break;
                case MSG.AUDIO_RECORD_INIT_ERROR:
                {
                    // m_bReportCameraFailed is shared with CAMERA_OPEN_FAILED, so only the first
                    // microphone or camera failure is reported until setActivity resets the flag.
                    if (m_avCallback!=null && m_bReportCameraFailed) {
                        m_bReportCameraFailed = false;
                        m_avCallback.onError(MSG.MICROPHONE_OPEN_FAILED);
                    }
                }
                break;
                case MSG.VIDEO_HARD_ENCODE_ERROR:
                {
                    _log.i("got VIDEO_HARD_ENCODE_ERROR");
                    if( m_avCallback != null ) {
                        m_avCallback.onError( MSG.VIDEO_HARD_ENCODE_ERROR );
                    }
                }
                break;
                case MSG.VIDEO_ENCODE_ADJUST_BITRATE:
                {
                    if( m_avCallback != null ) {
                        m_avCallback.onAdjustBitrate(msg.arg1);
                    }
                }
                break;
                case MSG.ASL_PROCESS_TIME_TOO_LONG:
                {
                    if( m_avCallback != null ) {
                        m_avCallback.onGetBeautyFaceLow(msg.arg1);
                    }
                }
                break;
                case MSG.CAMERA_OPEN_FAILED:
                {
                    if (m_avCallback!=null && m_bReportCameraFailed ){
                        m_bReportCameraFailed = false;
                        m_avCallback.onError(MSG.CAMERA_OPEN_FAILED);
                    }
                }
                break;
                // Posted by onGetYuvFrame for the first non-null frame after each capture start.
                case MSG.CAMERA_PREVIEW_OK:
                {
                    if (m_avCallback!=null){
                        m_avCallback.OnCameraSurfaceShowed();
                    }
                }
                break;
                case MSG.AUDIO_EFFECT_PROCESS_SLOW:
                {
                    long iData = (Long)msg.obj;
                    if (m_avCallback!=null){
                        m_avCallback.onGetAudioEffectProcessSlow(iData);
                    }
                }
                break;
                case MSG.LITTLE_VIDEO_ERROR:
                {
                    // The error code arrives in obj as a Long and is narrowed to int for the
                    // callback.
                    long iData = (Long)msg.obj;
                    if (m_avLittleVideoCallback!=null){
                        m_avLittleVideoCallback.onError((int)iData);
                    }
                }
                break;
                case MSG.LITTLE_VIDEO_ENCODE_FINISHED:
                {
                    if (m_avLittleVideoCallback!=null){
                        m_avLittleVideoCallback.onEncodeFinished();
                    }
                }
                break;
                case MSG.LITTLE_VIDEO_MUX_FINISHED:
                {
                    if (m_avLittleVideoCallback!=null){
                        m_avLittleVideoCallback.onMuxFinished();
                    }
                }
                break;
                case MSG.LITTLE_VIDEO_CANCELED:
                {
                    if (m_avLittleVideoCallback!=null){
                        m_avLittleVideoCallback.onCanceled();
                    }
                }
                break;
                case MSG.LITTLE_VIDEO_PICTURE_FINISHED:
                {
                    // obj is the JPEG path set by savePicture; nothing is reported without a path.
                    String path = (String)msg.obj;
                    if( path != null ) {
                        if( m_avLittleVideoCallback != null ) {
                            m_avLittleVideoCallback.onPictureFinished(path);
                        }
                    }
                }
                break;
                case MSG.LITTLE_VIDEO_PERCENT:
                {
                    long percent = (Long)msg.obj;
                    if( m_avLittleVideoCallback != null ) {
                        m_avLittleVideoCallback.onPercent( (int)percent);
                    }
                }
                break;
                case MSG.TAKE_PICTURE_FINISHED:
                {
                    String path = (String)msg.obj;
                    if( path != null ) {
                        if( m_avTakePictureCallback != null ) {
                            m_avTakePictureCallback.onPictureToken(path);
                        }
                    }
                }
                break;
                case MSG.LOCAL_VIDEO_UPLOAD_FINISHED:
                {
                    if( m_avLocalVideoUploadCallback != null ) {
                        m_avLocalVideoUploadCallback.onFinished();
                    }
                }
                break;
                case MSG.LOCAL_VIDEO_UPLOAD_ERROR:
                {
                    long errorCode = (Long)msg.obj;
                    if( m_avLocalVideoUploadCallback != null ) {
                        m_avLocalVideoUploadCallback.onLocalVideoError( (int)errorCode);
                    }
                }
                break;
                case MSG.LOCAL_VIDEO_UPLOAD_CANCELED:
                {
                    if( m_avLocalVideoUploadCallback != null ) {
                        m_avLocalVideoUploadCallback.onCanceled();
                    }
                }
                break;
            }
            return false;
        }
    };
    private AVCallback m_avCallback = null;
    private AVLittleVideoCallback m_avLittleVideoCallback = null;// 小视频录制回调
    private AVTakePictureCallback m_avTakePictureCallback = null;// 拍照回调
    private AVLocalVideoUploadCallback m_avLocalVideoUploadCallback = null;// MV上传回调
    private int uploadCnts = 1;
    /**
     * State for isPutVideoOld: the start of the current two-second window and the number of frames
     * accepted within it.
     */
    long muFrameSt = 0;
    int muFrames = 0;


    /**
     * Lock object shared by createGLContext and the renderer surface callback to hand over surface
     * readiness.
     */
    private static class Sync 
    {
        public static Object SURFACE_RESIZE = new Object();
    }

    /**
     * Each new instance replaces the static handler and upload info, so messages from the static
     * entry points go to the most recently constructed AVTools. All components get the same
     * AVConfig, which is passed to native code before the model check sets the front-camera
     * reverse flag.
     */
    public AVTools()
    {
        ms_handler = new Handler(Looper.getMainLooper(), m_handleCallback);
        m_songPlayer = new RoomSongPlayer();
        ms_uploadInfo = new UploadInfo();
        m_avConfig = new AVConfig();
        m_aspectRatioHelper = new AspectRatioHelper(this);
        m_audioRecorder = new RoomAudioRecorder(m_avConfig);
        m_offScreenRender = new OffscreenRender(m_avConfig);
        m_littleVideoEncoder = new LittleVideoEncoder(m_avConfig);
        m_littleAudioEncoder = new LittleAudioEncoder(m_avConfig);
        JniHelper.nativeSetAVConfig(m_avConfig);
        checkFrontCamera();
    }

    public AVConfig getAVConfig()
    {
        return m_avConfig;
    }

    /**
     * 设置推流相关回调
     *
     * @param avCallback
     */
    public void setCallback(AVCallback avCallback)
    {
        m_avCallback = avCallback;
    }

    /**
     * 设置录制小视频相关回调
     *
     * @param callback
     */
    public void setLittlteVideoCallback(AVLittleVideoCallback callback)
    {
        m_avLittleVideoCallback = callback;
    }

    /**
     * 拍摄照片回调
     *
     * @param callback
     */
    public void setTakePictureCallback(AVTakePictureCallback callback)
    {
        m_avTakePictureCallback = callback;
    }

    public void setLocalVideoUploadCallback(AVLocalVideoUploadCallback callback)
    {
        m_avLocalVideoUploadCallback = callback;
    }

    /**
     * 设置编码相关的参数，也会影响预览
     */
    public void setVideoEncodeParam(int captureWidth, int captureHeight, int captureFramerate,
                                    int videoWidth, int videoHeight,
                                    int videoFrameRate, int videoMinFramerate,
                                    int videoBitrate, int videoMinBitrate,
                                    int videoGOP)
    {
        // Capture values here are requests; initCamera later overwrites them with what the camera
        // accepts. With hard encoding the width must be a multiple of 32: 360 (360 % 32 = 8) falls
        // back to 352x640 whatever height was given, while 384 is kept along with its height.
        VideoConfig videoConfig = m_avConfig.getVideoConfig();
        // 设置相机参数
        videoConfig.setCaptureWidth(captureWidth);
        videoConfig.setCaptureHeight(captureHeight);
        videoConfig.setCaptureFrameRate(captureFramerate);
        // 软编码不限制宽高
        if (!videoConfig.isHardEncode()){
            videoConfig.setVideoWidth(videoWidth);
            videoConfig.setVideoHeight(videoHeight);
        }else{
            if( videoWidth % 32 != 0 ) {// 编码器限制
                videoConfig.setVideoWidth(352);
                videoConfig.setVideoHeight(640);
            } else {
                videoConfig.setVideoWidth(videoWidth);
                videoConfig.setVideoHeight(videoHeight);
            }
        }
        videoConfig.setVideoBitrate(videoBitrate);
        videoConfig.setVideoMinBitrate(videoMinBitrate);
        videoConfig.setVideoFrameRate(videoFrameRate);
        videoConfig.setVideoMinFrameRate(videoMinFramerate);
        videoConfig.setVideoGop(videoGOP);
        // 比例更新
        m_aspectRatioHelper.updateVideoAspectRatio();

        _log.i( String.format("setVideoEncodeParam:cwidth=%d,cheight=%d,cframerate=%d,vwidth=%d,vheight=%d,"
                        +"vbitrate=%d,vminbitrate=%d,vframerate=%d,vminframerate=%d,vgop=%d,vaspect:%d",
                videoConfig.getCaptureWidth(), videoConfig.getCaptureHeight(), videoConfig.getCaptureFrameRate(),
                videoConfig.getVideoWidth(), videoConfig.getVideoHeight(),
                videoConfig.getVideoBitrate(), videoConfig.getVideoMinBitrate(),
                videoConfig.getVideoFrameRate(), videoConfig.getVideoMinFrameRate(),
                videoConfig.getVideoGop(), videoConfig.getVideoAspectRatio() ) );
    }

    /**
     * 设置编码相关的参数，也会影响预览
     */
    public void setLittleVideoEncodeParam(int captureWidth, int captureHeight, int captureFramerate,
                                          int videoWidth, int videoHeight,
                                          int videoFrameRate, int videoBitrate, String fileName) 
    {
        // Short-video sizes skip the multiple-of-32 check. Turning GPU beauty off here, through
        // setGPUBeautyFace, also turns surface encoding off. The file name set here also fixes
        // where the first-frame image.jpg is written.
        VideoConfig videoConfig = m_avConfig.getVideoConfig();
        // 设置相机参数
        videoConfig.setCaptureWidth(captureWidth);
        videoConfig.setCaptureFrameRate(captureFramerate);
        videoConfig.setCaptureHeight(captureHeight);
        // 视频编码参数，注意：小视频中宽/高可以不一样，也可以不被32整除
        videoConfig.setVideoWidth(videoWidth);
        videoConfig.setVideoHeight(videoHeight);
        videoConfig.setVideoFrameRate(videoFrameRate);
        videoConfig.setVideoBitrate(videoBitrate);
        videoConfig.setFilename(fileName);
        
        // 小视频不使用gpu美颜
        setGPUBeautyFace(false);

        // 比例更新
        m_aspectRatioHelper.updateVideoAspectRatio();

        _log.i( String.format("setLittleVideoEncodeParam:cwidth=%d,cheight=%d,cframerate=%d,vwidth=%d,vheight=%d,"
                        +"vbitrate=%d,vminbitrate=%d,vframerate=%d,vminframerate=%d,vgop=%d,vaspect:%d, fliename:%s",
                videoConfig.getCaptureWidth(), videoConfig.getCaptureHeight(), videoConfig.getCaptureFrameRate(),
                videoConfig.getVideoWidth(), videoConfig.getVideoHeight(),
                videoConfig.getVideoBitrate(), videoConfig.getVideoMinBitrate(),
                videoConfig.getVideoFrameRate(), videoConfig.getVideoMinFrameRate(),
                videoConfig.getVideoGop(), videoConfig.getVideoAspectRatio(),
                videoConfig.getFilename() ) );
    }

    /**
     * 设置音频编码相关参数
     */
    public void setAudioEncodeParam(int aacObjectType, int audioSampleRate, int audioBitrate)
    {
        AudioConfig audioConfig = m_avConfig.getAudioConfig();
        audioConfig.setAacObjectType(aacObjectType);
        audioConfig.setAudioSampleRate(audioSampleRate);
        audioConfig.setAudioBitrate(audioBitrate);
        // 立体声
        audioConfig.setAudioChannles(2);
        _log.i( String.format( "setAudioEncodeParam:aactype=%d,samplerate=%d,bitrate=%d",
                audioConfig.getAacObjectType(), audioConfig.getAudioSampleRate(), audioConfig.getAudioBitrate() ) );
    }

    /**
     * 设置音频编码相关参数
     */
    public void setLittleAudioEncodeParam(int aacObjectType, int audioSampleRate, int audioBitrate)
    {
        // Delegates with ConfigConst.DEFAULT_AUDIO_FILENAME, the same default startMuxVideo uses
        // when given an empty audio name.
        setLittleAudioEncodeParam(aacObjectType, audioSampleRate, audioBitrate, ConfigConst.DEFAULT_AUDIO_FILENAME);
    }

    /**
     * 设置音频编码相关参数
     */
    public void setLittleAudioEncodeParam(int aacObjectType, int audioSampleRate, int audioBitrate, String audioFileName)
    {
        AudioConfig audioConfig = m_avConfig.getAudioConfig();
        audioConfig.setAacObjectType(aacObjectType);
        audioConfig.setAudioSampleRate(audioSampleRate);
        audioConfig.setAudioBitrate(audioBitrate);
        // 立体声
        audioConfig.setAudioChannles(2);
        audioConfig.setFilename(audioFileName);
        _log.i( String.format( "setLittleAudioEncodeParam:aactype=%d,samplerate=%d,bitrate=%d,filename=%s",
                audioConfig.getAacObjectType(), audioConfig.getAudioSampleRate(),
                audioConfig.getAudioBitrate(), audioConfig.getFilename() ) );
    }

    /**
     * Video width and height are both set to captureHeight, giving a square frame; e.g. a 1280x720
     * capture yields 720x720.
     */
    public void setTakePictureParam(int captureWidth, int captureHeight, int captureFramerate)
    {
        VideoConfig videoConfig = m_avConfig.getVideoConfig();
        // 设置相机参数
        videoConfig.setCaptureWidth(captureWidth);
        videoConfig.setCaptureHeight(captureHeight);
        videoConfig.setCaptureFrameRate(captureFramerate);
        // 视频编码参数
        videoConfig.setVideoWidth(captureHeight);
        videoConfig.setVideoHeight(captureHeight);
        // 比例更新
        m_aspectRatioHelper.updateVideoAspectRatio();
    }

    /**
     * 是否开启美颜
     */
    public void setEnableBeautyFace(boolean enableBeautyFace)
    {
        m_avConfig.getPreviewConfig().setEnableBeautyFace(enableBeautyFace);
    }

    /**
     * 是否开启gpu加速
     */
    public void setGPUBeautyFace(boolean gpuMode)
    {
        // GPU beauty mode and surface encoding are kept equal; initEncode reads the surface flag
        // to choose the encoder, so this must be called before setActivity.
        m_avConfig.getPreviewConfig().setGpuMode(gpuMode);
        m_avConfig.getVideoConfig().setSurfaceEncode(gpuMode);
    }

    /**
     * 设置录音异步缓冲区数量，降低缓冲区可降低延迟
     *
     * @param bufferCount 缓冲区块数
     */
    public void setAsyncBufferCount(int bufferCount)
    {
        m_avConfig.getAudioConfig().setAsyncbufferCount(bufferCount);
    }

    /**
     * 前置摄像头是否需要镜像输出
     */
    public void setFrontCameraMirror(boolean bMirror)
    {
        // Stored for frames processed later and pushed to a running renderer at once; in live mode
        // onGetYuvFrame applies it only to the front camera.
        m_avConfig.getVideoConfig().setMirror(bMirror);
        if( m_jniRenderer != null ) {
            m_jniRenderer.setMirror(bMirror);
        }
    }

    /**
     * 设置SurfaceView的ZOrder，是否放在window上
     *
     * @param zOrder SurfaceView是否放在window上
     */
    public void setSurfaceZorder(boolean zOrder)
    {
        m_bSurfaceZOrder = zOrder;
    }

    /**
     * 设置渲染视频的模式：全屏或者不全屏
     *
     * @param fullscreen 是否全屏
     */
    public void setFullScreen(boolean fullscreen)
    {
        m_avConfig.getPreviewConfig().setFullScreen(fullscreen);
    }

    /**
     * 是否使能音频变声特效
     *
     * @param enable
     */
    public void setEnableAudioEffect(boolean enable)
    {
        // Native code receives the value read back from the config, so the two stay equal.
        m_avConfig.getAudioConfig().setEnableEffect(enable);
        JniHelper.nativeSetEnableAudioEffect( m_avConfig.getAudioConfig().isEnableEffect() );
    }

    /**
     * 设置相机采集帧率
     *
     * @param cameraFrameRate 相机采集帧率
     */
    public void setFrameRate(int cameraFrameRate)
    {
        // Capture and encode frame rates are set together; the drop helper, once setActivity has
        // created it, retargets immediately.
        m_avConfig.getVideoConfig().setCaptureFrameRate(cameraFrameRate);
        m_avConfig.getVideoConfig().setVideoFrameRate(cameraFrameRate);
        if( m_dropFrameHelper != null ) {
            m_dropFrameHelper.setFrameRate(cameraFrameRate);
        }
    }

    /**
     * 设置视频业务类型，在启动推流前调用
     */
    public void setType(int nType)
    {
        m_avConfig.setType(nType);
    }

    /**
     * 设置Activity，在创建界面的时候，Activity刚实例化完毕的时候调用<br>
     * 初始化内容：
     * <li> 1. 初始化打开相机，相机同时提供预览参数
     * <li> 2. 分配数据
     * <li> 3. 选取合适的rendererSurface
     * <li> 4. 初始化（但不打开）编码器
     * <li> 5. 初始化抽帧逻辑
     * <li> 6. 初始化美颜相关JNI类
     *
     * @param activity
     */
    public void setActivity(Activity activity)
    {
        // Per-session flags are reset, then setup runs in a fixed order. initCamera must come
        // before initRenderSurface and initDropHelper because it can replace the capture size and
        // frame rate, which changes the aspect ratio isNeedJniRenderer checks and the rate
        // DropFrameHelper is built with. getRotateDegree runs once here to store the starting
        // angle in the preview config.
        m_activity = activity;
        m_bSurfaceCreated = false;
        m_bReportCameraFailed = true;
        m_bBeatyFaceOpened = false;
        m_bUsePlayerSurface = false;
        m_bWantTakePicture = false;
        testValid();
        setAssetManager( m_activity.getAssets() );
        initCamera();
        initData();
        initRenderSurface();
        initEncode();
        initDropHelper();
        getRotateDegree();
        initASL();
    }

    public void setAssetManager(AssetManager assetManager)
    {
        JniHelper.nativeSetAssetManager(assetManager);
    }

    /**
     * Each filter setter stores its value in the preview config and sends it to native code; the
     * stored copy lets setRendererSurface replay it on a rebuilt renderer.
     */
    public void setFilterType(int type) {
        m_avConfig.getPreviewConfig().setFilterType(type);
        JniHelper.nativeSetFilterType(type);
    }

    public void setFilterIntensity(int intensity) {
        m_avConfig.getPreviewConfig().setFilterIntensity(intensity);
        JniHelper.nativeSetFilterIntensity(intensity);
    }


    public void setChromaKeyBlendFilter(int type, int chromaKey, String fileName) {
        m_avConfig.getPreviewConfig().setChromaKeyBlendType(type);
        m_avConfig.getPreviewConfig().setChromaKey(chromaKey);
        m_avConfig.getPreviewConfig().setChromeFilename(fileName);
        JniHelper.nativeSetChromaKeyBlend(type, chromaKey, fileName);
    }

    public void setChromaKeyBlendFilterIntensity(int intensity) {
        m_avConfig.getPreviewConfig().setChromaKeyBlendFilterIntensity(intensity);
        JniHelper.nativeSetChromaKeyBlendIntensity(intensity);
    }


    /**
     * 切换前后置摄像头
     */
    public void switchCamera()
    {
        // Preview restarts on the new camera before the front or back flag reaches the config and
        // renderer, which read it for rotation and mirroring.
        m_cameraHelper.switchCamera();
        m_cameraHelper.startPreview();
        m_avConfig.getPreviewConfig().setFrontCamera( m_cameraHelper.isFrontCamera() );
        if( m_jniRenderer != null ) {
            m_jniRenderer.setFrontCamera( m_cameraHelper.isFrontCamera() );
        }
    }

    /**
     * 切换闪光灯
     */
    public void switchFlash()
    {
        m_cameraHelper.switchFlash();
    }

    /**
     * 设置是否竖屏，翻转在下次启动渲染时生效
     *
     * @param bPortrait 是否竖屏
     */
    public void setPortrait(boolean bPortrait)
    {
        // Net effect: m_bPortraitChanged ends up true exactly when bPortrait differs from
        // m_bIsPortrait. Starting in portrait, setPortrait(false) sets it, a second
        // setPortrait(false) keeps it, and setPortrait(true) clears it. m_bIsPortrait itself
        // changes only when startRenderer applies the flip.
        if( m_bIsPortrait != bPortrait || m_bPortraitChanged ) {//需要翻转
            if( m_bIsPortrait != bPortrait && m_bPortraitChanged ) {//可能走两次
                m_bPortraitChanged = true;
            } else if( m_bIsPortrait == bPortrait && m_bPortraitChanged ) {// 回来了
                m_bPortraitChanged = false;
            } else {//走了一次
                m_bPortraitChanged = true;
            }
        }
    }

    /**
     * 设置renderer surface的翻转角度, 仅仅当竖屏直播到横屏直播过程中时一过程#setPortrait(false)#,
     * 才调用此接口.
     *
     * @param degree 0, 90，180，270
     */
    public void setPortraitDegree(int degree)
    {
        // getRotateDegree uses this angle only in landscape with no flip pending.
        m_iPortraitDegree = degree;
        JniHelper.nativeSetRenderDegree(m_iPortraitDegree);
    }

    /**
     * 录制视频时候点击聚焦回调
     *
     * @param rect
     * @param callback
     * @return
     */
    public boolean onFocus(Rect rect, Camera.AutoFocusCallback callback)
    {
        return m_cameraHelper.onFocus(rect, callback);
    }

    /**
     * 设置摄像头缩放
     *
     * @param value 缩放大小
     * @return
     */
    public boolean setZoom(int value)
    {
        return m_cameraHelper.setZoom(value);
    }

    /**
     * 获得相机的缩放值
     *
     * @return zoom
     */
    public int getZoomValue()
    {
        return m_cameraHelper.getZoomValue();
    }

    /**
     * 获得缩放值的最大值
     *
     * @return
     */
    public int getMaxZoomValue()
    {
        return m_cameraHelper.getMaxZoomValue();
    }

    /**
     * 强制使用旧的API去设置帧率，可能强制设定某一帧率
     *
     * @param useOldCameraFrameRateAPI
     */
    public void setUseOldFrameRateAPI(boolean useOldCameraFrameRateAPI)
    {
        m_avConfig.getRunTimeConfig().setUseOldCameraFrameRateAPI(useOldCameraFrameRateAPI);
    }

    /**
     * 硬编码时编码帧率是否必须与相机帧率一致
     *
     * @param mustEqualWithCamera
     */
    public void setMediaCodecFrameRateMustEqualWithCamera(boolean mustEqualWithCamera)
    {
        m_avConfig.getRunTimeConfig().setMediaCodecFrameRateMustEqualWithCamera(mustEqualWithCamera);
    }

    /**
     * 开始推流
     */
    public void startPushStream()
    {
        // Needs setActivity first, because the drop helper and both encoders are created there.
        // The counters are zeroed so that statistics and the upload clock restart with this
        // session.
        if( m_bStartEncode ) {
            _log.i("already start push stream, ignore this request");
        } else {

            _log.i("startPushStream");
            // 清空一些缓存
            ms_uploadInfo.clear();
            m_lLastUploadTime = 0;
            m_iSeconds = 0;
            m_beginTime = 0;
            m_iPreviewFrames = 0;
            m_iLostFrames = 0;
            m_dropFrameHelper.start();
            m_videoEncoder.init();
            m_videoEncoder.start();
            m_audioEncoder.init();
            m_audioEncoder.start();
            m_audioRecorder.start();
            // A fixed effect id is selected on every start; selectRecordEffect called afterward
            // changes it.
            m_audioRecorder.selectEffecter(8);
            m_bStartEncode = true;
        }
    }

    /**
     * 停止推流
     */
    public void stopPushStream()
    {
        // m_bStartEncode is cleared first, so later onGetYuvFrame calls skip frameAvailable while
        // the components stop. Java and native logs are flushed at the end.
        if( !m_bStartEncode ) {
            _log.i("already stop push stream, ignore this request");
        } else {
            _log.i("stopPushStream");
            m_bStartEncode = false;
            m_iSeconds = 0;
            m_beginTime = 0;// 采集开始时间
            m_dropFrameHelper.stop();
            _log.i("stop audio recorder");
            m_audioRecorder.stop();
            _log.i("stop video encoder");
            m_videoEncoder.stop();
            _log.i("stop audio encoder");
            m_audioEncoder.stop();
            _log.flush();
            JniHelper.nativeFlushLog();
        }
    }

    /**
     * 停止预览
     */
    public void stopCapture()
    {
        // Resetting m_bShowed lets the next capture post CAMERA_PREVIEW_OK again; the renderer is
        // stopped and dropped along with the camera.
        m_bShowed = false;
        m_cameraHelper.closeCamera();
        if( m_jniRenderer != null ) {
            m_jniRenderer.stopRenderer();
            m_jniRenderer = null;
        }

    }

    public boolean isFrontCamera()
    {
        // With no active helper, the CameraHelper singleton is configured with this instance and
        // the current activity, which is null after release, and then asked.
        boolean bFront = false;
        if (m_cameraHelper != null){
            bFront = m_cameraHelper.isFrontCamera();
        }else{
            CameraHelper cameraHelper = CameraHelper.getInstance();
            cameraHelper.setCameraParam(this, m_activity);
            bFront = cameraHelper.isFrontCamera();
        }
        return bFront;
    }

    /**
     * 开关美颜
     */
    public void switchBeautyFace(boolean on)
    {
        // Does nothing unless beauty face was enabled in the preview config. The check-and-set
        // runs under the lock, so a repeated call with the same value returns early and the native
        // create or destroy runs once per change of state. The GPU mode at that moment is passed
        // to the native create.
        if( m_avConfig.getPreviewConfig().isEnableBeautyFace() ) {
            synchronized (m_switchBeautyLock) {
                if (m_bBeatyFaceOpened == on) {
                    return;
                }
                m_bBeatyFaceOpened = on;
            }
            if (on){
                JniHelper.nativeASLCreate(m_activity.getApplicationContext(), m_avConfig.getPreviewConfig().isGpuMode());
            }else{
                JniHelper.nativeASLDestroy();
            }
        }
    }

    /**
     * 设置美颜亮度
     */
    public void setFaceBrightLevel(int level)
    {
        JniHelper.nativeASLSetFaceBrightLevel(level);
    }

    /**
     * 设置美颜磨皮
     */
    public void setFaceSkinSoftenLevel(int level)
    {
        JniHelper.nativeASLSetFaceSkinSoftenLevel(level);
    }

    /**
     * 停止渲染，但是还是继续推流，只是预览的时候Renderer线程不运作
     */
    public void stopRenderer()
    {
        // The renderer object is kept; startRenderer later stops it again and builds a new one.
        if( m_jniRenderer != null ) {
            m_jniRenderer.stopRenderer();
        }
    }

    /**
     * 预览页面切换Surface，传入null时切回本地Surface
     *
     * @param renderSurface
     */
    public void setRendererSurface(IRenderView renderSurface)
    {
        // 不需要JniRenderer时不处理
        if( isNeedJniRenderer() ) {
            // Any view that is not a SurfaceRenderView, including null, selects the local view.
            // For a player view the callback is removed before it is added, so repeated calls
            // leave a single registration.
            if( renderSurface != null && renderSurface instanceof SurfaceRenderView ) {
                m_jniRendererSurface = (SurfaceRenderView) renderSurface;
            } else {
                m_jniRendererSurface = m_jniRendererSurfaceLocal;
            }
            if( m_jniRendererSurface == m_jniRendererSurfaceLocal ) {//使用本地surface
                m_bUsePlayerSurface = false;
            } else {//使用播放器surface
                m_jniRendererSurface.getHolder().removeCallback(m_playerSurfaceCallback);
                m_jniRendererSurface.getHolder().addCallback(m_playerSurfaceCallback);
                m_bUsePlayerSurface = true;
            }
            // 重新初始化OpengGl
            if( m_avConfig.getVideoConfig().isSurfaceEncode() ) {// surface编码时需要重启编码器
                // With surface encoding, the encoder is stopped before the renderer goes down and
                // is re-initialized and started after, bracketing the renderer teardown.
                m_videoEncoder.stop();
            }
            stopRenderer();
            if( m_avConfig.getVideoConfig().isSurfaceEncode() ) {
                m_videoEncoder.init();
                m_videoEncoder.start();
            }
            // Native filter state is replayed from the stored config before the new renderer
            // starts; startRenderer does not read its 0, 0 size arguments.
            setFilterType(m_avConfig.getPreviewConfig().getFilterType());
            setFilterIntensity(m_avConfig.getPreviewConfig().getFilterIntensity());
            setChromaKeyBlendFilter(m_avConfig.getPreviewConfig().getChromaKeyBlendType(), m_avConfig.getPreviewConfig().getChromaKey(), m_avConfig.getPreviewConfig().getChromeFilename());
            setChromaKeyBlendFilterIntensity(m_avConfig.getPreviewConfig().getChromaKeyBlendFilterIntensity());
            startRenderer(0, 0);
        }
    }

    /**
     * 获得Renderer使用的JNIRenderSurface
     *
     * @return renderSurface
     */
    public IRenderView getRenderSurface()
    {
        return m_jniRendererSurface;
    }

    /**
     * 获得相机使用的CameraSurface
     *
     * @return cameraSurface
     */
    public SurfaceView getCameraSurface()
    {
        return m_surfaceView;
    }

    /**
     * 设置录音音量
     *
     * @param volume
     */
    public void setRecordVolume(float volume)
    {
        m_audioRecorder.setVolume(volume);
    }

    /**
     * 变声效果选择
     *
     * @param effectId
     */
    public void selectRecordEffect(int effectId)
    {
        m_audioRecorder.selectEffecter(effectId);
    }

    /**
     * 获得播放器
     *
     * @return
     */
    public ISongPlayer getSongPlayer()
    {
        return m_songPlayer;
    }

    /**
     * Java and native logging get the same setting.
     */
    public void setEnableFileLog(boolean enable)
    {
        _log.setEnableFileLog(enable);
        JniHelper.nativeSetEnableFileLog(enable);
    }

    public void setFileLogPath(String filePath)
    {
        _log.setFileLogPath(filePath);
        JniHelper.nativeSetFileLogPath(filePath);
    }

    /**
     * 使用完毕需要回收的内存，对象释放
     */
    public void release()
    {
        // Each component is stopped and dropped in turn; the static surfaces and handler stay in
        // place. The song player and audio recorder are created only in the constructor, so a
        // released instance is not for reuse.
        if( m_cameraHelper != null ) {
            m_cameraHelper.release();
            m_cameraHelper = null;
        }
        if( m_videoEncoder != null ) {
            m_videoEncoder.stop();
            m_videoEncoder = null;
        }
        if( m_songPlayer != null ) {
            m_songPlayer.setCallback(null);
            m_songPlayer.stop();
            m_songPlayer.release();
            m_songPlayer = null;
        }
        if( m_audioRecorder != null ) {
            m_audioRecorder.stop();
            m_audioRecorder = null;
        }
        if( m_audioEncoder != null ) {
            m_audioEncoder.stop();
            m_audioEncoder = null;
        }

        m_surfaceView = null;
        m_activity = null;
    }

    /**
     * 以固定参数调整编码码率和帧率
     */
    public void changeBitrate()
    {
        // The fixed values 300 and 20 go through the same start check and frame-rate floor as
        // handler-driven changes.
        handleChangeEncodeParam(300, 20);
    }

    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////微直播录制接口//////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 开始录制小视频
     */
    public void startRecordVideo() {
        // The first-frame flag and nativeSetFirstFrame make onGetYuvFrame save the next encoded
        // frame as the cover image.
        _log.i("startRecordVideo");
        m_dropFrameHelper.start();
        m_offScreenRender.init();
        m_offScreenRender.start();
        m_littleVideoEncoder.init();
        m_littleVideoEncoder.start();
        m_littleAudioEncoder.init();
        m_littleAudioEncoder.start();
        m_audioRecorder.start();
        // 设置第一帧，以便获取首图像
        JniHelper.nativeSetFirstFrame();
        m_bIsLittlteVideoFirstEncodeParam = true;
        m_bStartEncode = true;
    }

    /**
     * 录制完毕
     */
    public void stopRecordVideo() {
        _log.i("stopRecordVideo");
        // Leaving the paused state first makes m_bPaused and the native pause flag false for the
        // next recording.
        if( m_bPaused ) {// 暂停状态下，先解除暂停状态
            pauseRecordVideo(false);
        }
        m_bStartEncode = false;
        m_dropFrameHelper.stop();
        m_offScreenRender.stop();
        m_littleVideoEncoder.stop();
        m_audioRecorder.stop();
        m_littleAudioEncoder.stop();
    }

    /**
     * 取消录制
     *
     */
    public void cancelRecordVideo() {
        _log.i("cancelRecordVideo");
        if( m_bPaused ) {// 暂停状态下，先解除暂停状态
            pauseRecordVideo(false);
        }
        m_bStartEncode = false;
        m_dropFrameHelper.stop();
        // The renderer and encoders use cancel in place of stop; the recorder is stopped just as
        // in stopRecordVideo.
        m_offScreenRender.cancel();
        m_littleVideoEncoder.cancel();
        m_audioRecorder.stop();
        m_littleAudioEncoder.cancel();
    }

    /**
     * 暂停录制
     */
    public void pauseRecordVideo(boolean pause) {
        m_bPaused = pause;
        JniHelper.nativePauseRecordLittleVideo(pause);
    }

    /**
     * 拍照
     */
    public void takePicture() {
        // Only raises a flag; in take-picture mode the next kept preview frame is processed for
        // capture and saved by onGetYuvFrame.
        m_bWantTakePicture = true;
    }

    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////保存本地高质量MV上传接口/////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 确定是否支持本地微mv库
     *
     * @return
     */
    public boolean isVideoSupportClip(String filePath) {
        return JniHelper.nativeLocalVideoSupportClip(filePath);
    }

    /**
     * 准备本地文件
     */
    public void localVideoPrepare(String filePath) {
        JniHelper.nativeLocalVideoPrepare(filePath);
    }

    /**
     * 开始处理
     */
    public void localVideoStart() {
        JniHelper.nativeLocalVideoStart();
    }

    /**
     * 停止
     */
    public void localVideoStop() {
        JniHelper.nativeLocalVideoStop();
    }

    /**
     * 拖动
     *
     * @param position
     */
    public void localVideoSeek(long position) {
        JniHelper.nativeLocalVideoSeek(position);
    }

    /**
     * 裁剪片段
     *
     * @param beginPos
     * @param endPos
     * @param filePath 裁剪完毕后的音视频目录
     */
    public void localClipVideo(long beginPos, long endPos, String filePath) {
        JniHelper.nativeLocalVideoClip(beginPos, endPos, filePath);
    }

    /**
     * 清空状态，停止MV处理
     */
    public void localVideoCancel() {
        JniHelper.nativeLocalVideoCancel();
    }

    /**
     * 合并音视频，音频文件为空时使用默认音频文件
     */
    public void startMuxVideo(String audioFileName, String videoFileName, String outFileName) {
        // An empty audio name falls back to the default file; with an empty video or output name
        // nothing is started, so no mux callback follows from this call.
        if( TextFormat.isEmpty(audioFileName) ) {
            audioFileName = ConfigConst.DEFAULT_AUDIO_FILENAME;
        }
        if( !TextFormat.isEmpty(videoFileName) && !TextFormat.isEmpty(outFileName) ) {
            m_littleVideoEncoder.startMux(audioFileName, videoFileName, outFileName);
        }
    }

    /**
     * 给mp4添加背景音乐
     */
    public void startAddBGMToMp4(String srcFileName, float srcVolume, String bgmFileName, float bgmVolume, String outFileName) {
        m_littleVideoEncoder.addBGMToMp4(srcFileName, srcVolume, bgmFileName, bgmVolume, outFileName);
    }

    /**
     * 同步合并音视频
     */
    public int muxAudioVideo(String audioFileName, String videoFileName, String outFileName) {
        // Runs synchronously in native code and returns its result code directly instead of
        // through a callback.
        return JniHelper.nativeMuxAudioVideo(audioFileName, videoFileName, outFileName);
    }

    /**
     * 相机预览数据回调，按业务类型处理后送入编码或保存图片
     */
    public void onGetYuvFrame(byte[] yuvData)
    {
        boolean isEncode = true;
        if( yuvData == null ) {
            _log.w("onGetYuvFrame : got null data, return");
        } else {
            // The first non-null frame after a capture start posts CAMERA_PREVIEW_OK; frames
            // dropped by isPutVideo skip native processing entirely.
            if( !m_bShowed ) {
                m_bShowed = true;
                ms_handler.sendEmptyMessage(MSG.CAMERA_PREVIEW_OK);
            }
            boolean isPut = isPutVideo();
            if( isPut ) {
                long curTime = System.currentTimeMillis();
                if( m_avConfig.isLive() ) {
                    // surface编码时数据不经过这里送入编码器
                    boolean isSurfaceEncode = m_avConfig.getVideoConfig().isHardEncode() && m_avConfig.getVideoConfig().isSurfaceEncode();
                    // isEncode is false while streaming is off or hard surface encoding is on;
                    // native processing runs either way and uses the flag to decide whether to
                    // fill m_encodeData.
                    if( !isPut || !m_bStartEncode || isSurfaceEncode ) {
                        isEncode = false;
                    }
                    int degree = getRotateDegree();
                    boolean bMirror = m_cameraHelper.isFrontCamera() ? m_avConfig.getVideoConfig().isMirror() : false;
                    JniHelper.nativeASLProcess(yuvData, m_encodeData, bMirror, degree, isEncode, curTime);
                    if( m_bStartEncode && ( isEncode || isSurfaceEncode ) ) {
                        // The statistics clock starts on the first encoded frame; with
                        // UPLOAD_INFO_INTERVAL at 10000, a frame 10000 ms or more after the last
                        // report triggers uploadInfo and restarts the clock.
                        if( 0 == m_lLastUploadTime ) {
                            m_lLastUploadTime = curTime;
                        }
                        if( curTime - m_lLastUploadTime >= UPLOAD_INFO_INTERVAL ) {
                            uploadInfo();
                            m_lLastUploadTime = curTime;
                        }
                        m_videoEncoder.frameAvailable(m_encodeData, curTime);
                    }
                } else if( m_avConfig.isLittleVideo() ) {
                    // While paused, frames are still processed natively but flagged not to encode.
                    if( !isPut || !m_bStartEncode || m_bPaused ) {
                        isEncode = false;
                    }
                    int degree = getRotateDegree();
                    boolean bFront = m_cameraHelper.isFrontCamera();
                    JniHelper.nativeASLProcess(yuvData, m_smallVideoPicData, bFront, degree, isEncode, curTime);
                    // The first encoded frame after startRecordVideo is written as image.jpg
                    // beside the video file; e.g. dir/a.mp4 gives dir/image.jpg.
                    if( m_bIsLittlteVideoFirstEncodeParam && isEncode ) {// 保存首帧图片
                        m_bIsLittlteVideoFirstEncodeParam = false;
                        savePicture( new File(m_avConfig.getVideoConfig().getFilename()).getParent() + "/image.jpg",
                                m_smallVideoPicData, m_avConfig.getPictureConfig().getPicWidth(),
                                m_avConfig.getPictureConfig().getPicHeight() );
                    }
                } else if( m_avConfig.isTakePicture() ) {
                    // The request flag is copied before native processing, and a frame is saved
                    // only if the request was set both before and after that call, so the saved
                    // buffer is one native code was told to fill. Files go under PICTURE_TAKE_PATH
                    // named vvlive plus a 14-digit yyyyMMddHHmmss stamp.
                    boolean bWantTakePicture = m_bWantTakePicture;
                    int degree = getRotateDegree();
                    boolean bFront = m_cameraHelper.isFrontCamera();
                    JniHelper.nativeASLProcess(yuvData, m_takePicData, bFront, degree, bWantTakePicture, curTime);
                    if( m_bWantTakePicture && bWantTakePicture ) {
                        m_bWantTakePicture = false;
                        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                        File dir = new File(PICTURE_TAKE_PATH);
                        if( !dir.exists() ) {
                            dir.mkdirs();
                        }
                        savePicture( PICTURE_TAKE_PATH + "/vvlive" + time + ".jpg", m_takePicData,
                                m_avConfig.getPictureConfig().getPicWidth(),
                                m_avConfig.getPictureConfig().getPicHeight() );
                    }
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////private function///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 初始化编码相关
     */
    private void initEncode()
    {
        // Encoder choice: hard plus surface gives VideoSurfaceHardEncoder, hard alone
        // VideoHardEncoder, and anything else VideoSoftEncoder.
        if( m_avConfig.getVideoConfig().isHardEncode() ) {// 硬编码
            if( m_avConfig.getVideoConfig().isSurfaceEncode() ) {// 使用surface
                m_videoEncoder = new VideoSurfaceHardEncoder(m_avConfig);
            } else {
                m_videoEncoder = new VideoHardEncoder(m_avConfig);
            }
        } else {// 软编码
            m_videoEncoder = new VideoSoftEncoder(m_avConfig);
        }

        // The video encoder reports into the shared static upload info, which gets the encode size
        // here.
        ms_uploadInfo.setVideoWidth( m_avConfig.getVideoConfig().getVideoWidth() );
        ms_uploadInfo.setVideoHeight( m_avConfig.getVideoConfig().getVideoHeight() );
        m_videoEncoder.setUploadInfo(ms_uploadInfo);

        if( m_avConfig.getAudioConfig().isHardEncode() ) {
            m_audioEncoder = new AudioHardEncoder(m_avConfig);
        } else {// 软编码
            m_audioEncoder = new AudioSoftEncode(m_avConfig);
        }
    }

    /**
     * 更新分辨率等
     */
    private void handlePortraitChanged()
    {
        // Applies a pending flip: inverts the stored orientation, updates the aspect helper and
        // texture size, and clears the pending flag so getRotateDegree sees the new orientation.
        m_bIsPortrait = !m_bIsPortrait;
        m_aspectRatioHelper.setPortrait(m_bIsPortrait);
        m_aspectRatioHelper.updateTextureWidthHeight();
        m_bPortraitChanged = false;
    }

    /**
     * JPEG 存储
     */
    private void savePicture(String path, byte[] rgb, final int width, final int height)
    {
        // The rgb bytes are read as NV21 of width x height, so the buffer must hold
        // width*height*3/2 bytes. The frame is JPEG-compressed at quality 80 in memory, decoded to
        // a Bitmap and written again at quality 100 by saveBitmap. Any failure, including the
        // RuntimeException from saveBitmap, is logged and no finished message is posted.
        try {
            YuvImage image = new YuvImage( rgb, ImageFormat.NV21, width, height, null);
            //压缩采集到的图片
            if (image!=null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                image.compressToJpeg(new Rect(0, 0, width, height), 80, stream);
                Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
                saveBitmap(bmp, path);
                stream.close();

                Message message = new Message();
                // The message type follows the current mode; the handler passes obj as the path to
                // the short-video or take-picture callback.
                if( m_avConfig.isLittleVideo() ) {
                    message.what = MSG.LITTLE_VIDEO_PICTURE_FINISHED;
                } else if( m_avConfig.isTakePicture() ) {
                    message.what = MSG.TAKE_PICTURE_FINISHED;
                }
                message.obj = path;
                ms_handler.sendMessage(message);
            }
        } catch (Exception e){
            _log.e("Error:" + e.getMessage());
        }
    }

    /**
     * 实际的JPEG存储，Bitmap --> JPEG
     */
    private void saveBitmap(Bitmap bmp, String path)
    {
        // Checked I/O errors are wrapped in RuntimeException so that the catch in savePicture logs
        // them.
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(path);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 获得渲染的翻转角度
     *
     * @return
     */
    private int getRotateDegree()
    {
        // Starts at 90; the front camera uses 270 unless its reverse flag is set. In landscape
        // with no flip pending, the angle from setPortraitDegree replaces that, and a
        // reverse-flagged front camera in landscape takes 180 over everything. E.g. front camera,
        // portrait, no flag gives 270. The result is also stored in the preview config.
        int degree = 90;
        boolean bigCamera = m_cameraHelper.isFrontCamera();
        if( bigCamera && !m_avConfig.getPreviewConfig().isFrontCameraNeedReverse()) {
            degree = 270;
        }
        if( !m_bIsPortrait && !m_bPortraitChanged ) {
            degree = m_iPortraitDegree;
        }
        if( m_avConfig.getPreviewConfig().isFrontCameraNeedReverse() && !m_bIsPortrait && bigCamera ) {
            degree = 180;
        }
        m_avConfig.getPreviewConfig().setDegree(degree);
        return degree;
    }

    /**检查当前API是否合法*/
    private void testValid()
    {
        // Native validity check of the activity, run before any other setup in setActivity.
        JniHelper.nativeTestValid(m_activity);
    }

    /**抽帧逻辑*/
    private void initDropHelper()
    {
        // The frame rate is fixed at construction, so it includes any override made by initCamera;
        // later changes go through setFrameRate or the handler.
        m_dropFrameHelper = new DropFrameHelper( m_avConfig.getVideoConfig().getVideoFrameRate(), m_bUseTimerDrop );
    }

    private void initASL()
    {
        JniHelper.nativeASLInit();
    }

    /**
     * 打开相机
     */
    private void initCamera()
    {
        // Capture values in the config are requests; after opening, they are replaced with the
        // size and fps the camera reports, and the aspect ratios are recomputed from them.
        m_cameraHelper = CameraHelper.getInstance();
        m_cameraHelper.setCameraParam( this, m_activity, m_avConfig.getVideoConfig().getCaptureWidth(), m_avConfig.getVideoConfig().getCaptureHeight(),
                m_avConfig.getVideoConfig().getCaptureFrameRate() );
        m_cameraHelper.tryOpenCamera();
        // 相机设置后返回新值
        m_avConfig.getVideoConfig().setCaptureWidth( m_cameraHelper.getCameraWidth() );
        m_avConfig.getVideoConfig().setCaptureHeight( m_cameraHelper.getCameraHeight() );
        m_avConfig.getVideoConfig().setCaptureFrameRate( m_cameraHelper.getCameraFps() );
        m_avConfig.getPreviewConfig().setFrontCamera( m_cameraHelper.isFrontCamera() );
        // 比例更新
        m_aspectRatioHelper.updateCaptureAspectRatio();
        m_aspectRatioHelper.updateTextureWidthHeight();

        // 构建上报日志所需信息
        ms_uploadInfo.setCaptureWidth( m_cameraHelper.getCameraWidth() );
        ms_uploadInfo.setCaptureHeight( m_cameraHelper.getCameraHeight() );

        // 强制设定编码帧率同相机的帧率相同
        if( m_avConfig.getVideoConfig().isHardEncode() &&
                m_avConfig.getRunTimeConfig().isMediaCodecFrameRateMustEqualWithCamera() ) {
            m_avConfig.getVideoConfig().setVideoFrameRate( m_cameraHelper.getCameraFps() );
        }

        // 使用与不使用JniRenderer时相机放在不同的布局中
        if( isNeedJniRenderer() ) {
            // With JniRenderer the camera view goes into preview_holder, leaving preview_renderer
            // for the view from initRenderSurface; without it the camera view is the visible
            // preview. removeAllViews drops any view left by an earlier setActivity.
            RelativeLayout layout = ( (RelativeLayout) ( m_activity.findViewById(R.id.preview_holder) ) );
            m_surfaceView = new SurfaceView(m_activity);
            m_surfaceView.getHolder().addCallback(m_cameraSurfaceCallback);
            layout.removeAllViews();
            layout.addView(m_surfaceView);
        } else {// 相机直接显示在渲染布局中
            RelativeLayout layout = ( (RelativeLayout) ( m_activity.findViewById(R.id.preview_renderer) ) );
            m_surfaceView = new SurfaceView(m_activity);
            m_surfaceView.getHolder().addCallback(m_cameraSurfaceCallback);
            layout.removeAllViews();
            layout.addView(m_surfaceView);
            // Full screen sizes the layout to the display metrics in pixels.
            if( m_avConfig.getPreviewConfig().isFullScreen() ) {
                // 需要全屏
                DisplayMetrics dm = new DisplayMetrics();
                m_activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int heightPixels = dm.heightPixels;
                int widthPixels = dm.widthPixels;

                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                layoutParams.height = heightPixels;
                layoutParams.width = widthPixels;
                layout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 分配内存(编码)
     */
    private void initData()
    {
        // Buffers hold YUV 4:2:0 frames of width*height*3/2 bytes; e.g. 360x640 needs 345600. Only
        // the buffer for the current mode is allocated, so setType must be called before
        // setActivity.
        if( m_avConfig.isLive() ) {
            m_encodeData = new byte[m_avConfig.getVideoConfig().getVideoWidth()
                    * m_avConfig.getVideoConfig().getVideoHeight() * 3 / 2];
        } else if( m_avConfig.isLittleVideo() ) {
            m_smallVideoPicData = new byte[m_avConfig.getPictureConfig().getPicWidth() * m_avConfig.getPictureConfig().getPicHeight() * 3 / 2];
            m_bIsLittlteVideoFirstEncodeParam = true;
        } else if( m_avConfig.isTakePicture() ) {
            m_takePicData = new byte[m_avConfig.getPictureConfig().getPicWidth() * m_avConfig.getPictureConfig().getPicHeight() * 3 / 2];
            m_bWantTakePicture = false;
        }
    }

    /**
     * 判断是否需要JniRenderer
     */
    private boolean isNeedJniRenderer()
    {
        // When the capture aspect code from AspectRatioHelper is 1, the renderer is needed only
        // for beauty face; for any other code it is used.
        if( m_aspectRatioHelper.getCaptureAspectRatio() == 1 ) {// 1:1时只有美颜才需要
            return m_avConfig.getPreviewConfig().isEnableBeautyFace();
        }
        return true;
    }

    /**
     * 注册Renderer使用的Surface
     */
    private void initRenderSurface()
    {
        // 不需要JniRenderer时不创建
        if( isNeedJniRenderer() ) {
            // Creates the static local renderer view and makes it the active target; the
            // media-overlay Z-order applies only if setSurfaceZorder(true) was called earlier.
            RelativeLayout layout = ( (RelativeLayout) ( m_activity.findViewById(R.id.preview_renderer) ) );
            m_jniRendererSurfaceLocal = new SurfaceRenderView(m_activity);
            if( m_bSurfaceZOrder ) {
                m_jniRendererSurfaceLocal.setZOrderMediaOverlay(true);
            }
            m_jniRendererSurfaceLocal.getHolder().addCallback(m_rendererSurfaceCallback);
            layout.removeAllViews();
            layout.addView(m_jniRendererSurfaceLocal);
            m_jniRendererSurface = m_jniRendererSurfaceLocal;

            if( m_avConfig.getPreviewConfig().isFullScreen() ) {
                // 需要全屏
                DisplayMetrics dm = new DisplayMetrics();
                m_activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int heightPixels = dm.heightPixels;
                int widthPixels = dm.widthPixels;

                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                layoutParams.height = heightPixels;
                layoutParams.width = widthPixels;
                layout.setLayoutParams(layoutParams);
            }
        }
    }


    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////message handler／////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 调整编码码率，
     *
     * @param bitrate
     */
    private void handleChangeBitrate(int bitrate)
    {
        // Passes 0 as the frame rate, and does nothing unless streaming.
        if( m_bStartEncode ) {
            _log.i("av_test : handleChangeBitrate bitrate=" + bitrate );
            m_videoEncoder.changeEncodeParam(bitrate, 0);
        }
    }

    /**
     * 仅调整帧率、抽帧策略
     *
     * @param framerate
     */
    private void handleChangeFramerate(int framerate)
    {
        // Requests at or below the configured minimum are raised to it, e.g. a minimum of 10 and a
        // request of 8 gives 10; both the encoder and the drop helper get the result. Ignored
        // unless streaming.
        if( m_bStartEncode ) {
            if( framerate <= m_avConfig.getVideoConfig().getVideoMinFrameRate() ) {
                framerate = m_avConfig.getVideoConfig().getVideoMinFrameRate();
            }
            _log.i("av_test : handleChangeFramerate framerate=" + framerate );
            m_videoEncoder.changeEncodeParam(0, framerate);
            m_dropFrameHelper.setFrameRate(framerate);
        }
    }

    /**
     * 同时调整码率和抽帧策略
     *
     * @param bitrate
     * @param framerate
     */
    private void handleChangeEncodeParam(int bitrate, int framerate)
    {
        // Same frame-rate floor as handleChangeFramerate, while the bitrate passes unchanged;
        // ignored unless streaming.
        if( m_bStartEncode ) {
            if( framerate <= m_avConfig.getVideoConfig().getVideoMinFrameRate() ) {
                framerate = m_avConfig.getVideoConfig().getVideoMinFrameRate();
            }
            _log.i("av_test : handleChangeEncodeParam bitrate=" + bitrate + ", framerate=" + framerate );
            m_videoEncoder.changeEncodeParam(bitrate, framerate);
            m_dropFrameHelper.setFrameRate(framerate);
        }
    }

    private void handleSongPlayCallback(Message msg)
    {
        // Dispatches only when a player callback is registered. Time values arrive as a Long in
        // obj; for pause, 1 maps to true and any other value to false.
        if( msg != null ) {
            if( m_songPlayer != null && m_songPlayer.getCallback() != null ) {
                switch( msg.what ){
                    case MSG.AUDIO_PLAYER_ONREFRESH:
                    {
                        Long lTime = (Long)msg.obj;
                        m_songPlayer.getCallback().onRefresh(lTime);
                    }
                    break;
                    case MSG.AUDIO_PLAYER_ONPREPARE:
                    {
                        Long lTime = (Long)msg.obj;
                        m_songPlayer.getCallback().onPrepare(lTime);
                    }
                    break;
                    case MSG.AUDIO_PLAYER_ONERROR:
                    {
                        m_songPlayer.getCallback().onError();
                    }
                    break;
                    case MSG.AUDIO_PLAYER_ONSTART:
                    {
                        m_songPlayer.getCallback().onStart();
                    }
                    break;
                    case MSG.AUDIO_PLAYER_ONSTOP:
                    {
                        m_songPlayer.getCallback().onStop();
                    }
                    break;
                    case MSG.AUDIO_PLAYER_ONPASUE:
                    {
                        Long lTime = (Long)msg.obj;
                        Boolean lPasue = lTime.longValue() == 1 ? true : false;
                        m_songPlayer.getCallback().onPause(lPasue);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 内部启动预览（在相机surface变化时调用）
     * 预览相关成员变量
     */
    private void startCapture()
    {
        // Resets the first-frame flag so CAMERA_PREVIEW_OK is posted again for this preview.
        m_bShowed = false;
        m_cameraHelper.openCamera();
        m_cameraHelper.startPreview();
    }

    /**
     * 在当前渲染surface上重新启动JniRenderer
     */
    private void startRenderer(int width, int height)
    {
        // No-op without JniRenderer. The old renderer is stopped, a pending orientation flip is
        // applied with a native config reset, and the angle is recomputed before a new renderer is
        // built on the current surface, so it starts with the final orientation.
        if( isNeedJniRenderer() ) {
            if( m_jniRenderer != null ) {
                m_jniRenderer.stopRenderer();
            }
            if( m_bPortraitChanged ) {
                handlePortraitChanged();
                JniHelper.nativeResetConfig();
            }
            getRotateDegree();
            m_jniRenderer = new JniRenderer(  m_activity, m_jniRendererSurface, m_avConfig );
            m_jniRenderer.start();
        }
    }

    /**
     * 回调接口封装到一个函数中
     */
    private void uploadInfo()
    {
        // 音频队列长度
        ms_uploadInfo.nativeSetAudioQueueLength();
        // 音频编码统计
        ms_uploadInfo.nativeSetAudioStatics();
        // 视频编码统计
        ms_uploadInfo.nativeSetVideoStatics();
        // Native statistics are gathered into the shared upload info before the callback sees it;
        // GPU mode adds the surface encode delay.
        if( m_avConfig.getPreviewConfig().isGpuMode() ) {// gpu渲染模式
            ms_uploadInfo.nativeGetSurfaceEncodeDelay();
        }

        // The callback is called directly, not posted through the handler, and its duration is
        // logged.
        if( m_avCallback != null ) {
            long sTime = System.currentTimeMillis();
            // 上报 上报信息本体
            m_avCallback.onGetAVUploadInfo(ms_uploadInfo);
            long eTime = System.currentTimeMillis();
            _log.i( String.format("upload_av_info cost %d", eTime - sTime ) );
        }

        // An ASL process time above MAX_ASL_PROCESS_TIME (25 ms) is posted as
        // ASL_PROCESS_TIME_TOO_LONG with the value in arg1; the info is then cleared for the next
        // interval.
        if( ms_uploadInfo.getASlProcessTime() > MAX_ASL_PROCESS_TIME ) {
            onEncodeCallback(MSG.ASL_PROCESS_TIME_TOO_LONG, ms_uploadInfo.getASlProcessTime() );
        }
        ms_uploadInfo.clear();
    }

    /**
     * 获得去掉空格的手机型号
     */
    private String getMobileModel()
    {
        // Returns null when Build.SERIAL is null, otherwise the model with its spaces removed.
        String model = null;
        if( Build.SERIAL != null ) {
            model = Build.MODEL;
            model = model.replaceAll(" ", "");
        }
        return model;
    }

    private void checkFrontCamera()
    {
        // A null or empty model turns the reverse flag off.
        String model = getMobileModel();
        if( model == null || model.isEmpty() ) {
            m_avConfig.getPreviewConfig().setFrontCameraNeedReverse( false );
        } else {
            m_avConfig.getPreviewConfig().setFrontCameraNeedReverse( model.equals( STR_FRONT_CAMERA_NEED_REVERSE_MODEL ) );
        }
    }



    ////////////////////////////////////////////////////////////////////////////
    ///////////////////////可供上层调用的const static member////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Message 值和JNI层相同
     * jni回调在java层的传递
     */
    public static final class MSG
    {
        /** 按百分比调整码率和帧率*/
        public static final int CHANGE_BITRATE = 0;
        /** 调整帧率*/
        public static final int CHANGE_FRAMERATE = 1;
        /** 同时调整码率和帧率*/
        public static final int CHANGE_ENCODE_PARAM = 2;
        /** 回调上层调整码率*/
        public static final int VIDEO_ENCODE_ADJUST_BITRATE = 20;
        /** 美颜处理过而不能满足帧率*/
        public static final int ASL_PROCESS_TIME_TOO_LONG = 30;
        /** AudioRecord_Init失败*/
        public static final int AUDIO_RECORD_INIT_ERROR = 100;
        /** 音频播放错误*/
        public static final int AUDIO_PLAYER_ONERROR = 200;
        /** 音频播放开始*/
        public static final int AUDIO_PLAYER_ONSTART = 201;
        /** 音频播放暂停*/
        public static final int AUDIO_PLAYER_ONPASUE = 202;
        /** 音频播放停止*/
        public static final int AUDIO_PLAYER_ONSTOP = 203;
        /** 音频播放进度*/
        public static final int AUDIO_PLAYER_ONREFRESH = 204;
        /** 音频播放准备完毕*/
        public static final int AUDIO_PLAYER_ONPREPARE = 205;
        /** 音频变声耗时过长*/
        public static final int AUDIO_EFFECT_PROCESS_SLOW = 400;
        /** 硬编码错误*/
        public static final int VIDEO_HARD_ENCODE_ERROR = 10;
        /** 相机打开失败*/
        public static final int CAMERA_OPEN_FAILED = 300;
        /** 麦克风 权限问题*/
        public static final int MICROPHONE_OPEN_FAILED = 301;
        /** 相机页面，流已经抛出来了*/
        public static final int CAMERA_PREVIEW_OK = 302;

        /** 录制视频，录制失败*/
        public static final int LITTLE_VIDEO_ERROR = 2000;
        /** 录制视频，编码完毕*/
        public static final int LITTLE_VIDEO_ENCODE_FINISHED = 2001;
        /** 录制视频，合成完毕*/
        public static final int LITTLE_VIDEO_MUX_FINISHED = 2002;
        /** 录制，合成图片完毕*/
        public static final int LITTLE_VIDEO_PICTURE_FINISHED = 2003;
        /** 录制小视频取消*/
        public static final int LITTLE_VIDEO_CANCELED = 2004;
        /**录制视频进度*/
        public static final int LITTLE_VIDEO_PERCENT = 2005;

        /** 拍照片完毕*/
        public static final int TAKE_PICTURE_FINISHED = 2100;

        /** 上传视频上传完毕*/
        public static final int LOCAL_VIDEO_UPLOAD_FINISHED = 2200;
        /** 上传视频失败*/
        public static final int LOCAL_VIDEO_UPLOAD_ERROR = 2201;
        /** 取消*/
        public static final int LOCAL_VIDEO_UPLOAD_CANCELED = 2202;
    }

    /**
     * 默认使用的滤镜
     */
    public static final class FilterType
    {
        /**
         * These values go to setFilterType, which stores them and forwards them to native code.
         */
        public static final int FILTER_NONE = -1;           // 普通黑白滤镜
        public static final int FILTER_ABAOSE = 101;        // 阿宝色
        public static final int FILTER_GAOLENGFAN = 102;    // 高冷范
        public static final int FILTER_HONGRUN = 103;       // 红润
        public static final int FILTER_JIAOPIAN = 104;      // 胶片
        public static final int FILTER_MUQIU = 105;         // 暮秋
        public static final int FILTER_QINGXIN = 106;       // 清新
        public static final int FILTER_XIAOSENLIN = 107;    // 小森林
        public static final int FILTER_ZIRAN = 108;         // 自然
        public static final int FILTER_ZHONGXIA = 109;      // 仲夏
        public static final int FILTER_ORIGIN = 100;        // 普通彩色滤镜
    }

    /**
     * 默认支持的蒙版滤镜
     */
    public static final class ChromaKeyType
    {
        /**
         * Used as the type argument of setChromaKeyBlendFilter.
         */
        public static final int CHROMAKEY_NONE = 0;     // 不渲染蒙版
        public static final int CHROMAKEY_PICTURE = 1;  // 渲染图片
        public static final int CHROMAKEY_VIDEO = 2;    // 渲染视频
    }
}
