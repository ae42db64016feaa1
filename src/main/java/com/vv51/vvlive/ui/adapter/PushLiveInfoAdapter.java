/*
 * Shows one list of pushed items in two row styles. The first liveList.size() positions of
 * pushLiveList are drawn as live rows and all later positions as replay rows, so pushLiveList must
 * hold its live entries first. Only the size of liveList is read here. Both row types reuse views
 * through holders kept in the view tag, and a recycled row whose holder is of the other type is
 * re-inflated. Taps on a live row open the creator's profile or the room, while taps on a replay
 * row open the profile or the replay screen.
 */
package com.vv51.vvlive.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.main.homepage.topicroom.TopicRoomActivity;
import com.vv51.vvlive.ui.replay.LiveReplayActivity;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.social.friendzone.UserProfileData;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.io.Serializable;
import java.util.List;

public class PushLiveInfoAdapter extends BaseAdapter {
    private Logger2 log = Logger2.getLogger(PushLiveInfoAdapter.class.getName());
    /**
     * Serves as the context for inflating rows and reading strings, and starts each screen opened
     * from a row.
     */
    private FragmentActivityRoot activity;
    /**
     * Backs the count, the items and all row data; positions index this list directly.
     */
    private List<PushLiveInfo> pushLiveList;
    /**
     * Its size is the split point between live rows and replay rows.
     */
    private List<PushLiveInfo> liveList;
    private List<PushLiveInfo> replayList;

    /**
     * Caches the views of a live row; kept as the row's tag so the row can be told apart from a
     * replay row when recycled.
     */
    class LiveViewHolder {
        /** 用户和直播信息 */
        View infoContainer;
        /** 用户图标 */
        SimpleDraweeView creatorIcon;
        /** 用户类型 */
        SimpleDraweeView userTypeIcon;
        /** 用户昵称 */
        NickNameTextView nickName;
        /** 用户身份 */
        UserIdentityTextView identityView;
        /** 地理位置 */
        TextView locationView;
        /** 在线人数 */
        TextView onlineNumView;
        /** 封面*/
        RelativeLayout coverContainer;
        /** 封面图片 */
        SimpleDraweeView coverImage;
        /** 话题内容 */
        TextView roomNameView;
        /** 话题字符串container */
        LinearLayout topicContainer;
        /** 话题内容 */
        LinearLayout topicContent;
        /** 分割线 */
        View selectorView;
    }

    /**
     * Looks up all child views of a replay row once, in its constructor.
     */
    private class ReplayViewHolder {
        /** 头部，可能不显示*/
        View headerView;
        /** 回放内容 */
        View contentView;
        /** 头部用户头像 */
        SimpleDraweeView headIcon;
        /** 用户身份图像 */
        SimpleDraweeView authIcon;
        /** 用户昵称 */
        NickNameTextView nickName;
        /** 用户身份 */
        UserIdentityTextView identityView;
        /** 时间差 */
        TextView timeDiffView;
        /** 观看次数 */
        TextView onlineCountView;
        /** 回放内容*/
        TextView contentText;

        ReplayViewHolder(View view) {
            headerView = view.findViewById(R.id.ll_replay_header);
            contentView = view.findViewById(R.id.ll_replay_content);
            headIcon = (SimpleDraweeView) view.findViewById(R.id.sv_ml_head);
            authIcon = (SimpleDraweeView) view.findViewById(R.id.iv_authenticated_sign);
            nickName = (NickNameTextView) view.findViewById(R.id.tv_nick_name);
            identityView = (UserIdentityTextView) view.findViewById(R.id.tv_user_identity);
            timeDiffView = (TextView) view.findViewById(R.id.tv_ml_time_diff);
            onlineCountView = (TextView) view.findViewById(R.id.tv_ml_online_count);
            contentText = (TextView) view.findViewById(R.id.tv_ml_content);
        }
    }

    public PushLiveInfoAdapter(FragmentActivityRoot activity, List<PushLiveInfo> pushLiveList, List<PushLiveInfo> liveList, List<PushLiveInfo> replayList) {
        this.activity = activity;
        this.pushLiveList = pushLiveList;
        this.liveList = liveList;
        this.replayList = replayList;
    }

    @Override
    public int getCount() {
        // Live and replay rows both come from this one list, so the count covers them together.
        return pushLiveList.size();
    }

