/*
 * Shows the fans of the user whose id start() passes in the userId extra. The list is
 * pull-to-refresh and loaded by a FansPresenter. Through the UserListView methods the presenter
 * appends pages of users, finishes or disables the footer, and toggles the loading indicator.
 * Pull-down refresh is disabled, so only the footer, through FansLoadMoreListener, requests more
 * pages.
 */
package com.vv51.vvlive.ui.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.AttentionAdapter2;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends FragmentActivityRoot implements UserListView {
    private PullToRefreshForListView refreshView;
    private ListView listView;
    private List<UserInfo> userList;
    private AttentionAdapter2 adapter;

    UserListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pull_to_refresh_layout);
        // Views and the backing list are created before load(true), so the first page that arrives
        // already has an adapter to show it.
        initViews();
        presenter = new FansPresenter(this, this, getIntent().getStringExtra("userId"));
        presenter.load(true);
    }

    private void initViews() {
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        setBackButtonEnable(true);
        setActivityTitle(getString(R.string.fans_title));
        refreshView = (PullToRefreshForListView) findViewById(R.id.pullToRefreshview);
        listView = (ListView) refreshView.getRefreshableView();
        userList = new ArrayList<>();
        adapter = new AttentionAdapter2(this, userList, R.drawable.selector_settings, true, false);
        listView.setAdapter(adapter);
        refreshView.setDisableHeaderRefresh(true);
        refreshView.setDisableFootRefresh(false);
        refreshView.setOnFooterRefreshListener(new FansLoadMoreListener(this));
    }

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, FansActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    public void onExtraData(Object data) {

    }

    @Override
    public void addUsers(List<UserInfo> users) {
        // Appends each page to the list the adapter reads from, so earlier pages stay and a notify
        // redraws everything.
        userList.addAll(users);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoadMore() {
        refreshView.finishFooterRefresh();
    }

    @Override
    public void setFooterDisabled(boolean disable) {
        refreshView.setDisableFootRefresh(disable);
    }

    @Override
    public void refreshList() {
        showLoading(true, 0);
    }

    @Override
    public void loadNextPage() {
        showLoading(false, 0);
    }
}
