/*
 * Presents one list made of two groups of contacts: recent contacts first, then followed users. An
 * adapter position runs through the recent list and then on into the followed list. When headers
 * are on, a group heading appears on the first row of each group. Selection state is not kept
 * here: each row asks the shared selection listener whether its contact is selected and reports
 * taps to it, so check marks follow the listener.
 */
package com.vv51.vvlive.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.LinkmanInfo;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;
import java.util.List;

public class LinkmanAdapter extends BaseAdapter {
	private Logger2 log = Logger2.getLogger(LinkmanAdapter.class);

	private Context context;
	/** 最近联系人 */
	private List<LinkmanInfo> recentList = new ArrayList<LinkmanInfo>();
	/** 我的关注列表 */
	private List<LinkmanInfo> attentionList = new ArrayList<LinkmanInfo>();
	/** 是否显示头部*/
	private boolean showHeaders;
	/**
	 * Holds the selection state; the adapter only reads it and forwards select and deselect events
	 * to it.
	 */
	private PublishLinkmanContract.SelectionListener selector;

	public LinkmanAdapter(Context context, List<LinkmanInfo> recentList,
	                      List<LinkmanInfo> attentionList, PublishLinkmanContract.SelectionListener selector, boolean show) {
		this.context = context;
		this.recentList = recentList;
		this.attentionList = attentionList;
		this.showHeaders = show;
		this.selector = selector;
	}

	class LinkmanViewHolder {
		/**头部布局*/
		View headerLayout;
		/**头部标识*/
		TextView headerTag;
		/**用户图标*/
		SimpleDraweeView headIcon;
		/**用户认证图标*/
		SimpleDraweeView authIcon;
		/**昵称*/
		NickNameTextView nickName;
		/**用户身份*/
		UserIdentityTextView identityView;
		/**用户描述*/
		TextView descView;
		/**选择框*/
		ImageView checkBox;
		/**选择部分*/
		RelativeLayout backLayout;
		/**线条*/
		View lineView;
		/**位置*/
		int position;
	}

	@Override
	public int getCount() {
		// A null recent list means only the followed list is shown, so its size alone is the
		// count.
		if (recentList == null) {
			return attentionList.size();
		} 
		return recentList.size() + attentionList.size();
	}

	@Override
	public Object getItem(int position) {
		if (recentList == null) {
			if (position >= 0 && position < attentionList.size()) {
				return attentionList.get(position);
			}
			return null;
		}
		// Positions below the recent size index the recent list, and the rest are shifted down by
		// that size, so with 3 recent contacts position 5 maps to followed index 2; positions past
		// both lists give null.
		if (position < recentList.size()) {
			return recentList.get(position);
		}
		
		position = position - recentList.size();
		if (position >= 0 && position < attentionList.size()) {
			return attentionList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinkmanViewHolder holder;
		// On first use the row is inflated and its child views are cached in a holder on the tag;
		// reused rows fetch the holder back.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_choose_linkman, null);
			holder = new LinkmanViewHolder();
			holder.headerLayout = convertView.findViewById(R.id.ll_chooose_linkman_header);
			holder.headerTag = (TextView) convertView.findViewById(R.id.tv_header_tag);
			holder.headIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_attention_head);
			holder.headIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_attention_head);
			holder.authIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_authenticated_sign);
			holder.nickName = (NickNameTextView) convertView.findViewById(R.id.tv_nick_name);
            holder.identityView = (UserIdentityTextView)convertView.findViewById(R.id.tv_user_identity);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_user_des);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.cb_choose_friend);
			holder.backLayout = (RelativeLayout) convertView.findViewById(R.id.rl_attention_back);
			holder.lineView = convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			holder = (LinkmanViewHolder) convertView.getTag();
		}
		bindView(holder, position);
		return convertView;
	}
	
	/**
	 * 绑定视图
	 */
	private void bindView(LinkmanViewHolder holder, int position) {
		holder.position = position;
		// Example with 3 recent and 5 followed contacts: position 0 shows the recent heading, 1
		// and 2 hide the header, 3 shows the followed heading, and 4 to 7 hide it again.
		if (showHeaders) {
			if (recentList != null && recentList.size() > position) {
				if (position == 0) {
					holder.headerLayout.setVisibility(View.VISIBLE);
					holder.headerTag.setText(ViewResourceUtil.getStringById(R.string.recent_linkman));
				} else {
					holder.headerLayout.setVisibility(View.GONE);
				}
			} 
			
			// When the recent list is present but empty, position 0 skips the block above and
			// meets the equality check below, so it gets the followed heading.
			if (attentionList != null) {
				if (recentList != null) {
					if (position == recentList.size()) {
						holder.headerLayout.setVisibility(View.VISIBLE);
						holder.headerTag.setText(ViewResourceUtil.getStringById(R.string.my_attention));
					} else if (position > recentList.size()) {
						holder.headerLayout.setVisibility(View.GONE);
					}
				} else {
					if (position == 0) {
						holder.headerLayout.setVisibility(View.VISIBLE);
						holder.headerTag.setText(ViewResourceUtil.getStringById(R.string.my_attention));
					} else {
						holder.headerLayout.setVisibility(View.GONE);
					}
				}
			}
		} else {
			holder.headerLayout.setVisibility(View.GONE);
		}
		
		holder.headIcon.setImageResource(R.drawable.default_head);
		final LinkmanInfo info = (LinkmanInfo) getItem(position);

        if(TextFormat.isEmpty(info.getUserImg())){
            holder.headIcon.setImageResource(R.drawable.default_head);
        }else {
            Uri uri = Uri.parse(ImageUrlUtils.getImageUrlBySize(info.getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG));
            holder.headIcon.setImageURI(uri);
        }

		// The check image is set on every bind because a reused row may still show the previous
		// contact's state.
		if (selector.isLinkmanSelected(info)) {
			holder.checkBox.setImageDrawable(context.getResources().getDrawable(R.drawable.choose_friends_check));
		} else {
			holder.checkBox.setImageDrawable(context.getResources().getDrawable(R.drawable.choose_friends_uncheck));
		}
		// A new listener is attached on each bind and captures this row's contact, so a recycled
		// row acts on the contact it now shows.
		holder.backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				log.info("onClick");
				// Selecting goes through canSelectLinkman, so when the listener refuses, the tap
				// changes neither the image nor the selection; a deselect is passed on without any
				// such check.
				if (!selector.isLinkmanSelected(info)) {
					if (selector.canSelectLinkman(info)) {
						holder.checkBox.setImageDrawable(context.getResources().getDrawable(R.drawable.choose_friends_check));
						selector.onLinkmanSelected(info);
					}
				} else {
					selector.onLinkmanDeselected(info);
					holder.checkBox.setImageDrawable(context.getResources().getDrawable(R.drawable.choose_friends_uncheck));
				}
			}
		});

		DisplayHelper.loadImageWithIds(holder.authIcon, info.getLevelImgUrl(), info.getVipImgUrl(), info.getVip());
		holder.nickName.setText(info.getNickName());
		holder.identityView.setUserIdentity(info.createUserInfo());

		// An empty description clears the text so a reused row drops the earlier contact's
		// description.
		if (TextFormat.isEmpty(info.getDescription())) {
			holder.descView.setText("");
		} else {
			holder.descView.setText(info.getDescription());
		}
		
		// The divider is hidden only under the last row of the combined list.
		if (position == getCount() - 1) {
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}
	}
}
