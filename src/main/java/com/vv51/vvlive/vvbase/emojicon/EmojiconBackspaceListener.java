package com.vv51.vvlive.vvbase.emojicon;

import android.view.View;

/**
 * The host of EmojiconsFragment must implement this, or onAttach throws.
 */
public interface EmojiconBackspaceListener {
    /**
     * The soft backspace key of the EmojiconsFragment was tapped.
     *
     * @param v backspace key
     */
    public void onEmojiconBackspaceClicked(View v);
}
