/*
 * Plays one fixed video through a local caching proxy and shows two kinds of progress on a seek
 * bar: the primary value follows playback and the secondary value follows the cache download.
 * onCreate inflates the root view, binds the widgets, builds a player attached to that view and
 * registers a cache listener for the same source URL. The start button rebuilds the player and the
 * listener. The release button stops playback and evicts that URL's cache and registry entry. The
 * clear button empties the whole proxy cache. The duration field, set when the player reports it,
 * links the two progress scales.
 */
package com.vv51.vvlive.test;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.video.cache.CacheProgressListener;
import com.dralafen.CacheRegistry;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.player.Player;
import com.vv51.vvlive.player.PlayerController;
import com.vv51.vvlive.roots.FragmentActivityRoot;

import java.io.File;

public class TestCachePlayerActivity extends FragmentActivityRoot {

    private Button startButton=null;
    private Button releaseButton=null;
    private TextView progressText=null;
    private Button clearCacheButton=null;

    private SeekBar seekBar=null;
    private TextView currentTimeText=null;
    private TextView totalTimeText=null;
    private ImageView imageView=null;

    private Player player=null;
    private View rootView = null;

    private int duration=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so the same root view can be passed to the player in
        // initPlayer through attachView.
        rootView = View.inflate(this, R.layout.activity_test_cache_player, null);
        setContentView(rootView);

        // bindViews must run before initPlayer, because the player callbacks write to the text
        // views and the seek bar.
        bindViews();

        initPlayer();

        observeCacheProgress();
    }

    private void observeCacheProgress(){
        AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().getCacheProxy().registerCacheListener(new CacheProgressListener() {
            @Override
            public void onProgress(File file, String url, int progress) {
                // The progress value is treated as a percentage and scaled into the seek bar's
                // range, whose max onDuration sets to the duration.
                progressText.setText(""+progress);
                // The multiplication runs first. Duration 250 with progress 50 gives 250*50/100
                // = 125, and durations under 100 are not reduced to 0.
                seekBar.setSecondaryProgress(duration*progress/100);
            }
        },"http://172.16.1.19:1026/res/test.mp4");
    }

    private void initPlayer(){
        // The player is created, attached to the root view and then played, in that order. play
        // receives the proxy URL, not the source URL, so playback goes through the caching proxy
        // that the listener watches.
        player=new PlayerController(this,playerListener);
        player.create();
        player.attachView(rootView);
        String url="http://172.16.1.19:1026/res/test.mp4";
        url=AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().getCacheProxy().getProxyUrl(url);
        player.play(url, 0);
    }

    private void bindViews() {
        startButton=(Button)this.findViewById(R.id.start_play);
        releaseButton=(Button)this.findViewById(R.id.release_play);
        startButton.setOnClickListener(clickListener);
        releaseButton.setOnClickListener(clickListener);

        progressText=(TextView)findViewById(R.id.text_progress);

        clearCacheButton=(Button)this.findViewById(R.id.test_btn_clear_video_cache);
        clearCacheButton.setOnClickListener(clickListener);

        seekBar=(SeekBar)this.findViewById(R.id.test_cache_player_seek_bar);
        currentTimeText=(TextView)this.findViewById(R.id.test_cache_player_current_time);
        totalTimeText=(TextView)this.findViewById(R.id.test_cache_player_total_time);
        // Touching the bar pauses playback quietly, and releasing it seeks to the final position.
        // onProgressChanged also fires when onProgress sets the bar from code, so positions are
        // reported even when the user is not dragging.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                player.reportPosition(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                player.pauseQuietly();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                player.seekTo(seekBar.getProgress());
            }
        });

        imageView=(ImageView)this.findViewById(R.id.test_cache_player_image_view);
    }

    private Player.PlayerCallback playerListener=new Player.PlayerCallback() {
        @Override
        public void onError(int code) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onProgress(int progress, int bufferProgress) {
            currentTimeText.setText(""+progress);
            seekBar.setProgress(progress);
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void onReady() {

        }

        // The parameter is replaced by player.getDuration(). That value is stored in the field,
        // shown as text and made the seek bar's max, which the cache scaling relies on.
        @Override
        public void onDuration(int duration) {
            duration=player.getDuration();
            TestCachePlayerActivity.this.duration=duration;
            totalTimeText.setText(""+duration);
            seekBar.setMax(duration);
        }
    };

    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                // The old player is released before a new one is built, and a new cache listener
                // is registered on every tap.
                case R.id.start_play:
                    player.release();
                    initPlayer();

                    observeCacheProgress();

                    break;
                case R.id.release_play:
                    // Resets the times and both progress values, then deletes the cached file for
                    // the URL and its registry entry. The removed entry's fields are logged only
                    // if an entry existed.
                    player.release();
                    totalTimeText.setText("00:00");
                    currentTimeText.setText("00:00");
                    seekBar.setProgress(0);
                    seekBar.setSecondaryProgress(0);


                    AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().removeCache("http://172.16.1.19:1026/res/test.mp4");
                    CacheRegistry.Entry entry=CacheRegistry.removeEntry("http://172.16.1.19:1026/res/test.mp4");
                    if(entry!=null){
                        Log.d("Debug", "time : " + entry.lastAccess);
                        Log.d("Debug","size : "+entry.size);
                        Log.d("Debug","ip : "+entry.path);
                        Log.d("Debug","statusCode : "+entry.hits);
                        Log.d("Debug","errorMsg : "+entry.key);
                    }

                    break;
                case R.id.test_btn_clear_video_cache:
                    // This clears every cached item in the proxy, not just this URL.
                    AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().clear();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the player so playback stops when the screen is destroyed.
        super.onDestroy();
        player.release();
    }
}
