/*
 * Runs the live show room screen and can be in anchor or audience mode, chosen from the hosting
 * Activity's intent. It stacks child fragments into fixed containers: a video layer, an
 * interaction layer, a gift float layer and an anchor image. It then opens and closes dialogs and
 * panels as EventBus EventHolder codes arrive. Room data lives in the shared RoomController from
 * AppCore and is changed directly here, while showCallback and roomCallback carry UI commands
 * outward. For audiences, a background LiveListPoller keeps a list of lives, and switchRoom uses
 * it through SwitchRoomTask to move to the previous or next live, wrapping at either end. Phone
 * call and FlagHolder events pause, mute or resume the active video layer.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.MasterApiClient.FollowLiveListCallback;
import com.vv51.vvlive.master.proto.MasterApiClient.HotLiveListCallback;
import com.vv51.vvlive.master.proto.MasterApiClient.NewestLiveListCallback;
import com.vv51.vvlive.master.proto.rsp.GetFollowLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetHotLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.GetNewestLiveListRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.status.PhoneStateMonitor;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.ConfirmDialog;
import com.vv51.vvlive.ui.dialog.dialogactivity.ButtonClickListener;
import com.vv51.vvlive.ui.dialog.dialogactivity.DialogActivity;
import com.vv51.vvlive.ui.roommanage.RoomControlPresenter;
import com.vv51.vvlive.ui.roommanage.RoomManageDialog;
import com.vv51.vvlive.ui.show.FreeGiftCountdown;
import com.vv51.vvlive.ui.show.chat.BarrageEditDialog;
import com.vv51.vvlive.ui.show.event.AddAdminRspHolder;
import com.vv51.vvlive.ui.show.event.DeleteAdminRspHolder;
import com.vv51.vvlive.ui.show.event.FlagHolder;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.cameramenu.CameraSettingMenu;
import com.vv51.vvlive.ui.show.cameramenu.CameraSettingMenu2;
import com.vv51.vvlive.ui.show.music.ChooseSongDialog;
import com.vv51.vvlive.ui.show.player.PlayerEvents;
import com.vv51.vvlive.ui.show.share.SharePresenter;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatFragment3;
import com.vv51.vvlive.ui.show.privatesession.PrivateSessionDialog;
import com.vv51.vvlive.ui.show.share.RecordVideoDialog;
import com.vv51.vvlive.ui.show.share.ScreenRecordPresenter;
import com.vv51.vvlive.ui.show.roomgift.GiftListFragment;
import com.vv51.vvlive.ui.show.roomgift.buygift.BuyGiftFragment;
import com.vv51.vvlive.ui.show.share2.LandscapeShareDialog;
import com.vv51.vvlive.ui.show.share2.ShareDialog;
import com.vv51.vvlive.vvbase.util.InputMethodUtil;
import com.vv51.vvlive.ui.show.tune.TuneConsoleLandscapeFragment;
import com.vv51.vvlive.ui.show.tune.TuneConsolePortraitFragment;
import com.vv51.vvlive.ui.webviewpage.WebViewJsHandlers;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Child fragments are added, shown, hidden and removed through showCallback's fragment helper with
 * this fragment as host, so they live in its child FragmentManager; dialogs found by tag are
 * reused when that manager has restored them.
 */
public class ShowRoomFragment extends BaseShowFragment {
    /**
     * Built in loadAreaFilter in both modes, even when its thread is never started, because
     * onDestroy and the image and switch helpers dereference it unconditionally.
     */
    private LiveListPoller liveListPoller;
    /**
     * At most one switch runs at a time: startSwitchTask cancels the previous task before
     * replacing this reference.
     */
    private SwitchRoomTask switchRoomTask;

    /**
     * Read from the intent extra "show_type", defaulting to false; it decides which video fragment
     * exists and where PlayerEvents come from, while several methods test
     * RoomController.isAnchorMode() instead of this field.
     */
    private boolean anchorMode;
    private AnchorImageFragment anchorImageFragment;
    private ShowFloatLayerFragment giftLayerFragment;
    private InteractionFragment interactionFragment;

    /**
     * After initVideoLayer exactly one of these two is non-null: the one matching anchorMode, the
     * other is set to null.
     */
    private AudienceRoomFragment audienceFragment;
    private AnchorVideoFragment anchorFragment;

    /**
     * End-of-live screen, created by showFloatStartEnd and removed again when event 31 resumes the
     * room.
     */
    private EndLiveFragment floatFragment;

    private ShareDialog shareDialog;
    /**
     * Only created when not in anchor mode, so showShareDialog and onActivityResult reach it only
     * through the landscape branch.
     */
    private ShareDialog shareDialogLandscape;
    private PrivateSessionDialog privateSessionFragment;
    private PrivateChatFragment3 privateChatFragment;

    private GiftListFragment roomGiftFragment;

    private ChooseSongDialog songChooser;

    private BuyGiftFragment buyGiftFragment;

    private TuneConsolePortraitFragment tuneFragment;
    private TuneConsoleLandscapeFragment tuneLandscapeFragment;
    private RecordVideoDialog recordVideoDialog;

    private RoomManageDialog roomManageDialog;
    private AudienceManageFragment selectAudienceFragment;

    /**
     * Both panels are built in initPresenters with the PlayerEvents of the current video layer;
     * code 11 and 19 handlers swap in a fresh source before showing.
     */
    private CameraSettingMenu roomInfoPanel;
    private CameraSettingMenu2 roomPanel;

    private FrameLayout rootLayout;
    private View rootView;

    /**
     * Keyboard height baseline for initKeyboardListener; -1 or less means no baseline yet, so the
     * next layout pass records one instead of reporting a change.
     */
    private int lastKeyboardHeight = -1;

    private boolean pendingFlag = false;

    /**
     * The no-argument Handler binds to the Looper of the thread creating the fragment; what 1 and
     * 2 route admin add and delete holders, and handleExitClick also uses it for a delayed post.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    handleSwitchResult((AddAdminRspHolder) message.obj);
                    break;
                case 2:
                    handleAdminDelete((DeleteAdminRspHolder) message.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is kept because initKeyboardListener and showMenuOverlay look up views and
        // window tokens from it after creation.
        rootView = inflater.inflate(R.layout.fragment_show_main, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initFragments must create the video layer before initPresenters
        // dereferences it, initShareDialogs needs anchorMode, and EventBus registration comes last
        // so no event arrives before the fields it touches exist.
        readShowType();
        initFragments();
        initSongChooser();
        initShareDialogs();
        initPresenters();
        loadAreaFilter();

        EventBus.getDefault().register(this);
    }

    /**
     * Reuses a chooser the child FragmentManager restored under its tag, otherwise makes a new
     * one; the Callback2 is an empty anonymous implementation.
     */
    private void initSongChooser() {
        songChooser = (ChooseSongDialog) getChildFragmentManager().findFragmentByTag("SongChooseDialogFragment");
        if(songChooser == null) {
            songChooser = ChooseSongDialog.newInstance();
        }
        songChooser.setListener(showCallback);
        songChooser.setCallback(new ChooseSongDialog.Callback2(){});
    }

