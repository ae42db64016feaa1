/*
 * Shows a user's family members in a window dialog. onActivityCreated creates a
 * FamilyListPresenterImpl, wires the close gestures and the list, then asks the presenter to load
 * members, and the presenter calls back into showFamilyMembers or showLoadError. The adapter is
 * bound to userList, so each result replaces that list's contents in place and notifies the
 * adapter. An event-bus subscription, held from onCreate to onDestroy, dismisses the dialog on two
 * event codes.
 */
package com.vv51.vvlive.ui.family;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.FamilyInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.show.c.UserListAdapter;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class FamilyListDialog extends BaseWindowDialog implements FamilyListContract.FamilyListView {

    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private View contentView;
    private FamilyListContract.FamilyListPresenter presenter;
    private FragmentActivityRoot activity;
    private long userId;
    private LinearLayout dialogLayout;
    private RelativeLayout blankLayout;
    private ImageView closeButton;
    private TextView titleView;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private PullToRefreshRecycleView roomControlList;
    private RelativeLayout roomControlLayout;

    private List<UserInfo> userList;
    private UserListAdapter adapter;
    private Handler handler = new Handler();

    @Override
    public void setPresenter(Object presenter) {
        // Presenters arrive untyped here; anything that is not a FamilyListPresenter fails the
        // cast with a ClassCastException.
        bindPresenter((FamilyListContract.FamilyListPresenter) presenter);
    }

    /**
     * Both arguments are read back later: userId in onViewCreated and isFromReplay when the
     * adapter is built.
     */
    public static FamilyListDialog newInstance(long userId, boolean isFromReplay) {
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putBoolean("isFromReplay", isFromReplay);
        FamilyListDialog fragment = new FamilyListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createOwnedDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must be called before the dialog's content is added, so the window
        // is set up here, before the layout is inflated and returned.
        setupWindow();

        View view = inflater.inflate(R.layout.dialog_family_list, null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events reach the dialog for
        // its whole fragment lifetime.
        EventBusManager.getInstance().register(this);
    }

    private void setupWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only landscape gets the fullscreen flag; portrait keeps the status bar.
        if (!isPortrait()) {
            getDialog()
                    .getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = (FragmentActivityRoot) getActivity();
        // getArguments() returns null for an instance not built through newInstance, so the dialog
        // must be created that way.
        userId = getArguments().getLong("userId");

        dialogLayout = (LinearLayout) view.findViewById(R.id.ll_dialog);
        blankLayout = (RelativeLayout) view.findViewById(R.id.rl_blank);
        closeButton = (ImageView) view.findViewById(R.id.img_close);
        titleView = (TextView) view.findViewById(R.id.title_container);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_no_list);
        emptyText = (TextView) view.findViewById(R.id.tv_nocontent);
        roomControlList = (PullToRefreshRecycleView) view.findViewById(R.id.lst_room_control_list);
        roomControlLayout = (RelativeLayout) view.findViewById(R.id.ll_room_control);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The presenter is created before super.onActivityCreated and before any listener below
        // can use it, and it replaces any presenter given earlier through setPresenter.
        presenter = new FamilyListPresenterImpl(activity, this, contentView, userId);
        super.onActivityCreated(savedInstanceState);

        // A press on the blank area closes the dialog on ACTION_DOWN; returning false leaves the
        // event unconsumed.
        blankLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    presenter.close();
                }
                return false;
            }
        });

        // Consuming every touch on the dialog panel keeps presses inside it from reaching the
        // views beneath.
        dialogLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.close();
            }
        });

        // The adapter keeps this same list object, which is why later updates clear and refill it
        // instead of assigning a new list.
        userList = new ArrayList<>();
        adapter = new UserListAdapter(activity, userList, true, this.getArguments().getBoolean("isFromReplay"));
        roomControlList.setLayoutManager(new LinearLayoutManager(getContext()));
        roomControlList.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.show_audience_list_divider));
        roomControlList.addDecoration(dividerItemDecoration);

        // With both pull directions disabled, the list changes only through loadMembers results.
        roomControlList.setDisableFootRefresh(true);
        roomControlList.setDisableHeaderRefresh(true);

        // Loading starts only after all views and the adapter are ready, since the callbacks write
        // into them.
        presenter.loadMembers();
    }

    @Override
    public void showFamilyMembers(List<UserInfo> memberList, FamilyInfo familyInfo) {
        int count = memberList.size();
        // An empty list shows the empty layout and hides both list containers; the title and any
        // rows from an earlier load are left as they were.
        if (memberList == null || count <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            roomControlList.setVisibility(View.GONE);
            roomControlLayout.setVisibility(View.GONE);
        } else {
            roomControlLayout.setVisibility(View.VISIBLE);
            roomControlList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            // The title is filled from the forever_family format with the family name and then the
            // member count, so a family "Stars" with 12 members supplies those two values in that
            // order; an empty name keeps the current title.
            if (!TextFormat.isEmpty(familyInfo.getFamilyName())) {
                titleView.setText(String.format(ViewResourceUtil.getStringById(R.string.forever_family), familyInfo.getFamilyName(), count));
            }
            userList.clear();
            userList.addAll(memberList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadError(boolean isError) {
        // On error the rows are cleared and a retry overlay is placed over roomControlLayout;
        // tapping it runs loadMembers again.
        if (isError) {
            userList.clear();
            adapter.notifyDataSetChanged();

            LoadingViews.showNoContentCentered(getActivity(), roomControlLayout, R.string.click_screen_try_again, new LoadingViews.RetryCallback() {
                @Override
                public void onRetry() {
                    // A retry removes the overlay first, so a load that fails again can show it anew.
                    LoadingViews.removeLoading(roomControlLayout);
                    presenter.loadMembers();
                }
            });
        } else {
            // A false flag only removes any overlay from roomControlLayout.
            LoadingViews.removeLoading(roomControlLayout);
        }
    }

    @Override
    public void onEventMainThread(EventHolder holder) {
        // Event codes 30 and 92 close the dialog; the isAdded check calls dismiss only while the
        // fragment is attached to an activity.
        if (holder.code == 30 || holder.code == 92) {
            if (isAdded()) {
                dismiss();
            }
        }
    }

    /**
     * The touch and click listeners read this field each time they fire, so a later binding takes
     * effect for them too.
     */
    public void bindPresenter(FamilyListContract.FamilyListPresenter presenter) {
        this.presenter = presenter;
    }
}
