/*
 * Shows the result of a gift PK. setMoney writes the combined total and each side's amount, and
 * the again button asks the presenter to show the live-state view. onViewCreated looks up the
 * views, builds a PkResultPresenter and immediately calls hideLiveState; onActivityCreated then
 * attaches the touch and click handlers. A touch on the blank area dismisses the dialog, while
 * touches on the content container are swallowed.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.selfview.MyTextView;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.show.barrage.PkResultPresenter;
import com.vv51.vvlive.ui.show.presenter.LiveStateContract;

public class GiftPkEndDialog extends BaseWindowDialog implements LiveStateContract.LiveStatePresenter {
    /**
     * Replaced in onViewCreated by a new PkResultPresenter, so a presenter given earlier through
     * setPresenter does not survive view creation.
     */
    private LiveStateContract.LiveStateView presenter;
    private View contentView;

    private MyTextView totalMoneyView;
    private TextView anchorMoneyView, guestMoneyView;
    private RelativeLayout containerLayout;
    private LinearLayout clickBlankLayout;
    private ImageView againView;

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((LiveStateContract.LiveStateView) presenter);

    }

    public static GiftPkEndDialog newInstance() {
        // The arguments bundle is empty, and nothing in this class reads it.
        GiftPkEndDialog fragement = new GiftPkEndDialog();
        Bundle args = new Bundle();
        fragement.setArguments(args);
        return fragement;
    }

    private View.OnClickListener againClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_pk_again:
                    presenter.showLiveState();
                    break;
            }
        }
    };


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createOwnedDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container supplies layout params for the layout's root.
        contentView = inflater.inflate(R.layout.dialog_gift_pk_end, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clickBlankLayout = (LinearLayout) view.findViewById(R.id.click_view);
        containerLayout = (RelativeLayout) view.findViewById(R.id.rl_container);
        totalMoneyView = (MyTextView) view.findViewById(R.id.gift_pk_get_money);
        anchorMoneyView = (TextView) view.findViewById(R.id.tv_anchor_money);
        guestMoneyView = (TextView) view.findViewById(R.id.tv_guest_money);
        againView = (ImageView) view.findViewById(R.id.iv_pk_again);
        // hideLiveState runs as soon as the views exist, before onActivityCreated attaches any
        // listener.
        presenter = new PkResultPresenter(this, getActivity());
        presenter.hideLiveState();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dismisses on ACTION_DOWN but returns false, so the event is left unconsumed and the
        // view's normal touch handling still runs.
        clickBlankLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                log2.info("clickBlank");
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return false;
            }
        });

        // Returning true consumes every touch on the container, so those touches never reach the
        // container's own onTouchEvent.
        containerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        againView.setOnClickListener(againClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The total is the int sum of both sides: anchorMoney 120 and useMoney 30 show 150, 120 and
     * 30. All three views are looked up in onViewCreated, so this must be called after that.
     */
    public void setMoney(int anchorMoney, int useMoney) {
        totalMoneyView.setText(String.valueOf(anchorMoney + useMoney));
        anchorMoneyView.setText(String.valueOf(anchorMoney));
        guestMoneyView.setText(String.valueOf(useMoney));
    }

    public void attachPresenter(LiveStateContract.LiveStateView presenter) {
        this.presenter = presenter;
    }


}
