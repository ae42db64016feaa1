package com.vv51.vvlive.master.av2;

import android.content.Context;

import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvav.AVTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current AVTools and one song list, both created in the constructor; createAvTools
 * replaces the AVTools. getSongs returns that same list, so changes made by any caller are seen by
 * all.
 */
public class AvSongContext extends BaseService {

    private AVTools avTools = null;
    private List<Song> songs = null;
    public AvSongContext(Context context) {
        super(context);
        avTools = new AVTools();
        songs = new ArrayList<>();
    }

    public AVTools getAvTools() {
        return avTools;
    }

    /**
     * Replaces the AVTools with a new one for a new live or recording; getAvTools returns it from
     * then on.
     */
    public AVTools createAvTools() {
        avTools = new AVTools();
        return avTools;
    }

    public List<Song> getSongs() {
        return songs;
    }
}
