/*
 * Shows the screen after a live show ends or is cut off, with its layout picked by an integer
 * close type (0 to 5) that newInstance stores in the fragment arguments. onViewCreated reads that
 * type, builds a LiveEndPagePresenter bound to this fragment, finds the views, applies the
 * matching layout, records the time the page appeared and marks the room END. onActivityCreated
 * then attaches one shared click listener, so it relies on the views found in onViewCreated. The
 * presenter fills the watch and vote counts through showButtonsFor and clearButtonsFor, and the
 * continue button either sets a mode on showCallback or switches an interrupted layout to the
 * ended one through loadButtons, depending on how long ago the page appeared.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.barrage.LiveEndPagePresenter;
import com.vv51.vvlive.ui.show.presenter.ButtonGroupContract;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class EndLiveFragment extends BaseShowFragment implements ButtonGroupContract.ButtonGroupPresenter {

    /**
     * Replaced in onViewCreated by a new LiveEndPagePresenter, so a presenter passed to
     * setPresenter before that call does not stay in use.
     */
    private com.vv51.vvlive.ui.show.presenter.ButtonGroupContract.ButtonGroupView presenter;
    /**
     * Read from the arguments in onViewCreated. Only values 0 to 5 change the layout; any other
     * value leaves the views as the layout file inflates them.
     */
    private int closeType = 0;
    private FragmentActivityRoot activity;
    private Button btnContinueLive, btnBackFirstPage;
    private RelativeLayout rlShareVvfriend, rlWatchData, rlGetMoneyData;
    private LinearLayout llShareContent;
    private ImageView ivSinaShare, ivWeixinCircleShare, ivWeixinShare, ivQqShare, ivQqZoneShare;
    private TextView tvLiveEnd, tvDelete, tvWatchData, tvGetMoneyData, tvShareTo, tvPrivateHint;
    private Button btnAttentionBroad;
    // 结束页显示时间
    private long liveEndTime;
    private Logger2 logger = Logger2.getLogger(getClass().getName());

    @Override
    public void setPresenter(Object presenter) {
        this.setPresenter((ButtonGroupContract.ButtonGroupView) presenter);
    }

    public static EndLiveFragment newInstance(int backState) {
        // The same "live_close_type" key is read back in onViewCreated, so the two strings must
        // match.
        Bundle bundle = new Bundle();
        bundle.putInt("live_close_type", backState);
        EndLiveFragment endLiveFragment = new EndLiveFragment();
        endLiveFragment.setArguments(bundle);
        return endLiveFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (FragmentActivityRoot) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_end_live,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() returns null if the fragment was not built through newInstance, and the
        // call here would then fail.
        closeType = getArguments().getInt("live_close_type");
        presenter = new LiveEndPagePresenter(activity, this, closeType);

        rlShareVvfriend = (RelativeLayout) view.findViewById(R.id.rl_share_vvfriend);
        llShareContent = (LinearLayout) view.findViewById(R.id.ll_share_content);
        tvShareTo = (TextView) view.findViewById(R.id.tv_share_to);
        btnContinueLive = (Button) view.findViewById(R.id.btn_continue_live);
        tvLiveEnd = (TextView) view.findViewById(R.id.tv_live_end);
        tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        tvPrivateHint = (TextView) view.findViewById(R.id.tv_private_hint);
        btnBackFirstPage = (Button) view.findViewById(R.id.btn_back_first_page);
        btnAttentionBroad = (Button) view.findViewById(R.id.btn_attention_broad);

        tvWatchData = (TextView) view.findViewById(R.id.tv_watch_data);
        tvGetMoneyData = (TextView) view.findViewById(R.id.tv_get_money_data);
        rlWatchData = (RelativeLayout) view.findViewById(R.id.rl_watch_data);
        rlGetMoneyData = (RelativeLayout) view.findViewById(R.id.rl_get_money_data);

        ivSinaShare = (ImageView) view.findViewById(R.id.iv_sina_share);
        ivWeixinCircleShare = (ImageView) view.findViewById(R.id.iv_weixin_circle_share);
        ivWeixinShare = (ImageView) view.findViewById(R.id.iv_weixin_share);
        ivQqShare = (ImageView) view.findViewById(R.id.iv_qq_share);
        ivQqZoneShare = (ImageView) view.findViewById(R.id.iv_qq_zone_share);

        // Must run after every view is found above, because it writes to nearly all of them.
        applyCloseTypeLayout();

        // The attention button is visible only for close types 4 and 5 after applyCloseTypeLayout,
        // so the presenter is asked to hide it only in those cases.
        if (btnAttentionBroad.getVisibility() == View.VISIBLE) {
            presenter.hideButton(btnAttentionBroad);
        }
        presenter.highlightButton(closeType);
        // Taken after the layout is applied. continueLive measures elapsed time from this value,
        // and the delete click passes it to the presenter.
        liveEndTime = System.currentTimeMillis();
        presenter.selectButton(closeType);

        // 将这个房间的状态置为END
        AppCore.getInstance().getAppComponent().getRoomController().setRoomState(RoomController.RoomState.END);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The delete text is clickable only when it shows the delete_video string, which
        // applyCloseTypeLayout sets for types 0 and 1. Types 2 and 3 show a hint text with no
        // listener, and types 4 and 5 hide the view.
        if (tvDelete.getText().toString().equals(getString(R.string.delete_video))) {
            tvDelete.setOnClickListener(clickListener);
        }

        ivSinaShare.setOnClickListener(clickListener);
        ivWeixinCircleShare.setOnClickListener(clickListener);
        ivWeixinShare.setOnClickListener(clickListener);
        ivQqShare.setOnClickListener(clickListener);
        ivQqZoneShare.setOnClickListener(clickListener);
        btnAttentionBroad.setOnClickListener(clickListener);
        btnBackFirstPage.setOnClickListener(clickListener);
        btnContinueLive.setOnClickListener(clickListener);
    }

    @Override
    public void showButtonsFor(long watchNum) {
        String watchData = String.valueOf(watchNum);
        if (TextFormat.isEmpty(watchData))
            watchData = "0";
        watchData = TextFormat.formatCountLong(Long.valueOf(watchData));
        tvWatchData.setText(watchData);
    }

    @Override
    public void clearButtonsFor(long votesCount) {
        String votesData = String.valueOf(votesCount);
        if (TextFormat.isEmpty(votesData))
            votesData = "0";
        votesData = TextFormat.formatCountLong(Long.valueOf(votesData));
        tvGetMoneyData.setText(votesData);
    }

    public void continueLive(long liveTime) {
        // Milliseconds since liveTime. The threshold below is 3 × 60 × 1000 = 180000 ms, three
        // minutes. Example: a click 120000 ms after the page appeared is under the threshold and
        // sets mode 31, while a click at 200000 ms calls loadButtons.
        long realTime = System.currentTimeMillis() - liveTime;
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (realTime < 3 * 60 * 1000) {
                showCallback.setMode(31);
            } else {
                loadButtons();
            }
        } else {
            // With no network neither branch runs; the user only sees a toast and the page stays
            // as it is.
            ToastHelper.getInstance().showToastRes(R.string.net_not_available);
        }

    }

    /**
     * getColorStateList(int) on Resources is deprecated, which is why the warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    private void applyCloseTypeLayout() {
        ColorStateList colorStateList = null;
        // Types 0 and 1 show the share row, and 2 and 3 make it INVISIBLE, so it keeps its space
        // in the layout. Types 1 and 3 use the interrupted title and show the styled continue
        // button. Types 4 and 5 hide the money row and delete text, show the attention button and
        // restyle the back-home button instead.
        if (closeType == 0) {
            tvLiveEnd.setText(getString(R.string.tv_live_end));
            rlGetMoneyData.setVisibility(View.VISIBLE);
            tvShareTo.setVisibility(View.VISIBLE);
            llShareContent.setVisibility(View.VISIBLE);
            btnAttentionBroad.setVisibility(View.GONE);
            btnContinueLive.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText(getString(R.string.delete_video));
        } else if (closeType == 1) {
            tvLiveEnd.setText(getString(R.string.live_interrupt));
            rlGetMoneyData.setVisibility(View.VISIBLE);
            tvShareTo.setVisibility(View.VISIBLE);
            llShareContent.setVisibility(View.VISIBLE);
            btnAttentionBroad.setVisibility(View.GONE);
            // Only types 1 and 3 restyle the continue button, since they are the only types that
            // show it.
            btnContinueLive.setBackgroundResource(R.drawable.button_background);
            colorStateList = this.getActivity().getResources().getColorStateList(R.color.end_video_btn_color);
            btnContinueLive.setTextColor(colorStateList);
            btnContinueLive.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText(getString(R.string.delete_video));
        } else if (closeType == 2) {
            tvLiveEnd.setText(getString(R.string.tv_live_end));
            rlGetMoneyData.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space the share area takes, so the buttons
            // below it do not move up.
            tvShareTo.setVisibility(View.INVISIBLE);
            llShareContent.setVisibility(View.INVISIBLE);
            btnAttentionBroad.setVisibility(View.GONE);
            btnContinueLive.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            // Types 2 and 3 show a hint string instead of delete_video, which keeps
            // onActivityCreated from attaching the delete listener.
            tvDelete.setText(getString(R.string.no_delete_video_hint));
        } else if (closeType == 3) {
            tvLiveEnd.setText(getString(R.string.live_interrupt));
            rlGetMoneyData.setVisibility(View.VISIBLE);
            tvShareTo.setVisibility(View.INVISIBLE);
            llShareContent.setVisibility(View.INVISIBLE);
            btnAttentionBroad.setVisibility(View.GONE);
            btnContinueLive.setVisibility(View.VISIBLE);
            btnContinueLive.setBackgroundResource(R.drawable.button_background);
            colorStateList = this.getActivity().getResources().getColorStateList(R.color.end_video_btn_color);
            btnContinueLive.setTextColor(colorStateList);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText(getString(R.string.no_delete_video_hint));
        } else if (closeType == 4) {
            tvLiveEnd.setText(getString(R.string.tv_live_end));
            rlGetMoneyData.setVisibility(View.GONE);
            tvShareTo.setVisibility(View.VISIBLE);
            llShareContent.setVisibility(View.VISIBLE);
            btnAttentionBroad.setVisibility(View.VISIBLE);
            // For types 4 and 5 the back-home button takes the highlighted style because the
            // continue button is hidden.
            btnBackFirstPage.setBackgroundResource(R.drawable.button_background);
            colorStateList = this.getActivity().getResources().getColorStateList(R.color.end_video_btn_color);
            btnBackFirstPage.setTextColor(colorStateList);
            btnContinueLive.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        } else if (closeType == 5) {
            tvLiveEnd.setText(getString(R.string.tv_live_end));
            rlGetMoneyData.setVisibility(View.GONE);
            tvShareTo.setVisibility(View.INVISIBLE);
            llShareContent.setVisibility(View.INVISIBLE);
            btnAttentionBroad.setVisibility(View.VISIBLE);
            btnBackFirstPage.setBackgroundResource(R.drawable.button_background);
            colorStateList = this.getActivity().getResources().getColorStateList(R.color.end_video_btn_color);
            btnBackFirstPage.setTextColor(colorStateList);
            btnContinueLive.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadButtons() {
        // Turns the interrupted layouts into their ended versions: type 1 becomes the same as type
        // 0, and type 3 becomes the same as type 2. Other types keep their current views, but the
        // presenter refresh and the showCallback message below still run for every type.
        if (closeType == 1) {
            tvLiveEnd.setText(getString(R.string.tv_live_end));
            rlGetMoneyData.setVisibility(View.VISIBLE);
            tvShareTo.setVisibility(View.VISIBLE);
            llShareContent.setVisibility(View.VISIBLE);
            btnAttentionBroad.setVisibility(View.GONE);
            btnContinueLive.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText(getString(R.string.delete_video));
        } else if (closeType == 3) {
            tvLiveEnd.setText(getString(R.string.tv_live_end));
            rlGetMoneyData.setVisibility(View.VISIBLE);
            tvShareTo.setVisibility(View.INVISIBLE);
            llShareContent.setVisibility(View.INVISIBLE);
            btnAttentionBroad.setVisibility(View.GONE);
            btnContinueLive.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText(getString(R.string.no_delete_video_hint));
        }
        presenter.refreshButtons();
        // Sent after the views change, so whatever handles message 30 sees the ended layout
        // already in place.
        showCallback.sendMessage(30, 0);
    }

    /**
     * A single listener handles all clickable views by view id. Each share icon passes its own
     * integer to setButtonCount, and views not listed fall to the default case and do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_sina_share:
                    logger.info("click--->iv_sina_share");
                    presenter.setButtonCount(4);
                    break;
                case R.id.iv_weixin_circle_share:
                    logger.info("click--->iv_weixin_circle_share");
                    presenter.setButtonCount(2);
                    break;
                case R.id.iv_weixin_share:
                    logger.info("click--->iv_weixin_share");
                    presenter.setButtonCount(5);
                    break;
                case R.id.iv_qq_share:
                    logger.info("click--->iv_qq_share");
                    presenter.setButtonCount(6);
                    break;
                case R.id.iv_qq_zone_share:
                    logger.info("click--->iv_qq_zone_share");
                    presenter.setButtonCount(3);
                    break;
                case R.id.tv_delete:
                    logger.info("click--->tv_delete");
                    // Passes the time the end page appeared, not the current time.
                    presenter.setButtonId(liveEndTime);
                    break;
                case R.id.btn_attention_broad:
                    logger.info("click--->m_btnAttAnchor");
                    // The branch depends on the button's current text: if it already shows the
                    // attentioned string the presenter's disableButton runs, otherwise
                    // enableButton runs.
                    if (btnAttentionBroad.getText().toString().equals(getString(R.string.attentioned))) {
                        presenter.disableButton(btnAttentionBroad);
                    } else {
                        presenter.enableButton(btnAttentionBroad);
                    }
                    break;
                case R.id.btn_back_first_page:
                    logger.info("click--->back_homepage");
                    // Asks the API client to stop the live with the room controller's current live
                    // id and a null callback, so nothing here waits for the result before the main
                    // activity opens.
                    AppCore.getInstance().getAppComponent().getMasterApiClient()
                            .stopLive(AppCore.getInstance().getAppComponent().getRoomController().getLiveId(), null);
                    AppCore.getInstance().openMainActivityTop();

                    break;
                case R.id.btn_continue_live:
                    logger.info("click--->btn_continue_live");
                    // Uses the time recorded in onViewCreated, so the three-minute window in
                    // continueLive is counted from when this page appeared.
                    continueLive(liveEndTime);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Typed setter that the Object overload forwards to.
     */
    public void setPresenter(ButtonGroupContract.ButtonGroupView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls refreshButtons when the view is torn down, which is the same presenter call
        // loadButtons makes.
        presenter.refreshButtons();
    }
}
