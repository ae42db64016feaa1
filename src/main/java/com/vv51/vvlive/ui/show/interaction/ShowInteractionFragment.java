/*
 * Builds and drives the interaction layer that sits over a live show. It fills each screen region
 * with child fragments and swaps portrait and landscape variants when the configuration changes.
 * It places the VC floating window, the gift PK panel and the screen-switch button from the video
 * ratio and screen width. EventBus callbacks for line requests, agreements, cancels, PK start/stop
 * and room state update VcManager and the RoomController command holder, and much of the UI work
 * is handed to messageHandler. onAttach registers for events and onViewCreated must build the
 * child fragments before any region is attached. onDestroy unregisters observers and clears every
 * pending delayed message.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.VCUserInfo;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.PkState.PkStatus;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.pk.VideoSizeTable;
import com.vv51.vvlive.beauty.BeautyFilters.VideoRatio;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageClientNotifys;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.test.lyric.KscPresenter;
import com.vv51.vvlive.test.lyric.LyricsFragment;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.chat.LandPublicMessageFragment;
import com.vv51.vvlive.ui.show.chat.PublicChatFragment;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.LineAgreementRspHolder;
import com.vv51.vvlive.ui.show.event.LineCallCancelHolder;
import com.vv51.vvlive.ui.show.event.LineReqHolder;
import com.vv51.vvlive.ui.show.event.PKStartRspHolder;
import com.vv51.vvlive.ui.show.event.PKStopRspHolder;
import com.vv51.vvlive.ui.show.event.RoomStateHolder;
import com.vv51.vvlive.ui.show.interaction.audience.AudienceListPage;
import com.vv51.vvlive.ui.show.interaction.audience.AudienceTimerList;
import com.vv51.vvlive.ui.show.interaction.audience.ShowInteractionBottomLandFragment;
import com.vv51.vvlive.ui.show.barrage.LineLiveController;
import com.vv51.vvlive.ui.show.barrage.LinePresenter;
import com.vv51.vvlive.ui.show.t.AnimatorUtil;
import com.vv51.vvlive.ui.show.t.AutoRotateObserver;
import com.vv51.vvlive.ui.show.t.AutoRotateObserver.OnRotationChangedListener;
import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract.VoiceChangeListener;
import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract.VoiceChangeMode;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.OrientationManager;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

import java.util.Observable;
import java.util.Observer;

public class ShowInteractionFragment extends BaseShowFragment {

    /**
     * Assigned only in onAttach, and only when the host is a ShowActivity; the orientation calls
     * and OrientationManager lookups below all go through this field.
     */
    private FragmentActivity activity;
    /**
     * Built in onViewCreated and unregistered in onDestroy; isAutoRotateEnabled returns an int,
     * and the value 1 is treated as auto-rotate being on.
     */
    private AutoRotateObserver autoRotateObserver;
    private ShowInteractionTopFragment topFragment;
    private FloatingLayerFragment floatingLayer;
    private BaseDialogList giftFragment;
    private PublicChatFragment publicChatFragment;
    private RoomPanel roomPanel;
    private SeatPanel seatPanel;
    private InteractionBannerFragment bannerFragment;
    private BarrageFragment barrageFragment;
    private LyricsFragment lyricsFragment;
    private ShowInteractionBottomLandFragment bottomLandFragment;
    private LandPublicMessageFragment landMessageFragment;
    private ShowInteractionBottomMenuFragment bottomMenuFragment;
    /**
     * Non-null only between startDelayRotation and stopDelayRotation (or onDestroy);
     * startDelayRotation removes any earlier instance first, so at most one is registered with
     * OrientationManager at a time.
     */
    private Observer orientationObserver = null;
    private LinearLayout lyricContainer;
    private FrameLayout rootLayout;
    private BottomTipsFragment bottomTipsFragment;
    /**
     * Read once from the "show_type" intent extra before initFragments; when true, lyrics are
     * attached at start-up and the landscape fragments are never created, so those fields stay
     * null.
     */
    private boolean showTypeExtra;
    /**
     * Set in onResume and cleared in onPause; isPageResumed exposes it to callers.
     */
    private boolean resumed = false;
    private AudienceListPage audienceListPage;
    private AudienceTimerList audienceTimerList;
    /**
     * Called by AutoRotateObserver when rotation changes; it hands orientation back to the user
     * only if system auto-rotate is on and the video ratio is not 9:16.
     */
    private OnRotationChangedListener orientationListener = new OnRotationChangedListener() {
        @Override
        public void onRotationChanged() {
            if (autoRotateObserver.isAutoRotateEnabled() == 1 && canRotateToLandscape()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    };

    /**
     * Constructed without an explicit Looper, so it posts to the thread that creates the fragment;
     * event handlers route dialog, toast and fragment changes through here, and onDestroy drops
     * every pending message and runnable.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each `what` value is produced inside this class: 12 by scheduleTouchMessage, 20/23
            // by the line request and cancel events, 21/22 by the agreement response, 26 by
            // handleLineVcRequest and 29 by stopDelayRotation.
            switch (msg.what) {
                case 12:
                    // obj is the Boolean that scheduleTouchMessage stored: true when the
                    // controller asked for a user refresh, false for a throttled touch.
                    getRoomController().sendLightUpReq((Boolean) msg.obj);
                    break;
                case 20: {
                    log.debug("LINE VC has request");
                    MessageClientNotifys.ClientNotifyLineReq req = (MessageClientNotifys.ClientNotifyLineReq) msg.obj;
                    // 判断是给自己的通知
                    if (req.getUserid() == getLoginUserId()) {
                        // The notice is broadcast to the room, so any other user id is ignored and
                        // no reply dialog opens.
                        handleLinkAction(req.getResult());
                        log.info("vc audience linklivepadding result" + req.getResult());
                    }
                    break;
                }
                case 21:
                    // Reached after the accept was confirmed; the helper is dropped so the next
                    // request builds a fresh one, and the line live view opens in play mode.
                    if (vcLinkHelper != null) {
                        vcLinkHelper.dismissReplyDialog(true);
                    }
                    vcLinkHelper = null;
                    openLineLive(true);
                    break;
                case 22:
                    // Only result 84 shows a toast; every other result closes the dialog silently
                    // before the VC state returns to IDLE.
                    switch (((MessageClientMessages.ClientLineAgreementRsp) msg.obj).getResult()) {
                        case 84:
                            ToastHelper.getInstance().showToastRes(R.string.vc_line_call_timeout);
                            break;
                        default:
                            break;
                    }
                    if (vcLinkHelper != null) {
                        vcLinkHelper.dismissReplyDialog(false);
                    }
                    vcLinkHelper = null;
                    VcManager.getInstance().setState(VcManager.VcState.IDLE);
                    break;
                case 23: {
                    //取消连线
                    MessageClientNotifys.ClientNotifyLineCallCancel req = (MessageClientNotifys.ClientNotifyLineCallCancel) msg.obj;
                    // A sender id of 0 gets the timeout toast, and any other sender gets the
                    // cancel toast; a null message shows nothing but still resets the state below.
                    if (req != null) {
                        if (0 == req.getSenderid()) {
                            ToastHelper.getInstance().showToastRes(R.string.vc_line_call_timeout);
                        } else {
                            ToastHelper.getInstance().showToastRes(R.string.vc_line_call_cancel);
                        }
                    }

                    // Same teardown as the rejection path: close the dialog, drop the helper,
                    // return VcManager to IDLE, then tell the host to enter mode 57.
                    if (vcLinkHelper != null) {
                        vcLinkHelper.dismissReplyDialog(false);
                    }
                    vcLinkHelper = null;

                    VcManager.getInstance().setState(VcManager.VcState.IDLE);

                    if (showCallback != null) {
                        showCallback.setMode(57);
                    }
                    break;
                }
                case 26:
                    // Reached only through the 300 ms delayed message sent by handleLineVcRequest
                    // right after it attaches the lyrics fragment.
                    showCallback.setMode(20);
                    break;
                // 重力感应设置方向
                case 29: {
                    // Sent one second after stopDelayRotation, once the device has physically
                    // reached the orientation the switch button forced; it gives rotation back to
                    // the sensor under the same two conditions as orientationListener.
                    if (autoRotateObserver.isAutoRotateEnabled() == 1 && canRotateToLandscape()) {
                        log.error("ActivityInfo.SCREEN_ORIENTATION_USER");
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Non-null while an anchor-side VC session exists: launchVcForAnchor creates it, the error and
     * cancel callbacks null it, and onDestroy destroys it.
     */
    private LinePresenter linePresenter = null;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves activity null.
        if (context instanceof ShowActivity) {
            activity = (FragmentActivity) context;
        }
        // Paired with the unregister in onDestroy, so this fragment keeps receiving events through
        // its whole attached lifetime.
        EventBusManager.getInstance().register(this);
    }

    private View rootView;

    /**
     * Created lazily by handleLinkAction; non-null means a link reply dialog flow is still open,
     * which checkLineVcOnEnter uses to avoid opening a second one, and the handler cases 21, 22
     * and 23 clear it.
     */
    private LineLiveController.VcLinkHelper vcLinkHelper = null;

    /**
     * Kept so the anonymous listeners and runnables below can pass the outer fragment to the
     * fragment switcher, where `this` would mean the inner class.
     */
    private Fragment self = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent; the framework attaches the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_show_interaction, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: showTypeExtra must be read before initFragments branches on it,
        // fragments must exist before initRegions attaches them, and rootView must exist for the
        // touch and overlay bindings.
        autoRotateObserver = new AutoRotateObserver(activity, messageHandler, orientationListener);
        autoRotateObserver.registerObserver();
        initShowType();
        initFragments();
        initRegions();
        bindRootTouch();
        initTransparentView();
        bindTransparentClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child fragments added through the fragment switcher do not get results on their own, so
        // the top menu is handed them here.
        topFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // seatPanel is created in initFragments and released in onDestroy; it is restarted each
        // time the fragment becomes visible.
        seatPanel.restart();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // A reply dialog still pending from before the pause is brought back when the page
        // returns.
        if (vcLinkHelper != null) {
            vcLinkHelper.resumeReplyDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    public boolean isPageResumed() {
        return resumed;
    }

    private View transparentView;
    private void initTransparentView() {
        transparentView = rootView.findViewById(R.id.interaction_frag_transparent);
        // The overlay is shown only for an anchor on first entry; event 37 hides it again through
        // hideTransparentView.
        if (getRoomController().isAnchorMode() && getRoomController().isFirstEntry()) {
            transparentView.setVisibility(View.VISIBLE);
        }
        // The switch button shares the root layout, so its size and position are set up together
        // with the overlay.
        updateSwitchButton();
    }

    public void hideTransparentView() {
        transparentView.setVisibility(View.GONE);
    }

    private void bindTransparentClick() {
        // 拦截点击，不向下层传递
        transparentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initShowType() {
        // Same extra that hasShowTypeExtra re-reads on demand; this cached copy only drives
        // set-up.
        showTypeExtra = getActivity().getIntent().getBooleanExtra("show_type", false);

    }

    /**
     * The portrait-side fragments are always created. Landscape counterparts exist only when
     * showTypeExtra is false, and the switch helpers skip null arguments, so in show_type mode
     * rotation just shows or hides the portrait ones.
     */
    private void initFragments() {
        bottomMenuFragment = new ShowInteractionBottomMenuFragment();
        bottomTipsFragment = new BottomTipsFragment();
        topFragment = new ShowInteractionTopFragment();
        giftFragment = new BaseDialogList();
        barrageFragment = new BarrageFragment();
        publicChatFragment = new PublicChatFragment();
        roomPanel = new RoomPanel();
        seatPanel = new SeatPanel(getActivity());
        bannerFragment = new InteractionBannerFragment();

        if (showTypeExtra) {
            lyricsFragment = LyricsFragment.newInstance();
        } else {
            // Outside show_type mode, lyrics are prepared up front only if VcManager already holds
            // the current room user id; otherwise handleLineVcRequest creates them later.
            if (VcManager.getInstance().hasUserId(getRoomController().getUserId())) {
                lyricsFragment = LyricsFragment.newInstance();
            }
            bottomLandFragment = new ShowInteractionBottomLandFragment();
            landMessageFragment = new LandPublicMessageFragment();
            audienceTimerList = new AudienceTimerList();
            audienceListPage = new AudienceListPage();
        }

        lyricContainer = (LinearLayout) rootView.findViewById(R.id.ll_show_interaction_lyric);
    }

    /**
     * Every region is attached in its current-orientation variant; onConfigurationChanged calls
     * the same attach helpers again to swap variants.
     */
    private void initRegions() {
        attachTopMenu();
        attachGiftRegion();
        attachBarrageRegion();
        attachMessageRegion();
        attachLoginPanel();
        attachBottomMenu();
        attachBanner();
        // The bubble tip region is filled only when CfgInfoUtil reports a public-test
        // configuration.
        if (CfgInfoUtil.isPubTest()) {
            attachBubbleTip();
        }
        if (showTypeExtra) {
            attachLyrics();
        }
    }

    @Override
    public void onEventMainThread(EventHolder eventHolder) {
        super.onEventMainThread(eventHolder);
        // Codes are dispatched by value; code 4 carries an Integer keyboard top and code 50
        // carries a VCUserInfo, and both are cast without checks.
        switch (eventHolder.code) {
            case 4:
                moveBarrageLand((Integer) eventHolder.payload);
                break;
            case 5:
                resetBarrageLand();
                break;
            case 6:
                if (seatPanel != null && AppCore.getInstance().getAppComponent().getRoomController().getLiveId() != 0) {
                    // The seat index is the sum of live id and user id modulo 8; for example live
                    // id 1000 and user id 5 give 1005 % 8 = 5. onRootTouch uses the same formula.
                    int lightPostion = (int) ((AppCore.getInstance().getAppComponent().getRoomController().getLiveId() + getRoomController().getUserId()) % 8);
                    seatPanel.playHeart(lightPostion);
                }
                break;
            case 23:
                // Pause and resume are ignored until the lyrics fragment has actually been
                // attached.
                if (lyricsFragment != null && lyricsFragment.isAdded()) {
                    lyricsFragment.pauseLyric();
                }
                break;
            case 24:
                if (lyricsFragment != null && lyricsFragment.isAdded()) {
                    lyricsFragment.resumeLyric();
                }
                break;
            case 37:
                hideTransparentView();
                break;
            case 38:
                onRootTouch();
                break;
            case 50:
                VCUserInfo userInfo = (VCUserInfo) eventHolder.payload;
                launchVcForAnchor(userInfo);
                break;
            case 56:
                checkLineVcOnEnter();
                break;
            case 65:
                handleLineVcRequest();
                break;
            case 72:
                showGiftPkState();
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(PKStartRspHolder event) {
        // Only a zero result is applied: the response fields are copied into the shared command
        // holder, the status is marked DOING, and the PK panel is shown.
        if (event.getMessage().getResult() == 0) {
            getRoomController().getCommandHolder().setStatus(PkStatus.DOING);
            getRoomController().getCommandHolder().setElapsed(event.getMessage().getTime());
            getRoomController().getCommandHolder().setEndTime(event.getMessage().getAnchorGift());
            getRoomController().getCommandHolder().setLeftTime(event.getMessage().getUserGift());
            getRoomController().getCommandHolder().setRemainingTime(event.getMessage().getPkId());
            getRoomController().getCommandHolder().setGuestUserImg(event.getMessage().getUserInfo().getUserimg());
            getRoomController().getCommandHolder().setGuestName(event.getMessage().getUserInfo().getNickname());
            showGiftPkState();
        }
    }

    private void handleLineVcRequest() {
        // Three things must hold: not in show_type mode, VcManager reports ALREADY_CONNECTED, and
        // the connected VC user is the logged-in user; unboxing the login id assumes it is
        // present.
        if (!hasShowTypeExtra()
                && VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED
                && VcManager.getInstance().getUserId() == AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID().longValue()) {
            //当前已经连接
            if (lyricsFragment == null) {
                lyricsFragment = LyricsFragment.newInstance();
            }

            // On first attach the mode change is delayed 300 ms through message 26; if lyrics are
            // already attached, mode 20 is set at once.
            if (!lyricsFragment.isAdded()) {
                attachLyrics();
                messageHandler.sendEmptyMessageDelayed(26, 300);
            } else {
                showCallback.setMode(20);
            }
        } else if (!hasShowTypeExtra() && VcManager.getInstance().getState() != VcManager.VcState.ALREADY_CONNECTED) {
            showFinishVcDialog();
        }

    }

    /**
     * 用户已经断开连麦
     */
    private void showFinishVcDialog() {
        // Modal notice that the VC has ended; the fragment manager owns the dialog once it is
        // shown under the "finishVC" tag.
        NormalDialog dialog = NormalDialog.newInstanceWithModal(getString(R.string.global_tip), getString(R.string.anchor_finish_vc), 1, 2);
        dialog.setConfirmText(getString(R.string.i_know));
        dialog.setListener(new NormalDialog.NormalDialogListener() {
            public void confirm(NormalDialog normalDialog) {

            }

            public void cancel(NormalDialog normalDialog) {
                normalDialog.dismiss();
            }

            // The untyped dialog callbacks are narrowed to NormalDialog and forwarded; only cancel
            // dismisses the dialog.
            @Override
            public void onConfirm(Object dialog) {
                confirm((NormalDialog) dialog);
            }

            @Override
            public void onCancel(Object dialog) {
                cancel((NormalDialog) dialog);
            }
        }).show(getChildFragmentManager(), "finishVC");
    }

    private boolean hasShowTypeExtra() {
        // Reads the intent on every call instead of using the cached showTypeExtra field.
        return getActivity().getIntent().getBooleanExtra("show_type", false);
    }

    public void onEvent(LineCallCancelHolder holder) {
        // Only a zero result from a non-anchor client is acted on; the work goes through
        // messageHandler as message 23 instead of running here.
        switch (holder.getMessage().getResult()) {
            case 0:
                if (!getRoomController().isAnchorMode()) {
                    sendMessage(messageHandler, 23, holder.getMessage());
                }
                break;
            default:
                break;
        }
    }

    private void attachLyrics() {
        // The presenter's constructor receives the fragment and no reference is kept here; the
        // fragment is then added into the lyric container.
        new KscPresenter(lyricsFragment);
        showCallback.getFragmentSwitcher().addFragment(this, R.id.ll_show_interaction_lyric, lyricsFragment);
    }

    private void attachBarrageRegion() {
        // In portrait the barrage fragment takes the main barrage region and the audience timer
        // list is hidden; landscape reverses this in the landscape region. The resId is used only
        // when a fragment is added for the first time.
        if (showCallback.isShowing()) {
            switchFragmentLand(barrageFragment, audienceTimerList, R.id.ll_show_interaction_regin_damu);
        } else {
            switchFragmentLand(audienceTimerList, barrageFragment, R.id.ll_show_interaction_barrage_land);
        }
    }

    private void attachTopMenu() {
        showCallback.getFragmentSwitcher().addFragment(this, R.id.ll_show_interaction_regin_topmenu, topFragment);
    }

    private void updateSwitchButton() {
        RelativeLayout switchBtn = (RelativeLayout) rootView.findViewById(R.id.rl_switch_btn);
        FrameLayout.LayoutParams switchBtnParams = (FrameLayout.LayoutParams) switchBtn.getLayoutParams();
        // The button is 38dp tall in every case; layoutGiftPkView adds the same 38dp so the PK
        // panel sits directly below the button.
        switchBtnParams.height = DisplayUtil.dpToPx(getContext(), 38);

        VideoSizeTable.getInstance().getVcWidth(getContext());
        VideoSizeTable.getInstance().getVcHeight(getContext());

        // The button is visible only in portrait with a 4:3 or 16:9 video; landscape, 9:16 and any
        // other ratio hide it.
        if (showCallback.isShowing()) {
            switchBtn.setVisibility(View.GONE);
            if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_4_3) {
                switchBtn.setVisibility(View.VISIBLE);
                switchBtnParams.width = DisplayUtil.dpToPx(getContext(), 38);
                // The top margin places the button under the video: width / 4 * 3 is the 4:3 video
                // height, plus the ratio's top dimension and 2dp. For a 1080px-wide screen that is
                // 1080 / 4 * 3 = 810px plus the offsets.
                switchBtnParams.topMargin = DisplayUtil.getScreenWidth(getActivity()) / 4 * 3 + (int) getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_4_3) + DisplayUtil.dpToPx(getContext(), 2);
                switchBtnParams.bottomMargin = 0;
                switchBtnParams.rightMargin = 0;
                switchBtnParams.gravity = Gravity.RIGHT | Gravity.TOP;
                switchBtn.setLayoutParams(switchBtnParams);
            } else if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_16_9) {
                switchBtn.setVisibility(View.VISIBLE);
                switchBtnParams.width = DisplayUtil.dpToPx(getContext(), 38);
                // Integer division runs before the multiply: for 1080px, 1080 / 16 = 67, then 67 *
                // 9 = 603px instead of the exact 607.5.
                switchBtnParams.topMargin = DisplayUtil.getScreenWidth(getActivity()) / 16 * 9 + (int) getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_16_9) + DisplayUtil.dpToPx(getContext(), 2);
                switchBtnParams.bottomMargin = 0;
                switchBtnParams.rightMargin = 0;
                switchBtnParams.gravity = Gravity.RIGHT | Gravity.TOP;
                switchBtn.setLayoutParams(switchBtnParams);
            } else {
                switchBtn.setVisibility(View.GONE);
            }
        } else {
            switchBtn.setVisibility(View.GONE);
        }

        // The click listener is installed only while the button is visible.
        if (switchBtn.getVisibility() == View.VISIBLE) {
            switchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSwitchButtonClick();
                }
            });
        }
    }

    private void onSwitchButtonClick() {
        // Nothing happens unless VcManager allows switching screens.
        if (VcManager.getInstance().isCanSwitchScreen()) {
            // The pre-switch mode is captured so the rotation watcher knows which physical
            // orientation to wait for.
            boolean isShowing = showCallback.isShowing();
            if (showCallback.isShowing()) {
                // Portrait forces landscape and landscape forces portrait; the request locks that
                // orientation until message 29 releases it.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            startDelayRotation(isShowing);

            EventReporter.reportRoomBtnSwitchDisplayMode(getRoomController().getLiveId(), getRoomController().getUserId(), getRoomController().getAnchorUserId());
        }
    }

    /**
     * Replaces any watcher left from an earlier switch. OrientationManager passes the device
     * rotation in degrees as an Integer. After forcing landscape (screenFlag true) the watcher
     * waits for 90 or 270, and after forcing portrait it waits for 0 or 180. So the lock holds
     * until the user actually turns the device to match it.
     */
    private void startDelayRotation(final boolean screenFlag) {
        if (orientationObserver != null) {
            OrientationManager.getInstance(activity).deleteObserver(orientationObserver);
            orientationObserver = null;
        }

        // Always true at this point, because the block above has just cleared the field.
        if (orientationObserver == null) {
            log.debug("startDelayRotation, screenFlag: " + screenFlag);
            orientationObserver = new Observer() {
                @Override
                public void update(Observable observable, Object data) {
                    int rotation = (Integer) data;
                    if (screenFlag) {
                        if (rotation == 90 || rotation == 270) {
                            stopDelayRotation();
                        }
                    } else {
                        if (rotation == 0 || rotation == 180) {
                            stopDelayRotation();
                        }
                    }
                }
            };

            OrientationManager.getInstance(activity).addObserver(orientationObserver);
        }
    }

    private void stopDelayRotation() {
        // Only the first matching update gets through this guard, so message 29 is scheduled once
        // per switch even if more rotation updates arrive.
        if (orientationObserver != null) {
            log.debug("deleteObserver");
            OrientationManager.getInstance(activity).deleteObserver(orientationObserver);
            orientationObserver = null;

            messageHandler.sendEmptyMessageDelayed(29, 1000);
        }
    }

    private boolean canRotateToLandscape() {
        // Any ratio other than 9:16, including a null ratio, is allowed to follow the sensor into
        // landscape.
        return getRoomController().getVideoRatio() != VideoRatio.VIDEO_TYPE_9_16;
    }

    private void layoutGiftPkView() {
        // The container is looked up through the activity's view tree rather than this fragment's
        // root; its params are FrameLayout params, so margins plus gravity decide where it sits.
        RelativeLayout giftPkContainer = (RelativeLayout) getActivity().findViewById(R.id.rl_gift_pk_container);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) giftPkContainer.getLayoutParams();
        layoutParams.height = DisplayUtil.dpToPx(getContext(), 139);

        VideoSizeTable.getInstance().getVcWidth(getContext());
        int height = VideoSizeTable.getInstance().getVcHeight(getContext());

        if (showCallback.isShowing()) {
            if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_4_3) {
                layoutParams.width = DisplayUtil.dpToPx(getContext(), 110);
                // Portrait 4:3 and 16:9 stack the 110dp-wide panel under the switch button: video
                // bottom + 2dp gap + 38dp button height. At 1080px and density 3 that is 810 +
                // dimension + 6 + 114 pixels.
                layoutParams.topMargin = DisplayUtil.getScreenWidth(getActivity()) / 4 * 3 + (int) getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_4_3) +
                        DisplayUtil.dpToPx(getContext(), 2) + DisplayUtil.dpToPx(getContext(), 38);
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                giftPkContainer.setLayoutParams(layoutParams);
            } else if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_16_9) {
                layoutParams.width = DisplayUtil.dpToPx(getContext(), 110);
                layoutParams.topMargin = DisplayUtil.getScreenWidth(getActivity()) / 16 * 9 + (int) getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_16_9) +
                        DisplayUtil.dpToPx(getContext(), 2) + DisplayUtil.dpToPx(getContext(), 38);
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                giftPkContainer.setLayoutParams(layoutParams);
            } else if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_9_16) {
                layoutParams.width = VideoSizeTable.getInstance().getVcWidth(getContext());
                layoutParams.topMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = height + VideoSizeTable.getInstance().getTitleBarHeight(getContext()) + DisplayUtil.dpToPx(getContext(), 2);
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                giftPkContainer.setLayoutParams(layoutParams);
            }
        } else {
            // In landscape the panel always sits right above the VC window; only the right margin
            // changes with the ratio: the table's left offset for 4:3, 58dp for 16:9 and 0 for
            // 9:16.
            layoutParams.width = DisplayUtil.dpToPx(getContext(), 110);
            if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_4_3) {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = height + DisplayUtil.dpToPx(getContext(), 2);
                layoutParams.rightMargin = VideoSizeTable.getInstance().getLeftOffset(getContext());
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                giftPkContainer.setLayoutParams(layoutParams);
            } else if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_16_9) {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = height + DisplayUtil.dpToPx(getContext(), 2);
                layoutParams.rightMargin = DisplayUtil.dpToPx(getContext(), 58);
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                giftPkContainer.setLayoutParams(layoutParams);
            } else if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_9_16) {
                layoutParams.topMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = height + VideoSizeTable.getInstance().getTitleBarHeight(getContext()) + DisplayUtil.dpToPx(getContext(), 2);
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                giftPkContainer.setLayoutParams(layoutParams);
            }
        }
        log.debug("setGiftPKStateViewParams, width: " + layoutParams.width);
        log.debug("setGiftPKStateViewParams, height: " + layoutParams.height);
        log.debug("setGiftPKStateViewParams, vcwidth: " + VideoSizeTable.getInstance().getVcWidth(getContext()));
    }

    private void layoutVcView() {
        RelativeLayout vcContainer = (RelativeLayout) getActivity().findViewById(R.id.ll_vc_floating_layer);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vcContainer.getLayoutParams();
        // The VC window is sized from VideoSizeTable in every orientation before the margins are
        // chosen.
        layoutParams.width = VideoSizeTable.getInstance().getVcWidth(getContext());
        layoutParams.height = VideoSizeTable.getInstance().getVcHeight(getContext());
        log.debug("setVCViewParams, width: " + layoutParams.width);
        log.debug("setVCViewParams, height: " + layoutParams.height);

        if (showCallback.isShowing()) {
            if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_4_3) {
                // Subtracting the window's height from the video's bottom edge makes the window's
                // bottom line up with the video's bottom, on the right side.
                layoutParams.topMargin = DisplayUtil.getScreenWidth(getActivity()) / 4 * 3 + (int) getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_4_3) - layoutParams.height;
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                vcContainer.setLayoutParams(layoutParams);
            } else if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_16_9) {
                layoutParams.topMargin =  DisplayUtil.getScreenWidth(getActivity()) / 16 * 9 + (int) getResources().getDimension(R.dimen.topMargin_VIDEO_TYPE_16_9) - layoutParams.height;
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                vcContainer.setLayoutParams(layoutParams);
            } else if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_9_16) {
                layoutParams.topMargin = 0;
                layoutParams.rightMargin = 0;
                // For 9:16 the window sits bottom-right, raised by the title bar height.
                layoutParams.bottomMargin = VideoSizeTable.getInstance().getTitleBarHeight(getContext());
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                vcContainer.setLayoutParams(layoutParams);
            }
        } else {
            if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_4_3) {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                // In landscape only 4:3 shifts the window in from the right by the table's left
                // offset; 16:9 and 9:16 anchor it flush bottom-right.
                layoutParams.rightMargin = VideoSizeTable.getInstance().getLeftOffset(getContext());
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                vcContainer.setLayoutParams(layoutParams);
            } else if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_16_9) {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                vcContainer.setLayoutParams(layoutParams);
            } else if (getRoomController().getVideoRatio() == VideoRatio.VIDEO_TYPE_9_16) {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                vcContainer.setLayoutParams(layoutParams);
            }
        }
        log.debug("setVCViewParams end");
    }

    /**
     * Created lazily on first use and reused afterwards; isAdded decides whether they are shown
     * again.
     */
    private GiftPkStateFragment giftPkStateFragment;
    private GiftPkEndDialog giftPkEndDialog;
    private GiftPkWinDialog giftPkWinDialog;

    private void showGiftPkState() {
        log.info("showGiftPKStateFragment");
        if (giftPkStateFragment == null) {
            giftPkStateFragment = GiftPkStateFragment.newInstance();
        }

        if (!giftPkStateFragment.isAdded()) {
            // The container is laid out before the add, so the panel appears in the position that
            // matches the current orientation and ratio; calling again while it is attached does
            // nothing.
            layoutGiftPkView();
            showCallback.getFragmentSwitcher().addFragment(self, R.id.rl_gift_pk_container, giftPkStateFragment);
            log.info("showGiftPKStateFragment show");
        }
    }

    private void showGiftPkEnd() {
        log.info("showGiftPKEndFragment");
        if (giftPkEndDialog == null) {
            giftPkEndDialog = GiftPkEndDialog.newInstance();
        }

        if (!giftPkEndDialog.isAdded()) {
            // The shown dialog is registered with the child fragment manager under
            // "showGiftPkReceiveDialog".
            giftPkEndDialog.show(getChildFragmentManager(), "showGiftPkReceiveDialog");
            log.info("showGiftPKEndFragment show");
        }
    }

    private void showGiftPkWin() {
        log.info("showGiftPKWinDialogFragment");
        // Looked up by the same tag used in the add below, so an instance still attached is reused
        // and refreshed instead of being stacked a second time.
        giftPkWinDialog = (GiftPkWinDialog) this.getChildFragmentManager().findFragmentByTag("showGiftPKEndFragment");
        if (giftPkWinDialog == null) {
            giftPkWinDialog = GiftPkWinDialog.newInstance(roomCallback);
        }

        if(!giftPkWinDialog.isAdded()) {
            FragmentTransaction fragTransaction = getChildFragmentManager().beginTransaction();
            fragTransaction.add(giftPkWinDialog, "showGiftPKEndFragment");
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved, at the cost of the add not being restored with that state.
            fragTransaction.commitAllowingStateLoss();
            log.info("showGiftPKWinDialogFragment show");
        }else{
            giftPkWinDialog.refresh();
        }
    }

    public void onEventMainThread(final PKStopRspHolder event) {
        log.info("onEventMainThread ClientPKStopRspEvent ");
        // Only a zero result is handled. The panel is removed and the result dialog chosen 4
        // seconds later, while the report is sent right away.
        if (event.getMessage().getResult() == 0) {
            log.info("onEventMainThread success ");
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //更新状态，现在是已经结束状态了
                    giftPkStateFragment.onPkStarted();
                    showCallback.getFragmentSwitcher().removeFragment(self, giftPkStateFragment);
                    if (getRoomController().isAnchorMode()) {
                        // The anchor gets the win dialog when the total score is above zero, the
                        // two scores differ, and the stop carries no non-zero sender id; otherwise
                        // the end dialog. Example: guest 3 and anchor 5 with no sender id show the
                        // win dialog, while 4 to 4 shows the end dialog.
                        if (getRoomController().getCommandHolder().getGuestScore() + getRoomController().getCommandHolder().getAnchorScore() > 0 && getRoomController().getCommandHolder().getGuestScore() != getRoomController().getCommandHolder().getAnchorScore() && !(event.getMessage().hasSenderid() && event.getMessage().getSenderid() != 0)) {
                            log.info(" ClientPKStopRspEvent showpkwin");
                            showGiftPkWin();
                        } else {
                            log.info(" ClientPKStopRspEvent showreceive");
                            showGiftPkEnd();
                        }
                    } else {
                        // An audience member sees the win dialog only for a non-zero, non-tied
                        // score on a stop that carries sender id 0; every other case shows
                        // nothing.
                        if (getRoomController().getCommandHolder().getGuestScore() + getRoomController().getCommandHolder().getAnchorScore() > 0 && getRoomController().getCommandHolder().getGuestScore() != getRoomController().getCommandHolder().getAnchorScore() && event.getMessage().hasSenderid() && event.getMessage().getSenderid() == 0) {
                            showGiftPkWin();
                            log.info(" ClientPKStopRspEvent showpkwin");
                        }

                    }
                }
            }, 4000L);
            reportPkStop(event);
        }
    }

    private void reportPkStop(PKStopRspHolder event) {
        // Only the anchor reports the stop.
        if (getRoomController().isAnchorMode()) {
            if (event.getMessage().getResult() == 0) {
                EventReporter.reportGiftPkStop(event.getMessage().getPkId(), event.getMessage().getLiveid(), getRoomController().getAnchorUserId(), event.getMessage().getUserid());
            }
        }
    }

    public void onEventMainThread(RoomStateHolder eventHolder) {
        // Every room state first refreshes the line status and the switch button, whether or not a
        // PK is running.
        VcManager.getInstance().updateLineStatus(eventHolder.getMessage().getLinestatus());
        log.info("onEvent ClientNotifyRoomStateEvent  " + getRoomController().isAnchorMode() + " pkstate  " + !eventHolder.getMessage().hasPkstate() + "  pkstatess  " + (getRoomController().getCommandHolder().getStatus() == PkStatus.DOING));
        updateSwitchButton();
        // The command holder is seeded from the room state only while the local status is IDLE, so
        // a PK already marked DOING or ENDING is not overwritten by later room states.
        if (eventHolder.getMessage().hasPkstate() && getRoomController().getCommandHolder().getStatus() == PkStatus.IDLE) {
            getRoomController().getCommandHolder().setStatus(PkStatus.DOING);
            getRoomController().getCommandHolder().setAnchorScore(eventHolder.getMessage().getPkstate().getAnchorGiftCount());
            getRoomController().getCommandHolder().setGuestScore(eventHolder.getMessage().getPkstate().getUserGiftCount());
            getRoomController().getCommandHolder().setEndTime(eventHolder.getMessage().getPkstate().getAnchorGift());
            getRoomController().getCommandHolder().setLeftTime(eventHolder.getMessage().getPkstate().getUserGift());
            getRoomController().getCommandHolder().setElapsed(eventHolder.getMessage().getPkstate().getLeftTime());
            getRoomController().getCommandHolder().setGuestName(eventHolder.getMessage().getPkstate().getUserInfo().getNickname());
            getRoomController().getCommandHolder().setRemainingTime(eventHolder.getMessage().getPkstate().getPkId());
            getRoomController().getCommandHolder().setGuestUserImg(eventHolder.getMessage().getPkstate().getUserInfo().getUserimg());
            showGiftPkState();
        }
        // The cleanup below only runs once giftPkStateFragment exists, which means showGiftPkState
        // has run at least once in this fragment.
        if (giftPkStateFragment != null) {
            // For an audience member, a room state without PK data while the panel is on screen
            // means the PK is over, so the panel is removed at once with no result dialog.
            if (!getRoomController().isAnchorMode() && !eventHolder.getMessage().hasPkstate() && giftPkStateFragment.isAdded() && giftPkStateFragment.isVisible()) {
                giftPkStateFragment.onPkStarted();
                showCallback.getFragmentSwitcher().removeFragment(self, giftPkStateFragment);
            }

            // 房主未收到PK结束结果时自行模拟结束
            if (getRoomController().isAnchorMode() && !eventHolder.getMessage().hasPkstate() && getRoomController().getCommandHolder().getStatus() == PkStatus.DOING) {
                // The status moves to ENDING before the delayed runnable is posted, so later room
                // states without PK data no longer match the DOING check and do not schedule
                // another end.
                getRoomController().getCommandHolder().setStatus(PkStatus.ENDING);
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        log.info("end error");
                        giftPkStateFragment.onPkStarted();
                        showCallback.getFragmentSwitcher().removeFragment(self, giftPkStateFragment);
                        log.info("guestgift  " + getRoomController().getCommandHolder().getGuestScore() + "  anchorgift  " + getRoomController().getCommandHolder().getAnchorScore());
                        // Same choice as the anchor path in the stop handler, but without the
                        // sender-id test: any non-zero, non-tied score shows the win dialog.
                        if (getRoomController().getCommandHolder().getAnchorScore() + getRoomController().getCommandHolder().getGuestScore() > 0 && getRoomController().getCommandHolder().getGuestScore() != getRoomController().getCommandHolder().getAnchorScore()) {
                            log.info("showpkwin");
                            showGiftPkWin();
                        } else {
                            log.info("showreceive");
                            showGiftPkEnd();
                        }

                    }
                }, 4000L);
            }

        }

    }

    private void launchVcForAnchor(VCUserInfo info) {
        // A null payload clears any VC info and stops here without creating a presenter.
        if (info == null) {
            log.error("launch vc false, userInfo null!");
            VcManager.getInstance().clearVcInfo();
            return;
        }
        log.info("launchVCForAnchor, result: " + info.result);

        // The floating layer outlives individual calls; it is recreated only after an error or
        // cancel callback has nulled it.
        if (floatingLayer == null) {
            floatingLayer = new FloatingLayerFragment();
            log.info("new vcFloatingFragment");
        }

        VcManager vcManager = VcManager.getInstance();

        // RECOVERY takes the user holding line slot 1 and marks the state RECOVERY; with a live
        // presenter it re-attaches the layer if needed and returns. With no presenter it continues
        // to create a new one below.
        if (info.result == VoiceChangeMode.RECOVERY) {
            log.debug("result RECOVERY");
            vcManager.setUserId(VcManager.getInstance().findUserIdByLineSeq(1));
            VcManager.getInstance().setState(VcManager.VcState.RECOVERY);
            if (linePresenter != null) {
                if (!floatingLayer.isAdded()) {
                    showCallback.getFragmentSwitcher().replaceFragmentAnimated(self, 0, 0, R.id.ll_vc_floating_layer, floatingLayer);
                }
                linePresenter.onRecoveryChanged(info.isPlay);
                log.info("RECOVERY");
                return;
            }
            log.error("RECOVERY vcFloatingPresenter null");
        } else if (info.result == VoiceChangeMode.CANCEL_VC) {
            log.debug("result CANCEL_VC");
            if (linePresenter != null) {
                if (!floatingLayer.isAdded()) {
                    showCallback.getFragmentSwitcher().replaceFragmentAnimated(self, 0, 0, R.id.ll_vc_floating_layer, floatingLayer);
                }
                linePresenter.onCancelCall();
                log.info("CANCEL_VC");
                return;
            }
            log.error("CANCEL_VC vcFloatingPresenter null");
        } else {
            // A fresh connection records the guest's id, nickname and small avatar URL in
            // VcManager and moves to CONNECTING before the presenter starts.
            vcManager.setUserId(info.userID);
            vcManager.setChannelName(info.nickName);
            VcManager.getInstance().setState(VcManager.VcState.CONNECTING);
            vcManager.setChannelId(ImageUrlUtils.getImageUrlBySize(info.getUserImg(), ImageUrlUtils.ImageSize.SMALL_IMG));
        }

        // The presenter reports through three callbacks: success attaches the floating layer, an
        // error code clears VcManager and drops both the layer and the presenter, and cancel
        // detaches the layer and drops both.
        linePresenter = new LinePresenter((FragmentActivityRoot) getActivity(), floatingLayer, new VoiceChangeListener() {
            @Override
            public void onVoiceChangeDefault() {
                log.debug("success");
                if (!floatingLayer.isAdded()) {
                    // The window is positioned before it is inserted, and only when not already
                    // attached, so repeated success reports do not add it twice.
                    layoutVcView();
                    showCallback.getFragmentSwitcher().replaceFragmentAnimated(self, 0, 0, R.id.ll_vc_floating_layer, floatingLayer);
                }
                log.info("launch VC success!");
            }

            @Override
            public void onVoiceChangeMode(int errorCode) {
                // Each listed code maps to its own toast and only 82 is also reported; unlisted
                // codes show no toast but still get the same cleanup.
                if (errorCode == 81) {
                    ToastHelper.getInstance().showToastRes(R.string.vc_line_not_allowed_not_authentication);
                } else if (errorCode == 82) {
                    ToastHelper.getInstance().showToastRes(R.string.vc_line_not_allowed_phone_do_not_support);
                    EventReporter.reportRoomVideoConnectFail(getRoomController().getLiveId(), VcManager.getInstance().getUserId(), getRoomController().getAnchorUserId());
                } else if (errorCode == 86) {
                    ToastHelper.getInstance().showToastRes(R.string.vc_line_not_allowed_software_version_low);
                } else if (errorCode == 87) {
                    ToastHelper.getInstance().showToastRes(R.string.vc_line_not_allowed);
                } else if (errorCode == 83) {
                    ToastHelper.getInstance().showToastRes(R.string.vc_line_client_offline);
                } else if (errorCode == 89) {
                    ToastHelper.getInstance().showToastRes(R.string.vc_line_not_allowed_gps);
                }
                VcManager.getInstance().clearVcInfo();
                floatingLayer = null;
                linePresenter = null;
                log.error("launch VC false, errorCode: " + errorCode);

            }

            @Override
            public void onVoiceChangeCancel() {
                if (floatingLayer != null && floatingLayer.isAdded()) {
                    showCallback.getFragmentSwitcher().removeFragment(self, floatingLayer);
                }

                floatingLayer = null;
                linePresenter = null;
                log.info("destroy VC success!");
            }
        }, info.isPlay, roomCallback);
    }

    private void attachGiftRegion() {
        if (showCallback.isShowing()) {
            // Portrait shows the gift list and hides the audience list page; landscape does the
            // reverse in its own region.
            switchFragmentLand(giftFragment, audienceListPage, R.id.ll_show_interaction_regin_gift);
        } else {
            switchFragmentLand(audienceListPage, giftFragment, R.id.ll_show_interaction_regin_gift_land);
        }
    }

    private void attachMessageRegion() {
        if (showCallback.isShowing()) {
            // Portrait uses the public chat and landscape uses the landscape message fragment,
            // each in its own container.
            switchFragmentLand(publicChatFragment, landMessageFragment, R.id.ll_show_interaction_regin_message);
        } else {
            switchFragmentLand(landMessageFragment, publicChatFragment, R.id.ll_show_interaction_regin_message_land);
        }
    }

    private void attachBottomMenu() {
        if (showCallback.isShowing()) {
            // The bottom menu uses switchFragment; its body matches switchFragmentLand's.
            switchFragment(bottomMenuFragment, bottomLandFragment, R.id.ll_show_interaction_regin_bottommenu);
        } else {
            switchFragment(bottomLandFragment, bottomMenuFragment, R.id.ll_show_interaction_regin_bottom_menu_land);
        }
    }

    private void attachBanner() {
        showCallback.getFragmentSwitcher().addFragment(this, R.id.ll_show_interaction_regin_banner, bannerFragment);
    }

    /**
     * The outgoing fragment gets its own hideFragment hook and is then hidden through the switcher
     * if it is attached. The incoming one is re-shown if hidden, or added into resId if never
     * attached, and its showFragment hook runs in every case. A null argument on either side is
     * skipped.
     */
    private void switchFragment(BaseShowFragment showFragment, BaseShowFragment hideFragment, int resId) {
        if (hideFragment != null && hideFragment.isAdded()) {
            hideFragment.hideFragment();
            showCallback.getFragmentSwitcher().hideFragment(this, hideFragment);
        }

        if (showFragment != null) {
            if (showFragment.isHidden()) {
                showCallback.getFragmentSwitcher().showFragment(this, showFragment);
            } else if (!showFragment.isAdded()) {
                showCallback.getFragmentSwitcher().addFragment(this, resId, showFragment);
            }
            showFragment.showFragment();
        }
    }

    /**
     * Same steps as switchFragment, used for the barrage, gift and message regions.
     */
    private void switchFragmentLand(BaseShowFragment showFragment, BaseShowFragment hideFragment, int resId) {
        if (hideFragment != null && hideFragment.isAdded()) {
            if (hideFragment != null) {
                hideFragment.hideFragment();
            }
            showCallback.getFragmentSwitcher().hideFragment(this, hideFragment);
        }

        if (showFragment != null) {
            if (showFragment.isHidden()) {
                showCallback.getFragmentSwitcher().showFragment(this, showFragment);
            } else if (!showFragment.isAdded()) {
                showCallback.getFragmentSwitcher().addFragment(this, resId, showFragment);
            }
            showFragment.showFragment();
        }
    }

    private void attachLoginPanel() {
        showCallback.getFragmentSwitcher().addFragment(this, R.id.ll_show_interaction_login_show, roomPanel);
    }

    private void attachBubbleTip() {
        showCallback.getFragmentSwitcher().addFragment(this, R.id.ll_show_interaction_regin_bottommenu_buddle_tip, bottomTipsFragment);
    }

    private void bindRootTouch() {
        rootLayout = (FrameLayout) rootView.findViewById(R.id.rl_show_interaction_root);
        // Returning false leaves the touch unconsumed, so views below still get it. onRootTouch
        // runs for every motion event of a gesture, which is why scheduleTouchMessage throttles
        // the light-up requests.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                onRootTouch();
                return false;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After the loading state is updated, every orientation-dependent region is swapped and
        // every position is recomputed. Landscape stay time is also started or reported here.
        switchScrollerMode();
        log.info("switch scroller mode, is portrait mode: " + showCallback.isShowing());
        attachBottomMenu();
        attachMessageRegion();
        attachBarrageRegion();
        attachGiftRegion();
        updateLoginPanelLayout();
        trackLandStayTime();
        layoutVcView();
        layoutGiftPkView();
        updateLyricLayout();
        updateSwitchButton();
    }

    private void updateLyricLayout() {
        // The lyric container sits in a RelativeLayout, so only its bottom and right margins are
        // changed between orientations.
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) lyricContainer.getLayoutParams();
        if (showCallback.isShowing()) {
            ll.bottomMargin = 0;
            ll.rightMargin = getActivity().getResources().getDimensionPixelOffset(R.dimen.portrait_lyric_distance_to_right);
        } else {
            // 歌词处于横屏
            ll.bottomMargin = getActivity().getResources().getDimensionPixelOffset(R.dimen.landscape_lyric_distance_to_btm);
            ll.rightMargin = getActivity().getResources().getDimensionPixelOffset(R.dimen.landscape_lyric_distance_to_right);
        }
        lyricContainer.setLayoutParams(ll);
    }

    /**
     * A value of 0 means no landscape interval is being timed; it holds the wall-clock start of
     * the current landscape stay.
     */
    private long landStartTime = 0;
    private void trackLandStayTime() {
        if (!showCallback.isShowing()) {
            // Entering landscape stamps the start time and returning to portrait reports the
            // interval. Example: a stamp 95,400 ms earlier reports 95 seconds, since the division
            // truncates.
            landStartTime = System.currentTimeMillis();
        } else {
            reportLandStayTime();
        }
    }

    private void reportLandStayTime() {
        if (landStartTime != 0) {
            EventReporter.reportRoomLandScapeStayedTime(getRoomController().getLiveId(), (System.currentTimeMillis() - landStartTime) / 1000);
            landStartTime = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A stay still running when the fragment is destroyed is reported here.
        reportLandStayTime();

        autoRotateObserver.unregisterObserver();

        seatPanel.release();

        EventBusManager.getInstance().unregister(this);

        if (orientationObserver != null) {
            OrientationManager.getInstance(activity).deleteObserver(orientationObserver);
            orientationObserver = null;
        }

        if (linePresenter != null) {
            linePresenter.destroy();
            linePresenter = null;
            log.info("vcFloatingPresenter clear");
        }

        // This runs last and drops every delayed message and runnable still queued: the 4-second
        // PK ends, the 300 ms mode change, the 1-second rotation release and the 500 ms light-up.
        messageHandler.removeCallbacksAndMessages(null);
    }

    private void updateLoginPanelLayout() {
        LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll_show_interaction_login_show);
        // The login panel's parent is a RelativeLayout; only its bottom margin differs between
        // orientations.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        if (showCallback.isShowing()) {
            rl.bottomMargin = getActivity().getResources().getDimensionPixelOffset(R.dimen.vertical_login_show_distance_to_btm);
        } else {
            rl.bottomMargin = getActivity().getResources().getDimensionPixelOffset(R.dimen.horizontal_login_show_distance_to_btm);
        }
        ll.setLayoutParams(rl);
    }

    private void switchScrollerMode() {
        if (showCallback.isShowing()) {
            // Portrait turns loading on unless the current room user holds a VC slot in VcManager;
            // landscape always turns it off.
            if (!VcManager.getInstance().hasUserId(getRoomController().getUserId())) {
                showCallback.setLoading(true);
                log.debug("switchInteractionLayerScrollerMode true");
            }
        } else {
            showCallback.setLoading(false);
            log.debug("switchInteractionLayerScrollerMode false");
        }
    }

    private void onRootTouch() {
        // Mode 12 is set for every touch; the light-up request and heart animation apply only to
        // non-anchors.
        showCallback.setMode(12);
        if (!getRoomController().isAnchorMode()) {
            //发送点灯请求
            scheduleTouchMessage();
            if (seatPanel != null && AppCore.getInstance().getAppComponent().getRoomController().getLiveId() != 0) {
                int lightPostion = (int) ((AppCore.getInstance().getAppComponent().getRoomController().getLiveId() + getRoomController().getUserId()) % 8);
                seatPanel.playHeart(lightPostion);
            }
        }
    }

    //点灯
    private void scheduleTouchMessage() {
        // consumeNeedRefreshUser is read once per touch. A pending refresh replaces any queued
        // request and is sent immediately with true. Otherwise one request with false is queued
        // for 500 ms unless one is already waiting. Example: touches at 0, 100 and 300 ms send one
        // request at 500 ms, and a touch at 600 ms queues the next for 1100 ms.
        boolean refresh = getRoomController().consumeNeedRefreshUser();
        if (refresh) {
            messageHandler.removeMessages(12);
            Message message = messageHandler.obtainMessage();
            message.what = 12;
            message.obj = refresh;
            messageHandler.sendMessage(message);
        } else if (!messageHandler.hasMessages(12)) {
            Message message = messageHandler.obtainMessage();
            message.what = 12;
            message.obj = refresh;
            messageHandler.sendMessageDelayed(message, 500);
        }
    }

    private RoomController getRoomController() {
        // Looked up through AppCore on every call rather than cached, so the fragment always sees
        // the current controller.
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private UserInfo getLoginUserInfo(){
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }
    //获取用户登录Id
    private long getLoginUserId() {
        // A missing login id is turned into 0; callers such as checkLineVcOnEnter treat 0 as no
        // logged-in user.
        return getLoginUserInfo().getUserID() == null ? 0 : getLoginUserInfo().getUserID();
    }

    private void moveBarrageLand(int keyboardTop) {
        LinearLayout barrageRegionLand = (LinearLayout) rootView.findViewById(R.id.ll_show_interaction_barrage_land);
        // The offset is negative, moving the landscape barrage up above the keyboard: a 30px
        // dimension with keyboardTop 600 gives -630.
        int moveBottom = -(getActivity().getResources().getDimensionPixelOffset(R.dimen.land_barrage_ly_with_keyboard_distance_to_bottom) + keyboardTop);

        AnimatorUtil.animateProperty(AnimatorUtil.TRANSLATE_Y, barrageRegionLand, 0, 0, moveBottom, null);
    }

    private void resetBarrageLand() {
        LinearLayout barrageRegionLand = (LinearLayout) rootView.findViewById(R.id.ll_show_interaction_barrage_land);
        // The same TRANSLATE_Y animation with target 0 puts the region back in place.
        AnimatorUtil.animateProperty(AnimatorUtil.TRANSLATE_Y, barrageRegionLand, 0, 0, 0, null);
    }

    /**
     * Remembers whether the last agreement sent was an accept, because the response only carries a
     * result; it is written only after the network check passes.
     */
    private boolean agreeRequest;

    public void onEvent(LineReqHolder holder) {
        // The mode is set for every line request; whether it is addressed to this user is checked
        // later in message 20.
        showCallback.setMode(75);
        sendMessage(messageHandler, 20, holder.getMessage());
    }

    private void handleLinkAction(int result) {
        if (vcLinkHelper == null) {
            // An existing helper, and the dialog it holds, is reused; result 0 also tells
            // roomCallback that the room was entered.
            vcLinkHelper = new LineLiveController.VcLinkHelper(this);
        }
        if(result==0){
            roomCallback.onEnterRoom();
        }
        vcLinkHelper.setListener(new LineLiveController.VcLinkHelper.LinkDialogCallback() {
            @Override
            public void onAccept() {
                //设置VC昵称为观众，并同意ID
                VcManager.getInstance().setChannelName(getLoginUserInfo().getNickName());
                VcManager.getInstance().setUserId(getRoomController().getUserId());
                if(!requestLineAgreement(true)){
                    vcLinkHelper.updateReplyDialog(true);
                }
            }

            @Override
            public void onReject() {
                VcManager.getInstance().setUserId(getRoomController().getUserId());
                if(!requestLineAgreement(false)){
                    vcLinkHelper.updateReplyDialog(true);
                }

                // A rejection clears the VC info right away, even when the send failed.
                VcManager.getInstance().clearVcInfo();
            }
        }).handleAction(result);
    }

    private boolean requestLineAgreement(boolean action) {
        // Returns false, after a toast, when there is no network or the controller refuses to
        // send. True only means the request went out; the outcome arrives as a
        // LineAgreementRspHolder.
        if (NetworkUtils.getNetworkType(getContext()) == NetworkUtils.NetworkType.NET_TYPE_NO) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
            return false;
        } else {
            log.debug("LINE VC reqClientLineAgreement : " + action);
            agreeRequest = action;
            boolean requestMsg = getRoomController().sendLineAgreementReq(action);
            if (!requestMsg) {
                ToastHelper.getInstance().showToastRes(R.string.request_fail);
                return false;
            }
        }
        return true;
    }

    public void onEventMainThread(LineAgreementRspHolder holder) {
        // Only non-anchor clients act, and only on responses addressed to the logged-in user.
        if (!getRoomController().isAnchorMode() && holder.getRsp().getUserid() == getLoginUserId()) {
            switch (holder.getRsp().getResult()) {
                case 0: //成功
                    // On success agreeRequest decides the path: an accept updates the line status
                    // and sends message 21 to open the line, a reject sends message 22 to reset.
                    // The break inside the if keeps the reject path from running after an accept.
                    if (agreeRequest) //同意连麦
                    {
                        log.debug("LINE VC 同意连麦请求成功");
                        VcManager.getInstance().updateLineStatus(holder.getRsp().getLinestatus());
                        sendMessage(messageHandler, 21, holder.getRsp());
                        break;
                    }
                    log.debug("LINE VC 拒绝连麦请求成功");
                    sendMessage(messageHandler, 22, holder.getRsp());
                    break;
                // Result 85 takes the same reset path as a successful rejection.
                case 85:
                    sendMessage(messageHandler, 22, holder.getRsp());
                    break;
                default:
                    // Any other result leaves the flow open and refreshes the helper's reply
                    // dialog on the handler's thread, if a helper still exists.
                    messageHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(vcLinkHelper!=null){
                                vcLinkHelper.updateReplyDialog(true);
                            }
                        }
                    });
                    break;
            }
        }
    }

    private void openLineLive(boolean isPlay) {
        // Each call replaces the floating layer reference. The controller is not stored and is
        // driven only through the listener.
        floatingLayer = new FloatingLayerFragment();
        new LineLiveController(floatingLayer, new VoiceChangeListener() {
            @Override
            public void onVoiceChangeDefault() {
                // The window is positioned before the animated replace into the VC container.
                layoutVcView();
                showCallback.getFragmentSwitcher().replaceFragmentAnimated(self, 0, 0, R.id.ll_vc_floating_layer, floatingLayer);
            }

            @Override
            public void onVoiceChangeMode(int errorCode) {

            }

            @Override
            public void onVoiceChangeCancel() {
                // Cancel detaches the layer if it is attached but leaves the field set.
                if (floatingLayer != null && floatingLayer.isAdded()) {
                    showCallback.getFragmentSwitcher().removeFragment(self, floatingLayer);
                }
            }
        }, isPlay);
    }

    private void checkLineVcOnEnter() {
        // Only audience clients check for a pending link on entry. The stored line seq and
        // position use -1 for unset, and the position is compared against currentTimeMillis as a
        // time in milliseconds.
        if (!getRoomController().isAnchorMode()) {
            long seq = VcManager.getInstance().getLineSeq();
            long position = VcManager.getInstance().getLinePosition();

            boolean hasPreparedUser = VcManager.getInstance().hasPreparingUser(getLoginUserId());
            // An open reply flow blocks the preparing-user shortcut, so a second reply dialog is
            // not started.
            if (vcLinkHelper != null) {
                //连麦处理中，尚未处理完，本次不再新开拉起请求的对话框
                hasPreparedUser = false;
            }

            if (!(seq == -1 || position == -1) || hasPreparedUser) {
                // A preparing entry stands in for stored values by using now and the current live
                // id, which always passes both checks below.
                if (hasPreparedUser) {
                    position = System.currentTimeMillis();
                    seq = getRoomController().getLiveId();
                }

                //判断是否为本房间的连麦
                if (seq == getRoomController().getLiveId()) {
                    //判断是否超时
                    long current = System.currentTimeMillis();
                    // The link is resumed only within 40,000 ms of the stored position: 25,000 ms
                    // later reopens the dialog, 45,000 ms later falls through. A resumed link
                    // resets both stored values to -1.
                    if (current - position < 40000) {
                        //重新进入房间，需要拉起连麦过程
                        handleLinkAction(0);
                        VcManager.getInstance().setLineSeq(-1);
                        VcManager.getInstance().setLinePosition(-1);
                        return;
                    }
                }
            }

            // A logged-in user who still holds a VC slot while VcManager is IDLE either rejoins as
            // the VC user or, when barrage is not allowed, cancels the line, clears VC info and
            // re-enables barrage.
            if (getLoginUserId() != 0 &&
                    VcManager.getInstance().hasUserId(getLoginUserId()) &&
                    VcManager.getInstance().getState() == VcManager.VcState.IDLE) {
                if (getRoomController().isAllowBarrage()) {
                    VcManager.getInstance().setUserId(getLoginUserId());
                    VcManager.getInstance().setChannelName(getLoginUserInfo().getNickName());
                    // This static flag is set before the line live view opens in non-play mode.
                    AudienceRoomFragment.pendingAnchorImage = true;
                    openLineLive(false);
                } else {
                    VcManager.getInstance().setUserId(getLoginUserId());
                    sendLineCancel();
                    VcManager.getInstance().clearVcInfo();
                    getRoomController().setAllowBarrage(true);
                }
            }

            // This toast is shown only when the controller reports page 8 and the user no longer
            // holds a VC slot.
            if (getLoginUserId() != 0 &&
                    getRoomController().getPageNo() == 8 &&
                    !VcManager.getInstance().hasUserId(getLoginUserId())) {
                ToastHelper.getInstance().showToastRes(R.string.vc_line_finish_vc);
            }
        }
    }

    private boolean sendLineCancel() {
        // Returns false without network; otherwise it returns whether the controller sent the
        // cancel for the logged-in user.
        if (NetworkUtils.getNetworkType(getContext()) == NetworkUtils.NetworkType.NET_TYPE_NO) {
            return false;
        } else {
            return getRoomController().sendLineCancelReq(getLoginUserId());
        }
    }
}
