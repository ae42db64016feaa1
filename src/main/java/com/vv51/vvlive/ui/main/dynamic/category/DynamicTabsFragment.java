/*
 * Builds a tab strip over a nested pager that holds one CategoryDynamicFragment per category.
 * Categories come from the static GetCategoryRsp.categoryList when it has entries, and otherwise
 * from the global database's article titles. The resulting childCount sizes the pager, the
 * fragment array and the name array. With no categories the pager stays empty and an info zone
 * with a retry is shown, and a successful retry reruns initContent. Page selection, activity
 * results, pausing and hidden changes are passed on to the child fragments.
 */
package com.vv51.vvlive.ui.main.dynamic.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.ArticleTitles;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.master.proto.rsp.GetCategoryRsp;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.ChildViewPager;
import com.vv51.vvlive.selfview.GoogleSlidingTabLayout;
import com.vv51.vvlive.selfview.NestingViewPagerLinearLayout;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.utils.ViewResourceUtil;

import java.util.List;

/**
 * tab子项
 */

public class DynamicTabsFragment extends BaseFragment {

	private ViewPager parentPager;
	private NestingViewPagerLinearLayout nestingLayout;
	private ChildViewPager childPager;
	private CategoryPagerAdapter pagerAdapter;
	private GoogleSlidingTabLayout tabLayout;
	private int childCount = 7;
	private CategoryDynamicFragment[] childFragments;
	/**
	 * Filled only on the database path; while it is null, ids are read by position from
	 * GetCategoryRsp.categoryList.
	 */
	private Long[] categoryIds;
	private String[] categoryNames;
	private int currentPosition = 0;
	private RelativeLayout noNetworkLayout;

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.v_dynamic_layout, null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;
		bindViews(rootView);
		initContent();
	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			// The selected index gets the theme color and every other tab gets the second color.
			tabLayout.setTabTextColor(currentPosition, getResources().getColor(R.color.theme_main_color), getResources().getColor(R.color.color_626262));
			logger.debug("onPageSelected, position: " + position);
			// Each child except the selected one is told it is hidden, which makes
			// CategoryDynamicFragment stop its presenter. The loop exits at once while the
			// fragments are not yet built.
			for(int i = 0; i < childCount; i++){
				if( childFragments == null){
					break;
				}
				if(i == currentPosition){
					childFragments[i].onHiddenChanged(false);
				} else {
					childFragments[i].onHiddenChanged(true);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result goes only to the child on the current page, after checking that the fragment
		// array exists and the pager index is below childCount.
		if(isCurrentIndexValid()) {
			childFragments[childPager.getCurrentItem()].onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(isCurrentIndexValid()) {
			childFragments[childPager.getCurrentItem()].onPause();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(isCurrentIndexValid()) {
			currentChildFragment().onHiddenChanged(hidden);
		}
	}

	/**
	 * Has to run before onViewCreated, because bindViews hands parentPager to the child pager and
	 * initContent gives both pagers to the nesting layout.
	 */
	public void bindPagers(ViewPager pager, NestingViewPagerLinearLayout nestingLayout) {
		parentPager = pager;
		this.nestingLayout = nestingLayout;
	}

	public void refreshCurrentChild() {
		if (isCurrentIndexValid()) {
			childFragments[childPager.getCurrentItem()].reload();
		}
	}
	private CategoryDynamicFragment currentChildFragment() {
		return childFragments[childPager.getCurrentItem()];
	}

	private void initContent() {
		loadCategories();
		checkNetwork(rootView);

		// Children, nesting pager and tabs are built only when there is at least one category. The
		// adapter is notified in either case, so the pager picks up the new count.
		if (childCount > 0) {
			attachNestingPager();
			initChildFragments();
			setupTabs();
			GetCategoryRsp.initCategoryList(null);
		} else {
			logger.warn("mChildCount error!");
		}
        pagerAdapter.notifyDataSetChanged();
	}

	private void checkNetwork(View rootView) {
		if (childCount == 0) {
			showNoNetwork(rootView);
		} else {
			hideNoNetwork();
		}
	}

	private void showNoNetwork(View rootView) {
		// The info zone is set up only on the first call; once noNetworkLayout is set, later calls
		// do nothing.
		if (noNetworkLayout == null) {
			noNetworkLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
			noNetworkLayout.setVisibility(View.VISIBLE);
			LoadingViews.showInfoZone(getActivity(), noNetworkLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
				@Override
				public void onRetry() {
					GetCategoryRsp.initCategoryList(new GetCategoryRsp.IGetDateSuccess() {
						@Override
						public void reqSuccess(GetCategoryRsp rsp){
							// A successful retry does not run initContent inside the callback.
							// Instead it posts initContent through a Handler bound to the looper
							// of the thread running the callback.
							android.os.Handler handler = new android.os.Handler();
							handler.post(new Runnable() {
								@Override
								public void run() {
									initContent();
								}
							});
						}
					});
				}
			});
			logger.debug("showNoNetWorkView");
		}
	}

	private void hideNoNetwork() {
		if (noNetworkLayout != null) {
			LoadingViews.hideLoading(noNetworkLayout);
			noNetworkLayout.setVisibility(View.GONE);
			logger.debug("hideNoNetWorkView");
		}
	}

	private void initChildFragments() {
        logger.debug("initChildFragment, childCount: " + childCount);
		childFragments = new CategoryDynamicFragment[childCount];
		for (int i = 0; i < childCount; i++) {
			childFragments[i] = new CategoryDynamicFragment();
			Bundle bundle = new Bundle();
			if(i < childCount) {
				bundle.putLong("key_category_id", getCategoryId(i));
			}
			bundle.putInt("key_show_type", 0);
			childFragments[i].setArguments(bundle);
		}
	}

	private long getCategoryId(int position) {
		// Example: on the server-list path categoryIds stays null, so position 2 reads
		// categoryList[2].categoryId; on the database path it reads the third article id.
		return categoryIds == null ? GetCategoryRsp.categoryList[position].categoryId : categoryIds[position];
	}

	private GlobalDatabaseApi getCategoryService() {
		return AppCore.getInstance().getAppComponent().getGlobalDatabaseApi();
	}

	private void loadCategories() {
        // Example: a server list of 5 entries gives childCount 5 with names from that list.
        // Otherwise a database list of 3 titles gives childCount 3, with names from the subtitles
        // and ids from the article ids. A null or empty database list gives 0.
        if(GetCategoryRsp.categoryList != null && GetCategoryRsp.categoryList.length > 0){
            childCount = GetCategoryRsp.categoryList.length;
            prepareCategoryNames();
        } else {
			List<ArticleTitles> categories = getCategoryService().getArticleTitles();
			if (categories == null || categories.size() == 0) {
				childCount = 0;
			} else {
				childCount = categories.size();
				cacheCategoryNames(categories);
				cacheCategoryIds(categories);
			}
		}
	}

	private void cacheCategoryIds(List<ArticleTitles> categories) {
		// The array is sized by childCount, which the caller has just set to categories.size(), so
		// each title fills one slot in list order.
		categoryIds = new Long[childCount];
		if (categories != null && categories.size() > 0) {
			int i = 0;
			for (ArticleTitles articleTitles : categories) {
				categoryIds[i] = articleTitles.getArticleId();
				i++;
			}
		}
	}

	private void cacheCategoryNames(List<ArticleTitles> categories) {
		categoryNames = new String[childCount];
		if (categories != null && categories.size() > 0) {
			int i = 0;
			for (ArticleTitles articleTitles : categories) {
				categoryNames[i] = new String(articleTitles.getSubtitle());
				i++;
			}
		}
	}

	private void prepareCategoryNames() {
		if(GetCategoryRsp.categoryList == null) {
			if (categoryNames == null) {
				categoryNames = new String[childCount];
				categoryNames[0] = new String(ViewResourceUtil.getStringById(R.string.recommend));
			}
		} else {
			// Names are copied by position, so categoryNames[i] names the same category as the
			// fragment at position i.
			categoryNames = new String[childCount];
			for (int i = 0; i < childCount; i++) {
                if(GetCategoryRsp.categoryList.length > 0) {
                    categoryNames[i] = GetCategoryRsp.categoryList[i].categoryName;
                }
			}
		}
	}

	private void setupTabs() {
		// The selected indicator is transparent, so the current tab is marked only by the text
		// color set last. The page listener is registered through the tab layout, which now drives
		// the child pager.
		tabLayout.setCustomTabView(R.layout.item_v_dynamic_sliding_tab, R.id.item_sliding_tab_title);
		tabLayout.setViewPager(childPager);
		tabLayout.setDividerColors(getResources().getColor(R.color.blue));
		tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
		tabLayout.setOnPageChangeListener(pageChangeListener);
		tabLayout.setTabTextColor(currentPosition, getResources().getColor(R.color.theme_main_color), getResources().getColor(R.color.color_626262));
	}

	private String getCategoryName(int position) {
		return (position >= 0 && position < childCount && categoryNames != null) ? categoryNames[position] : "";
	}

	private void bindViews(View rootView) {
		childPager = (ChildViewPager) rootView.findViewById(R.id.v_dynamic_view_pager);
		// The adapter uses the child fragment manager, so the category fragments belong to this
		// fragment rather than to the activity.
		pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
		childPager.setAdapter(pagerAdapter);
		childPager.setParentPager(parentPager);
		tabLayout = (GoogleSlidingTabLayout) rootView.findViewById(R.id.chat_sliding_tabs);
	}

	private void attachNestingPager() {
		if (nestingLayout != null) {
			nestingLayout.setPagers(parentPager, 2, childPager, childCount);
		}
	}

	/**
	 * 适配器
	 */
	private class CategoryPagerAdapter extends FragmentPagerAdapter {
		public CategoryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position >= 0 && position < childCount && childFragments != null) {
				return childFragments[position];
			} else {
				return null;
			}
		}

		@Override
		public int getCount() {
			return childCount;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getCategoryName(position);
		}

	}

	private boolean isCurrentIndexValid() {
		// Guards each indexed use of childFragments. With no categories the array is never built,
		// so this returns false.
		return childFragments != null && childPager.getCurrentItem() >= 0 && childPager.getCurrentItem() < childCount;
	}
}
