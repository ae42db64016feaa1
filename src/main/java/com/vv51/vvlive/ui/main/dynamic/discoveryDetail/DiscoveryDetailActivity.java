/*
 * Shows the detail screen for one recommendation item passed in through the start intent: a
 * two-column staggered grid of that item's content with a header row, pull-to-refresh at both
 * ends, a share button and, for content type 1, a join button that opens a publish menu. onCreate
 * wires the views, reads the extras, fills the header and then creates
 * DiscoveryDetailPresenterImpl, which fetches pages into the same dataList the adapter displays.
 * The activity acts as the presenter's view. It reports the item id and content type, forwards
 * refresh gestures to the presenter and ends the refresh animations when the presenter calls back.
 */
package com.vv51.vvlive.ui.main.dynamic.discoveryDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dynamicshare.ShareDynamicDialog;
import com.vv51.vvlive.ui.dynamicshare.ShareDynamicPresenter;
import com.vv51.vvlive.ui.main.dynamic.discovery.DiscoveryAdapter;
import com.vv51.vvlive.ui.main.dynamic.discovery.DiscoveryItem;
import com.vv51.vvlive.ui.main.dynamic.discovery.DividerDecoration;
import com.vv51.vvlive.ui.main.dynamic.discovery.RecommendationItem;
import com.vv51.vvlive.ui.photoAlbum.PhotoAlbumActivity;
import com.vv51.vvlive.ui.photograph.PhotographActivity;
import com.vv51.vvlive.ui.shootingSmallVideo.ShootingSmallVideoActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The view half of the contract; the presenter reaches the list, adapter and refresh widget only
 * through the overridden methods below.
 */
public class DiscoveryDetailActivity extends FragmentActivityRoot implements DiscoveryDetailContract.DiscoveryDetailView {

    //View
    private ImageView messageView;
    private TextView titleView;
    private PullToRefreshRecycleView recyclerView;
    private View joinView;
    private View backView;

    //List
    private List<DiscoveryItem> dataList;
    /**
     * Built in initList over dataList with a header layout, so adapter positions are one greater
     * than list indexes.
     */
    private DiscoveryDetailAdapter adapter;

    /**
     * Read from the extras in readIntentExtras; initList, getDiscoveryId and the publish dialog
     * read its fields without a null check, so it must be present once onCreate has run.
     */
    private RecommendationItem itemModel;
    /**
     * Defaults to 0 when the extra is missing; the value 1 shows the join button, and the
     * presenter sends it with every request and picks the paging key from it.
     */
    private int contentType;

    /**
     * Stays null until the share dialog is first opened; after that onActivityResult forwards
     * results to it.
     */
    private ShareDynamicDialog shareFragment;
    private DiscoveryDetailContract.DiscoveryDetailPresenter presenter;

    /**
     * These three ids are both the item ids added in showPublishDialog and the cases matched in
     * dialogListener, so they must stay distinct and in step.
     */
    private final int actionVideo = 1;
    private final int actionPhoto = 2;
    private final int actionAlbum = 3;
    /**
     * Number of columns in the staggered grid; the header row spans all of them.
     */
    private final int spanCount = 2;