    /**
     * Removes the anchor image fragment and drops the reference so initAnchorImage can add a new
     * one; hideAnchorImage below keeps the fragment and only hides its image.
     */
    private void removeAnchorImage() {
        if(anchorImageFragment != null && anchorImageFragment.isAdded()) {
            showCallback.getFragmentHelper().removeFragment(this, anchorImageFragment);
            anchorImageFragment = null;
        }
    }

    private void hideAnchorImage() {
        if(anchorImageFragment!= null && anchorImageFragment.isAdded()) {
            log.info((Object) "hideAnchorImage");
            anchorImageFragment.hideImage();
        }
    }

    /**
     * Rebuilds the room after a switch, a pushed room or event 31: hides the end screen, recreates
     * the interaction and gift layers and share dialogs, resets audience state, and for an anchor
     * restarts the live with true (the call-state handler passes false).
     */
    private void resumeLiveRoom() {
        if(floatFragment != null && floatFragment.isVisible()) {
            showCallback.getFragmentHelper().hideFragment(this, floatFragment);
        }
        initFragments();
        initShareDialogs();

        if(audienceFragment != null) {
            audienceFragment.resetRoomState();
        }

        if(anchorFragment != null) {
            getUserManager().setDefaultRoomMode("continue to live");
            anchorFragment.restartLive(true);
        }
    }

    /**
     * Precondition: initVideoLayer has run, since the PlayerEvents source is read from whichever
     * of anchorFragment or audienceFragment matches anchorMode.
     */
    private void initPresenters() {
        PlayerEvents penser;
        if(anchorMode) {
            penser = anchorFragment.getShowLayerPresenter();
        } else {
            penser = audienceFragment.getLinkMicController();
        }

        //房间信息
        roomInfoPanel = new CameraSettingMenu(getActivity(), showCallback, penser);
        roomInfoPanel.fetchHotStatus();

        roomPanel = new CameraSettingMenu2(getActivity(), showCallback, penser);
    }

