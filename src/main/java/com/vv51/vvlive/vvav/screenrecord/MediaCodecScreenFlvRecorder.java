/*
 * Supplies a VVFlvMuxer built on the configured output file path as this recorder's muxer; all
 * other behaviour is inherited.
 */
package com.vv51.vvlive.vvav.screenrecord;

import android.content.Context;

import com.vv51.vvlive.vvav.screenrecord.muxer.IMuxer;
import com.vv51.vvlive.vvav.screenrecord.muxer.VVFlvMuxer;

public class MediaCodecScreenFlvRecorder extends MediaCodecScreenRecorder {
    public MediaCodecScreenFlvRecorder(Context context, ScreenRecordConfig config) {
        super(context, config);
    }

    @Override
    protected IMuxer getMuxer() {
        return new VVFlvMuxer(getConfig().getOutputFile());
    }
}
