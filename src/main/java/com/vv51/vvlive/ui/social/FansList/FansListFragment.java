/*
 * Paged list of a user's fans in a pull-to-refresh list view, acting as the view for a
 * FansListPresenter it creates itself. onViewCreated finds the views and creates userList, and
 * onActivityCreated binds the adapter to that same list, wires the refresh and tap listeners, and
 * makes the first request. The presenter then calls back into showList, the refresh finishers and
 * the loading, empty and no-network views. Header pulls and retries reload the first page, and
 * footer pulls fetch the next one.
 */
package com.vv51.vvlive.ui.social.FansList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.AttentionAdapter2;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.show.AddressList.AddressListCallback;
import com.vv51.vvlive.ui.social.FansListContract;
import com.vv51.vvlive.ui.social.FansListPresenter;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.social.friendzone.UserProfileData;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FansListFragment extends BaseFragment implements FansListContract.View2
{
	private Logger2 logger = Logger2.getLogger(this.getClass().getName());

	private PullToRefreshForListView pullToRefreshView;
	private ListView listView;
	private AttentionAdapter2 adapter;
	private FragmentActivityRoot activity;
	private RelativeLayout contentLayout;
	private List<UserInfo> userList;

	private FansListContract.Presenter presenter;
	/**
	 * Read from the arguments in onViewCreated; only when it is true and a callback has been set
	 * does showList report the total count.
	 */
	private boolean fromAddress = false;
	private AddressListCallback addressListCallback;

	/**
	 * The bundle keys written here are read back later, "isFromAddress" in onViewCreated and
	 * "userId" when the presenter is built in onActivityCreated.
	 */
	public static FansListFragment newInstance(String userId, boolean isFromAddress) {
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		bundle.putBoolean("isFromAddress",isFromAddress);
		FansListFragment fansListFragment = new FansListFragment();
		fansListFragment.setArguments(bundle);
		return fansListFragment;
	}
	public void setAddressListCallback(AddressListCallback addressListCallback) {
		this.addressListCallback = addressListCallback;
	}

	/**
	 * Intentionally left empty: the presenter is created in onActivityCreated, so a presenter
	 * passed in here is ignored.
	 */
	@Override
	public void setPresenter(Object presenter)
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The host activity must be a FragmentActivityRoot, or this cast throws
		// ClassCastException.
		activity = (FragmentActivityRoot) getActivity();
        View view = inflater.inflate(R.layout.dialog_attention_list, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		fromAddress = getArguments().getBoolean("isFromAddress");
		contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
		pullToRefreshView = (PullToRefreshForListView) view.findViewById(R.id.pullToRefreshview);
		listView = pullToRefreshView.getRefreshableView();
		// The adapter made in onActivityCreated holds this same list, so showList only has to
		// change it and notify.
		userList = new ArrayList<>();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		adapter = new AttentionAdapter2(getContext(), userList, R.drawable.selector_settings, true, false);
		listView.setAdapter(adapter);

		pullToRefreshView.setDisableHeaderRefresh(false);
		pullToRefreshView.setDisableFootRefresh(false);
		pullToRefreshView.setAutoLoadLastVisableItemPos(15);

		//上拉刷新
		pullToRefreshView.setOnFooterRefreshListener(new FooterRefreshListener()
		{
			@Override
			public void onRefresh(PullToRefreshBase refreshView)
			{
				logger.info("onFooterRefresh");
				// First flag false asks for the next page; the header listener passes true to
				// reload from the first page.
				presenter.requestList(false, false, 0);
			}
		});

		//下拉刷新
		pullToRefreshView.setOnHeaderRefreshListener(new HeaderRefreshListener()
		{
			@Override
			public void onRefresh(PullToRefreshBase refreshView)
			{
				logger.info("onHeaderRefresh");
				presenter.requestList(true, false, 0);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// A tap that ViewUtils counts as a fast repeat is dropped, so one double tap
				// cannot open the profile twice.
				if(ViewUtils.isFastClick())
					return;
				else
				{
					// List positions are offset by one from userList, so position 1 opens
					// userList.get(0). Position 0 and any position past the data are ignored.
					if((position - 1) >= 0 && (position - 1) < userList.size())
					{
						logger.info("onItemClick");
						FriendZoneActivity.start(getActivity(), UserProfileData.fromUserInfo(userList.get(position - 1)));
					}
				}
			}
		});
		
		// Must run before the first requestList; the refresh and retry listeners also read this
		// field when they fire.
		presenter = new FansListPresenter(activity, this, getArguments().getString("userId"));
		// Only the first load and the no-network retry pass true as the second flag; pull
		// refreshes pass false.
		presenter.requestList(true, true, 0);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void showList(List<UserInfo> list, int total, boolean isFirstPage)
	{
		logger.info("refreshList");
		// A first page replaces the rows and later pages append, so two pages of 20 give 40 rows.
		if(isFirstPage)
		{
			userList.clear();
		}
		userList.addAll(list);
		adapter.notifyDataSetChanged();
		if (fromAddress && addressListCallback != null) {
			addressListCallback.setFansCount(total);
		}
		// Runs after every update so the empty view follows the current row count.
		showEmptyView();
	}

	@Override
	public void finishFooterRefresh()
	{
		logger.info("finishRootRefresh");
		pullToRefreshView.finishFooterRefresh();
	}

	@Override
	public void finishHeaderRefresh()
	{
		logger.info("finishHeaderRefresh");
		pullToRefreshView.finishHeaderRefresh();
	}

	@Override
	public void setFooterRefreshDisabled(boolean disable)
	{
		logger.info("setCannotFooterRefresh: " + disable);
		pullToRefreshView.setDisableFootRefresh(disable);
	}

	@Override
	public void showLoading()
	{
		LoadingViews.showLoadingSimple(activity, contentLayout);
	}

	@Override
	public void hideLoading()
	{
		LoadingViews.hideLoading(contentLayout);
	}

	@Override
	public void showNoNetView()
	{
		logger.info("showNoneNetView");
		// Retry removes this view and repeats the first-load request.
		LoadingViews.showNoContentRetry(getActivity(), contentLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback()
		{
			@Override
			public void onRetry() {
				hideNoNetView();
				presenter.requestList(true, true, 0);
			}
		});
	}

	public void hideNoNetView()
	{
		logger.info("hideNoneNetView");
		LoadingViews.hideLoading(contentLayout);
	}

	@Override
	public void showEmptyView()
	{
		logger.info("showNoneContentView");
		if(adapter.getCount() == 0)
		{
			String des = "";
			// getString needs the fragment to be attached; when it is detached the empty view is
			// shown without a message.
			if(isAdded())
				des = presenter.isSelf() ? getString(R.string.login_fans_nodata_content) : getString(R.string.fans_nodata_content);
			LoadingViews.showEmpty(getActivity(), contentLayout, R.drawable.no_person_default, des);
		}
		else
			LoadingViews.hideLoading(contentLayout);
	}
}
