/*
 * Scans external storage on a background thread for videos that a FileFilter accepts, writes a
 * downscaled JPEG thumbnail for each into a cache directory, named by the MD5 of the video's path,
 * and gives a listener one VideoItem per video and then a completion call. A run is refused while
 * one is active or within three minutes of the last finish, and cancel stops the walk at its next
 * shouldStop check. All metadata and frame reads share one static MediaMetadataRetriever, so the
 * static helpers lock on the class and each reloads the data source before reading.
 */
package com.vv51.vvlive.utils.videoscan;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.vv51.vvlive.ui.photoAlbum.VideoItem;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoThumbnailHelper {

    /**
     * onThumbnail fires once per accepted video and onComplete once after the walk, both on the
     * scan thread.
     */
    public interface ThumbnailListener {
        void onThumbnail(VideoItem item);
        void onComplete();
    }

    /**
     * generateThumbnails creates this directory before each scan.
     */
    public final static String thumbnailDir = StorageUtils.getExternalPathNoCreate("/Android/data/com.vv51.vvlive/cache/"
            + "video-thumbnail-file" + "/");

    private static Logger2 log = Logger2.getLogger(VideoThumbnailHelper.class);

    /**
     * Minimum wait after a finished run before another may start: 180 * 1000 = 180000 ms, three
     * minutes.
     */
    private final int timeoutMs = 180 * 1000;
    /**
     * volatile because the scan thread reads cancelled and writes running while other threads call
     * cancel and canRun.
     */
    private volatile boolean cancelled = false;
    private volatile boolean running = false;
    /**
     * Counts visited files only for the debug log and is never reset between runs.
     */
    private int fileCount = 0;
    /**
     * Starts at 0, so the first run is never held back by the wait.
     */
    private long lastRunTime = 0;
    /**
     * One retriever for all instances; every use is inside a class-synchronized static method,
     * which keeps threads from switching its data source mid-read.
     */
    private static MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    private String thumbnailPath(String md5File) {
        return thumbnailDir + md5File + ".jpg";
    }

    public void cancel() {
        // The flag stays set for this instance, so any later walk it starts stops at the first
        // shouldStop check.
        cancelled = true;
        log.debug("this: " + this + " stop Run!");
    }

    private boolean isExpired() {
        // If the last run ended 120 s ago, 120000 > 180000 is false, so it is not yet expired.
        return System.currentTimeMillis() - lastRunTime > timeoutMs;
    }

    public boolean canRun() {
        return !running && isExpired();
    }

    public void generateThumbnails(final ThumbnailListener listener, final FileFilter filter) {

        // A refused call returns quietly, and the listener gets neither callback.
        if (!canRun()) {
            return;
        }

        log.debug("this: " + this + " VideoHelper Run!");
        running = true;

        // Any createDir result other than 0 counts as failure; running is cleared so a later call
        // can try again.
        if (StorageUtil.createDir(thumbnailDir) != 0) {
            log.warn("create path: " + thumbnailDir + " false!");
            running = false;
        }else {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();

                    // Walks the whole external storage root, with the filter pruning directories
                    // and picking files.
                    StorageUtil.listFilesRecursive(new File(StorageUtils.getExternalStorageRoot()),filter, new StorageUtil.FileVisitor() {
                        @Override
                        public void onFile(String fileName, String absPath) {
                            log.debug("fileName: " + fileName + " absPath: " + absPath + " count: " + fileCount++);

                            // The hash of the path, not the file's content, names the thumbnail,
                            // so a moved video gets a new one while a video edited in place keeps
                            // its old one.
                            String md5 = Md5Utils.md5String(absPath);

                            // Existing thumbnails are reused; only missing ones are extracted and
                            // written.
                            if (!hasThumbnail(md5)) {
                                saveThumbnail(getThumbnailFrame(absPath), thumbnailPath(md5));
                            }

                            // Width and height are swapped for 90 or 270 degree rotation, so they
                            // match the displayed orientation.
                            VideoItem item = new VideoItem(new File(absPath), md5,
                                    new File(thumbnailPath(md5)),
                                    getVideoWidth(absPath), getVideoHeight(absPath));

                            if(listener != null) {
                                listener.onThumbnail(item);
                            }
                        }

                        @Override
                        public boolean shouldStop() {
                            return cancelled;
                        }
                    });

                    log.debug("FileDealUtil.traverseFolder shutdown!!!, time: " +
                            (System.currentTimeMillis() - startTime) + " count: ");

                    // running is cleared and lastRunTime set only after the walk ends, including
                    // after a cancel, so the three-minute wait counts from completion.
                    running = false;
                    lastRunTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            }).start();
        }
    }

    /**
     * Locks on the instance rather than the class; an empty key gives false.
     */
    public synchronized boolean hasThumbnail(String md5File) {
        return !TextFormat.isEmpty(md5File) && (new File(thumbnailPath(md5File))).exists();
    }

    public synchronized static void saveFrameAt(long timeUs, String filePath, String absPath) {
        saveThumbnail(getFrameAt(timeUs, filePath), absPath);
    }

    public synchronized static void saveThumbnail(Bitmap bitmap, String absPath) {
        // Fixed factor 5: a 1920x1080 frame is saved as 384x216.
        saveScaledThumbnail(bitmap, absPath, 5);
    }

    public synchronized static void saveScaledThumbnail(Bitmap bitmap, String absPath, int scale) {
        // A null bitmap, empty path or scale below 1 writes nothing and only logs.
        if (!TextFormat.isEmpty(absPath) && bitmap != null && scale > 0) {
            log.debug("saveVideoThumbnail, absPath: " + absPath);
            File file = new File(absPath);

            if (scale > 1) {
                // Integer division rounds down, so a width of 1001 at scale 5 gives 200.
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale,
                        bitmap.getHeight() / scale, false);
            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // JPEG at quality 100; an existing file at the path is overwritten.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after both success and failure, so the stream is always closed.
                FileUtils.closeQuietly(out);
            }
        } else {
            log.warn("absPath: " + absPath);
        }
    }

    public synchronized static Bitmap getFrameAt(long timeUs, String filePath) {
        Bitmap result = null;
        if (!TextFormat.isEmpty(filePath)) {
            if (setDataSource(filePath)) {
                // OPTION_CLOSEST_SYNC takes the sync frame nearest timeUs; a negative timeUs lets
                // the platform return any frame it deems representative.
                result = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                if (result == null) {
                    log.warn("result null, filePath: " + filePath + " timeUs: " + timeUs);
                }
            }
        }
        return result;
    }

    private static boolean setDataSource(String filePath) {
        try {
            // When loading fails, callers fall back to their defaults of null, 0 or an empty
            // string.
            retriever.setDataSource(filePath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized static int getVideoWidth(String absPath) {
        int result = 0;
        if (!TextFormat.isEmpty(absPath)) {
            if (setDataSource(absPath)) {
                // getRotation reloads the same path, which works because the class lock is
                // reentrant; with 90 or 270 degrees, a 1920x1080 stream reports width 1080.
                int flag = getRotation(absPath) == 90 || getRotation(absPath) == 270 ?
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT :
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
                String extractMetadata = retriever.extractMetadata(flag);
                if (!TextFormat.isEmpty(extractMetadata)) {
                    // Non-numeric metadata makes parseInt throw out of this method;
                    // VideoFileFilter.accept catches it.
                    result = Integer.parseInt(extractMetadata);
                }
            }
        }
        return result;
    }

    public synchronized static int getVideoHeight(String absPath) {
        int result = 0;
        if (!TextFormat.isEmpty(absPath)) {
            if (setDataSource(absPath)) {
                // Mirror of getVideoWidth: with 90 or 270 degrees, the stored width is returned as
                // the height.
                int flag = getRotation(absPath) == 90 || getRotation(absPath) == 270 ?
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH :
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
                String extractMetadata = retriever.extractMetadata(flag);
                if (!TextFormat.isEmpty(extractMetadata)) {
                    result = Integer.parseInt(extractMetadata);
                }
            }
        }
        return result;
    }

    public synchronized static int getRotation(String absPath) {
        int result = 0;
        if (!TextFormat.isEmpty(absPath)) {
            if (setDataSource(absPath)) {
                // Rotation in degrees as text; absent metadata leaves 0.
                String extractMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (!TextFormat.isEmpty(extractMetadata)) {
                    result = Integer.parseInt(extractMetadata);
                }
            }
        }
        return result;
    }

    public synchronized static String getDuration(String absPath) {
        if (TextFormat.isEmpty(absPath)) {
            return "";
        }

        if (!setDataSource(absPath)) {
            return "";
        }

        // The platform returns null when the container has no duration entry, so callers check for
        // empty text before parsing.
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public synchronized static Bitmap getThumbnailFrame(String absPath) {
        // -1 asks for a representative frame rather than one at a set time.
        return getFrameAt(-1, absPath);
    }
}
