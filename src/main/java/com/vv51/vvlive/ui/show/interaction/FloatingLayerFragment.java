/*
 * Drives the overlay over the video area as a VoiceChangePresenter, with a VoiceChangeView
 * presenter and a VoiceChangeRouter call panel bound to it from outside. It shows the waiting,
 * count-down, connecting, refused, not-responding and ended states only by changing the visibility
 * and text of its child views. After onViewCreated binds the views, it sizes four layers from
 * VideoSizeTable and applies portrait or landscape metrics. A tap on the button layer then opens
 * an interaction layer that messageHandler closes again after 5 seconds. The same handler takes
 * count-down messages 0 and 1, and showCountDown("0") moves to the connecting state and asks both
 * bound objects to proceed. onDestroy drops every queued message and releases both bindings.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.PkState;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.pk.VideoSizeTable;
import com.vv51.vvlive.beauty.BeautyFilters.VideoRatio;
import com.vv51.vvlive.ui.customview.RoundCountDownView;
import com.vv51.vvlive.ui.dialog.NormalDialogFragment;
import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract.VoiceChangePresenter;
import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract.VoiceChangeRouter;
import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract.VoiceChangeView;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

/**
 * 展示层连麦框
 */
public class FloatingLayerFragment extends BaseShowFragment implements VoiceChangePresenter {

