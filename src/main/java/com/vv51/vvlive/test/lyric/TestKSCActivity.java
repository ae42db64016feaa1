/*
 * Test screen that loads a fixed KSC lyric file into a LyricsSurfaceView and scrolls it with a
 * handler loop, without any audio. onCreate builds the lyrics data, hands its renderer to the view
 * and sends the first message; each message seeks and schedules the next, and onDestroy removes
 * the pending message to end the loop.
 */
package com.vv51.vvlive.test.lyric;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.customview.ksc.LrcLyricsData;
import com.vv51.vvlive.ui.customview.ksc.LyricsData;
import com.vv51.vvlive.ui.customview.ksc.LyricsSurfaceView;

public class TestKSCActivity extends FragmentActivityRoot {
    private int position = 1;
    private LyricsData lyricsData;

    LyricsSurfaceView lyricsView;
    public static void start(FragmentActivityRoot activity) {
        Intent intent = new Intent(activity, TestKSCActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ksc);
        lyricsView = (LyricsSurfaceView) findViewById(R.id.music_lyric);
        // Uses a fixed file name; the view gets its renderer, where KscPresenter gives a drawer.
        lyricsData = new LrcLyricsData("90312556.ksc");
        lyricsView.setListener(lyricsData.createRenderer());
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending message so the loop stops and no longer touches the destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    // Advances the lyric position by 30 ms every 30 ms.
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Position starts at 1, so the seeks go 1, 31, 61 ms and on.
            lyricsView.seekTo(position);
            position += 30;
            handler.sendEmptyMessageDelayed(0, 30);
            // Returning false lets Handler also run its own handleMessage, which is not overridden
            // here.
            return false;
        }
    });
}
