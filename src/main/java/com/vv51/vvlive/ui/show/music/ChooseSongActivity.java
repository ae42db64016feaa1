/*
 * Hosts the song-choosing screen. It reads the mode, song count and time length from the launch
 * intent, adds or reuses a ChooseSongFragment, and pairs it with a new ChooseSongPresenter. It
 * also marks song choice as music-box in the app config and sets the download manager's source to
 * the mode. It finishes itself when the slide layout reports opened.
 */
package com.vv51.vvlive.ui.show.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.mvp.FragmentHelper;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.SlideLinearLayout;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class ChooseSongActivity extends FragmentActivityRoot {

	private SlideLinearLayout songSlideLayout;
	/**
	 * Used when the intent carries no non-empty mode.
	 */
	private String chooseType = "room";
	/**
	 * The default length when the intent has no "time_length" extra, as with the three-argument
	 * start.
	 */
	private int timeLength = 120;

	public static void start(Activity activity, String type, int songListCount) {
		Intent intent = new Intent(activity, ChooseSongActivity.class);
		intent.putExtra("songs_choose_type", type);
		intent.putExtra("songs_list_count", songListCount);

		activity.startActivity(intent);
	}

	/**
	 * Same as the other start, plus the time length that onCreate reads back.
	 */
	public static void start(Activity activity, String type,
			int songListCount, int length) {
		Intent intent = new Intent(activity, ChooseSongActivity.class);
		intent.putExtra("songs_choose_type", type);
		intent.putExtra("songs_list_count", songListCount);
		intent.putExtra("time_length", length);

		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = View.inflate(this, R.layout.activity_choose_song, null);
		setContentView(rootView);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		}
		Bundle bundle = getIntent().getExtras();

		// An empty or missing mode keeps "room".
		if (!TextFormat.isEmpty(bundle.getString("songs_choose_type"))) {
			chooseType = bundle.getString("songs_choose_type");
		}
		timeLength = bundle.getInt("time_length", 120);
		// Set before the fragment is created; AlreadyDownloadPresenter plays a progress-0 song
		// only while this flag is false.
		AppCore.getInstance().getAppComponent().getConfMaster()
				.setToSongChooseIsMusicBox(true);
		songSlideLayout = (SlideLinearLayout) findViewById(R.id.sll_choose_song);
		songSlideLayout.setOnListener(new SlideLinearLayout.SlideListener() {
			@Override
			public void onOpened() {
				ChooseSongActivity.this.finish();
			}
		});
		// After recreation the fragment manager already holds the fragment, so a second one is not
		// added.
		ChooseSongFragment fragment = (ChooseSongFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fl_search_content);
		if (fragment == null) {
			fragment = ChooseSongFragment.newInstance(chooseType,
					bundle.getInt("songs_list_count"), timeLength);
			FragmentHelper.addFragment(getSupportFragmentManager(), fragment,
					R.id.fl_search_content);
		}
		// A fresh presenter is built on every onCreate, for a new or a restored fragment alike.
		new ChooseSongPresenter(this, fragment, chooseType);

		AppCore.getInstance().getAppComponent().getSongDownloadManager()
				.setSource(chooseType);

	}
}