    /**
     * Both filters default to empty strings when the keys are absent and stay null only if no
     * preferences object is returned; they are passed into every hot and newest list request.
     */
    private void loadAreaFilter() {
        SharedPreferences areaFilter = getActivity().getSharedPreferences("area_filter", Activity.MODE_PRIVATE);
        String area_filter_gender = null, area_filter_location = null;
        if(areaFilter != null) {
            area_filter_gender = areaFilter.getString("area_filter_gender", "");
            area_filter_location = areaFilter.getString("area_filter_location", "");
        }

        liveListPoller = new LiveListPoller(area_filter_gender, area_filter_location);
        // Polling runs only for audiences; an anchor never starts the thread, yet the poller still
        // exists for onDestroy.
        if (!getUserManager().isAnchorMode()) {
            new Thread(liveListPoller).start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * setRunning(false) ends the poll loop only after its current sleep of up to pollInterval
     * milliseconds; any pending switch task is cancelled so it does not touch the destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        liveListPoller.setRunning(false);
        EventBus.getDefault().unregister(this);
        cancelSwitchTask();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * readShowType runs again here because this is also reached from resumeLiveRoom, where the
     * intent extra is re-read before layers are rebuilt.
     */
    private void initFragments() {
        readShowType();
        initFragmentLayers();
        initKeyboardListener();
    }

    private void readShowType() {
        anchorMode = getActivity().getIntent().getBooleanExtra("show_type", false);
    }

    /**
     * Safe to call in either mode: it does nothing when no audience fragment exists.
     */
    public void refreshAudience() {
        if (audienceFragment != null) {
            audienceFragment.hideLoadingView();
        }
    }

    /**
     * Clearing the reference lets onBackPressedHandled and later showRoomGift calls see that no
     * gift list is open.
     */
    private void removeGiftFragment() {
        if(roomGiftFragment != null && roomGiftFragment.isAdded()) {
            showCallback.getFragmentHelper().removeFragment(this, roomGiftFragment);
            roomGiftFragment = null;
        }
    }

    /**
     * switchType 0 takes the previous live's image and 2 the next one's; any other value leaves
     * userImg unchanged; the neighbour is found relative to the current live id before the switch
     * task moves the index.
     */
    private void setUserImage(int switchType) {
        if (switchType == 0) {
            getUserManager().getPushLiveInfo().userImg = liveListPoller.getPrevImage();
        } else if (switchType == 2) {
            getUserManager().getPushLiveInfo().userImg = liveListPoller.getNextImage();
        }
    }

    /**
     * Runs only while RoomController is not linked and sets it linked at once, so repeated swipes
     * are ignored; onSwitchDone clears the flag only when no push info is left.
     */
    public void switchRoom(int switchType) {
        if(!getUserManager().isLinked()) {
            log.info((Object) "audience switch room.");
            EventReporter.reportStopLive(BeautyFilters.ExitReason.AUDIENCE_SWITCH_ROOM);
            pauseAudience();
            removeGiftFragment();
            showCallback.showOverlay(BeautyFilters.VideoRatio.VIDEO_TYPE_9_16);
            showCallback.setMode(45);
            getUserManager().setLinked(true);
            pauseAudienceFragment();
            // Must run before startSwitchTask, since getLiveAt in the task moves currentIndex and
            // the images would then be taken around the new room.
            setUserImage(switchType);
            resumeLiveRoom();
            EventReporter.reportRoomSwitch();
            getUserManager().markNeedRefreshUser();
            getUserManager().markNeedRefreshLive();
            FreeGiftCountdown.getInstance().clear();
            BarrageEditDialog.lastInputText = null;
            startSwitchTask(switchType);
        }
    }

    private void pauseAudienceFragment() {
        if (audienceFragment != null) {
            audienceFragment.hideAnchorImage();
        }
    }

    /**
     * cancel(true) also interrupts the old task's thread if it is still in doInBackground.
     */
    private void startSwitchTask(int switchType) {
        if (switchRoomTask != null) {
            switchRoomTask.cancel(true);
        }
        switchRoomTask = new SwitchRoomTask(switchType);
        // An empty String array is passed because doInBackground casts its varargs array to
        // String[]; a String[] argument is passed through as that array, so the cast holds.
        switchRoomTask.execute(new String[0]);
    }

    private void cancelSwitchTask() {
        if(switchRoomTask != null) {
            switchRoomTask.cancel(true);
        }
    }

    /**
     * Prev image goes to showToast and next image to showMessage; both are null when the poller
     * has no lives yet.
     */
    private void updatePlayerImages() {
        showCallback.showToast(liveListPoller.getPrevImage());
        showCallback.showMessage(liveListPoller.getNextImage());
    }

    /**
     * Pushes RoomController's current video ratio to the audience fragment; requires audience
     * mode.
     */
    private void setAudienceRoomInfo() {
        audienceFragment.onVideoTypeChanged(getUserManager().getVideoRatio());
    }

    /**
     * A null info keeps the current push info but still rebuilds the room and re-enters it with
     * RoomController's current live id.
     */
    private void switchToPushedRoom(PushLiveInfo info) {
        pauseAudience();
        if(info != null) {
            getUserManager().setPushLiveInfo(info);
            setAudienceRoomInfo();
        }
        resumeLiveRoom();
        getUserManager().markNeedRefreshUser();
        getUserManager().markNeedRefreshLive();
        getUserManager().setDefaultRoomMode("Audience use a new intent open service, through push");
        refreshAudienceRoom();
    }

    /**
     * Interaction first, then gift, then anchor image; each layer goes into its own container, so
     * the order only decides add sequence.
     */
    private void initLayers() {
        initInteractionLayer();
        initGiftLayer();
        initAnchorImage();
    }

    private void initFragmentLayers() {
        initVideoLayer();
        initLayers();
    }

    /**
     * An existing fragment is reused and re-added only when it is no longer added, so its state
     * survives resumeLiveRoom.
     */
    private void initVideoLayer() {
        if (anchorMode) {
            if (anchorFragment == null) {
                anchorFragment = new AnchorVideoFragment();
                showCallback.getFragmentHelper().addFragment(this, R.id.fragment_show_video_layer, anchorFragment);
            } else {
                if (!anchorFragment.isAdded()) {
                    showCallback.getFragmentHelper().addFragment(this, R.id.fragment_show_video_layer, anchorFragment);
                }
            }
            audienceFragment = null;
        } else {
            if (audienceFragment == null) {
                audienceFragment = new AudienceRoomFragment();
                showCallback.getFragmentHelper().addFragment(this, R.id.fragment_show_video_layer, audienceFragment);
            } else {
                if (!audienceFragment.isAdded()) {
                    showCallback.getFragmentHelper().addFragment(this, R.id.fragment_show_video_layer, audienceFragment);
                }
            }
            anchorFragment = null;
        }
    }

    /**
     * An added instance is removed and replaced by a new one; an instance that exists but is not
     * added is reused as is.
     */
    private void initGiftLayer() {
        if(giftLayerFragment != null && giftLayerFragment.isAdded()) {
            showCallback.getFragmentHelper().removeFragment(this, giftLayerFragment);
            giftLayerFragment = null;
        }
        if(giftLayerFragment == null) {
            giftLayerFragment = new ShowFloatLayerFragment();
        }
        showCallback.getFragmentHelper().addFragment(this, R.id.fragment_show_layer_gift_layer, giftLayerFragment);
    }

    /**
     * Only audiences get an anchor image; any previous one is removed first so two never stack in
     * the container.
     */
    private void initAnchorImage() {
        if(!getUserManager().isAnchorMode()) {
            removeAnchorImage();
            anchorImageFragment = new AnchorImageFragment();
            showCallback.getFragmentHelper().addFragment(this, R.id.fragment_show_anchor_image, anchorImageFragment);
        }
    }

    /**
     * Like initGiftLayer, except the add is skipped when the reused instance is detached.
     */
    private void initInteractionLayer() {
        if(interactionFragment != null && interactionFragment.isAdded()) {
            showCallback.getFragmentHelper().removeFragment(this, interactionFragment);
            interactionFragment = null;
        }
        if(interactionFragment == null) {
            interactionFragment = new InteractionFragment();
        }
        if(!interactionFragment.isAdded() && !interactionFragment.isDetached()) {
            showCallback.getFragmentHelper().addFragment(this, R.id.fragment_show_interaction_layer, interactionFragment);
        }
    }
    //开始录制

    private void showRecordVideo() {
        // Reused by tag when restored; the ScreenRecordPresenter is attached only to a new dialog
        // and records audienceFragment's video view, so this path needs audience mode.
        recordVideoDialog = (RecordVideoDialog)getChildFragmentManager().findFragmentByTag("RecordRoomVideoDialog");
        if(recordVideoDialog == null) {
            recordVideoDialog = RecordVideoDialog.newInstance();
            ScreenRecordPresenter screenRecordPresenter = new ScreenRecordPresenter(recordVideoDialog, recordVideoDialog, audienceFragment.getVideoView(), getActivity(), showCallback);
            recordVideoDialog.setPresenter(screenRecordPresenter);
        }
        showCallback.setMode(76);
        recordVideoDialog.show(getChildFragmentManager(), "RecordRoomVideoDialog");
    }

    //停止录制
    private void dismissRecordVideo() {
        // Does nothing and sends no mode when no dialog is held.
        if(recordVideoDialog != null) {
            showCallback.setMode(77);
            recordVideoDialog.dismiss();
            recordVideoDialog = null;
        }
    }

    /**
     * Landscape uses shareDialogLandscape, which exists only outside anchor mode.
     */
    private void showShareDialog() {
        if(isPortrait()) {
            shareDialog.show(getChildFragmentManager(), "ShareDialogFragment");
        } else {
            shareDialogLandscape.show(getChildFragmentManager(), "ShareDialogFragmentLandscape");
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * First call adds the fragment with a slide-in; later calls show the instance that
     * hideSelectAudience hid.
     */
    private void showSelectAudience() {
        if(selectAudienceFragment == null) {
            selectAudienceFragment = new AudienceManageFragment();
        }

        if(selectAudienceFragment != null && !selectAudienceFragment.isAdded()) {
            showCallback.getFragmentHelper().addFragmentAnimated(this, R.anim.slide_privatechat_bottom_in, R.anim.slide_privatechat_bottom_out, R.id.fragment_show_select_audience, selectAudienceFragment);
        }else {
            showCallback.getFragmentHelper().showFragmentAnimated(this, R.anim.slide_privatechat_bottom_in, R.anim.slide_privatechat_bottom_out, selectAudienceFragment);
        }
    }

    /**
     * Looks up the console for the current orientation by tag and replaces the container content
     * with it only when it is not already added.
     */
    private void showTuneConsole() {
        if(isPortrait()) {
            tuneFragment = (TuneConsolePortraitFragment) getChildFragmentManager().findFragmentByTag("ShowTuneConsoleFragment");
            if(tuneFragment == null) {
                tuneFragment = new TuneConsolePortraitFragment();
            }
            if(!tuneFragment.isAdded()) {
                showCallback.getFragmentHelper().replaceFragmentAnimated(this, R.anim.push_bottom_in, R.anim.push_bottom_out, R.id.fragment_show_Tune, tuneFragment);
            }
        } else {
            tuneLandscapeFragment = (TuneConsoleLandscapeFragment) getChildFragmentManager().findFragmentByTag("ShowTuneConsoleLandscapeFragment");
            if(tuneLandscapeFragment == null) {
                tuneLandscapeFragment = new TuneConsoleLandscapeFragment();
            }
            if(!tuneLandscapeFragment.isAdded()) {
                showCallback.getFragmentHelper().replaceFragmentAnimated(this, R.anim.push_bottom_in, R.anim.push_bottom_out, R.id.fragment_show_Tune, tuneLandscapeFragment);
            }
        }
    }

    /**
     * Only the console for the current orientation is closed; one kept from the other orientation
     * stays as it is.
     */
    private void updateTuneConsole() {
        if (isPortrait()) {
            if (tuneFragment != null)
                tuneFragment.close();
        }else {
            if (tuneLandscapeFragment != null)
                tuneLandscapeFragment.close();
        }
    }

    //美颜
    private void openRoomCharge() {
        // Opens beauty settings only for an anchor or a user VcManager lists by id; the
        // PlayerEvents come from the fragment matching RoomController's mode.
        EventReporter.reportBtnBeautyFace();
        if (getUserManager().isAnchorMode() || VcManager.getInstance().hasUserId(getUserManager().getUserId())) {

            PlayerEvents playerEvents = getUserManager().isAnchorMode() ? anchorFragment.getShowLayerPresenter() : audienceFragment.getLinkMicController();
            BeautyFaceDialog.show((FragmentActivityRoot) getActivity(), playerEvents, BeautyFaceDialog.getBeautyMode());
        }
    }

    /**
     * The gift list is removed first because both fragments use the fragment_giftlist container.
     */
    private void showBuyGift() {
        removeGiftFragment();
        buyGiftFragment = BuyGiftFragment.newInstance();
        showCallback.lockScreen();
        showCallback.getFragmentHelper().addFragmentAnimated(this, R.anim.push_bottom_in, R.anim.push_bottom_out, R.id.fragment_giftlist, buyGiftFragment);
        showCallback.setMode(0);
    }

    /**
     * A new list is made on every call; its close listener routes back to dismissRoomGift so mode
     * and reference are reset the same way as from events.
     */
    private void showRoomGift() {
        roomGiftFragment = new GiftListFragment();
        roomGiftFragment.setCloseListener(new GiftListFragment.OnCloseListener() {
            @Override
            public void onClose() {
                dismissRoomGift();
            }
        });
        showCallback.getFragmentHelper().addFragmentAnimated(this, R.anim.push_bottom_in, R.anim.push_bottom_out, R.id.fragment_giftlist, roomGiftFragment);
        showCallback.setMode(0);
    }

    /**
     * Same as showRoomGift, but markLoadPending is set before the fragment is added.
     */
    private void showRoomGiftAndRefresh() {
        roomGiftFragment = new GiftListFragment();
        roomGiftFragment.markLoadPending();
        roomGiftFragment.setCloseListener(new GiftListFragment.OnCloseListener() {
            @Override
            public void onClose() {
                dismissRoomGift();
            }
        });
        showCallback.getFragmentHelper().addFragmentAnimated(this, R.anim.push_bottom_in, R.anim.push_bottom_out, R.id.fragment_giftlist, roomGiftFragment);
        showCallback.setMode(0);
    }

    //选择音乐
    private void showSongChooser() {
        // A fresh chooser is built when none exists or the held one is already added or visible;
        // only the listener is set on it, not the Callback2 from initSongChooser.
        Toast.makeText(showCallback.getContext(), "开启音乐页面", Toast.LENGTH_LONG).show();
        if(songChooser == null || songChooser.isAdded() || songChooser.isVisible()) {
            songChooser = ChooseSongDialog.newInstance();
            songChooser.setListener(showCallback);
            songChooser.show(getChildFragmentManager(), "SongChooseDialogFragment");
        } else {
            songChooser.show(getChildFragmentManager(), "SongChooseDialogFragment");
        }
    }
    //隐藏音乐
    private void hideSongChooser() {
        // Dismisses only a chooser that is both added and visible.
        if(songChooser != null && songChooser.isAdded() && songChooser.isVisible()) {
            songChooser.dismiss();
        }
    }

    /**
     * Reuses a dialog restored under the tag before creating a new one.
     */
    private void showPrivateSession() {
        log.info((Object) "enter room private session");
        privateSessionFragment = (PrivateSessionDialog) getChildFragmentManager().findFragmentByTag("privateSessionFragment");
        if(privateSessionFragment == null) {
            privateSessionFragment = new PrivateSessionDialog();
        }
        privateSessionFragment.show(getChildFragmentManager(), "privateSessionFragment");
    }

    /**
     * payload must be a Bundle; a null payload opens nothing, and a restored dialog keeps its
     * earlier arguments because they are set only on a new instance.
     */
    private void showPrivateChat(Object payload) {
        log.info((Object) "enter room private chat");
        if (null != payload) {
            privateChatFragment = (PrivateChatFragment3) getChildFragmentManager().findFragmentByTag("privateChatFragment");
            if (privateChatFragment == null) {
                privateChatFragment = new PrivateChatFragment3();
                privateChatFragment.setArguments((Bundle) payload);
            }
            privateChatFragment.show(getChildFragmentManager(), "privateChatFragment");
        }
    }

    /**
     * The dialog is reused, but a new RoomControlPresenter is built and set on every call.
     */
    private void showRoomManage() {
        if(roomManageDialog == null) {
            roomManageDialog = new RoomManageDialog();
        }
        RoomControlPresenter roomControlPresenter = new RoomControlPresenter(roomManageDialog, (FragmentActivityRoot) getActivity(), roomManageDialog, showCallback);
        roomManageDialog.setPresenter(roomControlPresenter);
        roomManageDialog.show(getChildFragmentManager(), "roomManageDialog");
    }

    /**
     * Public entry for the host: hides the end screen only while it is visible.
     */
    public void hideFloatFragment() {
        if(floatFragment != null && floatFragment.isVisible()) {
            showCallback.getFragmentHelper().hideFragment(this, floatFragment);
        }
    }

    /**
     * Forces portrait, clears the room layers and pending web dialog, then shows the end screen;
     * the orientation argument is used only when the fragment is first created, so later calls
     * keep the first value.
     */
    private void showFloatStartEnd(int orientation) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        removeAllFragments();
        WebViewJsHandlers.dismissPendingDialog();

        if (null == floatFragment)
            floatFragment = EndLiveFragment.newInstance(orientation);

        // A fragment that is not added is removed first so the helper starts from a clean state;
        // an added one is only shown again if hidden.
        if (!floatFragment.isAdded()) {
            showCallback.getFragmentHelper().removeFragment(this, floatFragment);
            showCallback.getFragmentHelper().addFragment(this, R.id.fragment_show_float_start_end, floatFragment);
        } else {
            if (floatFragment.isHidden())
                showCallback.getFragmentHelper().showFragment(this, floatFragment);
        }
    }

    /**
     * Clears the overlays but leaves the video layer and anchor image in place; dismissRoomGift
     * and dismissBuyGift also send their modes as a side effect, and roomCallback.showEmpty runs
     * last.
     */
    private void removeAllFragments() {
        if(giftLayerFragment != null && giftLayerFragment.isAdded()) {
            showCallback.getFragmentHelper().removeFragment(this, giftLayerFragment);
            giftLayerFragment = null;
        }

        if(interactionFragment != null && interactionFragment.isAdded()) {
            showCallback.getFragmentHelper().removeFragment(this, interactionFragment);
            interactionFragment = null;
        }

        dismissRoomGift();
        dismissBuyGift();
        dismissPrivateSession();
        dismissPrivateChat();
        if(shareDialog != null && shareDialog.isAdded()) {
            showCallback.getFragmentHelper().removeFragment(this, shareDialog);
            shareDialog = null;
        }
        if(shareDialogLandscape != null && shareDialogLandscape.isAdded()) {
            showCallback.getFragmentHelper().removeFragment(this, shareDialogLandscape);
            shareDialogLandscape = null;
        }
        if(selectAudienceFragment!= null && selectAudienceFragment.isAdded()) {
            showCallback.getFragmentHelper().removeFragment(this, selectAudienceFragment);
            selectAudienceFragment = null;
        }
        roomCallback.showEmpty();
    }

    /**
     * Closes both chat dialogs and the soft keyboard before sending mode 2, so the menu is not
     * covered.
     */
    private void showMenuOverlay() {
        dismissPrivateChat();
        dismissPrivateSession();
        InputMethodUtil.hideSoftInput(showCallback.getContext(), rootView);
        showCallback.setMode(2);
    }

    /**
     * Each dismiss helper drops its reference so the next show builds or looks up a new dialog.
     */
    private void dismissPrivateSession() {
        if(privateSessionFragment != null && privateSessionFragment.isAdded()) {
            privateSessionFragment.dismiss();
            privateSessionFragment = null;
        }
    }

    private void dismissPrivateChat() {
        if(privateChatFragment != null && privateChatFragment.isAdded()) {
            privateChatFragment.dismiss();
            privateChatFragment = null;
        }
    }

    private void dismissRoomManage() {
        if(roomManageDialog != null && roomManageDialog.isAdded()) {
            roomManageDialog.dismiss();
            roomManageDialog = null;
        }
    }

    /**
     * Mode 1 is sent even when no gift list was open.
     */
    private void dismissRoomGift() {
        removeGiftFragment();
        showCallback.setMode(1);
    }

    /**
     * Mode 87 is sent even when no buy fragment was open.
     */
    private void dismissBuyGift() {
        if(buyGiftFragment != null && buyGiftFragment.isAdded()) {
            showCallback.getFragmentHelper().removeFragment(this, buyGiftFragment);
            buyGiftFragment = null;
        }
        showCallback.setMode(87);
    }

    /**
     * Hides instead of removing so showSelectAudience can show the same instance again.
     */
    private void hideSelectAudience() {
        if(selectAudienceFragment != null && selectAudienceFragment.isAdded()) {
            showCallback.getFragmentHelper().hideFragmentAnimated(this, R.anim.push_bottom_in, R.anim.push_bottom_out, selectAudienceFragment);
        }
    }

    /**
     * Each global layout compares the screen height with the visible frame's bottom; only changes
     * against the stored baseline are reported.
     */
    private void initKeyboardListener() {
        rootLayout = rootView.findViewById(R.id.fl_show_root);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenheight = DisplayUtil.getScreenHeight(getActivity());
                // Example: screen 1920 and bottom 1920 give 0, recorded as the baseline on the
                // first pass; a keyboard pushing the bottom to 1100 gives 820, so message 4
                // carries 820; when the bottom returns to 1920, 0 < 820 sends mode 5.
                int heightDifference = screenheight - r.bottom;

                if(lastKeyboardHeight <= -1) {
                    lastKeyboardHeight = heightDifference;
                } else {
                    if(heightDifference != lastKeyboardHeight) {
                        if(heightDifference < lastKeyboardHeight) {
                            showCallback.setMode(5);
                            log.info((Object) "ShowEvent.KEYBOARD_HIDE");
                        } else {
                            showCallback.sendMessage(4, heightDifference);
                            log.info((Object) "ShowEvent.KEYBOARD_SHOW");
                        }
                        lastKeyboardHeight = heightDifference;
                    }
                }
            }
        });
    }

