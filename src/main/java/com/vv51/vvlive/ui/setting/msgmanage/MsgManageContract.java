/*
 * Declares the two interfaces of the message-settings screen. The fragment implements the view
 * side. The presenter calls into it to set toggle states, page in the followed-user list, and show
 * the loading, empty or retry states. The fragment and the adapter forward user clicks into the
 * presenter.
 */
package com.vv51.vvlive.ui.setting.msgmanage;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.FollowUserMsgTipCfg;

import java.util.List;

public class MsgManageContract {
	interface MsgManageContractView extends BaseView<MsgManageContractPresenter> {

		void setPrivateMsgChecked(boolean checked);

		void setDynamicUpdateChecked(boolean checked);

		void setDynamicCommentChecked(boolean checked);

		void setLiveTipChecked(boolean checked);

		void showFollowList(List<FollowUserMsgTipCfg> tipCfgList);

		void showLoading(boolean show);

		void showEmpty();

		void showRetry();

		void stopRefresh();

		void setFootRefreshDisabled(boolean disabled);

		void finishView();

		/**
		 * Asynchronous request callbacks in the fragment and the presenter use this to report
		 * whether they can still be called.
		 */
		boolean isViewAdded();
	}


	interface MsgManageContractPresenter extends Presenter {
		void loadConfig(boolean showLoading, boolean isRefresh);

		void onBack();

		void reloadConfig(boolean showLoading, boolean isRefresh);

		/**
		 * The first argument goes to the URL builder. The fragment passes the logged-in user's id,
		 * while the adapter passes a followed user's id.
		 */
		void updateSetting(long loginUserId, boolean check, MsgManagePresenter.MsgType type,
						   MasterApiClient.RawUrlCallback rawUrlCallback);
	}
}
