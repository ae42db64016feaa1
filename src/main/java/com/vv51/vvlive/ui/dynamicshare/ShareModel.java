/*
 * Defines what SharePresenter needs from a shareable item: prepared data, a readiness flag, a
 * thumbnail, one share object per platform group, and handlers for each share outcome. The
 * presenter sets title and coverUrl before each share, and subclasses read them later when they
 * report the share to the server.
 */
package com.vv51.vvlive.ui.dynamicshare;

import android.graphics.Bitmap;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareObject;
import com.vv51.vvlive.vvbase.open_api.models.share.OpenAPIShareType;

public abstract class ShareModel {
    protected String title;
    protected String coverUrl;

    protected abstract boolean isReady();

    protected abstract Bitmap getShareBitmap();

    protected abstract void prepareShareData();

    protected abstract OpenAPIShareObject buildShareObject(Platform platform);

    protected abstract OpenAPIShareObject buildDefaultShareObject();

    protected abstract OpenAPIShareObject buildQzoneShareObject();

    protected abstract OpenAPIShareObject buildWeixinShareObject();

    protected abstract void onShareSuccess(Platform platform, OpenAPIShareType type);

    protected abstract void onShareCancel(Platform platform, OpenAPIShareType type);

    protected abstract void onShareError(Platform platform, OpenAPIShareType type, Throwable error);

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Does nothing by default, so a model that does not override it ignores the VV_FRIEND_CIRCLE
     * choice.
     */
    protected void onPublish() {

    }

}
