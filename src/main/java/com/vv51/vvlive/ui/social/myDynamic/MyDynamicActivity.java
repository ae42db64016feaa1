/*
 * Shows the logged-in user's own posted content in a pull-to-refresh list and auto-plays media in
 * the row that is most on screen. initView builds the list with its header and footer, creates
 * MyDynamicPresenterImpl and asks it for the first page. The presenter then calls back into
 * showContentList, the refresh-completion methods and the empty or error views. contentList is
 * handed to DynamicAdapter and changed in place before each notifyDataSetChanged, and each row's
 * content index is its list position minus two. Idle scrolls and every data load re-run
 * selectPlayPosition, which uses the visibleTop/visibleBottom band set in onResume, and playback
 * stops on pause and on each new load.
 */
package com.vv51.vvlive.ui.social.myDynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dynamic.DynamicAdapter;
import com.vv51.vvlive.ui.dynamicmessage.DynamicMessageActivity;
import com.vv51.vvlive.ui.photoAlbum.PhotoAlbumActivity;
import com.vv51.vvlive.ui.photograph.PhotographActivity;
import com.vv51.vvlive.ui.shootingSmallVideo.ShootingSmallVideoActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicActivity extends SwideBackActivityRoot implements  MyDynamicContract.MyDynamicView{

    /**
     * Casts whatever it receives to the presenter type, so any other type throws
     * ClassCastException; initView later overwrites the presenter field with its own
     * MyDynamicPresenterImpl anyway.
     */
    @Override
    public void setPresenter(Object object) {
        attachPresenter((MyDynamicContract.MyDynamicPresenter)object);
    }

    private ImageView backButton;
    private View publishContainer;
    private ImageView msgListButton;
    private RelativeLayout contentLayout;
    private LinearLayout publishLayout;
    /**
     * Screen-coordinate band that selectPlayPosition clips each row's media area against;
     * recomputed by updateVisibleBounds on every onResume.
     */
    private int visibleTop, visibleBottom;
    private ListView listView;
    private View footerView, rootView;
    private Activity activity;
    private View noMoreView;

    private PullToRefreshForListView refreshListView;
    private DynamicAdapter adapter;
    /**
     * Rows currently shown, in list order; row at list position p is contentList[p - 2], because
     * positions 0 and 1 are not content.
     */
    private List<UserContent> contentList;
    private MyDynamicContract.MyDynamicPresenter presenter;

    public static void launch(Activity activity){
        Intent intent = new Intent(activity, MyDynamicActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        rootView = View.inflate(this,R.layout.my_dynamic_layout,null);
        setContentView(rootView);
        // From Lollipop on, the layout may extend under the navigation bar.
        if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        initView(rootView);
    }

    /**
     * Top is the visible window frame's top plus a resource dimension, bottom is screen height
     * minus another; e.g. frame top 60 and dimension 120 give visibleTop 180.
     */
    private void updateVisibleBounds() {

        final Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        visibleTop = r.top + getResources().getDimensionPixelOffset(R.dimen.room_user_follow_btn_height);
        log.info("m_VisiableTop: ----->> " + visibleTop);

        visibleBottom = DisplayUtil.getScreenHeight(this) - getResources().getDimensionPixelOffset(R.dimen.cell_single_height);
        log.info("m_VisiableBottom: ----->> " + visibleBottom);
    }

    public void initView(View rootView) {
        footerView = View.inflate(this,R.layout.item_dyanmic_footer_view,null);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        rootView.findViewById(R.id.v_no_more_conent);
        // The "no more" marker lives in the footer inflated above and is toggled by
        // showPullToEnd/hidePullToEnd.
        noMoreView = footerView.findViewById(R.id.v_no_more_conent);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        msgListButton = (ImageView)rootView.findViewById(R.id.iv_msg_list);
        publishContainer = findViewById(R.id.inc_pub_dynamic);
        // Stays hidden until updateEmptyView or showLoadError shows the empty or error state.
        publishContainer.setVisibility(View.GONE);
        msgListButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        refreshListView = (PullToRefreshForListView) rootView.findViewById(R.id.pullToRefreshview);

        // The publish entry sits in a list header, so it scrolls with the rows and shares
        // clickListener with the other buttons.
        View headerView = View.inflate(this,R.layout.item_my_dynamic_publish_layout,null);
        publishLayout = (LinearLayout) headerView.findViewById(R.id.ll_publish_dynamic);
        publishLayout.setOnClickListener(clickListener);

        listView =  refreshListView.getRefreshableView();
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        // Must exist before the adapter is built, since the adapter receives this same instance.
        contentList = new ArrayList<>();

        // release shows the empty state once every row has been removed; findItemView maps a
        // content id to its on-screen row.
        adapter =new DynamicAdapter(this,contentList,getSupportFragmentManager(), new DynamicAdapter.ViewLocator() {
            @Override
            public void release() {
                if (contentList.size() == 0) {
                    updateEmptyView();
                }
            }

            @Override
            public View findItemView(String idInContent) {
                return MyDynamicActivity.this.findItemView(idInContent);
            }
        },2);
        refreshListView.setAdapter(adapter);

        // Both pulls start enabled; the presenter disables the footer after a short load-more
        // page.
        refreshListView.setDisableHeaderRefresh(false);
        refreshListView.setDisableFootRefresh(false);

        refreshListView.setOnHeaderRefreshListener(headerRefreshListener);
        refreshListView.setOnFooterRefreshListener(footerRefreshListener);

        refreshListView.setAutoLoadLastVisableItemPos(20);
        presenter = new MyDynamicPresenterImpl(activity,this);
        refreshListView.setOnScrollListener(scrollListener);

        // Requested last, so presenter callbacks find the adapter, list and listeners already in
        // place; true marks the first load for the presenter's cached-page fallback.
        presenter.refresh(true);
    }

    /**
     * 查找指定id的ItemView
     */
    private View findItemView(String id) {
        // Tries the first visible row, then the last, then the rows between from bottom up;
        // position p maps to contentList[p - 2] and child index p - firstVisiblePos. Example:
        // first 4, last 7, id at contentList[3] gives position 5 and child 1. Returns null when no
        // visible row matches.
        int firstVisiblePos = listView.getFirstVisiblePosition();
        int lastVisiblePos = listView.getLastVisiblePosition();
        View firstView = listView.getChildAt(0);
        View lastView = listView.getChildAt(lastVisiblePos - firstVisiblePos);
        // The range checks keep header positions and the footer position from indexing
        // contentList.
        if ((firstVisiblePos - 2) >= 0 && (firstVisiblePos - 2) < contentList.size() && contentList.get(firstVisiblePos - 2).getId().equals(id)) {
            return firstView;
        }
        if ((lastVisiblePos - 2) >= 0 && (lastVisiblePos - 2) < contentList.size() && contentList.get(lastVisiblePos - 2).getId().equals(id)) {
            return lastView;
        }
        for (int i = lastVisiblePos - 1; i > firstVisiblePos; i--) {
            if ((i - 2) >= 0 && (i -2) < contentList.size() && contentList.get(i - 2).getId().equals(id)) {
                return listView.getChildAt(i - firstVisiblePos);
            }
        }
        return null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Bounds are refreshed before any later scroll or load uses them.
        updateVisibleBounds();
        if (AppCore.getInstance().getAppComponent().getCannotViewManager().hasPending()) {
            // Reloads the first page with isFirstTime false, so a failure shows the error view
            // rather than the cached page.
            presenter.refresh(false);
        }
    }


    private BottomItemDialog.BottomItemListener dialogListener= new BottomItemDialog.BottomItemListener() {
        @Override
        public void onItemClick(BottomItemDialog dialog, int position, String text) {
            // Positions match the item ids added in showPublishDialog; any other position only
            // dismisses the dialog.
            switch (position){
                case 1:
                    ShootingSmallVideoActivity.start(activity);
                    break;
                case 2:
                    PhotographActivity.start(activity);
                    break;
                case 3:
                    PhotoAlbumActivity.start(activity);
                    break;

            }
            // The state-loss variant avoids IllegalStateException if the activity state is already
            // saved.
            dialog.dismissAllowingStateLoss();
        }

        @Override
        public void onCancel() {
        }
    } ;

    /**
     * Also passed to the presenter as isFirstTime, so an empty list can fall back to the last good
     * page.
     */
    private boolean isListEmpty(){
        return (contentList == null || contentList.size() == 0);
    }

    private void showPublishDialog(){
        BottomItemDialog.newInstance()
                .addItem(1, getString(R.string.min_video))
                .addItem(2, getString(R.string.headphoto_camara))
                .addItem(3, getString(R.string.headphoto_dcim))
                .setListener(dialogListener)
                .show(getSupportFragmentManager(), "PublishDynamicDialog");
    }

    /**
     * Shared by back, message list and every publish entry, including the one rebound in
     * updateEmptyView and showLoadError.
     */
    private View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            switch (viewId){
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.ll_publish_dynamic:
                    showPublishDialog();
                    break;
                case R.id.iv_msg_list:
                    DynamicMessageActivity.launch(activity);
                    break;
                default:break;
            }

        }
    };

    private HeaderRefreshListener<ListView> headerRefreshListener = new HeaderRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            presenter.refresh(isListEmpty());
        }
    };


    private FooterRefreshListener<ListView> footerRefreshListener = new FooterRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // The last row's creation time is the paging cursor; with no rows no request is sent.
            if(!isListEmpty()) {
                presenter.loadMore(contentList.get(contentList.size() -1).getCreateTime());
            }
        }
    };

    private void updateFootState() {
        // Example: 10 rows occupy positions 2..11; lastVisible 11 gives 10 >= 10, so the marker
        // shows when the mode is PULL_FROM_START.
        if ((listView.getLastVisiblePosition() - 1) >= contentList.size() && refreshListView.getMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            showPullToEnd();
        } else {
            hidePullToEnd();
        }
    }

    /**
     * 选择播放视屏条目位置
     */
    private int selectPlayPosition() {
        log.info("selectPlayPos");
        int firstItemPosition = listView.getFirstVisiblePosition();

        log.info("first visiable pos: "+firstItemPosition);

        int lastItemPosition = listView.getLastVisiblePosition();

        log.info("last visiable pos: "+lastItemPosition);

        // dvalues[i] holds the on-screen height of child i's media area; header rows and rows
        // without that area stay 0.
        int[] dvalues = new int[lastItemPosition - firstItemPosition + 1];

        for (int i= 0;i<=lastItemPosition - firstItemPosition;i++){
            if( (i +firstItemPosition) <= 1 ) {         // positions 0 and 1 are not content items
                dvalues[i] =0;
                continue;
            }
            View view =  listView.getChildAt(i);
            if(view != null) {
                View textAreaView = view.findViewById(R.id.fl_pic_video_area);
                if (textAreaView != null) {
                    // Indices 1 and 3 of the returned bounds are used as the area's top and
                    // bottom.
                    int[] bounds = ViewUtils.getViewBounds(view.findViewById(R.id.fl_pic_video_area));
                    int d_top = bounds[1];
                    int d_bottom = bounds[3];

                    // Clips the area to the visible band; an area wholly outside gives a negative
                    // value. Example: area 100..700, band 180..1800 gives 700 - 180 = 520.
                    d_top = d_top > visibleTop ? d_top : visibleTop;
                    d_bottom = d_bottom > visibleBottom ? visibleBottom : d_bottom;

                    dvalues[i] = d_bottom - d_top;
                }
            }
        }

        // Strict greater-than gives ties to the upper row; if every value is 0, max_pos stays 0
        // and the first visible child is tried.
        int max_pos = 0;
        for(int i = 1; i < dvalues.length; i++)
        {
            if(dvalues[i] > dvalues[max_pos])
            {
                max_pos = i;
            }
        }
        log.info( "max intersects: --->> " + max_pos);

        // Child max_pos sits at position firstItemPosition + max_pos, minus 2 for the content
        // index; e.g. first 3 and max_pos 2 give index 3.
        int calcPostion = firstItemPosition + max_pos - 2;
        View view = listView.getChildAt(max_pos);
        log.info("calc play pos: --->> " + calcPostion);
        // Skips headers and the footer, whose computed index falls outside contentList.
        if(null != view && calcPostion >= 0 && calcPostion < contentList.size()) {
            adapter.playVideoAt(view,calcPostion);
        }

        // Always returns 0; both callers ignore the result.
        return 0;
    }
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // Fling only updates the footer marker; idle also picks which row plays; touch scroll
            // does nothing.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    updateFootState();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    selectPlayPosition();
                    updateFootState();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

        }
    };

    public void attachPresenter(MyDynamicContract.MyDynamicPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showContentList(List<UserContent> contents,boolean headerRefresh) {
        log.info("refreshListContent");

        // A header refresh replaces the rows, while a load-more page is appended.
        if (headerRefresh) {
            contentList.clear();
        }

        if(null != contents) {
            for (UserContent content : contents) {
                Short ctDelState = content.getDelState();
                // Rows with delete state 1 are dropped; getDelState must be non-null or unboxing
                // throws.
                if ( ctDelState.shortValue() != 1) {
                    contentList.add(content);
                }
            }
        }

        adapter.notifyDataSetChanged();
        // Playback stops because the rows changed; 300 ms later a row is re-picked, once the list
        // has had time to lay out the new rows.
        adapter.stopPlaying();
        updateEmptyView();
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectPlayPosition();
            }
        }, 300);
    }

    @Override
    public void setFootRefreshDisabled(boolean disabled) {
        refreshListView.setDisableFootRefresh(disabled);
    }

    @Override
    public void completeFooterRefresh() {
        refreshListView.finishFooterRefresh();
    }

    @Override
    public void completeHeaderRefresh() {
        refreshListView.finishHeaderRefresh();
    }

    public void showPullToEnd() {
        noMoreView.setVisibility(View.VISIBLE);
    }

    public void hidePullToEnd() {
        log.info("hidePullToEnd");
        noMoreView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(adapter != null) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(adapter != null) {
            adapter.stopPlaying();
        }
    }

    @Override
    public void updateEmptyView() {
        // Decides from the adapter's count, not contentList.
        if (adapter.getCount() == 0) {
            String noDynamic = getString(R.string.no_mydynamic);
            LoadingViews.showEmpty(this, contentLayout, R.drawable.no_person_default, noDynamic);
            publishContainer.setVisibility(View.VISIBLE);
            // Looked up again from the activity layout so the visible publish entry also opens the
            // publish dialog.
            publishLayout = (LinearLayout) findViewById(R.id.ll_publish_dynamic);
            publishLayout.setOnClickListener(clickListener);


        } else {
            LoadingViews.hideLoading(contentLayout);
            publishContainer.setVisibility(View.GONE);
        }

    }

    /**
     * 显示加载失败
     */
    @Override
    public void showLoadError() {
        publishContainer.setVisibility(View.VISIBLE);
        publishLayout = (LinearLayout) findViewById(R.id.ll_publish_dynamic);
        publishLayout.setOnClickListener(clickListener);
        // Retry hides the error view and reloads the first page, keeping the cached-page fallback
        // only while the list is empty.
        LoadingViews.showNoContentRetry(this, contentLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
            @Override
            public void onRetry() {
                hideEmptyView();
                presenter.refresh(isListEmpty());
            }
        });



    }

    private void hideEmptyView(){

        LoadingViews.hideLoading(contentLayout);
        publishContainer.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        // Resets the adapter's playing position before the activity is torn down.
        adapter.resetPlayingPosition();
        super.onDestroy();
    }
}
