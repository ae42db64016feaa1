/*
 * Feeds raw YUV frames into an Android MediaCodec H.264 encoder on its own Looper thread and hands
 * each encoded AnnexB unit to native code through JniHelper. Producers call frameAvailable, which
 * copies the frame into a ring of reusable arrays, queues it in a concurrent queue and posts one
 * message per frame, dropping a frame once ten are pending. The encoder thread polls the queue,
 * converts the color layout if needed, pushes the frame and drains output, then applies any
 * pending bitrate or frame-rate suggestion by rebuilding the codec. init must run first so the
 * handler exists; start configures the codec and stop releases it and ends the thread.
 */
package com.vv51.vvlive.vvav.encoder;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vv51.vvlive.vvav.AVLog;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvav.JniHelper;
import com.vv51.vvlive.vvav.UploadInfo;
import com.vv51.vvlive.vvav.YUVHelper;
import com.vv51.vvlive.vvav.config.AVConfig;
import com.vv51.vvlive.vvav.config.VideoConfig;
import com.vv51.vvlive.vvav.yunce.YunceLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VideoHardEncoder implements IVideoEncoder, Runnable{

    /**
     * MIME type used both to pick an encoder from MediaCodecList and to build the MediaFormat.
     */
    private static final String VCODEC = "video/avc";
    /**
     * Caps the pending-frame queue and also sets how many reusable arrays the pool holds.
     */
    private static final int MAX_ENCODE_LIST_SIZE = 10;
    private static final int PREVIEW_720P_WIDTH = 1280;
    private static final int PREVIEW_720P_HEIGHT = 720;


    /**
     * Type codes understood by handleUploadInfo.
     */
    private static final int UPLOAD_INFO_ENCODE_LOST_FRAME = 0;
    private static final int UPLOAD_INFO_ENCODE_DELAY = 1;

    private AVLog _log = new AVLog(getClass().getName());

    private YunceLog yunceLog = null;

    /**
     * Message codes handled by m_HandleCallback on the encoder thread, so codec calls happen on
     * that thread.
     */
    private static final int MSG_START_RECORDING = 0;
    private static final int MSG_STOP_RECORDING = 1;
    private static final int MSG_FRAME_AVAILABLE = 2;
    private static final int MSG_CHANGE_ENCODE_PARAM = 3;
    private static final int MSG_QUIT = 4;

    /**
     * Both flags are read and written only while holding mReadyFence; init waits on that fence
     * until run sets mReady.
     */
    private boolean mReady;
    private boolean mRunning;
    private Object mReadyFence = new Object();      // guards ready/running
    /**
     * Created in run on the encoder thread; null before init returns and again after the thread's
     * Looper exits.
     */
    private Handler mHandler = null;

    private int vtrack;

    /**
     * Counts decodeToBitMap calls; the post-increment test lets calls that see 0 through 10
     * produce an image, eleven in all.
     */
    private int m_iVideoFrame = 0;



    private Thread mEncodeThread = null;

    /**
     * vmci is set by chooseVideoEncoder and reused by restartEncoder; vebi is refilled by every
     * dequeueOutputBuffer call.
     */
    private MediaCodec vencoder;
    private MediaCodecInfo vmci;
    private MediaCodec.BufferInfo vebi;


    private int vcolor;    //当前编码模式使用的颜色空间
    /**
     * Lazily allocated width*height*3/2 buffer holding the frame in the codec's color layout, e.g.
     * 640x360 gives 345600 bytes.
     */
    private byte[] m_ecColorBytes = null;


    /**
     * True only after vencoder.start succeeds; handleFrameAvailable leaves frames queued while it
     * is false.
     */
    private boolean m_bEncoderStarted = false;
    private int m_iOldBitRate = 0;      //目前编码器使用的比特率
    private int m_iNewBitRate = 0;      //经过音视频同步算法的比特率（建议比特率）
    private int m_iOldFramerate = 0;    //目前编码器使用的帧率
    private int m_iNewFramerate = 0;    //经过音视频同步算法的帧率（建议帧率）
    private int m_iYuvFrameIndex = 0;   //编码输入的YUV帧索引
    private int m_iH264FrameIndex = 0;  //编码输出的h.264帧索引
    private long m_iBeginTimeStamp = 0;     //开始编码的时间戳，用来计算每帧的相对时间戳
    private int m_iPreiviewWidth = VideoHardEncoder.PREVIEW_720P_WIDTH;//预览宽度
    private int m_iPreiviewHeight = VideoHardEncoder.PREVIEW_720P_HEIGHT;//预览高度

    private UploadInfo m_uploadInfo = null;

    /**
     * poolLock guards only m_byteArrayPool; m_yuvFrames is a concurrent queue shared by the
     * producer thread and the encoder thread without a lock.
     */
    private Object poolLock = new Object();
    private ConcurrentLinkedQueue<VideoDataStru> m_yuvFrames = null;
    private List<byte[]> m_byteArrayPool = null;

    /**
     * Next pool slot to hand out; wraps modulo MAX_ENCODE_LIST_SIZE.
     */
    private int m_iCurIdx = 0;
    /**
     * Byte size of one 4:2:0 frame at the video resolution; pool arrays have this length and only
     * frames of exactly this length are copied into them.
     */
    private int m_iYuvDataSize;

    private AVConfig m_avConfig = null;
    private VideoConfig m_videoConfig = null;

    /**
     * Runs on the encoder thread's Looper; returning false lets the Handler's default
     * handleMessage also run.
     */
    private Handler.Callback m_HandleCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_RECORDING:
                    // MediaCodec.createByCodecName and the buffer calls need API 16; older devices
                    // are logged and reported through AVTools.onError instead.
                    if (Build.VERSION.SDK_INT >= 16)
                        handleStartRecording(m_videoConfig.getVideoWidth(),
                                m_videoConfig.getVideoHeight(),
                                m_videoConfig.getVideoBitrate(),
                                m_videoConfig.getVideoFrameRate(),
                                m_videoConfig.getVideoGop()
                                );
                    else {
                        yunceLog.i(String.format("vvlive_yunce_encode_test : createMediaCodec failed, mobile=%s, android=%s, cpu=%s, %s",
                                android.os.Build.MODEL, android.os.Build.VERSION.RELEASE,
                                android.os.Build.HARDWARE, android.os.Build.CPU_ABI));
                        AVTools.onError(10);
                    }
                    break;
                case MSG_STOP_RECORDING:
                    handleStopRecording();
                    break;
                case MSG_FRAME_AVAILABLE:
                    handleFrameAvailable();
                    break;
                case MSG_CHANGE_ENCODE_PARAM:
                    handleChangeEncodeParam(msg.arg1, msg.arg2);
                    break;
                case MSG_QUIT:
                    handleQuit();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Each failure step reports AVTools.onError(10) and returns early with m_bEncoderStarted still
     * false, so no frame is encoded afterwards.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void handleStartRecording(int m_iVideoWidth, int m_iVideoHeight, int m_iVideoBitrate, int fps, int gop) {

        setEncodeCallback();
        setSurfaceEncode();

        // 先初始化队列
        initQueue();
        // Both indices restart at 1; m_iYuvFrameIndex is logged per pushed frame.
        m_iYuvFrameIndex = 1;
        m_iH264FrameIndex = 1;
        m_iBeginTimeStamp = System.currentTimeMillis();

        try {
            // Also stores the chosen MediaCodecInfo in vmci, which the next step needs for its
            // name.
            vcolor = chooseVideoEncoder();
        }
        catch(IllegalStateException illegalStateException){
            // 选择编码器出现异常，认为无法使用该编码器
            _log.e("chooseVideoEncoder got IllegalStateException.");
            AVTools.onError(10);
            return;
        }
        catch(Throwable throwable){
            _log.e("chooseVideoEncoder got unknown error.");
            AVTools.onError(10);
            return;
        }

        // vencoder yuv to 264 es stream.
        // requires sdk level 16+, Android 4.1, 4.1.1, the JELLY_BEAN
        try {
            vencoder = MediaCodec.createByCodecName(vmci.getName());
        }
        catch(IOException ioException){
            // 创建编码器出现异常，认为无法使用该编码器
            yunceLog.i(String.format("vvlive_yunce_encode_test : createMediaCodec failed, mobile=%s, android=%s, cpu=%s, %s",
                    android.os.Build.MODEL, android.os.Build.VERSION.RELEASE,
                    android.os.Build.HARDWARE, android.os.Build.CPU_ABI));
            _log.e("create vencoder failed.");
            AVTools.onError(10);
            return;
        }
        catch(Throwable throwable){
            _log.e("create vencoder failed got unknown error");
            AVTools.onError(10);
            return;
        }
        try{
            vebi = new MediaCodec.BufferInfo();
            MediaFormat vformat = MediaFormat.createVideoFormat(VCODEC, m_iVideoWidth, m_iVideoHeight);
            vformat.setInteger(MediaFormat.KEY_COLOR_FORMAT, vcolor);
            vformat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            // the bitrate in cfg is kbps, but the api requires bps, so we * 1000.
            vformat.setInteger(MediaFormat.KEY_BIT_RATE, m_iVideoBitrate * 1000);
            vformat.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
            // MediaFormat reads this key as the number of seconds between key frames.
            vformat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, gop);
            _log.i(String.format("vencoder %s, color=%d, bitrate=%d, fps=%d, gop=%d, size=%dx%d",
                    vmci.getName(), vcolor, m_iVideoBitrate, fps, gop, m_iVideoWidth, m_iVideoHeight));
            vencoder.configure(vformat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            _log.i("start avc vencoder");
            vencoder.start();
        }
        catch(IllegalStateException e) {
            e.printStackTrace();
            _log.e("start avc vencoder failed, got IllegalStateException");
            AVTools.onError(10);
            return;
        }
        catch(Throwable t){
            _log.e("start avc vencoder got unknown error");
            AVTools.onError(10);
            return;
        }

        // Set only after configure and start both succeed.
        m_bEncoderStarted = true;
        startStoreFLV();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void handleStopRecording(){
        try{
            if (vencoder != null) {
                _log.i("stop video encoder");
                vencoder.stop();
                vencoder.release();
                vencoder = null;
                m_bEncoderStarted = false;
            }
        }
        catch(IllegalStateException e) {
            e.printStackTrace();
            _log.e("stop avc vencoder failed, got IllegalStateException");
        }
        catch(Throwable t){
            _log.e("stop avc vencoder got unknown error");
        }
    }

    /**
     * Stores a suggestion only; push2encoder compares it with the current values after the next
     * frame. A non-positive argument keeps the previous value, so (0, 15) changes only the frame
     * rate.
     */
    private void handleChangeEncodeParam(int iNewBitRate, int iNewFramerate){
        if(iNewBitRate > 0){
            m_iNewBitRate = iNewBitRate;
        }
        if(iNewFramerate > 0){
            m_iNewFramerate = iNewFramerate;
        }
    }

    /**
     * Copies the starting bitrate and frame rate into both the current and suggested fields so no
     * restart is triggered at first; e.g. 1280x720 gives m_iYuvDataSize 1382400.
     */
    public VideoHardEncoder(AVConfig avConfig) {
        m_avConfig = avConfig;
        m_videoConfig = m_avConfig.getVideoConfig();
        if (m_videoConfig != null){
            m_iOldBitRate = m_videoConfig.getVideoBitrate();
            m_iNewBitRate = m_videoConfig.getVideoBitrate();

            m_iOldFramerate = m_videoConfig.getVideoFrameRate();
            m_iNewFramerate = m_videoConfig.getVideoFrameRate();

            m_iPreiviewWidth = m_videoConfig.getCaptureWidth();
            m_iPreiviewHeight = m_videoConfig.getCaptureHeight();
            m_iYuvDataSize = m_videoConfig.getVideoWidth() * m_videoConfig.getVideoHeight() * 3 / 2;
        }
    }

    @Override
    public void init(){
        synchronized(mReadyFence){
            if(mRunning){
                _log.w("Encoder thread already running");
                return;
            }
            mRunning = true;
            mEncodeThread = new Thread(this, "VideoHardEncoder");
            mEncodeThread.start();
            while(!mReady){
                try {
                    mReadyFence.wait();
                } catch (InterruptedException ie) {
                    // ignore
                }
            }
        }
    }

    @Override
    public void start() {
        if(mHandler != null){
            mHandler.sendMessage(mHandler.obtainMessage(MSG_START_RECORDING, m_avConfig));
        }
    }

    @Override
    public void stop() {
        if(mHandler != null){
            mHandler.sendEmptyMessage(VideoHardEncoder.MSG_STOP_RECORDING);
            mHandler.sendEmptyMessage(VideoHardEncoder.MSG_QUIT);
            try {
                // Wait for the thread to be joined.
                mEncodeThread.join();
            } catch (InterruptedException ie) {
            }
        }
    }

    /**
     * One queued frame: the pixel bytes and the caller's timestamp in milliseconds.
     */
    private class VideoDataStru {
        public VideoDataStru(byte[] data, long timestamp) {
            this.data = data;
            this.timestamp = timestamp;
        }

        public byte[] data;
        public long timestamp;
    }

    @Override
    public void frameAvailable(byte[] videoFrame, long timestamp){
        boolean lostFrame = false;

        if(m_yuvFrames == null){
            return;
        }

        //丢帧
        if(m_yuvFrames.size() >= VideoHardEncoder.MAX_ENCODE_LIST_SIZE){
            tryRemoveOneFrame();
            handleUploadInfo(VideoHardEncoder.UPLOAD_INFO_ENCODE_LOST_FRAME, 1);
            lostFrame = true;
        }

        // 拷贝到循环使用的缓冲数组中
        byte[] temp = getCurDataArray();
        // A frame whose length differs from the pool array is queued as the caller's own array,
        // without a copy.
        if(temp != null && temp.length == videoFrame.length) {
            // After a drop from the middle, the ring index can wrap onto an array still waiting in
            // the queue, so a fresh array avoids overwriting pending data.
            if(isQueuedData(temp)){
                temp = new byte[temp.length];
            }
            long startTime = System.currentTimeMillis();
            System.arraycopy(videoFrame, 0, temp, 0, videoFrame.length);
            long endTime = System.currentTimeMillis();
            videoFrame = temp;
        }
        m_yuvFrames.add(new VideoDataStru(videoFrame, timestamp));

        // Holding mReadyFence keeps run's exit from nulling mHandler between the check and the
        // send.
        synchronized(mReadyFence){
            if(mHandler != null){

                if (!lostFrame) {
                    mHandler.sendMessage(mHandler.obtainMessage(VideoHardEncoder.MSG_FRAME_AVAILABLE));
                }
            }
        }
    }

    /**
     * Compares by reference, scanning at most the ten or so queued entries.
     */
    private boolean isQueuedData(byte[] data){
        for(VideoDataStru ds : m_yuvFrames){
            if(ds != null && ds.data == data){
                return true;
            }
        }
        return false;
    }

    @Override
    public void changeEncodeParam(int iNewBitRate, int iNewFramerate) {
        Message msg = mHandler.obtainMessage();
        msg.what = VideoHardEncoder.MSG_CHANGE_ENCODE_PARAM;
        msg.arg1 = iNewBitRate;
        msg.arg2 = iNewFramerate;
        mHandler.sendMessage(msg);
    }

    @Override
    public void setUploadInfo(UploadInfo uploadInfo) {
        m_uploadInfo = uploadInfo;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void push2encoder(byte[] data, long timestamp){
        try{
            ByteBuffer[] inBuffers = vencoder.getInputBuffers();
            ByteBuffer[] outBuffers = vencoder.getOutputBuffers();

            int inBufferIndex = vencoder.dequeueInputBuffer(-1);
            if (inBufferIndex >= 0) {
                ByteBuffer bb = inBuffers[inBufferIndex];
                ((Buffer) bb).clear();
                bb.put(data, 0, data.length);
                // timestamp is ms, the api requires us.
                vencoder.queueInputBuffer(inBufferIndex, 0, data.length, timestamp * 1000, 0);
            }

            // drain all available output buffers
            int outBufferIndex;
            do {
                outBufferIndex = vencoder.dequeueOutputBuffer(vebi, 0);
                if (outBufferIndex >= 0) {
                    onEncodedAnnexbFrame(outBuffers[outBufferIndex], vebi);
                    vencoder.releaseOutputBuffer(outBufferIndex, false);
                }
            } while (outBufferIndex >= 0);
            autoChangeBitrate();
        }
        catch(IllegalStateException e) {
            e.printStackTrace();
            _log.e("push2encoder failed, got IllegalStateException");
            AVTools.onError(10);
            return;
        }
        catch(Throwable t){
            _log.e("push2encoder got unknown error");
            AVTools.onError(10);
            return;
        }

        // Example with min 300: old 500 and suggestion 200 restarts at 300; a later suggestion of
        // 200 then finds old 300 not above min, so only notifyChangedBitrate(false) runs, and it
        // repeats after each frame until a new suggestion arrives.
        if (m_iOldBitRate != m_iNewBitRate || m_iOldFramerate != m_iNewFramerate) {
            if (m_iNewBitRate >= m_videoConfig.getVideoMinBitrate()) {
                m_videoConfig.setVideoBitrate(m_iNewBitRate);
                m_videoConfig.setVideoFrameRate(m_iNewFramerate);
                _log.i(String.format("restartVideoEncoder : oldBitrate=%d, newBitrate=%d, oldFramerate=%d, newFramerate=%d",
                        m_iOldBitRate, m_iNewBitRate, m_iOldFramerate, m_iNewFramerate));
                restartEncoder();
            } else if (m_iOldBitRate > m_videoConfig.getVideoMinBitrate()) {
                // 建议比特率低于最小比特率时使用最小比特率
                m_iNewBitRate = m_videoConfig.getVideoMinBitrate();
                m_videoConfig.setVideoBitrate(m_iNewBitRate);
                m_videoConfig.setVideoFrameRate(m_iNewFramerate);
                _log.i(String.format("restartVideoEncoder : oldBitrate=%d, newBitrate=%d, oldFramerate=%d, newFramerate=%d",
                        m_iOldBitRate, m_iNewBitRate, m_iOldFramerate, m_iNewFramerate));
                restartEncoder();
            } else {
                notifyChangedBitrate(false);
            }
        }
    }

    /**
     * Each MSG_FRAME_AVAILABLE polls exactly one frame, so queued frames and messages stay paired.
     */
    private void handleFrameAvailable(){
        if (vencoder == null){
            _log.i("handleFrameAvailable video encoder is null, return");
            return;
        }

        if(!m_bEncoderStarted){
            _log.i("handleFrameAvailable, avc video encoder not start");
            return;
        }

        VideoDataStru videoDataStru = m_yuvFrames.poll();
        if (videoDataStru == null || videoDataStru.data == null) {
            _log.i("got null data");
            return;
        }
        byte[] data = videoDataStru.data;
        long videoTimeStamp = videoDataStru.timestamp;


        // Allocated once; restartEncoder keeps the same video size, so the length stays valid.
        if(m_ecColorBytes == null){
            m_ecColorBytes = new byte[m_videoConfig.getVideoHeight() * m_videoConfig.getVideoWidth() * 3 / 2];
        }

        if (m_avConfig.getPreviewConfig().isFrontCamera()){
            if(!m_avConfig.getPreviewConfig().isFrontCameraNeedReverse()){
            }
        }


        if (m_avConfig.getPreviewConfig().isFrontCamera()) {
            if (m_videoConfig.isMirror()) {
            }
        }

        long start = System.currentTimeMillis();
        // Both planar formats take the bytes unchanged; semi-planar goes through nativeI420toNV12
        // into m_ecColorBytes. For any other vcolor, including 0 when no format matched, the
        // buffer keeps whatever it held.
        if (vcolor == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar){
            System.arraycopy(data, 0, m_ecColorBytes, 0, data.length);
        }
        else if(vcolor == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar) {
            System.arraycopy(data, 0, m_ecColorBytes, 0, data.length);
        }
        else if(vcolor == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar){
            JniHelper.nativeI420toNV12(m_ecColorBytes, data, m_videoConfig.getVideoWidth(), m_videoConfig.getVideoHeight());
        }

        // Post-increment logs 1 for the first frame, as handleStartRecording set it.
        yunceLog.i(String.format("vvlive_yunce_encode_test : push2encode, frameIndex=%d",
                m_iYuvFrameIndex++));
        push2encoder(m_ecColorBytes, videoTimeStamp);

    }

    /**
     * Turns an NV12 frame into a JPEG-backed Bitmap for saving: NV12 is reordered to NV21 because
     * YuvImage accepts NV21, compressed at quality 80, decoded and written by saveBitmap.
     */
    public void decodeToBitMap(byte[] yuvBytes) {
        if (m_iVideoFrame++ <= 10) {
            try {
                byte[] NV21 = new byte[yuvBytes.length];
                YUVHelper.NV12toNV21(yuvBytes, NV21, m_videoConfig.getVideoWidth(), m_videoConfig.getVideoHeight());
                YuvImage image = new YuvImage(NV21, ImageFormat.NV21, m_videoConfig.getVideoWidth(), m_videoConfig.getVideoHeight(), null);
                Bitmap bmp = null;
                if (image != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    image.compressToJpeg(new Rect(0, 0, m_videoConfig.getVideoWidth(), m_videoConfig.getVideoHeight()), 80, stream);

                    bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());

                    saveBitmap(bmp);

                    stream.close();
                }
            } catch (Exception ex) {
                _log.e("Error:" + ex.getMessage());
            }
        }
    }

    /**
     * m_iVideoFrame is already incremented here, so files are numbered 1 to 11 under the external
     * storage "mj" folder; write errors are only printed.
     */
    private void saveBitmap(Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"mj/beforeHardEncode_"+ m_iVideoFrame +".jpg";
        File file = new File(path);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG,100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op until setUploadInfo supplies a target; iValue is ignored for the lost-frame type.
     */
    private void handleUploadInfo(int nType, int iValue){
        if(m_uploadInfo == null){
            return;
        }
        switch(nType){
            case UPLOAD_INFO_ENCODE_LOST_FRAME:
                m_uploadInfo.addEncodeLostFrame();
                break;
            case UPLOAD_INFO_ENCODE_DELAY:
                m_uploadInfo.setDelay(iValue);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces both the queue and the pool, giving MAX_ENCODE_LIST_SIZE fresh arrays of
     * m_iYuvDataSize bytes each.
     */
    private void initQueue(){
        if (m_yuvFrames != null){
            m_yuvFrames.clear();
        }
        m_yuvFrames = new ConcurrentLinkedQueue<VideoDataStru>();

        synchronized (poolLock){
            if (m_byteArrayPool != null){
                m_byteArrayPool.clear();
            }
            m_byteArrayPool = new ArrayList<byte[]>();
            for(int i=0;i<MAX_ENCODE_LIST_SIZE;i++){
                byte[] temp = new byte[m_iYuvDataSize];
                m_byteArrayPool.add(temp);
            }
        }
    }

    /**
     * Hands out pool arrays round-robin: slot 9 is returned and the next call gets slot 0. Returns
     * null when the pool is null or emptied by run's cleanup.
     */
    private byte[] getCurDataArray(){
        byte[] result = null;

        synchronized (poolLock){
            if(m_byteArrayPool != null) {
                //循环获取 数组
                int iIdx = m_iCurIdx;
                m_iCurIdx ++;
                m_iCurIdx %= MAX_ENCODE_LIST_SIZE;

                if(iIdx >= 0 && iIdx < m_byteArrayPool.size()) {
                    result = m_byteArrayPool.get(iIdx);
                }
            }
        }
        return result;
    }

    // 当编码数据列表超过一定数目时需要丢一个帧,丢掉与前一帧时间差最小的帧
    private void tryRemoveOneFrame(){
        // Gaps of 10000 ms or more are never chosen; the first frame is never a candidate because
        // it has no predecessor.
        long minDeltaTimestamp = 10000;
        VideoDataStru minItem = null;
        long lastTimestamp = 0;

        for(VideoDataStru ds : m_yuvFrames){
            if(ds != null){
                // A frame with timestamp 0 also counts as having no predecessor, since 0 marks the
                // start.
                if(0 == lastTimestamp){
                    lastTimestamp = ds.timestamp;
                    continue;
                }
                long deltaTimestamp = ds.timestamp - lastTimestamp;
                lastTimestamp = ds.timestamp;
                // Negative gaps are skipped and ties keep the earlier frame. Example: 100, 133,
                // 150, 183 give gaps 33, 17, 33, so 150 is removed; if none qualify, nothing is
                // removed.
                if(deltaTimestamp >= minDeltaTimestamp || deltaTimestamp < 0){
                    continue;
                }
                minDeltaTimestamp = deltaTimestamp;
                minItem = ds;
            }
        }

        if(null != minItem){
            _log.i(String.format("remove frame timestamp=%d, minusTimestamp=%d", minItem.timestamp, minDeltaTimestamp));
            m_yuvFrames.remove(minItem);
        }
    }

    // checks the NAL unit type following the AnnexB start code.
    private boolean isSps(ByteBuffer bb, MediaCodec.BufferInfo vebi){
        boolean result = true;
        if (bb.get(2) == 0x01){
            // AnnexB prefix number is 3.
            if ((bb.get(3) & 0x1f) != 0x7){
                //not sps. mark sps failed.
                result = false;
            }
        }else{
            // AnnexB prefix number is 4.
            if ((bb.get(4) & 0x1f) != 0x7){
                //not sps. mark sps failed.
                result = false;
            }
        }

        return result;
    }

    /**
     * Same start-code test as isSps; NAL type 5 is an IDR slice.
     */
    private boolean isKeyFrame(ByteBuffer bb, MediaCodec.BufferInfo vebi){
        boolean result = true;

        if (bb.get(2) == 0x01){
            // AnnexB prefix number is 3.
            if ((bb.get(3) & 0x1f) != 0x5){
                // not key frame.
                result = false;
            }
        }else{
            // AnnexB prefix number is 4.
            if ((bb.get(4) & 0x1f) != 0x5){
                // not key frame.
                result = false;
            }
        }

        return result;
    }

    private void autoChangeBitrate(){
    }


    private void setEncodeCallback(){
        JniHelper.nativeSetEncodeCallback();
    }

    private void setSurfaceEncode(){
        JniHelper.nativeSetUseSurfaceEncode(false);
    }

    /**
     * Tells native code whether the last bitrate suggestion was applied by a codec restart.
     */
    private void notifyChangedBitrate(boolean bChangeBitrate){
        JniHelper.nativeSetAdjustBitrate(bChangeBitrate);
    }

    private void startStoreFLV(){
    }

    private void stopStoreFLV(){
    }

    private int m_iChangedBitCnt = 1;

    /**
     * Direct copy of the whole SPS output buffer, vebi.size bytes, filled by native code and
     * passed with every later frame.
     */
    ByteBuffer spsPPsBytes = null;
    int spsSize = 0;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onEncodedAnnexbFrame(ByteBuffer bb, MediaCodec.BufferInfo vebi){
        if(isSps(bb, vebi)){
            spsSize = vebi.size;
            spsPPsBytes = ByteBuffer.allocateDirect(spsSize);
            JniHelper.nativeSetSPSPPS(spsPPsBytes, bb, spsSize);
            _log.d("encode got sps size=" + vebi.size);
        }else{
            boolean isKeyFrame = isKeyFrame(bb, vebi);

            long now = System.currentTimeMillis();
            long ts = vebi.presentationTimeUs / 1000;
            int ts_corrected = (int)((ts - m_iBeginTimeStamp) / 1000);
            handleUploadInfo(VideoHardEncoder.UPLOAD_INFO_ENCODE_DELAY, (int) (now - ts));
            JniHelper.nativeSendH264Data(bb, vebi.size, spsPPsBytes, spsSize, isKeyFrame, ts);
        }
    }

    /**
     * Only posts MSG_QUIT; the codec is not stopped first as stop does.
     */
    public void quit(){
        if(mHandler != null){
            mHandler.sendEmptyMessage(VideoHardEncoder.MSG_QUIT);
        }
    }

    /**
     * Runs on the encoder thread, so myLooper is its Looper; quitting discards pending messages
     * and makes Looper.loop in run return.
     */
    private void handleQuit(){
        _log.i("hanle quit");

        Looper.myLooper().quit();
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized(mReadyFence){
            mHandler = new Handler(m_HandleCallback);
            yunceLog = new YunceLog();
            m_bEncoderStarted = false;

            mReady = true;
            // wake up anyone waiting for us to start.
            mReadyFence.notify();
        }

        Looper.loop();
        yunceLog.flush();

        stopStoreFLV();

        _log.d("Encoder thread exiting");

        synchronized(mReadyFence){
            mRunning = false;
            mReady = false;
            mHandler = null;
            yunceLog = null;

            if (m_yuvFrames != null){
                m_yuvFrames.clear();
            }
            synchronized (poolLock){
                if (m_byteArrayPool != null){
                    m_byteArrayPool.clear();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private MediaCodecInfo chooseVideoEncoder(String name, MediaCodecInfo def_vmci) {
        int nbCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < nbCodecs; i++) {
            MediaCodecInfo mci = MediaCodecList.getCodecInfoAt(i);
            if (!mci.isEncoder()) {
                continue;
            }

            String[] types = mci.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(VCODEC)) {
                    if (name == null) {
                        return mci;
                    }

                    if (mci.getName().contains(name)) {
                        return mci;
                    }
                }
            }
        }

        return def_vmci;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private int chooseVideoEncoder() {
        // choose the first encoder supporting "video/avc".
        vmci = chooseVideoEncoder(null, null);
        MediaCodecInfo.CodecCapabilities cc = vmci.getCapabilitiesForType(VCODEC);

        int matchedColorFormat = 0;
        for (int i = 0; i < cc.colorFormats.length; i++) {
            int cf = cc.colorFormats[i];
            _log.i(String.format("vencoder %s supports color fomart 0x%x(%d)", vmci.getName(), cf, cf));

            // choose YUV for h.264, prefer the bigger one.
            if (cf >= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar && cf <= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                if (cf > matchedColorFormat) {
                    matchedColorFormat = cf;
                }
            }
        }

        for (int i = 0; i < cc.profileLevels.length; i++) {
            MediaCodecInfo.CodecProfileLevel pl = cc.profileLevels[i];
            _log.i(String.format("vencoder %s support profile %d, level %d", vmci.getName(), pl.profile, pl.level));
        }

        _log.i(String.format("vencoder %s choose color format 0x%x(%d)", vmci.getName(), matchedColorFormat, matchedColorFormat));
        return matchedColorFormat;
    }


    /**
     * restart the encoder when bitrate changed.
     *
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void restartEncoder() {
        try{
            if (vencoder != null) {
                _log.i("stop vencoder");
                vencoder.stop();
                vencoder.release();
                vencoder = null;
            }

            // vencoder yuv to 264 es stream.
            // requires sdk level 16+, Android 4.1, 4.1.1, the JELLY_BEAN
            try {
                vencoder = MediaCodec.createByCodecName(vmci.getName());
            }
            catch (IOException e) {
                yunceLog.i(String.format("vvlive_yunce_encode_test : changeBitrateFramerate, oldBitrate=%d, newBitrate=%d, oldFramerate=%d, newBitrate=%d, success=%d",
                        m_iOldBitRate, m_iNewBitRate, m_iOldFramerate, m_iNewFramerate, 0));
                _log.e("restartEncoder create vencoder failed.");
                AVTools.onError(10);
                return;
            }
            // A fresh BufferInfo for the new codec instance.
            vebi = new MediaCodec.BufferInfo();
            MediaFormat vformat = MediaFormat.createVideoFormat(VCODEC, m_videoConfig.getVideoWidth(), m_videoConfig.getVideoHeight());
            vformat.setInteger(MediaFormat.KEY_COLOR_FORMAT, vcolor);
            vformat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            // the bitrate in cfg is kbps, but the api requires bps, so we * 1000.
            vformat.setInteger(MediaFormat.KEY_BIT_RATE, m_videoConfig.getVideoBitrate() * 1000);
            vformat.setInteger(MediaFormat.KEY_FRAME_RATE, m_videoConfig.getVideoFrameRate());
            vformat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, m_videoConfig.getVideoGop());
            _log.i(String.format("vencoder %s, color=%d, bitrate=%d, fps=%d, gop=%d, size=%dx%d",
                    vmci.getName(), vcolor, m_videoConfig.getVideoBitrate(), m_videoConfig.getVideoFrameRate(),
                    m_videoConfig.getVideoGop(),
                    m_videoConfig.getVideoWidth(),
                    m_videoConfig.getVideoHeight())
            );
            vencoder.configure(vformat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            vencoder.start();

            yunceLog.i(String.format("vvlive_yunce_encode_test : changeBitrateFramerate, oldBitrate=%d, newBitrate=%d, oldFramerate=%d, newBitrate=%d, success=%d",
                    m_iOldBitRate, m_iNewBitRate, m_iOldFramerate, m_iNewFramerate, 1));
            m_iOldBitRate = m_iNewBitRate;
            m_iOldFramerate = m_iNewFramerate;
            notifyChangedBitrate(true);
            AVTools.onEncodeCallback(20, m_iNewBitRate);
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            _log.e("restart video encoder failed, got IllegalStateException");
            AVTools.onError(10);
        }
        catch(Throwable t){
            _log.e("restart video encoder got unknown error");
            AVTools.onError(10);
        }
    }
}
