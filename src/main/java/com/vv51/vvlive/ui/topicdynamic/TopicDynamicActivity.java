/*
 * Shows a pull-to-refresh list of user posts for the topic passed in the launching Intent, and
 * lets the user publish a video or picture to that topic. In onCreate, initViews reads the topic,
 * then the presenter is built and binds itself back through setPresenter before the first load.
 * The presenter's replies arrive through the contract methods, which fill the contents list shared
 * with the adapter. After loads, on resume and when scrolling stops, selectPlayPosition picks the
 * row whose media area shows most inside the visible bounds and asks the adapter to play it.
 */
package com.vv51.vvlive.ui.topicdynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dynamic.DynamicAdapter;
import com.vv51.vvlive.ui.photoAlbum.PhotoAlbumActivity;
import com.vv51.vvlive.ui.photograph.PhotographActivity;
import com.vv51.vvlive.ui.selectLocalVideo.SelectLocalVideoActivity;
import com.vv51.vvlive.ui.shootingSmallVideo.ShootingSmallVideoActivity;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.ViewUtils;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

public class TopicDynamicActivity extends SwideBackActivityRoot implements TopicDynamicContract.ContentView {

    private View rootView;
    private ImageView backButton;
    private ImageView joinTopicButton;
    private TextView titleView;
    private PullToRefreshForListView pullToRefresh;
    private ListView listView;
    private RelativeLayout container;
    /**
     * Read from the "topic" extra in initViews, which must run before the presenter is constructed
     * in onCreate, since the presenter copies this value.
     */
    private String topic;
    /**
     * Defaults to true; it picks which publish dialog is shown and whether type 3 contents are
     * dropped in addContents.
     */
    private boolean showPicture;

    /**
     * Same list instance handed to the adapter and changed in place, so notifyDataSetChanged sees
     * the edits; contents index i is list position i + 1.
     */
    private List<UserContent> contents = new ArrayList<>();
    private DynamicAdapter adapter;
    /**
     * Null until the TopicDynamicPresenter constructor calls setPresenter; set once in onCreate.
     */
    private TopicDynamicContract.ContentPresenter presenter;

    @Override
    public void setPresenter(Object presenter) {
        // The argument must be a ContentPresenter, or the cast throws ClassCastException.
        bindPresenter((TopicDynamicContract.ContentPresenter) presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.topic_dynamic_activity_layout, null);
        setContentView(rootView);
        // On API 21 and up, the content is laid out as if the navigation bar were hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        initViews();
        // The constructor calls setPresenter on this view, so presenter is already set when the
        // next line runs.
        new TopicDynamicPresenter(this, topic);
        // onResume runs right after onCreate and also calls loadContents(true).
        presenter.loadContents(true);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        joinTopicButton = (ImageView) findViewById(R.id.iv_join_topic);

        joinTopicButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        titleView = (TextView) findViewById(R.id.tv_header_title);
        pullToRefresh = (PullToRefreshForListView) findViewById(R.id.pullToRefreshview);
        listView = pullToRefresh.getRefreshableView();

        // The locator lets the adapter ask for the on-screen row of a content id through
        // findVisibleItemView; release needs no work here.
        adapter = new DynamicAdapter(this, contents, getSupportFragmentManager(), new DynamicAdapter.ViewLocator() {
            @Override
            public void release() {
                // do nothing intended.
            }

            @Override
            public View findItemView(String contentId) {
                return findVisibleItemView(contentId);
            }
        }, 4);
        listView.setAdapter(adapter);
        container = (RelativeLayout) findViewById(R.id.rl_container);

        // If the extra is missing, topic is null and the title reads "#null#" by string
        // concatenation.
        topic = getIntent().getStringExtra("topic");
        showPicture = getIntent().getBooleanExtra("isShowPicture", true);
        titleView.setText("#" + topic + "#");
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams paramsTextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Keeps 50dp clear on each side of the title, converted with the root activity's display
        // metrics.
        paramsTextView.setMargins(DisplayUtil.dpToPx(AppCore.getInstance().getRootActivity(), 50f), 0, DisplayUtil.dpToPx(AppCore.getInstance().getRootActivity(), 50f), 0);
        titleView.setLayoutParams(paramsTextView);
        titleView.setGravity(Gravity.CENTER_VERTICAL);

        // Both ends start enabled; the footer is switched off later through setFooterEnabled(true)
        // once no more pages come back.
        pullToRefresh.setDisableHeaderRefresh(false);
        pullToRefresh.setDisableFootRefresh(false);
        pullToRefresh.setOnHeaderRefreshListener(headerRefreshListener);
        pullToRefresh.setOnFooterRefreshListener(footerRefreshListener);

        listView.setOnScrollListener(scrollListener);
    }



