package com.vv51.vvlive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Consumer;

/**
 * The host's part, not app code: the phone's screen capture (robolectric.properties puts these
 * shadows in place). Granted by the user ("Start now", see grant), a projection's virtual display
 * gets, 15 times a second, a frame of what the screen shows (the windows from the activity on
 * top up, each where it stands, over the dim it asks for) drawn into the surface the app gives
 * it: the phone's image reader's, or the input surface of its H.264 encoder. That encoder stands
 * in plain: each frame it takes is one sample, the frame as a JPEG picture; the phone's muxer
 * writes the samples as an MP4 (ftyp, moov/mvhd as long as they span, mdat), and its media
 * retriever reads a frame back from such a file.
 */
public final class PhoneScreenCapture {
    /** The largest frame the encoder takes, in bytes (a JPEG of the screen fits). */
    public static final int FRAME_BYTES = 1 << 20;

    private PhoneScreenCapture() {
    }

    /** The result of the capture permission when the user taps "Start now": the projection that MediaProjectionManager.getMediaProjection takes. */
    public static Intent granted() {
        Binder projection = new Binder();
        projection.attachInterface(new IMediaProjection.Default(), IMediaProjection.Stub.DESCRIPTOR);
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, projection);
        return new Intent().putExtras(extras);
    }

    /** A granted projection: its virtual display is on the phone's displays and gets the screen's frames until it is released. */
    @Implements(MediaProjection.class)
    public static class Projection {
        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            VirtualDisplay display = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class)
                    .createVirtualDisplay(name, width, height, dpi, surface, flags, callback, handler);
            if (surface != null) {
                Handler main = new Handler(Looper.getMainLooper());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!display.getDisplay().isValid()) return;
                        try {
                            Canvas canvas = surface.lockCanvas(null);
                            try {
                                drawScreen(canvas);
                            } finally {
                                surface.unlockCanvasAndPost(canvas);
                            }
                        } catch (IllegalStateException e) {
                            return; // the surface's reader or encoder has closed
                        }
                        main.postDelayed(this, 1000 / 15);
                    }
                });
            }
            return display;
        }
    }

    /** What the screen shows, scaled to the canvas: the windows from the top activity's up, each at its place, a dim under one that asks for it. */
    private static void drawScreen(Canvas canvas) {
        DisplayMetrics screen = new DisplayMetrics();
        RuntimeEnvironment.getApplication().getSystemService(WindowManager.class).getDefaultDisplay().getRealMetrics(screen);
        List<View> windows = AppDriver.windows();
        int top = 0;
        for (int i = 0; i < windows.size(); i++) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) windows.get(i).getLayoutParams();
            if (windows.get(i).getVisibility() == View.VISIBLE && params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) top = i;
        }
        canvas.drawColor(Color.BLACK);
        canvas.save();
        canvas.scale((float) canvas.getWidth() / screen.widthPixels, (float) canvas.getHeight() / screen.heightPixels);
        for (View window : windows.subList(top, windows.size())) {
            if (window.getVisibility() != View.VISIBLE || window.getWidth() <= 0) continue;
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
            }
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * The phone's image reader (Robolectric's hands out no frame drawn into its surface): each
     * frame posted to its surface is an image (RGBA, one plane), and its listener hears of it on
     * its handler; acquireLatestImage takes the last one.
     */
    @Implements(ImageReader.class)
    public static class Reader {
        @RealObject
        private ImageReader reader;
        private FrameSurface surface;
        private volatile ByteBuffer latest;
        private ImageReader.OnImageAvailableListener listener;
        private Handler handler;

        @Implementation
        protected Surface getSurface() {
            if (surface == null) {
                surface = new FrameSurface(reader.getWidth(), reader.getHeight(), frame -> {
                    ByteBuffer pixels = ByteBuffer.allocate(frame.getByteCount());
                    frame.copyPixelsToBuffer(pixels);
                    latest = pixels;
                    ImageReader.OnImageAvailableListener heard = listener;
                    if (heard != null) handler.post(() -> heard.onImageAvailable(reader));
                });
            }
            return surface;
        }

        @Implementation
        protected void setOnImageAvailableListener(ImageReader.OnImageAvailableListener listener, Handler handler) {
            this.handler = handler != null ? handler : new Handler(Looper.myLooper());
            this.listener = listener;
        }

        @Implementation
        protected Image acquireLatestImage() {
            ByteBuffer pixels = latest;
            latest = null;
            return pixels == null ? null : new FrameImage(reader.getWidth(), reader.getHeight(), pixels);
        }

        @Implementation
        protected void close() {
            listener = null;
            if (surface != null) surface.release();
        }
    }

    private static final class FrameImage extends Image {
        private final int width, height;
        private final ByteBuffer pixels;
        private final long timestamp = SystemClock.elapsedRealtimeNanos();

        FrameImage(int width, int height, ByteBuffer pixels) {
            this.width = width;
            this.height = height;
            this.pixels = pixels;
        }

        @Override
        public int getFormat() {
            return PixelFormat.RGBA_8888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return new Plane[] {new Plane() {
                @Override
                public int getRowStride() {
                    return width * 4;
                }

                @Override
                public int getPixelStride() {
                    return 4;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return pixels.duplicate().rewind();
                }
            }};
        }

        @Override
        public void close() {
        }
    }

    /**
     * The phone's H.264 encoder (installed for video/avc with FRAME_BYTES buffers): a frame drawn
     * into its input surface is one sample, the picture as a JPEG, stamped with the phone's clock;
     * a frame that finds no free input buffer is dropped.
     */
    @Implements(MediaCodec.class)
    public static class Encoder extends ShadowMediaCodec {
        @RealObject
        private MediaCodec codec;

        @Implementation
        protected Surface createInputSurface() {
            MediaFormat format = codec.getInputFormat();
            return new FrameSurface(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT), frame -> {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
                int index = codec.dequeueInputBuffer(0); // IllegalStateException once the encoder has stopped
                if (index < 0 || jpeg.size() > FRAME_BYTES) return;
                codec.getInputBuffer(index).put(jpeg.toByteArray());
                codec.queueInputBuffer(index, 0, jpeg.size(), SystemClock.uptimeMillis() * 1000, 0);
            });
        }
    }

    /** A surface whose frames are drawn into a picture of its size and handed on when posted; released, it takes no more. */
    private static final class FrameSurface extends Surface {
        private final Bitmap frame;
        private final Consumer<Bitmap> posted;
        private volatile boolean released;

        FrameSurface(int width, int height, Consumer<Bitmap> posted) {
            this.frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.posted = posted;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            if (released) throw new IllegalStateException("released");
            return new Canvas(frame);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            posted.accept(frame);
        }

        @Override
        public void release() {
            released = true;
        }
    }

    /** The phone's MP4 muxer: the samples, then at stop the file: ftyp, moov/mvhd (from the first sample's time to the last's), mdat. */
    @Implements(MediaMuxer.class)
    public static class Muxer {
        private String path;
        private final ByteArrayOutputStream samples = new ByteArrayOutputStream();
        private long firstUs = -1, lastUs;

        @Implementation
        protected void __constructor__(String path, int format) {
            this.path = path;
        }

        @Implementation
        protected int addTrack(MediaFormat format) {
            return 0;
        }

        @Implementation
        protected void start() {
        }

        @Implementation
        protected void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
            byte[] sample = new byte[info.size];
            data.position(info.offset);
            data.get(sample);
            samples.write(sample, 0, sample.length);
            if (firstUs < 0) firstUs = info.presentationTimeUs;
            lastUs = info.presentationTimeUs;
        }

        @Implementation
        protected void stop() throws IOException {
            ByteBuffer head = ByteBuffer.allocate(24 + 8 + 108 + 8);
            head.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(0x200).put("isomiso2".getBytes());
            head.putInt(8 + 108).put("moov".getBytes());
            head.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000)
                    .putInt((int) (firstUs < 0 ? 0 : (lastUs - firstUs) / 1000));
            head.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
            for (int m : new int[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) head.putInt(m);
            head.put(new byte[24]).putInt(1);
            head.putInt(8 + samples.size()).put("mdat".getBytes());
            try (OutputStream out = Files.newOutputStream(Paths.get(path))) {
                out.write(head.array());
                samples.writeTo(out);
            }
        }

        @Implementation
        protected void release() {
        }
    }

    /** The phone's media retriever: a frame it was not given (Robolectric's addFrame) comes from the file, the first picture of its mdat. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            this.path = path;
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            Bitmap given = super.getFrameAtTime(timeUs, option);
            if (given != null || path == null) return given;
            try {
                ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path)));
                for (int at = 0; at + 8 <= file.limit(); at += Math.max(8, file.getInt(at))) {
                    if (file.getInt(at + 4) == 0x6d646174) { // mdat
                        return BitmapFactory.decodeByteArray(file.array(), at + 8, file.limit() - at - 8);
                    }
                }
            } catch (IOException e) {
                return null;
            }
            return null;
        }
    }
}
