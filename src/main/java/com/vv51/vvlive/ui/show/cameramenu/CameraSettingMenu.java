/*
 * Builds and shows a popup menu of live-room camera and room options, placed above a menu button
 * and rebuilt each time show is called. show registers with the event bus, resets state, inflates
 * the layout, decides which rows are visible while counting them in itemCount, then sizes the
 * popup from that count and positions it. A click on a row dismisses the popup and routes to a
 * toggle that acts on the AV tools, opens a dialog, or asks the host to switch mode. Event-bus
 * handlers feed a Handler that shows or hides the manage row as admin status changes, and two
 * network callbacks track whether the one-key hot action is still available. The popup lives in a
 * static field so dismissPopup can close it without an instance.
 */
package com.vv51.vvlive.ui.show.cameramenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.master.proto.MasterApiClient.HotCountCallback;
import com.vv51.vvlive.master.proto.MasterApiClient.OneKeyToHostAltCallback;
import com.vv51.vvlive.master.proto.rsp.GetOneKeyToHostRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoResultCode;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.dialogactivity.ButtonClickListener;
import com.vv51.vvlive.ui.dialog.dialogactivity.DialogActivity.DialogBuilder;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.event.AddAdminRspHolder;
import com.vv51.vvlive.ui.show.event.DeleteAdminRspHolder;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.event.LongValueHolder;
import com.vv51.vvlive.ui.show.interaction.BeautyFaceDialog;
import com.vv51.vvlive.ui.show.player.PlayerEvents;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class CameraSettingMenu {
    private static final Logger2 LOG = Logger2.getLogger(CameraSettingMenu.class);
    private BeautyStateManager beautyManager;
    private Context context;
    private ShowHost listener;
    private FragmentActivityRoot activity;
    private View contentView;
    /**
     * Shared by all instances; each showPopup replaces it, so dismissPopup and the click listener
     * always act on the most recently created popup.
     */
    private static PopupWindow popupWindow = null;
    private View beautyLayout;
    private TextView beautyText;
    private ImageView beautyIcon;
    private View soundLayout;
    private View sendMsgLayout;
    private ImageView soundIcon;
    private ImageView sendMsgIcon;
    private View flashLayout;
    private View flipLayout;
    private ImageView manageIcon;
    private View manageLayout;
    private TextView manageText;
    private View mirrorLayout;
    private View marginTopView;
    private View hotLayout;
    private ImageView mirrorIcon;
    private ImageView flashIcon;
    private ImageView flipIcon;
    private ImageView hotIcon;
    private TextView soundText;
    private TextView sendMsgText;
    private TextView mirrorText;
    private TextView flashText;
    private TextView flipText;
    private TextView hotText;
    private boolean frontCamera = true;
    private boolean flashOn = false;
    /**
     * Width and row height are in dp and are multiplied by the display density in showPopup.
     */
    private int popupWidth = 104;
    private int itemHeight = 46;
    private int popupHeight;
    private PlayerEvents cameraSetting;
    /**
     * Reset to 1 by initState, then raised by one for each row made visible; showPopup turns it
     * into the popup height.
     */
    private int itemCount;
    private DisplayMetrics displayMetrics;

    /**
     * Set once a successful one-key hot response arrives; after that a click on the hot row only
     * shows a toast.
     */
    private boolean hotFetched = false;
    /**
     * Gates the hot row in updateHotItem; written by fetchHotStatus and by hotCallback.
     */
    private boolean hotEnabled = false;
    /**
     * True while a one-key hot request is in flight, so onHotClick ignores further taps; both
     * callback paths clear it.
     */
    private boolean hotRequesting = false;
    /**
     * On result 0 with the room not yet hot, remaining uses are total minus used, e.g. total 3 and
     * used 1 gives 2, so hotEnabled becomes true and the toast shows 2. If already hot, only
     * hotFetched is set. Permission and other error codes just toast and leave hotFetched false,
     * so the user can try again.
     */
    private OneKeyToHostAltCallback hotCallback = new OneKeyToHostAltCallback() {
        @Override
        public void onOneKeyToHostRsp(GetOneKeyToHostRsp getOneKeyToHostRsp) {
            if (getOneKeyToHostRsp.result == 0) {
                if (!getOneKeyToHostRsp.getIsHot()) {
                    int availableTimes = getOneKeyToHostRsp.getTotalCount() - getOneKeyToHostRsp.getAhot();
                    hotEnabled = availableTimes > 0;
                    ToastHelper.getInstance().showToastTextDuration(String.format(context.getString(R.string.ahot_suc), availableTimes), Toast.LENGTH_LONG);
                    hotFetched = true;
                } else {
                    hotFetched = true;
                    ToastHelper.getInstance().showToastRes(R.string.ahot_isto);
                }
            } else if (getOneKeyToHostRsp.result == VVProtoResultCode.NO_PERMISSIONS_ON_THE_HOT) {
                ToastHelper.getInstance().showToastRes(R.string.ahot_not_comp);
            } else {
                ToastHelper.getInstance().showToastRes(R.string.ahot_unknown_error);
            }

            // Cleared after every response branch so the next click on the hot row is accepted.
            hotRequesting = false;
        }

        @Override
        public boolean OnError(int i, int i1, Throwable throwable) {
            ToastHelper.getInstance().showToastRes(R.string.ahot_get_error);

            // Cleared on failure too, otherwise the hot row would ignore clicks for good.
            hotRequesting = false;
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    };


    /**
     * The context is cast to FragmentActivityRoot, so it must be that activity; its display
     * density is read once here and used for sizing later.
     */
    public CameraSettingMenu(Context context, ShowHost listener, PlayerEvents cameraSetting) {
        this.context = context;
        this.listener = listener;
        activity = (FragmentActivityRoot) this.context;
        displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.cameraSetting = cameraSetting;
    }

    public void setCameraSetting(PlayerEvents cameraSetting) {
        this.cameraSetting = cameraSetting;
    }

    private LoginManager getBaseInfo() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    private RoomController getRoomInfo() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /*
     * 镜像设置
     */
    private void toggleMirror() {
        // Reports the state before the change (0 when mirror is currently open, 1 when closed),
        // then flips the stored flag. The AV tools always get the opposite boolean of the stored
        // flag, and refreshMirrorText redraws the row.
        if (MirrorImageSetting.getInstance(context).isMirrorOpen()) {
            if (getRoomInfo().isAnchorMode()) {
                EventReporter.reportAnchorOpenMirrorImage(0, getRoomInfo().getLiveId(), getRoomInfo().getAnchorUserId());
            } else {
                EventReporter.reportGuestOpenMirrorImage(0, getRoomInfo().getLiveId(), VcManager.getInstance().getUserId());
            }
            MirrorImageSetting.getInstance(context).setMirrorOpen(false);
            AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().setFrontCameraMirror(true);
            ToastHelper.getInstance().showToastRes(R.string.more_setting_open_mirror_image_tip);
        } else {
            if (getRoomInfo().isAnchorMode()) {
                EventReporter.reportAnchorOpenMirrorImage(1, getRoomInfo().getLiveId(), getRoomInfo().getAnchorUserId());
            } else {
                EventReporter.reportGuestOpenMirrorImage(1, getRoomInfo().getLiveId(), VcManager.getInstance().getUserId());
            }
            MirrorImageSetting.getInstance(context).setMirrorOpen(true);
            AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().setFrontCameraMirror(false);
            ToastHelper.getInstance().showToastRes(R.string.more_setting_close_mirror_image_tip);
        }
        refreshMirrorText();
    }

    /*
     * 闪光灯设置
     */
    private void toggleFlash() {
        EventReporter.reportBtnShanguang();
        // Only acts on the back camera; on the front camera a click just records the report. The
        // icon and text follow the same pairing as refreshFlashText, and switchFlash is called
        // after flashOn has been flipped.
        if (true != frontCamera) {
            if (true == flashOn) {
                flashOn = false;
                flashIcon.setBackgroundResource(R.drawable.more_setting_flash_check);
                flashText.setText(context.getString(R.string.open_flash));
            } else {
                flashOn = true;
                flashIcon.setBackgroundResource(R.drawable.more_setting_flash_default);
                flashText.setText(context.getString(R.string.close_flash));
            }
            AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().switchFlash();
        }
    }

    // 翻转摄像头
    private void flipCamera() {
        EventReporter.reportBtnFanzhuan();
        // The camera is switched first and then queried, so the branch follows the side actually
        // in use rather than assuming a flip.
        AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().switchCamera();
        if (AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().isFrontCamera() == false) {
            frontCamera = false;
            switchToBackCamera();
        } else {
            switchToFrontCamera();
            // On the front camera the flash is treated as off and updateFlashItem hides the flash
            // row.
            flashOn = false;
            frontCamera = true;
            updateFlashItem();
        }
        refreshFlipIcon();
    }

    // 切换后置摄象头
    private void switchToBackCamera() {
        EventHolder eventHolder = new EventHolder();
        eventHolder.code = 43;
        // Beauty is switched off in the shared state whenever the back camera is chosen, before
        // the event is posted.
        beautyManager.setBeautyEnabled(false);
        EventBusManager.getInstance().postEvent(eventHolder);
    }

    // 切换前置摄象头
    private void switchToFrontCamera() {
        // The front-camera event is posted only when beauty was left enabled.
        if (beautyManager.isBeautyEnabled()) {
            EventHolder eventHolder = new EventHolder();
            eventHolder.code = 42;
            EventBusManager.getInstance().postEvent(eventHolder);
        }
    }

    /*
     * 美化设置
     */
    private void openBeauty() {
        EventReporter.reportBtnBeautyFace();
        // Opens the beauty dialog with the mode currently held by BeautyFaceDialog and the player
        // events passed in.
        BeautyFaceDialog.show(activity, cameraSetting, BeautyFaceDialog.getBeautyMode());
    }

    private void openSound() {
        // Delegates to the host by mode code; openManage and openAdminPanel do the same with their
        // own codes.
        listener.setMode(16);
    }

    /*
     * 打开屏幕消息
     */
    private void openSendMsg() {
        // Asks the host to unlock the screen.
        listener.unlockScreen();
    }

    /**
     * 主播打开从管理面板
     */
    private void openManage() {
        listener.setMode(88);
    }

    private void openAdminPanel() {
        listener.setMode(89);
    }

    /**
     * For event code 30, only an anchor gets the admin panel; onEvent(EventHolder) also reacts to
     * code 30 by unregistering and closing the popup.
     */
    public void onEventMainThread(EventHolder eventHolder) {
        switch (eventHolder.code) {
            case 30:
                if (getRoomInfo().isAnchorMode()) {
                    openAdminPanel();
                }
                break;
            default:
                break;
        }
    }

    private void initViews() {
        // Inflated anew on every show with no parent, so the popup size comes only from the
        // explicit width and height set in showPopup.
        contentView = LayoutInflater.from(context).inflate(R.layout.show_camera_setting, null);
        marginTopView = contentView.findViewById(R.id.margintop);
        soundLayout = contentView.findViewById(R.id.more_setting_sound_ly);
        soundIcon = (ImageView) contentView.findViewById(R.id.more_setting_sound_iv);
        sendMsgLayout = contentView.findViewById(R.id.more_setting_send_msg_ly);
        sendMsgIcon = (ImageView) contentView.findViewById(R.id.more_setting_send_msg_iv);
        mirrorLayout = contentView.findViewById(R.id.more_setting_switch_mirror_image);
        mirrorIcon = (ImageView) contentView.findViewById(R.id.more_setting_switch_mirror_image_iv);
        flashLayout = contentView.findViewById(R.id.more_setting_flash_ly);
        flashIcon = (ImageView) contentView.findViewById(R.id.more_setting_flash_iv);
        flipLayout = contentView.findViewById(R.id.more_setting_camer_flip_ly);
        flipIcon = (ImageView) contentView.findViewById(R.id.more_setting_camer_flip_iv);
        hotLayout = contentView.findViewById(R.id.more_setting_hot_ly);
        hotIcon = (ImageView) contentView.findViewById(R.id.more_setting_hot_iv);

        soundText = (TextView) contentView.findViewById(R.id.more_setting_sound_tv);
        sendMsgText = (TextView) contentView.findViewById(R.id.more_setting_send_msg_tv);
        mirrorText = (TextView) contentView.findViewById(R.id.more_setting_switch_mirror_image_tv);
        flashText = (TextView) contentView.findViewById(R.id.more_setting_flash_tv);
        flipText = (TextView) contentView.findViewById(R.id.more_setting_flip_tv);
        hotText = (TextView) contentView.findViewById(R.id.more_setting_hot_tv);

        manageIcon = (ImageView) contentView.findViewById(R.id.more_setting_manage_iv);
        manageLayout = (LinearLayout) contentView.findViewById(R.id.more_setting_manage_ly);
        manageText = (TextView) contentView.findViewById(R.id.more_setting_manage_tv);

        beautyLayout = contentView.findViewById(R.id.more_setting_beauty_ly);
        beautyText = (TextView) contentView.findViewById(R.id.more_setting_beauty_tv);
        beautyIcon = (ImageView) contentView.findViewById(R.id.more_setting_beauty_iv);

        contentView.setFocusableInTouchMode(true);
        // Every row shares one listener that dispatches on the clicked view's id.
        soundLayout.setOnClickListener(optionClickListener);
        sendMsgLayout.setOnClickListener(optionClickListener);
        mirrorLayout.setOnClickListener(optionClickListener);
        flashLayout.setOnClickListener(optionClickListener);
        flipLayout.setOnClickListener(optionClickListener);
        hotLayout.setOnClickListener(optionClickListener);
        manageLayout.setOnClickListener(optionClickListener);
        beautyLayout.setOnClickListener(optionClickListener);
    }

    /**
     * The sound row is always shown and counted.
     */
    private void showSoundItem() {
        soundLayout.setVisibility(View.VISIBLE);
        ++itemCount;
    }

    /**
     * The send-message row is always shown and counted.
     */
    private void showSendMsgItem() {
        sendMsgLayout.setVisibility(View.VISIBLE);
        ++itemCount;
    }

    /**
     * Only an anchor gets the manage row and its count.
     */
    private void showManageItem() {
        if (getRoomInfo().isAnchorMode()) {
            manageLayout.setVisibility(View.VISIBLE);
            manageLayout.setOnClickListener(optionClickListener);
            ++itemCount;
        }
    }

    /**
     * The holder's timestamp field is compared with the current user id. A match, a shut-up user
     * or a manager sends message 1 to show the manage row; anyone else gets message 2 to hide it.
     * Going through menuHandler runs the view change on the thread that created this menu.
     */
    public void onEvent(LongValueHolder holder) {
        if (holder != null) {
            if (holder.timestamp == getRoomInfo().getUserId()) {
                menuHandler.sendEmptyMessage(1);
            } else if (getRoomInfo().isShutUp(getRoomInfo().getUserId()) || getRoomInfo().isManager()) {
                menuHandler.sendEmptyMessage(1);
            } else {
                menuHandler.sendEmptyMessage(2);
            }

        }
    }

    /**
     * Acts only when logged in, the response result is 0 and the added admin id is the current
     * user's id; then the manage row is shown.
     */
    public void onEvent(AddAdminRspHolder holder) {
        if (getBaseInfo().isLoggedIn() && holder.getMessage().getResult() == 0 &&
                holder.getMessage().getAdminid() == getBaseInfo().getUserInfo().getUserID().longValue()) {
            menuHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Uses the same filter as adding an admin; the row stays for a manager, an anchor or a shut-up
     * user and is hidden otherwise.
     */
    public void onEvent(DeleteAdminRspHolder holder) {
        if (getBaseInfo().isLoggedIn() && holder.getMessage().getResult() == 0 &&
                holder.getMessage().getAdminid() == getBaseInfo().getUserInfo().getUserID().longValue()) {
            if (getRoomInfo().isManager() || getRoomInfo().isAnchorMode() ||
                    getRoomInfo().isShutUp(getRoomInfo().getUserId())) {
                menuHandler.sendEmptyMessage(1);
            } else {
                menuHandler.sendEmptyMessage(2);
            }
        }

    }

    /**
     * Needs a login, a non-null identity auth state equal to 1, and hotEnabled from an earlier
     * fetchHotStatus or hot response. Video lives hide the row regardless, and it is counted only
     * when it is shown.
     */
    private void updateHotItem() {
        if (getBaseInfo().isLoggedIn() && getBaseInfo().getUserInfo().getIdentityAuthState() != null &&
                getBaseInfo().getUserInfo().getIdentityAuthState().shortValue() == 1 && hotEnabled) {
            LOG.info("show hot button ly.");
            if (getRoomInfo().isVideoLive()) {
                hotLayout.setVisibility(View.GONE);
            } else {
                hotLayout.setVisibility(View.VISIBLE);
                ++itemCount;
            }
        } else {
            hotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only to an anchor or a user listed in VcManager, and shows the row only on the front
     * camera. If neither holds, visibility is left as the layout sets it.
     */
    private void updateMirrorItem() {
        if (getRoomInfo().isAnchorMode() || VcManager.getInstance().hasUserId(getRoomInfo().getUserId())) {
            if (AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().isFrontCamera()) {
                LOG.info("show mirror image ly.");
                refreshMirrorText();
                mirrorLayout.setVisibility(View.VISIBLE);
                ++itemCount;
            } else {
                // NOTE : 如果摄像头后置，择切换到隐藏该按钮
                mirrorLayout.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 刷新镜像开关状态
     */
    private void refreshMirrorText() {
        // The icon and the fixed label are chosen from the stored mirror flag.
        if (MirrorImageSetting.getInstance(context).isMirrorOpen()) {
            mirrorIcon.setBackgroundResource(
                    com.vv51.vvlive.R.drawable.more_setting_mirror_image_check);
            mirrorText.setText("关镜像");
            LOG.info("set mirror image is open");
        } else {
            mirrorIcon.setBackgroundResource(
                    com.vv51.vvlive.R.drawable.more_setting_mirror_image_uncheck);
            mirrorText.setText("开镜像");
            LOG.info("set mirror image is close");
        }
    }

    private void showPopup() {
        // A new popup is built each time. Being focusable and outside-touchable with a background
        // lets a touch outside the popup close it.
        popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Height in dp is itemHeight times itemCount minus 39. For an anchor on the front camera
        // with no hot row: start 1, sound 2, mirror 3, send message 4, manage 5, margin 6, giving
        // 46*6-39 = 237 dp, which is 711 px at density 3.0.
        popupHeight = itemHeight * itemCount - 39;
        int height = (int) (popupHeight * displayMetrics.density);
        int width = (int) (popupWidth * displayMetrics.density);
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
	    activity.findViewById(R.id.iv_menu_zero).measure(0, 0);
	    int width1=activity.findViewById(R.id.iv_menu_zero).getWidth();
	    activity.findViewById(R.id.iv_menu_zero).getHeight();
	    // The content is measured unconstrained and the anchor's screen position is read to place
	    // the popup above the button.
	    int[] location = new int[2];
	    activity.findViewById(R.id.iv_menu_zero).getLocationOnScreen(location);
	    int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
	    int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
		contentView.measure(w,h);
	    int pheight = contentView.getMeasuredHeight();
	    int distanceV = DisplayUtil.dpToPx(context,5f);
	    int distanceH = DisplayUtil.dpToPx(context,24.5f);
	    // x is the anchor's left minus 24.5 dp plus half its width, and y is its top minus 5 dp
	    // minus the measured content height. At density 2 with the anchor at (900, 1800) and 120
	    // px wide, x = 900 - 49 + 60 = 911 and y = 1790 - pheight.
	    popupWindow.showAtLocation((View) activity.findViewById(R.id.iv_menu_zero), Gravity.NO_GRAVITY, location[0]-distanceH + width1/2, location[1]-distanceV - pheight);

    }

    /**
     * flashOn is not reset by show, so the row keeps the last state chosen in this instance.
     */
    private void refreshFlashText() {
        if (true == flashOn) {
            flashIcon.setBackgroundResource(R.drawable.more_setting_flash_default);
            flashText.setText(context.getString(R.string.close_flash));
        } else {

            flashIcon.setBackgroundResource(R.drawable.more_setting_flash_check);
            flashText.setText(context.getString(R.string.open_flash));
        }
    }

    /**
     * The check icon marks the front camera.
     */
    private void refreshFlipIcon() {
        if (true == frontCamera) {
            flipIcon.setBackgroundResource(R.drawable.more_setting_camer_flip_check);
        } else {
            flipIcon.setBackgroundResource(R.drawable.more_setting_camer_flip_default);
        }
    }

    /**
     * itemCount starts at 1 before any rows are added. The camera side is read from the AV tools,
     * so a switch made elsewhere is picked up.
     */
    private void initState(Context context) {
        beautyManager = BeautyStateManager.getInstance(context);
        itemCount = 1;
        frontCamera = AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().isFrontCamera();
    }

    /**
     * The flash row exists only on the back camera; hiding it adds nothing to the count.
     */
    private void updateFlashItem() {
        if (frontCamera) {
            flashLayout.setVisibility(View.GONE);
        } else {
            flashLayout.setVisibility(View.VISIBLE);
            ++itemCount;
        }
    }

    /*
     * 显示设置菜单栏
     */
    public void show(Context context) {
        // Order matters: state is reset before the views are built, every visibility step runs
        // before showPopup because the height comes from itemCount, and the refresh calls need the
        // views that initViews looks up.
        LOG.info("click more btn showcamerasetting menu");
        // Registered on every show; in this class the only unregister happens when onEvent
        // receives code 30.
        EventBusManager.getInstance().register(this);
        initState(context);
        initViews();
        showSoundItem();
        updateFlashItem();
        updateMirrorItem();
        updateHotItem();
        showSendMsgItem();
        // Anchors get the manage row; everyone else may get the beauty row.
        if (getRoomInfo().isAnchorMode()) {
            showManageItem();
        } else {
            updateBeautyItem();
        }
        showMarginTop();
        refreshFlashText();
        refreshFlipIcon();
        showPopup();
    }

    /**
     * The top margin view is counted like a row so that it adds to the popup height.
     */
    private void showMarginTop() {
        marginTopView.setVisibility(View.VISIBLE);
        ++itemCount;
    }


    /**
     * Only for a user listed in VcManager while the host reports showing. If the low-memory beauty
     * config flag is true the row is shown; otherwise it is hidden and face beauty is turned off
     * in the AV tools. The icon follows the beauty manager state either way.
     */
    private void updateBeautyItem() {
        if (VcManager.getInstance().hasUserId(getRoomInfo().getUserId()) && listener.isShowing()) {
            if (ConfigManager.getInstance().isBeautyFaceLowMemory()) {
                beautyLayout.setVisibility(View.VISIBLE);
                ++itemCount;
            } else {
                beautyLayout.setVisibility(View.GONE);
                AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().setEnableBeautyFace(false);
            }
            if (beautyManager.isBeautyEnabled()) {
                beautyIcon.setBackgroundResource(R.drawable.more_setting_beauty_check);
            } else {
                beautyIcon.setBackgroundResource(R.drawable.more_setting_beauty_default);
            }
        }
    }

    private void onHotClick() {
        // Taps are ignored while a request is in flight; once a result has been fetched only a
        // toast is shown; otherwise a confirm dialog asks first.
        if (!hotRequesting) {
            if (hotFetched) {
                ToastHelper.getInstance().showToastRes(R.string.ahot_isto);
            } else {
                DialogBuilder.create("", context.getString(R.string.ahot_dialog_text), 3)
                        .setListener(new ButtonClickListener() {
                            @Override
                            public void onConfirm(DialogBuilder dialog) {
                                // Set before the request is sent so taps made before the callback
                                // runs are ignored.
                                hotRequesting = true;
                                AppCore.getInstance().getAppComponent().getMasterApiClient().loadOneKeyToHot(getRoomInfo().getLiveId(), hotCallback);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(DialogBuilder dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }

    public void fetchHotStatus() {
        // Refreshes only hotEnabled and touches no views, so the result shows up the next time
        // show runs updateHotItem. Any error or non-zero result disables the hot row.
        AppCore.getInstance().getAppComponent().getMasterApiClient().loadHotCount(getRoomInfo().getLiveId(), new HotCountCallback() {
            @Override
            public void onOneKeyToHostRsp(GetOneKeyToHostRsp getOneKeyToHostRsp) {
                if (getOneKeyToHostRsp.result == 0) {
                    int availableTimes = getOneKeyToHostRsp.getTotalCount() - getOneKeyToHostRsp.getAhot();
                    hotEnabled = availableTimes > 0;
                } else {
                    hotEnabled = false;
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                hotEnabled = false;
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * Code 30 detaches this menu from the bus and closes the popup.
     */
    public void onEvent(EventHolder eventHolder) {
        if (eventHolder.code == 30) {
            EventBusManager.getInstance().unregister(this);
            CameraSettingMenu.dismissPopup();
        }
    }

    private View.OnClickListener optionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup is closed before the chosen action runs, so actions that open dialogs or
            // change mode start with the menu already gone.
            popupWindow.dismiss();
            switch (v.getId()) {
                case R.id.more_setting_sound_ly:
                    openSound();
                    break;
                case R.id.more_setting_flash_ly:
                    toggleFlash();
                    break;
                case R.id.more_setting_beauty_ly:
                    openBeauty();
                    break;
                case R.id.more_setting_camer_flip_ly:
                    flipCamera();
                    break;
                case R.id.more_setting_switch_mirror_image:
                    toggleMirror();
                    break;
                case R.id.more_setting_hot_ly:
                    onHotClick();
                    break;
                case R.id.more_setting_manage_ly:
                    openManage();
                    break;
                case R.id.more_setting_send_msg_ly:
                    openSendMsg();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Null-checked because no popup exists until the first show; it does not unregister from the
     * event bus.
     */
    public static void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler menuHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    manageLayout.setVisibility(View.VISIBLE);
                    itemCount++;
                    manageLayout.setOnClickListener(optionClickListener);
                    break;

                case 2:
                    manageLayout.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };
}
