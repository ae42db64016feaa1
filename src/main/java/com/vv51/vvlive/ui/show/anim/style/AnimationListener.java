/*
 * Callback that BaseShowAnimation fires after its content has faded out and been hidden.
 */
package com.vv51.vvlive.ui.show.anim.style;

public interface AnimationListener {
    void onComplete();
}
