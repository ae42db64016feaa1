package com.vv51.vvlive.event;

import com.vv51.vvlive.ui.photo.helper.PhotoItem;

/**
 * Carries the photo chosen in the preview.
 */
public class PhotoSelectEvent {

    private final PhotoItem photo;

    public PhotoSelectEvent(PhotoItem photo) {
        this.photo = photo;
    }
}