    @Override
    public Object getItem(int position) {
        return pushLiveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Example with 2 live entries: positions 0 and 1 are live rows, and position 2 onward are
        // replay rows, with position 2 carrying the replay header.
        if (position < liveList.size()) {
            LiveViewHolder holder;
            // A recycled row whose tag holds a replay holder cannot be rebound as a live row, so a
            // fresh live row is inflated instead.
            if (convertView == null || (convertView.getTag() != null && !(convertView.getTag() instanceof LiveViewHolder))) {
                convertView = View.inflate(activity, R.layout.item_live_list_layout, null);
                holder = new LiveViewHolder();
                holder.infoContainer = convertView.findViewById(R.id.ll_info_container);
                holder.creatorIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_creator_icon);
                holder.userTypeIcon = (SimpleDraweeView) convertView.findViewById(R.id.img_user_type);
                holder.nickName = (NickNameTextView) convertView.findViewById(R.id.tv_nick_name);
                holder.identityView = (UserIdentityTextView) convertView.findViewById(R.id.tv_user_identity);
                holder.locationView = (TextView) convertView.findViewById(R.id.tv_location);
                holder.onlineNumView = (TextView) convertView.findViewById(R.id.tv_onlinenum);
                holder.coverContainer = (RelativeLayout) convertView.findViewById(R.id.rl_cover_container);
                holder.coverImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_cover);
                holder.roomNameView = (TextView) convertView.findViewById(R.id.tv_room_name);
                holder.topicContainer = (LinearLayout) convertView.findViewById(R.id.ll_topic_container);
                holder.topicContent = (LinearLayout) convertView.findViewById(R.id.ll_topic_content);
                holder.selectorView = convertView.findViewById(R.id.selector_view);
                convertView.setTag(holder);
            } else {
                holder = (LiveViewHolder) convertView.getTag();
            }
            bindLiveItem(holder, pushLiveList.get(position));
            // The divider under the last live row is hidden, so the live block ends without a line
            // before the replay header.
            if (position == liveList.size() - 1) {
                holder.selectorView.setVisibility(View.GONE);
            } else {
                holder.selectorView.setVisibility(View.VISIBLE);
            }

