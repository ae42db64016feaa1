/*
 * Hosts song search as a full activity. It places a search head fragment and a result list
 * fragment in their containers, reusing any that the fragment manager restored, and connects them
 * through a SearchSongPresenter in "musicLib" mode. The presenter is started on every resume.
 */
package com.vv51.vvlive.ui.show.music.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.mvp.FragmentHelper;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.search.SearchHeadFragment;

public class SearchSongActivity extends FragmentActivityRoot {

    private SearchSongPresenter presenter;
    private SearchHeadFragment headFragment;

    /**
     * SearchSongFragment reads the choose type from this intent. No time_length extra is set here,
     * so the fragment falls back to 120.
     */
    public static void startSearch(Activity activity, String songsChooseType) {
        Intent intent = new Intent(activity, SearchSongActivity.class);
        intent.putExtra("songs_choose_type", songsChooseType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Looking the fragment up by container id first means a restored fragment is reused
        // instead of a second one being added.
        SearchSongFragment fragment = (SearchSongFragment) findFragmentById(R.id.fl_content);

        if (fragment == null) {
            fragment = SearchSongFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fl_content);
        }

        headFragment = (SearchHeadFragment) findFragmentById(R.id.fl_head_content);

        if (headFragment == null) {
            headFragment = SearchHeadFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), headFragment, R.id.fl_head_content);
        }

        presenter = new SearchSongPresenter(this, headFragment, fragment, "musicLib");
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down anywhere first closes the soft keyboard, then the event is dispatched as
        // usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            headFragment.hideKeyboard();
        }

        return super.dispatchTouchEvent(ev);
    }
}
