/*
 * Dialog that lists the room's guests, with a count line and a long press to remove one.
 * onActivityCreated creates the presenter, binds an adapter to a list this fragment owns and
 * starts the first load. The presenter reports back through showUserList or setLoadFailed. A
 * successful removal response for the current user, arriving over the event bus, triggers a reload
 * so the list refreshes after a deletion.
 */
package com.vv51.vvlive.ui.fans.manage.managelist;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.permission.AuthorityManager;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.RoomControlInfoAdapter;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.JiabinRspHolder;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理列表
 */
public class ManageListFragment extends BaseWindowDialog implements ManageListContract.ManageListView {

    private View rootView;
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private RoomControlInfoAdapter adapter;
    private Handler handler = new Handler();

    private FragmentActivityRoot activity;
    private ManageListContract.ManageListPresenter presenter;
    /**
     * Shared by reference with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, and is never reassigned after onActivityCreated.
     */
    private List<UserInfo> users;

    private ListView listView;//列表
    private RelativeLayout emptyLayout;//是否有数据
    private RelativeLayout contentLayout;
    private TextView countText;
    private TextView emptyText;

    public static ManageListFragment newInstance(long recvUserId) {
        Bundle args = new Bundle();
        // The id is kept in the fragment arguments so it survives fragment recreation.
        args.putLong("userId", recvUserId);
        ManageListFragment fragment = new ManageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events reach onEventMainThread
        // between these two calls.
        EventBusManager.getInstance().register(this);
        activity = (FragmentActivityRoot) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_manage_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.lst_manage_list);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_no_manage);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        countText = (TextView) view.findViewById(R.id.tv_list_number);
        emptyText = (TextView) view.findViewById(R.id.tv_nocontent);

        //设置数据为空的展示内容
        emptyText.setText(ViewResourceUtil.getStringById(R.string.no_guest));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter's constructor already calls setPresenter(this), so this assignment stores
        // the same object a second time.
        presenter = new ManageListPresenterImpl(getActivity(), this, rootView);

        users = new ArrayList<>();
        adapter = new RoomControlInfoAdapter(getContext(), users,2);
        listView.setAdapter(adapter);

        // The load starts only after the adapter is attached, so even a fast reply lands in a
        // bound list.
        presenter.loadList();
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position goes straight to the presenter, which uses it as an index into
                // its own copy of the list. Returning false leaves the long press unconsumed.
                presenter.showDeleteDialog(i);
                return false;
            }
        });
    }

    public void bindPresenter(ManageListContract.ManageListPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void showUserList(List<UserInfo> userList) {
        AuthorityManager authorityManager = AppCore.getInstance().getAppComponent().getAuthorityManager();
        // A null or empty list switches to the empty state instead of showing an empty list.
        if(userList != null && userList.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            users.clear();
            users.addAll(userList);
            adapter.notifyDataSetChanged();
            // Fills the room_manage_number format with the guest label, the list size and the role
            // count for role 1001. For three guests the size argument is 3.
            countText.setText(String.format(ViewResourceUtil.getStringById(R.string.room_manage_number),ViewResourceUtil.getStringById(R.string.guest),
                userList.size(), authorityManager.getRoleCount(1001)));
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadFailed(boolean failed) {
        // On failure the old rows are cleared and a centered retry message is placed over
        // contentLayout. Retry removes that overlay and then reloads.
        if (failed) {
            users.clear();
            adapter.notifyDataSetChanged();
            LoadingViews.showNoContentCentered(getActivity(), contentLayout, R.string.loading_fail_try_pull_again, new LoadingViews.RetryCallback() {
                @Override
                public void onRetry() {
                    LoadingViews.removeLoading(contentLayout);
                    presenter.loadList();
                }
            });
        } else {
            // False only removes the loading overlay on contentLayout.
            LoadingViews.removeLoading(contentLayout);
        }
    }

    public void onEventMainThread(JiabinRspHolder rspHolder) {
        // Reacts only to responses to requests sent by the current session user, with result 0 and
        // add false (a successful removal), and then reloads the whole list through the presenter.
        if (rspHolder.getRsp().getSenderid() == getSession().getUserId()) {
            if(rspHolder.getRsp().getResult() == 0 && !rspHolder.getRsp().getAdd()) {
                presenter.loadList();
            }
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((ManageListContract.ManageListPresenter) presenter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the inherited owned-dialog window rather than the bottom dialog.
        return createOwnedDialog();
    }
}