    /**
     * Null until bindVoiceChangeRouter and again after onDestroy resets it. Whether it is bound
     * changes how saveVoiceChange and showCountDown arrange the views.
     */
    private VoiceChangeRouter callPanel;
    /**
     * Receives start, showVoiceChange, enableVoiceChange, disableVoiceChange, hideVoiceChange,
     * clearVoiceChangeError and showVoiceChangeError calls. It is set through setPresenter or
     * bindPresenter and cleared in onDestroy.
     */
    private VoiceChangeView presenter;
    private RoundCountDownView countDownProgress;
    private SimpleDraweeView anchorImage;
    private TextView anchorName;
    private TextView waitingTips;
    private View notOnlineView;              // 用户不在线
    private ImageView callButton;            // 连麦按钮
    private ImageView callImagesButton;      // 连麦图标
    private LinearLayout countDownLayout;    // 倒计时布局
    private TextView refuseCallTips;         // 拒绝连麦
    private TextView connectStateText;       // 连接状态
    private TextView countDownText;          // 倒计时
    private ImageView linesImage;            // 间隔线
    private ViewGroup interactionLayer;      // 整个交互View
    private ImageView switchSizeButton;      // 切换大小
    private ImageView cameraButton;          // 摄像头按钮
    private TextView endConnectionButton;      // 结束连麦
    private View buttonLayer;                // 包含按钮布局
    private View showLayer;                  // 展示层布局
    private View userImageView;              // 用户头像布局
    private View rootView;
    private TextView startGiftPkButton;


    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any object that is not a VoiceChangeView.
        bindPresenter((VoiceChangeView) presenter);
    }

    /**
     * 开始连麦pk
     */
    private void startPk() {
        logger.debug("startPk");
        // Only clears the presenter's voice-change error; with no presenter bound, the tap does
        // nothing beyond logging.
        if (presenter != null) {
            presenter.clearVoiceChangeError();
        }
    }

    /**
     * 设置连麦pk按钮
     */
    @Override
    public void setVoiceChangeLoading(boolean status) {
        // true enables and false disables the start-PK button. There is no null check here, so
        // this must not be called before onViewCreated has bound the views.
        if (status) {
            startGiftPkButton.setEnabled(true);
        }else{
            startGiftPkButton.setEnabled(false);
        }
    }

    @Override
    public void setVoiceChangeType(int resId) {

        // A zero resource id or an unbound button leaves the text unchanged; refreshStartPkText
        // passes either the start string or the finish string.
        if (null != startGiftPkButton) {
            if (resId != 0){
                startGiftPkButton.setText(getResources().getString(resId));
                logger.debug("setStartPkText: "+getResources().getString(resId));
            }
        }

    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    // 更新布局参数
    public void updateLayoutParams() {
        // All sizes are converted from dp, and the divider line is 0.5 dp tall in both
        // orientations.
        int lineOriginalHeights = DisplayUtil.dpToPx(getContext(), 0.5f);
        if(isPortrait()){
            int lineLeftLeft = DisplayUtil.dpToPx(getContext(), 15.00f);
            LinearLayout.LayoutParams linesRevise = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineOriginalHeights);
            linesRevise.setMargins(lineLeftLeft, 0, lineLeftLeft, 0);
            linesImage.setLayoutParams(linesRevise);

            // The call icon's top margin follows the video ratio: 47 dp for 9:16, 17 dp for 16:9
            // and 27 dp for 4:3. Any other ratio keeps a zero margin and leaves the count-down
            // text size as it was.
            int callImagesTopLeft = 0;
            if (getVoiceChangeClient().getVideoRatio() == VideoRatio.VIDEO_TYPE_9_16){
                callImagesTopLeft = DisplayUtil.dpToPx(getContext(), 47.00f);
                // setTextSize with a bare float is in sp, so 48f means 48 sp.
                countDownText.setTextSize(48f);
            } else if (getVoiceChangeClient().getVideoRatio() == VideoRatio.VIDEO_TYPE_16_9){
                callImagesTopLeft = DisplayUtil.dpToPx(getContext(), 17.00f);
                countDownText.setTextSize(32f);
            } else if (getVoiceChangeClient().getVideoRatio() == VideoRatio.VIDEO_TYPE_4_3){
                callImagesTopLeft = DisplayUtil.dpToPx(getContext(), 27.00f);
                countDownText.setTextSize(32f);
            }
            int callImagesWidth = DisplayUtil.dpToPx(getContext(), 32.00f);
            LinearLayout.LayoutParams callParams = new LinearLayout.LayoutParams(callImagesWidth, callImagesWidth);
            callParams.setMargins(0, callImagesTopLeft, 0, 0);
            callImagesButton.setLayoutParams(callParams);
        }else{
            // Landscape ignores the video ratio. It uses 40 sp count-down text, 38 dp line margins
            // and a 40 dp square call icon 15 dp from the top, where portrait uses a 32 dp square.
            countDownText.setTextSize(40f);
            int lineLeftLeft = DisplayUtil.dpToPx(getContext(), 38.00f);
            LinearLayout.LayoutParams linesRevise = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineOriginalHeights);
            linesRevise.setMargins(lineLeftLeft, 0, lineLeftLeft, 0);
            linesImage.setLayoutParams(linesRevise);

            int callImagesTopLeft = DisplayUtil.dpToPx(getContext(), 15.00f);
            int callImagesWidth = DisplayUtil.dpToPx(getContext(), 40.00f);
            LinearLayout.LayoutParams calRevise = new LinearLayout.LayoutParams(callImagesWidth, callImagesWidth);
            calRevise.setMargins(0, callImagesTopLeft, 0, 0);
            callImagesButton.setLayoutParams(calRevise);
        }

    }

    @Override
    public void showVoiceChange() {
        // Swaps the waiting tips for the not-online notice; hideVoiceChange does the reverse and
        // leaves the notice GONE.
        waitingTips.setVisibility(View.INVISIBLE);
        notOnlineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVoiceChange() {
        notOnlineView.setVisibility(View.GONE);
        waitingTips.setVisibility(View.VISIBLE);
    }

    /**
     * 显示交互层
     */
    private void showInteractionView() {
        logger.info("showInteractionView");
        // The button layer stays hidden while the interaction layer is up. restoreVoiceChange
        // brings it back, either on a tap on the interaction layer or when the 1000 message from
        // scheduleHideButtons arrives.
        buttonLayer.setVisibility(View.GONE);
        showInteractionLayer();
        scheduleHideButtons();
    }

    /**
     * 显示交互层按钮
     */
    private void showInteractionLayer() {
        interactionLayer.setVisibility(View.VISIBLE);
        // Anchors get the switch-size button and viewers the camera button. hideInteractionLayer
        // picks the button by the same test, so if the mode changed in between, the other button
        // would be hidden and this one left visible.
        if (getVoiceChangeClient().isAnchorMode()) {
            switchSizeButton.setVisibility(View.VISIBLE);
        } else {
            cameraButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏交互界面
     */
    private void hideInteractionLayer() {
        interactionLayer.setVisibility(View.GONE);
        if (getVoiceChangeClient().isAnchorMode()) {
            switchSizeButton.setVisibility(View.GONE);
        } else {
            cameraButton.setVisibility(View.GONE);
        }
    }

    /**
     * 计划隐藏按钮
     */
    private void scheduleHideButtons() {
        // Removing the pending 1000 message first makes each call restart the 5000 ms timer, so
        // repeated taps keep the layer open for 5 s after the last tap.
        messageHandler.removeMessages(1000);
        Message message = Message.obtain();
        message.what = 1000;
        messageHandler.sendMessageDelayed(message, 5000);
    }

    /**
     * 隐藏交互层，显示按钮层
     */
    @Override
    public void restoreVoiceChange() {
        // Returns to the idle state: show layer, interaction layer and user image hidden, button
        // layer shown. Reached from the auto-hide message, layer taps, both dialog buttons,
        // releaseVoiceChange, saveVoiceChange and hideVoiceChangeDialog.
        logger.info("showButtonView");
        showLayer.setVisibility(View.GONE);
        hideInteractionLayer();
        userImageView.setVisibility(View.GONE);
        buttonLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent drops the root element's XML layout params. fitViewToScreen
        // only resizes child views, which keep theirs.
        rootView = inflater.inflate(R.layout.fragment_show_vc_floating_layer, null);
        return rootView;
    }

    @Override
    public Handler getVoiceChangeHandler() {
        // Whoever holds this handler can post messages 0 (progress step) and 1 (count-down value),
        // each with an Integer in obj; nothing in this class posts them itself.
        return messageHandler;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must run first because every later step dereferences the bound fields.
        // presenter may still be null here, in which case updateCameraOverlay skips
        // presenter.start.
        bindViews();
        fitViews();
        bindClickListeners();
        updateCameraOverlay();
        updateLayoutParams();
        refreshStartPkText(); //刷新pk按钮
    }


    /**
     * 刷新pk按钮
     */
    private void refreshStartPkText() {
        // IDLE means no PK is running, so the button offers to start one; any other status shows
        // the finish text.
        if (getVoiceChangeClient().getCommandHolder().getStatus() == PkState.PkStatus.IDLE) {
            setVoiceChangeType(R.string.vc_line_start_gift_pk);
        } else {
            setVoiceChangeType(R.string.vc_line_finish_gift_pk);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs both size passes so the layer sizes and the portrait or landscape metrics follow
        // the new configuration.
        fitViews();
        updateLayoutParams();
    }

    /**
     * 根据主播模式设置各控件的可见性
     */
    private void updateCameraOverlay() {
        // In anchor mode the presenter is started if already bound, and only the camera button is
        // hidden. Viewers instead lose the anchor widgets, call button, switch-size button and PK
        // button, and see the user image and camera button.
        if (getVoiceChangeClient().isAnchorMode()) {
            if (presenter != null) {
                presenter.start();
            }
            cameraButton.setVisibility(View.GONE);
        } else {
            countDownProgress.setVisibility(View.GONE);
            anchorImage.setVisibility(View.GONE);
            anchorName.setVisibility(View.GONE);
            waitingTips.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
            userImageView.setVisibility(View.VISIBLE);
            switchSizeButton.setVisibility(View.GONE);
            startGiftPkButton.setVisibility(View.GONE);
            cameraButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing every queued message keeps a pending auto-hide or count-down message from
        // touching views after destruction. The router is reset before its reference is dropped.
        messageHandler.removeCallbacksAndMessages(null);
        presenter = null;
        if (callPanel != null) {
            callPanel.resetVoiceChange();
            callPanel = null;
        }
    }

    /**
     * Presenter添加
     */
    public void bindPresenter(VoiceChangeView presenter) {
        this.presenter = presenter;
    }

    /**
     * 连麦按钮响应
     */
    private void onCallClicked() {
        if (null != presenter) {
            // When VcManager reports ALREADY_CONNECTED the tap goes to presenter.showVoiceChange,
            // otherwise to enableVoiceChange. In both cases a bound router also gets
            // startVoiceChange.
            if (VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED){
                presenter.showVoiceChange();
            }else {
                presenter.enableVoiceChange();
            }
        }
        if (null != this.callPanel) {
            this.callPanel.startVoiceChange();
        }
    }

    private void showEndConnectionDialog() {
        // Cancels the pending auto-hide so the layers stay put while the dialog is open; both
        // dialog buttons end with restoreVoiceChange.
        messageHandler.removeMessages(1000);

        NormalDialogFragment fragment = NormalDialogFragment.newInstance("提示",
                getResources().getString(R.string.vc_line_end_of_the_vc),
                3)
                .setConfirmText(getResources().getString(R.string.vc_line_confirm));
        fragment.setListener(new NormalDialogFragment.NormalDialogListener() {
            @Override
            public void onCancel(Object o) {
                NormalDialogFragment dialog = (NormalDialogFragment) o;
                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // throws once the fragment state has been saved.
                dialog.dismissAllowingStateLoss();
                restoreVoiceChange();
            }

            @Override
            public void onConfirm(Object o) {
                NormalDialogFragment dialog = (NormalDialogFragment) o;
                if (null != presenter) {
                    // Confirm sends the same presenter and router calls as a call-button tap made
                    // while already connected.
                    presenter.showVoiceChange();
                }
                if (null != FloatingLayerFragment.this.callPanel) {
                    FloatingLayerFragment.this.callPanel.startVoiceChange();
                }
                dialog.dismissAllowingStateLoss();
                restoreVoiceChange();
            }
        });
        fragment.show(getChildFragmentManager(), "normalDialogFragment");
    }

    /**
     * 大小屏切换
     */
    private void onSwitchSizeClicked() {
        logger.info("switchSize");
        // There is no null check here because the click handler calls this only with a presenter
        // bound.
        presenter.hideVoiceChange();
    }

    /**
     * 切换完成，恢复按钮层
     */
    @Override
    public void releaseVoiceChange() {
        logger.info("switchCompleted");
        restoreVoiceChange();
    }

    private void bindClickListeners() {
        callButton.setOnClickListener(clickListener);
        callImagesButton.setOnClickListener(clickListener);
        switchSizeButton.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        endConnectionButton.setOnClickListener(clickListener);
        buttonLayer.setOnClickListener(clickListener);
        interactionLayer.setOnClickListener(clickListener);
        // All eight views share one listener, which dispatches on the view id.
        startGiftPkButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_vc_floating_layer_camera:
                    // A camera tap only asks a bound router to stop voice change.
                    if (null != callPanel) {
                        callPanel.stopVoiceChange();
                    }
                    break;
                case R.id.ll_vc_floating_layer_switch_size:
                    if (null != presenter) {
                        onSwitchSizeClicked();
                    }
                    break;
                case R.id.ll_vc_floating_layer_call_images:
                    onCallClicked();
                    break;
                // A tap on the open interaction layer closes it at once, while a tap on the button
                // layer opens it and starts the 5 s auto-hide.
                case R.id.ll_vc_floating_layer_interaction_layer:
                    restoreVoiceChange();
                    break;
                case R.id.ll_vc_floating_layer_button_layer:
                    showInteractionView();
                    break;
                case R.id.ll_vc_floating_layer_end_connection:
                    showEndConnectionDialog();
                    break;
                // Both call icons lead to onCallClicked.
                case R.id.ll_vc_floating_layer_call_image:
                    onCallClicked();
                    break;
                case R.id.ll_vc_floating_layer_start_gift_pk:
                    startPk();
                    break;
            }
        }
    };

    private void fitViewToScreen(View view) {
        // The view's existing layout params are reused with only width and height replaced, so the
        // params must already be present.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = VideoSizeTable.getInstance().getVcWidth(getContext());
        lp.height = VideoSizeTable.getInstance().getVcHeight(getContext());
        view.setLayoutParams(lp);
    }

    private void fitViews() {
        // All four layers get the same width and height from VideoSizeTable.
        fitViewToScreen(userImageView);
        fitViewToScreen(showLayer);
        fitViewToScreen(interactionLayer);
        fitViewToScreen(buttonLayer);
    }

    private void bindViews() {
        countDownProgress = (RoundCountDownView) rootView.findViewById(R.id.ll_vc_floating_layer_progress_bar);
        anchorImage = (SimpleDraweeView) rootView.findViewById(R.id.ll_vc_floating_layer_anchor_image);
        anchorName = (TextView) rootView.findViewById(R.id.ll_vc_floating_layer_anchor_name);
        waitingTips = (TextView) rootView.findViewById(R.id.ll_vc_floating_layer_waiting_tips);
        notOnlineView = rootView.findViewById(R.id.ll_vc_floating_layer_vc_user_not_online);
        callButton = (ImageView) rootView.findViewById(R.id.ll_vc_floating_layer_call_image);
        callImagesButton = (ImageView) rootView.findViewById(R.id.ll_vc_floating_layer_call_images);
        countDownLayout = (LinearLayout) rootView.findViewById(R.id.ll_vc_floating_layer_countdowns);
        refuseCallTips = (TextView) rootView.findViewById(R.id.ll_vc_floating_layer_refuse_call_tips);
        connectStateText = (TextView) rootView.findViewById(R.id.ll_vc_floating_layer_connect_state);
        countDownText = (TextView) rootView.findViewById(R.id.ll_vc_floating_layer_count_down);
        linesImage = (ImageView) rootView.findViewById(R.id.iv_vc_floating_layer_lines);
        interactionLayer = (ViewGroup) rootView.findViewById(R.id.ll_vc_floating_layer_interaction_layer);
        switchSizeButton = (ImageView) rootView.findViewById(R.id.ll_vc_floating_layer_switch_size);
        cameraButton = (ImageView) rootView.findViewById(R.id.ll_vc_floating_layer_camera);
        endConnectionButton = (TextView) rootView.findViewById(R.id.ll_vc_floating_layer_end_connection);
        buttonLayer = rootView.findViewById(R.id.ll_vc_floating_layer_button_layer);
        showLayer = rootView.findViewById(R.id.ll_vc_floating_layer_show_layer);
        userImageView = rootView.findViewById(R.id.ll_vc_floating_layer_user_image);
        startGiftPkButton = (TextView) rootView.findViewById(R.id.ll_vc_floating_layer_start_gift_pk);
    }

    /**
     * 连麦交互接口绑定
     */
    @Override
    public void bindVoiceChangeRouter(VoiceChangeRouter voiceChangeRouter) {
        callPanel = voiceChangeRouter;
    }

    @Override
    public void showVoiceChangeText(final String url, final String name) {
        // The layer and user image are shown even when url and name are null; a null keeps
        // whatever image or text was set before.
        showLayer.setVisibility(View.VISIBLE);
        userImageView.setVisibility(View.VISIBLE);
        if (null != url) {
            anchorImage.setImageURI(url);
            logger.info("setImageURI, url:" + url);
        }

        if (null != name) {
            anchorName.setText(name);
            logger.info("setName, name:" + name);
        }
    }

    /**
     * 显示等待渲染界面
     */
    @Override
    public void saveVoiceChange() {
        logger.info("showWaitRenderingView");
        // Hides every waiting and count-down widget. The connecting text is shown only when a
        // presenter is bound.
        countDownLayout.setVisibility(View.GONE);
        countDownText.setVisibility(View.GONE);
        callButton.setVisibility(View.GONE);
        countDownProgress.setVisibility(View.INVISIBLE);
        anchorImage.setVisibility(View.INVISIBLE);
        anchorName.setVisibility(View.INVISIBLE);
        waitingTips.setVisibility(View.INVISIBLE);
        refuseCallTips.setVisibility(View.GONE);
        connectStateText.setVisibility(View.GONE);
        if (null != presenter) {
            connectStateText.setVisibility(View.VISIBLE);
            connectStateText.setText(R.string.ll_vc_floating_layer_connecting);
        }
        // With a router bound, the view returns straight to the button layer, and
        // hideVoiceChangeDialog hides the connecting text again. With both presenter and router
        // bound, the text is therefore set and then hidden at once.
        if (null != callPanel) {
            restoreVoiceChange();
            hideVoiceChangeDialog();
        }
    }

    @Override
    public void hideVoiceChangeDialog() {
        logger.info("hideWaitingRenderingView");
        connectStateText.setVisibility(View.GONE);
        restoreVoiceChange();
    }

    // 设置进度条的步进值
    private void updateCountDown(int step) {
        logger.info("set process bar, " + step);
        // step counts down towards zero. Step 5 animates the progress to 4 over 1000 ms and
        // formats the waiting text with 5. Step 0 skips the animation and, if a presenter is
        // bound, reports showVoiceChangeError.
        if (step > 0) {
            countDownProgress.animateTo(step - 1, 1000);
        }
        // The vc_line_waiting string is used as a format pattern with step as its only argument.
        setWaitingTips(String.format(getResources().getString(R.string.vc_line_waiting), step));
        if (0 == step && null != presenter) {
            presenter.showVoiceChangeError();
        }
    }

    // 设置等待提示
    public void setWaitingTips(String tips) {
        logger.info("setWaitingTips, " + tips);

        waitingTips.setText(tips);
    }

    // 拒绝连麦提示
    @Override
    public void initVoiceChangeView() {
        logger.info("enableRefuseTips");
        // Dropping all queued messages also stops a pending count-down or auto-hide message from
        // redrawing over the refusal notice.
        messageHandler.removeCallbacksAndMessages(null);

        countDownLayout.setVisibility(View.GONE);
        callButton.setVisibility(View.GONE);
        waitingTips.setVisibility(View.GONE);
        if (null != refuseCallTips) {
            refuseCallTips.setText(R.string.vc_line_refused_the_invitation);
            refuseCallTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void playVoiceChange() {
        logger.info("showEndOfConnectState");
        // As in initVoiceChangeView, queued messages are cleared first. Every state widget is then
        // hidden, leaving only the show layer, the user image and the end-state text visible.
        messageHandler.removeCallbacksAndMessages(null);
        countDownLayout.setVisibility(View.GONE);
        countDownText.setVisibility(View.GONE);
        notOnlineView.setVisibility(View.GONE);
        buttonLayer.setVisibility(View.GONE);
        hideInteractionLayer();
        showLayer.setVisibility(View.VISIBLE);
        countDownProgress.setVisibility(View.GONE);
        anchorImage.setVisibility(View.GONE);
        anchorName.setVisibility(View.GONE);
        waitingTips.setVisibility(View.GONE);
        callButton.setVisibility(View.GONE);
        refuseCallTips.setVisibility(View.GONE);
        userImageView.setVisibility(View.VISIBLE);
        connectStateText.setText(R.string.ll_vc_floating_layer_refuse_connect_state);
        connectStateText.setVisibility(View.VISIBLE);
    }

    /**
     * 对方未响应
     */
    @Override
    public void pauseVoiceChange() {
        logger.info("showNotResponding");
        // updateCountDown(0) is called for its side effects: the waiting text is formatted with 0,
        // and a bound presenter gets showVoiceChangeError. The tips it sets are then hidden.
        updateCountDown(0);
        countDownLayout.setVisibility(View.GONE);
        callButton.setVisibility(View.GONE);
        waitingTips.setVisibility(View.GONE);
        notOnlineView.setVisibility(View.GONE);
        connectStateText.setVisibility(View.GONE);
        anchorImage.setVisibility(View.VISIBLE);
        anchorName.setVisibility(View.VISIBLE);
        if (null != refuseCallTips) {
            refuseCallTips.setText(R.string.vc_line_not_responding);
            refuseCallTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取房间状态
     */
    @Override
    public RoomController getVoiceChangeClient(){
        // The room controller is looked up from AppCore on every call rather than cached.
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /**
     * 倒计时
     */
    public void showCountDown(String text) {
        logger.info("showCountDown");
        // With both presenter and router bound, the second block wins: rootView is made visible
        // and the user image hidden.
        if (null != presenter && null != userImageView) {
            userImageView.setVisibility(View.VISIBLE);
        }
        if (null != callPanel && null != userImageView) {
            rootView.setVisibility(View.VISIBLE);
            userImageView.setVisibility(View.GONE);
        }
        showLayer.setVisibility(View.VISIBLE);
        countDownProgress.setVisibility(View.INVISIBLE);
        anchorImage.setVisibility(View.INVISIBLE);
        anchorName.setVisibility(View.INVISIBLE);
        waitingTips.setVisibility(View.INVISIBLE);
        countDownLayout.setVisibility(View.VISIBLE);
        callButton.setVisibility(View.GONE);
        refuseCallTips.setVisibility(View.GONE);
        connectStateText.setVisibility(View.GONE);

        // text must be non-null. Any value other than "0" is shown as given, so "3" puts 3 in
        // countDownText. "0" switches to the connecting state and asks the presenter and router to
        // proceed.
        if (!text.equals("0")) {
            countDownLayout.setVisibility(View.VISIBLE);
            countDownText.setVisibility(View.VISIBLE);
            countDownText.setText(text);
        } else {
            saveVoiceChange();
            if (null != presenter) {
                presenter.disableVoiceChange();
            }
            if (null != callPanel) {
                callPanel.openVoiceChange(getContext());
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the fragment.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // 0 feeds an Integer step to the progress, 1 an Integer count-down value converted to
            // text, and 1000 is the auto-hide from scheduleHideButtons. Other codes are ignored,
            // and obj must hold an Integer for 0 and 1.
            switch (message.what) {
                case 0:
                    updateCountDown((Integer)message.obj);
                    break;
                case 1:
                    showCountDown(String.valueOf((Integer)message.obj));
                    break;
                case 1000:
                    restoreVoiceChange();
                    break;
            }
        }
    };
}