    /**
     * List position p maps to contents index p - 1 here. Only the first and last visible rows are
     * checked, so a match in a middle row, or no match, gives null.
     */
    private View findVisibleItemView(String contentId) {
        View targetView = null;
        int firstTargetPosition = listView.getFirstVisiblePosition();
        int lastTargetPosition = listView.getLastVisiblePosition();
        View firstView = listView.getChildAt(0);
        // getChildAt counts from the first visible child, so the last visible row is child last -
        // first.
        View lastView = listView.getChildAt(lastTargetPosition - firstTargetPosition);
        if (firstTargetPosition - 1 >= 0 && (firstTargetPosition - 1 < contents.size()) && contents.get(firstTargetPosition - 1).getId().equals(contentId)) {
            targetView = firstView;
        } else if ((lastTargetPosition - 1) >= 0 && ((lastTargetPosition - 1) < contents.size()) && contents.get(lastTargetPosition - 1).getId().equals(contentId)) {
            targetView = lastView;
        }
        return targetView;
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadContents(true);
        // Bounds are recomputed before picking a video, because selectPlayPosition clips each
        // media area to them.
        updateVisibleBounds();
        selectPlayPosition();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped whenever the screen leaves the foreground.
        adapter.stopPlaying();
    }

    /**
     * Same as the three-argument form with showPicture true.
     */
    public static void start(Context context, String topic) {
        start(context, topic, true);
    }

    public static void start(Context context, String topic, boolean showPicture) {
        Intent intent = new Intent(context, TopicDynamicActivity.class);
        intent.putExtra("topic", topic);
        intent.putExtra("isShowPicture", showPicture);
        context.startActivity(intent);
    }


    @Override
    public void hideFooterRefresh() {
        pullToRefresh.finishFooterRefresh();
    }

    @Override
    public void addContents(List<UserContent> contents, boolean refresh) {
        if (refresh) {
            this.contents.clear();
        }
        if (contents != null) {
            for (UserContent content : contents) {
                if (content.getDelState() != 1 && !isFilteredType(content.getType())) {
                    this.contents.add(content);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Rows may have moved, so the current video is stopped. The new pick waits 300 ms, giving
        // the list time to lay out its new children before their bounds are measured.
        adapter.stopPlaying();
        pullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectPlayPosition();
            }
        }, 300);
        updateEmptyState();
    }

    @Override
    public void setFooterEnabled(boolean enable) {
        // The flag is passed straight through as the "disable" value, so true turns footer loading
        // off; the presenter passes true when there are no more pages.
        pullToRefresh.setDisableFootRefresh(enable);
    }

    @Override
    public void hideHeaderRefresh() {
        pullToRefresh.finishHeaderRefresh();
    }

    @Override
    public void updateEmptyState() {
        // This uses the adapter count, not the server reply, so a page whose items were all
        // filtered out still shows the empty view.
        int count = adapter.getCount();
        if (count == 0) {
            String tip = getString(R.string.topic_none_dynamic);
            LoadingViews.showEmpty(this, container, R.drawable.no_live_default, tip);
        } else {
            LoadingViews.hideLoading(container);
        }
    }

    private void hideEmptyView() {
        LoadingViews.hideLoading(container);
    }

    @Override
    public void showNetworkError() {
        // Retry clears the error view and reloads from the first page.
        LoadingViews.showNoContentRetry(this, container, R.string.net_work_reloading,
                new LoadingViews.RetryCallback() {
                    @Override
                    public void onRetry() {
                        hideEmptyView();
                        presenter.loadContents(true);
                    }
                });
    }

    @Override
    public long getLastCreateTime() {
        // Paging cursor for the presenter: the createTime of the last item in the list, or 0 when
        // the list is empty, which matches the refresh cursor.
        long lastCreateTime = 0;
        if (contents != null && contents.size() != 0) {
            UserContent info = contents.get(contents.size() - 1);
            return info.getCreateTime();
        }
        return lastCreateTime;
    }

    private void showPublishDialog() {
        // With pictures the ids are 1 small video, 2 camera and 3 album; without them they are 1
        // small video and 2 local video. The listener of each dialog maps the same ids.
        if (showPicture) {
            BottomItemDialog.newInstance()
                    .addItem(1, getString(R.string.min_video)).
                    addItem(2, getString(R.string.headphoto_camara)).
                    addItem(3, getString(R.string.headphoto_dcim))
                    .setListener(pictureDialogListener).show(getSupportFragmentManager(), "PublishDynamicDialog");
        } else {
            BottomItemDialog.newInstance()
                    .addItem(1, getString(R.string.min_video))
                    .addItem(2, getString(R.string.selected_small_video))
                    .setListener(videoDialogListener).show(getSupportFragmentManager(), "PublishDynamicDialog");
        }
    }

