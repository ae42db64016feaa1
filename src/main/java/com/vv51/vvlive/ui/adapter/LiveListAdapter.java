/*
 * Shows live broadcasts from a list of PushLiveInfo as rows with the host's avatar, badge, name,
 * location, online count, a large cover image and optional topic text. Tapping the cover reports
 * an enter-room event and then calls enterLiveRoom, which uses the room controller's entering flag
 * to block a second entry before starting ShowActivity as audience. Tapping the avatar opens the
 * host's FriendZoneActivity. setTopicMode and setSourceInfo change how entry is reported and which
 * show type is passed, and they take effect for taps made after they are called. updateOnlineCount
 * refreshes just the count on a row already on screen.
 */
package com.vv51.vvlive.ui.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.main.homepage.topicroom.TopicRoomActivity;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.social.friendzone.UserProfileData;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.List;

// 直播列表适配器
public class LiveListAdapter extends BaseAdapter {

    private static final Logger2 logger = Logger2.getLogger(MainActivity.class);
    private FragmentActivityRoot activityRoot;
    private List<PushLiveInfo> liveList;
    // 是否处于话题房间模式
    private boolean topicMode = false;
    /**
     * The source name, type and ID only matter in topic mode; by default the name is empty, the
     * type is -1 and the ID is null.
     */
    private String sourceName = "";
    private int sourceType = -1;
    private String sourceId;

    public LiveListAdapter(FragmentActivityRoot activityRoot, List<PushLiveInfo> liveList) {
        this.activityRoot = activityRoot;
        this.liveList = liveList;
    }

    /**
     * Only affects taps made after it is set, since the click listener and enterLiveRoom read the
     * field at click time.
     */
    public void setTopicMode(boolean mode) {
        topicMode = mode;
    }

    public void setSourceInfo(String sourceName, int sourceType, String sourceId) {
        this.sourceName = sourceName;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    @Override
    public int getCount() {
        return liveList.size();
    }

    @Override
    public Object getItem(int position) {
        return liveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final LiveViewHolder viewHolder;
        if (convertView == null) {
            view = View.inflate(activityRoot, R.layout.item_live_list_layout, null);
            viewHolder = new LiveViewHolder();

            viewHolder.infoContainer = view.findViewById(R.id.ll_info_container);
            viewHolder.creatorIcon = (SimpleDraweeView) view.findViewById(R.id.iv_creator_icon);
            viewHolder.userTypeIcon = (SimpleDraweeView) view.findViewById(R.id.img_user_type);
            viewHolder.nickNameView = (NickNameTextView) view.findViewById(R.id.tv_nick_name);
            viewHolder.identityView = (UserIdentityTextView) view.findViewById(R.id.tv_user_identity);
            viewHolder.locationText = (TextView) view.findViewById(R.id.tv_location);
            viewHolder.onlineNumText = (TextView) view.findViewById(R.id.tv_onlinenum);
            viewHolder.coverContainer = (RelativeLayout) view.findViewById(R.id.rl_cover_container);
            viewHolder.coverView = (SimpleDraweeView) view.findViewById(R.id.iv_cover);
            viewHolder.roomNameText = (TextView) view.findViewById(R.id.tv_room_name);
            viewHolder.topicContainer = (LinearLayout) view.findViewById(R.id.ll_topic_container);
            viewHolder.topicContent = (LinearLayout) view.findViewById(R.id.ll_topic_content);
            viewHolder.selectorView = view.findViewById(R.id.selector_view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (LiveViewHolder) view.getTag();
        }
        // All row content comes from bindLiveInfo; getView itself only adds the listeners and the
        // last-row state below.
        bindLiveInfo(viewHolder, liveList.get(position));

        // One listener per bind is shared by the avatar and the cover and told apart by view ID;
        // it captures this position and rechecks it against the current list size, since the list
        // may shrink before the tap.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_cover:
                        if (position < 0 || position >= liveList.size()) {
                            break;
                        }
                        if (topicMode) {
                            // Topic mode reports with the source name, otherwise with an empty
                            // name; the event is sent before enterLiveRoom's fast-click and
                            // entering checks, so it is sent even when entry is then refused.
                            EventReporter.reportEnterRoom("TopicRoom", position, sourceName,liveList.get(position).getLiveID());
                        } else {
                            EventReporter.reportEnterRoom("HomeHotFragment", position, "",liveList.get(position).getLiveID());
                        }

                        logger.info((Object) "click cover to liveRomm");
                        if (position >= 0 && position < liveList.size()) {
                            enterLiveRoom(liveList.get(position));
                        }
                        break;
                    case R.id.iv_creator_icon:
                        if (!ViewUtils.isFastClick() && position >= 0 && position < liveList.size()) {
                            logger.info((Object) "click headicon to FriendZone");
                            FriendZoneActivity.start(activityRoot, UserProfileData.fromPushLiveInfo(liveList.get(position)));
                        }
                        break;
                    case R.id.tv_room_name:
                        if (!ViewUtils.isFastClick()) {
                            TopicRoomActivity.start(activityRoot, liveList.get(position).getTopic(), 1, "");
                        }
                        break;
                }
            }
        };

