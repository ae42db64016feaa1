/*
 * Defines the view and presenter sides of the select-local-video screen; the presenter also feeds
 * the grid adapter through getItem and getCount.
 */
package com.vv51.vvlive.ui.selectLocalVideo;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.selfview.LineGridView;

public class SelectLocalVideoContract {

	public interface LocalVideoView extends BaseView<Presenter> {

		void finishPage();

		void showEmptyView();

		void hideEmptyView();

		LineGridView getGridView();

		void showLoading();

		void hideLoading();

	}

	public interface Presenter extends BasePresenter {

		Object getItem(int position);

		int getCount();

		void destroy();

		void resume();

	}

}
