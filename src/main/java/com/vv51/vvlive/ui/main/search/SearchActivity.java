/*
 * Hosts the search screen: a head fragment for input above a tab fragment for results, both wired
 * into one SearchPresenter. Any touch-down anywhere hides the keyboard.
 */
package com.vv51.vvlive.ui.main.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.mvp.FragmentHelper;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.search.SearchHeadFragment;

public class SearchActivity extends FragmentActivityRoot {

    private SearchPresenter presenter;
    private SearchHeadFragment headFragment;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // After recreation the framework has already restored the fragment into this container, so
        // it is reused instead of adding a duplicate.
        SearchTabFragment tabFragment = (SearchTabFragment) findFragmentById(R.id.fl_content);
        if (tabFragment == null) {
            tabFragment = SearchTabFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), tabFragment, R.id.fl_content);
        }
        headFragment = (SearchHeadFragment) findFragmentById(R.id.fl_head_content);
        if (headFragment == null) {
            headFragment = SearchHeadFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), headFragment, R.id.fl_head_content);
        }
        // Created on each onCreate with the current fragment instances, so it always refers to the
        // fragments actually shown.
        presenter = new SearchPresenter(this, headFragment, tabFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on each resume, not only on first creation.
        presenter.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before normal dispatch on each touch-down, and the event is still passed on
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            headFragment.hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }
}
