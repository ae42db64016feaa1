/*
 * Renders one topic room: a truncated #title# bar, a list header with topic image, avatar,
 * nickname and a collapsible description, and a pull-down list of lives shown by LiveListAdapter.
 * All clicks go through one shared listener, which either forwards to the presenter or toggles the
 * description. showHeadInfo and showLives return early when the fragment is not added.
 * showTopicTitle stores the title even without a view, so onCreateView can draw it later.
 */
package com.vv51.vvlive.ui.main.homepage.topicroom;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.TopicPageHeadInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.LiveListAdapter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;
import java.util.List;

public class TopicRoomFragment extends BaseFragment implements TopicRoomContract.TopicRoomView {
    private TopicRoomContract.TopicRoomPresenter presenter;

    private View backButton;
    private TextView titleView;
    private ImageView joinButton;
    /**
     * Default title, shown until the presenter supplies one.
     */
    private String topicTitle = "话题";
    private int launchType = -1;
    private String searchKey;

    private PullToRefreshForListView refreshList;
    private ListView listView;
    private LiveListAdapter adapter;
    private View emptyView;
    private HeadViewHolder headHolder;
    private TopicPageHeadInfo headInfo;

    /**
     * The one list object given to LiveListAdapter. showLives refills it in place and never
     * reassigns the field.
     */
    private List<PushLiveInfo> lives = new ArrayList<PushLiveInfo>();

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((TopicRoomContract.TopicRoomPresenter)presenter);
    }

    public static TopicRoomFragment create() {
        return new TopicRoomFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_room, container, false);

        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(clickListener);

        titleView = (TextView)view.findViewById(R.id.tv_header_title);
        // Draws any title stored before the view existed, because showTopicTitle skips drawing
        // while titleView is null.
        showTopicTitle(topicTitle);

        joinButton = (ImageView)view.findViewById(R.id.iv_join_topic);
        joinButton.setOnClickListener(clickListener);

        emptyView = view.findViewById(R.id.ll_topic_nothing);

        refreshList = (PullToRefreshForListView)view.findViewById(R.id.lv_topic_room_list);
        listView = refreshList.getRefreshableView();
        refreshList.setAutoLoadLastVisableItemPos(0);
        refreshList.setDisableFootRefresh(true);
        // Only pull-down refresh is enabled, and it is routed to presenter.onRefresh; stopRefresh
        // ends it.
        refreshList.setDisableHeaderRefresh(false);
        refreshList.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                presenter.onRefresh();
            }
        });

        View headView = inflater.inflate(R.layout.head_topic_room, null);
        headHolder = new HeadViewHolder(headView);
        headHolder.moreView.setOnClickListener(clickListener);
        // The header is added before setAdapter, an order that older ListView versions require.
        listView.addHeaderView(headView);

        adapter = new LiveListAdapter((FragmentActivityRoot) getActivity(), lives);
        adapter.setTopicMode(true);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        refreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The join button is visible only while the list is idle and is hidden during any
                // drag or fling.
                if (scrollState == SCROLL_STATE_IDLE) {
                    joinButton.setVisibility(View.VISIBLE);
                } else {
                    joinButton.setVisibility(View.INVISIBLE);
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Extras come from the host intent filled by TopicRoomActivity.start. With no extras at
        // all, launch type falls back to 0 and the search key to a blank string.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle == null) {
            logger.warn("Null Topic");
            launchType = 0;
            searchKey = "";
        } else {
            launchType = bundle.getInt("launch_type");
            searchKey = bundle.getString("search_key");
        }

        return view;
    }


    /**
     * Initialised when the fragment is constructed, so it is already set when onCreateView hands
     * it to the buttons and to HeadViewHolder.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    if (presenter != null) {
                        presenter.onBackClicked();
                    }
                    // Clearing the presenter after back turns later presenter-bound clicks into
                    // no-ops through the null checks below.
                    presenter = null;
                    break;
                case R.id.iv_join_topic:
                    if (presenter != null) {
                        presenter.onJoinClicked();
                    }
                    break;
                case R.id.sv_topic_head_head:
                    if (presenter != null) {
                        presenter.onHeadClicked();
                    }
                    break;
                case R.id.sv_topic_head_img:
                    if (presenter != null) {
                        presenter.onHeadImageClicked();
                    }
                    break;
                case R.id.tv_topic_head_cons_more:
                    // When expanded, updateAdText collapses the description back; otherwise
                    // expandAdText shows the full text.
                    if (headHolder.expanded) {
                        updateAdText();
                    } else {
                        expandAdText();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // start is called on every resume, not only the first.
        presenter.start();
    }

    public void attachPresenter(TopicRoomContract.TopicRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTopicTitle(String title) {
        topicTitle = title;
        // When the view is not ready, only the stored title changes.
        if (titleView != null && isAdded()) {
            Paint p = titleView.getPaint();
            int maxWidth = dpToPx(getActivity(), 280);
            int index = 0;
            String tmpTitle = "";
            // Grows the prefix one character at a time while prefix plus next character plus "..."
            // fits in 280dp; at density 3 that limit is 840 px. Because the ellipsis is counted at
            // every step, a title that fits only without it is still cut.
            while (index < topicTitle.length()) {
                if (p.measureText(tmpTitle + topicTitle.substring(index, index + 1) + "...") > maxWidth) {
                    break;
                }
                tmpTitle += topicTitle.substring(index, index + 1);
                index++;
            }

            // The loop kept every character, so the full title is shown; otherwise the kept prefix
            // gets the ellipsis inside the # marks.
            if (tmpTitle.length() >= topicTitle.length()) {
                titleView.setText("#" + topicTitle + "#");
            } else {
                titleView.setText("#" + tmpTitle + "...#");
            }
        }
    }

    @Override
    public void showHeadInfo(TopicPageHeadInfo headInfo) {
        if (!isAdded()) {
            return;
        }

        this.headInfo = headInfo;
        // Missing header info or nickname hides the whole header block. showLives then picks the
        // other empty-view margin.
        if (this.headInfo == null || this.headInfo.nickName == null) {
            headHolder.headLayout.setVisibility(View.GONE);
            return;
        }

        headHolder.headLayout.setVisibility(View.VISIBLE);
        // Null image fields are replaced in the stored headInfo, so Uri.parse below gets non-null
        // strings.
        if (this.headInfo.imgURL == null) {
            this.headInfo.imgURL = "";
        }
        if (this.headInfo.userImg == null) {
            this.headInfo.userImg = "";
        }

        headHolder.topicImage.setImageURI(Uri.parse(this.headInfo.imgURL));
        headHolder.userImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(this.headInfo.userImg, ImageUrlUtils.ImageSize.SMALL_IMG)));
        headHolder.titleView.setText(this.headInfo.nickName);
        // Redraws the description in collapsed form, resetting the toggle when the text is long.
        updateAdText();
    }

    @Override
    public void showLives(List<PushLiveInfo> liveInfoList) {
        if (!isAdded()) {
            return;
        }

        // Source info is set before the early return below, so the same-list case also gets the
        // current title, launch type and search key.
        adapter.setSourceInfo(topicTitle, launchType, searchKey);
        // The presenter may hand back this very list. Clearing it before addAll would leave it
        // empty, so only a redraw is done here.
        if (liveInfoList == lives) {
            adapter.notifyDataSetChanged();
            return;
        }

        if (liveInfoList == null) {
            lives.clear();
        } else {
            lives.clear();
            lives.addAll(liveInfoList);
        }

        // With no lives, the empty view is shown, and its top margin depends on whether the header
        // block is visible.
        if (lives.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)emptyView.getLayoutParams();
            if (headHolder.headLayout.getVisibility() == View.VISIBLE) {
                layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.topic_live_nothing_margintop), 0, 0);
            } else {
                layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.topic_live_nothing_margintop_default), 0, 0);
            }
            emptyView.setLayoutParams(layoutParams);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        refreshList.onRefreshComplete();
    }

    /**
     * Collapsed description. It does nothing without headInfo or holder, and hides the container
     * when the text is empty.
     */
    private void updateAdText() {
        if (headInfo == null || headHolder == null) {
            return;
        }

        if (TextFormat.isEmpty(headInfo.adDesc)) {
            headHolder.consContainer.setVisibility(View.GONE);
            return;
        }

        headHolder.consContainer.setVisibility(View.VISIBLE);
        Paint paint = headHolder.descView.getPaint();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The budget is the screen width minus 40dp. For example, 1080 px at density 3 gives 1080
        // - 120 = 960, so the loop stops once the text reaches 1.5 × 960 = 1440 px.
        int maxWidth = width - dpToPx(getActivity(), 40);
        int index = 0;
        String showText = "";
        // Each pass appends one character before measuring, so on a break showText already
        // includes the character that crossed the threshold.
        while (index < headInfo.adDesc.length()) {
            showText += headInfo.adDesc.substring(index, index + 1);
            if (paint.measureText(showText) >= maxWidth * 1.5f) {
                break;
            }
            index++;
        }
        // whole text fits, so no "more" toggle is needed
        if (index >= headInfo.adDesc.length()) {
            index = 0;
        }

        // Index 0 means no truncation. A break on the very first character also lands here, and
        // shows that single character without the toggle.
        if (index == 0) {
            headHolder.moreView.setVisibility(View.GONE);
            headHolder.descView.setText(showText);
            return;
        }

        // In the truncated case, the text gets an ellipsis, the toggle shows the open_up label and
        // the holder is marked collapsed.
        headHolder.moreView.setVisibility(View.VISIBLE);
        showText += "...";
        headHolder.descView.setText(showText);
        headHolder.moreView.setText(getString(R.string.open_up));
        headHolder.expanded = false;
    }

    /**
     * Shows the full description and flips the toggle to pack_up; the click handler reads expanded
     * to choose the next action. A null adDesc leaves everything unchanged.
     */
    private void expandAdText() {
        if (headInfo == null || headHolder == null) {
            return;
        }

        if (headInfo.adDesc == null) {
            return;
        }

        headHolder.descView.setText(headInfo.adDesc);
        headHolder.moreView.setText(getString(R.string.pack_up));
        headHolder.expanded = true;
    }

    /**
     * Scales by display density and adds 0.5 before truncating, to round to the nearest pixel. For
     * example, 40dp at density 2.625 gives 105.5, which becomes 105.
     */
    public static int dpToPx(Context ctx, float dpVal) {
        return (int)(ctx.getResources().getDisplayMetrics().density * dpVal + 0.5F);
    }

    private class HeadViewHolder {
        LinearLayout headLayout;
        SimpleDraweeView topicImage;
        SimpleDraweeView userImage;
        TextView titleView;
        TextView descView;
        TextView moreView;
        View consContainer;
        boolean expanded;

        HeadViewHolder(View view) {
            headLayout = (LinearLayout)view.findViewById(R.id.ll_topic_head);
            topicImage = (SimpleDraweeView)view.findViewById(R.id.sv_topic_head_img);
            userImage = (SimpleDraweeView)view.findViewById(R.id.sv_topic_head_head);
            titleView = (TextView)view.findViewById(R.id.tv_topic_head_title);
            descView = (TextView)view.findViewById(R.id.tv_topic_head_cons);
            moreView = (TextView)view.findViewById(R.id.tv_topic_head_cons_more);
            consContainer = view.findViewById(R.id.cl_head_cons);

            // Both images send clicks to the shared listener, which calls onHeadImageClicked for
            // the topic image and onHeadClicked for the avatar.
            topicImage.setOnClickListener(clickListener);
            userImage.setOnClickListener(clickListener);
            // Every view starts blank and collapsed until showHeadInfo fills it.
            userImage.setImageURI(Uri.EMPTY);
            topicImage.setImageURI(Uri.EMPTY);
            titleView.setText("");
            descView.setText("");
            moreView.setText("");
            expanded = false;
        }
    }
}
