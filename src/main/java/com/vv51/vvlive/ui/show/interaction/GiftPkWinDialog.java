/*
 * Shows the result of a PK round as a bottom dialog: the winner's head icon, the top helper's
 * nickname and head icon, and a title background picked by which side won. The dialog is the view
 * for a PkWinPresenter built in onViewCreated. onActivityCreated and refresh ask it to run
 * showPkKing and then hidePkKing, and the contract callbacks setPkKingVisible, setPkKingEnabled
 * and showPkKingRank fill the views. The ShowView given to newInstance lives in a static field
 * shared by every instance. In anchor mode, onDestroy uses it to open the gift PK receive dialog.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.GetPKKingRsp;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.show.ShowView;
import com.vv51.vvlive.ui.show.barrage.PkWinPresenter;
import com.vv51.vvlive.ui.show.presenter.PkKingContract;
import com.vv51.vvlive.vvbase.util.TextFormat;

/**
 * pk赢家界面
 */
public class GiftPkWinDialog extends BaseWindowDialog implements PkKingContract.PkKingPresenter {

    private FrameLayout container;
    private RelativeLayout titleLayout;
    private SimpleDraweeView winnerHeadIcon;
    private LinearLayout clickView;
    private TextView helpWinnerNickname;
    private SimpleDraweeView helpWinnerHeadIcon;
    private ImageView closeButton;
    /**
     * Static, so it outlives the dialog instance and is shared by all of them. newInstance sets
     * it. onDestroy clears it unless the activity is only changing configuration.
     */
    private static ShowView listener;
    /**
     * Typed as PkKingContract.PkKingView. onViewCreated assigns a new PkWinPresenter here, which
     * replaces any value passed to setPresenter before then.
     */
    private PkKingContract.PkKingView presenter;

    @Override
    public void setPresenter(Object presenter) { setPresenter((PkKingContract.PkKingView)presenter); }

    /**
     * The arguments bundle stays empty. The ShowView goes into the static field instead, so a
     * recreated dialog finds it there rather than in its arguments.
     */
    public static GiftPkWinDialog newInstance(ShowView showView) {
        Bundle args = new Bundle();
        GiftPkWinDialog fragment = new GiftPkWinDialog();
        fragment.setArguments(args);
        listener = showView;
        return fragment;
    }

    /**
     * Runs the same show-then-hide sequence and command holder reset as onActivityCreated. It
     * needs onViewCreated to have run first, or presenter is still null.
     */
    public void refresh() {
        presenter.showPkKing();
        presenter.hidePkKing();
        getSession().getCommandHolder().reset();
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createBottomDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root gets no layout params from a parent.
        return inflater.inflate(R.layout.dialog_gift_pk_win, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clickView = (LinearLayout) view.findViewById(R.id.click_view);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_pk_win_title);
        closeButton = (ImageView) view.findViewById(R.id.iv_pk_win_close);
        winnerHeadIcon = (SimpleDraweeView)view.findViewById(R.id.iv_winner_headicon);
        helpWinnerHeadIcon = (SimpleDraweeView)view.findViewById(R.id.iv_help_winner_headicon);
        helpWinnerNickname = (TextView)view.findViewById(R.id.tv_help_winner_nickname);
        container = (FrameLayout) view.findViewById(R.id.fl_container);
        // The dialog is passed both as the presenter's view and as its second argument. The
        // presenter is created here so it exists before onActivityCreated calls showPkKing.
        presenter = new PkWinPresenter(this, this, getActivity());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clickView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                log2.debug((Object) "clickBlank");
                // Only ACTION_DOWN dismisses, so a single tap outside the card closes the dialog
                // once. Returning false does not consume the event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return false;
            }
        });
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the container, so those events are not
                // dispatched further.
                return true;
            }
        });
        // Show runs before hide. Both go through the presenter that fills the title, winner icon
        // and helper views through the callbacks below.
        presenter.showPkKing();
        presenter.hidePkKing();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Bounce: the scale grows from 0 to 1.2 over 470 ms with acceleration, then settles from
        // 1.2 to 1 over 30 ms. That makes 500 ms in total.
        AnimatorSet animatorSet = createBounceAnimator(container);
        animatorSet.start();
        getSession().getCommandHolder().reset();
    }


    private AnimatorSet createBounceAnimator(View v) {
        ObjectAnimator beforeScaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 0.0f, 1.2f);
        ObjectAnimator beforeScaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 0.0f, 1.2f);
        AnimatorSet beforeAnimatorSet = new AnimatorSet();
        beforeAnimatorSet.setDuration(470);
        beforeAnimatorSet.setInterpolator(new AccelerateInterpolator());
        beforeAnimatorSet.playTogether(beforeScaleX, beforeScaleY);

        ObjectAnimator afterScaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1.2f, 1f);
        ObjectAnimator afterScaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1.2f, 1f);
        AnimatorSet afterAnimatorSet = new AnimatorSet();
        afterAnimatorSet.playTogether(afterScaleX, afterScaleY);
        afterAnimatorSet.setDuration(30);

        AnimatorSet bouncyAnimatorSet = new AnimatorSet();
        // play().before() runs the grow set to completion and only then the settle set.
        bouncyAnimatorSet.play(beforeAnimatorSet).before(afterAnimatorSet);
        bouncyAnimatorSet.setTarget(v);
        return bouncyAnimatorSet;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getSession().isAnchorMode()) {
            // listener is the static ShowView from newInstance. It is only read here when the
            // session is in anchor mode.
            listener.showGiftPkReceiveDialog();
        }
        // During a configuration change the listener is kept, because the recreated dialog does
        // not pass through newInstance again.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            listener = null;
        }

    }

    @Override
    public void setPkKingVisible(boolean show) {
        // true 主主赢 false 为主副赢
        if (show) {
            // A true argument picks the anchor title background, and false picks the guest one.
            titleLayout.setBackgroundResource(R.drawable.pk_win_anchor_title);
        } else {
            titleLayout.setBackgroundResource(R.drawable.pk_win_guest_title);
        }
    }

    @Override
    public void showPkKingRank(GetPKKingRsp getPKKingRsp) {
        // Empty nickname or image values are skipped, so the layout's defaults remain.
        if (!TextFormat.isEmpty(getPKKingRsp.pkKing.nickName)) {
            helpWinnerNickname.setText(getPKKingRsp.pkKing.nickName);
        }
        if (!TextFormat.isEmpty(getPKKingRsp.pkKing.userImg)) {
            helpWinnerHeadIcon.setImageURI(getPKKingRsp.pkKing.userImg);
        }
    }

    @Override
    public void setPkKingEnabled(boolean anchorWin) {
        if (anchorWin) {
            // An anchor win shows the session's own user image. Otherwise the guest image comes
            // from the command holder.
            winnerHeadIcon.setImageURI(getSession().getUserImg());
        } else {
            winnerHeadIcon.setImageURI(getSession().getCommandHolder().getGuestUserImg());
        }
    }

    public void setPresenter(PkKingContract.PkKingView presenter) {
        this.presenter = presenter;
    }
}
