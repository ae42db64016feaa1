/*
 * Routes the show screen's interaction callbacks either to ShowHost mode numbers and panel calls
 * or straight to the AV pusher, and manages portrait and landscape switching. A rotation request
 * fixes the activity to landscape or portrait. An OrientationManager observer then waits until the
 * device reaches a matching angle and removes itself. 1000 ms later, rotationHandler hands
 * orientation back to the user's sensor if auto-rotate is on and the video is not 9:16.
 * AutoRotateObserver, registered in the constructor, applies the same check whenever it reports a
 * rotation change, and release undoes the registrations.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.beauty.BeautyFilters.VideoRatio;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.ReportView.ReportActivity;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.cameramenu.MirrorImageSetting;
import com.vv51.vvlive.ui.show.newuserguide.MoreSettingGuideFragment;
import com.vv51.vvlive.ui.show.t.AutoRotateObserver;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.OrientationManager;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.Observable;
import java.util.Observer;

/**
 * 横竖屏切换控制
 */
public class ShowOrientationController implements ShowCallbacks.InteractionPresenter {

    protected Logger2 logger = Logger2.getLogger(ShowOrientationController.class);

    private ShowHost showController;
    private FragmentActivityRoot activity;
    private Observer rotationObserver = null;
    private AutoRotateObserver orientationHelper;

    public ShowOrientationController(ShowHost showController, FragmentActivityRoot activity) {
        this.showController = showController;
        this.activity = activity;
        // Registration happens at construction, so release must be called to unregister the
        // auto-rotate observer and any waiting orientation observer.
        orientationHelper = new AutoRotateObserver(this.activity, rotationHandler, orientationListener);
        orientationHelper.registerObserver();
    }

    @Override
    public void onMoreSetting() {
        // The mode number depends on whether the host reports isShowing; the more-settings guide
        // is dismissed only in the second case.
        if (showController.isShowing()) {
            showController.setMode(11);
        } else {
            MoreSettingGuideFragment.dismissGuide();
            showController.setMode(19);
        }
    }

