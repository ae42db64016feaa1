package com.vv51.vvlive.vvbase.emojicon;

import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;

/**
 * The host of EmojiconsFragment must implement this, or onAttach throws.
 */
public interface EmojiconClickListener {
    /**
     * The user has tapped on an Emojicon in the EmojiconsFragment View
     *
     * @param emojicon which one has been clicked on
     */
    public void onEmojiconClicked(Emojicon emojicon);
}
