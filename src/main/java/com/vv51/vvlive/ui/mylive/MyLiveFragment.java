/*
 * Shows the user's own lives in a pull-to-refresh list. A header view in the list holds the item
 * count and the new/hot sort tabs. Every user action (pull down, pull up, tab click, back,
 * confirmed delete) is forwarded to the presenter. The presenter pushes results back through
 * showLiveList, showCount, finishRefresh, setFootRefreshDisabled and the empty/error toggles. The
 * presenter must be bound through setPresenter or bindPresenter before onResume, because onResume
 * calls presenter.start() and the listeners call the presenter directly. A delete takes two
 * dialogs: an action sheet and then a confirmation.
 */
package com.vv51.vvlive.ui.mylive;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.HeaderRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.List;

public class MyLiveFragment extends BaseFragment implements MyLiveContract.View2 {

    private PullToRefreshForListView pullToRefreshList;
    private ListView listView;
    private MyLiveAdapter adapter;
    private String headerCountFormat;
    private TextView headerCountText, newTab, hotTab, titleText;
    private View emptyView;
    private RelativeLayout rootLayout;

    /**
     * These values are passed to presenter.changeSort; 0 means newest and 1 means hottest.
     */
    public static int SORT_NEW = 0;
    public static int SORT_HOT = 1;
    /**
     * Remembers the last selected tab and starts as newest.
     */
    private int sortMode = SORT_NEW;
    private MyLiveContract.Presenter presenter;

    public static MyLiveFragment newInstance() {
        return new MyLiveFragment();
    }