    /**
     * Branches are tried in order and only the first match acts; the flag starts true and is set
     * false only when none applies, so true means the press was consumed here.
     */
    public boolean onBackPressedHandled() {
        boolean notHandled = true;
        log.info((Object) "onBackPressed");
        if(roomGiftFragment != null && roomGiftFragment.isAdded()) {
            dismissRoomGift();
        } else if(buyGiftFragment != null && buyGiftFragment.isAdded()) {

            showCallback.refresh();
            showCallback.setMode(84);
        } else if(selectAudienceFragment != null && selectAudienceFragment.isVisible()) {
            selectAudienceFragment.disableKickButton();
        } else if(floatFragment != null && floatFragment.isAdded() && floatFragment.isVisible()) {
            showCallback.showPanel(BeautyFilters.ExitReason.BACK_BTN);
        } else {
            notHandled = false;
        }
        return notHandled;
    }

    /**
     * Closes the audience player service; an anchor has no audience fragment, so nothing happens.
     */
    private void pauseAudience() {
        if (audienceFragment != null) {
            audienceFragment.closeService();
        }
    }

    /**
     * Enters whatever live id RoomController holds now, so push info must be set before this is
     * called.
     */
    private void refreshAudienceRoom() {
        if (audienceFragment != null) {
            audienceFragment.enterRoom(getUserManager().getLiveId());
        }
    }

