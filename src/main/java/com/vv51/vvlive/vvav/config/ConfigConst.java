package com.vv51.vvlive.vvav.config;

import android.os.Environment;

public class ConfigConst {
    /**
     * Where a small video's recorded audio is encoded to, and the audio muxed in when none is
     * named.
     */
    public static final String DEFAULT_AUDIO_FILENAME =
            Environment.getExternalStorageDirectory().getPath() + "/vvlive/Cache/littlevideo_audio.aac";
}
