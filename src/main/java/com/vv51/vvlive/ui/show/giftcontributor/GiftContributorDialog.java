/*
 * Shows a bottom sheet with two buttons that flip the month and total rank visibility of the
 * logged-in user. A tap computes the opposite ToggleState and hands it to the presenter. Nothing
 * local changes until the presenter calls setMonthVisibility or setTotalVisibility back; these
 * store the value on the user info, redraw the button and pass both states on. When opened with
 * fromRoom true, the states go to the linked GiftRankDialog; otherwise they go to the linked
 * GiftContributorActivity, so the matching setter must be called before any toggle succeeds.
 */
package com.vv51.vvlive.ui.show.giftcontributor;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.DraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.social.GiftContributorActivity;

public class GiftContributorDialog extends BottomSheetDialogFragment implements GiftContributorContract.View2 {

    /**
     * Inflated only on the first onCreateDialog call and reused after that; initViews looks up
     * both buttons inside it.
     */
    protected ViewGroup contentView;
    private BottomSheetBehavior behavior;

    private DraweeView monthButton;
    private DraweeView totalButton;

    private GiftContributorContract.Presenter presenter;

    /**
     * These hold ToggleState values. They start from the arguments and are set again by
     * setMonthVisibility/setTotalVisibility once the request succeeds.
     */
    private short month;
    private short total;
    /**
     * Picks who receives new states: rankDialog when true, activity when false.
     */
    private boolean fromRoom = false;
    private GiftRankDialog rankDialog;
    private GiftContributorActivity activity;

    /**
     * Casts the argument, so anything other than a GiftContributorContract.Presenter throws
     * ClassCastException. A presenter set here is replaced by the one createPresenter builds in
     * onCreateView.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.bindPresenter((GiftContributorContract.Presenter) presenter);
    }

    /**
     * Stores the arguments under the keys initViews reads back: "month", "total" and "isFromRoom".
     */
    public static GiftContributorDialog newInstance(short month, short total, boolean fromRoom) {
        Bundle bundle = new Bundle();
        bundle.putShort("month", month);
        bundle.putShort("total", total);
        bundle.putBoolean("isFromRoom", fromRoom);

        GiftContributorDialog dialog = new GiftContributorDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setActivity(GiftContributorActivity ac) {
        activity = ac;
    }

    public void setRankDialog(GiftRankDialog dialog) {
        rankDialog = dialog;
    }

    /**
     * Sets the cached layout as the sheet content. The behavior and the transparent background go
     * on contentView's parent, which exists only after setContentView, so this order must hold.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        if (contentView == null) {
            contentView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_gift_contributor_set, null);
            initViews();
        }

        dialog.setContentView(contentView);

        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setHideable(true);
        ((View) contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        return dialog;
    }

    /**
     * Runs initViews again, which rereads the arguments into month and total, then builds a new
     * presenter and starts it. initViews needs contentView, so this relies on onCreateDialog
     * having run first.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initViews();
        createPresenter();
        presenter.start();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Any configuration change closes the sheet; dismissAllowingStateLoss avoids the
     * IllegalStateException that dismiss throws once state is saved.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissAllowingStateLoss();
    }


    private void initViews() {

        fromRoom = getArguments().getBoolean("isFromRoom");
        month = getArguments().getShort("month");
        total = getArguments().getShort("total");

        monthButton = (DraweeView) contentView.findViewById(R.id.dv_btn_month);
        totalButton = (DraweeView) contentView.findViewById(R.id.dv_btn_total);

        monthButton.setOnClickListener(clickListener);
        totalButton.setOnClickListener(clickListener);

        updateMonthBackground();
        updateTotalBackground();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dv_btn_month:
                    toggleMonth();
                    break;
                case R.id.dv_btn_total:
                    toggleTotal();
                    break;
            }
        }
    };

    /**
     * Requests the opposite state without touching month: OFF asks for ON, and any other value
     * asks for OFF. The field and the button change only when the presenter reports success
     * through setMonthVisibility; toggleTotal does the same for total.
     */
    private void toggleMonth() {
        short newMonth;
        if (month == BeautyFilters.ToggleState.OFF) {
            newMonth = BeautyFilters.ToggleState.ON;
        } else {
            newMonth = BeautyFilters.ToggleState.OFF;
        }
        presenter.setMonthVisibility(newMonth);
    }

    private void toggleTotal() {
        short newTotal;
        if (total == BeautyFilters.ToggleState.OFF) {
            newTotal = BeautyFilters.ToggleState.ON;
        } else {
            newTotal = BeautyFilters.ToggleState.OFF;
        }
        presenter.setTotalVisibility(newTotal);
    }

    private void createPresenter() {
        presenter = new GiftContributorPresenter(this);
    }

    public void bindPresenter(GiftContributorContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * OFF shows the private icon; any other value shows the public one.
     */
    private void updateMonthBackground() {
        if (month == BeautyFilters.ToggleState.OFF) {
            monthButton.setBackgroundResource(R.drawable.icon_btn_private);
        } else {
            monthButton.setBackgroundResource(R.drawable.icon_btn_public);
        }
    }

    public void updateTotalBackground() {
        if (total == BeautyFilters.ToggleState.OFF) {
            totalButton.setBackgroundResource(R.drawable.icon_btn_private);
        } else {
            totalButton.setBackgroundResource(R.drawable.icon_btn_public);
        }
    }

    /**
     * Success callback: records the month state on the logged-in user's info, redraws, and sends
     * both states on with total unchanged. rankDialog or activity, whichever fromRoom selects,
     * must already be set, or this throws NullPointerException.
     */
    @Override
    public void setMonthVisibility(short month) {
        getCurrentUser().setFansRankMonthState(month);
        this.month = month;
        updateMonthBackground();
        if (fromRoom) {
            rankDialog.updateStates(month, total);
        }else {
            activity.setRankStates(month, total);
        }
    }

    private UserInfo getCurrentUser() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }

    /**
     * Mirror of setMonthVisibility for the total state; month is passed along as it stands.
     */
    @Override
    public void setTotalVisibility(short total) {
        getCurrentUser().setFansRankState(total);
        this.total = total;
        updateTotalBackground();
        if (fromRoom) {
            rankDialog.updateStates(month, total);
        }else {
            activity.setRankStates(month, total);
        }
    }


}
