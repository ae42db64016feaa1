/*
 * Loads the user's message settings and the followed-user tip list in pages of 30 and pushes them
 * to the view. It also sends single setting changes. A refresh load creates a new PageCounter,
 * while a load-more advances the existing one. After a failure, both kinds of load step the
 * counter back with prevPage. applyConfig sets the four toggles only on a refresh and shows list
 * items only when appending or when live tips are on. It disables footer loading once a page has
 * fewer than 30 items. updateSetting reports the change as an event for two of the types and hands
 * a type-specific URL to the contact master.
 */
package com.vv51.vvlive.ui.setting.msgmanage;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.conf.ConfMaster;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.FollowUserMsgTipCfg;
import com.vv51.vvlive.master.proto.rsp.GetUserCfgRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class MsgManagePresenter implements MsgManageContract.MsgManageContractPresenter {
	/**
	 * Holds the page state shared by successive loads. It is null until the first load, and
	 * stopLoading creates it if a load-more comes first.
	 */
	private PageCounter loadingTimer;
	private MasterApiClient protoApi;
	private ContactMaster msgSender;
	private ConfMaster confMaster;
	private LoginManager userSession;
	private Logger2 logger = Logger2.getLogger(MsgManagePresenter.class);
	private MsgManageContract.MsgManageContractView view;

	@Override
	public void start() {
		loadUserConfig(userSession.getUserId2(), true, true);
	}

	public MsgManagePresenter(MsgManageContract.MsgManageContractView view) {
		this.view = view;
		// The presenter registers itself with the view when it is constructed, so creating it is
		// all a host needs to do to connect the two.
		this.view.setPresenter(this);

		protoApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
		confMaster = AppCore.getInstance().getAppComponent().getConfMaster();
		userSession = AppCore.getInstance().getAppComponent().getLoginManager();
		msgSender = AppCore.getInstance().getAppComponent().getContactMaster();
	}

	public void loadUserConfig(long userId, final boolean refresh, final boolean showLoading) {
		if (!TextFormat.isEmpty(String.valueOf(userId))) {
			if (refresh) {
				startLoading();
			} else {
				stopLoading();
			}
			if (refresh || showLoading) {
				view.showLoading(true);
			}
			// The page index and page size come from the counter, so a load-more requests the
			// index that was advanced just above.
			protoApi.loadUserCfg(loadingTimer.getPageIndex(), loadingTimer.getPageTotal(),
					new MasterApiClient.UserCfgCallback() {
						@Override
						public void onUserCfgRsp(GetUserCfgRsp userCfgRsp) {
							if (showLoading) {
								view.showLoading(false);
							}
							if (!refresh) {
								view.stopRefresh();
							}
							if (userCfgRsp.result == 0) {
								applyConfig(refresh, userCfgRsp.receiveStrangerMsg,
										userCfgRsp.receiveLiveTip, userCfgRsp.receiveFollowUserMsgTipCfgList,
										userCfgRsp.recMomentsMsgState, userCfgRsp.recCommentMsgState);
							} else {
								// A nonzero result steps the counter back, which offsets the
								// nextPage taken before a load-more, and shows nothing to the
								// user.
								loadingTimer.prevPage();
							}
						}

						@Override
						public boolean OnError(int statusCode, int flag, Throwable throwable) {
							if (showLoading) {
								view.showLoading(false);
							}
							if (!refresh) {
								view.stopRefresh();
							}
							// A transport error always shows the retry state, whichever kind of
							// load failed.
							view.showRetry();
							loadingTimer.prevPage();
							return true;
						}

						@Override
						public boolean IsCallable() {
							return view.isViewAdded();
						}
					});
		}
	}

	@Override
	public void loadConfig(boolean showLoading, boolean isRefresh) {
		loadUserConfig(userSession.getUserId2(), isRefresh, showLoading);
	}

	@Override
	public void reloadConfig(boolean showLoading, boolean isRefresh) {
		loadUserConfig(userSession.getUserId2(), isRefresh, showLoading);
	}

	@Override
	public void updateSetting(long userId, boolean check, MsgType type, MasterApiClient.RawUrlCallback callback) {
		// Turns the flag into 1 or 0 for event reporting.
		int accept = 0;
		if (check) {
			accept = 1;
		}
		// Only the stranger-message and live-tip types are reported as events. The other types go
		// straight to the request.
		switch (type) {
			case RECEIVESTANGERMSG:
				EventReporter.reportAcceptPrivateChat(userId, accept);
				break;
			case RECEIVELIVETIP:
				EventReporter.reportAcceptLiveNotify(userId, accept);
				break;
			default:
				break;
		}
		msgSender.updateMsgSetting(buildUpdateUrl(userId, check, type),
				userId, check, type, callback);
	}

	@Override
	public void onBack() {
		view.finishView();
	}

	private String buildUpdateUrl(long userId, boolean accept, MsgType msgType) {
		String url;
		switch (msgType) {
			case RECEIVESTANGERMSG:
				url = confMaster.getUpdateReceiveStrangerMsgUrl(userId, accept);
				break;
			case RECEIVELIVETIP:
				url = confMaster.getUpdateReceiveLiveTipUrl(userId, accept);
				break;
			case TIPMSG:
				url = confMaster.getUpdateFollowTipMsgUrl(userId, accept);
				break;
			case RECEIVEDYNAMIC:
				url = confMaster.getUpdateReceiveDynamicTipUrl(userId, accept);
				break;
			case RECEIVEDYNAMICCOMMENT:
				url = confMaster.getUpdateReceiveDynamicCommentTipUrl(userId, accept);
				break;
			default:
				url = "";
		}
		return url;
	}


	private void startLoading() {
		// Every refresh starts a new counter with page size 30. This size matches the threshold in
		// applyConfig.
		loadingTimer = new PageCounter();
		loadingTimer.setPageTotal(30);
	}

	private void stopLoading() {
		if (loadingTimer == null) {
			startLoading();
		} else {
			loadingTimer.nextPage();
		}
	}

	private void applyConfig(boolean refresh, boolean isReceiveMsg, boolean isReceiveLiveMsg,
							 List<FollowUserMsgTipCfg> tipCfgList, boolean recMomentsMsgState, boolean recCommentMsgState) {
		// refresh 为 true 时为首次加载或重新加载，refresh==false为上拉加载更多
		if (tipCfgList != null && !tipCfgList.isEmpty()) {
			// Appended pages always show. On a refresh, items show only when live tips are on, so
			// with tips off the list stays hidden.
			if (!refresh || isReceiveLiveMsg) {
				view.showFollowList(tipCfgList);
			}
		} else {
			if (refresh && isReceiveLiveMsg) {
				view.showEmpty();
			}
		}
		if (refresh) {
			view.setPrivateMsgChecked(isReceiveMsg);
			view.setLiveTipChecked(isReceiveLiveMsg);
			view.setDynamicUpdateChecked(recMomentsMsgState);
			view.setDynamicCommentChecked(recCommentMsgState);
		}

		// A null list or a page shorter than 30 means there are no more pages, so footer loading
		// is disabled. A page of exactly 30 keeps it enabled. For example, 30 items keep it on,
		// and if the next page then returns 0 items, it turns off.
		if (tipCfgList == null || tipCfgList.size() < 30) {
			applyFootRefresh(true);
		} else {
			applyFootRefresh(false);
		}
	}

	private void applyFootRefresh(boolean disabled) {
		logger.info("setDisableFootRefresh: " + disabled);
		view.setFootRefreshDisabled(disabled);
	}

	/**
	 * Tells updateSetting which setting to change. buildUpdateUrl and the event reporting switch
	 * on the constant itself, not on code.
	 */
	public enum MsgType {
		TIPMSG(0),
		RECEIVESTANGERMSG(1),
		RECEIVELIVETIP(2),
		RECEIVEDYNAMIC(3),
		RECEIVEDYNAMICCOMMENT(4);

		private int code = 0;

		MsgType(int code) {
			this.code = code;
		}
	}
}
