/*
 * Holds the shared fields of one album media entry, image or video; subclasses supply thumbnail
 * loading. ensureFile checks that the file is present and calls an overridable hook when it is
 * missing.
 */
package com.vv51.vvlive.ui.photoAlbum;

import android.content.Context;

import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;

public abstract class AlbumItem {
    protected Logger2 logger = Logger2.getLogger(getClass());

    /**
     * the media path
     */
    public String path;

    /**
     * media id
     */
    public int id;

    /**
     * the media name
     */
    public String name;

    public File file;

    /**
     * the media thumbnail file. null if not loaded yet
     */
    public File thumbnailFile;

    public long dateTaken;

    public String mimeType;

    public abstract void loadThumbnail(Context context, VVDraweeView draweeView);

    /**
     * Precondition: file is non-null. The missing-file hook runs before the log line.
     */
    public void ensureFile() {
        if(!file.exists()) {
            onFileMissing();
            logger.verbose("file do not exists, path: " + file.getAbsolutePath());
        }
    }

    protected void onFileMissing() {
    }

    /**
     * Equal dates count as newer, so two items with the same dateTaken are each newer than the
     * other.
     */
    public boolean isNewerThan(AlbumItem other) {
        return dateTaken >= other.dateTaken;
    }

}
