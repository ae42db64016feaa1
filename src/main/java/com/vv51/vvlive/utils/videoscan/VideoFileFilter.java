/*
 * Decides which entries a recursive storage scan descends into or reports as usable videos.
 * Directories pass unless their path exactly matches an ignored one. Files pass only with a known
 * video extension, a non-empty existing file, enough duration, positive width and height, and
 * acceptance by the app's clip tool. Metadata checks go through VideoThumbnailHelper's shared
 * retriever, and subclasses can change the ignored paths, extensions, duration rule or file check
 * through the protected methods.
 */
package com.vv51.vvlive.utils.videoscan;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class VideoFileFilter implements FileFilter {
    private final int maxDurationMs = 1000 * 60 * 30;
    private final long maxSizeBytes = 2l * 1024 * 1024 * 1024;
    /**
     * 3000 ms: a 2.9 s clip fails the duration check and a 3.0 s clip passes.
     */
    private final int minDurationMs = 3 * 1000;

    private List<String> ignoredDirs = new ArrayList<>();
    protected Logger2 log = Logger2.getLogger(VideoFileFilter.class);

    public VideoFileFilter() {
        // Called from the constructor, so a subclass override of addIgnoredDirs runs before that
        // subclass's own field initializers.
        addIgnoredDirs();
    }

    protected void addIgnoredDirs() {
        ignoredDirs.add(StorageUtils.getExternalStorageRoot() + "/Android/data/com.vv51.vvlive/cache");
        ignoredDirs.add(StorageUtils.getExternalStorageRoot() + "/vvlive/Cache/.VideoProductionBuildPath");
    }

    private boolean isIgnoredDirectory(String path) {
        for (String dir : ignoredDirs) {
            // Exact string match on absolute paths, so subdirectories of an ignored path are still
            // accepted and a path with a trailing slash would not match.
            if (dir.equals(path)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean accept(File pathname) {
        if (pathname.isDirectory()) {
            String absolutePath = pathname.getAbsolutePath();

            if (isIgnoredDirectory(absolutePath)) {
                log.debug("isIgnoreDirectory, path: " + absolutePath);
                return false;
            } else {
                return true;
            }

        } else {
            try {
                String fileName = pathname.getName();
                String absPath  = pathname.getAbsolutePath();

                // && stops at the first failing check, so the name and size tests run before any
                // metadata read.
                if (hasVideoExtension(fileName) && isValidFile(pathname)
                    && hasMinDuration(absPath)
                    && VideoThumbnailHelper.getVideoWidth(absPath) > 0
                    && VideoThumbnailHelper.getVideoHeight(absPath) > 0
                    && AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().isVideoSupportClip(absPath)) {
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    protected boolean hasVideoExtension(String fileName) {
        String fileName_lower = fileName.toLowerCase();
        return fileName_lower.endsWith(".mp4") || fileName_lower.endsWith(".mkv")
                || fileName_lower.endsWith(".flv") || fileName_lower.endsWith(".mov");
    }

    protected boolean hasMinDuration(String absPath) {
        String duration = VideoThumbnailHelper.getDuration(absPath);
        // Duration is metadata milliseconds as text; an empty value rejects the file.
        return !TextFormat.isEmpty(duration) && Long.parseLong(duration) >= minDurationMs;
    }

    protected boolean isValidFile(File pathname) {
        return pathname != null && pathname.exists() && pathname.isFile() && pathname.length() > 0;
    }
}
