package com.vv51.vvlive.ui.photogallery;

import android.net.Uri;

/**
 * Photo Item Class
 */
public class PhotoItem {
    /**
     * uri is the thumbnail file URI, null until one is found. path starts as an empty string.
     */
    private Uri uri; // Photo Uri
    private String imageId; // the unique image ID
    private String path = ""; // the full path

    public String getPath() {
        return  path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