        // The selector view is hidden only on the last row; the else branch restores it on a
        // recycled view that was last before.
        if (position == getCount() - 1) {
            viewHolder.selectorView.setVisibility(View.GONE);
        } else {
            viewHolder.selectorView.setVisibility(View.VISIBLE);
        }

        viewHolder.creatorIcon.setOnClickListener(clickListener);
        viewHolder.coverView.setOnClickListener(clickListener);
        ViewGroup viewGroup = (ViewGroup) view;
        // Blocks focus on child views so they don't take focus from the list row itself.
        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return view;
    }

    private void enterLiveRoom(PushLiveInfo liveInfo) {
        // Returns without doing anything while a fast repeat click is detected or another room
        // entry is already in progress.
        if (ViewUtils.isFastClick() || AppCore.getInstance().getAppComponent().getRoomController().isEnteringRoom()) {
            return;
        }
        // 标示正在进入房间
        AppCore.getInstance().getAppComponent().getRoomController().setEnteringRoom(true);
        // Show type 0 is passed outside topic mode and 3 in topic mode.
        int showType = 0;
        if (topicMode) {
            showType = 3;
            AppCore.getInstance().getAppComponent().getRoomController().setSourceName(sourceName);
            // The search-topic event is reported only when the source type is 2 and a non-empty
            // source ID was set.
            if (sourceType == 2 && !TextFormat.isEmpty(sourceId)) {
                EventReporter.reportSearchTopicToRoom(sourceId, sourceName);
            }
        }

        logger.info((Object) "enter live room");
        ShowActivity.startAudience(activityRoot, liveInfo, showType);

    }

    private void bindLiveInfo(LiveViewHolder viewHolder, PushLiveInfo liveInfo) {
        // The avatar and the cover both come from the host's image path, at tiny and big sizes
        // respectively.
        viewHolder.creatorIcon.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(liveInfo.getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
        DisplayHelper.loadImageWithIds(viewHolder.userTypeIcon, liveInfo.getLevelImgUrl(), liveInfo.getVipImgUrl(), liveInfo.getVip());
        viewHolder.nickNameView.setText(liveInfo.getNickName());
        viewHolder.identityView.showIdentity((short) 2, liveInfo.createUserInfo());
        viewHolder.locationText.setText(liveInfo.getPosition());
        viewHolder.onlineNumText.setText(liveInfo.getOnlineCount() + "");
        viewHolder.coverView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(liveInfo.getUserImg(), ImageUrlUtils.ImageSize.BIG_IMG)));
        viewHolder.topicContent.setVisibility(View.VISIBLE);
        if (TextFormat.isEmpty(liveInfo.getDescription())) {  // 无话题
            viewHolder.topicContent.setVisibility(View.GONE);
            viewHolder.roomNameText.setVisibility(View.GONE);
        } else {
            // The topic container and the room-name view are shown or hidden together based on the
            // description; linkifyTopics renders the description into the room-name view.
            viewHolder.topicContent.setVisibility(View.VISIBLE);
            viewHolder.roomNameText.setVisibility(View.VISIBLE);
            DisplayHelper.linkifyTopics(activityRoot, viewHolder.roomNameText, liveInfo.getDescription());
        }

        // Pictures added for an earlier live on this recycled cover are removed first so they
        // don't pile up across binds.
        IntimatePicViews.removeTaggedViews(viewHolder.coverContainer);

        // A null or empty picture list leaves the cover with no pictures.
        if (liveInfo.getIntimatepics() != null && liveInfo.getIntimatepics().size() > 0) {

            for (int i = 0; i < liveInfo.getIntimatepics().size(); i++) {
                IntimatePicViews.addIntimatePic(viewHolder.coverContainer, liveInfo.getIntimatepics().get(i));
            }
        }
    }

    class LiveViewHolder {
        View infoContainer;
        SimpleDraweeView creatorIcon;
        SimpleDraweeView userTypeIcon;
        NickNameTextView nickNameView;
        UserIdentityTextView identityView;
        TextView locationText;
        TextView onlineNumText;
        RelativeLayout coverContainer;
        SimpleDraweeView coverView;
        TextView roomNameText;
        LinearLayout topicContainer;
        LinearLayout topicContent;
        View selectorView;
    }

    /**
     * Refreshes only the count text on a row view already created by this adapter, without
     * rebinding the rest; a view with no holder tag or an out-of-range position is ignored.
     */
    public void updateOnlineCount(View view, int position) {
        logger.info((Object) "upadteLiveInfo");
        LiveViewHolder viewHolder = (LiveViewHolder) view.getTag();
        if (viewHolder != null && position >= 0 && position < liveList.size()) {
            viewHolder.onlineNumText.setText(liveList.get(position).getOnlineCount() + "");
        }
    }
}
