/*
 * Runs the message-settings screen. It has four setting toggles (stranger messages, live tips,
 * dynamic updates, dynamic comments) and a list of followed users that loads more pages from the
 * footer. When the view is created, it binds the views, seeds the toggles from the locally stored
 * ImSettings, wires the listeners and then starts the presenter. The presenter loads the server
 * configuration and calls back into the view methods here. Each toggle click sends one
 * updateSetting request, and its callback undoes the click on failure. Only the live-tip toggle
 * also changes the list: it reloads the list when turned on and clears it when turned off.
 */
package com.vv51.vvlive.ui.setting.msgmanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.FollowUserMsgTipCfg;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.storage.ImSettings;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

public class MsgManageFragment extends BaseFragment implements MsgManageContract.MsgManageContractView {
	private RelativeLayout container;
	private PullToRefreshForListView pullToRefreshList;
	private ListView listView;
	private FollowUserMsgAdapter adapter;
	private MsgManageContract.MsgManageContractPresenter presenter;
	private ToggleButton privateMsgToggle;
	private ToggleButton liveMsgToggle;
	private ToggleButton dynamicUpdateToggle;
	private ToggleButton dynamicCommentToggle;

	private ImageView backButton;
	private View lineView;

	@Override
	public void setPresenter(Object presenter) {
		bindPresenter((MsgManageContract.MsgManageContractPresenter) presenter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_msg_manage, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		// The toggles first show the locally stored settings, so the screen has values before the
		// server responds. A refresh load later overwrites all four.
		setPrivateMsgChecked(getMsgSettings().isReceiveStrangerMsg());
		setLiveTipChecked(getMsgSettings().isReceiveLiveTip());
		setDynamicUpdateChecked(getMsgSettings().isReceiveDynamicTip());
		setDynamicCommentChecked(getMsgSettings().isReceiveDynamicCommentTip());
		bindListeners();
		// start is called last because its callbacks use the views and the adapter bound above.
		presenter.start();

	}

	private void bindViews(View view) {
		container = (RelativeLayout) view.findViewById(R.id.rl_container);
		pullToRefreshList = (PullToRefreshForListView) view.findViewById(R.id.ptrf_listview);
		// Only footer refresh (load more) is enabled. The presenter disables it once a page comes
		// back with fewer than 30 items.
		pullToRefreshList.setDisableHeaderRefresh(true);
		pullToRefreshList.setDisableFootRefresh(false);
		listView = pullToRefreshList.getRefreshableView();
		// The current presenter reference is captured here, so bindPresenter must already have
		// run. Otherwise the row toggles would hold null.
		adapter = new FollowUserMsgAdapter(getActivity(), presenter, new ArrayList<FollowUserMsgTipCfg>());
		listView.setAdapter(adapter);
		lineView = view.findViewById(R.id.view_line);
		backButton = (ImageView) view.findViewById(R.id.iv_back);
		privateMsgToggle = (ToggleButton) view.findViewById(R.id.tbtn_private_msg_manage);
		liveMsgToggle = (ToggleButton) view.findViewById(R.id.tbtn_live_msg_manage);
		dynamicUpdateToggle = (ToggleButton) view.findViewById(R.id.tv_dynamic_update_notify);
		dynamicCommentToggle = (ToggleButton) view.findViewById(R.id.tv_dynamic_comment_notify);
		((FragmentActivityRoot) getActivity()).setActivityTitle(getString(R.string.msg_manage));
	}

	private void bindListeners() {
		backButton.setOnClickListener(clickListener);
		privateMsgToggle.setOnClickListener(clickListener);
		liveMsgToggle.setOnClickListener(clickListener);
		dynamicUpdateToggle.setOnClickListener(clickListener);
		dynamicCommentToggle.setOnClickListener(clickListener);
		pullToRefreshList.setOnFooterRefreshListener(new FooterRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				// Loads the next page without the loading overlay. With refresh false, the
				// presenter advances its page counter and calls stopRefresh when the response
				// arrives.
				presenter.loadConfig(false, false);
			}
		});
	}

	/**
	 * One shared listener dispatches by view id, so each clickable view must use one of the ids
	 * handled below.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_back:
					log.info("iv_back");
					presenter.onBack();
					break;
				case R.id.tbtn_private_msg_manage:
					operatePrivateMsg(v);
					break;
				case R.id.tv_dynamic_update_notify:
					operateDynamicUpdate(v);
					break;
				case R.id.tv_dynamic_comment_notify:
					operateDynamicComment(v);
					break;
				case R.id.tbtn_live_msg_manage:
					operateLiveMsg(v);
					break;
				default:
					break;
			}
		}
	};

	private void operateDynamicUpdate(final View view) {
		// The ToggleButton has already flipped when onClick runs, so checked holds the value the
		// user asked for.
		final boolean checked = ((ToggleButton) view).isChecked();
		log.info("operatePrivateMsgManage loginUserId " + getLoginUserId() + " tip " + checked);
		presenter.updateSetting(getLoginUserId(), checked, MsgManagePresenter.MsgType.RECEIVEDYNAMIC,
				new MasterApiClient.RawUrlCallback() {
					@Override
					public void onVvProtoRsp(VVProtoRsp rsp) {
						// On failure the current state is inverted, which restores the value from
						// before the click. On success the toggle stays as clicked.
						if (rsp.result != 0) {
							((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
							ToastHelper.getInstance().showToastRes(R.string.operate_failed);
						}
					}

					@Override
					public boolean OnError(int statusCode, int flag, Throwable throwable) {
						((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
						ToastHelper.getInstance().showToastRes(R.string.operate_failed);
						return true;
					}

					@Override
					public boolean IsCallable() {
						// Callability of this callback depends on whether the fragment is still
						// added.
						return isViewAdded();
					}
				});
	}

	private void operateDynamicComment(final View view) {
		final boolean checked = ((ToggleButton) view).isChecked();
		log.info("operatePrivateMsgManage loginUserId " + getLoginUserId() + " tip " + checked);
		presenter.updateSetting(getLoginUserId(), checked, MsgManagePresenter.MsgType.RECEIVEDYNAMICCOMMENT,
				new MasterApiClient.RawUrlCallback() {
					@Override
					public void onVvProtoRsp(VVProtoRsp rsp) {
						if (rsp.result != 0) {
							((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
							ToastHelper.getInstance().showToastRes(R.string.operate_failed);
						}
					}

					@Override
					public boolean OnError(int statusCode, int flag, Throwable throwable) {
						((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
						ToastHelper.getInstance().showToastRes(R.string.operate_failed);
						return true;
					}

					@Override
					public boolean IsCallable() {
						return isViewAdded();
					}
				});
	}

	private void operatePrivateMsg(final View view) {
		final boolean checked = ((ToggleButton) view).isChecked();
		log.info("operatePrivateMsgManage loginUserId " + getLoginUserId() + " tip " + checked);
		presenter.updateSetting(getLoginUserId(), checked, MsgManagePresenter.MsgType.RECEIVESTANGERMSG,
				new MasterApiClient.RawUrlCallback() {
					@Override
					public void onVvProtoRsp(VVProtoRsp rsp) {
						if (rsp.result != 0) {
							((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
							ToastHelper.getInstance().showToastRes(R.string.operate_failed);
						}
					}

					@Override
					public boolean OnError(int statusCode, int flag, Throwable throwable) {
						((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
						ToastHelper.getInstance().showToastRes(R.string.operate_failed);
						return true;
					}

					@Override
					public boolean IsCallable() {
						return isViewAdded();
					}
				});
	}

	/**
	 * Follows the same request pattern as the other toggles. In addition, success changes the
	 * followed-user list through handleLiveMsgTip.
	 */
	private void operateLiveMsg(final View view) {
		final boolean checked = ((ToggleButton) view).isChecked();
		log.info("operateLiveMsgManage loginUserId " + getLoginUserId() + " tip " + checked);
		presenter.updateSetting(getLoginUserId(), checked, MsgManagePresenter.MsgType.RECEIVELIVETIP,
				new MasterApiClient.RawUrlCallback() {
					@Override
					public void onVvProtoRsp(VVProtoRsp rsp) {
						if (rsp.result == 0) {
							handleLiveMsgTip(checked);
						} else {
							((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
							ToastHelper.getInstance().showToastRes(R.string.operate_failed);
						}
					}

					@Override
					public boolean OnError(int statusCode, int flag, Throwable throwable) {
						((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
						ToastHelper.getInstance().showToastRes(R.string.operate_failed);
						return true;
					}

					@Override
					public boolean IsCallable() {
						return isViewAdded();
					}
				});
	}


	/**
	 * Turning live tips on reloads the list from the first page with the loading overlay. Turning
	 * them off empties the adapter and hides the list and divider, so per-user tips are listed
	 * only while live tips are on.
	 */
	private void handleLiveMsgTip(boolean checked) {
		log.info("handlerLiveMsgManage tip " + checked);
		if (checked) {
			presenter.reloadConfig(true, true);
		} else {
			adapter.clearTips();
			hideList();
		}
	}

	@Override
	public void setPrivateMsgChecked(boolean checked) {
		// Each of these setters also makes its toggle visible. This holds whether the value comes
		// from local settings, a server refresh or a retry.
		privateMsgToggle.setVisibility(View.VISIBLE);
		privateMsgToggle.setChecked(checked);
	}

	@Override
	public void setDynamicUpdateChecked(boolean checked) {
		dynamicUpdateToggle.setVisibility(View.VISIBLE);
		dynamicUpdateToggle.setChecked(checked);
	}

	@Override
	public void setDynamicCommentChecked(boolean checked) {
		dynamicCommentToggle.setVisibility(View.VISIBLE);
		dynamicCommentToggle.setChecked(checked);
	}


	@Override
	public void setLiveTipChecked(boolean checked) {
		liveMsgToggle.setVisibility(View.VISIBLE);
		liveMsgToggle.setChecked(checked);
	}

	@Override
	public void showFollowList(List<FollowUserMsgTipCfg> tipCfgList) {
		// Pages accumulate because the adapter appends. The list and divider are made visible
		// again in case showEmpty, showRetry or hideList had hidden them.
		adapter.appendTips(tipCfgList);
		lineView.setVisibility(View.VISIBLE);
		pullToRefreshList.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoading(boolean show) {
		if (show) {
			LoadingViews.showLoadingSimple(getActivity(), container);
		} else {
			LoadingViews.hideLoading(container);
		}
	}

	@Override
	public void showEmpty() {
		// The presenter calls this only for a refresh load where live tips are on and no followed
		// users are returned. The empty overlay replaces the list.
		LoadingViews.showEmpty(getActivity(), container, R.drawable.no_person_default,
				getString(R.string.not_follow_any_friends));
		lineView.setVisibility(View.GONE);
		pullToRefreshList.setVisibility(View.GONE);
	}

	@Override
	public void showRetry() {
		// Only the live and private toggles are reset from local settings here. The two dynamic
		// toggles keep their current state.
		setLiveTipChecked(getMsgSettings().isReceiveLiveTip());
		setPrivateMsgChecked(getMsgSettings().isReceiveStrangerMsg());
		lineView.setVisibility(View.GONE);
		pullToRefreshList.setVisibility(View.GONE);
		LoadingViews.showNoContentRetry(getActivity(), container, R.string.click_screen_try_again, new LoadingViews.RetryCallback() {
			@Override
			public void onRetry() {
				// Tapping retry reloads from the first page with the loading overlay, and it
				// starts a new page counter.
				presenter.reloadConfig(true, true);
			}
		});
	}

	@Override
	public void stopRefresh() {
		// Ends the footer pull. The presenter calls this only after load-more requests.
		pullToRefreshList.finishFooterRefresh();
	}

	@Override
	public void setFootRefreshDisabled(boolean disabled) {
		pullToRefreshList.setDisableFootRefresh(disabled);
	}

	@Override
	public void finishView() {
		getActivity().finish();
	}

	@Override
	public boolean isViewAdded() {
		// Backed by Fragment.isAdded. The request callbacks here and in the presenter return it
		// from IsCallable.
		return isAdded();
	}

	public void bindPresenter(MsgManageContract.MsgManageContractPresenter presenter) {
		this.presenter = presenter;
	}

	private void hideList() {
		// Also removes the LoadingViews overlay from the container, so turning live tips off does
		// not leave an overlay over the hidden list.
		LoadingViews.removeLoading(container);
		lineView.setVisibility(View.GONE);
		pullToRefreshList.setVisibility(View.GONE);
	}

	private ImSettings getMsgSettings() {
		return AppCore.getInstance().getAppComponent().getImSettings();
	}

	private long getLoginUserId() {
		// The logged-in user's id is read fresh on each call. It is used as the target of the four
		// global setting updates.
		return AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
	}

}