    /**
     * One listener shared by the back arrow, the share icon and the join button, told apart by
     * view id; any other id does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back: {
                    finish();
                    break;
                }
                case R.id.iv_message: {
                    showShareDialog();
                    break;
                }
                case R.id.discovery_detail_join_bg: {
                    showPublishDialog();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * A pull at the top makes the presenter clear the list and fetch the first page again; the
     * presenter then ends the spinner through refreshComplete.
     */
    private HeaderRefreshListener<RecyclerView> headerRefreshListener = new HeaderRefreshListener<RecyclerView>() {
        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            presenter.reloadList();
        }
    };

    /**
     * A pull at the bottom asks the presenter for the next page; the spinner is ended through
     * refreshCompleteByFooter.
     */
    private FooterRefreshListener<RecyclerView> footerRefreshListener = new FooterRefreshListener<RecyclerView>() {
        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            presenter.loadMore();
        }
    };

    /**
     * Casts and hands the presenter to bindPresenter; the presenter field that the listeners use
     * is assigned in initPresenter.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((DiscoveryDetailContract.DiscoveryDetailPresenter) presenter);
    }

    /**
     * The two bundle keys must match the ones readIntentExtras reads; the item goes in as a
     * Serializable, so RecommendationItem has to stay serializable.
     */
    public static void start(Context context, RecommendationItem item, int contentType) {
        Intent intent = new Intent(context, DiscoveryDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("discovery_recommendation_item_model", item);
        b.putInt("discovery_recommendation_content_type", contentType);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery_detail);
        // The order matters. initViews finds joinView, which initList then uses. initList reads
        // the extras into itemModel before setupHeader sets the title. initPresenter runs last
        // because its constructor takes dataList from getDataList() and start reads
        // getDiscoveryId and getContentType.
        initViews();
        initList();
        setupHeader();
        initPresenter();
    }

    /**
     * Opens the capture screen for the chosen publish action and passes the item title as the
     * channel name, then dismisses the menu whichever row was picked.
     */
    private BottomItemDialog.BottomItemListener dialogListener = new BottomItemDialog.BottomItemListener() {
        @Override
        public void onItemClick(BottomItemDialog dialog, int id, String name) {
            String channelName = itemModel.title;
            switch (id) {
                case actionVideo: {
                    // getContext returns this activity, so the cast to Activity holds.
                    ShootingSmallVideoActivity.start((Activity) getContext(), channelName);
                    break;
                }
                case actionPhoto: {
                    PhotographActivity.startWithTitle((Activity) getContext(), channelName);
                    break;
                }
                case actionAlbum: {
                    PhotoAlbumActivity.start((Activity) getContext(), channelName);
                    break;
                }
                default:
                    break;
            }
            // Allows dismissal after state saving, when a plain dismiss could throw because the
            // tapped row starts another activity.
            dialog.dismissAllowingStateLoss();
        }

        @Override
        public void onCancel() {

        }
    };

    public void bindPresenter(DiscoveryDetailContract.DiscoveryDetailPresenter presenter) {

    }

    /**
     * Returns the activity itself, which is what lets the publish callbacks cast it to Activity.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public long getDiscoveryId() {
        // Sent by the presenter as the list id on every page request.
        return itemModel.itemId;
    }

    @Override
    public List<DiscoveryItem> getDataList() {
        return dataList;
    }

    /**
     * Rebinds every row; the presenter calls it after it clears the shared list or appends to it,
     * so the adapter's count matches the list.
     */
    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    /**
     * Ends only the top spinner; the presenter calls it for requests made with no order sequence.
     */
    @Override
    public void refreshComplete() {
        recyclerView.finishHeaderRefresh();
    }

    @Override
    public void refreshCompleteByFooter() {
        recyclerView.finishFooterRefresh();
        log.debug("refreshCompleteByFooter");
    }

    /**
     * Returns 1 here because setupRecyclerView sets a header layout; the presenter subtracts it to
     * turn a clicked position into a list index.
     */
    @Override
    public int getHeaderCount() {
        return adapter.getHeaderCount();
    }

    /**
     * The presenter re-enables bottom loading after every response, whether or not it succeeded.
     */
    @Override
    public void setFooterRefreshDisabled(boolean disabled) {
        log.info("setCannotFooterRefresh: " + disabled);
        recyclerView.setDisableFootRefresh(disabled);
    }

    /**
     * Results from activities the share dialog starts come back to the activity, so they are
     * passed to the dialog when one was opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareFragment != null) {
            shareFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initViews() {
        recyclerView = (PullToRefreshRecycleView) findViewById(R.id.discovery_detail_recycler_view);
        titleView = (TextView) findViewById(R.id.tv_header_title);
        messageView = (ImageView) findViewById(R.id.iv_message);

        joinView = findViewById(R.id.discovery_detail_join_bg);
        backView = findViewById(R.id.iv_back);
    }

    private void setupHeader() {
        if (itemModel != null) {
            titleView.setText(itemModel.title);
        }
        messageView.setImageResource(R.drawable.discovery_detail_share_icon);
        messageView.setVisibility(View.VISIBLE);
        messageView.setOnClickListener(clickListener);
    }

    /**
     * Assumes extras exist, as start always puts them; getExtras returns null for an intent
     * without any, and the next line would then throw.
     */
    private void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        itemModel = (RecommendationItem) b.getSerializable("discovery_recommendation_item_model");
        contentType = b.getInt("discovery_recommendation_content_type", 0);
    }

    /**
     * Builds the shared list and the adapter, then wires clicks; dataList must be created here
     * because the presenter takes this very list object in its constructor.
     */
    private void initList() {
        readIntentExtras();
        dataList = new ArrayList<DiscoveryItem>();
        // The item's title, subtitle and cover URL become the header row's text.
        adapter = new DiscoveryDetailAdapter(this, dataList, itemModel.title, itemModel.subtitle, itemModel.coverUrl);
        adapter.setOnItemClickListener(new DiscoveryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                log.debug("discoveryAdapter onItemClick, position: " + pos);
                // Clicks that arrive before initPresenter has run are ignored.
                if (presenter != null) {
                    presenter.onImageClick(pos);
                }
            }
        });
        setupRecyclerView();

        // the join button is only offered for content type 1
        if (contentType == 1) {
            joinView.setVisibility(View.VISIBLE);
        }

        backView.setOnClickListener(clickListener);
        joinView.setOnClickListener(clickListener);
    }

    /**
     * Reuses a dialog already registered under the tag when there is one. A new
     * ShareDynamicPresenter links the dialog to a DiscoveryShareHelper for this item each time,
     * with share position 0 and index -1.
     */
    private void showShareDialog() {
        shareFragment = (ShareDynamicDialog) getSupportFragmentManager().findFragmentByTag("ShareDiscoverFragment");
        if (shareFragment == null) {
            shareFragment = ShareDynamicDialog.newInstance(false, false);
        }
        new ShareDynamicPresenter<>(this, shareFragment, new DiscoveryShareHelper(this, itemModel, 0, -1));
        shareFragment.show(getSupportFragmentManager(), "ShareDiscoverFragment");
    }

    /**
     * Offers the three actions; the row ids are the action constants, and dialogListener receives
     * the choice.
     */
    private void showPublishDialog() {
        BottomItemDialog.newInstance()
                .addItem(actionVideo, getString(R.string.min_video))
                .addItem(actionPhoto, getString(R.string.headphoto_camara))
                .addItem(actionAlbum, getString(R.string.headphoto_dcim))
                .setListener(dialogListener)
                .show(getSupportFragmentManager(), "PublishDynamicDialog");
    }

    /**
     * Must run last in onCreate, since the constructor takes the list from getDataList and start
     * sends the item id and content type in the first request.
     */
    private void initPresenter() {
        presenter = new DiscoveryDetailPresenterImpl(this);
        presenter.start();
    }

    private void setupRecyclerView() {
        final StaggeredGridLayoutManager layoutManager =  new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Set before setAdapter so the adapter already counts the header row when the list first
        // lays out.
        adapter.setHeaderLayout(R.layout.activity_discovery_detail_refresh_view_header);
        recyclerView.setAdapter(adapter);
        recyclerView.addDecoration(new DividerDecoration(getResources(),
                R.color.white, R.dimen.discovery_item_divider_size, recyclerView.getOrientation()));

        // Both pull directions start enabled; the presenter may toggle bottom loading later
        // through setFooterRefreshDisabled.
        recyclerView.setDisableHeaderRefresh(false);
        recyclerView.setDisableFootRefresh(false);
        recyclerView.setOnHeaderRefreshListener(headerRefreshListener);
        recyclerView.setOnFooterRefreshListener(footerRefreshListener);
    }

}
