/*
 * Hosts the music-library song chooser. It adds or reuses a ChooseSongFragment2, hands it the list
 * view and empty container from the activity's own layout, and pairs it with a new
 * ChooseSongPresenter2. Like ChooseSongActivity it sets the music-box flag, but it always sets the
 * download source to "musicLib".
 */
package com.vv51.vvlive.ui.show.music;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.mvp.FragmentHelper;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class SongChooseActivity extends SwideBackActivityRoot {
    private String chooseType = "room";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = View.inflate(this, R.layout.activity_song_choose, null);
        setContentView(rootView);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        Bundle bundle = getIntent().getExtras();
        // Any non-empty "songs_choose_type" extra switches the mode to "musicLib" without using
        // the extra's value; without it the mode stays "room".
        if(!TextFormat.isEmpty(bundle.getString("songs_choose_type")))
            chooseType = "musicLib";

        AppCore.getInstance().getAppComponent().getConfMaster().setToSongChooseIsMusicBox(true);
        ChooseSongFragment2 fragment = (ChooseSongFragment2) getSupportFragmentManager().findFragmentById(R.id.fl_search_content);
        if (fragment == null) {
            fragment = ChooseSongFragment2.newInstance(chooseType);
            FragmentHelper.addFragment(getSupportFragmentManager(),fragment,R.id.fl_search_content);
        }
        // Done on every creation, so a restored fragment also gets the views of the new layout.
        fragment.setEmptyContainer((FrameLayout) findViewById(R.id.fl_content));
        fragment.setListView((ListView) findViewById(R.id.lv_song_insert));

        new ChooseSongPresenter2(this,fragment,chooseType);

        // Fixed to "musicLib" even when chooseType stayed "room".
        AppCore.getInstance().getAppComponent().getSongDownloadManager()
                .setSource("musicLib");
    }
}