    /**
     * Anchors go straight to the exit panel; an audience user listed in VcManager with a non-IDLE
     * state first sees a confirm dialog, otherwise the exit panel opens at once.
     */
    private void handleExitClick() {
        if (getUserManager().isAnchorMode()) {
            showCallback.showPanelAt(BeautyFilters.ExitReason.CLICK_EXIT_BTN, 0);//主播退出房间
        } else {
            if(VcManager.getInstance().hasUserId(getLoginManager().getUserId2()) && VcManager.getInstance().getState() != VcManager.VcState.IDLE) {
                ConfirmDialog.create("", getString(R.string.in_line_quit), 3).setConfirmText(getString(R.string.quit)).setListener(new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Object data) {
                        ConfirmDialog dlg = (ConfirmDialog) data;
                        dismissDialog(dlg);
                    }

                    // In this dialog the cancel callback performs the exit and the confirm
                    // callback only dismisses.
                    @Override
                    public void onCancel(Object data) {
                        ConfirmDialog dlg = (ConfirmDialog) data;
                        confirmExit(dlg);
                    }

                    public void confirmExit(final ConfirmDialog dlg) {
                        showCallback.setMode(57);
                        // The exit panel opens 3000 ms after mode 57 is sent; the dialog is
                        // dismissed right away.
                        messageHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showCallback.showPanel(BeautyFilters.ExitReason.CLICK_EXIT_BTN);
                            }
                        }, 3000);
                        dlg.dismissAllowingStateLoss();
                    }