    public void bindPresenter(TopicDynamicContract.ContentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Back closes the screen; the join button opens the publish dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;

                case R.id.iv_join_topic:
                    showPublishDialog();
                    break;

                default:
                    break;
            }
        }
    };

    private BottomItemDialog.BottomItemListener pictureDialogListener = new BottomItemDialog.BottomItemListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onItemClick(BottomItemDialog dialog, int id, String title) {
            switch (id) {
                case 1:
                    ShootingSmallVideoActivity.start(TopicDynamicActivity.this, topic);
                    break;

                case 2:
                    PhotographActivity.startWithTitle(TopicDynamicActivity.this, topic);
                    break;

                case 3:
                    PhotoAlbumActivity.start(TopicDynamicActivity.this, topic);
                    break;

                default:
                    break;
            }
            // Every item, even an unknown id, dismisses the dialog; allowing state loss lets this
            // work after the activity state has been saved.
            dialog.dismissAllowingStateLoss();
        }
    };

    private BottomItemDialog.BottomItemListener videoDialogListener = new BottomItemDialog.BottomItemListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onItemClick(BottomItemDialog dialog, int id, String title) {
            switch (id) {
                case 1:
                    ShootingSmallVideoActivity.start(TopicDynamicActivity.this, topic);
                    break;

                case 2:
                    // Unlike the other choices, the topic is not passed on here.
                    SelectLocalVideoActivity.start(TopicDynamicActivity.this);
                    break;

                default:
                    break;
            }
            dialog.dismissAllowingStateLoss();
        }
    };

    /**
     * Pull-down reloads page one; pull-up below asks for the page after the last loaded item.
     */
    private HeaderRefreshListener<ListView> headerRefreshListener = new HeaderRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            presenter.loadContents(true);
        }
    };

    private FooterRefreshListener<ListView> footerRefreshListener = new FooterRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            presenter.loadContents(false);
        }
    };

    /**
     * Screen y range used to clip media areas. Both are 0 until onResume calls
     * updateVisibleBounds.
     */
    private int mVisibleTop; //可视区域头部
    private int mVisibleBottom;//可视区域底部

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A new video is chosen only once scrolling has stopped, not on every scroll event.
            switch (scrollState) {

                case SCROLL_STATE_IDLE:
                    selectPlayPosition();
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * 更新可视边界
     */
    private void updateVisibleBounds() {
        // The top is the top of the visible window frame plus the dimension offset below. The
        // bottom is the full screen height.
        Rect rect = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        mVisibleTop = rect.top + getResources().getDimensionPixelOffset(R.dimen.room_user_follow_btn_height);
        log.info("m_VisiableTop: ----->> " + mVisibleTop);

        mVisibleBottom = DisplayUtil.getScreenHeight(this);
        log.info("m_VisiableBottom: ----->> " + mVisibleBottom);
    }


    /**
     * Scores each visible row by how many pixels of its media area fall inside
     * mVisibleTop..mVisibleBottom, and plays the best one. For example, with first=3, last=5 and
     * scores [120, 400, 0], max=1 and the contents index is 3+1-1=3. With no laid-out children the
     * array is empty, child 0 is null, and nothing plays. It always returns 0.
     */
    private int selectPlayPosition() {
        log.info("selectPlayPos");
        int first = listView.getFirstVisiblePosition();
        log.info("first visiable pos: " + first);
        int last = listView.getLastVisiblePosition();
        log.info("last visiable pos: " + last);

        int visibleCount = last - first + 1;
        int intersects[] = new int[visibleCount];
        for (int i = 0; i <= last - first; i++) {
            int pos = i + first;
            // Position 0 has no item in contents.
            if (pos < 1) {
                intersects[i] = 0;
                continue;
            }

            View view = listView.getChildAt(i);
            View v = view == null ? null : view.findViewById(R.id.fl_pic_video_area);
            // A row without a media area keeps the default score of 0.
            if (v == null) {
                continue;
            }

            int pos2[] = ViewUtils.getViewBounds(v);
            int t = pos2[1];
            int b = pos2[3];
            if (t <= mVisibleTop) {
                t = mVisibleTop;
            }
            if (b > mVisibleBottom) {
                b = mVisibleBottom;
            }
            // The result is negative when the area lies wholly above or below the bounds.
            intersects[i] = b - t;
        }

        int max = 0;
        // Ties keep the lower index; if no score is above index 0's, index 0 wins.
        for (int i = 1; i < intersects.length; ++i) {
            if (intersects[i] > intersects[max]) {
                max = i;
            }
        }
        log.info("max intersects: --->> " + max);
        // Turns the child index back into a list position, then subtracts 1 to get the contents
        // index.
        int calcPlayPos = first + max - 1;

        View calcPlayView = listView.getChildAt(max);
        log.info("calc play pos: --->> " + calcPlayPos);

        // Skips -1, which occurs when first=0 and max=0, and any index past the current list.
        if (calcPlayView != null && calcPlayPos >= 0 && calcPlayPos < contents.size()) {
            adapter.playVideoAt(calcPlayView, calcPlayPos);
        }

        return 0;
    }

    // Type 3 is hidden when pictures are not shown
    private boolean isFilteredType(int type){
        return !showPicture && type == 3;
    }

}
