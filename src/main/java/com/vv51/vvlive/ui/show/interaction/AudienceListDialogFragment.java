/*
 * Shows a user list in a bottom-sheet dialog that loads more users when pulled up at the footer
 * and has a button opening a web page. onCreateDialog inflates the layout once and mounts it in
 * the sheet; onCreateView then finds the views, creates OnlineUserListPresenter2 with this
 * fragment, builds the list over the presenter's user data and starts loading. The presenter calls
 * back through the UserDataContract methods: loadUserData redraws rows, clearUserData ends a
 * footer load, and setUserDataLoading swaps between the list and a tap-to-retry prompt. Any
 * configuration change dismisses the dialog.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.show.c.UserListAdapter;
import com.vv51.vvlive.ui.show.barrage.OnlineUserListPresenter2;
import com.vv51.vvlive.ui.show.presenter.UserDataContract;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.GiftDownloadRequestClient;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

public class AudienceListDialogFragment extends BottomSheetDialogFragment implements UserDataContract.UserDataPresenter {


    private UserListAdapter adapter;
    private UserDataContract.UserDataView presenter;
    private View jurisdictionView;
    private PullToRefreshRecycleView listView;
    private RelativeLayout noNetView;
    private BottomSheetBehavior behavior;


    protected ViewGroup contentView;

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((UserDataContract.UserDataView) presenter);
    }

    public static AudienceListDialogFragment newInstance() {
        AudienceListDialogFragment fragment = new AudienceListDialogFragment();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Inflate and look up views only the first time; on a later dialog creation the kept view
        // still sits in the previous sheet and must be removed from it before setContentView,
        // since Android refuses to add a view that already has a parent.
        if (contentView == null) {
            contentView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_audience_list, null);
            initViews();
        } else if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
        // setContentView wraps the layout in the sheet's container, so its parent is the view that
        // carries the BottomSheetBehavior; making it hideable lets a downward drag close the
        // sheet.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setHideable(true);
        View container = ((View) contentView.getParent());
        // Clearing the container's background leaves only the inflated layout's own background
        // visible.
        container.setBackgroundColor(Color.TRANSPARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateDialog has set contentView; the order matters because initList needs
        // listView from initViews and presenter from initPresenter, and start is called only once
        // the adapter exists.
        initViews();
        initPresenter();
        initList();
        presenter.start();
        // The inherited Fragment implementation returns no view, so the content placed in the
        // dialog by onCreateDialog is what the user sees.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void bindPresenter(UserDataContract.UserDataView view) {

    }

    /**
     * Pulling up at the list footer asks the presenter to refresh its user data; clearUserData
     * later ends the footer indicator.
     */
    private FooterRefreshListener<RecyclerView> footerRefreshListener = new FooterRefreshListener<RecyclerView>() {
        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            presenter.refreshUserData();
        }
    };

    @Override
    public void clearUserData() {
        GiftDownloadRequestClient.logger.debug("refreshCompleteByFooter");
        // Guarded because listView is null until initViews runs; finishing the footer refresh
        // hides the load-more indicator.
        if (listView != null) {
            listView.finishFooterRefresh();
            listView.smoothScrollByOffset(0, 20);
        }
    }

    @Override
    public void setUserDataLoading(boolean isLoading) {
        // true shows the list; false hides it and puts a centered tap-to-retry message into
        // noNetView. Unlike clearUserData there is no null check, so initViews must have run.
        if (isLoading) {
            showListView();
        } else {
            listView.setVisibility(View.GONE);
            noNetView.setVisibility(View.VISIBLE);
            LoadingViews.showNoContentCentered(getActivity(), noNetView, R.string.click_screen_try_again, new LoadingViews.RetryCallback() {
                @Override
                public void onRetry() {
                    // The retry restores the list, removes the prompt and restarts the presenter,
                    // repeating the first load.
                    showListView();
                    LoadingViews.removeLoading(noNetView);
                    if (presenter != null) {
                        presenter.start();
                    }
                }
            });
        }
    }

    @Override
    public void loadUserData() {
        // The adapter was built over presenter.getUserData() in initList, so this redraw shows
        // whatever that data holds now.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rather than rebuild the sheet for the new configuration the dialog is closed; allowing
        // state loss avoids the exception a normal dismiss throws once the activity state is
        // saved.
        dismissAllowingStateLoss();
    }

    /**
     * Called from both onCreateDialog and onCreateView on the same contentView, so it must stay
     * repeatable: it only looks views up and replaces the click listener.
     */
    private void initViews() {
        listView = (PullToRefreshRecycleView) contentView.findViewById(R.id.audience_list_rv);
        jurisdictionView = contentView.findViewById(R.id.tv_open_jurisdiction);
        jurisdictionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportUiClickEvent("UserListView_VipClick");
                // Opens the web page with the aristocrat_center string and the value of
                // getNobleCenter() from the app-wide configuration.
                BoxWebViewActivity.launch(getActivity(), getString(R.string.aristocrat_center), AppCore.getInstance().getAppComponent().getConfMaster().getNobleCenter());
            }
        });
        noNetView = (RelativeLayout) contentView.findViewById(R.id.no_net_view);
    }

    private void initPresenter() {
        presenter = new OnlineUserListPresenter2(this);
    }

    private void showListView() {
        listView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
    }

    private void initList() {
        // Requires presenter to be set first, since the adapter is built over its user data.
        adapter = new UserListAdapter(getContext(), presenter.getUserData());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.show_audience_list_divider));
        listView.addDecoration(decoration);
        // Only the footer pull is active: pulling down at the top does nothing, pulling up
        // triggers footerRefreshListener.
        listView.setDisableFootRefresh(false);
        listView.setDisableHeaderRefresh(true);
        listView.setOnFooterRefreshListener(footerRefreshListener);
    }
}