    @Override
    public void onChat() {
        // Opens the public chat editor, behind the mobile verification the room may require.
        showController.closePanel();
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onHideAction() {
        showController.unlockScreen();
    }

    @Override
    public void onPrivate() {
        showController.setMode(8);
    }

    @Override
    public void onManage() {
        showController.setMode(88);
    }

    @Override
    public void openGiftPanel() {
        // Anchor and viewer open the gift panel through different host modes.
        if (getShowState().isAnchorMode()) {
            showController.setMode(66);
        } else {
            showController.setMode(9);
        }
    }

    @Override
    public void onVideo() {
        showController.setMode(74);
    }

    @Override
    public void onShare() {
        showController.setMode(7);
    }

    @Override
    public void onBeauty() {
        showController.setMode(15);
    }

    @Override
    public void onMusic() {
        showController.setMode(67);
    }

    /**
     * 请求改变横竖屏状态
     */
    @Override
    public void onRotationRequested() {
        toggleOrientation();
    }

    @Override
    public void onClose() {
        showController.setMode(90);
    }

    /**
     * The camera commands act on the pusher directly, as the camera setting menu does; the flash
     * only switches on the back camera.
     */
    @Override
    public void onFlash() {
        EventReporter.reportBtnShanguang();
        if (!getAvTools().isFrontCamera()) {
            getAvTools().switchFlash();
        }
    }

    /**
     * The pusher's front-camera mirror flag is the opposite of the stored setting, as in the
     * camera setting menu.
     */
    @Override
    public void onMirror() {
        MirrorImageSetting setting = MirrorImageSetting.getInstance(activity);
        setting.setMirrorOpen(!setting.isMirrorOpen());
        getAvTools().setFrontCameraMirror(!setting.isMirrorOpen());
        ToastHelper.getInstance().showToastRes(setting.isMirrorOpen()
                ? R.string.more_setting_close_mirror_image_tip : R.string.more_setting_open_mirror_image_tip);
    }

    @Override
    public void onSwitchCamera() {
        EventReporter.reportBtnFanzhuan();
        getAvTools().switchCamera();
    }

    /**
     * Opens the report page for the room's anchor.
     */
    @Override
    public void onReport() {
        ReportActivity.start(activity, getShowState().getAnchorUserId());
    }

    private AVTools getAvTools() {
        return AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools();
    }

    @Override
    public void release() {
        // A still-waiting observer is removed together with queued rotation messages; the
        // auto-rotate observer is unregistered in every case.
        if (rotationObserver != null) {
            OrientationManager.getInstance(activity).deleteObserver(rotationObserver);
            rotationObserver = null;
            rotationHandler.removeCallbacksAndMessages(null);
        }
        orientationHelper.unregisterObserver();
    }

    public RoomController getShowState() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private void toggleOrientation() {
        // When VcManager disallows switching, nothing happens, not even the event report.
        if (VcManager.getInstance().isCanSwitchScreen()) {
            // screenFlag records the state before the request. When showing, landscape is
            // requested and the observer later waits for 90 or 270 degrees; otherwise portrait is
            // requested and it waits for 0 or 180.
            final boolean screenFlag = showController.isShowing();
            if (showController.isShowing()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            startDelayRotation(screenFlag);
            EventReporter.reportRoomBtnSwitchDisplayMode(getShowState().getLiveId(), getShowState().getUserId(),
                    getShowState().getAnchorUserId());
        }
    }

    /**
     * startDelayRotation
     * 延时旋转
     */
    private void startDelayRotation(final boolean screenFlag) {
        // Any observer left from an earlier toggle is removed first, so at most one waits at a
        // time.
        if (rotationObserver != null) {
            OrientationManager.getInstance(activity).deleteObserver(rotationObserver);
            rotationObserver = null;
        }
        if (rotationObserver == null) {
            logger.debug("startDelayRotation, screenFlag: " + screenFlag);
            rotationObserver = new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    // arg must be an Integer angle. Only the exact values 0, 90, 180 and 270 can
                    // trigger, and any other angle keeps the observer waiting.
                    int orientation = (Integer) arg;
                    if (screenFlag) { // 由竖屏转全屏，只用监听手机横向的运动情况
                        if (orientation == 90 || orientation == 270) {
                            applyDelayedRotation();
                        }
                    } else { // 由全屏转竖屏，只用监听手机竖屏度的运动情况
                        if (orientation == 0 || orientation == 180) {
                            applyDelayedRotation();
                        }
                    }
                }
            };
            OrientationManager.getInstance(activity).addObserver(rotationObserver);
        }
    }

    private void applyDelayedRotation() {
        // The null check and removal make this act once per toggle, even if further angle updates
        // arrive.
        if (rotationObserver != null) {
            logger.debug("deleteObserver");
            OrientationManager.getInstance(activity).deleteObserver(rotationObserver);
            rotationObserver = null;
            // The empty message is handled by rotationHandler after 1000 ms.
            rotationHandler.sendMessageDelayed(Message.obtain(), 1000);
        }
    }

    private Handler rotationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Orientation goes back to the user's sensor only when isAutoRotateEnabled returns 1
            // and the video is not 9:16. Otherwise the orientation fixed by toggleOrientation
            // stays.
            if (orientationHelper.isAutoRotateEnabled() == 1 && isLandscapeVideo()) {
                logger.warn("ActivityInfo.SCREEN_ORIENTATION_USER");
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    };

    private boolean isLandscapeVideo(){
        // Every ratio other than 9:16 counts, so 16:9 and 4:3 both qualify.
        return getShowState().getVideoRatio() != VideoRatio.VIDEO_TYPE_9_16;
    }

    private AutoRotateObserver.OnRotationChangedListener orientationListener = new AutoRotateObserver.OnRotationChangedListener() {

        @Override
        public void onRotationChanged() {
            // Same test as rotationHandler, applied whenever AutoRotateObserver reports a change,
            // without waiting for a toggle.
            if (orientationHelper.isAutoRotateEnabled() == 1 && isLandscapeVideo()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    };

}
