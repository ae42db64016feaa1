/*
 * Shows one category's feed. When the view is created it reads the category id and show type from
 * the arguments, builds a FriendZonePresenter2 on the inflated root view, and wraps it in a
 * CategoryFeedPresenter, which is then started and marked visible. Later lifecycle calls go to the
 * inner presenter: pausing and hiding stop it, activity results are passed on to it, and reload
 * makes it refresh.
 */
package com.vv51.vvlive.ui.main.dynamic.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.social.friendzone.CategoryFeedPresenter;
import com.vv51.vvlive.ui.social.friendzone.FriendZonePresenter2;

public class CategoryDynamicFragment extends BaseFragment {

	private FragmentActivityRoot activity;
	private CategoryFeedPresenter categoryPresenter;
	private FriendZonePresenter2 friendZonePresenter;

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.child_v_dynamic_layout, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without arguments both values stay 0, and Bundle getters also return 0 for a missing
		// key.
		long categoryId = 0l;
		int showType = 0;
		Bundle bundle = getArguments();
		if(bundle != null){
			categoryId = bundle.getLong("key_category_id");
			showType = bundle.getInt("key_show_type");
		}

		// The presenters exist only from here on, so onActivityResult and reload depend on
		// onViewCreated having already run.
		activity = (FragmentActivityRoot) getActivity();
		friendZonePresenter = new FriendZonePresenter2(activity, rootView, showType);
		categoryPresenter = new CategoryFeedPresenter(friendZonePresenter, categoryId, showType);
        logger.debug("categoryId: " + categoryId);
		categoryPresenter.start();
		categoryPresenter.setUserVisible(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		friendZonePresenter.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		super.onPause();
		if(friendZonePresenter != null){
			friendZonePresenter.onStop();
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only hiding has an effect; showing the fragment again does not restart the presenter
		// here.
		if (hidden && friendZonePresenter != null) {
			// Hide
			friendZonePresenter.onStop();
		}
	}

	public void reload(){
		friendZonePresenter.startRefreshing();
	}
}
