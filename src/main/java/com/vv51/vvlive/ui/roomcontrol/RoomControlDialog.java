/*
 * Shows a dialog listing room members for one of three list kinds, chosen by the fromUI argument,
 * and forwards touches and long presses to a RoomControlPresenterImpl it builds in
 * onActivityCreated. The presenter fetches the list and calls back showList or showRetry, and
 * showList copies the users into the list the adapter draws from. While the view exists the host
 * activity is locked to portrait, and the earlier orientation is restored on teardown. Bus events
 * that report a successful removal by the current user trigger a reload, and one event code closes
 * the dialog.
 */
package com.vv51.vvlive.ui.roomcontrol;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.event.ChangkongRspHolder;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.LetInRspHolder;
import com.vv51.vvlive.ui.show.event.ShutUpRspHolder;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class RoomControlDialog extends BaseWindowDialog implements RoomControlContract.RoomControlView {

    private Logger2 log;
    private RoomControlContract.RoomControlPresenter presenter;
    private ListView listView;
    private RoomControlInfoAdapter adapter;
    private List<UserInfo> users;
    private FragmentActivityRoot activity;
    private RelativeLayout emptyLayout;
    private ImageView closeButton;
    private RelativeLayout contentLayout;
    private RelativeLayout blankLayout;
    private Handler handler;
    private TextView emptyTextView;
    private TextView numberView;
    private LinearLayout dialogLayout;
    private TextView titleView;

    // 1: room control list, 3: forbid talk list, 4: kick list
    private int fromType = 1;

    /**
     * Orientation the activity requested before this dialog forced portrait; onDestroyView puts it
     * back.
     */
    private int previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public RoomControlDialog() {
        log = Logger2.getLogger(getClass().getName());
        handler = new Handler();
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((RoomControlContract.RoomControlPresenter) presenter);
    }

    /**
     * Stores fromType under the fromUI key, where onViewCreated reads it back; values other than
     * 1, 3 or 4 leave the title and empty text as inflated.
     */
    public static RoomControlDialog newInstance(int fromType) {
        Bundle arguments = new Bundle();
        arguments.putInt("fromUI", fromType);
        RoomControlDialog fragment = new RoomControlDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createOwnedDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_control_list, null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers below
        // can be reached for the whole fragment lifetime.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the portrait lock set in onViewCreated.
        if (activity != null) {
            activity.setRequestedOrientation(previousOrientation);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (FragmentActivityRoot) getActivity();
        // Saves the current request before forcing portrait so onDestroyView can restore it.
        previousOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Expects the arguments set by newInstance; a dialog made with the bare constructor has
        // none here.
        fromType = getArguments().getInt("fromUI");

        dialogLayout = (LinearLayout) view.findViewById(R.id.ll_dialog);
        blankLayout = (RelativeLayout) view.findViewById(R.id.rl_blank);
        closeButton = (ImageView) view.findViewById(R.id.img_close);
        titleView = (TextView) view.findViewById(R.id.title_container);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_no_list);
        emptyTextView = (TextView) view.findViewById(R.id.tv_nocontent);
        listView = (ListView) view.findViewById(R.id.lst_room_control_list);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        numberView = (TextView) view.findViewById(R.id.tv_list_number);

        if (fromType == 1) {
            titleView.setText(ViewResourceUtil.getStringById(R.string.room_control));
        } else if (fromType == 3) {
            titleView.setText(ViewResourceUtil.getStringById(R.string.forbid_talk));
        } else if (fromType == 4) {
            titleView.setText(ViewResourceUtil.getStringById(R.string.kick));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // setShowHost casts the host to ShowActivity, so this dialog must be hosted there, and
        // showHost is then passed to the presenter as its ReplyCallback. The presenter is built
        // before super.onActivityCreated and before any listener below can call it.
        setShowHost((ShowActivity) getActivity());
        presenter = new RoomControlPresenterImpl(this, activity, this, fromType, showHost);
        super.onActivityCreated(savedInstanceState);
        // A touch going down on the blank area outside the panel closes the dialog; returning
        // false leaves the event unconsumed.
        blankLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    presenter.close();
                }
                return false;
            }
        });
        // Consumes every touch on the panel itself so it is not handled further up.
        dialogLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.close();
            }
        });

        // showList refills this same instance and then notifies the adapter, instead of handing
        // the adapter a new list.
        users = new ArrayList<>();

        adapter = new RoomControlInfoAdapter(activity, users, fromType);
        listView.setAdapter(adapter);


        // Positions here match the presenter's own list, because showList copies that list in the
        // same order.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.showItemMenu(position);
                return false;
            }
        });
        // Loading starts only after the adapter exists, since showList writes into users and
        // notifies the adapter.
        presenter.loadData();
    }

    /**
     * Replaces the presenter built in onActivityCreated; every listener reads the field when its
     * event fires, so it uses whichever presenter was bound last.
     */
    public void bindPresenter(RoomControlContract.RoomControlPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void showList(List<UserInfo> list) {
        AuthorityManager manager = AppCore.getInstance().getAppComponent().getAuthorityManager();
        int size = list.size();
        // A non-empty list fills the header count and the rows; otherwise the empty layout with
        // its type-specific text is shown instead. For example, fromType 1 with 3 users formats
        // room_manage_number with the room_control label, 3, and manager.getRoleCount(1003).
        if (list != null && size > 0) {
            if (fromType == 1) {
                numberView.setText(String.format(ViewResourceUtil.getStringById(R.string.room_manage_number), ViewResourceUtil.getStringById(R.string.room_control), size, manager.getRoleCount(1003)));
            } else if (fromType == 3) {
                numberView.setText(String.format(ViewResourceUtil.getStringById(R.string.room_forbid_number), ViewResourceUtil.getStringById(R.string.forbid_talk), size));
            } else if (fromType == 4) {
                numberView.setText(String.format(ViewResourceUtil.getStringById(R.string.room_forbid_number), ViewResourceUtil.getStringById(R.string.kick), size));
            }
            contentLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Clears and refills the list given to the adapter, then notifies it so the rows
            // redraw.
            users.clear();
            users.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            if (fromType == 1) {
                emptyTextView.setText(ViewResourceUtil.getStringById(R.string.no_room_control));
            } else if (fromType == 3) {
                emptyTextView.setText(ViewResourceUtil.getStringById(R.string.no_forbid));
            } else if (fromType == 4) {
                emptyTextView.setText(ViewResourceUtil.getStringById(R.string.no_kick));
            }
        }
    }

    @Override
    public void showRetry(boolean show) {
        // true overlays a centered no-content message with tap-to-retry on the content area; a tap
        // removes the overlay and asks the presenter to load again. false only removes the
        // overlay.
        if (show) {
            LoadingViews.showNoContentCentered(getActivity(), contentLayout, R.string.click_screen_try_again, new LoadingViews.RetryCallback() {
                @Override
                public void onRetry() {
                    LoadingViews.removeLoading(contentLayout);
                    presenter.loadData();
                }
            });
        } else {
            LoadingViews.removeLoading(contentLayout);
        }
    }


    /**
     * 管理员设置/解除
     */
    public void onEventMainThread(ChangkongRspHolder message) {
        log.info("ClientChangkongRspEvent-->" + message.getMessage().getResult());
        // Reloads only for a successful removal (add false, result 0) sent by the logged-in user;
        // additions and other users' actions are ignored.
        if (message.getMessage().getSenderid() == getSession().getUserId() && message.getMessage().getResult() == 0 && !message.getMessage().getAdd()) {//如果是自己解除了管理员
            presenter.loadData();
        }

    }

    /**
     * 禁言设置/解除
     */
    public void onEventMainThread(ShutUpRspHolder message) {

        // For a successful lifting of a gag sent by this user, the gagged id is first dropped from
        // the session's shut-up records, then the list reloads without that user.
        if (message.getMessage().getSenderid() == getSession().getUserId() && !message.getMessage().getShutup() && message.getMessage().getResult() == 0) {
            getSession().removeShutUp(message.getMessage().getShutupid());
            presenter.loadData();
        }
    }

    /**
     * 踢人返回
     */
    public void onEventMainThread(LetInRspHolder message) {
        // No add or remove flag is checked here: any successful response sent by this user reloads
        // the list.
        if (message.getRsp().getSenderid() == getSession().getUserId() && message.getRsp().getResult() == 0) {
            presenter.loadData();
        }
    }

    @Override
    public void onEventMainThread(EventHolder message) {
        // Event code 30 closes the dialog; isAdded keeps dismiss from running on a fragment that
        // is no longer attached.
        if (message.code == 30) {
            if (isAdded()) {
                dismiss();
            }
        }
    }

}
