/*
 * Holds the recording size, density, bit rate, frame rate and output naming, built through the
 * nested Builder. The constructor fills in a default directory and file name when none is given
 * and creates the directory at once. Width, height and frame rate stay mutable so lower() can step
 * the encoder size down when a format is rejected. Output and first-frame paths are both made from
 * the directory, the name and their own suffix.
 */
package com.vv51.vvlive.vvav.screenrecord;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;

/**
 * Screen recording configuration
 */

public class ScreenRecordConfig {
    private final String tag;
    private final String filePath;
    private final String fileName;
    private final String firstFrameSuffix;
    private final String fileSuffix;
    private final int bitRate;
    private final int dpi;
    /**
     * Width, height and frameRate are not final because lower() rewrites them.
     */
    private int width;
    private int height;
    private int frameRate;          // 帧率

    private ScreenRecordConfig(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.dpi = builder.dpi;
        this.tag = builder.tag;
        String filePath = builder.filePath;
        // With no path set, files go to a ScreenRecord folder on external storage.
        this.filePath = TextUtils.isEmpty(filePath) ? Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "ScreenRecord" : filePath;
        String fileName = builder.fileName;
        // The default name is built from the size at build time, for example
        // record-1080x1920-<millis>, so a later lower() does not rename the file.
        this.fileName = TextUtils.isEmpty(fileName) ? "record-" + width + "x" + height + "-" +
                System.currentTimeMillis() : fileName;
        // Runs after filePath is assigned because it reads getFilePath(); the result of mkdirs is
        // not checked.
        checkFile();
        this.firstFrameSuffix = builder.firstFrameSuffix;
        this.fileSuffix = builder.fileSuffix;
        this.bitRate = builder.bitRate;
        this.frameRate = builder.frameRate;
    }

    /**
     * Steps down one size tier per call. A width of 1440 becomes 1080x1920; 1080 becomes 720x1280
     * at 20 fps; 720 becomes 360x640. A width of 360 or less throws, which stops the caller's
     * retry loop. Height is set from the tier, not scaled from the old value.
     */
    public void lower() {
        if (width > 1080) {
            width = 1080;
            height = 1920;
        } else if (width > 720) {
            width = 720;
            height = 1280;
            frameRate = 20;
        } else if (width > 360) {
            width = 360;
            height = 640;
        } else {
            throw new IllegalArgumentException("Argument " + this.toString() + " error!");
        }
    }

    @Override
    public String toString() {
        return "ScreenRecordConfig{" +
                "width=" + width +
                ", height=" + height +
                ", dpi=" + dpi +
                ", bitRate=" + bitRate +
                ", frameRate=" + frameRate +
                ", tag='" + tag + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", firstFrameSuffix='" + firstFrameSuffix + '\'' +
                ", fileSuffix='" + fileSuffix + '\'' +
                '}';
    }

    private void checkFile() {
        File file = new File(getFilePath());
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDpi() {
        return dpi;
    }

    public String getTag() {
        return tag;
    }

    public String getFirstFrameSuffix() {
        return firstFrameSuffix;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * For example, the directory /x with name rec gives /x/rec.jpg when the default suffix is
     * used.
     */
    public String getFirstFrameFile() {
        return filePath + File.separator + fileName + "." + firstFrameSuffix;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    /**
     * Uses the same directory and name as the first-frame file but the video suffix, mp4 by
     * default.
     */
    public String getOutputFile() {
        return filePath + File.separator + fileName + "." + fileSuffix;
    }

    public static class Builder {
        /**
         * -1 means not set; the no-argument builder needs setWidth, setHeight and setDpi before
         * the encoder can use the config.
         */
        private int width = -1;
        private int height = -1;
        private int dpi = -1;
        private String tag = "ScreenRecorder";
        private String filePath;
        private String fileName;
        private String firstFrameSuffix = "jpg";
        private String fileSuffix = "mp4";
        /**
         * The field initializer calls the builder's own getBitRate, so every builder starts with a
         * device-dependent bit rate.
         */
        private int bitRate = getBitRate();
        private int frameRate = 25; //默认帧率为25

        Builder() {
        }

        Builder(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            // From API 17, getRealMetrics reports the full display size without removing system
            // decorations; older versions fall back to getMetrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getRealMetrics(dm);
            else
                ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getMetrics(dm);
            this.width = dm.widthPixels;
            this.height = dm.heightPixels;
            this.dpi = dm.densityDpi;
        }

        public Builder setFileSuffix(String suffix) {
            this.fileSuffix = suffix;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setDpi(int dpi) {
            this.dpi = dpi;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setFirstFrameSuffix(String firstFrameSuffix) {
            this.firstFrameSuffix = firstFrameSuffix;
            return this;
        }

        public ScreenRecordConfig build() {
            return new ScreenRecordConfig(this);
        }

        private int getBitRate() {
            // One device brand gets 5 * 1024 * 1024 = 5242880 bits/s; all others get 2097152.
            return Build.BRAND.equals("OPPO")?5 * 1024 * 1024 : 2 * 1024 * 1024;
        }
    }
}
