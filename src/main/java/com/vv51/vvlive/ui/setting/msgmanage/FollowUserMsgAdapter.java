/*
 * Shows followed users, each with its own toggle for follow tip messages. Each FollowUserMsgTipCfg
 * is bound into a recycled row, and a toggle click is sent to the presenter's updateSetting with
 * type TIPMSG. The toggle flips as soon as it is clicked. A nonzero result or a transport error
 * flips it back and shows a failure toast. On success the new state is written into the cfg, so
 * later rebinds of the row show it. The list passed to the constructor is changed in place by
 * appendTips and clearTips, and each of them calls notifyDataSetChanged.
 */
package com.vv51.vvlive.ui.setting.msgmanage;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.FollowUserMsgTipCfg;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.utils.ImageUrlUtils;

import java.util.List;

public class FollowUserMsgAdapter extends BaseAdapter {
	private Context context;
	private MsgManageContract.MsgManageContractPresenter presenter;
	/**
	 * getCount, getItem and the append and clear methods all read or change this same list
	 * instance, so the list handed in must be mutable.
	 */
	private List<FollowUserMsgTipCfg> tipCfgList;

	public FollowUserMsgAdapter(Context context,
			final MsgManageContract.MsgManageContractPresenter presenter,
			List<FollowUserMsgTipCfg> tipCfgList) {
		this.context = context;
		this.presenter = presenter;
		this.tipCfgList = tipCfgList;
	}

	@Override
	public int getCount() {
		return tipCfgList.size();
	}

	@Override
	public Object getItem(int position) {
		return tipCfgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids do not stay stable across appendTips or clearTips.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FollowUserViewHolder holder = null;
		// A row is inflated once and its child views are cached in a holder stored as the tag. A
		// recycled row reuses its holder, and bindItem fully rebinds it.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_msg_manage, null);
			holder = new FollowUserViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (FollowUserViewHolder) convertView.getTag();
		}
		bindItem(position, holder);
		return convertView;
	}

	private void bindItem(int position, final FollowUserViewHolder holder) {
		final FollowUserMsgTipCfg tipCfg = (FollowUserMsgTipCfg) getItem(position);
		if (tipCfg != null) {
			holder.portrait.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(
					tipCfg.userImg,ImageUrlUtils.ImageSize.SMALL_IMG)));
			UserInfo info = tipCfg.createUserInfo();
			holder.nickName.setNickName(info);
			holder.identity.setUserIdentity(info);
			holder.tipToggle.setChecked(tipCfg.tipMsg);
			// A new listener is set on every bind, so a recycled toggle always refers to the cfg
			// and holder of its current position.
			holder.tipToggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// A ToggleButton has already flipped its state when onClick runs, so this is
					// the newly requested value.
					final boolean checked = ((ToggleButton) v).isChecked();
					presenter.updateSetting(tipCfg.userId, checked, MsgManagePresenter.MsgType.TIPMSG,
							new MasterApiClient.RawUrlCallback() {
								@Override
								public void onVvProtoRsp(VVProtoRsp rsp) {
									if (rsp.result != 0) {
										// Failure sets the toggle to the opposite of its current
										// state, which undoes the click. For example, an off-to-on
										// click that gets a nonzero result ends back at off.
										holder.tipToggle.setChecked(!((ToggleButton)v).isChecked());
										ToastHelper.getInstance().showToastRes(R.string.operate_failed);
									} else {
										// Keeps the confirmed state so that a later
										// setChecked(tipCfg.tipMsg) during a rebind shows it.
										tipCfg.tipMsg = checked;
									}
								}

								@Override
								public boolean OnError(int statusCode, int flag, Throwable throwable) {
									holder.tipToggle.setChecked(!((ToggleButton) v).isChecked());
									ToastHelper.getInstance().showToastRes(R.string.operate_failed);
									return true;
								}

								@Override
								public boolean IsCallable() {
									// This callback always reports true and is not tied to
									// isViewAdded, unlike the callbacks of the fragment's own
									// toggles.
									return true;
								}
							});
				}
			});
		}
	}

	/**
	 * Appends and does not replace, and it is used for both first loads and load-more pages. A
	 * caller that wants a fresh list must call clearTips first.
	 */
	public void appendTips(List<FollowUserMsgTipCfg> tipList) {
		addTipCfgs(tipList);
		notifyDataSetChanged();
	}

	private void addTipCfgs(List<FollowUserMsgTipCfg> tipList) {
		tipCfgList.addAll(tipList);
	}

	public void clearTips() {
		tipCfgList.clear();
		notifyDataSetChanged();
	}


	/**
	 * Holds the row's child views, which are looked up once for each inflated row.
	 */
	class FollowUserViewHolder {
		View itemView;
		SimpleDraweeView portrait;
		SimpleDraweeView userTypeIcon;
		NickNameTextView nickName;
		UserIdentityTextView identity;
		ToggleButton tipToggle;

		public FollowUserViewHolder(View itemView) {
			this.itemView = itemView;
			portrait = (SimpleDraweeView) itemView.findViewById(R.id.user_portrait);
			userTypeIcon = (SimpleDraweeView) itemView.findViewById(R.id.img_user_type);
			nickName = (NickNameTextView) itemView.findViewById(R.id.tv_nick_name);
			identity = (UserIdentityTextView) itemView.findViewById(R.id.tv_user_identity);
			tipToggle = (ToggleButton) itemView.findViewById(R.id.tbtn_item_msg_manage);
		}

	}

}
