/*
 * The contract callers use: set views, context, listener, name and level, then call start.
 * setListener and start return the implementation so calls can be chained.
 */
package com.vv51.vvlive.ui.show.anim.style;

import android.content.Context;

public interface ShowAnimation {
    void setViews(LoginShowViewHolder views);

    void setContext(Context context);

    BaseShowAnimation setListener(AnimationListener listener);

    void setName(String name);

    void setLevel(int level);

    BaseShowAnimation start();
}
