/*
 * Lets the user pick people from a paged list and kick them, then reports the outcome. A presenter
 * fills the list through showSelection, while clearSelection and confirmSelection switch between
 * the list, an empty placeholder and a no-network retry view; matchUser is the filter handed to
 * the adapter. Pressing the kick button sends the selected users to presenter.updateUsers, and the
 * reply arrives as a KickoutRspHolder in onEvent, which queues it to a handler that toasts the
 * result and resets the button. The host is driven through showCallback.setMode with numeric
 * modes.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.adapter.AudienceSelectAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.show.barrage.OnlineUserListPresenter;
import com.vv51.vvlive.ui.show.event.KickoutRspHolder;
import com.vv51.vvlive.ui.show.presenter.UserSelectContract;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

public class AudienceManageFragment extends BaseShowFragment implements UserSelectContract.UserSelectPresenter, UserSelectContract.UserFilter {

    private View rootView;
    private ImageView closeButton;
    private PullToRefreshForListView listPullView;
    private ListView listView;
    private LinearLayout kickOutLayout;
    private Button kickButton;
    private RelativeLayout contentLayout;

    /**
     * Set on each kick press: true when every row in the adapter is selected, which makes a
     * successful reply also pass mode 62 to the host.
     */
    private boolean kickAll = false;
    private AudienceSelectAdapter adapter;
    private List<UserInfo> userList;
    /**
     * Created without a Looper, so it handles messages on the thread that constructs the fragment;
     * onEvent posts here so the result handling touches views on that thread. A result that is
     * present and equal to 0 counts as success; a missing result or any other value counts as
     * failure.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            KickoutRspHolder holder = (KickoutRspHolder) msg.obj;
            if (holder.getRsp().hasResult() && holder.getRsp().getResult() == 0) {
                logger.info("kick audience success");
                ToastHelper.getInstance().showToastRes(R.string.kick_put_success);

                if (kickAll) {
                    showCallback.setMode(62);
                }
                disableKickButton();
            } else {
                logger.info("kick audience failed");
                ToastHelper.getInstance().showToastRes(R.string.kick_put_failed);
            }
            // Returning false lets the Handler's own handleMessage, which is empty here, run as
            // well.
            return false;
        }
    });


    /**
     * Assigned only through setPresenter or attachPresenter; onResume and the refresh listeners
     * call it without a null check, so it must be attached before then.
     */
    private UserSelectContract.UserSelectView presenter;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_cloce_mange_audience:
                    logger.info("close audience");
                    // Closing reuses the reset path: disable the button, pass modes 22 and 24 to
                    // the host and clear the selection.
                    disableKickButton();
                    break;
                case R.id.bt_kick_audience:
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        logger.info("reqKickOutAudiences");
                        // Example: 3 of 3 rows selected gives kickAll true; 2 of 3 gives false.
                        kickAll = adapter.getSelectedUsers().size() == adapter.getCount();
                        presenter.updateUsers(adapter.getSelectedUsers());
                    } else {
                        // Offline, nothing is sent: the button and selection are reset and a toast
                        // explains why.
                        disableKickButton();
                        ToastHelper.getInstance().showToastRes(R.string.net_not_available);
                    }
                    break;
            }
        }
    };

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((UserSelectContract.UserSelectView) presenter);
    }

    /**
     * Shared reset used after a kick reply, on close and when offline; it needs the button and
     * adapter from initViews and an attached activity.
     */
    public void disableKickButton() {
        kickButton.setEnabled(false);
        kickButton.setTextColor(getActivity().getResources().getColor(R.color.gray_4f4f4f));
        kickButton.setBackgroundResource(R.drawable.bg_kick_out_unenable);
        showCallback.setMode(22);
        showCallback.setMode(24);
        adapter.clearSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.select_audience_fragment_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListeners();
        // The new instance is not kept here; presenter is assigned only when setPresenter or
        // attachPresenter is called.
        new OnlineUserListPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a load each time the fragment resumes, and again in onHiddenChanged when it is
        // shown after being hidden.
        presenter.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.start();
        }
    }

    private void initViews() {
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_cloce_mange_audience);
        listPullView = (PullToRefreshForListView) rootView.findViewById(R.id.lv_audience_list);
        listView = listPullView.getRefreshableView();
        kickOutLayout = (LinearLayout) rootView.findViewById(R.id.ll_kick_out);
        kickButton = (Button) rootView.findViewById(R.id.bt_kick_audience);
        userList = new ArrayList<UserInfo>();
        // The selection listener mirrors selection state on the kick button; passing this as the
        // last argument gives the adapter matchUser as its UserFilter.
        adapter = new AudienceSelectAdapter(getActivity(), userList, new AudienceSelectAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean hasSelected) {
                if (hasSelected) {
                    kickButton.setEnabled(true);
                    kickButton.setTextColor(getActivity().getResources().getColor(R.color.theme_main_2));
                    kickButton.setBackgroundResource(R.drawable.bg_kick_out_enable);
                } else {
                    kickButton.setEnabled(false);
                    kickButton.setTextColor(getActivity().getResources().getColor(R.color.gray_4f4f4f));
                    kickButton.setBackgroundResource(R.drawable.bg_kick_out_unenable);
                }
            }
        }, this);
        listView.setAdapter(adapter);
        // Starts disabled until the adapter reports a selection.
        kickButton.setEnabled(false);

        listPullView.setDisableHeaderRefresh(true);
        listPullView.setOnFooterRefreshListener(new FooterRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Pulling up at the footer signals the presenter with setLoading(true).
                presenter.setLoading(true);
            }
        });
    }

    @Override
    public void setSelectionEnabled(boolean enabled) {
        logger.info("cannotFooterRefresh: " + enabled);
        // The flag is passed straight through, so true turns footer loading off, as the log text
        // says.
        listPullView.setDisableFootRefresh(enabled);
    }

    private void initListeners() {
        closeButton.setOnClickListener(clickListener);
        kickButton.setOnClickListener(clickListener);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swallow clicks on the background.
            }
        });

    }

    @Override
    public void clearSelection() {
        logger.info("showNoneContent");
        // Chooses between list and empty placeholder by the adapter's row count.
        if (adapter.getCount() == 0) {
            listPullView.setVisibility(View.GONE);
            LoadingViews.showEmptyColored(getActivity(), contentLayout, R.drawable.no_person_default, R.string.none_audience);
        } else {
            listPullView.setVisibility(View.VISIBLE);
            LoadingViews.hideLoading(contentLayout);
        }
    }

    @Override
    public void confirmSelection() {
        logger.info("showNoneNet");
        listPullView.setVisibility(View.GONE);
        LoadingViews.showNoNetwork(getActivity(), contentLayout, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
            @Override
            public void onRetry() {
                // Retry hides the placeholder and restarts the presenter.
                hideNoneNet();
                presenter.start();
            }
        });
    }

    public void hideNoneNet() {
        logger.info("hideNoneNet");
        listPullView.setVisibility(View.VISIBLE);
        LoadingViews.hideLoading(contentLayout);
    }


    @Override
    public void showSelection(List<UserInfo> userInfoList, boolean refresh) {
        logger.info("refreshAudienceList");
        // refresh true replaces the rows and drops the selection; false appends a page. A null
        // list adds nothing, but the empty-state check below still runs.
        if (refresh) {
            userList.clear();
            adapter.clearSelection();
        }
        if (userInfoList != null) {
            userList.addAll(userInfoList);
            adapter.notifyDataSetChanged();
        }
        clearSelection();
    }

    @Override
    public void loadSelection() {
        logger.info("onFooterRefreshComplete");
        // Ends the footer loading indicator started by pulling up.
        listPullView.finishFooterRefresh();
    }

    public void attachPresenter(UserSelectContract.UserSelectView presenter) {
        this.presenter = presenter;
    }

    public void onEvent(KickoutRspHolder holder) {
        // Posted rather than handled directly so the UI work runs on the handler's thread; the
        // callback does not check the value 100.
        Message message = handler.obtainMessage();
        message.obj = holder;
        message.what = 100;
        handler.sendMessage(message);
    }

    @Override
    public boolean matchUser(long id) {
        // Example: with VcManager in any state other than IDLE and its user id 42, matchUser(42)
        // is false and matchUser(7) is true; when IDLE every id matches.
        if (VcManager.getInstance().getState() == VcManager.VcState.IDLE || id != VcManager.getInstance().getUserId()) {
            return true;
        }
        return false;
    }

}
