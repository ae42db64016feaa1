// Stand-in for the maker's video view library (com.vv51.player.media, over native ijkplayer),
// which cannot be had: a SurfaceView to render into.
package com.vv51.player.media;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

public class SurfaceRenderView extends SurfaceView implements IRenderView {
    public SurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
