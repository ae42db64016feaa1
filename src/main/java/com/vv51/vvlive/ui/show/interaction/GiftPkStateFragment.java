/*
 * Shows a running gift PK: each side's name, gift icon and gift count, two bars whose right
 * margins follow the count ratio, a countdown and a winner banner. Counts are kept both in fields
 * and in the room controller's command holder. onActivityCreated seeds them from the holder's
 * scores; gift responses and room-state notifications from EventBusManager refresh them only while
 * the holder's status is DOING, posting message 1 to the handler to redraw. A PK stop response
 * with result 0 moves the status to ENDING, which stops those updates, pins the countdown at 00:00
 * and asks the presenter to open the room-state view. The countdown runs for the holder's
 * getElapsed seconds.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.PkState;
import com.vv51.vvlive.ui.show.barrage.PkControlPresenter;
import com.vv51.vvlive.ui.show.event.GiftRspHolder;
import com.vv51.vvlive.ui.show.event.PKStopRspHolder;
import com.vv51.vvlive.ui.show.event.RoomStateHolder;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.presenter.RoomStateContract;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DateFormatter;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.ViewUtils;

public class GiftPkStateFragment extends BaseShowFragment implements RoomStateContract.RoomStatePresenter {
    /**
     * Built in onViewCreated as a PkControlPresenter; the click handlers, the stop response, the
     * countdown's finish and the room-state event all call it.
     */
    private RoomStateContract.RoomStateView presenter;
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    /**
     * Latest count per side, mirrored into the holder's anchor and guest scores; onDestroy
     * compares the two to decide whether to reset.
     */
    private long anchorGiftCount;
    private long guestGiftCount;
    private View rootView;
    private ImageView ruleButton;
    private ImageView closeButton;
    private ImageView titleImage;
    private FrameLayout winFrame;
    private TextView winText;
    private TextView anchorNameText;
    private TextView guestNameText;
    private SimpleDraweeView anchorGiftIcon;
    private SimpleDraweeView guestGiftIcon;
    private TextView anchorGiftCountText;
    private TextView guestGiftCountText;
    private TextView countdownText;
    /**
     * Null when no timer exists; stopCountdown clears it, so the next startCountdown builds a
     * fresh timer from the holder's current elapsed value.
     */
    private CountDownTimer countDownTimer;
    private LinearLayout anchorLayout;
    private LinearLayout guestLayout;
    /**
     * Float copies of the counts, used only for the bar ratio in updateLayoutWeights, so that
     * division is done in floating point.
     */
    private float anchorWeight;
    private float guestWeight;
    private ImageView anchorWinImage;
    private ImageView guestWinImage;


    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((RoomStateContract.RoomStateView) presenter);
    }

    public static GiftPkStateFragment newInstance() {
        GiftPkStateFragment fragement = new GiftPkStateFragment();
        Bundle args = new Bundle();
        fragement.setArguments(args);
        return fragement;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_gift_pk_state, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // BaseShowFragment.onCreate has already registered this fragment under ShowActivity, so
        // event handlers may fire before the lookups below. View updates are posted to the
        // handler, and a presenter not created yet is skipped.
        ruleButton = (ImageView) view.findViewById(R.id.iv_pk_state_rule);
        closeButton = (ImageView) view.findViewById(R.id.iv_pk_state_close);
        titleImage = (ImageView) view.findViewById(R.id.iv_pk_state_title);
        winFrame = (FrameLayout) view.findViewById(R.id.fl_pk_win);
        winText = (TextView) view.findViewById(R.id.tv_pk_win);
        anchorNameText = (TextView) view.findViewById(R.id.tv_anchor_name);
        guestNameText = (TextView) view.findViewById(R.id.tv_guest_name);
        anchorGiftIcon = (SimpleDraweeView) view.findViewById(R.id.iv_anchor_gift_icon);
        guestGiftIcon = (SimpleDraweeView) view.findViewById(R.id.iv_guest_gift_icon);
        anchorLayout = (LinearLayout) view.findViewById(R.id.view_anchor);
        guestLayout = (LinearLayout) view.findViewById(R.id.view_guest);
        anchorWinImage = (ImageView) view.findViewById(R.id.iv_anchor_win);
        guestWinImage = (ImageView) view.findViewById(R.id.iv_guest_win);
        anchorGiftCountText = (TextView) view.findViewById(R.id.tv_gift_number_anchor);
        guestGiftCountText = (TextView) view.findViewById(R.id.tv_gift_number_guest);
        countdownText = (TextView) view.findViewById(R.id.tv_countdown);
        presenter = new PkControlPresenter(this, getActivity());
        EventBusManager.getInstance().register(this);

        // Winner rule 4 gives the in-progress look: title shown, win frame and both win badges
        // hidden.
        showWinner(4);
        // The close button is shown and wired only in anchor mode, so viewers can never trigger
        // closeRoomState from it.
        if (getRoomManager().isAnchorMode()){
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(clickListener);
        }else {
            closeButton.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(PKStopRspHolder pkStopRspHolder) {
        // Only a zero result is handled. A non-zero sender id sets the room-state flag to true and
        // marks the holder finished; a missing or zero sender id sets the flag to false and leaves
        // finished unchanged.
        if (pkStopRspHolder.getMessage().getResult() == 0) {
            logger.debug("ClientPKStopRspEvent");
            // Once the status leaves DOING, both onEvent handlers ignore any later score updates.
            getRoomManager().getCommandHolder().setStatus(PkState.PkStatus.ENDING);
            if (pkStopRspHolder.getMessage().hasSenderid() && pkStopRspHolder.getMessage().getSenderid() != 0) {
                presenter.setRoomStateFlag(true);
            } else {
                presenter.setRoomStateFlag(false);
            }
            stopCountdown(countdownText);
            countdownText.setText("00:00");
            // Disabled so closeRoomState cannot be triggered after the stop.
            closeButton.setEnabled(false);
            presenter.openRoomState();
            logger.debug("GIFT_PK_END");
            if (pkStopRspHolder.getMessage().hasSenderid() && pkStopRspHolder.getMessage().getSenderid() != 0)
                getRoomManager().getCommandHolder().setFinished(true);
        }

    }

    private RoomController getRoomManager() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Labels are drawn straight from the holder's scores; the fields and weights are then
        // copied from the same scores so the bars match before the countdown starts.
        showGiftIcons();
        updateGiftCountTexts();
        anchorGiftCount = getRoomManager().getCommandHolder().getAnchorScore();
        guestGiftCount = getRoomManager().getCommandHolder().getGuestScore();
        anchorWeight = anchorGiftCount;
        guestWeight = guestGiftCount;
        updateLayoutWeights();
        ruleButton.setOnClickListener(clickListener);
        startCountdown(countdownText);
    }

    @Override
    public void onDestroyView() {
        EventBusManager.getInstance().unregister(this);
        // Clearing queued messages stops a pending message 1 from writing to views that are being
        // destroyed; unregistering first keeps new events from queueing more.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer outlives the view until this point, and only here is it cancelled.
        stopCountdown(countdownText);
        // The holder is reset only in viewer mode, and only on a tie or after a stop response
        // marked it finished: a viewer leaving at 5 to 5 resets it, but one leaving mid-PK at 5 to
        // 3 does not.
        if (!getRoomManager().isAnchorMode() && (anchorGiftCount == guestGiftCount
                || getRoomManager().getCommandHolder().isFinished())) {
            getRoomManager().getCommandHolder().reset();
        }

    }

    public void onPkStarted() {
        presenter.stopRoomState();
    }

    public void attachPresenter(RoomStateContract.RoomStateView presenter) {
        this.presenter = presenter;
    }

    /**
     * 1 shows the anchor-win text and badge, 2 the guest-win text and badge, 4 the title with no
     * banner, and any other value the tie text with no badge.
     */
    public void showWinner(int winRule) {
        if (winRule == 4) {
            winFrame.setVisibility(View.GONE);
            titleImage.setVisibility(View.VISIBLE);
            anchorWinImage.setVisibility(View.GONE);
            guestWinImage.setVisibility(View.GONE);
        } else if (winRule == 1) {
            titleImage.setVisibility(View.GONE);
            winFrame.setVisibility(View.VISIBLE);
            winText.setText(ViewResourceUtil.getStringById(R.string.anchor_win));
            anchorWinImage.setVisibility(View.VISIBLE);
            guestWinImage.setVisibility(View.GONE);
        } else if (winRule == 2) {
            titleImage.setVisibility(View.GONE);
            winFrame.setVisibility(View.VISIBLE);
            winText.setText(ViewResourceUtil.getStringById(R.string.guest_win));
            anchorWinImage.setVisibility(View.GONE);
            guestWinImage.setVisibility(View.VISIBLE);
        } else {
            titleImage.setVisibility(View.GONE);
            winFrame.setVisibility(View.VISIBLE);
            winText.setText(ViewResourceUtil.getStringById(R.string.gift_pk_tie));
            anchorWinImage.setVisibility(View.GONE);
            guestWinImage.setVisibility(View.GONE);
        }
    }

    public void showGiftIcons() {
        // The anchor icon URI comes from getSmallImage of the holder's getEndTime value and the
        // guest icon from its getLeftTime value, each narrowed to int.
        anchorGiftIcon.setImageURI(AppCore.getInstance().getAppComponent().getGiftManager().getSmallImage((int) (getRoomManager().getCommandHolder().getEndTime())));
        guestGiftIcon.setImageURI(AppCore.getInstance().getAppComponent().getGiftManager().getSmallImage((int)(getRoomManager().getCommandHolder().getLeftTime())));
        anchorNameText.setText(getRoomManager().getNickname());
        guestNameText.setText(getRoomManager().getCommandHolder().getGuestName());
    }

    // Right margins of the two bars: each side's margin shrinks as the other side's share grows.
    private void updateLayoutWeights() {
        // Starts at 61 and 30.5 dp. With no gifts both margins become 61 dp; on a nonzero tie both
        // become 30.5 dp. Otherwise the anchor margin is 61 times the guest share and the guest
        // margin 61 times the anchor share: 3 to 1 gives 15.25 dp and 45.75 dp, which always sum
        // to 61.
        float tmpAnchorWeight = 61.0f;
        float tmpGuestWeight = 30.5f;
        LinearLayout.LayoutParams anchorParams = (LinearLayout.LayoutParams) anchorLayout.getLayoutParams();
        LinearLayout.LayoutParams guestParams = (LinearLayout.LayoutParams) guestLayout.getLayoutParams();

        // With both weights at 0 these divisions give NaN instead of throwing, and the zero-total
        // branch keeps NaN out of the margins.
        float anchorScale = anchorWeight / (anchorWeight + guestWeight);
        float guestScale = guestWeight / (anchorWeight + guestWeight);
        if (anchorGiftCount + guestGiftCount > 0) {
            if (anchorGiftCount == guestGiftCount) {
                tmpAnchorWeight = 30.5f;
            } else {
                tmpGuestWeight = 61.0f * anchorScale;
                tmpAnchorWeight = guestScale * 61.0f;
            }
        } else {
            tmpGuestWeight = 61.0f;
        }
        anchorParams.setMargins(0, 0, DisplayUtil.dpToPx(getContext(), tmpAnchorWeight),0);
        guestParams.setMargins(0, 0, DisplayUtil.dpToPx(getContext(), tmpGuestWeight),0);
        anchorLayout.setLayoutParams(anchorParams);
        anchorLayout.requestLayout();
        guestLayout.setLayoutParams(guestParams);
        guestLayout.requestLayout();
    }

    /**
     * Only a zero result that carries a PK state, while the holder is DOING, updates the counts.
     * No view is touched here; message 1 redraws the labels and bars on the handler's thread.
     */
    public void onEvent(GiftRspHolder giftRspHolder) {
        logger.info("giftpkstatessss  onEvent ClientGiftRspEvent + " + giftRspHolder.getRsp().getResult() +
                " haspkstate  " + giftRspHolder.getRsp().hasPkstate() + "  pkstate == " + getRoomManager().getCommandHolder().getStatus());
        if (giftRspHolder.getRsp().getResult() == 0 && giftRspHolder.getRsp().hasPkstate()
                && getRoomManager().getCommandHolder().getStatus() == PkState.PkStatus.DOING) {
            logger.info("onEvent ClientGiftRspEvent success");
            anchorGiftCount = giftRspHolder.getRsp().getPkstate().getAnchorGiftCount();
            guestGiftCount = giftRspHolder.getRsp().getPkstate().getUserGiftCount();
            anchorWeight = giftRspHolder.getRsp().getPkstate().getAnchorGiftCount();
            guestWeight = giftRspHolder.getRsp().getPkstate().getUserGiftCount();
            getRoomManager().getCommandHolder().setAnchorScore(anchorGiftCount);
            getRoomManager().getCommandHolder().setGuestScore(guestGiftCount);
            handler.sendEmptyMessage(1);
            logger.info("giftpkstatessss  onEvent ClientGiftRspEvent anchorcount " + anchorGiftCount + " guestcount" + guestGiftCount);
        }
    }

    /**
     * Uses the same update path as gift responses, fed by room-state notifications instead.
     */
    public void onEvent(RoomStateHolder roomStateEvent) {
        logger.info("giftpkstatessss  onEvent ClientNotifyRoomStateEvent + haspkstate  " + roomStateEvent.getMessage().hasPkstate() +
                "  pkstate == " + getRoomManager().getCommandHolder().getStatus());
        if (roomStateEvent.getMessage().hasPkstate() && getRoomManager().getCommandHolder().getStatus() == PkState.PkStatus.DOING) {
            logger.info("giftpkstatessss  onEvent ClientNotifyRoomStateEvent success ");
            anchorGiftCount = roomStateEvent.getMessage().getPkstate().getAnchorGiftCount();
            guestGiftCount = roomStateEvent.getMessage().getPkstate().getUserGiftCount();
            anchorWeight = roomStateEvent.getMessage().getPkstate().getAnchorGiftCount();
            guestWeight = roomStateEvent.getMessage().getPkstate().getUserGiftCount();
            getRoomManager().getCommandHolder().setAnchorScore(anchorGiftCount);
            getRoomManager().getCommandHolder().setGuestScore(guestGiftCount);
            handler.sendEmptyMessage(1);
            logger.info("giftpkstatessss  onEvent ClientNotifyRoomStateEvent anchorcount " + anchorGiftCount + " guestcount" + guestGiftCount);
        }
        // In anchor mode, a notification without a PK state during DOING clears the presenter's
        // room-state flag.
        if (presenter != null && getRoomManager().isAnchorMode() && !roomStateEvent.getMessage().hasPkstate() && getRoomManager().getCommandHolder().getStatus() == PkState.PkStatus.DOING) {
            presenter.setRoomStateFlag(false);
        }
    }

    /**
     * Both inner branches print the same value, zero or the holder's score, through the
     * gift_number format; a null holder shows 0 on both sides.
     */
    public void updateGiftCountTexts() {
        if (getRoomManager().getCommandHolder() != null) {
            if (getRoomManager().getCommandHolder().getAnchorScore() != 0) {
                anchorGiftCountText.setText(
                        String.format(getResources().getString(R.string.gift_number), getRoomManager().getCommandHolder().getAnchorScore()));
            } else {
                anchorGiftCountText.setText(String.format(getResources().getString(R.string.gift_number), 0));
            }

            if (getRoomManager().getCommandHolder().getGuestScore() != 0) {
                guestGiftCountText.setText(String.format(getResources().getString(R.string.gift_number), getRoomManager().getCommandHolder().getGuestScore()));
            } else {
                guestGiftCountText.setText(String.format(getResources().getString(R.string.gift_number), 0));
            }
        } else {
            anchorGiftCountText.setText(String.format(getResources().getString(R.string.gift_number), 0));
            guestGiftCountText.setText(String.format(getResources().getString(R.string.gift_number), 0));
        }
    }

    /**
     * Unlike the event handlers, this updates holder, fields, bars and labels directly, so it has
     * to run on the main thread after the views exist.
     */
    public void setGiftCounts(long anchorCount, long guestCount) {
        getRoomManager().getCommandHolder().setGuestScore(guestCount);
        getRoomManager().getCommandHolder().setAnchorScore(anchorCount);
        anchorGiftCount = anchorCount;
        guestGiftCount = guestCount;
        anchorWeight = anchorGiftCount;
        guestWeight = guestGiftCount;
        updateLayoutWeights();
        anchorGiftCountText.setText(String.format(getResources().getString(R.string.gift_number), anchorCount));
        guestGiftCountText.setText(String.format(getResources().getString(R.string.gift_number), guestCount));
    }

    public void stopCountdown(View view) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        logger.debug("oncancel");
    }

    public void startCountdown(View view) {
        // An existing timer is reused, and CountDownTimer.start restarts it from its full original
        // duration rather than resuming it.
        if (countDownTimer == null) {
            // The duration is getElapsed seconds, so 300 gives 300000 ms, ticking every second;
            // onTick shows the remaining whole seconds through DateFormatter.formatSeconds.
            countDownTimer = new CountDownTimer(getRoomManager().getCommandHolder().getElapsed() * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdownText.setText(String.valueOf(DateFormatter.formatSeconds((int) (millisUntilFinished / 1000))));
                    logger.debug("onTick, time: " + DateFormatter.formatSeconds((int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // The label is pinned to 00:00 here because the final tick can leave a nonzero
                    // time showing.
                    countdownText.setEnabled(true);
                    presenter.setRoomStateFlag(false);
                    countdownText.setText("00:00");

                }
            };
        }
        countDownTimer.start();
        logger.debug("duration: " + getRoomManager().getCommandHolder().getElapsed());
        logger.debug("this: " + countDownTimer);
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment. Message 1 redraws both counts and the bars; message 2 redraws only the guest count
     * and the bars.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    anchorGiftCountText.setText(String.format(
                            ViewResourceUtil.getStringById(R.string.gift_number), anchorGiftCount));
                    guestGiftCountText.setText(String.format(
                            ViewResourceUtil.getStringById(R.string.gift_number), guestGiftCount));
                    updateLayoutWeights();
                    break;
                case 2:
                    guestGiftCountText.setText(String.format(
                            getResources().getString(R.string.gift_number), guestGiftCount));
                    updateLayoutWeights();
                    break;
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_pk_state_close:
                    presenter.closeRoomState();
                    break;
                case R.id.iv_pk_state_rule:
                    // Only the rule button ignores fast repeat clicks; close goes straight to
                    // closeRoomState.
                    if (!ViewUtils.isFastClick())
                        presenter.startRoomState();
                    break;
            }
        }
    };

}
