/*
 * Hosts a Cocos2d-x GL surface that draws gift, broadcast, room-enter, music and room-window
 * animations through a native library. init must run first: it loads the library, registers with
 * Cocos2dxHelper, builds a translucent, on-top GLSurfaceView from native context attributes and
 * queues native view creation. Each play or setting method does its checks and newline stripping
 * on the caller's thread, then queues a native call on the GL thread, so native calls run in the
 * order they were made. The onNative...EndCallBack methods post to the Handler, so
 * IAnimEndCallBack listeners run on the thread that built the view; onDestroy releases everything
 * in a fixed order.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class GiftAnimView extends ResizeLayout implements Cocos2dxHelper.Cocos2dxHelperListener {

    /**
     * Static and shared by every instance; initLogSetting reads it during init, so setLogPath must
     * be called before init to take effect.
     */
    private static String LOG_PATH = "";
    /**
     * Set true by init and back to false by onDestroy; it is static, so it tracks the last view
     * created, not each instance.
     */
    public static boolean IN_ADDED = false;//标记是否已经创建view

    private Cocos2dxGLSurfaceView mGLSurfaceView = null;
    /**
     * Six values from the native side, in the order red, green, blue, alpha, depth, stencil, as
     * Cocos2dxEGLConfigChooser reads them; null until init.
     */
    private int[] mGLContextAttrs = null;
    /**
     * Static so the native library is loaded at most once per process, however many views are
     * created.
     */
    private static boolean isLoadSo = false;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructed this view; every listener callback and getNextMiniAnimIndex result is delivered
     * there.
     */
    private Handler _handler = new Handler();
    /**
     * Listeners for animation-end events, kept in the order they were added; onDestroy empties it.
     */
    private List<IAnimEndCallBack> mCallBacks = new ArrayList<>();
    private IDownloadRequestClient mDownloadRequestClient = null;

    public GiftAnimView(Context context)
    {
        super(context);
    }

    public GiftAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void runOnGLThread(Runnable r) {
        if (getGLSurfaceView() != null) {
            getGLSurfaceView().queueEvent(r);
        }
    }

    @Override
    public void setKeepScreenOn(final boolean value) {
        // Posted to the Handler so both views are changed on the thread that owns them, whichever
        // thread calls this.
        _handler.post(new Runnable()
        {
            public void run()
            {
                GiftAnimView.super.setKeepScreenOn(value);
                if (null != getGLSurfaceView())
                {
                    getGLSurfaceView().setKeepScreenOn(value);
                }
            }
        });
    }
    /**
     * 创建GLSurfaceView
     * @param context Context
     * @return Cocos2dxGLSurfaceView
     */
    public Cocos2dxGLSurfaceView onCreateView(Context context) {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(context);
        // Index 3 is the alpha size; any alpha bits need a translucent surface format so the
        // animation can be composited over the views beneath.
        if (mGLContextAttrs[3] > 0) {
            glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        // Precondition: mGLContextAttrs must already be set, which init does just before calling
        // this; a null array throws here.
        glSurfaceView.setEGLConfigChooser(new Cocos2dxEGLConfigChooser(mGLContextAttrs));
        return glSurfaceView;
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }



    public void init(Activity activity ,IDownloadRequestClient downloadRequestClient) {
        // Steps run in a fixed order: the library has to be loaded before the native
        // getGLContextAttrs call, and the attributes have to exist before onCreateView reads them.
        IN_ADDED = true;
        onLoadNativeLibraries();
        Cocos2dxHelper.init(activity ,this);
        mGLContextAttrs = getGLContextAttrs();
        mGLSurfaceView = onCreateView(activity);
        mGLSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mGLSurfaceView.setZOrderOnTop(true);
        // A fixed request of 8 bits per color channel and alpha, 24 depth bits and 8 stencil bits,
        // set after onCreateView's chooser and before the renderer is attached, as GLSurfaceView
        // requires.
        mGLSurfaceView.setEGLConfigChooser( 8 , 8 , 8 , 8  ,  24 , 8 );
        mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        addView(mGLSurfaceView);
        mDownloadRequestClient = downloadRequestClient;
        // The client is registered with this view, and its request method is what downloadRequest
        // calls; the argument must not be null, since register is called on it directly.
        mDownloadRequestClient.register(this);

        // Queues the logging settings before the view-creation event below, so with a log path set
        // the native side gets them first.
        initLogSetting();

        getGLSurfaceView().queueEvent(new Runnable(){
            public void run() {
                onViewCreateNative();
            }
        });
    }

    private void initLogSetting(){
        // Logging stays off unless a non-empty path was set; if the directory is missing and
        // mkdirs fails, logging also stays off.
        if (null != LOG_PATH && !LOG_PATH.equals("")){
            File file = new File(LOG_PATH);
            boolean createState = file.exists();
            if (!createState)
                createState = file.mkdirs();
            if (createState){
                setEnableFileLog(true);
                setLogOutDir(LOG_PATH);
            }
        }
    }


    public static void setLogPath(String logPath){
        LOG_PATH = logPath;
    }
    public void addAnimEndCallBack( IAnimEndCallBack callBack )
    {
        // Duplicates are checked by identity, so adding the same listener twice keeps one entry
        // and each end event reaches it once.
        if ( mCallBacks == null ) mCallBacks = new ArrayList<>();
        for (IAnimEndCallBack cb : mCallBacks) {
            if ( cb == callBack ) return;
        }
        mCallBacks.add(callBack);
    }

    public void playGiftAnimation( final String animName , final  String path, final String showText)
    {
        // isOnPlay is checked here to avoid queuing work at all, and again on the GL thread
        // because the state can change before the queued event runs.
        if ( !isOnPlay() ) return;
        // Newlines are removed before the text reaches native code; a null showText throws here on
        // the caller's thread.
        final String finalShowText = showText.replace("\n" , "");
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if ( mGLSurfaceView == null  || !isOnPlay() ) return;
                playAnimNative( animName , path , finalShowText);
            }
        });
    }

    public void playInsertImgAnimation( final String animName , final  String path, final String labelText, final String labelTextB , final String countText , final String insertImg )
    {
        if ( !isOnPlay() ) return;
        // All three label texts are stripped of newlines; insertImg is passed through unchanged.
        final String finalLabelText = labelText.replace("\n" , "");
        final String finalLabelTextB = labelTextB.replace("\n" , "");
        final String finalCountText = countText.replace("\n" , "");
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if ( mGLSurfaceView == null  || !isOnPlay() ) return;
                playInsertImgAnimNative( animName , path , finalLabelText , finalLabelTextB , finalCountText , insertImg );
            }
        });
    }

    public void playBroadcastAnimation( final String cfgName , final  String path ,final String showText)
    {
        if ( !isOnPlay() ) return;
        final String finalShowText = showText.replace("\n" , "");
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if ( mGLSurfaceView == null  || !isOnPlay() ) return;
                playBroadcastAnimNative( cfgName , path , finalShowText);
            }
        });
    }

    /**
     * Only userText is stripped of newlines; marginBottom and the image paths are passed as given.
     */
    public void playRoomEnterAnimation( final String animName , final String searchPath ,final String userText , final float marginBottom ,final String userHeadUrl ,final String unImgUrl ,final String levelIconPath )
    {
        if ( !isOnPlay() ) return;
        final String finalUserText = userText.replace("\n" , "");
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if ( mGLSurfaceView == null  || !isOnPlay() ) return;
                playRoomEnterAnimNative( animName , searchPath , finalUserText , marginBottom , userHeadUrl , unImgUrl, levelIconPath );
            }
        });
    }

    /**
     *
     * @param searchPath 搜索路径
     */
    public void addResSearchPath( final String searchPath)
    {
        // Not gated by isOnPlay, so search paths can be added while playback is paused; they apply
        // to native resource lookups queued after this one.
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if ( mGLSurfaceView == null ) return;
                addResSearchPathNative( searchPath );
            }
        });
    }

    /**
     * Unlike most play methods this passes no search path, so giftImgName is resolved against
     * paths added earlier.
     */
    public void playMusicGiftAnimation(final String animName , final String giftImgName ,final String titleText , final String countText )
    {
        if ( !isOnPlay() ) return;
        final String finalTextTitle = titleText.replace("\n" , "");
        final String finalTextCount = countText.replace("\n" , "");
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if ( mGLSurfaceView == null  || !isOnPlay() ) return;
                playMusicAnimNative( animName , giftImgName ,  finalTextTitle  ,  finalTextCount );
            }
        });
    }

    public void playVVRoomMiniGiftAnim(final String animName, final String animSearchPath ,  final String userHeadImg , final String giftPicImg , final String userName , final String giftName , final String countText , final  String userId  ) {
        if ( !isOnPlay() ) return;
        final String finalUserName = userName.replace("\n", "");
        final String finalGiftName = giftName.replace("\n", "");
        final String finalTextCount = countText.replace("\n", "");
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mGLSurfaceView == null || !isOnPlay()) return;
                // The optional search path is added in the same GL event just before the play
                // call, so the animation can find its files; null or empty skips it.
                if (animSearchPath != null && !animSearchPath.equals(""))
                    addResSearchPathNative( animSearchPath );
                playVVRoomMiniAnimNative(animName , userHeadImg , giftPicImg , finalUserName , finalGiftName , finalTextCount , userId);
            }
        });
    }

    /**
     * playMode and the two image values are passed straight to native code; imgPU and imgPU2 are
     * stripped of newlines like the display texts.
     */
    public void playVVRoomBigGiftAnim(final String animName, final String path,  final String fromName , final String toName , final String titleText , final int playMode , final String otherText , final String imgPU , final String imgPU2){
        if ( !isOnPlay() ) return;
        final String finalFromName = fromName.replace("\n", "");
        final String finalToName = toName.replace("\n", "");
        final String finalTextTitle = titleText.replace("\n", "");
        final String finalOtherText = otherText.replace("\n", "");
        final String finalImgPU = imgPU.replace("\n", "");
        final String finalImgPU2 = imgPU2.replace("\n", "");
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if ( mGLSurfaceView == null  || !isOnPlay() ) return;
                playVVRoomBigAnimNative( animName , path , finalFromName  ,  finalToName ,  finalTextTitle ,  playMode , finalOtherText  , finalImgPU ,finalImgPU2);
            }
        });
    }

    public void playVVRoomBigGiftAnim(final String animName, final String path,  final String fromName , final String toName , final String titleText){
        // Short form that uses playMode 0 and empty strings for the other text and both images.
        playVVRoomBigGiftAnim( animName ,path ,  fromName ,toName ,  titleText , 0 ,""  , "" ,""  );
    }

    /**
     * Receives the index on the Handler's thread; -1 means there was no surface to ask.
     */
    public interface GetNextMiniIndexCallBack{
        void onBack( final int index);
    }
    public void getNextMiniAnimIndex(final GetNextMiniIndexCallBack callBack)
    {
        // With no surface the answer is given at once, synchronously on the calling thread;
        // otherwise it always arrives later through the Handler.
        if ( mGLSurfaceView == null ){
            if ( callBack != null ) callBack.onBack(-1);
            return;
        }
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                // A null listener makes the event do nothing, not even the native query.
                if ( callBack == null ) return;
                if ( mGLSurfaceView == null ){
                     _handler.post(new Runnable() {
                         @Override
                         public void run() {
                             callBack.onBack(-1);
                         }
                     });
                    return;
                }
                // Read on the GL thread, then posted back so the listener never runs on the GL
                // thread.
                final int index =  getNextMiniAnimIndexNative();
                _handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onBack(index);
                    }
                });

            }
        });
    }

    public void setMiniAnimUserHeadImg( final String userId , final String userHeadImg ,final String imgSearchPath)
    {
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if ( mGLSurfaceView == null ) return;
                // As in playVVRoomMiniGiftAnim, an optional search path is added first so
                // userHeadImg can be resolved for the entry matching userId.
                if (imgSearchPath != null && !imgSearchPath.equals(""))
                    addResSearchPathNative( imgSearchPath );
                setMiniAnimUserHeadImgNative( userId , userHeadImg );
            }
        });
    }

    public void setMiniAnimLayerMargin( final int layer , final int value)
    {
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if ( mGLSurfaceView == null ) return;
                setMiniAnimLayerMarginNative( layer , value );
            }
        });
    }

    public boolean isOnPlay()
    {
        // Playback state is owned by Cocos2dxHelper and changes with its onPause and onResume
        // calls.
        return Cocos2dxHelper.isOnPlay();
    }


    /**
     *
     * 暂停所有特效and清空
     */
    public void stopAnim()
    {
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if ( mGLSurfaceView == null  ) return;
                // After the native stop, each of the six end callbacks fires once, so every
                // listener hears that all animation types ended, even types that were not playing.
                onStopForNative();
                onNativeAnimEndCallBack();
                onNativeBroadcastAnimEndCallBack();
                onNativeRoomEnterAnimEndCallBack();
                onNativeMusicAnimEndCallBack();
                onNativeRoomBigAnimEndCallBack();
                onNativeRoomMiniAnimEndCallBack();
            }
        });
    }
    /**
     *
     * 清空特效，不触发播放结束回调
     */
    public void clearAnim()
    {
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if ( mGLSurfaceView == null  ) return;
                // Same native stop as stopAnim, without the end callbacks.
                onStopForNative();
            }
        });
    }
    /**
     * 暂停view
     */
    public void onPause() {
        // Requires init to have run; the helper is paused before the surface, and onResume keeps
        // the same order.
        Cocos2dxHelper.onPause();
        mGLSurfaceView.onPause();
    }

    /**
     * 继续view
     */
    public void onResume() {
        Cocos2dxHelper.onResume();
        mGLSurfaceView.onResume();
    }

    /**
     * 删除view
     */
    public void onDestroy() {
        // Release happens in a set order: stop download traffic, drop listeners so end events
        // posted later find an empty list, queue native teardown, then stop the helper and the
        // surface.
        if (mDownloadRequestClient != null) {
            mDownloadRequestClient.unRegister();
            mDownloadRequestClient = null;
        }
        if (mCallBacks != null)
            mCallBacks.clear();
        getGLSurfaceView().queueEvent(new Runnable(){
            public void run() {
                onViewDestroyNative();
            }
        });
        Cocos2dxHelper.onDestroy();
        // Removes every pending Handler post, including end callbacks and mini-index answers that
        // have not run yet.
        _handler.removeCallbacksAndMessages(null);
        getGLSurfaceView().onDestroy();
        IN_ADDED  = false;
    }

    /**
     * 设置文件日志输出的文件路径
     */
    public void setLogOutDir(final String path){
        // Queued like every other native setting; initLogSetting calls this during init.
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mGLSurfaceView == null)
                    return;
                setLogOutDirNative(path);
            }
        });
    }

    /**
     * 设置文件日志是否可用
     */
    public void setEnableFileLog(final  boolean enable){
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mGLSurfaceView == null)
                    return;
                setEnableFileLogNative(enable);
            }
        });
    }

    /**
     * 发射一颗心
     */
    public void emitHeartAnimation(final int level){
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mGLSurfaceView == null)
                    return;
                emitHeartAnimNative(level);
            }
        });
    }

    /**
     * 滑动显示按钮效果更新
     */
    public void scrolledHeartNode(final int level){
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mGLSurfaceView == null)
                    return;
                scrolledHeartNodeNative(level);
            }
        });
    }

    /**
     * 下载完成后，处理下载结果
     */
    public void handleResult(final String key , final int resultCode , final String resPath){
        // Hands a finished download back to native code on the GL thread, matched by the same key
        // that was given to downloadRequest.
        getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mGLSurfaceView == null)
                    return;
                nativeHandleDownloadResult(key , resultCode , resPath);
            }
        });
    }

    /**
     * Load the native library
     */
    protected void onLoadNativeLibraries()  {
        // If loading throws an Exception the flag stays false, so the next init tries again.
        if ( !isLoadSo ) {
            try {
                System.loadLibrary("GiftAnimEngine");
                isLoadSo = true;
            }
            catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the six EGL sizes stored in mGLContextAttrs; as a native method it needs the library
     * loaded first.
     */
    private native static int[] getGLContextAttrs();


    private native void onViewCreateNative();

    private native void onViewDestroyNative();

    private native void playAnimNative( final String animName , final  String path , final String showText);

    private native void playBroadcastAnimNative( final String cfgName , final  String path , final String showText );

    private native void addResSearchPathNative( final String searchPath );

    private native void playInsertImgAnimNative( final String animName , final  String path, final String labelText, final String labelTextB , final String countText , final String insertImg );

    private native void playRoomEnterAnimNative( final String animName , final String searchPath , final String userText , final float marginBottom , final String userHeadUrl ,final String unImgUrl , final String levelIconPath);

    private native void playMusicAnimNative(final String animName, final String giftImgName ,final String titleText, final  String countText);

    private native void playVVRoomMiniAnimNative(final String animName, final String userHeadImg , final String giftPicImg , final String userName, final String giftName , final String countText , final String userId );

    private native void playVVRoomBigAnimNative(final String animName, final String path,  final String fromName , final String toName , final String titleText , final  int playMode , final String otherText , final  String imgPU , final  String imgPU2);

    private native int getNextMiniAnimIndexNative();

    private native void setMiniAnimUserHeadImgNative(final String userId , final String userHeadImg);

    private native void setMiniAnimLayerMarginNative( final int layer , final int value);

    private native void onStopForNative();

    private native void setLogOutDirNative(final String path);

    private native void setEnableFileLogNative( final boolean enable);

    private native void emitHeartAnimNative( final  int level );

    private native void scrolledHeartNodeNative( final  int level );

    private native void nativeHandleDownloadResult( final  String key ,final int resultCode  ,final String resPath );


    /**
     * Null until init; most public methods call methods on this directly, so they require init to
     * have run.
     */
    public Cocos2dxGLSurfaceView getGLSurfaceView(){
        return mGLSurfaceView;
    }

    public void onNativeAnimEndCallBack(){
        // Each end event is posted rather than run inline, so listeners run on the Handler's
        // thread; stopAnim also calls these from the GL thread.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if ( mCallBacks != null ){
                    for (IAnimEndCallBack cb : mCallBacks) {
                        if ( cb != null )
                            cb.onEffectAnimEnd();
                    }
                }
            }
        });

    }

    /**
     * Calls onBroadcaseAnimEnd, the method name as spelled in IAnimEndCallBack.
     */
    public void onNativeBroadcastAnimEndCallBack(){
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if ( mCallBacks != null ){
                    for (IAnimEndCallBack cb : mCallBacks) {
                        if ( cb != null )
                            cb.onBroadcaseAnimEnd();
                    }
                }
            }
        });
    }

    public void onNativeRoomEnterAnimEndCallBack(){
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if ( mCallBacks != null ){
                    for (IAnimEndCallBack cb : mCallBacks) {
                        if ( cb != null )
                            cb.onRoomEnterAnimEnd();
                    }
                }
            }
        });
    }

    public void onNativeMusicAnimEndCallBack(){
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if ( mCallBacks != null ){
                    for (IAnimEndCallBack cb : mCallBacks) {
                        if ( cb != null )
                            cb.onMusicAnimEnd();
                    }
                }
            }
        });
    }

    public void onNativeRoomBigAnimEndCallBack(){
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if ( mCallBacks != null ){
                    for (IAnimEndCallBack cb : mCallBacks) {
                        if ( cb != null )
                            cb.onRoomBigAnimEnd();
                    }
                }
            }
        });
    }

    public void onNativeRoomMiniAnimEndCallBack(){
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if ( mCallBacks != null ){
                    for (IAnimEndCallBack cb : mCallBacks) {
                        if ( cb != null )
                            cb.onRoomMiniAnimEnd();
                    }
                }
            }
        });
    }

    public void downloadRequest(final String key , final String url){
        // Requests made without a client, or after onDestroy has cleared it, are dropped.
        if (mDownloadRequestClient != null)
            mDownloadRequestClient.request(key , url);
    }
    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    public class Cocos2dxEGLConfigChooser implements GLSurfaceView.EGLConfigChooser {
        /**
         * Six sizes in the order red, green, blue, alpha, depth, stencil.
         */
        protected int[] configAttribs;

        public Cocos2dxEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
            configAttribs = new int[] { redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize };
        }

        public Cocos2dxEGLConfigChooser(int[] attribs) {
            configAttribs = attribs;
        }

        private int findConfigAttrib(EGL10 egl, EGLDisplay display,
                                     EGLConfig config, int attribute, int defaultValue) {

            int[] value = new int[1];
            // Returns defaultValue when EGL cannot report the attribute, and ConfigValue uses 0,
            // so an unknown size counts as absent.
            if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
                return value[0];
            }
            return defaultValue;
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            // First try the exact requested RGBA / depth / stencil sizes.
            int[] attribs = new int[] {
                    EGL10.EGL_RED_SIZE, configAttribs[0],
                    EGL10.EGL_GREEN_SIZE, configAttribs[1],
                    EGL10.EGL_BLUE_SIZE, configAttribs[2],
                    EGL10.EGL_ALPHA_SIZE, configAttribs[3],
                    EGL10.EGL_DEPTH_SIZE, configAttribs[4],
                    EGL10.EGL_STENCIL_SIZE, configAttribs[5],
                    EGL10.EGL_RENDERABLE_TYPE, 4,
                    EGL10.EGL_NONE
            };

            EGLConfig[] configs = new EGLConfig[1];
            int[] matchedConfigurations = new int[1];
            EGLConfig config = null;
            if(egl.eglChooseConfig(display, attribs, configs, 1, matchedConfigurations) && matchedConfigurations[0] > 0) {
                config = configs[0];
            }
            else { // if normal configChooser fails then search the rest for the closest match
                // The fallback keeps only the OpenGL ES 2 requirement; the first call with a null
                // array and size 0 only counts the matching configs.
                int[] attribs_no_alpha = new int[] {
                        EGL10.EGL_RENDERABLE_TYPE, 4,
                        EGL10.EGL_NONE
                };
                if(egl.eglChooseConfig(display, attribs_no_alpha, null, 0, matchedConfigurations) && matchedConfigurations[0] > 0) {
                    int num_configs = matchedConfigurations[0];
                    ConfigValue[] all_configs = new ConfigValue[num_configs];
                    EGLConfig[] allConfigs = new EGLConfig[num_configs];
                    egl.eglChooseConfig(display, attribs_no_alpha, allConfigs, num_configs, matchedConfigurations);

                    for(int i=0; i<num_configs; i++) {
                        all_configs[i] = new ConfigValue( egl, display, allConfigs[i]);
                    }
                    // Sorted ascending by ConfigValue.value, so the binary search below works on
                    // the same score used to rank the request.
                    Arrays.sort(all_configs);
                    ConfigValue us = new ConfigValue( configAttribs );

                    int low = 0;
                    int high = num_configs;

                    // Narrows to the last index whose score is not above the request's score, or
                    // stays at 0.
                    while(low < high-1) {
                        int mid = (low + high) / 2;
                        if ( us.compareTo( all_configs[mid] ) < 0 )
                            high = mid;
                        else
                            low = mid;
                    }

                    // The index then moves one step up unless it is already the last, choosing the
                    // next-higher config. Example: scores 10, 20, 30 and a request of 25 end the
                    // loop at index 1 and pick 30; a request of 35 stops at index 2 and keeps 30;
                    // a single config is always chosen.
                    if( low == num_configs-1) {
                        low = num_configs-1;
                    } else {
                        low++;
                    }
                    config = all_configs[low].config;
                }
            }
            return config;
        }

        /**
         * Reduces one config to an int score for sorting and comparing; its own configAttribs
         * field hides the outer chooser's field of the same name.
         */
        class ConfigValue implements Comparable<ConfigValue> {
            public ConfigValue(EGL10 egl, EGLDisplay display, EGLConfig egl_config) {
                config = egl_config;
                // Assigns the inner field, not the chooser's requested sizes.
                configAttribs = new int[6];
                configAttribs[0] = findConfigAttrib(egl, display, egl_config, EGL10.EGL_RED_SIZE, 0);
                configAttribs[1] = findConfigAttrib(egl, display, egl_config, EGL10.EGL_GREEN_SIZE, 0);
                configAttribs[2] = findConfigAttrib(egl, display, egl_config, EGL10.EGL_BLUE_SIZE, 0);
                configAttribs[3] = findConfigAttrib(egl, display, egl_config, EGL10.EGL_ALPHA_SIZE, 0);
                configAttribs[4] = findConfigAttrib(egl, display, egl_config, EGL10.EGL_DEPTH_SIZE, 0);
                configAttribs[5] = findConfigAttrib(egl, display, egl_config, EGL10.EGL_STENCIL_SIZE, 0);
                calcValue();
            }

            public ConfigValue(int attribs[]) {
                // Shares the caller's array, not a copy.
                configAttribs = attribs;
                calcValue();
            }

            private void calcValue() {
                // Having alpha weighs most (0x40000000), then depth (0x20000000), then stencil
                // (0x10000000), then alpha bits, green, blue, red, depth bits and stencil bits.
                // Example: 8,8,8,8,24,8 scores 0x78888608. The modulo keeps each part in its
                // field, so the sum stays below 2^31.
                if (configAttribs[4] > 0)
                    value += 0x20000000+((configAttribs[4]%64)<<6);
                if (configAttribs[5] > 0)
                    value += 0x10000000+(configAttribs[5]%64);
                if (configAttribs[3] > 0)
                    value += 0x40000000+((configAttribs[3]%16)<<24);
                if (configAttribs[1] > 0)
                    value += (configAttribs[1]%16)<<20;
                if (configAttribs[2] > 0)
                    value += (configAttribs[2]%16)<<16;
                if (configAttribs[0] > 0)
                    value += (configAttribs[0]%16)<<12;
            }

            @Override
            public int compareTo(ConfigValue another) {
                // Written with comparisons rather than subtraction; since every score is
                // non-negative and below 2^31, both orderings agree.
                return value < another.value ? -1 : value > another.value ? 1 : 0;
            }

            @Override
            public String toString() {
                // The four color sizes are joined without separators, in alpha, blue, green, red
                // order, so 8,8,8,8 prints as 8888.
                return "{ color: " + configAttribs[3] + configAttribs[2] + configAttribs[1] + configAttribs[0] + "; depth: " + configAttribs[4]+ "; stencil: " + configAttribs[5] +";}";
            }

            public EGLConfig config = null;
            public int configAttribs[] = null;
            public int value = 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always false, so this view and its children take no touches; the parent passes them on
        // to views beneath the animation.
        return false;
    }
}
