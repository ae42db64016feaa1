/*
 * Captures one still frame of the screen as a JPEG rather than a video. getSurface hands the
 * virtual display an ImageReader surface whose listener, on a background handler thread, tries
 * each arriving image until one is written to the first-frame file. virtualDisplayRecord blocks
 * the pool thread on a shared lock until that listener reports success or the wait runs out.
 * release closes the reader under the same lock, so no listener call reads from it after close.
 */
package com.vv51.vvlive.vvav.screenrecord;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ImageRenderScreenCapture extends AbstractScreenRecorder {
    /**
     * Thread whose looper runs the image listener, keeping frame saving off the pool thread.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private ImageReader mImageReader;
    /**
     * Guards the saved and closed flags between the handler thread and the pool thread, and is the
     * monitor the waiting thread sleeps on.
     */
    private final Object mLock = new Object();
    /**
     * Set once a frame is written; checked by the waiter and by release to decide on onEnd.
     */
    private boolean mFrameSaved;
    /**
     * Set just before the reader closes so a late listener call does not read from it.
     */
    private boolean mReaderClosed;

    public ImageRenderScreenCapture(Context context, ScreenRecordConfig config) {
        super(context, config);
    }

    @Override
    protected Surface getSurface() {
        int width = getConfig().getWidth();
        int height = getConfig().getHeight();
        _log.i("Get surface width=" + width + ", height=" + height);
        // Reset for each capture, so a flag left from an earlier run does not count as a saved
        // frame.
        synchronized (mLock) {
            mFrameSaved = false;
            mReaderClosed = false;
        }
        mHandlerThread = new HandlerThread("ScreenCapture", Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        // RGBA_8888 gives a single plane of 4 bytes per pixel, which toBitmap relies on; 20 is the
        // most images the reader lets be acquired at once.
        mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 20);
        mHandler = new Handler(mHandlerThread.getLooper());
        //有图像数据时，toBitmap
        mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // Holding the lock makes the closed check and the read one step relative to
                // release. On success the listener is removed so no more frames are processed, and
                // notifyAll wakes virtualDisplayRecord.
                synchronized (mLock) {
                    if (!mReaderClosed && toBitmap(reader)) {
                        mImageReader.setOnImageAvailableListener(null, null);
                        mFrameSaved = true;
                        mLock.notifyAll();
                    }
                }
            }
        }, mHandler);

        return mImageReader.getSurface();
    }

    @Override
    protected int getDisplayManagerFlag() {
        return DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION;
    }

    @Override
    protected void virtualDisplayRecord(VirtualDisplay virtualDisplay) throws IOException, InterruptedException {
        if (mOnScreenRecorderListener != null)
            mOnScreenRecorderListener.onResume(getConfig());
        synchronized (mLock) {
            // Waits at most 2 s for one saved frame. Without one the capture has failed: run()
            // reports the error and goes on to release anyway.
            if (!mFrameSaved) {
                // wait releases mLock so the listener can take it to save a frame; checking the
                // flag first under the lock means a frame saved before this point is not missed.
                mLock.wait(2000);
            }
            // Checked again because wait can return on timeout or spuriously with no frame saved.
            if (!mFrameSaved) {
                throw new IOException("No frame saved");
            }
        }
    }

    @Override
    protected void release() {
        // Closing under the lock means a listener call in progress finishes first, and any later
        // one sees mReaderClosed.
        if (mImageReader != null) {
            synchronized (mLock) {
                mReaderClosed = true;
                mImageReader.close();
            }
            _log.i("ImageReader close " + System.currentTimeMillis());
        }
        super.release();

        // Pending callbacks are dropped before the handler thread's looper is quit.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }

        // The listener gets onStop from the superclass first, then onEnd once a frame was saved.
        if (mOnScreenRecorderListener != null && mFrameSaved)
            mOnScreenRecorderListener.onEnd(getConfig());
    }

    /**
     * Takes the newest queued image, copies it into a bitmap and writes it as a JPEG at quality
     * 100 to the first-frame file. Older queued images are discarded by acquireLatestImage; a null
     * image, meaning none is queued, gives false.
     */
    private boolean toBitmap(ImageReader imageReader) {
        Image image = imageReader.acquireLatestImage();
        File file = null;
        if (image != null) {
            _log.i("toBitmap");
            int width, height;
            Image.Plane[] planes;
            ByteBuffer buffer;
            int pixelStride, rowStride, rowPadding;
            Bitmap source = null;
            Bitmap bitmap = null;
            try {
                width = image.getWidth();
                height = image.getHeight();
                planes = image.getPlanes();
                buffer = planes[0].getBuffer();

                pixelStride = planes[0].getPixelStride();
                rowStride = planes[0].getRowStride();
                // Rows can be wider than the image. Example: width 720, pixelStride 4, rowStride
                // 2944 gives rowPadding 2944 - 2880 = 64 bytes, so the source bitmap is 720 + 16 =
                // 736 pixels wide to match the buffer row for row, then cropped back to 720.
                rowPadding = rowStride - pixelStride * width;

                _log.i("Start create bitmap " + System.currentTimeMillis());
                _log.i("Bitmap param: width = " + width + ", height=" + height + ", calcWidth=" + (width + rowPadding / pixelStride));
                source = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                source.copyPixelsFromBuffer(buffer);
                //截取需要的数据，去掉每行末尾的填充像素
                bitmap = Bitmap.createBitmap(source, 0, 0, width, height);

                _log.i("End create bitmap , save start " + System.currentTimeMillis());
                file = new File(getConfig().getFirstFrameFile());
                // Any earlier file at the path is replaced.
                if (file.exists()) {
                    file.delete();
                }

                file.createNewFile();

                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(file);
                    boolean b = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    _log.i("compress " + b);
                    outputStream.flush();
                    // compress reports a failed write by its result, not by throwing.
                    if (!b) {
                        throw new IOException("Bitmap not written");
                    }
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignore) {
                        }
                    }
                    _log.i("Save bitmap end " + System.currentTimeMillis());
                }
            } catch (Exception ignore) {
                // A save that throws saved no frame, so the next frame is tried.
                return false;
            } finally {
                // The image and both bitmaps are freed on every path, success or failure, before
                // the return value is computed.
                image.close();
                _log.i("Image close " + System.currentTimeMillis());

                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    _log.i("Bitmap recycle " + System.currentTimeMillis());
                }
                if (source != null && !source.isRecycled()) {
                    source.recycle();
                }
            }
            _log.i("File length " + ((file == null) ? 0 : file.length()));
            // Success means the save threw nothing and the file's length is not 33269 bytes.
            // Otherwise this returns false and the next frame is tried.
            return file != null && file.length() != 33269;
        } else {
            return false;
        }
    }
}