    /**
     * Casts to the contract presenter, so an object of any other type throws ClassCastException
     * here.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((MyLiveContract.Presenter) presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_live, container, false);
        pullToRefreshList = (PullToRefreshForListView) view.findViewById(R.id.lv_mylive_list);
        listView = pullToRefreshList.getRefreshableView();
        pullToRefreshList.setAutoLoadLastVisableItemPos(10);
        // Both the footer and header refresh start enabled. setFootRefreshDisabled switches the
        // footer later, once the presenter knows whether more pages exist.
        pullToRefreshList.setDisableFootRefresh(false);
        pullToRefreshList.setDisableHeaderRefresh(false);
        // A pull-down asks the presenter to reload, and a pull-up asks it for the next page.
        pullToRefreshList.setOnHeaderRefreshListener(new HeaderRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                presenter.onRefresh();
            }
        });
        pullToRefreshList.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                presenter.onLoadMore();
            }
        });
        adapter = new MyLiveAdapter(getActivity());
        listView.setAdapter(adapter);
        // The header is added as a list header so it scrolls with the rows. Its count text and
        // tabs are therefore looked up from listHeadView, not from the fragment view.
        View listHeadView = inflater.inflate(R.layout.mylive_listview_head, null);
        listView.addHeaderView(listHeadView);
        headerCountText = (TextView) listHeadView.findViewById(R.id.tv_ct);
        // The format is read once and later filled with a single int count by updateHeaderCount.
        headerCountFormat = getResources().getText(R.string.list_count).toString();
        titleText = (TextView) view.findViewById(R.id.tv_header_title);

        View backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackClick();
            }
        });
        emptyView = view.findViewById(R.id.ll_mylive_nothing);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_mylive);

        newTab = (TextView) listHeadView.findViewById(R.id.tv_head_new);
        hotTab = (TextView) listHeadView.findViewById(R.id.tv_head_hot);
        // Both tabs share this listener. It resets both colors, highlights the clicked tab and
        // stores the mode. It calls changeSort on every click, even when the already-selected tab
        // is clicked again.
        View.OnClickListener sortClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重置标签颜色
                hotTab.setTextColor(getResources().getColor(R.color.gray_3e4746));
                newTab.setTextColor(getResources().getColor(R.color.gray_3e4746));
                //高亮选中的标签
                switch (view.getId()) {
                    case R.id.tv_head_hot:
                        //最热
                        hotTab.setTextColor(getResources().getColor(R.color.mylive_head_text_b_color));
                        sortMode = SORT_HOT;
                        break;
                    case R.id.tv_head_new:
                        //最新
                        newTab.setTextColor(getResources().getColor(R.color.mylive_head_text_b_color));
                        sortMode = SORT_NEW;
                        break;
                }
                presenter.changeSort(sortMode);
            }
        };
        // 最新的标签
        newTab.setOnClickListener(sortClickListener);
        // 最热的标签
        hotTab.setOnClickListener(sortClickListener);
        // A long press opens a bottom sheet with a single delete item (tag 1). Picking it opens a
        // confirmation dialog, and only its confirm button calls deleteLive with the captured row
        // position.
        adapter.setOnDeleteListener(new MyLiveAdapter.OnDeleteListener() {
            @Override
            public void onDelete(final int position) {
                BottomItemDialog.newInstance().addItem(1, getString(R.string.global_delete))
                        .setListener(new BottomItemDialog.BottomItemListener() {
                            @Override
                            public void onItemClick(BottomItemDialog item, int tag, String ext) {
                                if (tag == 1) {
                                    //确认删除？
                                    NormalDialog.newInstance("", getString(R.string.check_delete_vod), 3).setListener(new NormalDialog.NormalDialogListener() {
                                        @Override
                                        public void onConfirm(Object ext) {
                                            onDeleteConfirmed((NormalDialog) ext);
                                        }

                                        @Override
                                        public void onCancel(Object ext) {
                                            onDismissOnly((NormalDialog) ext);
                                        }

                                        public void onDeleteConfirmed(NormalDialog dialog) {
                                            presenter.deleteLive(position);
                                            dialog.dismiss();
                                        }

                                        public void onDismissOnly(NormalDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show(getChildFragmentManager(), "CheckDeleteDialog");
                                }
                                // The bottom sheet is dismissed after any item click, once the
                                // confirmation dialog has been shown.
                                item.dismiss();
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show(getChildFragmentManager(), "DeleteDialog");
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title and a zero count are set after the view exists; the count stays 0 until the
        // presenter calls showCount.
        setTitle("我的直播");
        updateHeaderCount(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start() runs on every resume, not only the first, so returning to this screen runs it
        // again.
        presenter.start();
    }

    public void showLiveList(List<PushLiveInfo> liveList) {
        // Results that arrive after the fragment has been removed are dropped, so the adapter is
        // not touched without a host.
        if (isAdded()) {
            adapter.setLiveList(liveList);
            adapter.notifyDataSetChanged();
        }
    }

    public void showCount(int count) {
        updateHeaderCount(count);
    }

    private void updateHeaderCount(int count) {
        // For example, a count of 12 is substituted into the list_count format string.
        headerCountText.setText(String.format(headerCountFormat, count));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 完成刷新动画
     */
    public void finishRefresh() {
        pullToRefreshList.onRefreshComplete();
    }

    /**
     * 完成刷新，并设置上拉加载是否禁用
     */
    public void setFootRefreshDisabled(boolean disable) {
        // Ends the running refresh animation before switching footer loading on or off.
        pullToRefreshList.onRefreshComplete();
        pullToRefreshList.setDisableFootRefresh(disable);
    }

    /**
     * Hides the empty and error states at once, before the presenter returns results.
     */
    public void refresh() {
        presenter.onRefresh();
        showContentState();
    }

    /**
     * 显示正常界面
     */
    public void showContentState() {
        setEmptyViewVisible(false);
        showLoadError(false);
    }

    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The error overlay's retry runs refresh(), which also removes this overlay. Passing false
     * just removes any loading overlay from rootLayout.
     */
    public void showLoadError(boolean visible) {
        if (visible) {
            LoadingViews.showNoContentRetry(getActivity(), rootLayout, R.string.loading_fail_try_pull_again, new LoadingViews.RetryCallback() {
                @Override
                public void onRetry() {
                    refresh();
                }
            });
        } else {
            LoadingViews.removeLoading(rootLayout);
        }
    }

    public void bindPresenter(MyLiveContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
