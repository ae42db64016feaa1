// Stand-in for the maker's video view library (com.vv51.player.media, over native ijkplayer),
// which cannot be had: a view the player renders into.
package com.vv51.player.media;

import android.view.View;

public interface IRenderView {
    View getView();
}