                    public void dismissDialog(ConfirmDialog dlg) {
                        dlg.dismissAllowingStateLoss();
                    }
                }).show(getChildFragmentManager(), "LineQuitDialog");
            } else {
                showCallback.showPanel(BeautyFilters.ExitReason.CLICK_EXIT_BTN);//用户退出房间
            }
        }
    }

    //event bus
    @Override
    public void onEventMainThread(EventHolder event) {
        super.onEventMainThread(event);

        // super handles the event first; codes not listed here are ignored by this switch.
        switch (event.code) {
            case 7:
                showShareDialog();
                break;
            case 8:
                showPrivateSession();
                break;
            case 9:
                showRoomGift();
                break;
            case 10:
            case 18:
                showPrivateChat(event.payload);
                break;
            case 11:
                // The PlayerEvents source is read again on each event so the panel follows the
                // video layer currently present.
                PlayerEvents player;
                if (anchorMode) {
                    player = anchorFragment.getShowLayerPresenter();
                } else {
                    player = audienceFragment.getLinkMicController();
                }
                roomInfoPanel.setCameraSetting(player);
                roomInfoPanel.show(getActivity());
                break;
            case 12:
                showMenuOverlay();
                break;
            case 15:
                openRoomCharge();
                break;
            case 16:
                showTuneConsole();
                break;
            case 19:
                // Uses the audience fragment unconditionally, so this code is only valid in
                // audience mode.
                roomPanel.setPresenter(audienceFragment.getLinkMicController());
                roomPanel.show(getActivity());
                break;
            case 21:
                showSelectAudience();
                break;
            case 22:
                hideSelectAudience();
                break;
            case 25:
                showMenuOverlay();
                break;
            case 26:
                dismissPrivateChat();
                break;
            case 27:
                dismissPrivateSession();
                break;
            case 30:
                // payload must be an Integer orientation; it is unboxed directly.
                showFloatStartEnd(((Integer)event.payload).intValue());
                break;
            case 31:
                //取消第一次进房标记
                getUserManager().setFirstEntry(false);
                // The end screen is removed here, not just hidden, so showFloatStartEnd builds a
                // new one next time.
                if(floatFragment != null && floatFragment.isAdded()) {
                    showCallback.getFragmentHelper().removeFragment(this, floatFragment);
                    floatFragment = null;
                }
                getUserManager().setRoomState(RoomController.RoomState.IN_LIVE);
                resumeLiveRoom();
                break;
            case 68:
                updateTuneConsole();
                break;
            case 36:
                // payload may be null; switchToPushedRoom then keeps the current push info.
                switchToPushedRoom((PushLiveInfo) event.payload);
                break;
            case 67:
                showSongChooser();
                break;
            case 71:
                hideSongChooser();
                break;
            case 44:
                hideAnchorImage();
                break;
            case 66:
                showRoomGift();
                break;
            case 79:
                dismissRoomGift();
                break;
            case 81:
                dismissBuyGift();
                showCallback.setMode(1);
                break;
            case 80:
                showBuyGift();
                break;
            case 83:
                showRoomGiftAndRefresh();
                break;
            case 84:
                // Buy fragment is removed before the gift list is re-added, since both use one
                // container.
                dismissBuyGift();
                showRoomGiftAndRefresh();
                break;
            case 88:
                showRoomManage();
                break;
            case 89:
                dismissRoomManage();
                break;
            case 90:
                handleExitClick();
                break;
            case 74:
                showRecordVideo();
                break;
            case 75:
                dismissRecordVideo();
                break;
            case 78:
                dismissRecordVideo();
                break;
        }
    }

    /**
     * Ringing sets pk mode and pauses the anchor live or mutes the audience player; idle reverses
     * it. Other states, such as off-hook, change nothing.
     */
    public void onEventMainThread(PhoneStateMonitor.CallStateEvent event) {
        if(event.state == PhoneStateMonitor.CallState.CALL_STATE_RINGING) {
            getUserManager().setPkMode(true);
            if(getUserManager().isAnchorMode()) {
                anchorFragment.pauseLive();
            } else {
                audienceFragment.setPlayerMuted(true);
                // Playback is paused or retried only while VcManager is ALREADY_CONNECTED;
                // otherwise muting alone is applied.
                if(VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED) {
                    audienceFragment.pausePlayback();
                }
            }
        } else if(event.state == PhoneStateMonitor.CallState.CALL_STATE_IDLE) {
            getUserManager().setPkMode(false);
            if(getUserManager().isAnchorMode()) {
                getUserManager().setDefaultRoomMode("phone state change");
                anchorFragment.restartLive(false);
            } else {
                audienceFragment.setPlayerMuted(false);
                if(VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED) {
                    audienceFragment.retryLineLive(true);
                }
            }
        }
    }

    /**
     * Only audiences react: true mutes the player and false unmutes it.
     */
    public void onEventMainThread(FlagHolder holder) {
        if(holder.flag) {
            if(!getUserManager().isAnchorMode()) {
                audienceFragment.setPlayerMuted(true);
            }
        } else {
            if(!getUserManager().isAnchorMode()) {
                audienceFragment.setPlayerMuted(false);
            }
        }
    }

    /**
     * Fetched from AppCore on each call rather than cached, so every use sees the current
     * component's RoomController.
     */
    private RoomController getUserManager() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /**
     * Portrait dialog is reused by tag or created; classFrom tells SharePresenter whether this is
     * the anchor or audience room, and the landscape dialog is prepared only for audiences.
     */
    private void initShareDialogs() {
        shareDialog = (ShareDialog) getChildFragmentManager().findFragmentByTag("ShareDialogFragment");
        if(shareDialog == null) {
            shareDialog = ShareDialog.newInstance();
        }
        String classFrom;
        if (anchorMode) {
            classFrom = "AnchorRoom";
        } else {
            classFrom = "AudienceRoom";
        }
        new SharePresenter((FragmentActivityRoot)getActivity(), shareDialog, null, false, classFrom);

        if (!anchorMode) {
            shareDialogLandscape = (LandscapeShareDialog) getChildFragmentManager().findFragmentByTag("ShareDialogFragmentLandscape");
            if(shareDialogLandscape == null) {
                shareDialogLandscape = LandscapeShareDialog.newLandscapeInstance();
            }
            new SharePresenter((FragmentActivityRoot)getActivity(), shareDialogLandscape, null, false, classFrom);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log.info((Object) ("onActivityResult requestCode " + requestCode + " resultCode " + resultCode));
        // Request code 6549 is not forwarded to the share dialogs; everything else goes to the
        // dialog for the current orientation, then to the interaction layer and record dialog.
        if(shareDialog != null && requestCode != 6549) {
            if(isPortrait()) {
                shareDialog.onActivityResult(requestCode, resultCode, data);
            } else {
                shareDialogLandscape.onActivityResult(requestCode, resultCode, data);
            }
        }

        if(interactionFragment != null) {
            interactionFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (recordVideoDialog != null)
            recordVideoDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Like getUserManager, looked up from AppCore on each call.
     */
    private LoginManager getLoginManager() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    /**
     * Runs on a plain thread started by loadAreaFilter; list responses replace liveList while
     * getPrevImage, getNextImage and getLiveAt read it, and those synchronized methods serialize
     * access to liveList and currentIndex.
     */
    private class LiveListPoller implements Runnable {
        /**
         * index of the current live in liveList.
         */
        private int currentIndex = 0;
        /**
         * Cleared by onDestroy or by error code 600; the loop also ends when the user is no longer
         * logged in.
         */
        private boolean running = true;
        /**
         * Page number from RoomController; it selects which list request run sends on each pass.
         */
        private int loginType = 0;

        /**
         * Milliseconds between requests; a successful response sets it from its expire time and
         * any error sets it back to 5000.
         */
        private long pollInterval = 5000;//5 seconds
        private List<PushLiveInfo> liveList = new ArrayList<PushLiveInfo>();
        private String areaGender;
        private String areaLocation;
        /**
         * Taken from RoomController's user title and used only for the loginType 3 hot-list
         * request.
         */
        private String roomCode;

        public LiveListPoller(String areaGender, String areaLocation) {
            this.areaGender = areaGender;
            this.areaLocation = areaLocation;
            roomCode = getUserManager().getUserTitle();
            loginType = getUserManager().getPageNo();
        }

        /**
         * Non-zero results are ignored. Example: expireTime 30 gives a 30000 ms interval; 0 or a
         * negative value falls back to 5000.
         */
        private void onListUpdated(int result, int expireTime, List<PushLiveInfo> pushledLives) {
            if (result == 0) {
                log.info((Object) ("update List Success in roomexpireTime = " + expireTime + " loginType = " + loginType));
                setLiveList(pushledLives);
                setPollInterval(expireTime * 1000);
                updatePlayerImages();
            }
        }

        /**
         * Resets the interval before handleListError may stop the loop, so a stopped poller ends
         * after at most 5 seconds.
         */
        private void onListError(int retCode, int jErr) {
            log.error("update list error = " + retCode + " jresult = " + jErr);
            pollInterval = 5000;
            handleListError(retCode);
        }

        private void setPollInterval(long interval) {
            if (interval > 0) {
                pollInterval = interval;
            } else {
                pollInterval = 5000;
            }
        }

        /**
         * Code 600 stops polling after the current sleep; every other code keeps polling at 5000
         * ms.
         */
        private void handleListError(int retCode) {
            if (601 == retCode) {
            } else if (600 == retCode) {//停止更新
                setRunning(false);
            }
        }

        /**
         * A null or empty response keeps the previous list, so switching still has targets after
         * an empty reply.
         */
        public synchronized void setLiveList(List<PushLiveInfo> liveList) {
            if (liveList != null && liveList.size() > 0) {
                this.liveList.clear();
                this.liveList.addAll(liveList);
            }
        }

        private boolean hasLives() {
            return liveList.size() != 0;
        }

        /**
         * Example: three lives with the current one at index 0 gives -1, wrapped to 2. Returns
         * null when no list has been received.
         */
        public synchronized String getPrevImage() {
            if (!hasLives()) {
                return null;
            } else {
                syncCurrentIndex();
                int index = currentIndex - 1;
                index = wrapIndex(index);
                PushLiveInfo live = liveList.get(index);
                return live.getUserImg();
            }
        }

        /**
         * Example: three lives with the current one at index 2 gives 3, wrapped to 0.
         */
        public synchronized String getNextImage() {
            if (!hasLives()) {
                return null;
            } else {
                syncCurrentIndex();
                int index = currentIndex + 1;
                index = wrapIndex(index);
                PushLiveInfo live = liveList.get(index);
                return live.getUserImg();
            }
        }

        /**
         * Handles one step past either end only: exactly size maps to 0 and negatives map to size
         * - 1; other indexes are returned as given.
         */
        private int wrapIndex(int index) {
            if (index >= liveList.size()) {
                index = 0;
            } else if (index < 0) {
                index = liveList.size() - 1;
            }
            return index;
        }

        /**
         * Locates the live RoomController is in by live id; if it is absent from the list,
         * currentIndex keeps its previous value.
         */
        private void syncCurrentIndex() {
            for (int i = 0; i < liveList.size(); i++) {
                PushLiveInfo live = liveList.get(i);
                if (live.getLiveID() == getUserManager().getLiveId()) {
                    currentIndex = i;
                    break;
                }
            }
        }
        /**
         * Moves to the previous (0) or next (2) live, wrapping around the list.
         * @param offset 0 for the previous live, 2 for the next one
         * @return Live at the new position, or null if the list is empty.
         */
        public synchronized PushLiveInfo getLiveAt(int offset) {
            if (!hasLives()) {
                return null;
            } else {
                syncCurrentIndex();
                // Example: four lives, current at index 3, offset 2 gives 4, which wraps to 0; any
                // offset other than 0 or 2 returns the current live again.
                if (offset == 0) {
                    currentIndex -= 1;
                } else if (offset == 2) {
                    currentIndex += 1;
                }
                currentIndex = wrapIndex(currentIndex);
                return liveList.get(currentIndex);
            }
        }

        @Override
        public void run() {
            // One request is issued per pass and then the thread sleeps; an interval set by a
            // response takes effect on whichever sleep starts after it was applied.
            while (running && getLoginManager().isLoggedIn()) {
                // Page numbers 0 and 4 to 7 share the hot-list request with area filters, 1 uses
                // follows, 2 the newest list, 3 the hot list by room code; any other value sends
                // nothing and only sleeps.
                switch (loginType) {
                    case 0: //热门
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        AppCore.getInstance().getAppComponent().getMasterApiClient().getHotLiveList(
                                areaLocation, areaGender, "", 1, 50,
                                new HotListCallback(ShowRoomFragment.this.getActivity()));
                        break;
                    case 1: //关注
                        AppCore.getInstance().getAppComponent().getMasterApiClient().getFollowLiveList(
                                new FollowListCallback(ShowRoomFragment.this.getActivity()));
                        break;
                    case 2://最新
                        AppCore.getInstance().getAppComponent().getMasterApiClient().getNewestLiveList(
                                1, 50, "",
                                areaLocation, areaGender,
                                new NewestListCallback(ShowRoomFragment.this.getActivity()));
                        break;
                    case 3:
                        AppCore.getInstance().getAppComponent().getMasterApiClient().getHotLiveList(
                                "", "", roomCode,
                                1, 50, new HotListCallback(ShowRoomFragment.this.getActivity()));
                        break;
                    default:
                        break;
                }
                // An interrupt is only logged and the loop goes on, so stopping relies on running
                // or logout.
                try {
                    Thread.sleep(pollInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Called from onDestroy on the main thread and from handleListError; the loop reads the
         * flag once per pass.
         */
        public void setRunning(boolean running) {
            this.running = running;
        }

        /**
         * activity is read from the weak reference at construction; when it is null, list results
         * and errors are dropped, while non-zero results still show the default request error.
         */
        private class FollowListCallback implements FollowLiveListCallback {
            WeakReference<Activity> activityRef;
            Activity activity;

            public FollowListCallback(Activity activity) {
                this.activityRef = new WeakReference<Activity>(activity);
                this.activity = activityRef.get();
            }

            @Override
            public void onFollowLiveListRsp(GetFollowLiveListRsp rsp) {
                if (rsp.result == 0) {
                    if (activity != null) {
                        // The follow response gives no expire time, so a fixed 5 is passed, which
                        // sets a 5000 ms interval.
                        onListUpdated(rsp.result, 5, rsp.getLives());
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int retCode, int jresult, Throwable throwable) {
                if (activity != null) {
                    onListError(retCode, jresult);
                }
                return false;
            }
        }

        /**
         * Same flow as FollowListCallback, but the interval comes from the response's expire time.
         */
        private class NewestListCallback implements NewestLiveListCallback {
            WeakReference<Activity> activityRef;
            Activity activity;

            public NewestListCallback(Activity activity) {
                this.activityRef = new WeakReference<Activity>(activity);
                this.activity = activityRef.get();
            }

            @Override
            public void onNewestLiveListRsp(GetNewestLiveListRsp rsp) {
                if (rsp.result == 0) {
                    if (activity != null) {
                        onListUpdated(rsp.result, rsp.getExpireTime(), rsp.getLives());
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int retCode, int jresult, Throwable throwable) {
                if (activity != null) {
                    onListError(retCode, jresult);
                }
                return false;
            }
        }

        /**
         * Same flow for hot lists, used by page numbers 0, 3 and 4 to 7; OnError returns true here
         * while the other two callbacks return false.
         */
        private class HotListCallback implements HotLiveListCallback {
            WeakReference<Activity> activityRef;
            Activity activity;

            public HotListCallback(Activity activity) {
                this.activityRef = new WeakReference<Activity>(activity);
                this.activity = activityRef.get();
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int retCode, int jresult, Throwable throwable) {
                if (activity != null) {
                    onListError(retCode, jresult);
                }
                return true;
            }

            @Override
            public void onHotLiveListRsp(GetHotLiveListRsp rsp) {
                if (rsp.result == 0) {
                    if (activity != null) {
                        onListUpdated(rsp.result, rsp.getExpireTime(), rsp.getLives());
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }
        }
    }

    /**
     * doInBackground moves the poller's position and loads the chosen live into RoomController off
     * the main thread; onPostExecute then refreshes the audience room on the main thread.
     */
    private class SwitchRoomTask extends AsyncTask {
        private int switchType;

        public SwitchRoomTask(int switchType) {
            this.switchType = switchType;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadNextRoom((String[]) params);
        }

        protected String loadNextRoom(String... arg0) {
            // switchType is passed through as the offset: 0 steps back and 2 forward; an empty
            // list gives null and leaves RoomController untouched.
            PushLiveInfo newLiveInfo = liveListPoller.getLiveAt(switchType);
            if(newLiveInfo != null) {
                roomCallback.showLoading();
                roomCallback.onEnterRoom();
                // resetAll runs before setPushLiveInfo so the new room starts from cleared state
                // with only the new push info set.
                getUserManager().resetAll();
                getUserManager().setPushLiveInfo(newLiveInfo);
            }

            // Always null; onSwitchDone does not use the result.
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            onSwitchDone((String)result);
        }

        /**
         * Recomputes neighbour images around the new position and applies the video ratio, then
         * re-enters the room when push info exists; with none, linked is cleared so switchRoom can
         * run again.
         */
        protected void onSwitchDone(String result) {
            super.onPostExecute(result);
            updatePlayerImages();
            setAudienceRoomInfo();
            if(getUserManager().getPushLiveInfo() != null) {
                getUserManager().setDefaultRoomMode("Audience switch room");
                refreshAudienceRoom();
            } else {
                getUserManager().setLinked(false);
            }
        }
    }

    private void handleSwitchResult(AddAdminRspHolder event) {
        if(getLoginManager().isLoggedIn() &&
                event.getMessage().getResult() == 0 &&
                event.getMessage().getAdminid() == getLoginManager().getUserInfo().getUserID().longValue() &&
                getContext() != null) {
        }
    }

    /**
     * One-button tip dialog whose confirm dismisses it; cancel does nothing.
     */
    private void showTipDialog(String tip) {
        DialogActivity.DialogBuilder dlg =
                DialogActivity.DialogBuilder.create(
                        getString(R.string.global_tip), tip, 1)
                        .setListener(new ButtonClickListener() {
                            @Override
                            public void onConfirm(DialogActivity.DialogBuilder dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(DialogActivity.DialogBuilder dialog) {
                            }
                        });
        dlg.show();
    }

    /**
     * Shows the removal tip only when logged in, the result is 0 and the removed admin id equals
     * the current user's id.
     */
    private void handleAdminDelete(DeleteAdminRspHolder event) {
        if(getLoginManager().isLoggedIn() &&
                event.getMessage().getResult() == 0 &&
                event.getMessage().getAdminid() == getLoginManager().getUserInfo().getUserID().longValue()) {
            showTipDialog(getContext().getString(R.string.delete_admin_tip));
        }
    }

    /**
     * The gift list is closed because it is sized for the old orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        dismissRoomGift();
        // Rotation changes screen height and visible frame, so the baseline is dropped and the
        // next layout pass records a new one instead of reporting a keyboard change.
        lastKeyboardHeight = -1;
        super.onConfigurationChanged(newConfig);
    }
}
