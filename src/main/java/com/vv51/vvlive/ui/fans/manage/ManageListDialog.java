/*
 * Shows the live room's admin list in a dialog and lets a long press start the removal of one
 * admin. onActivityCreated builds a ManageListPresenter, which binds itself back through
 * setPresenter, attaches an adapter over a users list and asks for the first load. The presenter
 * answers through showUsers or showLoadError. A successful delete-admin event for the current
 * user, received over the event bus, makes the dialog reload the list. The dialog registers with
 * the bus in onCreate and unregisters in onDestroy.
 */
package com.vv51.vvlive.ui.fans.manage;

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
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.permission.AuthorityManager;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.RoomControlInfoAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.show.event.DeleteAdminRspHolder;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员列表
 */

public class ManageListDialog extends BaseWindowDialog implements ManageContract.View2 {
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private FragmentActivityRoot activity;
    private ManageContract.Presenter presenter;
    private View rootView;

    private ListView listView;
    private RoomControlInfoAdapter adapter;
    private List<UserInfo> users;

    private RelativeLayout rlContent;
    private RelativeLayout rlNoManage;
    private TextView tvCount;
    private Handler handler = new Handler();

    /**
     * The cast means any argument that is not a ManageContract.Presenter throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(Object p) {
        bindPresenter((ManageContract.Presenter) p);
    }


    public static ManageListDialog newInstance(long ownerId) {

        Bundle args = new Bundle();
        args.putLong("userId", ownerId);
        ManageListDialog fragment = new ManageListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy; without that unregister
        // the bus would keep a reference to the destroyed dialog.
        EventBusManager.getInstance().register(this);// 注册EventBus
        activity = (FragmentActivityRoot) getActivity();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_manage_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.lst_manage_list);
        rlNoManage = (RelativeLayout) view.findViewById(R.id.rl_no_manage);
        rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        tvCount = (TextView) view.findViewById(R.id.tv_list_number);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter's constructor calls setPresenter with itself, which assigns the same
        // object again. The views found in onViewCreated must already exist, because the load
        // results go straight to them.
        presenter = new ManageListPresenter(getActivity(), this, rootView);
        users = new ArrayList<UserInfo>();
        adapter = new RoomControlInfoAdapter(getContext(), users,2);
        listView.setAdapter(adapter);
        presenter.loadList();
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The long-press index is passed unchanged to deleteManager, which uses it to pick
                // an entry from the copy of the list the presenter kept from its last successful
                // load.
                presenter.deleteManager(i);
                return false;
            }
        });
    }

    public void bindPresenter(ManageContract.Presenter p) {
        this.presenter = p;
    }

    @Override
    public void showUsers(List<UserInfo> userInfoList) {
        // A null or empty list shows the no-admin panel and hides both the list and the content
        // area; the adapter's old rows are left as they were.
        if (userInfoList == null || userInfoList.size() <= 0) {
            rlNoManage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
        } else {
            AuthorityManager authorityManager = AppCore.getInstance().getAppComponent().getAuthorityManager();
            rlContent.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            rlNoManage.setVisibility(View.GONE);
            users.clear();
            users.addAll(userInfoList);
            adapter.notifyDataSetChanged();
            // The count text is filled with the admin label, the number of admins received and the
            // role count that AuthorityManager reports for role 1002.
            tvCount.setText(String.format(ViewResourceUtil.getStringById(R.string.room_manage_number)
                    , ViewResourceUtil.getStringById(R.string.manage)
                    , userInfoList.size(), authorityManager.getRoleCount(1002)));
        }

    }

    @Override
    public void showLoadError(boolean b) {
        // On error the rows are cleared and a retry screen appears, and retrying removes that
        // screen and loads again; false only removes the screen.
        if (b) {
            users.clear();
            adapter.notifyDataSetChanged();
            LoadingViews.showNoContentCentered(getActivity(), rlContent, R.string.loading_fail_try_pull_again, new LoadingViews.RetryCallback() {
                @Override
                public void onRetry() {
                    LoadingViews.removeLoading(rlContent);
                    presenter.loadList();
                }
            });
        } else {
            LoadingViews.removeLoading(rlContent);
        }
    }



    /**
     * Named for the event bus's main-thread delivery. The list reloads only when the event's user
     * id equals the session user and its result is 0; any other event is ignored.
     */
    public void onEventMainThread(DeleteAdminRspHolder holder) {
        if (holder.getMessage().getUserid() == getSession().getUserId() && holder.getMessage().getResult() == 0) {
            presenter.loadList();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createOwnedDialog();
    }
}
