/*
 * Screen for picking a local video from a grid, acting as the view side of
 * SelectLocalVideoContract. onCreate binds views, builds a LocalVideoPresenter and starts it. The
 * presenter then drives the empty placeholder, the spinning loading icon and page closing through
 * the view methods here. Resume and destroy are forwarded to the presenter.
 */
package com.vv51.vvlive.ui.selectLocalVideo;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.LineGridView;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.utils.ViewResourceUtil;

public class SelectLocalVideoActivity extends FragmentActivityRoot implements SelectLocalVideoContract.LocalVideoView {

	private LineGridView videoGrid;
	private SelectLocalVideoContract.Presenter presenter;
	private ObjectAnimator loadingAnimator;
	private View loadingIcon;
	private View backButton;
	
	private FrameLayout container;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, SelectLocalVideoActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_local_video);
		overridePendingTransition(R.anim.show_activity_in_anim, 0);

		// Views must be bound first, because the presenter's constructor sets its adapter on the
		// grid returned by getGridView.
		bindViews();
		initPresenter();
		presenter.start();
	}

	@Override
	protected void onDestroy() {
		// Stops the endlessly repeating spinner animation before the page goes away.
		hideLoading();
		super.onDestroy();
		// Cancels thumbnail loading and drops the EventBus registration held by the presenter.
		presenter.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Taps disabled by a launch are re-enabled when the user comes back to this page.
		if (presenter != null) {
			presenter.resume();
		}
	}

	@Override
	public void finishPage() {
		finish();
	}

	@Override
	public void showEmptyView() {
		LoadingViews.showEmpty(this, container, R.drawable.no_person_default,
				ViewResourceUtil.getStringById(R.string.no_video_yet));
	}

	@Override
	public void hideEmptyView() {
		LoadingViews.hideLoading(container);
	}

	@Override
	public LineGridView getGridView() {
		return videoGrid;
	}

	private void initPresenter() {
		presenter = new LocalVideoPresenter(this, this);
	}

	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_back:
				finishPage();
				break;
			}
		}
	};

	@Override
	public void setPresenter(Object presenter) {
		// the presenter is created in initPresenter()
	}

	private void bindViews() {
		backButton = findViewById(R.id.iv_back);
		videoGrid = (LineGridView) findViewById(R.id.select_local_video_list);
		container=(FrameLayout) findViewById(R.id.ll_select_local_video);
		loadingIcon = findViewById(R.id.select_local_video_loading_icon);
		backButton.setOnClickListener(backClickListener);
	}

	@Override
	public void showLoading() {
		if (loadingIcon != null) {
			// One full turn every 500 ms at constant speed; a repeat count of -1 keeps it running
			// until cancelled. A new animator is built on each call.
			loadingAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0.0f, 360.0f);
			loadingAnimator.setDuration(500L);
			loadingAnimator.setInterpolator(new LinearInterpolator());
			loadingAnimator.setRepeatCount(-1);
			loadingAnimator.start();
			loadingIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {
		// The null checks let this run before showLoading ever has, or when the icon is missing
		// from the layout.
		if (loadingAnimator != null) {
			loadingAnimator.cancel();
		}
		if (loadingIcon != null) {
			loadingIcon.setVisibility(View.GONE);
		}
	}
}
