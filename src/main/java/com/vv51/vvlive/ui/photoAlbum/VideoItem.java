/*
 * A video entry for the album lists. It fills its fields from the file on disk, using file
 * modification time in seconds as its date and a duration parsed from
 * VideoThumbnailHelper.getDuration, with 0 when that string is empty. If the file is null, a
 * directory or missing, the constructor returns early and leaves every field at its default.
 */
package com.vv51.vvlive.ui.photoAlbum;

import android.content.Context;

import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.utils.videoscan.VideoThumbnailHelper;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.net.URLConnection;

public class VideoItem extends AlbumItem {

    public float width;
    public float height;
    public long duration;

    public VideoItem(File file, String path, File thumbnailFile, int width, int height) {

        if (file == null || file.isDirectory() || !file.exists()) {
            return;
        }

        this.thumbnailFile = thumbnailFile;
        this.file = file;
        this.path = file.getAbsolutePath();
        this.mimeType = URLConnection.guessContentTypeFromName(file.getName());
        this.name = file.getName();
        // lastModified is in milliseconds, so dividing by 1000 stores seconds.
        this.dateTaken = file.lastModified() / 1000;
        this.width = width;
        this.height = height;
        String sDuration = VideoThumbnailHelper.getDuration(this.path);
        if (!TextFormat.isEmpty(sDuration)) {
            // Long.parseLong throws NumberFormatException if the duration string is not numeric.
            this.duration = Long.parseLong(sDuration);
        } else {
            this.duration = 0;
        }
    }

    @Override
    public void loadThumbnail(Context context, final VVDraweeView imageView) {
    }
}