            //点击事件
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list may have shrunk since this row was bound.
                    if (position >= pushLiveList.size()) {
                        return;
                    }
                    switch (v.getId()) {
                        case R.id.iv_creator_icon:
                            log.info("enter FriendZoneActivity");
                            FriendZoneActivity.start(activity, UserProfileData.fromPushLiveInfo(pushLiveList.get(position)));
                            break;
                        case R.id.iv_cover:
                            log.info("enter live room");
                            EventReporter.reportEnterRoom("HomeAttentionFragment", position, "", pushLiveList.get(position).getLiveID());
                            enterShowRoom(pushLiveList.get(position));
                            break;
                        case R.id.tv_room_name:
                            log.info("enter topic room");
                            TopicRoomActivity.start(activity,
                                    pushLiveList.get(position).getTopic(), 1, "");
                            break;
                        default:
                            break;
                    }
                }
            };

            // Listeners are replaced on each bind, so a recycled row no longer acts on its
            // previous position.
            holder.creatorIcon.setOnClickListener(onClickListener);
            holder.coverImage.setOnClickListener(onClickListener);

        } else {
            ReplayViewHolder holder;
            // A recycled row whose tag holds a live holder is replaced by a freshly inflated
            // replay row.
            if (convertView == null || (convertView.getTag() != null && !(convertView.getTag() instanceof ReplayViewHolder))) {
                convertView = View.inflate(activity, R.layout.item_attention_replay_layout, null);
                holder = new ReplayViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ReplayViewHolder) convertView.getTag();
            }

            final PushLiveInfo item = pushLiveList.get(position);
            // Only the first replay row, right after the last live row, shows the replay header.
            if (position == liveList.size()) {
                holder.headerView.setVisibility(View.VISIBLE);
            } else {
                holder.headerView.setVisibility(View.GONE);
            }
            UserInfo userInfo = item.createUserInfo();
            // An empty nickname clears the text so a reused row does not keep the previous name.
            if (!TextFormat.isEmpty(item.nickName)) {
                holder.nickName.setNickName(userInfo);
            } else {
                holder.nickName.setText("");
            }
            holder.identityView.showIdentity((short) 2, userInfo);
            holder.headIcon.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(item.userImg, ImageUrlUtils.ImageSize.TINY_IMG)));
            DisplayHelper.loadImageWithIds(holder.authIcon, item.getLevelImgUrl(), item.getVipImgUrl(), item.getVip());
            holder.timeDiffView.setText(DisplayHelper.getRelativeTime(item.createTime));
            // The shown count adds replays and watches before formatting, so 40 replays and 60
            // watches put the formatted value of 100 into the replay_watch_data template.
            String onlineNum = TextFormat.formatCount((item.getReplayCount() + item.getWatchedCount()));
            String onlineNumTxt = String.format(activity.getString(R.string.replay_watch_data), onlineNum);
            holder.onlineCountView.setText(onlineNumTxt);
            holder.contentText.setText(item.topic);

            //直播回放点击事件
            View.OnClickListener live_replay_click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as on live rows, against a list that shrank after this row was
                    // bound.
                    if (position >= pushLiveList.size()) {
                        return;
                    }
                    switch (v.getId()) {
                        case R.id.sv_ml_head:
                            log.info("enter FriendZoneActivity");
                            FriendZoneActivity.start(activity, UserProfileData.fromPushLiveInfo(pushLiveList.get(position)));
                            break;
                        case R.id.ll_replay_content:
                            log.info("enter live replay");
                            Intent intent = new Intent(activity, LiveReplayActivity.class);
                            // The whole item travels as a Serializable extra under
                            // "liveReplayUrl", so PushLiveInfo has to implement Serializable for
                            // this cast to succeed.
                            intent.putExtra("liveReplayUrl", (Serializable) pushLiveList.get(position));
                            activity.startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            };
            holder.headIcon.setOnClickListener(live_replay_click);
            holder.contentView.setOnClickListener(live_replay_click);
        }

        return convertView;
    }

    /**
     * 进入直播间
     */
    private void enterShowRoom(PushLiveInfo pushLiveInfo) {
        if (!ViewUtils.isFastClick()) {
            ShowActivity.startAudience(activity, pushLiveInfo, 1);
        }
    }

    /**
     * Fills the live-row views from one item and sets visibility both ways where it changes, so a
     * recycled row keeps nothing of its previous item.
     */
    private void bindLiveItem(LiveViewHolder holder, PushLiveInfo pushLiveInfo) {
        holder.infoContainer.setVisibility(View.VISIBLE);

        //用户图标
        holder.creatorIcon.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(pushLiveInfo.getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
        DisplayHelper.loadImageWithIds(holder.userTypeIcon, pushLiveInfo.getLevelImgUrl(), pushLiveInfo.getVipImgUrl(), pushLiveInfo.getVip());
        holder.nickName.setText(pushLiveInfo.getNickName());
        holder.identityView.showIdentity((short) 2, pushLiveInfo.createUserInfo());
        //地图位置
        holder.locationView.setText(pushLiveInfo.getPosition());
        //在线人数
        String finalNum = "" + pushLiveInfo.getOnlineCount();
        // The online count is shown as the raw number, unlike the replay row's formatted count.
        holder.onlineNumView.setText(finalNum);

        // 封面图片
        holder.coverImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(pushLiveInfo.getUserImg(), ImageUrlUtils.ImageSize.BIG_IMG)));
        holder.topicContent.setVisibility(View.VISIBLE);

        // 话题字符串
        if (!TextFormat.isEmpty(pushLiveInfo.getDescription())) {
            holder.topicContent.setVisibility(View.VISIBLE);
            holder.roomNameView.setVisibility(View.VISIBLE);

            DisplayHelper.linkifyTopics(activity, holder.roomNameView, pushLiveInfo.getDescription());
        } else {
            holder.topicContent.setVisibility(View.GONE);
            holder.roomNameView.setVisibility(View.GONE);
        }

        // Overlays from the row's previous item are removed first, since the cover container is
        // reused with the row; then one overlay is added per picture of this item, in list order.
        IntimatePicViews.removeTaggedViews(holder.coverContainer);
        if (pushLiveInfo.getIntimatepics() != null && pushLiveInfo.getIntimatepics().size() > 0) {
            for (int i = 0; i < pushLiveInfo.getIntimatepics().size(); ++i) {
                IntimatePicViews.addIntimatePic(holder.coverContainer, pushLiveInfo.getIntimatepics().get(i));
            }
        }
    }
}
